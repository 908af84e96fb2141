/*
 * Shows the disposal records of one alarm in a RecyclerView, picking a text, voice, image, revoked
 * or data-error row from each record's type and status. onBindViewHolder hands each row to
 * processIsText, processIsVoice or processIsImage. Those methods route taps to processSubscript,
 * which reports the parent row to the InteractiveItemClick given through setClickListern, and to
 * normalClick, which opens the disposal dialog. Long presses open a popup menu for copying or
 * revoking. Revoking stores disponseId and revocationPositon, calls
 * messageProcessPresenter.revocation(), and finishes in revocateSuccess, which updates both this
 * list and the parent GuardAdapter row. Voice rows share isPlaying, playingPosition and
 * playingRecordAnim, so a new tap can stop or replace the clip this adapter last started.
 */
package com.valrovex.business.ui.mainbusiness.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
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
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.valrovex.appbase.api.BaseApi
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.baseui.activity.InteractionWebViewActivity
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.bean.reqbean.JpushAlarmBean
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.util.PopuWindowUtil
import com.valrovex.appbase.tools.util.SputilForNyrc
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.util.UserUtils
import com.valrovex.appbase.tools.view.LinkMovementClickMethod
import com.valrovex.appbase.tools.widget.getSpannable
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.GuardResBean.BodyBean.ListBean
import com.valrovex.business.base.bean.reqbean.ProcessResultBean
import com.valrovex.business.base.tool.utils.ViewUtils
import com.valrovex.business.base.tool.utils.VoiceUnreadUtil
import com.valrovex.business.mvp.contract.MessageProcessContract
import com.valrovex.business.mvp.presenter.MessageProcessPresenter
import com.valrovex.business.ui.mainbusiness.activity.my.ImageShowActivity
import com.valrovex.business.ui.mainbusiness.activity.my.voice.MediaManger
import com.valrovex.business.ui.mainbusiness.adapter.guardNew.GuardAdapter
import com.valrovex.business.ui.mainbusiness.dialog.DialogProcessFragmentFactory
import com.valrovex.business.ui.mainbusiness.dialog.GlobalDialogProcess
import com.valrovex.business.ui.mainbusiness.listern.InteractiveItemClick
import com.orhanobut.logger.Logger
import com.squareup.picasso.Picasso
import java.io.IOException

/**
 * Nested inside a row of parentAdatper. When that parent is a GuardAdapter, the row at
 * dataPosition has its JSON data rewritten after a disposal or a revocation. The list is kept as
 * the same instance and is changed in place by revocateSuccess.
 */
class ProcessResultAdapter(processResultBeen: List<ProcessResultBean>, mContext: Context, alrmId: String,
                           careobjectId: String, isSelf: Boolean, watchLower: Boolean, parentAdatper: RecyclerView.Adapter<RecyclerView.ViewHolder>,
                           jpushAlarmBean: JpushAlarmBean) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        MessageProcessContract.ViewRevocation {
    /**
     * Not copied; revocateSuccess writes disponseStatue into these elements, so the caller's
     * objects see the change too.
     */
    private val processResultBeen: List<ProcessResultBean>
    private val mContext: Context
    /**
     * View-type codes compared with disPonseType. onCreateViewHolder has no branch for
     * DISPONSE_TYPE_VIDEO, so type 3 and any other unknown type get the list_dataerror layout and
     * bind nothing.
     */
    private val DISPONSE_TYPE_VOICE: Int
    private val DISPONSE_TYPE_IMAGE: Int
    private val DISPONSE_TYPE_VIDEO: Int
    /**
     * Returned by getItemViewType whenever disponseStatue is "1", whatever the record's
     * disPonseType is.
     */
    private val DISPINSE_TYPE_HAS_REVOCATED: Int
    private var DISPONSE_TYPE_TEXT = 0 //文字类型
    /**
     * Together with minitemwidth, sets the width of a voice bubble from its duration in
     * processIsVoice; both values are pixels from getDimension.
     */
    private val maxitemwidth: Float
    private var popupWindow: PopupWindow? = null
    /**
     * -1 means no clip is playing. It is compared in playVoice to decide whether a tap stops the
     * current clip or starts another.
     */
    private var playingPosition: Int
    /**
     * Set by every long press and read later by revocateSuccess, so it names the record of the
     * most recent long press.
     */
    private var revocationPositon = 0
    /**
     * Formatted with disPonseName for revoked rows; the text reads "<name> recalled a message".
     */
    private val recocationTip: String
    /**
     * Compared with disponseUserType strings. processIsText uses the CRS and CRS-center codes to
     * pick the orange bubble.
     */
    private val ALARM_DISPOSER_TYPE_APP: String //app消控主机
    private val ALARM_DISPOSER_TYPE_MAINFRAME: String //主机
    private val ALARM_DISPOSER_TYPE_CRS: String //crs
    private val ALARM_DISPOSER_TYPE_CRS_CENTER: String //crs中心
    private val ALARM_DISPOSER_TYPE_RECEIVER: String //接警员
    private val alarmId: String
    private val isSelf: Boolean
    /**
     * These three come from setClickListern and describe the parent row; dataPosition also indexes
     * the parent GuardAdapter's mList.
     */
    private var interactiveItemClick: InteractiveItemClick? = null
    private var dataPosition = 0
    private var dataHolder: RecyclerView.ViewHolder? = null
    private val watchLower: Boolean
    private val mCareobjectId: String
    /**
     * Contents of image records in list order, built once in init. It is not rebuilt when records
     * change, and the image viewer index from calculation depends on this order.
     */
    private val listImage: MutableList<String>
    private val mParentAdatper: RecyclerView.Adapter<RecyclerView.ViewHolder>
    private val minitemwidth: Float
    /**
     * The icon view of the clip started last. playVoice resets its background before it starts
     * another clip or when it stops the current one.
     */
    private var playingRecordAnim: View? = null
    private var isPlaying: Boolean = false
    private val jpushAlarmBean: JpushAlarmBean
    /**
     * Built with this adapter as its view, so the presenter reads getRecordId and calls back
     * revocateSuccess, showToast and the loading methods.
     */
    private val messageProcessPresenter: MessageProcessPresenter
    private val mAudioManager: AudioManager

    /**
     * Must be called before any tap if taps should reach the parent. While interactiveItemClick is
     * non-null, viewHolder must be non-null too, because processSubscript dereferences dataHolder
     * with !!.
     */
    fun setClickListern(position: Int, viewHolder: RecyclerView.ViewHolder?, interactiveItemClick: InteractiveItemClick?) {
        this.interactiveItemClick = interactiveItemClick
        dataPosition = position
        dataHolder = viewHolder
    }

    init {
        this.processResultBeen = processResultBeen
        this.mContext = mContext
        DISPONSE_TYPE_VOICE = 1
        DISPONSE_TYPE_IMAGE = 2
        DISPONSE_TYPE_VIDEO = 3
        DISPINSE_TYPE_HAS_REVOCATED = 4
        maxitemwidth = mContext.resources.getDimension(R.dimen.dp_160)
        playingPosition = -1
        recocationTip = "%s撤回了一条消息"
        ALARM_DISPOSER_TYPE_APP = "1"
        ALARM_DISPOSER_TYPE_MAINFRAME = "2"
        ALARM_DISPOSER_TYPE_CRS = "3"
        ALARM_DISPOSER_TYPE_CRS_CENTER = "4"
        ALARM_DISPOSER_TYPE_RECEIVER = "5"
        minitemwidth = mContext.resources.getDimension(R.dimen.dp_100)
        alarmId = alrmId
        this.isSelf = isSelf
        this.watchLower = watchLower
        mCareobjectId = careobjectId
        listImage = ArrayList<String>()
        mParentAdatper = parentAdatper
        this.jpushAlarmBean = jpushAlarmBean
        // Gathers image contents in the same order that calculation counts, so position minus the
        // non-image count before it gives the index in listImage.
        for (i in this.processResultBeen.indices) {
            if (this.processResultBeen[i].disPonseType == DISPONSE_TYPE_IMAGE) {
                val disPonseContent = this.processResultBeen[i].disPonseContent
                listImage.add(disPonseContent)
            }
        }
        messageProcessPresenter = MessageProcessPresenter(this)
        // Taken from the application context; setSpeakerphoneOn changes its mode and speaker
        // routing before each playback.
        mAudioManager = this.mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * Maps view types 0, 1, 4 and 2 to the text, voice, revoked and image layouts; any other value
     * gets the error layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == DISPONSE_TYPE_TEXT) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_message_text_left, parent, false)
            viewHolder = ViewHolderText(view)
        } else if (viewType == DISPONSE_TYPE_VOICE) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_message_voice_left, parent, false)
            viewHolder = ViewHolderVoice(view)
        } else if (viewType == DISPINSE_TYPE_HAS_REVOCATED) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_message_has_revocation, parent, false)
            viewHolder = ViewHolderRevocate(view)
        } else if (viewType == DISPONSE_TYPE_IMAGE) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_message_image_left, parent, false)
            viewHolder = ViewHolderImage(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_dataerror, parent, false)
            viewHolder = ViewHolderDataError(view)
        }
        return viewHolder
    }

    /**
     * Has no bound views, and onBindViewHolder has no branch for it, so these rows stay as
     * inflated.
     */
    private class ViewHolderDataError(itemView: View?) : RecyclerView.ViewHolder(itemView!!)


    /**
     * Dispatches on the holder class, not on the view type, so each holder is bound by the method
     * that matches the layout onCreateViewHolder built.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolderRevocate) {
            val revocateHolder: ViewHolderRevocate = holder

            revocateHolder.tvTime.text =
                    DayUtil.getTimeForWeek(processResultBeen[position].disPonseTime, false)
            revocateHolder.tvName.text = String.format(recocationTip, processResultBeen[position].disPonseName)
            // normalClick(false) only reports the tap through processSubscript and never opens the
            // dialog for a revoked record.
            revocateHolder.llTextLeft.setOnClickListener(View.OnClickListener {
                //告警条目的点击事件
                normalClick(false)
            })
        } else if (holder is ViewHolderText) {
            processIsText(holder, position)

        } else if (holder is ViewHolderVoice) {
            processIsVoice(holder, position)

        } else if (holder is ViewHolderImage) {
            processIsImage(holder, position)

        }
    }


    /**
     * Binds an image record: time, name, picture, a tap that opens the full-screen viewer, and a
     * long press that offers revoke for the user's own records.
     */
    private fun processIsImage(
            holder: RecyclerView.ViewHolder,
            position: Int
    ) {
        val imageHolder: ViewHolderImage = holder as ViewHolderImage


        imageHolder.tvTime.text = DayUtil.getTimeForWeek(processResultBeen[position].disPonseTime, false)

        imageHolder.tvName.setText(processResultBeen[position].disPonseName + ":")

        imageHolder.llTextLeft.clickWithTrigger {
            processSubscript()
        }

        var disPonseContent = processResultBeen[position].disPonseContent
        if (disPonseContent != null && disPonseContent.startsWith("file://")) {
            Picasso.get().load(disPonseContent).placeholder(R.mipmap.img_image_error).into(imageHolder.image)
        } else {
            Picasso.get().load(BaseApi.IMAGE_MAIN_API + disPonseContent).placeholder(R.mipmap.img_image_error).into(imageHolder.image)
        }

        imageHolder.llTextLeft.clickWithTrigger {
            normalClick(false)
        }

        // Sends the whole listImage as JSON so the viewer can page through every image, starting
        // at this record's index among the images only.
        imageHolder.image.clickWithTrigger {
            processSubscript()
            val intent = Intent(mContext, ImageShowActivity::class.java)
            val bundle = Bundle()
            bundle.putString(ImageShowActivity.bundleData, Gson().toJson(listImage))
            intent.putExtra(ImageShowActivity.intentData, bundle)
            intent.putExtra(ImageShowActivity.FROM_TYPE, 0)
            intent.putExtra(ImageShowActivity.defautPosition, position - calculation(position))//点击的position和在该集合的位置不一样 DISPONSE_TYPE_IMAGE 集合中的位置
            mContext.startActivity(intent)
        }

        // The menu offers only revoke (tvOne is hidden). The popup is created on every long press
        // but is shown only when tvTwo is visible, which means disponseUserId matches the
        // logged-in accountId; otherwise nothing appears.
        imageHolder.image.setOnLongClickListener { v ->
            revocationPositon = position
            popupWindow = PopuWindowUtil.ceratePopuWindow(mContext,
                    R.layout.item_recocation, true)
            popupWindow!!.isFocusable = true
            val tvOne = popupWindow!!.contentView.findViewById<TextView>(R.id.tv_menu_one)
            val tvTwo = popupWindow!!.contentView.findViewById<TextView>(R.id.tv_menu_two)
            tvOne.visibility = View.GONE
            if (processResultBeen[revocationPositon].disponseUserId.equals(
                            SputilForNyrc.getUser().body.userInfo.accountId)) {
                tvTwo.visibility = View.VISIBLE
                tvTwo.setBackgroundResource(R.mipmap.img_handset_playback)
                tvTwo.setPadding(tvTwo.left, mContext.getResources().getDimension(R.dimen.dp_3).toInt(), tvTwo.right, 0)
            } else {
                tvTwo.visibility = View.GONE
            }

            tvTwo.clickWithTrigger {
                popupWindow!!.dismiss()
                // Must be set before revocation(), because the presenter reads it back through
                // getRecordId.
                disponseId = processResultBeen[position].disponseId
                messageProcessPresenter.revocation()
            }
            if (tvTwo.visibility == View.VISIBLE) {
                ViewUtils.popwindowShowOnView(v, popupWindow!!, 0)
            }

            // Returning true consumes the long press, so no click fires after it.
            true
        }
    }

    /**
     * Binds a voice record: duration label, width scaled to duration, unread dot, tap to play
     * through the speaker, and a long-press menu.
     */
    private fun processIsVoice(
            holder: RecyclerView.ViewHolder,
            position: Int
    ) {
        val voiceHolder: ViewHolderVoice = holder as ViewHolderVoice

        // Reset first because holders are recycled and a row may still show another record's
        // progress bar or dot.
        voiceHolder.viewIsRead.visibility = View.GONE
        voiceHolder.progressBar.visibility = View.GONE

        voiceHolder.tvTime.text = DayUtil.getTimeForWeek(processResultBeen[position].disPonseTime, false)

        voiceHolder.tvName.setText(processResultBeen[position].disPonseName + ":")

        voiceHolder.idRecordText.setText(processResultBeen[position].disPonseDurationTime.toString() + "＂")

        val layoutParams: ViewGroup.LayoutParams = voiceHolder.llVoic.layoutParams
        val linearParams =
                layoutParams as LinearLayout.LayoutParams
        // Width grows by maxitemwidth/60 per unit of duration, with no cap in the code. For
        // example, with 100px and 160px, a duration of 30 gives 100 + 160/60*30 = 180px.
        linearParams.width = (minitemwidth + maxitemwidth / 60 * processResultBeen[position].disPonseDurationTime).toInt()
        voiceHolder.llVoic.layoutParams = linearParams

        voiceHolder.llVoiceLeft.clickWithTrigger {
            //告警条目的点击事件
            normalClick(false)
        }

        // The dot shows only when the record's id is not in the "processAlarmVoice" read cache and
        // the record was not sent by the current user.
        if (VoiceUnreadUtil.isHasRead("processAlarmVoice", processResultBeen[position].disponseId)) {
            voiceHolder.viewIsRead.visibility = View.GONE
        } else {
            if (VoiceUnreadUtil.isSelfSend(processResultBeen[position].disponseUserId)) {
                voiceHolder.viewIsRead.visibility = View.GONE
            } else {
                voiceHolder.viewIsRead.visibility = View.VISIBLE
            }
        }
        // tvOne is set to GONE before the visibility check, so only tvTwo (revoke, for the user's
        // own records) can make the popup appear. The tvOne text and background are still set on
        // each press.
        voiceHolder.llVoic.setOnLongClickListener { itemView ->
            revocationPositon = position
            popupWindow = PopuWindowUtil.ceratePopuWindow(mContext,
                    R.layout.item_recocation, true)
            popupWindow!!.isFocusable = true
            val tvOne = popupWindow!!.contentView.findViewById<TextView>(R.id.tv_menu_one)
            val tvTwo = popupWindow!!.contentView.findViewById<TextView>(R.id.tv_menu_two)

            tvTwo.setBackgroundResource(R.mipmap.img_handset_playback)
            tvTwo.setPadding(tvTwo.left, mContext.getResources().getDimension(R.dimen.dp_3).toInt(), tvTwo.right,
                    tvTwo.bottom)

            tvOne.visibility = View.GONE
            tvOne.setText("听筒播放")


            if (processResultBeen[revocationPositon].disponseUserId.equals(
                            SputilForNyrc.getUser().body.userInfo.accountId)) {//自己发的消息
                tvTwo.visibility = View.VISIBLE

                tvOne.setBackgroundResource(R.mipmap.img_handset_left)
            }else{
                tvTwo.visibility = View.GONE
                tvOne.setBackgroundResource(R.mipmap.img_handset_playback)
            }

            if (tvOne.visibility == View.VISIBLE || tvTwo.visibility == View.VISIBLE) {
                ViewUtils.popwindowShowOnView(itemView, popupWindow!!, 0)
            }
            // Switches to earpiece routing before playback; see setSpeakerphoneOn.
            tvOne.clickWithTrigger {
                popupWindow!!.dismiss()

                setSpeakerphoneOn(false)
                playVoice(position, holder)
            }

            tvTwo.clickWithTrigger {
                popupWindow!!.dismiss()
                disponseId = processResultBeen[position].disponseId
                messageProcessPresenter.revocation()
            }
            true
        }

        // A plain tap routes audio to the speaker, then toggles playback of this record.
        voiceHolder.llVoic.clickWithTrigger {


            setSpeakerphoneOn(true)
            playVoice(position, holder)//喇叭播放

        }
    }


    /**
     * Acts as a toggle. If a clip is playing, it is released and its icon reset. If the tap is on
     * that same position, playback stops and the method returns. Otherwise the record is marked
     * read, the progress bar is shown, and MediaManger is asked to play it. The playing state is
     * set only in startPlay, and the completion callback and the trailing lambda reset it.
     */
    private fun playVoice(position: Int, holder: RecyclerView.ViewHolder) {
        processSubscript()

        try {
            if (isPlaying) {
                MediaManger.getInstance().realse()
                playingRecordAnim!!.setBackgroundResource(R.mipmap.img_start_voice_left)
            }
            if (isPlaying && position == playingPosition) {
                MediaManger.getInstance().realse()
                playingRecordAnim!!.setBackgroundResource(R.mipmap.img_start_voice_left)
                isPlaying = false
                return
            }

            val voiceHolder: ViewHolderVoice = holder as ViewHolderVoice
            voiceHolder.progressBar.visibility = View.VISIBLE
            voiceHolder.viewIsRead.visibility = View.GONE
            // Adds the id to the read cache once, so the unread dot stays hidden when the row is
            // bound again.
            if (!VoiceUnreadUtil.isHasRead("processAlarmVoice", processResultBeen[position].disponseId)) {
                VoiceUnreadUtil.addVoiceProcessCache("processAlarmVoice", processResultBeen[position].disponseId)
            }
            var disPonseContent = processResultBeen[position].disPonseContent
            disPonseContent = if (disPonseContent != null && disPonseContent.startsWith("file:////")) {
                disPonseContent.replace("file:////", "")
            } else {
                BaseApi.IMAGE_MAIN_API + disPonseContent
            }

            MediaManger.getInstance().palysound(disPonseContent, processResultBeen[position].disponseId, object : MediaManger.MediaClick {
                // Runs when playback really starts. It hides the spinner, records the position and
                // icon view for the next toggle, and starts the play_left frame animation on the
                // icon.
                override fun startPlay() {


                    holder.progressBar.visibility = View.GONE

                    isPlaying = true

                    playingRecordAnim = holder.idRecordAnim

                    playingPosition = position

                    holder.idRecordAnim.setBackgroundResource(R.drawable.play_left)
                    (holder.idRecordAnim.background as AnimationDrawable).start()
                }

                // Completion and the trailing lambda both restore the static icon, clear
                // isPlaying, set playingPosition back to -1 and release the player.
                override fun completePaly() {
                    holder.idRecordAnim.setBackgroundResource(R.mipmap.img_start_voice_left)
                    isPlaying = false
                    playingPosition = -1
                    MediaManger.getInstance().realse()
                }
            }) { mediaPlayer ->
                holder.idRecordAnim.setBackgroundResource(R.mipmap.img_start_voice_left)
                isPlaying = false
                playingPosition = -1
                MediaManger.getInstance().realse()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            (holder as ViewHolderVoice).progressBar.visibility = View.GONE
            showToast("播放失败")
        }
    }


    /**
     * Binds a text record. mContext must be a FragmentActivity for getSpannable, and the spannable
     * plus LinkMovementClickMethod make links in the text tappable. A transparent highlight hides
     * the tap colour.
     */
    private fun processIsText(
            holder: RecyclerView.ViewHolder,
            position: Int
    ) {
        val textHolder: ViewHolderText = holder as ViewHolderText

        textHolder.tvTime.text = DayUtil.getTimeForWeek(processResultBeen[position].disPonseTime, false)
        textHolder.tvName.setText(processResultBeen[position].disPonseName + ":")
        textHolder.message.text = processResultBeen[position].disPonseContent.getSpannable(mContext as FragmentActivity, InteractionWebViewActivity::class.java)
        textHolder.message.movementMethod = LinkMovementClickMethod.getInstance()
        textHolder.message.highlightColor = Color.TRANSPARENT
        val disponseUserType = processResultBeen[position].disponseUserType
        // Records from CRS or the CRS center ("3" or "4") get the orange bubble; every other type
        // gets the default bubble.
        if (disponseUserType == ALARM_DISPOSER_TYPE_CRS || disponseUserType == ALARM_DISPOSER_TYPE_CRS_CENTER) {
            textHolder.tvName.text = processResultBeen[position].disPonseName + ":"
            textHolder.message.setBackgroundResource(R.drawable.img_session_left_orange)
        } else {
            textHolder.message.setBackgroundResource(R.drawable.img_session_back)
        }


        textHolder.llTextLeft.clickWithTrigger {
            normalClick(false)
        }

        // Only a tap on the message body passes true, so only that tap can open the disposal
        // dialog; a tap elsewhere on the row only reports to the parent.
        textHolder.message.clickWithTrigger {
            normalClick(true)
        }
        // Set after setBackgroundResource, because a background drawable with its own padding
        // replaces the view's padding when it is applied.
        textHolder.message.setPadding(
                mContext.getResources().getDimension(R.dimen.dp_20).toInt(),
                mContext.getResources().getDimension(R.dimen.dp_5).toInt(),
                mContext.getResources().getDimension(R.dimen.dp_10).toInt(),
                mContext.getResources().getDimension(R.dimen.dp_5).toInt())
        // Copy (tvOne) is always offered; revoke (tvTwo) appears only when disponseUserId equals
        // UserUtils.getUserAccountId(). The popup is always shown, with an offset of 50.
        textHolder.message.setOnLongClickListener { v ->
            revocationPositon = position
            popupWindow = PopuWindowUtil.ceratePopuWindow(mContext,
                    R.layout.item_recocation, true)
            popupWindow!!.isFocusable = true
            val tvOne = popupWindow!!.contentView.findViewById<TextView>(R.id.tv_menu_one)
            val tvTwo = popupWindow!!.contentView.findViewById<TextView>(R.id.tv_menu_two)
            if (processResultBeen[revocationPositon].disponseUserId.equals(
                            UserUtils.getUserAccountId())) {
                tvTwo.visibility = View.VISIBLE
                tvOne.setBackgroundResource(R.mipmap.img_copy_left)
            } else {
                tvTwo.visibility = View.GONE
                tvOne.setBackgroundResource(R.mipmap.img_copy)
            }


            tvOne.setOnClickListener(View.OnClickListener {
                popupWindow!!.dismiss()
                val clipboard = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The record content is used both as the clip label and as the copied text.
                clipboard.setPrimaryClip(ClipData.newPlainText(processResultBeen[position].disPonseContent,
                        processResultBeen[position].disPonseContent))
                showToast("复制成功")
            })

            tvTwo.clickWithTrigger {
                popupWindow!!.dismiss()
                disponseId = processResultBeen[position].disponseId
                messageProcessPresenter.revocation()
            }
            ViewUtils.popwindowShowOnView(v, popupWindow!!, 50)

            true
        }
    }


    /**
     * Every call first reports the parent row through processSubscript. The dialog opens only when
     * isAble is true and no popup from a long press is showing, so releasing a long press does not
     * also open the dialog. mContext must be a BaseActivity.
     */
    private fun normalClick(isAble: Boolean) {
        processSubscript()
        //告警条目的点击事件

        if (!isAble) {
            return
        }
        if (popupWindow != null && popupWindow!!.isShowing) {
            return
        }

        val fManager: FragmentManager = (mContext as BaseActivity).getSupportFragmentManager()
        val fTransaction: FragmentTransaction = fManager.beginTransaction()
        // Static fields on DialogProcessFragmentFactory are filled before the dialog is shown,
        // alongside the same values passed to the GlobalDialogProcess constructor.
        DialogProcessFragmentFactory.mContext = mContext
        DialogProcessFragmentFactory.mAlarmId = alarmId
        DialogProcessFragmentFactory.mIsTwoButton = true
        DialogProcessFragmentFactory.mWatchLower = watchLower
        DialogProcessFragmentFactory.mCareobjectId = mCareobjectId
        DialogProcessFragmentFactory.mIsSelf = isSelf
        DialogProcessFragmentFactory.mDeviceType = jpushAlarmBean.deviceType

        //          进行处置message 的拼接传给guardAdapter中ListBean
        val operateInterface = object : GlobalDialogProcess.OperateInterface {
            // Called after a disposal is submitted in the dialog. It decodes the parent row's data
            // JSON into AlarmContentBean, appends the new record, stores the JSON again and
            // refreshes the parent. If dataPosition is past the end of mList, it works on a new
            // ListBean instead.
            override fun disposeContentChange(processResultBean: ProcessResultBean) {
                if (mParentAdatper is GuardAdapter) {//不同的type走不同的界面数据转换
                    val listBean: ListBean = if (mParentAdatper.mList.size > dataPosition) mParentAdatper.mList[dataPosition] else ListBean()
                    val alarmContentBean: ListBean.AlarmContentBean =
                            GsonUtil().fromJsonWithDefaultValue(
                                    listBean.data,
                                    ListBean.AlarmContentBean::class.java
                            )
                    // Appends the string form of processResultBean to the existing disposeContent
                    // text.
                    alarmContentBean.disposeContent = alarmContentBean.disposeContent  + processResultBean
                    listBean.data = Gson().toJson(alarmContentBean)
                    mParentAdatper.notifyDataSetChanged()
                }
            }

        }

        DialogProcessFragmentFactory.mOperateInterface = operateInterface
        GlobalDialogProcess(mContext, alarmId, true, watchLower,
                mCareobjectId, isSelf, operateInterface, jpushAlarmBean.deviceType).show(fTransaction, "dialog")
    }

    /**
     * The revoked status "1" takes precedence over disPonseType, so a revoked image or voice
     * record binds as a revoked row.
     */
    override fun getItemViewType(position: Int): Int {
        if (processResultBeen[position].disponseStatue == "1") { //如果已经被撤回了

            return DISPINSE_TYPE_HAS_REVOCATED
        }
        return processResultBeen[position].disPonseType
    }

    override fun getItemCount(): Int {
        return processResultBeen.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getContext(): Context {
        return mContext
    }

    /**
     * Throws if called before a revoke menu tap has set disponseId.
     */
    override fun getRecordId(): String {
        return disponseId!!
    }

    override fun getRevokeType(): String? {
        return null
    }

    override fun getCareObjectId(): String? {
        return null
    }

    /**
     * Marks the record from the last long press as revoked, so getItemViewType now returns the
     * revoked type for it. The parent row's disposeContent is rebuilt by joining toString() of
     * every record in this list, and then both adapters are refreshed. If dataPosition is out of
     * range, the parent is only refreshed.
     */
    override fun revocateSuccess() {
        //撤回成功后刷新列表
        processResultBeen[revocationPositon].disponseStatue = "1"
        if (mParentAdatper is GuardAdapter) {//不同的type走不同的界面数据转换

            val listBean: ListBean? = if (mParentAdatper.mList.size > dataPosition) mParentAdatper.mList[dataPosition] else null


            if (listBean != null) {
                val alarmContentBean: ListBean.AlarmContentBean =
                        GsonUtil().fromJsonWithDefaultValue(
                                listBean.data,
                                ListBean.AlarmContentBean::class.java
                        )
                val stringBuffer = StringBuffer()
                for (i in processResultBeen.indices) {
                    // 遍历集合并添加元素到StringBuffer中
                    stringBuffer.append(processResultBeen.get(i).toString())
                }
                alarmContentBean.disposeContent = stringBuffer.toString()
                listBean.data = Gson().toJson(alarmContentBean)
            }


            mParentAdatper.notifyDataSetChanged()
        }
        notifyDataSetChanged()
    }

    override fun showToast(message: String) {
        ToastUtil.shortShow(message)
    }

    /**
     * Ignores the message and flags passed in and always shows a fixed "please wait" text.
     */
    override fun showLoading(context: Context, message: String, isVertical: Boolean, canCleable: Boolean) {
        DialogLoadingUtils.showLoading(context, "请稍后")
    }

    override fun hideLoading() {
        DialogLoadingUtils.cancel()
    }

    //语音播放类型 扬声器、听筒
    private fun setSpeakerphoneOn(speakerPhoneOn: Boolean) {
        if (speakerPhoneOn) {
            mAudioManager.mode = AudioManager.MODE_NORMAL
            mAudioManager.isSpeakerphoneOn = true // 开启扬声器
        } else {
            mAudioManager.isSpeakerphoneOn = false // 关闭扬声器
            mAudioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        }
    }

    // 统计 position 之前的非图片条目数，用于换算图片在 listImage 中的下标
    private fun calculation(position: Int): Int {
        // Scans from 0 on each call. Example: with types [text, image, voice, image], position 3
        // counts 2 non-image items, so 3 - 2 = 1, the second entry in listImage.
        var temp = 0
        for (i in 0 until position) {
            if (processResultBeen[i].disPonseType != DISPONSE_TYPE_IMAGE) {
                temp++
            }
        }
        return temp
    }

    class ViewHolderText constructor(itemView: View) : RecyclerView.ViewHolder(
            itemView) {
        var tvTime: TextView
        var tvName: TextView
        var message: TextView
        var llTextLeft: LinearLayout

        init {
            tvTime = itemView.findViewById(R.id.tv_time)
            tvName = itemView.findViewById(R.id.tv_name)
            message = itemView.findViewById(R.id.message)
            llTextLeft = itemView.findViewById(R.id.ll_text_left)
        }
    }

    /**
     * idRecordAnim switches between the static img_start_voice_left icon and the play_left
     * animation. progressBar shows between the play request and startPlay.
     */
    class ViewHolderVoice constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTime: TextView
        var tvName: TextView
        var idRecordAnim: View
        var idRecordText: TextView
        var llVoic: LinearLayout
        var viewIsRead: View
        var llVoiceLeft: LinearLayout
        var progressBar: ProgressBar

        init {
            tvTime = itemView.findViewById(R.id.tv_time)
            tvName = itemView.findViewById(R.id.tv_name)
            idRecordAnim = itemView.findViewById(R.id.id_record_anim)
            idRecordText = itemView.findViewById(R.id.id_record_text)
            llVoic = itemView.findViewById(R.id.ll_voic)
            viewIsRead = itemView.findViewById(R.id.view_is_read)
            llVoiceLeft = itemView.findViewById(R.id.ll_voice_left)
            progressBar = itemView.findViewById(R.id.progressBar)
        }
    }

    class ViewHolderImage constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTime: TextView
        var tvName: TextView
        var image: ImageView
        var llTextLeft: LinearLayout

        init {
            tvTime = itemView.findViewById(R.id.tv_time)
            tvName = itemView.findViewById(R.id.tv_name)
            image = itemView.findViewById(R.id.image)
            llTextLeft = itemView.findViewById(R.id.ll_text_left)
        }
    }

    class ViewHolderRevocate constructor(itemView: View) : RecyclerView.ViewHolder(
            itemView) {
        var tvTime: TextView
        var tvName: TextView
        var llTextLeft: LinearLayout

        init {
            tvTime = itemView.findViewById(R.id.tv_time)
            tvName = itemView.findViewById(R.id.tv_name)
            llTextLeft = itemView.findViewById(R.id.ll_text_left)
        }
    }


    /**
     * Id of the record chosen from a revoke menu. It is written just before revocation() and read
     * by getRecordId.
     */
    private var disponseId: String? = null

    /**
     * Called at the start of every tap path in this adapter (normalClick, image taps and
     * playVoice). It reports the parent row's position and holder, not the position of the tapped
     * record.
     */
    private fun processSubscript() {
        Logger.d("jiajsain-----")
        if (interactiveItemClick != null) {
            interactiveItemClick!!.interactiveItemClick(dataPosition, dataHolder!!)
        }
    }
}
