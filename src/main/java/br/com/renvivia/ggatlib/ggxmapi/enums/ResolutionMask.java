/*
 * Lists the video resolutions a device can report, each with a bit position, a display name and
 * separate PAL and NTSC width and height. getList decodes a device bitmask by walking its bits and
 * resolving each set position through toResolutionMask(int), while names resolve through a map
 * filled once when the enum loads. Pixel counts from size let callers compare resolutions, and max
 * picks the largest in a list.
 */
package br.com.renvivia.ggatlib.ggxmapi.enums;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum ResolutionMask {

	RES_D1     (0,  "D1",       720, 576,   720,  480)
	,RES_HD1   (1,  "HD1",      352, 576,   352,  480)
	,RES_BCIF  (2,  "BCIF",     720, 288,   720,  240)
	,RES_CIF   (3,  "CIF",      352, 288,   352,  240)
	,RES_QCIF  (4,  "QCIF",     176, 144,   176,  120)
	,RES_VGA   (5,  " VGA",     640, 480,   640,  480)
	,RES_QVGA  (6,  "QVGA",     320, 240,   320,  240)
	,RES_SVCD  (7,  "SVCD",     480, 480,   480,  480)
	,RES_QQVGA (8,  "QQVGA",    160, 128,   160,  128)
	,RES_ND1   (9,  "ND1",      240, 192,   240,  192)
	,RES_650TVL(10, "650TVL",   926, 576,   926,  576)
	,RES_720P  (11, "720P",    1280, 720,  1280,  720)
	,RES_1_3M  (12, "1_3M",    1280, 960,  1280,  960)
	,RES_UXGA  (13, "UXGA",    1600, 1200, 1600, 1200)
	,RES_1080P (14, "1080P",   1920, 1080, 1920, 1080)
	,RES_WUXGA (15, "WUXGA",   1920, 1200, 1920, 1200)
	,RES_2_5M  (16, "2_5M",    1872, 1408, 1872, 1408)
	,RES_3M    (17, "3M",      2048, 1536, 2048, 1536)
	,RES_5M    (18, "5M",      3744, 1408, 3744, 1408)
	,RES_NR    (19, "NR",         0,    0,    0,    0)
	;
	
	// This static map is shared among all ResolutionMask Elements 
	private static final Map<String, ResolutionMask> lookup = 
			new HashMap<String, ResolutionMask>();
    static {
         // Filled once at class load, so the keys are the names as they stood then; later setName
         // calls do not rekey the map.
         for (ResolutionMask res : EnumSet.allOf(ResolutionMask.class))
              lookup.put(res.getName(), res);
    }
    /**
     * Exact, case-sensitive match on the stored name, whitespace included; an unknown or null name
     * returns null.
     */
    public static ResolutionMask toResolutionMask(String name){
    	return lookup.get(name);
    }
	/**
	 * The index equals the bit position in a device mask; anything outside 0 to 19 returns null.
	 */
	public static ResolutionMask toResolutionMask(int index){
		ResolutionMask retVal = null;
		switch( index ){
			case 0: retVal = ResolutionMask.RES_D1;  		break;
			case 1: retVal = ResolutionMask.RES_HD1; 		break;
			case 2: retVal = ResolutionMask.RES_BCIF;		break;
			case 3: retVal = ResolutionMask.RES_CIF; 		break;
			case 4: retVal = ResolutionMask.RES_QCIF;		break;
			case 5: retVal = ResolutionMask.RES_VGA; 		break;
			case 6: retVal = ResolutionMask.RES_QVGA;		break;
			case 7: retVal = ResolutionMask.RES_SVCD;		break;
			case 8: retVal = ResolutionMask.RES_QQVGA;		break;
			case 9: retVal = ResolutionMask.RES_ND1; 		break;
			case 10: retVal = ResolutionMask.RES_650TVL;	break;
			case 11: retVal = ResolutionMask.RES_720P;		break;
			case 12: retVal = ResolutionMask.RES_1_3M;		break;
			case 13: retVal = ResolutionMask.RES_UXGA;		break;
			case 14: retVal = ResolutionMask.RES_1080P;		break;
			case 15: retVal = ResolutionMask.RES_WUXGA;		break;
			case 16: retVal = ResolutionMask.RES_2_5M;		break;
			case 17: retVal = ResolutionMask.RES_3M;		break;
			case 18: retVal = ResolutionMask.RES_5M;		break;
			case 19: retVal = ResolutionMask.RES_NR;		break;
		}
		return retVal;
	}
	
	public static ResolutionMask[] getList (int resolutionMask, int ahdMask){
		ResolutionMask[] res = new ResolutionMask[20];
		// A zero ahdMask means no second filter: all bits stay allowed, so resolutionMask alone
		// decides.
		int mask = resolutionMask & (ahdMask != 0 ? ahdMask : 0xFFFFFFFF);
		int count = 0;
		int selBit = 0x00000001;
		// Shifting selBit left until it turns negative visits bits 0 to 30; bits 20 and up have no
		// constant and are skipped, and results come out in ascending bit order. Example:
		// resolutionMask 0x4008 with ahdMask 0 gives CIF (bit 3) then 1080P (bit 14); with ahdMask
		// 0x8 only CIF remains.
		for(int index = 0; selBit > 0; selBit <<= 1, index++ )
			if( (mask & selBit) == selBit && toResolutionMask(index) != null)
				res[count++] = toResolutionMask(index);
		// At most 20 entries can match, so the fixed array never overflows; the copy trims unused
		// slots, and an empty mask yields an empty array.
		return Arrays.copyOf(res, count);
	}
	
	public static int size(ResolutionMask res, boolean pal){
		return pal ? res._palWidth * res._palHeight : res._ntscWidth * res._ntscHeight;
	}
	/**
	 * Compares by pixel count for the chosen standard, e.g. 720P gives 1280 times 720 = 921600; an
	 * empty array returns 0.
	 */
	public static int max(ResolutionMask[] resolutions, boolean pal){
		int max = 0;
		for(ResolutionMask next : resolutions){
			int nextSize = next.size(pal);
			max = max >= nextSize ? max : nextSize;
		}
		return max; 
	}

	// Enum Elements
	//*******************************************************************************************************
	private int _index = 0;
	private String _name = null;
	private int _palWidth = 0;
	private int _palHeight = 0;
	private int _ntscWidth = 0;
	private int _ntscHeight = 0;

	private ResolutionMask(int index, String name, int palWidth, int palHeight, int ntscWidth, int ntscHeight){
		this._index = index;
		this._name = name;
		this._palWidth = palWidth;
		this._palHeight = palHeight;
		this._ntscWidth = ntscWidth;
		this._ntscHeight = ntscHeight;
	}
	
	public Integer size(boolean pal){
		return pal ? _palWidth * _palHeight : _ntscWidth * _ntscHeight;
	}
	/**
	 * For example RES_CIF with pal false gives "CIF ( 352, 240 )".
	 */
	public String description(boolean pal){
		return String.format("%s ( %d, %d )", _name, pal ? _palWidth : _ntscWidth, pal ? _palHeight : _ntscHeight);
	}
	public final int getIndex() {
		return _index;
	}
	/**
	 * Setters change the shared constant for every user of the enum in the JVM, and size, max and
	 * description then read the new values.
	 */
	public final void setIndex(int index) {
		this._index = index;
	}
	public final String getName() {
		return _name;
	}
	public final void setName(String name) {
		this._name = name;
	}
	public final int getPalWidth() {
		return _palWidth;
	}
	public final void setPalWidth(int palWidth) {
		this._palWidth = palWidth;
	}
	public final int getPalHeight() {
		return _palHeight;
	}
	public final void setPalHeight(int palHeight) {
		this._palHeight = palHeight;
	}
	public final int getNtscWidth() {
		return _ntscWidth;
	}
	public final void setNtscWidth(int ntscWidth) {
		this._ntscWidth = ntscWidth;
	}
	public final int getNtscHeight() {
		return _ntscHeight;
	}
	public final void setNtscHeight(int ntscHeight) {
		this._ntscHeight = ntscHeight;
	}
	//*******************************************************************************************************
	
}
