/*
 * Shared popUpTo option that also pops the target destination itself.
 */
package app.navigation

import androidx.navigation.PopUpToBuilder

val POP_UP_TO_INCLUSIVE: PopUpToBuilder.() -> Unit = {
    this.inclusive = true
}
