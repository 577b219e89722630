/*
 * Shows one channel's content groups as leanback rows on a TV screen, under a header image row and
 * over a background loaded from a URL. Extras arrive by ARouter injection. onCreate and
 * onNewIntent then run the same steps: show the loading state while Glide loads the background,
 * build a fresh rows adapter, and request the channel's content group. A usable result becomes
 * rows through HomeContentRows, a header row is inserted at index 0, and the list is shown with
 * the first content row selected. Back and DPAD-up handling keep focus on that row, and a scroll
 * listener pauses image loading while the list moves.
 */
package com.cybenia.tv.vod.activity.configuration

import app.account.UserSession
import app.account.ToastUtil
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ListRow
import androidx.recyclerview.widget.RecyclerView
import com.cybenia.tv.vod.presenter.lb.selector.ContentPresenterSelector
import io.reactivex.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.Transition
import com.lanbenor.ActivityViewBindingProperty
import com.lanbenor.ViewBindingDefaults
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.databinding.ActivityConfigurationListBinding
import com.cybenia.tv.vod.lib.model.ContentGroup
import app.styles.AppLog
import app.styles.HomeContentRows
import ui.config.ConfigHeaderPresenter
import io.reactivex.disposables.Disposable
import app.network.ApiClient
import app.close.StatisticsReporter
import com.alibaba.android.arouter.launcher.ARouter
import app.view2.hide
import app.view2.show

/**
 * Registered under this path, so callers open the screen through ARouter and pass the
 * mBackgroundImage, mHeaderImageUrl and mChannelId extras that are injected below.
 */
@Route(path = "/listView/activity")
class ConfigurationListActivity : AppCompatActivity() {

    @JvmField
    @Autowired(name = "mBackgroundImage")
    var backgroundImage: String? = null

    /**
     * Becomes the single item of the header row and also decides whether DPAD-up is consumed in
     * onKeyDown.
     */
    @JvmField
    @Autowired(name = "mHeaderImageUrl")
    var headerImageUrl: String? = null

    /**
     * Parsed as a Long for the request and as an Int for HomeContentRows; null or empty sends the
     * screen straight to the error state.
     */
    @JvmField
    @Autowired(name = "mChannelId")
    var channelId: String? = null

    /**
     * Assigned in onCreate before loadContent runs, which dereferences it with !!.
     */
    private var userSession: UserSession? = null
    /**
     * Replaced on every setupRows call; index 0 holds the header row and content rows follow it.
     */
    private var rowsAdapter: ArrayObjectAdapter? = null
    private var bridgeAdapter: ItemBridgeAdapter? = null
    private var groupPresenter: HomeContentRows? = null
    /**
     * A 300 ms cross-fade with cross-fading enabled, so the placeholder fades out while the loaded
     * background fades in.
     */
    private val crossFadeFactory = DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()
    /**
     * Bound lazily from the root view on first access, which happens only after setContentView in
     * onCreate.
     */
    private val binding by ActivityViewBindingProperty(ViewBindingDefaults.noOpCallback, { activity: ComponentActivity ->
        ActivityConfigurationListBinding.bind(ToastUtil.getRootView(activity))
    })

    /**
     * Each call builds a new adapter pair. The item animator is removed so clearing and rebuilding
     * the rows is not animated.
     */
    private fun setupRows() {
        val cardPresenterSelector = ContentPresenterSelector()
        rowsAdapter = ArrayObjectAdapter(cardPresenterSelector)
        bridgeAdapter = ItemBridgeAdapter(rowsAdapter)
        binding.leanbackConfigList.addOnScrollListener(scrollListener)
        binding.leanbackConfigList.setAdapter(bridgeAdapter)
        binding.leanbackConfigList.setVerticalSpacing(48)
        binding.leanbackConfigList.setItemAnimator(null)
    }

    @Override
    public override fun onStop() {
        // Undoes the addOnScrollListener call made in setupRows.
        super.onStop()
        val caverRecyclerView = binding.leanbackConfigList
        caverRecyclerView.removeOnScrollListener(scrollListener)
    }

    private fun loadBackground() {
        showState(2)
        // Loads into a CustomTarget rather than an ImageView because the drawable becomes the
        // background of parentLayout; launcher_bg shows until the load ends and again if it fails.
        Glide.with(this).asDrawable()
            .load(backgroundImage)
            .error(R.drawable.launcher_bg)
            .placeholder(R.drawable.launcher_bg)
            .transition(DrawableTransitionOptions.with(crossFadeFactory))
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    binding.parentLayout.background = resource
                }
                // Once the request is cleared, the loaded drawable is no longer held; the
                // placeholder replaces it as the background.
                override fun onLoadCleared(placeholder: Drawable?) {
                    binding.parentLayout.background = placeholder
                }
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    binding.parentLayout.background = errorDrawable
                    super.onLoadFailed(errorDrawable)
                }
            })
    }

    private fun loadContent() {
        // The impression is reported before the channel check, so it is sent even when the page
        // ends in the error state.
        StatisticsReporter.report(10135, "imp", StatisticsReporter.buildParams { params ->
            params["pageId"] = "1050"
        }, null, null)
        if (channelId.isNullOrEmpty()) {
            showState(3)
            return
        }
        // Runs only after the null-or-empty check above, and after onCreate has set userSession.
        val channelIdInt = channelId!!.toLong()
        val userId = userSession!!.getUserId()
        val token = userSession!!.getToken()

        ApiClient.subscribeDefault(
            ApiClient.tertiaryApi.getContentGroup(
                channelIdInt,
                userId,
                0,
                token,
                1,
                30
            ), object : Observer<ContentGroup> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(obj: ContentGroup) {
                    val contentGroup = obj as ContentGroup?
                    val data = contentGroup?.data
                    // A group without a data list is still shown; only an empty list counts as no content
                    if (contentGroup != null && !(data != null && data.isEmpty())) {
                        // Clearing first means a repeated emission replaces the rows instead of
                        // appending to them.
                        rowsAdapter?.clear()

                        // The presenter is built once per rowsAdapter; onNewIntent drops it
                        // along with the adapter that setupRows replaces.
                        if (groupPresenter == null) {
                        // Bound to the current rowsAdapter and list view, so it is only valid
                        // until setupRows replaces that adapter.
                        groupPresenter = HomeContentRows(
                            this@ConfigurationListActivity,
                            channelId?.toInt() ?: -1,
                            binding.leanbackConfigList,
                            rowsAdapter
                        )
                        groupPresenter!!.footerEnabled = false
                        groupPresenter!!.footerDisabled = false}
                        // Runs before the header insert, so the header ends up at index 0 however
                        // many rows are added here.
                        groupPresenter!!.buildRows(contentGroup)

                        // The header row is added even when headerImageUrl is null, so content
                        // always starts at index 1, which showState, onBackPressed and onKeyDown
                        // rely on.
                        rowsAdapter?.let { adapter ->
                            val headerRow =
                                ArrayObjectAdapter(ConfigHeaderPresenter(this@ConfigurationListActivity))
                            headerRow.add(headerImageUrl)
                            val listRow = ListRow(headerRow)
                            adapter.add(0, listRow)
                        }

                        showState(1)
                    } else {
                        showState(3)
                    }
                }
                // Any failure of the request ends in the error state, hiding the list.
                override fun onError(e: Throwable) {
                    showState(3)
                }
                override fun onComplete() {}
            })
    }

    // 1: content list, 2: loading, 3: error
    private fun showState(viewType: Int) {
        AppLog.logVerbose("当前页面展示状态 mViewType：$viewType")
        // Each branch hides the other two views before showing its own, so exactly one is visible;
        // any other value changes nothing.
        when (viewType) {
            2 -> {
                binding.leanbackConfigList.hide()
                binding.tvError.hide()
                binding.pbLoading.show()
            }
            3 -> {
                binding.pbLoading.hide()
                binding.leanbackConfigList.hide()
                binding.tvError.show()
            }
            1 -> {
                binding.tvError.hide()
                binding.pbLoading.hide()
                binding.leanbackConfigList.show()
                binding.leanbackConfigList.requestFocus()
                // Index 1 is the first content row below the header; for example, a header plus
                // three groups gives size 4, and selection lands on 1, not the header.
                if ((rowsAdapter?.size() ?: 0) >= 1) {
                    binding.leanbackConfigList.setSelectedPosition(1)
                }
            }
        }
    }

@Override
override fun onBackPressed() {
    // Back first returns focus to the first content row and only leaves the screen when that row
    // is already selected or does not exist (the error state: the list is hidden and empty).
    if ((rowsAdapter?.size() ?: 0) > 1 && binding.leanbackConfigList.getSelectedPosition() != 1) {
        binding.leanbackConfigList.setSelectedPosition(1)
    } else {
        super.onBackPressed()
    }
}

    @Override
    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Injection comes first so the extras are set before loadBackground and loadContent read
        // them; setupRows precedes loadContent so the adapter exists when results arrive.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_configuration_list)
        userSession = UserSession.getInstance()
        loadBackground()
        setupRows()
        loadContent()
    }

    @Override
    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent's extras are injected and the presenter of the old adapter dropped, so
        // the new channel's rows fill the adapter that setupRows makes.
        setIntent(intent)
        ARouter.getInstance().inject(this)
        groupPresenter = null
        // Repeats the onCreate sequence but reuses the existing userSession and content view.
        loadBackground()
        setupRows()
        loadContent()
    }

    // Key 19 (DPAD up) is consumed on the first content row while a header image is shown
    @Override
    override fun onKeyDown(i: Int, keyEvent: KeyEvent?): Boolean {
        return if (i != 19) {
            super.onKeyDown(i, keyEvent)
        }
        else if (headerImageUrl == null || headerImageUrl!!.length <= 0) {
            super.onKeyDown(i, keyEvent)
        } else if (binding.leanbackConfigList.getSelectedPosition() == 1) {
            true
        } else {
            super.onKeyDown(i, keyEvent)
        }
    }

    /**
     * Glide.with(this activity) returns that activity's request manager, so the pause and resume
     * affect only this screen's image requests.
     */
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                // Image loads pause while the list moves and resume once it stops, which keeps
                // scrolling smooth on TV hardware.
                RecyclerView.SCROLL_STATE_IDLE -> Glide.with(this@ConfigurationListActivity).resumeRequests()
                RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> Glide.with(this@ConfigurationListActivity).pauseRequests()
            }
        }
    }
}
