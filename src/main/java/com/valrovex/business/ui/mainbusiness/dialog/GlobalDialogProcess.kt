/*
 * Shows a dialog in which the user records how an alarm was handled: by picking a preset reply,
 * typing text with @-mentions, recording voice, or attaching a photo from the album or camera. The
 * preset list is built once in initView from isTwoButton, watchLower, isSelf, type and deviceType.
 * MessageProcessPresenter drives the upload and reads its inputs back through getAlarmId, getFile
 * and getAlarmDispose. The shared `file` field decides whether a submission is text or an
 * attachment. Image picks come back as EventChoseImageBean events, matched against request codes
 * drawn at random for each instance, and the presenter's result callbacks then dismiss the dialog,
 * call OperateInterface or post a sticky update event.
 */
package com.valrovex.business.ui.mainbusiness.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.google.gson.Gson
import com.valrovex.appbase.bean.normal.EventBusDataNeedUpdate
import com.valrovex.appbase.listener.UnFastClickListener
import com.valrovex.appbase.tools.util.AcpUtil
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.view.AiteEditText
import com.valrovex.business.R
import com.valrovex.business.base.bean.eventbusbean.EventChoseImageBean
import com.valrovex.business.base.bean.reqbean.AlarmDisponseBean
import com.valrovex.business.base.bean.reqbean.ProcessResultBean
import com.valrovex.business.base.tool.utils.ChooseImgUtils
import com.valrovex.business.base.tool.utils.OldManUtils
import com.valrovex.business.mvp.contract.MessageProcessContract
import com.valrovex.business.mvp.presenter.MessageProcessPresenter
import com.valrovex.business.ui.mainbusiness.activity.message.AiteFollowPeople
import com.valrovex.business.ui.mainbusiness.activity.my.voice.RecordButton
import com.valrovex.business.ui.mainbusiness.adapter.DialogProcessAdapter
import com.orhanobut.logger.Logger
import java.io.File
import java.util.Random
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 处理消息弹窗
 */
class GlobalDialogProcess constructor(private val mContext: Context, private val alarmId: String, private var type: Int, private val mCareobjectId: String, private var callName: String?, private val deviceType: Int) :
    DialogFragment(), MessageProcessContract.View, AiteEditText.AiteEditTextClick {

    /**
     * These values pick the preset reply list in initView and the prefix wording in
     * processDisposeContent, but only when isTwoButton is false.
     */
    companion object {
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
        const val TYPE_THREE = 3
        const val TYPE_FOUR = 4
        const val TYPE_FIVE = 5
        const val TYPE_SIX = 6
        const val TYPE_SEVEN = 7
        const val TYPE_EIGHT = 8
        const val TYPE_NINE = 9
        const val TYPE_TEN = 10
        const val TYPE_ELEVEN = 11
        const val TYPE_TWELVE = 12
    }
    /**
     * Set only by the secondary constructor; when true, the reply list comes from watchLower and
     * isSelf instead of type, and a back button is shown beside commit.
     */
    private var isTwoButton = false
    private var watchLower = false
    /**
     * When true, the reply list is hidden in text mode, the two on-site replies are left out in
     * two-button mode, and the dialog opens straight into voice mode.
     */
    private var isSelf = false  //是否是自己的长者
    private var view: View? = null
    private var imageViewLeft: ImageView? = null
    private var editTextProcessResult: AiteEditText? = null
    private var voiceButton: RecordButton? = null
    private var tvProcessCommit: TextView? = null
    private var backButton: TextView? = null
    private var listview: ListView? = null
    private var dialogProcessAdapter: DialogProcessAdapter? = null
    /**
     * The first onTextChanged call only sets this flag; every later call unchecks all replies.
     */
    var firstChanged = false
    private var edittextIsShow = true
    private var alarmDisponseBean: AlarmDisponseBean? = null
    private var llBottom: LinearLayout? = null
    /**
     * listData and checkList are parallel: checkList[i] is true only for the reply at listData[i]
     * that the user tapped, so both must keep the same length.
     */
    private var listData = mutableListOf<String>()
    /**
     * Index of the last tapped reply; processDisposeContent compares it with the last index to
     * spot the "could not reach" entry.
     */
    private var selectPosition = 0
    private var checkList = mutableListOf<Boolean>()
    private var mOperateInterface: OperateInterface? = null
    private var imm: InputMethodManager? = null
    /**
     * Pending attachment, voice or image; null means a plain-text submission, and getAlarmDispose
     * branches on it.
     */
    private var file: File? = null
    private var fileDurationTime: String? = null
    /**
     * Both request codes are redrawn in onCreateView: album in 1..100, camera in 100..199.
     */
    private var requsetCodeForAlbum = 0
    private var requsetCodeForCamera = 100

    /**
     * Passes type 0 and a null callName to the primary constructor, so the reply list and prefixes
     * depend on the flags set below rather than on type.
     */
    constructor(
        context: Context,
        alarmId: String,
        isTwoButton: Boolean,
        watchLower: ((Boolean)),
        careobjectId: String,
        selfOldMan: Boolean,
        operateInterface: OperateInterface?,
        deviceType: Int
    ) : this(context, alarmId, 0, careobjectId, null,deviceType) {
        this.isTwoButton = isTwoButton
        this.watchLower = watchLower
        this.isSelf = selfOldMan
        this.mOperateInterface = operateInterface
    }

    private var messageProcessPresenter: MessageProcessPresenter? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        view = inflater!!.inflate(R.layout.item_dialog_process, container, false)
        // The presenter keeps this dialog as its view and calls back into the getters and result
        // methods below.
        messageProcessPresenter = MessageProcessPresenter(this)
        // Fresh random codes per instance mean receiveEventBus reacts only to picker results whose
        // request code this dialog issued.
        requsetCodeForAlbum = Random().nextInt(100) + 1
        requsetCodeForCamera = Random().nextInt(100) + 100
        // initView must run first, because initClick attaches listeners to views that initView
        // looks up.
        initView()
        initClick()
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        // The matching unregister is in dismiss() and onDestroyView().
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return view
    }

    private fun initClick() {
        tvProcessCommit?.setOnClickListener(object : UnFastClickListener() {
            override fun onSingleClick() {
                // Commit needs non-blank text; trimming chars <= ' ' also strips control
                // characters, so a field holding only spaces shows the toast instead of
                // submitting.
                if (TextUtils.isEmpty(editTextProcessResult?.text.toString().trim { it <= ' ' })){
                    ToastUtil.shortShow("请选择处理结果或发送语音")
                }else{
                    // Clearing the attachment makes getAlarmDispose take the text branch, even if
                    // a voice or image file was left from earlier.
                    file = null
                    messageProcessPresenter?.processMessage(file)
                }
            }

            override fun onFastClick() {

            }
        })
        // The same button toggles modes, and edittextIsShow records which mode is current.
        imageViewLeft?.setOnClickListener {
            if (edittextIsShow) {
                textToVoice()
            } else {
                voiceSwitchToEdittext()
            }
        }
    }

    /**
     * Returns the dialog to text mode and undoes what textToVoice's finish callback hid.
     */
    private fun voiceSwitchToEdittext() {
        if (!isSelf) {
            listview?.visibility = View.VISIBLE
        }
        // Drops any recorded file so that a later commit cannot send stale audio together with the
        // text.
        file = null
        voiceButton?.visibility = View.GONE
        editTextProcessResult?.visibility = View.VISIBLE
        imageViewLeft?.setImageResource(R.mipmap.img_button_voice)
        edittextIsShow = true
        llBottom?.visibility = View.VISIBLE
        if (imm != null) { //hide 软键盘
            imm?.hideSoftInputFromWindow(editTextProcessResult?.windowToken, 0)
        }

        // Both layouts show the bottom bar and commit; two-button mode also shows the back button
        // with its normal background.
        if (!isTwoButton) {
            llBottom?.visibility = View.VISIBLE
            tvProcessCommit?.visibility = View.VISIBLE
            backButton?.visibility = View.GONE
        } else {
            llBottom?.visibility = View.VISIBLE
            backButton?.setBackgroundResource(R.drawable.button_pay2_drawable)
            tvProcessCommit?.visibility = View.VISIBLE
            backButton?.visibility = View.VISIBLE
        }
    }

    /**
     * Sizes the dialog window to 85% of the screen width (1080 px wide gives 918 px), centres it
     * and makes the background transparent.
     */
    private fun initView() {
        val window = dialog?.window
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        val lp = window?.attributes
        val dm = mContext.resources.displayMetrics
        lp?.width = (dm.widthPixels * 0.85).toInt()
        window?.attributes = lp
        window?.setGravity(Gravity.CENTER)
        //防止点击外部消失窗口，拦截返回键
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener { dialog, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }

        // One bean per view creation; its content type is changed later by voice (1), images (2)
        // and text (0).
        alarmDisponseBean = AlarmDisponseBean()
        imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //文字与语音切换按钮
        imageViewLeft = view?.findViewById(R.id.img_left_change)
        //编辑文本框
        editTextProcessResult = view?.findViewById(R.id.ed_process_result)
        //录音按钮
        voiceButton = view?.findViewById<RecordButton>(R.id.voicebutton)
        val photoAlbum = view?.findViewById<ImageView>(R.id.imgPhotoAlbum)
        //相机按钮
        val camera = view?.findViewById<ImageView>(R.id.imgCamera)
        camera?.setOnClickListener(object : UnFastClickListener() {
            override fun onSingleClick() {
                    ChooseImgUtils.startOpenCamera(requireActivity(), requsetCodeForCamera)
            }

            override fun onFastClick() {

            }
        });
        photoAlbum?.setOnClickListener(object :UnFastClickListener(){
            override fun onSingleClick() {
                ChooseImgUtils.openAlbum(requireActivity(), false, 3, requsetCodeForAlbum)
            }
            override fun onFastClick() {

            }
        })
        llBottom = view?.findViewById(R.id.ll_bottom)
        listview = view?.findViewById(R.id.listview)
        val llRight = view?.findViewById<LinearLayout>(R.id.llRight)
        tvProcessCommit = view?.findViewById<TextView>(R.id.tv_process_commit)
        backButton = view?.findViewById(R.id.tv_process_back)
        // New empty lists replace the field initialisers before items are added, so initCheckList
        // starts from an empty checkList.
        listData = ArrayList()
        checkList = ArrayList()
        // Text edits call onTextChanged, and tapping the mention trigger calls
        // AitePeople.AiteSomeOne.
        editTextProcessResult?.setSelfChangedListern(this)
        editTextProcessResult?.setAiteClickListern(AitePeople())
        editTextProcessResult?.setClickable(true)

        // In two-button mode, watchLower chooses the two charging replies, and deviceType 15
        // chooses the wording without the elder prefix; otherwise two base replies are added, plus
        // two on-site ones unless isSelf.
        if (isTwoButton) {
            llBottom?.visibility = View.VISIBLE
            backButton?.visibility = View.VISIBLE
            if (watchLower) {
                if (deviceType==15) {
                    listData.add("马上充电");
                    listData.add("等会儿充电");
                }else{
                    listData.add("长者马上充电");
                    listData.add("长者等会儿充电");
                }

            } else {
                listData.add("确认在测试功能，长者无恙，请放心！")
                listData.add("确认是设备误报，长者无恙，请放心！")
                if (!isSelf) {
                    listData.add("我在现场，正在联系医院！")
                    listData.add("我在附近，正在赶往现场！")
                }
            }
            // Hides the keyboard before dismissing so the soft input does not stay open over the
            // activity.
            backButton?.setOnClickListener {
                val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (editTextProcessResult != null) {
                    imm.hideSoftInputFromWindow(editTextProcessResult!!.windowToken, 0)
                }
                dismiss()
            }
        } else {
            llBottom?.visibility=View.VISIBLE
            backButton?.visibility = View.GONE
            // Most device types add four shared replies and then a fifth naming callName and the
            // device; TYPE_ONE stops at four and TYPE_FIVE gives only the two charging replies.
            // Any other type leaves the list empty. The fifth entry must stay last, since
            // processDisposeContent detects it by index.
            when (type) {
                TYPE_ONE -> {
                    listData.add("确认在测试功能，长者无恙，请放心！")
                    listData.add("确认是设备误报，长者无恙，请放心！")
                    listData.add("我在现场，正在联系医院！")
                    listData.add("我在附近，正在赶往现场！")
                }
                TYPE_TWO -> {
                    listData.add("确认在测试功能，长者无恙，请放心！")
                    listData.add("确认是设备误报，长者无恙，请放心！")

                    listData.add("我正在电话联系医院！")
                    listData.add("我正在赶往现场！")
                    listData.add("未拨通紧急联系人${callName}电话!")
                }
                TYPE_THREE -> {
                    listData.add("确认在测试功能，长者无恙，请放心！")
                    listData.add("确认是设备误报，长者无恙，请放心！")

                    listData.add("我正在电话联系医院！")
                    listData.add("我正在赶往现场！")
                    listData.add("未拨通" + callName + "长者电话！")
                }
                TYPE_FOUR -> {
                    listData.add("确认在测试功能，长者无恙，请放心！")
                    listData.add("确认是设备误报，长者无恙，请放心！")
                    listData.add("我正在电话联系医院！")
                    listData.add("我正在赶往现场！")
                    listData.add("未拨通" + callName + "长者交互终端!")
                }
                TYPE_FIVE -> {
                    if (deviceType==15) {
                        listData.add("马上充电");
                        listData.add("等会儿充电");
                    }else{
                        listData.add("长者马上充电");
                        listData.add("长者等会儿充电");
                    }
                }
                TYPE_SIX -> {
                    listData.add("确认在测试功能，长者无恙，请放心！")
                    listData.add("确认是设备误报，长者无恙，请放心！")
                    listData.add("我正在电话联系医院！")
                    listData.add("我正在赶往现场！")
                    listData.add("未拨通" + callName + "长者监护手表！")
                }
                TYPE_SEVEN -> {
                    listData.add("确认在测试功能，长者无恙，请放心！")
                    listData.add("确认是设备误报，长者无恙，请放心！")

                    listData.add("我正在电话联系医院！")
                    listData.add("我正在赶往现场！")
                    listData.add("未拨通" + callName + "长者跌倒报警器!")
                }
                TYPE_EIGHT -> {
                    listData.add("确认在测试功能，长者无恙，请放心！")
                    listData.add("确认是设备误报，长者无恙，请放心！")

                    listData.add("我正在电话联系医院！")
                    listData.add("我正在赶往现场！")
                    listData.add("未拨通" + callName + "长者活动探测对讲器！")
                }
                TYPE_NINE -> {
                    listData.add("确认在测试功能，长者无恙，请放心！")
                    listData.add("确认是设备误报，长者无恙，请放心！")

                    listData.add("我正在电话联系医院！")
                    listData.add("我正在赶往现场！")
                    listData.add("未拨通" + callName + "长者求救定位器！")
                }
                TYPE_TEN -> {
                    listData.add("确认在测试功能，长者无恙，请放心！")
                    listData.add("确认是设备误报，长者无恙，请放心！")

                    listData.add("我正在电话联系医院！")
                    listData.add("我正在赶往现场！")
                    listData.add("未拨通" + callName + "长者无线对讲分机！")
                }
                TYPE_ELEVEN -> {
                    listData.add("确认在测试功能，长者无恙，请放心！")
                    listData.add("确认是设备误报，长者无恙，请放心！")

                    listData.add("我正在电话联系医院！")
                    listData.add("我正在赶往现场！")
                    listData.add("未拨通" + callName + "长者智能拐杖！")
                }
                TYPE_TWELVE -> {
                    listData.add("确认在测试功能，长者无恙，请放心！")
                    listData.add("确认是设备误报，长者无恙，请放心！")
                    listData.add("我正在电话联系医院！")
                    listData.add("我正在赶往现场！")
                    listData.add("未拨通" + callName + "长者定位手环！")
                }
            }
        }

        // Must run after listData is filled, so that checkList gets one false per reply.
        initCheckList()

        // On a tap, the dialog switches to text mode, which clears any recorded file, then copies
        // the reply into the field. checkList is rebuilt only after setText, so if setText fires
        // onTextChanged, its clearing is overwritten: tapping index 2 of 5 gives [false, false,
        // true, false, false].
        dialogProcessAdapter = DialogProcessAdapter(mContext, listData, checkList, object : SelectListernAdapter {
            override fun checkd(position: Int) {
                Logger.d("-----")
                voiceSwitchToEdittext()

                selectPosition = position
                editTextProcessResult?.setText(listData!![position])

                var ischeck = ArrayList<Boolean>()
                (0 until listData.size).forEach {
                    ischeck.add((position == it))
                }
                checkList.clear()
                checkList.addAll(ischeck)
                dialogProcessAdapter?.notifyDataSetChanged()
            }
        })
        listview?.adapter = dialogProcessAdapter
        // Elder's own account: shows llRight and asks for the microphone at once.
        if (isSelf) {
            llRight?.visibility = View.VISIBLE
            textToVoice()
        }
    }

    /**
     * 切换到语音输入
     */
    private fun textToVoice() {

        // mContext must be a FragmentActivity, or this cast throws. Once permission is granted,
        // the finish listener is installed; nothing changes on screen until a recording ends, and
        // a refusal does nothing.
        AcpUtil.requestAudio(mContext as FragmentActivity, object : AcpUtil.AcpClick {
            override fun agree() {
                voiceButton?.setFinshluyin(object : RecordButton.VoiceRecord {
                    override fun finish(sesconds: Float, filePath: String) {
                        Logger.d("GlobalDialogProcess  finish: 语音完成了 在这里发送 语音 ${sesconds}秒，路径为：$filePath")
                        // If building the File throws, the recording is dropped and nothing is
                        // uploaded.
                        file = try {
                            File(filePath)
                        } catch (e: Exception) {
                            Logger.d("语音文件异常请重试")
                            return;
                        }
                        //录音时间，秒数
                        fileDurationTime = (if (sesconds.toInt() == 0) 1f else sesconds).toInt().toString() + ""
                        alarmDisponseBean?.setDisposeContentType(1)
                        // The upload starts straight away, before the view switches to voice mode.
                        messageProcessPresenter?.processMessage(file) //开始上传这个文件

                        listview?.visibility = View.GONE
                        voiceButton?.visibility = View.VISIBLE
                        editTextProcessResult?.visibility = View.GONE
                        imageViewLeft?.setImageResource(R.mipmap.img_keyboardbutton)
                        edittextIsShow = false
                        tvProcessCommit?.visibility = View.GONE
                        //隐藏输入法键盘
                        if (editTextProcessResult?.windowToken != null) {
                            imm?.hideSoftInputFromWindow(editTextProcessResult?.windowToken, 0)
                        }
                        // Two-button mode keeps the back button visible, with another background,
                        // as the only way to close; otherwise the whole bottom bar is hidden.
                        if (isTwoButton) {
                            llBottom?.visibility = View.VISIBLE
                            tvProcessCommit?.visibility = View.GONE
                            backButton?.visibility = View.VISIBLE
                            backButton?.setBackgroundResource(R.drawable.button_enable)
                        } else {
                            llBottom?.visibility = View.GONE
                        }
                    }

                    override fun canceSend() {
                        Logger.d("GlobalDialogProcess  canceSend: 语音取消了")
                    }
                })
            }

            override fun refused() {

            }
        })
    }

    /**
     * Appends without clearing, so it relies on checkList being empty, as initView ensures.
     */
    private fun initCheckList() {
        (listData.indices).forEach { i -> checkList.add(false) }
    }

    override fun showToast(message: String) {
        ToastUtil.shortShow(message)
    }

    /**
     * The message and flags passed in are ignored; the same fixed text is always shown.
     */
    override fun showLoading(context: Context, message: String, isVertical: Boolean, canCleable: Boolean) {
        DialogLoadingUtils.showLoading(context, "请稍后")
    }

    override fun hideLoading() {
        DialogLoadingUtils.cancel()
    }

    override fun getAlarmId() = alarmId

    override fun getFile(): File? = file


    /**
     * Builds the JSON body that the presenter sends, with disposeType always 6. Text submissions
     * zero the photo size and content type and take their text from processDisposeContent. With an
     * attachment, the content type set by the voice (1) or image (2) path is kept, the duration is
     * copied, and the image bounds are read without decoding pixels.
     */
    override fun getAlarmDispose(): String {
        alarmDisponseBean?.disposeType = 6
        if (file == null) {
            alarmDisponseBean?.disposeContentType = 0
            alarmDisponseBean?.photoWidth=0
            alarmDisponseBean?.photoHeight=0
            alarmDisponseBean?.isAlarmDisposeAccountType=OldManUtils.isSelf(mCareobjectId)
            alarmDisponseBean?.disposeContent = editTextProcessResult?.text.toString().trim { it <= ' ' }.let {
                processDisposeContent(it)
            }
            return Gson().toJson(alarmDisponseBean)
        } else {
            //带附件（语音或图片）
            alarmDisponseBean?.isAlarmDisposeAccountType=OldManUtils.isSelf(mCareobjectId)
            alarmDisponseBean?.disposeContentDuration = fileDurationTime
            //读取图片的宽度和高度
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            // For a voice file the bounds decode fails, so BitmapFactory reports width and height
            // as -1.
            BitmapFactory.decodeFile(file?.absolutePath, options)
            alarmDisponseBean?.photoHeight = options.outHeight
            alarmDisponseBean?.photoWidth = options.outWidth
            Logger.d("getAlarmDispose: ${Gson().toJson(alarmDisponseBean)}")
            return Gson().toJson(alarmDisponseBean)
        }
    }

    /**
     * 拼接字符串
     */
    private fun processDisposeContent(originDesc: String): String {
        // Adds the type's "reached" prefix to the text only when not in two-button mode, type is
        // not 1 and a preset is checked. If the last entry, the "could not reach" one, is checked,
        // the whole text is replaced by the standalone version instead. TYPE_FIVE, TYPE_ELEVEN and
        // TYPE_TWELVE fall through unchanged. Typing after picking a reply unchecks it through
        // onTextChanged, so edited text is sent as typed.
        lateinit var desc: String;
        desc = originDesc;
        if (!isTwoButton) {
            if (type != 1) {
                if (this.isSelected()) {
                    when (type) {
                        TYPE_TWO -> {
                            desc = "已联系上紧急联系人$callName，$desc";
                            if (selectPosition == listData.size - 1) {
                                desc = "未拨通紧急联系人${callName}电话!"
                            }
                        }
                        TYPE_THREE -> {
                            desc = "已拨通${callName}长者电话，$desc";
                            if (selectPosition == listData.size - 1) {
                                desc = "未拨通${callName}长者电话!"
                            }
                        }
                        TYPE_FOUR -> {
                            desc = "已拨通${callName}长者交互终端，$desc";
                            if (selectPosition == listData.size - 1) {
                                desc = "未拨通${callName}长者交互终端!"
                            }
                        }
                        TYPE_SIX -> {
                            desc = "已拨通${callName}长者监护手表，$desc";
                            if (selectPosition == listData.size - 1) {
                                desc = "未拨通${callName}长者监护手表!"
                            }
                        }
                        TYPE_SEVEN -> {
                            desc = "已拨通${callName}长者跌倒报警器，$desc";
                            if (selectPosition == listData.size - 1) {
                                desc = "未拨通${callName}长者跌倒报警器!"
                            }
                        }
                        TYPE_EIGHT -> {
                            desc = "已拨通${callName}长者活动探测对讲器，$desc";
                            if (selectPosition == listData.size - 1) {
                                desc = "未拨通${callName}长者活动探测对讲器!"
                            }
                        }
                        TYPE_NINE -> {
                            desc = "已拨通${callName}长者求救定位器，$desc";
                            if (selectPosition == listData.size - 1) {
                                desc = "未拨通${callName}长者求救定位器!"
                            }
                        }
                        TYPE_TEN -> {
                            desc = "已拨通${callName}长者无线对讲分机，$desc";
                            if (selectPosition == listData.size - 1) {
                                desc = "未拨通${callName}长者无线对讲分机!"
                            }
                        }
                    }
                }
            }
        }
        return desc;
    }


    /**
     * After an image upload (content type 2) the dialog stays open; any other success, or a
     * missing bean, closes it.
     */
    override fun processSuccess(disponseType: Int) {
        val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (editTextProcessResult != null) {
            imm.hideSoftInputFromWindow(editTextProcessResult!!.windowToken, 0)
        }
        if (null != alarmDisponseBean) {
            if (alarmDisponseBean!!.disposeContentType != 2) {
                dismiss()
            }
        } else {
            dismiss()
        }
    }

    /**
     * Clearing the attachment means the next submission counts as text unless a new file is
     * recorded or picked.
     */
    override fun processFailed(msg: String) {
        file = null

        ToastUtil.shortShow(msg)
    }

    override fun alarmIsProcessing(msg: String) {
        showToast(msg);
    }


    /**
     * When a callback was supplied it receives the result; otherwise a sticky event is posted, so
     * subscribers that register later still receive it.
     */
    override fun updateAlarmDbCotent(alramId: String, processResultBean: ProcessResultBean) {
        if (null != mOperateInterface) {
            mOperateInterface?.disposeContentChange(processResultBean)
        } else {
            EventBus.getDefault().postSticky(EventBusDataNeedUpdate(mCareobjectId, 9))
        }
    }


    /**
     * Any edit after the first one unchecks every preset, so processDisposeContent treats the text
     * as free input.
     */
    override fun onTextChanged(s: String) {
        if (firstChanged) {
            (checkList.indices).forEach { i -> checkList[i] = false }
            dialogProcessAdapter?.notifyDataSetChanged()
        }
        firstChanged = true
    }

    /**
     * True when at least one preset reply is checked.
     */
    public fun isSelected(): Boolean {
        (0 until checkList.size).forEach { i ->
            if (checkList[i]) {
                return true;
            }
        }
        return false
    }


    /**
     * Opens the mention picker with request code 100; the chosen name comes back through
     * onActivityResult.
     */
    inner class AitePeople : AiteEditText.AiteClickListern {
        override fun AiteSomeOne() {
            val intent = Intent(mContext, AiteFollowPeople::class.java)
            intent.putExtra("careObjectId", mCareobjectId)
            startActivityForResult(intent, 100)
        }
    }

    /**
     * Runs on the main thread. Album results are handled whatever their result code, while camera
     * results need RESULT_OK; mContext must be an Activity for either cast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEventBus(choseImageBean: EventChoseImageBean) {

        Logger.d("receiveEventBus: ${choseImageBean.requestCode}")
        Logger.d("receiveEventBus: 当前的：${requsetCodeForCamera}-${requsetCodeForAlbum}")

        val requestCode = choseImageBean.requestCode
        Logger.d("收到了通知" + requestCode + "-" + requsetCodeForCamera)
        val resultCode = choseImageBean.resultCode
        val data = choseImageBean.data
        // The content type is set to 2 before the request code is checked.
        alarmDisponseBean?.setDisposeContentType(2)
        if (requestCode == requsetCodeForAlbum) {
            ChooseImgUtils.chooseImgResultMany(mContext as Activity, data, object : ChooseImgUtils.ChooseImgBackListern {
                override fun saveChooseImg(file: File) {
                    this@GlobalDialogProcess.file = file
                }

                // Uploads whatever `file` holds at that moment, which is the last file passed to
                // saveChooseImg.
                override fun startUpFile() {
                    messageProcessPresenter?.processMessage(file)
                    Logger.d("startUpFile: =----------")
                }

                override fun onError() {
                    file = null
                }
            })
        } else if (requestCode == requsetCodeForCamera && resultCode == Activity.RESULT_OK) {
            ChooseImgUtils.openCameraResult(mContext as Activity, object : ChooseImgUtils.ChooseImgBackListern {
                override fun saveChooseImg(file: File) {
                    this@GlobalDialogProcess.file = file
                }

                override fun startUpFile() {
                    messageProcessPresenter?.processMessage(file)
                }

                override fun onError() {
                    file = null
                }
            })
        }
    }

    /**
     * Unregistered after closing; onDestroyView checks registration before it unregisters, so
     * reaching both does not unregister twice.
     */
    override fun dismiss() {
        super.dismiss()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.d("receiveEventBus:onActivityResult $requestCode")
        // Only the mention picker's code 100 with result code 1 is used; the name is appended with
        // a trailing space so that typing can go on.
        if (requestCode == 100 && resultCode == 1) {
            if (data != null) {
                editTextProcessResult?.append(data.getStringExtra("paramsKeyData") + " ")
            }
        }
    }

    /**
     * Adapter callback that passes the index of the tapped reply.
     */
    interface SelectListernAdapter {
        fun checkd(position: Int)
    }

    /**
     * When supplied, receives the processing result in place of the sticky update event.
     */
    interface OperateInterface {
        fun disposeContentChange(processResultBean: ProcessResultBean)
    }

    /**
     * Adds the dialog to the back stack and commits allowing state loss, so showing it after the
     * host has saved its state does not throw; the back stack entry id is returned.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.add(this, tag).addToBackStack(null)
        return transaction.commitAllowingStateLoss()
    }
}
