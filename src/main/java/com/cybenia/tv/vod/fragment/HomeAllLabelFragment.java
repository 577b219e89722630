/*
 * Shows a channel's labels as a horizontal row of tiles, plus a trailing tile that opens the full
 * tag grid, and keeps the row current while the fragment is resumed. getAllLabelData fetches the
 * labels and routes the reply by type: INIT builds the row, UPDATE_SCHEDULE rewrites the existing
 * tiles in place, and UPDATE_RESUME does the same but rebuilds the row when the label count has
 * changed. onResume starts a repeating UPDATE_SCHEDULE message through UpdateHandler, which
 * refetches and reschedules while mNeedUpdate is true. onPause clears that flag and empties the
 * queue.
 */
package com.cybenia.tv.vod.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.AllLabel;
import com.cybenia.tv.vod.ui.AllLabelItemView;
import com.cybenia.tv.vod.ui.LabelScaleFocusChangeListener;
import com.cybenia.tv.vod.ui.ScaleFocusChangeListener;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.HomeScrollView;
import com.cybenia.tv.vod.widget.HomeWithLabelLayout;

import io.reactivex.observers.DisposableObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class HomeAllLabelFragment extends HomeWithScrollFragment {

    /**
     * These codes name the request type passed to getAllLabelData; UPDATE_SCHEDULE also serves as
     * the handler's message code.
     */
    private static final int INIT = 0;

    private static final int UPDATE_SCHEDULE = 1;

    private static final int UPDATE_RESUME = 2;

    private HomeWithLabelLayout mHomeWithLabelLayout;

    private FocusBorderView mFocusBorderView;

    private ScaleFocusChangeListener mScaleFocusChangeListener;

    private Context mContext;

    /**
     * Set in onCreate so the first onResume skips its fetch, because onViewCreated already
     * requests the INIT data.
     */
    private boolean mFirst;

    /**
     * True only between onResume and onPause; UpdateHandler stops rescheduling once it is false.
     */
    private boolean mNeedUpdate = false;

    private UpdateHandler mUpdateHandler;

    /**
     * The latest label list. Click handlers read it at click time, so an in-place update also
     * changes which id a tile opens.
     */
    private ArrayList<AllLabel.LabelItem> mLabelItemList;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);
        setSubPageName("6_home_" + mChannelId);
        mUpdateHandler = new UpdateHandler(this);
        mFirst = true;
        setUpdateDelay();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_home_all_label, container, false);
        mHorizontalScrollView = (HomeScrollView) mRootView.findViewById(R.id.scroll_view);
        mHomeWithLabelLayout = (HomeWithLabelLayout) mRootView.findViewById(R.id.home_layout);
        mFocusBorderView = (FocusBorderView) mRootView.findViewById(R.id.fragment_item_focus);
        mScaleFocusChangeListener = new LabelScaleFocusChangeListener();
        mScaleFocusChangeListener.setFocusBorderView(mFocusBorderView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getAllLabelData(INIT);
    }

    @Override
    public void onResume() {
        super.onResume();
        mNeedUpdate = true;
        if (mFirst) {
            mFirst = false;
        } else {
            getAllLabelData(UPDATE_RESUME);
        }
        // Starts the periodic refresh; the first run comes one getUpdateDelay() after resuming.
        mUpdateHandler.sendEmptyMessageDelayed(UPDATE_SCHEDULE, getUpdateDelay());
    }

    @Override
    public void onPause() {
        super.onPause();
        mNeedUpdate = false;
        // Removes the pending refresh; a request already sent still delivers its reply.
        mUpdateHandler.removeCallbacksAndMessages(null);
    }

    private void getAllLabelData(final int type) {
        NetworkApi.getAllLabel(6, 3, new DisposableObserver<AllLabel>() {

            @Override
            public void onNext(AllLabel response) {
                AppLogger.d("response = " + response);
                if (response != null && response.data != null) {
                    if (type == INIT) {
                        initUI(response);
                    } else if (type == UPDATE_SCHEDULE) {
                        updateScheduleUI(response);
                    } else if (type == UPDATE_RESUME) {
                        updateResumeUI(response);
                    }
                } else {
                    // Only an INIT reply without data, or an INIT error, falls back to
                    // initUI(null); failed updates leave the current row untouched.
                    if (type == INIT) {
                        initUI(null);
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                AppLogger.e("getAllLabelData error: " + error.getMessage(), error);
                if (type == INIT) {
                    initUI(null);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void initUI(AllLabel allLabel) {
        if (getActivity() != null) {
            hideLoadingView();

            // A missing or empty result hides the row and shows the error text.
            if (allLabel == null || allLabel.data == null || allLabel.data.result == null
                    || allLabel.data.result.size() <= 0) {
                mHorizontalScrollView.setVisibility(View.GONE);
                showErrorTV();
            } else {
                final ArrayList<AllLabel.LabelItem> labelItemList = allLabel.data.result;
                mLabelItemList = labelItemList;
                for (int i = 0; i < labelItemList.size(); i++) {

                    final AllLabel.LabelItem labelItem = labelItemList.get(i);
                    if (labelItem == null) {
                        continue;
                    }
                    AllLabelItemView itemView = new AllLabelItemView(mContext);
                    itemView.setBackgroundResource(R.drawable.recommend_item_selector);
                    itemView.setFocusable(true);
                    itemView.setOnFocusChangeListener(mScaleFocusChangeListener);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            (int) (mContext.getResources().getDimension(R.dimen.x410)),
                            (int) (mContext.getResources().getDimension(R.dimen.y768)));

                    // The first tile uses the page-edge margin and later tiles the item spacing;
                    // every tile gets the x410 by y768 size.
                    if (i == 0) {
                        params.leftMargin = (int) (mContext.getResources().getDimension(R.dimen.home_fragment_margin_left));
                    } else {
                        params.leftMargin = (int) (mContext.getResources().getDimension(R.dimen.home_fragment_item_margin_left));
                    }
                    mHomeWithLabelLayout.addItemView(itemView, params);
                    itemView.setUI(labelItem);
                    // pos is captured per tile, so a click opens the label at that list index and
                    // reports it; the report is skipped when mChannelId is -1.
                    final int pos = i;
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityLauncher.startListVideoActivity(mContext, mLabelItemList.get(pos).id);
                            if (mChannelId != -1) {
                                RequestManager.getInstance().onClickLabelItem(mChannelId, mLabelItemList.get(pos).id, pos);
                            }
                        }
                    });
                }
                // The closing tile opens the tag grid for the whole channel; its right margin
                // repeats the row's left page margin so the row ends with the same gap.
                ImageView imageView = new ImageView(mContext);
                imageView.setImageResource(R.drawable.fragment_all_label_more);
                imageView.setBackgroundResource(R.drawable.recommend_item_selector);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setFocusable(true);
                imageView.setOnFocusChangeListener(mScaleFocusChangeListener);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityLauncher.startGridListTagActivity(mContext, mChannelId);
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        (int) (mContext.getResources().getDimension(R.dimen.x410)),
                        (int) (mContext.getResources().getDimension(R.dimen.y768)));
                params.leftMargin = (int) mContext.getResources().getDimension(R.dimen.x6);
                params.rightMargin = (int) (mContext.getResources().getDimension(R.dimen.home_fragment_margin_left));
                mHomeWithLabelLayout.addItemView(imageView, params);
            }

            // When this fragment sits at the first content position, its first tile is passed to
            // showActivityContent.
            if (mPosition == mFirstContentPos) {
                showActivityContent(mHomeWithLabelLayout.getChildAt(0));
            }

        }
    }

    /**
     * Returns false only when both lists are non-empty but differ in size, which asks the caller
     * to rebuild. A detached activity, an empty reply or no earlier list return true without
     * change; equal sizes refresh tile i from new label i and return true.
     */
    private boolean updateScheduleUI(AllLabel allLabel) {
        if (getActivity() == null) {
            return true;
        }
        if (allLabel == null || allLabel.data == null || allLabel.data.result == null
                || allLabel.data.result.size() <= 0) {
            return true;
        }
        final ArrayList<AllLabel.LabelItem> labelItemList = allLabel.data.result;

        if (mLabelItemList == null || mLabelItemList.size() <= 0) {
            return true;
        }

        if (labelItemList.size() != mLabelItemList.size()) {
            return false;
        }
        mLabelItemList = labelItemList;
        for (int i = 0; i < labelItemList.size(); i++) {
            // Tiles are matched to labels by child index; the trailing more tile sits after them
            // and is not touched.
            final AllLabelItemView itemView = (AllLabelItemView) mHomeWithLabelLayout.getChildAt(i);
            itemView.setUI(labelItemList.get(i));
        }
        return true;
    }

    private void updateResumeUI(AllLabel allLabel) {
        if (!updateScheduleUI(allLabel)) {
            // Records which child held focus so that focus survives the rebuild.
            int preFocusIndex = -1;
            for (int i = 0; i < mHomeWithLabelLayout.getChildCount(); i++) {
                final View view = mHomeWithLabelLayout.getChildAt(i);
                if (view.hasFocus()) {
                    preFocusIndex = i;
                    break;
                }
            }
            mHomeWithLabelLayout.removeAllViews();
            initUI(allLabel);
            if (preFocusIndex != -1) {
                // If the new row is shorter, focus clamps to its last child, e.g. focus on child 5
                // with a new row of 3 labels plus the more tile moves to child 3.
                if (preFocusIndex >= mHomeWithLabelLayout.getChildCount()) {
                    preFocusIndex = mHomeWithLabelLayout.getChildCount() - 1;
                    mHomeWithLabelLayout.getChildAt(mHomeWithLabelLayout.getChildCount() - 1).requestFocus();
                }
                mHomeWithLabelLayout.getChildAt(preFocusIndex).requestFocus();
            }
        }
    }

    /**
     * Static with a weak reference so queued messages don't keep the fragment alive; once the
     * fragment is collected, the message is dropped and the schedule ends.
     */
    private static class UpdateHandler extends Handler {

        private WeakReference<HomeAllLabelFragment> fragmentWeakReference;

        public UpdateHandler(HomeAllLabelFragment fragment) {
            fragmentWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final HomeAllLabelFragment fragment = fragmentWeakReference.get();
            if (fragment != null) {
                switch (msg.what) {
                    case UPDATE_SCHEDULE:
                        fragment.getAllLabelData(UPDATE_SCHEDULE);
                        // Reschedules only while resumed, so the chain stops after onPause.
                        if (fragment.mNeedUpdate) {
                            sendEmptyMessageDelayed(UPDATE_SCHEDULE, fragment.getUpdateDelay());
                        }
                        break;
                }
            }
        }

    }

}
