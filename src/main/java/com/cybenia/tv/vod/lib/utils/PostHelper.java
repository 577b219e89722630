/*
 * Turns app-wide notifications into EventBus events. Each static method builds one event object,
 * fills in at most one value through its constructor or a setter, and posts it on the default
 * EventBus. Only subscribers registered on that default bus receive the events, on the thread
 * their own threadMode picks. No state is kept between calls: each call makes a new event, and
 * posting the same kind twice delivers it twice.
 */
package com.cybenia.tv.vod.lib.utils;

import com.cybenia.tv.vod.lib.db.greendao.PushMessageData;
import com.cybenia.tv.vod.lib.model.DeskManagerEvent;
import com.cybenia.tv.vod.lib.model.PlayVideo;
import com.cybenia.tv.vod.lib.model.PushAlbumCollection;
import com.cybenia.tv.vod.lib.model.PushAlbumSubscribe;
import com.cybenia.tv.vod.lib.push.event.AlbumCollectionEvent;
import com.cybenia.tv.vod.lib.push.event.AlbumSubscribeEvent;
import com.cybenia.tv.vod.lib.push.event.BindEvent;
import com.cybenia.tv.vod.lib.push.event.LoginLoadFragmentEvent;
import com.cybenia.tv.vod.lib.push.event.LoginSuccessEvent;
import com.cybenia.tv.vod.lib.push.event.LogoutEvent;
import com.cybenia.tv.vod.lib.push.event.PayEvent;
import com.cybenia.tv.vod.lib.push.event.PlayVideoEvent;
import com.cybenia.tv.vod.lib.push.event.RefreshUserEvent;
import com.cybenia.tv.vod.lib.push.event.RefreshVideoDetailEvent;
import com.cybenia.tv.vod.lib.push.event.RegisterEvent;
import com.cybenia.tv.vod.lib.push.event.ScanSuccessEvent;
import com.cybenia.tv.vod.lib.push.event.SyncPlayHistoryEvent;
import com.cybenia.tv.vod.lib.push.event.TicketEvent;
import com.cybenia.tv.vod.lib.push.event.TimingEvent;
import com.cybenia.tv.vod.lib.push.event.TopBarMessageEvent;
import com.cybenia.tv.vod.lib.push.event.UserLikeRankingEvent;

import org.greenrobot.eventbus.EventBus;

public class PostHelper {

    public static void postBindEvent() {
        BindEvent event = new BindEvent();
        // Delivery happens inside post. For subscribers in EventBus's default POSTING mode, this
        // call returns only after they have run on the caller's thread.
        EventBus.getDefault().post(event);
    }

    public static void postLoginLoadFragmentEvent(int currentPosition) {
        // currentPosition goes to the constructor unchanged; no range is checked here.
        LoginLoadFragmentEvent event = new LoginLoadFragmentEvent(currentPosition);
        EventBus.getDefault().post(event);
    }

    public static void postLoginSuccessEvent() {
        LoginSuccessEvent event = new LoginSuccessEvent();
        EventBus.getDefault().post(event);
    }

    public static void postLogoutEvent() {
        LogoutEvent event = new LogoutEvent();
        EventBus.getDefault().post(event);
    }

    public static void postPayEvent(int type) {
        PayEvent event = new PayEvent();
        // PayEvent is built empty and type is set afterwards. It has to be set before post,
        // because subscribers may read the event as soon as it is posted.
        event.setType(type);
        EventBus.getDefault().post(event);
    }

    public static void postDeskManagerEvent() {
        DeskManagerEvent event = new DeskManagerEvent();
        EventBus.getDefault().post(event);
    }

    /**
     * Posts a PlayVideoEvent with no PlayVideo attached; the overload below carries one.
     */
    public static void postPlayVideoEvent() {
        PlayVideoEvent event = new PlayVideoEvent();
        EventBus.getDefault().post(event);
    }

    public static void postPlayVideoEvent(PlayVideo playVideo) {
        // playVideo is handed to the constructor as given; this method adds no null check.
        PlayVideoEvent event = new PlayVideoEvent(playVideo);
        EventBus.getDefault().post(event);
    }

    public static void postRefreshUserEvent(int pageIndex) {
        RefreshUserEvent event = new RefreshUserEvent(pageIndex);
        EventBus.getDefault().post(event);
    }

    public static void postRefreshVideoDetailEvent() {
        RefreshVideoDetailEvent event = new RefreshVideoDetailEvent();
        EventBus.getDefault().post(event);
    }

    public static void postRegisterEvent() {
        RegisterEvent event = new RegisterEvent();
        EventBus.getDefault().post(event);
    }

    public static void postScanSuccessEvent() {
        ScanSuccessEvent event = new ScanSuccessEvent();
        EventBus.getDefault().post(event);
    }
    /**
     * Same as the no-argument overload but sets type before posting; the no-argument one leaves
     * type at whatever ScanSuccessEvent starts with.
     */
    public static void postScanSuccessEvent(int type) {
        ScanSuccessEvent event = new ScanSuccessEvent();
        event.setType(type);
        EventBus.getDefault().post(event);
    }

    public static void postSyncPlayHistoryEvent() {
        SyncPlayHistoryEvent event = new SyncPlayHistoryEvent();
        EventBus.getDefault().post(event);
    }

    public static void postTicketEvent() {
        TicketEvent event = new TicketEvent();
        EventBus.getDefault().post(event);
    }

    /**
     * The two overloads build TimingEvent from different values: this one from a long time, the
     * next from a finish flag. The argument's static type picks the overload, so
     * postTimingEvent(5) widens the int to long and lands here.
     */
    public static void postTimingEvent(long time) {
        TimingEvent event = new TimingEvent(time);
        EventBus.getDefault().post(event);
    }

    public static void postTimingEvent(boolean isFinish) {
        TimingEvent event = new TimingEvent(isFinish);
        EventBus.getDefault().post(event);
    }

    public static void postUserLikeRankingEvent(){
        UserLikeRankingEvent event = new UserLikeRankingEvent();
        EventBus.getDefault().post(event);
    }

    /**
     * The album subscribe and collection payloads are wrapped as given and posted; neither method
     * reads them.
     */
    public static void postAlbumSubscribeEvent(PushAlbumSubscribe pushAlbumSubscribe) {
        AlbumSubscribeEvent event = new AlbumSubscribeEvent(pushAlbumSubscribe);
        EventBus.getDefault().post(event);
    }

    public static void postAlbumCollectionEvent(PushAlbumCollection pushAlbumCollection) {
        AlbumCollectionEvent event = new AlbumCollectionEvent(pushAlbumCollection);
        EventBus.getDefault().post(event);
    }

    public static void postTopBarMessageEvent(PushMessageData data) {
        TopBarMessageEvent event = new TopBarMessageEvent();
        // The message data is attached through a setter after construction, then posted.
        event.setPushMessageData(data);
        EventBus.getDefault().post(event);
    }
}
