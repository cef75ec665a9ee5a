/*
 * Pairs an access token with a refresh token as one immutable value.
 */
package stella.client

data class StellaWebViewTokens(val accessToken: String, val refreshToken: String)
