/*
 * Base fragment for a row of episode or recommendation views held in container, which subclasses
 * fill through bindVideos. onCreate reads the range, order and selection state from arguments.
 * currentOrder is the selected episode order; it maps to a child index as order minus startIndex
 * when sortOrder is 1, and as endIndex minus order otherwise. selectEpisode, onClick and
 * clearEpisodeSelection keep that child's selected flag and playing animation in step with
 * currentOrder; onClick also starts playback or opens a recommended album, and onKey stops focus
 * at the row ends. Visibility changes start or stop the animation.
 */
package app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.AlbumInfoRecommendModel;
import com.cybenia.tv.vod.lib.model.EpisodeVideos;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.EpisodeHorzTabView;
import com.cybenia.tv.vod.widget.LottiePlayingView;

import app.account.ToastUtil;
import app.account3.ActivityNavigator;
import app.close.StatisticsReporter;
import app.close.VisibilityFragment;
import app.debug.VodLogger;
import app.player.PlayerController;

import java.util.ArrayList;
import java.util.List;

public class EpisodeSelectFragment extends VisibilityFragment implements View.OnKeyListener, View.OnClickListener{
    public List<EpisodeVideos.Video> videos;
    public ArrayList<AlbumInfoRecommendModel> recommends;
    public boolean episodeSelected = false;
    public boolean isMenu = false;
    public boolean trailerTab;
    /**
     * startIndex and endIndex are the episode orders shown in this row. For example, start 11, end
     * 20 and order 15 give child 4 in ascending order and child 5 in descending order.
     */
    public int totalCount, startIndex, endIndex, sortOrder, albumId, videoId, dataType, cateCode;
    public int currentOrder;

    public ViewGroup container;
    public EpisodeHorzTabView tabView;
    public FocusBorderView focusBorder;
    public LottiePlayingView playingView;
    public boolean unusedFlag;
    public TextView titleView;

    /**
     * Does nothing while the fragment is not visible or when nothing in container holds focus.
     */
    public void updateFocusBorder(){
        if(!isVisible()){
            return;
        }
        if(container!=null){
            View view=container.getFocusedChild();
            if(view!=null&&focusBorder!=null){
                focusBorder.setFocusView(view);
            }
        }
    }
    /**
     * Tries, in order: child 3, when isTrailer is set on an EpisodeTrailerFragment and that child
     * is visible; then the first selected child; then the first visible child; then child 0.
     */
    public final void focusDefaultChild(boolean isTrailer){
        if(container==null){
            return;
        }
        if(isTrailer&& this instanceof EpisodeTrailerFragment&&container.getChildCount()>3&&container.getChildAt(3).getVisibility()== View.VISIBLE){
            container.getChildAt(3).requestFocus();
        }else {
            for (int i = 0; i < container.getChildCount(); i++) {
                if (container.getChildAt(i).isSelected()) {
                    container.getChildAt(i).requestFocus();
                    return;
                }
            }
            for (int i=0; i<container.getChildCount(); i++) {
                if (container.getChildAt(i).getVisibility()== View.VISIBLE) {
                    container.getChildAt(i).requestFocus();
                    return;
                }
            }
            // Reached when no child is selected or visible; an empty container has no child to focus.
            if (container.getChildCount() > 0) {
                container.getChildAt(0).requestFocus();
            }
        }

    }
    /**
     * Binds videos first when any are held. episodeSelected becomes true even when focusIndex is
     * outside startIndex..endIndex, but the views and currentOrder change only inside that range.
     * container must exist when the index is in range.
     */
    public void selectEpisode(int focusIndex,int selectIndex, boolean focusNew){
        VodLogger.info("isMenu : "+isMenu);
        int index;
        if(videos!=null&&videos.size()>0){
            bindVideos(videos);
        }
        episodeSelected = true;
        if(focusIndex>= startIndex &&focusIndex<= endIndex){
            // The old child is unselected and its animation stopped only when the order really
            // changes. The index bounds skip a child that is not in container.
            if(focusIndex!= currentOrder){
                if(sortOrder==1){
                    index= currentOrder - startIndex;
                }else {
                    index= endIndex - currentOrder;
                }
                if(index>=0&&index<container.getChildCount()) {
                    View last = container.getChildAt(index);
                    if (last != null) {
                        last.setSelected(false);
                        // Item layouts carry the animation under one of two ids, so each id is
                        // tried in turn.
                        LottiePlayingView lastPlaying = (LottiePlayingView) last.findViewById(R.id.episode_playing_view);
                        if (lastPlaying != null) {
                            lastPlaying.stop();
                        } else {
                            lastPlaying = (LottiePlayingView) last.findViewById(R.id.on_play_icon);
                            if (lastPlaying != null) {
                                lastPlaying.stop();
                            }
                        }
                    }
                }
            }
            if(sortOrder==1){
                index=focusIndex-startIndex;
            }else {
                index=endIndex-focusIndex;
            }
            if(index>=0&&index<container.getChildCount()) {
                View view = container.getChildAt(index);

                if (view != null) {
                    view.setSelected(true);
                    playingView = (LottiePlayingView) view.findViewById(R.id.episode_playing_view);
                    if (playingView != null) {
                        playingView.start();
                    } else {
                        playingView = (LottiePlayingView) view.findViewById(R.id.on_play_icon);
                        if (playingView != null) {
                            playingView.start();
                        }
                    }
                    if (focusNew) {
                        view.requestFocus();
                    }
                }
            }
            // Updated last, after the old child was found from the previous value.
            currentOrder =focusIndex;
        }
    }
    /**
     * Unselects every selected child and stops its animation. The flag is cleared even when there
     * is no container.
     */
    public void clearEpisodeSelection(){
        episodeSelected = false;
        if(container==null){
            return;
        }
        for(int i = 0; i< container.getChildCount(); i++) {
            if (container.getChildAt(i).isSelected()) {
                container.getChildAt(i).setSelected(false);
                LottiePlayingView view = (LottiePlayingView) container.getChildAt(i).findViewById(R.id.episode_playing_view);
                if (view != null) {
                    view.stop();
                } else {
                    view = (LottiePlayingView) container.getChildAt(i).findViewById(R.id.on_play_icon);
                    if (view != null) {
                        view.stop();
                    }
                }
            }
        }
    }
    /**
     * Hook for subclasses to build the row from the videos; it is empty here.
     */
    public void bindVideos(List<EpisodeVideos.Video> videos) {}

    @Override
    public final void onClick(final View view) {
        // A null tag or the offline marker string shows the offline toast. A Video tag plays that
        // episode, an AlbumInfoRecommendModel tag opens its album, and any other tag is ignored.
        Object tag=view.getTag();
        if(tag!=null){
            if(tag instanceof String&& TextUtils.equals((String)tag,"episode_is_offline")){
                ToastUtil.showToast(getContext(),"该集已下线");
                return;
            }
            if(view.getTag() instanceof EpisodeVideos.Video){
                EpisodeVideos.Video video=(EpisodeVideos.Video)view.getTag();
                if(video!=null){
                    int index=video.videoOrder;
                    // tvStype 1 is reported as a normal episode; every other value is reported as
                    // a trailer.
                    if(video.tvStype==1){
                        RequestManager.getInstance();
                        RequestManager.reportCustomEvent("6_info","6_info_episode_normal", String.valueOf(video.id), String.valueOf(video.tvVerId),null ,null);
                    }else {
                        RequestManager.getInstance();
                        RequestManager.reportCustomEvent("6_info","6_info_episode_trailer", String.valueOf(video.id), String.valueOf(video.tvVerId),null ,null);
                    }
                    view.setSelected(true);
                    episodeSelected = true;
                    playingView= (LottiePlayingView) view.findViewById(R.id.episode_playing_view);
                    if(playingView!=null){
                        playingView.start();
                    }else {
                        playingView= (LottiePlayingView) view.findViewById(R.id.on_play_icon);
                        if(playingView!=null){
                            playingView.start();
                        }
                    }
                    int i;
                    // The previous child is located from currentOrder before it is overwritten
                    // below. If the clicked order equals it, nothing is unselected.
                    if(sortOrder==1){
                        i= currentOrder - startIndex;
                    }else {
                        i= endIndex - currentOrder;
                    }
                    if(index!=currentOrder&&i>=0&&i<container.getChildCount()) {
                        View last=container.getChildAt(i);
                        if(last!=null){
                            last.setSelected(false);
                            // Only a view that can hold children is searched for the animation.
                            if(last instanceof ViewParent){
                                LottiePlayingView lastPlaying= (LottiePlayingView) last.findViewById(R.id.episode_playing_view);
                                if(lastPlaying!=null){
                                    lastPlaying.stop();
                                }else {
                                    lastPlaying= (LottiePlayingView) last.findViewById(R.id.on_play_icon);
                                    if(lastPlaying!=null){
                                        lastPlaying.stop();
                                    }
                                }
                            }
                        }
                    }
                    currentOrder=index;
                    int aid;
                    // dataType 0 plays by albumId and reports the click; any other value passes
                    // the video's own id instead.
                    if(dataType == 0){
                        aid=albumId;
                        StatisticsReporter.reportClick(10282,video.tvStype,String.valueOf(albumId),String.valueOf(video.tvVerId),isMenu);
                    }else {
                        aid=video.id;
                    }
                    PlayerController.Companion.getInstance().playEpisode(aid,video.tvVerId,video.tvVerId,dataType,trailerTab,isMenu);
                }
            }else if(view.getTag() instanceof AlbumInfoRecommendModel){
                AlbumInfoRecommendModel albumInfoRecommendModel = (AlbumInfoRecommendModel)view.getTag();
                // getAlbumId is parsed as an int, so a non-numeric id throws
                // NumberFormatException. The reported position is 1-based, and the reported code
                // differs between menu and page.
                ActivityNavigator.openVideoDetail(Integer.parseInt(albumInfoRecommendModel.getAlbumId()),0);
                StatisticsReporter.reportRecommendClick(isMenu?"1045":"1041",albumInfoRecommendModel.getAlbumId(),String.valueOf(albumInfoRecommendModel.getIndex()+1));
            }
        }else {
            ToastUtil.showToast(getContext(),"该集已下线");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        totalCount=getArguments().getInt("totalCount");
        startIndex=getArguments().getInt("start");
        endIndex=getArguments().getInt("end");
        sortOrder=getArguments().getInt("sortOrder");
        albumId=getArguments().getInt("aid");
        videoId=getArguments().getInt("vid");
        dataType=getArguments().getInt("dataType");
        getArguments().getInt("type");
        cateCode=getArguments().getInt("cateCode");
        currentOrder=getArguments().getInt("videoOrder");
        episodeSelected=getArguments().getBoolean("episodeSelected");
        isMenu=getArguments().getBoolean("isMenu");
        trailerTab=getArguments().getBoolean("trailerTab");
        // The list and recommendations arrive as Serializable arguments under the keys shown and
        // are cast unchecked; either may be null.
        videos=(List<EpisodeVideos.Video>)getArguments().getSerializable("vidoes");
        recommends=(ArrayList<AlbumInfoRecommendModel>)getArguments().getSerializable("recommends");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if(this.playingView != null){
            this.playingView = null;
        }
    }

    /**
     * Only key presses (ACTION_DOWN) are acted on. Returning true keeps focus where it is;
     * returning false lets normal focus search go on.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:{
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // In the menu, down is left to the default handling. Elsewhere it moves to the
                    // current tab when a tab view exists.
                    if(isMenu){
                        return false;
                    }
                    if(tabView!=null){
                        tabView.requestCurrentTabFocus();
                        return true;
                    }
                }
                break;
            }
            case KeyEvent.KEYCODE_DPAD_UP: {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (isMenu){
                        if(tabView!=null){
                            tabView.requestCurrentTabFocus();
                            return true;
                        }
                    }
                }
                break;
            }
            case KeyEvent.KEYCODE_DPAD_RIGHT:{
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Right is limited only in ascending order, and index is the position of the
                    // key view's parent in container. For example, with startIndex 1, totalCount 5
                    // and a first recommendation of size 3, lastIndex is 8, so the child at index
                    // 7 stops right movement. Beyond lastIndex, the check depends on whether the
                    // recommendation count equals the list size.
                    boolean empty=recommends==null||recommends.isEmpty();
                    int recommendCount= empty? 0:recommends.get(0).getSize();
                    int total=empty? 0:recommends.size();
                    int lastIndex= recommendCount + totalCount;
                    int index=container.indexOfChild((View) view.getParent());
                    if(sortOrder==1){
                        if(startIndex+index>lastIndex){

                            // When the list size equals that count, the press is consumed once
                            // index minus 9 equals it. Otherwise it is consumed when the
                            // recommendation at index minus 10 has index recommendCount minus 1.
                            if(total==recommendCount){
                                if(recommendCount==index-9){
                                    return true;
                                }
                            }else {
                                if(recommends.get(index-10).getIndex()==recommendCount -1){
                                    return true;
                                }
                            }
                        }else if(startIndex+index==lastIndex){
                            return true;
                        }
                    }
                }
                break;
            }
            case KeyEvent.KEYCODE_DPAD_LEFT:{
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Left stops at the first episode. In ascending order this happens when
                    // startIndex plus the child index is 1 (start 1, child 0). With sortOrder 0 it
                    // happens when endIndex minus the child index equals totalCount (end 30, total
                    // 30, child 0). Other sortOrder values are never blocked.
                    if(sortOrder==1){
                        if(container.indexOfChild((View) view.getParent())+startIndex==1){
                            return true;
                        }
                    }else if(sortOrder==0){
                        if (endIndex - container.indexOfChild((View) view.getParent()) == totalCount){
                            return true;
                        }
                    }
                }
                break;
            }
        }
        return false;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // bindVideos runs when videos has items, or when recommendations exist and videos is
        // either a non-null empty list or null with startIndex above endIndex. For example, videos
        // null, two recommendations, start 1 and end 10 returns without binding.
        if((videos==null||videos.size()<=0)&&(videos!=null||recommends==null||recommends.size()==0||startIndex<=endIndex)){
            if(videos==null){
                return;
            }
            if(recommends==null||recommends.size()==0){
                return;
            }
        }
        bindVideos(videos);
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(this.playingView!=null){
            // The animation runs only when the page is visible and an episode is selected; & on
            // booleans gives the same result as && here.
            if(isVisibleToUser&episodeSelected){
                this.playingView.start();
            }else {
                this.playingView.stop();
            }
        }
    }
}
