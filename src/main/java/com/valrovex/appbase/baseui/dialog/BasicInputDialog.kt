/*
 * Shows a dialog with a single editable field, framed by title, prefix and unit texts and filled
 * with the given input, plus confirm and cancel buttons. The binding is inflated when the object
 * is built, so the input type, length limit and text watcher can be chained onto it before show().
 * onCreate sets the content and window, fills in the texts and wires the buttons. Confirm passes
 * the trimmed text to actionSure and then dismisses. Cancel only calls actionCancel, so that
 * callback must close the dialog itself if it should close.
 */
package com.valrovex.appbase.baseui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager

import androidx.core.app.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.configuration.databinding.DialogBaseInputBinding

class BasicInputDialog(
    val mContext: Context,
    val titleContent: String? = "修改内容",
    val preContent: String? = "",
    val input: String? = "",
    val endContent: String? = "",
    val cancelText: String = "取消",
    val sureText: String = "确定",
    val actionCancel: (dialog: Dialog) -> Unit,
    val actionSure: (dialog: Dialog, result: String) -> Unit
) : Dialog(mContext),
    LifecycleObserver {
    /**
     * Registers with the host activity's lifecycle so the dialog is closed when the activity is
     * destroyed.
     */
    init {
        if (mContext is Activity) {
            ownerActivity = mContext
        }
        if (mContext is ComponentActivity) {
            mContext.lifecycle.addObserver(this)
        }
    }

    /**
     * The observer is removed before dismissing, so the destroyed activity's lifecycle no longer
     * holds this dialog.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onHostDestroy() {
        (mContext as? ComponentActivity)?.lifecycle?.removeObserver(this)
        if (isShowing) {
            dismiss()
        }
    }

    /**
     * Inflated during construction rather than in onCreate, so the chained setters below can reach
     * the views before the dialog is shown.
     */
    val binding: DialogBaseInputBinding = DialogBaseInputBinding.inflate(layoutInflater)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        setCanceledOnTouchOutside(false)

    }

    /**
     * Posting waits until the window actually has focus, so the field can take focus and the soft
     * keyboard can open against it.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            binding.etTagValue.post {
                binding.etTagValue.requestFocus()
                val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.etTagValue, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    override fun show() {
        super.show()
    }
    fun setTextInputType(type: Int):BasicInputDialog{
        binding.etTagValue.inputType = type
        return this
    }
    fun setInputMaxLength(length:Int):BasicInputDialog{
        // This replaces every existing filter with a single length limit. Since setText runs the
        // filters, a prefilled input longer than the limit is cut when onCreate sets it.
        binding.etTagValue.filters = arrayOf(InputFilter.LengthFilter(length))
        return this
    }
    // Clears the input whenever f returns true for the new, non-empty text
    fun addTextChangedListener(f:(String)->Boolean):BasicInputDialog{
      // A watcher added before show() also receives the initial input when initEditor sets it.
      // Empty text never reaches f, so clearing does not start over.
      binding.etTagValue.addTextChangedListener(object :TextWatcher{
          override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
          }

          override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
          }

          override fun afterTextChanged(s: Editable?) {
              if (!s.isNullOrEmpty() && f(s.toString())){
                  binding.etTagValue.setText("")
              }
          }

      })
        return this
    }
    private fun initView() {
        setContentView(binding.root)
        window?.let {
            val layoutParams = it.attributes
            // The width is 80% of the screen, for example 864 px on a 1080 px wide screen.
            layoutParams.width = (context.resources.displayMetrics.widthPixels * 0.8).toInt()
            it.attributes = layoutParams
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Consume the back key so the dialog cannot be dismissed with it
            setOnKeyListener { dialog, keyCode, event ->
                keyCode == KeyEvent.KEYCODE_BACK
            }
        }
        initEditor()
        initClick()

    }

    private fun initEditor() {
        binding.tvTitle.text = titleContent
        binding.titleTag.text = preContent
        binding.tvUnit.text = endContent
        binding.etTagValue.setText(input)
        binding.tvRefuse.text = cancelText
        binding.tvConfirm.text = sureText
        // Puts the cursor after the prefilled text so typing adds to its end.
        binding.etTagValue.setSelection(binding.etTagValue.text.toString().length)
    }

    private fun initClick() {
        binding.tvConfirm.clickWithTrigger {
            // Surrounding spaces are removed, so " 12 " is passed on as "12".
            val result = binding.etTagValue.text.trim().toString()
            actionSure.invoke(this, result)
            dismiss()
        }
        binding.tvRefuse.clickWithTrigger {
            // Unlike confirm, this does not dismiss; closing is left to actionCancel.
            actionCancel.invoke(this)
        }
    }
}
