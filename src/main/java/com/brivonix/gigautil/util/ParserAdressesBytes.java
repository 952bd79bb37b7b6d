/*
 * Packs a list of addresses from 1 to 64 into an 8-byte bitmap and unpacks such a bitmap back into
 * addresses. Address n sets bit (n-1)%8 of byte (n-1)/8, and both directions read each byte as
 * unsigned through bytesToInt.
 */
package com.brivonix.gigautil.util;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.io.EndianUtils;

public class ParserAdressesBytes {
	
	public static byte[] parserToBytes(List<Integer> adresses){
		byte[] b = new byte[8];
		int indexByte;
		for (Integer index : adresses) {
			indexByte = index/8;
			double rest = index%8;
			// Multiples of 8 belong to the previous byte, so 16 gives byte 1 and bit 7. An address
			// of 0 or above 64 indexes outside the array.
			indexByte = (rest == 0)?indexByte-1:indexByte; // trata casos maximos 8bits e 16bits
			int start = 8*indexByte;
			Double add = 0d; 
			int acum = bytesToInt(b[indexByte]);
			if(rest==0){
				add = new Double(Math.pow(2d,index-start-1));	
			} else{
				add = new Double(Math.pow(2d,rest-1));
			}
			// Adds the bit to the byte's unsigned value; byteValue then narrows it, so 128 is
			// stored as -128 with the same bits.
			add = add + acum;
			b[indexByte] = add.byteValue();
		}
		return b; 
	}
	public static List<Integer> parserToAdresses(byte[] bytes){
		LinkedList<Integer> ret = new LinkedList<Integer>();
		for (int i=0 ; i<bytes.length ; i++) { 
			int sum = bytesToInt(bytes[i]);
			for(int j=7; j>=0 ;j--){
				// Bits are tested from high to low, so the main example prints
				// 6,5,4,3,2,1,16,10,64,63.
				if((sum/(Math.pow(2, j))) >= 1){
					if(i!=0){
						Number n = (j+1) + 8*i;
						ret.addLast(n.intValue());	
					} else {
						ret.addLast(j+1);	
					}
					sum-= new Double(Math.pow(2, j)).intValue();
				}
			}
		}
		return ret;
	}
	
	/**
	 * Converte de bytes para um int
	 */
	private static int bytesToInt(byte bytes) {
		int ret =0;
		// The byte lands in the lowest position of a little-endian int, giving 0 to 255; on
		// IOException the result is 0.
		byte[] used = new byte[4];
		used[0] = bytes;
		ByteArrayInputStream in = new ByteArrayInputStream(used);
		DataInputStream dataIn = new DataInputStream(in);
		try {
			ret = EndianUtils.readSwappedInteger(dataIn);
			dataIn.close();
		} catch (IOException e) {
			Log.LOGGER.error(new StringBuilder("Exception: ").append(e.getMessage()).toString(),e);
		}
		return ret;
	}

	public static void main(String[] args) {
		List<Integer> adresses = new ArrayList<Integer>();
		adresses.add(1);adresses.add(2);adresses.add(3);adresses.add(4);adresses.add(5);adresses.add(6);adresses.add(16);adresses.add(10);adresses.add(64);adresses.add(63);
		byte[] b = parserToBytes(adresses);
		adresses =  parserToAdresses(b);
		for (int i=0;i<adresses.size();i++){
			System.out.println(adresses.get(i));
		}
	}
	
}
