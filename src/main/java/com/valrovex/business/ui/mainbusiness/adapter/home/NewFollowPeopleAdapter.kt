/*
 * Shows each stored alarm record as a "new guardian" card in a RecyclerView. On bind, the record's
 * content JSON is parsed into a JpushNewFollowPeopleBean, and its recordTime is formatted through
 * DayUtil.getTimeForWeek. The title and the description are then built from the care object's
 * name, the account's name and an optional relation. The list and the context are kept in the
 * fields inherited from HomeBaseAdapter, which the init block fills in.
 */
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

class NewFollowPeopleAdapter(listBean: List<AlarmDetailDataBean>, mContext: Context) :HomeBaseAdapter() {

    init {
        this.listBean = listBean
        this.mContext = mContext
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The content JSON is parsed again on every bind, so scrolling back to a row repeats the
        // work.
        val jpushNewFollowPeopleBean = GsonUtil().fromJsonWithDefaultValue(
            (listBean[position] as AlarmDetailDataBean).content,JpushNewFollowPeopleBean::class.java
        )
        (viewHolder as ViewHolderNewFollowPeople).tvTime.text = DayUtil.getTimeForWeek(
            (listBean[position] as AlarmDetailDataBean).recordTime,false)
        viewHolder.tvFollowTitle.text = String.format("%s长者 有新人守护",jpushNewFollowPeopleBean.careObjectName)
        // A null or empty relationDesc leaves out the bracketed relation. With account "A",
        // relation "son" and care object "B", the else branch gives "A（长者的son） 成为了 B长者的守护人".
        if (TextUtils.isEmpty(jpushNewFollowPeopleBean.relationDesc)){
            viewHolder.tvFollowDesc.text = String.format("%s成为了 %s长者 的守护人",jpushNewFollowPeopleBean.accountName,jpushNewFollowPeopleBean.careObjectName)
        }else{
            viewHolder.tvFollowDesc.text = String.format("%s（长者的%s） 成为了 %s长者的守护人",jpushNewFollowPeopleBean.accountName,jpushNewFollowPeopleBean.relationDesc,jpushNewFollowPeopleBean.careObjectName)
        }

    }

    /**
     * Every row gets the same holder type whatever the viewType is, and onBindViewHolder relies on
     * this when it casts.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolderNewFollowPeople(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_has_new_follow_people,parent,false))
    }

    class ViewHolderNewFollowPeople(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The image view is looked up here but onBindViewHolder never sets it.
         */
        var image : ImageView = view.findViewById(R.id.image)
        var tvTime : TextView = view.findViewById(R.id.tvTime)
        var tvFollowDesc : TextView = view.findViewById(R.id.tv_follow_desc)
        var tvFollowTitle : TextView = view.findViewById(R.id.tv_follow_title)
    }
}
