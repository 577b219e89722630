/*
 * Drives a video list screen. On resume it fetches either the albums for a label or a fixed grid
 * list, pushes the results into the ListVideoView and, for the first batch, fills the header and
 * selects item 0. When an item gets focus, onItemSelected reads the album from the view's adapter,
 * builds a subtitle from area, year, genres and people, and hands it with the other details back
 * to the view. mIsNormal chooses which request runs. setView must be called before onViewResumed
 * or onItemSelected, since both use mListView without a null check.
 */
package com.cybenia.tv.vod.presenter;

import android.text.TextUtils;

import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.BaseListItemModel;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.lib.model.VideoGridListBean;
import com.cybenia.tv.vod.view.ListVideoView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.lang.ref.WeakReference;

public class ListVideoPresenterImpl {
    private ListVideoView mListView;

    /**
     * Label whose albums searchForCharacters requests; it is only read when mIsNormal is true.
     */
    private long mLabelId;

    private boolean mIsNormal;

    public ListVideoPresenterImpl(long labelId, boolean isNormal) {
        this.mLabelId = labelId;
        this.mIsNormal = isNormal;
    }

    public void setView(ListVideoView view) {
        WeakReference<ListVideoView> weakReference = new WeakReference<>(view);
        mListView = weakReference.get();
    }

    /**
     * Starts a fresh request on every resume; results are appended to the view through add, not
     * swapped in.
     */
    public void onViewResumed() {
        if (mIsNormal) {
            searchForCharacters();
        } else {
            searchForUnnormalCharacters();
        }
    }

    /**
     * A position of -1 is mapped to 0. An empty or missing adapter, or a position outside
     * 0..count-1, returns without updating the view.
     */
    public void onItemSelected(int position) {
        if (position == -1) {
            position = 0;
        }
        if (mListView.getAdapter() == null || mListView.getAdapter().getItemCount() == 0) {
            return;
        }
        if (position >= mListView.getAdapter().getItemCount() || position < 0) {
            return;
        }
        ListAlbumModel albumModel = mListView.getAdapter().getItem(position);
        StringBuilder subTitle = new StringBuilder();
        // The branches differ only in the people part. Case 106 omits the director and labels act
        // as host (主持人), case 115 labels act as voice actors (声优), and 100, 101 and default are
        // identical. For example, areaName empty, tvYear 0 and genreName "A;B;C" give a subtitle
        // of "  |  A B", so the subtitle can begin with a separator.
        switch (albumModel.cateCode) {
            case 100:
                if (!TextUtils.isEmpty(albumModel.areaName)) {
                    subTitle.append(albumModel.areaName);
                }
                if (albumModel.tvYear > 0) {
                    subTitle.append("  |  ").append(albumModel.tvYear);
                }
                subTitle.append(getSecondCateName(albumModel.genreName));
                // The literal text "null" is treated like an empty value, so it is never shown as
                // a name.
                if (!TextUtils.isEmpty(albumModel.director) && !albumModel.director.equals("null")) {
                    subTitle.append("  |  ").append("导演：").append(getActorNames(albumModel.director)).append("  ");
                }
                if (!TextUtils.isEmpty(albumModel.act) && !albumModel.act.equals("null")) {
                    subTitle.append("  |  ").append("主演：").append(getActorNames(albumModel.act));
                }
                break;
            case 101:
                if (!TextUtils.isEmpty(albumModel.areaName)) {
                    subTitle.append(albumModel.areaName);
                }
                if (albumModel.tvYear > 0) {
                    subTitle.append("  |  ").append(albumModel.tvYear);
                }
                subTitle.append(getSecondCateName(albumModel.genreName));
                if (!TextUtils.isEmpty(albumModel.director) && !albumModel.director.equals("null")) {
                    subTitle.append("  |  ").append("导演：").append(getActorNames(albumModel.director)).append("  ");
                }
                if (!TextUtils.isEmpty(albumModel.act) && !albumModel.act.equals("null")) {
                    subTitle.append("  |  ").append("主演：").append(getActorNames(albumModel.act));
                }
                break;
            case 106:
                if (!TextUtils.isEmpty(albumModel.areaName)) {
                    subTitle.append(albumModel.areaName);
                }
                if (albumModel.tvYear > 0) {
                    subTitle.append("  |  ").append(albumModel.tvYear);
                }
                subTitle.append(getSecondCateName(albumModel.genreName));
                if (!TextUtils.isEmpty(albumModel.act) && !albumModel.act.equals("null")) {
                    subTitle.append("  |  ").append("主持人：").append(getActorNames(albumModel.act));
                }
                break;
            case 115:
                if (!TextUtils.isEmpty(albumModel.areaName)) {
                    subTitle.append(albumModel.areaName);
                }
                if (albumModel.tvYear > 0) {
                    subTitle.append("  |  ").append(albumModel.tvYear);
                }
                subTitle.append(getSecondCateName(albumModel.genreName));
                if (!TextUtils.isEmpty(albumModel.director) && !albumModel.director.equals("null")) {
                    subTitle.append("  |  ").append("导演：").append(getActorNames(albumModel.director)).append("  ");
                }
                if (!TextUtils.isEmpty(albumModel.act) && !albumModel.act.equals("null")) {
                    subTitle.append("  |  ").append("声优：").append(getActorNames(albumModel.act));
                }
                break;
            default:
                if (!TextUtils.isEmpty(albumModel.areaName)) {
                    subTitle.append(albumModel.areaName);
                }
                if (albumModel.tvYear > 0) {
                    subTitle.append("  |  ").append(albumModel.tvYear);
                }
                subTitle.append(getSecondCateName(albumModel.genreName));
                if (!TextUtils.isEmpty(albumModel.director) && !albumModel.director.equals("null")) {
                    subTitle.append("  |  ").append("导演：").append(getActorNames(albumModel.director)).append("  ");
                }
                if (!TextUtils.isEmpty(albumModel.act) && !albumModel.act.equals("null")) {
                    subTitle.append("  |  ").append("主演：").append(getActorNames(albumModel.act));
                }
                break;
        }

        // Only the subtitle is assembled here; every other field is passed through unchanged.
        mListView.setVideoDetails(albumModel.commont, albumModel.tvName, subTitle.toString(),
                albumModel.tvDesc, albumModel.scoreSource, albumModel.score, albumModel.doubanScore);
    }

    /**
     * Returns "" for an empty input, otherwise "  |  " followed by at most two genres joined by a
     * space. For example, "Action;Comedy;Drama" gives "  |  Action Comedy", and "Drama" gives "  |
     * Drama".
     */
    private String getSecondCateName(String secondCateName) {
        String cateName = "";
        if (TextUtils.isEmpty(secondCateName)) {
            //do nothing
        } else {
            StringBuffer buffer = new StringBuffer("  |  ");
            String[] genreArray = null;
            // ';' takes precedence: a value containing both separators is split only on ';', so
            // the comma parts stay joined inside one genre.
            if (secondCateName.contains(";")) {
                genreArray = secondCateName.split(";");
            } else if (secondCateName.contains(",")) {
                genreArray = secondCateName.split(",");
            }
            if (genreArray != null && genreArray.length > 0) {
                // at most the first two genres are shown
                int length = 2;
                if (genreArray.length <= 2) {
                    length = genreArray.length;
                }
                for (int i = 0; i < length; i++) {
                    if (i == length - 1) {
                        buffer.append(genreArray[i]);
                    } else {
                        buffer.append(genreArray[i]).append(" ");
                    }
                }
                cateName = buffer.toString();
            } else {
                // No separator was found (or the split left no parts), so the whole raw value
                // follows the prefix.
                cateName = buffer.append(secondCateName).toString();
            }
        }
        return cateName;
    }

    /**
     * Replaces only one kind of separator with '/', and ';' wins. For example, "A,B" gives "A/B",
     * but "A;B,C" gives "A/B,C". Callers check for an empty value first; a null here would throw.
     */
    private String getActorNames(String names) {
        if (names.contains(";")) {
            names = names.replace(";", "/");
        } else if (names.contains(",")) {
            names = names.replace(",", "/");
        } else {
            //do nothing
        }
        return names;
    }

    private void searchForCharacters() {
        NetworkApi.getVideoListForLabel(mLabelId, new DisposableObserver<BaseListItemModel>() {
            @Override
            public void onNext(BaseListItemModel baseListItemModel) {
                if (baseListItemModel == null || baseListItemModel.data == null) {
                    mListView.onError();
                    return;
                }
                // A null result or a count of 0 is reported as an error, just like a missing body.
                if (baseListItemModel.data.result != null && baseListItemModel.data.count > 0) {
                    mListView.setCount(baseListItemModel.data.count);
                    mListView.add(baseListItemModel.data.result.albumList);
                    // The header, the first selection and hiding the loading indicator happen only
                    // while the view reports position 0. A response that arrives after the user
                    // has moved off item 0 therefore only adds items.
                    if (mListView.getSelectedPos() == 0) {
                        mListView.setBackground(baseListItemModel.data.result.bigPicUrl);
                        mListView.setListTitle(baseListItemModel.data.result.name);
                        mListView.setListCategory(baseListItemModel.data.result.channelName);
                        mListView.showContinue(baseListItemModel.data.result.continuesly);
                        onItemSelected(0);
                        mListView.hideLoading();
                    }
                } else {
                    mListView.onError();
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("searchForCharacters error: " + e.getMessage(), e);
                mListView.onError();
            }

            @Override
            public void onComplete() {
                AppLogger.e("searchForCharacters onComplete");
            }
        });
    }

    /**
     * Unlike searchForCharacters, this request ignores mLabelId and fills the header with fixed
     * text, an empty background and showContinue(0).
     */
    private void searchForUnnormalCharacters() {
        NetworkApi.getVideoList(100, 2, new Observer<VideoGridListBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(VideoGridListBean videoGridListBean) {
                if (videoGridListBean == null || videoGridListBean.data == null) {
                    mListView.onError();
                    return;
                }
                // There is no count check here, so a result with a count of 0 still reaches
                // setCount and add.
                if (videoGridListBean.data.result != null) {
                    mListView.setCount(videoGridListBean.data.count);
                    mListView.add(videoGridListBean.data.result);
                    if (mListView.getSelectedPos() == 0) {
                        mListView.setBackground("");
                        mListView.setListTitle("观影券专区");
                        mListView.setListCategory("会员");
                        mListView.showContinue(0);
                        onItemSelected(0);
                        mListView.hideLoading();
                    }
                } else {
                    mListView.onError();
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.d("performDataRequest error: " + e.getMessage(), e);
                mListView.onError();
            }

            @Override
            public void onComplete() {
                AppLogger.d("performDataRequest onComplete");
            }
        });
    }

    /**
     * Only updates the state; the new label takes effect on the next onViewResumed.
     */
    public void setLabelId(long labelId, boolean isNormal) {
        mIsNormal = isNormal;
        mLabelId = labelId;
    }
}
