/*
 * Shows a logged-in user's bonus screen: avatar, nickname, bonus amount, a paged list of bill
 * records and a withdraw button that opens a dialog. onCreateView finds the views, wires the
 * button and shows a zero bonus. For a logged-in user it then asks the presenter for player info
 * and bill lists. The presenter answers through updateQFuserView and updateQFRecordsView. The
 * records list view calls back through requestNewData, requestDataOver, recordCurrentBt and
 * setNextFocusJumpOutRv to page in more bills and to hand focus back and forth with the withdraw
 * button.
 */
package com.cybenia.tv.vod.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.sohu.qianfanott.bean.ExamPlayerInfo;
import com.sohu.qianfanott.bean.MoneyBillBean;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.LivingActivity;
import com.cybenia.tv.vod.lib.base.BaseFragment;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.presenter.QFMyBonusPresenterImpl;
import com.cybenia.tv.vod.view.QFRecordsListView;
import com.cybenia.tv.vod.view.TransparentAlertDialog;
import com.cybenia.tv.vod.widget.GlideImageView;

import java.math.BigDecimal;
import java.util.List;

/**
 * Plays two roles: the presenter pushes results in through the bonus-view callbacks, and the list
 * view pulls pages and focus changes through the records-list callbacks.
 */
public class QFMyBonusFragment extends BaseFragment implements QFMyBonusPresenterImpl.IQFMyBonusView
        ,QFRecordsListView.IQFRecordsListView{

    private Context mContext;
    private View mView;
    private LoginUserInformationHelper mHelper;     //用于判断用户是否已登陆
    private GlideImageView mUserIcon;               //用户头像
    private TextView mUserName;                     //用户名字
    private TextView mUserWeekRank;                 //用户本周名次
    private TextView mUserBonus;                    //用户现有奖金
    private QFRecordsListView mQFRecordsListView;   //历史奖金列表View
    private Button mCashWithdraw_bt;                //提现按钮
    private QFMyBonusPresenterImpl mPresenterImpl;
    /**
     * When true, onResume opens the dialog on every resume; it is set from outside through
     * setIsShowQR.
     */
    private boolean isShowQR=false;
    private LivingActivity mActivity;

    /**
     * Request types passed to the presenter and then forwarded to the list's updateDataList, so
     * the list can tell a first load from an appended page.
     */
    public static final int REQUEST_DATA_TYPE_INIT=0x0000;
    public static final int REQUEST_DATA_TYPE_LOADMORE=0x0001;

    public void setIsShowQR(boolean isShow){
        isShowQR=isShow;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Assumes onCreateView has run, since the list view is used without a null check.
        mQFRecordsListView.clearAll();
        mQFRecordsListView=null;
        if(mPresenterImpl!=null){
            mPresenterImpl.detachView();
        }
        mPresenterImpl=null;
        // Nulling mActivity makes the guard in updateQFRecordsView drop record results that arrive
        // after detach.
        mActivity=null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout_ attributes are not resolved against a
        // container.
        mView = inflater.inflate(R.layout.fragment_qf_mybonus,null,false);
        mActivity=(LivingActivity) getActivity();
        InitViews();
        InitButtons();
        // Shows 0.00 until player info arrives, and stays at 0.00 for a user who is not logged in.
        SetBonusText(0);

        // The presenter is kept if it already exists, but the view is attached again on each call,
        // so a recreated view receives the callbacks.
        if(mPresenterImpl==null){
            mPresenterImpl=new QFMyBonusPresenterImpl();
        }
        mPresenterImpl.setQFMyBonusHistoryView(this);
        mHelper = LoginUserInformationHelper.getHelper(getActivity().getApplicationContext());
        // Requests go out only for a logged-in user; otherwise the list stays empty.
        if(mHelper.getIsLogin()){
            mPresenterImpl.checkPlayerInfo();
            mPresenterImpl.checkBothBillList(REQUEST_DATA_TYPE_INIT);
        }
        return mView;
    }

    private void InitViews(){
        InitUserInfoView();       //初始化用户资产信息
        mQFRecordsListView=(QFRecordsListView)mView.findViewById(R.id.QFRecordsList);
        mQFRecordsListView.setIQFRecordsListView(this);
        mCashWithdraw_bt = (Button) mView.findViewById(R.id.cash_bt);
    }

    private void InitUserInfoView(){       //初始化用户资产信息
        mUserIcon=(GlideImageView)mView.findViewById(R.id.user_icon);
        mUserName=(TextView)mView.findViewById(R.id.user_name);
        mUserWeekRank=(TextView)mView.findViewById(R.id.rank);
        mUserBonus=(TextView)mView.findViewById(R.id.bonus_num);
    }

    private void InitButtons(){
        mCashWithdraw_bt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    // When the button gains focus, the list is told to drop its own focus state.
                    mQFRecordsListView.lostFocus();
                }
            }
        });
        mCashWithdraw_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQRcode();
            }
        });

        // Initial right-hand focus target; recordCurrentBt replaces it with whichever button the
        // list reports.
        mCashWithdraw_bt.setNextFocusRightId(R.id.history_mybonus_bt);
        mCashWithdraw_bt.requestFocusFromTouch();
    }

    public void showQRcode(){
        AppLogger.d("showQRcode");
        final Dialog selectDialog = new TransparentAlertDialog(
                mContext, R.style.NoBackGroundDialog);
        selectDialog.setCanceledOnTouchOutside(true);
        Window win = selectDialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();

        params.x=0;
        // The window's y offset is the negative of R.dimen.y44 in pixels, which moves the dialog
        // away from its gravity position.
        params.y=-this.getResources().getDimensionPixelSize(R.dimen.y44);
        win.setAttributes(params);
        selectDialog.show();
    }

    //设置周排行
    private void SetRankText(){
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("周排行榜");
        spannableString.append("NO.0");
        ForegroundColorSpan colorSpan=new ForegroundColorSpan(Color.parseColor("#ffbe56"));
        // Start index 4 is the length of "周排行榜", so only "NO.0" is coloured.
        spannableString.setSpan(colorSpan, 4,spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mUserWeekRank.setText(spannableString);
    }

    //设置我的奖金
    private void SetBonusText(long coin){
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("奖金:¥");
        // coin is in hundredths of a yuan. For example, 12345 divided by 100 gives 123.45 and the
        // text "奖金:¥123.45". A coin of 0 gives "0.00". Dividing by 100 never leaves more than two
        // decimals, so setScale(2) never needs rounding.
        BigDecimal yuan=(BigDecimal.valueOf(Long.valueOf(coin))).divide(new BigDecimal(100));
        spannableString.append(yuan.setScale(2).toString());
        // 50 is an absolute pixel size. Start index 4 skips the four characters "奖金:¥", so only
        // the number is enlarged.
        AbsoluteSizeSpan absoluteSizeSpan=new AbsoluteSizeSpan(50);
        spannableString.setSpan(absoluteSizeSpan, 4,spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mUserBonus.setText(spannableString);
        AppLogger.d("SetBonusText:"+yuan.setScale(2).toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.d("onResume");
        ((LivingActivity)getActivity()).hideParentLoadingView();
        if(isShowQR){
            showQRcode();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.d("onPause");
    }

    @Override
    public void updateQFRecordsView(int resultstate,int requestDataType,List<MoneyBillBean.Bill> historyList) {
        if(mActivity!=null){
            // Both branches only log; null and empty lists are still passed on, so the list view
            // decides what to show.
            if(historyList!=null&&historyList.size()>0){
                AppLogger.d("There are records, display record view.");
            }
            else{
                AppLogger.d("No record, displaying empty view.");
            }
            mQFRecordsListView.updateDataList(resultstate,requestDataType,historyList);
        }
    }

    @Override
    public void updateQFuserView(int resultstate,ExamPlayerInfo userinfo) {
        // userinfo must not be null here. The same default avatar is passed for both drawable
        // arguments.
        mUserIcon.setCircleImageRes(userinfo.avatar,getResources().getDrawable(R.drawable.welfare_default_avatar),
                getResources().getDrawable(R.drawable.welfare_default_avatar));
        mUserName.setText(userinfo.nickname);
        // The raw bonus goes through SetBonusText, so it is shown in yuan with two decimals.
        SetBonusText(userinfo.bonus);
    }

    @Override
    public void recordCurrentBt(int dirBtLayoutid) {
        // Pressing right from the withdraw button goes to the button the list last reported as
        // current.
        mCashWithdraw_bt.setNextFocusRightId(dirBtLayoutid);
    }

    @Override
    public void requestNewData() {
        // Next page is the loaded page plus one, or 1 before any bill has loaded; with page 3
        // loaded, page 4 is requested.
        int pageno=1;
        if(mPresenterImpl.getCurMoneyBill()==null){
            pageno=1;
        }
        else{
            pageno=mPresenterImpl.getCurMoneyBill().getCurrentPage()+1;
        }
        mPresenterImpl.checkBillList(pageno,200,1);

    }

    @Override
    public void setNextFocusJumpOutRv() {
        // When focus leaves the list, it returns to the withdraw button.
        mCashWithdraw_bt.requestFocusFromTouch();
    }

    @Override
    public boolean requestDataOver() {
        // Returns true when the loaded page equals the page total (page 5 of 5), false before any
        // bill has loaded, and true once the presenter is gone after onDetach, so the list stops
        // asking for more.
        if(mPresenterImpl!=null){
            if(mPresenterImpl.getCurMoneyBill()==null){
                return false;
            }
            else{
                if(mPresenterImpl.getCurMoneyBill().getCurrentPage()
                        ==mPresenterImpl.getCurMoneyBill().getPageTotal()){
                    return true;
                }
                else{
                    return false;
                }
            }
        }
        else{
            return true;
        }
    }
}
