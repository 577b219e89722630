/*
 * Shows an empty-state panel: init inflates one fixed layout holding an image, two text lines and
 * a retry button, and adds it as this layout's child. Content is set once through a
 * UserRecordNoDataInfo given to the constructor, or later through the setNodataInfo overloads,
 * which all end in the five-argument version. Whether the panel appears is controlled separately
 * by show and hide, which toggle this view's own visibility.
 */
package com.cybenia.vod.itemviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;

/**
 * 通用的“无数据”界面，使用代码动态配置无数据的信息
 * show（）方法需要单独调用，如果不调用show方法则不会显示无数据界面
 *
 * 使用方法：
 *
 * 1、加载layout
 *
 * 2、配置layout 中的图片、文字信息，提供了多种配置方式
 *
 * 3、调用show（）方法显示无数据界面
 *
 * 4、控制无数据界面中的重试按钮的点击事件
 *
 *
 */
public class CommonNoDataView extends LinearLayout {

    /**
     * Root of the inflated layout; the four fields below are looked up from it in init and are
     * null if an id is missing.
     */
    private View noDataView;
    private ImageView noDataImg;
    private TextView noDataTipsLine1;
    private TextView noDataTipsLine2;
    private Button retryBtn;

    public CommonNoDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    public CommonNoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public CommonNoDataView(Context context) {
        super(context);

        init();
    }

    public CommonNoDataView(Context context, UserRecordNoDataInfo info){
        super(context);

        init(info);
    }


    private void init(UserRecordNoDataInfo info) {
        // Child views must exist before the info is applied, so the plain init runs first.
        init();

        // Null text keeps whatever the layout already shows for that line.
        if(noDataTipsLine1 != null && info.getTextLine1()!= null){
            noDataTipsLine1.setText(info.getTextLine1());
        }

        if(noDataTipsLine2 != null && info.getTextLine2()!= null){
            noDataTipsLine2.setText(info.getTextLine2());
        }

        // Ids of 0 or less leave the layout's image untouched; an imgLength of 0 or less falls
        // back to wrap content.
        if(noDataImg != null && info.getImgRcsId() > 0){
            noDataImg.setImageResource(info.getImgRcsId());
            if(info.getImgLength() > 0){
                // Size is applied to the image: an imgLength of 100 makes the image 100 x 100 px.
                // The image's own params are kept, so their type still fits its parent.
                noDataImg.getLayoutParams().width = info.getImgLength();
                noDataImg.getLayoutParams().height = info.getImgLength();
            }else {
                noDataImg.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
                noDataImg.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            }
            noDataImg.requestLayout();
        }

        // The button is only ever shown here, never hidden, so without the flag it keeps the
        // layout's own visibility.
        if(info.isShowRetryBtn()){
            retryBtn.setVisibility(VISIBLE);
        }
    }

    private void init() {
        // Inflated without a parent, so the root's own layout_ attributes are dropped, and addView
        // then gives it this LinearLayout's default params.
        noDataView = LayoutInflater.from(getContext()).inflate(R.layout.user_record_no_data_layout, null);
        noDataImg = (ImageView) noDataView.findViewById(R.id.user_record_no_data_img);
        noDataTipsLine1 = (TextView) noDataView.findViewById(R.id.user_record_no_data_text_line1);
        noDataTipsLine2 = (TextView) noDataView.findViewById(R.id.user_record_no_data_text_line2);
        retryBtn = (Button) noDataView.findViewById(R.id.user_record_retry_btn);

        addView(noDataView);
    }

    /**
     * 重试按钮的点击事件
     *
     * @param l
     */
    public void setRetryBtnOnClickListener(OnClickListener l){
        if(retryBtn != null) {
            retryBtn.setOnClickListener(l);
        }
    }

    /**
     * The shorter overloads pass no second line, no retry button and an imgLength of 0 for
     * whatever they omit.
     */
    public void setNodataInfo(int imgRes, String line1){
        setNodataInfo(imgRes, line1, false);
    }

    public void setNodataInfo(int imgRes, String line1, int imgLength){
        setNodataInfo(imgRes, line1, null, false, imgLength);
    }

    public void setNodataInfo(int imgRes, String line1, boolean isShowRetryBtn){
        setNodataInfo(imgRes, line1, null, isShowRetryBtn);
    }

    public void setNodataInfo(int imgRes, String line1, String line2){
        setNodataInfo(imgRes, line1, line2, false);
    }

    public void setNodataInfo(int imgRes, String line1, String line2, boolean isShowRetryBtn){
        setNodataInfo(imgRes, line1, line2, isShowRetryBtn, 0);
    }
    /**
     *需要单独调用show方法否则不会显示
     *
     * @param imgRes
     * @param line1
     * @param line2
     * @param isShowRetryBtn
     */
    public void setNodataInfo(int imgRes, String line1, String line2, boolean isShowRetryBtn, int imgLength){
        if(noDataTipsLine1 != null){
            if(line1!= null) {
                noDataTipsLine1.setText(line1);
                noDataTipsLine1.setVisibility(VISIBLE);
                if(imgLength > 0){
                    noDataTipsLine1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.sohu.util.R.dimen.general_small_text_size));
                }else {
                    noDataTipsLine1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.general_middle_text_size));
                }
            }else {
                // A null line hides the view; a later non-null line sets text and makes it
                // visible again.
                noDataTipsLine1.setVisibility(GONE);
            }
        }

        if(noDataTipsLine2 != null){
            if(line2!= null) {
                noDataTipsLine2.setText(line2);
                noDataTipsLine2.setVisibility(VISIBLE);
            }else {
                noDataTipsLine2.setVisibility(GONE);
            }
        }

        if(noDataImg != null){
            if(imgRes > 0){
                noDataImg.setImageResource(imgRes);
                noDataImg.setVisibility(VISIBLE);
            }else {
                // A non-positive resource id hides the image; later positive ids restore
                // visibility.
                noDataImg.setVisibility(GONE);
            }
        }

        // Unlike the constructor path, false actively hides the button.
        if(isShowRetryBtn){
            retryBtn.setVisibility((VISIBLE));
        }else {
            retryBtn.setVisibility(GONE);
        }

    }

    /**
     * hide uses GONE, so the panel takes no space until show is called.
     */
    public void show(){
        setVisibility(VISIBLE);
    }

    public void hide(){
        setVisibility(GONE);
    }


    /**
     * Holder read by the constructor path; fields not given to a constructor stay null, 0 or
     * false. For example, imgLength is set only by the int constructor and the retry flag only by
     * the four-argument one.
     */
    public static class UserRecordNoDataInfo{
        private int imgRcsId;
        private String textLine1;
        private String textLine2;
        private boolean isShowRetryBtn;
        private int imgLength;      //图片长度

        public UserRecordNoDataInfo(int imgRcsId, String textLine1, String textLine2, boolean isShowRetryBtn){
            this.imgRcsId = imgRcsId;
            this.textLine1 = textLine1;
            this.textLine2 = textLine2;
            this.isShowRetryBtn = isShowRetryBtn;
        }

        public UserRecordNoDataInfo(int imgRcsId, String textLine1){
            this.imgRcsId = imgRcsId;
            this.textLine1 = textLine1;
        }

        public UserRecordNoDataInfo(int imgRcsId, String textLine1, String textLine2){
            this.imgRcsId = imgRcsId;
            this.textLine1 = textLine1;
            this.textLine2 = textLine2;
        }

        public UserRecordNoDataInfo(int imgRcsId, String textLine1, int imgLength){
            this.imgRcsId = imgRcsId;
            this.textLine1 = textLine1;
            this.imgLength = imgLength;
        }

        public int getImgLength(){
            return imgLength;
        }

        public int getImgRcsId() {
            return imgRcsId;
        }

        public String getTextLine1() {
            return textLine1;
        }

        public String getTextLine2() {
            return textLine2;
        }

        public boolean isShowRetryBtn() {
            return isShowRetryBtn;
        }
    }


}
