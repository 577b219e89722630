/*
 * Changes a card's look when its focus changes, using one of two layouts picked by the type given
 * at construction. Type 0 reports focus to a TypePresenter's set and swaps the card's name labels
 * for an episode and play overlay with a wave animation. Every other type swaps a
 * ConstraintLayout's background drawable and scales the focused view.
 */
package app.presenter2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.FacetProvider
import app.account.ToastUtil
import app.view2.animateScale
import com.cybenia.tv.vod.R
import scalemenu.AnthologyMenuAdapter

/**
 * The type fixes what data and owner must be. Type 0 needs a TypePresenter and a
 * TypePresenterViewHolder. Any other value needs a ConstraintLayout and an AnthologyMenuAdapter.
 * Otherwise the casts in onFocusChange throw ClassCastException.
 */
class FocusHighlightListener(private val data: Any, private val owner: FacetProvider,
                             private val type : Int)
    : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when(type){
            0 -> {
                val presenter = data as TypePresenter
                val viewHolder = owner as TypePresenter.TypePresenterViewHolder
                // Focus is passed to the presenter set before any visibility change, both on
                // gaining and on losing focus.
                presenter.presenterSet.setFocused(view, hasFocus)
                if (hasFocus){
                    // The overlay is shown only when there is no error logo or it is not visible,
                    // so a card showing its error logo keeps its name labels when focused.
                    if (viewHolder.errorLogo == null || (viewHolder.errorLogo?.visibility != View.VISIBLE)) {
                        viewHolder.apply {
                            focusRoot.visibility = View.VISIBLE
                            focusEpisode.visibility = View.VISIBLE
                            episodeBg.visibility = View.VISIBLE
                            // nameBg becomes INVISIBLE and keeps its layout space, while nameView
                            // becomes GONE and gives its space up.
                            nameBg.visibility = View.INVISIBLE
                            nameView.visibility = View.GONE
                            focusPlay.apply {
                                visibility = View.VISIBLE
                                scheduleWaves()
                            }
                        }
                    }
                }else{
                    // Losing focus always restores the unfocused labels, even when gaining focus
                    // skipped the overlay, and clearWaves stops the waves started by
                    // scheduleWaves.
                    viewHolder.apply {
                        focusRoot.visibility = View.GONE
                        focusEpisode.visibility = View.GONE
                        episodeBg.visibility = View.GONE
                        nameBg.visibility = View.VISIBLE
                        nameView.visibility = View.VISIBLE
                        focusPlay.apply {
                            visibility = View.GONE
                            clearWaves()
                        }
                    }
                }
            }
            else -> {
                val constraintLayout = data as ConstraintLayout
                val holder = owner as AnthologyMenuAdapter
                val context = holder.context
                if (hasFocus){
                    constraintLayout.background = ToastUtil.getDrawable(R.drawable.bg_select_focus_e4705c_radius_11, context)
                    // The focused view grows to 1.1 times its size, and losing focus returns it to
                    // 1.0.
                    view!!.animateScale(1.1f)
                }else{
                    constraintLayout.background = ToastUtil.getDrawable(R.drawable.bg_radius_10_color_2effffff, context)
                    view!!.animateScale(1.00f)
                }
            }
        }
    }
}
