/*
 * Shows the custom reminders of one care object and lets the user add, edit, switch on or off and
 * delete them. onCreate sets up the view binding, a LoadSir error page with a retry button and the
 * adapter callbacks, then calls startQuery. startQuery fills settingList, which the adapter and
 * both result launchers share. Adding goes through launcherAdd, which reloads the whole list when
 * it returns OK. Editing goes through launchChangeTime, which patches the existing item in place.
 * Toggles and deletes call the view model and change the row only after a CODE_200 reply. Every
 * network call shows a loading dialog, and its observer dismisses it.
 */
package com.valrovex.business.ui.mainbusiness.activity.setting

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.githang.statusbar.StatusBarCompat
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.DefineRemindListBean
import com.valrovex.business.databinding.ActivityDefinedReminderBinding
import com.valrovex.business.module.callback.NetWorkCallback
import com.valrovex.business.ui.mainbusiness.adapter.DefineWordClockAdapter
import com.valrovex.business.viewmodel.DefineReminderViewModel

/**
 * 自定义提醒
 */
class DefineReminderActivity : BaseActivity() {

    lateinit var binding: ActivityDefinedReminderBinding
    val viewModel: DefineReminderViewModel by viewModels()
    private var mCareobjectId: String? = null
    /**
     * Wraps groupContent, so that showCallback can swap it for the NetWorkCallback error layout
     * and showSuccess can bring the content back.
     */
    lateinit var register: LoadService<Any?>//网络加载
    /**
     * Handed to the adapter when it is built, and afterwards only changed in place with clear,
     * addAll, removeAt and field updates, never reassigned.
     */
    var settingList: MutableList<DefineRemindListBean.BodyBean.DataBean> = mutableListOf()// 任务list数据
    lateinit var defineWordClockAdapter: DefineWordClockAdapter

    override fun getlayoutId(): Int {
        return R.layout.activity_defined_reminder
    }

    override fun initActivity() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityDefinedReminderBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        //状态栏颜色
        StatusBarCompat.setStatusBarColor(
            this,
            ContextCompat.getColor(context, R.color.bottomblue)
        )
        setContentView(binding.root)
        register = LoadSir.getDefault().register(binding.groupContent)
        // The error layout's refresh button calls startQuery again, which shows the content once
        // more if the reload succeeds.
        register.setCallBack(NetWorkCallback::class.java) { _, view ->
            run {
                //重新刷新数据
                view.findViewById<Button>(R.id.btn_refresh).clickWithTrigger {
                    startQuery()
                }
            }

        }
        // This may be null, and every later use replaces null with an empty string.
        mCareobjectId = intent.getStringExtra("paramsKeyCareObjectId")
        initTitleBar()

        binding.addMediccationRemind.clickWithTrigger {
            // Caps the list at 10 entries: when 10 are already loaded, a toast appears and the add
            // screen does not open.
            if (settingList.size >= 10) {
                ToastUtil.show("无法添加更多自定义提醒")
                return@clickWithTrigger
            }
            // The add screen receives a copy of the current list, not settingList itself.
            launcherAdd.launch(
                DefineReminderAddActivity.startActivity(this, mCareobjectId ?: "", ArrayList(settingList))
            )
        }
        // Each callback takes a position into settingList. updateSwitch writes 1 or 0 into the
        // bean's open flag before changeItem submits it, and edit passes the bean's current
        // fields, its taskId and a copy of the list.
        defineWordClockAdapter = DefineWordClockAdapter(settingList, updateTime = { position, day ->
            val bean = settingList[position]

            launchChangeTime.launch(
                DefineReminderAddActivity.editActivity(
                    this, mCareobjectId ?: "", bean.hourNum, bean.minuteNum, day,
                    bean.content ?: "", bean.isOpen,
                    position, bean.taskId ?: "",ArrayList(settingList)
                )
            )
        }, updateSwitch = { position, isOpen ->
            val bean = settingList[position]
            bean.isOpen = if (isOpen) 1 else 0
            changeItem(position, bean)
        }, deleteAction = { position ->
            // 删除 从list移除对应项，调用更新方法
            DialogLoadingUtils.showLoading(this, "请稍后")
            viewModel.deleteItem(settingList.getOrNull(position)?.taskId ?: "").observe(this) { reminderBean ->
                DialogLoadingUtils.cancel()
                // A null reply means the request produced no response body, so the only feedback
                // is the toast.
                if (reminderBean == null) {
                    ToastUtil.show("网络连接失败")
                } else {
                    // CODE_402 sends the user to login, CODE_200 removes the row, and any other
                    // status shows the server message.
                    if (reminderBean.status == NetWorkConfig.CODE_402) {
                        ToLogin.toLogin()
                    } else if (reminderBean.status == NetWorkConfig.CODE_200) {
                        // The item leaves the local list only after the server confirms. Removing
                        // the last item switches the screen to the empty hint.
                        settingList.removeAt(position)
                        recycleviewVisableShow()
                        defineWordClockAdapter.notifyDataSetChanged()
                    } else {
                        ToastUtil.show(reminderBean.msg)
                    }
                }
            }
        })

        binding.rvData.adapter = defineWordClockAdapter
        binding.rvData.layoutManager = LinearLayoutManager(this)
        startQuery()
    }

    /**
     * 修改数据 提交切换状态，提交更改
     */
    private fun changeItem(position: Int, bean: DefineRemindListBean.BodyBean.DataBean) {
        DialogLoadingUtils.showLoading(this, "请稍后")
        // The bean's open flag was already set by updateSwitch, so a CODE_200 reply only needs a
        // redraw of that row.
        viewModel.addRemind(bean).observe(this) { reminderBean ->
            DialogLoadingUtils.cancel()
            if (reminderBean?.status != NetWorkConfig.CODE_200) {
                bean.isOpen = if (bean.isOpen == 1) 0 else 1
                defineWordClockAdapter.notifyItemChanged(position)
            }
            if (reminderBean == null) {
                ToastUtil.show("网络连接失败")
            } else {
                if (reminderBean.status == NetWorkConfig.CODE_402) {
                    ToLogin.toLogin()
                } else if (reminderBean.status == NetWorkConfig.CODE_200) {
                    val dataBean = settingList[position]
                    defineWordClockAdapter.notifyItemChanged(position)
                } else {
                    ToastUtil.show(reminderBean.msg)
                }
            }
        }
    }


    /**
     * 获取自定义提醒数据
     */
    fun startQuery() {
        DialogLoadingUtils.showLoading(this, "请稍后")
        // Each call observes the LiveData this request returns, and the observer dismisses the
        // loading dialog first, whatever the result.
        viewModel.getRemindList(mCareobjectId ?: "").observe(this) { reminderBean: DefineRemindListBean? ->
            DialogLoadingUtils.cancel()
            if (reminderBean == null) {
                register.showCallback(NetWorkCallback::class.java)
                ToastUtil.show("网络连接失败")
            } else {
                val status = reminderBean.status
                if (status == NetWorkConfig.CODE_402) {
                    ToLogin.toLogin()
                } else if (status == NetWorkConfig.CODE_200 || status == NetWorkConfig.CODE_203) {
                    register.showSuccess()
                    settingList.clear()
                    val listData: List<DefineRemindListBean.BodyBean.DataBean>? = reminderBean.body?.data
                    settingList.addAll(listData ?: emptyList())
                    recycleviewVisableShow()
                    defineWordClockAdapter.notifyDataSetChanged()

                } else {
                    register.showCallback(NetWorkCallback::class.java)
                    ToastUtil.show(reminderBean.msg)
                }
            }
        }
    }

    /**
     * Shows either the tvDesc hint or the RecyclerView, never both, depending on whether
     * settingList has items.
     */
    private fun recycleviewVisableShow() {
        if (settingList.isEmpty()) {
            binding.tvDesc.visibility = View.VISIBLE
            binding.rvData.visibility = View.GONE
        } else {
            binding.tvDesc.visibility = View.GONE
            binding.rvData.visibility = View.VISIBLE

        }
    }

    fun initTitleBar() {
        binding.titleBar.setBackgroundColor(resources.getColor(R.color.bottomblue))
        // The deviceName extra is put into a string template, so a missing extra shows as "null"
        // in front of the title text.
        binding.titleBar.setTitle("${intent.getStringExtra("deviceName")} 自定义提醒设置")
        binding.titleBar.setTitleColor(Color.WHITE)
        binding.titleBar.setTitleSize(19f)
        binding.titleBar.setLeftImageResource(R.mipmap.back)
        binding.titleBar.setLeftTextColor(Color.WHITE)
        binding.titleBar.setLeftClickListener { finish() }
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires.
     */
    val launchChangeTime =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A missing position extra defaults to 0.
                val position = result.data?.getIntExtra("position", 0) ?: 0
                val bean = result.data?.getParcelableExtra<DefineRemindListBean.BodyBean.DataBean?>("bean")
                if (bean != null) {
                    // Copies only the open flag, date, content, hour and minute into the existing
                    // item, so its taskId and any other fields stay as they were.
                    val newData = settingList[position]
                    newData.isOpen = bean.isOpen
                    newData.taskDate = bean.taskDate
                    newData.content = bean.content
                    newData.hourNum = bean.hourNum
                    newData.minuteNum = bean.minuteNum
                    defineWordClockAdapter.notifyItemChanged(position)
                }
            }
        }

    /**
     * A successful add reloads the whole list from the server instead of inserting a returned
     * item.
     */
    val launcherAdd = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            startQuery()
        }
    }


}
