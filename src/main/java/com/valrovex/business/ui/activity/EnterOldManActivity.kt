/*
 * Edits or creates an elder record held in viewModel.careObjectMes. It sends that record, the
 * user's own name and the contact lists through viewModel.saveElder. onCreate picks the mode from
 * careObjectId: editing loads the elder and its contacts, while adding loads the last relation and
 * contacts and presets identity from inputId. showContacts splits one server list into contacts
 * and wyContact, and the emergency and property screens then replace or add single items in them.
 * Advanced settings and the photo upload write straight into careObjectMes, so save only adds
 * name, phone and relation before sending. New elders are first checked with checkOldNameOrPhone,
 * and only a 200 answer goes on to saveElder.
 */
package com.valrovex.business.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.githang.statusbar.StatusBarCompat
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import com.valrovex.appbase.api.BaseApi
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.baseui.dialog.GlobaDialogListView
import com.valrovex.appbase.basemvp.BaseSubscriber
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.listener.OnError
import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.appbase.tools.util.ContactPhoneUtil
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.SputilForNyrc
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.util.UserUtils
import com.valrovex.business.R
import com.valrovex.business.api.UserApi
import com.valrovex.business.base.bean.normal.CheckOlderNameBean
import com.valrovex.business.base.bean.reqbean.OldManMessageByCareObjectId.BodyBean.EmergencyContactsListBean
import com.valrovex.business.base.bean.reqbean.OldManMessageByCareObjectId.BodyBean.KinsfolkContactsListBean
import com.valrovex.business.base.tool.utils.ChooseImgUtils
import com.valrovex.business.base.tool.utils.EventBusUtil
import com.valrovex.business.databinding.ActivitySetEnterOldManBinding
import com.valrovex.business.ui.adapter.RelationViewAdapter
import com.valrovex.business.viewmodel.EnterOlderManViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File

/**
 * 录入/编辑长者信息：长者姓名、手机、头像，本人姓名与关系，紧急联系人（第一位不可删），
 * 物业/保安联系人，高级设置（证件号、性别、生日、健康状况）。
 * 带 careObjectId 打开为编辑（先取长者信息），否则为新增（先取最近一次录入的联系人与关系）；
 * FollowOldActivity 带来未录入系统的证件号 inputId。保存成功后返回 RESULT_OK。
 */
@Route(path = "/nyhaadr/addElderMessageActivity")
class EnterOldManActivity : BaseActivity() {

    /** 通讯录选号的对象 */
    enum class UserType { OLDMAN }

    lateinit var binding: ActivitySetEnterOldManBinding
    /**
     * careObjectMes is the one elder object shared by loading, advanced settings, photo upload and
     * save.
     */
    val viewModel: EnterOlderManViewModel by viewModels()

    /** 编辑的长者；为空时新增 */
    private var careObjectId: String? = null

    /** 紧急联系人，第一位为第一紧急联系人 */
    private val contacts = ArrayList<KinsfolkContactsListBean>()

    /** 物业/保安联系人（contactsType 3 保安、4 物业） */
    private var wyContact: KinsfolkContactsListBean? = null

    private lateinit var relationAdapter: RelationViewAdapter

    override fun initActivity() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySetEnterOldManBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bottomblue))
        careObjectId = intent.getStringExtra("careObjectId")
        initTitleBar()
        // The first callback deletes a row by index. The second opens AddEmergencyActivity with
        // the number and bean the adapter gives for that row.
        relationAdapter = RelationViewAdapter(contacts, { position ->
            contacts.removeAt(position)
            relationAdapter.notifyDataSetChanged()
        }) { number, bean ->
            launchEmergency.launch(AddEmergencyActivity.startActivity(this, number, bean))
        }
        binding.relationRecycler.layoutManager = LinearLayoutManager(this)
        binding.relationRecycler.adapter = relationAdapter
        // Own name comes from the stored userTureName value, empty when none is stored; own phone
        // comes from UserUtils.
        binding.tvSelfName.setText(SputilForNyrc.getString("userTureName", ""))
        binding.tvSelfPhone.setText(UserUtils.getUserPhone())
        binding.tvAddEmergency.clickWithTrigger {
            // A new contact gets number contacts.size + 1, so with two contacts the new one is
            // number 3.
            launchEmergency.launch(AddEmergencyActivity.startActivity(this, contacts.size + 1, null))
        }
        binding.tvEnterEmergency.clickWithTrigger {
            launchWy.launch(AddWyActivity.startActivity(this, 1, wyContact))
        }
        binding.tvChoosePhone.clickWithTrigger {
            ContactPhoneUtil.getContactPhone(this, REQUEST_CONTACT)
        }
        binding.oldmanimage.clickWithTrigger {
            ChooseImgUtils.openAlbum(this)
        }
        binding.cardAdvancedSetting.clickWithTrigger {
            // The current identity, gender, birthday and health status are passed in so the
            // advanced screen opens with them; launchAdvance writes the answer back.
            val elder = viewModel.careObjectMes
            launchAdvance.launch(
                ElderAdvanceActivity.activityStartActivity(
                    this, careObjectId, elder.identity, elder.gender, elder.birthday, elder.diseaseStatus
                )
            )
        }
        binding.btnSave.clickWithTrigger { save() }
        if (careObjectId.isNullOrBlank()) {
            // A blank inputId is ignored, leaving identity as it is.
            intent.getStringExtra("inputId")?.takeIf { it.isNotBlank() }?.let {
                viewModel.careObjectMes.identity = it
            }
            loadRecent()
        } else {
            loadElder()
        }
    }

    private fun initTitleBar() {
        binding.titlebar.setBackgroundColor(ContextCompat.getColor(this, R.color.bottomblue))
        binding.titlebar.setTitle(if (careObjectId.isNullOrBlank()) "添加长者" else "编辑长者信息")
        binding.titlebar.setTitleSize(19f)
        binding.titlebar.setTitleColor(Color.WHITE)
        binding.titlebar.setLeftImageResource(R.mipmap.back)
        binding.titlebar.setLeftClickListener {
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(window.decorView.windowToken, 0)
            finish()
        }
    }

    /** 编辑：取长者信息与联系人 */
    private fun loadElder() {
        DialogLoadingUtils.showLoading(this, "请稍后")
        // Status 402 sends the user to login. Any other non-200 status, including a null response,
        // shows its message. After these two checks the response is known to be non-null.
        viewModel.getElderMesByCareObjectId(careObjectId).observe(this) {
            DialogLoadingUtils.cancel()
            if (it?.status == NetWorkConfig.CODE_402) {
                ToLogin.toLogin()
                return@observe
            }
            if (it?.status != NetWorkConfig.CODE_200) {
                ToastUtil.shortShow(it?.msg)
                return@observe
            }
            it.body?.careObject?.let { elder ->
                viewModel.careObjectMes = elder
                binding.etElderName.setText(elder.name)
                binding.mobileNum.setText(elder.phoneNum)
                binding.etSelfRelation.setText(elder.relationDesc)
                showPhoto(elder.photo)
            }
            showContacts(it.body?.kinsfolkContactsList)
        }
    }

    /** 新增：带出最近一次录入的联系人与关系 */
    private fun loadRecent() {
        // No loading dialog is shown here, and any status other than 200 or 402 is ignored,
        // leaving the form empty.
        viewModel.getLastRelation().observe(this) {
            if (it?.status == NetWorkConfig.CODE_402) {
                ToLogin.toLogin()
                return@observe
            }
            if (it?.status != NetWorkConfig.CODE_200) return@observe
            binding.etSelfRelation.setText(it.body?.lastRelation)
            showContacts(it.body?.contactsList)
        }
    }

    /**
     * Clears both holders first, so a reload replaces the lists rather than appending to them.
     * Contacts of type 3 or 4 go to wyContact; if there are several, the last one wins. All others
     * become emergency contacts in list order.
     */
    private fun showContacts(list: List<KinsfolkContactsListBean>?) {
        contacts.clear()
        wyContact = null
        list?.forEach {
            if (it.contactsType == 3 || it.contactsType == 4) wyContact = it else contacts.add(it)
        }
        relationAdapter.notifyDataSetChanged()
        showWyContact()
    }

    private fun showWyContact() {
        // Shows relation, name and phone separated by spaces, or 去录入 when there is no property
        // contact.
        binding.tvEnterEmergency.text = wyContact?.let { "${it.relationDesc} ${it.name} ${it.phoneNum}" } ?: "去录入"
    }

    private fun showPhoto(photo: String?) {
        if (!photo.isNullOrBlank()) {
            // photo is a path appended to IMAGE_MAIN_API; a blank path leaves the current image in
            // place.
            Picasso.get().load(BaseApi.IMAGE_MAIN_API + photo).placeholder(R.mipmap.img_defautuserimage)
                .into(binding.oldmanimage)
        }
    }

    /**
     * Checks elder name, own name, relation and at least one emergency contact, in that order, and
     * stops with a toast at the first one missing. The elder phone may be empty.
     */
    private fun save() {
        val elderName = binding.etElderName.text.toString().trim()
        if (elderName.isBlank()) {
            ToastUtil.shortShow("请输入长者姓名")
            return
        }
        val selfName = binding.tvSelfName.text.toString().trim()
        if (selfName.isBlank()) {
            ToastUtil.shortShow("请输入本人姓名")
            return
        }
        val relation = binding.etSelfRelation.text.toString().trim()
        if (relation.isBlank()) {
            ToastUtil.shortShow("请输入与长者的关系")
            return
        }
        if (contacts.isEmpty()) {
            ToastUtil.shortShow("请添加紧急联系人")
            return
        }
        // Form values are written into careObjectMes, which already holds the advanced settings
        // and the photo path, so the saved JSON carries all of them.
        val elder = viewModel.careObjectMes
        elder.careObjectId = careObjectId
        elder.name = elderName
        elder.phoneNum = binding.mobileNum.text.toString().trim()
        elder.relationDesc = relation
        // The loading dialog shown here is closed by whichever later step ends the request.
        DialogLoadingUtils.showLoading(this, "请稍后")
        if (careObjectId.isNullOrBlank()) checkElder(selfName) else saveElder(selfName)
    }

    /** 新增前查询长者是否已录入系统（姓名、证件号、手机号） */
    private fun checkElder(selfName: String) {
        val elder = viewModel.careObjectMes
        val service = RetrofitServiceBuilder.Builder(UserApi::class.java).create().createService<UserApi>()
        // Without a service the check cannot run, so the loading dialog closes and a network
        // message is shown.
        if (service == null) {
            DialogLoadingUtils.cancel()
            ToastUtil.netWorkDisConnected()
            return
        }
        // Null fields are sent as empty strings. The request runs on the io scheduler and its
        // answer is handled on the main thread.
        service.checkOldNameOrPhone(elder.name ?: "", elder.identity ?: "", elder.phoneNum ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseSubscriber<CheckOlderNameBean>() {
                override fun onNext(check: CheckOlderNameBean) {
                    when (check.status) {
                        // 200 means the check passed; the loading dialog stays open until
                        // saveElder gets its answer.
                        NetWorkConfig.CODE_200 -> saveElder(selfName)
                        NetWorkConfig.CODE_402 -> {
                            DialogLoadingUtils.cancel()
                            ToLogin.toLogin()
                        }
                        else -> {
                            DialogLoadingUtils.cancel()
                            ToastUtil.shortShow(check.msg)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    DialogLoadingUtils.cancel()
                    OnError(e).showOnErrorR()
                }
            })
    }

    private fun saveElder(selfName: String) {
        val gson = Gson()
        // Example: two emergency contacts plus a property contact give an emergency JSON of two
        // entries and a contacts JSON of three, with the property contact last.
        val emergency = contacts.map {
            EmergencyContactsListBean().apply {
                contactsName = it.name
                contactsPhone = it.phoneNum
                contactsRelation = it.relationDesc
            }
        }
        viewModel.saveElder(
            selfName,
            careObjectId,
            gson.toJson(viewModel.careObjectMes),
            gson.toJson(emergency),
            gson.toJson(contacts + listOfNotNull(wyContact))
        ).observe(this) {
            DialogLoadingUtils.cancel()
            if (it?.status == NetWorkConfig.CODE_402) {
                ToLogin.toLogin()
                return@observe
            }
            if (it?.status == NetWorkConfig.CODE_200) {
                ToastUtil.shortShow("保存成功")
                // Sets isFristopen_oldManGuide to true and signals that elder data may have
                // changed, then returns RESULT_OK.
                SputilForNyrc.putBoolean("isFristopen_oldManGuide", true)
                EventBusUtil.elderMessageMaybeChanged()
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                ToastUtil.shortShow(it?.msg)
            }
        }
    }

    /** AddEmergencyActivity 返回：position 为下标，超出则为新增 */
    private val launchEmergency = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val data = it.data ?: return@registerForActivityResult
        val bean = data.getParcelableExtra<KinsfolkContactsListBean>("resultBean") ?: return@registerForActivityResult
        // A missing position defaults to contacts.size, which appends. A position inside the list
        // replaces that row and keeps its contactsId. With two contacts, position 1 replaces the
        // second and position 2 adds a third.
        val position = data.getIntExtra("position", contacts.size)
        if (position in contacts.indices) {
            bean.contactsId = contacts[position].contactsId
            contacts[position] = bean
        } else {
            contacts.add(bean)
        }
        relationAdapter.notifyDataSetChanged()
    }

    /**
     * Registered in a property initializer, so registration happens while the activity is
     * constructed, before it starts, as the Activity Result API requires. A cancelled or empty
     * result leaves wyContact unchanged.
     */
    private val launchWy = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val bean = it.data?.getParcelableExtra<KinsfolkContactsListBean>("resultBean")
            ?: return@registerForActivityResult
        // The new contact takes over the contactsId of the one it replaces; it stays null when
        // there was none.
        bean.contactsId = wyContact?.contactsId
        wyContact = bean
        showWyContact()
    }

    /** ElderAdvanceActivity 返回证件号、性别、生日与健康状况 */
    private val launchAdvance = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val data = it.data ?: return@registerForActivityResult
        // Overwrites all four fields; an extra missing from the result sets its field to null.
        viewModel.careObjectMes.apply {
            identity = data.getStringExtra("id")
            gender = data.getStringExtra("gender")
            birthday = data.getStringExtra("date")
            diseaseStatus = data.getStringExtra("bodyString")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // An empty phone list shows the permission hint and an empty first number shows the
            // invalid-number hint. One number fills the field; several open a choice dialog.
            REQUEST_CONTACT -> data?.let { intent ->
                val phones = ContactPhoneUtil.getPhoneList(this, intent)
                if (phones.isEmpty()) showToast("读取手机联系人失败，可能app已被禁止该权限")
                else if (phones[0].isEmpty()) showToast("联系人手机号有误")
                else if (phones.size == 1) binding.mobileNum.setText(phones[0])
                else showPhoneDialog(phones, UserType.OLDMAN.ordinal)
            }
            // Only a confirmed album pick is read; the file passed to saveChooseImg is uploaded at
            // once.
            ChooseImgUtils.REQUEST_OPEN_PHOTOALBUM_CODE -> if (resultCode == Activity.RESULT_OK) {
                ChooseImgUtils.chooseImgResult(this, data, object : ChooseImgUtils.ChooseImgBackListern {
                    override fun saveChooseImg(file: File) {
                        uploadPhoto(file)
                    }

                    override fun startUpFile() {
                    }

                    override fun onError() {
                        ToastUtil.shortShow("图片读取失败")
                    }
                })
            }
        }
    }

    /**
     * On 200 the returned path is stored in careObjectMes.photo, so the next save includes it, and
     * the image is shown; any other status shows the message.
     */
    private fun uploadPhoto(file: File) {
        DialogLoadingUtils.showLoading(this, "请稍后")
        viewModel.updateImage(file).observe(this) {
            DialogLoadingUtils.cancel()
            if (it?.status == NetWorkConfig.CODE_200) {
                viewModel.careObjectMes.photo = it.body
                showPhoto(it.body)
            } else {
                ToastUtil.shortShow(it?.msg)
            }
        }
    }

    /**
     * type is compared with the ordinal of OLDMAN, the only value of UserType, so a chosen number
     * fills the elder phone field.
     */
    private fun showPhoneDialog(phones: ArrayList<String>, type: Int) {
        GlobaDialogListView(context, "请选择号码", "取消", phones, object : GlobaDialogListView.ItemSelect {
            override fun selectData(dialog: Dialog, phone: String) {
                dialog.dismiss()
                if (type == UserType.OLDMAN.ordinal) binding.mobileNum.setText(phone)
            }

            override fun cancle(dialog: Dialog) {
                dialog.dismiss()
            }
        }).show()
    }

    companion object {
        /**
         * Request code for the contact picker, matched in onActivityResult.
         */
        private const val REQUEST_CONTACT = 0x98
    }
}
