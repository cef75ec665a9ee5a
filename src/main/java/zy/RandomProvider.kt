/*
 * Supplies the base class with the calling thread's ThreadLocalRandom instance.
 */
package zy

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class RandomProvider : app.random.BaseRandom() {
    override fun getRandom(): Random = ThreadLocalRandom.current()
}
