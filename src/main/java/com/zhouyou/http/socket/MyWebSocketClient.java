/*
 * Keeps one OkHttp WebSocket connection open, and uses itself as that connection's callback
 * listener. It relays open, close and final-failure events to a caller-supplied WebSocketListener.
 * Incoming text is stripped of leading digits and parsed as a two-element JSON array of event name
 * and payload. Only the four known event names are passed on. Once a connection opens, a
 * background executor sends a heartbeat text on a fixed schedule. A failure triggers a limited
 * number of reconnects unless the caller closed or stopped the socket.
 */
package com.zhouyou.http.socket;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MyWebSocketClient extends okhttp3.WebSocketListener {
    private String url;

    public static final String INCOME = "inComing";
    public static final String ON_ANSWERED = "onAnswered";
    public static final String ON_HANGUP = "onHangup";
    public static final String LOGOUT = "logout";

    /**
     * Set true by closeWebSocket and stopWebSocket, and false by startWebSocket. retryConnection
     * reconnects only while it is false, so a failure that follows a caller-initiated close or
     * cancel does not reconnect.
     */
    private boolean hangup = false;


    private static final int MAX_RETRIES = 3;
    /**
     * Counts consecutive failed attempts and is reset to zero in onOpen. Once it reaches
     * MAX_RETRIES without a successful open, the next failure is reported instead of retried.
     */
    private int retryCount = 0;


    private WebSocket webSocket;

    private ScheduledExecutorService heartbeatExecutor;

    /**
     * May be null; every callback checks it before use.
     */
    WebSocketListener mWebSocketListener;

    private static final long HEARTBEAT_INTERVAL = 5;
    private static final String HEARTBEAT_MESSAGE = "2";

    public MyWebSocketClient(String url, WebSocketListener listener) {
        this.url = url;
        this.mWebSocketListener = listener;
    }

    public interface WebSocketListener {
        void onWebSocketClosed(WebSocket webSocket, int code, String response);

        void onWebSocketFailure(WebSocket webSocket, Throwable t, Response response);

        void onWebSocketOpened(WebSocket webSocket, Response response);

        void onReceivedMessage(String eventType, String msg);
    }

    /**
     * For example, 42["onHangup",{"alertMessage":"x"}] loses its leading 42, parses as a
     * two-element array and delivers "x" as the ON_HANGUP message. The other three events deliver
     * the raw msg, digits included. Unknown event names are dropped silently.
     */
    public void handleReceivedMessage(String msg, WebSocketListener listener) {
        if (TextUtils.isEmpty(msg)) return;
        String data = removeLeadingNumbers(msg);
        Log.e("TAGS", "eventType msg : " + msg);
        if (!data.startsWith("[")) return;
        JsonArray jsonArray = new Gson().fromJson(data, JsonArray.class);
        if (jsonArray == null) return;
        // The second element must be a JSON object, or Gson's getAsJsonObject throws
        // IllegalStateException on the next lines.
        if (jsonArray.size() != 2) return;
        String eventType = jsonArray.get(0).getAsString();
        JsonObject payload = jsonArray.get(1).getAsJsonObject();
        if (TextUtils.isEmpty(eventType)) return;
        switch (eventType) {
            case INCOME:
                listener.onReceivedMessage(INCOME, msg);
                break;
            case ON_ANSWERED:
                listener.onReceivedMessage(ON_ANSWERED, msg);
                break;
            case ON_HANGUP:
                String alertMessage = "";
                if (payload != null && payload.has("alertMessage")) {
                    alertMessage = payload.get("alertMessage").getAsString();
                }
                listener.onReceivedMessage(ON_HANGUP, alertMessage);
                break;
            case LOGOUT:
                listener.onReceivedMessage(LOGOUT, msg);
                break;
        }
    }

    /**
     * "123abc" becomes "abc", "42" becomes "", and "abc" is returned unchanged.
     */
    public String removeLeadingNumbers(String str) {
        if (str.matches("^\\d+.*")) {
            return str.replaceFirst("^\\d+", "");
        }
        return str;
    }

    /**
     * Each call builds a fresh OkHttpClient and overwrites webSocket. Passing this as the listener
     * routes every event for the new connection into the overrides below.
     */
    public void startWebSocket() {
        hangup = false;
        // The platform's default trust manager and hostname verifier check a wss server.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        OkHttpClient client = clientBuilder.build();
        Request.Builder request = new Request.Builder().url(url);
        this.webSocket = client.newWebSocket(request.build(), this);
    }


    /**
     * Sends a normal close frame with code 1000 and lets the peer finish the handshake.
     * stopWebSocket instead cancels the connection immediately, even before any socket was
     * created.
     */
    public void closeWebSocket() {
        if (webSocket != null) {
            hangup = true;
            stopHeartbeat();
            webSocket.close(1000, "Closed by user");
        }
    }

    public void stopWebSocket() {
        hangup = true;
        stopHeartbeat();
        if (webSocket != null) {
            webSocket.cancel();
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        Log.e("TAGS", "Override onOpen");
        retryCount = 0;
        super.onOpen(webSocket, response);
        // The heartbeat starts only once the connection is open, so sendHeartbeat always targets a
        // connected socket.
        startHeartbeat();
        if (mWebSocketListener != null) {
            mWebSocketListener.onWebSocketOpened(webSocket, response);
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        super.onMessage(webSocket, text);
        if (mWebSocketListener != null) {
            handleReceivedMessage(text, mWebSocketListener);
        }
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        Log.e("TAGS", "Override onClosed");
        stopHeartbeat();
        if (mWebSocketListener != null) {
            mWebSocketListener.onWebSocketClosed(webSocket, code, reason);
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        super.onFailure(webSocket, t, response);
        stopHeartbeat();
        // The caller's onWebSocketFailure is reached only through retryConnection, after the
        // retries are used up.
        retryConnection(webSocket, t, response);
    }


    /**
     * With MAX_RETRIES at 3, failures one to three each wait one second on the calling thread and
     * reconnect. The fourth consecutive failure is reported to the listener.
     */
    private void retryConnection(WebSocket webSocket, Throwable t, Response response) {
        if (!hangup) {
            if (retryCount < MAX_RETRIES) {
                retryCount++;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Log.e("TAGS", "socket:第" + retryCount + "连接中....");
                startWebSocket();
            } else {
                if (mWebSocketListener != null) {
                    mWebSocketListener.onWebSocketFailure(webSocket, t, response);
                }
            }
        }
    }

    private void startHeartbeat() {
        heartbeatExecutor = Executors.newSingleThreadScheduledExecutor();
        // The first heartbeat goes out immediately, with zero delay, and then every
        // HEARTBEAT_INTERVAL seconds.
        heartbeatExecutor.scheduleAtFixedRate(() -> sendHeartbeat(), 0, HEARTBEAT_INTERVAL, TimeUnit.SECONDS);
    }

    private void stopHeartbeat() {
        if (heartbeatExecutor != null) {
            // Shutting down the executor stops the periodic heartbeat task from running again.
            heartbeatExecutor.shutdown();
        }
    }

    private void sendHeartbeat() {
        if (webSocket != null) {
            webSocket.send(HEARTBEAT_MESSAGE);
        }
    }

}
