/*
 * Runs the welcome screen. It records that the user agreed to the policy, then checks for a newer
 * app version while fetching a certificate at the same time. Results go to the UI as
 * WelcomeIntentBean events on eventFlow: a toast, an update dialog or a move to the main screen.
 * Version retries share tryNumber, and any non-null version response resets it. updateAppLog works
 * on its own: it zips the log folder and hands the archive to a background worker.
 */
package com.valrovex.lonbonmainenter.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.bean.EventBusPrivacy
import com.valrovex.appbase.bean.config.FileLogConfig
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.listener.OnError
import com.valrovex.appbase.network.RetrofitFactory
import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.appbase.tools.encryption.Md5Util
import com.valrovex.appbase.tools.util.DeviceUtils
import com.valrovex.appbase.tools.util.DzUtil
import com.valrovex.appbase.tools.util.FileUtil
import com.valrovex.appbase.tools.util.SpUtils
import com.valrovex.appbase.tools.util.ZipUtils
import com.valrovex.appbase.worker.UploadAppLogWorker
import com.valrovex.librarydownapk.respository.DownLoadRepository
import com.valrovex.lonbonmainenter.WelcomeIntentBean
import com.valrovex.lonbonmainenter.respository.WelcomeRespository
import com.orhanobut.logger.Logger
import com.tencent.mmkv.MMKV
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class WelcomeViewModel(val context : Application) : AndroidViewModel(context) {

    /**
     * Counts retries after exceptions, and after three the error is shown instead of retrying
     * again. A null version response retries every ten seconds without changing this count.
     */
    var tryNumber = 0

    /**
     * A rendezvous channel, so each send suspends until the UI collects it, and each event reaches
     * only one collector.
     */
    private val _eventFlow = Channel<WelcomeIntentBean>()

    val eventFlow = _eventFlow.receiveAsFlow()

    fun haveClickPolicyAgree() : Boolean{
        return SpUtils.getPreferences().getBoolean("showUserAgreement",false)
    }

    fun updateAppLog() {
        viewModelScope.launch {
            val appLogPath = FileLogConfig.getAppLogPath()
            withContext(Dispatchers.IO){
                // Zipping runs to completion on IO before the request is built, so the worker's
                // zipFile.zip path under the app folder is read only after this call returns.
                ZipUtils.ZipFolder(appLogPath?.path,
                    FileUtil.getAppPath(), "zipFile")
            }
            val work = OneTimeWorkRequest.Builder(UploadAppLogWorker::class.java)
                .setInputData(Data.Builder()
                    .putString("filePath",FileUtil.getAppPath()+"/zipFile.zip")
                    .build()).build()
            WorkManager.getInstance(context).enqueue(work)
        }
    }

    fun startEventFlow() {
        // The flag is stored before the version check starts, so haveClickPolicyAgree returns true
        // on later launches even if the check fails.
        EventBus.getDefault().post(EventBusPrivacy()) //同意协议隐私1
        SpUtils.getPreferences().putBoolean("showUserAgreement",true)
        startRequestVersion()
    }

    private  fun startRequestVersion() {
        // Only throwables that escape the catch below reach this handler, which logs them and
        // shows the error once tryNumber is at least 3.
        viewModelScope.launch(CoroutineExceptionHandler{_, throwable ->
            Logger.e( "异常:${throwable.message}---${throwable}")
            if(tryNumber >= 3){
                OnError(null,throwable).showOnError()
            }
        }){
            try {
                val andTVVersionCode = DzUtil.getDzOrgId()
                val arm64 = DeviceUtils.getArmeabiIs64()
                // 2 is sent for a 64-bit ABI and 1 otherwise.
                val version = if(arm64) 2 else 1
                //查询是否是最新版本
                val request = async {
                    DownLoadRepository().getAppVersion("1",
                        DeviceUtils.getVersionCode(BaseApplication.getContext()).toString(),
                        andTVVersionCode,version)
                }
                // Runs alongside the version request, so the two network calls overlap.
                val certicatication = async { getCertification() }

                val trResult = request.await()
                // A null result shows a toast, waits 10 seconds and starts a fresh attempt with
                // tryNumber left as it is.
                if(trResult == null){
                    _eventFlow.send(WelcomeIntentBean.WelcomeToast("网络连接失败"))
                    delay(10*1*1000)
                    startRequestVersion()
                    return@launch
                }
                certicatication.await()
                tryNumber = 0
                var newVersionCode = 0
                try {
                   // A missing or non-numeric versionCode becomes 0, which never exceeds the
                   // installed code, so the user goes on to the main screen.
                   newVersionCode= trResult.body?.lastVersion?.versionCode?.toInt() ?: 0
                }catch (_ : Exception) {
                }
                //弹窗提示版本更新
                if(newVersionCode > DeviceUtils.getVersionCode(BaseApplication.getContext())) {
                    _eventFlow.send((WelcomeIntentBean.WelcomeShowVersionDialog(trResult.body?.lastVersion)))
                }else {
                    delay(1000)
                    // 跳转到主页面
                    _eventFlow.send(WelcomeIntentBean.WelcomeToMainActivity)
                }
            }catch (ex : Exception) {
                Logger.e("${ex.message}")
                delay(1000)
                // The first failure moves tryNumber from 0 to 1 and retries after one second. The
                // fourth failure in a row, with tryNumber at 3, shows the toast and the error.
                if(tryNumber < 3) {
                    tryNumber++
                    startRequestVersion()
                }else {
                    _eventFlow.send(WelcomeIntentBean.WelcomeToast("网络连接失败"))
                    OnError(null,ex).showOnError()
                }
            }
        }
    }

    /**
     * Sends the main-screen event directly, with no version check.
     */
    fun gotoMainActivity() {
        viewModelScope.launch {
            _eventFlow.send(WelcomeIntentBean.WelcomeToMainActivity)
        }
    }

    suspend fun getCertification () {
        // Only a 200 status and the first resource entry are used. The certificate file is named
        // after that entry's versionCode.
        val result = WelcomeRespository().getResource("4")
        val status = result?.status
        if(status != NetWorkConfig.CODE_200 ){
            return
        }
        val version = result?.body?.resourceList?.get(0)?.versionCode
        val md5 = result?.body?.resourceList?.get(0)?.mdKey
        var file = File(FileUtil.getCertficatePackage() + "/${version}.cer")
        // The versionCode comes from the server, so the resolved path must stay inside the
        // certificate folder.
        if(!isInsideFolder(File(FileUtil.getCertficatePackage() + "/"), file)){
            return
        }
        withContext(Dispatchers.IO){
            // Downloads only when the file is missing or its MD5 differs, but the MMKV entry and
            // setFile below run either way.
            if(!file.exists() || Md5Util.MD5File(file) !=md5){
                file.delete()
                val url = result?.body?.resourceList?.get(0)?.url
                RetrofitFactory.getDownRequest(url, file) { false }
            }
                MMKV.mmkvWithID("certificateResource").putString("fileName",version)
                RetrofitServiceBuilder.setFile(file)

        }
    }

    private fun isInsideFolder(folder: File, file: File): Boolean {
        // The trailing separator keeps a sibling such as "certs2" from matching a folder named
        // "certs".
        val basePath = folder.canonicalPath.trimEnd(File.separatorChar) + File.separator
        return file.canonicalPath.startsWith(basePath)
    }

}
