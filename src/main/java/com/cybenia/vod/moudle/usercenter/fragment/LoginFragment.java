/*
 * Runs a TV login screen with two routes: typing a user name and password, or scanning a QR code
 * whose confirmation arrives as push messages. Requests go through the base class's loader flow:
 * loadData picks an ID, createLoader builds the request for it, and onLoadSuccess or onLoadFailure
 * handles the reply for the same ID. A password login is checked in onClick and sent with a hashed
 * password; on success the user is saved to the local user table, the login helper and the
 * AccountManager. A QR login starts in onCreateView, is dimmed by onScan, and finishes when
 * onLogin stores the passport and token and triggers a user refresh. Every outcome is posted as a
 * LoginStateEvent through notifyLoginState, and onEventMainThread either finishes the
 * authenticator host or returns to the source activity.
 */
package com.cybenia.vod.moudle.usercenter.fragment;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorActivity;
import android.accounts.AccountManager;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sohu.logger.SohuLoggerAgent;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.constants.URLConstants;
import com.cybenia.vod.db.DBCallback;
import com.cybenia.vod.db.SohuUserDbAccessHelper;
import com.cybenia.vod.dialog.FoxpadDialogFragment;
import com.cybenia.vod.http.LoaderInfo;
import com.cybenia.vod.http.OttAPIResponse;
import com.cybenia.vod.moudle.play.entity.TicketPushMesageHolder;
import com.cybenia.vod.moudle.usercenter.activity.LoginRegisterActivity;
import com.cybenia.vod.moudle.usercenter.entity.LoginInfo;
import com.cybenia.vod.moudle.usercenter.entity.QrcodeData;
import com.cybenia.vod.moudle.usercenter.entity.SohuUser;
import com.cybenia.vod.moudle.usercenter.entity.UserLoginInfoResponse;
import com.cybenia.vod.moudle.usercenter.event.LoginStateEvent;
import com.cybenia.vod.moudle.usercenter.utils.LoginUserInformationHelper;
import com.cybenia.vod.moudle.usercenter.utils.TextWatcherAdapter;
import com.cybenia.vod.moudle.usercenter.utils.UserUtils;
import com.cybenia.vod.pushsystem.mipush.PushMessage;
import com.cybenia.vod.pushsystem.mipush.PushMessageListener;
import com.cybenia.vod.pushsystem.mipush.XMPushReceiver;
import com.calmelia.tv.util.MD5Utils;
import com.calmelia.tv.util.log.LogManager;
import com.calmelia.tv.util.model.ReqResultUtils;
import com.calmelia.tv.util.string.StringUtil;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Login page
 */

public class LoginFragment extends UserCenterBaseFragment implements View.OnClickListener, View.OnFocusChangeListener, PushMessageListener {

	private static final String TAG="LoginFragment";
	
	/**
	 * Loader IDs passed to loadData; createLoader, onLoadSuccess and onLoadFailure branch on them,
	 * and createLoader hands any other ID to the base class.
	 */
	private static final int LOAD_LOGIN_DATA_ID = 1;
    private static final int LOAD_LOGIN_QRCODE_DATA_ID = 2;
    private static final int LOAD_REFRESH_USER_DATA_ID = 3;
    
	/**
	 * Message.what codes for mHandler; they share numbers with the loader IDs but are only ever
	 * compared against msg.what, so the two sets never meet.
	 */
	private static final int MSG_SCAN_SUCCESS = 1;
	//用户频繁进行密码输入不正确，10分钟后再进行密码尝试
    private static final int MSG_PWD_INPUT_FAILURE = 2;
    /**
     * 10 * 60 * 1000 = 600000 ms, the delay before MSG_PWD_INPUT_FAILURE resets the stored
     * password failure count to zero.
     */
    private static final int TEN_MINUTE = 10 * 60 * 1000;
    //用户可以尝试密码输入的次数
    private static final int PASSWORD_MOST_INPUT_COUNT = 3;
    //Whether the entered user name is a mobile number
    private static boolean isNumber = false;
    
	protected EditText userNameView;
	protected EditText userPasswordView;
	protected Button loginBtn;
	protected ImageView focusView;
    protected View loadingView;
    private ListView userNameListView;
    /**
     * Replaced by a new instance on every non-empty edit of the user name field; the previous
     * one's cursor is released first.
     */
    private PassportListAdapter adapter;
    private SohuUserDbAccessHelper sohuUserDbAccessHelper;
    /**
     * Columns read for the dropdown; CursorAdapter needs the _id column, and bindView reads
     * mobile, passport and password by name, so all four must stay in this list.
     */
    public final static String[] PASSPORT_PROJECTION = new String[]{
        "_id",
        "passport",
        "password",
        "mobile"
    };
    /**
     * Built in onActivityCreated and set to null in onDestroyView, so it only exists while the
     * view does.
     */
    private PopupWindow mPopup;
    private ImageView mQRCodeImg;
    private ImageView mQRCodeScanSuccessImg;
    private TextView mTitleView;
	/**
	 * The exact value sent as pwd and saved with the user after success: either the MD5 of the
	 * typed password, or the stored value copied from the local table when fromDataBase is true.
	 */
	private String md5Password = "";
	private QrcodeData mData;
	/**
	 * True when the host is an AccountAuthenticatorActivity; then the page-show and login-button
	 * behavior events are not logged, and a successful login finishes the host with a result.
	 */
	private boolean isAocLogin = false;
	private String userPassword;
	/**
	 * Persistent login store holding the login flag, passport, token, user details and the
	 * password failure count.
	 */
	private LoginUserInformationHelper mHelper;
	//Identifies whether the password entered was from the database
	private boolean fromDataBase = false;
	/**
	 * Set by onScan; while true, Back asks for confirmation before leaving a scan-based login half
	 * done.
	 */
	private boolean isLoginByScanQrcode = false;

	/**
	 * Reports that this fragment uses the event bus; onEventMainThread below depends on receiving
	 * the LoginStateEvent that notifyLoginState posts.
	 */
	@Override
	protected boolean isEventBusAvailable() {
		return true;
	}
	
	@Override
    public void onResume() {
        super.onResume();  
        // The cast only runs when isAocLogin is false; isAocLogin is set in onActivityCreated,
        // which runs before onResume, so an authenticator host never reaches the cast.
        if (!isAocLogin && ((LoginRegisterActivity)getActivity()).last_page_source != null) {
        	SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_user_login", "MainAPK_show", null, null, null, null, null, null);
        }
    }
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = LoginUserInformationHelper.getHelper(getActivity());
        // Registers this fragment as the single push listener; onDestroy clears it again.
        XMPushReceiver.setListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = getInflaterView(inflater, container);
        findViews(view);
        // The QR code request starts as soon as the view exists, so the code is ready while the
        // user still sees the form.
        loadData(LOAD_LOGIN_QRCODE_DATA_ID);
        return view;
    }
    
	/**
	 * Kept separate so a subclass can inflate another layout as long as it holds the same view
	 * IDs.
	 */
	protected View getInflaterView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.login_fragment, container, false);
	}
	
	protected void findViews(View view) {
		mQRCodeImg = (ImageView) view.findViewById(R.id.login_root_qrcode_img);
		// Placeholder image shown until the QR code URL loads, and restored if that request fails.
		mQRCodeImg.setImageResource(R.drawable.temp_code);
		mQRCodeScanSuccessImg = (ImageView) view.findViewById(R.id.login_root_scan_success_img);
		mTitleView = (TextView) view.findViewById(R.id.login_title);
		// getArguments must not be null here; a missing key yields 0, which keeps the layout's
		// default title.
		int loginSource = getArguments().getInt("key_login_source_from");
		// Sources 8 and 9 each swap in their own title string; any other value leaves the title as
		// inflated.
		if (loginSource == 8) {
			mTitleView.setText(getActivity().getResources().getString(R.string.login_fragment_title_when_from_fee));
		} else if (loginSource == 9) {
			mTitleView.setText(getActivity().getResources().getString(R.string.login_fragment_title_when_from_fee_click));
		}
		ImageView backIcon = (ImageView) view.findViewById(R.id.back_icon_view);
        // The back icon is looked up with a null check, so a layout may omit it.
        if (backIcon != null) {
            backIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBack();
                }
            });
        }
		userNameView = (EditText) view.findViewById(R.id.user_name_text_view);
		userNameView.setOnFocusChangeListener(this);
        // On the keyboard's Next action, closes the dropdown and moves focus to the password
        // field; returning true consumes the action, any other action falls through.
        userNameView.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isOnEditorAction = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (mPopup != null && mPopup.isShowing()) {
                        mPopup.dismiss();
                    }
                    isOnEditorAction = true;
                    userPasswordView.requestFocus();
                }
                return isOnEditorAction;
            }
        });

		userPasswordView = (EditText) view.findViewById(R.id.user_password_text_view);
        // Any edit to the password marks it as typed, so createLoader hashes it instead of sending
        // it as a stored value.
        userPasswordView.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                fromDataBase = false;
            }
            
        });
		userPasswordView.setOnFocusChangeListener(this);
		loginBtn = (Button) view.findViewById(R.id.login_btn);
		loginBtn.setOnClickListener(this);
		loginBtn.setOnFocusChangeListener(this);
		loadingView = view.findViewById(R.id.login_loading);
		focusView = (ImageView) view.findViewById(R.id.focus_view);
        // Only densities strictly between 160 and 240 (for example 213) get the special focus
        // frame drawable; all others keep the default.
        if (getDensityDpi() > 160 && getDensityDpi() < 240) {
            focusView.setImageResource(R.drawable.focus_shadow_with_border_spec);
        }
		// Must run after all three views are found, because it sets focus links on each of them.
		controlFocus();
	}

	/**
	 * Reads the display's densityDpi on each call, so getActivity must not be null.
	 */
	public int getDensityDpi() {
		DisplayMetrics metric = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
		return metric.densityDpi;
	}
	
	/**
	 * Takes a View visibility constant such as VISIBLE or GONE and does nothing before the loading
	 * view is found.
	 */
	private void controlLoadingView(int flag) {
	    if (loadingView != null) {
	        loadingView.setVisibility(flag);
	    }
	}
    
	/**
	 * Keeps D-pad focus in one column: name, password and button link up and down in that order,
	 * left and right point each view to itself, up from the name field and down from the button
	 * stay put.
	 */
	protected void controlFocus(){
		userNameView.setNextFocusUpId(R.id.user_name_text_view);
		userNameView.setNextFocusDownId(R.id.user_password_text_view);
		userNameView.setNextFocusLeftId(R.id.user_name_text_view);
		userNameView.setNextFocusRightId(R.id.user_name_text_view);
		
		userPasswordView.setNextFocusUpId(R.id.user_name_text_view);
		userPasswordView.setNextFocusDownId(R.id.login_btn);
		userPasswordView.setNextFocusLeftId(R.id.user_password_text_view);
		userPasswordView.setNextFocusRightId(R.id.user_password_text_view);
		
		loginBtn.setNextFocusUpId(R.id.user_password_text_view);
		loginBtn.setNextFocusDownId(R.id.login_btn);
		loginBtn.setNextFocusLeftId(R.id.login_btn);
		loginBtn.setNextFocusRightId(R.id.login_btn);
	}
	
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If the host is neither type, isAocLogin keeps its previous value, which is false by
        // default.
        if (getActivity() instanceof AccountAuthenticatorActivity) {
            isAocLogin = true;
        } else if (getActivity() instanceof LoginRegisterActivity) {
            isAocLogin = false;
        }
    	
        sohuUserDbAccessHelper = new SohuUserDbAccessHelper(getActivity());
        //Populate the user name dropdown after listview
        userNameListView = new ListView(getActivity());
        userNameListView.setDivider(new ColorDrawable(getResources().getColor(R.color.login_division_line_color)));
        userNameListView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.login_division_line_height));
        userNameListView.setSelector(R.drawable.drop_down_list_selector_backgroud);
        userNameListView.setBackgroundResource(R.color.login_drop_down_backgroud_color);
        userNameListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // The tag is the LoginInfo that PassportListAdapter.bindView attached to this row.
                LoginInfo info = (LoginInfo) view.getTag();
                userNameView.setText(info.getLoginName());
                userNameView.setSelection(info.getLoginName().length());
                //If login password is saved, the password bar is filled with the saved password.
                if (StringUtil.isNotEmptyStr(info.getLoginPwd())) {
                    // setText fires the password watcher, which clears fromDataBase; the flag is
                    // set to true only afterwards, so the stored value is sent unhashed.
                    userPasswordView.setText(info.getLoginPwd());
                    userPasswordView.setSelection(info.getLoginPwd().length());
                    fromDataBase = true;
                }

                if (mPopup != null && mPopup.isShowing()) {
                    mPopup.dismiss();
                }

                // Focus jumps to the login button, so a picked account with a saved password can
                // log in with one press.
                loginBtn.requestFocus();
            }
            
        });
        // Width comes from a dimension resource and height wraps the list, so the popup grows with
        // the number of matches.
        mPopup = new PopupWindow(userNameListView, getResources().getDimensionPixelSize(R.dimen.login_drop_down_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopup.setTouchable(true);
        mPopup.setOutsideTouchable(true);
        // A non-null background drawable is needed for PopupWindow to close on outside touches;
        // the bitmap inside it is null, so nothing is drawn.
        mPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap)null));
        
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                // Undoes the focusable flag that onKeyDown sets when the user moves down into the
                // list, and brings back the focus frame that onKeyDown hid.
                if (mPopup.isFocusable()) {
                    mPopup.setFocusable(false);
                }

                focusView.setVisibility(View.VISIBLE);
            }
        });
        
        userNameView.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                // Clearing the name also clears the password, so a filled-in saved password never
                // stays under a different or missing name.
                if (StringUtil.isEmptyStr(s.toString())) {
                    if (mPopup != null && mPopup.isShowing()) {
                       mPopup.dismiss(); 
                    }
                    if (userPasswordView != null) {
                        userPasswordView.setText("");
                    }
                } else {
                    String tmp = s.toString().trim();
                    if (adapter != null) {
                        // changeCursor closes the old cursor, so the previous adapter's results
                        // are released before the adapter is replaced.
                        adapter.changeCursor(null);
                    }
                    adapter = new PassportListAdapter(getActivity(), null);
                    //Distinguish entered mobile accounts or passport account to build filtered SQL statements
                    if (UserUtils.isNumber(tmp)) {
                        isNumber = true;
                        adapter.setFilterQueryProvider(new FilterQueryProvider() {

                            @Override
                            public Cursor runQuery(CharSequence constraint) {
                                String selection = null;
                                Cursor cursor = null;
                                // An empty constraint returns a null cursor, which the caller
                                // treats the same as no matches.
                                if (constraint == null || constraint.length() == 0) {
                                } else {
                                   selection = "mobile"
                                           + " like ?";
                                   if (sohuUserDbAccessHelper != null) {
                                       cursor = sohuUserDbAccessHelper.query(PASSPORT_PROJECTION, selection,
                                               new String[]{constraint.toString() + "%"});
                                   }
                                }
                                
                                return cursor;
                            }
                            
                        });
                    } else {
                        isNumber = false;
                        adapter.setFilterQueryProvider(new FilterQueryProvider() {

                            @Override
                            public Cursor runQuery(CharSequence constraint) {
                                String selection = null;
                                Cursor cursor = null;
                                if (constraint == null || constraint.length() == 0) {
                                } else {
                                   selection = "passport"
                                           + " like ?";
                                   if (sohuUserDbAccessHelper != null) {
                                       cursor = sohuUserDbAccessHelper.query(PASSPORT_PROJECTION, selection,
                                               new String[]{constraint.toString() + "%"});
                                   }
                                }
                                return cursor;
                            }
                            
                        });
                    }
                    userNameListView.setAdapter(adapter);
                    // Called directly rather than through the adapter's Filter, so the query runs
                    // here, inside the text callback, and its cursor is available right away.
                    Cursor cursor = adapter.runQueryOnBackgroundThread(tmp);
                    if (cursor != null && cursor.getCount() != 0) {
                        // From here the adapter owns the cursor and closes it on the next
                        // changeCursor.
                        adapter.changeCursor(cursor);
                        if (mPopup != null && !mPopup.isShowing()) {
                            int[] location = new int[2];
                            userNameView.getLocationOnScreen(location);
                            // The screen location is only positive once the field has been laid
                            // out; before that the popup is not shown for this keystroke.
                            if (location[0] > 0 && location[1] > 0) {
                                // Placed 1 px below the field's bottom edge, using absolute screen
                                // coordinates.
                                mPopup.showAtLocation(userNameView, Gravity.NO_GRAVITY, location[0], location[1] + userNameView.getHeight() + 1);
                            } 
                        } 
                    } else {
                        if (cursor != null) {
                            // A cursor with no rows was never handed to the adapter, so it is
                            // closed here.
                            cursor.close();
                        }
                        if (mPopup != null && mPopup.isShowing()) {
                            mPopup.dismiss();
                        }
                    }
                    
                } 
            }
        });

        // One-shot layout listener: it removes itself first so it fires only once, then gives the
        // user name field focus once the layout exists.
        userNameView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener only exists from API 16 (JELLY_BEAN); older systems
                // use the earlier spelling of the same call.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    userNameView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    userNameView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                userNameView.requestFocus();
            }
        });
        
        userPasswordView.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }
            
        });
    }
    
    @Override
    public LoaderInfo createLoader(int loaderID) {
        LoaderInfo loaderInfo = null;
        if (loaderID == LOAD_LOGIN_DATA_ID) {
            // Fields are read when the request is built, so the values sent are the ones on screen
            // when loadData ran.
            String userName = userNameView.getText().toString().trim();
            userPassword = userPasswordView.getText().toString().trim();
            // A stored value is already in hashed form and is sent as is; a typed one is hashed
            // with MD5 first.
            if (fromDataBase) {
                md5Password = userPassword;
            } else {
                md5Password = MD5Utils.crypt(userPassword);
            }
            loaderInfo = new LoaderInfo();
            loaderInfo.loaderID = LOAD_LOGIN_DATA_ID;
            loaderInfo.httpType = 1;
            loaderInfo.url = URLConstants.loginWithPassport();
            Type loginInfoDataType = new TypeToken<OttAPIResponse<UserLoginInfoResponse>>() {}.getType();
            loaderInfo.responseType = loginInfoDataType;
            RequestParams params = new RequestParams();
            params.put("passport", userName);
            params.put("pwd", md5Password);
            loaderInfo.params = params;
        } else if (loaderID == LOAD_LOGIN_QRCODE_DATA_ID) {
            // MODE_MULTI_PROCESS re-reads the file, so a registration id written by another
            // process is seen; the id is null if none was saved.
            SharedPreferences prefs = getActivity().getSharedPreferences("XM_PUSH_FILE", Context.MODE_MULTI_PROCESS);
            String device_id = prefs.getString("XM_PUSH_REGID", null);
            String url = URLConstants.getGenerateQrcode("TV_AND", device_id, "", "", "", "", "");
            Type qrcodeDataType = new TypeToken<OttAPIResponse<QrcodeData>>() {}.getType();
            loaderInfo = new LoaderInfo(LOAD_LOGIN_QRCODE_DATA_ID, url, qrcodeDataType);
        } else if (loaderID == LOAD_REFRESH_USER_DATA_ID) {
            loaderInfo = new LoaderInfo();
            loaderInfo.loaderID = LOAD_REFRESH_USER_DATA_ID;
            loaderInfo.httpType = 1;
            loaderInfo.url = URLConstants.refreshUserInfoWithToken();
            Type refreshUserInfoType = new TypeToken<OttAPIResponse<UserLoginInfoResponse>>() {}.getType();
            loaderInfo.responseType = refreshUserInfoType;
            RequestParams params = new RequestParams();
            params.put("passport", mHelper.getLoginPassport());
            params.put("auth_token", mHelper.getLoginToken());
            loaderInfo.params = params;
        } else {
            loaderInfo = super.createLoader(loaderID);
        }
        return loaderInfo;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void onLoadSuccess(int loaderID, Map<String, Object> result) {
        // ReqResultUtils pulls the parsed body out of the loader's result map; the instanceof
        // checks below also reject null.
        Object object = ReqResultUtils.getResultData(result);
        if (loaderID == LOAD_LOGIN_DATA_ID) {
            if (object != null && object instanceof UserLoginInfoResponse) {
                UserLoginInfoResponse responseRoot = (UserLoginInfoResponse) object;
                loginSuccess(responseRoot);
            }
        } else if (loaderID == LOAD_LOGIN_QRCODE_DATA_ID) {
            if (object != null && object instanceof QrcodeData) {
                mData = (QrcodeData) object;
                String url = mData.getUrl();
                if (!TextUtils.isEmpty(url) && mQRCodeImg != null) {
                    // The QR image URL has one host constant replaced by another before loading;
                    // the replace is a no-op when the first host is absent.
                    url = url.replace(URLConstants.SOHU_HOST, URLConstants.CIBN_HOST);
                    ImageLoader.getInstance().displayImage(url, mQRCodeImg);
                    SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_user_login", "MainAPK_user_login_QR", null, null, null, null, null, null);
                }
            }
        } else if (loaderID == LOAD_REFRESH_USER_DATA_ID) {
            UserLoginInfoResponse response = (UserLoginInfoResponse) object;
            // A refresh is accepted only with a non-empty passport, a non-zero uid and a non-empty
            // token; anything else is dropped without a state event.
            if (response != null && StringUtil.isNotEmptyStr(response.getPassport()) && response.getUid() != 0 && StringUtil.isNotEmptyStr(response.getAuthToken())) {
                updateLoginInfo(response);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLoadFailure(int loaderID, Map<String, Object> result) {
        if (loaderID == LOAD_LOGIN_DATA_ID) {
            Object object = ReqResultUtils.getResultData(result);
            // Failures without a parsed API response, such as network errors, end the attempt
            // right away.
            if (!(object instanceof OttAPIResponse)) {
                loginFail();
            }
            if (object != null && object instanceof OttAPIResponse) {
                OttAPIResponse response = (OttAPIResponse) object;
                int status = response.getStatus();
                String statusText = response.getStatusText();
                // Errors are shown only while no user is logged in, so a failure that arrives
                // after another login path succeeded stays silent.
                if (!mHelper.getIsLogin()) {
                    if (status == 40002) {
                        // Lockout is counted only for status 40002. Example: the count is 2, the
                        // server answers 40002, the status text is shown, the count becomes 3 and
                        // a reset is scheduled in 10 minutes; until then each later 40002 shows
                        // the lock message without counting.
                        if (mHelper.getPwdInputFailureCount() >= PASSWORD_MOST_INPUT_COUNT) {
                            showToast("密码输入错误" + PASSWORD_MOST_INPUT_COUNT + "次, 请10分钟以后再登录");
                        } else {
                            showToast(statusText);
                            mHelper.putPwdInputFailureCount(mHelper.getPwdInputFailureCount() + 1);
                            //密码输入不正确的次数已上限，10分钟后再开放登录
                            if (mHelper.getPwdInputFailureCount() >= PASSWORD_MOST_INPUT_COUNT) {
                                mHandler.sendEmptyMessageDelayed(MSG_PWD_INPUT_FAILURE, TEN_MINUTE);
                            }
                        }
                        
                    } else {
                        showToast(statusText);
                    }
                    loginFail();
                }
                
            } 
        } else if (loaderID == LOAD_LOGIN_QRCODE_DATA_ID) {
            // Falls back to the placeholder image so a stale or broken code is never shown.
            mQRCodeImg.setImageResource(R.drawable.temp_code);
        }
    }
    
    /**
     * Hides the spinner that onClick showed and tells subscribers the attempt failed.
     */
    private void loginFail() { 
        controlLoadingView(View.GONE);
        notifyLoginState(LoginStateEvent.LoginState.LOGIN_FAIL);
    }
    
    private void loginSuccess(UserLoginInfoResponse response) {
        if (response != null) {
            final SohuUser user = response.getSohuUser();
            // The user is stored with the hashed password, so picking this account from the
            // dropdown later fills it in and sets fromDataBase.
            user.setPassword(md5Password);
            // The login flag, user details, success event and system account are written only
            // after the local table confirms the save; if the save fails, the login is reported as
            // failed.
            sohuUserDbAccessHelper.addOrUpdate(user, new DBCallback() {
                @Override
                public void onSuccess(Object obj) {
                    mHelper.putIslogin(true);
                    mHelper.putSohuUserInformation(user);
                    notifyLoginState(LoginStateEvent.LoginState.LOGIN_SUCCESS);
                    // 将账号及token存到本地
                    Account account;
                    AccountManager mAccountManager;
                    // The account is named after the stored passport; addAccountExplicitly
                    // receives a null password and the token is saved under the Full access token
                    // type.
                    account = new Account(mHelper.getLoginPassport(), "com.cybenia.vod.account");
                    mAccountManager = AccountManager.get(getActivity());
                    mAccountManager.addAccountExplicitly(account, null, null);
                    mAccountManager.setAuthToken(account, "Full access", mHelper.getLoginToken());
                }
                
                @Override
                public void onFail(String err) {
                    notifyLoginState(LoginStateEvent.LoginState.LOGIN_FAIL);
                }
            });
            // Reset right away, before the save callback runs, so any reply that reaches here
            // clears earlier wrong-password attempts.
            mHelper.putPwdInputFailureCount(0);
        } else {
            // A null response counts as a failed login.
            showToast("Data is empty");
            notifyLoginState(LoginStateEvent.LoginState.LOGIN_FAIL);
        }
    }
    
    /**
     * 扫码登录成功后, 每次登录都需要校验用户最新信息
     * @param attach
     */
    private void updateLoginInfo(UserLoginInfoResponse attach) { 
        // The refreshed user data carries no password, so a password already stored locally for
        // the same user id is copied in before the user is saved to the helper.
        if (attach != null) {
            SohuUser user = attach.getSohuUser();
            SohuUserDbAccessHelper sohuUserDbAccessHelper = new SohuUserDbAccessHelper(getActivity().getBaseContext());
            if (sohuUserDbAccessHelper.hasSohuUser(String.valueOf(user.getUserId()))) {
                Cursor cursor = sohuUserDbAccessHelper.query(new String[] {
                        "password"
                    }, 
                    "id" 
                    + "=?", 
                    new String[]{
                        String.valueOf(user.getUserId())
                    }); 
                // If the row exists but the query returns no row, the user keeps whatever password
                // the response held.
                if (cursor.moveToFirst()) {
                    String passWord = cursor.getString(cursor.getColumnIndex("password"));
                    user.setPassword(passWord);
                }
                cursor.close();
            }
            
            mHelper.putIslogin(true);
            mHelper.putSohuUserInformation(user);
            notifyLoginState(LoginStateEvent.LoginState.LOGIN_SUCCESS);
        } 
    }
    
	@Override
	public void onClick(View v) {
		// The password is checked only if the user name passes, so at most one validation toast
		// appears per press.
		if (v == loginBtn) {
			if (checkPassport() && 
					checkPassword()) {
			    controlLoadingView(View.VISIBLE);
				loadData(LOAD_LOGIN_DATA_ID);
			}
			//埋点：login_btn
			if (!isAocLogin) {
				// The button press is logged even when validation fails.
				SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_user_login", "MainAPK_user_login_btn", null, null, null, null, null, null);
			}
		}
	}

    /**
     * Single-button dialog registered under the tag pwd_input_failure_more_three; its confirm
     * closes it by that same tag.
     */
    private void showDialog() {
        FoxpadDialogFragment dialogFragment = new FoxpadDialogFragment() {
            @Override
            protected void onConfirmClick() {
                dismissDialog("pwd_input_failure_more_three");
            }
    
            @Override
            protected void onCancelClick() {
                
            }
        };
        FoxpadDialogFragment.FoxpadDialogFragmentParams dialogParams = new FoxpadDialogFragment.FoxpadDialogFragmentParams();
        dialogParams.mTitle = "是否忘记密码？";
        dialogParams.mMessage = getResources().getString(R.string.pwd_input_failure_more_three_dialog_content);
        dialogParams.mConfirmBtnString = "知道了";
        dialogParams.mIsSingleButton = true;
        dialogParams.mIsNeedCenter = false;
        dialogParams.mIsShowTitle = true;
        dialogParams.mCancelable = true;
        Bundle argument = new Bundle();
        argument.putSerializable("params", dialogParams);
        dialogFragment.setArguments(argument);
        showDialog("pwd_input_failure_more_three", dialogFragment);
    }
    
	/**
	 * Accepts only names that UserUtils treats as an email or a mobile number; an empty or
	 * trimmed-empty name gets its own toast.
	 */
	private boolean checkPassport() {
        boolean isOk = false;
        String passport = userNameView.getText().toString().trim();
        if (StringUtil.isEmptyStr(passport)) {
            showToast("用户名不能为空");
        } else if (UserUtils.checkEmailUserName(passport) || UserUtils.isMobileNO(passport)) {
            isOk = true;
        } else {
            showToast("用户名无效");
        }
        return isOk;
    }
	
    /**
     * Requires a non-empty trimmed password; createLoader hashes the same trimmed text, so leading
     * and trailing spaces never reach the hash.
     */
    private boolean checkPassword() {
        boolean isOk;
        String password = userPasswordView.getText().toString().trim();
        if (StringUtil.isEmptyStr(password)) {
            showToast("密码不能为空");
            isOk = false;
        } else {
            isOk = true;
        }
        return isOk;
    }
    
    /**
     * Returns true to consume a key and false to let the caller handle it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Moving down while the dropdown shows makes the popup focusable so the list can take
            // D-pad focus, selects the first row and hides the focus frame; onDismiss reverses the
            // first and last of these.
            if (mPopup.isShowing()) {
                mPopup.setFocusable(true);
                mPopup.update();
                ((ListView)mPopup.getContentView()).setSelection(0);
                focusView.setVisibility(View.INVISIBLE);
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes an open dropdown first; only with no dropdown and a scan already seen
            // does it ask before leaving.
            if (mPopup.isShowing()) { 
                mPopup.dismiss();
                return true;
            } else if (isLoginByScanQrcode){
                showExitLoginPageDialog();
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Right is swallowed while the dropdown is open, so focus cannot leave the list
            // sideways.
            if (mPopup.isShowing()) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing before the view goes away keeps the popup from outliving its window.
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
        }
        mPopup = null;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static push listener so push callbacks no longer reach this destroyed
        // fragment.
        XMPushReceiver.setListener(null);
    }

    /**
     * 控制焦点框的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
     
        // The frame slides to row index times focus_view_height_new: name at 0, password at h,
        // button at 2h. With h = 100 px the button row is at y = 200; when the frame was hidden it
        // is shown and animated from the target to itself, which places it there at once.
        if (hasFocus) {
            if (v == userNameView) {
                if (focusView.getVisibility() == View.INVISIBLE) {
                    focusView.setVisibility(View.VISIBLE);
                    ObjectAnimator anim = ObjectAnimator.ofFloat(focusView, "y", 0, 0);
                    anim.setDuration(150);
                    anim.start();
                    
                } else if (focusView.getVisibility() == View.VISIBLE) {
                    ObjectAnimator anim = ObjectAnimator.ofFloat(focusView, "y", focusView.getY(), 0);
                    anim.setDuration(150);               
                    anim.start();
                } 
            } else if (v == userPasswordView) {
                if (focusView.getVisibility() == View.INVISIBLE) {
                    focusView.setVisibility(View.VISIBLE);
                    ObjectAnimator anim = ObjectAnimator.ofFloat(focusView, "y", getResources().getDimensionPixelSize(R.dimen.focus_view_height_new), getResources().getDimensionPixelSize(R.dimen.focus_view_height_new));
                    anim.setDuration(150);
                    anim.start();
                } else if (focusView.getVisibility() == View.VISIBLE) {
                    ObjectAnimator anim = ObjectAnimator.ofFloat(focusView, "y", focusView.getY(), getResources().getDimensionPixelSize(R.dimen.focus_view_height_new));
                    anim.setDuration(150);
                    anim.start();
                }
            } else if (v == loginBtn) {
                if (focusView.getVisibility() == View.INVISIBLE) {
                    focusView.setVisibility(View.VISIBLE);
                    ObjectAnimator anim = ObjectAnimator.ofFloat(focusView, "y", getResources().getDimensionPixelSize(R.dimen.focus_view_height_new) * 2, getResources().getDimensionPixelSize(R.dimen.focus_view_height_new) * 2);
                    anim.setDuration(150);
                    anim.start();
                } else if (focusView.getVisibility() == View.VISIBLE) {
                    ObjectAnimator anim = ObjectAnimator.ofFloat(focusView, "y", focusView.getY(), getResources().getDimensionPixelSize(R.dimen.focus_view_height_new) * 2);
                    anim.setDuration(150);
                    anim.start();
                }
                
                // Focusing the button hides the soft keyboard, since nothing further needs typing.
                InputMethodManager imm = (InputMethodManager)getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                boolean isOpen = imm.isActive();
                if (isOpen) {
                    imm.hideSoftInputFromWindow(loginBtn.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }
   
    /**
     * Cursor adapter for the dropdown rows; each row is a TextView tagged with a LoginInfo
     * carrying the shown name and the stored password.
     */
    public static class PassportListAdapter extends CursorAdapter implements Filterable {

        /**
         * Used only when no FilterQueryProvider is set.
         */
        private ContentResolver mContent;
        
        public PassportListAdapter(Context context, Cursor c) {
            super(context, c, 0);
            mContent = context.getContentResolver();
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            final TextView view = (TextView) inflater.inflate(R.layout.name_dropdown_item_line, parent, false);

            return view;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            LoginInfo info = new LoginInfo();
            // Reads the static isNumber set by the last user name edit, so rows show mobile
            // numbers or passports to match what was typed.
            if (isNumber) {
                ((TextView) view).setText(cursor.getString(cursor.getColumnIndex("mobile")));
                info.setLoginName(cursor.getString(cursor.getColumnIndex("mobile")));
            } else {
                ((TextView) view).setText(cursor.getString(cursor.getColumnIndex("passport")));
                info.setLoginName(cursor.getString(cursor.getColumnIndex("passport")));
            }
            // The stored value is in the same form that loginSuccess saved, so it can be sent
            // without hashing again.
            info.setLoginPwd(cursor.getString(cursor.getColumnIndex("password")));
            view.setTag(info);
        }

        @Override
        public String convertToString(Cursor cursor) {
            return cursor.getString(cursor.getColumnIndex("passport"));
        }

        @Override
        public Cursor runQueryOnBackgroundThread(CharSequence constraint) {

            // A provider set by the user name watcher takes precedence; the content query below
            // runs only without one.
            FilterQueryProvider filter = getFilterQueryProvider();
            if (filter != null) {
                return filter.runQuery(constraint);
            }
            
            Uri uri = Uri.parse("content://com.cybenia.vod/sohu_video_user");
            String selection = "passport" + " like ?";
            // Substring match: abc becomes %abc%, unlike the prefix match used by the providers.
            Cursor cursor = mContent.query(uri, PASSPORT_PROJECTION, selection,
                    new String[]{"%" + constraint.toString() + "%"}, null);
            
            return cursor;
        }
    }
    
    @Override
    public void onScan(PushMessage.Scan message) {
    	Log.d(TAG, "onScan()");
    	// The UI change goes through mHandler, which applies it on the thread that owns the
    	// handler.
    	mHandler.sendEmptyMessage(MSG_SCAN_SUCCESS);
    	isLoginByScanQrcode = true;
        SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_user_login", "MainAPK_user_login_QRback", null, null, null, null, null, null);
    }

    @Override
    public void onLogin(PushMessage.Login message) {
		// Stores the pushed credentials and starts the user refresh; the refresh result goes on to
		// updateLoginInfo.
		loginSuccess(message);
    	Log.d(TAG, "onLogin()");
    }

    @Override
    public void onPayDone(PushMessage.Pay message) {
    	Log.d(TAG, "onPayDone()");
    }

    @Override
    public void onFailed(PushMessage.Failure message) {
    	Log.d(TAG, "onFailed()");
    }
    
    private void loginSuccess(PushMessage.Login message) {
    	if (message != null) {
    		// Both values must be stored before the refresh loader is built, because createLoader
    		// reads them back from mHelper.
    		mHelper.putLoginPassport(message.passport);
    		mHelper.putLoginToken(message.auth_token);
    		
    		mHandler.post(new Runnable() {

    			@Override
    			public void run() {
    				loadData(LOAD_REFRESH_USER_DATA_ID);
    			}
    		});
    	}
    }


    /**
     * Created when the fragment is constructed, so its messages run on the thread that built the
     * fragment.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SCAN_SUCCESS:
                    mQRCodeScanSuccessImg.setVisibility(View.VISIBLE);
                    // The QR code is faded to 20 percent opacity and covered with the success
                    // image.
                    mQRCodeImg.setAlpha(0.2f);
                    mQRCodeScanSuccessImg.setImageResource(R.drawable.pay_finish);
                    break;
                //密码频繁尝试, 该用户10分钟内无法继续尝试
                case MSG_PWD_INPUT_FAILURE:
                    // Ends the lockout by clearing the stored count, so the next wrong password is
                    // counted from zero.
                    mHelper.putPwdInputFailureCount(0);
                    break;
                default:
                    break;
            }
            // Returning false lets Handler also run its own handleMessage, which does nothing
            // here.
            return false;
        }
    });

    @Override
    protected void notifyLoginState(LoginStateEvent.LoginState state) {
        LoginStateEvent event = new LoginStateEvent();
        event.setLoginState(state);
        // Posted to the default EventBus, so onEventMainThread here and any other subscriber
        // receive the same event.
        EventBus.getDefault().post(event);
    }

    public void onEventMainThread(LoginStateEvent event) {
        if (event == null) {
            LogManager.d(TAG, "event is null.");
        } else {
            // Only success is handled; failure events change nothing here beyond what loginFail
            // already did.
            if (event.getLoginState() == LoginStateEvent.LoginState.LOGIN_SUCCESS) {
                controlLoadingView(View.GONE);
                if (getActivity() instanceof AccountAuthenticatorActivity) {
                    Bundle bundles = new Bundle();
                    bundles.putString("action", "login_success");
                    AccountAuthenticatorActivity activity = (AccountAuthenticatorActivity) getActivity();
                    // The authenticator host gets a result bundle with action login_success and is
                    // finished.
                    activity.setAccountAuthenticatorResult(bundles);
                    activity.finish();
                } else if (getActivity() instanceof LoginRegisterActivity) {
                    ((LoginRegisterActivity) getActivity()).startSourceActivity();
                }
            }
        }
    }
    
    /**
     * Two-button dialog shown on Back after a scan; confirming returns a LoginRegisterActivity
     * host to its source activity, and cancelling keeps the user on the page.
     */
    private void showExitLoginPageDialog() {
        FoxpadDialogFragment dialogFragment = new FoxpadDialogFragment() {
            @Override
            protected void onConfirmClick() {
                if (getActivity() instanceof LoginRegisterActivity) {
                    ((LoginRegisterActivity) getActivity()).startSourceActivity();
                }
            }

            @Override
            protected void onCancelClick() {
                
            }
        };
        FoxpadDialogFragment.FoxpadDialogFragmentParams dialogParams = new FoxpadDialogFragment.FoxpadDialogFragmentParams();
        dialogParams.mTitle = "扫码登录未完成提醒";
        dialogParams.mMessage = "亲：未完成登录，确认退出？";
        dialogParams.mConfirmBtnString = "确定";
        
        dialogParams.mCancelBtnString = "返回";
        dialogParams.mIsSingleButton = false;
        dialogParams.mCancelable = true;
        Bundle argument = new Bundle();
        argument.putSerializable("params", dialogParams);
        dialogFragment.setArguments(argument);
        showDialog("exit_login_page", dialogFragment);
    }

    @Override
    public void onTicket(PushMessage.Ticket message) {
        // Ticket pushes are not shown here; they are handed to the shared TicketPushMesageHolder.
        TicketPushMesageHolder.getInstance().add(message);
    }
}
