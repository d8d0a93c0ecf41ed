/*
 * Checks that encryptPKCS7 changes a PIN and decryptPKCS7 restores it, and that md5 returns
 * upper-case hex.
 */
package com.obletec.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

class EncryptUtilTest {

	@Test
	void pinRoundTripsThroughTheConfiguredAesKey() throws Exception {
		String cipherText = EncryptUtil.encryptPKCS7("G5H92D");

		assertNotEquals("G5H92D", cipherText);
		assertEquals("G5H92D", EncryptUtil.decryptPKCS7(cipherText));
	}

	@Test
	void md5IsUpperCaseHex() throws Exception {
		// The MD5 of "abc" is a common test vector, given here in upper case.
		assertEquals("900150983CD24FB0D6963F7D28E17F72", EncryptUtil.md5("abc"));
	}
}
