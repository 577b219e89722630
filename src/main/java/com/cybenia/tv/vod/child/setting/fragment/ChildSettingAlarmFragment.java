/*
 * Lets the user choose a daily viewing limit from six focusable items. Five items are timed and
 * one switches the limit off; each carries its value as a view tag. On start, the locally saved
 * value is selected and focused, and a server fetch runs; its reply is written locally only when
 * its change time is later than the local timestamp. A click moves the selection, saves locally,
 * shows a toast and sends the value to the server. mMinutes and mPreMinutes hold the current and
 * previous tag so updateSelect can clear the old item, and the fetch is disposed in onPause.
 */
package com.cybenia.tv.vod.child.setting.fragment;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.data.ChildApiService;
import com.cybenia.tv.vod.child.data.model.ChildAlarmInfo;
import com.cybenia.tv.vod.child.utils.RoundedLabelUtil;
import com.cybenia.tv.vod.lib.utils.ChildSPUtil;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.view.FocusBorderView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

public class ChildSettingAlarmFragment extends ChildSettingBaseFragment implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Holds the tag of the selected item, which is in seconds (1800 for the item labelled 30) or
     * -1 for off.
     */
    private int mMinutes;
    /**
     * Tag selected before the latest click; updateSelect unselects its view, and onClick compares
     * against it to skip repeated clicks.
     */
    private int mPreMinutes;
    /**
     * Subscription of the server fetch started in initView; onPause disposes it.
     */
    private DisposableObserver observer;
    /**
     * The off entry (item_6), tagged -1; getViewByTag also falls back to it.
     */
    ViewGroup item;
    ViewGroup item1;
    ViewGroup item2;
    ViewGroup item3;
    ViewGroup item4;
    ViewGroup item5;
    TextView hintView;
    private FocusBorderView mFocusBorderView;

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_child_setting_alarm;
    }

    @Override
    protected int getHeaderTitleResId() {
        return R.string.child_setting_alarm_title;
    }

    @Override
    protected void initView() {
        mFocusBorderView = (FocusBorderView) mRootView.findViewById(R.id.focus_border_view);
        hintView = mRootView.findViewById(R.id.hint);
        item1 = mRootView.findViewById(R.id.item_1);
        ((TextView) item1.findViewById(R.id.time)).setText("20");
        // Tags are the label times in seconds, for example 20 × 60 = 1200; getViewByTag matches
        // these exact values.
        item1.setTag(1200);
        item1.setOnFocusChangeListener(this);
        item1.setOnClickListener(this);
        item2 = mRootView.findViewById(R.id.item_2);
        ((TextView) item2.findViewById(R.id.time)).setText("30");
        item2.setTag(1800);
        item2.setOnFocusChangeListener(this);
        item2.setOnClickListener(this);
        item3 = mRootView.findViewById(R.id.item_3);
        ((TextView) item3.findViewById(R.id.time)).setText("50");
        item3.setTag(3000);
        item3.setOnFocusChangeListener(this);
        item3.setOnClickListener(this);
        item4 = mRootView.findViewById(R.id.item_4);
        ((TextView) item4.findViewById(R.id.time)).setText("90");
        item4.setTag(5400);
        item4.setOnFocusChangeListener(this);
        item4.setOnClickListener(this);
        item5 = mRootView.findViewById(R.id.item_5);
        ((TextView) item5.findViewById(R.id.time)).setText("120");
        item5.setTag(7200);
        item5.setOnFocusChangeListener(this);
        item5.setOnClickListener(this);
        item = mRootView.findViewById(R.id.item_6);
        ((TextView) item.findViewById(R.id.time)).setText("关闭");
        // -1 stands for off, and onClick chooses the close toast by it.
        item.setTag(-1);
        ((TextView) item.findViewById(R.id.time)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.y40));
        // The off item shows text instead of a number, so its unit label is hidden and its text
        // size set separately.
        item.findViewById(R.id.minutes).setVisibility(View.GONE);
        item.setOnFocusChangeListener(this);
        item.setOnClickListener(this);
        SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.child_fragment_alarm_hint_detail));
        // Both spans cover characters 0 to 5 of the hint string, so that string must be at least
        // five characters long.
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.child_fragment_hint_title)), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.y40)), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        hintView.setText(ssb);
        hintView.setBackgroundDrawable(RoundedLabelUtil.getRoundedDrawable(getResources().getDimensionPixelSize(R.dimen.x20), 0x9900024D));
        // A saved value outside the five tags lands on the off item through getViewByTag's default
        // branch.
        int time = ChildSPUtil.getChildAlarmInfo(getContext());
        // The local value is shown at once; the server reply below may later update the saved
        // value but does not move the visible selection.
        mPreMinutes = mMinutes = time;
        // isFirst also gives focus to the selected item; there is no earlier selection to clear
        // yet.
        updateSelect(true);
        String ppid = LoginUserInformationHelper.getHelper(getContext()).getLoginPassport();
        observer = ChildApiService.getChildAlarmInfo(ppid, new DisposableObserver<ChildAlarmInfo>() {
            @Override
            public void onNext(ChildAlarmInfo value) {
                if (value != null && value.getData() != null) {
                    // Compared with the current selection, so a server value equal to it is never
                    // stored, even when its change time is newer.
                    if (value.getData().getDayTotalSecs() != mMinutes) {
                        int serverSecs = value.getData().getDayTotalSecs();
                        // Only store the server value when it is newer than the local one
                        if (value.getData().getDayTotalSecsModifyMills() > ChildSPUtil.getChildAlarmTimestamp(getContext())) {
                            ChildSPUtil.setChildAlarmInfo(getContext(), serverSecs, value.getData().getDayTotalSecsModifyMills());
                        }
                    }
                }
            }

            // Fetch errors are ignored and the local value stays in effect.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Called from onClick before mPreMinutes is updated, so preView is the old item; when the same
     * item is clicked, it is unselected and then selected again.
     */
    void updateSelect(boolean isFirst) {
        if (isFirst) {
            getViewByTag(mMinutes).requestFocus();
        } else {
            View preView = getViewByTag(mPreMinutes);
            preView.setSelected(false);
        }
        View selectView = getViewByTag(mMinutes);
        selectView.setSelected(true);
    }

    /**
     * Maps a tag to its item; default shares the -1 branch, so an unknown value such as 600 maps
     * to the off item and the result is never null.
     */
    private View getViewByTag(int minutes) {
        View view = null;
        switch (minutes) {
            case 1200:
                view = item1;
                break;
            case 1800:
                view = item2;
                break;
            case 3000:
                view = item3;
                break;
            case 5400:
                view = item4;
                break;
            case 7200:
                view = item5;
                break;
            default:
            case -1:
                view = item;
                break;
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Every clickable item got an Integer tag in initView, so this cast holds.
        mMinutes = (int) v.getTag();
        updateSelect(false);
        // A click on the already selected item stops here: no save, toast or server call.
        if (mPreMinutes != mMinutes) {
            mPreMinutes = mMinutes;
            ChildSPUtil.setChildAlarmInfo(getContext(), mMinutes);
            if (mMinutes == -1) {
                ToastUtils.showToastChild(mAppContext, getString(R.string.child_setting_alarm_close));
            } else {
                // The toast shows whole minutes, for example 5400 / 60 = 90.
                ToastUtils.showToastChild(mAppContext, String.format(getString(R.string.child_setting_alarm_amend), mMinutes / 60));
            }
            // The update's reply and errors are ignored; the local value is already saved above.
            ChildApiService.updateChildAlarmInfo(LoginUserInformationHelper.getHelper(getContext()).getLoginPassport(), mMinutes, new Observer<ChildAlarmInfo>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(ChildAlarmInfo childAlarmInfo) {
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }

            });
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The focus border moves to each item that gains focus; loss of focus is ignored.
            mFocusBorderView.setFocusView(v, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // initView must have run, because observer is created there; after disposal a late reply
        // no longer writes to storage.
        observer.dispose();
    }
}
