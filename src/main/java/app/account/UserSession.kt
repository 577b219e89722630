package app.account

import android.content.Context
import app.network.AppContextHolder
import com.cybenia.tv.vod.lib.db.greendao.User
import com.cybenia.tv.vod.lib.model.ServerMessage
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper
import com.cybenia.tv.vod.lib.utils.PrefUtil

/**
 * The logged-in user as the screens see it: reads and writes go to [LoginUserInformationHelper]
 * (the user's preferences file), plus the server messages last shown on login and user pages.
 */
object UserSession {
    private const val FILE = "login_user_information"

    @JvmField
    var loginMessage: ServerMessage.Data? = null

    @JvmField
    var userMessage: ServerMessage.Data? = null

    @JvmField
    var serverMessage: ServerMessage.Data? = null

    private fun context(): Context = AppContextHolder.appContext

    @JvmStatic
    fun getInstance(): UserSession = this

    @JvmStatic
    fun instance(): UserSession = this

    @JvmStatic
    fun getHelper(): LoginUserInformationHelper = LoginUserInformationHelper.getHelper(context())

    @JvmStatic
    fun isLogin(): Boolean = getHelper().isLogin

    @JvmStatic
    fun isLoggedIn(): Boolean = isLogin()

    @JvmStatic
    fun isVip(): Boolean = getHelper().isVip

    @JvmStatic
    fun getToken(): String = getHelper().loginToken

    @JvmStatic
    fun token(): String = getToken()

    @JvmStatic
    fun getAccessToken(): String = getToken()

    @JvmStatic
    fun getPassport(): String = getHelper().loginPassport

    @JvmStatic
    fun passport(): String = getPassport()

    @JvmStatic
    fun getPassportId(): String = getPassport()

    @JvmStatic
    fun getUserId(): String = getHelper().userId

    @JvmStatic
    fun getPuid(): String = getUserId()

    @JvmStatic
    fun getNickName(): String = getHelper().nickName

    @JvmStatic
    fun getNickname(): String = getNickName()

    @JvmStatic
    fun getUserName(): String = getNickName()

    @JvmStatic
    fun getAvatarUrl(): String = getHelper().loginPhoto

    @JvmStatic
    fun getAvatar(): String = getAvatarUrl()

    @JvmStatic
    fun getUserIcon(): String = getAvatarUrl()

    @JvmStatic
    fun getLoginPhoto(): String = getAvatarUrl()

    @JvmStatic
    fun getUserType(): String = getHelper().utype

    @JvmStatic
    fun getUType(): String = getUserType()

    @JvmStatic
    fun getUtype(): String = getUserType()

    @JvmStatic
    fun getVipTime(): String = getHelper().vipTime

    @JvmStatic
    fun getVipExpireTime(): String = getVipTime()

    @JvmStatic
    fun getExpireTime(): String = getVipTime()

    @JvmStatic
    fun getVipExpireIn(): String = getHelper().vipExpireIn

    @JvmStatic
    fun getTicketCount(): String = getHelper().userTicketNumber

    @JvmStatic
    fun getTicketNumber(): String = getTicketCount()

    @JvmStatic
    fun setTicketCount(count: String?) = getHelper().putUserTicketNumber(count)

    @JvmStatic
    fun setTicket(count: String?) = setTicketCount(count)

    @JvmStatic
    fun setTicketNumber(count: String?) = setTicketCount(count)

    @JvmStatic
    fun getScore(): Int = getHelper().totalScore

    @JvmStatic
    fun getTotalScore(): Int = getScore()

    @JvmStatic
    fun setUserTotalScore(score: Int) = getHelper().putTotalScore(score)

    @JvmStatic
    fun setUserLikeRank(rank: Long) = getHelper().putUserLikeRank(rank)

    /** The way the user logged in (QR, phone, password ...), as the login reply names it. */
    @JvmStatic
    fun setLoginType(type: String?) = PrefUtil.putString(context(), FILE, "loginType", type)

    @JvmStatic
    fun getLoginType(): String = PrefUtil.getString(context(), FILE, "loginType", "")

    @JvmStatic
    fun getLoginTypeName(): String = getLoginType()

    @JvmStatic
    fun getLoginMethod(): String = getLoginType()

    @JvmStatic
    fun getLoginChannel(): String = getLoginType()

    @JvmStatic
    fun getPassportType(): String = getLoginType()

    @JvmStatic
    fun setSignStatus(status: String?) = PrefUtil.putString(context(), FILE, "signStatus", status)

    /** Stores the user of a login reply: identity, grade and VIP times. */
    @JvmStatic
    fun saveUser(user: User) {
        val helper = getHelper()
        helper.putSohuUserInformation(user)
        user.vipStatus?.let { helper.putUserGrade(it) }
        user.vipTime?.let { helper.putVipTime(it) }
        user.vipExpireIn?.let { helper.putVipExpireIn(it) }
        user.utype?.let { helper.putUtype(it) }
    }

    @JvmStatic
    fun setLoginUser(user: User) = saveUser(user)

    @JvmStatic
    fun clearUserInfo() {
        getHelper().clearLoginStatus()
        setLoginType("")
        loginMessage = null
        userMessage = null
        serverMessage = null
    }

    @JvmStatic
    fun clearLoginInfo() = clearUserInfo()
}
