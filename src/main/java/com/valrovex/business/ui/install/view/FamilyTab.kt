/*
 * Builds a family card by inflating item_family_tab into itself. Taps on the delete, address,
 * elder and device areas are forwarded to familyTabClick. Each callback receives this tab, so the
 * listener can read familyId or update the address and familyNumbers text views.
 */
package com.valrovex.business.ui.install.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.business.R

class FamilyTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,

    ) : LinearLayout(context, attrs) {
    var address: TextView
    /**
     * familyId is never set here; the creator assigns it so listeners can tell which family a
     * tapped tab belongs to.
     */
    var familyId: String? = null
    var familyNumbers: TextView
    var familyTabClick: FamilyTabClick? = null

    init {
        // Inflating with this as the root attaches the layout and returns this, so the
        // findViewById lookups below search the tab's own children.
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.item_family_tab, this)
        address = view.findViewById<View>(R.id.tv_family_edit) as TextView
        familyNumbers = view.findViewById<View>(R.id.tv_family_number) as TextView
        // The listener is read at click time, so it can be assigned after construction, and taps
        // are ignored while it is null.
        view.findViewById<View>(R.id.tv_family_delete).clickWithTrigger {
            familyTabClick?.clickDelete(this@FamilyTab)
        }
        view.findViewById<View>(R.id.ll_family_address).clickWithTrigger {
            familyTabClick?.clickAddress(this@FamilyTab)
        }
        view.findViewById<View>(R.id.ll_family_oldman).clickWithTrigger {
            familyTabClick?.clickEnterElder(this@FamilyTab)
        }
        view.findViewById<View>(R.id.ll_family_device).clickWithTrigger {
            familyTabClick?.clickEnterDevice(this@FamilyTab)
        }
    }

    interface FamilyTabClick {
        fun clickAddress(familyTab: FamilyTab?)
        fun clickDelete(familyTab: FamilyTab?)
        fun clickEnterDevice(familyTab: FamilyTab?)
        fun clickEnterElder(familyTab: FamilyTab?)
    }
}
