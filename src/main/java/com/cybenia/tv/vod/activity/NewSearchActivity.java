/*
 * A TV search input screen with two on-screen keyboards, T9 and full, of which the buttons show
 * one and hide the other. Full-keyboard keys append their text straight to the search text view. A
 * T9 key instead opens a pop-up seeded with the current text, and only its confirm callback
 * appends the chosen text. Backspace and clear edit the same text view. On create the hot-search
 * presenter is asked for data; showHotSearch then reads up to 30 search-history rows, highest
 * click count first, from the greenDAO session and hands both lists to setNoInputUI.
 */
package com.cybenia.tv.vod.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.db.greendao.DaoSessionInstance;
import com.cybenia.tv.vod.lib.db.greendao.SearchHistory;
import com.cybenia.tv.vod.lib.db.greendao.SearchHistoryDao;
import com.cybenia.tv.vod.lib.model.HotSearchNew;
import com.cybenia.tv.vod.presenter.HotSearchContract;
import app.search.handlers.SearchKeywordListener;
import com.cybenia.tv.vod.presenter.HotSearchPresenter;
import com.cybenia.tv.vod.view.SearchFullKeyboardLayout;
import com.cybenia.tv.vod.view.TNineKeyboardGridLayout;
import com.cybenia.tv.vod.view.TNineKeyboardPopLayout;

import java.util.List;

public class NewSearchActivity extends BaseActivity implements View.OnClickListener, HotSearchContract.HotSearchView {
    private static final String TAG = NewSearchActivity.class.getSimpleName();

    /**
     * Row limit for the history query in showHotSearch.
     */
    private static final int MAX_SEARCH_HISTORY = 30;

    private TextView searchContentTV;
    private TNineKeyboardGridLayout tNineKeyboardLayout;
    private SearchFullKeyboardLayout searchFullKeyboardLayout;

    private LinearLayout backspaceLL;
    private LinearLayout clearLL;

    private Button tNineKeyboardBtn;
    private Button fullKeyboardBtn;

    private TNineKeyboardPopLayout tNineKeyboardPopLayout;
    private RecyclerView searchNoInputRecyclerView;
    private HotSearchContract.Presenter hotSearchPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_search);
        initUI();
        getData();
    }

    private void initUI() {
        searchContentTV = (TextView) findViewById(R.id.search_content_tv);
        tNineKeyboardLayout = (TNineKeyboardGridLayout) findViewById(R.id.tnine_keyboard_layout);
        searchFullKeyboardLayout = (SearchFullKeyboardLayout) findViewById(R.id.full_keyboard_layout);

        backspaceLL = (LinearLayout) findViewById(R.id.backspace_ll);
        clearLL = (LinearLayout) findViewById(R.id.clear_ll);

        tNineKeyboardBtn = (Button) findViewById(R.id.tnine_keyboard_btn);
        fullKeyboardBtn = (Button) findViewById(R.id.full_keyboard_btn);

        tNineKeyboardPopLayout = (TNineKeyboardPopLayout) findViewById(R.id.tnine_keyboard_pop_layout);
        searchNoInputRecyclerView = (RecyclerView) findViewById(R.id.search_no_input_view);

        searchContentTV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchFullKeyboardLayout.setOnClickFullKeyboardListener(new OnClickFullKeyboardListener() {
            @Override
            public void onClickFullKeyboard(String content) {
                // Empty key output is ignored; anything else is appended to the end of the current
                // text.
                if (!TextUtils.isEmpty(content)) {
                    searchContentTV.setText(searchContentTV.getText().toString() + content);
                }
            }
        });

        tNineKeyboardLayout.setOnClickTNineKeyboardListener(new OnClickTNineKeyboardListener() {
            @Override
            public void onClickTNineKeyboard(String content) {
                if (!TextUtils.isEmpty(content)) {
                    // The pop-up is made visible before show, and it gets both the current text
                    // and the pressed key's content.
                    tNineKeyboardPopLayout.setVisibility(View.VISIBLE);
                    tNineKeyboardPopLayout.show(searchContentTV.getText().toString(), content);
                }
            }
        });

        tNineKeyboardPopLayout.settTNinePopLayoutListener(new TNinePopLayoutListener() {
            @Override
            public void onPressBack(String content) {
                // Acts only while the pop-up is visible, so a back press with it already hidden
                // does nothing. Focus returns to the T9 key for this content.
                if (tNineKeyboardPopLayout.getVisibility() == View.VISIBLE) {
                    tNineKeyboardPopLayout.setVisibility(View.GONE);
                    tNineKeyboardLayout.setFocusView(content);
                }

            }

            @Override
            public void onPressButton(String content) {
                if (tNineKeyboardPopLayout.getVisibility() == View.VISIBLE) {
                    // Order here: the pop-up records the content and hides, then the content is
                    // appended to the search text, then focus goes back to the matching T9 key.
                    tNineKeyboardPopLayout.setContentTV(content);
                    tNineKeyboardPopLayout.setVisibility(View.GONE);
                    searchContentTV.setText(searchContentTV.getText().toString() + content);
                    tNineKeyboardLayout.setFocusView(content);
                }
            }
        });

        backspaceLL.setOnClickListener(this);
        clearLL.setOnClickListener(this);

        tNineKeyboardBtn.setOnClickListener(this);
        fullKeyboardBtn.setOnClickListener(this);

        // The T9 keyboard receives initial focus.
        tNineKeyboardLayout.setInitFocus();

        // Created inside initUI, which onCreate runs before getData, so the presenter exists when
        // getHotSearch is called.
        hotSearchPresenter = new HotSearchPresenter(this);
    }

    private void getData() {
        hotSearchPresenter.getHotSearch();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The clicked view is matched against the four registered fields; any other view is
        // ignored.
        if (v.equals(backspaceLL)) {
            handleClickBackspaceLL();
        } else if (v.equals(clearLL)) {
            searchContentTV.setText("");
        } else if (v.equals(tNineKeyboardBtn)) {
            // The two keyboards are exclusive: each button hides the other layout before showing
            // its own.
            searchFullKeyboardLayout.setVisibility(View.GONE);
            tNineKeyboardLayout.setVisibility(View.VISIBLE);
        } else if (v.equals(fullKeyboardBtn)) {
            tNineKeyboardLayout.setVisibility(View.GONE);
            searchFullKeyboardLayout.setVisibility(View.VISIBLE);
        }

    }

    /** This screen has no suggestion list; the typed text stays as it is. */
    @Override
    public void showSearchSuggest(List<HotSearchNew.DataBean> dataBean, String searchContent) {
    }

    @Override
    public void showHotSearch(List<HotSearchNew.DataBean> list) {
        // The history rows are read on the calling thread each time hot-search data arrives,
        // sorted by ClickCount descending and capped at MAX_SEARCH_HISTORY.
        SearchHistoryDao searchHistoryDao = DaoSessionInstance.getDaoSession(this).getSearchHistoryDao();
        List<SearchHistory> searchHistoryList =
                searchHistoryDao.queryBuilder().orderDesc(SearchHistoryDao.Properties.ClickCount)
                .limit(MAX_SEARCH_HISTORY).list();
        setNoInputUI(list, searchHistoryList);
    }

    private void setNoInputUI(List<HotSearchNew.DataBean> hotSearchList,
                              List<SearchHistory> searchHistoryList) {

    }

    private void handleClickBackspaceLL() {
        String content = searchContentTV.getText().toString();
        // Removes the last char, for example "abc" becomes "ab". Empty text is left unchanged,
        // which avoids substring(0, -1).
        if (!content.isEmpty()) {
            searchContentTV.setText(content.substring(0, content.length() - 1));
        }
    }

    /**
     * Reports the text of the T9 key that was pressed; empty content is ignored by the handler in
     * initUI.
     */
    public interface OnClickTNineKeyboardListener {
        void onClickTNineKeyboard(String content);
    }

    public interface OnClickFullKeyboardListener {
        void onClickFullKeyboard(String content);
    }

    /** The T9 pop-up's keys: back on a key is a changed keyword, OK on a key a submitted one. */
    public interface TNinePopLayoutListener extends SearchKeywordListener {
        void onPressBack(String content);
        void onPressButton(String content);

        /**
         * With these defaults an implementer writes only onPressBack and onPressButton, and
         * callers that use the SearchKeywordListener methods still reach them.
         */
        @Override
        default void onKeywordChanged(String keyword) {
            onPressBack(keyword);
        }

        @Override
        default void onKeywordSubmitted(String keyword) {
            onPressButton(keyword);
        }
    }
}
