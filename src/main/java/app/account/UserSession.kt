package app.account

import app.account2.LoginSession
import app.compress.MmkvUtils
import com.cybenia.tv.vod.lib.db.greendao.User
import com.cybenia.tv.vod.lib.model.ServerMessage
import com.tencent.mmkv.MMKV

/**
 * The logged-in user as the screens see it. It is kept in the MMKV store "login_user_information",
 * the store [LoginSession] reads (login flag, passport, token, VIP) and into which
 * [MmkvUtils.migrateIfNeeded] moves the old preferences file of the same name, under the same keys;
 * plus the server messages last shown on login and user pages.
 */
object UserSession {
    private const val FILE = "login_user_information"

    @JvmField
    var loginMessage: ServerMessage.Data? = null

    @JvmField
    var userMessage: ServerMessage.Data? = null

    @JvmField
    var serverMessage: ServerMessage.Data? = null

    private fun store(): MMKV? = MmkvUtils.getMmkv(FILE)

    private fun string(key: String, def: String = ""): String = store()?.getString(key, def) ?: def

    private fun putString(key: String, value: String?) {
        store()?.putString(key, value)
    }

    @JvmStatic
    fun getInstance(): UserSession = this

    @JvmStatic
    fun instance(): UserSession = this

    @JvmStatic
    fun getHelper(): UserSession = this

    @JvmStatic
    fun isLogin(): Boolean = LoginSession.isLogin

    @JvmStatic
    fun isLoggedIn(): Boolean = isLogin()

    @JvmStatic
    fun isVip(): Boolean = LoginSession.isVip()

    @JvmStatic
    fun getToken(): String = LoginSession.getToken() ?: ""

    @JvmStatic
    fun token(): String = getToken()

    @JvmStatic
    fun getAccessToken(): String = getToken()

    @JvmStatic
    fun getPassport(): String = LoginSession.getPassport() ?: ""

    @JvmStatic
    fun passport(): String = getPassport()

    @JvmStatic
    fun getPassportId(): String = getPassport()

    @JvmStatic
    fun getUserId(): String = string("userId")

    @JvmStatic
    fun getPuid(): String = getUserId()

    @JvmStatic
    fun getNickName(): String = string("nickName")

    @JvmStatic
    fun getNickname(): String = getNickName()

    @JvmStatic
    fun getUserName(): String = getNickName()

    @JvmStatic
    fun getAvatarUrl(): String = string("loginPhoto")

    @JvmStatic
    fun getAvatar(): String = getAvatarUrl()

    @JvmStatic
    fun getUserIcon(): String = getAvatarUrl()

    @JvmStatic
    fun getLoginPhoto(): String = getAvatarUrl()

    @JvmStatic
    fun getUserType(): String = string("utype")

    @JvmStatic
    fun getUType(): String = getUserType()

    @JvmStatic
    fun getUtype(): String = getUserType()

    @JvmStatic
    fun getVipTime(): String = string("vipTime", "0")

    @JvmStatic
    fun getVipExpireTime(): String = getVipTime()

    @JvmStatic
    fun getExpireTime(): String = getVipTime()

    @JvmStatic
    fun getVipExpireIn(): String = string("vipExpireIn", "0")

    @JvmStatic
    fun getTicketCount(): String = string("ticketNumber", "0张")

    @JvmStatic
    fun getTicketNumber(): String = getTicketCount()

    @JvmStatic
    fun setTicketCount(count: String?) = putString("ticketNumber", count)

    @JvmStatic
    fun setTicket(count: String?) = setTicketCount(count)

    @JvmStatic
    fun setTicketNumber(count: String?) = setTicketCount(count)

    @JvmStatic
    fun getScore(): Int = (store()?.getLong("userTotalScore", 0L) ?: 0L).toInt()

    @JvmStatic
    fun getTotalScore(): Int = getScore()

    @JvmStatic
    fun setUserTotalScore(score: Int) {
        store()?.putLong("userTotalScore", score.toLong())
    }

    @JvmStatic
    fun setUserLikeRank(rank: Long) {
        store()?.putLong("userLikeRank", rank)
    }

    /** The way the user logged in (QR, phone, password ...), as the login reply names it. */
    @JvmStatic
    fun setLoginType(type: String?) = putString("loginType", type)

    @JvmStatic
    fun getLoginType(): String = string("loginType")

    @JvmStatic
    fun getLoginTypeName(): String = getLoginType()

    @JvmStatic
    fun getLoginMethod(): String = getLoginType()

    @JvmStatic
    fun getLoginChannel(): String = getLoginType()

    @JvmStatic
    fun getPassportType(): String = getLoginType()

    @JvmStatic
    fun setSignStatus(status: String?) = putString("signStatus", status)

    /**
     * Stores the user of a login reply: identity, grade and VIP times; the user counts as logged in.
     * A user info reply carries no session token (the login stored it before asking): the stored one stays.
     */
    @JvmStatic
    fun saveUser(user: User) {
        store()?.putBoolean("userIsLogin", true)
        putString("userId", "${user.userId}")
        putString("nickName", user.nickName)
        putString("loginPhoto", user.smallImage)
        user.authToken?.let { putString("loginToken", it) }
        putString("loginPassport", user.passport)
        user.vipStatus?.let { store()?.putInt("userGrade", it) }
        user.vipTime?.let { putString("vipTime", it) }
        user.vipExpireIn?.let { putString("vipExpireIn", it) }
        user.utype?.let { putString("utype", it) }
    }

    @JvmStatic
    fun setLoginUser(user: User) = saveUser(user)

    @JvmStatic
    fun clearUserInfo() {
        LoginSession.clearLoginInfo()
        putString("utype", "")
        setLoginType("")
        loginMessage = null
        userMessage = null
        serverMessage = null
    }

    @JvmStatic
    fun clearLoginInfo() = clearUserInfo()
}
