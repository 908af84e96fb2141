/*
 * Builds a form panel by inflating the followoldtab layout into this LinearLayout and gives
 * callers text accessors for a self name, a user name, an ID card number and a relation. The
 * two-argument constructor looks up the views once, and the one-argument constructor reaches the
 * same setup by delegating to it. Every getter returns the field's text with surrounding
 * whitespace trimmed. The name, ID and relation accessors use !!, so they throw
 * NullPointerException if their view was never found.
 */
package com.valrovex.business.ui.install.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.valrovex.business.R

class FollowOldtab : LinearLayout {
    private var linSelfName: LinearLayout? = null
    private var tvSelfName: EditText? = null

    private var linusername: LinearLayout? = null
    private var linidcard: LinearLayout? = null
    private var linreleation: LinearLayout? = null
    private var edusername: EditText? = null
    private var edidcard: EditText? = null
    private var edreleation: EditText? = null
    private var textView7: TextView? = null
    var relationId: String? = null

    constructor(context: Context) : this(context, null) {}

    /**
     * Inflating with this as the root attaches the layout's children directly to this
     * LinearLayout, which is why the findViewById calls below can find them.
     */
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {

        val infService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        infService.inflate(R.layout.followoldtab, this)
        edusername = findViewById(R.id.edusername)
        linusername = findViewById(R.id.linusername)
        textView7 = findViewById(R.id.textView7)
        edidcard = findViewById(R.id.edidcard)
        linidcard = findViewById(R.id.linidcard)
        edreleation = findViewById(R.id.edreleation)
        linreleation = findViewById(R.id.linreleation)
        tvSelfName = findViewById(R.id.tv_self_name)
        linSelfName = findViewById(R.id.lin_self_name)
    }

    // Does not inflate the layout
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    fun setSelfName(selfName: String?) {
        tvSelfName?.setText(selfName)
    }

    fun getSelfName(): String {
        // Trimming turns "  Li  " into "Li", so values read back may differ from what setSelfName
        // stored.
        return tvSelfName?.text.toString().trim()
    }

    /**
     * 禁用部分输入框  只有关系可编辑
     */
    fun initEdit() {
        // Disabling only blocks user input: setName and setIdNum still change these fields' text.
        edusername?.isEnabled = false
        edidcard?.isEnabled = false
    }

    /**
     * 获取关系
     * */
    fun getReleation(): String {
        // If edreleation was never assigned, !! throws instead of returning an empty string.
        return edreleation!!.text.toString().trim()
    }

    fun setReleation(releation: String?) {
        edreleation!!.setText(releation)
    }

    fun getName(): String {
        return edusername!!.text.toString().trim()
    }

    fun setName(text: String?) {
        edusername!!.setText(text)
    }

    fun getIdNum(): String {
        return edidcard!!.text.toString().trim()
    }

    fun setIdNum(idText: String?) {
        edidcard!!.setText(idText)
    }

}
