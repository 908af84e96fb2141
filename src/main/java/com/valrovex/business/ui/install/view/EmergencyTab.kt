/*
 * Editable emergency-contact row with name, phone number and relation fields, plus an optional add
 * control and a clear-or-delete button. Callbacks registered by the owner decide what the contact
 * area and the clear button do, and the getters return the typed values for saving.
 */
package com.valrovex.business.ui.install.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.business.databinding.EmergencytabBinding

class EmergencyTab @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : LinearLayout(context, attributeSet) {

    lateinit var inflate: EmergencytabBinding

    /**
     * Called with this tab when the contact area is tapped; it is set through setChoosePhone, and
     * a tap does nothing while it is null.
     */
    private var deleteClick: ((EmergencyTab) -> Unit)? = null
    var deleteEvent: (() -> Unit)? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflate = EmergencytabBinding.inflate(inflater, this, true)

        inflate.llClickConnact.clickWithTrigger {
            deleteClick?.invoke(this)
        }

        // When deleteEvent is set, the button hands off to it; otherwise it empties all three
        // fields and drops focus from the relation field.
        inflate.tvClearEmergency.clickWithTrigger {
            if(deleteEvent != null) deleteEvent!!()
            else {
                inflate.name.setText("")
                inflate.phoneNum.setText("")
                inflate.relation.setText("")
                inflate.relation.clearFocus()
            }
        }

    }

    fun setRelationLevel(des : String?) {
        inflate.tvRelationLevel.text = des
    }

    fun setDeleteListener(delete: () -> Unit) {
        // Relabels the button as delete and binds its tap to the given callback.
        inflate.tvClearEmergency.text = "删除"
        inflate.tvClearEmergency.clickWithTrigger {
            delete()
        }
    }

    fun setChoosePhone(deleteClick: (EmergencyTab) -> Unit) {
        this.deleteClick = deleteClick
    }

    fun setAddViewIsShow(visible : Int) {
        inflate.addLine.visibility = visible
        inflate.addEmertab.visibility = visible
    }

    fun setAddEvent(add:()->Unit) {
        inflate.addEmertab.clickWithTrigger {
            add()
        }
    }

    fun setEmergencyName(familyName1: String?) {
        inflate.name.setText(familyName1)
    }

    fun getEmergencyName(): String {
        return inflate.name.text.toString().trim()
    }

    fun setEmergencyNum(familyNum1: String?) {
        inflate.phoneNum.setText(familyNum1)
    }

    fun getEmergencyNum(): String {
        // Returned without trimming, unlike the name and relation.
        return inflate.phoneNum.text.toString()
    }

    fun setRelation(relation1: String?) {
        inflate.relation.setText(relation1)
    }

    fun getRelation(): String {
        return inflate.relation.text.toString().trim()
    }

    private var contactsId :String? = null

    fun setContactsId(id:String?){
        contactsId = id
    }

    fun getContactsId():String?{
        return contactsId
    }

    /**
     * Writes the same field as setContactsId but accepts only a non-null id.
     */
    fun setContactId(id: String) {
        contactsId = id
    }

}
