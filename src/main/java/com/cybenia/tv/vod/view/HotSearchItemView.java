/*
 * A focusable tile for one hot-search or suggested album. setUI binds a HotSearchNew.DataBean and
 * stores it as the view's tag. A click reads that tag back, opens the item, writes it to the
 * search history table, and sends a click report. Focus changes move the shared FocusBorderView
 * and switch the title between marquee scrolling and end ellipsis. Subclasses can replace the
 * layout through inflateLayout and the click action through onItemClick, but the IDs looked up in
 * initView must exist in any layout they inflate. The index, type and page name set by the owning
 * row decide which report is sent and with which position.
 */
package com.cybenia.tv.vod.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.utils.FocusUtil;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.SearchInputActivity;
import com.cybenia.tv.vod.lib.db.greendao.DaoSessionInstance;
import com.cybenia.tv.vod.lib.db.greendao.SearchHistory;
import com.cybenia.tv.vod.lib.db.greendao.SearchHistoryDao;
import com.cybenia.tv.vod.lib.model.HotSearchNew;
import com.cybenia.tv.vod.widget.GlideImageView;

import de.greenrobot.dao.AbstractDao;

import app.account3.SearchNavigator;

import de.greenrobot.dao.query.QueryBuilder;

public class HotSearchItemView extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {
    public GlideImageView posterView;
    public TextView titleView;
    /**
     * Zero-based position in the row. Reports add 1 to it, and index 0 also routes Left to the
     * search keyboard.
     */
    public int index;
    /**
     * 0 marks a hot-search tile, which reports through clickHotItem; any other value reports
     * through clickSuggestItem.
     */
    public int itemType;
    public FocusBorderView focusBorderView;
    public String pageName = "6_search";

    public HotSearchItemView(Context context) {
        super(context);
        initView(context);
    }

    public HotSearchItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HotSearchItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * inflateLayout runs from the constructor, before a subclass's own field initialisers, so an
     * override must not rely on those fields.
     */
    public final void initView(Context context) {
        this.setFocusable(true);
        this.setOnClickListener(this);
        this.setOnFocusChangeListener(this);
        inflateLayout(context);
        posterView = findViewById(R.id.hot_search_video_poster_iv);
        titleView = findViewById(R.id.hot_search_video_title_tv);
    }

    /** Inflates the tile's layout into this view; a themed tile overrides it with its own layout. */
    public void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.search_no_input_adapter_hot_search_with_album_pic_item, this, true);
    }

    /** Opens the clicked item; a themed tile opens it its own way. */
    public void onItemClick(Context context, HotSearchNew.DataBean bean) {
        SearchNavigator.navigate(context, bean);
    }

    @Override
    public final void onClick(View v) {
        try {
            // A tile whose tag is null or not a DataBean ignores the click. setUI(null) stores a
            // null tag, so an empty tile does nothing.
            if (v.getTag() instanceof HotSearchNew.DataBean) {
                HotSearchNew.DataBean bean = (HotSearchNew.DataBean) v.getTag();
                onItemClick(v.getContext(), bean);
                // History is written after onItemClick has started navigation. Any exception is
                // caught below and printed, so a failed history write also skips the click report.
                saveSearchHistory(v.getContext(), bean);
                if (bean != null) {
                    if (itemType == 0) {
                        // Example: the third tile (index 2) of a hot row reports position 3, with
                        // the album id and the page name.
                        RequestManager.getInstance().clickHotItem(index + 1, bean.getAid(), pageName);
                    } else {
                        RequestManager.getInstance().clickSuggestItem(index + 1, bean.getAid(), pageName);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upsert keyed on album id, so there is one row per album: clicking the same album again
     * overwrites its row instead of adding a duplicate.
     */
    public void saveSearchHistory(Context context, HotSearchNew.DataBean dataBean) {
        if (context == null || dataBean == null) {
            return;
        }
        AbstractDao searchHistoryDao = DaoSessionInstance.getDaoSession(context).getSearchHistoryDao();
        SearchHistory searchHistory = new SearchHistory();
        searchHistory.setAlbumId(dataBean.getAid());
        searchHistory.setCid((long) dataBean.getCid());
        searchHistory.setAlbumTitle(dataBean.getT());
        searchHistory.setPic_480_660(dataBean.getHorBigPic());
        searchHistory.setPic_640_480(dataBean.getPic());
        // Stores the clock in seconds, which fits the row's Integer stamp; only its ordering
        // relative to other rows is meaningful.
        searchHistory.setClickCount((int) (System.currentTimeMillis() / 1000));
        searchHistory.setTvType(0);
        QueryBuilder qb = searchHistoryDao.queryBuilder();
        qb.where(SearchHistoryDao.Properties.AlbumId.eq(dataBean.getAid()));
        // unique() expects at most one match; the update path keeps that true by reusing the id of
        // the row it found.
        SearchHistory sh = (SearchHistory) qb.unique();
        if (sh != null) {
            searchHistory.setId(sh.getId());
            searchHistoryDao.update(searchHistory);
        } else {
            searchHistoryDao.insert(searchHistory);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The border only moves when a FocusBorderView was set, but the title marquee toggles
        // either way.
        if (hasFocus) {
            if (focusBorderView != null) {
                focusBorderView.setFocusView(v);
                FocusUtil.setFocusAnimator(v, focusBorderView);
            }
            setTVOnFocus(titleView);
        } else {
            if (focusBorderView != null) {
                focusBorderView.setUnFocusView(v);
                FocusUtil.setUnFocusAnimator(v);
            }
            setTVUnFocus(titleView);
        }
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        this.focusBorderView = focusBorderView;
    }

    public void setUI(HotSearchNew.DataBean dataBean) {
        if (dataBean != null) {
            SearchNavigator.bindTitle(dataBean, titleView);
            posterView.setImageRes(dataBean.getPic());
        }
        setTag(dataBean);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setType(int type) {
        this.itemType = type;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Left on the first tile (index 0) hands the focus back to the search input's keyboard.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && index == 0) {
            // Precondition: the tile's context must be a SearchInputActivity, otherwise this cast
            // throws ClassCastException.
            SearchInputActivity activity = (SearchInputActivity) getContext();
            return activity.onPressLeftKeyRequestFocus(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Selecting the TextView is what lets the marquee run, and -1 repeats it without limit until
     * focus leaves.
     */
    public void setTVOnFocus(TextView textView) {
        textView.setSelected(true);
        textView.setMarqueeRepeatLimit(-1);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    /**
     * Stops the marquee and truncates the title with an ellipsis at its end.
     */
    public void setTVUnFocus(TextView textView) {
        textView.setSelected(false);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }
}
