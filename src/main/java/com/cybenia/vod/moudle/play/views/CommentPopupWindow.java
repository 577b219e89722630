/*
 * A comment panel that loads pages through EventBus. When its window becomes visible and the
 * adapter is empty, it posts a first-load CommentDataLoadEvent, and the reply arrives as a
 * CommentDataEvent in onEvent while the view is attached. onEvent appends the page to the adapter
 * and records the reported total, or shows the no-data prompt when the data is null. Moving the
 * selection onto the second-to-last row requests another page while fewer comments are held than
 * the total. mFirstLoadPending stops repeated visibility changes from posting duplicate first
 * loads.
 */
package com.cybenia.vod.moudle.play.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.moudle.play.entity.AlbumComment;
import com.cybenia.vod.moudle.play.event.CommentDataEvent;
import com.cybenia.vod.moudle.play.event.CommentDataLoadEvent;
import com.cybenia.vod.moudle.play.overlays.PlayOverlayLoadingBig;
import com.cybenia.vod.moudle.usercenter.utils.QRCodeUtil;
import com.calmelia.tv.util.log.LogManager;

import de.greenrobot.event.EventBus;

public class CommentPopupWindow extends RelativeLayout {

    private ListView mCommentList;
    private ImageView mQRcodeImage;
    private CommentListAdapter mAdapter;
    private int lastVisibleIndex;
    /**
     * Total reported by the latest response and compared with the adapter count to decide whether
     * more pages exist; it stays 0 until the first response, so scrolling cannot request more
     * before then.
     */
    private int totalComment;
    /**
     * Set when the first load is posted and cleared when a response arrives or the view detaches.
     */
    private boolean mFirstLoadPending;

    private PlayOverlayLoadingBig mLoadingView;
    private SohuPromptView mNoDataView;

    public CommentPopupWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    
    public CommentPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    public CommentPopupWindow(Context context) {
        super(context);
        init(context);
    }
    
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.comment_dialog_layout, this, true);
        findViews();
    }

    private void findViews() {
        LogManager.d("comment", "findViews");
        mCommentList = (ListView) findViewById(R.id.videodetail_comment);
        mQRcodeImage = (ImageView) findViewById(R.id.comment_tvcontroller_qr_icon);
        mLoadingView = (PlayOverlayLoadingBig)findViewById(R.id.video_detail_comment_loading_view);
        mNoDataView = (SohuPromptView)findViewById(R.id.comment_no_data_view);
        mNoDataView.setText(R.string.comment_no_data_new);
        mNoDataView.setImage(R.drawable.no_comment);
        
        String url = "http://android.myapp.com/myapp/detail.htm?apkName=com.sohu.tvcontroller";
        // Encodes the fixed address string as a 200-pixel QR bitmap at error-correction level H.
        Bitmap mBitmap = QRCodeUtil.createQRCodeBitmap(url, 200, ErrorCorrectionLevel.H);
        mQRcodeImage.setImageBitmap(mBitmap);

        mAdapter = new CommentListAdapter(getContext());
        mCommentList.setAdapter(mAdapter);

        mCommentList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                    int visibleItemCount, int totalItemCount) {
                lastVisibleIndex = firstVisibleItem + visibleItemCount;
                LogManager.d("comment", "onScroll lastVisibleIndex = " + lastVisibleIndex +
                        ", count = " + view.getCount() +
                        ", view.getSelectedItemPosition() = " + view.getSelectedItemPosition());
                // For example, with 20 rows a selection reaching index 18 triggers a request if
                // the reported total exceeds 20.
                if (view.getSelectedItemPosition() + 2 == view.getCount()) {
                    int count = mAdapter.getCount();
                    if (totalComment > count) {
                        loadComment(false);
                    }
                }
            }
        });
    }

    /**
     * Hides the prompt and shows the spinner before posting, so the panel shows a request in
     * progress; isfirst tells the responder whether this is the initial page.
     */
    private void loadComment(boolean isfirst) {
        showNoData(false);
        showLoading(true);
        EventBus.getDefault().post(new CommentDataLoadEvent(isfirst));
    }

    public void showLoading(boolean flag) {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Showing is conditional: the prompt appears only while the list is empty, so a null reply to
     * a later page keeps the loaded comments visible. Hiding is unconditional.
     */
    public void showNoData(boolean flag) {
        if (mNoDataView != null) {
            if (flag) {
                if (mAdapter == null || mAdapter.getCount() == 0) {
                    mNoDataView.setVisibility(View.VISIBLE);
                }
            } else {
                mNoDataView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Appends rather than replaces, so each response must hold only the next page; the total is
     * overwritten on every call.
     */
    public void fillData(AlbumComment.CommentData commentData) {
        totalComment = commentData.getCount();
        mAdapter.addList(commentData.getList());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the pending flag and hides the spinner before anything else, so a null reply still
     * lets the next visibility change retry the first load.
     */
    public void onEvent(CommentDataEvent event) {
        mFirstLoadPending = false;
        showLoading(false);
        AlbumComment.CommentData data = event.getCommentData();
        if (data != null) {
            fillData(data);
        } else {
            showNoData(true);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        LogManager.d("comment", "onAttachedToWindow");
        // Paired with unregister in onDetachedFromWindow, so responses reach this view only while
        // it is attached.
        EventBus.getDefault().register(this);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        LogManager.d("comment", "onDetachedFromWindow");
        EventBus.getDefault().unregister(this);
        // Resetting here lets a reattached, still-empty panel start a new first load.
        mFirstLoadPending = false;
        super.onDetachedFromWindow();

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        LogManager.d("comment", "onWindowVisibilityChanged " + visibility);
        if (visibility == View.VISIBLE) {
            // Loads only when the list is empty and no first load is outstanding; once comments
            // exist, becoming visible again loads nothing.
            if ((mAdapter == null || mAdapter.getCount() == 0) && !mFirstLoadPending) {
                mFirstLoadPending = true;
                loadComment(true);
            }
        }
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        LogManager.d("comment", "onWindowFocusChanged " + hasWindowFocus);
        super.onWindowFocusChanged(hasWindowFocus);
    }

}
