/*
 * Receives the coming-soon result from an RxJava stream and pushes its subject list into the rows
 * of the home row adapter that already show subjects. onNext first drops missing or empty
 * responses. It then gives each subject play info parsed from its JSON parameter, plus path info,
 * and finally swaps the list into the matching rows. Errors and completion are only logged, so
 * rows keep their items in both cases.
 */
package app.home2;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;

import com.google.gson.Gson;
import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.lib.model.ComingSoonModel;
import com.cybenia.tv.vod.lib.model.ContentGroup;

import app.debug.VodLogger;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;

public final class HomeResumeCallback extends DisposableObserver<ComingSoonModel> {
    public final HomeContentFragment owner;

    public HomeResumeCallback(HomeContentFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onNext(ComingSoonModel value) {
        VodLogger.info("loadComingSoonModel(): onNext()");
        // Any missing level, or an empty subject list, ends the call with just a log line, and no
        // row is changed.
        if (value.getData() == null
                || value.getData().getResult() == null
                || value.getData().getResult().getSubjectInfos() == null
                || value.getData().getResult().getSubjectInfos().size() < 1) {
            VodLogger.info("loadComingSoonModel(): onNext() data is null");
            return;
        }

        List<? extends ContentGroup.DataBean.ContentsBean.SubjectVideoListBean> subjectInfos =
                value.getData().getResult().getSubjectInfos();

        for (int i = 0; i < subjectInfos.size(); i++) {
            // Gson returns null for a null parameter; such a subject keeps whatever memoInfo it
            // already had. A new Gson instance is built for every subject.
            @SuppressWarnings("UnnecessaryLocalVariable")
            ContentGroup.DataBean.ContentsBean.AlbumListBean albumEntity
                    = new Gson().fromJson(subjectInfos.get(i).parameter,
                    ContentGroup.DataBean.ContentsBean.AlbumListBean.class);
            if (albumEntity != null) {
                // The three values go in as strings under fixed keys, and the map replaces the
                // subject's earlier memoInfo rather than merging with it.
                HashMap<String, String> playInfo = new HashMap<>();
                playInfo.put("playlistId", String.valueOf(albumEntity.albumId));
                playInfo.put("vid", String.valueOf(albumEntity.tvVerId));
                playInfo.put("catecode", String.valueOf(albumEntity.cateCode));
                subjectInfos.get(i).memoInfo = playInfo;
            }

            HashMap<String, String> pathInfo = new HashMap<>();
            // Every subject in this batch gets the same pageId, taken from owner.mTabCode.
            pathInfo.put("pageId", String.valueOf(owner.mTabCode));
            subjectInfos.get(i).pathInfo = pathInfo;
        }

        if (subjectInfos.size() > 0) {
            // A row counts as a subject row only when its first item is already a
            // SubjectVideoListBean, so empty rows and rows of other items are skipped. Every
            // matching row receives the same list object.
            for (int i = 0, size = owner.mRowAdapter.size(); i < size; i++) {
                if (owner.mRowAdapter.get(i) instanceof ListRow) {
                    ArrayObjectAdapter arrayObjectAdapter =
                            (ArrayObjectAdapter) ((ListRow) owner.mRowAdapter.get(i)).getAdapter();
                    if (arrayObjectAdapter.size() > 0) {
                        if (arrayObjectAdapter.get(0) instanceof ContentGroup.DataBean.ContentsBean.SubjectVideoListBean) {
                            VodLogger.info("onNext: 111");
                            // Clearing first leaves the row holding exactly the new subjects, not
                            // the old ones plus the new.
                            arrayObjectAdapter.clear();
                            //noinspection unchecked
                            arrayObjectAdapter.addAll(0, subjectInfos);
                        }
                        // This logs the row's first item, which after a swap is the first new
                        // subject.
                        VodLogger.info("onNext: " + arrayObjectAdapter.get(0).toString());
                    }
                }
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        ErrorLogger.logError(e, new StringBuilder("loadComingSoonModel(): onError()--"));
    }

    @Override
    public final void onComplete() {
        VodLogger.info("loadComingSoonModel(): onComplete()");
    }
}
