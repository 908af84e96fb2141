package com.valrovex.business.ui.mainbusiness.adapter.home

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valrovex.appbase.greendao.model.AlarmDetailDataBean
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.business.R
import com.valrovex.business.module.jpush.jpushbean.JpushNewFollowPeopleBean

class CancleFollowPeopleAdapter(
    listBean: MutableList<out AlarmDetailDataBean>,
    mContext: Context,
) : HomeBaseAdapter() {

    init {
        this.listBean = listBean
        this.mContext = mContext
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder { //退出守护
        return ViewHolderCancleFollow(
            LayoutInflater.from(parent.context).inflate(R.layout.item_has_new_follow_people, parent, false)
        )
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val jpushNewFollowPeopleBean = GsonUtil().fromJsonWithDefaultValue(
                listBean[position].content,
                JpushNewFollowPeopleBean::class.java
            )
        val followHolder: ViewHolderCancleFollow = viewHolder as ViewHolderCancleFollow
        followHolder.image.setImageResource(R.mipmap.img_not_follow_people)
        followHolder.tvTime.text = DayUtil.getTimeForWeek(listBean[position].recordTime, false)
        followHolder.tvFollowTitle.text =
            String.format("%s长者 %s", jpushNewFollowPeopleBean.careObjectName, "有人退出守护")
        if (TextUtils.isEmpty(jpushNewFollowPeopleBean.relationDesc)) {
            followHolder.tvFollowDesc.text =
                String.format(
                    "%s不再守护 %s长者",
                    jpushNewFollowPeopleBean.accountName, jpushNewFollowPeopleBean.careObjectName
                )
        } else {
            followHolder.tvFollowDesc.text =
                String.format(
                    "%s（长者的%s） 不再守护%s长者", jpushNewFollowPeopleBean.accountName,
                    jpushNewFollowPeopleBean.relationDesc, jpushNewFollowPeopleBean.careObjectName
                )
        }
    }

    class ViewHolderCancleFollow(view: View) : RecyclerView.ViewHolder(view) {
        var image : ImageView = view.findViewById(R.id.image)
        var tvTime : TextView = view.findViewById(R.id.tvTime)
        var tvFollowDesc : TextView = view.findViewById(R.id.tv_follow_desc)
        var tvFollowTitle : TextView = view.findViewById(R.id.tv_follow_title)
    }
}
