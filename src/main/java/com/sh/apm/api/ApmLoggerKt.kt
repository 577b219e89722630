/*
 * Provides a package-level println(String) that forwards to ApmLogger, printing only while debug
 * is true.
 */
@file:JvmName("ApmLoggerKt")

package com.sh.apm.api

fun println(msg: String) {
    ApmLogger.loggerD(msg)
}
