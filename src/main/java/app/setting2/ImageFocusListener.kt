package app.setting2

import android.view.View

/**
 * Focus listener of a setting row's check image: with type 0 the image shows its selected state
 * while it holds the focus.
 */
class ImageFocusListener(val type: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (type == 0) {
            v?.isSelected = hasFocus
        }
    }
}
