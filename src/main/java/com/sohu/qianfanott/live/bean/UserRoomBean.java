/*
 * Serializable per-user room data holding a chat token and ifFocusAnchor, both private strings.
 */
package com.sohu.qianfanott.live.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 *
 * 房间信息
 */
@Keep
public class UserRoomBean implements Serializable{


    /**
     * 房间的聊天授权Token
     */
    private String token;

    private String ifFocusAnchor;


}
