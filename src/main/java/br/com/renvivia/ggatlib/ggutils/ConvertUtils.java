package br.com.renvivia.ggatlib.ggutils;

/**
 * Conversões entre bytes, inteiros e arrays. Os arrays de bytes são lidos e escritos em
 * big-endian (o byte mais significativo primeiro).
 */
public abstract class ConvertUtils
{
    /**
     * Pega o byte menos significativo de um int
     * @param number número inteiro
     * @return byte
     */
    public static byte intToByte(int number)
    {
        return (byte)(number & 0xFF);
    }

    /**
     * Converte um byte para int sem sinal (0..255)
     * @param number byte
     * @return int sem sinal
     */
    public static int byteToInt(byte number)
    {
        return number & 0xFF;
    }

    /**
     * Lê os primeiros n bytes do array como um int big-endian
     * @param bytes array de bytes
     * @param n número de bytes a ler (n &lt;= 0 ou maior que o array: o array todo)
     * @return int
     */
    public static int byteArrayToInt(byte[] bytes, int n)
    {
        return (int) byteArrayToLong(bytes, n);
    }

    /**
     * Lê os primeiros n bytes do array como um long big-endian
     * @param bytes array de bytes
     * @param n número de bytes a ler (n &lt;= 0 ou maior que o array: o array todo)
     * @return long
     */
    public static long byteArrayToLong(byte[] bytes, int n)
    {
        long value = 0;
        for (int i = 0; i < count(n, bytes.length); i++) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    /**
     * Converte um int nos seus n bytes mais significativos, big-endian
     * @param number número inteiro
     * @param n número de bytes (n &lt;= 0 ou maior que 4: 4)
     * @return array de bytes
     */
    public static byte[] intToByteArray(int number, int n)
    {
        return toByteArray(number, 4, n);
    }

    /**
     * Converte um long nos seus n bytes mais significativos, big-endian
     * @param number número long
     * @param n número de bytes (n &lt;= 0 ou maior que 8: 8)
     * @return array de bytes
     */
    public static byte[] longToByteArray(long number, int n)
    {
        return toByteArray(number, 8, n);
    }

    /**
     * Pega o byte menos significativo dos primeiros n ints do array
     * @param ints array de inteiros
     * @param n número de elementos (n &lt;= 0 ou maior que o array: o array todo)
     * @return array de bytes
     */
    public static byte[] intArrayToByteArray(int[] ints, int n)
    {
        byte[] bytes = new byte[count(n, ints.length)];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = intToByte(ints[i]);
        }
        return bytes;
    }

    /**
     * Converte os primeiros n bytes do array em ints sem sinal (0..255)
     * @param bytes array de bytes
     * @param n número de elementos (n &lt;= 0 ou maior que o array: o array todo)
     * @return array de inteiros
     */
    public static int[] byteArrayToIntArray(byte[] bytes, int n)
    {
        int[] ints = new int[count(n, bytes.length)];
        for (int i = 0; i < ints.length; i++) {
            ints[i] = byteToInt(bytes[i]);
        }
        return ints;
    }

    private static int count(int n, int length)
    {
        return (n <= 0 || n > length) ? length : n;
    }

    private static byte[] toByteArray(long number, int size, int n)
    {
        byte[] bytes = new byte[count(n, size)];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte)(number >>> (8 * (size - 1 - i)));
        }
        return bytes;
    }
}
