/*
 * Fills a WelfareActivityDetailFragment from a welfare-detail response, setting its name, poster,
 * score, start and end times, and the sold percentage and description. It also decides whether
 * exchange is blocked. A selected exchange button marks each blocked case, and the matching tip
 * text is stored on the fragment. A response whose status is not 0 or whose data is missing falls
 * back to the app name and default poster and shows the server's message.
 */
package app.fragment;

import app.account.ToastUtil;
import app.account3.LoggingObserver;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.WelfareDetailModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 获取福利详情
 */
public class WelfareDetailObserver extends LoggingObserver {
    public final WelfareActivityDetailFragment fragment;

    public WelfareDetailObserver(WelfareActivityDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    @Override
    public void onNext(Object o) {
        WelfareDetailModel result = (WelfareDetailModel) o;
        if (result != null && result.status == 0 && result.data != null) {
            // The button is cleared first, so only the checks below can mark it selected again.
            fragment.exchangeButton.setSelected(false);
            WelfareDetailModel.DataEntity data = result.data;
            fragment.productNameText.setText(data.name);
            fragment.requiredScore = data.score;
            // Times are passed to Date as epoch milliseconds. A value of 0 or less leaves the
            // fragment's earlier time string unchanged.
            DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            if (data.startTime > 0) {
                fragment.startTime = dateFormat.format(new Date(data.startTime));
            }
            if (data.endTime > 0) {
                fragment.endTime = dateFormat.format(new Date(data.endTime));
            }
            //奖品海报
            fragment.productImage.setImageRes(data.poster);
            //兑换状态
            fragment.exchangeType = data.exchangeTimes;
            int status = data.status;
            // Status 4, status 3, or zero exchange times blocks exchange as ended, and status 3
            // changes the tip to sold out. Otherwise, status 2 with exchange times of 1 blocks
            // exchange as already exchanged.
            if (status == 4 || status == 3 || fragment.exchangeType == 0) {
                fragment.exchangeButton.setSelected(true);
                fragment.tipMessage = "活动已结束";
                if (data.status == 3) {
                    fragment.tipMessage = "活动商品已售完";
                }
            } else if (status == 2 && fragment.exchangeType == 1) {
                fragment.exchangeButton.setSelected(true);
                fragment.tipMessage = "您已兑换，不可重复兑换";
            }
            //兑换所需要的乐币
            fragment.scoreText.setText(data.score + fragment.getString(R.string.score));
            //已兑换人数和百分比
            if (data.totalCount > 0) {
                // The sold share is (total - left) / total, truncated to a whole percent. For
                // example, total 200 and left 50 gives 150/200 = 0.75, shown as 75. It is skipped
                // when the total is 0, which avoids dividing by zero.
                int percentage = (int) (((data.totalCount - data.leftCount) * 1f / data.totalCount) * 100);
                fragment.saleText.setText(fragment.getString(R.string.sell)
                        + percentage + fragment.getString(R.string.percent));
            }
            fragment.title = data.name;
            //详情说明
            if (data.details != null && data.details.size() > 0) {
                // Each detail becomes "name：", a newline, the value, and another newline.
                StringBuilder content = new StringBuilder();
                for (WelfareDetailModel.DataEntity.DetailsEntity detail : data.details) {
                    content.append(detail.name);
                    content.append("：\n");
                    content.append(detail.value);
                    content.append("\n");
                }
                fragment.description = content.toString();
                //计算行数
                int totalRow = fragment.showDetailText(content);
                //计算完行数之后要进行替换 去除...
                fragment.introText.post(new WelfareActivityDetailFragment.DetailTextTrimmer(fragment, content, totalRow));
            }
        } else {
            // Failure path: the product name and poster fall back to defaults, the message is
            // toasted, and exchange is marked as blocked.
            fragment.productNameText.setText(fragment.getString(com.sh.ott.video.R.string.app_name));
            fragment.productImage.setImageRes(R.drawable.vertical_default_big_poster);
            ToastUtil.showToastText(fragment.getContext(), result.message);
            fragment.exchangeButton.setSelected(true);
        }
    }
}
