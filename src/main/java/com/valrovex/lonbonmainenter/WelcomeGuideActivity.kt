/*
 * Decides at launch whether to show the swipeable guide or go straight to the login route. It
 * compares the first two dot-separated sections of the installed version with the value stored
 * under lastVersion, then overwrites that stored value. When they match, it routes away and
 * finishes. Otherwise it inflates each layout in pics into a page, hands the pages to
 * GuideViewPagerAdapter, and wires the last page's button to the same routing.
 */
package com.valrovex.lonbonmainenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button

import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.launcher.ARouter
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.tools.util.DeviceUtils
import com.valrovex.appbase.tools.util.SpUtils
import com.valrovex.lonbonmainenter.adapter.GuideViewPagerAdapter
import com.orhanobut.logger.Logger

import java.util.ArrayList

import kotlin.text.Regex

class WelcomeGuideActivity : BaseActivity(), View.OnClickListener {
    private lateinit var adapter: GuideViewPagerAdapter
    private val views = ArrayList<View>()
     private var vp: ViewPager? = null
     private var startBtn: Button? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
         Logger.d("进到WelcomeGuideActivity页面了")
        // 获取当前APP版本号和已存储的APP版本号
        val localVersion= DeviceUtils.getVersionName(this)
        val lastVersion= SpUtils.preferences.getString("lastVersion", "")
         //去掉第三节，只要前两节进行比较即可
         val localReg = Regex(".*?\\..*?\\.").find(localVersion)?.value

         val lastReg = Regex(".*?\\..*?\\.").find(lastVersion ?: "")?.value
        // True when the prefixes match, and two nulls also match, e.g. an empty stored value and a
        // local version "3" both yield null.
        val isFirstRun=localReg==lastReg
        // 存储新的APP版本号到本地
        SpUtils.preferences.putString("lastVersion",localVersion)
        if (isFirstRun) {
            // 如果不是第一次启动 直接进入主页
            ARouter.init(BaseApplication.getInstance())
            enterMainActivity()
            finish()
            return
        }
        Logger.d("在欢迎页")
        setContentView(R.layout.activity_welcome_guide)
        init()
    }
    override fun getlayoutId(): Int =R.layout.activity_welcome_guide


    private fun init() {
        for (i in pics.indices) {
            val inflater = LayoutInflater.from(this)
            val view = inflater.inflate(pics[i], null)
            // Only the last page carries the enter button, and its "enter" tag is what onClick
            // checks for.
            if (i == pics.size - 1) {
                startBtn = view.findViewById<Button>(R.id.btn_login)
                startBtn!!.tag = "enter"
                startBtn!!.setOnClickListener(this)
            }
            views.add(view)
        }
        vp = findViewById<ViewPager>(R.id.vp_guide)
        adapter = GuideViewPagerAdapter(views)
        vp!!.adapter = adapter
    }

    /**
     * 设置当前view
     */
    private fun setCurView(position: Int) {
        if (position < 0 || position >= pics.size) return
        vp!!.currentItem=position
    }

    override fun onClick(v: View) {
        if ("enter" == v.tag) {
            enterMainActivity()
            return
        }
        // Any other clicked view must carry an Int page index as its tag, or the cast throws.
        setCurView((v.tag) as Int)
    }

    private fun enterMainActivity() {
        ARouter.getInstance().build("/login/LoginAndRegisterActivity").navigation()
        finish()
    }

    companion object {
        /**
         * 引导页布局资源
         */
         private val pics =
            intArrayOf(R.layout.guid_view1, R.layout.guid_view2, R.layout.guid_view4)
    }

    override fun initActivity() {

    }
}
