/*
 * Wraps any nullable payload in a value object whose equality, hash code and text form all follow
 * that payload alone.
 */
package com.samsung.android.game.gamehome.usecase.model

class RequestEvent(val value: Any?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestEvent) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        // A null payload hashes to 0, so two events holding null are equal and hash alike.
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "RequestEvent(data=$value)"
    }

    companion object {
        fun of(data: Any?): RequestEvent {
            return RequestEvent(data)
        }
    }
}
