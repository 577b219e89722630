/*
 * Wraps the receiver in h1_2 unless its descriptor.c() returns true.
 */
package flow

import ad.h1_2
import wc.b_2

fun <T> b_2<T>.wrapIfNeeded(): b_2<T>  {
    return if (!descriptor.c()) {
        h1_2(this)
    } else {
        this
    }
}
