/*
 * Holds observable state for a device setup screen: a nullable toilet id, three Boolean LiveData
 * flags and the setup info bean, with no logic.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.valrovex.business.RoomDeviceInfoPostBean

class WashroomFallSosDeviceSetUpViewModel : ViewModel() {
    var toiletId: String? = null
    val dataRefreshStatus: MutableLiveData<Boolean> = MutableLiveData()
    val submitStatus : MutableLiveData<Boolean> = MutableLiveData()
    val submitSuccess : MutableLiveData<Boolean> = MutableLiveData()
    val setupInfo = MutableLiveData<RoomDeviceInfoPostBean>()
}
