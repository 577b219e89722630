/*
 * Renders a point task response into the PointTaskLayout held by PointTaskHolder. A missing
 * response or missing data shows the layout's error state. Otherwise it hides the loading and
 * error views, shows the scroll view, focuses the task layout and fills in the title, description
 * and two number fields. Those two fields take their text from the layout's own taskSource and
 * taskType, not from the response, and draw their trailing unit at the smaller R.dimen.x30 size.
 */
package app.presenter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import app.debug.VodLogger;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.PointTaskLayout;
import com.cybenia.tv.vod.lib.model.PointTaskInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class PointTaskObserver implements Observer<PointTaskInfo> {

    public final PointTaskHolder holder;

    public PointTaskObserver(PointTaskHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onNext(PointTaskInfo taskInfo) {
        VodLogger.info("requestRegularData(): onNext().");
        // Nothing happens while no layout is attached, for data and errors alike.
        if (holder.layout != null) {
            if (taskInfo == null || taskInfo.getData() == null)
                ((PointTaskLayout) holder.layout).showError();
            else {
                PointTaskInfo.DataBean data = taskInfo.getData();
                PointTaskLayout layout = (PointTaskLayout) holder.layout;
                if (data == null) {
                    layout.showError();
                } else {
                    layout.loadingView.setVisibility(View.GONE);
                    layout.errView.setVisibility(View.GONE);
                    layout.scrollView.setVisibility(View.VISIBLE);
                    layout.taskLayout.requestFocus();
                    layout.titleView.setText(data.getTaskName());
                    TextView pointsView = layout.sumView;
                    Context context = layout.context;
                    // Both number fields get the DIN typeface before their text is set.
                    androidx.lifecycle.MiscUtils.applyDinTypeface(context, pointsView);
                    androidx.lifecycle.MiscUtils.applyDinTypeface(context, layout.countView);
                    String pointsText = layout.taskSource;
                    // For "1200P" the span covers index 4 to 5, only the last character; empty or
                    // null text leaves the field unchanged.
                    if (pointsText != null && pointsText.length() > 0) {
                        // the trailing unit character is drawn smaller
                        SpannableString spannableString = new SpannableString(pointsText);
                        spannableString.setSpan(new AbsoluteSizeSpan(layout.getResources().getDimensionPixelSize(R.dimen.x30)),
                                pointsText.length() - 1, pointsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        layout.sumView.setText(spannableString);
                    }
                    String timeText = layout.taskType;
                    if (timeText != null && timeText.length() > 0) {
                        SpannableString spannableString = new SpannableString(timeText);
                        // When the text contains 小时 the last two characters are shrunk, and
                        // otherwise only the last one is. For "2小时" the span covers index 1 to 3.
                        if (timeText.contains("小时")) {
                            spannableString.setSpan(new AbsoluteSizeSpan(layout.getResources().getDimensionPixelSize(R.dimen.x30)),
                                    timeText.length() - 2, timeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            spannableString.setSpan(new AbsoluteSizeSpan(layout.getResources().getDimensionPixelSize(R.dimen.x30)),
                                    timeText.length() - 1, timeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        layout.countView.setText(spannableString);
                    }
                    layout.descView.setText(data.getTaskDesc());
                }
            }
        }
    }

    @Override
    public final void onError(Throwable error) {
        // Errors are logged at debug level and show the error state.
        VodLogger.debug("requestRegularData(): onError().");
        if (holder.layout != null)
            ((PointTaskLayout) holder.layout).showError();
    }

    @Override
    public final void onComplete() {
        VodLogger.info("requestRegularData(): onComplete().");
    }

    @Override
    public final void onSubscribe(Disposable d) { }

}
