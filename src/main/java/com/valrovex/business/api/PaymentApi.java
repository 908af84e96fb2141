package com.valrovex.business.api;

import com.valrovex.business.base.bean.reqbean.RenewalHistoryReqData;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The first argument, userName, is sent as userType, and currtPage goes out as currentPage.
 */
public interface PaymentApi {

    /**
     * 获取续费记录
     *
     * @param sn        终端sn号码
     * @param currtPage 当前页
     * @param pageSize  每页记录数
     * @return 结果
     */
    @GET("api/v1.0/familyApp/vip/getOrder")
    Observable<RenewalHistoryReqData> getPaymentRecortd(@Query("userType") String userName, @Query("terminalSn") String sn, @Query("currentPage") int currtPage, @Query("pageSize") int pageSize);

}
