/*
 * Produces lowercase hex MD5 digests of strings and compares a candidate against a stored digest.
 * md5 does the work. The salted and verify methods only append the salt after the input and call
 * it. toBytes chooses between the platform default and a named charset.
 */
package com.fentenix.apppaysystem;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class Md5Util 
{
	
	public static String md5(String original, String charset) 
	{
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			// If the MD5 algorithm is unavailable, the caller gets an empty string instead of an
			// exception.
			return "";
		}
		byte[] bytes = toBytes(original, charset);
		byte[] md5Bytes = md5.digest(bytes);
		StringBuffer hexValue = new StringBuffer();
		for (int i = 0; i < md5Bytes.length; i++) {
			// Masks to 0..255 and pads one-digit values, so each byte gives exactly two hex
			// characters: byte -1 becomes 255, "ff"; byte 10 becomes "0a". The 16 digest bytes
			// thus give 32 characters.
			int val = ((int) md5Bytes[i]) & 0xff;
			if (val < 16) {
				hexValue.append("0");
			}
			hexValue.append(Integer.toHexString(val));
		}
		return hexValue.toString();
	}

	/**
	 * 对字符串md5加密(加盐)
	 * 
	 * @param str
	 * @param salt
	 * @return
	 */
	public static String md5WithSalt(String str, String salt, String charset)
	{
		return md5(str + salt, charset);
	}

	/**
	 * 验证字符串是否匹配
	 * 
	 * @param unknown
	 *            待验证的字符串
	 * @param okHex
	 *            匹配标准
	 * @param salt
	 *            盐值
	 * @return 是否匹配
	 */
	public static boolean verifyMd5(String unknown, String okHex, String salt, String charset)
	{
		// The salt goes after the input, matching md5WithSalt; equals is case-sensitive, so okHex
		// must be lowercase hex.
		String knownHex = md5(unknown + salt, charset);
		if (knownHex.equals(okHex)) {
			return true;
		}
		return false;
	}

	private static byte[] toBytes(String str, String charset) {
		// A null or empty charset uses the platform default encoding; an unknown charset name
		// becomes an unchecked RuntimeException.
		if ((charset == null) || "".equals(charset))
			return str.getBytes();
		try
		{
			return str.getBytes(charset);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("MD5签名过程中出现错误,指定的编码集不对,您目前指定的编码集是:" + charset);
		}
	}

}
