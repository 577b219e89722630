package app.help

data class HelpCrashHeaderItem(val name: String? = null)
