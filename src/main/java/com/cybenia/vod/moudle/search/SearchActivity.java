/*
 * Runs the search screen: a hot-video fragment on top, the keyboard fragment below and an edit
 * text that holds the query. Key presses arrive in onItemClick, which appends an upper-cased
 * character (up to MAX_NUM), deletes the last one, or starts a search; every change to the field
 * then reaches the text watcher, which asks the hot-video fragment for suggestions or restores the
 * hot list when the field empties. findViews must run after setContentView because the fragments
 * and edit text come from that layout, and onDestroy unregisters the keyboard callback.
 */
package com.cybenia.vod.moudle.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.sohu.logger.SohuLoggerAgent;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.base.BaseActivity;
import com.calmelia.tv.util.ToastUtil;
import com.calmelia.tv.util.net.NetUtils;

import java.util.regex.Pattern;

public class SearchActivity extends BaseActivity
        implements KeyboardFragmentNew.KeyboardItemClickCallback {

    /**
     * The same limit stops typing in onItemClick and rejects longer queries in checkInput.
     */
    public static final int MAX_NUM = 6;//最大字数
    /**
     * Sent as the "from" extra when a search is started from the search key.
     */
    public static final int SEARCH_GO = 2;//点击搜索
    public static final int SEARCH_MORE = 5;//点击更多
    public static final String TAG = "SearchActivity";
    public static final String Width_KeyBoard = "Width_KeyBoard";//键盘可用宽度的key
    private EditText mEditText;
    private KeyboardFragmentNew mKeyboardFragmentNews;
    private SearchHotVideoFragment mSearchHotVideoFragment;
    String title = "";
    Pattern p = Pattern.compile("TROM(\\d\\d)A");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_layout);
        findViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mTopLayout != null) {
            mTopLayout.setTopLayoutItemsVisible(true, true, title, false, null, false, null, false, false, true, false);
            title = getResources().getString(R.string.search_hot_word_text);
            mTopLayout.setTopLayoutTitle(title);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!NetUtils.checkNetwork(this)) {
            ToastUtil.toast(this, R.string.check_network);
        }
        // Returning with a non-empty query shows suggestions for it; an empty field reloads the
        // hot video list instead.
        if (mEditText != null && mEditText.getText() != null && mEditText.getText().toString().length() > 0) {
            mSearchHotVideoFragment.showHintVideos();
        } else if (mSearchHotVideoFragment != null) {
            mSearchHotVideoFragment.fillHotVideos(true);
        }
        SohuLoggerAgent.getInstance().onUserBehavior(getApplicationContext(), "MainAPK_home_search", "MainAPK_show",
                null, null, null, null, null, null);
    }

    public void findViews() {
        mTopLayout = getTopLayout();
        mSearchHotVideoFragment = (SearchHotVideoFragment) getFragmentManager()
                .findFragmentById(R.id.search_top_container);
        mEditText = (EditText) findViewById(R.id.search_input_edittext);
        mKeyboardFragmentNews = (KeyboardFragmentNew) getFragmentManager().findFragmentById(R.id.search_keyboard_container);
        mKeyboardFragmentNews.setKeyboardItemClickCallback(this);

        mEditText.addTextChangedListener(new TextWatcher() {
            // Last non-empty text seen; null means the field was already empty, so repeated empty
            // events do not reload the hot list.
            CharSequence old;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing "AB" reloads the hot videos once and resets old to null; any further
                // empty event then does nothing.
                if (s == null || s.length() == 0) {
                    if (null != old)
                        mSearchHotVideoFragment.fillHotVideos(true);
                    old = null;
                } else if (!s.equals(old)) {
                    loadSuggestWdList(s.toString());
                    old = s;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 自动补全数据关键字
     *
     * @param keyword
     */
    public void loadSuggestWdList(String keyword) {
        if (mSearchHotVideoFragment != null) {
            mSearchHotVideoFragment.loadhintVideos(keyword);
        }
    }


    public void setTitle(String str) {

        mTopLayout.setTopLayoutItemsVisible(true, true, str, false, null, false, null, false, false, true, false);
    }

    @Override
    public void onItemClick(View v, String input_text) {
        String input = input_text;
        if (!TextUtils.isEmpty(input)) {
            Editable key = mEditText.getText();
            StringBuilder content = new StringBuilder();
            if (key == null) {
                content.append("");
            } else {
                // The current text is trimmed and upper-cased so the rebuilt content replaces the
                // whole field consistently.
                content.append(key.toString().trim().toUpperCase());
            }
            int realinputlen = 0;
            realinputlen = content.length();

            // The remove key deletes the last character; on an empty field nothing changes.
            if (input.equals(getString(R.string.search_remove))) {
                if (realinputlen > 0)
                    content.deleteCharAt(content.length() - 1);
            }

            else if (input.equals(getString(R.string.search_button))) {
                // Search uses the field text as it stands and returns early, so the field and
                // title are left unchanged.
                String str = mEditText.getText().toString();
                if (checkInput(str)) {
                    searchVideoByword(SEARCH_GO, str);
                }
                return;
            }
//            输入内容长度超过长度
            else if (realinputlen >= MAX_NUM) {
                ToastUtil.toast(
                        getApplicationContext(),
                        R.string.search_input_tip);
                return;
            }
//            点击后面的键盘输入
            else {
                content = content.append(input.toUpperCase());
            }
            // The title switches to the input hint while text remains and back to the hot-word
            // title once the field is empty.
            if (content.length() > 0) {
                title = getResources().getString(R.string.search_input_hint);
                setTitle(title);
            } else {
                title = getResources().getString(R.string.search_hot_word_text);
                setTitle(title);
            }
            // setText fires the text watcher, which loads suggestions for the new content.
            mEditText.setText(content.toString());
            //光标移到搜索框最后
            mEditText.setSelection(content.length());
        }

    }

    public void searchVideoByword(int from, String searchword) {
        // The launching intent is reused, so its existing extras travel to the results screen
        // along with the keyword, the flag and the source code; request code is 1.
        Intent intent = getIntent();
        intent.setClass(SearchActivity.this,
                SearchResultActivityNew.class);
        intent.putExtra("keyWord", searchword);
        intent.putExtra("SerachActivity", true);
        intent.putExtra("from", from);
        startActivityForResult(intent, 1);

        SohuLoggerAgent.getInstance().onUserBehavior(getApplicationContext(), "MainAPK_home_search",
                "MainAPK_home_search_more", null, null, null, null, null, null);
    }

    /**
     * Returns true only for 1 to MAX_NUM characters and toasts the reason otherwise; "ABCDEFG" has
     * 7 characters and gets the too-long alert.
     */
    private boolean checkInput(String str) {

        boolean flag = false;
        if (str == null || str.equals(""))
            ToastUtil.toast(getApplicationContext(),
                    R.string.search_content_blank_alert);
        else if (str.length() > MAX_NUM) {
            ToastUtil.toast(getApplicationContext(),
                    R.string.search_content_long_alert);
        } else {
            flag = true;
        }

        return flag;
    }

    @Override
    protected void onDestroy() {
        // Clearing the callback first keeps the keyboard fragment from calling into this activity
        // once it is being destroyed.
        mKeyboardFragmentNews.setKeyboardItemClickCallback(null);
        super.onDestroy();
    }
}
