package com.valrovex.business.module.websocket.common;

import com.valrovex.business.module.websocket.request.Request;
import com.valrovex.business.module.websocket.request.RequestCallBack;

import java.util.concurrent.ScheduledFuture;

/**
 * A request waiting for its answer: the request, the callback to tell of the outcome and the
 * scheduled timeout, which is cancelled when the answer arrives.
 */
public class CallbackWrapper {

    private final Request request;
    private final RequestCallBack requestCallBack;
    private final ScheduledFuture scheduledFuture;

    public CallbackWrapper(Request request, RequestCallBack requestCallBack, ScheduledFuture scheduledFuture) {
        this.request = request;
        this.requestCallBack = requestCallBack;
        this.scheduledFuture = scheduledFuture;
    }

    public Request getRequest() {
        return request;
    }

    public RequestCallBack getRequestCallBack() {
        return requestCallBack;
    }

    public ScheduledFuture getScheduledFuture() {
        return scheduledFuture;
    }
}
