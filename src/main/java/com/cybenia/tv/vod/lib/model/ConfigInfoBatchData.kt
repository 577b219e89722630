/*
 * Groups several configuration sections into one value; some are typed models, and three stay raw
 * Gson JsonObject trees that callers read by key.
 */
package com.cybenia.tv.vod.lib.model

import com.google.gson.JsonObject
import com.cybenia.tv.vod.lib.model.launcher.TeenModePopDialogBean

/**
 * Every parameter is nullable and defaults to null, so a section that is not supplied stays null
 * and callers must check it before use.
 */
data class ConfigInfoBatchData(val pay_info: PayInfo? = null,
                               val privacy_agreement: PrivacyInfo? = null,
                               val boot_tips: DataBean? = null,
                               val ad_copy: AdvertisingCopyModel.CopyBean? = null,
                               val launcher_config: Data? = null,
                               val url_change: JsonObject? = null,
                               val nc_domain_name_config_https: JsonObject? = null,
                               //定位配置
                               val initApp: LocationConfigInfo.DataBean? = null,
                               val player_config: JsonObject? = null,
                               val teen_mode_popup: TeenModePopDialogBean.Data? = null)
