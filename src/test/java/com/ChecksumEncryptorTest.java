/*
 * Tests the checksum encryptor through its string entry point and its single-block DES calls:
 * digit-only output, repeatability and key dependence, checks on message and key length, and a
 * known DES answer with its round trip.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ChecksumEncryptorTest {
	private final ChecksumEncryptor objEncryptor = new ChecksumEncryptor();

	@Test
	public void encryptGivesDigitsThatDependOnTheKey() {
		String strMac = objEncryptor.encrypt("hello world", "0123456789abcdef");
		assertTrue(strMac, strMac.matches("[0-9]+"));
		assertEquals(strMac, objEncryptor.encrypt("hello world", "0123456789abcdef"));
		assertNotEquals(strMac, objEncryptor.encrypt("hello world", "fedcba9876543210"));
		// a message whose hashed form is a whole number of 16-character blocks
		assertTrue(objEncryptor.encrypt("0123456789abcdef", "0123456789abcdef")
				.matches("[0-9]+"));
	}

	@Test
	public void encryptRejectsEmptyMessageAndShortKeyAndCutsLongKey() {
		assertEquals("Message String should be GREATER than 0",
				assertThrows(RuntimeException.class,
						() -> objEncryptor.encrypt("", "0123456789abcdef")).getMessage());
		assertEquals("Key is too Small [Enter 16 digit Key Value]",
				assertThrows(RuntimeException.class,
						() -> objEncryptor.encrypt("hello", "0123456789abcde")).getMessage());
		// A key longer than 16 characters gives the same result as its first 16 characters, so the
		// extra characters are dropped rather than rejected.
		assertEquals(objEncryptor.encrypt("hello", "0123456789abcdef"),
				objEncryptor.encrypt("hello", "0123456789abcdef99"));
	}

	@Test
	public void desBlockMatchesKnownAnswerAndDecrypts() {
		// The buffer is larger than one block, so only its first 16 characters are compared; the
		// block call fills 16 hex digits starting at index 0.
		byte[] cipherText = new byte[20];
		byte[] plainText = new byte[16];
		byte[] key = "133457799bbcdff1".getBytes();
		objEncryptor.encryptBlock("0123456789abcdef".getBytes(), cipherText, key);
		assertEquals("85e813540f0ab405", new String(cipherText, 0, 16));
		objEncryptor.decryptBlock(cipherText, plainText, key);
		assertEquals("0123456789abcdef", new String(plainText));
	}
}
