/*
 * Supplies a Random per thread, created on that thread's first request and then reused.
 */
package app.random

import java.util.Random

class DefaultRandomProvider : RandomProvider() {

    private val randomHolder = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override fun provideRandom(): Random {
        return randomHolder.get()
    }

}
