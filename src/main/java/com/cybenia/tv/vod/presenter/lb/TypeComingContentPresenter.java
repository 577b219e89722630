/*
 * Renders upcoming-content cards with a poster, name, date, an optional description parsed from a
 * JSON parameter, and a reserve button. Each bind sets a focus listener that swaps the name for a
 * focus overlay with a ripple. A click on the reserve button sends a logged-out user to login. A
 * logged-in user's click adds or cancels a booking through NetworkApi, and on success updates the
 * item's isReserve and the holder if it still shows that item. A click on the card parses the
 * album id and opens the detail page. The presenter's fields (context, helper, Gson, parsed album
 * bean, album id, login flag) are shared by all of its holders and overwritten by every bind and
 * click.
 */
package com.cybenia.tv.vod.presenter.lb;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.RippleDiffuse;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.BookedRecordResult;
import com.cybenia.tv.vod.lib.model.ContentGroup;
import com.cybenia.tv.vod.lib.model.EventInfo;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.widget.CornerTagImageView;
import com.cybenia.tv.vod.widget.lb.ScaleConstraintLayout;
import com.cybenia.tv.vod.widget.lb.focus.MyFocusHighlightHelper;
import com.valsaro.base.utils.StringUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TypeComingContentPresenter extends Presenter {

    /**
     * Set from the first parent only and used for inflation, Glide, toasts and every launch.
     */
    private Context mContext;
    /**
     * Created once and shared by all holders of this presenter.
     */
    private MyFocusHighlightHelper.BrowseItemFocusHighlight mBrowseItemFocusHighlight;
    private LoginUserInformationHelper mHelper;
    /**
     * Album id from the most recent logged-in reserve click, sent as a string to the booking
     * calls.
     */
    private int mComingAid;
    private boolean mIsLogin; // 是否登录
    private Gson mGson;
    /**
     * Holds whichever parameter was parsed last by any bind or click, so a value is only
     * meaningful right after its own parse.
     */
    private ContentGroup.DataBean.ContentsBean.AlbumListBean mAlbumListBean;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        if (mContext == null) {
            mContext = viewGroup.getContext();
        }
        // Login state is read on each bind and reserve click, so it stays current.
        mHelper = LoginUserInformationHelper.getHelper(mContext);
        // Inflated with the stored first context rather than this parent's.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_type_coming_layout, viewGroup, false);
        if (mBrowseItemFocusHighlight == null) {
            mBrowseItemFocusHighlight = new MyFocusHighlightHelper.BrowseItemFocusHighlight(
                    1, false);
        }
        // A new Gson replaces the shared one each time a holder is created.
        mGson = new Gson();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        final ViewHolder vh = (ViewHolder) viewHolder;
        // Records the item this holder now shows, so the asynchronous booking callbacks can skip
        // view updates once the holder has been rebound to another item.
        vh.mBoundItem = item;
        mIsLogin = mHelper.getIsLogin();
        // Set for any item, including ones that are not subject videos, so focus styling works
        // even when the rest of the bind is skipped.
        vh.mClComing.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The shared highlight scales the card before the views are swapped.
                mBrowseItemFocusHighlight.onItemFocused(v, hasFocus);
                if (hasFocus) {
                    // Raises the focused card above its siblings, so the scaled card draws over
                    // its neighbours.
                    v.bringToFront();
                    vh.mFocusRoot.setVisibility(View.VISIBLE);
                    vh.mTvTypeThreeName.setVisibility(View.GONE);
                    vh.mFocusPlay.setVisibility(View.VISIBLE);
                    // Ripple waves run only while the card has focus and are cleared when focus
                    // leaves.
                    vh.mFocusPlay.scheduleWaves();
                } else {
                    vh.mFocusRoot.setVisibility(View.GONE);
                    vh.mTvTypeThreeName.setVisibility(View.VISIBLE);
                    vh.mFocusPlay.setVisibility(View.GONE);
                    vh.mFocusPlay.clearWaves();
                }
            }
        });
        // Items of any other type get only the focus listener; their other views keep the content
        // of the recycled holder.
        if (item instanceof ContentGroup.DataBean.ContentsBean.SubjectVideoListBean) {
            final ContentGroup.DataBean.ContentsBean.SubjectVideoListBean subjectVideoListBean = (ContentGroup.DataBean.ContentsBean.SubjectVideoListBean) item;
            // The corner radius is read from a dimension resource, in pixels.
            Glide.with(mContext)
                    .load(subjectVideoListBean.picVerUrl)
                    .transform(new RoundedCorners(mContext.getResources().getDimensionPixelOffset(R.dimen.x10)))
                    .into(vh.mIvTypeThreePoster);
            vh.mTvTypeThreeName.setText(subjectVideoListBean.name);
            // The same name feeds both the resting label and the focus overlay.
            vh.mTvFocusName.setText(subjectVideoListBean.name);
            // An empty or unparsable parameter leaves the description as the recycled holder had
            // it; a blank tvComment hides it, and a card with a comment shows it again.
            if (!StringUtil.isEmpty(subjectVideoListBean.parameter)) {
                mAlbumListBean = mGson.fromJson(subjectVideoListBean.parameter, ContentGroup.DataBean.ContentsBean.AlbumListBean.class);
                if (mAlbumListBean != null) {
                    if (StringUtil.isEmpty(mAlbumListBean.tvComment)) {
                        vh.mTvFocusDesc.setVisibility(View.GONE);
                    } else {
                        vh.mTvFocusDesc.setText(mAlbumListBean.tvComment);
                        vh.mTvFocusDesc.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Set on every bind, so a recycled holder never shows the previous card's date.
            vh.mTvDate.setText(subjectVideoListBean.timeDesc);
            AppLogger.d("onBindViewHolder: isReserve " + subjectVideoListBean.isReserve);
            // 0：未预约，1已经预约
            if (subjectVideoListBean.isReserve == 0) {
                // Only 0 counts as not reserved; any other value takes the reserved background and
                // logs the other impression event.
                vh.mClTypeComingReserve.setBackgroundResource(R.drawable.coming_btn_selector);
                RequestManager.getInstance().onAllEvent(new EventInfo(10144, "imp"), subjectVideoListBean.pathInfo, null, subjectVideoListBean.memoInfo);
            } else {
                vh.mClTypeComingReserve.setBackgroundResource(R.drawable.coming_reserved_btn_selector);
                RequestManager.getInstance().onAllEvent(new EventInfo(10142, "imp"), subjectVideoListBean.pathInfo, null, subjectVideoListBean.memoInfo);
            }
            // Logged out, the button shows the unreserved text and background whatever isReserve
            // says; for example, isReserve 1 still shows the unreserved look, although the
            // reserved impression above was already logged.
            if (mIsLogin) {
                vh.mTvReserve.setText(subjectVideoListBean.isReserve == 0 ? "预约" : "已预约");
            } else {
                vh.mTvReserve.setText("预约");
                vh.mClTypeComingReserve.setBackgroundResource(R.drawable.coming_btn_selector);
            }
            // Replaced on every bind and captures this holder and this item, so a click acts on
            // the card shown at bind time.
            vh.mClTypeComingReserve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is re-read at click time, because it may have changed since the bind.
                    mIsLogin = mHelper.getIsLogin();
                    if (!mIsLogin) {
                        RequestManager.getInstance().onAllEvent(new EventInfo(10136, "clk"), subjectVideoListBean.pathInfo, null, null);
                        // pathInfo must hold a "pageId" entry whose text parses as an int;
                        // otherwise this throws instead of opening login.
                        ActivityLauncher.startLoginActivity(mContext, "launcher_source", Integer.parseInt(subjectVideoListBean.pathInfo.get("pageId").toString()));
                    } else {
                        // Re-parsed here because the shared bean may now hold another card's
                        // parameter.
                        mAlbumListBean = mGson.fromJson(subjectVideoListBean.parameter, ContentGroup.DataBean.ContentsBean.AlbumListBean.class);
                        if (mAlbumListBean != null) {
                            mComingAid = mAlbumListBean.albumId;
                            // The item's current flag chooses the call: 0 adds a booking, any
                            // other value cancels one.
                            if (subjectVideoListBean.isReserve == 0) {
                                RequestManager.getInstance().onAllEvent(new EventInfo(10145, "clk_vv"), subjectVideoListBean.pathInfo, null, subjectVideoListBean.memoInfo);
                                NetworkApi.addNewBookedVideo(mHelper.getLoginPassport(), String.valueOf(mComingAid), new Observer<BookedRecordResult>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onNext(BookedRecordResult value) {
                                        AppLogger.d("addNewBookedRecord(): onNext().");
                                        // Only the first operation result is read; a missing or
                                        // empty result list shows no toast and changes nothing.
                                        if (value != null && value.getData() != null && value.getData().getOperResult() != null && value.getData().getOperResult().size() > 0) {
                                            BookedRecordResult.DataBean.OperResultBean bean = value.getData().getOperResult().get(0);
                                            if (bean != null && bean.isResult()) {
                                                ToastUtils.showToast(mContext, "预约成功");
                                                // The item's flag is set even when the holder has
                                                // moved on, so a later bind of this item shows it as
                                                // reserved.
                                                if (vh.mBoundItem == subjectVideoListBean) {
                                                    vh.mClTypeComingReserve.setBackgroundResource(R.drawable.coming_reserved_btn_selector);
                                                    vh.mTvReserve.setText("已预约");
                                                }
                                                subjectVideoListBean.isReserve = 1;
                                            } else {
                                                ToastUtils.showToast(mContext, "预约失败");
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        AppLogger.e("addNewBookedRecord(): onError()--" + e.getMessage());
                                        // A network failure leaves both the flag and the button
                                        // unchanged.
                                        ToastUtils.showToast(mContext, "预约失败");
                                    }

                                    @Override
                                    public void onComplete() {
                                        AppLogger.d("addNewBookedRecord(): onComplete().");
                                    }
                                });
                            } else {
                                RequestManager.getInstance().onAllEvent(new EventInfo(10143, "clk_vv"), subjectVideoListBean.pathInfo, null, subjectVideoListBean.memoInfo);
                                NetworkApi.cancelBookedVideoById(mHelper.getLoginPassport(), String.valueOf(mComingAid), new Observer<BookedRecordResult>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onNext(BookedRecordResult value) {
                                        AppLogger.d("cancelBookedVideoById(): onNext().");
                                        if (value != null && value.getData() != null && value.getData().getOperResult() != null && value.getData().getOperResult().size() > 0) {
                                            BookedRecordResult.DataBean.OperResultBean bean = value.getData().getOperResult().get(0);
                                            if (bean != null && bean.isResult()) {
                                                ToastUtils.showToast(mContext, "已取消预约");
                                                // Flips the item back to 0 so the next click on it
                                                // adds a booking again.
                                                subjectVideoListBean.isReserve = 0;
                                                // As with adding, the views change only if the
                                                // holder still shows this item.
                                                if (vh.mBoundItem == subjectVideoListBean) {
                                                    vh.mTvReserve.setText("预约");
                                                    vh.mClTypeComingReserve.setBackgroundResource(R.drawable.coming_btn_selector);
                                                }
                                            } else {
                                                ToastUtils.showToast(mContext, "取消预约失败");
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        ToastUtils.showToast(mContext, "取消预约失败");
                                        AppLogger.e("cancelBookedRecord(): onError()--" + e.getMessage());
                                    }

                                    @Override
                                    public void onComplete() {
                                        AppLogger.d("cancelBookedRecord(): onComplete().");
                                    }
                                });
                            }
                        }
                    }
                }
            });
            // Set on every bind so the card opens the detail page of its current item.
            vh.mClComing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Parsed again at click time; a null result opens nothing.
                    mAlbumListBean = mGson.fromJson(subjectVideoListBean.parameter, ContentGroup.DataBean.ContentsBean.AlbumListBean.class);
                    if (mAlbumListBean != null) {
                        ActivityLauncher.startVideoDetailActivity(mContext, mAlbumListBean.albumId, 0, 0);
                    }
                }
            });
        }
    }

    /**
     * Listeners and the focus state stay in place; the next bind replaces them.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    /**
     * Caches the card's views along with the item it was last bound to.
     */
    public static class ViewHolder extends Presenter.ViewHolder {

        private ConstraintLayout mClComing;
        private final TextView mTvTypeThreeName;
        private final CornerTagImageView mIvTypeThreePoster;
        private ScaleConstraintLayout mClTypeComingReserve;
        private TextView mTvReserve;
        private TextView mTvDate;
        private LinearLayout mFocusRoot;
        private final TextView mTvFocusName;
        private final TextView mTvFocusDesc;
        private RippleDiffuse mFocusPlay;
        /**
         * Compared by reference in the booking callbacks; it is written on every bind, whatever
         * the item's type.
         */
        private Object mBoundItem;

        public ViewHolder(View view) {
            super(view);
            mIvTypeThreePoster = (CornerTagImageView) view.findViewById(R.id.iv_type_three_poster);
            mTvTypeThreeName = (TextView) view.findViewById(R.id.tv_type_three_name);
            mClTypeComingReserve = (ScaleConstraintLayout) view.findViewById(R.id.btn_type_coming_reserve);
            mClComing = (ConstraintLayout) view.findViewById(R.id.cl_coming);
            mTvReserve = (TextView) view.findViewById(R.id.tv_reserve);
            mTvDate = (TextView) view.findViewById(R.id.tv_coming_date);
            mFocusRoot = (LinearLayout) view.findViewById(R.id.type_coming_focus_root);
            mTvFocusName = (TextView) view.findViewById(R.id.type_coming_focus_name);
            mTvFocusDesc = (TextView) view.findViewById(R.id.type_coming_focus_desc);
            mFocusPlay = (RippleDiffuse) view.findViewById(R.id.type_coming_focus_play);
        }
    }
}
