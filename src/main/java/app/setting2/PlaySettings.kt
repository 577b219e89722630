/*
 * Top-level accessors for play preferences kept in MMKV: clarity, auto clarity, skip, speed and
 * ratio type. Skip, speed and ratio pick dlna-prefixed keys when getIsOttValsaRo() is true, while
 * clarity switches on getIsDlna(), so the two flags can send reads and writes to different key
 * sets. Defaults are skip on, speed 1.0, ratio 0 and auto clarity off.
 */
package app.setting2

import android.annotation.SuppressLint
import app.account.UserSession
import app.compress.MmkvUtils
import app.video.response.AppLevel
import com.tordania.SohuDlnaManger
import com.tencent.mmkv.MMKV

/**
 * Session consulted for the default clarity; null gives high clarity.
 */
@SuppressLint("StaticFieldLeak")
@JvmField
var user: UserSession? = null

// Logged-in users default to super clarity unless the clarity was changed before.
fun getDefaultClarity(): Int =
    when {
        user == null -> AppLevel.APP_HIGH
        user?.isLogin() == true
                && !MmkvUtils.getBoolean("play_clarity_change", false) -> AppLevel.APP_SUPER
        else -> AppLevel.APP_HIGH
    }.value
val isSkipEnabled: Boolean
    get() = if (SohuDlnaManger.instance.getIsOttValsaRo()) {
        MmkvUtils.getBoolean("dlna_skip", true)
    } else {
        MmkvUtils.getBoolean("skip", true)
    }

val isAutoClarity: Boolean
    get() = MmkvUtils.getBoolean("play_auto_clarity", false)

val clarity: Int
    get() = if (SohuDlnaManger.instance.getIsDlna()) {
        // The default is worked out on every read, so it follows the current login state until a
        // clarity value is stored.
        MmkvUtils.getInt("dlna_play_clarity", getDefaultClarity())
    } else {
        MmkvUtils.getInt("play_clarity", getDefaultClarity())
    }

val playSpeed: Float
    get() = if (SohuDlnaManger.instance.getIsOttValsaRo()) {
        // A null default MMKV instance yields speed 1.0 here, and the setter then stores nothing.
        MMKV.defaultMMKV()?.getFloat("dlna_play_speed", 1.0f) ?: 1.0f
    } else {
        MMKV.defaultMMKV()?.getFloat("play_speed", 1.0f) ?: 1.0f
    }

val ratioType: Int
    get() = if (SohuDlnaManger.instance.getIsOttValsaRo()) {
        MmkvUtils.getInt("dlna_Ratio", 0)
    } else {
        MmkvUtils.getInt("Ratio_type", 0)
    }

fun setAutoClarity(flag: Boolean) {
    MmkvUtils.putBoolean("play_auto_clarity", flag)
}

fun setPlaySpeed(playSpeed: Float) {
    if (SohuDlnaManger.instance.getIsOttValsaRo()) {
        MMKV.defaultMMKV()?.putFloat("dlna_play_speed", playSpeed)
    } else {
        MMKV.defaultMMKV()?.putFloat("play_speed", playSpeed)
    }
}

fun setSkipEnabled(enabled: Boolean) {
    if (SohuDlnaManger.instance.getIsOttValsaRo()) {
        MmkvUtils.putBoolean("dlna_skip", enabled)
    } else {
        MmkvUtils.putBoolean("skip", enabled)
    }
}

fun setClarity(value: Int) {
    if (SohuDlnaManger.instance.getIsDlna()) {
        // MmkvUtils.putInt takes the value first and the key second, unlike putBoolean.
        MmkvUtils.putInt(value, "dlna_play_clarity")
    } else {
        MmkvUtils.putInt(value, "play_clarity")
    }
}

fun setRatioType(value: Int) {
    if (SohuDlnaManger.instance.getIsOttValsaRo()) {
        MmkvUtils.putInt(value, "dlna_Ratio")
    } else {
        MmkvUtils.putInt(value, "Ratio_type")
    }
}
