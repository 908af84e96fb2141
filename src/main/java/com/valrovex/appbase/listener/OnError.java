/*
 * Turns a failed request's Throwable into a Chinese user-facing message. showOnErrorR shows the
 * message as a toast, and showOnError hands it to an OnSuccessListener2data through
 * getFailOrToast. Both methods test the exception types in the same order. SocketException,
 * SocketTimeoutException and SSLHandshakeException are IOException subclasses, so they must be
 * checked before the generic IOException branch, or they would fall into it. An SSL handshake
 * failure also posts an EventBusDownLoadSource event on the default EventBus.
 */
package com.valrovex.appbase.listener;

import com.valrovex.appbase.bean.jpush.EventBusDownLoadSource;
import com.valrovex.appbase.tools.util.ToastUtil;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public class OnError {
    private final Throwable throwable;
    /**
     * Optional receiver of the message; it stays null when the single-argument constructor is
     * used.
     */
    private OnSuccessListener2data onsOnSuccessListener2data;

    public OnError(OnSuccessListener2data onsOnSuccessListener2data, Throwable throwable) {
        this.onsOnSuccessListener2data = onsOnSuccessListener2data;
        this.throwable = throwable;
    }

    /**
     * With this constructor showOnError does nothing, so only showOnErrorR gives feedback.
     */
    public OnError(Throwable throwable) {
        this.throwable = throwable;
    }

    public void showOnErrorR(){
        if (getThrowable() instanceof SocketException) {
            ToastUtil.shortShow("服务器连接异常");
        }else if (getThrowable() instanceof HttpException){
            ToastUtil.shortShow("数据加载失败");
        }else if (getThrowable() instanceof SocketTimeoutException){
            ToastUtil.shortShow("请求超时，请检查网络连接");
        }else if (getThrowable() instanceof SSLHandshakeException){
            ToastUtil.shortShow("正在重新加载证书");
            getResource();
        }else if (getThrowable() instanceof IOException){
            ToastUtil.shortShow("服务器连接失败");
        }else if (getThrowable()!=null){
            ToastUtil.shortShow(getThrowable().getMessage());
        }else {
            ToastUtil.shortShow("网络连接失败");
        }
    }

    /**
     * Uses the same branch order as showOnErrorR, but passes the text to the listener so the
     * caller decides how to react; it does nothing when no listener was given.
     */
    public void showOnError(){
        if (getOnsOnSuccessListener2data()!=null){
            if (getThrowable() instanceof SocketException) {
                getOnsOnSuccessListener2data().getFailOrToast("服务器连接异常");
            }else if (getThrowable() instanceof HttpException){
                getOnsOnSuccessListener2data().getFailOrToast("数据加载失败");
            }else if (getThrowable() instanceof SocketTimeoutException){
                getOnsOnSuccessListener2data().getFailOrToast("请求超时，请检查网络连接");
            }else if (getThrowable() instanceof SSLHandshakeException){
                getOnsOnSuccessListener2data().getFailOrToast("正在重新加载证书");
                getResource();
            }else if (getThrowable() instanceof IOException){
                getOnsOnSuccessListener2data().getFailOrToast("服务器连接失败");
            }else if (getThrowable()!=null){
                getOnsOnSuccessListener2data().getFailOrToast(getThrowable().getMessage());
            }else {
                getOnsOnSuccessListener2data().getFailOrToast("网络连接失败");
            }
        }
    }

    private OnSuccessListener2data getOnsOnSuccessListener2data() {
        return onsOnSuccessListener2data;
    }

    private Throwable getThrowable() {
        return throwable;
    }

    /**
     * Posts a new event on every SSL handshake failure, from either show method.
     */
    private void getResource(){
        //请求后台服务器的证书
        EventBus.getDefault().post(new EventBusDownLoadSource());
    }
}
