/*
 * Live-room socket manager: fixes the socket name, the domain request address and the enter route,
 * and uses the app's shared HTTP module. connect() passes these to the base class's connect
 * without an SSL url.
 */
package com.sohu.qianfanott.socket;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sohu.qianfanott.net.QianfanHttpModule;
import com.sohu.qianfanott.socket.bean.SocketParams;

public class LiveSocketManager extends BaseSocketManager {

    public static final String SOCKET_NAME = "LiveSocket";

    private static final String URL_DYNAMIC_ADDRESS = "https://live.example/audience/chat/v2/getDomain.ott";
    private static final String ROUTE_GATE_ENTER = "connector-sio.entryHandler.enter";

    public LiveSocketManager(@NonNull SocketParams roomInfoBean, @Nullable String fRoomId) {
        super(SOCKET_NAME, roomInfoBean, fRoomId);
    }

    /**
     * 建立连接
     */
    public void connect() {
        // Each call starts a new domain request and connect sequence; nothing here stops a second
        // call while the first is still running.
        super.connect(URL_DYNAMIC_ADDRESS, ROUTE_GATE_ENTER, QianfanHttpModule.get());
    }

}
