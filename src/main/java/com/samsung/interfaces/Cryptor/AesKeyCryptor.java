/*
 * RSA-encrypts a password with the pwd public key from RSAConfig and puts "!!0001" in front of the
 * result; any encryption failure is logged and gives null.
 */
package com.samsung.interfaces.Cryptor;

import com.samsung.utils.Logger;
import com.samsung.utils.RSAHelper;

public class AesKeyCryptor {

	/**
	 * 加密密码
	 *
	 * @param pwd 密码
	 * @return 加密后密码
	 */

	public static String encodePwd(String pwd ) {
		String publicKey = RSAConfig.instance().getPublicKey_pwd();
		String rsaPwd = null;
		try {
			rsaPwd = RSAHelper.encryptByPublicKey(pwd, publicKey);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.log("AesKeyCryptor", e.toString());
		}

		if (rsaPwd == null) {
			return null;
		}

		return "!!0001" + rsaPwd;
	}
	

}
