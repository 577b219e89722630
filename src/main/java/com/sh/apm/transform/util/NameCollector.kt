/*
 * Accepts only names contained in a fixed set, built from a set, an iterable or varargs, and
 * collects the name itself.
 */
package com.sh.apm.transform.util

import com.sh.apm.transform.spi.Collector

class NameCollector(private val names: Set<String>) : Collector<String> {

    constructor(names: Iterable<String>) : this(names.toSet())

    constructor(vararg names: String) : this(names.toSet())

    override fun accept(name: String) = name in this.names

    override fun collect(name: String, data: () -> ByteArray) = name
}
