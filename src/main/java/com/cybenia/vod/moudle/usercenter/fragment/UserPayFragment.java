/*
 * Shows a QR code screen for login or payment and updates its text as scan, login and pay results
 * arrive. onCreateView builds the view, shows a loading spinner, queues a 30-second timeout and
 * sets the titles from the static isLogin and vipType, so those setters must run before the view
 * is created. onActivityCreated calls loadData, which builds its request in createLoader, and
 * onLoadSuccess passes the returned image URL to mHandler. Later screen updates go through
 * mHandler, so requestCodePic, dealTask and the load callbacks only post messages and the views
 * are changed on the handler's thread.
 */
package com.cybenia.vod.moudle.usercenter.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.base.BaseFragment;
import com.cybenia.vod.constants.URLConstants;
import com.cybenia.vod.http.LoaderInfo;
import com.cybenia.vod.http.OttAPIResponse;
import com.cybenia.vod.moudle.usercenter.entity.QrcodeData;
import com.cybenia.vod.moudle.usercenter.widget.LoadingView;
import com.calmelia.tv.util.model.ReqResultUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class UserPayFragment extends BaseFragment {

    private final String TAG = "sohu.user";
    private ImageView codeImg;
    private TextView noticeText;
    private TextView titleText;
    private TextView keyboardText;
    private ImageView successImg;
    private RelativeLayout payCodeLayout;
    private LoadingView loadingView;
    /**
     * Result codes accepted by dealTask. Only the three positive codes (1, 8, 2) produce a
     * message; the negative codes leave the screen unchanged.
     */
    public static final int CALLBACK_STATE_LOGIN_SUCCES = 1;
    public static final int CALLBACK_STATE_LOGIN_FAIL = -1;
    public static final int CALLBACK_STATE_SCAN_SUCCES = 8;
    public static final int CALLBACK_STATE_SCAN_FAIL = -8;
    public static final int CALLBACK_STATE_PAY_SUCCES = 2;
    public static final int CALLBACK_STATE_PAY_FAIL = -2;
    /**
     * Static, so a value set through setIsLogin is shared by every instance in the process. It
     * picks login or pay wording in initeData, in the image handler and in dealTask.
     */
    private static boolean isLogin = false;
    public static final int TYPE_USER_GENERAL = 1;
    public static final int TYPE_USER_CINEMA = 3;
    /**
     * Read only in initeData when isLogin is true: TYPE_USER_GENERAL selects the open title, and
     * any other value selects the pay title.
     */
    private static int vipType = UserPayFragment.TYPE_USER_GENERAL;


    /**
     * Codes compared against msg.arg1; a new Message has arg1 0, which is MSG_UPDATE_IMAGE.
     */
    private static final int MSG_UPDATE_IMAGE = 0;
    private static final int MSG_UPDATE_TEXT = 1;
    private static final int MSG_UPDATE_OPERATE_SUCCESS = 2;
    private static final int MSG_UPDATE_OPERATE_FAIL = 3;
    private static final int MSG_LOAD_ERROR = 4;

    // messages are dispatched on arg1, not on what
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case MSG_UPDATE_IMAGE:
                    // Draws only while the fragment is added and visible. Hiding loadingView here
                    // also turns the pending timeout into a no-op. An empty URL keeps the spinner,
                    // so the timeout fallback appears later.
                    if (!isRemoving() && !isHidden() && !isDetached() && isAdded()) {
                        String content = (String) msg.obj;
                        if (!TextUtils.isEmpty(content)) {
                            loadingView.setVisibility(View.GONE);
                            codeImg.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().displayImage(content, codeImg);
                            if (isLogin) {
                                noticeText.setText(getString(R.string.user_info_login_notice_pay_pre_scan));
                            } else {
                                noticeText.setText(getString(R.string.user_info_login_notice_pre));
                            }
                        }
                    }
                    break;
                case MSG_UPDATE_TEXT:
                    if (!isRemoving() && !isHidden() && !isDetached()) {
                        String content = (String) msg.obj;
                        if (!TextUtils.isEmpty(content))
                            noticeText.setText(content);
                    }
                    break;
                case MSG_UPDATE_OPERATE_SUCCESS:
                    if (!isRemoving() && !isHidden() && !isDetached()) {
                        successImg.setVisibility(View.VISIBLE);
                        // Dims the code to 20% opacity so the success mark drawn over it stands
                        // out.
                        codeImg.setAlpha(0.2f);
                        String content = (String) msg.obj;
                        if (!TextUtils.isEmpty(content))
                            noticeText.setText(content);
                    }
                    break;
                case MSG_UPDATE_OPERATE_FAIL:
                    break;
                case MSG_LOAD_ERROR:
                    // Posted 30 seconds after view creation and never removed, so it acts only if
                    // the spinner still shows. For example, if an image arrives at 5 s the loader
                    // is gone and nothing happens at 30 s; if none arrives, the fallback code
                    // image replaces the spinner.
                    if (loadingView.isShown()) {
                        noticeText.setText(getString(R.string.user_info_login_load_fail));
                        loadingView.setVisibility(View.GONE);
                        codeImg.setVisibility(View.VISIBLE);
                        codeImg.setImageResource(R.drawable.temp_code);
                    }
                    break;
            }
        }
    };

    public static void setIsLogin(boolean _isLogin) {
        isLogin = _isLogin;
    }

    public static void setVipType(int userType) {
        vipType = userType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View baseView = inflater.inflate(R.layout.fragment_user_pay_layout, container, false);
        payCodeLayout = (RelativeLayout) baseView.findViewById(R.id.user_code_layout);
        codeImg = (ImageView) baseView.findViewById(R.id.user_info_code);
        noticeText = (TextView) baseView.findViewById(R.id.user_info_hint);
        titleText = (TextView) baseView.findViewById(R.id.user_info_code_title);
        keyboardText = (TextView) baseView.findViewById(R.id.user_info_keyboard_notice);
        successImg = (ImageView) baseView.findViewById(R.id.user_info_code_success);
        loadingView = (LoadingView) baseView.findViewById(R.id.user_info_loading);
        // INVISIBLE rather than GONE, so the code keeps its layout space while the spinner shows.
        codeImg.setVisibility(View.INVISIBLE);
        loadingView.iv_progressbar.setImageResource(R.drawable.user_info_loading);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startAnimation();
        Message timeoutMessage = mHandler.obtainMessage();
        timeoutMessage.arg1 = MSG_LOAD_ERROR;
        mHandler.sendMessageDelayed(timeoutMessage, 30 * 1000);
        payCodeLayout.requestFocus();
        // Must come after the findViewById calls, because it writes to titleText, noticeText and
        // keyboardText.
        initeData();
        return baseView;
    }


    /**
     * The handler ignores an empty URL, and the image is set on mHandler's thread rather than the
     * caller's.
     */
    public void requestCodePic(String url) {
        Message message = new Message();
        message.obj = url;
        message.arg1 = MSG_UPDATE_IMAGE;
        mHandler.sendMessage(message);
    }

    /**
     * Maps a callback code to a success text shown with the success mark. The fail codes and
     * unknown codes send nothing. For a scan success the wording depends on isLogin. getString
     * needs the fragment attached to a context, so this must be called while it is attached.
     */
    public void dealTask(String taskId, int resultCode) {
        Message message = new Message();
        switch (resultCode) {
            case CALLBACK_STATE_LOGIN_SUCCES:
                message.obj = getString(R.string.user_info_login_notice_login_success);
                message.arg1 = MSG_UPDATE_OPERATE_SUCCESS;
                mHandler.sendMessage(message);
                break;
            case CALLBACK_STATE_SCAN_FAIL:
                break;
            case CALLBACK_STATE_SCAN_SUCCES:
                if (isLogin) {
                    message.obj = getString(R.string.user_info_login_notice_pay_scan_success);
                } else {
                    message.obj = getString(R.string.user_info_login_notice_scan_success);
                }
                message.arg1 = MSG_UPDATE_OPERATE_SUCCESS;
                mHandler.sendMessage(message);
                break;
            case CALLBACK_STATE_PAY_SUCCES:
                message.obj = getString(R.string.user_info_login_notice_pay_success);
                message.arg1 = MSG_UPDATE_OPERATE_SUCCESS;
                mHandler.sendMessage(message);
                break;
        }
    }

    /**
     * Logged-in users get the open or pay title and no keyboard hint. Users who are not logged in
     * get the login title with the keyboard hint visible.
     */
    private void initeData() {
        if (isLogin) {
            if (vipType == UserPayFragment.TYPE_USER_GENERAL) {
                titleText.setText(getString(R.string.user_info_open_title));
            } else {
                titleText.setText(getString(R.string.user_info_pay_title));
            }
            noticeText.setText(getString(R.string.user_info_login_notice_pay_pre_scan));
            keyboardText.setVisibility(View.GONE);
        } else {
            titleText.setText(getString(R.string.user_info_login_title));
            noticeText.setText(getString(R.string.user_info_login_notice_pre));
            keyboardText.setVisibility(View.VISIBLE);
        }
    }

    private void sendUserPayInfo(String passport) {
        Map<String, String> mDataMap = new HashMap<String, String>();
        mDataMap.put("PAY_TYPE", "3");
        mDataMap.put("REQUEST_SOURCE", "3");
        mDataMap.put("PASSPORT", passport);
    }


    /**
     * Loader id that createLoader builds a request for and that onLoadSuccess checks, so results
     * for other ids are left to the superclass.
     */
    private static final int USER_PAY_ID = 1001;

    private String device_id;
    private String client_name;
    private String nickname;
    private String commodity_id;
    private String passport;
    private String auth_token;
    private String memo;

    private QrcodeData mData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        device_id = "YOUR_DEVICE_ID";
        client_name = "xiaomi";
    }

    /**
     * Builds the QR code request URL from the fields below. A Gson TypeToken lets the response
     * parse as OttAPIResponse<QrcodeData>; its anonymous subclass keeps the generic argument
     * available at runtime. Any other id is handed to BaseFragment.
     */
    @Override
    public LoaderInfo createLoader(int id) {
        LoaderInfo info = null;
        if (id == USER_PAY_ID) {
            String url = URLConstants.getGenerateQrcode(client_name, device_id, nickname, commodity_id, passport, auth_token, memo);
            Type type = new TypeToken<OttAPIResponse<QrcodeData>>() {
            }.getType();
            info = new LoaderInfo(USER_PAY_ID, url, type);
        } else {
            info = super.createLoader(id);
        }
        return info;
    }

    @Override
    public void onLoadSuccess(int id, Map<String, Object> ott) {
        super.onLoadSuccess(id, ott);
        Object object = ReqResultUtils.getResultData(ott);
        if (id == USER_PAY_ID && object != null && object instanceof QrcodeData) {
            mData = (QrcodeData) object;
            Message messsage = new Message();
            messsage.what = 0;
            messsage.obj = mData.getUrl();
            mHandler.sendMessage(messsage);
        }

    }

    @Override
    public void onLoadFailure(int id, Map<String, Object> ott) {
        super.onLoadFailure(id, ott);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData(USER_PAY_ID);
    }
}
