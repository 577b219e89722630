/*
 * Suppressing these checks lets the file reach Material library members that are not normally
 * visible, for the handlers chosen by the action code below.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.handlers

import android.os.Build
import android.view.View
import app.account3.ActivityNavigator
import app.help.CallbackDialog
import com.selrotec.BizActionDetailVideoActivity
import com.google.android.material.datepicker.q_2
import com.google.android.material.textfield.ClearTextEndIconDelegate
import com.cybenia.tv.vod.activity.PayInfoActivity
import viewutil.ViewUtil

// Shared click listener: [action] selects the handler that runs for [target].
class ObjectClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0  -> { val activity = target as BizActionDetailVideoActivity; if (Build.VERSION.SDK_INT >= 21) {
                ViewUtil.prepareInputView(activity.getBinding().detailDatatype)
            }; activity.showInput(v) }
            // D alternates between 0 and 1 on each click, and any starting value other than 1
            // becomes 1.
            1  -> { val picker = target as q_2; picker.M.setEnabled(picker.B().j()); picker.K.toggle(); picker.D = if (picker.D == 1) 0 else 1; picker.G(picker.K); picker.F() }
            // Without an attached edit text, the click does nothing, not even an icon refresh.
            2  -> { val helper = target as ClearTextEndIconDelegate; val editText = helper.editText; if (editText != null) {
                editText.text?.clear()
                helper.refreshIconState()
            } }
            3  -> { val activity = target as PayInfoActivity; ActivityNavigator.openUserRelatedSafe(7, activity) }
            else -> { val dialog = target as CallbackDialog; dialog.cancelCallback.get()?.invoke(); dialog.dismiss() }
        }
    }
}
