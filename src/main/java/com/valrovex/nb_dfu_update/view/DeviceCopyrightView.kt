/*
 * Builds a collapsible device panel from XML attributes. The constructor reads a title, a
 * description, a "|"-separated generation list, a device type and two drawables, binds them into
 * the inflated layout and wires two clicks. Tapping the title row toggles the content section and
 * its arrow icon. Tapping the check button passes deviceType, generationList and the view itself
 * to the listener set through setDeviceUpdateListern, and does nothing if no listener is set. The
 * progress and status methods have empty bodies here.
 */
package com.valrovex.nb_dfu_update.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.valrovex.nb_dfu_update.R
import com.valrovex.nb_dfu_update.databinding.ViewDeviceCopyrightBinding

class DeviceCopyrightView(context: Context, attributeSet: AttributeSet?) :
    BaseDeviceUpdateView(context, attributeSet) {
    var binding: ViewDeviceCopyrightBinding
    private var title: String? = null
    private var content: String? = null
    private var generationList = mutableListOf<String>()
    private var deviceType = 0
    private var schematicDiagram: Drawable? = null
    private var iconSrc: Drawable? = null
    private var deviceUpdateListener: DeviceUpdateListener? = null
    private var isOpen: Boolean = false

    init {
        // Inflates the layout and attaches it to this view; binding must exist before initView
        // reads it.
        binding = ViewDeviceCopyrightBinding.inflate(LayoutInflater.from(context), this, true)
        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.DeviceUpdateView)
        title = typedArray.getString(R.styleable.DeviceUpdateView_title)
        content = typedArray.getString(R.styleable.DeviceUpdateView_description)
        val generations = typedArray.getString(R.styleable.DeviceUpdateView_generation)
        // A generation attribute "a|b" becomes ["a", "b"], and a missing or empty attribute leaves
        // the list empty.
        if (!TextUtils.isEmpty(generations)) {
            generationList.apply {
                addAll(generations!!.split("|"))
            }
        }
        deviceType = typedArray.getInteger(R.styleable.DeviceUpdateView_type, 0)
        schematicDiagram = typedArray.getDrawable(R.styleable.DeviceUpdateView_schematicdiagram)
        iconSrc = typedArray.getDrawable(R.styleable.DeviceUpdateView_icon)
        initView()
        // The typed array is recycled only after every attribute has been read into fields.
        typedArray.recycle()
    }

    private fun initView() {
        binding.tvTitle.text = title
        binding.tvDesc.text = content
        binding.schematicdiagram.setImageDrawable(schematicDiagram)
        binding.imgDeviceIcon.setImageDrawable(iconSrc)
        binding.btnCheck.setOnClickListener {
            deviceUpdateListener?.clickUpdate(deviceType,generationList,this)
        }

        binding.llTitle.setOnClickListener {
            setSchematicDiagramOpen(isOpen)
        }
    }


    /**
     * Ignores isShow and toggles on isOpen. When closed, the content is shown with the down icon;
     * when open, it is hidden with the right icon. The flag then flips.
     */
    override fun setSchematicDiagramOpen(isShow: Boolean) {
        if (!isOpen) {
            binding.llContent.visibility = View.VISIBLE
            binding.ivExpand.setImageResource(R.mipmap.icon_down)
        } else {
            binding.llContent.visibility = View.GONE
            binding.ivExpand.setImageResource(R.mipmap.icon_right)
        }
        isOpen = !isOpen
    }

    override fun setDeviceUpdateListern(listener: DeviceUpdateListener) {
        deviceUpdateListener = listener
    }

    override fun getTitleText(): String {
        return title ?: ""
    }

    /**
     * Changes only the displayed text, so getTitleText still returns the title read from the
     * attributes.
     */
    override fun setViewTitle(title: String) {
        binding.tvTitle.text = title
    }

    override fun setProcessPresent(processPresent: Int) {
    }

    override fun setProcessPresent(processPresent: Int, total: Int, isSendFirst: Boolean) {
    }

    override fun setProcessVisibility(isShow: Boolean) {
    }

    override fun setStatueDesc(desc: String) {
    }

    override fun setStatueDescVisibility(isShow: Boolean) {
    }
}
