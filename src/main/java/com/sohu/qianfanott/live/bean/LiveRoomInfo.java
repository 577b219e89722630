/*
 * Serializable aggregate returned by the room-info request, grouping anchor, room, extra and
 * per-user room details.
 */
package com.sohu.qianfanott.live.bean;

import java.io.Serializable;

/**
 *
 * 房间信息
 */

public class LiveRoomInfo implements Serializable{

    public AnchorBean anchor;

    public AnchorRoomBean anchorRoom;

    public RoomExtraInfo other;

    public UserRoomBean user;

}
