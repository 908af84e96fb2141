/*
 * Checks binding devices to a care object under Robolectric. The backend is a stub filled from a
 * JSON file, and Bluetooth devices are simulated advertisements. Each test logs in, adds care
 * object co1, advertises devices through BleRun, taps through the screens and then reads the
 * backend table that the bind should have written. Waits that depend on a Bluetooth scan call
 * BleRun.tick inside AppRun.waitFor so the scan moves on at each poll. setUp reloads the stub data
 * and grants the camera, and tearDown resets the install, the databases and a system property, so
 * no test sees another's rows. elderCardTab is the shared route from the device chooser to co1's
 * card.
 */
package com.valrovex.business.ui.activity

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.valrovex.appbase.baseui.dialog.BaseToastDialog
import com.google.gson.JsonObject
import com.valrovex.business.R
import com.valrovex.business.ui.activity.binddevice.BindMattressActivity
import com.valrovex.business.ui.install.view.ConnectCodeTab
import com.valrovex.business.ui.mainbusiness.activity.OldManGuideActivity
import com.valrovex.business.ui.mainbusiness.activity.my.AddTerminalActivity
import com.valrovex.business.ui.fragment.BlueScanBindBandFragment
import com.valrovex.support.AppRun
import com.valrovex.support.BleRun
import com.valrovex.support.FollowRun
import com.valrovex.support.Install2Run
import com.valrovex.support.InstallRun
import com.valrovex.support.MainRun
import com.valrovex.support.SharedRun
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import com.valrovex.support.userClick

/** Binding the elder's worn SOS locator, terminals, glucose meters and blood-pressure meters, and the bed pad's install. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeviceBindJobsTest {

    /**
     * Touches AppRun.backend once per class, before any setUp calls load on it.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppRun.backend
        }
    }

    /**
     * This is a getter, so each use asks Robolectric for the current test's application instead of
     * holding one application across tests.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Every test starts from the rows in stubs/backend/data.json under AppRun.root.
        AppRun.backend.load(Paths.get(AppRun.root.path, "stubs/backend/data.json"))
        AppRun.agree(app)
        // The terminal test reads its codes through the camera, which needs this permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() {
        // System properties last for the whole JVM, so camera.picture is cleared here to keep it
        // from reaching the next test.
        System.clearProperty("camera.picture")
        AppRun.freshInstall()
        SharedRun.freshDatabases()
    }

    @Test
    fun anSosLocatorFoundOverBleIsBoundToTheElderAndSynced() {
        val account = MainRun.loggedIn()
        MainRun.elder(account, "co1", "王芳")
        BleRun.on()
        // The advertisement carries the IMEI 490154203237518, which the test later expects in the
        // device row's imei field.
        val locator = InstallRun.uartDevice("C0:11:22:33:44:88", "NB-WT0A2",
            InstallRun.locatorAdv("NB-WT0A2", "490154203237518"), "NB-WT0", "89860012345678901234")
        BleRun.advertise(locator)
        // startActivity is used here only to build the Intent for co1, from a throwaway
        // FragmentActivity that is never set up.
        val intent = BindBandDeviceActivity.startActivity(Robolectric.buildActivity(FragmentActivity::class.java).get(), "co1", "王芳", null, false)
        val activity = Robolectric.buildActivity(BindBandDeviceActivity::class.java, intent).setup().get()
        // single() fails the test unless exactly one BlueScanBindBandFragment is attached.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<BlueScanBindBandFragment>().single()
        AppRun.settle()
        fragment.binding.imgStartScan.userClick()

        // found, asked for its card number, bound, then told to sync
        assertTrue(AppRun.waitFor(30) { BleRun.tick(); activity.isFinishing })
        val bound = AppRun.backend.table("device").single().asJsonObject
        // The expected values pair up in order with the field names on the next line, so co1 goes
        // to careObjectId, the MAC to mac, and so on.
        assertEquals(listOf("co1", "C0:11:22:33:44:88", "490154203237518", "0"),
            listOf("careObjectId", "mac", "imei", "deviceIterationNumber").map { bound[it].asString })
        // Each entry in written pairs something with the bytes sent to the device. The sync
        // command shows up as a write whose text starts with "#+SYNC=".
        assertTrue(locator.written.any { String(it.second).startsWith("#+SYNC=") })
    }

    @Test
    fun theGuideBindsTheTerminalWhoseCodeTheCameraSees() {
        val account = MainRun.loggedIn()
        FollowRun.cameraSees(FollowRun.qrCode("861234567890123")) // first a device's label, not the terminal's code

        // The "/nyhaadr/addElder" route opens OldManGuideActivity. FollowRun.started then returns
        // that activity.
        ARouter.getInstance().build("/nyhaadr/addElder").navigation()
        val guide = FollowRun.started(app, OldManGuideActivity::class.java)
        AppRun.settle()
        // Choosing img_install and then btn_next takes the guide to AddTerminalActivity.
        guide.findViewById<android.view.View>(R.id.img_install).userClick()
        AppRun.settle()
        guide.findViewById<android.view.View>(R.id.btn_next).userClick()
        val terminal = FollowRun.started(app, AddTerminalActivity::class.java)
        // the wrong code is read (the phone buzzes) and refused: no question, the camera looks on
        val vibrator = shadowOf(app.getSystemService(android.os.Vibrator::class.java))
        assertTrue(AppRun.waitFor { vibrator.milliseconds == 200L })
        assertTrue("是否确定绑定该交互终端？" !in AppRun.screenTexts())
        // The second code is JSON with a DeviceSn. The final check expects that serial,
        // LT2024000123, as the row's terminalSn.
        FollowRun.cameraSees(FollowRun.qrCode("{\"DeviceSn\":\"LT2024000123\"}"))
        assertTrue(AppRun.waitFor { "是否确定绑定该交互终端？" in AppRun.screenTexts() })
        FollowRun.click("确定")
        assertTrue(AppRun.waitFor { terminal.isFinishing })
        val bound = AppRun.backend.table("terminal").single().asJsonObject
        // The terminal row joins the logged-in account's accountId with the scanned serial.
        assertEquals(listOf(account["accountId"].asString, "LT2024000123"), listOf("accountId", "terminalSn").map { bound[it].asString })
    }

    @Test
    fun aScanToastWithNoListenerClosesWhenItsSecondsRunOut() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // setSecond takes 3000, which is three seconds in milliseconds. The listener is null, so
        // only the timer can close the dialog.
        val toast = BaseToastDialog.Builder(activity, 0).setTitle("正在扫描").setSecond(3 * 1000L).setListern(null).create()
        toast.show()
        // Moves the main looper's clock 4 seconds, one second past the toast's 3, and runs
        // whatever was posted with a delay in that time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))
        assertFalse(toast.isShowing)
    }

    /** From the install wizard's device step to the elder's card of this device: its bind tab [tab]. */
    private fun elderCardTab(type: String, device: String, tab: Int): ConnectCodeTab {
        // A fresh ChooseDeviceBindActivity opens on each call.
        val choose = Robolectric.buildActivity(ChooseDeviceBindActivity::class.java).setup().get()
        AppRun.settle()
        // Rows are picked by their text: first the device type, then the device within that type.
        Install2Run.clickRow(choose.findViewById(R.id.typeRecycler), type)
        Install2Run.clickRow(choose.findViewById(R.id.deviceRecycler), device)
        val message = FollowRun.started(app, DeviceMessageActivity::class.java)
        val elders = message.activityDeviceMessageBinding.llElderMessage
        // The card is filled asynchronously. The tab lookup below would find nothing until the
        // care object's name appears with "长者".
        assertTrue(AppRun.waitFor { "王芳长者" in AppRun.texts(elders) })
        AppRun.settle()
        // Looks the tab up inside the care-object area only, by the id the caller passes.
        return elders.findViewById(tab)
    }

    @Test
    fun aGlucoseMeterFoundOverBleIsBoundToTheElder() {
        val account = MainRun.loggedIn()
        MainRun.elder(account, "co1", "王芳")
        BleRun.on()
        // The meter's MAC is the one the glucoseMeter row is later expected to hold.
        BleRun.advertise(BleRun.Device("C0:11:22:33:44:99", "Sinocare-01", byteArrayOf(2, 0x01, 0x06), rssi = -20))

        // The connectSugar tab's scan row opens BindSugarDeviceActivity.
        elderCardTab("血压血糖设备", "血糖仪", R.id.connectSugar).findViewById<android.view.View>(R.id.llScanParent).userClick()
        val bind = FollowRun.started(app, BindSugarDeviceActivity::class.java)
        AppRun.settle()
        bind.binding.imgStartScan.userClick()
        assertTrue(AppRun.waitFor { BleRun.tick(); bind.isFinishing })
        val meter = AppRun.backend.table("glucoseMeter").single().asJsonObject
        assertEquals(listOf("co1", "C0:11:22:33:44:99"), listOf("careObjectId", "mac").map { meter[it].asString })
    }

    @Test
    fun anOmronMeterIsBoundOnlyOnceTheElderWornLocatorIsConnected() {
        val account = MainRun.loggedIn()
        MainRun.elder(account, "co1", "王芳")
        // A locator row is put straight into the backend, as if it were already bound to co1. The
        // test then only has to connect it over Bluetooth.
        AppRun.backend.table("device").add(JsonObject().apply {
            add("accountId", account["accountId"]); addProperty("careObjectId", "co1"); addProperty("deviceType", "1")
            addProperty("mac", "C0:11:22:33:44:88"); addProperty("imei", "490154203237518"); addProperty("deviceIterationNumber", "0")
        })
        BleRun.on()
        val locator = InstallRun.uartDevice("C0:11:22:33:44:88", "NB-WT0A2",
            InstallRun.locatorAdv("NB-WT0A2", "490154203237518"), "NB-WT0", "89860012345678901234")
        BleRun.advertise(locator)

        elderCardTab("血压血糖设备", "欧姆龙血压计", R.id.connectSphyg).findViewById<android.view.View>(R.id.llScanParent).userClick()
        val connect = FollowRun.started(app, ConnectDeviceActivity::class.java)
        // Submit is pressed only once the status reads "已连接求救定位器", meaning the locator is
        // connected.
        assertTrue(AppRun.waitFor { connect.binding.tvConStatue.text.toString() == "已连接求救定位器" })
        AppRun.settle()
        connect.binding.btnSubmit.userClick()
        // Robolectric does not start the next screen by itself. The test takes the intent that
        // submit started and checks its target and careObjectId. No meter row is written in this
        // test.
        val bind = shadowOf(app).nextStartedActivity
        assertEquals(BindDeviceActivity::class.java.name, bind.component!!.className)
        assertEquals("co1", bind.getStringExtra("careObjectId"))
    }

    @Test
    fun aBedPadFoundOverBleIsBoundThenInstalledAsTheMattressIsMade() {
        val account = MainRun.loggedIn()
        MainRun.elder(account, "co1", "王芳")
        BleRun.on()
        // The pad advertises no name. Its advertisement is built from BM8722A1B2C3D, which the
        // mattress row later holds as deviceName.
        BleRun.advertise(BleRun.Device("C0:11:22:33:44:66", null, Install2Run.padAdv("BM8722A1B2C3D"), rssi = -40))
        val choose = Robolectric.buildActivity(ChooseDeviceBindActivity::class.java).setup().get()
        AppRun.settle()
        Install2Run.clickRow(choose.findViewById(R.id.typeRecycler), "长者卧室设备")
        // The row's text has a line break in it, so the label is matched exactly, break included.
        Install2Run.clickRow(choose.findViewById(R.id.deviceRecycler), "心率呼吸监护垫\n（WIFI版）")
        val message = FollowRun.started(app, DeviceMessageActivity::class.java)
        val elders = message.activityDeviceMessageBinding.llElderMessage
        assertTrue(AppRun.waitFor { "王芳长者" in AppRun.texts(elders) })
        AppRun.settle()
        elders.findViewById<android.view.View>(R.id.tv_bind_statue).userClick()
        val bind = FollowRun.started(app, BindMattressActivity::class.java)
        AppRun.settle()
        bind.binding.imgStartScan.userClick()
        // Scanning is done once the pad is the single item in the list.
        assertTrue(AppRun.waitFor { BleRun.tick(); bind.binding.scanBedDeviceRecycler.adapter!!.itemCount == 1 })
        // the home WIFI's name goes in the field that asks for it (the one below asks for its password)
        com.valrovex.support.LoginRun.field(bind, "请输入WIFI名称").setText("HomeWifi")
        AppRun.settle()
        bind.binding.btnSubmit.userClick()
        assertTrue(AppRun.waitFor { bind.isFinishing })

        // back on the elder's card: the bound pad, its install not set yet
        shadowOf(message).receiveResult(bind.intent, shadowOf(bind).resultCode, null)
        // The card then shows the pad's MAC and the install status "未设置", meaning not set.
        assertTrue(AppRun.waitFor { AppRun.texts(elders).containsAll(listOf("ID：C0:11:22:33:44:66", "未设置")) })
        AppRun.settle()
        elders.findViewById<android.view.View>(R.id.tvGoToInstall).userClick()
        val bed = FollowRun.started(app, HowInstallBedActivity::class.java)
        AppRun.settle()
        // Each pair is a field and the row to pick in the popup it opens: thickness 11-20cm and
        // material 乳胶.
        for ((field, choice) in listOf(bed.binding.tvThickness to "11-20cm", bed.binding.tvMaterialBed to "乳胶")) {
            field.userClick()
            Install2Run.clickRow(bed.popupWindow.contentView as androidx.recyclerview.widget.RecyclerView, choice)
            AppRun.settle()
        }
        bed.binding.btnSave.userClick()
        assertTrue(AppRun.waitFor { bed.isFinishing })
        val pad = AppRun.backend.table("mattress").single().asJsonObject
        // The picked thickness and material are stored as the codes "2" and "3", not as the text
        // shown. The pad's type is stored as "101".
        assertEquals(listOf("BM8722A1B2C3D", "101", "2", "3"), listOf("deviceName", "deviceType", "thickness", "material").map { pad[it].asString })
        shadowOf(message).receiveResult(bed.intent, shadowOf(bed).resultCode, null)
        // The install screen's result, handed back the same way, turns the status into "已设置",
        // meaning set.
        assertTrue(AppRun.waitFor { "已设置" in AppRun.texts(elders) })
    }
}
