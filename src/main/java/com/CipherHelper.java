/*
 * Provides text-level helpers for the checksum code. They convert characters to strings of '0' and
 * '1' and those strings to uppercase hex digits, XOR two strings of hex digits, and pick digits
 * and letters out of a cipher block. Values pass between them as strings of digit characters, not
 * numbers. toHexString, binaryToDecimal, copyBytes and power are instance methods; the others are
 * static.
 */
package com;

public class CipherHelper {

	/**
	 * Writes the low 8 bits of each of the first messageLength characters, most significant first,
	 * so 'A' (65) becomes "01000001". Higher bits of characters above 255 are dropped, and with
	 * messageLength 0 the result is "0" from the unset bits[0].
	 */
	public static String toBitString(String strMessage, int messageLength) {

		int[] bits = new int[32000];
		int[] bitval = new int[10];

		int iBitCount = 0;
		int iVal = 0;
		int j = 0;
		String strRetVal = "";
		for (j = 0; j < messageLength; j++) {
			iVal = strMessage.charAt(j);
			for (int i = 7; i >= 0; i--) {
				// Halving and taking the remainder fills bitval from index 7 down, so index 0 ends
				// up holding the highest of the 8 bits.
				int ir = iVal / 2;
				bitval[i] = iVal - (ir << 1);
				iVal = ir;
			}

			for (int i = 0; i < 8; i++) {
				bits[iBitCount++] = bitval[i];
			}
		}
		strRetVal = Integer.toString(bits[0]);
		for (int i1 = 1; i1 < iBitCount; i1++) {
			strRetVal = strRetVal + (Integer.toString(bits[i1]));
		}

		return strRetVal;

	}

	public static void xorHexDigits(byte[] data0, byte[] data1, byte[] data2,
			int iDataLength) {

		int op2Value;
		int val1;
		int val2;

		// Always handles exactly 16 positions, whatever iDataLength says, so each input array must
		// hold at least 16 bytes.
		for (int i = 0; i < 16; i++) {

			char temp3A = (char) data1[i];
			char temp3B = (char) data2[i];
			if ((temp3A >= '0') && (temp3A <= '9')) {
				val1 = temp3A - 0x30;
			} else {
				// Letters map through their uppercase code minus 55, so 'a' or 'A' is 10 and 'f'
				// is 15. Each result is one lowercase hex digit: 'A' XOR '3' gives '9', and 'F'
				// XOR '1' gives 'e'.
				val1 = Character.toUpperCase(temp3A) - 55;
			}
			if ((temp3B >= '0') && (temp3B <= '9')) {
				val2 = temp3B - 0x30;
			} else {
				val2 = Character.toUpperCase(temp3B) - 55;
			}

			op2Value = val1 ^ val2;
			String hexevale = Integer.toHexString((op2Value));
			data0[i] = hexevale.getBytes()[0];
		}
	}

	private int binaryToDecimal(byte bin[], int num) {
		int tmp = -1;
		int data = 0;

		for (int j = 3; j >= 0; j--) {

			tmp++;

			// Reads bin[3] as weight 1 up to bin[0] as weight 8, so "0101" gives 5. Any byte other
			// than '0' counts as a set bit, including the zero bytes left by copyBytes.
			if (bin[j] != 0x30) {
				data += power(2, tmp);
			}
		}
		return data;
	}

	/**
	 * Converts each group of 4 bit characters into one hex digit. A final group shorter than 4 is
	 * padded with leading '0' characters, so a remainder of "11" is read as "0011" and yields "3".
	 */
	public final String toHexString(byte[] message, int decMsgLen) {

		int iTemp = 0, iSrcIndex = 0, iCount = 0, iMessageLen = decMsgLen;
		String strHexString = "";
		String strTempString = "";
		byte[] buffer = new byte[4];
		StringBuffer sb = new StringBuffer();
		byte[] chBuffer;
		int len = 4;
		int charNum = 16;
		while (iTemp < decMsgLen) {
			clearBytes(buffer, 0, charNum / 4);
			if (iMessageLen < charNum / 4 && iMessageLen > 0) {
				for (int iPad = 0; iPad < charNum / 4 - iMessageLen; iPad++) {
					sb.append("0");
				}
				strTempString = sb.toString();
				copyBytes(buffer, 0, message, iMessageLen, iSrcIndex);
				chBuffer = (strTempString + new String(buffer)).getBytes();
				clearBytes(buffer, 0, charNum / 4);
				buffer = chBuffer;
			} else {
				copyBytes(buffer, 0, message, charNum / 4, iSrcIndex);
			}

			iCount = binaryToDecimal(buffer, len);

			switch (iCount) {
				case 10: {
					strTempString = "A";
				} break;
				case 11: {
					strTempString = "B";
				} break;
				case 12: {
					strTempString = "C";
				} break;
				case 13: {
					strTempString = "D";
				} break;
				case 14: {
					strTempString = "E";
				} break;
				case 15: {
					strTempString = "F";
				} break;
				default : {
					strTempString = Integer.toString(iCount);
				} break;
			}

			strHexString = strHexString + strTempString;
			iSrcIndex += 4;
			iTemp += 4;
			iMessageLen -= 4;

		}

		return strHexString;
	}

	private void copyBytes(byte[] dest, int destIndex, byte[] src, int len, int srcIndex) {

		// Clears all of dest, then copies at most len bytes from srcIndex into dest starting at
		// index 0, stopping early at the first zero byte.
		clearBytes(dest, 0, dest.length);
		if (srcIndex < 0) {
			srcIndex = 0;
		}
		int j = 0;

		for (int i = srcIndex; src.length > i; i++) {
			if (len > 0) {
				len = len - 1;
				if (src[i] == 0x00) {
					break;
				}

			} else {
				break;
			}
			dest[j] = src[i];
			j++;
		}

	}

	public static String deriveKeyString(byte[] block, byte[] chData, int hexDigLen) {
		int nData = 0;
		String strKey16 = new String(chData);
		for (int k = 0; k < 16; k++) {
			// Each byte that is a printable character above '9' other than lowercase a to f
			// appends the sum of the character codes of its decimal value. For example, 'z' is
			// 122, so "1", "2" and "2" add up to 49+50+50 and "149" is appended.
			if ((block[k] >= ':' && block[k] <= '`') || (block[k] >= 'g' && block[k] <= '~')) {
				nData = block[k];
				String sNumber = Integer.toString(nData);
				int iTotal = 0;
				int strlen = sNumber.length();
				for (int iLoop = 0; iLoop < strlen; iLoop++) {
					iTotal = iTotal + sNumber.charAt(iLoop);
				}
				strKey16 += (iTotal);

			}
		}
		return strKey16;
	}

	/**
	 * Copies the digit bytes among the first 16 of block, in order, to the front of finalByteArray
	 * and returns how many there were.
	 */
	public static int extractDigits(byte[] block, byte[] finalByteArray) {
		short finalArrayCounter = 0;
		short index = 0;
		while (index < 16) {
			if ((block[index] >= 0x30) && (block[index] <= 0x39)) {
				finalByteArray[finalArrayCounter++] = block[index];
			}
			index++;
		}

		return finalArrayCounter;
	}

	/**
	 * Appends each lowercase letter a to j among the first 16 bytes of src as the digits 0 to 9,
	 * starting at index k, so 'c' becomes '2'. It returns the next free index.
	 */
	static int mapLettersToDigits(byte[] src, byte[] dest, int k) {
		for (int i = 0; i < 16; i++) {
			if (src[i] >= 0x61 && src[i] <= 0x6A) {
				dest[k++] = (byte) (src[i] - 0x61 + 0x30);
			}
		}
		return k;

	}

	/**
	 * Zeroes indices 0 up to num-1, capped at the array length.
	 */
	public static void clearBytes(byte b[], int start, int num) {
		for (int i = 0; (b.length > i) && i < num; i++) {
				b[i] = 0x00;
		}
	}

	/**
	 * Computes the power by recursive multiplication, so power(2, 3) is 8; binaryToDecimal calls
	 * it only with exponents 0 to 3.
	 */
	private int power(int val, int power) {
		int result = 0;
		if (power == 0) {
			return 1;

		} else {
			result = val * power(val, power - 1);
			return result;

		}
	}
}
