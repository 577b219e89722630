/*
 * Builds a settings screen whose left column is a leanback list with one header and two tabs, and
 * selects the tab given by the "startTabPos" extra. Tab changes go to a SettingTabPresenter.
 * dispatchKeyEvent watches for left presses: when no view can take focus to the left of the
 * focused one, it posts true to the view model's noFocusOnLeft, and a SettingFocusCallback
 * observes that. The binding and both adapters are nulled when the view is destroyed and again in
 * onDestroy.
 */
package com.cybenia.tv.vod.activity.setting

import android.os.Bundle
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.Observer
import app.privacy.PrivacyTabListSelector
import app.setting.PrivacyStateViewModel
import app.setting.SettingFocusCallback
import app.setting.SettingTabPresenter
import app.styles.AppLog
import com.com.cybenia.tv.vod.base_component.NewBaseActivity
import com.lanbenor.viewBinding
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.databinding.ActivitySettingBinding
import com.cybenia.tv.vod.lib.model.privacy.PrivacySettingHeaderItem
import com.cybenia.tv.vod.lib.model.privacy.PrivacySettingItem

/**
 * 设置中心activity
 */
class SettingActivity : NewBaseActivity(R.layout.activity_setting) {

    var binding: ActivitySettingBinding? = null
    /**
     * The onViewDestroyed hook clears the public binding and both adapters, so any later reader of
     * these fields sees null.
     */
    private val _binding by viewBinding(ActivitySettingBinding::bind, onViewDestroyed = {
        binding = null
        itemBridgeAdapter = null
        adapter = null
    })

    private var itemBridgeAdapter: ItemBridgeAdapter? = null
    var adapter: ArrayObjectAdapter? = null
    private val privacyStateViewModel by viewModels<PrivacyStateViewModel>()

    /**
     * Position 0 is the header, so the default of 1 is the first tab.
     */
    var startTabPos = 1
    var initialized = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = _binding
        startTabPos = intent.getIntExtra("startTabPos", 1)
        //注册展示的 presenter
        adapter = ArrayObjectAdapter(PrivacyTabListSelector(this))
        itemBridgeAdapter = ItemBridgeAdapter(adapter)
        binding!!.leanbackSettingList.adapter = itemBridgeAdapter
        // 左侧的标题
        adapter?.add(PrivacySettingHeaderItem("设置"))
        adapter?.add(PrivacySettingItem(name = "播放设置"))
        adapter?.add(PrivacySettingItem(name = "隐私设置"))

        binding!!.leanbackSettingList.setOnChildViewHolderSelectedListener(SettingTabPresenter(this))
        // With the header at 0, a value of 1 selects "播放设置" and 2 selects "隐私设置".
        binding!!.leanbackSettingList.setSelectedPosition(startTabPos)

        privacyStateViewModel.noFocusOnLeft.observe(
            this, Observer(SettingFocusCallback(
                this
            ))
        )

    }

    override fun onBackPressed() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        itemBridgeAdapter = null
        adapter = null
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Only the down action of the left key is checked; key-up events and all other keys go
        // straight to the normal dispatch.
        if(event?.action == KeyEvent.ACTION_DOWN && event?.keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
            // With no view inside the container holding focus, rootView is null and the key is
            // handled as usual.
            val rootView = binding!!.settingContainer.findFocus()
                ?: return super.dispatchKeyEvent(event)
            AppLog.logVerbose("dispatchKeyEvent findFocus view:$rootView")
            // FocusFinder searches only inside the focused view's direct parent, so a view to the
            // left in some other group does not count.
            val viewOnLeft = FocusFinder.getInstance().findNextFocus(rootView.parent as ViewGroup, rootView, View.FOCUS_LEFT)
            if(viewOnLeft == null){
                AppLog.logVerbose("dispatchKeyEvent findFocus left view:$viewOnLeft")
                privacyStateViewModel.noFocusOnLeft.postValue(true)
                // Returning true consumes the key, so the default left move never runs. The
                // observer is told through postValue instead, which delivers the value later on
                // the main thread.
                return true
            }

        }
        return super.dispatchKeyEvent(event)
    }

    companion object
}
