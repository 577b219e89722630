package app.launcher.netflix

import android.view.View
import android.view.ViewGroup
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.activity.launcher.netflix.hovercarder.NetflixHoverCardContainer

/**
 * Dispatches on kind to one of three behaviours, and target must be the type that kind expects or
 * the cast throws ClassCastException: 0 a ClearableEditHelper, 1 a focus listener, anything else a
 * NetflixHoverCardContainer.
 */
class FocusChangeHandler(
    val target: Any,
    val kind: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val search = target as ClearableEditHelper
                // Focus is ignored here; the clear icon is re-evaluated from the helper's own
                // state on every focus change.
                search.updateClearIcon(search.shouldShowClearIcon())
                return
            }

            1 -> {
                val listener = target as View.OnFocusChangeListener
                listener.onFocusChange(view, hasFocus)
                // Views without margin params get only the forwarded callback and no margin shift.
                val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
                val targetMargin = if (hasFocus) {
                    view.resources.getDimensionPixelSize(R.dimen.x30)
                } else {
                    0
                }
                // Reassigning layoutParams requests a layout, so it is skipped when the margin
                // already matches.
                if (params.leftMargin != targetMargin) {
                    params.leftMargin = targetMargin
                    params.marginStart = targetMargin
                    view.layoutParams = params
                }
                return
            }

            else -> {
                val card = target as NetflixHoverCardContainer
                val nextProgress = if (hasFocus) 1f else 0f
                if (hasFocus) {
                    // 註解：恢復聚焦時立即把展開卡片設為可見，並清除延遲動作。
                    card.expandedCard.alpha = 1f
                    card.pendingAction = null
                } else {
                    // 註解：失去聚焦只記錄延遲動作。
                    card.pendingAction = NetflixHoverCardContainer.HideExpandedCardAction(card)
                }
                // When progress already equals the target no animation runs, so the pending hide
                // would never fire; it is run here instead.
                if (card.focusProgress != nextProgress) {
                    card.animateFocus(nextProgress, card.focusIndex)
                } else {
                    // 註解：若 focusProgress 已與目標值相同，直接執行延遲動作並清除。
                    card.pendingAction?.invoke()
                    card.pendingAction = null
                }
                val items = card.items
                // A focusIndex outside items passes null rather than throwing.
                card.listener?.onHoverChanged(items.getOrNull(card.focusIndex), hasFocus)
            }
        }
    }
}
