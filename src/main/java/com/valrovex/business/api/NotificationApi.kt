/*
 * Fetches one page of notification records with a suspending call, paged by currentPage and
 * pageSize.
 */
package com.valrovex.business.api

import com.valrovex.business.base.bean.reqbean.NotifactionRecordData

import retrofit2.http.GET
import retrofit2.http.Query

interface NotificationApi {

    @GET("api/v1.0/familyApp/notificationRecord")
    suspend fun getNotication(
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int
    ): NotifactionRecordData


}
