/*
 * Robolectric tests that drive the device-install screens through their real views and then check
 * the backend's tables. They cover the install wizard's address step, binding an SOS button found
 * over BLE, and the list of installed devices with its upgrade and unbind actions. Each test
 * starts from the data file loaded in setUp, adds its own rows with record and regions, and clicks
 * through the screens. Most checks go through AppRun.waitFor because the screens answer
 * asynchronously. tearDown resets the install and the databases so no rows carry over into the
 * next test.
 */
package com.valrovex.business.ui.activity

import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.valrovex.appbase.tools.util.SputilForNyrc
import com.valrovex.business.ui.activity.v2.InstallMainActivity
import com.valrovex.business.ui.activity.v2.ListOfInstalledDevicesActivity
import com.valrovex.business.ui.fragment.BlueScanBindButtonFragment
import com.valrovex.business.ui.fragment.DeviceAddressFragment
import com.valrovex.support.AppRun
import com.valrovex.support.BleRun
import com.valrovex.support.InstallRun
import com.valrovex.support.MainRun
import com.valrovex.support.SharedRun
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.valrovex.support.userClick

/** Binding and installing the elder's devices. */
@RunWith(RobolectricTestRunner::class)
class InstallJobsTest {

    companion object {
        /**
         * Reads AppRun.backend once per class, before any test, so whatever its getter does
         * happens ahead of the first setUp.
         */
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppRun.backend
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Every test starts from the same data file, and the rows a test adds go on top of it.
        AppRun.backend.load(Paths.get(AppRun.root.path, "stubs/backend/data.json"))
        AppRun.agree(app)
        InstallRun.retrofitOnMainLooper()
    }

    @After
    fun tearDown() {
        AppRun.freshInstall()
        SharedRun.freshDatabases()
    }

    /**
     * Builds a backend row with every value stored as a JSON string, e.g. record("deviceType" to
     * "40") gives {"deviceType":"40"}; this is why the assertions read fields with asString.
     */
    private fun record(vararg pairs: Pair<String, String>) = JsonObject().apply { pairs.forEach { (k, v) -> addProperty(k, v) } }

    /** Clicks the shown view with this text, in the top window that has one. */
    private fun click(text: String) {
        // Searches the windows from the last one back, so a dialog above the activity wins over
        // the same text beneath it; yields null while no window shows the text.
        val shown = { AppRun.windows().reversed().firstNotNullOfOrNull { w -> AppRun.find(w) { it is TextView && it.text.toString() == text } } }
        // The text is the assertion message, so a failure names the label that never appeared.
        assertTrue(text, AppRun.waitFor { shown() != null })
        AppRun.settle()
        // the list may have been bound again meanwhile: tap the view that shows now
        shown()!!.userClick()
    }

    @Test
    fun theWizardChangesTheFamilyAddressPickedLevelByLevel() {
        // Seeds a logged-in account with one elder and an address saved only to province and city
        // level, which the wizard must restore.
        val account = MainRun.loggedIn()
        MainRun.elder(account, "co1", "王芳")
        AppRun.backend.table("familyAddress").add(record("accountId" to account["accountId"].asString, "regionId" to "11|1101",
            "regionDesc" to "北京市市辖区", "orgAddress" to "老地址", "longitude" to "116.4", "latitude" to "39.9"))
        regions()

        val wizard = Robolectric.buildActivity(InstallMainActivity::class.java).setup().get()
        // an address and an elder already: the wizard opens on its last step; back twice to the address
        assertTrue(AppRun.waitFor { wizard.viewModel.currentPage == 3 })
        // btnBefore steps the wizard back one page per click, here from 3 to 2 to 1.
        val back = wizard.findViewById<TextView>(com.valrovex.business.R.id.btnBefore)
        // Settles before each click, not only the first, because the second tap follows a page
        // change.
        AppRun.settle(); back.userClick(); AppRun.settle(); back.userClick()
        assertTrue(AppRun.waitFor { wizard.viewModel.currentPage == 1 && page(wizard) is DeviceAddressFragment })
        val step = page(wizard) as DeviceAddressFragment
        step.binding.itemAddress.llAdderssSelect.userClick()
        // the saved province and city come back chosen; the user goes on from the city level
        assertTrue(AppRun.waitFor { AppRun.screenTexts().containsAll(listOf("北京市", "市辖区")) })
        // Starts at 市辖区, not 北京市, because the picker reopened at the city level with the province
        // already chosen.
        pickRegions("市辖区", "朝阳区", "建外街道")
        assertTrue(AppRun.waitFor { step.binding.itemAddress.tvAddressSelect.text.toString() == "北京市市辖区朝阳区建外街道" })
        // The street detail typed here is what the save writes to orgAddress.
        step.binding.itemAddress.tvAddressDetail.setText("建国路1号")
        AppRun.settle()
        wizard.findViewById<TextView>(com.valrovex.business.R.id.btnNext).userClick()

        // The row is fetched once and then polled, so the test expects the existing row at index 0
        // to change in place.
        val saved = AppRun.backend.table("familyAddress")[0].asJsonObject
        assertTrue(AppRun.waitFor { saved["orgAddress"].asString == "建国路1号" })
        // The regionId is the four picked ids from regions() joined by '|': 11, 1101, 110105,
        // 110105001. regionDesc concatenates their names in the same order.
        assertEquals("11|1101|110105|110105001", saved["regionId"].asString)
        assertEquals("北京市市辖区朝阳区建外街道", saved["regionDesc"].asString)
        // the next step lists the family's elders
        assertTrue(AppRun.waitFor { wizard.viewModel.currentPage == 2 && "王芳 长者" in AppRun.screenTexts() })
    }

    @Test
    fun aNewFamilysFirstAddressIsSavedOnTheWizardsFirstStep() {
        // A fresh account with no saved address, so the wizard is expected to open on the address
        // step.
        val account = MainRun.loggedIn()
        regions()
        val wizard = Robolectric.buildActivity(InstallMainActivity::class.java).setup().get()
        assertTrue(AppRun.waitFor { wizard.viewModel.changeBean != null && page(wizard) is DeviceAddressFragment })
        val step = page(wizard) as DeviceAddressFragment
        AppRun.settle()
        step.binding.itemAddress.llAdderssSelect.userClick()
        pickRegions("北京市", "市辖区", "朝阳区", "建外街道")
        step.binding.itemAddress.tvAddressDetail.setText("建国路1号")
        AppRun.settle()
        wizard.findViewById<TextView>(com.valrovex.business.R.id.btnNext).userClick()

        assertTrue(AppRun.waitFor { wizard.viewModel.currentPage == 2 })
        // single() also asserts that the save added exactly one row.
        val saved = AppRun.backend.table("familyAddress").single().asJsonObject
        // with the position the backend answered (none known yet) sent back
        assertEquals(listOf(account["accountId"].asString, "11|1101|110105|110105001", "北京市市辖区朝阳区建外街道", "建国路1号", "", ""),
            listOf("accountId", "regionId", "regionDesc", "orgAddress", "longitude", "latitude").map { saved[it].asString })
    }

    @Test
    fun anSosButtonFoundOverBleIsBoundWhereTheUserSaysItIs() {
        val account = MainRun.loggedIn()
        // BLE is on and one button is advertising before the screen opens, so the scan has
        // something to find.
        BleRun.on()
        BleRun.advertise(BleRun.Device("C0:11:22:33:44:55", "NB-AN21A",
            InstallRun.buttonAdv("NB-AN21A", "490154203237518"), rssi = -20))
        // The 40 passed to startActivity comes back as the bound row's deviceType; the intent is
        // built from an activity that is never set up.
        val activity = Robolectric.buildActivity(BindButtonDeviceActivity::class.java,
            BindButtonDeviceActivity.startActivity(Robolectric.buildActivity(FragmentActivity::class.java).get(), 40, "")).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<BlueScanBindButtonFragment>().single()
        // The position typed before scanning is what must end up in positionDesc.
        fragment.binding.edPositionDesc.setText("卫生间")
        AppRun.settle()
        fragment.binding.imgStartScan.userClick()

        val devices = AppRun.backend.table("device")
        // Each poll advances the BLE simulation with BleRun.tick() until exactly one device row
        // exists.
        assertTrue(AppRun.waitFor { BleRun.tick(); devices.size() == 1 })
        val bound = devices[0].asJsonObject
        assertEquals(account["accountId"], bound["accountId"])
        assertEquals(listOf("C0:11:22:33:44:55", "490154203237518", "40", "2", "3", "卫生间"),
            listOf("mac", "imei", "deviceType", "deviceIterationNumber", "platformType", "positionDesc").map { bound[it].asString })
    }

    @Test
    fun installedDevicesAreListedUpgradedAndUnbound() {
        val account = MainRun.loggedIn()
        SputilForNyrc.putString("USER_PASS", "pw123456") // as a login with the password keeps it
        val devices = AppRun.backend.table("device")
        devices.add(record("accountId" to account["accountId"].asString, "deviceType" to "40", "mac" to "C0:11:22:33:44:55",
            "imei" to "490154203237518", "deviceIterationNumber" to "2", "hardwareVersion" to "1A", "positionDesc" to "卫生间"))
        // A deviceVersion row with the device's iteration number and a versionCode other than its
        // hardwareVersion 1A; the list is then expected to offer 去升级.
        AppRun.backend.table("deviceVersion").add(record("versionType" to "2", "deviceIterationNumber" to "2", "versionCode" to "1B"))

        Robolectric.buildActivity(ListOfInstalledDevicesActivity::class.java).setup().resume()
        assertTrue(AppRun.waitFor { "卫生间 求救按钮" in AppRun.screenTexts() })
        click("去升级 >>")
        // Robolectric records activities started from the application instead of running them, so
        // nextStartedActivity hands back the upgrade intent.
        val update = shadowOf(app).nextStartedActivity
        assertEquals(DeviceUpdateActivity::class.java.name, update.component!!.className)
        // Both extras read "2": DeviceType does not carry the row's deviceType 40.
        assertEquals(listOf("2", "2"), listOf("DeviceType", "DeviceInterNumber").map { update.getStringExtra(it) })

        // Unbinding asks for a confirmation first, then for the password in a new top window.
        click("解绑")
        click("确定")
        var password: EditText? = null
        // ed_pass is looked up only in the topmost window, and the lookup is repeated until that
        // dialog is shown.
        assertTrue(AppRun.waitFor { password = AppRun.windows().last().findViewById(com.valrovex.configuration.R.id.ed_pass); password != null })
        // The same password stored under USER_PASS at the start of the test.
        password!!.setText("pw123456")
        AppRun.settle()
        AppRun.windows().last().findViewById<View>(com.valrovex.configuration.R.id.btn_confirm).userClick()
        // Both effects are required: the backend row is gone and the list no longer shows the
        // device.
        assertTrue(AppRun.waitFor { devices.size() == 0 && "卫生间 求救按钮" !in AppRun.screenTexts() })
    }

    /**
     * Five regions linked by parentId: 北京市 > 市辖区 > 朝阳区 > 建外街道, with 丰台区 as a second district under
     * 市辖区.
     */
    private fun regions() = listOf(Triple("11", "北京市", "0"), Triple("1101", "市辖区", "11"), Triple("110105", "朝阳区", "1101"),
        Triple("110105001", "建外街道", "110105"), Triple("110106", "丰台区", "1101"))
        .forEach { (id, name, parent) -> AppRun.backend.table("region").add(record("regionId" to id, "regionName" to name, "parentId" to parent)) }

    /** Picks these regions, level by level, in the address picker. */
    private fun pickRegions(vararg names: String) {
        for (name in names) {
            var list: ListView? = null
            assertTrue(name, AppRun.waitFor {
                // For each level, polls every window for a ListView whose adapter holds the name
                // and keeps the last match, so the newest list wins over an older one.
                list = AppRun.windows().mapNotNull { w -> AppRun.find(w) { it is ListView && (0 until (it.adapter?.count ?: 0)).any { i -> it.adapter.getItem(i) == name } } as ListView? }.lastOrNull()
                list != null
            })
            // The item's adapter position is also passed as its id to performItemClick.
            val at = (0 until list!!.adapter.count).first { list!!.adapter.getItem(it) == name }
            list!!.performItemClick(null, at, at.toLong())
        }
    }

    /**
     * The current wizard step is the primary navigation fragment inside the fragment hosted in
     * fragmentContainerView; the result is null while either is missing.
     */
    private fun page(wizard: InstallMainActivity) =
        wizard.supportFragmentManager.findFragmentById(com.valrovex.business.R.id.fragmentContainerView)?.childFragmentManager?.primaryNavigationFragment
}
