package com.cybenia.tv.vod.activity;

import app.account.AppUtil;
import app.account.ToastUtil;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.search.handlers.SearchKeywordListener;

import com.cybenia.vod.moudle.usercenter.utils.TextWatcherAdapter;

import app.view.QrCodeDialog;

import com.velravia.manager.RequestManager;
import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.SearchFullKeyboardLayout;
import com.cybenia.tv.vod.view.SearchInputRecyclerView;
import com.cybenia.tv.vod.view.TNineKeyboardGridLayout;
import com.cybenia.tv.vod.view.TNineKeyboardPopLayout;
import com.cybenia.tv.vod.view.TNineKeyboardItemView2;
import com.cybenia.tv.vod.view.TNineKeyboardPopView;
import com.cybenia.tv.vod.adapter.SearchNoInputAdapter;
import com.cybenia.tv.vod.adapter.SearchSuggestAdapter;
import com.cybenia.tv.vod.lib.db.greendao.DaoSessionInstance;
import com.cybenia.tv.vod.lib.db.greendao.SearchHistory;
import com.cybenia.tv.vod.lib.db.greendao.SearchHistoryDao;
import com.cybenia.tv.vod.lib.model.HotSearchNew;
import com.cybenia.tv.vod.presenter.HotSearchContract;
import com.cybenia.tv.vod.presenter.HotSearchPresenter;

import java.util.List;

import request.StatRequest;

import ui.grid.ItemSpacingDecoration;
import ui.grid.ListItemDecoration;

/**
 * Search input screen: the T9 and full keyboards type into the search text, the list shows the hot
 * words and history while nothing is typed and the suggestions of the typed letters after; handles
 * the voice button and throttles held-down keys.
 */
public class SearchInputActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener,
        HotSearchContract.HotSearchView {

    /** Asks for the hot words and the suggestions; the answers come back through showHotSearch / showSearchSuggest. */
    public HotSearchContract.Presenter presenter;

    /** The list shown while nothing is typed (hot words and history) and the one for typed letters. */
    public SearchNoInputAdapter noInputAdapter;
    public SearchSuggestAdapter suggestAdapter;

    public QrCodeDialog voiceDialog;

    public ImageView voiceFocusedIcon;
    public ImageView voiceIcon;

    public TextView searchContentTV;
    public TNineKeyboardGridLayout tNineKeyboardLayout;
    public SearchFullKeyboardLayout fullKeyboardLayout;
    public TNineKeyboardPopLayout tNineKeyboardPopLayout;
    public View backspaceView, clearView, tNineKeyboardBtn, fullKeyboardBtn;
    public ImageView backspaceFocusedIcon, clearFocusedIcon;
    public SearchInputRecyclerView searchList;
    public FocusBorderView focusBorderView;
    public LoadingView loadingView;

    /**
     * Starts true so that the first onResume after onCreate is told apart from later resumes.
     */
    public boolean created = true;

    /**
     * Time of the last DOWN key event let through, in milliseconds, used by dispatchKeyEvent to
     * throttle auto-repeat.
     */
    public long lastKeyTime;

    /**
     * The two decorations are built and dropped at once; nothing keeps a reference to them.
     */
    public SearchInputActivity() {
        new ItemSpacingDecoration();
        new ListItemDecoration();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset here as well as in the field initializer, so a re-created instance also treats its
        // next onResume as the first.
        created = true;
        initPageName();
        initViews();
        voiceFocusedIcon = findViewById(R.id.serach_voice_focused_icon_iv);
        // onClick and onFocusChange compare against voiceIcon.
        voiceIcon = findViewById(R.id.serach_voice_iv);
        initKeyboard();
        bindKeyboardButtons();
        presenter = new HotSearchPresenter(this);
        loadHotSearch();
    }

    /** Finds the keyboards, the search text and the list, and hands the keys' input to the text. */
    public void initKeyboard() {
        searchContentTV = findViewById(R.id.search_content_tv);
        tNineKeyboardLayout = findViewById(R.id.tnine_keyboard_layout);
        fullKeyboardLayout = findViewById(R.id.full_keyboard_layout);
        tNineKeyboardPopLayout = findViewById(R.id.tnine_keyboard_pop_layout);
        backspaceView = findViewById(R.id.backspace_ll);
        clearView = findViewById(R.id.clear_ll);
        tNineKeyboardBtn = findViewById(R.id.tnine_keyboard_btn);
        fullKeyboardBtn = findViewById(R.id.full_keyboard_btn);
        backspaceFocusedIcon = findViewById(R.id.backll_focused_icon_iv);
        clearFocusedIcon = findViewById(R.id.clearll_focused_icon_iv);
        searchList = findViewById(R.id.search_no_input_view);
        focusBorderView = findViewById(R.id.fragment_item_focus);
        loadingView = findViewById(R.id.loadingView);
        searchList.setLayoutManager(new LinearLayoutManager(this));
        for (View view : new View[]{voiceIcon, backspaceView, clearView, tNineKeyboardBtn, fullKeyboardBtn}) {
            view.setOnClickListener(this);
            view.setOnFocusChangeListener(this);
        }
        tNineKeyboardLayout.setPageName(pageName);
        fullKeyboardLayout.setPageName(pageName);
        tNineKeyboardPopLayout.setPageName(pageName);
        tNineKeyboardLayout.setFocusBorderView(focusBorderView);
        fullKeyboardLayout.setFocusBorderView(focusBorderView);
        fullKeyboardLayout.setOnClickFullKeyboardListener(this::appendText);
        tNineKeyboardLayout.setOnClickTNineKeyboardListener(letters -> {
            if (!TextUtils.isEmpty(letters)) {
                tNineKeyboardPopLayout.show(searchContentTV.getText().toString(), letters);
            }
        });
        tNineKeyboardPopLayout.settTNinePopLayoutListener(new SearchKeywordListener() {
            @Override
            public void onKeywordChanged(String keyword) {
                tNineKeyboardPopLayout.setVisibility(View.GONE);
                tNineKeyboardLayout.setFocusView(keyword);
            }

            @Override
            public void onKeywordSubmitted(String keyword) {
                onKeywordChanged(keyword);
                appendText(keyword);
            }
        });
        searchContentTV.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    showNoInput(false);
                } else {
                    searchKeyword(s.toString());
                }
            }
        });
        onClick(tNineKeyboardBtn);
        tNineKeyboardLayout.setInitFocus();
    }

    /** Types a key's text at the end of the search text. */
    public void appendText(String text) {
        if (!TextUtils.isEmpty(text)) {
            searchContentTV.append(text);
        }
    }

    /** Shows the hot words and history, after a line telling of no suggestions when searchNoResult. */
    public void showNoInput(boolean searchNoResult) {
        if (noInputAdapter != null) {
            noInputAdapter.setData(noInputAdapter.getHotSearchList(), getSearchHistory(), searchNoResult);
            searchList.setAdapter(noInputAdapter);
        }
    }

    /** The name this page's statistics are reported under. */
    public void initPageName() {
        this.pageName = "6_search";
    }

    /** Sets the page's layout (a themed page sets its own). */
    public void initViews() {
        setContentView(R.layout.activity_new_search);
    }

    /** Hands the keyboard switch buttons' focus to this page (a themed page marks them). */
    public void bindKeyboardButtons() {
    }

    /** The most clicked search history rows, 30 at most; null when there is none. */
    public List<SearchHistory> getSearchHistory() {
        List<SearchHistory> history = DaoSessionInstance.getDaoSession(this).getSearchHistoryDao().queryBuilder()
                .orderDesc(SearchHistoryDao.Properties.ClickCount).limit(30).list();
        return history == null || history.isEmpty() ? null : history;
    }

    public void loadHotSearch() {
        if (presenter != null) {
            presenter.getHotSearch();
        }
    }

    public SearchNoInputAdapter createAdapter(List<HotSearchNew.DataBean> hotSearchList, List<SearchHistory> searchHistoryList,
                                              boolean searchNoResult) {
        return new SearchNoInputAdapter(hotSearchList, searchHistoryList, searchNoResult);
    }

    public SearchSuggestAdapter createHotWordAdapter(List<HotSearchNew.DataBean> searchSuggestList) {
        return new SearchSuggestAdapter(searchSuggestList);
    }

    /** Asks for the suggestions of the typed letters. */
    public void searchKeyword(String keyword) {
        if (presenter != null) {
            presenter.getSuggestSearch(keyword);
        }
    }

    /** A keyboard switch button's focus changed (a themed page shows its mark). */
    public void onButtonFocusChanged(View view, boolean isFocused) {
    }

    @Override
    public void showHotSearch(List<HotSearchNew.DataBean> dataBean) {
        loadingView.hide();
        noInputAdapter = createAdapter(dataBean, getSearchHistory(), false);
        noInputAdapter.setFocusBorderView(focusBorderView);
        noInputAdapter.setPageName(pageName);
        if (searchContentTV.length() == 0) {
            searchList.setAdapter(noInputAdapter);
        }
    }

    @Override
    public void showSearchSuggest(List<HotSearchNew.DataBean> dataBean, String searchContent) {
        // An answer for letters that are no longer the typed ones is dropped.
        if (!searchContent.equals(searchContentTV.getText().toString())) {
            return;
        }
        if (dataBean == null || dataBean.isEmpty()) {
            showNoInput(true);
            return;
        }
        suggestAdapter = createHotWordAdapter(dataBean);
        suggestAdapter.setFocusBorderView(focusBorderView);
        suggestAdapter.setPageName(pageName);
        searchList.setAdapter(suggestAdapter);
    }

    /** Left from the first cell of a result list: the keyboard takes the focus back. */
    public boolean onPressLeftKeyRequestFocus(View view) {
        View keyboard = tNineKeyboardLayout.getVisibility() == View.VISIBLE ? tNineKeyboardLayout : fullKeyboardLayout;
        return keyboard.requestFocus();
    }

    /** Right from the keyboard's right edge: the list takes the focus, on the cell last focused there. */
    public boolean focusSearchList() {
        View last = searchList.getLastFocusedView();
        return last != null && last.isAttachedToWindow() ? last.requestFocus() : searchList.requestFocus();
    }

    @Override
    public final void onResume() {
        super.onResume();
        created = false;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        if (voiceDialog != null && voiceDialog.isShowing()) {
            voiceDialog.dismiss();
        }
        super.onDestroy();

    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {

        // Auto-repeat throttle. A fresh press (repeat count 0) always passes and stamps the time.
        // A repeated press within 300 ms of the last one let through is swallowed, so a held key
        // moves focus at most about three times a second. For example, repeats at 0, 100, 200 and
        // 320 ms pass only the last one.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getRepeatCount() == 0) {
                lastKeyTime = System.currentTimeMillis();
            } else {
                long interval = System.currentTimeMillis() - lastKeyTime;
                if (interval < 300) {
                    return true;
                }
                lastKeyTime = System.currentTimeMillis();
            }
        }

        // Focus edge handling for the D-pad runs only on DOWN events that got past the throttle.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                View focusedView = getCurrentFocus();
                if (focusedView != null) {
                    if (focusedView.equals(voiceIcon) || focusedView.equals(backspaceView) || focusedView.equals(clearView)) {
                        return focusSearchList() || super.dispatchKeyEvent(event);
                    }

                    // Keyboard buttons inside a TNineKeyboardPopView are left out: only the full
                    // keyboard's right column hands the focus to the list on a right press.
                    if (focusedView instanceof Button && !(focusedView.getParent() instanceof TNineKeyboardPopView)) {
                        Button button = (Button) focusedView;
                        String buttonText = button.getText().toString();
                        if (buttonText.equals("F") || buttonText.equals("L") || buttonText.equals("R") || buttonText.equals("X")
                                || buttonText.equals("4") || buttonText.equals("0")) {
                            return focusSearchList() || super.dispatchKeyEvent(event);
                        }
                    }
                    // So do the T9 keys holding 3, 6 or 9, the T9 keyboard's right column.
                    if (focusedView instanceof TNineKeyboardItemView2) {
                        TNineKeyboardItemView2 item = (TNineKeyboardItemView2) focusedView;
                        if (item.containsText("3") || item.containsText("6") || item.containsText("9")) {
                            return focusSearchList() || super.dispatchKeyEvent(event);
                        }
                    }
                }
            }
        }
        // All events that were not swallowed or handled above go to the normal dispatch.
        return super.dispatchKeyEvent(event);
    }

    // Handle clicks on the voice search button
    @Override
    public void onClick(View v) {
        if (v.equals(backspaceView)) {
            CharSequence text = searchContentTV.getText();
            if (text.length() > 0) {
                searchContentTV.setText(text.subSequence(0, text.length() - 1));
            }
        } else if (v.equals(clearView)) {
            searchContentTV.setText("");
        } else if (v.equals(tNineKeyboardBtn) || v.equals(fullKeyboardBtn)) {
            // The two keyboards are exclusive: showing one hides the other and the T9 pop-up.
            boolean tNine = v.equals(tNineKeyboardBtn);
            tNineKeyboardLayout.setVisibility(tNine ? View.VISIBLE : View.GONE);
            fullKeyboardLayout.setVisibility(tNine ? View.GONE : View.VISIBLE);
            tNineKeyboardPopLayout.setVisibility(View.GONE);
        }
        // The voice icon opens the voice dialog.
        if (v.equals(voiceIcon)) {
            String partnerNo = AppUtil.getPartnerNo(this);
            // For this one partner number, a toast is shown in place of the voice dialog and no
            // stat is sent.
            if (partnerNo.equals("1080033537")) {
                ToastUtil.showToast(this, "敬请期待");
                return;
            }

            // The dialog is created lazily and reused, and isShowing stops a second show while it
            // is already open.
            if (voiceDialog == null)
                voiceDialog = new QrCodeDialog(this);
            if (!voiceDialog.isShowing()) voiceDialog.show();
            RequestManager manager = RequestManager.getInstance();
            StatRequest request = new StatRequest();
            request.kind = 1;
            // The stat is sent on every click that gets past the partner check, even when the
            // dialog was already showing.
            request.params = ErrorLogger.buildParams("type", "6_search", "stype", "6_search_voice_btn_click");
            RequestManager.send(request);
        }
    }

    // Show the focused voice icon while the voice button has focus
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        onButtonFocusChanged(v, hasFocus);
        if (hasFocus) {
            if (v.equals(voiceIcon)) {
                // The focused icon is shown only while voiceIcon itself holds focus, and it is
                // hidden again when voiceIcon loses focus.
                voiceFocusedIcon.setVisibility(View.VISIBLE);
            } else if (v.equals(backspaceView)) {
                backspaceFocusedIcon.setVisibility(View.VISIBLE);
            } else if (v.equals(clearView)) {
                clearFocusedIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (v.equals(voiceIcon)) {
                voiceFocusedIcon.setVisibility(View.GONE);
            } else if (v.equals(backspaceView)) {
                backspaceFocusedIcon.setVisibility(View.GONE);
            } else if (v.equals(clearView)) {
                clearFocusedIcon.setVisibility(View.GONE);
            }
        }
    }
}
