/*
 * Supplies RandomGenerator with the calling thread's ThreadLocalRandom, giving each thread its own
 * generator.
 */
package app.random

import security.random.RandomGenerator

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : RandomGenerator() {

    override fun getRandom(): Random = ThreadLocalRandom.current()
}
