/*
 * Focus-change listener shared by three kinds of views, chosen by type: 0 for type-zero content
 * cards, 1 for search suggestion items, and anything else for scale menu items. The primary
 * constructor takes type directly, while the secondary constructors fix it and place their
 * arguments into owner, target, extra1 and extra2. Each branch casts those four fields to the
 * types it expects, so a wrong combination throws ClassCastException. In type 0, focus gain may
 * schedule a delayed preview whose job is kept in presenter.countDownLatch, and focus loss cancels
 * that job and collapses the player.
 */
package app.presenter2

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.FacetProvider
import androidx.leanback.widget.Presenter
import app.account.ToastUtil
import app.compress.MmkvUtils
import app.debug.VodLogger as SohuLogger
import app.listener.ColorCompat
import app.styles.AppLog
import app.view2.hide
import app.view2.show
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.lib.model.ContentGroup
import kotlinx.coroutines.launch
import menu.ScaleMenuItem
import scalemenu.ScaleMenuHolder
import search.presenter.SearchItemPresenter

class CardFocusListener(
	private val owner: FacetProvider, private val target: Any?, private val extra1: Any?, private val extra2: Any?, private val type: Int
) : View.OnFocusChangeListener
{
	// Menu item form: type 2 routes to the else branch, menuItem becomes extra1 and tvName becomes
	// extra2.
	constructor(menuHolder: ScaleMenuHolder, layoutMenu: ConstraintLayout, tvName: TextView, menuItem: Any?) : this(
		menuHolder, layoutMenu, menuItem, tvName, 2
	)

	// Search item form: type 1, with highlight as extra1 and keyword as extra2 for rebinding the
	// title.
	constructor(holder: SearchItemPresenter.SearchItemViewHolder, presenter: SearchItemPresenter, highlight: String?, keyword: String) : this(
		holder, presenter, highlight, keyword, 1
	)
	
	override fun onFocusChange(v: View?, hasFocus: Boolean) {
		when (type)
		{
			0 ->
			{
				val presenter = owner as TypeZeroContentPresenter
				val holder = target as TypeZeroContentPresenter.TypeZeroViewHolder
				// extra2 must be the row's view holder, which is handed to the play callback.
				val rowHolder = extra2 as Presenter.ViewHolder
				// Every focus change, gain or loss, is forwarded to cacheScaler when the presenter
				// has one.
				val cache = presenter.cacheScaler
				if (cache != null) cache.setFocused(v, hasFocus)
				val helper = presenter.playerHelper
				val binding = holder.binding
				
				if (hasFocus)
				{
					// The focus frame hidden by an earlier preview shows again.
					binding.typeZeroFocus.post { binding.typeZeroFocus.visibility = View.VISIBLE }
					
					binding.tvTypeOneDesc.show()
					
					// extra1 must be the ContentsBean; this cast is only reached on focus gain.
					val bean = extra1 as ContentGroup.DataBean.ContentsBean
					val pianhua = bean.parameterPianhua
					// The preview path needs three checks: a non-empty parameterPianhua,
					// "huaping_type" not equal to 1 (the default 0 passes), and "dynamic_video"
					// true (the default false fails). For example, huaping_type 1 skips the
					// preview even when parameterPianhua is set.
					if (pianhua != null && pianhua.isNotEmpty())
					{
						val context = presenter.contextRef!!.get()
						if (MmkvUtils.getInt("huaping_type", 0) != 1)
						{
							val context1 = presenter.contextRef!!.get()
							if (MmkvUtils.getBoolean("dynamic_video", false))
							{
								presenter.playCallback?.onStartPlay(rowHolder, helper)
								
								// Start the preview clip after the focus delay; a focus loss
								// cancels the job during the wait.
								presenter.countDownLatch = presenter.lifecycleOwner?.launch {
									startDelayCoroutine(presenter, holder, bean)
								}
								// Returning here skips the log below, so the log marks every focus
								// gain where one of the three checks failed.
								return
							}
						}
					}
					SohuLogger.debug("${bean.name} no pianhua or huaping is 1")
				}
				else
				{
					binding.tvTypeOneDesc.hide()
					
					// Listeners are removed before cancel so the cancelled animator's callbacks do
					// not run for this card.
					presenter.baseAnimator?.removeAllListeners()
					presenter.baseAnimator?.cancel()
					presenter.baseAnimator = null
					
					// Stops the delayed preview job if the focus delay has not yet elapsed.
					presenter.countDownLatch?.cancel()
					
					// An open preview is collapsed: the focus frame is hidden, both views go back
					// to height 346, and the player is released.
					if (binding.rootPlayer.visibility == View.VISIBLE)
					{
						binding.typeZeroFocus.visibility = View.GONE
						binding.typeZeroFocus.layoutParams.height =
							346
						binding.rootPlayer.layoutParams.height =
							346
						binding.rootPlayer.visibility =
							View.GONE
						binding.rootPlayer.removeAllViews()
						helper?.releasePlayer()
					}
					// rootPlayer is emptied on every focus loss, even when it was not visible.
					binding.rootPlayer.removeAllViews()
				}
			}
			1 -> {
				val holder = owner as SearchItemPresenter.SearchItemViewHolder
				val presenter = target as SearchItemPresenter
				val highlight = extra1 as String?
				val keyword = extra2 as String
				val binding = holder.binding
				if (hasFocus)
				{
					// On gain, only the selected marker is hidden; on loss, only the root's
					// selected state is cleared.
					binding.searchAssociateItemSelected.hide()
				} else
				{
					binding.root.isSelected = false
				}
				// The title is rebound for both gain and loss, and this is skipped when
				// presenter.context is null.
				presenter.context?.let {
					SearchItemPresenter.bindTitle(
						it, binding.searchAssociateItemTitle, highlight, keyword, hasFocus
					)
				}
			}
			else -> {
				val menuHolder = owner as ScaleMenuHolder
				val layoutMenu = target as ConstraintLayout
				val tvName = extra2 as TextView
				AppLog.logVerbose("layoutMenu :$hasFocus ")
				val context = menuHolder.context
				if (hasFocus){
					// Focus gain restyles only when menuHolder.initSelected is true; otherwise the
					// views keep their current look.
					if(menuHolder.initSelected){
						layoutMenu.setBackground(ToastUtil.getDrawable(R.drawable.bg_gradual_change_start_e4705c_end_c53d3d_radius_32,context))
						tvName.setTextColor(ColorCompat.getColor(context,
							R.color.tv_color_e8e8ff))
					}
				}else
				{
					// On loss, the text colour follows hasSelect on the menu item, and the
					// background is then cleared.
					val focusBean = extra1 as ScaleMenuItem
					if (focusBean.hasSelect){
						tvName.setTextColor(ColorCompat.getColor(context,
							R.color.tv_color_ff6247))
					}
					else{
						tvName.setTextColor(ColorCompat.getColor(context,
							R.color.tv_color_e6e8e8ff))
					}
					layoutMenu.setBackground(null)
				}

			}
		}
	}
	
}
