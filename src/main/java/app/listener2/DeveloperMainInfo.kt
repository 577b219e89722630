/*
 * Holds a developer-menu row's text, which also selects its click action.
 */
package app.listener2

data class DeveloperMainInfo(val id: String? = null)
