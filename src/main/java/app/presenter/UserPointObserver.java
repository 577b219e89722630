package app.presenter;

import android.view.View;
import android.widget.TextView;

import app.debug.VodLogger;
import app.fragment.PointFragment;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.ListUserRelatedActivity;
import com.cybenia.tv.vod.lib.model.UserPointInfo;

import java.util.ArrayList;
import java.util.Collections;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 用户积分: fills the points page (PointFragment) with the user's total, rank and the three task
 * groups (1 member rewards, 2 automatic tasks sorted by score, 3 manual tasks). The page is only
 * updated while the points tab (left index 6) is selected.
 */
public final class UserPointObserver implements Observer<UserPointInfo> {
    public final RecordsState state;

    public UserPointObserver(RecordsState state) {
        this.state = state;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(UserPointInfo info) {
        VodLogger.info("getUserPointInfo(): onNext");
        // An empty data list is only logged; the page is left as it is.
        if (info == null || info.getData() == null || info.getData().size() <= 0 || state.signInView == null) {
            VodLogger.info("Illegal data");
            return;
        }
        PointFragment fragment = (PointFragment) state.signInView;
        if (!(fragment.getActivity() instanceof ListUserRelatedActivity)
                || ((ListUserRelatedActivity) fragment.getActivity()).getLeftIndex() != 6) {
            return;
        }
        fragment.loadingView.setVisibility(View.GONE);
        fragment.layoutPointMember.setVisibility(View.GONE);
        if (info.getExtend() == null || info.getStatus() != 0) {
            fragment.layoutPointCtn.setVisibility(View.GONE);
            fragment.layoutPointMember.setVisibility(View.VISIBLE);
            return;
        }
        fragment.layoutPointCtn.setVisibility(View.VISIBLE);
        fragment.rankText.setVisibility(View.VISIBLE);
        fragment.rankSuffixText.setVisibility(View.VISIBLE);
        fragment.rankPrefixText.setText("全国排行");
        ArrayList<UserPointInfo.DataBean> groupOne = new ArrayList<>();
        ArrayList<UserPointInfo.DataBean> groupTwo = new ArrayList<>();
        ArrayList<UserPointInfo.DataBean> groupThree = new ArrayList<>();
        for (UserPointInfo.DataBean item : info.getData()) {
            if (item == null) {
                continue;
            }
            if (item.getGroupId() == 1) {
                groupOne.add(item);
            } else if (item.getGroupId() == 2) {
                groupTwo.add(item);
            } else if (item.getGroupId() == 3) {
                groupThree.add(item);
            }
        }
        Collections.sort(groupTwo, new UserPointScoreComparator());
        fragment.itemsList = groupOne;
        fragment.secondItemsList = groupTwo;
        fragment.thirdItemsList = groupThree;
        fragment.nicknameText.setText(fragment.accountManager.getNickName());
        fragment.rankText.setText(String.valueOf(info.getExtend().getRank()));
        int bigSize = fragment.getResources().getDimensionPixelSize(R.dimen.x50);
        PointFragment.setPointText(fragment.sumButton, bigSize, String.valueOf(info.getExtend().getTotalScore()));
        int size = fragment.getResources().getDimensionPixelSize(R.dimen.x40);
        for (UserPointInfo.DataBean item : groupOne) {
            // Ids 3, 4, 5 and 10 are the month, quarter, year and continuous-monthly rewards; once
            // earned, the title shows the count and the value a "获赠" prefix.
            switch (item.getTaskId()) {
                case 3:
                    showReward(fragment.monthTitleText, fragment.monthOneText, "月会员", item, size);
                    break;
                case 4:
                    showReward(fragment.quarterTitleText, fragment.quarterOneText, "季会员", item, size);
                    break;
                case 5:
                    showReward(fragment.yearTitleText, fragment.yearOneText, "年会员", item, size);
                    break;
                case 10:
                    showReward(fragment.continueBuyTitleText, fragment.continueBuyText, "连续包月", item, size);
                    break;
                default:
                    break;
            }
        }
        if (fragment.pointAdapter != null) {
            fragment.pointAdapter.data = groupTwo;
            fragment.pointAdapter.notifyDataSetChanged();
        }
        for (UserPointInfo.DataBean item : groupThree) {
            // A positive current score means the task is done today: the item is not available.
            boolean available = item.getCurrentScore() <= 0;
            switch (item.getTaskId()) {
                case 1:
                    fragment.loginLayout.setPointState(1, available);
                    break;
                case 2:
                    fragment.wechatLayout.setPointState(2, available);
                    break;
                case 6:
                    fragment.signLayout.setPointState(6, available);
                    break;
                default:
                    break;
            }
        }
    }

    private static void showReward(TextView title, TextView value, String name, UserPointInfo.DataBean item, int size) {
        if (item.getCurrentScore() <= 0) {
            title.setText(name);
            PointFragment.setPointText(value, size, String.valueOf(item.getScore()));
        } else {
            title.setText(name + "(" + item.getCurrentCount() + ")");
            PointFragment.setPointText(value, size, "获赠" + item.getScore());
        }
    }

    @Override
    public void onError(Throwable e) {
        VodLogger.info("getUserPointInfo(): onError " + e.getMessage());
    }

    @Override
    public void onComplete() {

    }
}
