/*
 * Keeps one process-wide WebSocket connection to BaseApplication.WEB_SOCKET_API. It connects only
 * while the LOGIN_SUCCESS flag is set, sends Request objects as JSON, and hands incoming text to
 * WebSocketReceiveMessage. Each outgoing request except appConfirm gets an entry in the callbacks
 * map, keyed by action, plus a 5 s timeout on a single-thread executor. The entry is settled by
 * whichever runs first: disPatchCallbackWarp or the timeout. A timeout marks the connection failed
 * and schedules a reconnect, which replaces the socket through initWs after 3 s. The socket,
 * status and callbacks map are shared between the caller's thread, the socket listener and the
 * timeout executor.
 */
package com.valrovex.business.module.websocket;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.google.gson.Gson;
import com.valrovex.appbase.basebase.BaseApplication;
import com.valrovex.appbase.bean.config.NyrcConfig;
import com.valrovex.appbase.tools.util.DeviceUtils;
import com.valrovex.appbase.tools.util.SputilForNyrc;
import com.valrovex.appbase.tools.util.UserUtils;
import com.valrovex.business.base.bean.eventbusbean.EventBusWebSocket;
import com.valrovex.business.module.jpush.receiver.JpushReceiver;
import com.valrovex.business.module.websocket.common.CallbackWrapper;
import com.valrovex.business.module.websocket.common.WsStatus;
import com.valrovex.business.module.websocket.request.Request;
import com.valrovex.business.module.websocket.request.RequestCallBack;
import com.valrovex.business.module.websocket.request.RequestChild;
import com.valrovex.business.module.websocket.request.RequestListern;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

public class WsManager {
    // 默认请求等待时间单位毫秒
    private static final int REQUEST_TIMEOUT = 5 * 1000;
    /**
     * Passed to createSocket as the connect timeout, in milliseconds.
     */
    private static final int CONNECT_TIMEOUT = 5 * 1000;
    private static final String TAG = "WsManager";
    private WebSocket ws;
    /**
     * Timeout tasks run on this executor's single thread, so RequestCallBack.timeOut and the
     * reconnect it triggers are called from there.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    // 单个包头队列的长度
    private static final int FRAME_QUEUE_SIZE = 5;
    // 回调表.保存 action 与 CallbackWrapper 的对应关系
    private final Map<String, CallbackWrapper> callbacks = new ConcurrentHashMap<>();
    /**
     * Both Handlers bind to the looper of the thread that first calls getInstance, so that thread
     * must have a Looper. This one posts the heartbeat task.
     */
    private final Handler mHandler = new Handler();
    /**
     * Posts only mReconnectTask, delayed by 3000 ms in reconnect.
     */
    private final Handler mHandlerForReConnect = new Handler();
    // 心跳间隔
    private static final long HEART_BEAT_RATE = 10000;
    /**
     * Stays CONNECT_FAIL until the first init or connect attempt.
     */
    private WsStatus mStatus = WsStatus.CONNECT_FAIL;
    /**
     * Counts reconnects scheduled since the last successful connect, cancel or network loss; it is
     * used only in logging.
     */
    private int reconnectCount = 0;//重连次数
    /*重连逻辑*/
    private final Runnable mReconnectTask = () -> {
        // Catches any exception from initWs so it cannot escape the posted task.
        try {
            Logger.d(TAG + "  run: ");
            initWs();
        } catch (Exception e) {
            Logger.d(TAG + "  run: " + e);
        }
    };
    /*静态内部类保证单例，懒加载*/
    private WsManager(){}

    /**
     * The holder class is initialised on the first getInstance call, and the JVM runs that
     * initialisation once even under concurrent calls.
     */
    private static class WsManagerHolder {
        private static final WsManager mInstance = new WsManager();
    }

    public static WsManager getInstance() {
        return WsManagerHolder.mInstance;
    }


    /*初始化ws连接*/
    public void init() {
        // When LOGIN_SUCCESS is not set, initWs does nothing, but the status below still becomes
        // CONNECTING.
        initWs();
        setStatus(WsStatus.CONNECTING);
    }

    /**
     * 带有返回值的请求
     *
     * @param request      请求体
     * @param reqCount     请求到达服务器的次数
     * @param requestListern 请求到达服务器结果的监听回调
     */
    private void senRequest(Request request, int reqCount, RequestListern requestListern) {
        // Without a network the listener fails at once, and nothing is registered or sent.
        if (!isNetConnect()) {
            requestListern.requestFailed("网络未连接");
            return;
        }
        request.setReqCount(reqCount);
        request.setTimeOut(REQUEST_TIMEOUT);
        //除了确认接受消息请求外都进入请求任务队列

        if (!request.getAction().equals("appConfirm")) {
            //加入定时器
            ScheduledFuture scheduledFuture = enqueueTimeout(request, request.getTimeOut());
            //加入回调队列
            RequestCallBack requestCallBack = new RequestCallBack() {
                @Override
                public void requestSuccess() {
                    requestListern.requestSuccess();
                }

                @Override
                public void requestFailed(String msg, Request request) {
                    requestListern.requestFailed(msg);
                }

                @Override
                public void timeOut(Request request) {
                    // A timeout does not reach requestListern; the caller's listener hears
                    // nothing, and the connection is reset instead.
                    timeOutHanlder(request);
                }
            };
            callbacks.put(request.getAction(), new CallbackWrapper(request, requestCallBack, scheduledFuture));
        }
        //通过ws发送
        if (ws != null) {
            ws.sendText(new Gson().toJson(request));
        } else {
            init();
        }
    }


    //请求超时的统一处理方法
    private void timeOutHanlder(Request request) {
        // 执行操作 发生超时情况 标志网络异常 重连
        setStatus(WsStatus.CONNECT_FAIL);
        // The timeout is treated as a broken link, so the status is set to failed first and a
        // reconnect is then attempted.
        reconnect();
        Logger.d(TAG + "  timeOutHanlder: " + request.getAction() + "请求超时" + request.getReqCount());
    }

    void regist() {
        Logger.d(TAG + "  regist: 开始注册:" + DeviceUtils.getLocalIpAddress());
        Request request = new Request.Builder().action("register").reqCount(0)
                .req(new RequestChild.Builder().setClientType("1").setIp(DeviceUtils.getLocalIpAddress()+"-Android").setId(SputilForNyrc.getUser().getBody().getToken()).build()).build();
        // Every request starts with reqCount 0 and is sent with 0 + 1, so the first attempt is
        // counted as 1.
        getInstance().senRequest(request, request.getReqCount() + 1, new RequestListern() {
            @Override
            public void requestSuccess() {
                Logger.d(TAG + "  requestSuccess: " + "用户注册成功啦");
            }

            @Override
            public void requestFailed(String msg) {
            }
        });
    }

    //发送心跳
     void keepAlive() {
        // A heartbeat with no payload and an ignored result. If the server gives no answer within
        // 5 s, the timeout path sets CONNECT_FAIL and reconnects.
        Request request = new Request.Builder().reqCount(0).timeOut(REQUEST_TIMEOUT).action("keepAlive").build();
        getInstance().senRequest(request, request.getReqCount() + 1, new RequestListern() {
            @Override
            public void requestSuccess() {

            }

            @Override
            public void requestFailed(String msg) {
            }
        });
    }

    /**
     * 发送确认收到请求
     */
    public void confirmAlarm(String recordId) {
        // A null or empty recordId sends nothing.
        if(recordId!=null&&!recordId.isEmpty()){
            Logger.d(TAG + "  confirmAlarm: "+"发送确认收到消息" + recordId);
            Request request = new Request.Builder().action("appConfirm").reqCount(0).timeOut(REQUEST_TIMEOUT)
                    .req(new RequestChild.Builder().setRecordId(recordId).setClientType("1").build()).build();
            getInstance().senRequest(request, request.getReqCount() + 1, new RequestListern() {
                @Override
                public void requestSuccess() {
                }
                @Override
                public void requestFailed(String msg) {
                }
            });
        }
    }

    void disPatchCallbackWarp(String action, boolean isSuccess) {
        // Both this method and the timeout task use remove on the ConcurrentHashMap, so only one
        // of them gets the wrapper and fires a callback.
        CallbackWrapper callbackWrapper = callbacks.remove(action);
        if (callbackWrapper == null) {
            Logger.d(TAG + "  disPatchCallbackWarp: " + "任务队列为空");
            return;
        }
        // Cancelling stops the pending 5 s timeout for this request.
        callbackWrapper.getScheduledFuture().cancel(true);
        if (isSuccess) {
            callbackWrapper.getRequestCallBack().requestSuccess();
        } else {
            // The wrapper built in senRequest forwards only msg, so the listener receives an empty
            // string.
            callbackWrapper.getRequestCallBack().requestFailed("", new Request());
        }
    }

    public void setStatus(WsStatus status) {
        mStatus = status;
    }

    public WsStatus getStatus() {
        return mStatus;
    }

    /**
     * Does nothing when no socket was ever created; the ws reference is kept afterwards.
     */
    public void disconnect() {
        Logger.d(TAG + "  disconnect: " + "取消连接");
        if (ws != null) {
            ws.disconnect();
            cancelKeeAliveTask();
            cancelReconnect();
            Logger.d(TAG + "  disconnect: " + "取消连接成功");
        }

    }

    public void reconnect() {
        // The heartbeat is stopped first, so it cannot send through a link that is being replaced.
        cancelKeeAliveTask();
        Logger.d("WsManager" + "reconnect: " + "进入重连方法");
        // With no network the attempt is dropped and the count reset; no retry is scheduled.
        if (!isNetConnect()) {
            reconnectCount = 0;
            Logger.d("WsManager" + "网络未连接没有去重连：");
            return;
        }
        // A null socket with LOGIN_SUCCESS set connects at once through init. Without
        // LOGIN_SUCCESS nothing happens.
        if (ws == null||!UserUtils.getKeyStatue("LOGIN_SUCCESS")) {
           if (UserUtils.getKeyStatue("LOGIN_SUCCESS")){
               init();
           }
            return;
        }


        reconnectCount++;
        setStatus(WsStatus.CONNECTING);
        Logger.d(TAG + "  " + "准备开始第%d次重连,重连间隔%d -- "
                + reconnectCount + "-" + (3) * 1000 + "-" + BaseApplication.WEB_SOCKET_API);
        // Removing before posting collapses repeated calls into one attempt. For example, three
        // calls within 3 s give one initWs call and a count of 3.
        mHandlerForReConnect.removeCallbacks(mReconnectTask);
        mHandlerForReConnect.postDelayed(mReconnectTask, 3000);
    }

    private void cancelReconnect() {
        // Resets the counter and drops any reconnect that has not run yet.
        Logger.d(TAG + "  cancelReconnect: " + "取消重连");
        reconnectCount = 0;
        mHandlerForReConnect.removeCallbacks(mReconnectTask);
    }

    public void cancelKeeAliveTask() {
        Logger.d(TAG + "  cancelReconnect: " + "取消心跳任务");
        // Removes only a pending heartbeat post; a heartbeat that is already running still
        // finishes.
        mHandler.removeCallbacks(mKeepAliveTask);
    }


    /**
     * 创建连接的方法
     */
    private void initWs() {
        // The whole body runs only while LOGIN_SUCCESS is set.
        try {
            if(UserUtils.getKeyStatue("LOGIN_SUCCESS")){
                // Closes an open previous socket before ws is reassigned. The websocket == ws
                // check in onDisconnected then ignores that old socket's drop.
                if (ws != null && ws.isOpen()) {
                    ws.disconnect();
                }
                cancelKeeAliveTask();

                // connectAsynchronously returns at once, and the result arrives at WsListener as
                // onConnected or onConnectError. Missing close frames are treated as errors, and
                // at most 5 frames are queued.
                ws = new WebSocketFactory().setSocketFactory(SSLSocketFactory.getDefault())
                        .createSocket(BaseApplication.WEB_SOCKET_API, CONNECT_TIMEOUT)
                        .setFrameQueueSize(FRAME_QUEUE_SIZE)
                        .setMissingCloseFrameAllowed(false).addListener(new WsListener())
                        .connectAsynchronously();

                setStatus(WsStatus.CONNECTING);

                Logger.d(TAG + "  initWs: " + "发起连接");
            }

        } catch (IOException e) {
            Logger.d(TAG + "  initWs: " + "异常" + e);
            e.printStackTrace();
        }
    }

    //只限放在心跳方法中
    private final Runnable mKeepAliveTask = new Runnable() {
        @Override
        public void run() {
            keepAlive();
            mHandler.removeCallbacks(mKeepAliveTask);
            mHandler.postDelayed(mKeepAliveTask, HEART_BEAT_RATE);
        }
    };

    public void startKeepAlive() {
        // Removing first means repeated calls restart the 10 s wait instead of stacking
        // heartbeats.
        mHandler.removeCallbacks(mKeepAliveTask);
        mHandler.postDelayed(mKeepAliveTask, HEART_BEAT_RATE);
    }

    /*监听*/
    private class WsListener extends WebSocketAdapter {
        @Override
        public void onTextMessage(WebSocket websocket, String message) {
            Logger.d(TAG + "  onTextMessage: " + message);
            // While JpushReceiver.mIsReveciveFromJpush is true, all socket messages are dropped.
            // Otherwise an empty JSON object "{}" is ignored and every other message is wrapped
            // and passed on.
            if (!JpushReceiver.mIsReveciveFromJpush) {
                if (message.equals("{}")) {
                    Logger.d("直接return了");
                    return;
                }
                EventBusWebSocket eventBusWebSocket = new EventBusWebSocket(message);
                WebSocketReceiveMessage.getInstance().webSocketEvent(eventBusWebSocket);
            }
        }

        @Override
        public void onConnected(WebSocket wsbsocket, Map<String, List<String>> headers) {
            Logger.d(TAG + "  onConnected" + ws.isOpen());
            setStatus(WsStatus.CONNECT_SUCCESS);//连接成功的状态
            // A successful connect resets the counter and drops any queued reconnect.
            cancelReconnect();
        }

        @Override
        public void onConnectError(WebSocket websocket, WebSocketException exception) {
            Logger.d(TAG + "  onConnectError-" + exception.toString());
            setStatus(WsStatus.CONNECT_FAIL);//连接失败的状态
            // Each failed connect schedules another attempt 3 s later while the network and login
            // hold, so failures keep retrying every 3 s.
            reconnect();
            Logger.d("" + ws.isOpen());
        }

        @Override
        public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame,
                                   WebSocketFrame clientCloseFrame, boolean closedByServer) {
            // 关闭帧可能为空（如网络中断时没有收发关闭帧）
            Logger.d(TAG + "onDisconnected: " + (clientCloseFrame != null ? clientCloseFrame.getCloseCode() : null)
                    + "-" + (serverCloseFrame != null ? serverCloseFrame.getCloseCode() : null));
            Logger.d(TAG + "  onDisconnected-");
            setStatus(WsStatus.CONNECT_FAIL);//连接失败的状态
            // The heartbeat stops on any drop, including drops of a socket that is not
            // reconnected.
            cancelKeeAliveTask();
            Logger.d("" + ws.isOpen());

            // After a drop of the current socket, a reconnect happens only while the app is in the
            // foreground and the main activity is running.
            if (websocket == ws && BaseApplication.ISFORGROUND && NyrcConfig.MAINACTIVITY_IS_RUNING) {
                reconnect();
            }
        }
    }

    /*判断网络连接情况*/
    private boolean isNetConnect() {
        // Returns false when the ConnectivityManager or the active network is null. Otherwise it
        // needs both isConnected and the CONNECTED state.
        ConnectivityManager mConnectivityManager = (ConnectivityManager) BaseApplication.getContext().
                getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnect = false;
        if (mConnectivityManager != null) {
            NetworkInfo netInfo = mConnectivityManager.getActiveNetworkInfo();
            if (netInfo != null) {
                isConnect = netInfo.isConnected() && netInfo.getState() == NetworkInfo.State.CONNECTED;
            }
        }
        return isConnect;
    }

    private ScheduledFuture enqueueTimeout(final Request request, long timeoutms) {
        // Runs on the executor after timeoutms and removes the entry by action. If
        // disPatchCallbackWarp has already taken the entry, the task does nothing.
        return executor.schedule(() -> {
            CallbackWrapper callbackWrapper = callbacks.remove(request.getAction());
            if (callbackWrapper != null) {
                callbackWrapper.getRequestCallBack().timeOut(callbackWrapper.getRequest());
            }
        }, timeoutms, TimeUnit.MILLISECONDS);
    }
}
