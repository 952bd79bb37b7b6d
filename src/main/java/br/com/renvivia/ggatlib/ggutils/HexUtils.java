package br.com.renvivia.ggatlib.ggutils;

/**
 * Classe de utilidades para manipulação de dados hexadecimais textuais
 */
public abstract class HexUtils 
{
    /**
     * Pega o dígito hexadecimal de um char
     * @param ch char representando um dígito hexadecimal
     * @return dígito hexadecimal
     */
    public static int toHexDigit(char ch)
    {
        // Returns -1 for a character that is not a hexadecimal digit.
        return Character.digit(ch, 16);
    }
    
    /**
     * Pega o dígito hexadecimal de um byte
     * @param number byte
     * @return digito hexadecimal
     */
    public static int toHexDigit(byte number)
    {
        // Gives the unsigned value 0..255: (byte)0xF0 becomes 240, not -16.
        return number & 0xFF;
    }
    
    /**
     * Pega o dígito hexadecimal de um int
     * @param number número inteiro
     * @return byte representando dígito hexadecimal
     */
    public static byte toHexDigit(int number)
    {
        // Keeps only the low 8 bits: 0x1FF becomes (byte)0xFF, which is -1.
        return (byte)(number & 0xFF);
    }
    
    /**
     * Converte um hex long value para uma string hexadecimal
     * @param longHexNumber long em número hexadecimal
     * @return string hexadecimal equivalente
     */
    public static String longToString(long longHexNumber)
    {
        // Always 16 upper-case digits, negatives in two's complement: -1 gives "FFFFFFFFFFFFFFFF".
        return String.format("%016X", longHexNumber);
    }
    
    /**
     * Converte um hex int value para uma string hexadecimal
     * @param intHexNumber int em número hexadecimal
     * @return string hexadecimal equivalente
     */
    public static String intToString(int intHexNumber)
    {
        // Always 8 digits: 255 gives "000000FF".
        return String.format("%08X", intHexNumber);
    }
    
    /**
     * Converte um array de int hexadecimal para uma string hexadecimal
     * @param intArray array de int
     * @param separator separador entre os valores convertidos
     * @param maxBytes quantidade máxima de itens a serem lidos do array
     * @return string hexadecimal equivalente
     */
    public static String intArrayToString(int[] intArray, String separator, int maxBytes)
    {
        StringBuilder str    = new StringBuilder();
        int  count = 0;
        
        for(int next : intArray)
        {
            str.append(count == 0 ? "" : separator);
            str.append(String.format("%02X", next));
            
            // The limit is checked after a value is appended. With 5 values and maxBytes 2, the
            // output is v0, v1 followed by " ...more[+3]". Zero or a negative maxBytes prints
            // everything.
            if(maxBytes > 0 && count + 1 >= maxBytes && count + 1 < intArray.length)
            {
                str.append(String.format(" ...more[+%d]", (intArray.length - count - 1)));
                break;
            }
            
            count++;
        }
        
        return str.toString();
    }
    
    public static void fillByteArray(byte[] array, byte value)
    {
        for(int i = 0; i < array.length; i++)
        {
            array[i] = value;
        }
    }
    
    /**
     * Converte um array de byte hexadecimal para uma string hexadecimal
     * @param byteArray array de byte
     * @param separator separador entre os valores convertidos
     * @param maxBytes quantidade máxima de itens a serem lidos do array
     * @return string hexadecimal equivalente
     */
    public static String byteArrayToString(byte[] byteArray, String separator, int maxBytes)
    {
        StringBuilder  str    = new StringBuilder();
        int            count = 0;
        
        for(byte next : byteArray)
        {
            str.append(count == 0 ? "" : separator);
            // Passing the unsigned 0..255 value keeps every byte at exactly two digits.
            str.append(String.format("%02X", toHexDigit(next)));
            
            if(maxBytes > 0 && count + 1 >= maxBytes && count + 1 < byteArray.length)
            {
                str.append(String.format(" ...more[+%d]", (byteArray.length - count - 1)));
                break;
            }
            
            count++;
        }
        
        return str.toString();
    }

    /**
     * Converte uma string hexadecimal para int hexadecimal
     *
     * @param hex4ByteString string hexadecimal que representa até 4 bytes
     * @return número inteiro hexadecimal equivalente
     */
    public static int stringToInt(String hex4ByteString) 
    {		
        int    intHex     = 0;
        long   next;
        char[] bytes      = hex4ByteString.toCharArray();
        int            idx      = 0; 

        // Only the first 8 characters are read and the rest are ignored: "1234ABCD99" gives
        // 0x1234ABCD. An empty string gives 0.
        while (idx < bytes.length && idx < 8) 
        {
            next       = toHexDigit(bytes[idx]);

            intHex     = (int)(((long)intHex << 4) | next);
            idx++;
        }

        return intHex;
    }

    /**
     * Converte uma string hexadecimal para long hexadecimal
     *
     * @param hex8ByteString string hexadecimal que representa até 8 bytes
     * @return número long hexadecimal equivalente
     */
    public static long stringToLong(String hex8ByteString) 
    {		
        long   longHex     = 0;
        long   next;
        char[] bytes       = hex8ByteString.toCharArray();
        int            idx       = 0; 
        
        // Only the first 16 characters are read; "FFFFFFFFFFFFFFFF" gives -1.
        while (idx < bytes.length && idx < 16) 
        {
            next       = Character.digit(bytes[idx], 16);

            longHex = ((longHex << 4) | next);
            idx++;
        }

        return longHex;
    }
    
    /**
     * Converte uma string hexadecimal para um array de int hexadecimal
     * @param hexString string hexadecimal
     * @return um array de int hexadecimal equivalente a string informada
     */
    public static int[] stringToIntArray(String hexString)
    {
        int       intHex;
        char[]    bytes      = hexString.toCharArray();
        // The length must be even; an odd length throws ArrayIndexOutOfBoundsException at
        // bytes[i+1]. "0AFF" gives {10, 255}.
        int[]     intArray   = new int[(bytes.length / 2)];
        int       idx = 0; 
        
        for(int i = 0; i < bytes.length; i += 2)
        {
            intHex = toHexDigit(bytes[i]);
            intHex = ((intHex << 4) | toHexDigit(bytes[i+1]));
            intArray[idx] = intHex;
            idx++;
        }
        
        return intArray;
    }
    
    /**
     * Converte uma string hexadecimal para um array de byte hexadecimal
     * @param hexString string hexadecimal
     * @return um array de byte hexadecimal equivalente a string informada
     */
    public static byte[] stringToByteArray(String hexString)
    {
        // Unlike stringToIntArray, an odd length returns null instead of throwing. An empty string
        // gives an empty array.
        if((hexString.length() % 2) != 0) return null; // não é string hexadecimal válida

        int            intHex;
        char[]         bytes      = hexString.toCharArray();
        byte[]         byteArray  = new byte[(bytes.length / 2)];
        int            idx = 0; 
        
        for(int i = 0; i < bytes.length; i += 2)
        {
            intHex = toHexDigit(bytes[i]);
            intHex = ((intHex << 4) | toHexDigit(bytes[i+1]));
            // Values above 127 wrap to negative bytes: "FF" gives -1.
            byteArray[idx] = toHexDigit(intHex);
            idx++;
        }
        
        return byteArray;
    }

}
