/*
 * Fetches and organizes a user's point data for a view. requestPointInfo asks the network layer
 * for a passport's point info and passes any non-empty result to the view. classifyList splits a
 * list of entries into three lists by group id and sorts the second by ascending score; the
 * getters then hand those lists out. reportSignIn sends a sign-in report built from an encrypted
 * timestamp and payload, then forwards the server's result to the view. setView must be called
 * before a requestPointInfo response arrives, because that callback uses the view directly.
 */
package com.cybenia.tv.vod.presenter;

import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.ReportPointResult;
import com.cybenia.tv.vod.lib.model.UserPointInfo;
import com.cybenia.tv.vod.utils.SecurityUtil;
import com.cybenia.tv.vod.view.PointView;
import com.valsaro.base.utils.StringUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Point page presenter.
 */
public class PointPresenterImpl {

    /**
     * Point group: member.
     */
    public static final int GROUP_MEMBER = 1;

    /**
     * Point group: auto.
     */
    public static final int GROUP_AUTO = 2;

    /**
     * Point group: manual.
     */
    public static final int GROUP_MANUAL = 3;

    /**
     * All three lists are null until classifyList receives a non-empty list. Each such call swaps
     * in new lists, so a list taken earlier from a getter keeps its old contents. Entries whose
     * group id is not 1, 2 or 3 are dropped.
     */
    private List<UserPointInfo.DataBean> mGroupOneList, mGroupTwoList, mGroupThreeList;

    private PointView mPointView;

    public void setView(PointView pointView) {
        mPointView = pointView;
    }

    public void requestPointInfo(String passport) {
        // An empty passport, as StringUtil.isEmpty judges it, returns without a request, so the
        // view gets no callback at all.
        if (StringUtil.isEmpty(passport)) {
            return;
        }

        NetworkApi.getUserPointInfo(passport, new DisposableObserver<UserPointInfo>() {

            @Override
            public void onNext(UserPointInfo value) {
                AppLogger.d("getUserPointInfo(): onNext");
                // Only a response whose data list has at least one entry reaches the view; a null
                // body, null list or empty list is just logged.
                if (value != null && value.getData() != null && value.getData().size() > 0) {
                    mPointView.updateView(value);
                } else {
                    AppLogger.d("Illegal data");
                }

            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged, so the view is not told the request failed.
                AppLogger.e("onError(): " + e.getMessage());
            }

            @Override
            public void onComplete() {
                //NOP
            }
        });
    }

    /**
     * Group different kinds of point.
     *
     * @param dataList data list
     */
    public void classifyList(List<UserPointInfo.DataBean> dataList) {
        // A null or empty input leaves the previous lists in place, or null if nothing has been
        // classified yet.
        if (dataList != null && dataList.size() > 0) {
            mGroupOneList = new ArrayList<>();
            mGroupTwoList = new ArrayList<>();
            mGroupThreeList = new ArrayList<>();

            for (UserPointInfo.DataBean tmpData : dataList) {
                // Null entries are skipped. Example: group ids [1, 3, 2, 5] put one entry in each
                // of the three lists and drop the entry with id 5.
                if (tmpData != null) {
                    switch (tmpData.getGroupId()) {
                        case GROUP_MEMBER:
                            mGroupOneList.add(tmpData);
                            break;
                        case GROUP_AUTO:
                            mGroupTwoList.add(tmpData);
                            break;
                        case GROUP_MANUAL:
                            mGroupThreeList.add(tmpData);
                            break;
                        default:
                            break;
                    }
                }
            }

            //Sort group two's list by score.
            if (mGroupTwoList != null && mGroupTwoList.size() > 0) {
                // Only the auto group is reordered. Auto scores [30, 10, 20] become [10, 20, 30],
                // while the member and manual lists keep the order they arrived in.
                sortPointByScore(mGroupTwoList);
            }
        }
    }

    /**
     * Get group one list.
     *
     * @return group one's list.
     */
    public List<UserPointInfo.DataBean> getGroupOneList() {
        return mGroupOneList;
    }

    /**
     * Get group two list.
     *
     * @return group two's list.
     */
    public List<UserPointInfo.DataBean> getGroupTwoList() {
        return mGroupTwoList;
    }

    /**
     * Get group three list.
     *
     * @return group three's list.
     */
    public List<UserPointInfo.DataBean> getGroupThreeList() {
        return mGroupThreeList;
    }

    /**
     * Report point sign in.
     *
     * @param passport passport
     */
    public void reportSignIn(String passport) {
        // One timestamp string, in milliseconds since the epoch, is both encrypted into the ticket
        // and given as the second argument when the payload is encrypted, so the two values are
        // tied to the same instant.
        String ts = String.valueOf(new Date().getTime());
        String ticket = SecurityUtil.encrypt(ts);
        // The passport goes into the payload as it is; String.format turns a null passport into
        // the text "null".
        String enData = SecurityUtil.encrypt(String.format("taskId=6&passport=%s", passport), ts);

        NetworkApi.reportUserPoint(ticket, enData, new Observer<ReportPointResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                //NOP
            }

            @Override
            public void onNext(ReportPointResult value) {
                AppLogger.d("reportSignIn(): onNext().");
                if (mPointView != null) {
                    mPointView.getSignResult(value);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed report is only logged; the view gets no sign-in result.
                AppLogger.e("reportSignIn(): onError().");
            }

            @Override
            public void onComplete() {
                AppLogger.d("reportSignIn(): onComplete().");
            }
        });
    }

    /**
     * Sort points in ascending order of score.
     *
     * @param dataList data list
     */
    private void sortPointByScore(List<UserPointInfo.DataBean> dataList) {
        if (dataList != null && dataList.size() > 0) {
            Collections.sort(dataList, new Comparator<UserPointInfo.DataBean>() {
                @Override
                public int compare(UserPointInfo.DataBean o1, UserPointInfo.DataBean o2) {
                    // Compares the scores as numbers in ascending order. Collections.sort is
                    // stable, so entries with equal scores keep the order they came in.
                    return Integer.valueOf(o1.getScore()).compareTo(o2.getScore());
                }
            });
        }
    }

}
