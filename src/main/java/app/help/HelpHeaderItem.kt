package app.help

data class HelpHeaderItem(val tabName: String? = null)
