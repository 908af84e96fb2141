/*
 * Shows a live camera stream through EZPlayer on a full-screen surface. initActivity creates the
 * player from the "deviceSer" and "cameraNo" extras, attaches it to the video view and wires the
 * overlay controls; surfaceCreated then starts the first playback through switchHdOrSd("hd").
 * switchHdOrSd sets the video level and restarts the stream on a worker thread. The player reports
 * results back through mHandler on the main looper, which hides the spinner, reapplies sound or
 * shows the error view. mCurrentHz and isMute are shared between the buttons and that handler.
 */
package com.lorberen.ysplayermodule

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.SurfaceHolder
import android.view.View
import android.os.SystemClock

import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.NetworkUtils
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.ysplayermodule.R
import com.valrovex.ysplayermodule.databinding.ActivityYsplayerBinding
import com.orhanobut.logger.Logger
import com.videogo.openapi.EZOpenSDK
import com.videogo.openapi.EZPlayer

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlin.concurrent.thread

class YsplayerActivity : BaseActivity(), SurfaceHolder.Callback{
    var mEZPlayer: EZPlayer? = null

        /**
         * Set true when the handler gets message 103 and false on message 102.
         */
        var isPlayError = false
        /**
         * When true, the refresh button switches to the other quality instead of retrying the
         * current one.
         */
        var isStreamError = false
        private var mSubscribe: Disposable? = null
        /**
         * 0 means the toolbar and bottom bar are hidden and 1 means they are shown; taps on the
         * video toggle it.
         */
        private var showStatus = 0
        lateinit var binding:ActivityYsplayerBinding
        var surfaceHolder :SurfaceHolder ?= null


    /**
     * Holds only "hd" or "sd" and is updated by switchHdOrSd, so refresh and the quality menu
     * always reflect the last requested level.
     */
    private var mCurrentHz = "hd"
    /**
     * Starts true, so a new stream plays silently until the user unmutes; the success message
     * reopens sound only when this is false.
     */
    var isMute: Boolean = true

    override fun surfaceCreated(holder: SurfaceHolder) {
        mEZPlayer?.setSurfaceHold(holder)
        surfaceHolder = holder
        // Every newly created surface restarts playback in hd, whatever quality was chosen before.
        switchHdOrSd("hd")
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        mEZPlayer?.setSurfaceHold(holder)
        surfaceHolder = holder
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Detaches the surface so the player keeps no holder that is being destroyed.
        mEZPlayer?.setSurfaceHold(null)
    }

    override fun initActivity() {
        binding = ActivityYsplayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.mToolbar.title = intent.getStringExtra("videoTitle")
        binding.mToolbar.titleMarginStart = 0
        binding.mToolbar.setNavigationIcon(R.mipmap.img_back)
        binding.mToolbar.setNavigationOnClickListener {
            finish()
        }
        // cameraNo falls back to 0 when the extra is missing.
        mEZPlayer = EZOpenSDK.getInstance()
            .createPlayer(intent.getStringExtra("deviceSer"), intent.getIntExtra("cameraNo", 0))
        // The handler is attached before any playback starts, so every status message from the
        // player reaches mHandler.
        mEZPlayer?.setHandler(mHandler)
        surfaceHolder = binding.videoView.holder
        // Registering the callback is what triggers the first playback, through surfaceCreated.
        surfaceHolder?.addCallback(this@YsplayerActivity)
        mEZPlayer?.setSurfaceHold(surfaceHolder)

        binding.videoView.setOnClickListener{
            // Any pending hide timer is cancelled first, so an older countdown cannot hide an
            // overlay that was just reopened.
            mSubscribe?.dispose()
            if (showStatus > 0) {
                showStatus = 0
                binding.mToolbar.visibility = View.GONE
                binding.groupHz.visibility = View.GONE
                binding.bottomLineLayout.visibility = View.GONE
            } else {
                showStatus = 1
                binding.mToolbar.visibility = View.VISIBLE
                binding.bottomLineLayout.visibility = View.VISIBLE
                // Hides the overlay after 5 seconds; the timer ticks on the computation scheduler
                // and the view changes run on the main thread.
                mSubscribe =
                    Observable.timer(5, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            showStatus = 0
                            binding.mToolbar.visibility = View.GONE
                            binding.groupHz.visibility = View.GONE
                            binding.bottomLineLayout.visibility = View.GONE
                        }
            }
        }

        binding.btnRefresh.clickWithTrigger{
            // 重新加载
            binding.progressBar.visibility = View.VISIBLE
            binding.errorView.visibility = View.GONE
            // A normal refresh retries the current quality; after a stream error it flips the
            // level, so "hd" becomes "sd" and the reverse.
            if (!isStreamError) {
                switchHdOrSd(mCurrentHz)
            } else {
                ToastUtil.show("正在尝试为您切换其他播放源")
                switchHdOrSd(if (mCurrentHz == "hd") "sd" else "hd")
            }
            // Cleared on both paths, so only the next refresh after a stream error switches the
            // source.
            isStreamError = false
        }

        binding.btnChangeMute.setOnClickListener {
            // The new state applies to the live player at once and is also read by the handler
            // when the next playback succeeds.
            isMute = !isMute
            if (isMute) {
                binding.btnChangeMute.setImageResource(R.mipmap.img_no_audio)
                //关闭声音
                mEZPlayer?.closeSound()
            } else {
                //打开声音
                mEZPlayer?.openSound()
                binding.btnChangeMute.setImageResource(R.mipmap.img_have_audio)
            }

        }
        binding.tvCurrentText.setOnClickListener(){
            // Tapping the quality label restarts the 5-second auto-hide countdown before it
            // toggles the quality menu.
            mSubscribe?.dispose()
            mSubscribe =
                Observable.timer(5, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        showStatus = 0
                        binding.mToolbar.visibility = View.GONE
                        binding.groupHz.visibility = View.GONE
                        binding.bottomLineLayout.visibility = View.GONE
                    }

            if (binding.groupHz.visibility == View.GONE){
                binding.groupHz.visibility = View.VISIBLE

                // The active quality is shown in #7AD4FF and the other option in white.
                if (mCurrentHz == "hd") {
                    binding.tvChooseHd.setTextColor(Color.parseColor("#7AD4FF"))
                    binding.tvChooseSd.setTextColor(Color.parseColor("#FFFFFF"))
                } else {
                    binding.tvChooseHd.setTextColor(Color.parseColor("#FFFFFF"))
                    binding.tvChooseSd.setTextColor(Color.parseColor("#7AD4FF"))
                }
            }else{
                binding.groupHz.visibility = View.GONE
            }
        }
        binding.tvChooseHd.setOnClickListener {
            switchHdOrSd("hd")

        }
        binding.tvChooseSd.setOnClickListener {
            switchHdOrSd("sd")

        }

    }


    /**
     * "hd" maps to SDK video level 3; any other value maps to level 2 and stores "sd". The menu
     * and label update at once, and the spinner stays until the handler receives a result.
     */
    fun switchHdOrSd(result: String) {
        Log.d("ysplayer", "切换分辨率$result")
        binding.groupHz.visibility = View.GONE
        var type = 0
        if (result == "hd") {
            binding.tvCurrentText.text = "高清画质"
            type = 3  //标清2   //超清3
            mCurrentHz = "hd"
        } else {
            binding.tvCurrentText.text = "标清画质"
            type = 2
            mCurrentHz = "sd"
        }

        // setVideoLevel and the stop/start calls block, so they run off the main thread; a failure
        // is logged and shows the error view, and the level is reapplied before the stream restarts.
        thread {
            try {
                EZOpenSDK.getInstance().setVideoLevel(
                    intent.getStringExtra("deviceSer"),
                    intent.getIntExtra("cameraNo", 0),
                    type
                )
                val stopResult = mEZPlayer?.stopRealPlay()
                // Waits 500 ms between stopping and starting the stream.
                SystemClock.sleep(500)
                val startResult = mEZPlayer?.startRealPlay()
                Log.d("ysplayer", "----$stopResult----$startResult")

            } catch (e: Exception) {
                e.printStackTrace()
                Logger.e(e.message.toString())
                runOnUiThread { showErrorScreen() }
            }
        }

        //视频loading动画
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * Created lazily on first use in initActivity and bound to the main looper, so the player's
     * callbacks can touch views directly; returning false leaves each message to the Handler's own
     * handleMessage as well.
     */
    val mHandler by lazy{
         Handler(Looper.getMainLooper()) { msg ->

             Log.d("ysplayer", "${msg.what}----${msg.obj}")
             when (msg.what) {
                 // Message 102 clears the error flag, hides the spinner and error view, and
                 // restores sound unless the user has muted.
                 102 -> {
                     isPlayError = false
                     binding.progressBar.visibility = View.GONE
                     binding.errorView.visibility = View.GONE
                     //判断播放是关闭声音还是打开声音
                     if (!isMute) {
                         mEZPlayer?.openSound()
                     }
                 }
                 // Message 103 marks a playback error and shows the error screen.
                 103 -> {
                     isPlayError = true
                     isStreamError = true
                     showErrorScreen()
                     binding.progressBar.visibility = View.GONE
                 }
                 105 -> Log.d("ysplayer", "切换成功")
                 106 -> Log.d("ysplayer", "设置清晰度失败")

             }
             false
        } }

    private fun showErrorScreen() {
        binding.progressBar.visibility = View.GONE
        binding.errorView.visibility = View.VISIBLE

        // The error text depends on connectivity: a stream problem when the network is connected,
        // otherwise a network problem.
        if (NetworkUtils.isConnected(this)) {
            binding.tvError.setText("媒体流异常，请检查推流设置后再重试")
        } else {
            binding.tvError.setText("网络异常，请检查网络设置后再重试")
        }

    }


    override fun onStop() {
        super.onStop()
        // Stops the stream whenever the activity is no longer visible.
        mEZPlayer?.stopRealPlay()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending hide timer so it cannot touch views after destruction, then releases
        // the player.
        mSubscribe?.dispose()
        mEZPlayer?.release()
    }

}
