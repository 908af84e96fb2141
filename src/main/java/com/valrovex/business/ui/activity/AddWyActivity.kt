/*
 * Lets the user add or edit one property-management or security-guard contact and returns it to
 * the calling screen as an activity result. The companion builds the launch Intent carrying an
 * existing contact and its position, and onCreate pre-fills the fields from it and wires up the
 * buttons. The relation text and mContactsType are kept in step by showChooseDialog, where picker
 * row 0 means type 3 and row 1 means type 4. Picking from the phone book goes out with request
 * code 151 and comes back through onActivityResult, which fills the phone field directly or
 * through showPhoneDialog.
 */
package com.valrovex.business.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.baseui.dialog.GlobaDialogListView
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.ContactPhoneUtil
import com.valrovex.appbase.tools.util.DeviceUtils
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.base.bean.reqbean.OldManMessageByCareObjectId
import com.valrovex.business.databinding.AcitivityAddWyLayoutBinding

class AddWyActivity : BaseActivity() {
    lateinit var binding: AcitivityAddWyLayoutBinding
    /**
     * Contact type sent back on save: 3 goes with "保安" and 4 with "物业". It is overwritten in
     * onCreate and again whenever the picker is used.
     */
    var mContactsType: Int = 3

    companion object {
        /**
         * Only builds the Intent and does not launch it. The caller has to start it for a result
         * to receive the RESULT_OK data. relationBean may be null when a new contact is being
         * added.
         */
        fun startActivity(
            context: Context,
            position: Int,
            relationBean: OldManMessageByCareObjectId.BodyBean.KinsfolkContactsListBean?,
        ): Intent {
            val intent = Intent(context, AddWyActivity::class.java)
            intent.putExtra("relationBean", relationBean)
            intent.putExtra("position", position)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AcitivityAddWyLayoutBinding.inflate(layoutInflater)

        // The extra name is inserted only when BaseApplication.IS_VALROVEX_APP is true. Otherwise
        // the two halves of the sentence are joined directly.
        binding.topTv.text = "请填写真实号码，长者报警无人处理时，${
            if (BaseApplication.IS_VALROVEX_APP) {
                "示例守护中心"
            } else {
                ""
            }
        }客服会联系物业或保安上门查看长者情况。"

        binding.tvBottom.text = "提示：录入保安或物业联系人前，请您提前跟对方沟通，说明${
            if (BaseApplication.IS_VALROVEX_APP) {
                "示例24小时"
            } else {
                ""
            }
        }守护中心的工作职责，并告知守护中心号码，避免紧急情况下无人接听。"
        setContentView(binding.root)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(context, com.valrovex.configuration.R.color.bottomblue))
        binding.titlebar.setBackgroundColor(
            ContextCompat.getColor(
                this, com.valrovex.business.R.color.bottomblue
            )
        )

        binding.titlebar.setTitle("物业/保安联系人信息")
        binding.titlebar.setTitleSize(19f)
        binding.titlebar.setTitleColor(Color.WHITE)
        binding.titlebar.setLeftImageResource(com.valrovex.business.R.mipmap.back)

        // Hides the keyboard before finishing so it does not stay over the previous screen. No
        // result is set on this path, so the caller sees a cancelled result.
        binding.titlebar.setLeftClickListener {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
            finish()
        }
        val relationBean =
            intent.getParcelableExtra<OldManMessageByCareObjectId.BodyBean.KinsfolkContactsListBean>(
                "relationBean"
            )
        // A null bean or null contactsType falls back to 3, which matches the "保安" default
        // relation text set below.
        mContactsType =
            relationBean?.contactsType ?: 3
        binding.tvChoosePhone.clickWithTrigger {
            // Request code 151 must match the check in onActivityResult, or the picked contact is
            // ignored.
            ContactPhoneUtil.getContactPhone(this, 151)
        }

        binding.etSelfRelation.setText(
            relationBean?.relationDesc ?: "保安"
        )


        // Tapping the relation field opens the two-option picker. The keyboard is hidden first so
        // it does not cover the picker.
        binding.etSelfRelation.clickWithTrigger {
            DeviceUtils.hideSoftKeyboard(this)
            showChooseDialog()
        }


        // A null name or phone leaves the field empty, which the save checks then reject.
        binding.tvSelfName.setText(
            relationBean?.name
        )

        binding.tvSelfPhone.setText(
            relationBean?.phoneNum
        )


        // Both checks use isBlank, so whitespace-only input is rejected as well as empty input.
        binding.btnSave.clickWithTrigger {
            val name = binding.tvSelfName.text.toString()
            if (name.isBlank()) {
                ToastUtil.shortShow("请输入姓名")
                return@clickWithTrigger
            }
            val selfPhone = binding.tvSelfPhone.text.toString()
            if (selfPhone.isBlank()) {
                ToastUtil.shortShow("请输入手机号码")
                return@clickWithTrigger
            }


            this.setResult(RESULT_OK, Intent().apply {
                // Sends back the launch position minus one. A launch position of 2 returns 1, and
                // a missing extra defaults to 1 and returns 0.
                putExtra("position", intent.getIntExtra("position", 1) - 1)
                putExtra(
                    "resultBean",
                    OldManMessageByCareObjectId.BodyBean.KinsfolkContactsListBean(
                        binding.tvSelfName.text.toString(),
                        binding.tvSelfPhone.text.toString(),
                        binding.etSelfRelation.text.toString(),
                        contactsType = mContactsType
                    )
                )
            })
            this.finish()
        }
    }


    private fun showChooseDialog() {
        val list = listOf<String>("保安", "物业")
        // The callback maps the chosen row to a type, row 0 to 3 and any other row to 4, then
        // shows the row's label as the relation text.
        val pvOptions = OptionsPickerBuilder(
            this
        ) { options1, _, _, _ ->
            if (options1 == 0) {
                mContactsType = 3
            } else {
                mContactsType = 4
            }
            binding.etSelfRelation.setText(list[options1])
        }.setTitleText("请选择").setTitleBgColor(
            ContextCompat.getColor(
                this, com.valrovex.business.R.color.white
            )
        ).setTitleColor(
            ContextCompat.getColor(
                this, com.valrovex.business.R.color.lightblack
            )
        ).setCancelColor(
            ContextCompat.getColor(
                this, com.valrovex.business.R.color.install_mac_color
            )
        ).build<String>()
        pvOptions.setPicker(list)
        // Preselects the row matching the current type, so any type other than 3 highlights "物业".
        pvOptions.setSelectOptions(if (mContactsType == 3) 0 else 1)
        pvOptions.show()
    }

    override fun initActivity() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //获取手机联系人
        if (requestCode == 151 && data != null) {
            val resultArr: ArrayList<String>? =
                ContactPhoneUtil.getPhoneList(this, data)
            // A null or empty list means no number could be read. The toast blames a denied
            // contacts permission.
            if (resultArr == null || resultArr.size == 0) {
                showToast("读取手机联系人失败，可能app已被禁止该权限")
                return
            }
            val phone: String = resultArr[0]
            // Only the first number is checked for emptiness. When there are several numbers, the
            // user picks one in the dialog instead.
            if (phone.isEmpty()) {
                showToast("联系人手机号有误")
            } else {
                //只有一个号码时直接填入，否则弹窗选择
                if (resultArr.size == 1) {
                    binding.tvSelfPhone.setText(resultArr[0])


                } else {
                    // showPhoneDialog writes the chosen number only when this type value equals 0.
                    // Otherwise it just closes.
                    showPhoneDialog(resultArr, EnterOldManActivity.UserType.OLDMAN.ordinal)
                }
            }
        }
    }

    private fun showPhoneDialog(phoneList: ArrayList<String>, type: Int) {
        GlobaDialogListView(
            context,
            "请选择号码",
            "取消",
            phoneList,
            object : GlobaDialogListView.ItemSelect {
                // Dismisses the dialog before writing the number. The phone field changes only for
                // type 0.
                override fun selectData(dialog: Dialog, data: String) {
                    dialog.dismiss()
                    if (type == 0) {
                        binding.tvSelfPhone.setText(data)


                    }

                }

                // Cancelling leaves the phone field as it was.
                override fun cancle(dialog: Dialog) {
                    dialog.dismiss()
                }

            }).show()
    }
}
