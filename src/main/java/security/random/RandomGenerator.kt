/*
 * Base random source whose nextRandomInt draws an int from whichever Random the subclass returns.
 */
package security.random

import java.util.Random

abstract class RandomGenerator : RandomHolder() {
    fun nextRandomInt() = this.getRandom().nextInt()
    abstract fun getRandom(): Random
}
