/*
 * Shows and edits a care object's door password and its authorize flag. On start it asks the
 * activity-scoped view model for the current values, covers the content with a loading page, and
 * fills the field and toggle on success. Saving sends the typed password with authorize as 1 or 0
 * and closes the host activity on a 200 status. Both requests read careObjectId from the arguments
 * set by getInstance, and a 402 status sends the user to login.
 */
package com.valrovex.business.ui.mainbusiness.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.base.bean.reqbean.DeviceSetTimeReqData
import com.valrovex.business.databinding.FragmentDoorPasswordSettingLayoutBinding
import com.valrovex.business.module.callback.LoadingCallback
import com.valrovex.business.module.callback.NetWorkCallback
import com.valrovex.business.viewmodel.MyElderSettingViewModel

class ElderDoorPasswordSettingFragment : Fragment() {

    lateinit var binding: FragmentDoorPasswordSettingLayoutBinding

    lateinit var loadService: LoadService<Any>
    private val viewModel by activityViewModels<MyElderSettingViewModel>()

    var bean: DeviceSetTimeReqData.BodyBean.DataBean? = null
    var deviceName = ""

    companion object {
        /**
         * Puts careObjectId into the arguments. A fragment created without it sends an empty id,
         * because both requests fall back to "".
         */
        fun getInstance(careObjectId: String): ElderDoorPasswordSettingFragment {
            val fragment = ElderDoorPasswordSettingFragment()
            val args = Bundle()
            args.putString("careObjectId", careObjectId)
            fragment.arguments = args
            return fragment
        }
    }

    private fun queryPassword() {
        // Both the loading page and a blocking dialog are shown here. Every branch of the observer
        // cancels the dialog, but only a 200 status clears the loading page.
        loadService.showCallback(LoadingCallback::class.java)
        DialogLoadingUtils.showLoading(requireActivity(), "请稍后")
        val careObjectId = arguments?.getString("careObjectId", "") ?: ""
        viewModel.queryDoorPassword(careObjectId).observe(viewLifecycleOwner) {
            DialogLoadingUtils.cancel()
            if (it == null) {
                ToastUtil.show("网络连接失败")
                loadService.showCallback(NetWorkCallback::class.java)
                return@observe
            }
            when (it.status) {
                NetWorkConfig.CODE_402 -> {
                    ToLogin.toLogin()
                }
                NetWorkConfig.CODE_200 -> {
                    loadService.showSuccess()
                    binding.etPassword.setText(it.body?.password)
                    // An authorize value of 1 checks the toggle. Any other value, or a null body,
                    // leaves it unchecked.
                    binding.radioChoose.isChecked = (it.body?.authorize == 1)
                }
                else -> {
                    loadService.showCallback(NetWorkCallback::class.java)
                    ToastUtil.shortShow(it.msg)
                }
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDoorPasswordSettingLayoutBinding.inflate(inflater, container, false)
        // Registering llContent lets the LoadSir callbacks replace it. That is why the wrapper's
        // loadLayout is returned, not binding.root.
        loadService = LoadSir.getDefault().register(binding.llContent)

        binding.radioChoose.clickWithTrigger {
            // Each tap flips the checked state, so the control works as an on/off switch that
            // becomes authorize 1 or 0 on save.
            binding.radioChoose.isChecked = !binding.radioChoose.isChecked
        }

        binding.btnSave.clickWithTrigger {
            val password = binding.etPassword.text.toString()
            // A blank password is rejected before any request is made or any dialog is shown.
            if (password.isBlank()) {
                ToastUtil.show("请输入密码")
                return@clickWithTrigger
            }
            DialogLoadingUtils.showLoading(requireActivity(), "请稍后")
            val careObjectId = arguments?.getString("careObjectId", "") ?: ""
            viewModel.setDoorPassword(
                careObjectId,
                password,
                if (binding.radioChoose.isChecked) 1 else 0
            ).observe(viewLifecycleOwner) {
                DialogLoadingUtils.cancel()
                if (it == null) {
                    ToastUtil.show("网络连接失败")
                    loadService.showSuccess()
                    return@observe
                }
                when (it.status) {
                    NetWorkConfig.CODE_402 -> {
                        ToLogin.toLogin()
                    }
                    NetWorkConfig.CODE_200 -> {
                        ToastUtil.show("保存成功")
                        requireActivity().finish()
                    }
                    else -> {
                        // Unlike a failed query, a failed save leaves the form visible instead of
                        // showing the error page, so the user can edit and retry.
                        ToastUtil.shortShow(it.msg)
                    }
                }
            }
        }


        return loadService.loadLayout
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onCreateView, so binding, loadService and viewLifecycleOwner are ready
        // when the query starts observing.
        queryPassword()
    }
}
