/*
 * Groups a ConfigInfoBatchData payload with a response message and status code.
 */
package com.cybenia.tv.vod.lib.model

data class ConfigInfoBatch(val data: ConfigInfoBatchData, val message: String, val status: Int)
