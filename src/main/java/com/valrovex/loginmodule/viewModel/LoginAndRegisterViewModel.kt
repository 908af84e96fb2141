/*
 * Holds login-screen logic: a remembered-login check that needs both stored flags true, and a
 * two-second back-press window.
 */
package com.valrovex.loginmodule.viewModel

import androidx.lifecycle.ViewModel
import com.valrovex.appbase.tools.util.UserUtils

class LoginAndRegisterViewModel: ViewModel() {


    /**用户是否登录了*/
    fun userIsLogin()=(UserUtils.getKeyStatue("REMEMBER_PASSWORLD")
            &&UserUtils.getKeyStatue("LOGIN_SUCCESS"))


    private var lastBackTime:Long=0
    /**
     * Returns false and restarts the window when more than 2000 ms have passed since the last
     * recorded press. Returns true on a second press within it.
     */
    fun finishOrToast(): Boolean {
        val currentTime = System.currentTimeMillis()
        if ((currentTime - lastBackTime) > 2000) {
            lastBackTime = currentTime
            return false
        }
        return true
    }

}
