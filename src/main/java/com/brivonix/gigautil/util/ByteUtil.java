/*
 * Converts between ints or longs and their bit and big-endian byte forms: BitSets, boolean arrays
 * and byte arrays.
 */
package com.brivonix.gigautil.util;

import java.util.BitSet;

public class ByteUtil {

	/**
	 * Sets bit k for each set bit k of i, so 6 gives bits 1 and 2 and -1 gives bits 0 to 31.
	 */
	public static BitSet toBitSet(int i) {
		BitSet bs = new BitSet(32);

		for (int k = 0; k < 32; k++) {
			if ((i & (1 << k)) != 0) {
				bs.set(k);
			}
		}
		return bs;
	}

	public static int toInt(BitSet bs) {
		int i = 0;
		int pos = -1;
		while ((pos = bs.nextSetBit(pos + 1)) != -1) {
			i |= (1 << pos);
		}
		return i;
	}

	/**
	 * Most significant bit first: intToBoolArray(6, 4) gives false, true, true, false. Bits at or
	 * above bitCount are dropped.
	 */
	public static boolean[] intToBoolArray(int number, int bitCount) {
		boolean[] ret = new boolean[bitCount];
		for (int i = 0; i < bitCount; i++)
			ret[bitCount - 1 - i] = (number & (1 << i)) != 0;
		return ret;
	}

	public static int boolArrayToInt(boolean[] bools) {
		int x = 0;
		for (boolean bit : bools)
			x = (x << 1) | (bit ? 1 : 0);
		return x;
	}

	/**
	 * Writes the low size bytes of val big-endian and drops the higher ones, e.g. intToByte(258,
	 * 2) gives 0x01, 0x02.
	 */
	public static byte[] intToByte(long val, int size) {
		byte[] result = new byte[size];
		for (int i = size - 1, offset = 0; i > -1; i--, offset += 8) {
			result[i] = (byte) ((val >> offset) & 0xFF);
		}
		return result;

	}

	/**
	 * Places val[0] at byte position size-1 and moves down, so it reads big-endian when size
	 * equals val.length: {0x01, 0x02} with size 2 gives 258.
	 */
	public static long byteToInt(byte[] val, int size) {
		long result = 0;
		for (int i = 0, offset = (size - 1) * 8; i < val.length; i++, offset -= 8) {
			result |= ((long) (val[i] & 0xFF)) << offset;
		}
		return result;
	}

	public static long byteToInt(byte val) {
		long result = 0;
		result |= (val & 0xFF);
		return result;
	}

	public static long byteArrayToLong(byte[] b) {
		long result = 0;
		for (int i = 0; i < b.length; i++) {
			result = (result << 8) + (b[i] & 0xff);
		}
		return result;
	}

	/**
	 * Returns 0 for a null array, a negative start, a non-positive size or a range past the end,
	 * which cannot be told apart from a real zero.
	 */
	public static long byteArrayToLong(byte[] byteArray, int start, int size) {
		if (start >= 0 && size > 0) {
			if (byteArray != null && byteArray.length >= start + size) {
				byte[] result = new byte[size];
				for (int i = 0; i < size; i++) {
					result[i] = byteArray[start + i];
				}
				return byteArrayToLong(result);
			}
		}
		return 0;
	}

}
