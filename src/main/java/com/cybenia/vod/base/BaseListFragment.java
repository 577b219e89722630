/*
 * Base for list screens that switch between three display states: the list container, a loading
 * spinner and a no-data or error prompt. findPromptViews must run first, because setContent and
 * setPrompt dereference the views it looks up. The show*Prompt helpers fill the prompt and then
 * switch to the tip state. The loader id constants are shared with subclasses.
 */
package com.cybenia.vod.base;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.itemviews.CommonNoDataView;
import com.cybenia.vod.utils.CalmeLiaLoadingView;
import com.calmelia.tv.util.ToastUtil;

public class BaseListFragment extends BaseFragment {
    /**
     * States accepted by setContent; any other value changes nothing.
     */
    public static final int CONTENT_TYPE_VIDEOLIST = 1;
    public static final int CONTENT_TYPE_LOADING = 2;
    public static final int CONTENT_TYPE_TIP = 3;

    protected static final int LOADER_ID_FIRST_TYPE1 = 1;
    protected static final int LOADER_ID_FIRST_TYPE2 = 2;
    /**
     * Id used by BaseSmoothListViewFragment's scroll listener to request the next chunk.
     */
    protected static final int LOADER_ID_FIRST_SCROLL = 3;

    CalmeLiaLoadingView loadingView;
    CommonNoDataView commonNoDataView;
    /**
     * The list content passed in by the subclass, hidden whenever loading or a prompt is shown.
     */
    ViewGroup container;

    /**
     * One instance is reused and refilled on each getWindowSize call.
     */
    private DisplayMetrics dm;

    protected void findPromptViews(View view, ViewGroup container) {
        this.loadingView = (CalmeLiaLoadingView) view.findViewById(R.id.loading_view);
        this.commonNoDataView = (CommonNoDataView) view.findViewById(R.id.prompt_view);
        this.container = container;
        // Hook run once the prompt views and container are known.
        setSize();
    }

    protected void setSize() {

    }

    protected DisplayMetrics getWindowSize() {
        // When the fragment is detached, the metrics are not refreshed, so the last values are
        // returned, or zeros if never filled.
        if (dm == null) {
            dm = new DisplayMetrics();
        }
        Activity activity = getActivity();
        Display display = null;
        if (activity != null) {
            display = activity.getWindowManager().getDefaultDisplay();
        }
        if (display != null) {
            display.getMetrics(dm);
        }
        return dm;
    }

    protected void setPrompt(int tipImgRes, String title, String summary) {
        // A value of 0 means no image: for example, setPrompt(0, t, s) shows the translucent
        // drawable, so the prompt has no visible icon.
        tipImgRes = (tipImgRes == 0) ? R.drawable.translucent : tipImgRes;
        commonNoDataView.setNodataInfo(tipImgRes, title, summary);
    }

    protected void setContent(int type) {
        switch (type) {
            case CONTENT_TYPE_VIDEOLIST:
                container.setVisibility(View.VISIBLE);
                loadingView.hide();
                commonNoDataView.setVisibility(View.GONE);
                break;
            case CONTENT_TYPE_LOADING:
                container.setVisibility(View.GONE);
                // Only the loading state sets visibility before show(); the other states rely on
                // hide() alone.
                loadingView.setVisibility(View.VISIBLE);
                loadingView.show();
                commonNoDataView.setVisibility(View.GONE);
                break;
            case CONTENT_TYPE_TIP:
                container.setVisibility(View.GONE);
                loadingView.hide();
                commonNoDataView.setVisibility(View.VISIBLE);
                break;
        }
    }

    protected void showNetErrorPrompt() {
        // If detached, the text is not updated, but the tip state is still shown with whatever
        // prompt was set last.
        if (getActivity() != null) {
            setPrompt(R.drawable.load_result_net_error, getActivity().getResources().getString(R.string.prompt_net_error), "");
        }
        setContent(CONTENT_TYPE_TIP);
    }

    protected void showNoDataPrompt() {
        if (getActivity() != null) {
            setPrompt(R.drawable.load_result_nodata, getActivity().getResources().getString(R.string.channel_no_data), "");
        }
        setContent(CONTENT_TYPE_TIP);
    }

    protected void showToast(int resid) {
        ToastUtil.toast(getActivity(), resid);
    }

}
