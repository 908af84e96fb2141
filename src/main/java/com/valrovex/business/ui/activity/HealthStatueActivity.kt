/*
 * Edits an elder's health conditions: a checklist of diseases plus a free-text "other condition"
 * field, returned to the caller as JSON. HealthPresenter loads the disease list for the care
 * object id given in the intent and calls back setHealthData, which merges it with any earlier
 * selection passed in as the "diseaseStatus" extra. allDiseaseBean is shared by the adapter, the
 * merge step and the save button, so status changes made through the list are what gets saved.
 * setEnable, reached through the adapter listener and from setHealthData, locks and clears the
 * free-text field.
 */
package com.valrovex.business.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.widget.Button
import android.widget.EditText
import com.githang.statusbar.StatusBarCompat
import com.google.gson.Gson
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.view.AutoHeightListView
import com.valrovex.appbase.tools.widget.TitleBar
import androidx.core.content.ContextCompat
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.HealthStatueReqData.BodyBean
import com.valrovex.business.mvp.contract.HealthContract
import com.valrovex.business.mvp.presenter.HealthPresenter
import com.valrovex.business.ui.adapter.HealthStatueAdapter

class HealthStatueActivity : BaseActivity(), HealthContract.ViewGet,
    HealthStatueAdapter.HealthListern {
    lateinit var listView: AutoHeightListView
    lateinit var titlebar: TitleBar
    private lateinit var btnSave: Button
    private lateinit var edOthersCondition: EditText
    var allDiseaseBean: MutableList<BodyBean.AllDiseaseBean> = ArrayList()
    private lateinit var healthStatueAdapter: HealthStatueAdapter
    private lateinit var healthPresenter: HealthPresenter

    companion object {
        const val careObjectIdTip = "careObjectId"
    }

    /**
     * Disabling also wipes the text, so a later save sends an empty otherDisease.
     */
    override fun setEnable(enable: Boolean) {
        edOthersCondition.isEnabled = enable

        if (!enable) {
            edOthersCondition.text =
                Editable.Factory.getInstance().newEditable("")
        }
    }

    override fun getlayoutId(): Int = R.layout.activity_health_statue
    override fun initActivity() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bottomblue))
        init()
    }

    fun init() {
        listView = findViewById(R.id.listView)
        titlebar = findViewById(R.id.titlebar)
        initTitleBar()
        edOthersCondition = findViewById(R.id.ed_others_condition)
        btnSave = findViewById(R.id.btn_save)
        // The presenter request is sent only after the views and the list exist, because
        // setHealthData writes to both.
        allDiseaseBean = ArrayList()
        //presenter调用
        healthPresenter = HealthPresenter(this)
        healthPresenter.getHealthData()

        btnSave.clickWithTrigger {
            val intent = Intent()
            val bodyBean = BodyBean()
            // Only entries with diseaStatus 1 (checked) go into the result; unchecked diseases are
            // dropped.
            bodyBean.allDisease?.addAll(allDiseaseBean.filter { it.diseaStatus == 1 })
            bodyBean.otherDisease = edOthersCondition.text.toString().trim();
            // The result travels as a JSON string under "bodyString", the same BodyBean shape that
            // setHealthData parses from "diseaseStatus".
            intent.putExtra("bodyString",Gson().toJson(bodyBean));
            setResult(RESULT_OK,intent)
            finish()
        }
    }

    override fun setHealthData(bodyBean: BodyBean?) {
        allDiseaseBean.clear()
        val oldBodyBean =
            GsonUtil().fromJsonWithDefaultValue(intent.getStringExtra("diseaseStatus"), BodyBean::class.java)
        // With no earlier selection, the server's statuses and text are used unchanged; otherwise
        // the earlier choice wins.
        if (oldBodyBean?.otherDisease.isNullOrEmpty() && oldBodyBean?.allDisease.isNullOrEmpty()) {
            allDiseaseBean.addAll(bodyBean?.allDisease.orEmpty())
            edOthersCondition.text =
                Editable.Factory.getInstance().newEditable(bodyBean?.otherDisease.orEmpty())
        } else {
            // Each status is reset from the earlier selection: with earlier ids ["2","5"] and
            // server ids 1, 2, 3, the statuses become 0, 1, 0.
            bodyBean?.allDisease?.forEach {
                it.diseaStatus =
                    if (oldBodyBean?.allDisease?.map { it.diseaseId }?.contains(it.diseaseId) == true) 1 else 0
            }
            allDiseaseBean.addAll(bodyBean?.allDisease.orEmpty())
            edOthersCondition.text =
                Editable.Factory.getInstance().newEditable(oldBodyBean?.otherDisease.orEmpty())
        }
        // A new adapter is built on every load, bound to the same allDiseaseBean list and to this
        // activity as its listener.
        healthStatueAdapter = HealthStatueAdapter(context, allDiseaseBean, this)
        listView.adapter = healthStatueAdapter
        val jz = allDiseaseBean.size
        // If the entry with id "1" is checked, the free-text field starts locked and empty; the
        // loop stops at the first match.
        for (i in 0 until jz) {
            if (allDiseaseBean[i].diseaseId == "1" && allDiseaseBean[i].diseaStatus == 1) {
                setEnable(false)
                break
            }
        }
    }

    override fun showToast(message: String) {
        ToastUtil.shortShow(message)
    }

    /**
     * Supplies the presenter with the care object id from the launching intent; this is null if
     * the extra is absent.
     */
    override fun getCareObjectId(): String? {
        return intent.getStringExtra(careObjectIdTip)
    }

    override fun getContext(): Context {
        return super.getContext()
    }


    private fun initTitleBar() {
        titlebar.setBackgroundColor(ContextCompat.getColor(this, R.color.bottomblue))
        titlebar.setTitle("设备安装与设置-编辑长者信息-高级...")
        titlebar.setTitleSize(19f)
        titlebar.setTitleColor(Color.WHITE)
        titlebar.setLeftImageResource(R.mipmap.back)
        titlebar.setLeftClickListener { finish() }
        titlebar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
    }

}
