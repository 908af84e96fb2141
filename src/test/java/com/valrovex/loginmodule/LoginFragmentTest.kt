/*
 * Drives the login fragment through LoginRun against AppRun.backend, whose tables are reloaded
 * from the data file before each test. The tests add careRelation and jpushDevice records for
 * account 10001 and keep references to the device objects. The backend changes those same objects,
 * and the tests read them afterwards. The cases are: the first successful login and the saved
 * account it leaves behind; refusals for an empty phone, an unticked agreement and a wrong
 * password; the order of the push tag calls; and reopening the saved-account popup.
 */
package com.valrovex.loginmodule

import android.os.Looper
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.valrovex.appbase.tools.util.AppSharedPreferenceUtil
import com.valrovex.appbase.tools.util.TagAliasOperatorHelper
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.UserUtils
import com.valrovex.loginmodule.activity.CommonProblemActivity
import com.valrovex.loginmodule.activity.NotCheckedPolicyActivity
import com.valrovex.loginmodule.fragment.LoginFragment
import com.valrovex.support.AppRun
import com.valrovex.support.LoginRun
import com.valrovex.support.LoginRun.PASSWORD
import com.valrovex.support.LoginRun.PHONE
import com.valrovex.support.userClick
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Logging in with phone and password from the login screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            // Reading the property runs its getter once before the class's tests.
            AppRun.backend
        }
    }

    @Before
    fun setUp() {
        // The data is reloaded before each test, so records added by an earlier test do not carry
        // over.
        AppRun.backend.load(java.nio.file.Paths.get(AppRun.root.path, "stubs/backend/data.json"))
    }

    @After
    fun tearDown() = LoginRun.stop()


    @Test
    fun loggingInKeepsTheSessionAndTheAccountForTheNextLogin() {
        // a phone of this user's that the push service still holds under the account's alias and elder
        AppRun.backend.table("careRelation").add(JsonObject().apply {
            addProperty("accountId", "10001")
            addProperty("careObjectId", "c1")
        })
        val device = JsonObject().apply {
            addProperty("registrationId", "r1")
            addProperty("alias", PHONE)
            add("tags", JsonArray().apply { add("c1") })
        }
        AppRun.backend.table("jpushDevice").add(device)
        val login = LoginRun.start()
        val screen = LoginRun.loginForm(login)
        LoginRun.type(screen.edAccountnumber, PHONE)
        LoginRun.type(screen.pass, PASSWORD)
        LoginRun.agree(login, screen.haveRead)
        LoginRun.tap(screen.btnLogin)

        // first login: the usage notice comes next
        val next = LoginRun.next()
        assertTrue(next is CommonProblemActivity)
        // The extra is read with false as the default, so the assertion fails if the notice was
        // opened without isFromLogin.
        assertTrue(next.intent.getBooleanExtra("isFromLogin", false))
        // The stored session token must equal the token on the account record for PHONE.
        assertEquals(LoginRun.account(PHONE)!!["token"].asString, UserUtils.getToken())
        // the login took the old phone off the alias and the elder's tag
        assertTrue(AppRun.waitFor { !device.has("alias") && device["tags"].asJsonArray.isEmpty })

        // after a logout the login screen offers the saved account, password included
        ToLogin.toLogin(false)
        val again = LoginRun.next() as FragmentActivity
        val form = LoginRun.loginForm(again)
        // The fields are emptied first, so the values checked below can only come from picking the
        // saved account.
        form.edAccountnumber.setText("")
        form.pass.setText("")
        LoginRun.tap(form.imgLoadAccount)
        // The saved-account row may sit in a popup window, so every window is searched for a view
        // with the accountNumber id.
        val saved = AppRun.windows().firstNotNullOfOrNull { w -> AppRun.find(w) { it.id == R.id.accountNumber } }
        assertEquals(PHONE, (saved as android.widget.TextView).text.toString())
        LoginRun.tap(saved)
        assertEquals(PHONE, form.edAccountnumber.text.toString())
        assertEquals(PASSWORD, form.pass.text.toString())
    }

    @Test
    fun refusesAnEmptyPhoneAnUntickedAgreementAndAWrongPassword() {
        val login = LoginRun.start()
        val screen = LoginRun.loginForm(login)
        LoginRun.tap(screen.btnLogin)
        assertEquals("手机号信息为空", LoginRun.toast())

        LoginRun.type(screen.edAccountnumber, PHONE)
        LoginRun.type(screen.pass, "Wrong1234")
        LoginRun.tap(screen.btnLogin)
        val policy = LoginRun.next()
        assertTrue(policy is NotCheckedPolicyActivity)
        // Refusing the policy must neither tick the agreement nor start a login.
        LoginRun.tap(LoginRun.text(policy, "不同意"))
        LoginRun.handBack(policy, login)
        assertTrue(!screen.haveRead.isChecked)
        assertNull(LoginRun.started())

        LoginRun.agree(login, screen.haveRead)
        LoginRun.tap(screen.btnLogin)
        // Only with the agreement ticked does the wrong password reach the check, and the login
        // screen stays open.
        assertEquals("密码错误", LoginRun.toast())
        assertNull(LoginRun.started())
        assertTrue(!login.isFinishing)
    }

    @Test
    fun theLoginSetsThePushTagsOnlyAfterTheOldOnesAreTakenOff() {
        // the account follows four elders, whose tags the push service still holds for a phone of this user
        val device = JsonObject().apply {
            addProperty("registrationId", "r1")
            addProperty("alias", PHONE)
            add("tags", JsonArray())
        }
        for (elder in listOf("c1", "c2", "c3", "c4")) {
            AppRun.backend.table("careRelation").add(JsonObject().apply {
                addProperty("accountId", "10001")
                addProperty("careObjectId", elder)
            })
            // Each elder is both followed by the account and held as a tag on the device, four
            // tags in all.
            device["tags"].asJsonArray.add(elder)
        }
        AppRun.backend.table("jpushDevice").add(device)
        val login = LoginRun.start()
        val screen = LoginRun.loginForm(login)
        LoginRun.type(screen.edAccountnumber, PHONE)
        LoginRun.type(screen.pass, PASSWORD)
        LoginRun.agree(login, screen.haveRead)
        // The helper's sequence is read before the click; a change afterwards means a new tag call
        // was made.
        val sequence = TagAliasOperatorHelper.sequence
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        screen.btnLogin.userClick()
        // when the phone sets its new tags, the old ones are already off
        assertTrue(AppRun.waitFor { TagAliasOperatorHelper.sequence != sequence })
        // By the time the new call is made, the tags must be empty. The array is passed as the
        // failure message to show what remained.
        assertTrue(device["tags"].asJsonArray.toString(), device["tags"].asJsonArray.isEmpty)
    }

    @Test
    fun theSavedAccountsOpenAgainAfterATouchOutsideClosedThem() {
        val login = LoginRun.start()
        // Saves one account so the popup has a row to show.
        AppSharedPreferenceUtil.initAccountDao(PHONE, PASSWORD, null, "10001", true)
        val fragment = login.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().first()
        LoginRun.tap(fragment.binding.imgLoadAccount)
        assertTrue(fragment.popupWindow.isShowing)
        // An ACTION_OUTSIDE event at 0,0, dispatched to the popup's root view, closes it. The
        // point of the test is that the icon still reopens it afterwards.
        fragment.popupWindow.contentView.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0f, 0f, 0))
        assertTrue(!fragment.popupWindow.isShowing)
        LoginRun.tap(fragment.binding.imgLoadAccount)
        assertTrue(fragment.popupWindow.isShowing)
    }
}
