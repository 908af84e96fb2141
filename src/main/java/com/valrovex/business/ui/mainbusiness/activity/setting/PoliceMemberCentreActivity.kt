/*
 * Lets the user renew a guardian-center service for one of several elders. Elders load from
 * PoliceMemberCenterModel into a tab strip, and the selected tab decides which careObjectId every
 * price query, pay-record launch and payment launch uses. A day count typed into a numeric dialog
 * is sent to the model for a price. The response is kept in local variables that the pay button
 * reads later, either to warn or to open SelectPayActivity. Day and money inputs are saved per
 * elder when a tab loses selection and restored when one gains it, while EventBus events reload
 * elders, reset the form after payment, or refresh main data.
 */
package com.valrovex.business.ui.mainbusiness.activity.setting

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.githang.statusbar.StatusBarCompat
import com.google.android.material.tabs.TabLayout
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.baseui.dialog.BasicInputDialog
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.bean.reqbean.OldManMessageReqData
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.eventbusbean.EventBusOldManChanged
import com.valrovex.business.base.bean.eventbusbean.EventBusOldManDate
import com.valrovex.business.base.bean.eventbusbean.EventBusPay
import com.valrovex.business.base.bean.reqbean.DeviceFeeReqData
import com.valrovex.business.databinding.ActivityPoliceMemberCentreBinding
import com.valrovex.business.databinding.ItemCenterElderBinding
import com.valrovex.business.ui.mainbusiness.activity.my.payment.SelectPayActivity
import com.valrovex.business.viewmodel.MainActivityViewModel
import com.valrovex.business.viewmodel.PoliceMemberCenterModel
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PoliceMemberCentreActivity : BaseActivity() {
    lateinit var binding: ActivityPoliceMemberCentreBinding
    private lateinit var policeMemberCenterModel: PoliceMemberCenterModel
    val mainViewModel: MainActivityViewModel by viewModels()
    /**
     * Index into listBeen of the selected tab; only onTabSelected changes it, and it defaults to 0
     * when the tab is null.
     */
    var currentPosition: Int = 0
    /**
     * Assigned only by the elderMessage observer; reading it earlier throws, which
     * getCurrentCareObjectId turns into an empty id.
     */
    lateinit var listBeen: List<OldManMessageReqData.BodyBean.DataBean>

    override fun getlayoutId(): Int {
        return R.layout.activity_police_member_centre
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityPoliceMemberCentreBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        policeMemberCenterModel = ViewModelProvider(this).get(PoliceMemberCenterModel::class.java)

        StatusBarCompat.setStatusBarColor(
            this,
            ContextCompat.getColor(this, R.color.bottomblue)
        )
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // already done.
        if (!EventBus.getDefault().isRegistered(this@PoliceMemberCentreActivity)) {
            EventBus.getDefault().register(this@PoliceMemberCentreActivity)
        }

        initTitleBar()

        binding.centerDetail.clickWithTrigger {
            BaseDialog.Builder(this)
                .setTitle("详细介绍")
                .setContentOne("长者触发报警后，子女或其他守护人未及时处理，来邦24小时客服会依次联系长者、紧急联系人，并将处理结果通知所有守护人")
                .setPositiveButton("我知道了") { dialog, _ ->
                    dialog.cancel()
                }.create().show()
        }
        // Before elders have loaded, the careObjectId extra is the empty string returned by
        // getCurrentCareObjectId.
        binding.tvPayRecord.clickWithTrigger {
            val intent = Intent(this, PolicePayRecordActivity::class.java)
            intent.putExtra(
                "careObjectId",
                getCurrentCareObjectId()
            )
            this.startActivity(intent)
        }
        // These locals are captured by the lambdas below: the price callback writes them and the
        // pay button reads whatever was written last. They are not stored per elder, so after a
        // tab switch they still hold the last query's response.
        var deviceFeeReqData: DeviceFeeReqData? = null
        var amount: String? = null

        // The dialog opens only when the field gains focus; both dialog actions clear focus so the
        // next tap can fire the listener again.
        binding.inputDay.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                BasicInputDialog(
                    this,
                    "修改续费时间",
                    "续费时长",
                    binding.inputDay.text.toString(),
                    "天",
                    actionCancel = {
                        binding.inputDay.clearFocus()
                        it.cancel()
                    }, actionSure = { dialog, edittext ->
                        binding.inputDay.clearFocus()
                        if (edittext.isBlank()) {
                            dialog.cancel()
                        } else {
                            DialogLoadingUtils.showLoading(this, "请稍后")
                            // Each confirmation gets a new LiveData from getElderPrice and
                            // observes it with this activity as owner.
                            val elderPrice =
                                policeMemberCenterModel.getElderPrice(edittext, getCurrentCareObjectId())
                            elderPrice.observe(this) {
                                when {
                                    // A 402 status sends the user to login; the dialog and loading
                                    // indicator are still closed afterwards.
                                    it?.status == NetWorkConfig.CODE_402 -> {
                                        ToLogin.toLogin()
                                    }

                                    it?.status == NetWorkConfig.CODE_200-> {
                                        deviceFeeReqData = it
                                        val data = it?.body?.data
                                        // An empty price list clears the day field and shows 0.
                                        // Only the button's background changes, so the button
                                        // stays clickable, and the blank day field is what stops
                                        // payment.
                                        if (data.isNullOrEmpty()) {
                                            binding.inputDay.setText("")
                                            binding.money.setText("0")
                                            amount = ""
                                            binding.btnPayment.setBackgroundResource(R.drawable.button_pay_unenable)
                                        } else {
                                            binding.inputDay.setText(edittext)
                                            // Only the first entry's price is used, both for
                                            // display and as the amount passed to the payment
                                            // screen.
                                            binding.money.setText("${data[0]?.price}")
                                            amount = data[0]?.price
                                            binding.btnPayment.text = "立即支付${data[0]?.price}"
                                            binding.btnPayment.setBackgroundResource(R.drawable.button_pay_enable)
                                        }
                                    }
                                    else -> {
                                        // Any status other than 200 or 402 shows the server
                                        // message and resets the form as in the empty-data case.
                                        ToastUtil.show(it?.msg)
                                        binding.inputDay.setText("")
                                        binding.money.setText("0")
                                        amount = ""
                                        binding.btnPayment.setBackgroundResource(R.drawable.button_pay_unenable)
                                    }
                                }
                                // Runs after every outcome, so the dialog and loading indicator
                                // always close once a response arrives.
                                dialog.cancel()
                                DialogLoadingUtils.cancel()
                            }
                        }
                    }
                ).setTextInputType(InputType.TYPE_CLASS_NUMBER).addTextChangedListener {
                    // Returns true only when the text parses to 0, e.g. "000" gives true and "12"
                    // gives false; blank or unparsable text gives false.
                    try {
                        if (it.isBlank()) {
                            false
                        } else {
                            it.toInt() == 0
                        }
                    } catch (e: Exception) {
                        Logger.e(e.message.toString())
                        false
                    }
                }.setInputMaxLength(3)
                    .show()
            }
        }
        binding.btnPayment.clickWithTrigger {
            // This blank check is the only guard before payment, since the button's background
            // does not disable it.
            if (binding.inputDay.text.toString().isBlank()) {
                ToastUtil.show("请输入续费时长")
                return@clickWithTrigger
            }
            // If no price response has arrived yet, rechargeStatus is null and payment goes ahead.
            // Statuses 3 and 4 instead show a dialog saying the elder has no alarm device, so the
            // call-center service cannot be topped up.
            when (deviceFeeReqData?.body?.rechargeStatus) {
                3, 4 -> {
                    BaseDialog.Builder(this)
                        .setTitle("提示")
                        .setContentOne("当前长者无报警设备，无法充值呼叫中心服务!")
                        .setPositiveButton("我知道了") { dialog, _ ->
                            dialog.dismiss()
                        }.create().show()
                }
                else -> {
                    var intent = Intent(this, SelectPayActivity::class.java)
                    // amount is null if no query ran, or "" after an empty or failed response.
                    intent.putExtra("amount", amount)
                    intent.putExtra("day", binding.inputDay.text.toString())
                    intent.putExtra("type", "0")
                    intent.putExtra("paymentType", "paymentTypePolice")
                    intent.putExtra(
                        "careObjectId",
                        getCurrentCareObjectId()
                    )
                    startActivity(intent)
                }
            }


        }

        // Starts the elder load; the observer below receives the result and builds the tabs.
        policeMemberCenterModel.getElderMessage_2()

        policeMemberCenterModel.elderMessage.observe(this) {
            listBeen = it
            // On an empty list the old tabs are kept and only the empty view is shown;
            // updateElderTime then finds no elder and returns.
            if (it.size == 0) {
                binding.llDataEmptyView.visibility = View.VISIBLE
            } else {
                binding.llDataEmptyView.visibility = View.GONE
                initView(it)
            }
            updateElderTime()
        }

    }

    private fun initTitleBar() {
        binding.tiltebar.setBackgroundColor(resources.getColor(R.color.basecolor))
        binding.tiltebar.setTitleColor(Color.WHITE)
        binding.tiltebar.setTitle("我的-守护中心服务续费")
        binding.tiltebar.setLeftImageResource(R.mipmap.img_back)
        binding.tiltebar.setLeftClickListener {
            finish()
        }
    }

    /**
     * Any failure, such as listBeen not yet assigned or currentPosition out of range, yields ""
     * instead of throwing.
     */
    fun getCurrentCareObjectId():String{
        return try{
            listBeen[currentPosition].careObjectId
        }catch (e:Exception){
            ""
        }
    }

    override fun initActivity() {

    }

    /**
     * 初始化长者列表
     */
    private fun initView(list: List<OldManMessageReqData.BodyBean.DataBean>) {

        binding.elderTabLayout.removeAllTabs()
        // The tag set on each tab holds its item binding, so both callbacks can restyle the elder
        // name.
        binding.elderTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                var binding = tab?.tag as ItemCenterElderBinding?
                binding?.elderName?.setTextColor(Color.parseColor("#0589C8"))
                binding?.elderName?.setTypeface(null, Typeface.BOLD)
                binding?.elderName?.setBackgroundResource(R.drawable.bg_button_rectangle)
                currentPosition = tab?.position ?: 0
                // The pair holds the saved day text first and money text second; a blank money
                // value is shown as "0".
                var saveMes = policeMemberCenterModel.getSaveMes(getCurrentCareObjectId())
                this@PoliceMemberCentreActivity.binding.inputDay.setText(saveMes?.first)
                if (saveMes?.second.isNullOrBlank()) {
                    this@PoliceMemberCentreActivity.binding.money.setText("0")
                } else {
                    this@PoliceMemberCentreActivity.binding.money.setText(saveMes?.second)
                }
                updateElderTime()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                var binding = tab?.tag as ItemCenterElderBinding?
                binding?.elderName?.setTextColor(Color.parseColor("#0078B1"))
                binding?.elderName?.setTypeface(null, Typeface.NORMAL)
                binding?.elderName?.background = null

                try {
                    // Stores the tab being left under its elder's id, before onTabSelected
                    // overwrites the shared fields for the new tab. Any exception, e.g. a tab
                    // position missing from listBeen, is ignored.
                    policeMemberCenterModel.saveInputMes(
                        listBeen[tab?.position ?: 0].careObjectId,
                        this@PoliceMemberCentreActivity.binding.inputDay.text.toString(),
                        this@PoliceMemberCentreActivity.binding.money.text.toString()
                    )
                } catch (e: Exception) {
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Adding the first tab to an emptied TabLayout selects it, which runs onTabSelected and
        // resets currentPosition to 0.
        for (bean in list) {
            val newTab = binding.elderTabLayout.newTab()
            val binding = ItemCenterElderBinding.inflate(layoutInflater)
            newTab.customView = binding.root
            newTab.tag = binding
            binding.elderName.text = bean.name + "长者"
            this.binding.elderTabLayout.addTab(newTab)
        }
    }

    /**
     * 更新长者守护中心剩余时间
     */
    private fun updateElderTime() {
        // no elder at the current position (e.g. empty list): nothing to show
        val bean = listBeen.getOrNull(currentPosition) ?: return
        // centerExpireTime is compared against the clock in seconds, so the difference is
        // remaining seconds.
        var time = bean.centerExpireTime - System.currentTimeMillis() / 1000
        if (time > 0) {
            // Partial days round up and exact days gain one, e.g. 20 days plus 100 seconds gives
            // 21, and exactly 3 days gives 4.
            var dayLeft = (time / (60 * 60 * 24)) + 1
            // At 15 days or fewer, a reminder to pay is appended to the text.
            if (dayLeft > 15) {
                this@PoliceMemberCentreActivity.binding.centerLastDay.text =
                    "守护中心剩余${dayLeft}天"
            } else {
                this@PoliceMemberCentreActivity.binding.centerLastDay.text =
                    "守护中心剩余${dayLeft}天,记得及时缴费哦"
            }
            this@PoliceMemberCentreActivity.binding.centerLastDay.setTextColor(Color.parseColor("#00A527"))
            this@PoliceMemberCentreActivity.binding.centerLastDay.setCompoundDrawablesWithIntrinsicBounds(
                getDrawable(R.mipmap.img_center_gth),
                null,
                null,
                null
            )
            this@PoliceMemberCentreActivity.binding.textView27.text =
                "到期时间：${
                    DayUtil.timeStamp2Date(
                        bean.centerExpireTime,
                        "yyyy年MM月dd日"
                    )
                }"
        } else {
            // Zero or negative remaining time counts as not opened, shown in red with a warning
            // icon.
            this@PoliceMemberCentreActivity.binding.centerLastDay.text =
                "该长者暂未开通守护中心服务,快帮长者开通吧"
            this@PoliceMemberCentreActivity.binding.centerLastDay.setTextColor(Color.parseColor("#ff0000"))
            this@PoliceMemberCentreActivity.binding.centerLastDay.setCompoundDrawablesWithIntrinsicBounds(
                getDrawable(R.mipmap.img_info_red_warning),
                null,
                null,
                null
            )
        }
    }

    /**
     * 接收EventBus传过来的数据。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEventBus(eventBusOldEmpty: EventBusOldManDate) {
        // Type 1 reloads the elders, which rebuilds the tabs through the elderMessage observer.
        if (eventBusOldEmpty.type == 1) {
            policeMemberCenterModel.getElderMessage_2()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEventBus(payEventBusBean: EventBusPay) {
        // After a finished payment, the day, money and button text return to their unpaid state.
        if (payEventBusBean.type == "finish") {
            binding.inputDay.setText("")
            binding.money.setText("0")
            binding.btnPayment.text = "立即缴费"
            binding.btnPayment.setBackgroundResource(R.drawable.button_pay_unenable)
        }
    }

    /**
     * 接收EventBus传过来的数据。
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun receiveEventBus(eventBusOldManChanged: EventBusOldManChanged) {
        // The sticky event is removed first so it is not delivered again to later subscribers.
        EventBus.getDefault().removeStickyEvent(eventBusOldManChanged)
        mainViewModel.getOldManMessage()
    }



}
