/*
 * Tests of AddressSelector against region rows where status 3 marks a region as withdrawn. Such
 * regions must not be offered, and a saved choice pointing at one is dropped. setUp logs in and
 * seeds a small tree with one province and one city withdrawn. Each test calls showSelectedData
 * with saved ids and waits for cities to be set before reading the selector's lists, indexes and
 * labels.
 */
package com.valrovex.business.ui.install.view.address

import com.google.gson.JsonObject
import com.valrovex.support.AppRun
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Address selection: what the picker offers and restores of the regions the backend gives. */
@RunWith(RobolectricTestRunner::class)
class AddressSelectorTest {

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
        MainRun.loggedIn()
        InstallRun.retrofitOnMainLooper()
        // 天津市 and 市辖区 are withdrawn (status 3)
        listOf(listOf("11", "北京市", "0", "1"), listOf("12", "天津市", "0", "3"), listOf("1101", "市辖区", "11", "3"),
            listOf("1102", "县", "11", "1"), listOf("110105", "朝阳区", "1101", "1")).forEach { (id, name, parent, status) ->
            AppRun.backend.table("region").add(JsonObject().apply {
                // status is stored as a number, while the other fields stay strings.
                addProperty("regionId", id); addProperty("regionName", name); addProperty("parentId", parent); addProperty("status", status.toInt())
            })
        }
    }

    @After
    fun tearDown() {
        AppRun.freshInstall()
        SharedRun.freshDatabases()
    }

    @Test
    fun aWithdrawnRegionIsNeitherOfferedNorRestored() {
        val selector = AddressSelector(RuntimeEnvironment.getApplication())
        // The saved ids are province 11, the withdrawn city 1101, district 110105, and no street.
        selector.showSelectedData("11", "1101", "110105", "")
        // The assertions below start only once cities has been set.
        assertTrue(AppRun.waitFor { selector.cities != null })
        // the saved province is chosen; the saved city, withdrawn, is not, and the user picks again at the city level
        assertEquals(listOf("北京市"), selector.provinces!!.map { it.name })
        assertEquals("北京市", selector.textViewProvince!!.text.toString())
        // Of 北京市's two cities only 县 remains once 市辖区 is filtered out.
        assertEquals(listOf("县"), selector.cities!!.map { it.name })
        // An index of -1 means no city is chosen; the label then reads 请选择 and the list offers the
        // cities.
        assertEquals(-1, selector.cityIndex)
        assertEquals("请选择", selector.textViewCity!!.text.toString())
        assertEquals(listOf("县"), (0 until selector.listView!!.adapter.count).map { selector.listView!!.adapter.getItem(it) })
    }

    @Test
    fun aSavedProvinceAfterAWithdrawnOneIsRestored() {
        // Adds 河北省 after the withdrawn 天津市, so its position differs between the two lists: 2 among
        // all provinces, 1 among the offered ones.
        listOf(listOf("13", "河北省", "0"), listOf("1301", "石家庄市", "13")).forEach { (id, name, parent) ->
            AppRun.backend.table("region").add(JsonObject().apply {
                addProperty("regionId", id); addProperty("regionName", name); addProperty("parentId", parent); addProperty("status", 1)
            })
        }
        val selector = AddressSelector(RuntimeEnvironment.getApplication())
        selector.showSelectedData("13", "1301", "", "")
        assertTrue(AppRun.waitFor { selector.cities != null })
        // 天津市 (withdrawn) comes before it on the server, but not in the offered list
        assertEquals(listOf("北京市", "河北省"), selector.provinces!!.map { it.name })
        // provinceIndex must count within the offered list; an index taken from the full list
        // would be 2, which would be out of range here.
        assertEquals("河北省", selector.provinces!![selector.provinceIndex].name)
    }
}
