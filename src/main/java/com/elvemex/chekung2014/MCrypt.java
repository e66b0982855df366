package com.elvemex.chekung2014;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the player's fields for the server: AES in CBC mode with PKCS5 padding, with the key
 * and IV that the server holds too.
 */
public class MCrypt {

	static final String KEY = "chekung2014key16";
	static final String IV = "chekung2014iv-16";
	static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

	public byte[] encrypt(String text) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
				new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
		return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Lowercase hex, two digits a byte.
	 */
	public static String bytesToHex(byte[] data) {
		StringBuilder hex = new StringBuilder();
		for (byte b : data) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
