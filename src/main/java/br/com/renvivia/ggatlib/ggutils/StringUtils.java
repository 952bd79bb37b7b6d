/*
 * Provides static string helpers for joining arrays, parsing hex, converting IPv4 addresses
 * between dotted, byte and packed-int forms, unescaping control characters, truncating, cutting
 * and camel-casing. The IPv4 helpers form a round trip: toHexIp packs the first octet into the
 * lowest byte, toHexIpString prints that as eight hex digits, and fromHexIpString parses it back
 * through parseHexString and fromHexIp.
 */
package br.com.renvivia.ggatlib.ggutils;

import java.net.InetAddress;
import java.net.UnknownHostException;

public abstract class StringUtils {
    /**
     * The separator goes only between elements, so {"a","b","c"} with "," gives "a,b,c", and an
     * empty array gives "".
     */
    public static String joinStringArray(String[] array, String separator) {
        StringBuilder strJoin = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            strJoin.append(array[i]);
            strJoin.append((i + 1) >= array.length ? "" : separator);
        }
        return strJoin.toString();
    }

    /**
     * Each element gets the prefix, so {"a","b"} with prefix "x" and "," gives "xa,xb".
     */
    public static String joinStringArrayWithPrefix(String prefix, String[] array, String separator) {
        StringBuilder strJoin = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            strJoin.append(prefix + array[i]);
            strJoin.append((i + 1) >= array.length ? "" : separator);
        }
        return strJoin.toString();
    }

    /**
     * Both sides of each element get the same quote, so {"a","b"} single-quoted with "," gives
     * "'a','b'".
     */
    public static String joinStringArrayQuoted(String[] array, String separator, boolean singleQuoted) {
        StringBuilder strJoin = new StringBuilder();
        String quote = singleQuoted ? "'" : "\"";
        for (int i = 0; i < array.length; i++) {
            strJoin.append(quote + array[i] + quote);
            strJoin.append((i + 1) >= array.length ? "" : separator);
        }
        return strJoin.toString();
    }

    /**
     * An optional 0x or 0X prefix is stripped, then the low 32 bits are kept, so "1FFFFFFFF" in
     * base 16 gives 4294967295; unparsable input prints a stack trace and returns 0.
     */
    public static Long parseHexString(String hex8DigitString, int base) {
        String fmtLiteral = hex8DigitString;
        Long number = 0L;
        if (hex8DigitString.startsWith("0x") ||
            hex8DigitString.startsWith("0X")){ 
            fmtLiteral = hex8DigitString.substring(2); 
        } 
        try{
            long longNum = Long.parseLong(fmtLiteral,base);
            number = longNum & 0xFFFFFFFFL;
        } catch(NumberFormatException ex) { ex.printStackTrace(); }
        return number;
    }

    public static byte[] toIpBytes(String ipString){
        byte[] bytes = null;
        // Each octet must be 0 to 255 without leading zeros, so "01" fails the match; a failed
        // match or null returns null.
        String regex = "((2((5[0-5])|[0-4][0-9])|(1([0-9]{2}))|(0|([1-9][0-9]))|([0-9]))\\.){3}(2((5[0-5])|[0-4][0-9])|(1([0-9]{2}))|(0|([1-9][0-9]))|([0-9]))";
        if( ipString != null && ipString.matches(regex) ){
            String[] octets = ipString.split("\\.");
            bytes = new byte[octets.length];
            for(int i=0; i < octets.length; ++i){
                bytes[i] = ConvertUtils.intToByte( Integer.valueOf(octets[i]) );
            }
        }
        return bytes;
    }
    
    public static Integer toHexIp(String ipString){
        int retIP = 0;
        String regex = "((2((5[0-5])|[0-4][0-9])|(1([0-9]{2}))|(0|([1-9][0-9]))|([0-9]))\\.){3}(2((5[0-5])|[0-4][0-9])|(1([0-9]{2}))|(0|([1-9][0-9]))|([0-9]))";
        if( ipString != null && ipString.matches(regex) ){
            String[] octets = ipString.split("\\.");
            if( octets.length == 4 ){
                for(int i=0; i < 4; ++i){
                    int octect = Integer.valueOf(octets[i]);
                    retIP |= octect << (i * 8);
                }
            }
        }
        return retIP & 0xFFFFFFFF;
    }

    public static String fromHexIp(int hexIp){
        // Oct_0.Oct_1.Oct_2.Oct_3
        String retIP = "Oct_0.Oct_1.Oct_2.Oct_3";
        for(int i=0; i < 4; ++i){
            // The trailing & 0xFF clears the sign bits that >> copies in when octet 3 is 128 or
            // more.
            String octect = String.format("%d", (hexIp & (0xFF << (i * 8))) >> (i * 8 ) & 0xFF);
            retIP = retIP.replaceFirst("Oct_" + i, octect);
        }
        return retIP;
    }
    
    public static String toHexIpString(String ipString){
        return String.format("%08X", toHexIp(ipString));
    }

    public static String fromHexIpString(String hexIpString){
        return fromHexIp( parseHexString(hexIpString, 16).intValue() );
    }

    /**
     * Turns backslash-n into the platform line separator, backslash-t into a tab and a doubled
     * backslash into one; a backslash before any other character, or at the end, is dropped.
     */
    public static String replaceControlChars(String val) {
        StringBuilder result = new StringBuilder();
        char[] chars = val.toCharArray();
        boolean escape = false;
        for (int idx = 0; idx < chars.length; idx++) {
            if (chars[idx] == '\\') {
                escape = escape ? false : true;
                if (!escape) {
                    result.append('\\');
                }
            } else if (escape && chars[idx] == 'n') {
                result.append(System.lineSeparator());
                escape = false;
            } else if (escape && chars[idx] == 't') {
                result.append('\t');
                escape = false;
            } else {
                result.append(chars[idx]);
                escape = false;
            }
        }
        return result.toString();
    }
    
    public static String netmaskToIpString(int netmask) throws UnknownHostException {
        int mask = (int) (0xFFFFFFFFL << (32 - netmask));
        byte[] bytes = new byte[] { (byte) (mask >>> 24), (byte) (mask >> 16 & 0xFF), (byte) (mask >> 8 & 0xFF),
                (byte) (mask & 0xFF) };
        InetAddress netAddr = InetAddress.getByAddress(bytes);
        return netAddr.getHostAddress().toString();
    }

    /**
     * With maxLength 6, "abcdefghij" becomes "abc..." from the beginning or "...hij" from the end.
     */
    public static String wrapString(String string, int maxLength, boolean fromBeginning){
        String truncated = null;

        // A string of at most maxLength is kept; a longer one is cut to maxLength characters
        // including "...". maxLength must be at least 3.
        if( string.length() <= maxLength){
            truncated = string;
        }else{
            if( fromBeginning ){
                truncated = string.substring(0, maxLength - 3) + "...";
            }else{
                truncated = "..." + string.substring(string.length() - (maxLength - 3), string.length());
            }        
        }
        return truncated;
    }

    /**
     * Removes amount characters from the start or the end: "abcdef" with 2 gives "cdef" or "abcd";
     * amount must lie between 0 and the length.
     */
    public static String cut(String string, int amount, boolean fromBeginning){
        int len = string.length();
        return string.substring( fromBeginning ? amount : 0, (fromBeginning ? len : (len - amount)) );
    }

    /**
     * "USER_NAME" gives "UserName"; an empty part, as from a leading or doubled underscore, makes
     * substring(0, 1) throw.
     */
    public static String toCamelCase(String original){
        String[] parts = original.split("_");
        String camelCaseString = "";
        for (String part : parts){
            camelCaseString = camelCaseString + 
                              part.substring(0, 1).toUpperCase() + 
                              part.substring(1).toLowerCase();
        }
        return camelCaseString;
    }
    
    /**
     * Verifies if a source string is equal to one of the target strings.
     * @param source        the source string
     * @param strings       a list os string targets
     * @return              TRUE if equals to one os the target strongs, FALSE otherwise
     */
    public static boolean equalsToOneOf(String source, String... strings) {
        // Every target is compared with no early exit; a null source throws, a null target only
        // compares false, and no targets gives false.
        boolean retVal = false;
        for (String nextString : strings) {
            retVal |= source.equals(nextString);
        }
        return retVal;
    }
}
