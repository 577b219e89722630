/*
 * Global layout listener bound to a type-zero view holder; each layout pass runs no code.
 */
package app.presenter2

import android.view.ViewTreeObserver

class ViewHolderLayoutListener(
	private val viewHolder: TypeZeroContentPresenter.TypeZeroViewHolder
) : ViewTreeObserver.OnGlobalLayoutListener
{
	override fun onGlobalLayout() {
	}
}
