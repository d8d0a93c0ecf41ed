/*
 * Produces MD5 hex digests for request tokens and AES-CBC encryption of short strings in Base64
 * form. The two cipher methods register the Bouncy Castle provider and use the bytes of
 * PropBean.getAesKey() as both key and IV, so decryptPKCS7 undoes encryptPKCS7 only while that
 * configured key is unchanged. Checked crypto exceptions are rethrown as the same type with a
 * prefixed message.
 */
package com.obletec.util;

import com.obletec.bean.PropBean;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class EncryptUtil {
	
	/**
	 * Runs one encryption and one decryption with the configured key and prints both results.
	 */
	public static void main(String[] args) {
		try {
			System.out.println(encryptPKCS7("G5H92D"));
			System.out.println(decryptPKCS7("sQvGX76IypRLi849CefqVw=="));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Digests the text's bytes in the platform default charset and returns 32 uppercase hex
	 * digits.
	 */
	public static String md5(String text) throws NoSuchAlgorithmException {
		StringBuilder hexString = new StringBuilder();

		try {

			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(text.getBytes());

			byte byteData[] = digest.digest();

			for (int i = 0; i < byteData.length; i++) {
				// Adding 0x100 forces three hex digits, and substring(1) keeps a zero-padded pair:
				// byte 0x0A gives 10 + 256 = 266, which is "10a" and then "0a".
				hexString.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
			}

		} catch (NoSuchAlgorithmException e) {
			throw new NoSuchAlgorithmException(" No Such Algorithm exists " + e);
		}

		return hexString.toString().toUpperCase();
	}

	public static String encryptPKCS7(String strDataToEncrypt) throws Exception {
		String strCipherText = new String();

		try {
			// The PKCS7Padding name is resolved through this provider; adding a provider that is
			// already installed leaves the list unchanged.
			Security.addProvider(new BouncyCastleProvider());

			Cipher aesCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

			// Create a key specification based on the bytes of the encryption key
			// and the algorithm.
			//
			SecretKeySpec key = new SecretKeySpec(PropBean.getAesKey().getBytes(), "AES");
			// The same bytes serve as key and IV, and CBC needs a 16-byte IV, so only a 16-byte
			// key passes init; other lengths throw InvalidKeyException or
			// InvalidAlgorithmParameterException.
			aesCipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(PropBean.getAesKey().getBytes()));

			// Encode the original data with AES
			//
			byte[] byteCipherText = aesCipher.doFinal(strDataToEncrypt.getBytes(StandardCharsets.UTF_8));
			// Padding rounds the UTF-8 input up to whole 16-byte blocks: a 6-byte input becomes
			// one block, which Base64 renders as 24 characters.
			strCipherText = Base64.getEncoder().encodeToString(byteCipherText);

		} catch (NoSuchAlgorithmException noSuchAlgo) {
			throw new NoSuchAlgorithmException(" No Such Algorithm exists " + noSuchAlgo);
		} catch (NoSuchPaddingException noSuchPad) {
			throw new NoSuchPaddingException(" No Such Padding exists " + noSuchPad);
		} catch (InvalidKeyException invalidKey) {
			throw new InvalidKeyException(" Invalid Key " + invalidKey);
		} catch (BadPaddingException badPadding) {
			throw new BadPaddingException(" Bad Padding " + badPadding);
		} catch (IllegalBlockSizeException illegalBlockSize) {
			throw new IllegalBlockSizeException(" Illegal Block Size " + illegalBlockSize);
		} catch (InvalidAlgorithmParameterException invalidParam) {
			throw new InvalidAlgorithmParameterException(" Invalid Parameter " + invalidParam);
		} catch (Exception e) {
			// Any other exception, such as a null input, propagates unchanged.
			throw e;
		}

		return strCipherText;
	}

	public static String decryptPKCS7(String strDataToDecrypt) throws Exception {
		String strPlainText = new String();

		try {
			Security.addProvider(new BouncyCastleProvider());

			Cipher aesCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

			// Create a key specification based on the bytes of the encryption key
			// and the algorithm.
			//
			SecretKeySpec key = new SecretKeySpec(PropBean.getAesKey().getBytes(), "AES");
			// Must use the same key and IV bytes as encryptPKCS7. A wrong key or altered text
			// usually fails the padding check with BadPaddingException, and text that is not valid
			// Base64 throws IllegalArgumentException from the decoder.
			aesCipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(PropBean.getAesKey().getBytes()));

			// Decode the Base64 data and decrypt it with AES
			//
			byte[] bytePlainText = aesCipher.doFinal(Base64.getDecoder().decode(strDataToDecrypt));
			// UTF-8 here matches the charset used when encrypting.
			strPlainText = new String(bytePlainText, StandardCharsets.UTF_8);

		} catch (NoSuchAlgorithmException noSuchAlgo) {
			throw new NoSuchAlgorithmException(" No Such Algorithm exists " + noSuchAlgo);
		} catch (NoSuchPaddingException noSuchPad) {
			throw new NoSuchPaddingException(" No Such Padding exists " + noSuchPad);
		} catch (InvalidKeyException invalidKey) {
			throw new InvalidKeyException(" Invalid Key " + invalidKey);
		} catch (BadPaddingException badPadding) {
			throw new BadPaddingException(" Bad Padding " + badPadding);
		} catch (IllegalBlockSizeException illegalBlockSize) {
			throw new IllegalBlockSizeException(" Illegal Block Size " + illegalBlockSize);
		} catch (InvalidAlgorithmParameterException invalidParam) {
			throw new InvalidAlgorithmParameterException(" Invalid Parameter " + invalidParam);
		} catch (Exception e) {
			throw e;
		}

		return strPlainText;
	}

}
