/*
 * Plays one video whose HD and SD URLs come from intent extras, on an IjkMediaPlayer-backed view,
 * with a tap-toggled overlay (toolbar, bottom bar, quality menu). mCurrentHz records which stream
 * is playing and drives retry, the quality menu and onRestart. The player listeners set
 * isPlayError and isStreamError; the first gates the loading spinner, the second makes the next
 * retry switch to the other stream. A single Disposable holds whichever 5-second auto-hide timer
 * was started last. onStop releases the player and onRestart restarts it.
 */
package tv.danmaku.ijk.media.exo.demo.player

import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.NetworkUtils
import com.valrovex.appbase.tools.util.ToastUtil
import com.orhanobut.logger.Logger

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import tv.danmaku.ijk.media.exo.R
import tv.danmaku.ijk.media.exo.databinding.ActivityPlayerBinding
import tv.danmaku.ijk.media.player.IjkMediaPlayer

// 视频播放页
@Route(path = "/video/videoActivity")
class VideoActivity : BaseActivity() {

    /**
     * Disposed before each new timer is stored, so at most one auto-hide is pending.
     */
    private var mSubscribe: Disposable? = null
    lateinit var binding: ActivityPlayerBinding
    /**
     * 0 means the overlay is hidden, 1 means it is shown.
     */
    private var showStatus = 0
    private var mVideoSD: String? = ""
    private var mVideoHD: String? = ""
    /**
     * Starts as "hd", so a first switchHdOrSd("hd") returns at once without playing.
     */
    private var mCurrentHz: String = "hd"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.mToolbar.title = intent.getStringExtra("videoTitle")
        binding.mToolbar.titleMarginStart = 0
        binding.mToolbar.setNavigationIcon(R.mipmap.img_back)
        binding.mToolbar.setNavigationOnClickListener {
            finish()
        }
        mVideoHD = intent.getStringExtra("videoHD")
        mVideoSD = intent.getStringExtra("videoSD")
        // The native libraries must be loaded before the view plays anything.
        IjkMediaPlayer.loadLibrariesOnce(null)
        IjkMediaPlayer.native_profileBegin("libijkplayer.so")
        // Example: HD blank, SD set gives switchHdOrSd("sd"), which sees "hd" != "sd", plays SD
        // and sets mCurrentHz to "sd"; in every other case the HD path plays and mCurrentHz stays
        // "hd".
        if (mVideoHD.isNullOrBlank() && !mVideoSD.isNullOrBlank()) {
            switchHdOrSd("sd")
        } else {
            binding.videoView.setVideoPath(mVideoHD)
            binding.videoView.start()
        }
        binding.videoView.setOnClickListener {
            // Cancelling first stops an older timer from hiding the overlay that this tap may
            // show.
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
                // The timer emits once after 5 seconds; observing on the main thread lets the
                // callback change views.
                mSubscribe =
                    Observable.timer(5, TimeUnit.SECONDS).subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe {
                            showStatus = 0
                            binding.mToolbar.visibility = View.GONE
                            binding.groupHz.visibility = View.GONE
                            binding.bottomLineLayout.visibility = View.GONE
                        }
            }

        }
        binding.btnRefresh.clickWithTrigger {
            binding.progressBar.visibility = View.VISIBLE
            binding.errorView.visibility = View.GONE

            // Without a stream error, the retry reloads the current quality.
            if (!isStreamError) {
                if (mCurrentHz == "hd") {
                    binding.videoView.setVideoPath(mVideoHD)
                    binding.videoView.start()
                } else {
                    binding.videoView.setVideoPath(mVideoSD)
                    binding.videoView.start()
                }
            } else {
                ToastUtil.show("正在尝试为您切换其他播放源")
                val oppositeStream = if (mCurrentHz == "hd") "sd" else "hd"
                // Example: current "sd" with a blank HD URL calls switchHdOrSd("hd"), which falls
                // through and restarts SD.
                switchHdOrSd(oppositeStream)
            }
            // Cleared after either branch, so the next retry reloads the same stream unless
            // completion fires again.
            isStreamError = false
        }
        binding.videoView.setOnErrorListener { player, what, extra ->
            Logger.d("$player --- $what----$extra")
            showErrorScreen()
            // While true, the loading listener shows and hides the spinner.
            isPlayError = true
            false
        }
        // Reaching the end is handled as a broken stream: the error screen shows and the next
        // retry switches quality.
        binding.videoView.setOnCompletionListener {
            isPlayError = true
            showErrorScreen()
            isStreamError = true
        }
        binding.videoView.setOnPreparedListener {
            // A successful prepare clears the error flag, so later loading callbacks no longer
            // change the spinner.
            isPlayError = false
            binding.progressBar.visibility = View.GONE
            binding.errorView.visibility = View.GONE
        }
        binding.videoView.setLoadingListener { loading ->
            if (!isPlayError) return@setLoadingListener
            if (loading) {
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.progressBar.visibility = View.GONE
            }
        }
        binding.btnChangeMute.setOnClickListener {
            // The returned value is taken as the new muted state and picks the icon.
            val beMuted = binding.videoView.changeMute(false)
            if (beMuted) {
                binding.btnChangeMute.setImageResource(R.mipmap.img_no_audio)
            } else {
                binding.btnChangeMute.setImageResource(R.mipmap.img_have_audio)
            }
        }
        binding.tvCurrentText.setOnClickListener {
            // The menu opens only when both URLs are non-blank; each tap restarts the 5-second
            // auto-hide and toggles the menu.
            if (!mVideoHD.isNullOrBlank() && !mVideoSD.isNullOrBlank()) {
                mSubscribe?.dispose()
                mSubscribe =
                    Observable.timer(5, TimeUnit.SECONDS).subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe {
                            showStatus = 0
                            binding.mToolbar.visibility = View.GONE
                            binding.groupHz.visibility = View.GONE
                            binding.bottomLineLayout.visibility = View.GONE
                        }
                if (binding.groupHz.visibility == View.GONE) {
                    binding.groupHz.visibility = View.VISIBLE
                    // The highlight colour marks the quality that is playing.
                    if (mCurrentHz == "hd") {
                        binding.tvChooseHd.setTextColor(Color.parseColor("#7AD4FF"))
                        binding.tvChooseSd.setTextColor(Color.parseColor("#FFFFFF"))
                    } else {
                        binding.tvChooseHd.setTextColor(Color.parseColor("#FFFFFF"))
                        binding.tvChooseSd.setTextColor(Color.parseColor("#7AD4FF"))
                    }
                } else {
                    binding.groupHz.visibility = View.GONE
                }
            } else {
                ToastUtil.shortShow("暂不支持清晰度切换")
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
     * Always hides the menu and does nothing if result is already current. "hd" plays only with a
     * non-blank HD URL; any other request, including "hd" with a blank HD URL, falls back to SD
     * when SD is non-blank. If neither applies, nothing plays and mCurrentHz stays as it was.
     */
    fun switchHdOrSd(result: String) {
        binding.groupHz.visibility = View.GONE
        if (mCurrentHz == result) {
            return
        }
        if (result == "hd") {
            if (!mVideoHD.isNullOrBlank()) {
                binding.tvCurrentText.text = "高清画质"
                binding.videoView.setVideoPath(mVideoHD)
                binding.videoView.start()
                mCurrentHz = "hd"
                return
            }
        }

        if (!mVideoSD.isNullOrBlank()) {
            binding.tvCurrentText.text = "标清画质"
            binding.videoView.setVideoPath(mVideoSD)
            binding.videoView.start()
            mCurrentHz = "sd"
            return
        }
    }

    var isPlayError = false

    var isStreamError = false

    private fun showErrorScreen() {
        binding.progressBar.visibility = View.GONE
        binding.errorView.visibility = View.VISIBLE
        // The message depends on connectivity: a stream problem when connected, a network problem
        // otherwise.
        if (NetworkUtils.isConnected(this)) {
            binding.tvError.text = "媒体流异常，请检查推流设置后再重试"
        } else {
            binding.tvError.text = "网络异常，请检查网络设置后再重试"
        }
    }

    override fun getlayoutId(): Int {
        return R.layout.activity_player
    }

    override fun initActivity() {

    }

    override fun onStop() {
        super.onStop()
        binding.videoView.apply {
            // Without background playback the player is stopped and released here, which is why
            // onRestart sets the path again.
            if (!isBackgroundPlayEnabled) {
                stopPlayback()
                release(true)
                stopBackgroundPlay()
            } else {
                enterBackground()
            }
        }
        // Pairs with native_profileBegin in onCreate.
        IjkMediaPlayer.native_profileEnd()
    }

    override fun onRestart() {
        super.onRestart()
        // The player was released in onStop, so playback of the current quality starts again;
        // an error screen that was showing stays, with its retry.
        if (!binding.videoView.isBackgroundPlayEnabled && binding.errorView.visibility != View.VISIBLE) {
            binding.videoView.setVideoPath(if (mCurrentHz == "hd") mVideoHD else mVideoSD)
            binding.videoView.start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending auto-hide so it cannot touch views after destruction.
        mSubscribe?.dispose()

    }
}
