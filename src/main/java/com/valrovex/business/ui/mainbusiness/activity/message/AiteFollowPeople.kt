/*
 * Contact picker that lists accounts loaded by OldManPresenter and returns the chosen one. init
 * reads the ISFROMALARM extra to decide the return mode, sets up the title bar and list, and
 * starts the presenter request. setData fills listBeen and the adapter together, so list positions
 * match listBeen indexes. A tap either passes account id, display name and head image to an
 * AiteSelect callback, or sets result code 1 with the display name, and in both cases finishes.
 */
package com.valrovex.business.ui.mainbusiness.activity.message

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.AdapterView
import android.widget.ListView
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.tools.widget.TitleBar
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.ContactAccountReqData
import com.valrovex.business.mvp.contract.OldManContract
import com.valrovex.business.mvp.presenter.OldManPresenter
import com.valrovex.business.ui.mainbusiness.adapter.AiteFollowPeopleAdapter
import com.valrovex.business.ui.mainbusiness.dialog.ContactInteractiveDialog

/** 我关注的人
 **/
class AiteFollowPeople : BaseActivity(), OldManContract.ViewGetConnacts {
    /**
     * Assigned only in setData together with the adapter, so every clickable row already has a
     * matching entry here.
     */
    internal lateinit var listBeen: List<ContactAccountReqData.BodyBean.AccountListBean>
    lateinit var listView: ListView
    lateinit var titlebar: TitleBar
    private lateinit var oldmanPresenter: OldManPresenter
    private lateinit var aiteFollowPeopleAdapter: AiteFollowPeopleAdapter
    /**
     * Non-null only when the ISFROMALARM extra is false; it selects callback mode over setResult
     * mode.
     */
    private var aiteSelect: AiteSelect?=null
    override fun getlayoutId(): Int {
        return R.layout.activity_aite_follow_people
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
        StatusBarCompat.setStatusBarColor(this, resources.getColor(R.color.bottomblue))

    }

    override fun initActivity() {

    }

    var isFromalarm = true

    fun init() {
        // A missing extra counts as true, so the default is the setResult path.
        if (!intent.getBooleanExtra(ISFROMALARM, true)) {
            aiteSelect=ContactInteractiveDialog.AiteClick()
        }
        titlebar = findViewById(R.id.tiltebar)
        initTitleBar()
        listView = findViewById(R.id.listview)
        oldmanPresenter = OldManPresenter(this)
        // The list stays empty until setData receives a non-null body.
        oldmanPresenter.getConnactData()
        listView.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->

                if(aiteSelect!=null){
                    // In callback mode the result goes through AiteSelect and the activity closes
                    // without setting any result.
                    aiteSelect!!.aiteMessgae(listBeen[position].accountId, listBeen[position].displayName, listBeen[position].headImage)
                    finish()
                    return@OnItemClickListener
                }

                val intent = Intent()
                intent.putExtra("paramsKeyData", listBeen[position].displayName)
                // The caller reads the chosen display name under paramsKeyData with result code 1.
                setResult(1, intent)
                finish()
            }
    }

    override fun getCareObjectId(): String? {
        return intent.getStringExtra(CAREOBJECTID)
    }

    override fun setData(bodyBean: ContactAccountReqData.BodyBean?) {

        if (null != bodyBean) {
            // A null accountList becomes an empty list here, while the adapter receives
            // bodyBean.accountList as is.
            listBeen = bodyBean.accountList ?: emptyList()
            aiteFollowPeopleAdapter = AiteFollowPeopleAdapter(bodyBean.accountList, this)
            listView.adapter = aiteFollowPeopleAdapter
        }
    }

    fun initTitleBar() {
        titlebar.setBackgroundColor(resources.getColor(R.color.bottomblue))
        titlebar.setTitle("选择要提醒的人")
        titlebar.setTitleColor(Color.WHITE)
        titlebar.setLeftText("取消")
        titlebar.setLeftTextColor(Color.WHITE)
        titlebar.setLeftClickListener {
            finish()
        }

    }

    /**
     * Intent extra keys: CAREOBJECTID is read by getCareObjectId and ISFROMALARM by init.
     */
    companion object {
        const val CAREOBJECTID = "careObjectId"
        const val ISFROMALARM = "isFromAlrm"
        const val AITECLICK = "aiteClick"
        const val BUNDLE = "bundle"
    }

    /**
     * Receiver for the chosen account's id, display name and head image in callback mode.
     */
    interface AiteSelect{
        fun aiteMessgae(userId: String?, userName: String?, headImgae: String?)
    }
}
