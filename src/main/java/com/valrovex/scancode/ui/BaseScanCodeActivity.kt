/*
 * Activity that shows the back camera preview, runs each frame through HwImageAnalyser, and hands
 * the first decoded string to ScancodeManage.mScanResult. onCreate reads the shared config from
 * ScancodeManage, builds a DefaultCoverView when no custom cover view is set, and requests camera
 * permission. Once the provider future completes, it binds the preview and analysis to this
 * activity's lifecycle. Results from camera frames and from a picked gallery image both go through
 * dealBitMap, which beeps or vibrates, briefly shows a result overlay, stops the cover view and
 * then invokes the callback. onDestroy clears the shared activity reference and config so the next
 * scan screen starts fresh.
 */
package com.valrovex.scancode.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Vibrator
import android.util.Log
import android.util.Size
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.huawei.hms.ml.scan.HmsScan
import com.valrovex.scancode.R
import com.valrovex.scancode.analyser.HwImageAnalyser
import com.valrovex.scancode.config.ScanConfig
import com.valrovex.scancode.databinding.ActivityBaseScanCodeBinding
import com.valrovex.scancode.util.ScancodeManage
import java.io.IOException
import java.util.concurrent.Executors

/**
 * 扫码界面
 */
class BaseScanCodeActivity : AppCompatActivity() {
    /**
     * Built in onCreate and used by both paths: camera analysis and decoding a picked image.
     */
    var imageAnalyzer: HwImageAnalyser? = null
    /**
     * Set only when use-case binding succeeds; it stays null if binding throws.
     */
    var camera: Camera? = null

    /**
     * Created lazily on the first accepted result, and only when the config enables sound or
     * vibration.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var vibrator: Vibrator? = null
    /**
     * A single thread, so frames are analysed one at a time off the main thread; it is shut down
     * in onDestroy.
     */
    private val cameraExecutor = Executors.newSingleThreadExecutor()

    lateinit var binding: ActivityBaseScanCodeBinding
    /**
     * Replaced by ScancodeManage.mConfig in onCreate; this default applies only before that.
     */
    var scanConfig: ScanConfig = ScanConfig()

    companion object {
        const val TAG = "BaseScanCodeActivity"

        fun startActivity(context: Context, title: String) {
            val intent = Intent(context, BaseScanCodeActivity::class.java)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

    /**
     * Registered as a property initializer, so it is registered before the activity starts, as the
     * result API requires. A denial shows a toast and closes the screen; a grant does nothing
     * here, because camera setup already proceeds from onCreate.
     */
    val launcher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (!isGranted) {
                Toast.makeText(this@BaseScanCodeActivity, "没有相机权限", Toast.LENGTH_SHORT).show()
                finish()
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBaseScanCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.parseColor("#03a0ea")
        binding.toolBar.setNavigationOnClickListener {
            finish()
        }
        // If the "title" extra is missing, the null string's toString() gives the text "null".
        binding.titleTv.text = intent.getStringExtra("title").toString()
        // Cleared again in onDestroy.
        ScancodeManage.activity = this
        scanConfig = ScancodeManage.mConfig
        // A custom cover view from the config takes precedence; the default is built only when
        // none is set, with its hint text and button visibility taken from coverViewConfig.
        if (scanConfig.coverView == null) {
            val defaultCoverView = DefaultCoverView(this)
            val scanCodeFrame = defaultCoverView.binding.ScanCodeFrame
            scanCodeFrame.setHintText(scanConfig.coverViewConfig.defaultText)
            defaultCoverView.binding.imageLight.visibility =
                if (scanConfig.coverViewConfig.showFlash) View.VISIBLE else View.GONE
            defaultCoverView.binding.imgChoose.visibility =
                if (scanConfig.coverViewConfig.showChooseAlarm) View.VISIBLE else View.GONE
            scanConfig.coverView = defaultCoverView
        }
        binding.contentLayout.removeAllViews()
        binding.contentLayout.addView(scanConfig.coverView)
        // The permission request is asynchronous; the camera setup below does not wait for its
        // answer.
        launcher.launch(Manifest.permission.CAMERA)
        val context = this
        val cameraProviderFuture =
            ProcessCameraProvider.getInstance(context)
        ScancodeManage.reScan()
        // A null scanType falls back to QR codes only; every analyser callback is routed to
        // dealBitMap.
        imageAnalyzer = HwImageAnalyser(context, (scanConfig.scanType ?: HmsScan.QRCODE_SCAN_TYPE)) { bitmap, rect, result ->
            dealBitMap(bitmap, result, rect)
        }

        // Runs on the main executor after the future completes, so get() returns without waiting.
        cameraProviderFuture.addListener({
            val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
            val preview = androidx.camera.core.Preview.Builder().build()
            preview.setSurfaceProvider(binding.viewFinder.getSurfaceProvider())

            // Build the image analysis use case and instantiate our analyzer
            val analysisUseCase = ImageAnalysis.Builder().setTargetResolution(Size(binding.viewFinder.width,binding.viewFinder.height))
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
            // KEEP_ONLY_LATEST drops frames that arrive while the analyser is still busy.
            analysisUseCase.setAnalyzer(cameraExecutor, imageAnalyzer!!)
            try {
                // A variable number of use-cases can be passed here -
                // camera provides access to CameraControl & CameraInfo
                cameraProvider.unbindAll()
                // Binding to this activity's lifecycle starts and stops the camera with it.
                camera = cameraProvider.bindToLifecycle(
                    this,
                    cameraSelector,
                    preview,
                    analysisUseCase
                )

            } catch (exc: Exception) {
                // A failure is only logged; the screen stays open with no preview.
                Log.e("ScanIdentity", "Use case binding failed", exc)
            }

        }, ContextCompat.getMainExecutor(context))

    }


    /**
     * Only the first string counts: a null or empty list, or an empty first entry, does nothing.
     * listRect is null on the picked-image path, so no overlay is drawn there.
     */
    private fun dealBitMap(bitmap: Bitmap?, result: List<String?>, listRect: List<Rect>? = null) {
        if (!result.isNullOrEmpty()) {
            if (!result[0].isNullOrEmpty()) {
                if (scanConfig.sound) {
                    // The player is reused once built; if building fails it stays null and is
                    // retried on the next result.
                    if (mediaPlayer == null) {
                        mediaPlayer = buildMediaPlayer(this)
                    }
                    mediaPlayer?.start()
                }
                if (scanConfig.vibrate) {
                    if (vibrator == null)
                        vibrator =
                            getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    vibrator?.vibrate(20)
                }
                // With no callback set, a result only triggers the sound and vibration.
                ScancodeManage.mScanResult?.apply {
                    listRect?.apply {
                        // Posted to the UI thread because this method can be called from the
                        // analysis thread.
                        this@BaseScanCodeActivity.runOnUiThread {
                            binding.resultLayout.removeAllViews()
                            val resultView = DefaultResultView(this@BaseScanCodeActivity, listRect, bitmap)
                            binding.resultLayout.addView(resultView)
                            binding.resultLayout.postDelayed({
                                binding.resultLayout.removeAllViews()
                            }, 200)
                        }
                    }
                    scanConfig.coverView?.scanStop()
                    // For a result such as ["abc", null], the callback receives the activity and
                    // "abc" on this background thread after 200 ms, not on the main thread.
                    Thread {
                        //解析成功马上发起解析，需要延迟一点点，不然返回回来的结果点显示在返回的结果中，这一点的延迟可忽略不计
                        Thread.sleep(200)
                        invoke(this@BaseScanCodeActivity, result[0] ?: "")
                    }.start()

                }

            }
        }
    }

    /**
     * Loads the beep from a raw resource. On any exception it releases the player and returns
     * null.
     */
    private fun buildMediaPlayer(activity: Context): MediaPlayer? {
        val mediaPlayer = MediaPlayer()
        try {
            val file =
                activity.resources.openRawResourceFd(R.raw.mn_scan_beep)
            // use closes the resource descriptor once setDataSource has read it.
            file.use { mediaPlayer.setDataSource(
                file.fileDescriptor,
                file.startOffset,
                file.length
            ) }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mediaPlayer.isLooping = false
            // The synchronous prepare lets start() play immediately later.
            mediaPlayer.prepare()
        } catch (ioe: Exception) {
            ioe.printStackTrace()
            mediaPlayer.release()
            return null
        }
        return mediaPlayer
    }

    /**
     * Acts only on RESULT_OK with a non-null image uri.
     */
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: androidx.activity.result.ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                //data.getData()返回的是所选图片在图库中的uri
                val intent = result.data
                val uri = intent?.data
                if (uri == null) return@registerForActivityResult
                try {
                    val stream = contentResolver.openInputStream(
                        uri
                    )
                    val bitmap = BitmapFactory.decodeStream(stream)
                    // An empty string means nothing was decoded and shows a toast on the UI
                    // thread. Otherwise the text is wrapped in a one-element list and passed to
                    // dealBitMap without rects.
                    imageAnalyzer?.analyserBitMapForString(this, bitmap) {
                        if (it.isEmpty()) {
                            runOnUiThread {
                                Toast.makeText(
                                    this@BaseScanCodeActivity,
                                    "未解析出二维码信息",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                        } else {
                            dealBitMap(bitmap, arrayListOf<String>().apply {
                                add(it)
                            })
                        }

                    }

                    // The stream is closed after analyserBitMapForString returns.
                    stream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

    /**
     * 选择图片
     */
    fun choosePicture() {
        val innerIntent =
            Intent()
        innerIntent.action = Intent.ACTION_PICK
        innerIntent.type = "image/*"
        // Asks the picker for images already on the device.
        innerIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        pickImageLauncher.launch(innerIntent)
    }

    /**
     * Teardown whenever the screen goes away (back, the toolbar, a caller's finish()), so the next
     * scan screen builds its own cover view.
     */
    override fun onDestroy() {
        ScancodeManage.activity = null
        scanConfig.coverView?.scanStop()
        scanConfig.coverView = null
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        // The hint text is reset on the config object this screen used, then a fresh ScanConfig is
        // installed for the next caller.
        scanConfig.coverViewConfig.defaultText = "请扫描二维码"
        ScancodeManage.setConfig(ScanConfig())
        // Unbinds every use case so the camera is released before the executor stops.
        ProcessCameraProvider.getInstance(this).get().unbindAll()
        cameraExecutor.shutdown()
        super.onDestroy()
    }
}
