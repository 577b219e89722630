/*
 * Shows the privacy settings in a leanback grid and requests their data once the view exists.
 * onViewCreated wires an object adapter through a bridge adapter into the grid, attaches a
 * selection listener and a presenter callback, and links the grid with the loading indicator. It
 * then asks the API for the privacy setting with a callback built from this fragment. The view
 * model comes from the hosting activity's store, so the activity and its fragments share it.
 */
package com.cybenia.tv.vod.activity.setting

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.l0_2
import com.lanbenor.viewBinding
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.databinding.FragmentPrivacySettingLayoutBinding
import network.Api
import privacy.ChildSelectedListener
import privacy.DataCallback
import privacy.PresenterCallback
import privacy.PrivacySettingPresenter
import privacy.PrivacySettingViewModel

class PrivacySettingFragment : Fragment(R.layout.fragment_privacy_setting_layout) {
    private val mViewBinding by viewBinding(FragmentPrivacySettingLayoutBinding::bind)

    /**
     * These are assigned only in onViewCreated, so reading them before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ArrayObjectAdapter
    private lateinit var bridgeAdapter: ItemBridgeAdapter
    private lateinit var presenter: PrivacySettingPresenter

    private val viewModel by createViewModelLazy(
        PrivacySettingViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
        )
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = ArrayObjectAdapter(l0_2(context, 1))
        bridgeAdapter = ItemBridgeAdapter(adapter)
        mViewBinding.privacyLeanback.setAdapter(bridgeAdapter)
        mViewBinding.privacyLeanback.setOnChildViewHolderSelectedListener(ChildSelectedListener())
        presenter = PrivacySettingPresenter(context)

        presenter.presenterCallback = PresenterCallback(this)

        bindVerticalGridViewAndLoading(mViewBinding.privacyLeanback, mViewBinding.pbLoading)

        val mApiDataCallback =
            DataCallback(this)
        // This runs on every view creation, so returning from the back stack or a configuration
        // change sends the request again.
        Api.execute(Api.instance.getPrivacySetting(), mApiDataCallback)
    }
}
