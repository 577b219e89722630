/*
 * Accepts names that the whole regex matches, given as a Regex, a pattern string or a Pattern, and
 * collects the name itself.
 */
package com.sh.apm.transform.util

import com.sh.apm.transform.spi.Collector
import java.util.regex.Pattern

class RegexCollector(private val regex: Regex) : Collector<String> {

    constructor(regex: String) : this(Regex(regex))

    constructor(pattern: Pattern) : this(pattern.toRegex())

    override fun accept(name: String) = regex.matches(name)

    override fun collect(name: String, data: () -> ByteArray) = name
}
