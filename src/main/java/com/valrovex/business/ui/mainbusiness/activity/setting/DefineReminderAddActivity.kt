/*
 * Collects a reminder time, repeat days and message text for one person, then sends the reminder
 * through the view model and returns the saved record to the caller. The launching intent decides
 * the mode: when it carries a task id, the screen fills itself from the extras and edits that
 * task; otherwise it adds a new one. On confirm, the input is checked and turned into a bean. That
 * bean is compared with the caller's existing reminders before the request is made. Repeat days
 * are picked in a second screen, and its result comes back through a registered launcher.
 */
package com.valrovex.business.ui.mainbusiness.activity.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.baseui.adapter.PickViewAdapter
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.Textlegitimate
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.DefineRemindListBean
import com.valrovex.business.databinding.ActivityDefinedReminderAddBinding
import com.valrovex.business.viewmodel.DefineReminderViewModel

/**
 * All state comes from the launching intent, and the result goes back through setResult, so
 * callers must start this screen for a result.
 */
class DefineReminderAddActivity :
    BaseActivity() {

    lateinit var binding: ActivityDefinedReminderAddBinding

    var mTaskId: String? = null//获取taskID判断是编辑还是添加

    /**
     * Copied unchanged into the saved bean; it is 1 unless edit mode passes an "open" extra.
     */
    var mTaskOpen: Int = 1


    val viewModel: DefineReminderViewModel by viewModels<DefineReminderViewModel>()


    override fun getlayoutId(): Int = R.layout.activity_defined_reminder


    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityDefinedReminderAddBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(context, R.color.bottomblue))
        setContentView(binding.root)
        initTitleBar()
        // The hour wheel holds "01" to "24", so index i means hour i + 1. The minute wheel holds
        // "00" to "59", so its index is the minute itself.
        binding.wvData1.setItemsVisibleCount(5)
        binding.wvData2.setItemsVisibleCount(5)
        // 设置 Adapter
        val dataList = (1..24).map { it.toString().padStart(2, '0') }
        val adapter = PickViewAdapter(dataList)
        binding.wvData1.setAdapter(adapter)

        val dataList2 = (0..59).map { it.toString().padStart(2, '0') }
        val adapter2 = PickViewAdapter(dataList2)
        binding.wvData2.setAdapter(adapter2)
        // Posted so the wheel has been laid out and its item height is known. The highlight bar is
        // sized to one item and pushed down by (12h/π − h)/2. For example, an item height of 100
        // gives (381.97 − 100)/2, which is about 140.
        binding.llBackGround.post {
            //获取中间选中位置itemView刻度条的高度值
            val tempItemHeight = binding.wvData1.itemHeight
            binding.llBackGround.apply {
                val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                val p = 80
                layoutParams.setMargins(
                    p,
                    ((6 * tempItemHeight * 2 / Math.PI - tempItemHeight) / 2).toInt(),
                    p,
                    0
                )
                layoutParams.height = tempItemHeight.toInt()
                this.layoutParams = layoutParams
            }
        }
        // Edit mode is chosen only when a task id is present. The hour extra is shifted back by
        // one to become a wheel index, so the default hour 1 selects index 0.
        val taskId = intent.getStringExtra("taskId")
        if (taskId != null) {
            mTaskId = taskId
            binding.wvData1.setCurrentItem(intent.getIntExtra("hour", 1) - 1)
            binding.wvData2.setCurrentItem(intent.getIntExtra("minue", 0))
            binding.editChoose.setText(intent.getStringExtra("xqlist"))
            binding.etInput.setText(intent.getStringExtra("content"))
            mTaskOpen = intent.getIntExtra("open", 1)
            binding.titleBar.setTitle("编辑自定义提醒")
        }

        // Runs the checks in order: message blank, then days blank, then special characters in the
        // message. The first failure shows a toast and stops the save.
        binding.sureBtn.clickWithTrigger {
            if (binding.etInput.text.toString().isBlank()) {
                ToastUtil.show("请输入自定义提示语")
                return@clickWithTrigger
            }
            if (binding.editChoose.text.toString().isBlank()) {
                ToastUtil.show("请选择重复时间")
                return@clickWithTrigger
            }
            if (Textlegitimate.isContainsSpecialCharacter(binding.etInput.text.toString())) {
                ToastUtil.show("自定义提示语不能包含特殊字符")
                return@clickWithTrigger
            }
            // Falls back to an empty list when the caller passed none, so the duplicate check then
            // always passes.
            val listTemp = intent.getParcelableArrayListExtra<DefineRemindListBean.BodyBean.DataBean>("listOrigin")
            var list = listTemp?.toList() ?: emptyList()   //使用toList()创建一个不可变列表的副本
            val bean = DefineRemindListBean.BodyBean.DataBean().apply {
                isOpen = mTaskOpen
                content = binding.etInput.text.toString()
                hourNum = binding.wvData1.currentItem + 1
                minuteNum = binding.wvData2.currentItem
                // Day names become digits 1 to 7 and the list separator becomes a comma. A text
                // whose normalized form is "周一、周三" therefore becomes "1,3".
                taskDate = binding.editChoose.text.toString()
                    .everyDayToXq()
                    .replace("、", ",")
                    .replace("周一", "1") // 周一
                    .replace("周二", "2") // 周二
                    .replace("周三", "3") // 周三
                    .replace("周四", "4") // 周四
                    .replace("周五", "5") // 周五
                    .replace("周六", "6") // 周六
                    .replace("周日", "7") // 周日
                // A missing id becomes an empty string rather than null.
                careObjectId = intent.getStringExtra("careObjectId") ?: ""
                this.taskId = mTaskId
            }
            // The taskId comparison keeps the task being edited from matching itself. In add mode
            // mTaskId is null, so every entry with a non-null taskId is a candidate. Only the
            // first entry with the same hour, minute and at least one shared day is taken.
            val bean2 =
                list.firstOrNull { it.hourNum == bean.hourNum && it.minuteNum == bean.minuteNum && it.taskId != mTaskId && it.taskDate?.split(",")?.any { d -> d in (bean.taskDate?.split(",") ?: emptyList()) } == true }
            // A clash needs at least one shared day. An existing entry with "1,3" against a new
            // one with "3,5" shares "3" and is refused, while "2" against "3,5" is allowed.
            if (bean2 != null && bean2.taskDate?.split(",")?.any { it in bean.taskDate?.split(",") ?: emptyList() } == true) {
                ToastUtil.show("已有相同时间的提醒设置，请勿重复设置")
            } else {
                DialogLoadingUtils.showLoading(this, "请稍后")
                // The loading dialog is cancelled before any branch runs, so every outcome,
                // including a null response, closes it.
                viewModel.addRemind(bean).observe(this) { dataBean ->
                    DialogLoadingUtils.cancel()
                    if (dataBean == null) {
                        ToastUtil.show("网络连接失败")
                        return@observe
                    }
                    // Status 402 sends the user to login, 200 returns the result, and any other
                    // status shows the server message.
                    when (dataBean.status) {
                        NetWorkConfig.CODE_402 -> {
                            ToLogin.toLogin()
                        }

                        NetWorkConfig.CODE_200 -> {
                            val intent = Intent()
                            intent.putExtra("bean", bean)
                            // The position extra is passed back unchanged, so the caller can tell
                            // which row was edited. In add mode it is 0.
                            intent.putExtra("position", getIntent().getIntExtra("position", 0))
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                            ToastUtil.show("保存成功")
                        }

                        else -> {
                            ToastUtil.show(dataBean.msg)
                        }
                    }
                }
            }
        }
        // Sends the current days to the picker as an array split on "、". A blank field still sends
        // one element.
        binding.editChoose.clickWithTrigger {
            launch.launch(
                TimeRepeatChooseActivity.getActivityIntent(
                    this,
                    binding.editChoose.text.toString().everyDayToXq().split("、").toTypedArray(),
                    0
                ),
            )
        }
    }

    /**
     * 重复时间选择回调
     */
    val launch: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only an OK result updates the field. A cancelled picker leaves the previous days
                // in place.
                binding.editChoose.setText(
                    result.data?.getStringArrayListExtra("showContent")?.joinToString("、")
                        ?.xqToEveryDay()
                )
            }
        }


    override fun initActivity() {

    }

    /**
     * The extra keys written here must match the ones onCreate reads, including the spelling
     * "minue".
     */
    companion object {

        /**
         * 添加
         */
        fun startActivity(
            context: Context,
            careObjectId: String,
            list: ArrayList<DefineRemindListBean.BodyBean.DataBean>
        ): Intent {
            // Leaves out taskId, so onCreate treats the screen as adding a new reminder.
            return Intent(context, DefineReminderAddActivity::class.java).apply {
                putExtra("careObjectId", careObjectId)
                putExtra("listOrigin", list)
            }
        }

        /**
         * 编辑
         */
        fun editActivity(
            context: Context,
            careObjectId: String,
            hour: Int,
            minue: Int,
            xqlist: String,
            content: String,
            open: Int,
            position: Int,
            taskId: String,
            list: ArrayList<DefineRemindListBean.BodyBean.DataBean>
        ): Intent {
            // Including taskId switches the screen to edit mode and makes the duplicate check skip
            // this task.
            return Intent(context, DefineReminderAddActivity::class.java).apply {
                putExtra("careObjectId", careObjectId)
                putExtra("xqlist", xqlist)
                putExtra("content", content)
                putExtra("hour", hour)
                putExtra("minue", minue)
                putExtra("open", open)
                putExtra("taskId", taskId)
                putExtra("position", position)
                putExtra("listOrigin", list)
            }
        }
    }

    /**
     * Sets the add-mode title. Edit mode overwrites it later in onCreate.
     */
    fun initTitleBar() {
        binding.titleBar.apply {
            setBackgroundColor(resources.getColor(R.color.bottomblue))
            setTitle("添加自定义提醒")
            setTitleSize(19f)
            setTitleColor(Color.WHITE);

            //左侧图标 写法
            setLeftImageResource(R.mipmap.back)
            setLeftTextColor(Color.WHITE)
            // The back arrow finishes without calling setResult, so the caller receives a
            // cancelled result.
            setLeftClickListener {
                finish()
            }

        }

    }


}

/** Converts the every-day label to the full seven-weekday list, and any seven-part list back to it. */
fun String.everyDayToXq():String{
    if(this == "每天"){
        return "周一、周二、周三、周四、周五、周六、周日"
    }
    return this
}
fun String.xqToEveryDay():String{
    if(this.split("、").size == 7){
        return "每天"
    }
    return this
}
