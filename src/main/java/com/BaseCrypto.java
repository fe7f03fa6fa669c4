package com;

import java.security.GeneralSecurityException;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Single DES block calls on 8-byte blocks written as 16 ASCII hex digits.
 * 
 */
public class BaseCrypto extends CipherHelper {

	/**
	 * Encrypt one block.
	 * @param in [16 hex digits to be encrypted]
	 * @param out [receives 16 lowercase hex digits from index 0]
	 * @param key [16 hex digit DES key]
	 * 
	 */
	protected final void encryptBlock(final byte[] in, final byte[] out,
			final byte[] key) {
		cipherBlock(Cipher.ENCRYPT_MODE, in, out, key);
	}

	/**
	 * Decrypt one block.
	 * @param in [16 hex digits to be decrypted]
	 * @param out [receives 16 lowercase hex digits from index 0]
	 * @param key [16 hex digit DES key]
	 * 
	 */
	protected final void decryptBlock(final byte[] in, final byte[] out,
			final byte[] key) {
		cipherBlock(Cipher.DECRYPT_MODE, in, out, key);
	}

	private void cipherBlock(final int iMode, final byte[] in,
			final byte[] out, final byte[] key) {
		HexFormat objHex = HexFormat.of();
		try {
			Cipher objCipher = Cipher.getInstance("DES/ECB/NoPadding");
			objCipher.init(iMode, new SecretKeySpec(
					objHex.parseHex(new String(key, 0, 16)), "DES"));
			byte[] result = objHex.formatHex(
					objCipher.doFinal(objHex.parseHex(new String(in, 0, 16))))
					.getBytes();
			System.arraycopy(result, 0, out, 0, 16);
		} catch (GeneralSecurityException e) {
			throw new RuntimeException(e);
		}
	}
}
