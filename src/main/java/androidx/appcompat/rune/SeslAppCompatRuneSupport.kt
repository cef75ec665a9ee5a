/*
 * Source-only annotation carrying a boolean typed by RuneAppCompatType, false by default.
 */
package androidx.appcompat.rune

@Retention(AnnotationRetention.SOURCE)
annotation class SeslAppCompatRuneSupport(
    @SeslAppCompatRune.RuneAppCompatType
    val value: Boolean = false
)
