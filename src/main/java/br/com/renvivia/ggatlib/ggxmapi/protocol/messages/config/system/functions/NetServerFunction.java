/*
 * Holds on/off capability flags that Gson maps to and from JSON, with one nullable Boolean field
 * for each JSON key. Gson builds an instance with the no-argument constructor and then sets the
 * fields directly by reflection; it does not call the setters. Java code reads and changes the
 * flags through the getter/setter pairs, or fills all of them at once with the all-arguments
 * constructor. Each field starts as null, so after parsing, null means the key was absent or was
 * JSON null, which is different from an explicit false. The class has no shared state and needs no
 * particular call order.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.system.functions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Mutable holder with no validation. Any setter can overwrite a value Gson parsed, and a later
 * serialization writes the current values, not the received ones.
 */
public class NetServerFunction
{
    /**
     * Tri-state flag. true or false comes from the JSON, and null means nothing was received or
     * set. With Gson's default settings a null field is left out when serializing, so a null here
     * produces no "MACProtocol" key at all.
     */
    @SerializedName("MACProtocol")
    @Expose
    protected Boolean _macProtocol = null;

    @SerializedName("MonitorPlatform")
    @Expose
    protected Boolean _monitorPlatform = null;

    /**
     * Gson matches keys case-sensitively against the annotation value, not the Java field name.
     * "net3G" or "NET3G" in the JSON would leave this field null.
     */
    @SerializedName("Net3G")
    @Expose
    protected Boolean _net3G = null;

    @SerializedName("NetARSP")
    @Expose
    protected Boolean _netARSP = null;

    @SerializedName("NetAlarmCenter")
    @Expose
    protected Boolean _netAlarmCenter = null;

    @SerializedName("NetAnJuP2P")
    @Expose
    protected Boolean _netAnJuP2P = null;

    @SerializedName("NetBaiduCloud")
    @Expose
    protected Boolean _netBaiduCloud = null;

    @SerializedName("NetDAS")
    @Expose
    protected Boolean _netDAS = null;

    @SerializedName("NetDDNS")
    @Expose
    protected Boolean _netDDNS = null;

    @SerializedName("NetDHCP")
    @Expose
    protected Boolean _netDHCP = null;

    @SerializedName("NetDNS")
    @Expose
    protected Boolean _netDNS = null;

    @SerializedName("NetEmail")
    @Expose
    protected Boolean _netEmail = null;

    @SerializedName("NetFTP")
    @Expose
    protected Boolean _netFTP = null;

    @SerializedName("NetGodEyeAlarm")
    @Expose
    protected Boolean _netGodEyeAlarm = null;

    @SerializedName("NetIPFilter")
    @Expose
    protected Boolean _netIPFilter = null;

    @SerializedName("NetKaiCong")
    @Expose
    protected Boolean _netKaiCong = null;

    @SerializedName("NetKeyboard")
    @Expose
    protected Boolean _netKeyboard = null;

    @SerializedName("NetLocalSdkPlatform")
    @Expose
    protected Boolean _netLocalSdkPlatform = null;

    @SerializedName("NetMobile")
    @Expose
    protected Boolean _netMobile = null;

    /**
     * The annotation string is the wire key and must stay exactly "NetMutliCast". Renaming the
     * Java field is harmless, but changing this string stops the value from being read or written
     * under the existing key.
     */
    @SerializedName("NetMutliCast")
    @Expose
    protected Boolean _netMutliCast = null;

    @SerializedName("NetNTP")
    @Expose
    protected Boolean _netNTP = null;

    @SerializedName("NetNat")
    @Expose
    protected Boolean _netNat = null;

    @SerializedName("NetPMS")
    @Expose
    protected Boolean _netPMS = null;

    @SerializedName("NetPPPoE")
    @Expose
    protected Boolean _netPPPoE = null;

    @SerializedName("NetPhoneMultimediaMsg")
    @Expose
    protected Boolean _netPhoneMultimediaMsg = null;

    @SerializedName("NetPhoneShortMsg")
    @Expose
    protected Boolean _netPhoneShortMsg = null;

    @SerializedName("NetPlatMega")
    @Expose
    protected Boolean _netPlatMega = null;

    @SerializedName("NetPlatShiSou")
    @Expose
    protected Boolean _netPlatShiSou = null;

    @SerializedName("NetPlatVVEye")
    @Expose
    protected Boolean _netPlatVVEye = null;

    @SerializedName("NetPlatXingWang")
    @Expose
    protected Boolean _netPlatXingWang = null;

    @SerializedName("NetRTSP")
    @Expose
    protected Boolean _netRTSP = null;

    @SerializedName("NetSPVMN")
    @Expose
    protected Boolean _netSPVMN = null;

    @SerializedName("NetTUTKIOTC")
    @Expose
    protected Boolean _netTUTKIOTC = null;

    @SerializedName("NetUPNP")
    @Expose
    protected Boolean _netUPNP = null;

    @SerializedName("NetVPN")
    @Expose
    protected Boolean _netVPN = null;

    @SerializedName("NetWifi")
    @Expose
    protected Boolean _netWifi = null;

    @SerializedName("XMHeartBeat")
    @Expose
    protected Boolean _xmHeartBeat = null;


    /**
     * No args constructor for use in serialization
     *
     */

    public NetServerFunction()
    {
    }

    /**
     * Positional constructor taking 37 Boolean arguments in the same order as the field
     * declarations, from macProtocol through xmHeartBeat. Every parameter has the same type, so
     * swapping two arguments still compiles and silently puts a value in the wrong flag. Any
     * argument may be null to leave that key unset.
     */
    public NetServerFunction(Boolean macProtocol, Boolean monitorPlatform, Boolean net3G, Boolean netARSP, Boolean netAlarmCenter, Boolean netAnJuP2P, Boolean netBaiduCloud, Boolean netDAS, Boolean netDDNS, Boolean netDHCP, Boolean netDNS, Boolean netEmail, Boolean netFTP, Boolean netGodEyeAlarm, Boolean netIPFilter, Boolean netKaiCong, Boolean netKeyboard, Boolean netLocalSdkPlatform, Boolean netMobile, Boolean netMutliCast, Boolean netNTP, Boolean netNat, Boolean netPMS, Boolean netPPPoE, Boolean netPhoneMultimediaMsg, Boolean netPhoneShortMsg, Boolean netPlatMega, Boolean netPlatShiSou, Boolean netPlatVVEye, Boolean netPlatXingWang, Boolean netRTSP, Boolean netSPVMN, Boolean netTUTKIOTC, Boolean netUPNP, Boolean netVPN, Boolean netWifi, Boolean xmHeartBeat)
    {
        // Explicit call to Object's constructor; it does the same as the implicit one and adds no
        // behaviour.
        super();
        // Each argument is stored as given. Boolean is immutable, so sharing the reference with
        // the caller cannot change the flag later.
        this._macProtocol = macProtocol;
        this._monitorPlatform = monitorPlatform;
        this._net3G = net3G;
        this._netARSP = netARSP;
        this._netAlarmCenter = netAlarmCenter;
        this._netAnJuP2P = netAnJuP2P;
        this._netBaiduCloud = netBaiduCloud;
        this._netDAS = netDAS;
        this._netDDNS = netDDNS;
        this._netDHCP = netDHCP;
        this._netDNS = netDNS;
        this._netEmail = netEmail;
        this._netFTP = netFTP;
        this._netGodEyeAlarm = netGodEyeAlarm;
        this._netIPFilter = netIPFilter;
        this._netKaiCong = netKaiCong;
        this._netKeyboard = netKeyboard;
        this._netLocalSdkPlatform = netLocalSdkPlatform;
        this._netMobile = netMobile;
        this._netMutliCast = netMutliCast;
        this._netNTP = netNTP;
        this._netNat = netNat;
        this._netPMS = netPMS;
        this._netPPPoE = netPPPoE;
        this._netPhoneMultimediaMsg = netPhoneMultimediaMsg;
        this._netPhoneShortMsg = netPhoneShortMsg;
        this._netPlatMega = netPlatMega;
        this._netPlatShiSou = netPlatShiSou;
        this._netPlatVVEye = netPlatVVEye;
        this._netPlatXingWang = netPlatXingWang;
        this._netRTSP = netRTSP;
        this._netSPVMN = netSPVMN;
        this._netTUTKIOTC = netTUTKIOTC;
        this._netUPNP = netUPNP;
        this._netVPN = netVPN;
        this._netWifi = netWifi;
        this._xmHeartBeat = xmHeartBeat;
    }

    /**
     * Returns null when the key was missing. Writing if (f.getMacProtocol()) auto-unboxes and
     * throws NullPointerException in that case, so callers should test with
     * Boolean.TRUE.equals(...) or check for null first.
     */
    public Boolean getMacProtocol()
    {
        return _macProtocol;
    }

    /**
     * Accepts null. Setting null removes the key from JSON produced by a default Gson instance
     * rather than sending false.
     */
    public void setMacProtocol(Boolean macProtocol)
    {
        this._macProtocol = macProtocol;
    }

    public Boolean getMonitorPlatform()
    {
        return _monitorPlatform;
    }

    public void setMonitorPlatform(Boolean monitorPlatform)
    {
        this._monitorPlatform = monitorPlatform;
    }

    public Boolean getNet3G()
    {
        return _net3G;
    }

    public void setNet3G(Boolean net3G)
    {
        this._net3G = net3G;
    }

    public Boolean getNetARSP()
    {
        return _netARSP;
    }

    public void setNetARSP(Boolean netARSP)
    {
        this._netARSP = netARSP;
    }

    public Boolean getNetAlarmCenter()
    {
        return _netAlarmCenter;
    }

    public void setNetAlarmCenter(Boolean netAlarmCenter)
    {
        this._netAlarmCenter = netAlarmCenter;
    }

    public Boolean getNetAnJuP2P()
    {
        return _netAnJuP2P;
    }

    public void setNetAnJuP2P(Boolean netAnJuP2P)
    {
        this._netAnJuP2P = netAnJuP2P;
    }

    public Boolean getNetBaiduCloud()
    {
        return _netBaiduCloud;
    }

    public void setNetBaiduCloud(Boolean netBaiduCloud)
    {
        this._netBaiduCloud = netBaiduCloud;
    }

    public Boolean getNetDAS()
    {
        return _netDAS;
    }

    public void setNetDAS(Boolean netDAS)
    {
        this._netDAS = netDAS;
    }

    public Boolean getNetDDNS()
    {
        return _netDDNS;
    }

    public void setNetDDNS(Boolean netDDNS)
    {
        this._netDDNS = netDDNS;
    }

    /**
     * Like every getter here, this does no defaulting. For a JSON body of {"NetDHCP":false} it
     * returns false, and for {} it returns null.
     */
    public Boolean getNetDHCP()
    {
        return _netDHCP;
    }

    public void setNetDHCP(Boolean netDHCP)
    {
        this._netDHCP = netDHCP;
    }

    /**
     * The same null rule applies to this and every later getter: unboxing a flag that was never
     * received throws NullPointerException.
     */
    public Boolean getNetDNS() {
        return _netDNS;
    }

    public void setNetDNS(Boolean netDNS) {
        this._netDNS = netDNS;
    }

    public Boolean getNetEmail() {
        return _netEmail;
    }

    public void setNetEmail(Boolean netEmail) {
        this._netEmail = netEmail;
    }

    public Boolean getNetFTP() {
        return _netFTP;
    }

    public void setNetFTP(Boolean netFTP) {
        this._netFTP = netFTP;
    }

    public Boolean getNetGodEyeAlarm() {
        return _netGodEyeAlarm;
    }

    public void setNetGodEyeAlarm(Boolean netGodEyeAlarm) {
        this._netGodEyeAlarm = netGodEyeAlarm;
    }

    public Boolean getNetIPFilter() {
        return _netIPFilter;
    }

    public void setNetIPFilter(Boolean netIPFilter) {
        this._netIPFilter = netIPFilter;
    }

    public Boolean getNetKaiCong() {
        return _netKaiCong;
    }

    public void setNetKaiCong(Boolean netKaiCong) {
        this._netKaiCong = netKaiCong;
    }

    public Boolean getNetKeyboard() {
        return _netKeyboard;
    }

    public void setNetKeyboard(Boolean netKeyboard) {
        this._netKeyboard = netKeyboard;
    }

    public Boolean getNetLocalSdkPlatform() {
        return _netLocalSdkPlatform;
    }

    public void setNetLocalSdkPlatform(Boolean netLocalSdkPlatform) {
        this._netLocalSdkPlatform = netLocalSdkPlatform;
    }

    public Boolean getNetMobile() {
        return _netMobile;
    }

    public void setNetMobile(Boolean netMobile) {
        this._netMobile = netMobile;
    }

    public Boolean getNetMutliCast() {
        return _netMutliCast;
    }

    public void setNetMutliCast(Boolean netMutliCast) {
        this._netMutliCast = netMutliCast;
    }

    /**
     * The value is whatever Gson parsed. A JSON string such as "true" in place of a boolean is
     * handled by Gson's Boolean adapter, not by this class.
     */
    public Boolean getNetNTP() {
        return _netNTP;
    }

    public void setNetNTP(Boolean netNTP) {
        this._netNTP = netNTP;
    }

    public Boolean getNetNat() {
        return _netNat;
    }

    public void setNetNat(Boolean netNat) {
        this._netNat = netNat;
    }

    public Boolean getNetPMS() {
        return _netPMS;
    }

    public void setNetPMS(Boolean netPMS) {
        this._netPMS = netPMS;
    }

    public Boolean getNetPPPoE() {
        return _netPPPoE;
    }

    public void setNetPPPoE(Boolean netPPPoE) {
        this._netPPPoE = netPPPoE;
    }

    public Boolean getNetPhoneMultimediaMsg() {
        return _netPhoneMultimediaMsg;
    }

    public void setNetPhoneMultimediaMsg(Boolean netPhoneMultimediaMsg) {
        this._netPhoneMultimediaMsg = netPhoneMultimediaMsg;
    }

    public Boolean getNetPhoneShortMsg() {
        return _netPhoneShortMsg;
    }

    public void setNetPhoneShortMsg(Boolean netPhoneShortMsg) {
        this._netPhoneShortMsg = netPhoneShortMsg;
    }

    public Boolean getNetPlatMega() {
        return _netPlatMega;
    }

    public void setNetPlatMega(Boolean netPlatMega) {
        this._netPlatMega = netPlatMega;
    }

    public Boolean getNetPlatShiSou() {
        return _netPlatShiSou;
    }

    public void setNetPlatShiSou(Boolean netPlatShiSou) {
        this._netPlatShiSou = netPlatShiSou;
    }

    public Boolean getNetPlatVVEye() {
        return _netPlatVVEye;
    }

    public void setNetPlatVVEye(Boolean netPlatVVEye) {
        this._netPlatVVEye = netPlatVVEye;
    }

    public Boolean getNetPlatXingWang() {
        return _netPlatXingWang;
    }

    public void setNetPlatXingWang(Boolean netPlatXingWang) {
        this._netPlatXingWang = netPlatXingWang;
    }

    /**
     * Reading a flag has no side effects. Repeated calls return the same value until the matching
     * setter or a new parse changes it.
     */
    public Boolean getNetRTSP() {
        return _netRTSP;
    }

    public void setNetRTSP(Boolean netRTSP) {
        this._netRTSP = netRTSP;
    }

    public Boolean getNetSPVMN() {
        return _netSPVMN;
    }

    public void setNetSPVMN(Boolean netSPVMN) {
        this._netSPVMN = netSPVMN;
    }

    public Boolean getNetTUTKIOTC() {
        return _netTUTKIOTC;
    }

    public void setNetTUTKIOTC(Boolean netTUTKIOTC) {
        this._netTUTKIOTC = netTUTKIOTC;
    }

    public Boolean getNetUPNP() {
        return _netUPNP;
    }

    public void setNetUPNP(Boolean netUPNP) {
        this._netUPNP = netUPNP;
    }

    public Boolean getNetVPN() {
        return _netVPN;
    }

    public void setNetVPN(Boolean netVPN) {
        this._netVPN = netVPN;
    }

    public Boolean getNetWifi() {
        return _netWifi;
    }

    public void setNetWifi(Boolean netWifi) {
        this._netWifi = netWifi;
    }

    /**
     * The getter name follows the Java field, not the JSON key "XMHeartBeat". Reflection-based
     * tools that derive names from getters will therefore see xmHeartBeat.
     */
    public Boolean getXmHeartBeat() {
        return _xmHeartBeat;
    }

    /**
     * This is the last flag set by the all-arguments constructor. Calling this setter afterwards
     * replaces the value passed there.
     */
    public void setXmHeartBeat(Boolean xmHeartBeat) {
        this._xmHeartBeat = xmHeartBeat;
    }

}
