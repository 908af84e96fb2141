/*
 * Runs the last step of a device setup flow. It fills a sortable photo grid from the camera or
 * album, draws the barrier layout from data shared through the activity ViewModel, and submits
 * everything. Earlier steps must leave firstStepPostData and secondStepPostData in that ViewModel;
 * drawing and submitting both stop quietly without them. Photo picking and preview go out through
 * startActivityForResult with two request codes. The results come back in onActivityResult and
 * change the grid, and submit later reads the grid's data as the photo list.
 */
package com.valrovex.business.tcSetUp.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrovex.appbase.api.BaseApi
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.AcpUtil
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.databinding.FragmentSitePhotoBinding
import com.valrovex.business.tcSetUp.bean.BarrierInfo
import com.valrovex.business.tcSetUp.bean.TemplateInfo
import com.valrovex.business.tcSetUp.viewModel.DeviceSetupViewModel
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class SitePhotoFragment: Fragment() {

    /**
     * Request codes that let onActivityResult tell a picker result from a preview result.
     */
    companion object {
        val RC_CHOOSE_PHOTO = 1

        val RC_PHOTO_PREVIEW = 2
    }

    /**
     * Assigned in onCreateView; touching it before then throws because it is lateinit.
     */
    lateinit var binding: FragmentSitePhotoBinding

    private val parentViewModel : DeviceSetupViewModel by activityViewModels()// 拿到新增活动的指针

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSitePhotoBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {

        binding.photoSelectLayout.setDelegate(object: BGASortableNinePhotoLayout.Delegate{
            override fun onClickAddNinePhotoItem(sortableNinePhotoLayout: BGASortableNinePhotoLayout?, view: View?, position: Int, models: ArrayList<String>?) {
                AcpUtil.requestAlbumAndCarm(requireActivity(),object : AcpUtil.AcpClick{
                    override fun agree() {
                        val takePhotoDir = requireActivity().getExternalFilesDir(Environment.DIRECTORY_DCIM)
                        // The picker may only fill the free slots, for example a maximum of 9 with
                        // 4 shown leaves 5.
                        val intent: Intent = BGAPhotoPickerActivity.IntentBuilder(requireActivity())
                            .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                            .maxChooseCount(binding.photoSelectLayout.getMaxItemCount() - binding.photoSelectLayout.getItemCount()) // 图片选择张数的最大值
                            .selectedPhotos(null) // 当前已选中的图片路径集合
                            .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                            .build()
                        // The chosen paths come back in onActivityResult under RC_CHOOSE_PHOTO and
                        // are appended to the grid.
                        startActivityForResult(intent, RC_CHOOSE_PHOTO)
                    }

                    override fun refused() {

                    }
                })
            }

            override fun onClickDeleteNinePhotoItem(sortableNinePhotoLayout: BGASortableNinePhotoLayout?, view: View?, position: Int, model: String?, models: java.util.ArrayList<String?>?) {
                // Removing an item only changes the grid's list, which is exactly what submit
                // sends.
                sortableNinePhotoLayout?.removeItem(position)
            }

            override fun onClickNinePhotoItem(sortableNinePhotoLayout: BGASortableNinePhotoLayout?, view: View?, position: Int, model: String?, models: ArrayList<String>?) {
                AcpUtil.requestAlbum(requireActivity(), object : AcpUtil.AcpClick{
                    override fun agree() {
                        // The preview gets the whole current list, and its result replaces the
                        // grid's data in onActivityResult.
                        val photoPickerPreviewIntent: Intent = BGAPhotoPickerPreviewActivity.IntentBuilder(requireContext())
                            .previewPhotos(models) // 当前预览的图片路径集合
                            .selectedPhotos(models) // 当前已选中的图片路径集合
                            .maxChooseCount(binding.photoSelectLayout.getMaxItemCount()) // 图片选择张数的最大值
                            .currentPosition(position) // 当前预览图片的索引
                            .isFromTakePhoto(true) // 是否是拍完照后跳转过来
                            .build()
                        startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW)
                    }

                    override fun refused() {

                    }
                })
            }

            override fun onNinePhotoItemExchanged(sortableNinePhotoLayout: BGASortableNinePhotoLayout?, fromPosition: Int, toPosition: Int, models: ArrayList<String>?) {

            }
        })
        // Buttons and observers are wired only after the grid delegate is set.
        initEvent()
        initObserve()
    }

    private fun initObserve() {
        // The stored photo field is a JSON array of relative paths, and each is prefixed with
        // IMAGE_MAIN_API for display. A parse failure is swallowed and leaves the grid as it was.
        parentViewModel.oldInfo.observe(viewLifecycleOwner,{
            if (it == null) return@observe
            it.photo?.apply {
                try {
                    val base : ArrayList<String> = Gson().fromJson(this,object : TypeToken<ArrayList<String>>(){}.type)
                    val data = ArrayList(base.map {  BaseApi.IMAGE_MAIN_API + it })
                    binding.photoSelectLayout.data = data
                } catch (e : Exception) { }
            }

        })
        //将拍摄的数据解析，画图设备框
        parentViewModel.secondStepPostData.observe(viewLifecycleOwner,{
            val base : BigDecimal = "10".toBigDecimal()
            // The Gson round trip builds new BarrierInfo objects, so dividing by 10 here does not
            // change the list held by the ViewModel. For example, a length of 150 draws as 15. A
            // null length or width ends the handler before anything is drawn.
            val secondData :List<BarrierInfo> = Gson().fromJson(Gson().toJson(it),object : TypeToken<List<BarrierInfo>>(){}.type)
            for ( e in secondData){
                e.length = e.length?.divide(base) ?: return@observe
                e.width = e.width?.divide(base) ?: return@observe
            }
            val firstData = parentViewModel.firstStepPostData.value ?: return@observe

            // A null edge counts as 0, and each edge is scaled by a tenth, for example 250 becomes
            // 25.0.
            val frontLength:Double = (firstData.frontLength ?: 0) / 10.0
            val backLength:Double = (firstData.backLength ?: 0) / 10.0
            val leftLength:Double = (firstData.leftLength ?: 0) / 10.0
            val rightLength:Double = (firstData.rightLength ?: 0) / 10.0
            // A missing or non-numeric iteration number stops the drawing after the barriers are
            // parsed.
            val deviceIterationNumberInt:Int = firstData.deviceIterationNumber?.toIntOrNull() ?: return@observe
            binding.deviceView.initTopElements(secondData,true)
            // Deferred with post so resetArea runs after the view has handled initTopElements and
            // been laid out.
            binding.deviceView.post{
                val deviceIterationNumber = deviceIterationNumberInt.toString()
                // Only "0" and "2" resize the area; they differ only in whether front or back goes
                // first. Any other value leaves the area as initTopElements set it.
                when(deviceIterationNumber){
                    "0" -> {
                        binding.deviceView.resetArea(backLength,leftLength,frontLength,rightLength,deviceIterationNumberInt)
                        // A second post lets the barriers be placed only after the reset area has
                        // taken effect.
                        binding.deviceView.post{
                            binding.deviceView.initPositionAfterReset(secondData)
                        }
                    }
                    "2" -> {
                        binding.deviceView.resetArea(frontLength,leftLength,backLength,rightLength,deviceIterationNumberInt)
                        binding.deviceView.post{
                            binding.deviceView.initPositionAfterReset(secondData)
                        }
                    }
                }
            }

        })
    }

    private fun initEvent() {
        binding.switchGrid.setOnCheckedChangeListener { _, isChecked ->
            binding.deviceView.resetShowGrid(isChecked)
        }
        // Goes back by asking the shared ViewModel to switch to the "edit" page.
        binding.btnPrevious.clickWithTrigger {
            parentViewModel.jumpPageTo("edit")
        }
        binding.btnNext.clickWithTrigger {
            submit()
        }
    }

    // fragment 的提交 是直接提交的活动
    private fun submit(){
        lifecycleScope.launch(CoroutineExceptionHandler { it, throwable ->

        }) {
            // Both step values are required; if either is null the click does nothing.
            val firstData = parentViewModel.firstStepPostData.value ?: return@launch
            val secondData = parentViewModel.secondStepPostData.value ?: return@launch
            try {
                // Both copies come from the ViewModel's unscaled values, so the barriers are sent
                // without the division used for drawing.
                val objFirst = Gson().fromJson(Gson().toJson(firstData),TemplateInfo::class.java)
                val list : List<BarrierInfo> = Gson().fromJson(Gson().toJson(secondData),object : TypeToken<List<BarrierInfo>>(){}.type)
                objFirst?.shieldedAreaList = list

                // The grid list may mix server URLs from oldInfo with local file paths from the
                // picker.
                parentViewModel.postAllInfo(objFirst,binding.photoSelectLayout.data)
                    .onStart {
                        // The loading dialog opens when collection starts and closes on
                        // completion, whether the flow succeeds or fails.
                        DialogLoadingUtils.showLoading(requireActivity(),"处理中")
                    }
                    .onCompletion {
                        DialogLoadingUtils.cancel()
                    }
                    .catch {
                        // A flow error is shown as a toast, with an empty message when the
                        // throwable has none.
                        ToastUtil.shortShow(it.message?: "")
                    }
                    .collectLatest {
                        // Only a true result finishes the screen; false closes the dialog and
                        // leaves the user here.
                        if (it){
                            ToastUtil.shortShow("提交成功")
                            finishActivity()
                        }
                    }
            }catch (e : Exception){

            }
        }
    }

     fun finishActivity(){
        // The success flag is set on the shared ViewModel before the activity finishes.
        parentViewModel.postSuccess = true
        requireActivity().finish()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picker results are appended only on RESULT_OK.
        if ( resultCode == Activity.RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            // 在这里获取选择或拍摄的照片路径
            binding.photoSelectLayout.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data))
        }else if ( requestCode == RC_PHOTO_PREVIEW) {
            // The preview result replaces the grid's whole list with the selection that comes
            // back.
            binding.photoSelectLayout.data = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data)
        }
    }

}
