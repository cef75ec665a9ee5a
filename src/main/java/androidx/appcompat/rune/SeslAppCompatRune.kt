package androidx.appcompat.rune

/**
 * Holder of the rune (device feature switch) annotations of the appcompat part of the sesl
 * library, which no served androidx artifact has.
 */
object SeslAppCompatRune {

    /**
     * Marks a Boolean as an appcompat rune switch.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class RuneAppCompatType
}
