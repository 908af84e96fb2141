/*
 * Shows a PDF (a health report or a bill) for one care object, saving it locally under a name
 * built from the care object id and a timestamp. checkPdfIsExit reuses the saved copy only when
 * its MD5 matches the key passed in; otherwise it asks ResourcePresenter to download the file to
 * that same path. The presenter reports back through the ResourceContract.ViewGet callbacks below,
 * and downloadComplete opens the file. Sharing works only after openFile has run, because
 * hasLoadSuccess is set only there.
 */
package com.valrovex.business.ui.mainbusiness.activity.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.basemvp.ResourceContract
import com.valrovex.appbase.basemvp.ResourcePresenter
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.encryption.Md5Util
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.FileUtil
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.tool.utils.WechatShareUtils
import com.valrovex.business.databinding.ActivityViewMedicalReportBinding
import com.orhanobut.logger.Logger
import java.io.File

class ViewMedicalReportActivity: BaseActivity(), ResourceContract.ViewGet {

    private lateinit var activityViewMedicalReportBinding: ActivityViewMedicalReportBinding
    private lateinit var resourcePresenter: ResourcePresenter
    /**
     * Set by checkPdfIsExit before any download starts, so downloadComplete and the share handler
     * both read the path chosen there.
     */
    lateinit var file: File
    private var hasLoadSuccess = false
    private lateinit var fileName: String

    companion object {
        const val PDF_TYPE_BILL_PAYMENT = 1
        const val PDF_TYPE_HEALTHY_REPORT = 2

        /**
         * Each extra key here must match the one its getter at the end of the class reads, for
         * example fileMd5Key is stored under "md5Key"; pdfType falls back to the health report
         * type.
         */
        fun actionStart(
            context: Context, careobjectName: String?, careobjectId: String?, timeStamp: String?, pdfUrl: String?, fileMd5Key: String?,
            pdfType: Int = PDF_TYPE_HEALTHY_REPORT, titleName: String? = null
        ) {
            val intent = Intent(context, ViewMedicalReportActivity::class.java)
            intent.putExtra("careObjectName", careobjectName)
            intent.putExtra("careObjectId", careobjectId)
            intent.putExtra("timeStamp", timeStamp)
            intent.putExtra("titleName", titleName)
            intent.putExtra("pdfType", pdfType)
            intent.putExtra("pdfUrl", pdfUrl)
            intent.putExtra("md5Key", fileMd5Key)
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        activityViewMedicalReportBinding = ActivityViewMedicalReportBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, com.valrovex.configuration.R.color.basecolor))
        setContentView(activityViewMedicalReportBinding.root)
        // Created before init because checkPdfIsExit may start the download at once.
        resourcePresenter = ResourcePresenter(this)
        init()
    }

    override fun initActivity() {

    }

    private fun init(){
        // A pdfType other than these two leaves the title from the layout.
        if (pdfType == PDF_TYPE_HEALTHY_REPORT) {
            activityViewMedicalReportBinding.tvCenterTitle.text = "${careObjectName}长者的体检报告"
        } else if (pdfType == PDF_TYPE_BILL_PAYMENT) {
            activityViewMedicalReportBinding.tvCenterTitle.text = titleName
        }
        activityViewMedicalReportBinding.toolbar.setNavigationOnClickListener {
            finish()
        }
        checkPdfIsExit()
        activityViewMedicalReportBinding.llWechatShare.clickWithTrigger{
            // Taps before the PDF is shown are ignored without any message; for a bill with no
            // titleName the title passed on is null.
            if (hasLoadSuccess) {
                val title = if (pdfType == PDF_TYPE_HEALTHY_REPORT) {
                    "${careObjectName}长者的体检报告"
                } else {
                    titleName
                }
                WechatShareUtils.shareFile(this, file, careObjectName, title)
            }
        }
    }

    private fun openFile(file: File) {
        // Dismisses the dialog shown in checkPdfIsExit; this runs both for a matching saved copy
        // and after a finished download.
        DialogLoadingUtils.cancel()
        hasLoadSuccess = true
        activityViewMedicalReportBinding.webView.fromFile(file).load()
    }

    private fun checkPdfIsExit(){
        DialogLoadingUtils.showLoading(this, "请稍后")
        // For example id "12" and timestamp "1700" give "12_1700.pdf"; a missing extra is written
        // into the name as the text "null".
        fileName = careObjectId + "_" + timeStamp + ".pdf"
        val filePath = FileUtil.pdfPackage+"/" + fileName
        file = File(filePath)
        // A saved file whose hash differs from the expected key, such as an older or partly
        // written copy, is downloaded again over the same path.
        if (file.exists() && Md5Util.MD5File(file) == fileMd5Key) {
            openFile(file)
        } else {
            // With no URL the dialog is dismissed and nothing is opened, so sharing stays off.
            if (TextUtils.isEmpty(pdfUrl)) {
                ToastUtil.shortShow("文件路径不存在")
                DialogLoadingUtils.cancel()
                return
            }
            resourcePresenter.downLoadPdf(this, pdfUrl, file.path)
        }
    }

    override fun setResourceMessage(md5key: String, versionCode: String, resouceUrl: String) {

    }

    override fun startDownload() {

    }

    override fun downloadPercentage(percentage: Int) {
        // Progress is only logged; the loading dialog is not updated.
        Logger.d("$percentage%")
    }

    override fun downloadComplete() {
        openFile(file)
    }

    override fun downloadError() {
        // Nothing retries here and hasLoadSuccess stays false, so the screen stays empty and
        // sharing does nothing.
        DialogLoadingUtils.cancel()
    }

    override fun tyrAgain() {

    }

    override fun getRecourceType(): String {
        return ""
    }

    override fun getlayoutId(): Int = R.layout.activity_view_medical_report

    /**
     * Each getter reads the launching intent on every access and gives null when the extra is
     * absent.
     */
    private val careObjectName: String?
        private get() = intent.getStringExtra("careObjectName")

    private val careObjectId: String?
        private get() = intent.getStringExtra("careObjectId")

    private val timeStamp: String?
        private get() = intent.getStringExtra("timeStamp")

    private val pdfUrl: String?
        private get() = intent.getStringExtra("pdfUrl")

    private val fileMd5Key: String?
        private get() = intent.getStringExtra("md5Key")

    private val titleName: String?
        private get() = intent.getStringExtra("titleName")

    private val pdfType: Int
        private get() = intent.getIntExtra("pdfType", PDF_TYPE_HEALTHY_REPORT)
}
