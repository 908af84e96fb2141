/*
 * Shows a device's guard phone list, lets the user add entries via AddWhiteListActivity and saves
 * the list. initActivity builds the UI and calls getPhoneList, which loads the allowed total and
 * then the list, putting the isCustomer == 1 entry in its own field and the rest in whiteList.
 * whiteList is the same list the adapter renders, so every change to it is followed by a notify
 * call. Added entries carry status -1, which onBackPressed treats as unsaved. Saving compares
 * account ids with the snapshot taken at load time, so a load must happen first.
 */
package com.valrovex.business.ui.mainbusiness.activity

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.Button
import androidx.activity.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.InWhiteBean
import com.valrovex.business.base.bean.reqbean.WhiteAddDeviceBean
import com.valrovex.business.databinding.ActivityPhoneDeviceSettingBinding
import com.valrovex.business.module.callback.NetWorkCallback
import com.valrovex.business.ui.adapter.WhiteListAdapter
import com.valrovex.business.viewmodel.PhoneDeviceSettingViewModel
import kotlinx.coroutines.flow.collectLatest

@Route(path = "/nyhaadr/changeWhiteList")
class PhoneDeviceSettingActivity : BaseActivity() {

    val viewModel by viewModels<PhoneDeviceSettingViewModel>()

    lateinit var binding: ActivityPhoneDeviceSettingBinding

    /**
     * Editable entries (isCustomer == 0), shared by reference with whiteListAdapter.
     */
    private val whiteList: MutableList<InWhiteBean.BodyBean.DataBean> = mutableListOf()

    /**
     * Snapshot of whiteList taken at each load; btnSave compares account ids against it to decide
     * whether to warn before saving.
     */
    private val whiteListCopy: MutableList<InWhiteBean.BodyBean.DataBean> = mutableListOf()

    /**
     * Entry count at the last load; onBackPressed treats any other size as an unsaved change.
     */
    private var originWhiteListSize = 0

    /**
     * Server-side maximum from getTotalAddNumber; stays 0 until that flow emits.
     */
    private var totalNumber = 0

    private lateinit var whiteListAdapter: WhiteListAdapter

    private lateinit var loadService: LoadService<Any>

    override fun onBackPressed() {
        // Entries added through onActivityResult carry status -1 until saved, so any such entry
        // counts as unsaved.
        val any = whiteList.any { it.status == -1 }

        if (any || originWhiteListSize != whiteList.size) {
            BaseDialog.Builder(this)
                .setTitle("提示")
                .setContentOne("当前修改未保存，是否确定退出？")
                .setContentOneGravity(Gravity.CENTER)
                .setNegativeButton("取消") { dialog ->
                    dialog.cancel()
                }
                .setPositiveButton("确定") { dialog, _ ->
                    dialog.cancel()
                    finish()
                }
                .create().show()
        } else {
            finish()
        }
    }

    override fun getlayoutId(): Int = R.layout.activity_phone_device_setting

    override fun initActivity() {
        binding = ActivityPhoneDeviceSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (BaseApplication.IS_VALROVEX_APP)
            binding.tvCenterTitles.text = "来邦24小时守护中心:"
        else
            binding.tvCenterTitles.text = "24小时守护中心:"

        // On a failed load the NetWorkCallback page replaces contentView, and its refresh button
        // reruns getPhoneList.
        loadService = LoadSir.getDefault().register(binding.contentView)
        loadService.setCallBack(
            NetWorkCallback::class.java
        ) { _: Context?, view: View ->
            val btnRefresh = view.findViewById<Button>(R.id.btn_refresh)
            btnRefresh.clickWithTrigger {
                getPhoneList()
            }
        }

        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        /**
         * 守护名单
         */
        binding.recyclerViewGuard.layoutManager = LinearLayoutManager(this)
        // The adapter renders whiteList directly, so later clear/add calls on whiteList must be
        // followed by notifyDataSetChanged; its callback makes the add-member row visible.
        whiteListAdapter = WhiteListAdapter(whiteList) {
            binding.groupAddNewMember.visibility = View.VISIBLE
        }
        binding.recyclerViewGuard.adapter = whiteListAdapter
        // Both values default to 0 or "" when the starter omitted the extras.
        whiteListAdapter.deviceType = intent.getIntExtra("deviceType", 0)
        whiteListAdapter.devicePosition = intent.getStringExtra("positionDes") ?: ""


        // Passes the phones already in the list (null phones as ""), together with the msisdn,
        // careObjectId and deviceType extras.
        binding.imageAdd.clickWithTrigger {
            AddWhiteListActivity.actionStartActivity(
                this,
                intent.getStringExtra("msisdn") ?: "",
                intent.getStringExtra("careObjectId"),
                intent.getIntExtra("deviceType", 0),
                whiteList.map { it.phone ?: "" }
            )
        }

        // Same launch as imageAdd, so both controls open the same add screen.
        binding.tvAdd.clickWithTrigger {
            AddWhiteListActivity.actionStartActivity(
                this,
                intent.getStringExtra("msisdn") ?: "",
                intent.getStringExtra("careObjectId"),
                intent.getIntExtra("deviceType", 0),
                whiteList.map { it.phone ?: "" }
            )
        }


        getPhoneList()

        binding.btnSave.clickWithTrigger {
            // List equality is order-sensitive, so only the same account ids in the same order
            // skip the operator-review warning.
            val whiteList1 = whiteListCopy.map { it.accountId }
            val currentList1 = whiteList.map { it.accountId }
            if (whiteList1 == currentList1) {
                saveRequest()
            } else {
                BaseDialog.Builder(this)
                    .setTitle("提示")
                    .setContentOne("白名单修改后需运营商审核通过后方可生效，是否确认保存？")
                    .setContentOneGravity(Gravity.LEFT)
                    .setNegativeButton("取消") { dialog ->
                        dialog.cancel()
                    }
                    .setPositiveButton("确定") { dialog, _ ->
                        dialog.dismiss()
                        saveRequest()
                    }
                    .create().show()
            }
        }
    }

    private fun saveRequest() {
        val mutableListOf = mutableListOf<String>()
        // The tag holds the customer entry's accountId, set in getPhoneList only when its phone
        // has at least 10 characters.
        val tag = binding.tvCustomerCustomer.tag
        if (tag != null) {
            mutableListOf.add(tag.toString())
        }
        // The customer id goes first, then each list entry's id; a null accountId becomes "".
        mutableListOf.addAll(whiteList.map { it.accountId ?: "" })

        val gson = Gson().toJson(mutableListOf)
        val stringExtra = intent.getStringExtra("msisdn")
        // Serialised as a JSON string array, e.g. ["c1","a1","a2"], and keyed by msisdn.
        viewModel.saveWhiteList(gson, stringExtra ?: "").asLiveData().observe(this) {
            val status = it?.status
            // "200" closes the screen, "402" redirects to login, and any other status only shows
            // msg when it is not blank.
            if (status == "200") {
                ToastUtil.shortShow("设置成功")
                finish()
            } else if (status == "402") {
                ToLogin.toLogin()
            } else if (!it?.msg.isNullOrBlank()) {
                it?.msg?.let { msg -> ToastUtil.shortShow(msg) }
            }
        }
    }

    fun getPhoneList() {
        // The block suspends while the activity is not resumed, so both loads run only in the
        // foreground.
        lifecycleScope.launchWhenResumed {
            // collectLatest suspends until this flow completes, so getWhiteList below starts only
            // after the total count flow finishes.
            viewModel.getTotalAddNumber(
                intent.getStringExtra("careObjectId"),
                intent.getIntExtra("deviceType", 0).toString(),
                intent.getStringExtra("msisdn") ?: ""
            ).collectLatest {
                // A null count becomes 0, which makes haveFullSign true for any list size.
                totalNumber = it ?: 0
                val b = whiteList.size >= totalNumber
                whiteListAdapter.haveFullSign = b
                // Example: totalNumber 5 and 3 entries shows the add row; 4 entries hides it
                // whatever the total.
                if (whiteList.size < 4 && !b) {
                    binding.groupAddNewMember.visibility = View.VISIBLE
                } else {
                    binding.groupAddNewMember.visibility = View.GONE
                }
            }

            viewModel.getWhiteList(intent.getStringExtra("msisdn") ?: "").collectLatest {
                if (it == null) {
                    // A null result shows the retry page and leaves the current list and UI
                    // untouched.
                    loadService.showCallback(NetWorkCallback::class.java)
                    return@collectLatest
                }

                loadService.showSuccess()

                // A non-200 status only shows the message; the body, if any, is still applied
                // below.
                if (it.status != "200")
                    ToastUtil.shortShow(it.msg)

                whiteList.clear()
                whiteList.addAll(it.body?.data?.filter { bean -> bean.isCustomer == 0 }
                    ?: emptyList())

                whiteListCopy.clear()
                whiteListCopy.addAll(whiteList)

                originWhiteListSize = whiteList.size
                // Repeats the full-list check now that the list size is known, because the first
                // check ran on the old list.
                val b = whiteList.size >= totalNumber
                whiteListAdapter.haveFullSign = b
                if (whiteList.size < 4 && !b) {
                    binding.groupAddNewMember.visibility = View.VISIBLE
                } else {
                    binding.groupAddNewMember.visibility = View.GONE
                }


                val data = it.body?.data?.find { bean -> bean.isCustomer == 1 }

                val customerPhone = data?.customerPhone ?: ""
                // Formats as 3-3-rest, e.g. "0123456789" becomes "012-345-6789"; shorter numbers
                // leave the view and its tag unchanged.
                if (customerPhone.length >= 10) {
                    val substring1 = customerPhone.substring(0, 3)
                    val substring2 = customerPhone.substring(3, 6)
                    val substring3 = customerPhone.substring(6)
                    binding.tvCustomerCustomer.text = "$substring1-$substring2-$substring3"
                    binding.tvCustomerCustomer.tag = data?.accountId ?: ""
                }



                binding.recyclerViewGuard.adapter?.notifyDataSetChanged()
            }
        }
    }

    companion object {
        /**
         *
         * @param context Context
         * @param msisdn String 主账号
         * @param deviceType Int 设备类型
         * @param positionDes String 设备位置描述
         * @param careObjectId String 设备Id
         */
        fun startActivity(
            context: Context,
            msisdn: String,
            deviceType: Int,
            positionDes: String,
            careObjectId: String?
        ) {
            // Keys must match those read back through intent.get*Extra in initActivity,
            // getPhoneList and saveRequest.
            Intent(context, PhoneDeviceSettingActivity::class.java).apply {
                putExtra("msisdn", msisdn)
                putExtra("deviceType", deviceType)
                putExtra("positionDes", positionDes)
                putExtra("careObjectId", careObjectId)
            }.apply {
                context.startActivity(this)
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a matching result code with a non-null chooseBean adds an entry; other results are
        // ignored.
        if (resultCode == AddWhiteListActivity.RESULT_SUCCESS_CODE && data != null) {
            data.getParcelableExtra<WhiteAddDeviceBean.BodyBean.ListBean>("chooseBean")
                ?.let {
                    val bean = InWhiteBean.BodyBean.DataBean()
                    bean.phone = it.phone
                    bean.name = it.name
                    bean.accountId = it.accountId
                    // Status -1 marks the entry as unsaved so onBackPressed asks for confirmation.
                    bean.status = -1
                    whiteList.add(bean)
                    val b = whiteList.size >= totalNumber
                    whiteListAdapter.haveFullSign = b
                    // This branch only hides the add row; reaching the limit here never makes it
                    // visible again.
                    if (whiteList.size >= 4 || b) {
                        binding.groupAddNewMember.visibility = View.GONE
                    }
                    whiteListAdapter.notifyDataSetChanged()
                }
        }
    }
}
