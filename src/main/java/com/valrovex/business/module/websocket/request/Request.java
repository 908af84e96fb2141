/*
 * Models one long-connection request body that Gson turns into JSON under the keys action, req and
 * reqId. The reqCount and timeOut values ride along on the same object but are transient, so Gson
 * leaves them out of the payload. Instances come from either constructor or from the nested
 * Builder, whose build call hands its collected values to the five-argument constructor.
 */
package com.valrovex.business.module.websocket.request;

import com.google.gson.annotations.SerializedName;

/**
 * 请求体数据
 */
public class Request {
    @SerializedName("action")
    private String action;
    @SerializedName("req")
    private RequestChild req;
    @SerializedName("reqId")
    private String reqId;
    /**
     * Transient, so Gson neither writes nor reads this field or timeOut below; they exist only on
     * the in-memory object.
     */
    private transient int reqCount;
    private transient int timeOut;

    /**
     * Leaves every field null or zero, and gives Gson a no-argument constructor to use when
     * reading JSON.
     */
    public Request() {
    }

    public Request(String action, String reqId,int reqCount, int timeOut, RequestChild requestChild) {
        this.action = action;
        this.req = requestChild;
        this.reqId = reqId;
        this.reqCount = reqCount;
        this.timeOut = timeOut;
    }

    public int getReqCount() {
        return reqCount;
    }

    public void setReqCount(int reqCount) {
        this.reqCount = reqCount;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public RequestChild getReq() {
        return req;
    }

    public void setReq(RequestChild req) {
        this.req = req;
    }


    public static class Builder {
        private String action;
        private String reqId;
        private RequestChild req;
        private int reqCount;
        private int timeOut;

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder req(RequestChild req) {
            this.req = req;
            return this;
        }

        public Builder reqId(String reqId) {
            this.reqId = reqId;
            return this;
        }

        public Builder reqCount(int reqCount) {
            this.reqCount = reqCount;
            return this;
        }

        public Builder timeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        /**
         * Any value not set on the Builder reaches the request as null or 0, so reqCount 0 and
         * timeOut 0 are the defaults.
         */
        public Request build() {
            return new Request(action, reqId, reqCount, timeOut, req);
        }
    }
}
