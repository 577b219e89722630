package com.sohu.qianfan.qfhttp.socket;

import androidx.annotation.NonNull;

import com.google.gson.JsonParser;
import com.sohu.qianfan.qfhttp.util.UiKit;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

/**
 * A socket.io request of the QianFan library: sendIO emits an event with its parameters and hands
 * the server's acknowledgement to the listener; on listens for an event the server pushes. One
 * socket is kept per url until off closes it. The listener's type argument picks what it gets:
 * a Gson JsonObject or the message text.
 */
public final class QFSocketRequest<T> {
    private static final Map<String, Socket> SOCKETS = new HashMap<>();

    private final QFSocketBuilder<T> builder = new QFSocketBuilder<>();

    private QFSocketRequest(String url, String cmdId, QFSocketBuilder.RequestType requestType, String params) {
        builder.url = url;
        builder.cmdId = cmdId;
        builder.requestType = requestType;
        builder.params = params;
    }

    public static QFSocketRequest sendIO(@NonNull String url, @NonNull String event, @NonNull String params) {
        return new QFSocketRequest(url, event, QFSocketBuilder.RequestType.SEND, params);
    }

    public static QFSocketRequest on(@NonNull String url, @NonNull String event) {
        return new QFSocketRequest(url, event, QFSocketBuilder.RequestType.PUSH_LISTENER, null);
    }

    /** Closes the url's socket; its listeners hear nothing more. */
    public static synchronized void off(@NonNull String url) {
        Socket socket = SOCKETS.remove(url);
        if (socket != null) {
            socket.off();
            socket.disconnect();
        }
    }

    /** The connection moved from lastUrl to url: the old host's socket is closed. */
    public static synchronized void refreshHost(@NonNull String url, @NonNull String lastUrl) {
        if (!url.equals(lastUrl)) {
            off(lastUrl);
        }
    }

    private static synchronized Socket socket(String url) throws URISyntaxException {
        Socket socket = SOCKETS.get(url);
        if (socket == null) {
            socket = IO.socket(url);
            SOCKETS.put(url, socket);
            socket.connect();
        }
        return socket;
    }

    public void execute(@NonNull QFSocketListener<T> listener) {
        builder.listener = listener;
        Socket socket;
        try {
            socket = socket(builder.url);
        } catch (URISyntaxException e) {
            deliverError(e.toString());
            return;
        }
        if (builder.requestType == QFSocketBuilder.RequestType.SEND) {
            final Socket sendSocket = socket;
            final Emitter.Listener onConnectError = new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    deliverError(args.length > 0 ? String.valueOf(args[0]) : "connect error");
                }
            };
            socket.once(Socket.EVENT_CONNECT_ERROR, onConnectError);
            socket.emit(builder.cmdId, new Object[]{builder.params}, new Ack() {
                @Override
                public void call(Object... args) {
                    sendSocket.off(Socket.EVENT_CONNECT_ERROR, onConnectError);
                    deliver(args);
                }
            });
        } else {
            socket.on(builder.cmdId, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    deliver(args);
                }
            });
        }
    }

    private void deliver(Object[] args) {
        if (args.length == 0 || args[0] == null) {
            return;
        }
        final String text = args[0].toString();
        UiKit.runOnMainThreadAsync(new Runnable() {
            @Override
            public void run() {
                try {
                    builder.listener.onProcess(convert(text));
                } catch (Exception e) {
                    builder.listener.onError(e.toString());
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private T convert(String text) {
        Type type = ((ParameterizedType) builder.listener.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (type == String.class) {
            return (T) text;
        }
        return (T) JsonParser.parseString(text);
    }

    private void deliverError(final String message) {
        UiKit.runOnMainThreadAsync(new Runnable() {
            @Override
            public void run() {
                builder.listener.onError(message);
            }
        });
    }
}
