package app.presenter;

import android.view.View;

import app.debug.VodLogger;
import ui.grid.PointRecordAdapter;

import com.cybenia.tv.vod.lib.model.PointRecordInfo;
import com.cybenia.tv.vod.view.PointRecordLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 积分
 */
public final class PointRecordObserver implements Observer<PointRecordInfo>  {
    public final PointRecordHolder holder;

    public PointRecordObserver(PointRecordHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(PointRecordInfo pointRecordInfo) {
        VodLogger.info("requestPointRecordData(): onNext().");
        if (pointRecordInfo != null && pointRecordInfo.getData() != null) {
            // holder.view is cast without a null check here, unlike in onError. It must be set
            // before any data arrives.
            PointRecordLayout layout = (PointRecordLayout) holder.view;
            if (pointRecordInfo.getData() != null && pointRecordInfo.getStatus() == 0) {
                // The server's count and the actual list size must both be non-zero. Either one
                // being 0 shows the empty state, not the list.
                if (pointRecordInfo.getData().getCount() != 0
                        && pointRecordInfo.getData().getResult().getScoreRecords().size() != 0) {
                    layout.loadingView.setVisibility(View.GONE);
                    layout.errorView.setVisibility(View.GONE);
                    layout.recordLayout.setVisibility(View.VISIBLE);
                    List<PointRecordInfo.DataBean.ResultBean.ScoreRecordsBean> scoreRecords = pointRecordInfo.getData()
                            .getResult().getScoreRecords();
                    // Swaps the records into the existing adapter and re-sets it on the list, so
                    // that the list redraws.
                    PointRecordAdapter adapter = layout.adapter;
                    adapter.data = scoreRecords;
                    layout.recyclerView.setAdapter(adapter);
                } else {
                    // no records: show the empty hint
                    layout.recordLayout.setVisibility(View.VISIBLE);
                    layout.emptyView.setVisibility(View.VISIBLE);
                    layout.errorView.setVisibility(View.GONE);
                    layout.loadingView.setVisibility(View.GONE);
                    layout.recyclerView.setVisibility(View.GONE);
                }
            } else {
                // A non-zero status is shown as an error even when data is present.
                layout.showErrorView();
            }
        } else {
            ((PointRecordLayout) holder.view).showErrorView();
        }
    }

    @Override
    public void onError(Throwable e) {
        VodLogger.debug("requestPointRecordData(): onError().");
        if (holder.view != null) {
            ((PointRecordLayout) holder.view).showErrorView();
        }
    }

    @Override
    public void onComplete() {
        VodLogger.info("requestPointRecordData(): onComplete().");
    }
}
