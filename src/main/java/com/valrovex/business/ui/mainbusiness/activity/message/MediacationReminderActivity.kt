/*
 * Lets the user list, add, change and delete medication reminder times for one care object,
 * through a presenter that reports back through three view contracts. onCreate builds the
 * presenter with this activity in all three roles, reads the care object id, requests the list,
 * and wires the add button to a time picker. The picker and dialog callbacks first write mHour,
 * mMinute and mTaskId and only then call the presenter, which can read those values through the
 * getter overrides. After each successful save or delete the list is queried again, so setData or
 * dataEmpty redraws the screen.
 */
package com.valrovex.business.ui.mainbusiness.activity.message

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.baseui.dialog.DataPickView
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.MediacateReqData
import com.valrovex.business.databinding.ActivityMediacationReminderBinding
import com.valrovex.business.mvp.contract.MediacationReminderConTract
import com.valrovex.business.mvp.presenter.MedicationReminderPresenter
import com.valrovex.business.ui.mainbusiness.adapter.MediacaDataAdapter

class MediacationReminderActivity : BaseActivity(), MediacationReminderConTract.ViewGet,
    MediacationReminderConTract.ViewSave, MediacationReminderConTract.ViewDelete {
    private lateinit var medicationReminderPresenter: MedicationReminderPresenter
    private var mHour: String? = null
    private var mMinute: String? = null
    private var mTaskId: String?=null
    private var mCareobjectId: String? =null
    lateinit var binding: ActivityMediacationReminderBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityMediacationReminderBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(
            this,
            ContextCompat.getColor(
                getContext(),
                com.valrovex.configuration. R.color.bottomblue
            )
        ) // 单独达到状态栏颜色
        setContentView(binding.root)
        // The same activity instance is passed for the get, save and delete view roles.
        medicationReminderPresenter = MedicationReminderPresenter(this, this, this)
        // This is read before the first query, so getCareObjectId already returns it. It is null
        // when the extra is absent.
        mCareobjectId = intent.getStringExtra("paramsKeyCareObjectId")
        medicationReminderPresenter.queryMedicationReminder()
        initView()
        initTitleBar()
        // A new reminder takes only the picked hour and minute, and the picker opens without
        // preset values.
        binding.addMediccationRemind.clickWithTrigger {
            val timeSelectClick: DataPickView.TimeSelectClick =
                DataPickView.TimeSelectClick { hour, minute ->
                    mHour = hour
                    mMinute = minute
                    medicationReminderPresenter.saveMedicationReminder()
                }
            DataPickView(this, timeSelectClick).show()
        }
    }

    private fun initView() {
        val layoutManager = LinearLayoutManager(this)
        binding.rvData.layoutManager = layoutManager
    }

    override fun getlayoutId(): Int {
        return R.layout.activity_mediacation_reminder
    }

    override fun initActivity() {}

    /**
     * Hides both the list and the empty-state text, so each result path shows exactly one of them,
     * or neither when setData gets null.
     */
    private fun resetView() {
        binding.rvData.visibility = View.GONE
        binding.tvDesc.visibility = View.GONE
    }

    fun initTitleBar() {
        binding.titleBar.setBackgroundColor(resources.getColor(R.color.bottomblue))
        // A missing deviceName extra shows as the text null at the start of the title.
        binding.titleBar.setTitle(intent.getStringExtra("deviceName") + " 吃药提醒设置")
        binding.titleBar.setTitleColor(Color.WHITE)
        binding.titleBar.setLeftImageResource(R.mipmap.back)
        binding.titleBar.setLeftTextColor(Color.WHITE)
        binding.titleBar.setLeftClickListener { finish() }
    }

    override fun setData(mediacateReqData: List<MediacateReqData.BodyBean.DataBean>?) {
        resetView()
        // A null list leaves both views hidden, while a non-null empty list shows the list with no
        // rows.
        if (mediacateReqData != null) {
            binding.rvData.visibility = View.VISIBLE
            // A new adapter is built on every result. The first callback edits an item and the
            // second deletes it, and both ignore their first lambda argument.
            val mediacaDataAdapter = MediacaDataAdapter(mediacateReqData,{
                    _, data ->
                val timeSelectClick: DataPickView.TimeSelectClick =
                    DataPickView.TimeSelectClick { hour, minute ->
                        mHour = hour
                        mMinute = minute
                        // The item's id is stored with the new time, so the update call can get it
                        // through getmTaskId.
                        mTaskId = data.taskId
                        medicationReminderPresenter.updateMedicationReminder()
                    }
                val hourNum = data.hourNum
                val minuteNum = data.minuteNum
                // The picker opens preset to the item's stored hour and minute.
                DataPickView(this, timeSelectClick, hourNum, minuteNum).show()
            },{
                _, data ->
                val builder = BaseDialog.Builder(this)
                    .setTitle("提示")
                    .setContentOne("确定要删除该提醒吗？")
                    .setContentOneGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
                    .setNegativeButton("取消") { dialogInterface -> dialogInterface.dismiss() }
                builder.setPositiveButton(
                    "确定"
                ) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    // The id is recorded only after the user confirms. Cancelling leaves mTaskId
                    // unchanged and sends nothing.
                    mTaskId = data.taskId
                    medicationReminderPresenter.deleteMedicationReminder()
                }.create().show()
            })
            binding.rvData.adapter = mediacaDataAdapter
        }
    }

    /**
     * Re-querying refreshes the list from the presenter instead of editing the adapter locally.
     */
    override fun deleteSuccess() {
        medicationReminderPresenter.queryMedicationReminder()
    }

    override fun saveSuccess() {
        medicationReminderPresenter.queryMedicationReminder()
    }

    override fun dataEmpty() {
        resetView()
        binding.tvDesc.visibility = View.VISIBLE
    }

    override fun getHour(): String? {
        return mHour
    }

    override fun getMinute(): String? {
        return mMinute
    }

    override fun getmTaskId(): String? {
        return mTaskId
    }

    override fun getCareObjectId(): String? {
        return mCareobjectId
    }

    override fun showLoading(
        context: Context,
        message: String,
        isVertical: Boolean,
        canCleable: Boolean
    ) {
        DialogLoadingUtils.showLoading(this, "请稍后")
    }

    override fun hideLoading() {
        DialogLoadingUtils.cancel()
    }

    override fun showToast(message: String) {
        ToastUtil.shortShow(message)
    }

    private var dialog: AlertDialog? = null
}
