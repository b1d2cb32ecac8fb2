/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS7 padding, using the Bouncy Castle
 * provider, and carries the ciphertext as Base64 text. DataRequester calls encrypt to build the
 * "data" form field its requests send. decrypt reverses that for Base64 input made the same way.
 */
package com.welvotec.quanminyao.engine;

import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.security.Provider;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Base64;

public abstract class AesUtil {

	public static final String ALGORITHM = "AES";
	public static final String TRANSFORMATION = "AES/ECB/PKCS7Padding";
	public static final Provider PROVIDER = new BouncyCastleProvider();

	/**
	 * Builds the key from the fixed 32-byte array below, so every call returns the same AES-256
	 * key and keyValue is not read.
	 */
	public static Key getKey(String keyValue) throws Exception {
		byte[] kb = new byte[] { 
		    //加密的字节
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0
		};
		return new SecretKeySpec(kb, ALGORITHM);
	}

	public static String getKeyHex(String keyValue) throws Exception {
		byte[] kb = getKey(keyValue).getEncoded();
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < kb.length; ++i) {
			// %x writes each byte without zero padding, so a byte of 0x0A adds "a" and the length
			// of the result varies.
			builder.append(String.format("%x", kb[i]));
		}
		return builder.toString();
	}

	public static String encrypt(String plainText, String keyValue)
			throws Exception {
		Security.addProvider(PROVIDER);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION, PROVIDER);
		// Mode 1 is Cipher.ENCRYPT_MODE. getBytes uses the platform default charset, which
		// decrypt's new String also uses.
		cipher.init(1, getKey(keyValue));

		return Base64Helper.encode(cipher.doFinal(plainText.getBytes()));
	}

	public static String decrypt(String encrypted, String keyValue)
			throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION, PROVIDER);
		// Mode 2 is Cipher.DECRYPT_MODE. The provider is passed directly, so this works without
		// the addProvider call that encrypt makes.
		cipher.init(2, getKey(keyValue));
		byte[] data = cipher.doFinal(Base64.decode(encrypted));
		return new String(data);
	}

	public static void main(String[] args) throws UnsupportedEncodingException {
	}
}
