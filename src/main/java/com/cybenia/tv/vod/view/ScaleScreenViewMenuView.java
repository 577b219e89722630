/*
 * An on-screen player menu that stacks a row of definition items, an episode picker and a
 * two-choice sound channel row, all inflated from one layout and steered by D-pad keys. The host
 * fills it through definitionLayoutUpdate and episodeLayoutUpdate, marks the current version with
 * setDefinitionSelectPos and calls setDts to show or hide the sound row. Clicks on definition or
 * sound items update the selected flags here and are then forwarded to the ScaleScreenView found
 * two parents up. The chosen definition is tracked both by mDefinitionSelectPos and by the
 * selected flag of that child. dismissMenuView expects the border view from setFocusBorderView to
 * be set.
 */
package com.cybenia.tv.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.PgcAlbumInfo;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.ui.EpisodeLayoutNew;
import com.cybenia.tv.vod.utils.FocusUtil;

import java.util.List;

public class ScaleScreenViewMenuView extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener {

    private LinearLayout mDefinitionLayout;
    private EpisodeLayoutNew mEpisodeLayout;
    private LinearLayout mSoundChannelLayout;
    private TextView mSoundChannelMulti, mSoundChannelDouble;

    /**
     * Index of the selected child in mDefinitionLayout, used to clear the old selection, to pull
     * upward focus back onto it and as the default focus target; starts at 0.
     */
    private int mDefinitionSelectPos = 0;
    private boolean mIsDts = false;
    private FocusBorderView mFocusBorderView;

    public ScaleScreenViewMenuView(Context context) {
        super(context);
        initView(context);
    }

    public ScaleScreenViewMenuView (Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ScaleScreenViewMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shows the sound row only for DTS content and mirrors the stored multi-channel preference
     * from Util as the selected item; when hidden, the selection flags are left as they were.
     */
    public void setDts(boolean isDts) {
        mIsDts = isDts;
        if (mIsDts) {
            mSoundChannelLayout.setVisibility(VISIBLE);
            if (Util.getDtsMultiChannelEnabled(getContext())) {
                mSoundChannelMulti.setSelected(true);
                mSoundChannelDouble.setSelected(false);
            } else {
                mSoundChannelMulti.setSelected(false);
                mSoundChannelDouble.setSelected(true);
            }
        } else {
            mSoundChannelLayout.setVisibility(View.GONE);
        }
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.scale_player_menu_view, this, true);

        mDefinitionLayout = (LinearLayout) findViewById(R.id.definition_layout);
        mEpisodeLayout = (EpisodeLayoutNew) findViewById(R.id.episode_layout);
        mSoundChannelLayout = (LinearLayout) findViewById(R.id.sound_channel_layout);
        mSoundChannelMulti = (TextView) findViewById(R.id.sound_channel_multi);
        mSoundChannelDouble = (TextView) findViewById(R.id.sound_channel_double);

        mSoundChannelMulti.setOnFocusChangeListener(this);
        mSoundChannelMulti.setOnClickListener(this);
        mSoundChannelDouble.setOnFocusChangeListener(this);
        mSoundChannelDouble.setOnClickListener(this);

        // Two-channel is the initial choice until setDts reads the stored preference.
        mSoundChannelDouble.setSelected(true);
    }

    /**
     * Moving up onto a definition item that is not the selected one is redirected to the selected
     * item, so focus coming up from below lands on the current definition; e.g. with the selection
     * at 2 and the search returning item 0, child 2 is returned. With one item or fewer the normal
     * result stands.
     */
    @Override
    public View focusSearch(View focused, int direction) {
        View v = super.focusSearch(focused, direction);
        if (v != null) {
            if (mDefinitionLayout.getChildCount() > 1 && direction == FOCUS_UP &&
                    v.getId() == R.id.definition_item && !v.isSelected()) {
                return mDefinitionLayout.getChildAt(mDefinitionSelectPos);
            }
        }
        return v;
    }

    /**
     * Back and Menu are consumed on both press and release and close the menu on release. The edge
     * cases keep focus inside the menu: left on the first definition item, right on the last one
     * and up from the sound row are swallowed.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean b = true;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    dismissMenuView();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (mDefinitionLayout.getChildAt(0) != null && mDefinitionLayout.getChildAt(0).hasFocus()) {
                    b = true;
                } else {
                    b = super.dispatchKeyEvent(event);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // getChildAt returns null for an out-of-range index, so an empty row (index -1)
                // skips the check and dispatches normally.
                if (mDefinitionLayout.getChildAt(mDefinitionLayout.getChildCount() - 1) != null &&
                        mDefinitionLayout.getChildAt(mDefinitionLayout.getChildCount() - 1).hasFocus()) {
                    b = true;
                } else {
                    b = super.dispatchKeyEvent(event);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (mSoundChannelDouble.hasFocus() || mSoundChannelMulti.hasFocus()) {
                    b = true;
                } else {
                    b = super.dispatchKeyEvent(event);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // Down from the definition row is always consumed; focus goes to the episode
                // fragment only when the picker is visible.
                if (mDefinitionLayout.hasFocus()) {
                    if (mEpisodeLayout.getVisibility() == View.VISIBLE) {
                        mEpisodeLayout.setEpisodeFragmentFoucus();
                    }
                    b = true;
                } else {
                    b = super.dispatchKeyEvent(event);
                }
                break;
            default: b = super.dispatchKeyEvent(event);
        }
        return b;
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        mFocusBorderView = focusBorderView;
        mEpisodeLayout.setFocusBorderView(mFocusBorderView);
    }

    /**
     * Matches each child's Integer tag, which definitionLayoutUpdate sets to the versionId,
     * against curVersion; if no tag matches, the previous selection stays.
     */
    public void setDefinitionSelectPos(int curVersion) {
        for (int i = 0; i < mDefinitionLayout.getChildCount(); i++) {
            if ((Integer)mDefinitionLayout.getChildAt(i).getTag() == curVersion) {
                if (mDefinitionLayout.getChildAt(mDefinitionSelectPos) != null) {
                    mDefinitionLayout.getChildAt(mDefinitionSelectPos).setSelected(false);
                }
                mDefinitionSelectPos = i;
                mDefinitionLayout.getChildAt(i).setSelected(true);
            }
        }
    }

    /**
     * Rebuilds the row with one item per playlist entry, each a fixed x134 dimension wide and full
     * height. If no entry matches curVersion, mDefinitionSelectPos keeps its old value, which may
     * point past the new child count.
     */
    public void definitionLayoutUpdate(List<PgcAlbumInfo.DataEntity.PlayListEntity> listEntities, int curVersion) {
        mDefinitionLayout.removeAllViews();
        for (int i = 0; i < listEntities.size(); i++) {
            TextView definitionItem = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.scale_definition_item, null);
            definitionItem.setText(listEntities.get(i).name);
            definitionItem.setTag(listEntities.get(i).versionId);
            definitionItem.setOnFocusChangeListener(this);
            definitionItem.setOnClickListener(this);
            // Rockchip devices get a rounded-corner item background.
            if (Util.getManufactureName().equalsIgnoreCase("Rockchip")) {
                definitionItem.setBackgroundResource(R.drawable.episode_vrs_item_corner);
            }
            if (listEntities.get(i).versionId == curVersion) {
                mDefinitionSelectPos = i;
                definitionItem.setSelected(true);
            }

            int width = (int) getResources().getDimension(R.dimen.x134);
            LinearLayout.LayoutParams params = new LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            definitionItem.setLayoutParams(params);
            mDefinitionLayout.addView(definitionItem);
        }
    }

    public void episodeLayoutUpdate(int aid, int vid, int albumType, int cateCode, int sortOrder, int episodeType,
                                    boolean isNum, int totalCount, int curVideoOrder) {
        // Reuses the initialised picker only when its numbering mode agrees with isNum (episode
        // type 1 with isNum true, any other type with isNum false) and the album id is unchanged;
        // then only the selection moves to curVideoOrder. Otherwise it is reinitialised. A
        // totalCount below 1 hides the picker and only records the episode type.
        if (totalCount >= 1) {
            if (mEpisodeLayout.isInit()) {
                if (((mEpisodeLayout.getEpisodeType() == 1) && isNum)
                    || ((mEpisodeLayout.getEpisodeType() != 1) && !isNum)) {
                    if (aid == mEpisodeLayout.getAid()) { // the same album
                        mEpisodeLayout.selectEpisode(curVideoOrder, vid, true);
                        return;
                    }
                }
            }
            mEpisodeLayout.setVisibility(View.VISIBLE);
            mEpisodeLayout.initFromPlayer(aid, vid, albumType, cateCode, sortOrder, episodeType, isNum, totalCount, curVideoOrder, null);
        } else {
            mEpisodeLayout.setVisibility(View.GONE);
            mEpisodeLayout.setEpisodeType(episodeType);
        }
    }

    @Override
    public void onClick(View v) {
        // For a definition item the previous selection is cleared and the clicked item marked
        // before its index, not its versionId, goes to changeDefinition.
        switch (v.getId()) {
            case R.id.definition_item:
                if (mDefinitionLayout.getChildAt(mDefinitionSelectPos) != null) {
                    mDefinitionLayout.getChildAt(mDefinitionSelectPos).setSelected(false);
                }
                v.setSelected(true);
                changeDefinition(mDefinitionLayout.indexOfChild(v));
                break;
            case R.id.sound_channel_multi:
                changeSoundChannel(true);
                break;
            case R.id.sound_channel_double:
                changeSoundChannel(false);
                break;
            default: break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The border follows the focused view with a 1.0 scale; the FocusUtil animators run even
        // when no border view is set.
        if (hasFocus) {
            if (mFocusBorderView != null) {
                mFocusBorderView.setFocusView(v);
            }
            FocusUtil.setFocusAnimator(v, mFocusBorderView, 1.0f);
        } else {
            if (mFocusBorderView!=null) {
                mFocusBorderView.setUnFocusView(v);
            }
            FocusUtil.setUnFocusAnimator(v);
        }
    }

    /**
     * Focus goes, in order of preference, to the visible episode picker (reselecting curVideoOrder
     * with the picker's own video id), the selected definition item, then the first item; with an
     * empty row and hidden picker nothing receives focus.
     */
    public void setDefaultFocus(int curVideoOrder) {
        if (mEpisodeLayout != null && mEpisodeLayout.getVisibility() == VISIBLE) { //episode layout
            mEpisodeLayout.selectEpisode(curVideoOrder, mEpisodeLayout.videoId, true);
            mEpisodeLayout.setEpisodeFragmentFoucus();
        } else if (mDefinitionLayout.getChildAt(mDefinitionSelectPos) != null) { //definition
            mDefinitionLayout.getChildAt(mDefinitionSelectPos).requestFocus();
        } else if (mDefinitionLayout.getChildAt(0) != null) {
            mDefinitionLayout.getChildAt(0).requestFocus();
        }
    }

    /**
     * Keeps exactly one of the two sound items selected, then tells the host, which must be the
     * grandparent ScaleScreenView or the cast throws.
     */
    private void changeSoundChannel(boolean isMulti) {
        if (isMulti) {
            mSoundChannelMulti.setSelected(true);
            mSoundChannelDouble.setSelected(false);
        } else {
            mSoundChannelMulti.setSelected(false);
            mSoundChannelDouble.setSelected(true);
        }
        ((ScaleScreenView) getParent().getParent()).changeSoundChannel(isMulti);
    }

    /**
     * indexOfChild gives -1 for a view that is not in the row; both that and out-of-range values
     * are ignored. The menu is hidden before the host is told to switch.
     */
    private void changeDefinition(int pos) {
        if (pos == -1 || pos >= mDefinitionLayout.getChildCount()) {
            return;
        }
        mDefinitionSelectPos = pos;
        dismissMenuView();
        ((ScaleScreenView) getParent().getParent()).changeDefinition(pos);
    }

    private void dismissMenuView() {
        this.setVisibility(View.GONE);
        mFocusBorderView.setVisibility(View.GONE);
    }

    public int getEpisodeSortOrder() {
        return mEpisodeLayout.getSortOrder();
    }

    public int getEpisodeType() {
        return mEpisodeLayout.getEpisodeType();
    }

    public int getEpisodeTotalCount() {
        return mEpisodeLayout.getTotalCount();
    }

    public int getPageSize() {
        return mEpisodeLayout.getPageSize();
    }

    public int isLastEpisode(int videoOrder) {
        return mEpisodeLayout.isLastEpisode(videoOrder);
    }

    /**
     * Reports order 1 whenever the episode picker is hidden.
     */
    public int getEpisodeVideoOrder() {
        return (mEpisodeLayout.getVisibility() == VISIBLE) ? mEpisodeLayout.getEpisodeVideoOrder() : 1;
    }
}
