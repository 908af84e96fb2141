/*
 * Builds Retrofit service proxies on OkHttp. A caller creates a Builder with the service interface
 * and can set token headers, an alternate base URL, or whether to skip the downloaded certificate.
 * It then calls create() and createService(). createService returns null when offline. Otherwise
 * it assembles a client with 20 s timeouts, SSL setup, header, certificate and logging
 * interceptors, and a DefineGsonFactory converter. createDownloadRetrofit is a separate static
 * path with 60 s timeouts against the image base URL; both paths overwrite the shared static
 * client.
 */
package com.valrovex.appbase.network;

import android.content.Context;

import com.valrovex.appbase.api.BaseApi;
import com.valrovex.appbase.api.SpUtilApp;
import com.valrovex.appbase.basebase.BaseApplication;
import com.valrovex.appbase.bean.reqbean.LoginReqData;
import com.valrovex.appbase.tools.factory.DefineGsonFactory;
import com.valrovex.appbase.tools.util.DeviceUtils;
import com.valrovex.appbase.tools.util.FileUtil;
import com.valrovex.appbase.tools.util.NetWorkUtil;
import com.valrovex.appbase.tools.util.NetworkUtils;
import com.orhanobut.logger.Logger;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitServiceBuilder {

    /**
     * Raw class passed to retrofit.create; createService casts the result to the caller's T
     * without a check.
     */
    private final Class mClass;
    /**
     * Holds only the most recently built client, replaced by every createService or
     * createDownloadRetrofit call.
     */
    private static OkHttpClient client;

    /**
     * Shared by all instances; once set, here or by the lookup in createService, every later call
     * reuses it.
     */
    private static File file;
    public static void setFile(File file) {
        RetrofitServiceBuilder.file = file;
    }

    /**
     * When true, the default, each request gets token, timestamp, device and system headers.
     */
    private boolean checkToken =true;
    //连接别的服务器
    private String specialUrl="";

    //是否不用下载的证书（只用系统的证书校验）
    private boolean ignoreCertificate = false;

    /**
     * Private, so instances come only from the nested Builder.
     */
    private RetrofitServiceBuilder(Class mClass) {
        this.mClass = mClass;
    }

    public <T> T createService() {
        // The offline check runs before any client is built, so callers must handle a null
        // service.
        if(!NetworkUtils.isConnected(BaseApplication.getContext())){
           return null;
        }
        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                //断链时是否重连
                .retryOnConnectionFailure(false)
                .hostnameVerifier(SslSocketClient.getHostnameVerifier());
        // The hostname verifier from SslSocketClient applies in both branches; only the socket
        // factory differs.
        if(ignoreCertificate){
            builder.sslSocketFactory(SslSocketClient.getSSLSocketFactory(), SslSocketClient.getX509Manager());
        }else{
            //证书信任
            FileInputStream certs = null;
            // The stored-name lookup runs only while no file is set, so the first resolved path is
            // kept for all later builds.
            if(file == null){
                MMKV kv = MMKV.mmkvWithID("certificateResource");
                String fileName = kv.getString("fileName","");
                file = new File(FileUtil.getCertficatePackage()+"/"+fileName+".cer");
            }
            try {
                // If the path is not a regular file, this falls back to FileUtil's last
                // certificate file; if neither exists, certs stays null and no certificate-based
                // factory is applied.
                if(file.isFile()){
                    certs = new FileInputStream(file);
                }else{
                    if(FileUtil.INSTANCE.getLastCertificationFile() != null){
                        certs = new FileInputStream(FileUtil.INSTANCE.getLastCertificationFile());
                    }
                }
            } catch (FileNotFoundException e) {
                // A missing file is only printed, and the build continues without the custom
                // certificate.
                e.printStackTrace();
            }
            if(certs != null){
                SslSocketFactory.INSTANCE.getSSLSocketFactory(BaseApplication.getContext(),builder,certs);
            }
        }
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message ->
                Logger.d("网络请求返回:"+message));
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        //日志中隐藏登录令牌
        logging.redactHeader("token");
        // The user is read on every request, so a token saved after the client is built is still
        // sent; with no stored user the token header is empty.
        if (checkToken) {
            builder.addInterceptor(chain -> {
                String token = "";
                LoginReqData user = SpUtilApp.getUser(BaseApplication.getContext());
                if (user!=null){
                    token = user.getBody().getToken();
                }
                Request original = chain.request();
                    // Connection uses header(), which replaces any existing value, while the
                    // others use addHeader(), which appends beside headers the call already set.
                    Request request = original.newBuilder()
                            .addHeader("Content-Type", "application/json")
                            .addHeader("token", token)
                            .addHeader("sysTimestamp", System.currentTimeMillis()+"")
                            .addHeader("clientId", DeviceUtils.getDeviceUUID())
                            .addHeader("systemType", "android")
                            .method(original.method(), original.body())
                            .header("Connection","close")
                            .build();
                    return chain.proceed(request);
            });
        }
         String url = BaseApi.MAIN_API;
        // An empty specialUrl keeps BaseApi.MAIN_API.
        if(!specialUrl.isEmpty()){
            url = specialUrl;
        }
        // Logging is added last, so it runs after the header and certificate interceptors and logs
        // the headers they add.
        CertificateInterceptor certificateInterceptor = new CertificateInterceptor();
        builder.addInterceptor(certificateInterceptor);
        builder.addInterceptor(logging);
        client =  builder.build();
        // Must follow build(), because the interceptor needs the same client it belongs to.
        certificateInterceptor.setClient(client);
        Retrofit retrofit = new Retrofit.Builder().baseUrl(url)
                .client(client)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(DefineGsonFactory.create())
                .build();
        return (T) retrofit.create(mClass);
    }
    /**
     * @param service java中的一个接口类Class<T>类中传进去一个T类，就会返回T类型，这比返回Object方便的多。
     * @return service 返回一个 T 对象的service，这个Service是动态代理类的一个实例
     */
    public static <T> T createDownloadRetrofit(Class<T> service, Context context) {
        // This client logs full bodies and, unlike createService, does not redact the token
        // header.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .writeTimeout(60, TimeUnit.SECONDS);

        // The client is built and stored before the connectivity check, so the static field
        // changes even when null is returned.
        client =  builder.build();
        // With a null context the check is skipped and a service is always created.
        if(context != null && !NetWorkUtil.INSTANCE.isConnected(context)){
            return null;
        }
        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl(BaseApi.IMAGE_MAIN_API)
                .client(client)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Uses the plain GsonConverterFactory, with no token headers and no downloaded
        // certificate.
        return retrofit.create(service);
    }

    /**
     * Each Builder wraps one instance, so create() returns the same object every time, and later
     * setter calls still change it.
     */
    public static class Builder {
        RetrofitServiceBuilder serviceBuilder;

        public Builder(Class mClass) {
            serviceBuilder = new RetrofitServiceBuilder(mClass);
        }

        public Builder setCheckToken(boolean checkToken) {
            serviceBuilder.checkToken = checkToken;
            return this;
        }

        public Builder setSpecialUrl(String specialUrl) {
            serviceBuilder.specialUrl = specialUrl;
            return this;
        }

        public Builder setIgnoreCertificate(boolean ignoreCertificate) {
            serviceBuilder.ignoreCertificate = ignoreCertificate;
            return this;
        }

        public RetrofitServiceBuilder create() {
            return serviceBuilder;
        }
    }
}
