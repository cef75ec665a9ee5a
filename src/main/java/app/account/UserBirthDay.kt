/*
 * Carries a date as separate day, month and year numbers alongside a single string form.
 */
package app.account

data class UserBirthDay(
    val dd: Int,
    val mm: Int,
    val yyyy: Int,
    val yyyyMMdd: String
)
