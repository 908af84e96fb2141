package com.valrovex.nb_dfu_update

import android.bluetooth.BluetoothProfile
import android.provider.Settings
import com.alibaba.android.arouter.launcher.ARouter
import com.pelrerex.sdk.bm8701_2_ble.BM8701DeviceManager
import com.pelrerex.sdk.bm8701_2_ble.BM8701DevicePacket
import com.pelrerex.sdk.manager.ble.DataPacket
import com.valrovex.business.ui.activity.DeviceUpdateActivity
import com.valrovex.nb_dfu_update.bean.Signal
import com.valrovex.nb_dfu_update.config.BleChipChannelConfig
import com.valrovex.nb_dfu_update.service.DfuService
import com.valrovex.nb_dfu_update.util.BlueToothUtil
import com.valrovex.nb_dfu_update.util.EventBusFirmwareUpgrade
import com.valrovex.nb_dfu_update.util.GoodixUpdateTool
import com.valrovex.nb_dfu_update.util.ToolUtil
import com.valrovex.support.AppRun
import com.valrovex.support.BleRun
import com.valrovex.support.LoginRun
import com.valrovex.support.MainRun
import com.valrovex.support.MineRun
import com.valrovex.support.UpdateRun
import java.nio.ByteBuffer
import java.nio.file.Paths
import java.util.UUID
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothGatt

/** Firmware update over BLE and the rules it rests on. */
@RunWith(RobolectricTestRunner::class)
class DeviceUpdateTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppRun.backend
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppRun.backend
        AppRun.agree(app)
    }

    private var screen: DeviceUpdateActivity? = null

    @After
    fun tearDown() {
        // what a new process starts without: the last screen still on EventBus, and the adapter of
        // this run that the shared BlueToothUtil keeps
        screen?.let { if (EventBus.getDefault().isRegistered(it)) EventBus.getDefault().unregister(it) }
        BlueToothUtil::class.java.getDeclaredField("btAdapter").apply { isAccessible = true }.set(BlueToothUtil.blueToothUtils, null)
        AppRun.freshInstall()
        AppRun.backend.load(Paths.get(AppRun.root.path, "stubs/backend/data.json"))
    }

    private fun open(deviceType: String): DeviceUpdateActivity {
        MainRun.loggedIn()
        ARouter.getInstance().build("/nyhaadr/deviceUpdateActivityNew").withString("DeviceType", deviceType).navigation()
        return (MainRun.startNext(app) as DeviceUpdateActivity).also { screen = it }
    }

    private val button = BleRun.Device("C0:11:22:33:44:55", "NB-AN21A", UpdateRun.buttonAdv("NB-AN21A", "490154203237518"),
        rssi = -20, services = listOf(BleRun.service(BleChipChannelConfig.BLE_CHIP_DFU_UUID_NORDIC, UUID.randomUUID())))

    /** From the update screen to Nordic DFU started on the button: returns the screen and the image. */
    private fun startDfu(): Pair<DeviceUpdateActivity, ByteArray> {
        val dir = UpdateRun.freshData()
        val image = UpdateRun.zip("app.bin" to ByteArray(600) { it.toByte() }, "app.dat" to byteArrayOf(1, 2))
        // the help button's versions are kept under its query value (2) and generation
        UpdateRun.version(dir, "fw/NB-AN21B.zip", image, "2", "2", "1B", "NB-AN21B")
        BleRun.on()
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY)
        BleRun.advertise(button)

        val screen = open("2")
        assertTrue(AppRun.waitFor { screen.binding.btnSos.isShown && !screen.binding.bandWatch.isShown })
        LoginRun.tap(screen.binding.btnSos.findViewById(com.valrovex.nb_dfu_update.R.id.btn_update))
        // versions asked, the button found by its advertisement (close enough to be taken at once)
        assertTrue(AppRun.waitFor { BleRun.tick(); "开始升级" in AppRun.screenTexts() })
        LoginRun.tap(MineRun.onTop("开始升级"))
        // the stand-in knows no custom build of it: the app asks before turning it into the project's version
        assertTrue(AppRun.waitFor { AppRun.screenTexts().any { it.startsWith("升级后会将该设备软件") } })
        LoginRun.tap(MineRun.onTop("确认"))
        // the image is downloaded, its MD5 checked, the chip found to be Nordic over GATT, and DFU started with it
        assertTrue(AppRun.waitFor(30) { shadowOf(app).peekNextStartedService() != null })
        val dfu = shadowOf(app).nextStartedService
        assertEquals(DfuService::class.java.name, dfu.component!!.className)
        assertEquals("C0:11:22:33:44:55", dfu.getStringExtra(no.nordicsemi.android.dfu.DfuBaseService.EXTRA_DEVICE_ADDRESS))
        val file = java.io.File(dfu.getStringExtra(no.nordicsemi.android.dfu.DfuBaseService.EXTRA_FILE_PATH)!!)
        assertEquals(UpdateRun.md5(image), UpdateRun.md5(file.readBytes()))
        assertTrue(screen.isUpdating)
        return screen to image
    }

    @Test
    fun aButtonIsFoundCheckedDownloadedUpdatedOverNordicDfuAndReported() {
        val (screen, _) = startDfu()
        // Nordic reports completion; the button reboots under the new version's name, is matched again
        // and the result reported
        EventBus.getDefault().post(EventBusFirmwareUpgrade("C0:11:22:33:44:55", 6))
        BleRun.advertise(BleRun.Device(button.address, "NB-AN21B", UpdateRun.buttonAdv("NB-AN21B", "490154203237518"), rssi = -20))
        assertTrue(AppRun.waitFor(30) { BleRun.tick(); AppRun.backend.table("deviceUpdated").size() == 1 })
        val report = AppRun.backend.table("deviceUpdated")[0].asJsonObject
        assertEquals("2", report["type"].asString)
        assertEquals("C0:11:22:33:44:55", report["mac"].asString)
        assertFalse(screen.isUpdating)
    }

    @Test
    fun failuresAfterBootModeAreRetriedTwiceThenGiveUpAndUploadTheUpdateLog() {
        val (screen, _) = startDfu()
        val bus = EventBus.getDefault()
        bus.post(EventBusFirmwareUpgrade("C0:11:22:33:44:55", 3))
        // two failures restart DFU at once on the boot-mode address, without asking
        repeat(2) {
            bus.post(EventBusFirmwareUpgrade("C0:11:22:33:44:55", 0x1001, 0, "GATT error", 9))
            assertTrue(AppRun.waitFor { shadowOf(app).peekNextStartedService() != null })
            assertEquals(ToolUtil.mac2Boot("C0:11:22:33:44:55"),
                shadowOf(app).nextStartedService.getStringExtra(no.nordicsemi.android.dfu.DfuBaseService.EXTRA_DEVICE_ADDRESS))
            assertFalse("升级失败,请联系厂家！" in AppRun.screenTexts())
        }
        bus.post(EventBusFirmwareUpgrade("C0:11:22:33:44:55", 0x1001, 0, "GATT error", 9))
        assertTrue(AppRun.waitFor { "升级失败,请联系厂家！" in AppRun.screenTexts() })
        // the update log goes up as a file, then as a log record naming it
        assertTrue(AppRun.waitFor { AppRun.backend.table("appLog").size() == 1 })
        val record = AppRun.backend.table("appLog")[0].asJsonObject
        assertEquals("27", record["softwareType"].asString)
        assertTrue(record["logFilePath"].asString.startsWith("upload/"))
        assertFalse(screen.isUpdating)
    }

    @Test
    fun bedPadFramesCarryACrc32OfEverythingBeforeItAndEndWithTheDivider() {
        val packet = BM8701DevicePacket(BM8701DeviceManager(app))
        packet.msg.msgType = 1.toShort()
        packet.msg.content = BM8701DevicePacket.UpdateSummary(2500, 0, 0, 22.toShort(), 3.toByte(), 112.toShort())
        packet.fill(2.toByte(), 7.toShort(), 9.toShort())
        val frame = packet.buffer.array().copyOf(packet.buffer.position())
        val divider = DataPacket.DIVIDER
        assertTrue(frame.takeLast(divider.size).toByteArray().contentEquals(divider))
        assertTrue(packet.check(ByteBuffer.wrap(frame)))
        frame[5] = (frame[5] + 1).toByte()
        assertFalse(packet.check(ByteBuffer.wrap(frame)))
    }

    @Test
    fun aBedPadChunkOpeningWithTheDividersLastByteAfterTwoBufferedBytesIsTaken() {
        val manager = BM8701DeviceManager(app)
        manager.handleData(byteArrayOf(1, 2))
        // the third buffered byte equals the divider's last one, while fewer than a divider's
        // length of bytes are held
        manager.handleData(byteArrayOf(DataPacket.DIVIDER.last(), 3))
    }

    @Test
    fun aPackageWithDirectoryEntriesUnzipsTheFilesBeneathThem() {
        // zip tools write a folder's own entry before the files in it
        val dir = java.nio.file.Files.createTempDirectory("unzip").toFile()
        val zip = java.io.File(dir, "pkg.zip").apply { writeBytes(UpdateRun.zip("05/" to ByteArray(0), "05/a.bmp" to byteArrayOf(1, 2, 3))) }
        ToolUtil.unZipFile(zip, java.io.File(dir, "pkg").path)
        assertTrue(java.io.File(dir, "pkg/05/a.bmp").readBytes().contentEquals(byteArrayOf(1, 2, 3)))
    }

    @Test
    fun aGoodixDeviceThatCannotBeConnectedBeforeTheUpdateIsReportedAsAnError() {
        val dir = java.nio.file.Files.createTempDirectory("goodix").toFile()
        val zip = java.io.File(dir, "fw.zip").apply { writeBytes(UpdateRun.zip("app.bin" to ByteArray(16), "app.dat" to byteArrayOf(1, 2))) }
        BleRun.on()
        // the link to the device fails as it comes up (GATT error 133)
        shadowOf(BleRun.adapter().getRemoteDevice("C0:11:22:33:44:66")).setGattConnectionInterceptor { gatt ->
            android.os.Handler(android.os.Looper.getMainLooper()).post {
                Shadow.extract<ShadowBluetoothGatt>(gatt).gattCallback.onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED)
            }
        }
        val errors = mutableListOf<String>()
        GoodixUpdateTool(app, object : GoodixUpdateTool.Listener {
            override fun onLog(log: String) {}
            override fun onError(errorInfo: String) { errors += errorInfo }
            override fun onSuccess(softBinPath: String, isCopyMode: Boolean, copyAddress: Int, desMac: String) {}
        }).handleBeforeUpdate(zip.path, Signal("C0:11:22:33:44:66", "490154203237518", "", "", "", false).apply { devType = 0x31; generation = "2" })
        assertTrue(AppRun.waitFor(5) { errors.isNotEmpty() })
        assertEquals(listOf("设备连接失败"), errors)
    }

    @Test
    fun versionsAndMacsAreReadTheWayTheDevicesWriteThem() {
        // two hex digits give the picture version; anything else counts as 0
        assertEquals(26, ToolUtil.getIntVersion("1A"))
        assertEquals(0, ToolUtil.getIntVersion("1A2"))
        // a device in boot mode advertises under the next address, and the app maps it back
        val boot = ToolUtil.mac2Boot("C0:11:22:33:44:55")
        assertFalse(boot == "C0:11:22:33:44:55")
        assertEquals("C0:11:22:33:44:55", ToolUtil.switchMac(boot))
    }
}
