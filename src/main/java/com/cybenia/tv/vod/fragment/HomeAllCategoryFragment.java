/*
 * Shows a horizontal row of category cards for the current channel. The data is fetched once the
 * view exists, and setUI builds the cards from the single data group in the response. Each card is
 * inflated into the label layout and sized so the first is wider and the outer cards carry page
 * margins. It then gets its picture and a click that opens its content's album. Focus drives a
 * shared gray filter, with unfocused cards desaturated and scale and border left to a label focus
 * listener; a failed or unexpected response hides the scroll view and shows the error text.
 */
package com.cybenia.tv.vod.fragment;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.ui.LabelScaleFocusChangeListener;
import com.cybenia.tv.vod.ui.ScaleFocusChangeListener;
import com.cybenia.tv.vod.utils.BaseImageLoadingListener;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.FrescoImageView;
import com.cybenia.tv.vod.widget.HomeScrollView;
import com.cybenia.tv.vod.widget.HomeViewJump;
import com.cybenia.tv.vod.widget.HomeWithLabelLayout;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeAllCategoryFragment extends HomeWithScrollFragment implements View.OnFocusChangeListener {
    private Map<View, Bitmap> bitmapMap;
    private FocusBorderView mFocusBorderView;
    private ScaleFocusChangeListener mScaleFocusChangeListener;
    private HomeWithLabelLayout mHomeWithLabelLayout;
    private ColorMatrixColorFilter grayColorMatrixColorFilter;
    /**
     * Kept so onDestroyView can dispose the request and stop a late response from building cards
     * into a destroyed view.
     */
    private DisposableObserver<HomeRecommendBean> mRecommendObserver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_home_all_label, container, false);
        mHorizontalScrollView = mRootView.findViewById(R.id.scroll_view);
        mHomeWithLabelLayout = mRootView.findViewById(R.id.home_layout);
        mFocusBorderView = mRootView.findViewById(R.id.fragment_item_focus);
        // Receives every card's focus change from onFocusChange, after the gray filter has been
        // updated.
        mScaleFocusChangeListener = new LabelScaleFocusChangeListener();
        mScaleFocusChangeListener.setFocusBorderView(mFocusBorderView);
        bitmapMap = new HashMap<>();

        // Gray filter applied to unfocused item images
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 removes all colour and leaves a grayscale image; this one filter instance
        // is shared by every card.
        colorMatrix.setSaturation(0);
        grayColorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads right after the view is built, so mHomeWithLabelLayout and the gray filter are
        // ready when setUI runs.
        getData();
    }

    @Override
    public void onDestroyView() {
        if (mRecommendObserver != null) {
            // Disposed before super, and the field is nulled so a second destroy skips it.
            mRecommendObserver.dispose();
            mRecommendObserver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    private void getData() {
        // The observer is assigned inline so the same instance is both subscribed and kept for
        // disposal; mChannelId is not declared in this class and comes from the superclass.
        NetworkApi.getHomeRecommend(mChannelId, mRecommendObserver = new DisposableObserver<HomeRecommendBean>() {

            @Override
            public void onNext(HomeRecommendBean value) {
                AppLogger.d("value = " + value);
                setUI(value);
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("onError = " + e.getMessage(), e);
                // A null bean sends setUI down its error branch, so a failed request still hides
                // the loading view and shows the error text.
                setUI(null);

            }

            @Override
            public void onComplete() {
                AppLogger.d("onComplete");
            }
        });
    }

    private void setUI(HomeRecommendBean homeRecordmend) {
        // The response can arrive after the fragment is detached, and inflating cards needs an
        // activity, so it returns early then.
        if (getActivity() == null) {
            return;
        }
        hideLoadingView();
        // Cards are built only for status 0 with exactly one non-null data group whose contents
        // are non-empty; any other shape falls into one of three error branches that all do the
        // same thing.
        if (homeRecordmend != null && homeRecordmend.getStatus() == 0 && homeRecordmend.getData() != null) {
            if (homeRecordmend.getData().size() == 1 && homeRecordmend.getData().get(0) != null) {
                List<HomeRecommendBean.Data.Content> list = homeRecordmend.getData().get(0).getContents();
                if (list != null && list.size() > 0) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.home_all_category_item, mHomeWithLabelLayout, false);
                        view.setFocusable(true);
                        view.setOnFocusChangeListener(this);
                        view.setBackgroundResource(R.drawable.recommend_item_selector);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                        // Example with three contents: card 0 gets the page left margin and width
                        // x272, cards 1 and 2 get x6 and x202, and card 2 also gets the page right
                        // margin. A single content is both first and last, so it gets both page
                        // margins.
                        if(i == 0){
                            layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.home_fragment_margin_left);
                            layoutParams.width =(int) getResources().getDimension(R.dimen.x272);
                        }else{
                            layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.x6);
                            layoutParams.width =(int) getResources().getDimension(R.dimen.x202);
                        }
                        if(i == size -1){
                            layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.home_fragment_margin_left);;
                        }
                        // The params are edited before addView, so the card is first laid out with
                        // these sizes.
                        layoutParams.height = (int) getResources().getDimension(R.dimen.y766);
                        mHomeWithLabelLayout.addView(view);
                        final FrescoImageView iv = view.findViewById(R.id.iv_classify_item);
                        TextView tv = view.findViewById(R.id.tv_classify_item);
                        iv.loadImage(list.get(i).getPicUrl(), 0, new BaseImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(Object imageInfo) {
                                super.onLoadingComplete(imageInfo);
                                // Gray is applied after loading finishes unless the card is
                                // already focused by then.
                                iv.setColorFilter(view.hasFocus() ? null : grayColorMatrixColorFilter);
                            }
                        });
                        tv.setText(list.get(i).getName());
                        // Captured per iteration so each card's click opens its own content with
                        // the inherited channel id.
                        final HomeRecommendBean.Data.Content item = list.get(i);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HomeViewJump.clickAlbum(getContext(), item, mChannelId, false, -1);
                            }
                        });
                    }
                } else {
                    mHorizontalScrollView.setVisibility(View.GONE);
                    showErrorTV();
                }
            } else {
                mHorizontalScrollView.setVisibility(View.GONE);
                showErrorTV();
            }
        } else {
            mHorizontalScrollView.setVisibility(View.GONE);
            showErrorTV();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (getActivity() == null) {
            return;
        }
        // Reached for every card, since setUI registers this fragment as their focus listener; the
        // picture regains colour on focus and turns gray when focus leaves.
        ImageView iv = v.findViewById(R.id.iv_classify_item);
        iv.setColorFilter(hasFocus ? null : grayColorMatrixColorFilter);
        mScaleFocusChangeListener.onFocusChange(v, hasFocus);
    }

    @Override
    public View getDefaultUpFocusView() {
        // The first card, or null before any card has been added or after an error response.
        if (mHomeWithLabelLayout != null && mHomeWithLabelLayout.getChildCount() > 0) {
            return mHomeWithLabelLayout.getChildAt(0);
        }
        return null;
    }
}
