/*
 * Sets a loading dialog builder to the default 120 by 112 size and returns it for chaining.
 */
package com.valrovex.appbase.tools.expand

import com.valrovex.appbase.baseui.dialog.LoadingDialog

fun LoadingDialog.Builder.defaultDialogView(): LoadingDialog.Builder {
    setDialogSize(120f, 112f)
    return this
}
