/*
 * Header banner that pages through welfare activities in an effectively endless loop, scales side
 * pages down and draws the centred page on top. The internal adapter reports 32767 pages once
 * there are at least three items and maps each page to an item by position modulo the item count.
 * A self-rescheduling handler message advances one page every 3000 ms; setData starts it,
 * startPauseLoop starts or stops it, and it ends when the pager is hidden or detached. Page-scroll
 * callbacks hide the shared FocusBorderView while pages move and send another message that puts it
 * back on the current page, recorded in setPrimaryItem.
 */
package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.ListWelfareModel;
import com.cybenia.tv.vod.lib.widgets.ViewPager;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.valsaro.base.utils.StbCompatUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WelfareViewPager extends ViewPager {
    public static final int MSG_AUTO = 0;
    public static final int MSG_FOCUS = 1;

    private List<ListWelfareModel.DataEntity.ActivityListEntity> mDatas = new ArrayList<>();
    private View.OnClickListener mOnItemClickListener;
    private View.OnFocusChangeListener mOnItemFocusChangeListener;
    private static final long INTERVAL_MS = 3000;
    private Context mContext;
    private View mCurrentView;

    /**
     * MSG_AUTO moves to the next page and schedules itself again; because the isShown check
     * returns before rescheduling, hiding the pager ends the loop until it is started again.
     * MSG_FOCUS places the border on the current page.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!isShown()) {
                return;
            }

            if (msg.what == MSG_AUTO) {
                int currentItem = getCurrentItem();
                setCurrentItem(currentItem + 1);
                sendEmptyMessageDelayed(MSG_AUTO, INTERVAL_MS);
            } else if (msg.what == MSG_FOCUS) {
                mFocusBorderView.setVisibility(VISIBLE);
                if (hasFocus() && getCurrentView() != null) {
                    mFocusBorderView.setFocusView(getCurrentView());
                    FocusUtil.setFocusAnimator(getCurrentView(), mFocusBorderView, 1f, 100);
                }
            }
        }
    };
    private FocusBorderView mFocusBorderView;

    public WelfareViewPager(Context context) {
        super(context);
        init(context);
    }

    public WelfareViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setPageTransformer(true, new ScaleTransform());
        setScrollerDuration(500);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (hasFocus()) {
                    // While focused, the border is hidden for as long as pages are moving, since
                    // it would otherwise stay on the page that is sliding away.
                    mFocusBorderView.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (hasFocus()) {
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        mHandler.removeMessages(MSG_FOCUS);
                        // Removing first keeps one MSG_FOCUS pending; on idle the border returns
                        // at once, while onPageSelected's 600 ms message covers a new page that is
                        // selected before scrolling settles.
                        mHandler.sendEmptyMessage(MSG_FOCUS);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (hasFocus()) {
                    mHandler.sendEmptyMessageDelayed(MSG_FOCUS, 600);
                }
            }
        });
    }


    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        mOnItemFocusChangeListener = onFocusChangeListener;
    }

    public void setData(List<ListWelfareModel.DataEntity.ActivityListEntity> datas) {
        // The list is kept as given and a fresh adapter is installed; auto-advance starts
        // INTERVAL_MS after the post runs.
        mDatas = datas;
        setAdapter(new InfinitePagerAdapter());
        post(new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessageDelayed(MSG_AUTO, INTERVAL_MS);
            }
        });
    }

    public void startPauseLoop(boolean isStart) {
        // Starting does not clear an already queued MSG_AUTO; stopping removes every queued one.
        if (isStart) mHandler.sendEmptyMessageDelayed(MSG_AUTO, INTERVAL_MS);
        else mHandler.removeMessages(MSG_AUTO);
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        mFocusBorderView = focusBorderView;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
        // On the one device model and SDK level matched here, the parent is also redrawn 100 ms
        // after each page change.
        if (StbCompatUtils.isXiaomi() && Build.MODEL.equals("MiTV") && android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.JELLY_BEAN) {
            ((ViewGroup) getParent()).postInvalidateDelayed(100);
        }
    }

    @Override
    protected boolean pageLeft() {
        // Clears the inherited mFirstLayout flag before delegating, so the base page move runs
        // with it false.
        if (mFirstLayout) {
            mFirstLayout = false;
        }
        return super.pageLeft();
    }

    @Override
    protected boolean pageRight() {
        if (mFirstLayout) {
            mFirstLayout = false;
        }
        return super.pageRight();
    }

    private static final long MIN_KEY_DISPATCH_INTERVAL_MS = 200;
    private long mLastKeyTime;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only auto-repeats of a held key are throttled, to one per 200 ms; a first press always
        // passes and does not reset mLastKeyTime. Example: repeats arriving every 50 ms pass only
        // about every fourth one.
        if (event.getRepeatCount() > 0) {
            long timeSpan = System.currentTimeMillis() - mLastKeyTime;
            if (timeSpan < MIN_KEY_DISPATCH_INTERVAL_MS) {
                return true;
            } else {
                mLastKeyTime = System.currentTimeMillis();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Distances from the pager centre, sorted ascending, and a map from distance to child index;
     * both are rebuilt in getChildDrawingOrder.
     */
    private ArrayList<Integer> childDisToCenter = new ArrayList<Integer>();
    private SparseArray<Integer> childIndex = new SparseArray<Integer>();

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // 第一次调用该方法时重新计算ViewPager每一个视图与屏幕中心点的距离
        if (i == 0 || childIndex.size() != childCount) {
            childDisToCenter.clear();
            childIndex.clear();
            // 计算ViewPager的中心位置
            int center = getViewCenterX(this);

            // 计算每一个页面与屏幕中心点的距离
            int dis = 0;
            for (int index = 0; index < childCount; index++) {
                // 获取视图到屏幕中心点位置
                View child = getChildAt(index);
                dis = Math.abs(center - getViewCenterX(child));

                if (null != childIndex.get(dis)) {
                    // 避免两个页面到中心点的距离一致时覆盖
                    dis++;
                }
                childDisToCenter.add(dis);
                childIndex.put(dis, index);
            }
            // 按小到大的顺序为View分配绘制顺序索引
            Collections.sort(childDisToCenter);
        }
        // Draws from farthest to nearest, so the centred page is drawn last and overlaps its
        // neighbours. Example: distances 300, 0, 300 become 300, 0, 301; sorted [0, 300, 301], so
        // i=0 draws child 2, i=1 child 0 and i=2 child 1.
        return childIndex.get(childDisToCenter.get(childCount - 1 - i));
    }

    private int getViewCenterX(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Horizontal centre in window coordinates: left edge plus half the width.
        return location[0] + (view.getWidth() >> 1);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeMessages(MSG_AUTO);
        mHandler.removeMessages(MSG_FOCUS);
    }

    public View getCurrentView() {
        return mCurrentView;
    }

    class InfinitePagerAdapter extends PagerAdapter {
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // The page the pager settles on is recorded here; MSG_FOCUS in both this pager and
            // WelfareRecyclerView reads it through getCurrentView.
            mCurrentView = (View) object;
        }

        @Override
        public int getCount() {
            // Fewer than three items are shown once each with no wrap-around; an empty list gives
            // zero pages.
            return (mDatas != null && mDatas.size() < 3) ? mDatas.size() : 32767;
        }

        @Override
        public void startUpdate(ViewGroup container) {
            super.startUpdate(container);
            ViewPager viewPager = (ViewPager) container;
            int currentItemPosition = viewPager.getCurrentItem();
            // Sitting at either end of the long range jumps to the middle block, so the user can
            // keep paging both ways. The target is re-applied with smooth scrolling on every
            // update.
            if (currentItemPosition == 0) {
                currentItemPosition = getFirstItemPosition();
            } else if (currentItemPosition == getCount() - 1) {
                currentItemPosition = getLastItemPosition();
            }
            viewPager.setCurrentItem(currentItemPosition, true);
        }

        private int getFirstItemPosition() {
            // Start of a whole block near the middle, so the page shows item 0. Example: 5 items
            // give 32767/5=6553, /2=3276, *5=16380, and 16380%5=0.
            return getCount() < 3 ? 0 : 32767 / mDatas.size() / 2 * mDatas.size();
        }

        private int getLastItemPosition() {
            // The page just before getFirstItemPosition, which shows the last item: with 5 items,
            // 16379 maps to item 4.
            return getCount() < 3 ? getCount() - 1 : 32767 / mDatas.size() / 2 * mDatas.size() - 1;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            GlideImageView imageView = new GlideImageView(mContext);
            imageView.setId(R.id.welfare_banner_view);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setFocusable(true);
            imageView.setClearWhenDetached(false);

            // Listeners are only attached to pages created after they were set; pages that already
            // exist keep what they had.
            if (mOnItemClickListener != null) {
                imageView.setOnClickListener(mOnItemClickListener);
            }
            if (mOnItemFocusChangeListener != null) {
                imageView.setOnFocusChangeListener(mOnItemFocusChangeListener);
            }

            // Maps the page to an item, for example page 16382 with 5 items shows item 2; the item
            // id is tagged under the view's id for click handlers to read.
            int realPosition = position % mDatas.size();
            imageView.setTag(imageView.getId(), mDatas.get(realPosition).id);
            container.addView(imageView);
            imageView.setImageRes(mDatas.get(realPosition).poster);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    class ScaleTransform implements ViewPager.PageTransformer {
        private float mScaleY = 0.81f;
        private float mScaleX = 0.64f;

        @Override
        public void transformPage(View page, float position) {
            // Pages more than one page width from centre keep the minimum scale, 0.64 wide and
            // 0.81 tall.
            if (position < -1 || position > 1) {
                page.setScaleX(mScaleX);
                page.setScaleY(mScaleY);
            } else {
                page.setScaleY(getCurrentScale(position, mScaleY));
                page.setScaleX(getCurrentScale(position, mScaleX));
            }
        }

        private float getCurrentScale(float position, float minScale) {
            // Scales linearly with distance from centre: min + (1 - min) * (1 - |position|).
            // Example: position 0.5 on X gives 0.64 + 0.36 * 0.5 = 0.82, and position 0 gives 1.
            return minScale + (1 - minScale) * (1 - (position > 0 ? 1 : -1) * position);
        }
    }

}
