package viewutil

import android.widget.EditText

/** Input fields of the developer screens. */
object ViewUtil {
    /** Lets the field raise the soft keyboard when it takes focus (API 21 and above). */
    @JvmStatic
    fun prepareInputView(view: EditText) {
        view.showSoftInputOnFocus = true
    }
}
