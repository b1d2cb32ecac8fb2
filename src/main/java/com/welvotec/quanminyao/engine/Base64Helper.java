package com.welvotec.quanminyao.engine;

import org.bouncycastle.util.encoders.Base64;

/**
 * Base64 text of bytes, the form AesUtil.decrypt reads back.
 */
public class Base64Helper {

	public static String encode(byte[] bytes) {
		return Base64.toBase64String(bytes);
	}
}
