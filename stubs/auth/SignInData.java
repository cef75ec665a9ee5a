package auth;

/**
 * Stand-in (the Samsung Account web sign-in SDK under its shrunk name; sign-in is not rebuilt): the
 * values one sign-in gives, kept by SignInSession.
 */
public class SignInData {
    public String authCode;
    public String codeExpiresIn;
    public String codeVerifier;
    public String apiServerUrl;
    public String authServerUrl;
    public String accessToken;
    public String accessTokenExpiresIn;
    public String refreshToken;
    public String refreshTokenExpiresIn;
    public String userId;
    public String accountName;
    public String countryCode;
    public String birthDate;
    public String tokenType;
}
