package app.account

/** The outcome of the last login screen: true once the user logged in there, false when it closed without. */
class AccountManager private constructor() {
    @Volatile
    var loginState: Boolean = false

    companion object {
        private val instance = AccountManager()

        fun getInstance(): AccountManager = instance
    }
}
