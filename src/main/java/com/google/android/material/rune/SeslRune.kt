package com.google.android.material.rune

/**
 * Holder of the rune (device feature switch) annotations of the material part of the sesl
 * library, which the served material artifact lacks.
 */
object SeslRune {

    /**
     * Marks a Boolean as a material rune switch.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class RuneType
}
