/*
 * Shows agreement text in a full-screen popup, using content that AgreementPresenter loads in the
 * background. Each constructor builds the popup and starts the load right away. The show and
 * getData calls can come in either order: whichever runs while the popup is up fills in the text.
 * Until data arrives, the title shows a loading, failure or no-data message.
 */
package com.cybenia.tv.vod.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.AgreementModel;
import com.cybenia.tv.vod.presenter.AgreementPresenter;
import com.cybenia.tv.vod.presenter.IBasePresenter;

import java.util.List;

public class AgreementView implements IBasePresenter.IDataListener<AgreementModel> {
    private TextView mAgreementTextView;
    private TextView mTitleTextView;
    private Context mContext;
    private PopupWindow mAgreementContentWindow;
    private AgreementPresenter mAgreementPresenter;
    private List<AgreementModel.AgreementDetail> mAgreementDetailList;
    /**
     * Becomes true once getData has run, so a still-null list means the load returned nothing
     * rather than that it is still loading.
     */
    private boolean isLoad = false;
    /**
     * The name passed to the last show, kept so a late getData fills the popup with the same
     * entry.
     */
    private String mShowName;

    public AgreementView(Context context, String text) {
        mContext = context;
        initView();
        initAgreementContent(text, null);
    }

    public AgreementView(Context context, String name, String type) {
        mContext = context;
        initView();
        initAgreementContent(name, type);
    }
    private void initView(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_more_detail, null);
        if (mAgreementContentWindow == null) {
            // The -1 sizes match the parent in both directions, and the popup takes focus and
            // closes on outside touches.
            mAgreementContentWindow = new PopupWindow(view, -1,
                    -1, true);
            mAgreementContentWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.dialog_more_detail_bg));
            mAgreementContentWindow.setTouchable(true);
            mAgreementContentWindow.setFocusable(true);
            mAgreementContentWindow.setOutsideTouchable(true);
            mAgreementContentWindow.setAnimationStyle(R.style.PopupAnimation);
            mAgreementContentWindow.setContentView(view);
        }
        mAgreementTextView = (TextView) mAgreementContentWindow.getContentView().findViewById(R.id.more_detail_text);
        mTitleTextView = (TextView) mAgreementContentWindow.getContentView().findViewById(R.id.more_detail_title);
    }

    private void initAgreementContent(String name,String type) {
        // A null name reaches the presenter as an empty string, while a null type is passed
        // through as is.
        mAgreementPresenter = new AgreementPresenter(this, name==null?"":name,type);
        isLoad = false;
        mAgreementPresenter.loadData();
    }

    public void show(View parentView) {
        show(parentView,null);
    }

    public void show(View parentView,String name) {
        if(mAgreementContentWindow == null || parentView == null){
            return;
        }
        // Text is filled on every show; a popup opened before data arrives shows the loading
        // title and is refreshed when the data arrives.
        mShowName = name;
        dataSet(name);
        mAgreementContentWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    private void dataSet(String text) {
        String content = null;
        String title = null;
        // The title alone changes in the null and empty cases: content stays null, so the text
        // view keeps whatever it showed before.
        if (mAgreementDetailList == null) {
            AppLogger.w("Agreement is null!");
            if (isLoad) {
                title = mContext.getString(R.string.agreement_window_load_fail);
            } else {
                title = mContext.getString(R.string.agreement_window_loading_tips);
            }
        } else if (mAgreementDetailList.size() <= 0) {
            AppLogger.w("No data!");
            title = mContext.getString(R.string.agreement_window_nodata_tips);
        } else {
            // The list is non-empty here, so getDetail can always return an element.
            AgreementModel.AgreementDetail agreementDetail = getDetail(text);
            title = agreementDetail.getTitle();
            content = agreementDetail.getContent();
        }

        if (mAgreementTextView != null && content != null) {
            mAgreementTextView.setText(content);
        }
        if (mTitleTextView != null && title != null) {
            mTitleTextView.setText(title);
        }
    }

    /**
     * Falls back to index 0 when the name is null, empty or not found. With names [A, B], "B"
     * selects index 1 and "C" selects index 0.
     */
    private AgreementModel.AgreementDetail getDetail(String text){
        int index = 0;
        if (text != null&&!text.isEmpty()) {
            for (int i=0;i<mAgreementDetailList.size();i++) {
                if(text.equals(mAgreementDetailList.get(i).getName())){
                    index = i;
                    break;
                }
            }
        }
        AppLogger.d("Get agreement size: "+index);
        return mAgreementDetailList.get(index);
    }

    /**
     * Arrives from the presenter; the popup is refreshed only if it is already showing, otherwise
     * the next show uses the stored list.
     */
    @Override
    public void getData(AgreementModel data) {
        isLoad = true;
        mAgreementDetailList = data.getData();
        if (mAgreementContentWindow != null && mAgreementContentWindow.isShowing()) {
            dataSet(mShowName);
        }
    }

    /**
     * The loaded list is kept, but with isLoad reset a later show with a null list would show the
     * loading title.
     */
    public void release(){
        if(mAgreementPresenter!=null) {
            mAgreementPresenter.release();
        }
        if(mAgreementContentWindow!=null){
            mAgreementContentWindow.dismiss();
        }
        isLoad = false;
    }
}
