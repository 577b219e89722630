package app.launcher.netflix

import android.graphics.drawable.Drawable
import android.widget.EditText

/**
 * Shows a clear icon at the end of an edit text while it has the focus and holds text; the click
 * that clears the text (app.handlers.ObjectClickListener) and focus changes (FocusChangeHandler)
 * ask it to show or hide the icon again.
 */
class ClearableEditHelper(val editText: EditText?, private val clearIcon: Drawable?) {

    fun shouldShowClearIcon(): Boolean {
        val edit = editText ?: return false
        return edit.hasFocus() && !edit.text.isNullOrEmpty()
    }

    fun updateClearIcon(show: Boolean) {
        val edit = editText ?: return
        val drawables = edit.compoundDrawablesRelative
        edit.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], if (show) clearIcon else null, drawables[3])
    }

    fun refreshIconState() {
        updateClearIcon(shouldShowClearIcon())
    }
}
