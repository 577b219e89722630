/*
 * Shows the About screen's version details and upgrade button, and keeps them in step with an
 * upgrade record stored behind a content provider. On creation it joins UpGradeManager and builds
 * a storage engine. Once the activity exists, it reads the stored record and either draws it, or
 * sends a check task and shows the checking state. A ContentObserver then redraws the screen when
 * the record changes, and loader 3 fetches edition tips for the launch description on each start.
 * Clicks open the notification activity or send a new check, based on the record's type and
 * download status.
 */
package com.cybenia.vod.moudle.upgrade;

import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.sohu.logger.SohuLoggerAgent;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.base.BaseFragment;
import com.cybenia.vod.constants.URLConstants;
import com.cybenia.vod.http.LoaderInfo;
import com.cybenia.vod.http.OttAPIResponse;
import com.cybenia.vod.moudle.upgrade.entity.IUpgradeStorageEngine;
import com.cybenia.vod.moudle.upgrade.entity.UpgradeInfo;
import com.cybenia.vod.moudle.upgrade.entity.UpgradeInfoDBStorageEngine;
import com.cybenia.vod.moudle.usercenter.entity.CurrentEditionInfo;
import com.cybenia.vod.moudle.usercenter.utils.UserUtils;
import com.calmelia.tv.util.log.LogManager;
import com.calmelia.tv.util.model.ReqResultUtils;
import com.calmelia.tv.util.string.StringUtil;
import com.calmelia.tv.util.sys.SystemUtils;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Receives cancel events from UpGradeManager through onUpGrade and relabels the button to match.
 */
public class AboutFragment extends BaseFragment implements UpGradeManager.OnUpGradeListener {

    TextView systemTextViewLabel;
    TextView systemTextViewVersion;
    TextView systemTextViewDes;
    TextView launchTextViewLabel;
    TextView launchTextViewVersion;
    TextView launchTextViewDes;
    TextView feedbackTextViewLabel;
    TextView feedbackTextViewQQ;
    TextView feedbackTextViewEmail;
    TextView upgradeButton;
    TextView upgradeButtonSummary;
    ImageView upgradeButtonSummaryImageView;

    /**
     * Last record drawn; it is set by onActivityCreated and setContent(UpgradeInfo), and read by
     * the click listener to choose between the dialog and a new check.
     */
    UpgradeInfo upgradeInfo;
    /**
     * Created in onCreate so it is ready before onActivityCreated and the observer query it.
     */
    IUpgradeStorageEngine storageEngine;

    /**
     * Pixel sizes read once in onActivityCreated; the title size bounds the new-version icon and
     * the summary size bounds the feedback icons.
     */
    int titleTextSize;
    int summaryTextSize;
    int textColor;

    /**
     * Cached from the loading image view's background the first time the loading state is turned
     * on; it stays null until then.
     */
    AnimationDrawable loading;
    Drawable newsDrawable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeOnUpGradeListener in onDestroy; without that, the singleton would keep
        // holding this fragment after it is gone.
        UpGradeManager.getInstance().addOnUpGradeListener(this);
        storageEngine = new UpgradeInfoDBStorageEngine(getActivity().getContentResolver());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching, and view references are stored before
        // returning so onActivityCreated can fill them.
        View root = inflater.inflate(R.layout.fragment_about_layout, container, false);

        findViews(root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        titleTextSize = getResources().getDimensionPixelSize(com.sohu.util.R.dimen.general_big_text_size);
        summaryTextSize = getResources().getDimensionPixelSize(com.sohu.util.R.dimen.general_small_text_size);
        newsDrawable = getResources().getDrawable(R.drawable.icon_new);
        newsDrawable.setBounds(0, 0, titleTextSize, titleTextSize);
        textColor = getResources().getColor(R.color.about_new_version_tip_color);
        // Statuses 12 and 18 are drawn straight from the stored record; these are the same two
        // that setLauncherClick answers with the dialog. Any other status, or no record, starts a
        // fresh check and shows the checking state.
        upgradeInfo = storageEngine.get(getActivity());
        if (upgradeInfo != null && (upgradeInfo.statusDownload == 12
                || upgradeInfo.statusDownload == 18)) {
            setContent(upgradeInfo);
        } else {
            UpgradeUtils.sendCheckTask(getActivity(), 103);
            setContent(3);
        }
        // Watches the upgrade table URI and its descendants; paired with unregisterContentObserver
        // in onDestroy.
        getActivity().getContentResolver().registerContentObserver(UpgradeInfoDBStorageEngine.CONTENT_URI, true, observer);
        setFeedback();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Requests the edition tips again on every start, so the launch description is refreshed
        // each time the screen comes back.
        loadData(3);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The observer is unregistered before super.onDestroy, while getActivity still returns the
        // host; then the animation stops and the manager drops this listener.
        if (observer != null){
            getActivity().getContentResolver().unregisterContentObserver(observer);
        }
        setloadingviewstatus(false);
        UpGradeManager.getInstance().removeOnUpGradeListener(this);
        super.onDestroy();
    }

    private void setSystemInfo(String version, boolean news, String desc) {
        getResources().getString(R.string.system_version_label);
        SpannableStringBuilder spannSb = createLabel(version, news);
        systemTextViewLabel.setText(spannSb);
        String versionlabel = getResources().getString(R.string.upgrade_label_version);
        // Version name and version code are joined directly, with an empty string and no separator
        // between them.
        systemTextViewVersion.setText(versionlabel + SystemUtils.getAppVersion(getActivity()) + "" + SystemUtils.getAppVersionCode(getActivity()));

        // The description appears only when a new version is flagged and desc is non-null;
        // otherwise the formatted label is filled with an empty string.
        if (news && desc != null) {
            systemTextViewDes.setText(getResources().getString(R.string.upgrade_label_des, desc));
        } else {
            systemTextViewDes.setText(getResources().getString(R.string.upgrade_label_des, ""));
        }
    }

    public void setButtonSummary(int resId) {
        upgradeButtonSummary.setText(resId);
    }

    private void setLaunchInfo(String version, boolean news, String desc) {
        SpannableStringBuilder spannSb = createLabel(version, news);
        launchTextViewLabel.setText(spannSb);
        String versionlabel = getResources().getString(R.string.upgrade_label_version);
        launchTextViewVersion.setText(versionlabel + SystemUtils.getAppVersion(getActivity()));
        // An empty desc leaves the current description alone, so tips written by onLoadSuccess
        // survive the redraws that pass null or empty text.
        if (!TextUtils.isEmpty(desc)) {
            launchTextViewDes.setText(getResources().getString(R.string.upgrade_label_des, desc));
        }
    }

    private SpannableStringBuilder createLabel(String version, boolean news) {
        String label = getResources().getString(R.string.launch_version_label);
        SpannableStringBuilder spannSb = new SpannableStringBuilder();
        // With a version, the label switches to the new-version text and only the appended version
        // is colored. For a 5-character label and version 2.1, the span covers indexes 5 to 8.
        if (!TextUtils.isEmpty(version)) {
            label = getResources().getString(R.string.launch_version_label_new);

            spannSb.append(label);
            spannSb.append(version);
            spannSb.setSpan(new ForegroundColorSpan(textColor), label.length(), label.length() + version.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            spannSb.append(label);
        }
        return spannSb;
    }

    private void setFeedback() {
        Drawable qq = getResources().getDrawable(R.drawable.icon_qq);
        // Icons are squared to the summary text size and placed to the left of the QQ and email
        // text.
        qq.setBounds(0, 0, summaryTextSize, summaryTextSize);
        feedbackTextViewQQ.setCompoundDrawables(qq, null, null, null);

        Drawable emailIcon = getResources().getDrawable(R.drawable.icon_email);
        emailIcon.setBounds(0, 0, summaryTextSize, summaryTextSize);
        feedbackTextViewEmail.setCompoundDrawables(emailIcon, null, null, null);
    }

    @Override
    public LoaderInfo createLoader(int loaderID) {
        LoaderInfo result = null;
        // Only loader 3 is defined: it requests the version tip URL and parses the reply as
        // OttAPIResponse of CurrentEditionInfo. Any other id yields null.
        switch (loaderID) {
            case 3:
                String url = URLConstants.getVersionTip();
                Type type = new TypeToken<OttAPIResponse<CurrentEditionInfo>>() {
                }.getType();
                result = new LoaderInfo(loaderID, url, type);
                break;
            default:
                break;
        }

        return result;
    }

    private void findViews(View root) {
        systemTextViewLabel = (TextView) root.findViewById(R.id.system_label);
        systemTextViewVersion = (TextView) root.findViewById(R.id.system_version);
        systemTextViewDes = (TextView) root.findViewById(R.id.system_des);

        launchTextViewLabel = (TextView) root.findViewById(R.id.launch_label);
        launchTextViewVersion = (TextView) root.findViewById(R.id.launch_version);
        launchTextViewDes = (TextView) root.findViewById(R.id.launch_des);

        feedbackTextViewLabel = (TextView) root.findViewById(R.id.feedback_label);
        feedbackTextViewQQ = (TextView) root.findViewById(R.id.feedback_qq);
        feedbackTextViewEmail = (TextView) root.findViewById(R.id.feedback_email);

        upgradeButton = (TextView) root.findViewById(R.id.button_upgrade);
        upgradeButton.setOnClickListener(clickListener);

        upgradeButtonSummary = (TextView) root.findViewById(R.id.button_upgrade_summary);
        upgradeButtonSummaryImageView = (ImageView) root.findViewById(R.id.button_upgrade_summary_loadingview);
    }

    @Override
    public void onLoadSuccess(int loaderID, Map<String, Object> result) {
        Object object = ReqResultUtils.getResultData(result);
        // An UpgradeInfo result is accepted without changing the screen.
        if (object != null && object instanceof UpgradeInfo) {
        }else if (object != null && object instanceof CurrentEditionInfo) {
            CurrentEditionInfo info = (CurrentEditionInfo) object;
            String editionInfo = info.getTips();
            // Non-empty tips pass through UserUtils.handleDoubleSlash before being formatted into
            // the launch description; empty tips clear it.
            if (!StringUtil.isEmptyStr(editionInfo)) {
                //替换//为/
                String ei = UserUtils.handleDoubleSlash(editionInfo);
                launchTextViewDes.setText(getResources().getString(R.string.upgrade_label_des, ei));
            }else{
                launchTextViewDes.setText("");
            }
        } else {
            // A missing result or an unexpected type is tagged with result type 3 and handed on as
            // a failure.
            result.put("REQ_result_type", 3);
            onLoadFailure(loaderID, result);
        }
    }

    @Override
    public void onLoadFailure(int loaderID, Map<String, Object> result) {
        super.onLoadFailure(loaderID, result);
    }

    public void setContent(UpgradeInfo upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
        // Reloads the tips when the launch description is empty or hidden, so a redraw from a
        // stored record also fills that text.
        if (TextUtils.isEmpty(launchTextViewDes.getText()) || launchTextViewDes.getVisibility() != View.VISIBLE) {
            loadData(3);
        }
        if (upgradeInfo != null) {
            // Type 2 records not yet shown draw the new version and a status-based button label.
            // Shown type 2 records and a null record fall back to the latest-edition state. Every
            // other type shows the check button with no version.
            switch (upgradeInfo.type) {
                case 2: // apk have upgrade
                    if (!upgradeInfo.isShowed()) {
                        setSystemInfo(null, false, "");
                        setLaunchInfo(upgradeInfo.version, true, null);
                        setButtonText(upgradeInfo);
                    } else {
                        setContent(2);
                    }
                    break;
                default: // no updates
                    setSystemInfo(null, false, "");
                    setLaunchInfo(null, false, null);
                    upgradeButton.setText(R.string.update_checkBtn);

                    break;
            }
        } else {
            setContent(2);
        }
    }

    private void setButtonText(UpgradeInfo upgradeInfo) {
        String temp = "";
        // Any running loading animation is stopped before the label for the current download
        // status is chosen.
        setloadingviewstatus(false);
        switch (upgradeInfo.statusDownload) {
            case 0:
                if (upgradeInfo.type == 2) {
                    upgradeButton.setText(R.string.update_download);
                } else if (upgradeInfo.type == 1) {
                    upgradeButton.setText(R.string.update_rom_install);
                }
                upgradeButtonSummary.setText(" ");
                break;
            case 12:
                // Progress is downloadLength over length as a whole percent, so 50 of 200 gives
                // 25. A zero or negative length leaves 0, and a result of 100 or more is shown as
                // 0.
                int percent = 0;
                if (upgradeInfo.length > 0) {
                    percent = (int) (100f * upgradeInfo.downloadLength / upgradeInfo.length);
                    if (percent >= 100) {
                        percent = 0;
                    }
                }

                if (upgradeInfo.type == 2) {
                    temp = getString(R.string.upgrade_launcher_downloading, percent);
                } else if (upgradeInfo.type == 1) {
                    temp = getString(R.string.upgrade_rom_downloading, percent);
                }
                upgradeButton.setText(temp);
                upgradeButtonSummary.setText(" ");
                break;
            case 13:
                if (upgradeInfo.type == 2) {
                    upgradeButton.setText(R.string.update_launcher_install);
                } else if (upgradeInfo.type == 1) {
                    upgradeButton.setText(R.string.update_rom_install);
                }
                upgradeButtonSummary.setText("");
                break;
            // For type 2, statuses 14, 16 and 17 pair a retry label with a reason summary; type 1
            // shows the install label with a blank summary.
            case 14:
                if (upgradeInfo.type == 2) {
                    upgradeButton.setText(R.string.update_contidownload);
                    upgradeButtonSummary.setText(R.string.update_summary_error_url);
                } else if (upgradeInfo.type == 1) {
                    upgradeButton.setText(R.string.update_rom_install);
                    upgradeButtonSummary.setText(" ");
                }
                break;
            case 15:
                upgradeButton.setText(R.string.update_contidownload);
                upgradeButtonSummary.setText(R.string.update_summary_install);
                break;
            case 16:
                if (upgradeInfo.type == 2) {
                    upgradeButton.setText(R.string.update_redownload);
                    upgradeButtonSummary.setText(R.string.update_summary_error_md5);
                } else if (upgradeInfo.type == 1) {
                    upgradeButton.setText(R.string.update_rom_install);
                    upgradeButtonSummary.setText(" ");
                }
                break;
            case 17:
                if (upgradeInfo.type == 2) {
                    upgradeButton.setText(R.string.update_redownload);
                    upgradeButtonSummary.setText(R.string.update_summary_error_file);
                } else if (upgradeInfo.type == 1) {
                    upgradeButton.setText(R.string.update_rom_install);
                    upgradeButtonSummary.setText(" ");
                }
                break;
            case 18:
                upgradeButton.setText(R.string.upgrade_checking_file);
                upgradeButtonSummary.setText(" ");
                break;
            // Any status not listed falls back to the check label.
            default:
                upgradeButton.setText(R.string.update_checkBtn);
                upgradeButtonSummary.setText(" ");
                break;
        }
    }

    private void setloadingviewstatus(boolean what) {
        if (what) {
            // The background must be an AnimationDrawable for this cast; it is fetched once and
            // reused.
            if (loading == null) {
                loading = (AnimationDrawable) upgradeButtonSummaryImageView.getBackground();
            }
            if (!loading.isRunning()) {
                loading.start();
            }
            upgradeButtonSummaryImageView.setVisibility(View.GONE);
        } else {
            if (loading != null && loading.isRunning()) {
                loading.stop();
            }
            upgradeButtonSummaryImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Case 1 resets to the check button with an empty summary, case 2 adds the latest-edition
     * summary, and case 3 shows the checking summary with the animation; other values do nothing.
     */
    public void setContent(int what) {
        switch (what) {
            case 1:
                setSystemInfo(null, false, "");
                setLaunchInfo(null, false, "");
                if (loading != null && loading.isRunning()) {
                    loading.stop();
                }
                upgradeButton.setText(R.string.update_checkBtn);
                upgradeButtonSummary.setText("");
                setloadingviewstatus(false);
                break;
            case 2:
                setSystemInfo(null, false, "");
                setLaunchInfo(null, false, "");
                upgradeButton.setText(R.string.update_checkBtn);
                upgradeButtonSummary.setText(R.string.update_is_latest_edition);
                upgradeButtonSummaryImageView.setVisibility(View.GONE);
                setloadingviewstatus(false);
                break;
            case 3:
                setSystemInfo(null, false, "");
                setLaunchInfo(null, false, "");
                // Runs before the loading check below because it is what first fetches the loading
                // drawable from the image view.
                setloadingviewstatus(true);
                upgradeButtonSummary.setText(R.string.update_checking);
                if(!loading.isRunning())
                    loading.start();
                break;
            default:
                break;
        }
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every click is logged as a user-behavior event before the action is chosen.
            SohuLoggerAgent.getInstance().onUserBehavior(
                    getActivity(),
                    "MainAPK_user_about",
                    "MainAPK_user_about_btnrefresh",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
            // Type 1 goes to the dialog and type 2 to the download-status switch; other types only
            // log. With no record, the click starts a check.
            if (upgradeInfo != null) {
                switch (upgradeInfo.type) {
                    case 1:
                        showUpgradeDialog();
                        break;
                    case 2:
                        setLauncherClick(upgradeInfo);
                        break;
                }
            } else {
                LogManager.d(UpgradeUtils.TAG, "AboutFragment click for check task");
                UpgradeUtils.sendCheckTask(getActivity(), 103);
                setContent(3);
            }
        }

        private void showUpgradeDialog() {
            // The activity opens only for a record whose status is non-zero and that is not yet
            // marked shown. It receives the record and a source value of 3, and NEW_TASK lets it
            // start in its own task.
            if (upgradeInfo.status != 0 && !upgradeInfo.isShowed()) {
                Intent intent = new Intent(getActivity(), UpgradeNotificationActivity.class);
                intent.putExtra(IUpgradeService.KEY_UPGRADE_INFO, upgradeInfo);
                intent.putExtra("key_from", 3);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }

        public void setLauncherClick(UpgradeInfo info) {
            // Statuses 12 and 18 open the dialog; every other status, listed or not, sends a new
            // check and shows the checking state.
            switch (info.statusDownload) {
                case 0:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                    UpgradeUtils.sendCheckTask(getActivity(), 103);
                    setContent(3);
                    break;
                case 12:
                case 18:
                    showUpgradeDialog();
                    break;
                default:
                    UpgradeUtils.sendCheckTask(getActivity(), 103);
                    setContent(3);
                    break;
            }
        }
    };

    /**
     * The Handler binds to the looper of the thread that builds the fragment, so onChange runs on
     * that thread and can touch the views.
     */
    ContentObserver observer  = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            // Changes reported as made by this observer itself are ignored.
            if (!selfChange) {
                try {
                    // The second path segment of the changed URI is taken as the row id. Any
                    // exception from the lookup or parsing is caught and printed below.
                    String rowId = uri.getPathSegments().get(1);
                    if (!TextUtils.isEmpty(rowId)) {
                        UpgradeInfo upgradeInfo = storageEngine.get(Long.parseLong(rowId));
                        // Records with status 0, or already marked as shown, are ignored. Only
                        // upgrade packages not yet shown redraw the screen.
                        boolean isReturn = (upgradeInfo.status == 0 || upgradeInfo.isShowed());
                        Log.e(getTag(), "observer onChange   isReturn:" + isReturn);
                        //查询升级的数据，如果是升级包，则显示，如果不是，则忽略。
                        if (isReturn) {
                            return;
                        }
                        setContent(upgradeInfo);
                    }
                    LogManager.d("AboutFragment", "check result" + upgradeInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onUpGrade(UpGradeManager.UpgradeType upgradeType) {
        // CANCEL_LOAD restores the check label. CANCEL_LOAD_STOP and CANCEL_LOAD_CONTINUE both
        // show continue-download, and CANCEL_INSTALL shows the install label.
        switch (upgradeType) {
            case CANCEL_LOAD:
                upgradeButton.setText(R.string.update_checkBtn);
                break;
            case CANCEL_LOAD_STOP:
                upgradeButton.setText(R.string.update_contidownload);
                break;
            case CANCEL_LOAD_CONTINUE:
                upgradeButton.setText(R.string.update_contidownload);
                break;
            case CANCEL_INSTALL:
                upgradeButton.setText(R.string.update_launcher_install);
                break;
        }
    }
}
