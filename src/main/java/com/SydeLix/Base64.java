package com.SydeLix;

/**
 * Base64 text of images, in the standard alphabet. An empty string decodes to an empty array.
 */
public class Base64 {

	public static String encode(byte[] b) {
		return android.util.Base64.encodeToString(b, android.util.Base64.NO_WRAP);
	}

	public static byte[] decode(String s) {
		return android.util.Base64.decode(s, android.util.Base64.DEFAULT);
	}
}
