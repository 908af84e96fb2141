/*
 * Callback that receives a clicked list item's position and view holder.
 */
package com.valrovex.business.ui.mainbusiness.listern

import androidx.recyclerview.widget.RecyclerView

interface InteractiveItemClick {
    fun interactiveItemClick(position: Int, viewHolder: RecyclerView.ViewHolder)
}
