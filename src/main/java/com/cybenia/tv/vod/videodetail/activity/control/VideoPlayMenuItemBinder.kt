/*
 * Attaches click handlers to each play-menu item view as a Leanback ItemBridgeAdapter binds it,
 * and picks the handlers by the type of the item's presenter. Every handler receives the bound
 * view holder and the shared VideoPlayMenuConfigComponent, and most also receive an integer
 * argument.
 */
package com.cybenia.tv.vod.videodetail.activity.control

import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.ItemBridgeAdapter

import app.help.HelpClickHandler
import app.player.control.ClarityMenuClickListener
import app.player.control.MenuClickHandlerB

import com.cybenia.tv.vod.R

import scalemenu.ClarityMenuAdapter
import scalemenu.MoreMenuAdapter
import scalemenu.OnlySeeMenuAdapter
import scalemenu.SpeedMenuAdapter

/**
 * @Description: 视频详情页播放层切换展示子项
 */
class VideoPlayMenuItemBinder(private val component: VideoPlayMenuConfigComponent) : ItemBridgeAdapter.AdapterListener() {
    override fun onBind(viewHolder: ItemBridgeAdapter.ViewHolder) {
        // A null presenter, or a presenter of any other type, leaves the item without listeners.
        viewHolder.presenter?.let { any ->
            if (any is ClarityMenuAdapter) {//清晰度
                viewHolder.itemView.apply {
                    // The clarity item gets two listeners, one on the whole layout and a different
                    // handler on its title text, and both are passed 0.
                    findViewById<ConstraintLayout>(R.id.cl_scale_menu_clarity)?.setOnClickListener(ClarityMenuClickListener(viewHolder, component, 0))
                    findViewById<TextView>(R.id.tv_scale_menu_clarity_title)?.setOnClickListener(MenuClickHandlerB(viewHolder, component, 0))
                }
            } else if (any is SpeedMenuAdapter) {//播放倍速
                viewHolder.itemView.findViewById<ConstraintLayout>(R.id.cl_scale_menu_speed)?.setOnClickListener(HelpClickHandler(4, viewHolder, component))
            } else if (any is MoreMenuAdapter) {//更多
                viewHolder.itemView.findViewById<ConstraintLayout>(R.id.cl_sacle_menu_more)?.setOnClickListener(ClarityMenuClickListener(viewHolder, component, 1))
            } else if (any is OnlySeeMenuAdapter) {//只看TA
                val layout = viewHolder.itemView.findViewById<ConstraintLayout>(R.id.cl_only_see_all)
                // findViewById returns null when the inflated item has no such id, so the safe
                // call then skips the listener.
                layout?.setOnClickListener(MenuClickHandlerB(viewHolder, component, 1))
            }
        }
    }
}
