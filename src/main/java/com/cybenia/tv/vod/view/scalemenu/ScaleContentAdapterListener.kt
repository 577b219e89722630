package com.cybenia.tv.vod.view.scalemenu

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.ItemBridgeAdapter
import app.listener2.ClickListener
import app.scalemenu.callback.MoreMenuClickListener
import app.scalemenu.callback.ScaleMenuClickListener
import com.cybenia.tv.vod.R
import scalemenu.ClarityMenuAdapter
import scalemenu.MoreMenuAdapter
import scalemenu.OnlySeeMenuAdapter
import scalemenu.SpeedMenuAdapter

/**
 * Gives each content row of the scale menu its click handler, chosen by the row's presenter:
 * speed and clarity rows switch the setting, more rows and the clarity title report the choice,
 * only-see rows switch the only-see mode.
 */
class ScaleContentAdapterListener(private val menuView: ScaleScreenViewMenuNewView) : ItemBridgeAdapter.AdapterListener() {
    override fun onBind(viewHolder: ItemBridgeAdapter.ViewHolder) {
        val itemView = viewHolder.itemView
        when (viewHolder.presenter) {
            is SpeedMenuAdapter -> itemView.findViewById<ConstraintLayout>(R.id.cl_scale_menu_speed)
                ?.setOnClickListener(ScaleMenuClickListener(viewHolder, menuView, 0))
            is ClarityMenuAdapter -> {
                itemView.findViewById<ConstraintLayout>(R.id.cl_scale_menu_clarity)
                    ?.setOnClickListener(ScaleMenuClickListener(viewHolder, menuView, 1))
                itemView.findViewById<TextView>(R.id.tv_scale_menu_clarity_title)
                    ?.setOnClickListener(MoreMenuClickListener(viewHolder, menuView, 1))
            }
            is MoreMenuAdapter -> itemView.findViewById<ConstraintLayout>(R.id.cl_sacle_menu_more)
                ?.setOnClickListener(MoreMenuClickListener(viewHolder, menuView, 0))
            is OnlySeeMenuAdapter -> itemView.findViewById<ConstraintLayout>(R.id.cl_only_see_all)
                ?.setOnClickListener(ClickListener(3, viewHolder, menuView))
        }
    }
}
