/*
 * RxJava observer whose onNext copies the album list onto the fragment. If the fragment still
 * holds its cached activity, onNext also shows the list in the empty view when leftIndex is 7 and
 * sends a recommendation report. Completion and errors are only logged.
 */
package app.fragment;

import app.debug.VodLogger;
import com.velravia.manager.RequestManager;
import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.activity.ListUserRelatedActivity;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.lib.model.VideoGridListBean;

import java.util.List;

/**
 * Receives the VIP recommendation list that UserConsumeRecordFragment requests for a user who is not
 * logged in.
 */
public final class UserVipRecommendObserver implements io.reactivex.Observer {
    public final UserConsumeRecordFragment fragment;

    public UserVipRecommendObserver(UserConsumeRecordFragment consumeRecordFragment) {
        fragment = consumeRecordFragment;
    }

    @Override
    public final void onComplete() {
        VodLogger.info("requestVipRecommendList onComplete()");
    }

    @Override
    public final void onError(Throwable th) {
        StringBuilder sb = new StringBuilder("requestVipRecommendList onError():");
        ErrorLogger.log(th, sb);
    }

    @Override
    public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {
    }

    @Override
    public final void onNext(Object obj) {
        VideoGridListBean videoGridListBean = (VideoGridListBean) obj;
        VodLogger.info("requestVipRecommendList onNext()");
        UserConsumeRecordFragment fragment2 = fragment;
        // Continues only if the fragment is not attached to an activity or the host still shows
        // index 7; any other index drops the result.
        if (fragment2.getActivity() == null || ((ListUserRelatedActivity) fragment2.getActivity()).leftIndex == 7) {
            if (videoGridListBean != null) {
                VideoGridListBean.DataEntity dataEntity = videoGridListBean.data;
                // An empty result changes nothing, and a data entity whose result is null would
                // throw here.
                if (dataEntity != null && dataEntity.result.size() > 0) {
                    List<ListAlbumModel> list = videoGridListBean.data.result;
                    fragment2.albums = list;
                    if (fragment2.activity != null) {
                        // The report below is sent whenever the cached activity exists, even if
                        // leftIndex has moved away from 7 in the meantime.
                        if (fragment2.activity.leftIndex == 7) {
                            fragment2.emptyView.setListView(list);
                        }
                        RequestManager.getInstance().getClass();
                        RequestManager.reportVipRecommend();
                    }
                }
            }
        }
    }
}
