/*
 * Backs a home-screen RecyclerView that shows category entries, padded with blank filler cells and
 * closed by a footer with back-to-top and search buttons. getItemCount decides how many slots
 * exist, getItemViewType maps each slot to a big-picture, icon, filler or footer layout, and
 * onCreateViewHolder records the footer and filler views so ItemViewHolder can tell which
 * listeners to attach. Binding loads the picture and title and may report an impression; a click
 * routes through clickAllCategoryItem, which opens a screen chosen by the content type and reports
 * the click. Every report carries pageId.
 */
package ui.grid;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.view.ContentClickHandler;
import app.styles.AppLog;
import app.account3.ActivityNavigator;
import com.valsaro.base.utils.NetworkUtil;
import app.compress.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.PersonalCinemaActivity;
import com.cybenia.tv.vod.activity.SubjectActivity;
import com.cybenia.tv.vod.activity.launcher.LauncherActivity;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.view.HomeBaseRecyclerView;
import com.cybenia.tv.vod.widget.GlideImageView;

import java.util.HashMap;
import java.util.List;

public final class HomeAllCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared by every adapter instance, so only one focus-grow animation runs at a time across all
     * lists; a newly focused item ends the previous one before starting its own.
     */
    public static AnimatorSet currentAnimator;
    /**
     * Checked against LauncherActivity before the tab indicator or navigator is touched; it is
     * also the context the footer's search button opens from.
     */
    public final Activity activity;
    public final RecyclerView recyclerView;
    /**
     * Sent as "pageId" with every report; in clickAllCategoryItem a value of -1 suppresses some
     * click reports but not all of them.
     */
    public long pageId;
    /**
     * Read directly by the count, type and bind methods; a null or empty list makes getItemCount
     * return 0, so nothing is laid out.
     */
    public List<HomeRecommendBean.Data.Content> contents;
    /**
     * Set by onCreateViewHolder just before the holder is built; ItemViewHolder compares against
     * it by identity to decide whether to wire the footer buttons.
     */
    public View footerView;
    /**
     * Overwritten every time a filler cell is inflated, so the identity check in ItemViewHolder
     * only matches the filler built most recently.
     */
    public View emptyView;
    public boolean albumEnabled = true;
    public int currentPosition = 0;
    /**
     * Application context taken from the host; it stays null when the constructor receives a null
     * host. Glide uses it to load pictures.
     */
    public Context context;
    /**
     * When true, each bind of a real item sends an impression event through exposureStatistic; it
     * starts out false.
     */
    public boolean exposureEnabled = false;

    public HomeAllCategoryAdapter(FragmentActivity host, HomeBaseRecyclerView recyclerView) {
        this.activity = host;
        if (host != null) {
            this.context = host.getApplicationContext();
        }
        this.recyclerView = recyclerView;
    }

    /**
     * Picks the layout by the code from getItemViewType: 0 footer, 1 big picture, 2 icon, anything
     * else a blank filler.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == 0) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_fragment_footer_layout, parent, false);
            // Must be assigned before ItemViewHolder is constructed below, because the holder's
            // constructor tests itemView against this field.
            footerView = itemView;
        } else if (viewType == 1) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_all_category_item_bigpic_layout, parent, false);
        } else if (viewType == 2) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_all_category_item_icon_layout, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_all_category_item_null_layout, parent, false);
            // Same ordering as the footer: the holder constructor sees this view as emptyView and
            // returns without looking up album or title.
            emptyView = itemView;
        }

        return new ItemViewHolder(itemView);
    }

    // Pads the items up to full rows and reserves the last slot for the footer.
    @Override
    public int getItemCount() {
        // Worked counts: 2 items give 4 slots (items 0–1, fillers 2, footer 3); 4 items give 7; 12
        // items give 13; 8 items give (8/6+1)*6+1 = 13, so slots 8–11 are fillers and 12 is the
        // footer. Every non-empty list ends up with a multiple of six cells, not counting the
        // footer.
        if (contents != null && !contents.isEmpty()) {
            final int size = contents.size();
            if (size < 3) {
                return 4;
            }else if (size < 6) {
                return 7;
            } else {
                if (size % 6 == 0) {
                    return size + 1;
                } else {
                    return (size / 6 + 1) * 6 + 1;
                }
            }
        }
        return 0;
    }

    /**
     * Ids follow the slot position, not the content, so an item that moves to a new position gets
     * a different id.
     */
    @Override
    public long getItemId(int position) {
        return position + 100;
    }

    /**
     * For 8 items (13 slots): positions 0–5 are big pictures, 6–7 icons, 8–11 fillers, 12 footer.
     * The footer test comes first, so the last slot is always the footer. Only the first six items
     * can be big pictures; the rest are icons.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return 0;
        } else if (position < 6 && position < contents.size()) {
            return 1;
        } else if (position < contents.size()) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Holders for fillers and the footer have no album or title, so the position check below must
     * run before anything touches those fields.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AppLog.logInfo("o", "onBindViewHolder position = " + position);
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        if (contents == null) {
            return;
        }
        if (position >= contents.size()) {
            // The footer's impression (event 10141) is reported every time the footer is bound,
            // not only the first time.
            if (position == getItemCount() - 1) {
                exposureBottomButtonStatistic(10141);
            }
            return;
        }

        // A null entry leaves the holder showing whatever it last displayed, with no new click
        // listener attached.
        final HomeRecommendBean.Data.Content bindContent = contents.get(position);
        if (itemViewHolder != null) {
            if (bindContent == null) {
                return;
            }

            AppLog.logInfo("o", "onBindViewHolder mAlbumEnable = " + albumEnabled);
            AppLog.logInfo("o", "onBindViewHolder content.getPicUrl2() = " + bindContent.getPicUrl2());
            Glide.with(context)
                    .load(bindContent.getPicUrl2())
                    .transform(new RoundedCorners(context.getResources().getDimensionPixelOffset(R.dimen.x10)))
                    .into(itemViewHolder.album);
            itemViewHolder.title.setText(bindContent.getName());
            // The index is 1-based and the collection id falls back to "-1"; clickStatistic builds
            // the same three values, so an impression and a click on the same item can be matched.
            if (exposureEnabled) {
                exposureStatistic(
                        position + 1,
                        bindContent.getOttCategoryId() != null ? String.valueOf(bindContent.getOttCategoryId()) : "-1",
                        bindContent.getId()
                );
            }
            // The listener captures position as it was at bind time, not getAdapterPosition, so
            // the order reported and passed on is the bind-time index.
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = position;
                    AppLog.logInfo("o", "onClick pos ? " + pos);
                    clickAllCategoryItem(
                            v.getContext(),
                            pageId,
                            bindContent,
                            position);

                    // Runs after navigation is attempted, including when clickAllCategoryItem
                    // returned early because there is no network.
                    clickStatistic(bindContent, position);
                }
            });
        }
    }

    // Opens the target of a category item according to its content type and records the click.
    private static void clickAllCategoryItem(Context context, long pageId,
                                             HomeRecommendBean.Data.Content content, int position) {
        AppLog.logInfo("h", "clickAllCategoryItem categoryContent ? " + content);
        AppLog.logInfo("h", "clickAllCategoryItem categoryContent ? " + content);
        if (content == null) {
            return;
        }
        // When there is no network, the dialog is shown and neither navigation nor any click
        // report happens.
        if (!NetworkUtil.checkNetworkAvalible(context)) {
            ActivityNavigator.openNewNetworkDialog(context);
            return;
        }
        // A non-numeric type, a failed integer parse or any exception thrown inside the switch is
        // caught at the bottom and printed, so the click then does nothing further.
        try {
            int type = Integer.parseInt(content.getType());
            AppLog.logInfo("h", "clickAllCategoryItem categoryContent.getType ? " + content.getType());
            Gson gson = new Gson();
            HomeRecommendBean.Data.Content.Parameter parameter;
            try {
                // Malformed parameter JSON leaves parameter null. Cases 1/14, 7, 8, 12, 17 and 25
                // test for that before reading it; the others read it directly.
                parameter = gson.fromJson(content.getParameter(), HomeRecommendBean.Data.Content.Parameter.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                parameter = null;
            }
            switch (type) {
                // Label list: labelId comes from the parameter JSON; the label click is reported
                // only when pageId is not -1, but the list opens either way.
                case 0: {
                    if (pageId != -1L) {
                        long labelId = Integer.parseInt(parameter.labelId);
                        int order = position == -1 ? content.getOrder() : position;
                        RequestManager.getInstance().clickHomeLabel(order, pageId, labelId);
                    }
                    ActivityNavigator.openListVideo(context, Integer.parseInt(parameter.labelId), true, false, false,
                            0, false);
                    break;
                }
                // Types 1 and 14 both open video detail. Content with dataType 2 swaps the album
                // id for the parameter's videoId. Only type 14 copies trackPosition and
                // recommendStrategyId, so type 1 always takes the plain recommend report.
                case 1:
                case 14: {
                    int albumId = content.getAlbumId();
                    String trackPosition = null;
                    int recommendStrategyId = 0;
                    if (parameter != null) {
                        if (type == 14) {
                            trackPosition = parameter.trackPosition;
                            recommendStrategyId = parameter.recommendStrategyId;
                        }
                        if (content.getDataType() == 2) {
                            albumId = Integer.parseInt(parameter.videoId);
                        }
                    }
                    // Example: a type 14 item whose parameter has a non-empty trackPosition is
                    // reported through clickHomeRecommendDetail with the strategy id; an empty
                    // trackPosition falls back to clickHomeRecommend.
                    if (TextUtils.isEmpty(trackPosition)) {
                        if (pageId != -1L) {
                            int order = position == -1 ? content.getOrder() : position;
                            RequestManager.getInstance().clickHomeRecommend(order, pageId, albumId);
                        }
                    } else if (pageId != -1L) {
                        int order = position == -1 ? content.getOrder() : position;
                        RequestManager.getInstance().clickHomeRecommendDetail(pageId, albumId, order,
                                recommendStrategyId, trackPosition);
                    }
                    ActivityNavigator.openVideoDetailPlaying(1, albumId, content.getDataType(), false, 0);
                    break;
                }
                // Category entry. The id and code start at -1 and showType at 0; any parse failure
                // in the try leaves the remaining values at those defaults.
                case 2: {
                    int categoryId = -1;
                    int cateCode = -1;
                    int showType = 0;
                    try {
                        if (content.getOttCategoryId() != null) {
                            // The category id is cast to String before parsing, so a non-String
                            // value throws here and is caught by the surrounding try.
                            categoryId = Integer.parseInt((String) content.getOttCategoryId());
                        }
                        if (parameter != null) {
                            if (!TextUtils.isEmpty(parameter.cateCode)) {
                                cateCode = Integer.parseInt(parameter.cateCode);
                            }
                            showType = parameter.showType;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // showType 1 wins over cateCode. Otherwise a non-default cateCode opens the
                    // reporting grid list, which receives pageId and order itself, and the last
                    // branch opens a plain grid and reports clickHomeCategory.
                    if (showType == 1) {
                        int dataType = content.getDataType();
                        String name = content.getName();
                        String picUrl2 = content.getPicUrl2();
                        try {
                            ActivityNavigator.openTempletActivity(categoryId, dataType, context, name, picUrl2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        int order = position == -1 ? content.getOrder() : position;
                        // Reported with -1 as the id and without the pageId check that other cases
                        // use.
                        RequestManager.getInstance().clickHomeRecommend(order, pageId, -1L);
                    } else if (cateCode != -1) {
                        boolean needLabel = content.isNeedLabel();
                        int dataType = content.getDataType();
                        int order = position == -1 ? content.getOrder() : position;
                        ActivityNavigator.openGridListWithReport(context, categoryId, cateCode, needLabel, dataType,
                                pageId, order);
                    } else {
                        boolean needLabel = content.isNeedLabel();
                        int dataType = content.getDataType();
                        int order = position == -1 ? content.getOrder() : position;
                        ActivityNavigator.openGridList(context, categoryId, 0, dataType, needLabel, 0);
                        RequestManager.getInstance().clickHomeCategory(order, pageId);
                    }
                    break;
                }
                case 4:
                    ActivityNavigator.openWelfareActivity(context);
                    RequestManager.getInstance().clickHomeWelfare(position == -1 ? content.getOrder() : position, pageId);
                    break;
                // dataType 2 opens by videoId; any other dataType opens by album and needs
                // albumId, tvVerId and cateCode all to parse as integers.
                case 5: {
                    if (content.getDataType() == 2) {
                        int videoId = Integer.parseInt(parameter.videoId);
                        int order = position == -1 ? content.getOrder() : position;
                        RequestManager.getInstance().clickHomeRecommend(order, pageId, videoId);
                        ActivityNavigator.openVideoDetailPlaying(1, videoId, content.getDataType(), false, 0);
                    } else {
                        int albumId = Integer.parseInt(parameter.albumId);
                        ActivityNavigator.openVideoDetailByAlbum(1, albumId, Integer.parseInt(parameter.tvVerId),
                                content.getDataType(), false, Integer.parseInt(parameter.cateCode));
                        int order = position == -1 ? content.getOrder() : position;
                        RequestManager.getInstance().clickHomeRecommend(order, pageId, albumId);
                    }
                    break;
                }
                // Unlike case 2, the dataType passed on comes from the parameter JSON rather than
                // the content, and subClassifyId narrows the grid.
                case 7: {
                    if (content.getParameter() != null && parameter != null) {
                        int categoryId = ContentClickHandler.parseIntSafe(parameter.ottCategoryId);
                        int subClassifyId = parameter.subClassifyId;
                        boolean needLabel = content.isNeedLabel();
                        int dataType = parameter.dataType;
                        int order = position == -1 ? content.getOrder() : position;
                        ActivityNavigator.openGridList(context, categoryId, 0, dataType, needLabel, subClassifyId);
                        if (pageId != -1L) {
                            RequestManager.getInstance().clickHomeCategory(order, pageId);
                        }
                    }
                    break;
                }
                case 8: {
                    if (parameter != null) {
                        ActivityNavigator.openProducer(Integer.parseInt(parameter.uid), context);
                        if (pageId != -1L) {
                            int order = position == -1 ? content.getOrder() : position;
                            RequestManager.getInstance().clickHomeProducer(order, pageId);
                        }
                    }
                    break;
                }
                // Opens the tag grid for this page and reports no click.
                case 10:
                    ActivityNavigator.openGridListTag(context, pageId);
                    break;
                // Opens the video list with label 0 and reports a ticket click.
                case 11: {
                    ActivityNavigator.openListVideo(context, 0L, false, false, false, 0, false);
                    int order = position == -1 ? content.getOrder() : position;
                    RequestManager.getInstance().clickHomeTicket(order, pageId);
                    break;
                }
                // subjectType 1 and 2 open different screens and other values open nothing, but
                // the label report with subjectId as the label runs for any subject type.
                case 12: {
                    if (parameter == null) {
                        break;
                    }
                    if (parameter.subjectType == 1) {
                        ActivityNavigator.logCommingSoonJump(parameter.subjectId, context);
                    }
                    if (parameter.subjectType == 2) {
                        ActivityNavigator.openSubjectActivity(context, parameter.subjectId, parameter.picBigUrl,
                                parameter.picBigUrl2, parameter.picSmallUrl2);
                    }
                    long subjectId = parameter.subjectId;
                    int order = position == -1 ? content.getOrder() : position;
                    RequestManager.getInstance().clickHomeLabel(order, pageId, subjectId);
                    break;
                }
                // Both branches pass the same fixed source value; activityType "2" opens the full
                // pay screen with the item's picture, any other value opens the source-based pay
                // screen.
                case 13: {
                    if (parameter.activityType.equals("2")) {
                        ActivityNavigator.openPayActivity(context, 0, 0, "", content.getPicUrl2(), 0,
                                1100010007L, false, true, 0, 0);
                    } else {
                        ActivityNavigator.openPayForSource(context, 1100010007L);
                    }
                    int order = position == -1 ? content.getOrder() : position;
                    RequestManager.getInstance().clickAlbumVipPay(order, pageId);
                    break;
                }
                // Opens no screen; it only reports a click, and only when both anchorId and roomId
                // are non-empty.
                case 17: {
                    if (parameter != null) {
                        if (!TextUtils.isEmpty(parameter.anchorId) && !TextUtils.isEmpty(parameter.roomId)) {
                            int order = position == -1 ? content.getOrder() : position;
                            RequestManager.getInstance().clickHomeQianfan(order, pageId);
                        }
                    }
                    break;
                }
                case 18: {
                    context.startActivity(new Intent(context, PersonalCinemaActivity.class));
                    int order = position == -1 ? content.getOrder() : position;
                    RequestManager.getInstance().clickHomeRecommend(order, pageId, -1L);
                    break;
                }
                // An empty liveUrl opens SubjectActivity with the item's picture under
                // "subject_pic2"; otherwise the live TV screen gets the content id, both stream
                // URLs and the big picture. No click is reported in either branch.
                case 25: {
                    if (parameter != null) {
                        if (StringUtils.isEmpty(parameter.liveUrl)) {
                            String picUrl2 = content.getPicUrl2();
                            Intent intent = new Intent(context, SubjectActivity.class);
                            intent.putExtra("subject_pic2", picUrl2);
                            context.startActivity(intent);
                        } else {
                            String liveUrl = parameter.liveUrl;
                            String liveUrlb = parameter.liveUrlb;
                            ActivityNavigator.openLiveTv(context, content.getId(), liveUrl, liveUrlb,
                                    parameter.picBigUrl);
                        }
                    }
                    break;
                }
                // Types 26–29 open the same edu screen with modes 1, 3, 4 and 2 respectively and
                // report nothing; unknown types are ignored.
                case 26:
                    ActivityNavigator.openEduUserRelated(context, 1, "");
                    break;
                case 27:
                    ActivityNavigator.openEduUserRelated(context, 3, "");
                    break;
                case 28:
                    ActivityNavigator.openEduUserRelated(context, 4, "");
                    break;
                case 29:
                    ActivityNavigator.openEduUserRelated(context, 2, "");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Impression event 10159: pageId, columnId and the 1-based indexId go into the first map,
     * collectionId into the last; the third map argument is null.
     */
    public void exposureStatistic(int indexId, String collectionId, long columnId) {
        AppLog.logInfo("o", "exposureStatistic columnId ? " + columnId);
        AppLog.logInfo("o", "exposureStatistic indexId ? " + indexId);
        AppLog.logInfo("o", "exposureStatistic collectionId ? ".concat(collectionId));
        HashMap<String, String> backExtraMap = new HashMap<>();
        backExtraMap.put("pageId", String.valueOf(pageId));
        backExtraMap.put("columnId", String.valueOf(columnId));
        backExtraMap.put("indexId", String.valueOf(indexId));

        HashMap<String, String> mInfoMap = new HashMap<>();
        mInfoMap.put("collectionId", collectionId);

        AppLog.logInfo("o", "exposureStatistic EventInfo ? " + 10159);
        EventInfo eventInfo = new EventInfo(10159, "imp");
        RequestManager.getInstance().reportEvent(eventInfo, backExtraMap, null, mInfoMap);
    }

    /**
     * Carries only pageId; onBindViewHolder calls this with 10141 when the footer is bound.
     */
    private void exposureBottomButtonStatistic(int eventId) {
        AppLog.logInfo("o", "exposureBottomButtonStatistic eventId ? " + eventId);
        HashMap<String, String> backExtraMap = new HashMap<>();
        backExtraMap.put("pageId", String.valueOf(pageId));
        EventInfo eventInfo = new EventInfo(eventId, "imp");
        RequestManager.getInstance().reportEvent(eventInfo, backExtraMap, null, null);
    }

    /**
     * Static and given the adapter explicitly because the footer listeners call it through
     * outerAdapter(); they pass 10148 for back-to-top and 10137 for look-around.
     */
    public static void clickBottomButtonStatistic(HomeAllCategoryAdapter adapter, int eventId) {
        AppLog.logInfo("o", "clickBottomButtonStatistic eventId ? " + eventId);
        HashMap<String, String> backExtraMap = new HashMap<>();
        backExtraMap.put("pageId", String.valueOf(adapter.pageId));
        EventInfo eventInfo = new EventInfo(eventId, "clk");
        RequestManager.getInstance().reportEvent(eventInfo, backExtraMap, null, null);
    }

    /**
     * Mirrors exposureStatistic with event 10160 and type "clk", deriving collectionId and the
     * 1-based index from the item itself.
     */
    private void clickStatistic(HomeRecommendBean.Data.Content bindContent, int position) {
        String collectionId;
        if (bindContent.getOttCategoryId() != null) {
            collectionId = String.valueOf(bindContent.getOttCategoryId());
        } else {
            collectionId = "-1";
        }

        long columnId = bindContent.getId();
        int indexId = position + 1;
        AppLog.logInfo("o", "clickStatistic columnId ? " + columnId);
        AppLog.logInfo("o", "clickStatistic indexId ? " + indexId);
        AppLog.logInfo("o", "clickStatistic collectionId ? " + collectionId);
        HashMap<String, String> backExtraMap = new HashMap<>();
        backExtraMap.put("pageId", String.valueOf(pageId));
        backExtraMap.put("columnId", String.valueOf(columnId));
        backExtraMap.put("indexId", String.valueOf(indexId));

        HashMap<String, String> mInfoMap = new HashMap<>();
        mInfoMap.put("collectionId", collectionId);

        EventInfo eventInfo = new EventInfo(10160, "clk");
        RequestManager.getInstance().reportEvent(eventInfo, backExtraMap, null, mInfoMap);
    }

    /**
     * Which listeners are attached depends on identity with emptyView and footerView, so the
     * holder must be built right after onCreateViewHolder sets those fields. Filler and footer
     * holders leave album and title null.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        public GlideImageView album;
        public TextView title;

        public ItemViewHolder(View itemView) {
            super(itemView);
            if (itemView == emptyView) {
                return;
            }
            if (itemView == footerView) {
                // Back to top: only acts inside a LauncherActivity. It makes the tab indicator and
                // navigator visible, moves focus to the indicator and reports 10148; the scroll to
                // position 0 runs even when the indicator is null.
                footerView.findViewById(R.id.cl_back_to_top).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Activity activity = outerAdapter().activity;
                        if (activity == null || !(activity instanceof LauncherActivity)) {
                            return;
                        }
                        final View mTabIndicator = ((LauncherActivity) activity).getTabIndicator();
                        HomeAllCategoryAdapter adapter = outerAdapter();
                        final View mTabNavigator = ((LauncherActivity) adapter.activity).getTabNavigator();
                        if (mTabIndicator != null) {
                            if (mTabIndicator.getVisibility() != View.VISIBLE) {
                                mTabIndicator.setVisibility(View.VISIBLE);
                            }
                            if (mTabNavigator != null && mTabNavigator.getVisibility() != View.VISIBLE) {
                                mTabNavigator.setVisibility(View.VISIBLE);
                            }
                            mTabIndicator.requestFocus();
                            clickBottomButtonStatistic(outerAdapter(), 10148);
                        }
                        adapter.recyclerView.scrollToPosition(0);
                    }
                });
                // When a footer button gains focus, the list scrolls to the last slot so the whole
                // footer comes into view; both footer buttons do this.
                footerView.findViewById(R.id.cl_back_to_top).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        AppLog.logInfo("o", "mFooterView onFocusChange hasFocus ? " + hasFocus);
                        AppLog.logInfo("o", "mFooterView onFocusChange getItemCount() ? " + outerAdapter().getItemCount());
                        if (hasFocus) {
                            final HomeAllCategoryAdapter adapter = outerAdapter();
                            adapter.recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                        }
                    }
                });

                // Opens search from the host activity and reports 10137. Focus handling matches
                // back-to-top.
                footerView.findViewById(R.id.cl_look_around).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.openSearchActivity(outerAdapter().activity);
                        clickBottomButtonStatistic(outerAdapter(), 10137);
                    }
                });
                footerView.findViewById(R.id.cl_look_around).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        AppLog.logInfo("o", "mFooterView cl_look_around onFocusChange hasFocus ? " + hasFocus);
                        AppLog.logInfo("o", "mFooterView cl_look_around onFocusChange getItemCount() ? " + outerAdapter().getItemCount());
                        if (hasFocus) {
                            final HomeAllCategoryAdapter adapter = outerAdapter();
                            adapter.recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                        }
                    }
                });
            } else {
                // Views are fetched once per holder; clearing on detach is turned off so the
                // picture is kept when the view scrolls off and back.
                album = (GlideImageView) itemView.findViewById(R.id.album);
                album.setClearWhenDetached(false);
                title = (TextView) itemView.findViewById(com.airbnb.lottie.R.id.title);
                // On focus: stores the holder's position in currentPosition. Positions up to 2
                // show the tab indicator and positions 3–5 hide it, while later positions leave it
                // alone. The item is then grown to 1.07 over 300 ms, but only while the list is
                // idle.
                itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            // With no adapter position, getAdapterPosition returns -1, which falls
                            // in the "up to 2" branch and shows the indicator.
                            outerAdapter().currentPosition = getAdapterPosition();
                            final HomeAllCategoryAdapter adapter = outerAdapter();
                            AppLog.logInfo("o", "onFocusChange mCurrentPosition ? " + adapter.currentPosition);
                            if (adapter.currentPosition <= 2) {
                                Activity activity = adapter.activity;
                                if (activity != null && activity instanceof LauncherActivity) {
                                    if (((LauncherActivity) activity).getTabIndicator().getVisibility() != View.VISIBLE) {
                                        ((LauncherActivity) adapter.activity).getTabIndicator().setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            if (adapter.currentPosition >= 3 && adapter.currentPosition <= 5) {
                                Activity activity = adapter.activity;
                                if (activity != null && activity instanceof LauncherActivity) {
                                    if (((LauncherActivity) activity).getTabIndicator().getVisibility() != View.GONE) {
                                        ((LauncherActivity) adapter.activity).getTabIndicator().setVisibility(View.GONE);
                                    }
                                }
                            }
                            if (adapter.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                                ObjectAnimator scaleX = ObjectAnimator.ofFloat(
                                        v,
                                        "scaleX",
                                        new float[]{1f, 1.07f}
                                ).setDuration(300);
                                ObjectAnimator scaleY = ObjectAnimator.ofFloat(
                                        v,
                                        "scaleY",
                                        new float[]{1f, 1.07f}
                                ).setDuration(300);
                                // The static currentAnimator is ended first so a grow still
                                // running on another item jumps to its end value before this one
                                // starts.
                                if (currentAnimator != null && currentAnimator.isRunning()) {
                                    currentAnimator.end();
                                }
                                currentAnimator = new AnimatorSet();
                                currentAnimator.playTogether(scaleX, scaleY);
                                currentAnimator.start();
                            }
                        } else {
                            // Losing focus shrinks from the current scale back to 1 whether or not
                            // a grow ran, so an item focused during a scroll still settles at
                            // normal size. This set is not stored, so a later grow cannot end it.
                            ObjectAnimator scaleX = ObjectAnimator.ofFloat(
                                    v,
                                    "scaleX",
                                    new float[]{v.getScaleX(), 1f}
                            ).setDuration(300);
                            ObjectAnimator scaleY = ObjectAnimator.ofFloat(
                                    v,
                                    "scaleY",
                                    new float[]{v.getScaleY(), 1f}
                            ).setDuration(300);
                            AnimatorSet animatorSet = new AnimatorSet();
                            animatorSet.playTogether(scaleX, scaleY);
                            animatorSet.start();
                        }
                    }
                });
            }
        }

        /**
         * Gives the anonymous listeners inside the holder a way to reach the enclosing adapter's
         * fields and methods.
         */
        final HomeAllCategoryAdapter outerAdapter() {
            return HomeAllCategoryAdapter.this;
        }
    }
}
