package auth;

import okhttp3.OkHttpClient;

/**
 * Stand-in (the Samsung Account web sign-in SDK's token client under its shrunk name): the one
 * HTTP client the authorization code is exchanged through.
 */
public final class TokenClient {
    public static TokenClient instance;
    public OkHttpClient httpClient;
}
