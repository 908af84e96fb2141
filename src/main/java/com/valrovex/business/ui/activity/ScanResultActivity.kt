/*
 * Shows the scanned identity-card data passed in the launch Intent and lets the user confirm or
 * refuse it. The companion builds the Intent with an IdentityBean and a source flag. initActivity
 * reads the bean, shows its image and text or a hint to scan again, and wires the two buttons.
 * initTitleBar picks the title from the source flag. Confirming returns RESULT_OK to the caller.
 */
package com.valrovex.business.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.business.R
import com.valrovex.business.base.bean.normal.IdentityBean
import com.valrovex.business.databinding.ActivityScanResultBinding

class ScanResultActivity : BaseActivity() {
    /**
     * Created on first access, so every reference in this class shares the same inflated binding.
     */
    val binding: ActivityScanResultBinding by lazy {
        ActivityScanResultBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(context, R.color.bottomblue))
    }

    override fun initActivity() {
        // Null when the extra is missing, for example when the Intent was not built by the
        // companion method; the else branch below covers that case.
        var parcelableExtra = intent.getParcelableExtra<IdentityBean>("IdentityBean")
        binding.tvConfirm.clickWithTrigger {
            setResult(Activity.RESULT_OK)
            finish()
        }
        binding.tvRefuse.clickWithTrigger {
            // Refusing goes through back handling and sets no result, unlike confirming.
            onBackPressed()
        }
        if (parcelableExtra != null) {
            // The bean's bitmap field is treated as a URI string, not as an image object.
            binding.imageShow.setImageURI(Uri.parse(parcelableExtra.bitmap))
            binding.tvIdentity.text = "${parcelableExtra.name}\n${parcelableExtra.id}"
        } else {
            binding.tvIdentityTips.text = "未获取到身份证信息请重新扫描"
        }
        initTitleBar()

    }

    private fun initTitleBar() {
        binding.titlebar.setBackgroundColor(ContextCompat.getColor(this, R.color.bottomblue))
        binding.titlebar.setTitleSize(19f)
        binding.titlebar.setTitleColor(Color.WHITE)
        binding.titlebar.setLeftImageResource(R.mipmap.back)
        // The default 0 applies when the extra is absent. A value of 0 gives the first title, and
        // any other value, such as 1, gives the second.
        if (intent.getIntExtra("fromActivity", 0) == 0) {
            binding.titlebar.setTitle("我的-安装设置-4.人员信息录入...")
        } else {
            binding.titlebar.setTitle("添加其他长者-身份证扫描确认")
        }
        binding.titlebar.setActionTextColor(Color.WHITE)
        binding.titlebar.setLeftClickListener { onBackPressed() }
    }

    override fun getlayoutId(): Int = R.layout.activity_scan_result

    companion object {
        /**
         * Builds the Intent for the caller to launch. The extra keys must match the ones read in
         * initActivity and initTitleBar.
         */
        fun startActivityForResult(context: Context, bean: IdentityBean, from: Int): Intent {
            var intent = Intent(context, ScanResultActivity::class.java)
            intent.putExtra(
                "IdentityBean",
                bean
            )
            intent.putExtra("fromActivity", from)
            return intent
        }
    }
}
