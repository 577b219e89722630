/*
 * Shows an about screen with the device GID, a license account built from it, contact rows and a
 * version description, plus a button that starts an update check. The update presenter is created
 * with this activity as its view and calls back into the AboutView methods below. Update info,
 * download progress and download results are passed on to UpdateHelper, which owns the update
 * dialog. The isCheckingUpdate flag blocks repeat checks between a button click and the
 * addUpdateEvent callback.
 */
package com.cybenia.tv.vod.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.AboutInfo;
import com.cybenia.tv.vod.lib.model.UpdateInfo;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.presenter.UpdatePresenter;
import com.cybenia.tv.vod.presenter.UpdatePresenterImpl;
import com.cybenia.tv.vod.utils.UpdateHelper;
import com.cybenia.tv.vod.view.AboutView;

public class AboutActivity extends BaseActivity implements AboutView {

    private UpdatePresenter mUpdatePresenter;

    private TextView gidTV;
    private TextView snmAccount;
    private TextView qqTV;
    private TextView telTV;
    private TextView wechatTV;
    private TextView descTV;
    private TextView versionTV;
    /**
     * Set on click just before getUpdateInfo and cleared only in addUpdateEvent, so if that
     * callback never arrives every later click only shows the checking toast.
     */
    private boolean isCheckingUpdate = false;
    private Button updateBtn;
    private UpdateHelper mUpdateHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        mUpdatePresenter = new UpdatePresenterImpl(this, this);
        // The helper wraps the presenter, so the presenter must be built first, and the click
        // listener set in initUI relies on both.
        mUpdateHelper = new UpdateHelper(this, mUpdatePresenter);
        initUI();
        // Requested after initUI because initAboutUI writes to the view fields that initUI looks
        // up.
        mUpdatePresenter.getAboutInfo();
        RequestManager.getInstance().onEvent("6_about",
                "100001", null, null, null, null, null);
        setPageName("6_about");
    }

    private void initUI() {
        updateBtn = (Button) findViewById(R.id.btn_update);
        gidTV = (TextView) findViewById(R.id.tv_gid);
        snmAccount = (TextView) findViewById(R.id.tv_snm);
        qqTV = (TextView) findViewById(R.id.tv_qq);
        telTV = (TextView) findViewById(R.id.tv_tel);
        wechatTV = (TextView) findViewById(R.id.tv_wechat);
        descTV = (TextView) findViewById(R.id.tv_desc);
        versionTV = (TextView) findViewById(R.id.tv_version);
        // For example, a version name of 2.1.0 is shown as V2.1.0.
        String versionCode = "V" + Util.getVersionName(this);
        versionTV.setText(versionCode);
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCheckingUpdate) {
                    ToastUtils.showToast2(AboutActivity.this, "正在检测...");
                    return;
                }
                // A check starts only when no update dialog exists or the existing one is hidden;
                // otherwise the click does nothing and the flag stays false.
                if (mUpdateHelper.getUpdateDialog() == null || !mUpdateHelper.getUpdateDialog().isShowing()) {
                    isCheckingUpdate = true;
                    mUpdatePresenter.getUpdateInfo();
                }
            }
        });
    }

    @Override
    public void updateDownloadProgress(int progress) {
        mUpdateHelper.updateProgress(progress);
    }

    @Override
    public void responseDownloadResult(boolean result, int downloadErrorCode, int errorStatusCode) {
        mUpdateHelper.dealDownloadResult(this, result, downloadErrorCode, errorStatusCode);
    }

    @Override
    public void addUpdateEvent(UpdateInfo info) {
        // A null info means the check failed; the flag is reset so the user can press the button
        // again.
        if (info == null) {
            isCheckingUpdate = false;
            ToastUtils.showToast2(this, "检测升级信息失败，请重试！");
        } else {
            mUpdateHelper.showUpdateDialog(this, info, true);
            isCheckingUpdate = false;
        }
    }

    @Override
    public void initAboutUI(AboutInfo mAboutInfo) {
        AppLogger.d("gid = " + DeviceConstant.getInstance().getGID());
        // The GID and account rows are filled even when the about info is null, has a nonzero
        // status or has no data.
        gidTV.setText("GID : " + DeviceConstant.getInstance().getGID());
        snmAccount.setText("牌照账号 : " + "SNM_" + DeviceConstant.getInstance().getGID());
        // Only status 0 with non-null data fills the contact rows and the description; otherwise
        // those views keep their layout defaults.
        if (mAboutInfo != null && mAboutInfo.status == 0 && mAboutInfo.data != null) {
            AboutInfo.Data data = mAboutInfo.data;
            if (data != null) {
                setText(telTV, "客服电话: ", data.telephone);
                setText(qqTV, "QQ群: ", data.qq);
                setText(wechatTV, "微信: ", data.weixin);
                int drmType = Util.getPlayParams(this);
                // Any play-params value other than 0 adds a trailing period, so a description
                // "abc" is shown as "abc.".
                if (drmType == 0) {
                    descTV.setText(data.version_desc);
                } else {
                    descTV.setText(data.version_desc + ".");
                }
            }
        }
    }

    /**
     * Hides the row for a null or empty value; otherwise shows the title joined to the value, so a
     * title "QQ群: " with value 123 reads "QQ群: 123".
     */
    private void setText(TextView tv, String title, String value) {
        if (!TextUtils.isEmpty(value)) {
            tv.setText(title + value);
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }
}
