/*
 * Codes for ShDataSource's videoType and feeType fields, which default to VIDEO_TYPE_VRS and
 * FEE_TYPE.
 */
@file:JvmName("ShDataSourceKt")

package com.sh.ott.video.base.component

/**
 * 源生资源
 */
const val VIDEO_TYPE_VRS = 0
const val VIDEO_TYPE_PGC = 2

/**
 * 收费类型，非收费
 * 收费视频类型
 */
const val FEE_TYPE = 0

/**
 * 专辑
 */
const val FEE_TYPE_ALBUM = 1

/**
 * 单片视频
 */
const val FEE_TYPE_VIDEO = 2
