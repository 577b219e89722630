package app.navigation

import navigation.PopUpOptions

/**
 * Popup options builder that also pops the target destination itself.
 */
val POP_UP_TO_INCLUSIVE: PopUpOptions.() -> Unit = {
    this.inclusive = true
}
