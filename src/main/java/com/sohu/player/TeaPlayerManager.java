/*
 * Keeps one registry per process of SohuMediaPlayer instances and shifts the display views of the
 * other players when a player whose item has a nonzero isOverlap calls moveView. setContext stores
 * the Context that moveView needs to read orientation, and passes the package name and native
 * library directory to SohuMediaPlayerJni. moveView marks each other player with isMove = 1 and
 * moves those in states 3 to 8 by setting their left margin. restoreView sets those margins back
 * to zero and clears isMove, while resetMoveState clears isMove without touching layout. The
 * isMove flags stored on the players are what halt a later moveView pass.
 */
package com.sohu.player;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class TeaPlayerManager {

    private static final String TAG = "TeaPlayerManager";
    /**
     * Created by getInstance, which checks it, locks on the class, and checks again before
     * creating it.
     */
    private static TeaPlayerManager mInstance;
    /**
     * Null until setContext is called, and moveView returns early while it is null; restoreView
     * does not read it.
     */
    private Context context;
    /**
     * Loops here compare entries by reference to skip the requesting player, so it is skipped only
     * if it is the same object that was added.
     */
    private ArrayList<SohuMediaPlayer> playerList = new ArrayList<>();

    public static TeaPlayerManager getInstance(){
        if(mInstance == null){
            synchronized (TeaPlayerManager.class){
                if(mInstance == null) {
                    DLog.v(TAG,"TeaPlayerManager: new instance");
                    mInstance = new TeaPlayerManager();
                }
            }
        }

        return mInstance;
    }

    public void setContext(Context context) {
        this.context = context;
        if (context != null) {
            SohuMediaPlayerJni.setPackageName(context.getPackageName());
            SohuMediaPlayerJni.setNativeLibraryDir(context.getApplicationInfo().nativeLibraryDir);
        }
    }

    /**
     * There is no duplicate check, so adding the same player twice leaves two entries and each
     * loop visits it twice.
     */
    public void addPlayer(SohuMediaPlayer player){
        if(playerList != null){
            playerList.add(player);
        }
    }

    /**
     * ArrayList.remove(Object) drops only the first entry that matches by equals, so a player
     * added twice needs two calls.
     */
    public void removePlayer(SohuMediaPlayer player){
        if(playerList != null && playerList.contains(player)){
            playerList.remove(player);
        }
    }

    /**
     * This returns the internal list itself, so a caller's changes are seen by every loop in this
     * class.
     */
    public ArrayList<SohuMediaPlayer> getPlayerList(){
        return playerList;
    }

    public int getPlayerCount(){
        return playerList.size();
    }

    /**
     * 移动视图
     */
    public void moveView(SohuMediaPlayer gotPlayer) {
        // Nothing moves unless a context is set and the requesting player has a playerItem whose
        // isOverlap is nonzero.
        if (context == null || gotPlayer.playerItem == null || gotPlayer.playerItem.isOverlap == 0 ) {
            return;
        }
        int size = playerList.size();
        for (int i = 0; i < size; i++) {
            SohuMediaPlayer currentPlayer = playerList.get(i);
            if (currentPlayer == gotPlayer) {
                continue;
            }

            // This is a return, not a continue, so the whole pass ends at the first other player
            // still flagged; players before it in the list have already been flagged and shifted
            // by this call.
            if (currentPlayer.isMove == 1){
                return;
            }

            // The flag is set before the state check, so players outside states 3 to 8 are marked
            // too and will halt the next moveView until restoreView or resetMoveState clears them.
            currentPlayer.isMove = 1;
            int state = currentPlayer.getPlayerState();
            if (state < 3 || state > 8) {
                continue;
            }
            // In portrait the shift uses the initial width, and in any other orientation the
            // initial height. With mInitHeight 608 in landscape, the left margin becomes 607.
            int width = currentPlayer.mInitWidth;
            if (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                DLog.v(TAG,"orientation != Configuration.ORIENTATION_PORTRAIT");
                width = currentPlayer.mInitHeight;
            } else {
                DLog.v(TAG,"orientation == Configuration.ORIENTATION_PORTRAIT");
            }
            DLog.v(TAG,"moveView: width = " + width);
            ViewGroup.LayoutParams params = null;
            // The view returned by getDisplayView is used first, and the texture view is used only
            // when that returns null.
            if (currentPlayer.getDisplayView() == null) {
                params = currentPlayer.getDisplayTextureView().getLayoutParams();
            } else {
                params = currentPlayer.getDisplayView().getLayoutParams();
            }

            if (params instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams surfaceLayoutParams = (LinearLayout.LayoutParams) params;
                // The margin is width minus one, so a width of 1080 gives 1079; params of any
                // other layout type are left unchanged but still set again below.
                surfaceLayoutParams.leftMargin = width + 0 - 1;
                DLog.v(TAG,"moveView: LinearLayout linearParams.leftMargin = " + surfaceLayoutParams.leftMargin);
            } else if (params instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams surfaceLayoutParams = (FrameLayout.LayoutParams) params;
                surfaceLayoutParams.leftMargin = width + 0 - 1;
                DLog.v(TAG,"moveView: FrameLayout linearParams.leftMargin = " + surfaceLayoutParams.leftMargin);
            } else if (params instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams surfaceLayoutParams = (RelativeLayout.LayoutParams) params;
                surfaceLayoutParams.leftMargin = width + 0 - 1;
                DLog.v(TAG,"moveView: RelativeLayout linearParams.leftMargin = " + surfaceLayoutParams.leftMargin);
            }
            // Setting the params again and calling requestLayout makes the new margin take effect
            // in the next layout pass.
            if (currentPlayer.getDisplayView() == null) {
                currentPlayer.getDisplayTextureView().setLayoutParams(params);
                currentPlayer.getDisplayTextureView().requestLayout();
            } else {
                currentPlayer.getDisplayView().setLayoutParams(params);
                currentPlayer.getDisplayView().requestLayout();
            }
        }
    }

    /**
     * 重置可移动状态
     */
    public void resetMoveState(SohuMediaPlayer gotPlayer){
        // This clears isMove on every other player so the next moveView can pass them; the
        // requesting player's own flag is left as it is.
        int size = playerList.size();
        for (int i = 0; i < size; i++) {
            SohuMediaPlayer currentPlayer = playerList.get(i);
            if (currentPlayer == gotPlayer) {
                continue;
            }
            currentPlayer.isMove = 0;
        }
    }

    /**
     * 恢复视图
     */
    public void restoreView(SohuMediaPlayer gotPlayer) {
        if (gotPlayer.playerItem == null || gotPlayer.playerItem.isOverlap == 0 ) {
            return;
        }
        int size = playerList.size();
        for (int i = 0; i < size; i++) {
            SohuMediaPlayer currentPlayer = playerList.get(i);
            if (currentPlayer == gotPlayer) {
                continue;
            }
            // The flag is cleared before the state filter, so it is reset even for players whose
            // view is not restored.
            currentPlayer.isMove = 0;
            int state = currentPlayer.getPlayerState();
            if (state < 3 || state > 8) {
                continue;
            }

            ViewGroup.LayoutParams params = null;

            if (currentPlayer.getDisplayView() == null) {
                params = currentPlayer.getDisplayTextureView().getLayoutParams();
            } else {
                params = currentPlayer.getDisplayView().getLayoutParams();
            }

            if (params instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams surfaceLayoutParams = (LinearLayout.LayoutParams) params;
                // A zero margin undoes the shift made by moveView; other margins are not touched.
                surfaceLayoutParams.leftMargin = 0;
            } else if (params instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams surfaceLayoutParams = (FrameLayout.LayoutParams) params;
                surfaceLayoutParams.leftMargin = 0;
            } else if (params instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams surfaceLayoutParams = (RelativeLayout.LayoutParams) params;
                surfaceLayoutParams.leftMargin = 0;
            }
            if (currentPlayer.getDisplayView() == null) {
                currentPlayer.getDisplayTextureView().setLayoutParams(params);
                currentPlayer.getDisplayTextureView().requestLayout();
            } else {
                currentPlayer.getDisplayView().setLayoutParams(params);
                currentPlayer.getDisplayView().requestLayout();
            }
        }
    }
}
