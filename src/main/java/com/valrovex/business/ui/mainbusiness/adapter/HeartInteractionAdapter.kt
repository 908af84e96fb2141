/*
 * Shows one card's interaction records as text, voice, image or withdrawn rows inside a parent
 * RecyclerView row, and lets users withdraw records they sent. A long-press menu asks
 * MessageProcessPresenter to withdraw; the presenter gets the record through the ViewRevocation
 * callbacks and reports success through revocateSuccess. That callback flags the record, copies
 * the change into the parent adapter's data and refreshes both lists. Voice clips play through the
 * shared MediaManger, with isPlaying and playingPosition tracking the one active clip. Taps go to
 * the InteractiveItemClick registered through setClickListen.
 */
package com.valrovex.business.ui.mainbusiness.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.valrovex.appbase.api.BaseApi
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.greendao.GreenDaoInit
import com.valrovex.appbase.greendao.db.AlarmDetailDataBeanDao
import com.valrovex.appbase.greendao.model.AlarmDetailDataBean
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.util.PopuWindowUtil
import com.valrovex.appbase.tools.util.SputilForNyrc
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.GuardResBean
import com.valrovex.business.base.bean.reqbean.TrackViewReqData.BodyBean.ListBean.TrackListBean.InteractiveListBean
import com.valrovex.business.base.tool.utils.ViewUtils
import com.valrovex.business.base.tool.utils.VoiceUnreadUtil
import com.valrovex.business.mvp.contract.MessageProcessContract
import com.valrovex.business.mvp.presenter.MessageProcessPresenter
import com.valrovex.business.ui.mainbusiness.activity.my.ImageShowActivity
import com.valrovex.business.ui.mainbusiness.activity.my.voice.MediaManger
import com.valrovex.business.ui.mainbusiness.adapter.guardNew.GuardAdapter
import com.valrovex.business.ui.mainbusiness.adapter.home.HomeBaseAdapter
import com.valrovex.business.ui.mainbusiness.dialog.ContactInteractiveDialog
import com.valrovex.business.ui.mainbusiness.listern.InteractiveItemClick
import com.orhanobut.logger.Logger
import com.squareup.picasso.Picasso

import java.io.IOException

/**
 * 查看详情显示沟通列表adapter
 */

class HeartInteractionAdapter(
    private val mParentAdapter: RecyclerView.Adapter<*>,
    private val revokeType: String,
    private val interactiveContentListBeen: List<InteractiveListBean>,
    private val mContext: Context,
    private val trackId: String,
    private val careObjectId: String,
    val recordTime: Long
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    MessageProcessContract.ViewRevocation {


    /**
     * getItemViewType returns these recordType values directly as view types, except for withdrawn
     * records, which get DISPONSE_TYPE_REVOCATION. DISPONSE_TYPE_VIDEO has no branch in
     * onCreateViewHolder, so video records get the data-error layout.
     */
    private val DISPONSE_TYPE_IMAGE = 1//图片
    private val DISPONSE_TYPE_TEXT = 2//文字
    private val DISPONSE_TYPE_VOICE = 3//语音
    private val DISPONSE_TYPE_VIDEO = 4//视频
    private val DISPONSE_TYPE_REVOCATION = 5//已撤回

    /**
     * Index of the record whose long-press menu was opened last. revocateSuccess uses this index
     * to flag the record here and also in the parent adapter's copy, so both lists must be in the
     * same order.
     */
    private var revocationPositon = 0
    /**
     * dataPosition and dataHolder are the parent row's position and holder from setClickListen.
     * They are passed unchanged to the listener on every tap.
     */
    private var dataPosition = 0
    private var dataHolder: RecyclerView.ViewHolder? = null

    /**
     * Width bounds for the voice bubble, used in isVoice.
     */
    private val maxitemwidth = mContext.resources.getDimension(R.dimen.dp_160)
    private val minitemwidth = mContext.resources.getDimension(R.dimen.dp_100)
    /**
     * The most recent long-press menu. normalClick opens no contact dialog while this menu is
     * showing.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Id of the record to withdraw, returned by getRecordId. It is set on long-press, or on the
     * withdraw tap for text rows, before any withdrawal request.
     */
    private var interactionId: String? = null

    /**
     * The presenter gets this adapter as its ViewRevocation view.
     */
    private val messageProcessPresenter = MessageProcessPresenter(this)

    private val mAudioManager: AudioManager =
        mContext.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private var interactiveItemClick: InteractiveItemClick? = null

    /**
     * Holds the content of every image record in list order, withdrawn ones included. The image
     * viewer gets the whole list plus an index into it.
     */
    private val imgList = mutableListOf<String?>()

    /**
     * The view whose background shows the playing animation. It is reset to the idle icon when
     * playback stops or another clip starts.
     */
    private var playingRecordAnim: View? = null

    /**
     * -1 means no clip is playing. playVoice compares this value with the tapped position to
     * decide whether to stop or to switch clips.
     */
    private var playingPosition = -1
    private var isPlaying = false


    /**
     * imgList is filled only here, from records whose recordType is image, so records added to the
     * list later are not in it.
     */
    init {
        val size = interactiveContentListBeen.size
        for (index in 0 until size) {
            if (interactiveContentListBeen[index].recordType == DISPONSE_TYPE_IMAGE) {
                imgList.add(interactiveContentListBeen[index].recordContent)
            }
        }
    }

    /**
     * Picks a layout for each view type. Any type other than text, voice, revocation or image,
     * video included, gets list_dataerror with an empty holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            DISPONSE_TYPE_TEXT -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_message_text_left, parent, false)
                ViewHolderText(view)
            }
            DISPONSE_TYPE_VOICE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_message_voice_left, parent, false)
                ViewHolderVoice(view)
            }
            DISPONSE_TYPE_REVOCATION -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_message_has_revocation, parent, false)
                ViewHolderRevocate(view)
            }
            DISPONSE_TYPE_IMAGE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_message_image_left, parent, false)
                ViewHolderImage(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_dataerror, parent, false)
                ViewHolderDataError(view)
            }
        }
    }


    /**
     * Withdrawn rows are bound here, showing the sender's name in recocationTip. Data-error
     * holders get no binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is ViewHolderRevocate) {
            holder.tvTime.text =
                DayUtil.getTimeForWeek(interactiveContentListBeen[position].createTime, false)
            holder.tvName.text =
                String.format(recocationTip, interactiveContentListBeen[position].recordContactName)
            // Tapping a withdrawn row only forwards the tap to the listener.
            holder.llTextLeft.clickWithTrigger {
                normalClick(false)
            }
        } else if (holder is ViewHolderText) {//文本
            isText(position, holder)
        } else if (holder is ViewHolderVoice) {//语音
            isVoice(position, holder)
        } else if (holder is ViewHolderImage) {//图片
            isImage(position, holder)
        }
    }

    /**
     * 触发互动项点击回调
     */
    private fun processSubscript() {
        Logger.d("-------${interactiveItemClick}----------")

        // The argument is evaluated only when a listener is set, so with no listener nothing
        // happens. Once a listener is set, dataHolder must be non-null or this line throws.
        interactiveItemClick?.interactiveItemClick(dataPosition, dataHolder!!)
    }

    /**
     * 不可用点击事件
     *  @param isAble 区分文字和其他类型除了长按都可点击
     */
    private fun normalClick(isAble: Boolean) {
        // 触发事件
        processSubscript()

        // Every non-text tap passes false, so the call ends after forwarding the tap. Only a tap
        // on a text message can go on to open the dialog.
        if (!isAble){
            return
        }
        // No dialog opens while a long-press menu is showing.
        popupWindow?.let {
                if (it.isShowing){
                    return
                }
        }

        // The callback gets a new interaction record (it). For a GuardAdapter parent, the parent
        // item whose createTime equals recordTime has its data JSON decoded, the record appended
        // to interactiveList and the JSON re-encoded. The parent adapter is then refreshed.
        ContactInteractiveDialog(mContext, trackId,
            careObjectId,
            revokeType,
            {
                when (mParentAdapter) {
                    is HomeBaseAdapter -> mParentAdapter.notifyDataSetChanged()
                    is GuardAdapter -> {
                        // Matching on createTime ties this nested list to its parent row. If no
                        // parent item matches, nothing is written, but the refresh still runs.
                        val bean = mParentAdapter.mList.find {
                            it.createTime != null && it.createTime == recordTime
                        }
                        bean?.apply {
                            val gaurdDataBean =
                                GsonUtil().fromJsonWithDefaultValue(data, GuardResBean.BodyBean.ListBean.DataBean::class.java)
                            gaurdDataBean.interactiveList?.add(it)
                            data = Gson().toJson(gaurdDataBean)
                        }
                    }
                }

                mParentAdapter.notifyDataSetChanged()
            })
            .show()
    }

    /**
     * 图片
     */
    private fun isImage(position: Int, holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as ViewHolderImage
        viewHolder.tvTime.text =
            DayUtil.getTimeForWeek(interactiveContentListBeen[position].createTime, false)
        viewHolder.tvName.text = interactiveContentListBeen[position].recordContactName + ":"

        val url = interactiveContentListBeen[position].recordContent

        if (url?.startsWith("file://") == true) {
            Picasso.get().load(interactiveContentListBeen[position].recordContent).placeholder(
                R.mipmap.img_image_error).into(viewHolder.image)
        } else {
            val imgUrl = interactiveContentListBeen[position].recordContent
            Picasso.get().load(BaseApi.IMAGE_MAIN_API + imgUrl).placeholder(
                R.mipmap.img_image_error).into(viewHolder.image)
        }

        viewHolder.llTextLeft.clickWithTrigger {
            normalClick(false)
        }
        // Opens the viewer with all image contents as JSON and the index of this image within
        // imgList.
        viewHolder.image.clickWithTrigger {
            processSubscript()

            val startIntent = Intent(this.mContext, ImageShowActivity::class.java)
            val bundle = Bundle()
            bundle.putString(ImageShowActivity.bundleData, Gson().toJson(imgList))
            startIntent.putExtra(ImageShowActivity.intentData, bundle)
            startIntent.putExtra(ImageShowActivity.FROM_TYPE, 0)
            // This converts a list position into an image index. For example, with records [text,
            // image, voice, image], position 3 has two non-image records before it, so the index
            // is 3 - 2 = 1, the second image.
            startIntent.putExtra(
                ImageShowActivity.defautPosition,
                position - calculation(position)
            )
            mContext.startActivity(startIntent)
        }
        // The withdraw option shows only when the current user's accountId equals the record's
        // recordContactId. tv1 is always hidden here, so if tv2 is hidden too, no popup appears,
        // but returning true still consumes the long-press.
        viewHolder.image.setOnLongClickListener {
            interactionId = interactiveContentListBeen[position].id
            revocationPositon = position
            popupWindow = PopuWindowUtil.ceratePopuWindow(
                mContext,
                R.layout.item_recocation,
                true
            )
            popupWindow!!.isFocusable = true

            val tv1 = popupWindow!!.contentView.findViewById<TextView>(R.id.tv_menu_one)
            val tv2 = popupWindow!!.contentView.findViewById<TextView>(R.id.tv_menu_two)
            tv1.visibility = View.GONE
            if (interactiveContentListBeen[revocationPositon].recordContactId == SputilForNyrc.getUser().body.userInfo.accountId) {
                tv2.visibility = View.VISIBLE
                tv2.setBackgroundResource(R.mipmap.img_handset_playback)
                tv2.setPadding(
                    tv1.left,
                    mContext.resources.getDimension(R.dimen.dp_3).toInt(),
                    tv2.right,
                    0
                )
            } else {
                tv2.visibility = View.GONE
            }
            tv2.clickWithTrigger {
                popupWindow?.dismiss()
                interactionId = interactiveContentListBeen[position].id
                // REVOKE_TYPE_REAL_TIME calls recocationTrack; any other revokeType calls
                // recocationLife.
                if (revokeType == REVOKE_TYPE_REAL_TIME)
                    messageProcessPresenter.recocationTrack()
                else
                    messageProcessPresenter.recocationLife()
            }
            if (tv2.visibility == View.VISIBLE) {
                ViewUtils.popwindowShowOnView(it, popupWindow!!, 0)
            }
            true
        }
    }

    /**
     * 语音
     */
    private fun isVoice(position: Int, holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as ViewHolderVoice
        // The read marker and spinner are reset first because holders are recycled between rows.
        viewHolder.viewIsRead.visibility = View.GONE
        viewHolder.progressBar.visibility = View.GONE

        viewHolder.tvTime.text =
            DayUtil.getTimeForWeek(interactiveContentListBeen[position].createTime, false)
        viewHolder.tvName.text = interactiveContentListBeen[position].recordContactName + ":"
        viewHolder.idRecordText.text = interactiveContentListBeen[position].timeLength.toString()
        viewHolder.idRecordAnim.setBackgroundResource(R.mipmap.img_start_voice_left)

        val layoutParams = viewHolder.llVoic.layoutParams as LinearLayout.LayoutParams
        // Width grows from minitemwidth by maxitemwidth/60 for each unit of timeLength. For
        // example, timeLength 30 gives dp_100 + dp_80 and 60 gives dp_100 + dp_160. There is no
        // clamp, so larger values keep growing.
        layoutParams.width =
            (minitemwidth + maxitemwidth / 60 * interactiveContentListBeen[position].timeLength).toInt()
        viewHolder.llVoic.layoutParams = layoutParams

        viewHolder.llVoiceLeft.clickWithTrigger {
            normalClick(false)
        }

        // The unread dot shows only for clips that are missing from the processTrackVoice read
        // cache and were not sent by the current user.
        if (VoiceUnreadUtil.isHasRead(
                "processTrackVoice",
                interactiveContentListBeen[position].id
            )
        ) {
            viewHolder.viewIsRead.visibility = View.GONE
        } else {
            if (!VoiceUnreadUtil.isSelfSend(interactiveContentListBeen[position].recordContactId)) {
                viewHolder.viewIsRead.visibility = View.VISIBLE
            } else {
                viewHolder.viewIsRead.visibility = View.GONE
            }
        }


        // tv1 is set up for earpiece playback but then hidden, so this popup appears only when tv2
        // (withdraw, own records only) is visible.
        viewHolder.llVoic.setOnLongClickListener {
            interactionId = interactiveContentListBeen[position].id
            revocationPositon = position
            popupWindow = PopuWindowUtil.ceratePopuWindow(
                mContext,
                R.layout.item_recocation,
                true
            )
            popupWindow!!.isFocusable = true

            val tv1 = popupWindow!!.contentView.findViewById<TextView>(R.id.tv_menu_one)
            val tv2 = popupWindow!!.contentView.findViewById<TextView>(R.id.tv_menu_two)
            tv1.text = "听筒播放"
            tv1.visibility = View.GONE
            if (interactiveContentListBeen[position].recordContactId == SputilForNyrc.getUser().body.userInfo.accountId) {
                tv2.visibility = View.VISIBLE
                tv1.setBackgroundResource(R.mipmap.img_handset_left)
                tv2.setBackgroundResource(R.mipmap.img_handset_playback)
                tv2.setPadding(
                    tv2.left,
                    mContext.resources.getDimension(R.dimen.dp_3).toInt(),
                    tv2.right,
                    0)
            } else {
                tv2.visibility = View.GONE
                tv1.setBackgroundResource(R.mipmap.img_handset_playback)
            }

            // Earpiece playback turns the speakerphone off before calling playVoice.
            tv1.clickWithTrigger {
                popupWindow?.dismiss()
                setSpeakerphoneOn(false)
                playVoice(position, holder)
            }

            tv2.clickWithTrigger {
                popupWindow?.dismiss()
                if (revokeType == REVOKE_TYPE_REAL_TIME)
                    messageProcessPresenter.recocationTrack()
                else
                    messageProcessPresenter.recocationLife()
            }

            if (tv1.visibility == View.VISIBLE || tv2.visibility == View.VISIBLE) {
                ViewUtils.popwindowShowOnView(it, popupWindow!!, 0)
            }
            true
        }

        // A plain tap plays the clip through the loudspeaker. Tapping the clip that is playing
        // stops it instead (see playVoice).
        viewHolder.llVoic.clickWithTrigger {

            setSpeakerphoneOn(true)
            // 播放语音
            playVoice(position, holder)
        }
    }

    /**
     * 文本
     */
    private fun isText(position: Int, holder: RecyclerView.ViewHolder) {
        val bean = interactiveContentListBeen[position]
        val viewHolder: ViewHolderText = holder as ViewHolderText

        viewHolder.tvTime.text = DayUtil.getTimeForWeek(bean.createTime, false)
        viewHolder.tvName.text = bean.recordContactName + ":"

        val message = viewHolder.message
        // Only text taps pass true, so only they can open the contact dialog.
        message.clickWithTrigger {
            normalClick(true)
        }

        // The cast requires mContext to be a FragmentActivity; any other Context throws
        // ClassCastException here.
        ViewUtils.setInteractionText(
            mContext as FragmentActivity, message, bean.contentType, bean.userType,
            bean.recordContent, bean.workOrderId
        )

        message.setPadding(
            (mContext as FragmentActivity).resources.getDimension(R.dimen.dp_20).toInt(),
            mContext.resources.getDimension(R.dimen.dp_5).toInt(),
            mContext.resources.getDimension(R.dimen.dp_10).toInt(),
            mContext.resources.getDimension(R.dimen.dp_5).toInt()
        )
        // Copy is always offered, and withdraw only for the current user's own records; tv1's icon
        // is chosen to fit either layout. Unlike the image and voice menus, interactionId is set
        // only when withdraw is tapped, and the popup is offset by 50 instead of 0.
        message.setOnLongClickListener {
            revocationPositon = position
            popupWindow = PopuWindowUtil.ceratePopuWindow(mContext, R.layout.item_recocation, true)
            popupWindow!!.isFocusable = true

            val tv1 = popupWindow!!.contentView.findViewById<TextView>(R.id.tv_menu_one)
            val tv2 = popupWindow!!.contentView.findViewById<TextView>(R.id.tv_menu_two)
            if (bean.recordContactId == SputilForNyrc.getUser().body.userInfo.accountId) {
                tv2.visibility = View.VISIBLE
                tv1.setBackgroundResource(R.mipmap.img_copy_left)
            } else {
                tv2.visibility = View.GONE
                tv1.setBackgroundResource(R.mipmap.img_copy)
            }

            tv1.setOnClickListener {
                popupWindow?.dismiss()

                // The record content serves as both the clip label and the copied text.
                val cm = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Creates a new text clip to put on the clipboard
                val clip = ClipData.newPlainText(bean.recordContent, bean.recordContent)
                // Set the clipboard's primary clip.
                cm.setPrimaryClip(clip)

                ToastUtil.shortShow("复制成功")
            }
            tv2.clickWithTrigger {
                popupWindow?.dismiss()
                interactionId = bean.id
                if (revokeType == REVOKE_TYPE_REAL_TIME)
                    messageProcessPresenter.recocationTrack()
                else
                    messageProcessPresenter.recocationLife()
            }
            ViewUtils.popwindowShowOnView(it, popupWindow!!, 50)
            true
        }
        viewHolder.llTextLeft.clickWithTrigger {
            normalClick(false)
        }

    }

    /**
     * status 1 marks a withdrawn record and overrides recordType. After revocateSuccess sets it,
     * notifyDataSetChanged re-renders the row as withdrawn.
     */
    override fun getItemViewType(position: Int): Int {
        return interactiveContentListBeen[position].let {
            if (it.status == 1)
                DISPONSE_TYPE_REVOCATION
            else
                it.recordType
        }
    }

    override fun getItemCount(): Int {
        return interactiveContentListBeen.size
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun showToast(message: String) {
        ToastUtil.shortShow(message)
    }

    /**
     * Ignores the message and flags it is given and always shows the same fixed loading text.
     */
    override fun showLoading(context: Context, message: String, isVertical: Boolean, canCleable: Boolean) {
        DialogLoadingUtils.showLoading(context, "请稍后")
    }

    override fun hideLoading() {
        DialogLoadingUtils.cancel()
    }

    /**
     * The non-null assertion throws if this is called before interactionId has been set.
     */
    override fun getRecordId(): String {
        return interactionId!!
    }

    override fun getCareObjectId(): String {
        return careObjectId
    }

    override fun getRevokeType(): String {
        return revokeType
    }

    /**
     * Runs when a withdrawal succeeds. The record at revocationPositon is flagged, and the change
     * is copied into whatever store backs the parent row.
     */
    override fun revocateSuccess() {
        interactiveContentListBeen[revocationPositon].status = 1

        when (mParentAdapter) {
            is GuardAdapter -> {
                val bean = mParentAdapter.mList.find {
                    it.createTime != null && it.createTime == recordTime
                }
                bean?.apply {
                    val gaurdDataBean =
                        GsonUtil().fromJsonWithDefaultValue(data, GuardResBean.BodyBean.ListBean.DataBean::class.java)
                    // This bound check handles a parent list shorter than this one. Within range,
                    // the same index is taken to name the same record in both lists.
                    if ((gaurdDataBean.interactiveList?.size ?: 0) > revocationPositon)
                        gaurdDataBean.interactiveList?.get(revocationPositon)?.status = 1
                    data = Gson().toJson(gaurdDataBean)
                }
            }
            is HomeBaseAdapter -> {
                // For a HomeBaseAdapter parent, the cached alarm detail whose RecordId equals
                // trackId holds the whole interaction list as JSON in disposeContent. It is
                // rewritten here so the withdrawal persists. unique() yields null when no row
                // matches, and then nothing is stored.
                val bean: AlarmDetailDataBean? = GreenDaoInit.getSingleton().daoSession
                    .alarmDetailDataBeanDao
                    .queryBuilder()
                    .where(AlarmDetailDataBeanDao.Properties.RecordId.eq(trackId))
                    .unique()
                bean?.apply {
                    disposeContent = Gson().toJson(interactiveContentListBeen)
                    GreenDaoInit.getSingleton().daoSession
                        .alarmDetailDataBeanDao
                        .update(bean)

                }
            }
        }

        // Both adapters are refreshed: the parent for its own state, and this one so
        // getItemViewType reads the new status.
        mParentAdapter.notifyDataSetChanged()
        this.notifyDataSetChanged()
    }


    // 播放录音
    private fun playVoice(position: Int, holder: RecyclerView.ViewHolder) {
        // Every play, stop or switch first forwards the tap to the item listener.
        processSubscript()
        try {
            // Any clip that is playing is released first and its icon reset, whether or not it is
            // the tapped one.
            if (isPlaying) {
                MediaManger.getInstance().realse()
                playingRecordAnim!!.setBackgroundResource(R.mipmap.img_start_voice_left)
            }

            // isPlaying is still true at this point, so tapping the playing row stops it. For
            // example, with playingPosition 2, a tap on row 2 stops and returns, while a tap on
            // row 4 falls through and starts clip 4.
            if (isPlaying && position == playingPosition) {
                MediaManger.getInstance().realse()
                playingRecordAnim!!.setBackgroundResource(R.mipmap.img_start_voice_left)
                isPlaying = false
                return
            }

            val holderVice = holder as ViewHolderVoice
            holderVice.viewIsRead.visibility = View.GONE
            holderVice.progressBar.visibility = View.VISIBLE

            // Playing a clip adds it to the processTrackVoice read cache, so its unread dot stays
            // hidden on later binds.
            val voicId = interactiveContentListBeen[position].id
            if (!VoiceUnreadUtil.isHasRead("processTrackVoice", voicId)) {
                VoiceUnreadUtil.addVoiceProcessCache("processTrackVoice", voicId)
            }

            val recordContent: String?
            if (interactiveContentListBeen[position].recordContent?.startsWith("file:////") == true) {
                recordContent = interactiveContentListBeen[position].recordContent!!.replace("file:////", "")
            } else {
                recordContent = BaseApi.IMAGE_MAIN_API + interactiveContentListBeen[position].recordContent
            }

            MediaManger.getInstance().palysound(
                recordContent,
                interactiveContentListBeen[position].id,
                object : MediaManger.MediaClick {
                    // Playing state is recorded only once playback actually starts, so a clip that
                    // never starts leaves isPlaying false.
                    override fun startPlay() {
                        holder.progressBar.visibility = View.GONE
                        isPlaying = true
                        playingRecordAnim = holder.idRecordAnim
                        playingPosition = position
                        holder.idRecordAnim.setBackgroundResource(R.drawable.play_left)
                        (holder.idRecordAnim.background as AnimationDrawable).start()

                    }

                    // On completion the idle icon is restored, the state cleared and the player
                    // released.
                    override fun completePaly() {
                        holder.idRecordAnim.setBackgroundResource(R.mipmap.img_start_voice_left)
                        isPlaying = false
                        playingPosition = -1
                        MediaManger.getInstance().realse()

                    }

                }) { mediaPlayer ->
                holder.idRecordAnim.setBackgroundResource(R.mipmap.img_start_voice_left)
                // The trailing lambda handles a player error the same way as completion.
                isPlaying = false
                playingPosition = -1
                MediaManger.getInstance().realse()
            }
        } catch (e: IOException) {
            // An IOException while starting hides the spinner and clears the playing state.
            // playingRecordAnim is left as it was.
            e.printStackTrace()
            (holder as ViewHolderVoice).progressBar.visibility = View.GONE
            isPlaying = false
            playingPosition = -1
            ToastUtil.shortShow("播放失败")
        }

    }

    /**
     * true sets MODE_NORMAL with the loudspeaker on. false turns the speaker off and sets
     * MODE_IN_COMMUNICATION so audio goes to the earpiece. Nothing here restores the mode after
     * playback.
     */
    private fun setSpeakerphoneOn(speakerPhoneOn: Boolean) {
        if (speakerPhoneOn) {
            mAudioManager.mode = 0//AudioManager.MODE_NORMAL;
            mAudioManager.isSpeakerphoneOn = true
        } else {
            mAudioManager.isSpeakerphoneOn = false// 关闭扬声器
            mAudioManager.mode = 3//AudioManager.MODE_IN_COMMUNICATION;
        }
    }

    /**
     * Counts the records before position whose recordType is not image. isImage subtracts this
     * count to map a list position to an index in imgList.
     */
    private fun calculation(position: Int): Int {
        var subCount = 0
        for (index in 0 until position) {
            if (interactiveContentListBeen[index].recordType != DISPONSE_TYPE_IMAGE) {
                subCount++
            }
        }
        return subCount
    }

    /**
     * Stores the listener together with the parent row's position and holder for all later taps.
     * Calling it again replaces all three.
     */
    fun setClickListen(
        position: Int,
        viewHolder: RecyclerView.ViewHolder?,
        interactiveItemClick: InteractiveItemClick?
    ) {
        this.interactiveItemClick = interactiveItemClick
        this.dataPosition = position
        this.dataHolder = viewHolder
    }

    /**
     * The item id is the position, so it identifies a row, not a record.
     */
    override fun getItemId(position: Int): Long = position.toLong()


    /**
     * Each holder looks up its views once. The ids must exist in the layout inflated for that
     * type, or the casts fail.
     */
    class ViewHolderText(view: View) : RecyclerView.ViewHolder(view) {
        var tvTime: TextView = view.findViewById<View>(R.id.tv_time) as TextView
        var tvName: TextView = view.findViewById<View>(R.id.tv_name) as TextView
        var message: TextView = view.findViewById<View>(R.id.message) as TextView
        var llTextLeft: LinearLayout = view.findViewById<View>(R.id.ll_text_left) as LinearLayout

    }

    class ViewHolderRevocate(view: View) : RecyclerView.ViewHolder(view) {
        var tvTime: TextView = view.findViewById<View>(R.id.tv_time) as TextView
        var tvName: TextView = view.findViewById<View>(R.id.tv_name) as TextView
        var llTextLeft: LinearLayout = view.findViewById<View>(R.id.ll_text_left) as LinearLayout

    }

    class ViewHolderVoice(view: View) : RecyclerView.ViewHolder(view) {
        var tvTime: TextView = view.findViewById<View>(R.id.tv_time) as TextView
        var tvName: TextView = view.findViewById<View>(R.id.tv_name) as TextView
        var idRecordAnim: View = view.findViewById(R.id.id_record_anim)
        var idRecordText: TextView = view.findViewById<TextView>(R.id.id_record_text)
        var llVoic: LinearLayout = view.findViewById<LinearLayout>(R.id.ll_voic)
        var viewIsRead: View = view.findViewById(R.id.view_is_read)
        var llVoiceLeft: LinearLayout = view.findViewById<LinearLayout>(R.id.ll_voice_left)
        var progressBar: ProgressBar = view.findViewById<ProgressBar>(R.id.progressBar)

    }

    class ViewHolderImage(view: View) : RecyclerView.ViewHolder(view) {
        var tvTime: TextView = view.findViewById<View>(R.id.tv_time) as TextView
        var tvName: TextView = view.findViewById<View>(R.id.tv_name) as TextView
        var image: ImageView = view.findViewById<View>(R.id.image) as ImageView
        var llTextLeft: LinearLayout = view.findViewById<LinearLayout>(R.id.ll_text_left)

    }

    /**
     * Holder for unknown view types. The view passed in must be non-null.
     */
    private class ViewHolderDataError(itemView: View?) :
            RecyclerView.ViewHolder(itemView!!)


    companion object {
        /**
         * 跟踪 -- 实时状态撤回
         */
        const val REVOKE_TYPE_REAL_TIME = "2"
        /**
         * 跟踪 -- 生命体征撤回
         */
        const val REVOKE_TYPE_LIFE = "1"
        /**
         * The single %s receives the withdrawn record's recordContactName.
         */
        private const val recocationTip = "%s撤回了一条消息"
    }
}
