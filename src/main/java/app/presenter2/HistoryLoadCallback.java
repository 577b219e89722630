/*
 * Fills a home-screen history card with the result of a PlayHistoryManager refresh. With a
 * non-empty list, it shows the history container, builds a title and a progress line from the
 * first entry, and then starts an audit query for that entry through ApiClient with a
 * HistoryDataObserver bound to the same view. With a null or empty list, it shows the no-history
 * layout with text that depends on login state. All output goes straight into the HomeHistoryView
 * fields of the holder given at construction, and HistoryPresenter creates one callback per bind.
 */
package app.presenter2;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.widget.HomeHistoryView;

import app.history.sync.PlayHistoryManager;
import app.network.ApiClient;
import app.ui.view.HistoryDataObserver;

import java.util.List;

public final class HistoryLoadCallback implements PlayHistoryManager.HistoryCallback {
    /**
     * The holder whose view this callback writes into; fixed at construction.
     */
    public final HistoryPresenter.HistoryViewHolder holder;

    public HistoryLoadCallback(HistoryPresenter.HistoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess(List<PlayHistory> history) {
        HomeHistoryView view = this.holder.historyView;
        // Stored before any check, so a null or empty result is also kept on the view.
        view.historyList = history;
        // pageId is set to 62 on every success, whether the list is empty or not.
        view.pageId = 62L;
        // Defaults to 0, so an entry with no order falls through to the progress texts without an
        // order prefix.
        int videoOrder = 0;
        if (history != null && history.size() != 0) {
            view.historyEmptyContainer.setVisibility(View.VISIBLE);
            if (!view.userManager.isLoggedIn()) {
                view.historyView.setText("\u767b\u5f55\u540c\u6b65\u8d26\u53f7\u5386\u53f2");
            } else {
                view.historyView.setText("\u5168\u90e8\u5386\u53f2");
            }
            view.noHistoryLayout.setVisibility(View.GONE);
            // While history is shown, focus moves from the card to the history-empty container;
            // the empty branch below reverses both settings.
            view.setFocusable(false);
            view.historyEmptyContainer.setFocusable(true);
            // Only the first entry is displayed, so the list order from PlayHistoryManager decides
            // which entry that is.
            PlayHistory latest = history.get(0);
            view.historyContainer.setVisibility(View.VISIBLE);
            TextView titleText = view.titleView;
            // For dataType 2 or categoryCode 106, the episode name is preferred, with tvName as
            // fallback; otherwise tvName is preferred, with the episode as fallback.
            if (latest.getDataType().intValue() == 2) {
                if (!TextUtils.isEmpty(latest.getEpisode())) {
                    titleText.setText(latest.getEpisode());
                } else {
                    titleText.setText(latest.getTvName());
                }
            } else if (latest.getCategoryCode().intValue() == 106) {
                if (!TextUtils.isEmpty(latest.getEpisode())) {
                    titleText.setText(latest.getEpisode());
                } else {
                    titleText.setText(latest.getTvName());
                }
            } else if (!TextUtils.isEmpty(latest.getTvName())) {
                titleText.setText(latest.getTvName());
            } else {
                titleText.setText(latest.getEpisode());
            }

            // 观看进度
            TextView progressText = view.subTitleView;
            // Null numeric fields read as 0, which steers the cases below to their simpler texts.
            int watchTime = latest.getWatchTime() == null ? 0 : latest.getWatchTime();
            int tvLength = latest.getTvLength() == null ? 0 : latest.getTvLength().intValue();
            if (latest.getVideoOrder() != null) {
                videoOrder = latest.getVideoOrder();
            }
            int tvSets = latest.getTvSets() == null ? 0 : latest.getTvSets().intValue();
            Resources resources;
            String progress;
            // There are three cases: watchTime 0 uses the record-done string; a ratio under 1%
            // uses the less-than-one string; otherwise the rounded percentage is shown. When
            // videoOrder is positive, each is prefixed with the order and a term suffix for
            // categoryCode 106 or a set suffix otherwise.
            if (watchTime == 0) {
                resources = view.getContext().getResources();
                if (videoOrder > 0) {
                    progress = resources.getString(R.string.txt_activity_user_related_order_current) + videoOrder
                            + (latest.getCategoryCode().intValue() == 106
                            ? resources.getString(R.string.txt_activity_user_related_term_suf)
                            : resources.getString(R.string.txt_activity_user_related_set_suf))
                            + resources.getString(R.string.txt_fragment_history_record_done);
                } else {
                    progress = resources.getString(R.string.txt_fragment_history_record_done);
                }
            } else {
                // The ratio is 0 when tvLength is 0, avoiding division by zero; e.g. 1800 watched
                // of 2700 gives 0.667, which rounds to 67%.
                float ratio = tvLength > 0 ? watchTime * 1.0F / tvLength : 0F;
                resources = view.getContext().getResources();
                if (ratio < 0.01F) {
                    if (videoOrder > 0) {
                        progress = resources.getString(R.string.txt_fragment_history_record_more_one) + videoOrder
                                + (latest.getCategoryCode().intValue() == 106
                                ? resources.getString(R.string.txt_activity_user_related_term_suf)
                                : resources.getString(R.string.txt_activity_user_related_set_suf))
                                + resources.getString(R.string.txt_fragment_history_record_less_one);
                    } else {
                        progress = resources.getString(R.string.txt_fragment_history_record_less_one);
                    }
                } else {
                    if (videoOrder > 0) {
                        progress = resources.getString(R.string.txt_fragment_history_record_more_one) + videoOrder
                                + (latest.getCategoryCode().intValue() == 106
                                ? resources.getString(R.string.txt_activity_user_related_term_suf)
                                : resources.getString(R.string.txt_activity_user_related_set_suf))
                                + Math.round(ratio * 100.0F) + "%";
                    } else {
                        progress = resources.getString(R.string.txt_fragment_history_record_more_one)
                                + Math.round(ratio * 100.0F) + "%";
                    }
                }
            }
            progressText.setText(progress);

            // For dataType 0, "albumId:videoId" is sent as the first argument of getAuditDenyAids;
            // for other types, only the videoId is sent, as the second. The observer gets the
            // response together with this view.
            if (latest.getDataType().intValue() == 0) {
                String albumVid = latest.getAlbumId() + ":" + latest.getVideoId();
                HistoryDataObserver observer = new HistoryDataObserver(view);
                ApiClient.subscribeDefault(ApiClient.mainApi.getAuditDenyAids(albumVid, ""), observer);
            } else {
                String vid = String.valueOf(latest.getVideoId().intValue());
                HistoryDataObserver observer = new HistoryDataObserver(view);
                ApiClient.subscribeDefault(ApiClient.mainApi.getAuditDenyAids("", vid), observer);
            }
        } else {
            // Login state picks the two empty-state texts; the card becomes focusable again
            // because the empty container is hidden.
            if (view.userManager.isLoggedIn()) {
                view.noHistoryView1.setText("\u65e0\u89c2\u770b\u5386\u53f2");
                view.noHistoryView2.setText("\u7cbe\u5f69\u5185\u5bb9\u770b\u8d77\u6765");
            } else {
                view.noHistoryView1.setText("\u767b\u5f55\u540c\u6b65\u8d26\u53f7\u5386\u53f2");
                view.noHistoryView2.setText("\u6682\u65e0\u89c2\u770b\u5386\u53f2");
            }
            view.historyContainer.setVisibility(View.GONE);
            view.noHistoryLayout.setVisibility(View.VISIBLE);
            view.setFocusable(true);
            view.historyEmptyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onFailure(String errorMessage, List<PlayHistory> localHistoryList) {

    }
}
