/*
 * A recommendation tile that shows its item's name as text plus a corner tag, and zooms with a
 * shadow when chosen. Its public listener field turns a click into an activity launch selected by
 * the item's type code. With isAutoFocus on, the inherited focus handling runs and the chosen tile
 * is raised above its siblings; with it off, only the chosen flag is recorded. onMeasure sizes the
 * tag view to the whole item, and onLayout then places it in a small box at the top right.
 */
package com.cybenia.vod.moudle.recommend.customview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.entity.BaseMediaItemInfo;
import com.cybenia.vod.itemviews.ItemViewReflectUnit;
import com.cybenia.vod.itemviews.ItemViewUnit;
import com.cybenia.vod.moudle.channel.ChannelListActivity;
import com.cybenia.vod.moudle.channel.entity.MediaChannel;
import com.cybenia.vod.moudle.member_area.entity.RecommendItemData;
import com.cybenia.vod.moudle.play.VideoDetailActivity;
import com.cybenia.vod.moudle.play.entity.VideoPlayEntity;
import com.cybenia.vod.moudle.rank.RankingActivity;
import com.cybenia.vod.moudle.special.RecommendSpecialActivity;
import com.cybenia.vod.utils.VideoTools;
import com.calmelia.tv.util.ToastUtil;

public class RecommendItemViewNew extends ItemViewReflectUnit {

    public static final int POSTER_TYPE_COMMON = 1;//普通item
    public static final int POSTER_TYPE_SPECIAL = 2;
    public static final int POSTER_TYPE_SPECIAL_LIST = 3;
    public static final int POSTER_TYPE_RANK = 4;
    /**
     * When false, focus only records mIsChosen, and the chosen tile is not raised.
     */
    private boolean isAutoFocus = true;

    public RecommendItemViewNew(Context context) {
        super(context);
    }

    public RecommendItemViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor calls createTag in this class.
        createTag();
    }

    public RecommendItemViewNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RecommendItemViewNew(Context context, ItemViewUnit.ItemParams params) {
        super(context, params);
    }

    public boolean isAutoFocus() {
        return isAutoFocus;
    }

    public void setAutoFocus(boolean autoFocus) {
        isAutoFocus = autoFocus;
    }

    @Override
    public void setMediaItemInfo(BaseMediaItemInfo entityInfo) {
        super.setMediaItemInfo(entityInfo);
    }

    /**
     * A public field holding the click handler; each branch launches its screen through mContext.
     */
    public ItemViewUnit.OnItemViewClickListener listener = new ItemViewUnit.OnItemViewClickListener() {

        @Override
        public void onItemClick(BaseMediaItemInfo mediaItemInfo, View view, int position) {
            // Anything but a RecommendItemData is ignored, because the type code comes from that
            // class.
            if (mediaItemInfo == null || !(mediaItemInfo instanceof RecommendItemData)) {
                return;
            }
            RecommendItemData data = (RecommendItemData) mediaItemInfo;
            int type = data.getType();
            Intent intent;
            RecommendItemData.Parameter pr;
            // Type 1 opens video details, 2 a special topic page, 3 a fixed member channel list
            // and 4 the ranking screen; any other code only shows a toast.
            switch (type) {
                case 1:
                    if (data.getParameter() == null) {
                        ToastUtil.toast(mContext, "Parameter == null");
                        break;
                    }
                    pr = data.getParameter();
                    intent = new Intent(mContext, VideoDetailActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    int id = data.getOrderNumber();
                    VideoPlayEntity entity;
                    // paramType 0 stores the entity under user_record and any other value under
                    // video. Both are built the same way, and source becomes 01- plus the order
                    // number, so order 5 gives 01-5.
                    if (pr.getParamType() == 0) {
                        entity = VideoTools.getVideoFromRecommend(pr);
                        entity.source = "01-" + String.valueOf(id);
                        bundle.putSerializable("user_record", entity);
                    } else {
                        entity = VideoTools.getVideoFromRecommend(pr);
                        entity.source = "01-" + String.valueOf(id);
                        bundle.putSerializable("video", entity);
                    }
                    // Checked after the bundle is filled but before putExtras, so a zero vid
                    // starts nothing and only shows a toast.
                    if (entity.vid == 0) {
                        ToastUtil.toast(mContext, "videoID == 0 !!!");
                        break;
                    }
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    break;
                case 2:
                    if (data.getParameter() == null) {
                        ToastUtil.toast(mContext, "Parameter == null");
                        break;
                    }
                    pr = data.getParameter();
                    // A zero topic id has no page to open, so a toast is shown instead.
                    if (pr.getTopicId() != 0) {
                        intent = new Intent(mContext, RecommendSpecialActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("special_id_key", pr.getTopicId());
                        id = data.getOrderNumber();
                        intent.putExtra("position", id);
                        mContext.startActivity(intent);
                    } else
                        ToastUtil.toast(mContext, "TopicId == 0 !!!");
                    break;
                case 3:
                    // The channel is fixed rather than read from data: codes 100, type 1 and a
                    // constant title, plus a fee extra of 1.
                    MediaChannel channel = new MediaChannel();
                    channel.setCate_code(100);
                    channel.setStat_code(100);
                    channel.setCategory_title("会员(影视)");
                    channel.setType(1);
                    Intent it = new Intent();
                    it.setClass(mContext, ChannelListActivity.class);
                    it.putExtra("channel", channel);
                    it.putExtra("fee", 1);
                    mContext.startActivity(it);
                    break;
                case 4:
                    Intent i = new Intent(mContext, RankingActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(i);
                    break;
                default:
                    ToastUtil.toast(mContext, "type not supported");
                    break;
            }

        }

    };

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Auto-focus hands the event to the inherited handler. Otherwise the flag is set directly,
        // so this method runs no performItemChosen and no animation.
        if (isAutoFocus) {
            super.onFocusChange(v, hasFocus);
        } else {
            if (isFocusable) {
                mIsChosen = hasFocus;
            }
        }
    }

    @Override
    protected void performItemChosen() {
        invalidate();
        if (hasFocusAnim) {
            if (mIsChosen) {
                zoomOut();
                // bringToFront reorders the tile among its parent's children so the zoomed tile
                // draws over its neighbours; this is skipped when auto-focus is off.
                if (isAutoFocus) {
                    bringToFront();
                }
                shadow.setVisibility(VISIBLE);
            } else {
                // Losing the chosen state zooms back and hides the shadow, whatever isAutoFocus
                // is.
                zoomIn();
                shadow.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void setMediaItemInfo(BaseMediaItemInfo entityInfo, int mode) {
        super.setMediaItemInfo(entityInfo, mode);
        entityInfo.getCorner_type();
        // Cast without a check, so any other BaseMediaItemInfo throws ClassCastException here.
        RecommendItemData data = (RecommendItemData) entityInfo;
        // The tile's name over its poster, as the home's history and search buttons show theirs.
        setTitle(data.getName());
        // The first bind, with no text view yet, builds one through createFlowView; later binds
        // only change its text.
        if (mCenterTextView == null) {
            createFlowView();
        } else {
            mCenterTextView.setText(mTitle);
        }
        RecommendItemData.Parameter p = data.getParameter();
        if (p != null) {
            // Fee 2 or ottFee 1 makes the tag visible without calling setTagType, so the tag keeps
            // whatever image it already had. With no parameter, this method leaves the tag alone.
            if (p.getFee() == 2 || p.getottFee() == 1) {
                setTagVisibility(View.VISIBLE);
            } else {
                changeCornerType(p.getCorner_type());
            }
        }
    }

    //设置真实角标
    public void changeCornerType(int cornerType) {
        // Codes 1 to 5 pick a mark image. Any other value, including 0, sets a transparent image,
        // so a tile bound again shows no earlier mark.
        switch (cornerType) {
            case 1:
                setTagType(R.drawable.category_item_mark_4k);
                break;
            case 2:
                setTagType(R.drawable.category_item_mark_bluelight);
                break;
            case 3:
                setTagType(R.drawable.category_item_mark_broadcast);
                break;
            case 4:
                setTagType(R.drawable.category_item_mark_selfmade);
                break;
            case 5:
                setTagType(R.drawable.category_item_mark_lookahead);
                break;
            default:
                setTagType(R.drawable.transparent);
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The tag is measured at the full item size, regardless of the specs passed in.
        this.tagView.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The tag sits at the top right inside the focus margin, tagSize*2 wide and tagSize/2
        // tall. For example, width 300, focusExtra 10 and tagSize 40 give left 210, top 10, right
        // 290 and bottom 30.
        int width = r - l;
        //确定tagView的上下左右坐标
        this.tagView.layout(width - this.focusExtra - tagSize * 2, this.focusExtra,
                width - this.focusExtra, this.focusExtra + tagSize / 2);
    }
}
