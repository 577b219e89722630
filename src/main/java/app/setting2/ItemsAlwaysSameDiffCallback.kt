package app.setting2

import androidx.leanback.widget.e_2

/**
 * Contents always count as the same, so a matched item is never rebound.
 */
class ItemsAlwaysSameDiffCallback : e_2() {
    /**
     * Returns true for every pair of items.
     */
    override fun H(oldItem: Any, newItem: Any): Boolean {
        return true
    }

    override fun I(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}
