/*
 * Sends JPush alias, tag and mobile-number operations and retries failed ones. Each request is
 * stored in setActionCache under a sequence number. JPush's result callbacks look the request up
 * by that number: they drop it on success, and on failure hand it to a retry path. When the
 * network is connected, that path posts the request to delaySendHandler for one minute later. The
 * handler then resends it under a new number. init must have supplied a context before a delayed
 * resend can reach JPush.
 */
package com.valrovex.appbase.tools.util

import android.content.Context
import android.os.Handler
import android.os.Message
import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.JPushMessage
import com.google.gson.Gson
import com.orhanobut.logger.Logger

class TagAliasOperatorHelper private constructor() {
    /**
     * Pending requests by sequence number: a TagAliasBean for alias and tag work, or a String for
     * mobile numbers. Entries are removed only on a zero error code.
     */
    private val setActionCache = SparseArray<Any>()
    private var context: Context? = null

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * first calls getInstance.
     */
    private val delaySendHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            Logger.d("延迟设置 序列号" + sequence + " msg  " + msg.what)
            val ctx = context
            when (msg.what) {
                DELAY_SEND_ACTION -> if (msg.obj != null && msg.obj is TagAliasBean) {
                    // A retry takes a new sequence number instead of reusing the failed one, and
                    // the later callback finds the bean under that new key.
                    sequence++
                    val tagAliasBean = msg.obj as TagAliasBean
                    setActionCache.put(sequence, tagAliasBean)
                    if (ctx != null) {
                        handleAction(ctx, sequence, tagAliasBean)
                    }
                }
                DELAY_SET_MOBILE_NUMBER_ACTION -> if (msg.obj != null && msg.obj is String) {
                    sequence++
                    val mobileNumber = msg.obj as String
                    setActionCache.put(sequence, mobileNumber)
                    if (ctx != null) {
                        setActionCache.put(sequence, mobileNumber)
                        JPushInterface.setMobileNumber(ctx, sequence, mobileNumber)
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * 初始化Context
     */
    fun init(context: Context?) {
        if (context != null) {
            this.context = context.applicationContext
        }
    }

    /**
     * Alias, Tags动作
     */
    fun handleAction(context: Context?, sequence: Int, tagAliasBean: TagAliasBean?) {
        // Saves the bean as JSON under TAGALIASDATA before the null check, so a null bean is
        // stored as the text "null". Storing the context through init lets later delayed resends
        // run without a caller's context.
        Logger.d("极光操作 $tagAliasBean")
        Logger.d("当期序号$sequence")
        SputilForNyrc.putString(
            TAGALIASDATA,
            Gson().toJson(tagAliasBean)
        )
        init(context)
        if (tagAliasBean == null) {
            return
        }
        setActionCache.put(sequence, tagAliasBean)
        // Alias beans act only on ACTION_SET and ACTION_DELETE_ALIAS. Tag beans also take
        // ACTION_ADD and ACTION_CLEAN. Any other action value sends nothing.
        if (tagAliasBean.isAliasAction) {
            when (tagAliasBean.action) {
                ACTION_SET -> JPushInterface.setAlias(
                    context,
                    sequence,
                    tagAliasBean.alias
                )
                ACTION_DELETE_ALIAS -> JPushInterface.deleteAlias(context, sequence)
                else -> {
                }
            }
            return
        }
        when (tagAliasBean.action) {
            ACTION_SET -> JPushInterface.setTags(context, sequence, tagAliasBean.tags)
            ACTION_ADD -> JPushInterface.addTags(context, sequence, tagAliasBean.tags)
            // On a tag bean, ACTION_DELETE_ALIAS removes the listed tags.
            ACTION_DELETE_ALIAS -> JPushInterface.deleteTags(
                context,
                sequence,
                tagAliasBean.tags
            )
            ACTION_CLEAN -> JPushInterface.cleanTags(context, sequence)
            else -> {
            }
        }
    }

    /**
     * With the network down nothing is retried. For error code 6027 the alias goes to
     * TagAliasOperatorUtil.deleteAlias instead of being resent. Any other error reposts the bean
     * after 60 000 ms. The result tells whether a delete or a retry was started.
     */
    private fun RetryActionIfNeeded(errorCode: Int, tagAliasBean: TagAliasBean?): Boolean {
        Logger.d("极光别名注册 $errorCode")
        return if (!NetWorkUtil.isConnected(context)) {
            false
        } else if (errorCode == 6027) {
            val tagAliasOperatorUtil = TagAliasOperatorUtil.getInstance()
            tagAliasOperatorUtil?.deleteAlias(tagAliasBean?.alias)
            //处理删除别名操作
            true
        } else if (tagAliasBean != null) {
            val message = Message()
            message.what = DELAY_SEND_ACTION
            message.obj = tagAliasBean
            delaySendHandler.sendMessageDelayed(message, (1000 * 60).toLong())
            true
        } else {
            false
        }
    }

    /**
     * Whenever connected, reposts the number after one minute, whatever errorCode is; both
     * branches return false.
     */
    private fun RetrySetMObileNumberActionIfNeeded(
        errorCode: Int,
        mobileNumber: String
    ): Boolean {
        return if (!NetWorkUtil.isConnected(context)) {
            false
        } else {
            val message = Message()
            message.what = DELAY_SET_MOBILE_NUMBER_ACTION
            message.obj = mobileNumber
            delaySendHandler.sendMessageDelayed(message, (1000 * 60).toLong())
            false
        }
    }

    /**
     * 设置Alias和Tags回调
     */
    fun onAliasOperatorResult(context: Context?, jPushMessage: JPushMessage) {
        val sequence = jPushMessage.sequence
        init(context)
        // Casts the cache entry for this sequence number to TagAliasBean, so it relies on
        // handleAction or the handler having stored one under that key.
        val tagAliasBean = setActionCache[sequence] as TagAliasBean
        if (jPushMessage.errorCode == 0) {
            setActionCache.remove(sequence)
        } else {
            RetryActionIfNeeded(jPushMessage.errorCode, tagAliasBean)
        }
    }

    /**
     * 设置手机号回调
     */
    fun onMobileNumberOperatorResult(context: Context?, jPushMessage: JPushMessage) {
        val sequence = jPushMessage.sequence
        init(context)
        if (jPushMessage.errorCode == 0) {
            setActionCache.remove(sequence)
        } else {
            RetrySetMObileNumberActionIfNeeded(jPushMessage.errorCode, jPushMessage.mobileNumber)
        }
    }

    /**
     * TagAlias操作类
     */
    class TagAliasBean(
        var action: Int = 0,
        var tags: Set<String>? = null,
        var alias: String? = null,
        var isAliasAction: Boolean = false
    ) : Parcelable {

        override fun toString(): String {
            return "TagAliasBean{" +
                    "action=" + action +
                    ", tags=" + tags +
                    ", alias='" + alias + '\'' +
                    ", isAliasAction=" + isAliasAction +
                    '}'
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes action, a 0/1 flag for tags, then the size and each tag when tags are present,
         * then alias and isAliasAction as 0/1; createFromParcel reads in the same order. Example:
         * action 2, tags {"a","b"}, alias "x", not an alias action gives 2, 1, 2, "a", "b", "x",
         * 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(action)
            if (tags == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(tags!!.size)
                for (tag in tags!!) {
                    dest.writeString(tag)
                }
            }
            dest.writeString(alias)
            dest.writeInt(if (isAliasAction) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TagAliasBean> = object : Parcelable.Creator<TagAliasBean> {
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(source: Parcel): TagAliasBean {
                    val tagAliasBean = TagAliasBean()
                    tagAliasBean.action = source.readInt()
                    // 标记位: 0 表示 tags 为空
                    val hasTags = source.readInt()
                    if (hasTags == 0) {
                        tagAliasBean.tags = null
                    } else {
                        val tagSize = source.readInt()
                        val tags = LinkedHashSet<String?>(tagSize)
                        for (i in 0 until tagSize) {
                            tags.add(source.readString())
                        }
                        tagAliasBean.tags = tags as Set<String>
                    }
                    tagAliasBean.alias = source.readString()
                    tagAliasBean.isAliasAction = source.readInt() != 0
                    return tagAliasBean
                }

                override fun newArray(size: Int): Array<TagAliasBean?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        private var mInstance: TagAliasOperatorHelper? = null
        const val DELAY_SEND_ACTION = 0x0001
        const val DELAY_SET_MOBILE_NUMBER_ACTION = 0x0002
        const val ACTION_SET = 2
        const val ACTION_DELETE_ALIAS = 3
        const val ACTION_CLEAN = 4   //用来处理标签的删除
        const val ACTION_ADD = 5
        /**
         * Counter shared by all requests. Only the delayed-resend path increments it, so direct
         * handleAction callers pass their own numbers.
         */
        @JvmField
        var sequence = 1
        const val TAGALIASDATA = "tagliasdata"

        /**
         * Creates the single instance lazily and checks it twice, taking the class lock only while
         * it is still null.
         */
        @JvmStatic
        fun getInstance(): TagAliasOperatorHelper? {
            if (mInstance == null) {
                synchronized(TagAliasOperatorHelper::class.java) {
                    if (mInstance == null) {
                        mInstance =
                            TagAliasOperatorHelper()
                    }
                }
            }
            return mInstance
        }
    }
}
