/*
 * Drives the launcher's top bar, which swaps between layout_launcher_top_view and
 * layout_launcher_top_view_focused. Construction reports an impression with device settings read
 * from MMKV, inflates the first layout and binds its views. Focus arriving while searchLayout is
 * null calls zoomIn, and D-pad down or back calls zoomOut. Each switch empties the bar, inflates
 * the other layout, animates its height, rebinds the views and calls refreshData, which restores
 * beiAnText, the VIP copy from topInfo and the new-message dot. Clicks on the entries report an
 * event, then open a screen or notify the host context through OnTopViewBarInteractionListener.
 */
package com.cybenia.tv.vod.widget.lb;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.MyMessageActivity;
import com.cybenia.tv.vod.lib.db.greendao.PushMessageData;
import com.cybenia.tv.vod.lib.model.TopInfo;

import app.account.UserSession;
import app.account3.ActivityNavigator;
import app.close.StatisticsReporter;
import com.cybenia.tv.vod.utils.FormatUtils;
import app.compress.MmkvUtils;
import app.debug.VodLogger;
import zoom.ZoomAnimatorListener;
import zoom.ZoomUpdateListener;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;

public class TopViewBar extends ConstraintLayout implements View.OnClickListener {
    public TextView recordText;
    public TextView loginText;
    public TextView vipOpenText;
    public TextView vipOpenDescText;
    public TextView vipZoomTitle;
    public TextView vipZoomDesc;
    public ConstraintLayout searchLayout;
    public ConstraintLayout historyLayout;
    public ConstraintLayout loginLayout;
    public ConstraintLayout vipLayout;
    public ConstraintLayout messageLayout;
    public View newMessageDot;
    public UserSession userManager;
    /**
     * A weak reference, so the bar alone does not keep the context reachable; each use calls get()
     * for the current context.
     */
    public WeakReference<Context> contextRef;
    /**
     * Sent with every impression report: the one from init and the one from each zoomOut.
     */
    public HashMap<String, String> pageStatParams;
    /**
     * Gathered once in init and sent only with the first impression; zoomOut reports without it.
     */
    public HashMap<String, String> deviceInfo;
    /**
     * The host context, which init requires to implement the interface; it is told about D-pad
     * down or back, and about a click on the login entry while logged in.
     */
    public OnTopViewBarInteractionListener interactionListener;

    /**
     * Kept so refreshData can put the text back into recordText after each rebuild replaces the
     * views.
     */
    public String beiAnText;
    /**
     * The last data given to setData; refreshData reads it again after every rebuild.
     */
    public TopInfo topInfo;
    public ConstraintLayout rootLayout;

    public TopViewBar(Context context) {
        super(context);
        init(context);
    }

    public TopViewBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopViewBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setBeiAn(String beiAn){
        this.beiAnText = beiAn;
        if(recordText != null)
            recordText.setText(beiAn);
    }

    /**
     * Redraws at once; null data leaves the VIP texts and the message dot as they are, because
     * refreshData returns early.
     */
    public void setData(TopInfo info){
        this.topInfo = info;
        refreshData();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        VodLogger.info("dispatchKeyEvent: "+event);
        // Only key-down is handled, and it is consumed, so the parent never sees it. The matching
        // key-up goes to the default dispatch.
        if(event.getAction() == KeyEvent.ACTION_DOWN) {
            if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_BACK){
                zoomOut();
                interactionListener.openUri(Uri.parse("uriDownTopBar"));
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()){
            case R.id.search_view:
                RequestManager.getInstance().reportEvent(new EventInfo(10137, "clk"), null, null, null);
                ActivityNavigator.openSearchActivity(contextRef.get());
                break;
            case R.id.history_view:
                RequestManager.getInstance().reportEvent(new EventInfo(10138, "clk"), null, null, null);
                ActivityNavigator.openUserRelatedSafe(2, contextRef.get());
                break;
            // VIP and non-VIP users report different event ids but open the same pay screen.
            case R.id.vip_view:
                if(userManager.isVip()){
                    RequestManager.getInstance().reportEvent(new EventInfo(10151, "clk"), null, null, null);
                } else {
                    RequestManager.getInstance().reportEvent(new EventInfo(10139, "clk"), null, null, null);
                }
                ActivityNavigator.openPayWithFlags(contextRef.get(), 1100010004L);
                break;
            case R.id.login_view:
                // Logged-in users send the host the my-page URI and collapse the bar; guests go to
                // the login screen while the bar stays expanded.
                if(userManager.isLogin()) {
                    RequestManager.getInstance().reportEvent(new EventInfo(10154, "clk"), null, null, null);
                    interactionListener.openUri(Uri.parse("uriClickMy"));
                    zoomOut();
                }
                else {
                    RequestManager.getInstance().reportEvent(new EventInfo(10136, "clk"), null, null, null);
                    ActivityNavigator.openLoginFromLauncher(contextRef.get(), 0);
                }
                HashMap<String, String> extend = new HashMap<>();
                extend.put("isLogin", (userManager.isLogin() ? "1" : "0"));
                break;
            case R.id.message_view:
                RequestManager.getInstance().reportEvent(new EventInfo(10140, "clk"), null, null, null);
                Context context = contextRef.get();
                context.startActivity(new Intent(context, MyMessageActivity.class));
                break;
        }
    }

    public final void init(Context context) {
        contextRef = new WeakReference<>(context);
        // The bar takes focus only when no child wants it, which is when onFocusChanged can expand
        // it.
        super.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        pageStatParams = new HashMap<>();
        pageStatParams.put("pageId", "1030");
        deviceInfo = new HashMap<>();
        deviceInfo.put("CPU", Build.CPU_ABI);
        deviceInfo.put("android", Build.VERSION.RELEASE);
        deviceInfo.put("issw_screenblur", String.valueOf(MmkvUtils.getInt("huaping_type", 0)));
        deviceInfo.put("isblock_drm_widevine", String.valueOf(MmkvUtils.getInt("play_drm_type", 0)));
        // "1" when any play_h265_Vers string is stored, "0" when it is absent or empty.
        String h265_hevc = MmkvUtils.getString("play_h265_Vers","").isEmpty()?"0":"1";
        deviceInfo.put("ish265_definition", h265_hevc);
        // The stored value is used only when StatisticsReporter says the H265 choice is set;
        // otherwise the result of isH265Supported replaces it.
        int useOldInterface = MmkvUtils.getInt("play_Default_h265",0);
        if(!StatisticsReporter.isH265Set())
            useOldInterface = StatisticsReporter.isH265Supported();
        deviceInfo.put("ish265old", String.valueOf(useOldInterface));
        deviceInfo.put("ishttps", String.valueOf(MmkvUtils.getInt("https_type", 0)));
        deviceInfo.put("player", String.valueOf(StatisticsReporter.getPlayerType()));
        // Sent before the layout is inflated and before the listener check, so it goes out even
        // when init then throws.
        RequestManager.getInstance().reportEvent(new EventInfo(10153, "imp"), pageStatParams, null, deviceInfo);
        LayoutInflater layoutInflater = LayoutInflater.from(contextRef.get());
        layoutInflater.inflate(R.layout.layout_launcher_top_view, this, true);
        // A context without the listener fails construction, because key handling and clicks call
        // interactionListener directly.
        if(context instanceof OnTopViewBarInteractionListener){
            interactionListener = (OnTopViewBarInteractionListener)context;
        } else {
            throw new RuntimeException(context.toString() + "must implement OnTopViewBarInteractionListener");
        }
        // Must be set before bindViews, which asks it for the login state to pick the login label.
        userManager = UserSession.getInstance();
        bindViews(this);
    }

    /**
     * Looks views up by id in whichever layout is inflated now; ids missing from that layout give
     * null.
     */
    public final void bindViews(View view){
        recordText = view.findViewById(R.id.registration);
        vipOpenText = view.findViewById(R.id.tv_open_vip);
        vipOpenDescText = view.findViewById(R.id.tv_open_vip_desc);
        vipZoomTitle = view.findViewById(R.id.cl_vip_zoom_title);
        vipZoomDesc = view.findViewById(R.id.cl_vip_zoom_desc);
        searchLayout = view.findViewById(R.id.search_view);
        historyLayout = view.findViewById(R.id.history_view);
        loginLayout = view.findViewById(R.id.login_view);
        vipLayout = view.findViewById(R.id.vip_view);
        messageLayout = view.findViewById(R.id.message_view);
        newMessageDot = view.findViewById(R.id.new_message);
        ImageView avatar = view.findViewById(R.id.user_view_img);
        loginText = view.findViewById(R.id.tv_login_view);
        // Listeners are wired only when search_view exists, and the other entries are then used as
        // present. Without it, searchLayout stays null, which onFocusChanged reads as the
        // collapsed state.
        if(searchLayout != null){
            searchLayout.setOnClickListener(this);
            historyLayout.setOnClickListener(this);
            loginLayout.setOnClickListener(this);
            vipLayout.setOnClickListener(this);
            messageLayout.setOnClickListener(this);
            // Keeps focus from leaving the bar to the right from the message entry.
            messageLayout.setOnKeyListener(new RightKeyListener());
            // The label is set only here, so after a login it changes only at the next rebuild.
            if (userManager.isLogin()) {
                loginText.setText("我的");
            } else {
                loginText.setText("登录");
            }
            vipLayout.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Mirrors the VIP entry's focus into the selected state of the description
                    // text.
                    vipZoomDesc.setSelected(hasFocus);
                }
            });
        }
    }

    public final void refreshData(){
        if(recordText != null && beiAnText != null)
            recordText.setText(beiAnText);
        // Without data, nothing past this point runs, including the message-dot logic.
        if(topInfo == null || topInfo.getData() == null)
            return ;
        // VIP copy goes only into text views that are bound and visible in the current layout;
        // both pairs take the same two texts.
        if(vipOpenText != null && vipOpenText.getVisibility() == VISIBLE) {
            vipOpenText.setText(topInfo.getData().getVipCommodityText().getData().getOtherText());
            vipOpenDescText.setText(topInfo.getData().getVipCommodityText().getData().getDiscountsText());
        }
        if(vipZoomTitle != null && vipZoomTitle.getVisibility() == VISIBLE){
            vipZoomTitle.setText(topInfo.getData().getVipCommodityText().getData().getOtherText());
            vipZoomDesc.setText(topInfo.getData().getVipCommodityText().getData().getDiscountsText());
        }
        //是否有新的系统消息
        Context context = contextRef.get();

        // Once hasNewMsg is true, the dot shows without looking at the data; this method never
        // sets the flag back to false.
        if(MmkvUtils.getBoolean("hasNewMsg",false)){
            if(newMessageDot != null){
                newMessageDot.setVisibility(VISIBLE);
            }
        }else {
            Context mContext = contextRef.get();

            String newMsgInfo = new String();
            newMsgInfo = MmkvUtils.getString("newMsgInfo","");

            Gson gson = new Gson();
            // Gson returns null for an empty string, so with nothing stored oldData is null and
            // any first message counts as new.
            PushMessageData oldData = gson.fromJson(newMsgInfo, PushMessageData.class);

            // An empty list hides the dot; otherwise only the first message is compared with the
            // stored msgId. Example: stored id 5 with first id 5 hides the dot; first id 6 sets
            // hasNewMsg, stores id 6 and shows the dot.
            if(topInfo.getData().getSystemMessage().getData().isEmpty()){
                if(newMessageDot != null){
                    newMessageDot.setVisibility(GONE);
                }

            }else if(oldData != null && (topInfo.getData().getSystemMessage().getData().get(0)).getId() == oldData.getMsgId()){
                if(newMessageDot != null){
                    newMessageDot.setVisibility(GONE);
                }
            }else {
                Context mContext1 = contextRef.get();
                MmkvUtils.putBoolean("hasNewMsg",true);
                PushMessageData newData = new PushMessageData();
                newData.setMsgId((topInfo.getData().getSystemMessage().getData().get(0)).getId());
                newData.setCover((topInfo.getData().getSystemMessage().getData().get(0)).getPicUrl());
                newData.setTitle((topInfo.getData().getSystemMessage().getData().get(0)).getName());
                // An unparsable createTime gives a null date and an expire of 0.
                Date expireDate = FormatUtils.strToDate((topInfo.getData().getSystemMessage().getData().get(0)).getCreateTime());
                long expire = (expireDate != null ? expireDate.getTime() : 0);
                newData.setExpire(expire);
                String newMsgInfo1 = new String();
                Context mContext2 = contextRef.get();
                MmkvUtils.putString("newMsgInfo",gson.toJson(topInfo.getData().getSystemMessage().getData().get(0)));
                try {
                    newMsgInfo1 = gson.toJson(newData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Context mContext3 = contextRef.get();
                // This write replaces the one above, so newMsgInfo ends up holding the
                // PushMessageData JSON that the next refresh parses. If toJson threw, an empty
                // string is stored, and the next refresh finds no old data.
                MmkvUtils.putString("newMsgInfo",newMsgInfo1);

                if(newMessageDot != null){
                    newMessageDot.setVisibility(VISIBLE);
                }
            }

        }

    }

    /**
     * Runs an int from one pixel height to the other over 300 ms, slowing toward the end; both
     * listeners receive this bar, and the animation continues after the call returns.
     */
    public final void animateZoom(int from, int to){
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        ValueAnimator.AnimatorUpdateListener updateListener;
        updateListener = new ZoomUpdateListener(this);
        animator.addUpdateListener(updateListener);
        Animator.AnimatorListener listener;
        listener = new ZoomAnimatorListener(this);
        animator.addListener(listener);
        animator.start();
    }

    /** Focus moving into the collapsed bar expands it, so that its entries can be reached. */
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // searchLayout is null only while a layout without search_view is bound, so gaining focus
        // in the other state does nothing.
        if (gainFocus && searchLayout == null) {
            zoomIn();
        }
    }

    /** zoomOut's counterpart: the bar is rebuilt from the focused layout, and its search entry takes focus. */
    public final void zoomIn(){
        removeAllViews();
        rebuild(R.layout.layout_launcher_top_view_focused, R.dimen.y127, R.dimen.y200);
        // The focused layout must contain search_view, since searchLayout is used here without a
        // check.
        searchLayout.requestFocus();
    }

    public final void zoomOut(){
        VodLogger.info("zoomOut: ");
        // This discards the current entries, including any focused one.
        removeAllViews();
        // Each collapse reports the impression again, with pageStatParams but without deviceInfo.
        RequestManager.getInstance().reportEvent(new EventInfo(10153, "imp"), pageStatParams, null, null);
        // The heights run in the opposite order to zoomIn.
        rebuild(R.layout.layout_launcher_top_view, R.dimen.y200, R.dimen.y127);
    }

    /** Fills the emptied bar from the layout, animates its height between the two dimensions, binds the entries and refills them. */
    private void rebuild(int layout, int fromHeight, int toHeight){
        LayoutInflater layoutInflater = LayoutInflater.from(contextRef.get());
        // With attachToRoot true, inflate returns the bar itself, so bindViews searches the whole
        // bar; refreshData runs after it so that the new views are filled.
        View view = layoutInflater.inflate(layout, this, true);
        animateZoom(getResources().getDimensionPixelSize(fromHeight), getResources().getDimensionPixelSize(toHeight));
        bindViews(view);
        refreshData();
    }

    /**
     * Implemented by the host context, which receives the plain string URIs uriDownTopBar and
     * uriClickMy.
     */
    public interface OnTopViewBarInteractionListener{
        public void openUri(Uri uri);
    }

}
