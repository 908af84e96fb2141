/*
 * Shows a family member's device settings screen: it asks the activity-scoped view model for fixed
 * device settings, shows one section per device type present, and switches a LoadSir wrapper
 * between network-error, empty and success states. The latest response is kept in result so later
 * clicks can read each device's page type. Views are inflated and wrapped in onCreateView, click
 * handlers attached in onViewCreated, and the first request sent in onActivityCreated, so binding
 * and loadService already exist when refresh runs.
 */
package com.valrovex.business.ui.mainbusiness.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.mysetting.DeviceSettingBean
import com.valrovex.business.databinding.FragmentFamilyCommonDeviceBinding
import com.valrovex.business.module.callback.EmptyCallback
import com.valrovex.business.module.callback.NetWorkCallback
import com.valrovex.business.ui.mainbusiness.activity.my.CallAlarmKeywordChooseActivity
import com.valrovex.business.ui.mainbusiness.activity.my.FallSosVoiceNotifyChooseActivity
import com.valrovex.business.viewmodel.CallAlarmKeywordChooseViewModel
import com.valrovex.business.viewmodel.MyElderSettingViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 *
 * 家属-设备设置
 *
 */
class FamilyCommonDeviceFragment : Fragment() {

    lateinit var binding: FragmentFamilyCommonDeviceBinding
    /**
     * Wraps only llContent, so the error and empty pages replace that region rather than the whole
     * fragment.
     */
    lateinit var loadService: LoadService<Any>
    /**
     * Scoped to the host activity, so other fragments of that activity share this same instance.
     */
    private val viewModel by activityViewModels<MyElderSettingViewModel>()
    /**
     * Last non-null successful response; it stays null until one arrives and is not cleared by
     * later failures.
     */
    var result: DeviceSettingBean?=null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFamilyCommonDeviceBinding.inflate(inflater, container, false)
        loadService = LoadSir.getDefault().register(binding.llContent)
        // The retry button on the network error page simply runs refresh again.
        loadService.setCallBack(NetWorkCallback::class.java) { context, view ->
            view.findViewById<View>(R.id.btn_refresh).clickWithTrigger {
                refresh()
            }
        }
        loadService.setCallBack(EmptyCallback::class.java) { context, view ->
            view.findViewById<TextView>(R.id.show_text).text = "请先绑定活动探测对讲器/跌倒报警器"
        }
        // The LoadSir layout is returned instead of binding.root so its state pages can take the
        // place of the content.
        return loadService.loadLayout;
    }

    fun refresh() {
        // Launched in the fragment's lifecycle scope, so collection is cancelled with it. The
        // loading dialog opens on start and closes on completion, whether the flow succeeds or
        // fails.
        lifecycleScope.launch {
            viewModel.requestFixParamsSetting()
                .onStart { DialogLoadingUtils.showLoading(requireActivity(), "请求中") }.onCompletion { DialogLoadingUtils.cancel() }
                .catch {
                    // Falls back to a generic message when the exception's message is null or
                    // empty.
                    ToastUtil.shortShow(it.message?.takeIf { message -> message.isNotEmpty() } ?: "请求出错")
                    loadService.showCallback(NetWorkCallback::class.java)
                }
                .collect {
                    // A failed result and a null payload both lead to the same network error page
                    // as a thrown exception.
                    if (it.isSuccess) {
                        val bean = it.getOrNull()
                        if (bean != null) {
                            result=bean
                            /**
                             * 活动探测器对讲器
                            */
                            binding.llLifeDetectorPhone.isVisible=bean.callLifeDetector!=null
                            /**
                             *报警器
                             */
                            binding.llFallSos.isVisible=bean.fallAlarmDetector!=null
                            // For example, a callLifeDetector with a null fallAlarmDetector shows
                            // only the detector section with the success state, while both null
                            // shows the empty page.
                            if (bean.callLifeDetector==null&&bean.fallAlarmDetector==null){
                                loadService.showCallback(EmptyCallback::class.java)
                            }else {
                                loadService.showSuccess()
                            }
                        } else {
                            loadService.showCallback(NetWorkCallback::class.java)
                        }
                    } else {
                        loadService.showCallback(NetWorkCallback::class.java)
                    }
                }
        }

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEvent()

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        refresh()

    }
    private fun initEvent() {
        binding.llLifeDetectorPhoneCallAlarm.clickWithTrigger {
            // If no response has arrived or the config is missing, the click is ignored. The
            // numeric pageType is passed on as a string.
            val pageType=result?.callLifeDetector?.callAlarmConfig?.pageType?:return@clickWithTrigger
            CallAlarmKeywordChooseActivity.startActivity(requireActivity(), CallAlarmKeywordChooseViewModel.DEVICE_LIFE_DETECTOR,pageType.toString())
        }
        binding.llFallSosCallAlarm.clickWithTrigger {
            val pageType=result?.fallAlarmDetector?.callAlarmConfig?.pageType?:return@clickWithTrigger
            CallAlarmKeywordChooseActivity.startActivity(requireActivity(), CallAlarmKeywordChooseViewModel.DEVICE_FALL_SOS,pageType.toString())
        }
        // Needs no response data, so it works even before refresh succeeds.
        binding.llFallSosCallVoiceNotify.clickWithTrigger {
            FallSosVoiceNotifyChooseActivity.startActivity(requireActivity())
        }

    }
}
