/*
 * Shows a confirm/cancel dialog built from a Config. onCreate inflates the layout, fills in the
 * texts and wires both buttons to the listeners through weak references. A focused button grows
 * and gets brighter text. dismiss removes all of that wiring, and it touches lateinit button
 * fields, so it must only run after onCreate.
 */
package app.help

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.cybenia.tv.vod.R
import java.lang.ref.WeakReference

class CallbackDialog(context: Context, private val config: Config) :
    Dialog(context, R.style.TransparentDialogStyle),
    View.OnFocusChangeListener {

    companion object {
        const val DEFAULT_FLAG =  0
    }

    private lateinit var tvTitle: TextView
    private lateinit var tvMessage: TextView
    private lateinit var btnConfirm: Button
    private lateinit var btnCancel: Button

    /**
     * Clicks reach the listeners only through these references. Once dismiss clears them, a click
     * invokes nothing.
     */
    val confirmCallback = WeakReference(config.confirmListener)
    private val cancelCallback = WeakReference(config.cancelListener)

    /**
     * Calls super first, then detaches click and focus listeners and clears both references, so a
     * dismissed dialog calls no listener.
     */
    override fun dismiss() {
        super.dismiss()
        btnConfirm.setOnClickListener(null)
        btnCancel.setOnClickListener(null)
        btnConfirm.setOnFocusChangeListener(null)
        btnCancel.setOnFocusChangeListener(null)
        confirmCallback.clear()
        cancelCallback.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before setContentView, otherwise it
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The same flag controls both back-key cancel and tap-outside cancel.
        setCancelable(config.isCancelable)
        setCanceledOnTouchOutside(config.isCancelable)
        setContentView(R.layout.dialog_common_confirm)
        // The !! means a layout lacking any of these ids fails here rather than later.
        tvTitle = findViewById<TextView>(R.id.tv_title)!!
        tvMessage = findViewById<TextView>(R.id.tv_message)!!
        btnConfirm = findViewById<Button>(R.id.btn_confirm)!!
        btnCancel = findViewById<Button>(R.id.btn_cancel)!!
        // Dims whatever is behind the dialog by 0.8 and makes the window background transparent,
        // so only the layout's own drawing shows.
        window?.let {
            it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val lp = it.attributes
            lp.dimAmount = 0.8f
            it.attributes = lp
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }
        // A null title sets the view to GONE, so it takes no space.
        config.title?.let {
            tvTitle.text = it
            tvTitle.visibility = View.VISIBLE
        } ?: run {
            tvTitle.visibility = View.GONE
        }
        tvMessage.text = config.message
        btnConfirm.text = config.confirmText
        btnCancel.text = config.cancelText
        btnConfirm.onFocusChangeListener = this@CallbackDialog
        btnCancel.onFocusChangeListener = this@CallbackDialog
        // Clicks never dismiss the dialog themselves; a listener has to do that.
        btnConfirm.setOnClickListener {
            confirmCallback.get()?.invoke()
        }
        btnCancel.setOnClickListener {
            cancelCallback.get()?.invoke()
        }
    }

    /**
     * Focus gives full-alpha text and a 1.1 scale, and losing focus restores the lower-alpha color
     * and scale 1. Views other than buttons are ignored.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (v is Button) {
            if (hasFocus) {
                v.setTextColor(Color.parseColor("#FFE8E8FF"))
                v.scaleX = 1.1f
                v.scaleY = 1.1f
            } else {
                v.setTextColor(Color.parseColor("#B3E8E8FF"))
                v.scaleX = 1f
                v.scaleY = 1f
            }
        }
    }

    /**
     * With the defaults, the dialog is untitled and cancelable and has no listeners, so both
     * buttons do nothing when clicked.
     */
    data class Config(
            val title: String? = null,  // title 设为可空类型，默认为 null
            val message: String = "",
            val confirmText: String = "确定",
            val cancelText: String = "取消",
            val confirmListener: (() -> Unit)? = null,  // 可空，默认为 null
            val cancelListener: (() -> Unit)? = null,  // 可空，默认为 null
            val isCancelable: Boolean = true
    )

}
