package com.valsaro.base.widget;

import android.view.View;

import com.valsaro.base.manager.PlayerControl;

public interface MediaController {
    /**
     * 更新音量
     */
    public void updateVolumn();

    /**
     * Sets the view to which to anchor the controller when it is visible.
     *
     * @param view The anchor view.
     */
    void setAnchorView(View view);

    /**
     * Sets the player control used by the controller.
     * @param player The control logic implementation.
     */
    void setPlayerControl(PlayerControl player);

    /**
     * 设置专辑列表
     */
    void setAlbumList(Object data);

    /**
     * Show the controller on screen.
     */
    void show();

    /**
     * Returns whether the controller is currently visible.
     *
     * @return {@code true} if the controller is visible, or {@code false} if
     *         not.
     */
    boolean isShown();

    /**
     * Hide the controller.
     */
    void hide(boolean force);

    /**
     *  Set the album list provider.
     *
     *  @param provider The provider to provide target album list.
     */
    void setAlbumListProvider(AlbumListProvider provider);

    /**
     * Releases the controller's resources.
     */
    void release();

    /**
     * Reports whether a previous and a next item exist, so the controller can reflect both states
     * in one call.
     */
    void onPreviousNextState(boolean hasPrevious, boolean hasNext);

    /**
     * Callback the controller uses to ask for more album entries; set through
     * setAlbumListProvider.
     */
    public interface AlbumListProvider {
        /**
         * The count and refreshType values are passed through as given; their meaning is decided
         * by the implementation.
         */
        void request(int count, int refreshType);
    }
}
