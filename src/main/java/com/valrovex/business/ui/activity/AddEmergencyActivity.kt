/*
 * Shows a form for one emergency contact of an elderly person, with name, relation and phone
 * number, prefilled from an optional "relationBean" extra. Another activity opens it with the
 * Intent built by `startActivity`. The phone can be typed or picked from the address book: the
 * picker uses request code 0x97, and `onActivityResult` fills the field directly or opens
 * `showPhoneDialog` when the contact has several numbers. On save, the fields are checked and the
 * edited contact is returned to the caller with a shifted position.
 */
package com.valrovex.business.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.baseui.dialog.GlobaDialogListView
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.ContactPhoneUtil
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.OldManMessageByCareObjectId
import com.valrovex.business.databinding.AcitivityAddEmerfencyLayoutBinding

class AddEmergencyActivity : BaseActivity() {
    lateinit var binding: AcitivityAddEmerfencyLayoutBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AcitivityAddEmerfencyLayoutBinding.inflate(layoutInflater)
        // The service-centre name appears only when IS_VALROVEX_APP is set.
        binding.topTv.text = "请填写真实号码，长者报警无人处理时，${if (BaseApplication.IS_VALROVEX_APP) "来邦守护中心" else ""}客服会联系此号码！"
        setContentView(binding.root)
        StatusBarCompat.setStatusBarColor(
            this,
            ContextCompat.getColor(context, com.valrovex.configuration.R.color.bottomblue)
        )
        binding.titlebar.setBackgroundColor(ContextCompat.getColor(this, R.color.bottomblue))
        binding.titlebar.setTitle("设备安装与设置-编辑长者信息-添...")
        binding.titlebar.setTitleSize(19.0f)
        binding.titlebar.setTitleColor(Color.WHITE)
        binding.titlebar.setLeftImageResource(R.mipmap.back)
        // Hides the soft keyboard before finishing so it does not stay on screen over the previous
        // activity.
        binding.titlebar.setLeftClickListener {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(
                    window.decorView.windowToken, 0
                )
            finish()
        }
        // Null when adding a new contact; the `setText` calls below then receive null, which
        // leaves the fields empty.
        val relationBean =
            intent.getParcelableExtra<OldManMessageByCareObjectId.BodyBean.KinsfolkContactsListBean>(
                "relationBean"
            )

        binding.tvChoosePhone.clickWithTrigger {
            // 0x97 must match the branch in `onActivityResult`, or the picked contact is ignored.
            ContactPhoneUtil.getContactPhone(this, 0x97)
        }
        binding.etSelfRelation.setText(relationBean?.relationDesc)
        binding.tvSelfName.setText(relationBean?.name)
        binding.tvSelfPhone.setText(relationBean?.phoneNum)
        binding.btnSave.clickWithTrigger {
            // Checks name, then relation, then phone, and shows a toast for only the first blank
            // field it finds.
            if (binding.tvSelfName.text.toString().isBlank()) {
                ToastUtil.shortShow("请输入姓名")
                return@clickWithTrigger
            }
            if (binding.etSelfRelation.text.toString().isBlank()) {
                ToastUtil.shortShow("请输入与长者的关系")
                return@clickWithTrigger
            }
            if (binding.tvSelfPhone.text.toString().isBlank()) {
                ToastUtil.shortShow("请输入手机号码")
                return@clickWithTrigger
            }
            setResult(
                Activity.RESULT_OK,
                Intent().also {
                    // Returns the incoming position minus one. For example, 3 becomes 2, and a
                    // missing extra defaults to 1 and becomes 0.
                    it.putExtra("position", intent.getIntExtra("position", 1) - 1)
                    it.putExtra(
                        "resultBean",
                        OldManMessageByCareObjectId.BodyBean.KinsfolkContactsListBean(
                            binding.tvSelfName.text.toString(),
                            binding.tvSelfPhone.text.toString(),
                            binding.etSelfRelation.text.toString()
                        )
                    )

                }
            )
            finish()
        }
    }

    companion object {
        /**
         * Only builds the Intent and does not launch it. The caller has to start it for a result,
         * otherwise the data passed to `setResult` on save is lost.
         */
        fun startActivity(
            context: Context,
            position: Int,
            relationBean: OldManMessageByCareObjectId.BodyBean.KinsfolkContactsListBean?
        ): Intent {
            val intent = Intent(context, AddEmergencyActivity::class.java)
            intent.apply {
                putExtra("relationBean", relationBean)
                putExtra("position", position)
            }
            return intent
        }
    }

    override fun initActivity() {
    }

    /**
     * 处理从通讯录选择联系人后返回的号码
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            0x97 -> data?.let { indent ->
                ContactPhoneUtil.getPhoneList(this, indent).let {
                    // A null or empty list shows the permission toast. An empty first number shows
                    // the bad-number toast. Exactly one number fills the field. Several numbers
                    // open the picker dialog.
                    if ((it == null) || it.size == 0) showToast("读取手机联系人失败，可能app已被禁止该权限")
                    else if (it[0].isEmpty())
                        showToast("联系人手机号有误")
                    else if (it.size == 1)
                        binding.tvSelfPhone.setText(it[0])
                    else showPhoneDialog(it, EnterOldManActivity.UserType.OLDMAN.ordinal)
                }
            }
        }
    }

    /**
     * Fills the phone field with the chosen number only when `type` is 0; the only caller here
     * passes the ordinal of `UserType.OLDMAN`. The dialog is dismissed on both select and cancel.
     */
    private fun showPhoneDialog(phones: ArrayList<String>, type: Int) {
        GlobaDialogListView(context,
            "请选择号码",
            "取消",
            phones,
            object : GlobaDialogListView.ItemSelect {
                override fun selectData(dialog: Dialog, phone: String) {
                    dialog.dismiss()
                    if (type == 0)
                        binding.tvSelfPhone.setText(phone)
                }

                override fun cancle(dialog: Dialog) {
                    dialog.dismiss()
                }
            }).show()
    }
}
