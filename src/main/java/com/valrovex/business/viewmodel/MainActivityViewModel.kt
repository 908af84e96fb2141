/*
 * Backs the main screen by turning network calls into LiveData, caching server configuration and
 * the elder list, and clearing push tags and aliases once. Each LiveData getter wraps one suspend
 * request in a cold flow, so the request starts only when the returned LiveData gets an active
 * observer. The result of getInitConfig is meant to be passed to initConfigDataDeal, which parses
 * it into several beans and switches base URLs. getOldManMessage fetches two elder lists in
 * parallel, writes SIP rows to the local database, merges unread counts, stores the list and posts
 * a sticky EventBus event. initJpushClear uses a persisted flag so its tag and alias deletion is
 * skipped once it has completed.
 */
package com.valrovex.business.viewmodel

import Decoder.BASE64Encoder

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.valrovex.appbase.api.JpushApi
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.config.SharePrefenceConfig
import com.valrovex.appbase.bean.jpush.JpushDeleteBean
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.bean.reqbean.OldManMessageReqData
import com.valrovex.appbase.greendao.GreenDaoInit
import com.valrovex.appbase.greendao.model.OldManSipBean
import com.valrovex.appbase.network.RetrofitFactory
import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.appbase.tools.util.SputilForNyrc
import com.valrovex.appbase.tools.util.TagAliasOperatorUtil
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.UserUtils
import com.valrovex.business.api.OldManApi
import com.valrovex.business.base.bean.eventbusbean.EventBusOldManDate
import com.valrovex.business.base.bean.reqbean.CusorPhoneReqData
import com.valrovex.business.base.bean.reqbean.FeedBackUnreadBean
import com.valrovex.business.base.bean.reqbean.PublishRecordReqData
import com.valrovex.business.base.bean.reqbean.SipRequestBean
import com.valrovex.business.base.tool.utils.CalculatedUnread
import com.orhanobut.logger.Logger
import com.tencent.mmkv.MMKV

import java.io.File
import java.net.SocketTimeoutException

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.greenrobot.eventbus.EventBus

class MainActivityViewModel: ViewModel() {
    /**
     * The initial value 0 selects the first elder in the list.
     */
    private val _chooseElderPosition = MutableLiveData(0) //默认第一个老人，默认
    val chooseElderPosition :LiveData<Int> = _chooseElderPosition
    /**
     * Time of the last back press that showed the hint; starting at 0 makes the first press always
     * return false.
     */
    private var lastBackTime = 0L // 按返回键
    /**
     * Counts consecutive responses that are not 200, 203 or 402 in getOldManMessage; it resets on
     * 200 or once the give-up event is posted.
     */
    private var errorTime = 0 // 老人配置接口错误次数

    var choosePosition: Int = 0
        set(position) {
        field = position
        // This uses setValue rather than postValue, so choosePosition must be assigned on the main
        // thread.
        _chooseElderPosition.value = position
        Logger.d("水利水电飞机孔哦三等奖佛i就${position}")
    }

    /**
     * 判断滑动或者退出app
     */
    fun finishOrToast(): Boolean {
        val currentTime = System.currentTimeMillis()
        // The exit window is 3000 ms. For example, a press at 10000 returns false and records
        // 10000, and a press at 12500 (a 2500 ms gap) returns true. lastBackTime is not updated on
        // true.
        return if ((currentTime - lastBackTime) > 3000) {
            lastBackTime = currentTime
            false //弹出提示
        } else {
            true
        }
    }

    /**
     * 获取意见回复未读数量
     */
    fun getFeedBackUnreadNumber(): LiveData<FeedBackUnreadBean> = flow {
        // Each call builds a new LiveData, so calling this repeatedly sends a new request each
        // time it is observed.
        emit(NiYuRenHttpClient.getInstance().getApis().getFeedBackUnreadNumber())
    }.catch {
        it.printStackTrace()
        // A null body with code 0 tells observers the request failed, and msg carries the
        // exception text.
        emit(
            FeedBackUnreadBean(
                body = null,
                code = 0,
                msg = "获取意见回复未读数量报错：${it.localizedMessage}"
            )
        )
    }.asLiveData()

    /**
     * 获取上一次创作、发布数据
     */
    fun getLastRecord(): LiveData<PublishRecordReqData> = flow {
        emit(NiYuRenHttpClient.getInstance().getApis().getLastPublishRecord())
    }.catch {
        // Nothing is emitted here, so on failure observers receive no value at all.
        Logger.d("获取上一次创作、发布数据报错：${it.localizedMessage}")
    }.asLiveData()

    /**
     * 获取定制信息数据
     */
    fun getCustomInfo(imageFile: File): LiveData<List<CusorPhoneReqData.DataBean>?> = flow {
        // flowOn affects only the upstream, so the upload runs on IO. Because catch sits after
        // flowOn, the null fallback is emitted in the collector's context.
        emit(NiYuRenHttpClient.getInstance().postObtainOrderedInfo(imageFile).data) //只要返回里面的data数据集
    }.flowOn(Dispatchers.IO)
        .catch {
            it.printStackTrace()
            emit(null) //报错，返回null
        }.asLiveData()


    /**
     * 初始化基础配置(腾讯地图，声网对象，头像路径，limit最新适配接口等);
     */
    fun getInitConfig(): LiveData<BaseReqDataT<JsonObject>> = flow {
        // attempt starts at 0, so timeouts on attempts 0 to 4 each retry after one second, for up
        // to six requests. A sixth timeout, or any other exception, falls through to catch, which
        // emits nothing.
        emit(NiYuRenHttpClient.getInstance().postLocation(UserUtils.getLocation()))
    }.flowOn(Dispatchers.IO)
        .retryWhen { cause, attempt ->
            if (cause is SocketTimeoutException && attempt < 5) { //放到retryWhen操作中，作为Boolean判断是否重试，设置5次
                //允许触发超时异常最多次数5次，同时retryWhen操作后面的catch操作将在触发最后一次超时异常后向下游发送异常数据流。
                Logger.e("$attempt")
                delay(1000)
                true
            } else {
                cause.printStackTrace()
                false
            }
        }.catch {
            it.printStackTrace()
            //不上报
        }.asLiveData()

    fun initConfigDataDeal(configReqData: BaseReqDataT<JsonObject>) {
        // Parsing and preference writes run on IO, so this can be called directly from an observer
        // on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val data = configReqData.data
            //这里存储了腾讯地图的信息
            val bean = Gson().fromJson(data, GetTencentX::class.java)
            SputilForNyrc.putTencentInfo(SharePrefenceConfig.TENCENT_CONFIG, bean)

            //存储声网相关信息
            val shengxunBean = Gson().fromJson(data, ShengxunRtc::class.java)
            SputilForNyrc.putShengxunRtc(SharePrefenceConfig.SHENGXUN_CONFIG, shengxunBean)

            val imageLimit = Gson().fromJson(data, ImageLimit::class.java)
            SputilForNyrc.putLimit(SharePrefenceConfig.IMAGE_LIMIT, imageLimit)

            // 域名切换/////////////////////////////////////////////////////////
            if (bean != null) {
                // A non-empty server address means release mode: both URLs come from the server
                // and the bean is persisted. An empty address falls back to the test constants and
                // nothing is persisted.
                if (!TextUtils.isEmpty(bean.httpServerAddress)) { //存储线上，极光等相关的信息
                    NetWorkConfig.setBASE_URL(bean.httpServerAddress)
                    NetWorkConfig.setJPUSH_URL(bean.junZhengServerAddress)
                    SputilForNyrc.putReleaseNetParams(SharePrefenceConfig.RELEASE_NET_PARAMS, bean)
                } else { //存储测试的相关信息
                    NetWorkConfig.setBASE_URL(NetWorkConfig.Url_test)
                    NetWorkConfig.setJPUSH_URL(NetWorkConfig.Jpush_url_test)
                }
            }
        }
    }

    /**
     * 请求sip信息
     */
    fun getInitSip(): LiveData<SipRequestBean> = flow {
        // The catch emits nothing, so a failure leaves observers without a value.
        emit(NiYuRenHttpClient.getInstance().postInitSip())
    }.catch {
        it.printStackTrace()
    }.asLiveData()


    /**
     * 拉取老人信息
     */
    fun getOldManMessage() {
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            // This timestamp is taken once, before the requests, so every elder in this batch gets
            // the same localUnReadTime.
            var localUnReadTime = System.currentTimeMillis() //获取的时间

            val oldManApi = RetrofitServiceBuilder.Builder(OldManApi::class.java).create().createService<OldManApi>()

            // Both requests run concurrently. An exception in either fails the whole launch, and
            // that exception is only printed by the handler.
            val oldManMessageOp = async {
                oldManApi.getOldManListMark()
            }

            val sipDataResp = async {
                oldManApi.getOldManList()
            }

            val oldManResp = oldManMessageOp.await() //老人响应
            val sipResp = sipDataResp.await() //sip全是对象响应

            // The check runs after both responses arrive. After three failing passes errorTime is
            // 3, so the fourth pass posts 101010, meaning refresh with empty data, and stops
            // recursing.
            if (errorTime > 2) {
                errorTime = 0 //归零
                EventBus.getDefault().postSticky(EventBusOldManDate(101010)) //发个空的数据集刷新ui
                return@launch
            }

            when (sipResp.status) {
                NetWorkConfig.CODE_200 -> {
                    errorTime = 0 //归零
                    //存储所有老人的sip对象列表
                    val sipInfoDao = GreenDaoInit.getSingleton().daoSession.oldManSipBeanDao
                    // Clearing the table first makes it mirror the latest response, so elders
                    // removed on the server also disappear locally.
                    sipInfoDao.deleteAll()

                    sipResp.body?.data?.forEach {
                        // Only the first SIP account is stored. Elders without one are still
                        // inserted, with empty account, IP and port.
                        if (it.sipAccountList != null && it.sipAccountList?.getOrNull(0) != null) {
                            val bean = OldManSipBean(
                                it.name,
                                it.sipAccountList?.get(0)?.sipAccount,
                                it.careObjectId,
                                it.phoneNum,
                                "",
                                it.photo,
                                it.admin,
                                it.sipAccountList?.get(0)?.sipIp,
                                "", //老人没有pwd，都用通用的
                                it.sipAccountList?.get(0)?.sipPort
                            )
                            sipInfoDao.insertOrReplace(bean)
                        } else {
                            val bean = OldManSipBean(
                                it.name,
                                "",
                                it.careObjectId,
                                it.phoneNum,
                                "",
                                it.photo,
                                it.admin,
                                "",
                                "", //老人没有pwd，都用通用的
                                ""
                            )
                            sipInfoDao.insertOrReplace(bean)
                        }
                    }

                    // Sorting happens after the database rows are written, so only the stored list
                    // and the event use admin-descending order.
                    sipResp.body?.data = sipResp.body?.data?.sortedByDescending { it.admin }

                    //用之前历史记录的来更新最新的
                    val lastData = oldManResp?.body?.data
                    // mapIndexed is used only for its side effects. Counts come from the matching
                    // careObjectId in the mark list and default to 0 when the elder is absent or
                    // that response is null; for example, mark-list elder A with unReadCount 3
                    // gives 3, and a new elder gives 0.
                    sipResp.body?.data?.mapIndexed { _, childBean ->
                        childBean.unReadCount = lastData?.find { it.careObjectId == childBean.careObjectId}?.unReadCount?:0
                        childBean.trackUnReadCount = lastData?.find { it.careObjectId == childBean.careObjectId}?.trackUnReadCount?:0
                    }

                    // The same flag is set true on 200 and false on 203.
                    SputilForNyrc.putBoolean("isFristopen_oldManGuide", true)

                    //设置本地未读时间
                    sipResp.body?.data?.forEach {
                        it.localUnReadTime = localUnReadTime
                    }

                    //sip拉回数据才存老人信息，赋值未读消息
                    SputilForNyrc.putOldManMessage(SharePrefenceConfig.ELDERLY_DATA_NORMAl, sipResp.body?.data)
                    // This runs after the list is stored, so the total is computed from the new
                    // data.
                    CalculatedUnread.updateUnreadTotal() //更新未读合计
                    // The event is sticky, so screens that register later still receive the
                    // refresh.
                    EventBus.getDefault().postSticky(EventBusOldManDate(1))
                }
                // On 203 an empty list is stored so the cache matches the server, and the push
                // tags are cleared because there are no elders to follow.
                NetWorkConfig.CODE_203 -> {
                    //不是第一次打开
                    SputilForNyrc.putBoolean("isFristopen_oldManGuide", false)
                    //没有老人信息，也要存空，避免和保存的不一致
                    SputilForNyrc.putOldManMessage(SharePrefenceConfig.ELDERLY_DATA_NORMAl,null)
                    //更新老人集合
                    EventBus.getDefault().postSticky(EventBusOldManDate(1))
                    //清空jpush标签
                    val tagAliasOperatorUtil = TagAliasOperatorUtil.getInstance()!!
                    tagAliasOperatorUtil.setTags(emptySet())
                    ToLogin.oldmanDataEmpty()
                }
                NetWorkConfig.CODE_402 -> {
                    ToLogin.toLogin()
                }
                else -> {
                    // Each failure increments errorTime and calls again, which starts a new
                    // coroutine with fresh requests.
                    errorTime += 1
                    getOldManMessage()
                }
            }
        }
    }

    /**
     * 删除别名
     */
    private suspend fun deleteAlias(alias: String) {
        // This launches a separate coroutine and returns at once, so callers do not wait for the
        // alias deletion to finish.
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            val aliasDeviceId = getAllAliasDevice(alias)

            // If no devices are registered under the alias, there is nothing to remove.
            if (aliasDeviceId.isEmpty()) {
                return@launch
            }

            // The Basic auth header Base64-encodes the key:secret pair, chosen by
            // BaseApplication.IS_BETA.
            val jpushRetrofit = RetrofitFactory.createRetrofitService(
                JpushApi::class.java,
                false,
                baseUrl = BaseApplication.JPUSH_DEVICE_API,
                header = hashMapOf("Authorization" to "Basic " + BASE64Encoder()
                    .encode(
                        if (BaseApplication.IS_BETA) "YOUR_JPUSH_BETA_APP_KEY:YOUR_JPUSH_BETA_MASTER_SECRET".toByteArray()
                        else "YOUR_JPUSH_APP_KEY:YOUR_JPUSH_MASTER_SECRET".toByteArray()
                    ))
            )

            jpushRetrofit?.deleteAlias(
                alias,
                Gson().toJson(JpushDeleteBean().apply {
                    // The request body lists the alias's registration IDs for removal.
                    this.registration_ids.remove = aliasDeviceId
                })
                .toRequestBody("application/json;charset=utf-8".toMediaType())
            )
        }
    }


    private suspend fun deleteTag(userPhone: String, tagDeleteList: List<String>) {
        val aliasDeviceId = getAllAliasDevice(userPhone)

        // Returns early when there are no devices or no tags, so no request is sent.
        if (aliasDeviceId.isEmpty() || tagDeleteList.isEmpty()) {
            return
        }

        val jpushRetrofit = RetrofitFactory.createRetrofitService(
            JpushApi::class.java,
            false,
            baseUrl = BaseApplication.JPUSH_DEVICE_API,
            header = hashMapOf("Authorization" to "Basic " + BASE64Encoder()
                .encode(
                    if (BaseApplication.IS_BETA) "YOUR_JPUSH_BETA_APP_KEY:YOUR_JPUSH_BETA_MASTER_SECRET".toByteArray()
                    else "YOUR_JPUSH_APP_KEY:YOUR_JPUSH_MASTER_SECRET".toByteArray()
                ))
        )

        // Tags are deleted one request at a time, and join makes deleteTag suspend until the loop
        // ends. The first failure stops the remaining deletions and is only printed.
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            for (tagChildID in tagDeleteList) {
                jpushRetrofit?.deleteTag(
                    tagChildID,
                    Gson().toJson(JpushDeleteBean().apply {
                        this.registration_ids.remove = aliasDeviceId
                    })
                    .toRequestBody("application/json;charset=utf-8".toMediaType())
                )
            }
        }.join()
    }

    /**
     * 获取当前别名下设备ID
     */
    private suspend fun getAllAliasDevice(userPhone: String): List<String> {
        // This builds the same authenticated service as the delete calls.
        val jpushRetrofit = RetrofitFactory.createRetrofitService(
            JpushApi::class.java,
            false,
            baseUrl = BaseApplication.JPUSH_DEVICE_API,
            header = hashMapOf("Authorization" to "Basic " + BASE64Encoder()
                .encode(
                    if (BaseApplication.IS_BETA) "YOUR_JPUSH_BETA_APP_KEY:YOUR_JPUSH_BETA_MASTER_SECRET".toByteArray()
                    else "YOUR_JPUSH_APP_KEY:YOUR_JPUSH_MASTER_SECRET".toByteArray()
                ))
        )

        val jPushAliasDevice = jpushRetrofit?.getAliasDevice(userPhone)
        // A null service or response yields an empty list, which callers treat as nothing to
        // delete.
        return jPushAliasDevice?.registration_ids ?: listOf()
    }

    /**
     * 极光推送别名tag处理(删除操作)
     */
    suspend fun initJpushClear() {
        val mmkv = MMKV.defaultMMKV()
        // Once the flag is true, every later call returns immediately.
        if (mmkv.getBoolean("jpushIsClear", false)) { //已清除过，不再执行
            return
        }
        val userPhone = UserUtils.getUserPhone()

        //如果没有登录，就不判断处理
        if (userPhone.isNullOrBlank()) {
            // Without a logged-in user the flag is still set, so the cleanup will not run after a
            // later login.
            mmkv.putBoolean("jpushIsClear", true)
            return
        }

        val bean = SputilForNyrc.getOldManMessage()
        // Tags are the careObjectIds of the cached elders. An empty cache gives an empty list, and
        // deleteTag then skips.
        val tagList = bean.map {
            it.careObjectId
        }

        //删除tag
        deleteTag(userPhone, tagList)
        //删除别名
        deleteAlias(userPhone)

        // The flag is set after tag deletion has finished but possibly before alias deletion
        // completes. If getAllAliasDevice throws inside deleteTag, the exception leaves this
        // method before the flag is set, so the cleanup runs again next time.
        mmkv.putBoolean("jpushIsClear", true)
    }

}
