/*
 * Computes a checksum string from a message and a key of at least 16 characters. encrypt appends
 * the message's hex form to the message and passes the result to hashMessage. hashMessage takes an
 * Adler-32 value over those bytes and folds the padded text into 16 hex digits by XOR. It turns
 * those digits into a 16-character block and runs it through encryptBlock, decryptBlock and
 * encryptBlock with a key derived from the first 16 key characters. The digits of that result,
 * with letters a to j read as 0 to 9, form the output, and the output's seventh character is
 * replaced by the Adler-32 value.
 */
package com;

import java.util.zip.Adler32;
import java.util.zip.Checksum;

/**
 * Cipher Encryptor class where Encryptor method are implemented.
 * 
 */
public final class ChecksumEncryptor extends BaseCrypto {

	/**
	 * Generate MAC by  Message String and Secure Key.
	 * @param strMessage [String to be encrypted]
	 * @param strKey [ Secure Key]
	 * 
	 */
	public final String encrypt(final String strMessage, final String strKey) {

		String strOriginalMessage = "";
		String strOriginalMessage1 = "";
		String strKey16 = "";
		int outputLen = 0;
		int imessageLength = 0;
		char[] chData = new char[32000];

		String strMac = "";
		// An empty message is rejected here; a null message or key throws NullPointerException at
		// these length calls instead.
		if (strMessage.length() <= 0) {

			throw new RuntimeException(
					"Message String should be GREATER than 0");
		}
		if (strKey.length() < 16) {
			throw new RuntimeException(
					"Key is too Small [Enter 16 digit Key Value]");
		}
		imessageLength = strMessage.length();
		// Each character yields 8 bit characters, and both toBitString and chData hold 32000 of
		// them, so messages over 4000 characters throw ArrayIndexOutOfBoundsException.
		outputLen = imessageLength * 8;
		strOriginalMessage = toBitString(strMessage, imessageLength);
		int iBitCount = 0;

		for (int i = 0; i < outputLen; i++) {
			chData[iBitCount++] = strOriginalMessage.charAt(i);
		}

		// Only the first iBitCount bit characters are converted, so the unused slots of chData are
		// never read; for "AB" the bits 0100000101000010 become "4142" and strMac is "AB4142".
		strOriginalMessage1 = toHexString(new String(chData).getBytes(),
				iBitCount);
		strMac = strMessage + strOriginalMessage1;

		// Only the first 16 key characters are used, so keys that differ only after position 16
		// give the same checksum.
		if (strKey.length() > 16) {
			strKey16 = strKey.substring(0, 16);

		} else {
			strKey16 = strKey;
		}

		strMac = hashMessage(strMac, strMac.length(), strKey16);

		return strMac;
	}

	private String hashMessage(String strMessage, final int iMessegLen,
			final String strKey) {

		Checksum checksum = new Adler32();
		byte[] buffer = strMessage.getBytes();

		// The Adler-32 value covers strMac exactly as passed in, before the 'f' padding below is
		// appended.
		checksum.update(buffer, 0, buffer.length);

		int iCharSum = 0;

		byte[] derivedKey = new byte[16];
		byte[] tempKey2 = new byte[16];
		byte[] reversedKey = new byte[16];
		byte[] xorPCBCValueInner = new byte[16];
		byte[] pcbcValue = new byte[20];
		byte[] requestData = new byte[20];
		byte[] chMessage = new byte[20];
		byte[] requestData3 = new byte[20];
		byte[] requestData2 = new byte[16];
		byte[] requestData1 = new byte[16];
		byte[] Mp = new byte[16];

		// pad with 15 'f' characters unless the length is a multiple of 16
		for (int kCount = 0; kCount < 15 && iMessegLen % 16 != 0; kCount++) {
			// Fifteen extra characters ensure that any 16-character block starting at a multiple
			// of 16 below iMessegLen lies inside the padded string, so the substring in the loop
			// below never runs past the end.
			strMessage += "f";
		}

		// The key is lowercased first, so keys that differ only in letter case give the same
		// result.
		String desKey = strKey.toLowerCase();
		byte[] desKeyBytes = desKey.getBytes();
		byte[] zeroKey = "0000000000000000".getBytes();
		decryptBlock(desKeyBytes, derivedKey, zeroKey);

		String strData = toBitString(strMessage, strMessage.length());

		int strlen = strData.getBytes().length;
		String hexString = toHexString(strData.getBytes(), strlen);

		// The first 16 characters become 32 hex digits, and their two halves are XORed digit by
		// digit into the 16-digit running value. strMac has three characters per message
		// character, so the padded text always has at least 16 characters.
		String strA = hexString.substring(0, 16);
		String strB = hexString.substring(16, 32);

		clearBytes(xorPCBCValueInner, 0, 16);
		xorHexDigits(xorPCBCValueInner, strA.getBytes(), strB.getBytes(), 16);
		// Each later 16-character block is folded the same way and XORed into xorPCBCValueInner,
		// chaining all blocks into one 16-digit value; the loop bound is the unpadded length.
		for (int kCount = 16; kCount < iMessegLen; kCount += 16) {

			String strPCBCValue = strMessage.substring(kCount, kCount + 16);
			strData = toBitString(strPCBCValue, 16);
			strData = toHexString(strData.getBytes(), strData.length());

			strA = strData.substring(0, 16);
			strB = strData.substring(16);
			xorHexDigits(requestData2, strA.getBytes(), strB.getBytes(), 16);
			xorHexDigits(requestData1, xorPCBCValueInner, requestData2, 16);
			clearBytes(xorPCBCValueInner, 0, 16);
			int i = 0;
			while (i < 16) {
				xorPCBCValueInner[i] = requestData1[i];
				i++;
			}
		}

		clearBytes(derivedKey, 0, 16);

		decryptBlock(desKeyBytes, derivedKey, zeroKey);

		for (int i1 = 0; i1 < 16; i1++) {
			tempKey2[i1] = derivedKey[i1];
		}

		strData = new String(xorPCBCValueInner);
		if (strData.length() < 16) {
			for (int aa = 0; aa < 16; aa++) {
				strData.concat("f0");
			}
		}

		for (int k = 0; k < 16; k++) {
			iCharSum = iCharSum + strData.charAt(k);
		}

		String strPad = "0000";

		// Prefixing four zeros and keeping the last four characters gives a 4-digit field: a sum
		// of 1234 gives "00001234" and then "1234", and a sum of 850 gives "0850".
		strPad += iCharSum;
		int m = strPad.length() - 4;
		strPad = strPad.substring(m, m + 4);

		// reverse the derived key
		int iCount = 0;
		for (int j = tempKey2.length - 1; j >= 0; j--) {
			reversedKey[iCount++] = tempKey2[j];
		}
		strA = new String(reversedKey);
		strB = strData.substring(0, 11);
		// The new block is the first 11 digits of the running value, the marker "8" and the
		// 4-digit sum; these 16 characters are folded again into the 16 hex digits of Mp.
		strData = strB + "8" + strPad;
		clearBytes(Mp, 0, 16);
		strData = toBitString(strData, 16);
		int r = strData.length();
		strData = toHexString(strData.getBytes(), r);
		strA = strData.substring(0, 16);
		strB = strData.substring(16, 32);
		xorHexDigits(Mp, strA.getBytes(), strB.getBytes(), 16);
		// Mp goes through encryptBlock with derivedKey, then decryptBlock with the byte-reversed
		// key, then encryptBlock with derivedKey again.
		encryptBlock(Mp, pcbcValue, derivedKey);
		decryptBlock(pcbcValue, requestData3, reversedKey);
		encryptBlock(requestData3, requestData, derivedKey);
		// The digits of the 16-byte result are collected first, then the letters a to j are
		// appended as 0 to 9. chMessage has 20 slots and at most 16 are filled, so the unused
		// slots stay zero bytes.
		int iDigitCount = extractDigits(requestData, chMessage);
		mapLettersToDigits(requestData, chMessage, iDigitCount);
		String strPCBCValue = deriveKeyString(requestData, chMessage, iDigitCount);

		strMessage = new String(chMessage);
		strPad = strMessage.substring(0, 12);
		// The output is the first 12 characters of chMessage with the seventh replaced by the
		// decimal Adler-32 value, so its length is 11 plus the number of digits in that value.
		strPad = strPad.substring(0, 6) + checksum.getValue()
				+ strPad.substring(7);
		return strPad;
	}

}
