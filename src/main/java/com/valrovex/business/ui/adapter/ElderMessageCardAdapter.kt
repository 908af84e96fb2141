/*
 * Shows one card per care object in data. Each card loads its avatar through PicassoUtil from the
 * photo and gender, and shows the name followed by a fixed suffix. Delete and edit taps both
 * report through clickListern, passing CLICK_TYPE_DELETE or CLICK_TYPE_ENTER and the row's bean.
 * Before reporting, both taps check the swipe state that EasySwipeMenuLayout keeps in its shared
 * stateCache, so one open menu changes how taps on every row are handled.
 */
package com.valrovex.business.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.business.base.bean.normal.State
import com.valrovex.business.base.bean.reqbean.FamilyMessageReqBean
import com.valrovex.business.base.tool.utils.PicassoUtil
import com.valrovex.business.databinding.ItemElderlyCardBinding
import com.valrovex.business.ui.install.view.EasySwipeMenuLayout

class ElderMessageCardAdapter(
    var data: MutableList<FamilyMessageReqBean.CareObjectListBean>,
    var context : Context,  var clickListern : (caretype : Int,elder : FamilyMessageReqBean.CareObjectListBean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The values 1 and 2 arrive as the caretype argument of clickListern, and the caller uses them
     * to tell delete from enter.
     */
    companion object{
        const val CLICK_TYPE_ENTER = 0x001
        const val CLICK_TYPE_DELETE = 0x002

    }
    class ViewHolder(val binding: ItemElderlyCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(ItemElderlyCardBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates this nested ViewHolder.
        holder as ViewHolder
        PicassoUtil.setDefaulAvatar(context,data[position].photo,holder.binding.imgElderPhoto,data[position].gender)
        holder.binding.tvElderName.text = "${data[position].name} 长者"
        holder.binding.deleteBtn.clickWithTrigger {
            // A right-open menu is reset before the delete is reported. Unlike the edit tap, the
            // delete callback still runs in every case.
            if(EasySwipeMenuLayout.stateCache != null && EasySwipeMenuLayout.stateCache == State.RIGHTOPEN){
                holder.binding.easySwipMenu.resetStatus()
            }
            clickListern.invoke(CLICK_TYPE_DELETE,data[position])
        }
        holder.binding.tvEditElder.clickWithTrigger {
            // An open swipe menu is closed first instead of entering the elder's page
            if(EasySwipeMenuLayout.stateCache != null){
                if(EasySwipeMenuLayout.stateCache == State.RIGHTOPEN){
                    holder.binding.easySwipMenu.resetStatus()
                }else{
                    clickListern.invoke(CLICK_TYPE_ENTER,data[position])
                }
            }else {
                clickListern.invoke(CLICK_TYPE_ENTER,data[position])
            }

        }
    }
}
