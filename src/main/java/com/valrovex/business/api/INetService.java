/*
 * Fetches regions with Retrofit and returns a plain Call, not an Observable, so the caller must
 * execute or enqueue it. The token goes in a request header, while regionId and type are query
 * parameters.
 */
package com.valrovex.business.api;

import com.valrovex.business.base.bean.normal.RegionBean;
import com.valrovex.business.base.bean.normal.ResultBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface INetService {

    /**
     * 获取省市县区域
     *
     * @param token 令牌
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded;charset=UTF-8"})
    @GET("api/v1.0/region")
    Call<ResultBean<RegionBean>> getRegion(@Header("token") String token, @Query("regionId") String regionId, @Query("type") String type);

}
