/*
 * A dialog fragment shows one UpgradeInfo record and turns its two buttons into download, pause,
 * install, reboot or cancel actions. The caller supplies the record through setUpgradeInfo.
 * onActivityCreated saves the showed flag, reloads the record by _id and draws it. While the
 * fragment is started, a content observer on the upgrade table reloads any record that changes and
 * redraws it, so download progress reaches the screen through the database.
 * setContentByUpgradeInfo maps status (1 optional, 2 forced) and the statusDownload codes to a
 * layout type drawn by one of the two setContentLayout overloads. Dismissal tells the
 * UpGradeManager listeners about the download state, or closes the application for a forced
 * upgrade. cancelNotified stops the listeners from being told twice after the cancel button.
 */
package com.cybenia.vod.moudle.upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sohu.logger.SohuLoggerAgent;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.application.LauncherApp;
import com.cybenia.vod.moudle.upgrade.entity.IUpgradeStorageEngine;
import com.cybenia.vod.moudle.upgrade.entity.UpgradeInfo;
import com.cybenia.vod.moudle.upgrade.entity.UpgradeInfoDBStorageEngine;
import com.cybenia.vod.utils.AppUtils;
import com.cybenia.vod.utils.ViewFocusUtils;
import com.calmelia.tv.util.log.LogManager;

/**
 * 版本升级的DialogFragment
 */
public class UpgradeDialogFragment extends DialogFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    public static final String TAG = "UpgradeDialogFragment";

    public static final String KEY_TYPE = "type";

    public static final int STATUS_CHOSE = 11;
    /**
     * These values overlap the TYPE_ values. STATUS_CHOSE_DOWNLOADING is 13, the same as
     * TYPE_PROGRESS, which is how the downloading states pick the progress layout.
     */
    public static final int STATUS_CHOSE_DOWNLOADING = 13;
	public static final int STATUS_CHOSE_ERROR=14;
    public static final int STATUS_CHOSE_SPACE=12;
    public static final int STATUS_CHOSE_REBOOT=15;

	/**
	 * 强制升级的选择界面（无取消按钮）
	 */
	public static final int TYPE_CHONSE_SINGLE=14;
	/**
	 * 选择界面
	 */
	public static final int TYPE_CHONSE=12;
	/**
	 * 进度
	 */
	public static final int TYPE_PROGRESS=13;
	/**
	 * A layout with only the prompt message and both buttons, used for download, MD5 and file
	 * errors.
	 */
	public static final int TYPE_ERROR=15;


	/**
	 * Visible only in the TYPE_ERROR layout, where it holds the error text; the other layouts hide
	 * it.
	 */
	TextView promportTextView;
	/**
	 * 更新内容
	 */
	TextView contentTextView;
	/**
	 * 更新详细内容
	 */
	TextView contentDetailTextView;
	/**
	 * 更多详情lable
	 */
	TextView upgradeContentLable;

    /**
     * Must be called before the fragment starts: onStart dismisses when info is null, and
     * onActivityCreated dismisses when _id is not positive.
     */
    public void setUpgradeInfo(UpgradeInfo upgradeInfo) {
        info = upgradeInfo;
    }

    //UI控件
	/**
	 * 进度label
	 */
	TextView progressTextView;
	/**
	 * 进度
	 */
	ProgressBar progressBar;
	/**
	 * 取消
	 */
	TextView buttonCannel;
	/**
	 * 操作
	 */
	TextView buttonOk;

    UpgradeInfo info;
    /**
     * Forced upgrades reset this to false in setContentByUpgradeInfo, whatever the caller set.
     */
    boolean showCheckBox =false;

    public void setShowCheckBox(Boolean checkBox)
    {
        showCheckBox = checkBox;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The dialog window is built by hand: no title, fullscreen, dimmed behind, translucent
		// background and full width. findViews must run after setContentView because it looks up
		// views in this window.
		Dialog dialog=new Dialog(getActivity(),R.style.menuDialog);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.getWindow().setBackgroundDrawableResource(R.color.translucent);
		dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
		dialog.getWindow().setContentView(R.layout.fragment_upgrade_notification);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		 lp.width =WindowManager.LayoutParams.FILL_PARENT;
		dialog.getWindow().setAttributes(lp);
		findViews(dialog);
		return dialog;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

        // Created here, which runs before onStart registers the observer, so the observer callback
        // and the click handlers always find the engine set.
        storageEngine = new UpgradeInfoDBStorageEngine(getActivity().getContentResolver());
        // When the app is not visible the dialog closes without drawing anything, and focus is not
        // requested.
        if (!AppUtils.isAppVisiable(getActivity())) {
            dismiss();
        } else {
            if (info != null && info._id > 0) {
                // The in-memory showed value is written first and the record is then reloaded, so
                // the drawing uses database state that includes that flag.
                storageEngine.saveShowed(info._id, info.showed);
                info = storageEngine.get(info._id);
                setContentByUpgradeInfo(info);
            } else {
                dismiss();
            }
            buttonOk.requestFocus();
        }
	}

	/**
	 * True between onStart and onStop or onDestroy; callers read it through isAttach.
	 */
	boolean attach=false;
	public boolean isAttach()
	{
		return attach;
	}

	@Override
	public void onStart() {
		super.onStart();
		attach=true;
		// Reset on each start, so a dialog shown again can notify listeners on dismiss even if an
		// earlier cancel click set the flag.
		cancelNotified=false;
		if (info == null) {
			dismiss();
		} else {
			// Passing true also delivers changes to per-record URIs below CONTENT_URI. The
			// observer is removed in onStop, so redraws happen only while the fragment is started.
			getActivity().getContentResolver().registerContentObserver(
					UpgradeInfoDBStorageEngine.CONTENT_URI, true, observer);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		attach=false;
		if (observer != null) {
			getActivity().getContentResolver().unregisterContentObserver(
					observer);
		}
		super.onStop();
	}

	@Override
	public void onDestroy() {
		attach=false;
		Activity activity=getActivity();
		// Finishes the host when it is UpgradeNotificationActivity, so that activity closes
		// together with the dialog.
		if(activity!=null && activity instanceof UpgradeNotificationActivity)
		{
			activity.finish();
		}
		super.onDestroy();
	}

	/**
	 * Overload for content that carries the colored version span from getContent. In TYPE_PROGRESS
	 * the content goes to the progress label instead of the content view.
	 */
	private void setContentLayout(int type,SpannableStringBuilder content,String contentDetail,boolean showCheckBox)
	{
        switch (type) {
			case TYPE_CHONSE:
				contentTextView .setVisibility(View.VISIBLE);
				contentTextView.setText(content);
				contentDetailTextView.setVisibility(View.VISIBLE);
				contentDetailTextView.setText(contentDetail);
				upgradeContentLable.setVisibility(View.VISIBLE);
				buttonCannel .setVisibility(View.VISIBLE);
				buttonOk .setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				promportTextView.setVisibility(View.GONE);
				break;
            case TYPE_PROGRESS:
                contentTextView .setVisibility(View.GONE);
                promportTextView.setVisibility(View.GONE);
                contentDetailTextView.setVisibility(View.GONE);
                contentDetailTextView.setText("");
                upgradeContentLable.setVisibility(View.GONE);
                buttonCannel .setVisibility(View.GONE);
                // The progress layout hides cancel, so the only action is the OK button, which
                // reads "stop" in the downloading states.
                buttonOk .setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                progressTextView.setText(content);
                break;
			case TYPE_CHONSE_SINGLE:
				contentTextView .setVisibility(View.VISIBLE);
				contentTextView.setText(content);
				contentDetailTextView.setVisibility(View.VISIBLE);
				contentDetailTextView.setText(contentDetail);
				upgradeContentLable.setVisibility(View.VISIBLE);
				buttonCannel .setVisibility(View.GONE);
				buttonOk.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				promportTextView.setVisibility(View.GONE);
				break;
            case TYPE_ERROR:
                promportTextView.setVisibility(View.VISIBLE);
                promportTextView.setText(content);
                contentTextView .setVisibility(View.GONE);
                contentDetailTextView.setVisibility(View.GONE);
                upgradeContentLable.setVisibility(View.GONE);
                buttonCannel .setVisibility(View.VISIBLE);
                buttonOk .setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                break;
            default:
                break;
        }
	}

    /**
     * String overload with the same visibility rules, used for plain resource strings: the
     * progress, error and ROM-install layouts.
     */
    private void setContentLayout(int type,String content,String contentDetail,boolean showCheckBox, UpgradeInfo upgradeInfo)
    {
        switch (type) {
            case TYPE_CHONSE:
                contentTextView .setVisibility(View.VISIBLE);
                contentTextView.setText(content);
                contentDetailTextView.setVisibility(View.VISIBLE);
                contentDetailTextView.setText(contentDetail);
                upgradeContentLable.setVisibility(View.VISIBLE);
                buttonCannel .setVisibility(View.VISIBLE);
                buttonOk .setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                promportTextView.setVisibility(View.GONE);
                break;
            case TYPE_PROGRESS:
                contentTextView .setVisibility(View.GONE);
                promportTextView.setVisibility(View.GONE);
                contentDetailTextView.setVisibility(View.GONE);
                contentDetailTextView.setText("");
                upgradeContentLable.setVisibility(View.GONE);
                buttonCannel .setVisibility(View.GONE);
                buttonOk .setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                progressTextView.setText(content);
                break;
            case TYPE_CHONSE_SINGLE:
                contentTextView .setVisibility(View.VISIBLE);
                contentTextView.setText(content);
                contentDetailTextView.setVisibility(View.VISIBLE);
                contentDetailTextView.setText(contentDetail);
                upgradeContentLable.setVisibility(View.VISIBLE);
                buttonCannel .setVisibility(View.GONE);
                buttonOk.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                promportTextView.setVisibility(View.GONE);
                break;
            case TYPE_ERROR:
                promportTextView.setVisibility(View.VISIBLE);
                promportTextView.setText(content);
                contentTextView .setVisibility(View.GONE);
                contentDetailTextView.setVisibility(View.GONE);
                upgradeContentLable.setVisibility(View.GONE);
                buttonCannel .setVisibility(View.VISIBLE);
                buttonOk .setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);

            default:
                break;
        }
    }

	IUpgradeStorageEngine storageEngine;

	/**
	 * Set when the cancel button has already notified the listeners, so the dismissal does not
	 * notify them again.
	 */
	boolean cancelNotified=false;

	/**
	 * new Handler() binds to the looper of the thread that constructs the fragment, and onChange
	 * is delivered on that thread, where it updates views.
	 */
	ContentObserver observer=new ContentObserver(new Handler()){

		@Override
		public void onChange(boolean selfChange, final Uri uri) {
			// Changes flagged as selfChange are ignored.
			if (!selfChange)
			{
				try
				{
					LogManager.d(TAG, "upgradeinfo changed! "+uri.toString());
					// The second path segment is read as the record id: segments [table, "7"] load
					// record 7. A missing segment or a non-numeric id throws, lands in the catch
					// below and is only printed.
					String str = uri.getPathSegments().get(1);
                    LogManager.d(TAG, "upgradeinfo changed! id:"+str);
					if(!TextUtils.isEmpty(str))
					{
						UpgradeInfo temp=storageEngine.get(Long.parseLong(str));
						if(temp!=null)
						{
                            LogManager.d(TAG, "onChange download:"+temp.downloadLength+" info.length"+temp.length);
                            // setContentByUpgradeInfo also replaces the info field, so later
                            // clicks and the dismiss handler act on this reloaded record.
                            setContentByUpgradeInfo(temp);
						}
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}

	};

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The showed flag is persisted at once, not on dismiss.
        info.setShowed(isChecked);
        storageEngine.saveShowed(info._id, info.showed);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (info == null) {
            return;
        }
        // Reloads so the dismiss action follows the latest download state; a missing record ends
        // quietly.
        info = storageEngine.get(info._id);
        if (info == null) {
            return;
        }

        // For a forced upgrade, closing the dialog by any route closes the whole application.
        if (info.status == 2) {
            //强制升级的停止动作只能是结束应用。
            ((LauncherApp) getActivity().getApplication()).closeApplication();
        } else {
            // States 12, 16, 17, 18 and 14, 15 send task 4 (the same task the pause button sends)
            // and log a pause event even when cancelNotified is set; only the listener notice is
            // skipped. States 0, 1 and 13 only notify. Other values do nothing.
            switch (info.statusDownload) {
                case 0://没初始化时点击取消
                case 1:
                    //初始化时点击取消
                    if (!cancelNotified) {
                        UpGradeManager.getInstance().notifyAllListener(UpGradeManager.UpgradeType.CANCEL_LOAD);
                    }
                    break;
                case 12://正在下载
                case 16://MD5校验失败
                case 17://文件错误
                case 18://校验文件
                    UpgradeUtils.sendTask(getActivity(), 4);
                    SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_user_about", "MainAPK_user_about_btnpause", null, null, null, null, null, null);
                    if (!cancelNotified) {
                        UpGradeManager.getInstance().notifyAllListener(UpGradeManager.UpgradeType.CANCEL_LOAD_STOP);
                    }
                    break;
                case 13://下载成功
                    //取消安装
                    if (!cancelNotified) {
                        UpGradeManager.getInstance().notifyAllListener(UpGradeManager.UpgradeType.CANCEL_INSTALL);
                    }
                    break;
                case 14://下载失败
                case 15://等待继续下载
                    UpgradeUtils.sendTask(getActivity(), 4);
                    SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_user_about", "MainAPK_user_about_btnpause", null, null, null, null, null, null);
                    if (!cancelNotified) {
                        UpGradeManager.getInstance().notifyAllListener(UpGradeManager.UpgradeType.CANCEL_LOAD_CONTINUE);
                    }
                    break;

            }
        }
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.leftButton:
                // Forced upgrade: saves the showed flag, sends task 3 and closes the application.
                // Status 1: cancels and dismisses. Any other status ignores the click.
                if (info.status == 2) {
                    storageEngine.saveShowed(info._id, info.showed);
                    //强制升级，左键结束应用。
                    UpgradeUtils.sendTask(getActivity(), 3);
					((LauncherApp) this.getActivity().getApplication()).closeApplication();
                } else if (info.status == 1) {
                    //非强制升级
                    SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_user_about", "MainAPK_user_about_btnoff", null, null, null, null, null, null);
                    info = storageEngine.get(info._id);
                    if(info!=null) {
                        // from 1, 2 and 4 clear custom-download, 3 sets it, and other values leave
                        // it as stored. Only showed is written back below, so this change lives in
                        // the in-memory object.
                        switch (info.from) {
                            case 1:
                            case 2:
                            case 4:
                                info.setCustomDown(false);
                                break;
                            case 3:
                                info.setCustomDown(true);
                                break;
                        }
                        storageEngine .saveShowed(info._id, info.showed);
                    }
                    // The listeners are told only when the reload returned a record.
                    if (info == null) {
                        dismiss();
                        break;
                    }
                    switch (info.statusDownload) {
                        case 0://没初始化时点击取消
                        case 1:
                            //初始化时点击取消
                            UpGradeManager.getInstance().notifyAllListener(UpGradeManager.UpgradeType.CANCEL_LOAD);
                            break;
                        case 12://正在下载
                        case 16://MD5校验失败
                        case 17://文件错误
                        case 18://校验文件
                            UpGradeManager.getInstance().notifyAllListener(UpGradeManager.UpgradeType.CANCEL_LOAD_STOP);
                            break;
                        case 13://下载成功
                            //取消安装
                            UpGradeManager.getInstance().notifyAllListener(UpGradeManager.UpgradeType.CANCEL_INSTALL);
                            break;
                        case 14://下载失败
                        case 15://等待继续下载
                            UpGradeManager.getInstance().notifyAllListener(UpGradeManager.UpgradeType.CANCEL_LOAD_CONTINUE);
                            break;
                        // Any other download state is reported as CANCEL_LOAD_STOP here, while
                        // onDismiss has no default and reports nothing for such states.
                        default:
                            UpGradeManager.getInstance().notifyAllListener(UpGradeManager.UpgradeType.CANCEL_LOAD_STOP);
                            break;

                    }
                    // Set before dismiss so onDismiss does not notify the listeners a second time,
                    // though it still sends the pause task for downloading states.
                    cancelNotified = true;
                    dismiss();
                }
                break;
			case R.id.rightButton:
                    // Reloads the record and acts on its current state: 0 starts a download, 12
                    // and 18 pause with task 4, 13 installs the launcher APK (type 2) or reboots
                    // into the ROM (type 1), and 14 to 17 download again. The dialog stays open,
                    // and the observer redraws it as the state changes.
                    info = storageEngine.get(info._id);
                    if (info == null) {
                        break;
                    }

                    switch (info.statusDownload) {
                        //未下载
                        case 0:
                            UpgradeUtils.sendDownloadTask(getActivity(), info);
                            SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_user_about", "MainAPK_user_about_btndown", null, null, null, null, null, null);
                            break;
                        case 12://正在下载
                        case 18://校验文件
                            //暂停
                            UpgradeUtils.sendTask(getActivity(), 4);
                            SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_user_about", "MainAPK_user_about_btnpause", null, null, null, null, null, null);
                            break;
                        case 13://下载成功
                            if (info.type == 2) {
                                UpgradeUtils.installLauncherApk(getActivity(), info);
                            } else if (info.type == 1) {
                                UpgradeUtils.rebootRom(getActivity(), info);
                            }
                            break;
                        case 14://下载失败
                        case 15://等待继续下载
                        case 16://MD5校验失败
                        case 17://文件错误
                            //下载
                            UpgradeUtils.sendDownloadTask(getActivity(), info);
                            SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_user_about", "MainAPK_user_about_btndown", null, null, null, null, null, null);

                            break;
                        default:
                            break;
                    }
		}

	}

	/**
	 * Appends the type-specific prefix and then the version, and colors only the version. For a
	 * 5-character prefix and version "2.1" the span covers 5 to 8. Types other than 1 and 2 return
	 * an empty builder.
	 */
	private SpannableStringBuilder getContent(UpgradeInfo info)
    {
        SpannableStringBuilder ssb=new SpannableStringBuilder();
        if(info.type==2)
        {
            String str=getString(R.string.upgrade_launcher_content);
            ssb.append(str);
            ssb.append(info.version);
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.upgrade_version_color)), str.length(), str.length()+info.version.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        }else if(info.type==1)
        {
            String str=getString(R.string.upgrade_rom_content);
            ssb.append(str);
            ssb.append(info.version);
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.upgrade_version_color)), str.length(), str.length()+info.version.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return ssb;
    }

    private void setContentByUpgradeInfo(UpgradeInfo info) {
        this.info = info;
        if (info == null) {
            return;
        }
        // Status decides whether cancel is shown: 1 shows it, 2 hides it. Any other status
        // dismisses and draws nothing.
        switch (info.status) {
            case 1://非强制升级
                buttonCannel.setVisibility(View.VISIBLE);
                buttonCannel.setText(R.string.cancel);
                break;
            case 2://强制升级
                showCheckBox = false;
                buttonCannel.setVisibility(View.GONE);
                break;
            default:
                dismiss();
                return;
        }
        // Download states not listed here, such as 1, leave the current layout and button text
        // unchanged.
        switch (info.statusDownload) {
            //未下载
            case 0:
            {
                int type=TYPE_CHONSE;
                if(info.status == 2)
                {
                    type = TYPE_CHONSE_SINGLE;
                }
                setContentLayout(type, getContent(info), info.content, showCheckBox);
                buttonOk.setText(R.string.update_download);
            }
                break;
            //下载失败
            case 14:
                // A failed launcher download that was not started by the user shows the normal
                // choice layout with "continue". A ROM or user-started download shows the URL
                // error message instead.
                if(info.type==2&&!info.isCustomDown())
                {
                    setContentLayout(TYPE_CHONSE, getContent(info), info.content, showCheckBox);
                    buttonOk.setText(R.string.update_contidownload);
                }else{
                    setContentLayout(TYPE_ERROR, getString(R.string.update_summary_error_url), "", false, info);
                    buttonOk.setText(R.string.update_contidownload);
                }
                break;
            //等待继续下载
            case 15:
                setContentLayout(TYPE_CHONSE, getContent(info), info.content, showCheckBox);
                buttonOk.setText(R.string.update_contidownload);
                break;
            case 12://正在下载
            {
                // For example, downloadLength 512 and length 2048 give 25. A length of 0 or less
                // leaves 0, and values above 100 are clamped, since downloadLength can exceed or
                // trail length.
                float percent = 0;
                if (info.length > 0) {
                    //md5比较错误时downloadLength会为０
                    percent = info.downloadLength * 100f / (float) info.length;
                    if (percent > 100)
                    {
                        percent=100;
                    }
                }

                // STATUS_CHOSE_DOWNLOADING equals TYPE_PROGRESS (13), so this draws the progress
                // layout with an empty label, which the next lines then fill.
                setContentLayout(STATUS_CHOSE_DOWNLOADING, "", "", false,info);
                String temp = getString(R.string.upgrade_progress_label,info.downloadLength,info.length);
                progressTextView .setText(temp);
                progressBar.setProgress((int) percent);
                buttonOk.setText(R.string.update_stop);
            }
                break;
            case 18://校验文件
                setContentLayout(STATUS_CHOSE_DOWNLOADING, "", "", false,info);
                progressTextView .setText(R.string.upgrade_checking_file);
                // While the file is being checked the bar is shown full and the label shows the
                // checking text.
                progressBar.setProgress(100);
                buttonOk.setText(R.string.update_stop);
                break;
            case 13://下载成功
                // A finished ROM download uses the install title and description strings with the
                // version, and the button reads "install". A finished launcher download shows the
                // normal content, without cancel when forced.
                if (info.type == 1)
                {
                    SohuLoggerAgent.getInstance().onLogMccInfo(getActivity(),"6004");
                    setContentLayout(TYPE_CHONSE, getString(R.string.upgrade_notification_rom_install_title,
                            info.version), getString(R.string.upgrade_notification_rom_install_description), showCheckBox, info);
                    buttonOk.setText(R.string.update_summary_install);
                }
                else {
                    int type=TYPE_CHONSE;
                    if(info.status == 2)
                    {
                        type=TYPE_CHONSE_SINGLE;
                    }
                    setContentLayout(type, getContent(info), info.content, showCheckBox);
                    buttonOk.setText(R.string.update_installBton);
                }
                break;
            case 16://MD5校验失败
                if(info.type==2&&!info.isCustomDown())
                {
                    setContentLayout(TYPE_CHONSE, getContent(info), info.content, showCheckBox);
                    buttonOk.setText(R.string.update_redownload);
                }else{
                    setContentLayout(TYPE_ERROR, getString(R.string.update_summary_error_md5), "", false, info);
                    buttonOk.setText(R.string.update_redownload);
                }
                break;
            case 17://文件错误
            {
                // A launcher that was user-downloaded gets the file error message; otherwise the
                // choice layout offers a redownload. For type 1 only the layout changes, so
                // buttonOk keeps whatever text it had before.
                if (info.type == 2) {
                    if (info.isCustomDown()) {
                        setContentLayout(TYPE_ERROR, getString(R.string.update_summary_error_file), "", false, info);
                        buttonOk.setText(R.string.update_redownload);
                    } else {
                        setContentLayout(TYPE_CHONSE, getContent(info), info.content, showCheckBox);
                        buttonOk.setText(R.string.update_redownload);
                    }
                } else if (info.type == 1) {
                    setContentLayout(TYPE_ERROR, getString(R.string.update_summary_error_file_rom), "", false, info);
                }
            }
                break;
        }
    }


	private void findViews(Dialog root) {
            promportTextView=(TextView) root.findViewById(R.id.prompt_textview);
            upgradeContentLable=(TextView) root.findViewById(R.id.upgradeContentLable);
            contentTextView =(TextView)root.findViewById(R.id.contentTextView);
            contentDetailTextView =(TextView)root.findViewById(R.id.contentDetailTextView);
            progressTextView =(TextView)root.findViewById(R.id.progressBarLabel);
            // leftButton is cancel and rightButton is OK. onClick switches on these ids, and the
            // OK button is given hard focus.
            buttonCannel=(TextView) root.findViewById(R.id.leftButton);
            buttonOk=(TextView) root.findViewById(R.id.rightButton);
            buttonCannel.setOnClickListener(this);
            buttonOk.setOnClickListener(this);
            ViewFocusUtils.setHardFocus(buttonOk);
            progressBar=(ProgressBar)root.findViewById(R.id.progressBar);

	}

    /**
     * Stored separately from info.from; the cancel button reads info.from, not this field.
     */
    protected int from;
    public void setfrom(int from)
    {
        this.from=from;
    }
}
