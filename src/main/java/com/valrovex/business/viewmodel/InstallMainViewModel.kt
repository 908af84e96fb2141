/*
 * Loads a family's message and home address, checks whether any region in that address needs
 * changing, and sends address changes and care-object deletions. Each request method wraps a
 * repository call in a flow exposed as LiveData, so the call runs only while that LiveData is
 * observed. On failure it cancels the loading dialog, shows the error if it is an Exception, and
 * emits null. loadFamilyMessage sets changeBean, which changePosition reads, so the load must
 * finish before a change is sent.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.business.base.bean.normal.RegionBean
import com.valrovex.business.base.bean.reqbean.FamilyAddressReqBean
import com.valrovex.business.base.bean.reqbean.FamilyMessageReqBean
import com.valrovex.business.respository.FamilyRespository

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class InstallMainViewModel : ViewModel() {

    /**
     * Editable address set by loadFamilyMessage and read by changePosition; null until the first
     * load completes.
     */
    var changeBean: FamilyAddressReqBean? = null

    var currentPage = 1

    var _nextIsAble = MutableLiveData(false)
    val nextIsAble: LiveData<Boolean> = _nextIsAble

    fun loadFamilyMessage(): LiveData<BaseReqDataT<FamilyMessageReqBean>?> {
        return flow {
            val data = FamilyRespository().loadFamilyMessage()
            // A missing body gives an empty address bean, so the copy and split below always have
            // an object to work on.
            val addressBean = data?.body?.familyAddress ?: FamilyAddressReqBean()
            cacheBean.value = addressBean
            // changeBean gets its own copy for edits, leaving the loaded address in cacheBean as
            // it was.
            changeBean = addressBean.copy()
            // regionId holds ids joined by "|", so "11|1101|110101" starts three region lookups.
            queryIsChange(changeBean?.regionId?.split("|") ?: emptyList())
            cacheBeanTotal.value = data?.body
            emit(data)
        }.catch {
            DialogLoadingUtils.cancel()
            if (it is Exception) {
                OnError(it).showOnErrorR()
            }
            emit(null)
        }.asLiveData()
    }

    //判断地址是不是需要修改
    var _isChange = MutableLiveData(false)
    val isChange: LiveData<Boolean> = _isChange
    fun queryIsChange(array: List<String>) {
        // The empty handler and the catch below both swallow failures, so _isChange simply stays
        // false.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            try {
                val jobArray = mutableListOf<Deferred<BaseReqDataT<RegionBean>?>>()
                val respository = FamilyRespository()
                array.forEach {
                    // All lookups start at once; their results are then awaited in list order.
                    val subJob = async {
                        respository.getRegion(it, "2")
                    }
                    jobArray.add(subJob)
                }
                jobArray.forEach {
                    val result = it.await()
                    val bean =
                        result?.body?.regionList?.firstOrNull { data -> data.status == 3 }
                    // The first result with a region of status 3 sets the flag and returns, so
                    // later results are not examined.
                    if (bean != null) {
                        _isChange.value = true
                        return@launch
                    }
                }
            } catch (_: Exception) {

            }
        }
    }


    //地址变动
    fun changePosition(): LiveData<BaseReqDataT<Any>?> {
        return flow {
            val respository = FamilyRespository()
            emit(
                respository.changePositionDes(
                    changeBean?.regionId!!, changeBean?.orgAddress!!, changeBean?.regionDesc!!
                    , changeBean?.longitude!!, changeBean?.latitude!!
                )
            )
        }.catch {
            DialogLoadingUtils.cancel()
            if (it is Exception) {
                OnError(it).showOnErrorR()
            }
            emit(null)
        }.asLiveData()
    }

    //家庭地址缓存
    var cacheBean = MutableLiveData<FamilyAddressReqBean>()

    //家庭信息缓存
    var cacheBeanTotal = MutableLiveData<FamilyMessageReqBean>()

    //删除一个监护对象

    fun deleteCareObject(careObjectId: String): LiveData<BaseReqDataT<Any>?> {
        return flow {
            val respository = FamilyRespository()
            // The result is emitted as is; a null result is handled by the observer.
            emit(respository.deleteCareObject(careObjectId))
        }.catch {
            DialogLoadingUtils.cancel()
            if (it is Exception) {
                OnError(it).showOnErrorR()
            }
            emit(null)
        }.asLiveData()
    }

}
