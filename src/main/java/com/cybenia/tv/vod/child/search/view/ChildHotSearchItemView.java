/*
 * Child-mode hot-search tile that reuses the parent tile's behaviour but inflates its own layout
 * and opens the child video detail screen when picked. saveSearchHistory builds a fresh history
 * row from the bean. It then either overwrites the stored row with the same album id or inserts a
 * new one, so each album keeps one child search-history row. Focus changes move the shared focus
 * border onto the poster and restyle the title. setUI fills the title and poster and tags the view
 * with its bean.
 */
package com.cybenia.tv.vod.child.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.db.greendao.ChildSearchHistory;
import com.cybenia.tv.vod.lib.db.greendao.ChildSearchHistoryDao;
import com.cybenia.tv.vod.lib.db.greendao.DaoSessionInstance;
import com.cybenia.tv.vod.lib.model.HotSearchNew;
import com.cybenia.tv.vod.view.HotSearchItemView;

import de.greenrobot.dao.AbstractDao;

import de.greenrobot.dao.query.QueryBuilder;

import com.cybenia.tv.vod.child.utils.ChildActivityLauncher;

import com.cybenia.tv.vod.utils.FocusUtil;
import app.account3.SearchNavigator;

import app.debug.VodLogger;

public class ChildHotSearchItemView extends HotSearchItemView {
    public ChildHotSearchItemView(Context context) {
        super(context);
    }

    public ChildHotSearchItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildHotSearchItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void inflateLayout(Context context) {
        // The layout is inflated straight into this view, so its children become this tile's own
        // children.
        LayoutInflater.from(context).inflate(R.layout.child_search_no_input_adapter_hot_search_with_album_pic_item, this, true);
    }

    @Override
    public void onItemClick(Context context, HotSearchNew.DataBean hotItemsBean) {
        // A null bean or context does nothing. Any failure while starting the screen is logged
        // rather than thrown, so a bad item cannot crash the click handler.
        if (hotItemsBean != null && context != null) {
            try {
                ChildActivityLauncher.startChildVideoDetailActivity(context, hotItemsBean.getAid(), 0, 27);
            } catch (Exception e) {
                VodLogger.error(e.toString());
                e.printStackTrace();
            }
        }
    }

    @Override
    public void saveSearchHistory(Context context, HotSearchNew.DataBean hotItemsBean) {
        if (context != null && hotItemsBean != null) {
            try {
                // Any exception from the session, query or write lands in the catch below and is
                // only logged, so the pick is simply not recorded.
                AbstractDao childSearchHistoryDao = DaoSessionInstance.getDaoSession(context).getChildSearchHistoryDao();
                ChildSearchHistory childSearchHistory = new ChildSearchHistory();
                childSearchHistory.setAlbumId(hotItemsBean.getAid());
                childSearchHistory.setCid((long) hotItemsBean.getCid());
                childSearchHistory.setAlbumTitle(hotItemsBean.getT());
                childSearchHistory.setPic_480_660(hotItemsBean.getHorBigPic());
                childSearchHistory.setPic_640_480(hotItemsBean.getPic());
                // The clock in seconds fits the row's Integer stamp (until 2038), so a later pick
                // gets a larger stamp; it acts only as a recency stamp for this row.
                childSearchHistory.setClickCount((int) (System.currentTimeMillis() / 1000));
                childSearchHistory.setTvType(0);
                // The lookup is by album id. A match lends its primary key, so update rewrites
                // that row in place with the new fields and stamp, and the album never gets a
                // second row.
                QueryBuilder historyQueryBuilder = childSearchHistoryDao.queryBuilder();
                historyQueryBuilder.where(ChildSearchHistoryDao.Properties.AlbumId.eq(hotItemsBean.getAid()));
                ChildSearchHistory t = (ChildSearchHistory) historyQueryBuilder.unique();
                if (t != null) {
                    childSearchHistory.setId(t.getId());
                    childSearchHistoryDao.update(childSearchHistory);
                } else {
                    childSearchHistoryDao.insert(childSearchHistory);
                }
            } catch (Exception e) {
                VodLogger.error("HotSearch saveChildSearchHistory: " + e.toString());
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The title is restyled on both gain and loss even when no focus border is attached; only
        // the border move and the scale animation depend on the border.
        if (hasFocus) {
            if (focusBorderView != null) {
                focusBorderView.setFocusView(posterView);
                FocusUtil.setFocusAnimator(v, focusBorderView);
            }
            setTVOnFocus(titleView);
        } else {
            if (focusBorderView != null) {
                focusBorderView.setUnFocusView(posterView);
                FocusUtil.setUnFocusAnimator(v);
            }
            setTVUnFocus(titleView);
        }
    }

    @Override
    public void setUI(HotSearchNew.DataBean bean) {
        if (bean != null) {
            SearchNavigator.bindTitle(bean, titleView);
            posterView.setImageRes(bean.getPic());
        }
        // The tag is set outside the null check, so a null bean clears any earlier tag.
        setTag(bean);
    }
}
