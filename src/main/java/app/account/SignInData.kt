/*
 * Pairs a guid string with an access token string as one immutable value with data-class equality.
 */
package app.account

data class SignInData(
    val guid: String,
    val accessToken: String
)
