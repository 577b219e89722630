/*
 * Builds and manages a horizontal row of action buttons for a video detail screen, and reports
 * which one was pressed as a BUTTONS value. Each addButton overload creates a button for the types
 * it knows, skips it if a child with the same tag already exists, and then adds it with a fixed
 * size and right margin. The button's view id is set to its type's hashCode, and onClick,
 * updateSubscibeButton and enableButton all recover the type by comparing ids. The subscription
 * button's id flips between SUBSCRIPTION and UNSUBSCRIPTION on each click, so the reported type
 * alternates.
 */
package com.cybenia.vod.moudle.play.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.moudle.member_area.entity.CommodityBtn;
import com.cybenia.vod.moudle.member_area.entity.CommodityCate;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailButtonContainer extends LinearLayout implements
        View.OnClickListener {
    private OnButtonClickListener mOnButtonClickListener;
    /**
     * Every button added by either overload is appended here. updateSubscibeButton and
     * enableButton search this list, not the layout's children, and stop at the first id match.
     */
    private List<View> mButtons = new ArrayList<>();

    /**
     * Each constant's hashCode doubles as its button's view id. Enum hashCode is identity-based,
     * so the ids are consistent within one run but are not fixed numbers.
     */
    public enum BUTTONS { EPISODES, SUBSCRIPTION, UNSUBSCRIPTION, DOWNLOAD, VIP, TRAILER, FEE_ALBUM,
                            FEE_MEMBER, FEE_TICKET}

    public interface OnButtonClickListener {
        void onButtonClick(BUTTONS buttonType);
    }

    public VideoDetailButtonContainer(Context context) {
        super(context);
    }

    public VideoDetailButtonContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoDetailButtonContainer(Context context, AttributeSet attrs,
                                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Appends at the end, since the current child count is the next free position.
     */
    public void addButton(BUTTONS type) {
        addButton(getChildCount(), type);
    }

    /**
     * Only EPISODES, SUBSCRIPTION, UNSUBSCRIPTION, DOWNLOAD and VIP produce a button here. Any
     * other type leaves child null, and nothing is added.
     */
    public void addButton(int index, BUTTONS type) {
        VideoDetailButton child = null;
        switch (type) {
        case EPISODES:
            child = new VideoDetailButton(getContext());
            child.setText(R.string.videodetail_episode);
            child.setTag("EPISODES");
            break;
        case SUBSCRIPTION:
            child = new VideoDetailButton(getContext());
            child.setTag("SUBSCRIPTION");
            child.setText(R.string.videodetail_collect);
            child.setNextFocusRightId(0);
            break;
        case UNSUBSCRIPTION:
            child = new VideoDetailButton(getContext());
            child.setTag("UNSUBSCRIPTION");
            child.setText(R.string.videodetail_collect_done);
            child.setImage(R.drawable.video_detail_button_collected_icon);
            break;
        case DOWNLOAD:
            child = new VideoDetailButton(getContext());
            child.setTag("DOWNLOAD");
            child.setText(R.string.videodetail_download);
            child.setImage(R.drawable.video_detail_download_icon);
            break;
        case VIP:
            child = new VideoDetailButton(getContext());
            child.setTag("VIP");
            child.setText(R.string.vip);
            child.setImage(R.drawable.video_detail_vip_icon);
            break;
        default:
            break;
        }
        if (child != null) {
            boolean hasExist = false;
            Object tag = child.getTag();
            // Duplicates are found by a case-insensitive tag comparison against every current
            // child, including children not created by this class. Adding EPISODES twice therefore
            // keeps only the first button.
            if (tag != null && tag instanceof String) {
                for (int indexChild = 0, count = getChildCount(); indexChild < count; indexChild++) {
                    View childTmp = getChildAt(indexChild);
                    Object tagTmp = childTmp.getTag();
                    if (tagTmp != null && tagTmp instanceof String
                            && ((String) tagTmp).equalsIgnoreCase((String) tag)) {
                        hasExist = true;
                        break;
                    }
                }
            }

            if (!hasExist) {
                mButtons.add(child);
                child.setFocusable(true);
                child.setFocusableInTouchMode(true);
                // The id is what onClick and the lookup methods compare against, so it must stay
                // equal to the type's hashCode.
                child.setId(type.hashCode());
                child.setOnClickListener(this);
                child.setNextFocusDownId(0);
                int width = getResources().getDimensionPixelSize(
                                    R.dimen.videodetail_button_width);
                int height = getResources().getDimensionPixelSize(
                                    R.dimen.videodetail_button_height);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                                            width, height);
                params.rightMargin = getContext().getResources()
                        .getDimensionPixelSize(R.dimen.videodetail_button_pading);
                // The index is passed straight to addView, so it must be a valid position among
                // the current children.
                addView(child, index, params);
            }
        }
    }

    /**
     * Handles EPISODES, TRAILER and the three fee types with VipFeeButton; other types add
     * nothing. btnInfo must be non-null for the fee types, because its description is always read,
     * while commodityCate may be null.
     */
    public void addButton(int index, BUTTONS type, CommodityBtn btnInfo,
                          CommodityCate commodityCate) {
        VipFeeButton child = null;

        switch (type) {
            case EPISODES:
                child = new VipFeeButton(getContext());
                child.setTag("EPISODES");
                child.setText(R.string.videodetail_episode);
                child.setTextIcon(getResources().getDrawable(R.drawable.video_detail_episode_icon));
                break;
            case TRAILER:
                child = new VipFeeButton(getContext());
                child.setTag("TRAILER");
                child.setText(R.string.trailer);
                child.setTextIcon(getResources().getDrawable(R.drawable.news_playing_item_icon));
                break;
            case FEE_ALBUM:
                child = new VipFeeButton(getContext());
                child.setTag("FEE_ALBUM");
                // The value -1 marks "no category", which makes the label fall back to btnInfo's
                // name.
                float price = -1;
                if (commodityCate != null) {
                    price = commodityCate.getPrice() / 100;
                }

                if (price != -1) {
                    // The price is shown without trailing zeros, so 12.5 becomes "12.5" and 30.0
                    // becomes "30" inside the fixed prefix and suffix.
                    child.setText("单片￥" + subZeroAndDot(Float.toString(price)) + "元");
                } else {
                    child.setText(btnInfo.getName());
                }

                child.setTextDes(btnInfo.getDesc());
                break;
            case FEE_MEMBER:
                child = new VipFeeButton(getContext());
                child.setTag("FEE_MEMBER");
                // A name containing this fixed phrase is always shown as-is, and no price is
                // computed.
                if (!btnInfo.getName().contains("用券免费看")) {
                    float priceVip = -1;
                    if (commodityCate != null) {
                        try {
                            // The price comes from a map entry under a fixed key. Any exception,
                            // such as a missing map or entry, falls back to the plain price.
                            priceVip = commodityCate.getPay_price().get("coocaa") / 100;
                        } catch (Exception e) {
                            priceVip = commodityCate.getPrice() / 100;
                        }
                    }
                    // A zero or negative result, including the -1 default when commodityCate is
                    // null, shows btnInfo's name instead of a price.
                    if (priceVip >= 0.000001) {
                        child.setText("会员￥" + subZeroAndDot(Float.toString(priceVip)) + "元");
                    } else {
                        child.setText(btnInfo.getName());
                    }
                } else {
                    child.setText(btnInfo.getName());
                }
                child.setTextDes(btnInfo.getDesc());
                break;
            case FEE_TICKET:
                child = new VipFeeButton(getContext());
                child.setTag("FEE_TICKET");
                child.setText(btnInfo.getName());
                child.setTextDes(btnInfo.getDesc());
                break;
            default:
                break;
        }

        // The same tag de-duplication and layout setup as the first overload, so both overloads
        // share one set of tags and ids.
        if (child != null) {
            boolean hasExist = false;
            Object tag = child.getTag();
            if (tag != null && tag instanceof String) {
                for (int indexChild = 0, count = getChildCount(); indexChild < count; indexChild++) {
                    View childTmp = getChildAt(indexChild);
                    Object tagTmp = childTmp.getTag();
                    if (tagTmp != null && tagTmp instanceof String
                            && ((String) tagTmp).equalsIgnoreCase((String) tag)) {
                        hasExist = true;
                        break;
                    }
                }
            }

            if (!hasExist) {
                mButtons.add(child);
                child.setFocusable(true);
                child.setFocusableInTouchMode(true);
                child.setId(type.hashCode());
                child.setOnClickListener(this);
                child.setNextFocusDownId(0);
                int width = getResources().getDimensionPixelSize(
                        R.dimen.videodetail_button_width);
                int height = getResources().getDimensionPixelSize(
                        R.dimen.videodetail_button_height);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        width, height);
                params.rightMargin = getContext().getResources()
                        .getDimensionPixelSize(R.dimen.videodetail_button_pading);
                addView(child, index, params);
            }
        }

    }

    /**
     * Finds the first tracked button whose id is either subscription id, since clicks flip it. It
     * then sets its text, icon and id to match isSub and re-enables it. Each tracked view is cast
     * to VideoDetailButton.
     */
    public void updateSubscibeButton(boolean isSub) {
        for (View b : mButtons) {
            VideoDetailButton child = (VideoDetailButton) b;
            if (child.getId() == BUTTONS.SUBSCRIPTION.hashCode() ||
                    child.getId() == BUTTONS.UNSUBSCRIPTION.hashCode()) {
                if (isSub) {
                    child.setText(R.string.videodetail_collect_done);
                    child.setImage(R.drawable.video_detail_button_collected_icon);
                    child.setId(BUTTONS.UNSUBSCRIPTION.hashCode());
                } else {
                    child.setText(R.string.videodetail_collect);
                    child.setImage(R.drawable.video_detail_button_collect_icon);
                    child.setId(BUTTONS.SUBSCRIPTION.hashCode());
                }
                child.setEnabled(true);
                break;
            }
        }
    }

    /**
     * Enables or disables only the first tracked button whose id equals the type's hashCode. If
     * none matches, nothing changes.
     */
    public void enableButton(BUTTONS type, boolean isEnable) {
        for (View b : mButtons) {
            VideoDetailButton child = (VideoDetailButton)b;
            if ((((VideoDetailButton) b).getId() == type.hashCode())) {
                child.setEnabled(isEnable);
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnButtonClickListener != null) {
            // Clicks are ignored entirely while no listener is set, and that includes the
            // subscription id flip below.
            if (v.getId() == BUTTONS.EPISODES.hashCode()) {
                mOnButtonClickListener.onButtonClick(BUTTONS.EPISODES);
            } else if (v.getId() == BUTTONS.DOWNLOAD.hashCode()) {
                mOnButtonClickListener.onButtonClick(BUTTONS.DOWNLOAD);
            } else if (v.getId() == BUTTONS.SUBSCRIPTION.hashCode()) {
                // The id is flipped before notifying, so the next click on the same button reports
                // UNSUBSCRIPTION. The text and icon stay the same until updateSubscibeButton is
                // called.
                v.setId(BUTTONS.UNSUBSCRIPTION.hashCode());
                mOnButtonClickListener.onButtonClick(BUTTONS.SUBSCRIPTION);
            } else if (v.getId() == BUTTONS.UNSUBSCRIPTION.hashCode()) {
                v.setId(BUTTONS.SUBSCRIPTION.hashCode());
                mOnButtonClickListener.onButtonClick(BUTTONS.UNSUBSCRIPTION);
            } else if (v.getId() == BUTTONS.VIP.hashCode()) {
                mOnButtonClickListener.onButtonClick(BUTTONS.VIP);
            } else if (v.getId() == BUTTONS.TRAILER.hashCode()) {
                mOnButtonClickListener.onButtonClick(BUTTONS.TRAILER);
            } else if (v.getId() == BUTTONS.FEE_ALBUM.hashCode()) {
                mOnButtonClickListener.onButtonClick(BUTTONS.FEE_ALBUM);
            } else if (v.getId() == BUTTONS.FEE_MEMBER.hashCode()) {
                mOnButtonClickListener.onButtonClick(BUTTONS.FEE_MEMBER);
            } else if (v.getId() == BUTTONS.FEE_TICKET.hashCode()) {
                mOnButtonClickListener.onButtonClick(BUTTONS.FEE_TICKET);
            }
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.mOnButtonClickListener = listener;
    }

    /**
     * Empties only the tracking list, and the views stay in the layout. Later update and enable
     * calls then find no buttons.
     */
    public void clearButtons() {
        if (mButtons != null && mButtons.size() > 0) {
            mButtons.clear();
        }
    }

    public void setButtonBgPressed(BUTTONS type, boolean isPressed) {
        for (View b : mButtons) {
            VideoDetailButton child = (VideoDetailButton) b;
            if (child.getId() == type.hashCode()) {
                break;
            }
        }
    }

    /**
     * Strips trailing zeros and then a trailing dot from a decimal string. "12.500" becomes
     * "12.5", "30.0" becomes "30" and "100" is unchanged.
     */
    public static String subZeroAndDot(String s) {
        // Trimming only runs when a dot appears after the first character. Without this check, an
        // integer like "100" would lose its zeros.
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }
}
