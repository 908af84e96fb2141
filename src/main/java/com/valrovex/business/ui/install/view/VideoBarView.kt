/*
 * Draws a clickable bar with a play or pause icon, a row of white vertical lines and a duration
 * label, and plays the URL given to setVideo through its own MediaPlayer. A click calls
 * prepareAsync, the prepared callback then starts playback, and the completion callback stops it
 * again; the flags videoIsStart and videoIsPreped stop clicks from overlapping a pending
 * preparation. During playback an Rx interval rotates the line heights every 200 ms and redraws,
 * so the lines appear to move. The shared beforeVideoBar stops the previously clicked bar when
 * another one is clicked, and the ON_DESTROY observer releases the player.
 */
package com.valrovex.business.ui.install.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.MediaPlayer
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.tools.view.toDp
import com.valrovex.business.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class VideoBarView : View, LifecycleObserver {

    /**
     * True from the click that asks for playback until playback is stopped or completes; onDraw
     * shows the pause icon while it is true, and onPrepared only starts playback if it is still
     * true.
     */
    var videoIsStart: Boolean = false
    /**
     * True when prepareAsync may be called; it is set false right after prepareAsync and back to
     * true in onPrepared, so clicks during preparation return early.
     */
    var videoIsPreped: Boolean = true
    var videoUrl: String = ""
    lateinit var player: MediaPlayer
    /**
     * Heights of the 25 lines, in units of one eighth of the view height; the interval rotates
     * this list in place and onDraw reads it.
     */
    lateinit var arrayLength: MutableList<Int>
    /**
     * Duration label drawn after the lines; it stays empty when setVideo gets zero seconds.
     */
    var videoDuring: String = ""


    /**
     * Shared by the background, the icon and the text; onDraw sets its colour back to blue first
     * because the text step leaves it white.
     */
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
        color = Color.parseColor("#58a3ff")
        strokeCap = Paint.Cap.ROUND
    }

    private val mLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
        color = Color.parseColor("#ffffff")
        strokeCap = Paint.Cap.ROUND
        strokeWidth =
            BaseApplication.getContext().resources.getDimension(R.dimen.dp_2)
    }

    /**
     * Each constructor creates the player and the starting heights, and registers for lifecycle
     * events only when the context is a ComponentActivity; with any other context onDestory is not
     * called automatically.
     */
    constructor(context: Context?) : super(context) {
        player = MediaPlayer()
        arrayLength = mutableListOf(
            4, 3, 2, 4, 3, 2, 1, 4, 3, 2,
            1, 2, 3, 2, 3, 2, 3, 2, 1, 1,
            1, 3, 2, 2, 1
        )
        videoDuring = ""
        if (context is ComponentActivity) {
            (context as ComponentActivity).lifecycle.addObserver(this)
        }
        init()
    }

    /**
     * Same setup as the one-argument constructor; this is the form used when the view is inflated
     * from XML.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        player = MediaPlayer()
        arrayLength = mutableListOf(
            4, 3, 2, 4, 3, 2, 1, 4, 3, 2,
            1, 2, 3, 2, 3, 2, 3, 2, 1, 1,
            1, 3, 2, 2, 1
        )
        videoDuring = ""
        if (context is ComponentActivity) {
            (context as ComponentActivity).lifecycle.addObserver(this)
        }
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        player = MediaPlayer()
        arrayLength = mutableListOf(
            4, 3, 2, 4, 3, 2, 1, 4, 3, 2,
            1, 2, 3, 2, 3, 2, 3, 2, 1, 1,
            1, 3, 2, 2, 1
        )
        videoDuring = ""
        if (context is ComponentActivity) {
            (context as ComponentActivity).lifecycle.addObserver(this)
        }
        init()
    }

    /**
     * Interval subscription that drives the line animation; it is disposed whenever playback stops
     * or completes, and before a new animation starts.
     */
    var subscribe: Disposable? = null

    private fun init() {
        // Runs at the end of playback: it clears the playing flag, stops the animation and puts
        // the player in the stopped state, from which the next click can call prepareAsync again.
        player.setOnCompletionListener {
            videoIsStart = false
            subscribe?.dispose()
            player.stop()
            invalidate()
            Log.d("VideoBarView", "完成了      ${player.hashCode()}")
        }
        // If videoIsStart was cleared while preparing, for example because another bar was
        // clicked, the player is stopped instead of started.
        player.setOnPreparedListener {
            Log.d("VideoBarView", "OnPrepared      ${player.hashCode()}")
            if (videoIsStart) {
                player.start()
            } else {
                player.stop()
            }
            videoIsPreped = true
        }
        setOnClickListener {
            // Only one bar plays at a time: clicking a different bar stops the one stored in the
            // companion, including a bar that is still preparing, since videoIsStart is checked as
            // well as isPlaying.
            if (beforeVideoBar != this) {
                beforeVideoBar?.run {
                    if (player.isPlaying || videoIsStart) {
                        try {
                            if (player.isPlaying) {
                                player.stop()
                            }
                            videoIsStart = false
                            subscribe?.dispose()
                            invalidate()
                            Log.d("VideoBarView", "stop上一次 ${player.hashCode()}")
                        } catch (e: Exception) {
                            Log.d("VideoBarView", "stop上一次出错了 ${player.hashCode()}")
                        }
                    } else {
                        Log.d("VideoBarView", "没有播放 故没有stop   ${player.hashCode()}")
                    }
                }
                beforeVideoBar = this
            }


            if (!videoIsStart) {
                if (videoUrl.isBlank()) {
                    return@setOnClickListener
                }
                // A preparation is still pending, so the click is ignored rather than calling
                // prepareAsync twice.
                if (!videoIsPreped) {
                    Log.d("VideoBarView", "prepareAsync 没有准备好   ${player.hashCode()}")
                    return@setOnClickListener
                }
                videoIsStart = true
                try {
                    Log.d("VideoBarView", "prepareAsync     ${player.hashCode()}")
                    player.prepareAsync()
                    videoIsPreped = false
                    // Disposing first keeps only one interval running.
                    subscribe?.dispose()
                    // 循环移动条形高度，形成波形动画
                    subscribe = Observable
                        .interval(0L, 200L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // Moves the last height to the front, so the pattern shifts one line
                            // to the right on each 200 ms tick: 4,3,2,…,2,1 becomes 1,4,3,2,…,2.
                            var last = arrayLength[arrayLength.size - 1]
                            arrayLength.removeAt(arrayLength.size - 1)
                            arrayLength.add(0, last)
                            invalidate()
                        }
                } catch (e: Exception) {
                    Log.d("VideoBarView", "出错了    ${player.hashCode()}")
                    Log.e("VideoBarView", e.message.toString())
                }
            } else {
                if (videoUrl.isBlank()) {
                    return@setOnClickListener
                }
                // While preparing, isPlaying is false, so a click at that point only logs and
                // playback still starts.
                if (player.isPlaying) {
                    videoIsStart = false
                    subscribe?.dispose()
                    invalidate()
                    Log.d("VideoBarView", "stop    ${player.hashCode()}")
                    player.stop()
                } else {
                    Log.d("VideoBarView", "还没有准备好停止中p    ${player.hashCode()}")
                }
            }
        }
    }

    companion object {
        /**
         * Shared by every instance; it holds the last clicked bar so that the next click elsewhere
         * can stop it.
         */
        var beforeVideoBar: VideoBarView? = null
    }

    fun setVideo(url: String, sencond: Int) {
        videoUrl = url
        try {
            // If setDataSource throws, the label is not updated and the exception is only logged.
            player.setDataSource(url)
            // sencond is a length in seconds: 75 gives 1'15'', 45 gives 45'', and 0 gives an empty
            // label.
            videoDuring = sencond.let {
                if (it == 0) {
                    ""
                } else {
                    val minute = it / 60
                    val second = it % 60
                    if (minute > 0) {
                        "$minute'$second''"
                    } else
                        "$second''"
                }
            }
            invalidate()
        } catch (e: Exception) {
            Log.e("video", e.message + "  " + videoUrl)
        }
    }

    /**
     * Exact width and height are used as given. Exact width alone gets the dp_50 height. Otherwise
     * an AT_MOST height is used as the height with the dp_260 width, and any other case falls back
     * to dp_260 by dp_50.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightSpec = MeasureSpec.getMode(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthSpec = MeasureSpec.getMode(widthMeasureSpec)
        val defaultMinHeight =
            BaseApplication.getContext().resources.getDimension(R.dimen.dp_50)
        val defaultMaxWidth =
            BaseApplication.getContext().resources.getDimension(R.dimen.dp_260)
        if (widthSpec == MeasureSpec.EXACTLY && heightSpec == MeasureSpec.EXACTLY) {
            setMeasuredDimension(widthSize, heightSize)
        } else if (widthSpec == MeasureSpec.EXACTLY) {
            val heightPx = defaultMinHeight
            setMeasuredDimension(widthSize, heightPx.toInt())
        } else if (heightSpec == MeasureSpec.AT_MOST) {
            // Despite its name, widthPx holds the height size, which is passed as the measured
            // height.
            val widthPx = heightSize
            setMeasuredDimension(defaultMaxWidth.toInt(), widthPx)
        } else {
            setMeasuredDimension(defaultMaxWidth.toInt(), defaultMinHeight.toInt())
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mPaint.color = Color.parseColor("#58a3ff")
        // The corner radius is 50 px on both axes.
        canvas.drawRoundRect(
            0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), 50F, 50F, mPaint
        )

        val bitmap = if (videoIsStart) {
            BitmapFactory.decodeResource(
                resources, R.mipmap.img_work_video_pause
            )
        } else {
            BitmapFactory.decodeResource(
                resources, R.mipmap.img_work_video_start
            )
        }
        // The same offset is used for x and y, so the icon sits as far from the left edge as from
        // the top, and it is vertically centred when square.
        val start = (measuredHeight - bitmap.width) / 2f
        canvas.drawBitmap(
            bitmap,
            start,
            start,
            mPaint
        )

        val dividWidth = 6.toDp()
        // Each line is centred on the middle of the view. For a height of 80, dividHeight is 10,
        // and a value of 4 runs from y 20 to y 60, 40 px long; the largest value, 4, spans half
        // the height.
        val dividHeight = measuredHeight / 8f
        val listValue = arrayListOf<Float>()
        // drawLines reads the list in groups of four floats (startX, startY, endX, endY), giving
        // one vertical segment per height, spaced 6 dp apart and starting 10 dp right of the icon.
        arrayLength.indices.forEach {
            listValue.add(
                (bitmap.width + start + 10.toDp()) + it * dividWidth
            )
            listValue.add(
                (8 - arrayLength[it]) / 2f * dividHeight
            )
            listValue.add(
                bitmap.width + start + 10.toDp() + it * dividWidth
            )
            listValue.add(
                (arrayLength[it] + 8) / 2f * dividHeight
            )
        }
        canvas.drawLines(
            listValue.toFloatArray(), mLinePaint
        )
        mPaint.color = Color.parseColor("#ffffff")
        mPaint.textSize = 15.toDp()
        // x sits 16 dp past the icon plus room for all the lines. The baseline (height + |bottom +
        // top|) / 2 roughly centres the glyphs; for example, top -14 and bottom 4 put the baseline
        // 5 px below the middle.
        canvas.drawText(
            videoDuring,
            start + bitmap.width + 16.toDp() + dividWidth * arrayLength.size,
            (measuredHeight + getTxtHeight(mPaint)) / 2,
            mPaint
        )
    }


    /**
     * Both touch overrides only delegate; clicks come from the listener set in init.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        return super.dispatchTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event)
    }

    private fun getTxtHeight(mPaint: Paint): Float {
        val fontMetrics: Paint.FontMetrics = mPaint.fontMetrics
        return abs(fontMetrics.bottom + fontMetrics.top)
    }

    /**
     * 停止并释放播放器，销毁回调，防止内存泄漏
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestory() {
        // After release this view's player cannot play again; the companion reference is cleared
        // whichever bar it points to.
        if (player.isPlaying) {
            player.stop()
        }
        player.release()
        subscribe?.dispose()
        beforeVideoBar = null
    }
}
