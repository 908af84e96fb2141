/*
 * Collects a feedback text and up to MAX_IMAGE_COUNT photos and submits them through
 * FeedbackPresenter. The View getters at the bottom supply the text, the comma-joined photo paths,
 * the user's name and phone, and the handset's model, brand and OS release. Photos come from the
 * camera or album through ChooseImgUtils in onActivityResult, are uploaded by UploadFilePresenter,
 * and the returned path is inserted into imageList, which FeedBackAdapter shows as a three-column
 * grid. A successful send closes the screen, and onResume refreshes the unread-reply badge from
 * MMKV.
 */
package com.valrovex.business.ui.mainbusiness.activity.my.helpcenter

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.githang.statusbar.StatusBarCompat
import com.tencent.mmkv.MMKV
import com.valrovex.appbase.basemvp.UploadFileContract
import com.valrovex.appbase.basemvp.UploadFilePresenter
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.baseui.dialog.GlobaDialogUploadFile
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.Textlegitimate
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.util.UserUtils
import com.valrovex.business.R
import com.valrovex.business.base.tool.utils.ChooseImgUtils
import com.valrovex.business.databinding.ActivityFeedBackBinding
import com.valrovex.business.mvp.contract.FeedbackContract
import com.valrovex.business.mvp.presenter.FeedbackPresenter
import com.valrovex.business.ui.mainbusiness.adapter.FeedBackAdapter
import java.io.File

/**
 * @classify 意见反馈：填写意见、附上最多五张图片后提交；"我的建议"进入已提交的反馈及其回复（角标为未读回复数）
 */
@Route(path = "/nyhaadr/feedback")
class FeedBackActivity : BaseActivity(), FeedbackContract.View, UploadFileContract.UploadFileView {

    companion object {
        /**
         * Used here only as the counter's denominator, e.g. 37 typed characters show 37/200.
         */
        const val MAX_OPINION_LENGTH = 200
        const val MAX_IMAGE_COUNT = 5
    }

    private lateinit var binding: ActivityFeedBackBinding
    private lateinit var feedbackPresenter: FeedbackContract.Presenter
    private lateinit var uploadFilePresenter: UploadFileContract.uploadpPresenter

    /** Uploaded photo paths; a trailing "" is the add-photo tile of FeedBackAdapter. */
    private val imageList = mutableListOf("")
    private lateinit var adapter: FeedBackAdapter
    private var mFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedBackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarCompat.setStatusBarColor(this, resources.getColor(R.color.bottomblue))
        initTitleBar()
        feedbackPresenter = FeedbackPresenter(this)
        uploadFilePresenter = UploadFilePresenter(this)
        adapter = FeedBackAdapter(imageList, this, this)
        binding.recycleView.layoutManager = GridLayoutManager(this, 3)
        binding.recycleView.adapter = adapter
        binding.tvCount.text = "0/$MAX_OPINION_LENGTH"
        binding.tvfeedbackdesc.addTextChangedListener {
            // it?.length counts every character typed, including the leading and trailing spaces
            // that getOpinion trims before sending.
            binding.tvCount.text = "${it?.length ?: 0}/$MAX_OPINION_LENGTH"
        }
        binding.fragmentMySuggest.clickWithTrigger {
            FeedBackDetailActivity.startActivity(this)
        }
        binding.btnCommit.clickWithTrigger {
            // getOpinion trims, so text of only spaces is rejected here and never reaches the
            // presenter. Photos without text cannot be submitted.
            if (getOpinion().isBlank()) {
                ToastUtil.shortShow("请填写您的意见或建议")
                return@clickWithTrigger
            }
            feedbackPresenter.feedBack()
        }
    }

    override fun onResume() {
        // Read on every resume rather than once at creation, so the badge shows the count as left
        // by other screens.
        super.onResume()
        // Replies read in FeedBackDetailActivity lower the stored count.
        binding.subscripView.setNumber(MMKV.mmkvWithID("feedBackUnread").getInt("feedBackUnreadNumber", 0))
    }

    private fun initTitleBar() {
        binding.titlebar.setBackgroundColor(resources.getColor(R.color.bottomblue))
        binding.titlebar.setTitle("我的-意见反馈")
        binding.titlebar.setTitleColor(Color.WHITE)
        binding.titlebar.setLeftImageResource(R.mipmap.img_back)
        binding.titlebar.setLeftClickListener { finish() }
    }

    override fun initActivity() {
    }

    override fun startSlect() {
        GlobaDialogUploadFile(this, object : GlobaDialogUploadFile.ItemSelect {
            override fun selectCamera(dialog: Dialog) {
                ChooseImgUtils.startOpenCamera(this@FeedBackActivity, ChooseImgUtils.REQUEST_OPEN_CAMERA_CODE)
            }

            override fun selectPhotohAlbum(dialog: Dialog) {
                // The album may pick only as many photos as are still free, e.g. MAX_IMAGE_COUNT 5
                // minus 2 in getImages() allows 3.
                ChooseImgUtils.openAlbum(this@FeedBackActivity, false, MAX_IMAGE_COUNT - getImages().size)
            }

            override fun cancle(dialog: Dialog) {
            }
        }).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // saveChooseImg stores the chosen file before startUpFile starts the upload, so getFile
        // returns that file. onError clears it, so no earlier file is handed out again.
        val listener = object : ChooseImgUtils.ChooseImgBackListern {
            override fun saveChooseImg(file: File) {
                mFile = file
            }

            override fun startUpFile() {
                uploadFilePresenter.uploadFile()
            }

            override fun onError() {
                mFile = null
            }
        }
        // The album branch runs whatever the resultCode is and leaves a cancelled pick to
        // chooseImgResultMany. The camera branch runs only on RESULT_OK.
        if (requestCode == ChooseImgUtils.REQUEST_OPEN_PHOTOALBUM_CODE) {
            ChooseImgUtils.chooseImgResultMany(this, data, listener)
        } else if (requestCode == ChooseImgUtils.REQUEST_OPEN_CAMERA_CODE && resultCode == Activity.RESULT_OK) {
            ChooseImgUtils.openCameraResult(this, listener)
        }
    }

    override fun getFile(): File? = mFile

    override fun uploadSuccess(imgPath: String) {
        // A path that arrives once the grid is full is dropped, so no more than MAX_IMAGE_COUNT
        // photos build up.
        if (getImages().size >= MAX_IMAGE_COUNT) return
        // The new photo goes before the add tile; the tile goes once the grid is full.
        imageList.add(imageList.size - 1, imgPath)
        // For example [p1, p2, ""] becomes [p1, p2, p3, ""] after the insert. The removal runs
        // only on the upload that reaches the limit. After that, the check at the top of this
        // method stops further inserts, which would otherwise land before the last photo.
        if (getImages().size >= MAX_IMAGE_COUNT) imageList.removeAt(imageList.size - 1)
        adapter.notifyDataSetChanged()
    }

    /**
     * Photo paths are the entries Textlegitimate accepts. The limit checks, the album count and
     * getFileList all use this list, not imageList.
     */
    private fun getImages() = imageList.filter { Textlegitimate.isLegitimate(it) }

    override fun sendSuccess() {
        finish()
    }

    override fun showLoading(context: android.content.Context, title: String, cannotback: Boolean, cancelable: Boolean) {
        // cannotback and cancelable are ignored; DialogLoadingUtils gets only the context and the
        // title.
        DialogLoadingUtils.showLoading(context, title)
    }

    override fun hideLoading() {
        DialogLoadingUtils.cancel()
    }

    override fun getName(): String = UserUtils.getDisPalyName()

    override fun getTelephoneNum(): String = UserUtils.getUserPhone()

    override fun getOpinion(): String = binding.tvfeedbackdesc.text.toString().trim()

    /**
     * Paths are joined with commas and no spaces, e.g. a.jpg,b.jpg.
     */
    override fun getFileList(): String = getImages().joinToString(",")

    override fun getDeviceModel(): String = Build.MODEL ?: ""

    override fun getDeviceType(): String = Build.BRAND ?: ""

    override fun getDeviceVersion(): String = Build.VERSION.RELEASE ?: ""
}
