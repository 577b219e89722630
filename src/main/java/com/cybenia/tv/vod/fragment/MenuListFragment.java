/*
 * Builds a vertical side menu in one LinearLayout whose children keep a fixed order: index 0 is
 * the search button, index 1 the filter button, and index 2 onward one text item per sub category.
 * mPos holds the selected child index, so its entry is mMenuDates.get(mPos - 2). Data arrives
 * through updateMenuDate, which adds item views at once or, while hidden, defers them to the
 * no-argument updateMenuDate. Focus moves on items reload the hosting GridListActivity's grid only
 * while mChangeFocus is true, set by requestFocus or resetFocus and cleared by lostFocus.
 */
package com.cybenia.tv.vod.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.GridListActivity;
import com.cybenia.tv.vod.lib.model.MenuListBean;
import com.cybenia.tv.vod.utils.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

public class MenuListFragment extends Fragment {

    /**
     * Parallel lists filled together in updateMenuDate: entry i of each matches child index i + 2
     * in mLinearLayout.
     */
    private ArrayList<MenuListBean.MenuDate> mMenuDates = new ArrayList<>();
    private ArrayList<String> mMenuNameList = new ArrayList<>();
    /**
     * A child index, not a data index; 0 means nothing chosen yet, and addSubView then defaults it
     * to 2, the first item.
     */
    private int mPos = 0;
    private LinearLayout mLinearLayout;
    /**
     * mChangeFocus gates whether focus changes switch the grid; mRefreshType marks item views
     * still owed by a deferred updateMenuDate.
     */
    private boolean mChangeFocus, mRefreshType;
    private FragmentDismissListener mDismissListener;
    /**
     * Set by setFitlerRefresh so the next focus on an item reloads the grid even when it lands on
     * the already selected position; cleared once used.
     */
    private boolean mPreFilterChoose;
    private int mOttCategoryId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.menu_list, container, false);
        mLinearLayout = (LinearLayout) v.findViewById(R.id.linear_layout);
        // Every rebuild starts with the two fixed buttons so that the item views added later land
        // at indices 2 and up.
        resetMenuList();
        return v;
    }

    private void addButtonView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(R.layout.menu_list_button, null);
        ImageButton searchBtn = (ImageButton) view.findViewById(R.id.search_button);
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the click with the current category id and -1 in the last argument before
                // opening search.
                RequestManager.getInstance().onGridVideoListSlidingMenuClickEvent("5_list_video_sub_search", mOttCategoryId, -1);
                ActivityLauncher.startSearchActivity(view.getContext());
            }
        });
        searchBtn.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean eventConsumed = false;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        // Only the press is consumed, playing the out_to_up animation since
                        // nothing sits above the search button; every other key is left to default
                        // focus handling.
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            v.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.out_to_up));
                            eventConsumed = true;
                        }
                        break;
                    default:
                        eventConsumed = false;
                        break;
                }
                return eventConsumed;
            }
        });
        ((TextView) view.findViewById(R.id.menu_catgory)).setText("搜索");
        view.setLayoutParams(layoutParams);
        mLinearLayout.addView(view);
    }

    private void addFilterButton() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(R.layout.menu_list_filter, null);
        ImageButton filterBtn = (ImageButton) view.findViewById(R.id.filter_button);
        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The filter window belongs to GridListActivity, so in any other host a click does
                // nothing, not even the log event.
                if (null != getActivity() && getActivity() instanceof GridListActivity) {
                    RequestManager.getInstance().onGridVideoListSlidingMenuClickEvent("5_list_video_sub_filter", mOttCategoryId, -1);
                    ((GridListActivity) getActivity()).showFilterWindow();
                }
            }
        });
        view.setLayoutParams(layoutParams);
        mLinearLayout.addView(view);
    }

    private void addSubView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mMenuNameList.size(); i++) {
            final TextView view = (TextView) layoutInflater.inflate(R.layout.menu_list_item, null);
            view.setText(mMenuNameList.get(i));
            view.setLayoutParams(layoutParams);
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    // Reacts only to focus gain while enabled; the index is read from the layout,
                    // so an item at child 4 maps to mMenuDates entry 2.
                    if (mChangeFocus && b && view instanceof TextView) {
                        int check = mLinearLayout.indexOfChild(view);
                        if (mPos != check || mPreFilterChoose) {
                            mPos = check;
                            mPreFilterChoose = false;
                            switchFragment(mMenuDates.get(mPos - 2).id, mMenuDates.get(mPos - 2).name);
                        }
                    }
                }
            });
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean eventConsumed = false;
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            // From the first item (mPos 2) this moves to child 1, the filter
                            // button; the key is consumed on press and release alike, even when
                            // mPos is below 2.
                            if (mPos >= 2) {
                                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                    // Navigation steps from mPos rather than from v, so it relies
                                    // on the focus listener having kept mPos in step with the
                                    // focused item.
                                    mLinearLayout.getChildAt(mPos - 1).requestFocus();
                                }
                            }
                            eventConsumed = true;
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            // The last item sits at child size + 1 (with 3 items, child 4); there
                            // the key only plays out_to_up, and it does so on both press and
                            // release because the action is not checked.
                            if (mPos == mMenuNameList.size() + 1) {
                                v.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.out_to_up));
                            } else {
                                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                    mLinearLayout.getChildAt(mPos + 1).requestFocus();
                                }
                            }
                            eventConsumed = true;
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                            // Right or center hands control back through the dismiss listener;
                            // with no listener set the key is not consumed and default handling
                            // applies.
                            if (mDismissListener != null) {
                                mDismissListener.dismissFragment();
                                eventConsumed = true;
                            }
                            break;
                    }
                    return eventConsumed;
                }
            });
            mLinearLayout.addView(view);
        }
        // Keeps a position chosen earlier, such as the one updateMenuDate derived from subcate,
        // and otherwise selects the first item.
        if (mPos == 0) {
            mPos = 2;
        }
    }

    private void switchFragment(int subcategory, String subTitle) {
        if (null != getActivity() && getActivity() instanceof GridListActivity) {
            ((GridListActivity) getActivity()).updateGridListView(subcategory, subTitle);
        }
    }

    public void setDismissListener(FragmentDismissListener dismissListener) {
        mDismissListener = dismissListener;
    }

    /**
     * Returns to the unselected state and strips the menu back to the two buttons; item views
     * return only after new data arrives through updateMenuDate.
     */
    public void resetSelectPos() {
        mPos = 0;
        mPreFilterChoose = false;
        resetMenuList();
    }

    public void setFitlerRefresh(boolean preload) {
        mPreFilterChoose = preload;
    }

    /**
     * Replaces the data, then looks up subcate to preselect it: if it matches list entry 1, mPos
     * becomes 3 and the activity subtitle shows that name. A subcate of 0 or one not in the list
     * leaves mPos unchanged.
     */
    public void updateMenuDate(List<MenuListBean.MenuDate> list, int ottcategoryId, int subcate) {
        mMenuDates.clear();
        mMenuNameList.clear();
        mOttCategoryId = ottcategoryId;
        if (subcate != 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).id == subcate) {
                    mPos = i + 2;
                    if (null != getActivity() && getActivity() instanceof GridListActivity) {
                        ((GridListActivity) getActivity()).updateGridListSubTitle(list.get(i).name);
                    }
                    break;
                }
            }
        }

        mMenuDates.addAll(list);

        for (int i = 0; i < list.size(); i++) {
            mMenuNameList.add(list.get(i).name);
        }
        if (isVisible()) {
            // addSubView appends after the existing children, so the menu must hold only the two
            // buttons for the indices to line up.
            addSubView();
        } else {
            mRefreshType = true;
        }
    }

    /**
     * Needs onCreateView to have run, since it uses mLinearLayout; it drops the item data as well
     * as every child view before re-adding both buttons.
     */
    public void resetMenuList() {
        mRefreshType = false;
        mMenuDates.clear();
        mMenuNameList.clear();
        mLinearLayout.removeAllViews();
        addButtonView();
        addFilterButton();
    }

    public void lostFocus() {
        mChangeFocus = false;
    }

    public void requestFocus() {
        mChangeFocus = true;
        // Falls back to the search button when no child exists at mPos, for example when mPos is 3
        // but no item views have been added yet.
        if (mLinearLayout.getChildAt(mPos) != null) {
            mLinearLayout.getChildAt(mPos).requestFocus();
        } else if (mLinearLayout.getChildAt(0) != null && mLinearLayout.getChildAt(0).findViewById(R.id.search_button) != null) {
            mLinearLayout.getChildAt(0).findViewById(R.id.search_button).requestFocus();
        }
    }

    public void resetFocus() {
        mChangeFocus = true;
        // Expects the filter button at child 1, which resetMenuList provides once the view is
        // created.
        mLinearLayout.getChildAt(1).findViewById(R.id.filter_button).requestFocus();
    }

    public void updateMenuDate() {
        // Adds the item views that updateMenuDate held back while the fragment was hidden; does
        // nothing when none are pending.
        if (mRefreshType) {
            addSubView();
            mRefreshType = false;
        }
    }

    public interface FragmentDismissListener {
        void dismissFragment();
    }
}
