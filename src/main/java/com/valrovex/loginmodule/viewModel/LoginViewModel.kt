/*
 * Handles login for a mobile-number-and-password or WeChat sign-in. It checks the input, runs the
 * login request through LoginRepository as a Flow, then saves the returned account data locally
 * and picks which screen comes next. During initUserInfo it also clears the JPush tags and alias
 * tied to the phone number before setting them again. All JPush calls first look up the devices
 * registered under that alias. The tag and alias removal runs in a coroutine that is not awaited,
 * so the local storage steps after it run without waiting for it.
 */
package com.valrovex.loginmodule.viewModel

import Decoder.BASE64Encoder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.valrovex.appbase.api.JpushApi
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.bean.config.Appconfig
import com.valrovex.appbase.bean.jpush.JpushDeleteBean
import com.valrovex.appbase.bean.reqbean.LoginReqData
import com.valrovex.appbase.greendao.GreenDaoInit
import com.valrovex.appbase.greendao.db.UserAccountBeanDao
import com.valrovex.appbase.greendao.model.UserAccountBean
import com.valrovex.appbase.listener.OnError
import com.valrovex.appbase.network.RetrofitFactory
import com.valrovex.appbase.tools.encryption.EncryptionResultFactory
import com.valrovex.appbase.tools.util.AppSharedPreferenceUtil
import com.valrovex.appbase.tools.util.DeviceUtils
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.PasswordVerificationUtil
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.util.UserUtils
import com.valrovex.loginmodule.respository.LoginRepository
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class LoginViewModel : ViewModel(){

    /**
     * Only changePopuWindow can change this, because the setter is private, so the flag only ever
     * flips between its two states.
     */
    var popuWindowIsShow = false
        private set

    fun changePopuWindow(){
        popuWindowIsShow = !popuWindowIsShow
    }

    //点击微信登陆
    fun wechatLogin(){
        // Stops early with a toast if the WeChat package is not installed, so no auth request is
        // sent. The login result arrives later through WeChat's own callback, not as a return
        // value here.
        if (
            !DeviceUtils.checkAppInstalled(
                BaseApplication.getInstance(),
                "com.tencent.mm"
            )
        ) {
            ToastUtil.show("未安装微信app")
            return
        }
        val iwapi = WXAPIFactory.createWXAPI(
            BaseApplication.getInstance(),
            Appconfig.WECHAT_ID
        )
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_valrovex_login"
        iwapi.sendReq(req) //由微信终端回调其
    }

    //获取用户名
    fun getUserName() : String {
        return UserUtils.getUserPhone()
    }

    //获取密码
    fun getUserPassword() : String {
        return UserUtils.getUserPass()
    }

    //判断用户名和密码是否合法
    fun userNameAndPasswordIsLegal(mobileNumber: String, password: String) : Boolean{
        // Blank checks use isBlank, so a value of only spaces fails, while the length check trims
        // first. For example, " 13800138000 " passes because the trimmed value has 11 characters.
        if (mobileNumber.isBlank()){
            return false
        }
        if (password.isBlank()){
            return false
        }
        if (mobileNumber.trim().length != 11){
            return false
        }
        return true
    }

    //判断具体错误内容
    fun userAndPasswordWrongTip(mobileNumber: String, password: String): String {
        // Checks run in a fixed order and the first failure wins: phone blank, then length, then
        // leading digit, then password blank. For example, "1380013800" trims to 10 characters and
        // gets the length message. If no check fails, the result is empty text.
        if (mobileNumber.isBlank()){
            return "手机号信息为空"
        }
        if (mobileNumber.trim().length != 11){
            return "手机号码长度有误"
        }
        if (mobileNumber.trim()[0] != '1'){
            return "手机号码不合法"
        }
        if (password.isBlank()){
            return "密码信息为空"
        }
        return ""
    }

    //进行登陆操作
    fun startLogin(username: String, password: String): Flow<LoginReqData?> {
        return flow {
            // A result of 0 from the password check sends RightPassword, and any other code sends
            // WrongPassword. The password itself is passed in its encrypted form.
            val passwordErrorCode = PasswordVerificationUtil.passwordIsLegitimate(password)
            val data = LoginRepository().login(
                username,
                EncryptionResultFactory.getEncryptionResult(password),
                if (passwordErrorCode == 0) {
                    RightPassword
                } else {
                    WrongPassword
                }
            )
            emit(data)
        }.catch { e ->
            OnError(e).showOnErrorR()
            DialogLoadingUtils.cancel()
            Logger.e(e.message.toString())
        }
    }

    //微信登陆
    fun wechatStartLoginWithCode(code: String) : Flow<LoginReqData?> {
        return flow {
            emit(LoginRepository().weChatLoginWithCode(code))
        }.catch { e ->
            OnError(e).showOnErrorR()
            DialogLoadingUtils.cancel()
            Logger.e(e.message.toString())
        }
    }

    //初始化用户信息
    fun initUserInfo(it: LoginReqData, mobileNumber: String, passWord: String){
        //初始化SharedPreference
        AppSharedPreferenceUtil.initAppSharedPreference(mobileNumber, it.body.sip)
        //判断是否有微信绑定信息
        if (it.body.third != null){
            // Takes the first third-party entry whose type is 1. The bind flag is set true only
            // when such an entry exists and its isBind is 1. If third is null, the stored flag is
            // left unchanged.
            val rr = it.body.third.filter {
                it.thirdType == 1
            }.firstOrNull()
            UserUtils.setWechatBind(
                rr != null && rr.isBind == 1
            )
        }
        //先删除tag和别名，然后重新设置
        viewModelScope.launch {
            try {
                // Each family entry's careObjectId is used as a JPush tag name. The tags are
                // removed before the alias, and the jpushIsClear flag and the new tags and alias
                // are set only if both removals return without throwing.
                val tags = it.body.userInfo.familyList.map {
                    it.careObjectId
                }
                deleteTag(mobileNumber, tags) //删除极光的tag
                deleteAlias(mobileNumber)     //删除极光的别名
                MMKV.defaultMMKV().putBoolean("jpushIsClear", true)
                UserUtils.setTagAndAlias(mobileNumber, it.body.tags) //重新设置tag和别名
            } catch (e :Exception){
                e.printStackTrace()
            }
        }

//        开始存储用户信息
        UserUtils.initUserMessage(
            mobileNumber,
            passWord,
            it.body.userInfo.displayName,
            it.body.userInfo.headImage,
            true,
            it.body.userInfo.managerAddress,
            it.body.userInfo.familyList,
            it
        )

        // Records the phone, password, photo and account id for this login, marked as entered.
        // getAllLoginUser later reads these saved accounts back.
        AppSharedPreferenceUtil.initAccountDao(
            phone = mobileNumber,
            password = passWord,
            photo = it.body.userInfo.headImage,
            accountId = it.body.userInfo.accountId,
            isEnter = true
        )

        //只保存当前账户的
        GreenDaoInit.getSingleton().daoSession.alarmDetailDataBeanDao.deleteAll()
    }

    //判断跳转至哪个页面
    fun jumpToDiffActivity() : String {
        // Marks the login as successful, then picks the next screen. If the usage notice has not
        // been accepted, it goes to the notice screen. If it has been accepted but the guide flag
        // is unset, it goes to the follow screen; otherwise it goes to the main screen.
        UserUtils.putStatue("LOGIN_SUCCESS", true)
        return if (UserUtils.getKeyStatue("isCheckUsageNotice")) {
            if (UserUtils.getKeyStatue("isFristopen_oldManGuide").not()) {
                "ToFollowActivity"
            } else {
                "ToMainActivity"
            }
        } else {
            "ToUserNeedKnownActivity"
        }
    }

    //获取所有登陆过的账户
    fun getAllLoginUser() : Collection<UserAccountBean>{
        // Results are sorted by Id in descending order, so the account with the highest Id comes
        // first.
        val data = GreenDaoInit.getSingleton().loginSession.userAccountBeanDao.queryBuilder()
            .orderDesc(
                UserAccountBeanDao.Properties.Id
            ).build().list()
        Logger.d("登陆过的账号数量  ${data.size}")

        return data
    }

    //删除极光的别名
    private suspend fun deleteAlias(alias: String){
        val deviceList = getAllAliasDevice(alias)
        //别名下面没有Id，直接返回
        if (deviceList.isEmpty()) return
        // Picks a key pair by IS_BETA and Base64-encodes it into an HTTP Basic Authorization
        // header. deleteTag and getAllAliasDevice build the same header and service the same way.
        val authorization = if (BaseApplication.IS_BETA) "BETA_JPUSH_APP_KEY:BETA_JPUSH_MASTER_SECRET" else "JPUSH_APP_KEY:JPUSH_MASTER_SECRET"
        val baseString = BASE64Encoder().encode(authorization.toByteArray())
        val serviceCe = RetrofitFactory.createRetrofitService(
            JpushApi::class.java,
            header = hashMapOf<String, Any?>(
                "Authorization" to "Basic $baseString"
            ),
            baseUrl = BaseApplication.JPUSH_DEVICE_API,
            logFormat = false
        )
        try {
            val gson = Gson()
            // The request body lists the alias's device ids under registration_ids.remove, so only
            // those registrations are detached from the alias.
            val body = JpushDeleteBean().apply {
                registration_ids.remove = deviceList
            }
            val json = gson.toJson(body)
            serviceCe?.deleteAlias(
                alias,
                json.toRequestBody("application/json;charset=utf-8".toMediaType())
            )
        } catch (e: Exception){

        }
    }

    //删除tag
    private suspend fun deleteTag(alias: String, tags: List<String>) {
        //获取别名下设备Id
        val deviceList = getAllAliasDevice(alias)
        //别名下面没有Id，直接返回
        if (deviceList.isEmpty()) return
        val authorization = if (BaseApplication.IS_BETA) "BETA_JPUSH_APP_KEY:BETA_JPUSH_MASTER_SECRET" else "JPUSH_APP_KEY:JPUSH_MASTER_SECRET"
        val baseString = BASE64Encoder().encode(authorization.toByteArray())
        val serviceCe = RetrofitFactory.createRetrofitService(
            JpushApi::class.java,
            header = hashMapOf<String, Any?>(
                "Authorization" to "Basic $baseString"
            ),
            baseUrl = BaseApplication.JPUSH_DEVICE_API,
            logFormat = false
        )
        // The tag removal runs in a child coroutine with a logging handler. join makes this
        // function suspend until every tag has been handled.
        viewModelScope.launch(CoroutineExceptionHandler { coroutineContext, throwable ->
            Logger.e(throwable.message.toString())
            throwable.printStackTrace()
        }) {
            try {
                // Each async is awaited before the next tag starts, so the requests run one at a
                // time. If one request throws, the catch ends the loop and the remaining tags are
                // not sent.
                tags.forEach {
                    async {
                        serviceCe?.deleteTag(it, JpushDeleteBean().apply {
                            registration_ids.remove = deviceList
                        }.let { body ->
                            Gson().toJson(body).toRequestBody("application/json;charset=utf-8".toMediaType())
                        })
                    }.await()
                }
            } catch (e : Exception){
                Logger.e(e.message.toString())
                e.printStackTrace()
            }
        }.join()
    }

    //获取别名下的设备Id
    private suspend fun getAllAliasDevice(alias: String): List<String> {
        val authorization = if (BaseApplication.IS_BETA) "BETA_JPUSH_APP_KEY:BETA_JPUSH_MASTER_SECRET" else "JPUSH_APP_KEY:JPUSH_MASTER_SECRET"
        val baseString = BASE64Encoder().encode(authorization.toByteArray())
        val serviceCe = RetrofitFactory.createRetrofitService(
            JpushApi::class.java,
            header = hashMapOf<String, Any?>(
                "Authorization" to "Basic $baseString"
            ),
            baseUrl = BaseApplication.JPUSH_DEVICE_API,
            logFormat = false
        )
        // A null service or a null registration_ids list both give an empty list, which makes
        // deleteAlias and deleteTag return without sending anything.
        val aliasDeviceData = serviceCe?.getAliasDevice(alias)
        return aliasDeviceData?.registration_ids ?: emptyList()
    }

    /**
     * RightPassword and WrongPassword are the flag values startLogin passes to the repository. The
     * three destination names match the strings returned by jumpToDiffActivity.
     */
    companion object {
        //密码正确
        const val RightPassword = "1"
        //密码错误
        const val WrongPassword = "2"

        //跳转到亲情用户界面
        const val ToFollowActivity = "ToFollowActivity"
        //跳转到护理强醒界面
        const val ToMainActivity = "ToMainActivity"
        //跳转到使用知晓界面
        const val ToUserNeedKnownActivity = "ToUserNeedKnownActivity"
    }
}
