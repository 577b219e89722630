package com.cybenia.tv.vod.view.scalemenu

import app.account.UserSession
import app.setting2.isAutoClarity
import kotlin.jvm.internal.Ref

/**
 * The value parameters of the scale menu's click reports. Skip and picture-size choices are
 * numbered as in the play settings: skip 1, no skip 2; default size 1, full screen 2, stretch 3.
 */
object SkipIntroParams : (HashMap<String, Any>) -> Unit {
    override fun invoke(map: HashMap<String, Any>) {
        map["type"] = "1"
    }
}

object NoSkipIntroParams : (HashMap<String, Any>) -> Unit {
    override fun invoke(map: HashMap<String, Any>) {
        map["type"] = "2"
    }
}

object DefaultScaleParams : (HashMap<String, Any>) -> Unit {
    override fun invoke(map: HashMap<String, Any>) {
        map["type"] = "1"
    }
}

object FullScreenParams : (HashMap<String, Any>) -> Unit {
    override fun invoke(map: HashMap<String, Any>) {
        map["type"] = "2"
    }
}

object StretchParams : (HashMap<String, Any>) -> Unit {
    override fun invoke(map: HashMap<String, Any>) {
        map["type"] = "3"
    }
}

/** The chosen speed's index, 1 to 5 from slowest to fastest. */
class SpeedValueParams(private val speed: Int) : (HashMap<String, Any>) -> Unit {
    override fun invoke(map: HashMap<String, Any>) {
        map["options"] = speed
    }
}

/** The chosen clarity's index, left out under auto clarity, with the user's login and VIP state. */
class ClarityValueParams(private val menuView: ScaleScreenViewMenuNewView, private val clarity: Ref.IntRef) :
    (HashMap<String, Any>) -> Unit {
    override fun invoke(map: HashMap<String, Any>) {
        if (!isAutoClarity) {
            map["options"] = clarity.element
        }
        map["is_login"] = if (UserSession.isLogin()) 1 else 0
        map["is_vip"] = if (UserSession.isVip()) 1 else 0
        map["is_automatic"] = if (!isAutoClarity) 1 else 0
    }
}
