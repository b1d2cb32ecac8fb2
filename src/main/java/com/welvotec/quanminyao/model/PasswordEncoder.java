package com.welvotec.quanminyao.model;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码加密：the MD5 digest of the bytes as lowercase hex, the same for the same bytes every time,
 * so a saved encoded password can be compared with a new one.
 */
public class PasswordEncoder {

	public static String encode(byte[] bytes) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
