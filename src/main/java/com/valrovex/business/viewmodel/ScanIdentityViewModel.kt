/*
 * Tracks identity-scan state: the torch flag, the recognized id, the name and the captured bitmap.
 * getIsReady is polled and returns an IdentityBean once the id and bitmap are present. With a name
 * it returns the full bean, and without one it waits through several blank-name calls before
 * returning an id-only bean.
 */
package com.valrovex.business.viewmodel

import android.graphics.Bitmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.valrovex.business.base.bean.normal.IdentityBean

class ScanIdentityViewModel : ViewModel() {

    private var retryNumber = 0
    private val _identityId = MutableLiveData<String>()
    val identityId: LiveData<String> = _identityId


    private val _lightIsOpen = MutableLiveData<Boolean>()
    val lightIsOpen: LiveData<Boolean> = _lightIsOpen


    var identityName: String =""

    var bitMap: Bitmap? = null

    var  startDeal:Boolean=true //判断是否可以进行下一步处理

    fun changeLightStatus() {
        // An unset value counts as off, so the first toggle turns the light on.
        val isOpen = _lightIsOpen.value ?: false
        _lightIsOpen.value = !isOpen
    }

    fun closeLightStatus() {
        _lightIsOpen.value = false
    }

    fun setIdentityValue(value: String) {
        _identityId.value = value
    }

    fun getIsReady(): IdentityBean? {
        if (identityName.isBlank()) {
            // Blank-name calls are counted. On the fifth call, an id-only bean is returned if the
            // id and bitmap exist. Otherwise the count restarts at zero and five more calls are
            // needed.
            retryNumber++
            if (retryNumber > 4) {
                if (bitMap != null && !_identityId.value.isNullOrEmpty()) {
                    return IdentityBean(id = _identityId.value!!)
                }
                retryNumber = 0
            }
        } else {
            if(bitMap!=null && !_identityId.value.isNullOrEmpty()){
                return IdentityBean(_identityId.value!!, "", identityName)
            }
        }
        return null
    }

}
