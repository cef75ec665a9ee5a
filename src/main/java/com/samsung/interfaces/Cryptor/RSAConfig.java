package com.samsung.interfaces.Cryptor;

/**
 * The payment SDK's RSA settings: the public key that passwords are encrypted with (the payment
 * server's key, which the requests are encrypted with too) and how often a request that got no
 * answer is sent again.
 */
public class RSAConfig {

    private static final RSAConfig instance = new RSAConfig();

    private static final String SERVER_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC/T3kyp0u9Cu7o"
            + "0LbvUPYIrTB7DPVJPemrTC/sINVGvKM6vo1Z2F3eSRcfS1Sl+pQKHIkI6h1rLTl9"
            + "8+Alomod8ouwThIrfUnkOGmbO8mm5KY3UspVHF4WyHD3kekfY7+6XirG4Iy8+MUc"
            + "HlIcIDo1jyhehlKqGNZNJBbk8HPK9QIDAQAB";

    public static RSAConfig instance() {
        return instance;
    }

    public String getPublicKey_pwd() {
        return SERVER_PUBLIC_KEY;
    }

    public int getRepeatTimes() {
        return 2;
    }
}
