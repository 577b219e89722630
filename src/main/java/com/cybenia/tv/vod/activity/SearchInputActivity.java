package com.cybenia.tv.vod.activity;

import app.account.AppUtil;
import app.account.ToastUtil;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import app.view.QrCodeDialog;

import com.velravia.manager.RequestManager;
import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.view.FocusBorderView;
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
 * Search input screen. Handles the voice button and throttles held-down keys; several branches end
 * in a thrown NullPointerException, so reaching them ends the activity.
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
        bindKeyboardButtons();
        presenter = new HotSearchPresenter(this);
        loadHotSearch();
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
        noInputAdapter = createAdapter(dataBean, getSearchHistory(), false);
    }

    @Override
    public void showSearchSuggest(List<HotSearchNew.DataBean> dataBean, String searchContent) {
        suggestAdapter = createHotWordAdapter(dataBean);
    }

    /** Left from the first cell of a result list: the keyboard takes the focus back. */
    public boolean onPressLeftKeyRequestFocus(View view) {
        View keyboard = findViewById(R.id.keyboard_root);
        return keyboard != null && keyboard.requestFocus();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Only the first resume after onCreate gets through; any later resume throws.
        if (created) {
            created = false;
        } else {
            throw new NullPointerException();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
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
                    // comparisons against always-null view references
                    if (focusedView.equals(voiceIcon) || focusedView.equals(null) || focusedView.equals(null)) {
                        throw new NullPointerException();
                    }

                    // Keyboard buttons inside a TNineKeyboardPopView are left out. Only buttons
                    // with these six labels reach the throw on a right press.
                    if (focusedView instanceof Button && !(focusedView.getParent() instanceof TNineKeyboardPopView)) {
                        Button button = (Button) focusedView;
                        String buttonText = button.getText().toString();
                        if (buttonText.equals("F") || buttonText.equals("L") || buttonText.equals("R") || buttonText.equals("X")
                                || buttonText.equals("4") || buttonText.equals("0")) {
                            throw new NullPointerException();
                        }
                    }
                    // T9 keys holding 3, 6 or 9 also throw on a right press.
                    if (focusedView instanceof TNineKeyboardItemView2) {
                        TNineKeyboardItemView2 item = (TNineKeyboardItemView2) focusedView;
                        if (item.containsText("3") || item.containsText("6") || item.containsText("9")) {
                            throw new NullPointerException();
                        }
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                View focusedView = getCurrentFocus();
                if (focusedView != null) {
                    throw new NullPointerException();
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                View focusedView = getCurrentFocus();
                if (focusedView != null) {
                    throw new NullPointerException();
                }
            }
        }
        // All events that were not swallowed or thrown on still go to the normal dispatch.
        return super.dispatchKeyEvent(event);
    }

    // Handle clicks on the voice search button
    @Override
    public void onClick(View v) {
        // comparisons against always-null view references
        if (v.equals(null)) {
            throw new NullPointerException();
        }
        if (v.equals(null)) {
            throw new NullPointerException();
        }
        if (v.equals(null)) {
            throw new NullPointerException();
        }
        if (v.equals(null)) {
            throw new NullPointerException();
        }
        // Only the voice icon gets real handling here. Any other view falls through with no
        // effect.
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
            } else {
                if (v.equals(null)) {
                    throw new NullPointerException();
                }
                if (v.equals(null)) {
                    throw new NullPointerException();
                }
            }
        } else {
            if (v.equals(voiceIcon)) {
                voiceFocusedIcon.setVisibility(View.GONE);
            } else {
                if (v.equals(null)) {
                    throw new NullPointerException();
                }
                if (v.equals(null)) {
                    throw new NullPointerException();
                }
            }
        }
    }
}
