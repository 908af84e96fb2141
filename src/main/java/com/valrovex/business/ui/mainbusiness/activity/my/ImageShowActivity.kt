/*
 * Shows a list of images in a full-screen swipeable pager. The caller passes a JSON array of
 * strings inside a Bundle extra, along with a start page and a caller type. initData parses the
 * JSON into a List<String> and hands it, with the caller type, to ImageListPagerAdapter. It then
 * sets up the title bar, and onCreate finally shows or retitles that bar depending on the caller
 * type.
 */
package com.valrovex.business.ui.mainbusiness.activity.my

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.githang.statusbar.StatusBarCompat
import com.google.gson.reflect.TypeToken
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.widget.TitleBar
import com.valrovex.business.R
import com.valrovex.business.ui.mainbusiness.adapter.ImageListPagerAdapter

class ImageShowActivity : BaseActivity() {

    /**
     * Intent keys: intentData names the Bundle extra, bundleData names the JSON string inside that
     * Bundle, defautPosition names the start page and FROM_TYPE names the caller kind.
     */
    companion object {
        @JvmField
        var bundleData = "msgBundle"
        @JvmField
        var intentData = "bundle"
        @JvmField
        var defautPosition = "postion"
        @JvmField
        var FROM_TYPE = "fromType"
        /**
         * A missing FROM_TYPE extra reads as 0, the same as FROM_TER, which matches no branch in
         * onCreate, so the title bar keeps its visibility from the layout.
         */
        const val FROM_TER = 0
        const val FROM_LONGCLICK = 1
        const val FROM_FEEDBACK = 2
    }

    var viewpager: ViewPager? = null
    var titlebar: TitleBar? = null

    override fun getlayoutId() = R.layout.activity_image_show

    override fun initActivity() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, resources.getColor(com.valrovex.configuration.R.color.black))
        viewpager = findViewById(R.id.viewpager)
        titlebar = findViewById(R.id.titlebar)
        // initData dereferences viewpager and titlebar with !!, so both must be found first.
        // initTitleBar runs inside initData and clears the title to "", so the feedback title set
        // below is applied afterwards and is the one that stays.
        initData()
        //设置不同模块传递的值
        when (intent.getIntExtra(FROM_TYPE, 0)) {
            FROM_LONGCLICK -> {
                titlebar!!.visibility = View.VISIBLE
            }
            FROM_FEEDBACK -> {
                titlebar!!.visibility = View.VISIBLE
                titlebar!!.title = "问题反馈"
            }
        }
    }


    private fun initData() {
        // Callers must supply this Bundle with a string under bundleData, because both lookups are
        // forced non-null.
        val bundleExtra = intent.getBundleExtra(intentData)
        //拿到外层穿进来的list<String>
        val string = bundleExtra!!.getString(bundleData)
        //解析json
        val list: List<String> =
            GsonUtil().fromJsonWithDefaultValue(
                string,
                object : TypeToken<List<String>>() {}.type
            )

        viewpager!!.adapter = ImageListPagerAdapter(list, intent.getIntExtra(FROM_TYPE, 0), this)
        //设置图片的定位点
        viewpager!!.currentItem = intent.getIntExtra(defautPosition, 0)
        //初始化titlebar的返回键等
        initTitleBar()
    }

    private fun initTitleBar() {
        //设置背景颜色
        titlebar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
        //设置标题
        titlebar!!.title = ""
        titlebar!!.setTitleSize(19f)
        titlebar!!.setTitleColor(Color.WHITE)
        //设置返回键  颜色
        titlebar!!.setLeftImageResource(R.mipmap.back)
        // Hides any open soft keyboard before closing the screen.
        titlebar!!.setLeftClickListener{
            //点击返回关闭键盘
            val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(window.decorView.windowToken, 0)
            finish()
        }
    }

}
