/*
 * Shows a network diagnostic screen as a list of title and value rows. Device facts are filled in
 * at once, and DNS, local IP and HTTPS timing results are filled in as they arrive. onCreate
 * builds one mutable list that the adapter shares, then starts three coroutines on lifecycleScope.
 * Each coroutine does its lookups off the main thread, writes values into rows found by title, and
 * calls notifyDataSetChanged. The progress and tip views are hidden only after every timing probe
 * has been awaited.
 */
package com.valrovex.netTrace

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DeviceUtils
import com.valrovex.netTrace.databinding.ActivityNetworkTraceDetailBinding
import com.orhanobut.logger.Logger
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NetworkTraceDetailActivity : BaseActivity() {

    companion object {
        /**
         * Starts this screen with a bare Intent that carries no extras.
         */
        fun startActivity(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    NetworkTraceDetailActivity::class.java
                )
            )
        }
    }

    override fun initActivity() {
    }

    /**
     * Each host string is both a row title and a probe target, so the later title lookups only
     * find the row if these exact strings are kept in the list.
     */
    val valrovexMain = if (BaseApplication.IS_BETA) "beta.service.example" else "service.example"
    val valrovexSource =
        if (BaseApplication.IS_BETA) "img.service.example" else "doc.service.example"

    lateinit var binding: ActivityNetworkTraceDetailBinding
    class NetTime(val ip: String, val time: Long)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * The status bar colour is set before the layout is inflated.
         */
        StatusBarCompat.setStatusBarColor(
            this,
            this.let {
                ContextCompat.getColor(
                    context,
                    R.color.bottomblue
                )
            })
        /**
         * binding must be assigned before initTitleBar and the coroutines below, because they all
         * read it.
         */
        binding = ActivityNetworkTraceDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar()

        /**
         * Records the moment the screen was created, formatted in the device's default time zone.
         */
        val timeInfo =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis()))
        val deviceInfo =
            DeviceUtils.getDeviceBrand() + "  android " + DeviceUtils.getDeviceVersionName()
        val softVersion = "V" + DeviceUtils.getVersionName(NetworkTraceDetailActivity@ this)
        val netType = NetWorkUtil.getNetworkType(NetworkTraceDetailActivity@ this).toString()
        /**
         * List order is display order. Rows with an empty value are placeholders that the
         * coroutines fill in later, and their titles serve as the lookup keys.
         */
        val list = mutableListOf(
            ItemBean("时间", timeInfo),
            ItemBean("系统信息", deviceInfo),
            ItemBean("软件版本", softVersion),
            ItemBean("网络状态", netType),
            ItemBean("本机IP", ""),
            ItemBean("DNS", ""),
            ItemBean(valrovexMain, ""),
            ItemBean(valrovexSource, ""),
            ItemBean("baidu.com", ""),
            ItemBean("weibo.com", ""),
            ItemBean("taobao.com", ""),
        )

        binding.showDetailRecyclerView.layoutManager = LinearLayoutManager(this@NetworkTraceDetailActivity)
        binding.showDetailRecyclerView.adapter = ItemDetailAdapter(list)
        lifecycleScope.launch {
            // Rows are updated in place on the main thread; the adapter holds this same list and
            // is notified after each change.
            val dns = withContext(Dispatchers.IO) { NetWorkUtil.getDnsServers(this@NetworkTraceDetailActivity) }
            // If no row has this title, firstOrNull returns null and the DNS result is dropped
            // without effect.
            list.filter { it.title == "DNS" }
                .firstOrNull()?.value = dns
            binding.showDetailRecyclerView.adapter!!.notifyDataSetChanged()
        }
        lifecycleScope.launch {
            val ip = withContext(Dispatchers.IO) { NetWorkUtil.getIPAddress(true) }
            val itemDns = list.filter { it.title == "本机IP" }
                .firstOrNull()
            // A null address is shown as the failure text rather than left blank.
            itemDns?.value = ip?: "获取失败"
            binding.showDetailRecyclerView.adapter!!.notifyDataSetChanged()
        }
        lifecycleScope.launch {
            try {
                // Each async starts as soon as it is created, so all thirteen requests run
                // concurrently. The awaits below only fix the order in which rows are written.
                val urls1 = listOf("baidu.com","taobao.com","weibo.com").map { item ->
                    async {
                        item to TimeTracker.susTrackTimeUsingOkHttp("https://$item")
                    }
                }

                // five probes per own host; a result of 0 counts as a lost probe
                val urls2 = listOf(valrovexMain,valrovexMain,valrovexMain,valrovexMain,valrovexMain).map { item->
                    async {
                        return@async TimeTracker.susTrackTimeUsingOkHttp("https://$item")
                    }
                }
                val urls3 = listOf(valrovexSource,valrovexSource,valrovexSource,valrovexSource,valrovexSource).map {item->
                    async {
                        return@async TimeTracker.susTrackTimeUsingOkHttp("https://$item")
                    }
                }

                // n counts lost probes and count sums their milliseconds: 1 and 2 are for the main
                // host, and 2 and 2 are for the source host.
                var n1 = 0;var count1 = 0L;var n2=0;var count2 = 0L

                urls2.forEach {
                    val result = it.await()
                    if(result == 0L){ n1++ }
                    count1+=result
                }
                list.filter { it.title == valrovexMain }.firstOrNull()?.apply {
                    // A lost probe adds 0 to the sum and is left out of the divisor. For example,
                    // results 100, 0, 120, 0, 110 give n1=2 and count1=330, so the row shows
                    // 330/3=110ms and 2*100/5=40% loss. Integer division truncates both numbers.
                    this.value = if (n1 == 5) "(100% loss)" else """${count1 / (5 - n1)}ms  (${n1 * 100 / 5}% loss)"""
                }

                urls3.forEach {
                    val result = it.await()
                    if(result == 0L){ n2++ }
                    count2+=result
                }
                list.filter { it.title == valrovexSource }.firstOrNull()?.apply {
                    // Uses the same averaging as the main host. With all five probes lost, the row
                    // shows only the loss text, which also avoids dividing by zero.
                    this.value = if (n2 == 5) "(100% loss)" else """${count2 / (5 - n2)}ms  (${n2 * 100 / 5}% loss)"""
                }

                urls1.forEach {
                    val (item,result) = it.await()
                    val findResult = list.filter { it.title == item }.firstOrNull()
                    // Unlike the five-probe hosts, each of these sites gets a single probe, and a
                    // result of zero or below is shown as the failure text.
                    findResult?.value = if(result<=0)"获取失败" else "${result}ms"
                }

                // One refresh after all awaits redraws every row; DNS and local IP refresh the list
                // themselves when their lookups finish.
                binding.showDetailRecyclerView.adapter!!.notifyDataSetChanged()
                // Reached only when every await succeeds. If any await throws, the catch below
                // logs the error, and the rows written so far stay in the list without a refresh.
                binding.progress.visibility = View.GONE
                binding.tvTips.visibility = View.GONE
            } catch (e: Exception) {
                Logger.e(e.message.toString())
            }
        }
    }

    /**
     * Styles the title bar, wires the back action to finish(), and sets up the feedback button.
     */
    private fun initTitleBar() {
        binding.titlebar.setBackgroundColor(resources.getColor(R.color.bottomblue))
        binding.titlebar.setTitle("查看诊断详情")
        binding.titlebar.setTitleColor(Color.WHITE)
        binding.titlebar.setLeftImageResource(R.mipmap.img_back)
        binding.titlebar.setLeftClickListener {
            finish()
        }
        binding.titlebar.setActionTextColor(Color.WHITE)
        binding.tvFeedback.clickWithTrigger {
            // Navigates to the feedback screen by its route path string, with no arguments.
            ARouter.getInstance().build("/nyhaadr/feedback").navigation()
        }
    }
}
