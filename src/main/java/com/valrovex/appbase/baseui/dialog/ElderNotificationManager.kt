/*
 * Keeps a single list of priority dialogs and shows at most one per care object and type pair
 * through addDialogList. Adding a dialog for a pair that already has one cancels the old dialog,
 * drops it and posts its recordId in an EventBusSureWebsocket event before the new one is
 * prepared. Removing by type does the same for every match, while removing by exact record cancels
 * without posting. Only getInstance is synchronized; the list itself is not guarded.
 */
package com.valrovex.appbase.baseui.dialog

import com.valrovex.appbase.bean.EventBusSureWebsocket
import com.valrovex.appbase.tools.dialogpriority.BasePriorityDialog
import com.valrovex.appbase.tools.dialogpriority.ElderPriorityDialog

import org.greenrobot.eventbus.EventBus

class ElderNotificationManager private constructor() {
    private val globaDialogList = mutableListOf<ElderPriorityDialog>()

    companion object {
        private var instance: ElderNotificationManager? = null

        // Checks for an instance before and again inside the lock, so that at most one manager
        // gets built.
        @JvmStatic
        fun getInstance(): ElderNotificationManager? {
                if (instance == null) {
                    synchronized(ElderNotificationManager::class.java) {
                        if (instance == null) {
                            instance = ElderNotificationManager()
                        }
                    }
                }
                return instance
            }
    }

    fun addDialogList(
        recordId: String,
        careObjectId: String?,
        type: String?,
        basePriorityDialog: BasePriorityDialog,
    ) {
        // Replace any dialog already shown for the same care object and type
        val findAll = globaDialogList.filter {
            it.careObjectId == careObjectId && it.type == type
        }.firstOrNull()
        findAll?.let {
            EventBus.getDefault().post(EventBusSureWebsocket(findAll.recordId))
            findAll.basePriorityDialog.cancel()
            globaDialogList.remove(findAll)
        }
        globaDialogList.add(ElderPriorityDialog(recordId, careObjectId, type, basePriorityDialog))
        // The new dialog is listed before prepareShow runs.
        basePriorityDialog.prepareShow()

    }

    fun removeDialog(recordId: String, careObjectId: String?, type: String?) {
        // All three of recordId, careObjectId and type must match. If nothing matches, nothing
        // happens.
        val dialog = globaDialogList.filter {
            it.careObjectId == careObjectId && it.type == type && it.recordId == recordId
        }.firstOrNull()
        dialog?.let {
            dialog.basePriorityDialog?.cancel()
            globaDialogList.remove(dialog)
        }
    }

    fun removeDialogByType(typeList: List<String>) {
        typeList.forEach {
            // filter returns a separate list, so removing entries from globaDialogList inside the
            // loop does not disturb the iteration. An empty typeList does nothing.
            val list = globaDialogList.filter { elderPriorityDialog: ElderPriorityDialog ->
                elderPriorityDialog.type == it
            }
            list.forEach {
                it.basePriorityDialog?.cancel()
                EventBus.getDefault().post(EventBusSureWebsocket(it.recordId))
                globaDialogList.remove(it)
            }
        }
    }
}
