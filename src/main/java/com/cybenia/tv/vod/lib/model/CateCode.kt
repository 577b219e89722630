/*
 * Wraps a single integer category code in an immutable data class.
 */
package com.cybenia.tv.vod.lib.model

data class CateCode(val catecode: Int)
