/*
 * Keeps the app's login state in the key-value store named login_user_information. The companion
 * reads and resets that store directly through MmkvUtils, while SessionFactory hands out one
 * lazily created LoginSession. isLogin and isVip fall back to false when the store or key is
 * missing.
 */
package app.account2

import app.compress.MmkvUtils

class LoginSession {
    class SessionFactory {
        /**
         * Checks instance before and after locking on the factory, so only the first caller under
         * contention constructs it; later calls skip the lock entirely.
         */
        fun getInstance(): LoginSession {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = LoginSession()
                    }
                }
            }
            return instance!!
        }
    }

    companion object {
        @JvmField
        var instance: LoginSession? = null
        @JvmField
        val factory = SessionFactory()
        @JvmStatic
        val isLogin: Boolean
            get() {
                val mmkvTag = "login_user_information"
                // getMmkv is called twice: first to test for null, then to read userIsLogin with
                // false as the default.
                return if (MmkvUtils.getMmkv(mmkvTag) != null) MmkvUtils.getMmkv(mmkvTag)!!.getBoolean("userIsLogin", false) else false
            }

        @JvmStatic
        fun getInstance(): LoginSession {
            return factory.getInstance()
        }
        @JvmStatic
        fun clearLoginInfo() {
            MmkvUtils.getMmkv("login_user_information")?.putBoolean("userIsLogin", false)
            MmkvUtils.putStringIn("login_user_information", "userId", "")
            MmkvUtils.putStringIn("login_user_information", "nickName", "")
            MmkvUtils.putStringIn("login_user_information", "uType", "")
            MmkvUtils.putStringIn("login_user_information", "mobileNumber", "")
            MmkvUtils.putStringIn("login_user_information", "loginPhoto", "")
            MmkvUtils.putStringIn("login_user_information", "loginToken", "")
            MmkvUtils.putStringIn("login_user_information", "loginPassport", "")
            MmkvUtils.getMmkv("login_user_information")?.putInt("userGrade", 0)
            MmkvUtils.putStringIn("login_user_information", "vipTime", "0")
            MmkvUtils.putStringIn("login_user_information", "vipExpireIn", "0")
            MmkvUtils.getMmkv("login_user_information")?.putLong("userLikeRank", 0L)
            MmkvUtils.getMmkv("login_user_information")?.putLong("userTotalScore", 0L)

            // ticketNumber is reset to the display text "0张" rather than to an empty string.
            val cacheTicketNumber = "0张"
            MmkvUtils.putStringIn("login_user_information", "ticketNumber", if (cacheTicketNumber == "") "0张" else cacheTicketNumber)
        }

        /**
         * 获取用户凭证
         */
        @JvmStatic
        fun getPassport(): String? {
            // Returns "" when no passport has been stored; getToken below behaves the same for
            // loginToken.
            return MmkvUtils.getStringFromStore("login_user_information", "loginPassport", "")
        }

        @JvmStatic
        fun getToken(): String? {
            return MmkvUtils.getStringFromStore("login_user_information", "loginToken", "")
        }

        /**
         * True only for userGrade 6 or 1 while vipTime, read as epoch milliseconds, has not
         * passed. For example, grade 1 with vipTime "0" gives false, because the current time is
         * above 0. A non-numeric vipTime throws NumberFormatException.
         */
        @JvmStatic
        fun isVip(): Boolean {
            val userGrade = MmkvUtils.getMmkv("login_user_information")?.getInt("userGrade", 0) ?: 0
            return (userGrade == 6 || userGrade == 1) &&
                    System.currentTimeMillis() <= java.lang.Long.valueOf(
                MmkvUtils.getStringFromStore("login_user_information", "vipTime", "0")).toLong()
        }
    }
}
