/*
 * Shows the elders of a family from the shared InstallMainViewModel and lets the user add, edit or
 * delete them. The cacheBeanTotal observer copies the care-object list into careObjectList,
 * refreshes the adapter, toggles the empty and list views, and sets whether the next step is
 * enabled. Deleting goes through a warning dialog, then a password ConfirmDialog, then
 * deleteCareObject. A successful delete calls EventBusUtil.elderMessageMaybeChanged. Separately, a
 * received EventBusOldManChanged triggers loadFamilyMessage. EventBus registration happens in
 * onCreateView and is undone in onDestroyView.
 */
package com.valrovex.business.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.baseui.dialog.ConfirmDialog
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.eventbusbean.EventBusOldManChanged
import com.valrovex.business.base.bean.reqbean.FamilyMessageReqBean
import com.valrovex.business.base.tool.utils.EventBusUtil
import com.valrovex.business.databinding.FragmentAddElderBinding
import com.valrovex.business.ui.adapter.ElderMessageCardAdapter
import com.valrovex.business.viewmodel.InstallMainViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddElderFragment : Fragment() {
    lateinit var binding: FragmentAddElderBinding
    val activityViewModel by activityViewModels<InstallMainViewModel>()
    /**
     * The observer refills this list in place with clear and addAll rather than reassigning it,
     * then notifies the adapter that was built with this same list.
     */
    val careObjectList: MutableList<FamilyMessageReqBean.CareObjectListBean> = mutableListOf()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // onCreateView can run again after onDestroyView has unregistered. The isRegistered check
        // keeps the fragment from registering twice while it is still subscribed. Because the
        // subscriber is sticky, an EventBusOldManChanged that was already posted is delivered when
        // registration happens.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding = FragmentAddElderBinding.inflate(
            inflater,
            container, false
        )
        // Both the empty-state layout and the add button go through addElder, so the four-elder
        // limit is checked in one place.
        binding.reEmptyLayout.clickWithTrigger {
            addElder()
        }
        binding.llAddElder.clickWithTrigger {
            addElder()
        }
        // 1: modify, 2: delete
        val elderCardAdapter = ElderMessageCardAdapter(this.careObjectList, requireContext()) { operateWay, data ->
            when (operateWay){
                1 -> {
                    // Passing careObjectId opens the form for an existing elder. Navigation uses
                    // the activity with request code 2, so any result reaches the activity.
                    ARouter.getInstance().build("/nyhaadr/addElderMessageActivity").withString(
                        "careObjectId",
                        data.careObjectId
                    ).navigation(requireActivity(), 2)
                }
                2 ->{
                    deleteElder(data)
                }
                else->{
                    // Any operation code other than 1 or 2 only shows a toast.
                    ToastUtil.shortShow("敬请期待")
                }
            }
        }
        binding.rvData.adapter = elderCardAdapter
        binding.rvData.layoutManager = LinearLayoutManager(requireContext())
        activityViewModel.cacheBeanTotal.observe(viewLifecycleOwner) { familyMessageResBean ->
            if (familyMessageResBean?.careObjectList.isNullOrEmpty()) {
                this.careObjectList.clear()
                binding.rvData.adapter!!.notifyDataSetChanged()
                binding.reEmptyLayout.visibility = View.VISIBLE
                binding.cardElderList.visibility = View.GONE
                // With no elders, the next step stays disabled until at least one elder exists.
                activityViewModel._nextIsAble.value = false
            } else {
                this.careObjectList.clear()
                this.careObjectList.addAll(familyMessageResBean?.careObjectList ?: listOf())
                binding.rvData.adapter!!.notifyDataSetChanged()
                binding.reEmptyLayout.visibility = View.GONE
                binding.cardElderList.visibility = View.VISIBLE
                activityViewModel._nextIsAble.value = true
            }
        }
        return binding.root
    }

    /**
     * 删除老人
     *
     * @param data 数据
     */
    private fun deleteElder(data: FamilyMessageReqBean.CareObjectListBean) {
        var content = ""
        // Only an explicit true selects the shorter message. False or null selects the warning
        // that every guardian loses access.
        if (data.isMultiFamilyBoolean == true) {
            content = "删除长者后，您将无法查看到该长者的相关信息，确定删除吗？"
        } else {
            content = "删除该长者后，您以及守护该长者的所有守护人都将无法查看该长者的相关信息，确定删除？"
        }
        BaseDialog.Builder(requireContext())
            .setContentOne(content)
            .setContentOneColor(R.color.black_one)
            .setTitle("警告")
            .setTitleColor(R.color.red)
            .setPositiveButton("确定", DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                //输入密码进行校验，确认删除
                showConfirmDialog(data)
            })
            .setNegativeButton("取消") { dialog ->
                dialog.dismiss()
            }
            .create().show()
    }

    /**
     * 显示确认对话框
     *
     * @param data             数据
     */
    private fun showConfirmDialog(data: FamilyMessageReqBean.CareObjectListBean) {
        // Clicking confirm shows a loading dialog and observes the LiveData returned for this
        // delete. Status 200 hides the loading dialog and signals the change. Status 402 sends the
        // user to login. Any other status shows the server message.
        ConfirmDialog(requireContext(), object : ConfirmDialog.OnClick {
            override fun confirm() {
                DialogLoadingUtils.showLoading(requireContext(),"请稍后")
                // The !! throws if careObjectId is null.
                activityViewModel.deleteCareObject(data.careObjectId!!).observe(viewLifecycleOwner){
                    if (it != null) {
                        when(it.status){
                            NetWorkConfig.CODE_200->{
                                DialogLoadingUtils.cancel()
                                EventBusUtil.elderMessageMaybeChanged()
                            }
                            NetWorkConfig.CODE_402->{
                                ToLogin.toLogin()
                                DialogLoadingUtils.cancel()
                            }
                            else->{
                                ToastUtil.shortShow(it.msg)
                                DialogLoadingUtils.cancel()
                            }
                        }
                    }
                }
            }
            override fun cancle() {}
        }, "请输入本App账号登录密码进行删除", "取消", "确定删除").show()
    }

    /**
     * Runs on the main thread and reloads the family data. The observer body is empty, so any
     * effect comes only from what loadFamilyMessage itself updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun receiveEventBus(eventBusOldManChanged: EventBusOldManChanged) {
        activityViewModel.loadFamilyMessage().observe(viewLifecycleOwner){
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the registration in onCreateView, so no events arrive while the view is
        // gone.
        EventBus.getDefault().unregister(this)
    }

    private fun addElder() {
        // With four elders already listed, only a toast is shown. With three, the add screen
        // opens.
        if (careObjectList.size >= 4) {
            ToastUtil.defineToastShow(
                ToastUtil.getToastTextView(
                    requireContext(),
                    "一个家庭仅能添加四位长者"
                )
            )
        } else {
            // No careObjectId is passed, so the screen opens for a new elder, unlike the modify
            // path in the adapter callback.
            ARouter.getInstance().build("/nyhaadr/addElderMessageActivity")
                .navigation(requireActivity(), 2)
        }
    }
}
