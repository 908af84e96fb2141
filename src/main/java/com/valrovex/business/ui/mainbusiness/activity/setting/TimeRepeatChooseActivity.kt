/*
 * Lets the user pick which weekdays something repeats on and hands the choice back to the screen
 * that opened it. The caller builds the launch intent with getActivityIntent, passing the
 * currently chosen day labels and a position. initActivity ticks the matching checkboxes and wires
 * each row to toggle its box. Confirming returns the checked labels and the same position with
 * RESULT_OK, then closes the screen.
 */
package com.valrovex.business.ui.mainbusiness.activity.setting

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.business.R
import com.valrovex.business.databinding.ActivityTimeRepeatChooseLayoutBinding
import com.valrovex.business.viewmodel.SettingHeartModeViewModel

class TimeRepeatChooseActivity : BaseActivity() {
    lateinit var binding: ActivityTimeRepeatChooseLayoutBinding
    val viewModel: SettingHeartModeViewModel by viewModels()

    companion object {
        // Puts the chosen labels under "showContent" and the caller's position under "position".
        // This screen never uses the position itself; it only echoes it back on confirm so the
        // caller can tell which item the result belongs to.
        fun getActivityIntent(
            activity: Context,
            list: Array<String>,
            position: Int
        ): Intent {
            val intent = Intent(activity, TimeRepeatChooseActivity::class.java)
            intent.putExtra("showContent", list)
            intent.putExtra("position", position)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bottomblue));
    }

    override fun initActivity() {
        binding = ActivityTimeRepeatChooseLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Each incoming label must match one of the seven day strings exactly. Null entries and
        // unknown labels are skipped, and duplicates just tick the same box again. A missing extra
        // leaves every box unchecked.
        val showContent = intent.getStringArrayExtra("showContent")
        showContent?.forEach {
            it?.apply {
                when (it) {
                    "周一" -> {
                        binding.checkbox1.isChecked = true
                    }
                    "周二" -> {
                        binding.checkbox2.isChecked = true
                    }
                    "周三" -> {
                        binding.checkbox3.isChecked = true
                    }
                    "周四" -> {
                        binding.checkbox4.isChecked = true
                    }
                    "周五" -> {
                        binding.checkbox5.isChecked = true
                    }
                    "周六" -> {
                        binding.checkbox6.isChecked = true
                    }
                    "周日" -> {
                        binding.checkbox7.isChecked = true
                    }
                }
            }
        }
        initTitleBar()
        // Each row toggles its own checkbox, so tapping anywhere on the row flips that day.
        binding.xq1.setOnClickListener {
            binding.checkbox1.isChecked = !binding.checkbox1.isChecked
        }

        binding.xq2.setOnClickListener {
            binding.checkbox2.isChecked = !binding.checkbox2.isChecked
        }

        binding.xq3.setOnClickListener {
            binding.checkbox3.isChecked = !binding.checkbox3.isChecked
        }

        binding.xq4.setOnClickListener {
            binding.checkbox4.isChecked = !binding.checkbox4.isChecked
        }

        binding.xq5.setOnClickListener {
            binding.checkbox5.isChecked = !binding.checkbox5.isChecked
        }

        binding.xq6.setOnClickListener {
            binding.checkbox6.isChecked = !binding.checkbox6.isChecked
        }

        binding.xq7.setOnClickListener {
            binding.checkbox7.isChecked = !binding.checkbox7.isChecked
        }
        binding.sureBtn.clickWithTrigger {
            // The list is built in a fixed Monday-to-Sunday order, whatever order the labels came
            // in. For example, an input of 周三, 周一 comes back as 周一, 周三. If nothing is checked, the
            // result is an empty list rather than null.
            val arrayList = arrayListOf<String>()
            if (binding.checkbox1.isChecked) {
                arrayList.add("周一")
            }
            if (binding.checkbox2.isChecked) {
                arrayList.add( "周二")
            }
            if (binding.checkbox3.isChecked) {
                arrayList.add( "周三")
            }
            if (binding.checkbox4.isChecked) {
                arrayList.add( "周四")
            }
            if (binding.checkbox5.isChecked) {
                arrayList.add( "周五")
            }
            if (binding.checkbox6.isChecked) {
                arrayList.add( "周六")
            }
            if (binding.checkbox7.isChecked) {
                arrayList.add( "周日")
            }
            val resultIntent = Intent()
            // The result is stored as a Serializable ArrayList, not the String array that came in.
            // The caller has to read it back as that type.
            resultIntent.putExtra("showContent", arrayList)
            // Falls back to 0 if the launching intent had no position.
            resultIntent.putExtra("position", intent.getIntExtra("position",0))
            setResult(RESULT_OK,resultIntent)
            finish()
        }
    }

    private fun initTitleBar() {
        binding.titleBar.setBackgroundColor(resources.getColor(R.color.basecolor))
        binding.titleBar.setTitleColor(Color.WHITE)
        binding.titleBar.setTitle("选择重复")
        binding.titleBar.setTitleSize(19f)
        binding.titleBar.setLeftImageResource(R.mipmap.img_back)
        //添加左侧按钮点击事件
        binding.titleBar.setLeftClickListener { onBackPressed() }
    }

}
