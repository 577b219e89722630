/*
 * Picks one shared RandomGenerator when the companion initializes: ThreadLocalRandomProvider when
 * the platform SDK version is unknown or at least 34, and FallbackRandomGenerator below that.
 * DefaultRandom forwards nextInt to that choice. It serializes through a proxy that resolves back
 * to the single defaultRandom instance.
 */
package security.random

import app.random.ThreadLocalRandomProvider
import platform.PlatformVersion
import java.io.Serializable

abstract class RandomHolder internal constructor() {
    companion object {
        /**
         * defaultRandom is built before random is assigned, which works because DefaultRandom
         * reads random only when nextInt is called.
         */
        val defaultRandom = DefaultRandom()
        val random: RandomGenerator

        init {
            val sdkVersion = PlatformVersion.Sdk.sdkVersion
            random = if (sdkVersion == null || sdkVersion >= 34) ThreadLocalRandomProvider() else FallbackRandomGenerator()
        }
    }
    class DefaultRandom : RandomHolder(), Serializable {
        fun nextInt() = random.nextRandomInt()
        /**
         * Java serialization writes SerializedRandom in place of this instance, and readResolve
         * maps it back to defaultRandom, so deserializing never yields a second DefaultRandom.
         */
        private fun writeReplace(): Any? = SerializedRandom
        object SerializedRandom : Serializable {
            private const val serialVersionUID: Long = 0L
            private fun readResolve(): Any = defaultRandom
        }
    }
}
