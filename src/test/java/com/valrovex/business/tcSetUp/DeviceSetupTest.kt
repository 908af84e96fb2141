package com.valrovex.business.tcSetUp

import android.app.Activity
import com.google.gson.JsonParser
import com.valrovex.appbase.api.BaseApi
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.business.base.bean.reqbean.CallAlarmKeywordBean
import com.valrovex.business.base.bean.reqbean.CareConfigBean
import com.valrovex.business.tcSetUp.bean.BarrierInfo
import com.valrovex.business.tcSetUp.bean.TemplateInfo
import com.valrovex.business.tcSetUp.dialogs.BorderInputDialog
import com.valrovex.business.tcSetUp.dialogs.InputDialog
import com.valrovex.business.tcSetUp.view.DeviceBarrierPositionView
import com.valrovex.business.tcSetUp.viewModel.DeviceSetupViewModel
import com.valrovex.business.viewmodel.FallSosVoiceNotifyChooseViewModel
import com.valrovex.support.AppRun
import com.valrovex.support.MainRun
import java.math.BigDecimal
import java.nio.file.Paths
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import com.valrovex.support.userClick

/** The washroom fall radar's area set-up: saving and reloading, the area diagram, the dialogs. */
@RunWith(RobolectricTestRunner::class)
class DeviceSetupTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppRun.backend
        }
    }

    @Before
    fun setUp() {
        AppRun.backend.load(Paths.get(AppRun.root.path, "stubs/backend/data.json"))
        AppRun.agree(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = AppRun.freshInstall()

    private fun <T> result(flow: Flow<T>): Any? {
        var out: Any? = Unit
        // collected as the pages do (postAllInfo's own catch wraps an early stop such as first())
        MainScope().launch { out = runCatching { var last: T? = null; flow.collect { last = it }; last }.getOrElse { it } }
        assertTrue(AppRun.waitFor { out != Unit })
        return out
    }

    private fun area(serial: String, length: String, width: String, x: IntArray) = BarrierInfo().apply {
        serialNum = serial; positionDesc = "区域$serial"; this.length = BigDecimal(length); this.width = BigDecimal(width)
        xStart = x[0]; xStop = x[1]; yStart = x[2]; yStop = x[3]
    }

    private fun toast(text: String) = AppRun.waitFor(3) { ShadowToast.getTextOfLatestToast() == text }

    private fun box(b: BarrierInfo) = listOf(b.xStart, b.xStop, b.yStart, b.yStop)

    @Test
    fun setUpIsSavedAndReloadedForItsDeviceKind() {
        MainRun.loggedIn()
        val info = TemplateInfo().apply {
            deviceId = "radar1"; deviceIterationNumber = "2"; positionType = "1"; frontLength = 25; leftLength = 20
            shieldedAreaList = listOf(area("3", "6", "5", intArrayOf(-3, 3, 5, 10)))
        }
        val saving = DeviceSetupViewModel()
        assertEquals(true, result(saving.postAllInfo(info, arrayListOf(BaseApi.IMAGE_MAIN_API + "p/a.jpg"))))
        val configId = saving.configId.value!!
        // the same device kind gets everything back, the photo as its stored id
        val same = DeviceSetupViewModel().apply { initDeviceType = "2"; initPositionType = "1" }
        assertEquals(true, result(same.getOldInfo(configId)))
        assertEquals(25, same.oldInfo.value!!.frontLength)
        assertEquals("[\"p/a.jpg\"]", same.oldInfo.value!!.photo)
        assertEquals(listOf(-3, 3, 5, 10), box(same.oldInfo.value!!.shieldedAreaList!![0]))
        assertEquals(1, (result(same.getAreaInfo(configId)) as List<*>).size)
        // another kind keeps the settings but not the areas and photos
        val other = DeviceSetupViewModel().apply { initDeviceType = "0"; initPositionType = "1" }
        result(other.getOldInfo(configId))
        assertEquals(20, other.oldInfo.value!!.leftLength)
        assertNull(other.oldInfo.value!!.shieldedAreaList)
        assertNull(other.oldInfo.value!!.photo)
        // saving again replaces the set-up under its id; an unknown id is a first set-up
        info.frontLength = 30
        assertEquals(true, result(saving.postAllInfo(info, arrayListOf())))
        assertEquals(configId, saving.configId.value)
        assertEquals(true, result(same.getOldInfo(configId)))
        assertEquals(30, same.oldInfo.value!!.frontLength)
        val fresh = DeviceSetupViewModel()
        assertEquals(true, result(fresh.getOldInfo("none")))
        assertTrue(fresh.hasDataInitSuccess)
        assertNull(fresh.oldInfo.value)
    }

    /** The set-up's fall settings (care-config page 5, asked on the device host) read back what the settings saved of the page. */
    @Test
    fun fallSettingsPageReadsBackWhatWasSaved() {
        MainRun.loggedIn()
        AppRun.backend.table("careConfigDefault").add(JsonParser.parseString("""{"pageType": "5",
            "careConfig": [{"showType": "243", "showParam": "1"}], "defaultCareConfig": [{"showType": "243", "showParam": "1"}]}"""))
        val voice = FallSosVoiceNotifyChooseViewModel().apply { pageType = "5" }
        assertTrue((result(voice.postKeywordsChoose(listOf(CareConfigBean().apply { showType = "243"; showParam = "0" }))) as Result<*>).isSuccess)
        val page = (result(flow { emit(DeviceSetupViewModel().deviceRepository.requestFallSosSetting()) }) as BaseReqDataT<*>).body as CallAlarmKeywordBean
        assertEquals(listOf("243" to "0"), page.careConfig!!.map { it.showType to it.showParam })
        assertEquals(listOf("243" to "1"), page.defaultCareConfig!!.map { it.showType to it.showParam })
    }

    @Test
    fun areasKeepTheirPlaceInTheRoomAroundTheDevice() {
        val view = DeviceBarrierPositionView(RuntimeEnvironment.getApplication())
        val bed = area("1", "1.8", "1.5", intArrayOf(-10, 8, -5, 10))
        view.initTopElements(listOf(bed))
        assertNull(view.deviceBarrierPosition())
        // ceiling mount: front 2.5, left 1, back 1.5, right 2; sizes and places go out in tenths
        view.resetArea(2.5, 1.0, 1.5, 2.0, 2)
        assertNull(view.deviceBarrierPosition()!![0].xStart)
        assertFalse(view.initPositionAfterReset(listOf(bed)))
        val out = view.deviceBarrierPosition()!![0]
        assertEquals(listOf(-10, 8, -5, 10), box(out))
        assertEquals(0, BigDecimal(18).compareTo(out.length))
        // a smaller room moves the bed in against its left wall
        view.resetArea(1.0, 0.5, 1.0, 1.0, 2)
        assertTrue(view.initPositionAfterReset(listOf(bed)))
        assertEquals(listOf(-5, 13, -5, 10), box(view.deviceBarrierPosition()!![0]))
        // wall mount looks down the room; an area grown past the far wall is moved back in
        val toilet = area("3", "0.6", "0.5", intArrayOf(-3, 3, 5, 10))
        view.resetArea(0.0, 1.0, 2.0, 1.0, 0)
        view.initTopElements(listOf(bed, toilet), isInit = true)
        assertEquals(listOf(-3, 3, 5, 10), box(view.deviceBarrierPosition()!![1]))
        assertFalse(view.elementChange())
        toilet.width = BigDecimal("2.0")
        assertTrue(view.elementChange())
        assertEquals(listOf(-3, 3, 0, 20), box(view.deviceBarrierPosition()!![1]))
        view.deleteElement(bed)
        assertEquals(listOf("3"), view.deviceBarrierPosition()!!.map { it.serialNum })
    }

    @Test
    fun dialogsTakeOnlyValuesThatFitTheRoom() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var border: BigDecimal? = null
        val borderDialog = BorderInputDialog(activity, null, BigDecimal("2.5"), BigDecimal.ZERO, BorderInputDialog.BORDER_FRONT) { _, _, v -> border = v }
        borderDialog.show()
        borderDialog.binding.etTagValue.setText("2.6")
        assertEquals("", borderDialog.binding.etTagValue.text.toString())
        borderDialog.binding.etTagValue.setText("2.5")
        AppRun.settle()
        borderDialog.binding.tvConfirm.userClick()
        assertEquals(BigDecimal("2.5"), border)
        // an area: name up to five characters, length within the room's
        val door = area("5", "0.3", "0.3", intArrayOf(0, 0, 0, 0))
        var edited: BarrierInfo? = null
        val dialog = InputDialog(activity, door, 4, BigDecimal("3.5"), BigDecimal("2")) { _, b, _ -> edited = b }
        dialog.show()
        dialog.binding.etNameValue.setText("洗手台旁边柜")
        AppRun.settle()
        dialog.binding.tvConfirm.userClick()
        assertTrue(toast("区域名称最多五个字符"))
        dialog.binding.etNameValue.setText("柜子")
        dialog.binding.etTagValue.setText("3.6")
        AppRun.settle()
        dialog.binding.tvConfirm.userClick()
        assertTrue(toast("该区域的长度不能超过房间的长度"))
        assertNull(edited)
        dialog.binding.etTagValue.setText("3.5")
        AppRun.settle()
        dialog.binding.tvConfirm.userClick()
        assertEquals("柜子", edited!!.positionDesc)
        assertEquals("区域5", door.positionDesc)
        assertEquals(0, BigDecimal("3.5").compareTo(edited!!.length))
    }
}
