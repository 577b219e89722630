/*
 * Base fragment that turns view creation and visibility hints into the lazyLoad, onFragmentVisible
 * and onFragmentInvisible hooks for subclasses. onCreate reads the channel id from the arguments.
 * onViewCreated marks the view ready and triggers the first load. setUserVisibleHint dispatches
 * visibility changes only while the view exists and the fragment is attached. These methods share
 * the userVisible and viewCreated flags. Most lifecycle overrides are final, so subclasses add
 * behaviour through the three hooks.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.close.VisibilityFragment;
import app.styles.AppLog;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;

public class LazyLoadFragment extends VisibilityFragment {

    public boolean userVisible;//user是否可见
    public boolean viewCreated;//view是否已经加载

    public LoadingView loadingView;
    public TextView errorView;
    public FrameLayout contentLayout;
    public long channelId;

    public void lazyLoad() {
        AppLog.logDebug("n0", "lazyLoad  this ? " + this);
    }

    public void onFragmentVisible() {
        AppLog.logDebug("n0", "onVisible  this ? " + this);
        lazyLoad();
    }

    public void onFragmentInvisible() {
        AppLog.logDebug("n0", "onInvisible  this ? " + this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppLog.logDebug("n0", "onAttach  this ? " + this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.logDebug("n0", "onCreate  this ? " + this);
        // Arguments must be set before onCreate, because a null getArguments() would throw here. A
        // missing id gives 0.
        channelId = getArguments().getLong("id");
        AppLog.logDebug("n0", "onCreate  mChannelId ? " + channelId);
        getArguments().getInt("position");
        getArguments().getInt("firstContentPos");
        getArguments().getInt("type");
        getArguments().getInt("ottCategoryId");
        getArguments().getLong("cateCode");
        getArguments().getInt("subClassifyId");
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so that hints arriving after the view is gone are recorded but not dispatched.
        viewCreated = false;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        AppLog.logDebug("n0", "onDetach  this ? " + this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        AppLog.logDebug("n0", "onPause  this ? " + this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.logDebug("n0", "onResume  this ? " + this);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppLog.logDebug("n0", "onViewCreated  this ? " + this);
        // The loading and error views are looked up only if contentLayout was set before this
        // point; otherwise they keep their previous values.
        if (contentLayout != null) {
            loadingView = contentLayout.findViewById(R.id.detail_loading_view);
        }
        if (contentLayout != null) {
            errorView = contentLayout.findViewById(R.id.error_tv);
        }
        viewCreated = true;
        // Both branches end in lazyLoad, since onFragmentVisible calls it; only the visible branch
        // also records userVisible.
        if (getUserVisibleHint()) {
            userVisible = true;
            onFragmentVisible();
        } else {
            lazyLoad();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AppLog.logDebug("n0", "setUserVisibleHint  this ? " + this);
        boolean wasVisible = userVisible;
        // This is stored before the attachment check, so a hint given before the view exists still
        // counts as the previous state. For example, true before onViewCreated and then false
        // later fires onFragmentInvisible.
        userVisible = isVisibleToUser;
        if (!viewCreated || !isAdded() || getContext() == null || getView() == null) {
            AppLog.logDebug("n0", "skip visibility callback because fragment is not attached : " + this);
            return;
        }
        if (wasVisible == isVisibleToUser) {
            return;
        }
        if (isVisibleToUser) {
            onFragmentVisible();
        } else {
            onFragmentInvisible();
        }
    }
}
