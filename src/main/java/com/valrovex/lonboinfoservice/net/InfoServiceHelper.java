/*
 * Static factory and cache for the HTTP clients and Retrofit instances. Two OkHttpClients are
 * built lazily: one with only header logging, used for registration, and one that also runs the
 * token refresh and token header interceptors, shared by the main, local and java Retrofits. Each
 * Retrofit is built once from serverIp and a port and reused until removeRetrofit or
 * removeRegisterRetrofit clears it, so serverIp and the ports must be set before first use, and
 * later changes apply only after clearing.
 */
package com.valrovex.lonboinfoservice.net;

import android.util.Log;

import com.valrovex.lonboinfoservice.bean.RegisterResultBean;
import com.valrovex.lonboinfoservice.util.IpUtil;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public class InfoServiceHelper {
    /**
     * Evaluated once when the class loads, so the device address captured then serves every local
     * request; no port is given, so HTTP's default 80 applies.
     */
    private static final String localUrl = "http://" + IpUtil.getIpAddressString() + "/";

    public static int SERVER_PORT = 8080;
    public static int MQTT_PORT = 1883;

    private static OkHttpClient instance;
    private static Retrofit retrofit;
    private static Retrofit javaRetrofit;
    private static Retrofit localRetrofit;
    public static String serverIp ;
    public static int NB_JAVA_PORT = 5086;

    private static OkHttpClient registerClient;
    private static Retrofit registerRetrofit;

    private static String token;

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        InfoServiceHelper.token = token;
    }

    public static String auth = "Basic YWRtaW46YWRtaW4=";
    public static String softVision;


    /**
     * Keeps up to 5 idle connections for 10 seconds and allows 300 seconds per read or write but
     * only 10 to connect. It has no token interceptors, so registration requests carry neither a
     * token header nor a refresh retry.
     */
    public static OkHttpClient getRegisterClient() {
        if (null != registerClient) {
            return registerClient;
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        return registerClient = builder
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(5, 10, TimeUnit.SECONDS))
                .addInterceptor(getInterceptor())
                .build();
    }

    public static Retrofit getRegisterRetrofit() {
        if (null != registerRetrofit) {
            return registerRetrofit;
        }
        OkHttpClient client = getRegisterClient();

        return registerRetrofit = new Retrofit.Builder()
                .baseUrl("http:" + File.separator + File.separator + serverIp + ":" + SERVER_PORT + File.separator)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static OkHttpClient getClient() {
        if (null != instance) {
            return instance;
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Interceptors run in the order added: logging first, then TokenInterceptor, which wraps
        // the rest of the chain and may retry, then TokenHeaderInterceptor, so both the first call
        // and any retry get a token header if they lack one.
        return instance = builder
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(5, 10, TimeUnit.SECONDS))
                .addInterceptor(getInterceptor())
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new TokenHeaderInterceptor())
                .build();
    }

    public static Retrofit getRetrofit() {
        if (null != retrofit) {
            return retrofit;
        }
        OkHttpClient client = getClient();

        return retrofit = new Retrofit.Builder()
                .baseUrl("http:" + File.separator + File.separator + serverIp + ":" + SERVER_PORT + File.separator)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private static Retrofit getLocalRetrofit() {
        if (null != localRetrofit) {
            return localRetrofit;
        }
        OkHttpClient client = getClient();

        return localRetrofit = new Retrofit.Builder()
                .baseUrl(localUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Returns the cache only when serverIp is also set; while serverIp is null a new Retrofit is
     * built on every call. It uses NB_JAVA_PORT, not SERVER_PORT.
     */
    public static Retrofit getJaveRetrofit() {
        if (null != javaRetrofit && serverIp != null) {
            return javaRetrofit;
        }
        OkHttpClient client = getClient();

        return javaRetrofit = new Retrofit.Builder()
                .baseUrl("http:" + File.separator + File.separator + serverIp + ":" + NB_JAVA_PORT + File.separator)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Replaces the cached java Retrofit without changing NB_JAVA_PORT, so after removeRetrofit the
     * next getJaveRetrofit goes back to NB_JAVA_PORT.
     */
    public static void changeJavaPort(int port){
        OkHttpClient client = getClient();
        javaRetrofit =  new Retrofit.Builder()
                .baseUrl("http:" + File.separator + File.separator + serverIp + ":" + port + File.separator)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();


    }

    /**
     * Clears the register, main and java Retrofits but not localRetrofit or either OkHttpClient,
     * so the next calls rebuild only those three, with the current serverIp and ports.
     */
    public static void removeRetrofit() {
        removeRegisterRetrofit();
        retrofit = null;
        javaRetrofit = null;
    }

    public static void removeRegisterRetrofit() {
        registerRetrofit = null;
    }

    private static HttpLoggingInterceptor getInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String retrofitBack) {
                        Log.i("RetrofitLog", "retrofitBack = " + retrofitBack);
                    }
                });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        return loggingInterceptor;
    }

    /**
     * Each call creates a new proxy, but all proxies share the cached Retrofit and client.
     */
    public static RegisterRemoteService remoteRegister() {
        return getRegisterRetrofit().create(RegisterRemoteService.class);
    }

    public static RemoteService remoteLocal() {
        return getLocalRetrofit().create(RemoteService.class);
    }

    public static RemoteService remote() {
        return getRetrofit().create(RemoteService.class);
    }


    /**
     * Sends the signature in the sign header and every map entry as a query parameter; Gson parses
     * the JSON reply into RegisterResultBean.
     */
    public interface RegisterRemoteService {
        // 设备注册
        @POST("api/v1/subscriber/register")
        Call<RegisterResultBean> registerDevice(@Header("sign") String signedData, @QueryMap HashMap<String, Object> params);
    }
}
