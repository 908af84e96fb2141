/*
 * Plays a live camera stream with optional listening, two-way talk and HD/SD switching, driven by
 * a view model that supplies the device and the UI state. Once the device's connection reports a
 * successful connect, startVideo asks for frames. Each frame goes to onVideoStream, is copied into
 * GosMediaPlayer, and comes back decoded through decCallBack: video goes to the GlRenderer and
 * audio goes to the audio track. onDevEvent turns connection events into view-model state.
 * onDestroy tears everything down in reverse order.
 */
package com.valrovex.newsmyplayermodule

import android.graphics.Color
import android.media.AudioFormat
import android.media.AudioTrack
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import com.obravia.avplayer.GosMediaPlayer
import com.obravia.avplayer.contact.BufferCacheType
import com.obravia.avplayer.contact.DecType
import com.obravia.avplayer.contact.RecEventType
import com.obravia.avplayer.jni.AvPlayerCodec
import com.obravia.avplayer.surface.GlRenderer
import com.obravia.platform.device.domain.AvFrame
import com.obravia.platform.device.inter.IVideoPlay
import com.obravia.platform.device.inter.OnDevEventCallback
import com.obravia.platform.device.result.ConnectResult
import com.obravia.platform.device.result.DevResult
import com.icare.echo.EchoCancel
import com.icare.echo.EchoUtil
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.newsmyplayermodule.bean.Device
import com.valrovex.newsmyplayermodule.databinding.ActivityNmcamPlayerBinding
import com.valrovex.newsmyplayermodule.play.GAudioTrack
import com.valrovex.newsmyplayermodule.utils.DeviceManager
import com.valrovex.newsmyplayermodule.utils.StreamTalkPlay
import com.valrovex.newsmyplayermodule.utils.TalkPlay
import com.valrovex.newsmyplayermodule.viewModel.NMCamPlayerViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.nio.ByteBuffer
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Acts as device-event listener, decoder and recorder callback, and video frame sink at once, so
 * `this` is what gets passed to the connection and the player.
 */
class NMCamPlayerActivity :BaseActivity(), OnDevEventCallback, AvPlayerCodec.OnDecCallBack, AvPlayerCodec.OnRecCallBack,IVideoPlay{
    /**
     * Intent extra keys; both id extras are required, or the screen closes right away.
     */
    companion object{
        const val TAG="NMCamPlayerActivity"
        const val KEY_DEVICE_ID="deviceId"
        const val KEY_ELDER_ORG_ID="elderOrgId"
    }
    private lateinit var binding: ActivityNmcamPlayerBinding
    val viewModel:NMCamPlayerViewModel by viewModels()
    /**
     * Created once, on the first non-null device emission; every decoded frame comes back through
     * decCallBack.
     */
    private var mMediaPlayer: GosMediaPlayer? = null
    /**
     * Plays decoded audio as 8000 Hz mono 16-bit PCM; the audio is written only while voiceOpen is
     * true.
     */
    private  var sAudioTrack: GAudioTrack? = null
    var mTalkPlay: TalkPlay? = null
    private var mGlRenderer: GlRenderer? = null
    /**
     * Stays 0 in this code; it is the channel used for start/stop video, quality switching and
     * stopTalk.
     */
    private var videoChannelId: Int=0
    /**
     * Timer that auto-hides the quality panel, kept so a second tap on the label can cancel it.
     */
    private var mSubscribe: Disposable?=null
    /**
     * Either "hd" or "sd"; it decides which option is highlighted when the quality panel opens.
     */
    private var mCurrentHz:String="hd"

    override fun initActivity() {
        viewModel.curDeviceId = intent.getStringExtra(KEY_DEVICE_ID)
        viewModel.curCareObjectOrgId = intent.getStringExtra(KEY_ELDER_ORG_ID)
        // The view is never inflated on this path, so binding stays uninitialised; onDestroy only
        // touches nullable fields and can still run.
        if (viewModel.curDeviceId.isNullOrEmpty() || viewModel.curCareObjectOrgId.isNullOrEmpty()){
            ToastUtil.show("未获取到摄像头设备信息！")
            finish()
            return
        }
        binding=ActivityNmcamPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    /**
     * The renderer must be attached before observers run, because initObserve can trigger playback
     * that calls mGlRenderer!!.
     */
    private fun initView() {
        binding.videoView.setEGLContextClientVersion(2)
        mGlRenderer=GlRenderer(binding.videoView)
        binding.videoView.setRenderer(mGlRenderer)
        binding.videoView.setEnableZoom(true)
        initTitle()
        initEvent()
        initObserve()
        initData()
    }

    private fun initObserve() {
        // A non-null device sets up the player, registers this activity for its events and builds
        // the talk plugin. A later emission repeats the echo and talk setup but keeps the existing
        // player and track.
        viewModel.mDevice.observe(this){
            Log.e("MNCamera", "device数据回调 ", )
            if (it == null){
                ToastUtil.show("当前设备不在线或不存在！")
                binding.progressBar.visibility= View.GONE
            }else{
                //初始化播放器
                initPlayer(it)
                //添加设备事件回调
                it.connection?.addOnEventCallbackListener(this)
                //初始化语音对讲插件
                mTalkPlay = object :StreamTalkPlay(0,it.connection,1){
                    override fun onStartTalk(result: DevResult) {
                        Log.e("MNCamera", "开始说话 数据回调 ", )
                    }
                }
                (mTalkPlay as StreamTalkPlay).intiParams(21,8000)
            }
        }
        // showStatus 0 means loading: toolbar and spinner only. 1 means playing with controls
        // shown. 2 means playing full-screen with everything hidden. Other values change nothing.
        viewModel.showStatus.observe(this){
            when(it){
                0->{
                    binding.mToolbar.visibility=View.VISIBLE
                    binding.groupHz.visibility=View.GONE
                    binding.bottomLineLayout.visibility=View.GONE
                    binding.progressBar.visibility= View.VISIBLE
                }
                1->{
                    binding.mToolbar.visibility= View.VISIBLE
                    binding.bottomLineLayout.visibility=View.VISIBLE
                    binding.progressBar.visibility= View.GONE
                }
                2->{
                    binding.mToolbar.visibility=View.GONE
                    binding.groupHz.visibility=View.GONE
                    binding.bottomLineLayout.visibility=View.GONE
                    binding.progressBar.visibility= View.GONE
                }
            }
        }
        viewModel.voiceOpen.observe(this){
            if (it){
                binding.btnChangeMute.setImageResource(R.mipmap.img_have_audio)
            }else{
                binding.btnChangeMute.setImageResource(R.mipmap.img_no_audio)
            }
        }
        viewModel.talkOpen.observe(this){
            if (it){
                binding.btnChangeTalk.setImageResource(R.mipmap.img_talk_open)
            }else{
                binding.btnChangeTalk.setImageResource(R.mipmap.img_talk_close)
            }
        }
    }

    private fun initData() {
        viewModel.initUserAndDevice()
    }

    /**
     * Echo cancellation is configured from the device's firmware version before the decoder
     * starts, on every device emission.
     */
    private fun initPlayer(mDevice: Device) {
        //回声消除
        EchoUtil.isFullDuplex = true
        EchoUtil.volumeLevel(true, mDevice.deviceSfwVer)
        EchoCancel.setplayertospeaker(BaseApplication.getContext())
        EchoUtil.init(BaseApplication.getContext(), mDevice.deviceSfwVer)
        // The decoder is started and its callbacks are registered inside apply, so frames passed
        // to putFrame always have somewhere to go.
        if (mMediaPlayer == null) {
            mMediaPlayer = GosMediaPlayer().apply {
                getPort()
                setDecodeType(DecType.YUV420)
                //设置缓冲区参数
                setBufferSize(BufferCacheType.StreamCache, 60, 204800)
                start(100) //启动解码器
                setOnDecCallBack(this@NMCamPlayerActivity)
                setOnRecCallBack(this@NMCamPlayerActivity)
            }
        }
        AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)
        if (sAudioTrack == null) {
            sAudioTrack = GAudioTrack(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT).also { it.play() }
        }
    }

    private fun initEvent() {
        //点击画面切换控件显示状态
        binding.llMask.clickWithTrigger(300L){
            val status=viewModel.showStatus.value
            if (status==1){
                viewModel.showStatus.value= 2
            }else if(status==2){
                viewModel.showStatus.value= 1
            }
        }
        //点击是否打开声音
        binding.btnChangeMute.clickWithTrigger{
            // A null voiceOpen counts as off, so the first tap turns sound on and calls
            // startAudio.
            val curStatus=viewModel.voiceOpen.value==true
            viewModel.voiceOpen.value= !curStatus
            val device=viewModel.mDevice.value
            if (!curStatus){
                //打开声音
                device?.connection?.startAudio(0)
            }else{
                //关闭声音
                device?.connection?.stopAudio(0)
            }
        }
        //点击切换画质
        binding.tvCurrentText.clickWithTrigger{
            if (binding.groupHz.visibility==View.GONE){
                binding.groupHz.visibility=View.VISIBLE
                if (mCurrentHz=="hd"){
                    binding.tvChooseHd.setTextColor(Color.parseColor("#7AD4FF"))
                    binding.tvChooseSd.setTextColor(Color.parseColor("#FFFFFF"))
                }else{
                    binding.tvChooseHd.setTextColor(Color.parseColor("#FFFFFF"))
                    binding.tvChooseSd.setTextColor(Color.parseColor("#7AD4FF"))
                }
                // The panel hides itself after 5 seconds. The timer runs on the computation
                // scheduler and updates the view on the main thread.
                mSubscribe?.dispose()
                mSubscribe=Observable.timer(5,TimeUnit.SECONDS).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe {
                        binding.groupHz.visibility=View.GONE
                    }
            }else{
                binding.groupHz.visibility=View.GONE
                mSubscribe?.dispose()
            }
        }
        binding.tvChooseHd.setOnClickListener {
            //高清画质
            switchHdOrSd("hd")
        }
        binding.tvChooseSd.setOnClickListener {
            //标清画质
            switchHdOrSd("sd")
        }
        //点击是否打开话筒
        binding.btnChangeTalk.clickWithTrigger{
            // If talkOpen has no value yet, the tap is ignored and the state is not toggled.
            val talkOpen= viewModel.talkOpen.value?:return@clickWithTrigger
            viewModel.talkOpen.value= !talkOpen
            // Decides from the value before the toggle: if it was off, talk starts now.
            if (!talkOpen){
                //开始话筒
                startTalk()
            }else{
                stopTalk()
            }
        }
    }

    private fun startTalk() {
        // Talk only starts on a live connection; without one talkOpen, already flipped, is set back
        // to false here. onDevEvent sets it back to false if the device rejects startTalk.
        if (viewModel.mDevice.value?.connection?.isConnected == true){
            EchoUtil.start()
            (mTalkPlay as StreamTalkPlay).startTalk()
        }else{
            viewModel.talkOpen.value=false
        }
    }

    private fun stopTalk() {
        if (viewModel.mDevice.value?.connection?.isConnected == true){
            (mTalkPlay as StreamTalkPlay).stopTalk()
        }
    }


    /**
     * Quality 0 requests HD and 1 requests SD. The label and mCurrentHz change only when the
     * connection is up; otherwise the panel just closes.
     */
    private fun switchHdOrSd(result: String) {
        binding.groupHz.visibility=View.GONE
        if (result== "hd"){
            viewModel.mDevice.value?.let {
                if (it.connection?.isConnected==true){
                    it.connection?.setStreamQuality(videoChannelId,0)
                    binding.tvCurrentText.setText("高清画质")
                    mCurrentHz="hd"
                }
            }
        }else if(result== "sd"){
            viewModel.mDevice.value?.let {
                if (it.connection?.isConnected==true){
                    it.connection?.setStreamQuality(videoChannelId,1)
                    binding.tvCurrentText.setText("标清画质")
                    mCurrentHz="sd"
                }
            }
        }
    }

    private fun initTitle() {
        binding.mToolbar.title=intent.getStringExtra("videoTitle")
        binding.mToolbar.setTitleMarginStart(0)
        binding.mToolbar.setNavigationIcon(R.mipmap.img_back)
        binding.mToolbar.setNavigationOnClickListener {
            finish()
        }
    }

    /**
     * Sends the device the current Unix time in seconds and the zone offset in whole hours plus
     * 24, with one more hour during daylight time. For example, UTC+8 gives 28800000/3600000 + 24
     * = 32 and UTC-5 gives 19. Integer division drops half-hour zones, so UTC+5:30 gives 29.
     */
    private fun startVideo() {
        val currentTime = (System.currentTimeMillis() / 1000).toInt()
        val mTimeZone = (TimeZone.getDefault().rawOffset / (1000 * 60 * 60) + 24)
        val zoneOffset = if (TimeZone.getDefault().inDaylightTime(Date())) {
            mTimeZone + 1
        } else {
            mTimeZone
        }
        viewModel.mDevice.value?.let {
            it.connection?.startVideo(videoChannelId, 2, it.streamPsw, currentTime, zoneOffset, this)
        }
    }

    private fun stopVideo() {
        viewModel.mDevice.value?.let {
            it.connection?.stopVideo(videoChannelId, this)
        }
    }

    /**
     * avFrame must be non-null, because !! throws otherwise. The frame bytes are copied into a new
     * array before they go to the decoder, so the player never holds the connection's buffer.
     */
    override fun onVideoStream(devId: String?, avFrame: AvFrame?) {
        val length = avFrame!!.data.size
        val frameData = ByteArray(length)
        System.arraycopy(avFrame.data, 0, frameData, 0, avFrame.data.size)
        mMediaPlayer?.putFrame(frameData, length, 1)
        Log.d("NMCamera", "onVideoStream::devId=$devId avFrame=$avFrame")
    }

    override fun decCallBack(
        type: DecType?,
        data: ByteArray?,
        dataSize: Int,
        width: Int,
        height: Int,
        rate: Int,
        ch: Int,
        flag: Int,
        frameNo: Int,
        aiInfo: String?
    ) {
        // ByteBuffer.wrap does not copy, so the renderer reads the decoder's array directly.
        if (DecType.YUV420 == type){
            Log.e("NMCamera", "decCallBack::type = $type")
            var byteBuffer = ByteBuffer.wrap(data)
            mGlRenderer!!.update(byteBuffer, width, height)
        }else if (DecType.AUDIO == type){
            Log.e("NMCamera", "decCallBack::type = $type")
            // Audio is trimmed to exactly dataSize bytes. It is decoded even when muted and only
            // dropped at this write check.
            var audioData = ByteArray(dataSize)
            System.arraycopy(data, 0, audioData, 0, dataSize)
            if (viewModel.voiceOpen.value==true){
                sAudioTrack?.write(audioData, dataSize)
            }
        }
    }

    override fun recCallBack(type: RecEventType?, data: Long, flag: Long) {
    }

    /**
     * Events from other devices, or with no command, are ignored. Results arrive here for connect,
     * video, talk and speak-file commands.
     */
    override fun onDevEvent(devId: String?, devResult: DevResult?) {
        val device=viewModel.mDevice.value?:return
        if (!TextUtils.equals(devId,device.devId)){
            //只处理当前设备的事件
            return
        }
        val devCmd=devResult?.devCmd?:return
        val code=devResult.responseCode
        Log.e("MNCamera", "onDevEvent::devCmd=$devCmd code=$code")
        when(devCmd){
            DevResult.DevCmd.connect->{
                // A connect status of 0 starts the video request; any other status leaves the
                // screen in its loading state.
                val connectStatus=(devResult as ConnectResult).connectStatus
                if (connectStatus == 0){
                    startVideo()
                }
            }
            DevResult.DevCmd.startVideo->{
                if (code==0){
                    // Only a successful startVideo leaves loading mode and shows the controls.
                    viewModel.showStatus.value= 1
                }
            }
            DevResult.DevCmd.startTalk->{
                if (code==0){
                    ToastUtil.show("麦克风已打开!")
                }else{
                    // postValue is used here, so the reset still works if this callback runs off
                    // the main thread.
                    viewModel.talkOpen.postValue(false)
                }
            }
            //发送完语音文件的操作
            DevResult.DevCmd.sendSpeakFile->{
                // Ends the talk session on the same channel once a speak file has been sent.
                device.connection?.stopTalk(videoChannelId)
            }
            else -> {

            }
        }
    }

    /**
     * The listener is removed first so no device events arrive during teardown. The renderer and
     * decoder stop before their callbacks are cleared, then the device, the audio track and the
     * shared DeviceManager are released.
     */
    override fun onDestroy() {
        val mDevice=viewModel.mDevice.value
        mDevice?.connection?.removeOnEventCallbackListener(this)
        mGlRenderer?.stopDisplay()
        mGlRenderer?.release()
        mMediaPlayer?.stop()
        mMediaPlayer?.releasePort()
        mMediaPlayer?.setOnDecCallBack(null)
        mMediaPlayer?.setOnRecCallBack(null)
        mDevice?.release()
        sAudioTrack?.stop()
        sAudioTrack?.release()
        DeviceManager.getInstance().clear()
        mSubscribe?.dispose()
        super.onDestroy()
    }
}
