/*
 * Builds cold flows for registration. One asks the repository to check the password before
 * requesting an SMS code; the other sends the encrypted password to register. Each flow creates
 * its own LoginRepository when collected. On any exception it shows the error, dismisses the
 * loading dialog and logs, emitting nothing.
 */
package com.valrovex.loginmodule.viewModel

import androidx.lifecycle.ViewModel
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.bean.reqbean.LoginReqData
import com.valrovex.appbase.listener.OnError
import com.valrovex.appbase.tools.encryption.EncryptionResultFactory
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.loginmodule.respository.LoginRepository
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class RegisterViewModel : ViewModel() {

    //获取注册验证码
      fun getSmsCode(phoneNum:String,type:Int,password:String): Flow<BaseReqDataT<Any>?> {
          return flow {
              val loginRepository = LoginRepository()
              //先校验密码，通过后再请求验证码
              val checkResult = loginRepository.checkPassword(password)
              // Only CODE_200 moves on to the SMS request; otherwise the check result itself,
              // possibly null, is emitted so the caller sees the refusal.
              if (checkResult?.status == NetWorkConfig.CODE_200) {
                  emit(loginRepository.getSmsCode(phoneNum, type))
              }else{
                  emit(checkResult)
              }
          }.catch { e ->
              OnError(e).showOnErrorR()
              DialogLoadingUtils.cancel()
              Logger.e(e.message.toString())
          }
      }

      fun register(username:String, password:String,smsCode:String): Flow<LoginReqData?>{
          return flow {
              val loginRepository = LoginRepository()
              // The password is encrypted here, whereas checkPassword above receives it
              // unencrypted.
              val data = loginRepository.register(username, EncryptionResultFactory.getEncryptionResult(password),smsCode)
              emit(data)
          }.catch { e ->
              DialogLoadingUtils.cancel()
              OnError(e).showOnErrorR()
              Logger.e(e.message.toString())
          }
    }
}
