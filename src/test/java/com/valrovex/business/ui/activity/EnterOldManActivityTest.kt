/*
 * Checks entering a new care object and editing an existing one, driving EnterOldManActivity and
 * its child screens (emergency contact, advanced settings, health) against a stub backend. setUp
 * loads the stub data, seeds the followed care object e0 and a family address for account
 * acc13800000001, then logs in and keeps the login reply in me. Child screens hand back results
 * only through explicit receiveResult calls, so each test passes every result up to its parent
 * itself. The tests check what was saved by reading backend tables through table, and by asking
 * the backend's care-object list over HTTP through listedElders.
 */
package com.valrovex.business.ui.activity

import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valrovex.business.R
import com.valrovex.support.AppRun
import com.valrovex.support.FollowRun
import com.valrovex.support.SharedRun
import java.net.HttpURLConnection
import java.net.URL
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
import org.robolectric.shadows.ShadowToast
import com.valrovex.support.userClick

/** Entering an elder that the system does not know yet, with contacts and health, and editing it. */
@RunWith(RobolectricTestRunner::class)
class EnterOldManActivityTest {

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

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set by setUp from the login reply. listedElders sends its token.
     */
    private lateinit var me: JsonObject

    @Before
    fun setUp() {
        AppRun.backend.load(Paths.get(AppRun.root.path, "stubs/backend/data.json"))
        AppRun.agree(app)
        // the user follows one elder already and the family has its address
        FollowRun.elder("e0", "王秀英", "11010519491231002X", followerId = "acc13800000001")
        AppRun.backend.table("familyAddress").add(JsonObject().apply {
            addProperty("accountId", "acc13800000001")
            addProperty("regionId", "320102")
            addProperty("regionDesc", "江苏省南京市玄武区")
        })
        me = FollowRun.loggedIn()
    }

    @After
    fun tearDown() {
        AppRun.freshInstall()
        SharedRun.freshDatabases()
    }

    /**
     * Each row comes back as a JsonObject. The health test writes to a row got this way before it
     * opens the screen.
     */
    private fun table(name: String) = AppRun.backend.table(name).map { it.asJsonObject }

    /** The names of the elders that the backend lists for the user (the main screen's list). */
    private fun listedElders(): List<String> {
        // Asks the stub backend directly, with the logged-in token in the token header, for the
        // list the main screen shows.
        val url = URL(AppRun.backend.base() + "locationCare/api/v1.0/familyApp/account/contact/careObject")
        val connection = url.openConnection() as HttpURLConnection
        connection.setRequestProperty("token", me["token"].asString)
        // Names come out in the order of body.data. An HTTP error makes inputStream throw, which
        // fails the test.
        val answer = JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
        return answer["body"].asJsonObject["data"].asJsonArray.map { it.asJsonObject["name"].asString }
    }

    @Test
    fun anIdNumberNotInTheSystemLeadsToEnteringTheElderWhoIsThenListed() {
        // The route opens FollowOldActivity. An ID number the backend does not know then offers
        // "现在录入" (enter now).
        ARouter.getInstance().build("/nyhaadr/FOLLO_OLD_ACTIVITY").navigation()
        val follow = FollowRun.started(app, FollowOldActivity::class.java)
        AppRun.settle()
        FollowRun.click("输入长者身份证号", follow)
        // This number matches no seeded care object, so the dialog offers to enter a new one.
        follow.findViewById<EditText>(R.id.etInputId).setText("320102195508150049")
        assertTrue(AppRun.waitFor { FollowRun.dialogTexts().contains("现在录入") })
        FollowRun.click("现在录入")

        val enter = FollowRun.started(app, EnterOldManActivity::class.java)
        val relation = enter.findViewById<EditText>(R.id.etSelfRelation)
        // the relation of the elder followed last is offered
        assertTrue(AppRun.waitFor { relation.text.toString() == "女儿" })
        enter.findViewById<EditText>(R.id.etElderName).setText("赵淑芬")
        AppRun.settle()

        FollowRun.click("+ 添加紧急联系人", enter)
        val contact = FollowRun.started(app, AddEmergencyActivity::class.java)
        contact.findViewById<EditText>(R.id.tv_self_name).setText("李明")
        contact.findViewById<EditText>(R.id.etSelfRelation).setText("儿子")
        contact.findViewById<EditText>(R.id.tv_self_phone).setText("13800000001")
        AppRun.settle()
        FollowRun.click("保存", contact)
        // The contact screen's result intent is passed back by hand. Only then does the new screen
        // list "第一紧急联系人", the first emergency contact.
        shadowOf(enter).receiveResult(contact.intent, shadowOf(contact).resultCode, shadowOf(contact).resultIntent)
        assertTrue(AppRun.waitFor { AppRun.texts(enter.window.decorView).contains("第一紧急联系人") })

        FollowRun.click("高级设置（身份证号、性别、生日、健康状况）", enter)
        val advance = FollowRun.started(app, ElderAdvanceActivity::class.java)
        // the number brought from the follow screen gives the birthday and gender
        assertEquals("1955-08-15", advance.findViewById<TextView>(R.id.date).text.toString())
        // The women button is checked, and the saved row is later expected to have gender "2".
        assertTrue(advance.findViewById<android.widget.RadioButton>(R.id.women).isChecked)
        AppRun.settle()
        advance.findViewById<TextView>(R.id.tvChooseDiseases).userClick()
        val health = FollowRun.started(app, HealthStatueActivity::class.java)
        assertTrue(AppRun.waitFor { AppRun.screenTexts().contains("高血压") })
        FollowRun.click("高血压", health)
        FollowRun.click("保存", health)
        shadowOf(advance).receiveResult(health.intent, shadowOf(health).resultCode, shadowOf(health).resultIntent)
        // Each chosen disease name is followed by a space, so a single pick reads "高血压 ".
        assertEquals("高血压 ", advance.findViewById<TextView>(R.id.tvChooseDiseases).text.toString())
        AppRun.settle()
        FollowRun.click("保存", advance)
        // The advanced screen's result carries the ID number, birthday, gender and health back to
        // the entry screen before it is saved.
        shadowOf(enter).receiveResult(advance.intent, shadowOf(advance).resultCode, shadowOf(advance).resultIntent)

        AppRun.settle()
        FollowRun.click("保存", enter)
        assertTrue(AppRun.waitFor { enter.isFinishing })
        // single fails if saving wrote the new care object twice, or not at all.
        val elder = table("careObject").single { it["name"].asString == "赵淑芬" }
        assertEquals("320102195508150049", elder["identity"].asString)
        assertEquals("1955-08-15", elder["birthday"].asString)
        assertEquals("2", elder["gender"].asString)
        assertTrue(elder["diseaseStatus"].asString.contains("高血压"))
        val id = elder["careObjectId"].asString
        // Only the one added contact is stored for the new care object.
        assertEquals(listOf("李明"), table("careContact").filter { it["careObjectId"].asString == id }.map { it["name"].asString })
        val mine = table("careRelation").single { it["careObjectId"].asString == id }
        assertEquals("acc13800000001", mine["accountId"].asString)
        // The account that entered the care object gets an admin relation to it.
        assertTrue(mine["admin"].asBoolean)
        // The list shows the already followed care object first and the new one after it.
        assertEquals(listOf("王秀英", "赵淑芬"), listedElders())
    }

    @Test
    fun editingShowsTheSavedElderAndSavesTheChange() {
        // A contact c1 is seeded for e0 so that editing can be checked to keep it.
        AppRun.backend.table("careContact").add(JsonObject().apply {
            addProperty("contactsId", "c1")
            addProperty("careObjectId", "e0")
            addProperty("name", "李明")
            addProperty("phoneNum", "13800000001")
            addProperty("relationDesc", "女婿")
        })
        // Passing careObjectId opens the entry screen on the saved care object instead of a blank
        // form.
        ARouter.getInstance().build("/nyhaadr/addElderMessageActivity").withString("careObjectId", "e0").navigation()
        val enter = FollowRun.started(app, EnterOldManActivity::class.java)
        val name = enter.findViewById<EditText>(R.id.etElderName)
        assertTrue(AppRun.waitFor { name.text.toString() == "王秀英" })
        assertEquals("女儿", enter.findViewById<EditText>(R.id.etSelfRelation).text.toString())
        // The seeded contact's relation appears as "是长者女婿", with its relation text embedded.
        assertTrue(AppRun.waitFor { AppRun.texts(enter.window.decorView).contains("是长者女婿") })

        name.setText("王秀英兰")
        AppRun.settle()
        FollowRun.click("保存", enter)
        assertTrue(AppRun.waitFor { enter.isFinishing })
        assertEquals(listOf("王秀英兰"), table("careObject").map { it["name"].asString })
        // After the edit, contact c1 is still the only contact: none was added and none was lost.
        assertEquals(listOf("c1"), table("careContact").map { it["contactsId"].asString })
    }

    @Test
    fun theHealthFetchedWhenNoneIsBroughtIsSavedAsShown() {
        // the elder's health is on the server, but the screen is opened without it
        table("careObject").single { it["careObjectId"].asString == "e0" }
            .addProperty("diseaseStatus", "{\"allDisease\":[{\"diseaseId\":\"2\",\"diseaseName\":\"高血压\"}],\"otherDisease\":\"腰椎间盘突出\"}")
        // The last argument, null, is the health that was not brought along, so the screen has to
        // fetch it.
        val advance = Robolectric.buildActivity(ElderAdvanceActivity::class.java,
            ElderAdvanceActivity.activityStartActivity(app, "e0", "11010519491231002X", "2", "1949-12-31", null)).setup().get()
        val shown = advance.findViewById<TextView>(R.id.tvChooseDiseases)
        // The fetched names and the free text are joined with a space for display.
        assertTrue(AppRun.waitFor { shown.text.toString() == "高血压 腰椎间盘突出" })
        AppRun.settle()
        FollowRun.click("保存", advance)
        // Saving returns the health as JSON in the bodyString extra. The test checks that both
        // parts survived the round trip.
        val saved = JsonParser.parseString(shadowOf(advance).resultIntent.getStringExtra("bodyString")).asJsonObject
        assertEquals("腰椎间盘突出", saved["otherDisease"]?.asString)
        assertEquals(listOf("高血压"), saved["allDisease"].asJsonArray.map { it.asJsonObject["diseaseName"].asString })
    }

    @Test
    fun anElderNeedsANameAndMustNotBeInTheSystemAlready() {
        // This contact has no contactsId, unlike the one in the editing test.
        AppRun.backend.table("careContact").add(JsonObject().apply {
            addProperty("careObjectId", "e0")
            addProperty("name", "李明")
            addProperty("phoneNum", "13800000001")
            addProperty("relationDesc", "女婿")
        })
        // inputId is the ID number of e0, so it names a care object that already exists.
        ARouter.getInstance().build("/nyhaadr/addElderMessageActivity").withString("inputId", "11010519491231002X").navigation()
        val enter = FollowRun.started(app, EnterOldManActivity::class.java)
        // A filled relation field shows the screen has finished loading before Save is pressed.
        assertTrue(AppRun.waitFor { enter.findViewById<EditText>(R.id.etSelfRelation).text.isNotEmpty() })
        AppRun.settle()
        FollowRun.click("保存", enter)
        // Saving without a name is refused with the toast "请输入长者姓名", asking for the name.
        assertTrue(AppRun.waitFor { ShadowToast.getTextOfLatestToast() == "请输入长者姓名" })

        enter.findViewById<EditText>(R.id.etElderName).setText("王秀英")
        AppRun.settle()
        FollowRun.click("保存", enter)
        // With a name filled in, the existing ID number is refused with a toast containing
        // "已录入系统". No row is added and the screen stays open.
        assertTrue(AppRun.waitFor { ShadowToast.getTextOfLatestToast()?.contains("已录入系统") == true })
        assertEquals(listOf("e0"), table("careObject").map { it["careObjectId"].asString })
        assertTrue(!enter.isFinishing)
    }
}
