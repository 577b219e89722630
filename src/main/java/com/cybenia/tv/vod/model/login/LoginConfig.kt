/*
 * Holds the login tab configurations, empty when none are given.
 */
package com.cybenia.tv.vod.model.login

data class LoginConfig(
    val tabs: List<LoginTabConfig> = emptyList()
)
