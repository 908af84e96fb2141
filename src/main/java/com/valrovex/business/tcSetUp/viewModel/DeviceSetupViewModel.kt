/*
 * Drives a multi-step device setup: it loads room templates for the current device and position
 * type, fetches a saved configuration and its barrier areas, and posts the final configuration
 * after compressing and uploading local photos. Each request is a cold Flow, so nothing runs until
 * it is collected; a 200 status emits data, 203 emits an empty result or throws, and other
 * statuses throw or emit null. initDeviceType and initPositionType must be set before loading,
 * because they filter templates and decide whether saved areas and photos are kept. Pages are
 * switched by posting one of the PAGE_ flags to jumpTo.
 */
package com.valrovex.business.tcSetUp.viewModel

import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.utils.TextUtils
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.valrovex.appbase.api.BaseApi
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.business.respository.DeviceLogUploadRepository
import com.valrovex.business.tcSetUp.bean.BarrierInfo
import com.valrovex.business.tcSetUp.bean.TemplateInfo
import com.valrovex.business.tcSetUp.respository.DeviceSetupRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class DeviceSetupViewModel : ViewModel() {

    val deviceRepository = DeviceSetupRepository()

    /**
     * Set to true when getOldInfo or getAreaInfo returns 200 or 203; nothing in this class resets
     * it.
     */
    var hasDataInitSuccess: Boolean = false

     /**
      * Filled from the configId in the response of postAllInfo.
      */
     var configId : MutableLiveData<String> = MutableLiveData()

    var postSuccess: Boolean = false

    //设备种类
    var initPositionType: String? = null
    /**
     * These are compared with template and saved-config fields, so they must be assigned before
     * getRoomTemplateList or getOldInfo is collected.
     */
    var initDeviceType: String? = null
    var initDeviceId: String? = null
    /**
     * Cache of the filtered templates; while it is non-empty, getRoomTemplateList makes no
     * request.
     */
    val roomTemplateList = mutableListOf<TemplateInfo>()

    val oldInfo = MutableLiveData<TemplateInfo>()

    val templateChoose = MutableLiveData<TemplateInfo>()

    val jumpTo = MutableLiveData<String>()

    var firstStepPostData = MutableLiveData<TemplateInfo>()

    var secondStepPostData = MutableLiveData<List<BarrierInfo>>()

    fun jumpPageTo(pageFlag : String) {
        jumpTo.value = pageFlag
    }

    fun getRoomTemplateList(areaId: String): Flow<MutableList<TemplateInfo>?> = flow {
        // An empty filtered result leaves the cache empty, so the next call requests again.
        if (roomTemplateList.isNotEmpty()) {
            emit(roomTemplateList)
            return@flow
        }
        val response = deviceRepository.getRoomTemplates(areaId)
        if (response?.status == NetWorkConfig.CODE_200) {
            response?.body?.data?.let {
                roomTemplateList.clear()
                roomTemplateList.addAll(it.filterNotNull().mapNotNull { item->
                    if (item.deviceIterationNumber!=null&&item.positionType!=null&&item.deviceIterationNumber == initDeviceType&&item.positionType == initPositionType) {
                                                item
                    } else {
                        null
                    }
                })
            }
            // A 200 response with no data still emits the list, which is empty at this point.
            emit(roomTemplateList)
        } else if (response?.status == NetWorkConfig.CODE_203) {
            throw Exception(response?.msg?:"")
        } else {
            emit(null)
        }
    }

    fun getOldInfo(configId:String) = flow<Boolean> {
        val repository = DeviceSetupRepository()
        val response = repository.getOldConfigInfo(configId)
        if (response?.status == NetWorkConfig.CODE_200) {
            hasDataInitSuccess = true
            val data = response?.body
            data?.let {
                // A saved config made for another device or position type keeps its other
                // settings, but its shielded areas and photo are cleared.
                if (initDeviceType != it.deviceIterationNumber || initPositionType != it.positionType) {
                    it.shieldedAreaList = null
                    it.photo = null
                }
                // LiveData.setValue must run on the main thread, so this flow has to be collected
                // there.
                oldInfo.value = data
            }
            emit(true)
        } else if (response?.status == NetWorkConfig.CODE_203) {
            hasDataInitSuccess = true
            emit(true)
        } else {
            throw Exception(response?.msg?:"请求失败")
        }
    }

    fun getAreaInfo(configId: String) = flow<List<BarrierInfo>?>{
        val repository = DeviceSetupRepository()
        val response = repository.getAreaInfo(configId)
        if (response?.status == NetWorkConfig.CODE_200) {
            hasDataInitSuccess = true
            val data = response?.body?.data
            emit(data)
        } else if (response?.status == NetWorkConfig.CODE_203) {
            hasDataInitSuccess = true
            emit(null)
        } else {
            throw Exception(response?.msg?:"请求失败")
        }
    }

    fun postAllInfo(info: TemplateInfo, fileList: ArrayList<String>) = flow<Boolean> {
        val uploadIds = mutableListOf<String>()
        fileList.forEach {
            // Remote URLs were already uploaded, so the image base URL is stripped to leave the
            // stored id. Local paths are compressed and uploaded in order.
            if(it.startsWith("http")) {
                uploadIds.add(it.replace(BaseApi.IMAGE_MAIN_API,""))
            } else {
                val compressPic = compressPic(it)
                val repository = DeviceLogUploadRepository()
                val uploadPic = repository.uploadDeviceFile(compressPic)
                if (uploadPic?.status == NetWorkConfig.CODE_200) {
                    uploadPic?.let {
                        // A blank upload result is skipped silently, while any non-200 upload
                        // aborts the whole post.
                        val result: String? = it.body.takeIf { !it.isNullOrBlank() }
                        if(result!=null) {
                            uploadIds.add(result)
                        }
                    }
                } else {
                    throw Exception("图片上传失败")
                }
            }
        }
        // For example, ["<base>a.jpg", "/sdcard/b.jpg"] becomes a JSON array of "a.jpg" and the id
        // returned for b.
        info.photo = Gson().toJson(uploadIds)
        val repository = DeviceSetupRepository()
        val response = repository.postFunctionParam(info)
        if (response?.status == NetWorkConfig.CODE_200) {
            try {
                response?.body?.apply {
                    (this as LinkedTreeMap<String,String>)["configId"]?.let {
                        configId.value = it
                        info.configId = it
                    }
                }
                emit(true)
            } catch (e: Exception) {
                throw Exception(e.message?:"请求失败")
            }
        } else {
            throw Exception(response?.msg?:"请求失败")
        }
    }

    /**
     * Marks parameters that take one of the PAGE_ values below; it is kept only in source.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER)
    annotation class PageFlag

    companion object {

        const val PAGE_PERSON_POSITION = "position"

        const val PAGE_FUNCTION_PARMA = "function"

        const val PAGE_AREA_EDIT = "edit"

        const val PAGE_SITE_PHOTOS = "photo"
    }

    /**
     * Bridges Luban's callback into a suspend call; each run resumes once, on either success or
     * error. Files under the ignoreBy threshold of 200 KB are left as they are.
     */
    suspend fun compressPic(path: String): File {
        return suspendCoroutine { continuation  ->
            val context = BaseApplication.getInstance()
            Luban.with(context)
                .load(File(path))
                .ignoreBy(200)
                .setTargetDir(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath)
                // GIF files are passed through uncompressed
                .filter { path ->
                    !(TextUtils.isEmpty(path) || path!!.lowercase().endsWith(".gif"))
                }
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {

                    }
                    override fun onSuccess(file1: File) {
                        continuation.resume(file1)
                    }

                    override fun onError(e: Throwable) {
                        continuation.resumeWithException(e)
                    }
                }).launch()
        }
    }
}
