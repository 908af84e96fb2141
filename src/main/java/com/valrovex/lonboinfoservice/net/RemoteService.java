/*
 * Retrofit declarations for the device's HTTP calls: upgrade state and file uploads, OTA trigger,
 * reset, device config, screenshot upload and upgrade-record status. Paths resolve against
 * whichever Retrofit builds the proxy. Methods take the Authorization or token header as an
 * argument, and when the proxy comes from the token-enabled client, TokenHeaderInterceptor fills
 * in an empty or absent token header.
 */
package com.valrovex.lonboinfoservice.net;

import com.valrovex.lonboinfoservice.bean.UpgradeStatusBean;
import com.valrovex.lonboinfoservice.bean.UploadStatusBean;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RemoteService {

    @GET("api/v1/base/uploadState")
    Call<UploadStatusBean> getUpgradeState(@Header("Authorization") String auth);

    /**
     * Sends location as a text part named location and the file as a prebuilt multipart part,
     * which carries its own name and filename.
     */
    @Multipart
    @POST("/LB_UPGRADE")
    Call<ResponseBody> updateFile(@Header("Authorization") String auth,
                                  @Part("location") RequestBody location,
                                  @Part MultipartBody.Part file);

    @Multipart
    @POST("/FORM")
    Call<ResponseBody> updateNkFile(@Header("Authorization") String auth,
                                    @Part("location") RequestBody location,
                                    @Part MultipartBody.Part file);
    @GET("lb_ota")
    Call<ResponseBody> updateOTA(@Header("Authorization") String auth);


    @FormUrlEncoded
    @POST("/RESET")
    Call<ResponseBody> restartDev(@Header("Authorization") String auth,
                                  @Field("RESET") String location);

    // 获取设备配置
    @GET("api/v1/subscriberConfig")
    Call<ResponseBody> getDeviceConfig(@Header("token") String token, @Query("sn") String sn);

    //上传截图  mqtt 收到消息后调用
    @FormUrlEncoded
    @POST("api/v1/screenShot")
    Call<ResponseBody> screenShot(@Header("token") String token, @Field("subscriberSn") String sn,
                                  @Field("image") String screenshot);

    /**
     * Has no token parameter, so any token header comes from the interceptor; map entries are
     * form-encoded and id fills the {id} path segment.
     */
    @FormUrlEncoded
    @PUT("api/v1/device/upgradeRecord/{id}")
    Call<UpgradeStatusBean> upgradeStatus(@FieldMap HashMap<String, Object> params, @Path("id") int id);
}
