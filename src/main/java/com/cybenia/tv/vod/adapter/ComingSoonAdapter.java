/*
 * Shows a list of upcoming titles as TV cards and handles D-pad focus, a per-row selection dot and
 * reservation toggling. setComingData supplies the model, and each bind reads the entry at its
 * position. Pressing a card's book button parses that entry's comment as JSON to get an album id
 * and logs the click. A logged-out user is sent to login, and the row is remembered so its book
 * button regains focus on a later bind. Otherwise the album id and row are stored in mBookedRecord
 * and the presenter is asked to add or cancel. The presenter's callbacks update the model and the
 * row, then clear mBookedRecord.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.ComingSoonActivity;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.ComingSoonModel;
import com.cybenia.tv.vod.lib.model.ComingSoonParameterModel;
import com.cybenia.tv.vod.lib.model.ContentGroup;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.presenter.ComingSoonAdapterPresenterImpl;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.ComingSoonAdapterView;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.GlideImageView;

/**
 * Implements ComingSoonAdapterView so the presenter created in the constructor can report booking
 * results back to this adapter.
 */
public class ComingSoonAdapter extends RecyclerView.Adapter<ComingSoonAdapter.ComingSoonViewHolder> implements ComingSoonAdapterView{

    private Context mContext;
    private ComingSoonModel mComingData;
    private ContentGroup.DataBean.ContentsBean.SubjectVideoListBean mSubjectInfosBean;
    /**
     * Stays true until row 0 is first bound and given focus; afterwards it enables the focus
     * restore after login and stops focus from selecting dots.
     */
    private boolean mIsFirst = true;
    /**
     * Row whose dot is shown selected; onBindViewHolder compares every bound position against it.
     */
    public int mCurrentPos = 0;
    /**
     * Receives the previous current position only when setCurrentPos cannot find that row's holder
     * on screen.
     */
    public int mLastPos = 0;
    /**
     * Written only when DPAD_LEFT is pressed on a card, and read by requestFocus to decide which
     * card regains focus.
     */
    private int mFocusedPos = 0;//最近一次焦点落在的条目的position
    private CustomLinearRecyclerView mRecyclerView;
    private FocusBorderView focusBorderView;

    //记录是从哪个按钮处进入登录页
    private int mLastBtnIndex = -1;
    //presenter   实现view
    private ComingSoonAdapterPresenterImpl mPresenterImpl;
    //操作预约
    private OperatingBookedRecord mBookedRecord;
    /**
     * Used by bookedVideo; the card click listener builds its own Gson instead.
     */
    private Gson gson = new Gson();
    private LoginUserInformationHelper mHelper;//管理用户登录信息(状态、用户名头像等)的帮助类

    /**
     * The listeners cast this context to ComingSoonActivity, so it must be that activity.
     */
    public ComingSoonAdapter(CustomLinearRecyclerView mRecyclerView, Context mContext) {
        this.mContext = mContext;
        this.mRecyclerView = mRecyclerView;
        mPresenterImpl = new ComingSoonAdapterPresenterImpl(mContext);
        mPresenterImpl.setView(this);
        mHelper = LoginUserInformationHelper.getHelper(mContext);
    }

    @Override
    public ComingSoonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_ attributes on the item's root are not
        // applied from the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_comingsoon, null);
        return new ComingSoonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ComingSoonViewHolder holder, int position) {

        // Without data only the dot and focus logic below run; getItemCount reports 0 in that
        // case, so no binds normally happen.
        if (mComingData != null){

            // Binds from the position argument; the item's fields
            // are kept in mSubjectInfosBean, which is shared across binds.
            mSubjectInfosBean = mComingData.getData().getResult().getSubjectInfos().get(position);

            // A null or empty timeDesc falls back to the fixed placeholder text.
            if (!TextUtils.isEmpty(mSubjectInfosBean.timeDesc)) {
                //上线日期
                holder.mDate.setText(mSubjectInfosBean.timeDesc);
            }
            else{
                holder.mDate.setText("即将上线");
            }

            //简介
            holder.mDesc.setText(mSubjectInfosBean.comment);
            //片名
            holder.mTitle.setText(mSubjectInfosBean.name);
            //海报
            holder.mPoster.setImageRes(mSubjectInfosBean.picUrl);

            //预约按钮状态
            holder.mBtnBook.setText(mSubjectInfosBean.isReserve == 0 ? "立即预约" : "取消预约");
        }


        // set dot selected
        if (position != mCurrentPos){
            holder.mDot.setSelected(false);
        }
        else{
            holder.mDot.setSelected(true);
        }

        // Row 0 takes focus only on its first bind. Later, the row that started a login gets focus
        // on its book button once, and mLastBtnIndex is reset to -1 so later binds leave focus
        // alone.
        if (position == 0 && mIsFirst){
            holder.layout_video_intro.requestFocus();
            mIsFirst = false;
        }
        else if (!mIsFirst && mLastBtnIndex == position) { //从预约处进入登录页，登录成功后，执行预约的焦点移动到预约按钮处

            holder.mBtnBookLayout.requestFocus();
            mLastBtnIndex = -1;
        }

    }

    @Override
    public int getItemCount() {
        // Null data yields 0 rows.
        return mComingData != null ? mComingData.getData().getResult().getSubjectInfos().size() : 0;
    }

    @Override
    public void onAddBookedRecordSuccess(int id) {
        // Responses whose id differs from the pending record are ignored. For example, a result
        // for album 12 while the record holds 34 leaves the record in place.
        if (id == mBookedRecord.aid){
            // The holder is null when the row is off screen; then notifyItemRangeChanged makes the
            // next bind read the updated isReserve.
            ComingSoonViewHolder vh = (ComingSoonViewHolder)mRecyclerView.findViewHolderForAdapterPosition(mBookedRecord.position);
            // The model is changed before the view so any rebind shows the new state.
            mComingData.getData().getResult().getSubjectInfos().get(mBookedRecord.position).isReserve = 1;

            if (vh != null && vh.mBtnBook != null){
                vh.mBtnBook.setText("取消预约");
            }
            else{
                notifyItemRangeChanged(mBookedRecord.position,1);
            }

            ToastUtils.showToast(mContext, "预约成功，上线之后通知您");

            // Clearing the record lets bookedVideo start the next request.
            mBookedRecord = null;
        }
    }

    @Override
    public void onAddBookRecordError(int id) {
        // On failure the model keeps its old isReserve; only the pending record is dropped.
        if (id == mBookedRecord.aid){

            ToastUtils.showToast(mContext, "预约失败，请稍后重试");
            mBookedRecord = null;
        }
    }

    @Override
    public void onCancelBookedRecordSuccess(int id) {
        // Mirror of the add success path, setting isReserve back to 0.
        if (id == mBookedRecord.aid){
            ComingSoonViewHolder vh = (ComingSoonViewHolder)mRecyclerView.findViewHolderForAdapterPosition(mBookedRecord.position);
            mComingData.getData().getResult().getSubjectInfos().get(mBookedRecord.position).isReserve = 0;

            if (vh != null && vh.mBtnBook != null){
                vh.mBtnBook.setText("立即预约");
            }
            else{
                notifyItemRangeChanged(mBookedRecord.position,1);
            }

            ToastUtils.showToast(mContext, "取消成功");
            mBookedRecord = null;
        }
    }

    @Override
    public void onCancelBookedRecordError(int id) {
        // As with a failed add, the model is left unchanged.
        if (id == mBookedRecord.aid){

            ToastUtils.showToast(mContext, "取消失败，请稍后重试");
            mBookedRecord = null;
        }
    }

    //从登录页返回时记录下登录的来源，登录成功后焦点定向
    public void setLastBtnIndex(int index){
        // Consumed by onBindViewHolder once mIsFirst is false.
        mLastBtnIndex = index;
    }

    public void setFocusView(FocusBorderView mFocusView){
        this.focusBorderView = mFocusView;
    }

    /**
     * Only stores the model; observers are not notified here, so rows change only after the caller
     * triggers a refresh.
     */
    public void setComingData(ComingSoonModel data){
        this.mComingData = data;
    }

    public void setCurrentPos(int pos){

        // Deselects the old dot if its row is visible, otherwise notes it in mLastPos. Example:
        // current 2, new 5, row 2 off screen gives mLastPos 2 and mCurrentPos 5. An off-screen new
        // row gets its dot at its next bind.
        if (mRecyclerView != null && mRecyclerView.findViewHolderForAdapterPosition(mCurrentPos) != null && ((ComingSoonViewHolder)mRecyclerView.findViewHolderForAdapterPosition(mCurrentPos)).mDot != null){
            ((ComingSoonViewHolder)mRecyclerView.findViewHolderForAdapterPosition(mCurrentPos)).mDot.setSelected(false);
        }
        else{
            mLastPos = mCurrentPos;
        }
        mCurrentPos = pos;
        if (mRecyclerView != null && mRecyclerView.findViewHolderForAdapterPosition(pos) != null && ((ComingSoonViewHolder)mRecyclerView.findViewHolderForAdapterPosition(pos)).mDot != null){
            ((ComingSoonViewHolder)mRecyclerView.findViewHolderForAdapterPosition(pos)).mDot.setSelected(true);
        }
    }

    /**
     * Prefers the card last left with DPAD_LEFT, then falls back to row 0; if neither holder is on
     * screen, nothing gets focus.
     */
    public void requestFocus() {
        if (mRecyclerView!= null && mRecyclerView.findViewHolderForAdapterPosition(mFocusedPos) != null  && ((ComingSoonViewHolder)mRecyclerView.findViewHolderForAdapterPosition(mFocusedPos)).layout_video_intro !=null){
            ((ComingSoonViewHolder)mRecyclerView.findViewHolderForAdapterPosition(mFocusedPos)).layout_video_intro.requestFocus();
        }
        else if (mRecyclerView != null && mRecyclerView.findViewHolderForAdapterPosition(0) != null){
            ((ComingSoonViewHolder)mRecyclerView.findViewHolderForAdapterPosition(0)).layout_video_intro.requestFocus();
        }
    }

    /*
        操作预约的两个动作：预约和取消预约
     */
    private class OperatingBookedRecord{
        /**
         * Album id parsed from the entry's comment JSON, or 0 when it is absent or empty.
         */
        public int aid;
        /**
         * Adapter position captured when the request was sent; callbacks update this row.
         */
        public int position;
    }

    /**
     * Listeners are attached once per holder and call getAdapterPosition when each event fires, so
     * a recycled holder acts on the row it currently shows.
     */
    public class ComingSoonViewHolder extends RecyclerView.ViewHolder{

        RelativeLayout layout_video_intro;
        RelativeLayout mFocusLayout;
        TextView mDate;
        TextView mTitle;
        TextView mDesc;
        GlideImageView mPoster;
        ImageView mDot;
        FrameLayout mBtnBookLayout;
        ImageView mBtnFocusView;
        Button mBtnBook;

        public ComingSoonViewHolder(View itemView) {
            super(itemView);
            layout_video_intro = itemView.findViewById(R.id.layout_video_intro);
            mFocusLayout = itemView.findViewById(R.id.cs_item_focus);
            mDate = itemView.findViewById(R.id.cs_item_date);
            mTitle = itemView.findViewById(R.id.cs_item_title);
            mDesc = itemView.findViewById(R.id.cs_item_desc);
            mPoster = itemView.findViewById(R.id.cs_item_poster);
            mDot = itemView.findViewById(R.id.cs_item_dot);

            mBtnBookLayout = itemView.findViewById(R.id.layout_coming_soon_book);
            mBtnFocusView = itemView.findViewById(R.id.iv_btn_focus);
            mBtnBook = itemView.findViewById(R.id.btn_coming_soon_book);
            mPoster.setClearWhenDetached(false);

            layout_video_intro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mComingData != null){
                        Gson gson = new Gson();
                        // The entry's comment text is parsed as JSON; setUI runs only for a
                        // non-null result, while the click event is logged whenever data exists.
                        ComingSoonParameterModel model = gson.fromJson(mComingData.getData().getResult().getSubjectInfos().get(getAdapterPosition()).comment,
                                ComingSoonParameterModel.class);
                        if (model != null) {
                            ((ComingSoonActivity)mContext).setUI(mComingData.getData().getResult().getSubjectInfos().get(getAdapterPosition()), model, getAdapterPosition(), true);
                        }
                        RequestManager.getInstance().onComingSoonItemClickEvent(mComingData.getData().getResult().getSubjectInfos().get(getAdapterPosition()).id);
                    }
                }
            });

            layout_video_intro.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    // The selected state follows focus so the card and title can be styled.
                    mFocusLayout.setSelected(b);
                    mTitle.setSelected(b);
                    if (b){
                        // While mIsFirst is still true, focusing a card also selects its dot.
                        if (mIsFirst){
                            mDot.setSelected(true);
                        }
                        // The focus border is moved and animated only when the list is idle and a
                        // border view was supplied.
                        if (mRecyclerView != null
                                &&  mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                                && focusBorderView != null){
                            focusBorderView.setFocusView(mFocusLayout);
                            FocusUtil.setFocusAnimator(mFocusLayout, focusBorderView, 1f);
                        }
                        // A repeat limit of -1 scrolls the focused title without end; losing focus
                        // returns it to end ellipsis.
                        mTitle.setMarqueeRepeatLimit(-1);
                        mTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    }
                    else{
                        if (focusBorderView != null) {
                            focusBorderView.setUnFocusView(mFocusLayout);
                        }
                        FocusUtil.setUnFocusAnimator(mFocusLayout);
                        mTitle.setEllipsize(TextUtils.TruncateAt.END);
                    }
                }
            });

            layout_video_intro.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                    // Only key-down is examined. Returning true at the first or last row consumes
                    // UP or DOWN after the shake, so focus stays on that card; every other key
                    // returns false and normal focus search goes on.
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                            if (getAdapterPosition() == 0){
                                mFocusLayout.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake_y));
                                return true;
                            }
                        }
                        else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
                            // getItemCount minus one is the last row; pressing DOWN there shakes
                            // the card instead of moving focus.
                            if (getAdapterPosition() == getItemCount() -1){
                                mFocusLayout.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake_y));
                                return true;
                            }
                        }
                        else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
                            ((ComingSoonActivity)mContext).setEnableScrollListener(false);
                        }
                        else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
                            // Remembers this row before focus moves left so requestFocus can
                            // return here.
                            mFocusedPos = getAdapterPosition();
                        }
                    }
                    return false;
                }
            });

            mBtnBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same booking path as pressing center or enter on the button's layout.
                    bookedVideo();
                }
            });

            mBtnBookLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {

                        // The button's selected state and the separate focus image both follow the
                        // layout's focus.
                        mBtnBook.setSelected(b);
                    if (b){
                        mBtnFocusView.setVisibility(View.VISIBLE);
                    }
                    else{
                        mBtnFocusView.setVisibility(View.GONE);
                    }
                }
            });

            mBtnBookLayout.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                    // UP and DOWN disable the activity's scroll listener on key-down, and LEFT
                    // re-enables it for both actions. Center and enter book on key-up only, so one
                    // press sends one request. Every branch returns false, so default handling
                    // still runs.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP){

                        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN){
                            ((ComingSoonActivity)mContext).setEnableScrollListener(false);
                        }
                    }
                    else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
                        ((ComingSoonActivity)mContext).setEnableScrollListener(true);
                    }
                    else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER){
                        if (keyEvent.getAction() == KeyEvent.ACTION_UP){
                            bookedVideo();
                        }
                    }
                    return false;
                }
            });
        }

        private void bookedVideo(){
            ComingSoonParameterModel param = gson.fromJson(mComingData.getData().getResult().getSubjectInfos().get(getAdapterPosition()).comment, ComingSoonParameterModel.class);
            // The click is logged with the album id, or 0 when the JSON or its albumId is missing,
            // before the login check.
            RequestManager.getInstance().onComingSoonBookClickEvent(Integer.valueOf(param == null || TextUtils.isEmpty(param.getAlbumId()) ? "0" : param.getAlbumId()));
            // With no login only the row is remembered and the login screen opened; no request is
            // sent.
            if (!mHelper.getIsLogin()){
                mLastBtnIndex = getAdapterPosition();
                ActivityLauncher.startLoginActivity(mContext);
            }
            else{
                // While a request is pending, further presses do nothing; for example, a second
                // press before the response arrives is ignored. Otherwise isReserve 0 adds a
                // booking and any other value cancels it.
                if (mBookedRecord == null){
                    mBookedRecord = new OperatingBookedRecord();
                    mBookedRecord.aid = Integer.valueOf(param == null || TextUtils.isEmpty(param.getAlbumId()) ? "0" : param.getAlbumId());
                    mBookedRecord.position = getAdapterPosition();
                    //0：没有预约，1：已经预约
                    if (mComingData.getData().getResult().getSubjectInfos().get(getAdapterPosition()).isReserve == 0){

                        //add
                        mPresenterImpl.addNewBookedRecord(mBookedRecord.aid);
                    }
                    else{

                        //cancel
                        mPresenterImpl.cancelBookedRecord(mBookedRecord.aid);
                    }
                }
            }
        }
    }
}
