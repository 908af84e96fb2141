/*
 * Edits an elder's ID number, gender, birth date and health status, then hands them back to the
 * caller as result extras. It starts from the extras built by activityStartActivity and fills the
 * form with them. The chosen health status lives in the view model's chooseHealthStatus. Typing or
 * scanning an 18-character ID fills gender and birth date through setDateAndGender. The health
 * text comes from the passed JSON, from a getHealthDes request when that JSON holds no diseases,
 * or from HealthStatueActivity through lauch. Save packs every field into a RESULT_OK intent and
 * finishes.
 */
package com.valrovex.business.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.githang.statusbar.StatusBarCompat
import com.google.gson.Gson
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.util.Textlegitimate
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.HealthStatueReqData
import com.valrovex.business.databinding.ActivityAdvanceLayoutBinding
import com.valrovex.business.ui.install.view.BirthDatePicker
import com.valrovex.business.viewmodel.ElderAdvanceViewModel
import java.text.SimpleDateFormat
import java.util.Date

class ElderAdvanceActivity : BaseActivity() {
    /**
     * Assigned in onCreate. Any listener or launcher callback that runs before that would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var inflate: ActivityAdvanceLayoutBinding

    /**
     * Obtained through viewModels(), so chooseHealthStatus lives in a view model scoped to this
     * activity.
     */
    val viewModel: ElderAdvanceViewModel by viewModels()

    private fun initTilteBar() {
        inflate.titlebar.setBackgroundColor(
            ContextCompat.getColor(
                this@ElderAdvanceActivity,
                R.color.bottomblue
            )
        )
        inflate.titlebar.setTitle("设备安装与设置-编辑长者信息-高级...")
        inflate.titlebar.setTitleSize(19f)
        inflate.titlebar.setTitleColor(Color.WHITE)
        inflate.titlebar.setLeftImageResource(R.mipmap.back)
        // Hides the soft keyboard before going back, so it does not stay open over the previous
        // screen.
        inflate.titlebar.setLeftClickListener { _: View? ->
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(
                    window.decorView.windowToken,
                    0
                )
                onBackPressed()
            }
    }

    override fun initActivity() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflate = ActivityAdvanceLayoutBinding.inflate(layoutInflater)
        setContentView(inflate.root)
        initTilteBar()
        StatusBarCompat.setStatusBarColor(
            this,
            ContextCompat.getColor(getContext(), com.valrovex.configuration.R.color.bottomblue)
        )

        // Checking one box unchecks the other, so they act as a pair. Unchecking does not re-check
        // the other box, so both can end up unchecked, and save then sends "2".
        inflate.man.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                inflate.women.isChecked = false
            }
        }
        inflate.women.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                inflate.man.isChecked = false
            }
        }
        inflate.llGoToScan.clickWithTrigger {
            // The scan result comes back through lauch2, which writes it into idNum.
            lauch2.launch(ScanIdentityActivity.startActivity(this,1))
        }
        inflate.date.text = intent.getStringExtra("date") ?: ""
        inflate.date.clickWithTrigger{
            // Today's date is the picker's upper bound and 1900-01-01 its lower bound, both as
            // yyyy-MM-dd.
            var time = SimpleDateFormat("yyyy-MM-dd").format(Date())
            val picker = BirthDatePicker(this@ElderAdvanceActivity, { date ->
                inflate.date.text = date
            }, "1900-01-01" ,time , getString(R.string.chushengriqi))
            picker.setIsLoop(true)
            // The picker opens on the date already shown, or on 1980-01-01 when the field is
            // blank.
            picker.show(if(inflate.date.text.toString().isNullOrBlank()) "1980-01-01" else inflate.date.text.toString())
        }

        // Only "2" selects women; any other value, null included, selects man.
        val gender = if (intent.getStringExtra("gender") == "2") true else false
        if (gender) {
            inflate.women.isChecked = true
        } else {
            inflate.man.isChecked = true
        }
        // Each text change reruns setDateAndGender, including the setText below and the scan
        // result.
        inflate.idNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                setDateAndGender(s.toString())
            }
        })
        inflate.tvChooseDiseases.clickWithTrigger {
            val intent = Intent(this, HealthStatueActivity::class.java)
            intent.putExtra("careObjectId", getIntent().getStringExtra("careObjectId"))
            // The current selection is sent as JSON so the next screen can start from it.
            intent.putExtra("diseaseStatus", Gson().toJson(viewModel.chooseHealthStatus) )
            lauch.launch( intent )
        }

        // This runs after the watcher is registered, so a valid 18-character ID here overwrites
        // the date and gender taken from the extras.
        inflate.idNum.setText(intent.getStringExtra("id"))
        // A null parse result falls back to an empty BodyBean, so later code sees a non-null bean.
        viewModel.chooseHealthStatus = GsonUtil().fromJsonWithDefaultValue(intent.getStringExtra("diseaseStatus"),HealthStatueReqData.BodyBean::class.java)?:HealthStatueReqData.BodyBean()
        // The status is fetched only when both allDisease and otherDisease are empty.
        if(viewModel.chooseHealthStatus?.allDisease.isNullOrEmpty() && viewModel.chooseHealthStatus?.otherDisease.isNullOrEmpty() ){
            //健康状态为空, 则去查
            DialogLoadingUtils.showLoading(this,"请稍后")
            viewModel.getHealthDes(intent.getStringExtra("careObjectId")).observe(this){
                DialogLoadingUtils.cancel()
                if( it?.status == NetWorkConfig.CODE_200 ){
                    // Only diseases with diseaStatus 1 are kept. For example, names A and B with
                    // otherDisease C display as "A B C".
                    val diseases = it?.body?.allDisease?.filter{ it.diseaStatus == 1 }
                    val diseIds = diseases?.joinToString(" ") { it.diseaseName ?: "" } ?: ""
                    inflate.tvChooseDiseases.text = "${diseIds} ${it?.body?.otherDisease ?: ""}"
                    // Appends to the existing list; when allDisease is null, the safe call skips
                    // the add.
                    viewModel.chooseHealthStatus?.allDisease?.addAll(it?.body?.allDisease?.filter{ it.diseaStatus == 1 } ?: listOf())
                    viewModel.chooseHealthStatus?.otherDisease = it?.body?.otherDisease
                }
            }
        } else {
            // Passed-in diseases are shown as they are, without the status filter.
            val disease = viewModel.chooseHealthStatus?.allDisease
            val diseIds = disease?.map { it.diseaseName }?.joinToString(" ") ?: ""
            inflate.tvChooseDiseases.text = "${diseIds} ${viewModel.chooseHealthStatus?.otherDisease ?: ""}"
        }
        inflate.btnSave.clickWithTrigger {
            val intent = Intent()
            intent.putExtra("bodyString",  Gson().toJson(viewModel.chooseHealthStatus) )
            intent.putExtra("id", inflate.idNum.text.toString())
            // Sends "1" when man is checked, otherwise "2".
            intent.putExtra("gender", if (inflate.man.isChecked) "1" else "2")
            intent.putExtra("date", inflate.date.text.toString() )
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
    /**
     * Registered as a property initializer, so registration happens when the activity is
     * constructed, before it starts. On RESULT_OK, the returned bodyString replaces both the text
     * and chooseHealthStatus. Any exception is swallowed, which keeps the previous selection.
     */
    val lauch : ActivityResultLauncher<Intent>  = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result->
        if (result.resultCode == Activity.RESULT_OK ) {
            result.data?.let {
                try {
                    val bodyString = it.getStringExtra("bodyString")
                    val bean = GsonUtil().fromJsonWithDefaultValue(bodyString ,HealthStatueReqData.BodyBean::class.java)
                    inflate.tvChooseDiseases.text = (bean.allDisease?.map{ it.diseaseName }?.joinToString(" ") ?: "") + " " + (bean.otherDisease ?: "")
                    viewModel.chooseHealthStatus = bean
                } catch (_: Exception) {
                }
            }
        }
    }
    /**
     * A non-blank identityId replaces the ID text, and the watcher then derives date and gender
     * from it.
     */
    val lauch2 : ActivityResultLauncher<Intent>  = registerForActivityResult(ActivityResultContracts.StartActivityForResult()  ) { result->
        if (result.resultCode == Activity.RESULT_OK ) {
            result.data?.let {
                try {
                   val id =  it.getStringExtra("identityId")
                   if ( !id.isNullOrBlank()) {
                       inflate.idNum.setText(id)
                    }
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * Only 18-character IDs are handled. The character at index 16 sets gender: odd gives "1",
     * even gives "2". Characters 6–13 become the date, so "19800101" there shows "1980-01-01". A
     * non-digit gender character shows a toast, but the date is still written, and the date digits
     * are not checked.
     */
    private fun setDateAndGender(idnum: String) {
        if (!idnum.isNullOrBlank() && idnum.length == 18) {
            if (Textlegitimate.isNumeric(idnum.substring(16, 17))) {
                setGender(if (idnum.substring(16, 17).toInt() % 2 == 0) "2" else "1")
            } else {
                ToastUtil.shortShow("身份证号格式错误")
            }
            inflate.date.text = idnum.substring(6, 10) + "-" + idnum.substring(10, 12) + "-" + idnum.substring(12, 14)
        }
    }

    /**
     * The two boxes are always set to opposite states, so "1" checks man and any other value
     * checks women.
     */
    private fun setGender(sex: String) {
        inflate.man.isChecked = "1" == sex
        inflate.women.isChecked = "1" != sex
    }


    /**
     * activityStartActivity builds the launch intent. Its extra keys must match those read in
     * onCreate: careObjectId, id, gender, date and diseaseStatus.
     */
    companion object {
        //id  gender  date
        fun activityStartActivity(context: Context , careObjectId: String? ,id: String? , gender:String? ,date:String? ,  diseaseStatus : String?): Intent {
            val intent = Intent(context, ElderAdvanceActivity::class.java)
            intent.putExtra("careObjectId", careObjectId)
            intent.putExtra("id", id)
            intent.putExtra("gender", gender)
            intent.putExtra("date", date)
            intent.putExtra("diseaseStatus", diseaseStatus)
            return intent

        }
    }


}
