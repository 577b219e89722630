/*
 * Builds a leanback vertical grid of privacy settings and fills it from a server request. When the
 * view is created it puts an ArrayObjectAdapter behind an ItemBridgeAdapter on the grid, creates
 * the switch presenter and starts the request with an observer that holds this fragment.
 * getPrivacySettingItemData turns groups into header, row and tip items and replaces the grid's
 * contents with them. The view-derived fields are set only between view creation and the binding's
 * destroy callback.
 */
package com.cybenia.tv.vod.activity.setting.privacy

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.VerticalGridView
import app.network.ApiClient
import app.privacy.PrivacyGridListener
import app.privacy.PrivacySettingObserver
import app.privacy.PrivacySwitchPresenter
import app.setting.PrivacyStateViewModel
import app.setting2.ItemPresenterSelector
import app.view2.replaceView
import com.lanbenor.viewBinding
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.customview.LoadingView
import com.cybenia.tv.vod.databinding.FragmentPrivacySettingLayoutBinding
import com.cybenia.tv.vod.lib.model.privacy.PrivacySettingBean
import com.cybenia.tv.vod.lib.model.privacy.PrivacySettingHeaderItem
import com.cybenia.tv.vod.lib.model.privacy.PrivacySettingItem
import com.cybenia.tv.vod.lib.model.privacy.PrivacySettingTipItem
import ui.base.BaseFragment

/**
 * 隐私设置
 */
class PrivacySettingFragment:
    BaseFragment(R.layout.fragment_privacy_setting_layout) {
    private var binding: FragmentPrivacySettingLayoutBinding? = null
    /**
     * The onViewDestroyed lambda nulls the binding, the adapter and the three view fields, so
     * every later use through ?. is skipped instead of touching a dead view; settingPresenter is
     * not cleared.
     */
    private val _binding by viewBinding(onViewDestroyed = {
        binding = null
        adapter = null
        errorView = null
        loadingView = null
        privacyGridView = null
    }, vbFactory = { view: View -> FragmentPrivacySettingLayoutBinding.bind(view) })
    /**
     * Scoped to the host activity, so every fragment of that activity gets the same
     * PrivacyStateViewModel instance.
     */
    private val settingModel by activityViewModels<PrivacyStateViewModel>()
    private var adapter: ArrayObjectAdapter? = null
    /**
     * Set in onViewCreated; calling getPrivacySettingItemData before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var settingPresenter: PrivacySwitchPresenter
    var errorView: TextView? = null
    var loadingView: LoadingView? = null
    var privacyGridView: VerticalGridView? = null

    override fun onResume() {
        super.onResume()
    }

    /**
     * Shows the groups the server marks as shown: each group's name, a row of its shown entries
     * and its tip when it has one.
     */
    fun getPrivacySettingItemData(groups: List<PrivacySettingBean>) {
        // Example: a shown group with three entries, two of them shown, and tip "x", followed by a
        // hidden group, gives three items: a header, one ListRow holding two entries, and a tip.
        val items = ArrayList<Any>()
        for (group in groups) {
            if (!group.isShow) continue
            items.add(PrivacySettingHeaderItem(group.groupName))
            val row = ArrayObjectAdapter(settingPresenter)
            // A null subList still produces the header and an empty row.
            group.subList?.filter { it.isShow }?.forEach {
                row.add(PrivacySettingItem(id = it.id, name = it.name, isSwitch = it.isSwitch, content = it.content))
            }
            items.add(ListRow(row))
            if (!group.tip.isNullOrEmpty()) items.add(PrivacySettingTipItem(group.tip))
        }
        // Without a diff callback the whole list is replaced; if the view is already destroyed,
        // adapter is null and the items are dropped.
        adapter?.setItems(items, null)
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the delegate once and caches the binding in a nullable field that the destroy
        // callback can clear.
        binding = _binding
        errorView = binding?.tvError
        loadingView = binding?.pbLoading
        privacyGridView = binding?.privacyLeanback

        adapter = ArrayObjectAdapter(ItemPresenterSelector(context, 1))
        val mItemBridgeAdapter = ItemBridgeAdapter(adapter)
        binding?.privacyLeanback?.adapter = mItemBridgeAdapter
        binding?.privacyLeanback?.setOnChildViewHolderSelectedListener(
            PrivacyGridListener())
        settingPresenter = PrivacySwitchPresenter(requireContext())
        binding?.let {
            it.privacyLeanback
                .replaceView(it.pbLoading)
        }
        val ob = PrivacySettingObserver(this)
        // The request starts only after adapter and settingPresenter are set, because
        // getPrivacySettingItemData reads both.
        ApiClient.subscribeDefault(ApiClient.mainApi.getPrivacySettings(), ob)
    }
}
