/*
 * Presenter for clarity rows. bindItem fills an optional title with a question icon, the content
 * text and a tip image, then picks the focused background from the VIP flag. It attaches a
 * ClarityFocusListener that reuses updateTextColor and updateTipImage when focus changes. Binding
 * and focus therefore share one styling path: bindItem applies the unfocused look, and the
 * listener reapplies the same methods with the real focus state.
 */
package scalemenu

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.account.ToastUtil
import app.help.FocusStyleListener
import app.leanback.presenter.SimpleBindingPresenter
import app.leanback.holder.LeanBackViewHolder
import app.view2.hide
import app.view2.setVisibleIf
import app.view2.show
import com.cybenia.tv.vod.R
import menu.ScaleContentClarityMenuItem

class ClarityMenuAdapter(val context: Context) : SimpleBindingPresenter(R.layout.item_sacle_menu_speed_clarity) {
    /**
     * Shared across all rows and overwritten on each bind; ClarityFocusListener copies it at
     * construction, so it must be set before the listener is created.
     */
    var backgroundRes: Int? = null
    /**
     * Extra space added around the focused tip image, read once per adapter.
     */
    val padding = context.resources.getDimension(R.dimen.x8).toInt()

    override fun bindItem(viewHolder: LeanBackViewHolder, item: Any?, payloads: List<Any?>?) {
        item as ScaleContentClarityMenuItem
        val title = viewHolder.getView<TextView>(R.id.tv_scale_menu_clarity_title)
        val tipImage = viewHolder.getView<ImageView>(R.id.iv_scale_menu_clarity)
        val content = viewHolder.getView<TextView>(R.id.tv_scale_menu_clarity)
        val layout = viewHolder.getView<ConstraintLayout>(R.id.cl_scale_menu_clarity)
        val tipImgWidth = context.resources.getDimension(R.dimen.x37).toInt()
        val questionDrawable = ToastUtil.getDrawable(R.mipmap.ic_question, context)
        // setCompoundDrawables uses the drawables' existing bounds, so both icons are sized to a
        // tipImgWidth square first.
        questionDrawable?.setBounds(0, 0, tipImgWidth, tipImgWidth)
        val selectedQuestionImg = ToastUtil.getDrawable(R.mipmap.ic_question_selected, context)
        selectedQuestionImg?.setBounds(0, 0, tipImgWidth, tipImgWidth)
        title.setVisibleIf(item.hasTitle)
        // A title is made focusable only when it has text; when titleContent is null, isFocusable
        // keeps whatever value the view already had.
        if (item.titleContent != null) {
            title.text = item.titleContent
            title.isFocusable = true
            title.setCompoundDrawables(questionDrawable, null, null, null)
        }
        // The branch tests the view's current focusable state rather than the item.
        if (title.isFocusable) {
            title.onFocusChangeListener = FocusStyleListener(title, this, selectedQuestionImg, questionDrawable)
        } else {
            title.onFocusChangeListener = null
        }
        content.text = item.content
        // Applies the unfocused styling at bind time, the same state the focus listener restores
        // on blur.
        updateTextColor(content, item, false)
        updateTipImage(tipImage, item, false)
        // Chosen per item, immediately before the listener is built at the end of this method.
        backgroundRes = if (item.isVip) {
            R.drawable.bg_video_detail_header_floating_members_gradual_change
        } else {
            R.drawable.bg_select_focus_e4705c_radius_11
        }
        layout.onFocusChangeListener = ClarityFocusListener(this, content, item, tipImage, layout)
    }

    /**
     * Chooses among four badge states: VIP takes priority over must-login, and focus enlarges the
     * badge. For example, a focused VIP row gets x82+x8 by y40+x8, with x8 padding on top and
     * right. The unfocused VIP size is x75 by y37 with no padding. A row that is neither VIP nor
     * must-login has its badge hidden.
     */
    fun updateTipImage(imageView: ImageView, item: ScaleContentClarityMenuItem, hasFocus: Boolean) {
        // Hides the image and returns before touching the layout params when tips are off.
        if (!item.isShowImgTips) {//不显示，直接返回
            imageView.hide()
            return
        }
        val imgParams = imageView.layoutParams
        if (item.isVip && hasFocus) {
            imgParams.width = context.resources.getDimension(R.dimen.x82).toInt() + padding
            imgParams.height = context.resources.getDimension(R.dimen.y40).toInt() + padding
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_members_tips))
            imageView.setPadding(0, padding, padding, 0)
            imageView.show()
        } else if (item.isVip && !hasFocus) {
            imgParams.width = context.resources.getDimension(R.dimen.x75).toInt()
            imgParams.height = context.resources.getDimension(R.dimen.y37).toInt()
            imageView.setPadding(0, 0, 0, 0)
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_members_tips))
            imageView.show()
        } else if (item.isMustLogin && hasFocus) {
            imgParams.width = context.resources.getDimension(R.dimen.x82).toInt() + padding
            imgParams.height = context.resources.getDimension(R.dimen.y40).toInt() + padding
            imageView.setPadding(0, padding, padding, 0)
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_login_tips))
            imageView.show()
        } else if (item.isMustLogin && !hasFocus) {
            imgParams.width = context.resources.getDimension(R.dimen.x75).toInt()
            imgParams.height = context.resources.getDimension(R.dimen.y37).toInt()
            imageView.setPadding(0, 0, 0, 0)
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_login_tips))
            imageView.show()
        } else {
            imageView.hide()
        }
        // Reassigning layoutParams makes the view request a new layout so that the size change
        // takes effect; the early return above skips this.
        imageView.layoutParams = imgParams
    }

    /**
     * When the row is the current selection, it shows 692910 if it is a focused VIP row, e8e8ff if
     * it is focused and not VIP, and ff6247 when unfocused. When it is not the current selection,
     * a VIP row shows 692910 focused and f7c2a2 unfocused, and every other row shows e8e8ff.
     */
    fun updateTextColor(content: TextView, item: ScaleContentClarityMenuItem, hasFocus: Boolean) {
        if (item.hasCurrentSelected) {
            if (hasFocus) {
                if (item.isVip) {
                    content.setTextColor(ToastUtil.getColor(R.color.tv_color_692910, context))
                } else {
                    content.setTextColor(ToastUtil.getColor(R.color.tv_color_e8e8ff, context))
                }
            } else {
                content.setTextColor(ContextCompat.getColor(context, R.color.tv_color_ff6247))
            }
        } else {
            if (item.isVip && hasFocus) {
                content.setTextColor(ToastUtil.getColor(R.color.tv_color_692910, context))
            } else if (item.isVip && !hasFocus) {
                content.setTextColor(ToastUtil.getColor(R.color.tv_color_f7c2a2, context))
            } else {
                content.setTextColor(ToastUtil.getColor(R.color.tv_color_e8e8ff, context))
            }
        }
    }
}
