package auth;

import java.security.SecureRandom;

/**
 * Stand-in (the Samsung Account web sign-in SDK's helper under its shrunk name): random
 * letters and digits, for the OAuth state and the PKCE code verifier.
 */
public final class RandomStrings {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private RandomStrings() {
    }

    public static String randomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return builder.toString();
    }
}
