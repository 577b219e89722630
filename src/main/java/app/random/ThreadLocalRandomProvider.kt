package app.random

import security.random.RandomProvider

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Each call returns the current thread's generator, so no instance is shared between threads.
 */
class ThreadLocalRandomProvider : RandomProvider() {

    override val random: Random
        get() = ThreadLocalRandom.current()
}
