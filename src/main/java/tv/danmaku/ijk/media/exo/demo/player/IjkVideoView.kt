package tv.danmaku.ijk.media.exo.demo.player

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * The player view of VideoActivity: plays one stream address on an IjkMediaPlayer over a surface,
 * reports prepared, completion and errors to the screen, and loading while a stream is being opened.
 */
class IjkVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var player: IjkMediaPlayer? = null
    private var onPrepared: IMediaPlayer.OnPreparedListener? = null
    private var onCompletion: IMediaPlayer.OnCompletionListener? = null
    private var onError: IMediaPlayer.OnErrorListener? = null
    private var loadingListener: ((Boolean) -> Unit)? = null
    private var prepared = false
    private var startWhenPrepared = false
    private var muted = false
    private var surfaceHolder: SurfaceHolder? = null

    /** Whether the stream keeps playing while the screen is in the background. */
    var isBackgroundPlayEnabled = false

    init {
        val surfaceView = SurfaceView(context)
        surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                surfaceHolder = holder
                player?.setDisplay(holder)
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                surfaceHolder = null
                player?.setDisplay(null)
            }
        })
        addView(surfaceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setOnPreparedListener(listener: IMediaPlayer.OnPreparedListener) {
        onPrepared = listener
    }

    fun setOnCompletionListener(listener: IMediaPlayer.OnCompletionListener) {
        onCompletion = listener
    }

    fun setOnErrorListener(listener: IMediaPlayer.OnErrorListener) {
        onError = listener
    }

    fun setLoadingListener(listener: (Boolean) -> Unit) {
        loadingListener = listener
    }

    /** Opens the stream at [path] on a new player, dropping the one before. */
    fun setVideoPath(path: String?) {
        release(false)
        prepared = false
        val ijk = IjkMediaPlayer()
        player = ijk
        ijk.setDataSource(path)
        ijk.setDisplay(surfaceHolder)
        ijk.setOnCompletionListener { mp -> onCompletion?.onCompletion(mp) }
        ijk.setOnPreparedListener { mp ->
            prepared = true
            loadingListener?.invoke(false)
            applyVolume()
            if (startWhenPrepared) ijk.start()
            onPrepared?.onPrepared(mp)
        }
        ijk.setOnErrorListener { mp, what, extra ->
            loadingListener?.invoke(false)
            onError?.onError(mp, what, extra) ?: false
        }
        loadingListener?.invoke(true)
        ijk.prepareAsync()
    }

    fun start() {
        startWhenPrepared = true
        if (prepared) player?.start()
    }

    fun isPlaying(): Boolean = player?.isPlaying == true

    /** Turns the sound off or back on ([unmute] always turns it on); returns whether it is off. */
    fun changeMute(unmute: Boolean): Boolean {
        muted = if (unmute) false else !muted
        applyVolume()
        return muted
    }

    private fun applyVolume() {
        val volume = if (muted) 0f else 1f
        player?.setVolume(volume, volume)
    }

    fun stopPlayback() {
        player?.stop()
        startWhenPrepared = false
    }

    /** Releases the player; [clearTargetState] also forgets that playing was asked for. */
    fun release(clearTargetState: Boolean) {
        player?.release()
        player = null
        prepared = false
        if (clearTargetState) startWhenPrepared = false
    }

    fun stopBackgroundPlay() {
        isBackgroundPlayEnabled = false
    }

    fun enterBackground() {
        player?.stop()
    }
}
