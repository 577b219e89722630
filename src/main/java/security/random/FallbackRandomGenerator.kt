package security.random

import java.util.Random

/** One java.util.Random per thread, for platforms older than the thread-local provider. */
class FallbackRandomGenerator : RandomGenerator() {
    private val perThread = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override fun getRandom(): Random = perThread.get()!!
}
