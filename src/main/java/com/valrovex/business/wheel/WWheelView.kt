/*
 * A vertical wheel of rows: the row that snaps to the wheel's middle is the chosen one, and the
 * item-selected listener hears its position whenever the wheel comes to rest or is sent to a row.
 * Rows come from a WheelAdapter, which makes and fills them like a RecyclerView adapter.
 */
package com.valrovex.business.wheel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.doOnNextLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

class WWheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    abstract class WheelAdapter<VH : ViewHolder> {
        abstract fun getItemCount(): Int
        abstract fun onCreateViewHolder(inflater: LayoutInflater, viewType: Int): VH
        abstract fun onBindViewHolder(holder: VH, position: Int)
    }

    private val snap = LinearSnapHelper()
    private var listener: ((Int) -> Unit)? = null

    init {
        layoutManager = LinearLayoutManager(context)
        snap.attachToRecyclerView(this)
    }

    fun <VH : ViewHolder> setAdapter(wheel: WheelAdapter<VH>) {
        adapter = object : Adapter<VH>() {
            override fun getItemCount() = wheel.getItemCount()
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                wheel.onCreateViewHolder(LayoutInflater.from(parent.context), viewType)
            override fun onBindViewHolder(holder: VH, position: Int) = wheel.onBindViewHolder(holder, position)
        }
    }

    fun setOnItemSelectedListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    fun gotoPosition(position: Int) {
        scrollToPosition(position)
        // scrollToPosition leaves the row at the top; once laid out, the snap moves it to the middle
        doOnNextLayout {
            layoutManager?.findViewByPosition(position)?.let { row ->
                snap.calculateDistanceToFinalSnap(layoutManager!!, row)?.let { scrollBy(it[0], it[1]) }
            }
        }
        listener?.invoke(position)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == SCROLL_STATE_IDLE) {
            snap.findSnapView(layoutManager)?.let { listener?.invoke(getChildAdapterPosition(it)) }
        }
    }
}
