package com.valrovex.appbase.tools.dialogpriority

/**
 * <pre>
 *     desc   : 老人优先级dialog
 * </pre>
 */
class ElderPriorityDialog(
    val recordId:String,
    val careObjectId:String?,
    val type:String?,
    val basePriorityDialog:BasePriorityDialog)
