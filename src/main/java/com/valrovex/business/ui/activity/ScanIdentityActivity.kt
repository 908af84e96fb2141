/*
 * Runs a back-camera preview with a frame analyzer and turns each analyzer result into a name and
 * an id on ScanIdentityViewModel. The camera starts only after the camera permission is granted.
 * When the view model reports a complete reading and startDeal is set, the current frame is
 * cropped to the mask's scan rectangle, rotated and saved as identityId.jpg, and
 * ScanResultActivity is launched through lauch. An OK result deletes the image and returns the
 * name and id to the caller; any other result clears them and re-arms scanning. The rotation used
 * for the crop comes from the orientation listener.
 */
package com.valrovex.business.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.util.Size
import android.view.OrientationEventListener
import android.view.Surface
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.activity.viewModels
import com.donkingliang.imageselector.utils.ImageUtil
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.AcpUtil
import com.valrovex.business.R
import com.valrovex.business.RxAnimationTool
import com.valrovex.business.base.tools.util.OcrAnalyzer
import com.valrovex.business.databinding.ActivityScanIdentityBinding
import com.valrovex.business.viewmodel.ScanIdentityViewModel
import com.orhanobut.logger.Logger
import java.io.File
import java.util.concurrent.Executors

/**
 * 身份证扫描页
 */
class ScanIdentityActivity : BaseActivity() {

    /**
     * Inflated on first access; onCreate installs its root as the content view, so every view
     * lookup goes through this same instance.
     */
    val binding by lazy { ActivityScanIdentityBinding.inflate(layoutInflater) }

    /**
     * A single thread, so analyzer callbacks run one at a time off the main thread; it is shut
     * down in onDestroy.
     */
    private val cameraExecutor = Executors.newSingleThreadExecutor()

    val scanViewModel by viewModels<ScanIdentityViewModel>()

    //启动页码
    val lauch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // On OK the saved crop is deleted and only the name and id strings go back to the
            // caller.
            if (it.resultCode == Activity.RESULT_OK) {
                val intent = Intent()
                val picPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath
                val cutImageFile = File(picPath, "identityId.jpg")
                if (cutImageFile.exists()) cutImageFile.delete()
                intent.putExtra("identityName", scanViewModel.identityName)
                intent.putExtra("identityId", scanViewModel.identityId.value)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                // For any non-OK result, startDeal is re-armed and the name and id are cleared, so
                // the next frame has to produce a full reading before another launch.
                scanViewModel.startDeal = true
                scanViewModel.setIdentityValue("")
                scanViewModel.identityName = ""
            }
        }
    /**
     * The value 3 equals Surface.ROTATION_270, so crops rotate by 270 degrees until the listener
     * reports a reading.
     */
    var rotation = 3

    private val orientationEventListener by lazy {
        object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    return
                }
                // Only two outcomes: a reading of 90 gives ROTATION_90, while 10 or 200 gives
                // ROTATION_270.
                rotation = if (orientation in 45..134) {
                    Surface.ROTATION_90
                } else {
                    Surface.ROTATION_270
                }
            }
        }
    }

    companion object {
        /**
         * Only builds the Intent. The caller launches it. The fromActivity extra picks the title
         * and is forwarded to ScanResultActivity, with 0 as the default.
         */
        fun startActivity(context: Context, from: Int): Intent {
            val intent = Intent(context, ScanIdentityActivity::class.java)
            intent.putExtra("fromActivity", from)
            return intent
        }
    }

    override fun getlayoutId(): Int = R.layout.activity_scan_identity

    override fun initActivity() {
        initTitleBar()
        // 动态申请相机权限
        AcpUtil.requestCameraAuth(this, "App需要访问您的相机，以便您正常使用身份证扫描功能",
            object : AcpUtil.AcpClick {
                // The camera is bound only on this path; refusal closes the screen.
                override fun agree() {
                    startCamera()
                }

                override fun refused() {
                    Toast.makeText(this@ScanIdentityActivity, "缺少相机权限", Toast.LENGTH_SHORT).show()
                    finish()
                }
            })

        binding.imageLight.clickWithTrigger {
            scanViewModel.changeLightStatus()
        }
        // The camera stays null until binding succeeds. A toggle before then only updates the icon
        // and the mask.
        scanViewModel.lightIsOpen.observe(this) {
            if (it) {
                camera?.cameraControl?.enableTorch(true)
                binding.imageLight.setImageResource(R.mipmap.img_light_open)
            } else {
                camera?.cameraControl?.enableTorch(false)
                binding.imageLight.setImageResource(R.mipmap.img_light_close)
            }
            binding.maskView.setLight(it)
        }
        scanViewModel.identityId.observe(this) {
            // startDeal is cleared on the first ready reading, so later analyzer updates cannot
            // launch the result screen twice.
            if (!scanViewModel.startDeal) return@observe
            val readyDate = scanViewModel.getIsReady()
            if (readyDate != null) {
                Log.d("scantag ss", readyDate.id + "----" + readyDate.name)
                scanViewModel.startDeal = false
                clipBitmap(scanViewModel.bitMap!!)
                // The crop is saved under the app's external pictures directory, and the path set
                // on readyDate below points to that file.
                scanViewModel.bitMap?.let {
                    var bitmap = clipBitmap(it)
                    ImageUtil.saveImage(
                        bitmap,
                        getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath,
                        "identityId"
                    )
                }
                readyDate.bitmap = getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath + "/identityId.jpg"
                // If launching throws, the error is only logged and startDeal stays false, so
                // scanning remains paused.
                try {
                    //当置入身份证后关闭当前的身份获取功能
                    lauch.launch(
                        ScanResultActivity.startActivityForResult(
                            this,
                            readyDate,
                            intent.getIntExtra("fromActivity", 0)
                        )
                    )
                } catch (e: Exception) {
                    Logger.e(e.message.toString())
                }
            }

        }
    }

    /**
     * The lightIsOpen observer is the only place the torch is switched, so whatever value
     * closeLightStatus leaves there is applied to the camera.
     */
    override fun onPause() {
        scanViewModel.closeLightStatus()
        super.onPause()
    }

    // 声明一个 Camera 对象
    var camera: Camera? = null

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        // Runs on the main thread once the provider future completes. The analysis target
        // resolution swaps the mask sides and halves them, so a 1080x1920 mask requests 960x540.
        cameraProviderFuture.addListener({
            // 获取 ProcessCameraProvider
            val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()

            // 获取 PreviewView
            val previewView = binding.previewView

            // 创建预览用例
            val preview = Preview.Builder().build().apply { setSurfaceProvider(previewView.surfaceProvider) }

            // 选择后置摄像头
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

            // 图片分析用例
            val imageAnalysis = ImageAnalysis.Builder()
                // 扫描框高宽相反
                .setTargetResolution(
                    Size(
                        binding.maskView.height / 2,
                        binding.maskView.width / 2
                    )
                )
                .build()
                .apply {
                    // Each result is split on ":". Index 0 becomes the name and index 1 the id,
                    // and later parts are ignored. "ABC:123" sets name ABC and id 123. A value
                    // with no colon sets only the name. The name is assigned before the id because
                    // the id observer is what checks readiness.
                    setAnalyzer(
                        cameraExecutor,
                        OcrAnalyzer { value: String, bitmap: Bitmap ->
                            // 处理扫描结果
                            scanViewModel.bitMap = bitmap
                            value.split(":").forEachIndexed { index, s ->
                                if (index == 0) {
                                    scanViewModel.identityName = s
                                } else if (index == 1) {
                                    scanViewModel.setIdentityValue(s)
                                }
                            }
                        }
                    )
                }
            // Unbinding first keeps a repeated startCamera from failing on use cases that are
            // already bound. If binding throws, camera stays null.
            try {
                // 解绑所有用例并重新绑定
                cameraProvider.unbindAll()
                camera = cameraProvider.bindToLifecycle(
                    this, cameraSelector, preview, imageAnalysis
                )
            } catch (exc: Exception) {
                Log.e("ScanIdentity", "Use case binding failed", exc)
            }
        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * 检查运行权限
     */
    private fun allPermissionsGranted(): Boolean {
        val REQUIRED_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)
        return REQUIRED_PERMISSIONS.all {
            ContextCompat.checkSelfPermission(
                baseContext, it
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * 裁剪图片
     */
    private fun clipBitmap(bitmap: Bitmap): Bitmap {
        // The frame is landscape relative to the mask, so bitmap width is scaled against mask
        // height. For a 1280x720 frame and a 1080x1920 mask, both scales are 0.667. A scanRect
        // with left 90, top 400, right 990 and bottom 1000 gives crop x 266, y 60, width 400 and
        // height 600. After rotation the output is 600x400. createBitmap throws if the rectangle
        // leaves the bitmap.
        val widthScale = bitmap.width.toDouble() / binding.maskView.height
        val heightScale = bitmap.height.toDouble() / binding.maskView.width
        val startRectF = binding.maskView.scanRect
        val startX = (binding.maskView.width - startRectF.right) * heightScale
        val startY = startRectF.top * widthScale
        val matrixWidth = binding.maskView.scanRect.height() * widthScale
        val matrixHeight = binding.maskView.scanRect.width() * heightScale
        val matrix = Matrix().apply {
            // ROTATION_90 rotates by 90 degrees, and every other value rotates by 270.
            if (rotation == Surface.ROTATION_90) {
                postRotate(90f)
            } else {
                postRotate(270f)
            }
        }
        return Bitmap.createBitmap(
            bitmap, startY.toInt(), startX.toInt(), matrixWidth.toInt(), matrixHeight.toInt(), matrix, true
        )
    }

    /**
     * An animation failure is only logged, so screen creation continues.
     */
    private fun initScanerAnimation() {
        try {
            RxAnimationTool.ScaleLeftRight(binding.imgScan)
        } catch (e: Exception) {
            Logger.e(e.message.toString())
        }
    }

    private fun initTitleBar() {
        binding.titlebar.setBackgroundColor(ContextCompat.getColor(this, R.color.bottomblue))
        binding.titlebar.setTitleSize(19F)
        binding.titlebar.setTitleColor(Color.WHITE)
        binding.titlebar.setLeftImageResource(R.mipmap.back)
        // The title depends only on whether fromActivity is 0.
        if (intent.getIntExtra("fromActivity", 0) == 0) {
            binding.titlebar.title = "我的-安装设置-4.人员信息录入..."
        } else {
            binding.titlebar.title = "添加其他长者-身份证扫描"
        }
        binding.titlebar.setActionTextColor(Color.WHITE)
        binding.titlebar.setLeftClickListener {
            this.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(getContext(), R.color.bottomblue))
        initScanerAnimation()
    }

    /**
     * The listener is disabled and the executor is shut down. shutdown lets a queued analysis
     * finish but accepts no new tasks.
     */
    override fun onDestroy() {
        orientationEventListener.disable()
        cameraExecutor.shutdown()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // The listener is enabled here and disabled only in onDestroy, so rotation keeps updating
        // while the screen is stopped.
        orientationEventListener.enable()
    }
}
