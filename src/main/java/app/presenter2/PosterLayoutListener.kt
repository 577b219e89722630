/*
 * Global layout listener for a type-zero card that reads its poster image height on each pass.
 */
package app.presenter2

import android.view.ViewTreeObserver

class PosterLayoutListener(
	private val owner: TypeZeroContentPresenter,
	private val viewHolder: TypeZeroContentPresenter.TypeZeroViewHolder
) : ViewTreeObserver.OnGlobalLayoutListener
{
	override fun onGlobalLayout() {
		viewHolder.binding.ivTypeOnePoster.height
	}
	
}
