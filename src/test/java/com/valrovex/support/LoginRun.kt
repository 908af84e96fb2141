package com.valrovex.support

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.valrovex.appbase.bean.EventBusPrivacy
import org.greenrobot.eventbus.EventBus
import com.valrovex.loginmodule.activity.NotCheckedPolicyActivity
import com.valrovex.loginmodule.databinding.LoginFragBinding
import com.valrovex.loginmodule.databinding.RegistFragBinding
import com.valrovex.loginmodule.fragment.LoginFragment
import com.valrovex.loginmodule.fragment.RegistFragment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * What the login tests need around the app: the app started by a user who has agreed to the
 * privacy policy (initialised, routes ready) up to its login screen, the screens it starts, the
 * results they hand back, and the SMS codes the backend stand-in "sends".
 */
object LoginRun {

    /** The phone and password of the account in stubs/backend/data.json. */
    const val PHONE = "13900000001"
    const val PASSWORD = "Abc12345"

    private val app get() = RuntimeEnvironment.getApplication()
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** Agrees to the privacy policy as the welcome screen does, then opens the login screen by its route. */
    fun start(): FragmentActivity {
        AppRun.seedRoutes(app)
        SharedRun.freshDatabases()
        EventBus.getDefault().post(EventBusPrivacy())
        AppRun.waitFor { arouterReady() }
        // the app's debounced clicks take none in its first half second
        AppRun.settle()
        ARouter.getInstance().build("/login/LoginAndRegisterActivity").navigation()
        return next() as FragmentActivity
    }

    /** Ends the screens a test opened and takes the Application off EventBus, as a process end would. */
    fun stop() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
        toasts = 0
        EventBus.getDefault().unregister(app)
        AppRun.freshInstall()
    }

    private fun arouterReady(): Boolean =
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("hasInit")
            .apply { isAccessible = true }.getBoolean(null)

    /** The intent of the screen the app asked to start last, or null. */
    fun started(): Intent? = shadowOf(app).nextStartedActivity

    /** Waits for the app to ask for a screen and returns the intent. */
    fun nextIntent(): Intent {
        var intent: Intent? = null
        AppRun.waitFor { started()?.also { intent = it } != null }
        assertNotNull("no screen started", intent)
        return intent!!
    }

    /** Creates the screen the app asked to start last (ending the screens that finished, as Android does). */
    fun next(): Activity {
        controllers.filter { it.get().isFinishing }.forEach {
            it.pause().stop().destroy()
            controllers -= it
        }
        return open(nextIntent())
    }

    fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers += controller
        return controller.get()
    }

    /** Hands [from]'s result (set when it finished) back to [to], which started it for a result. */
    fun handBack(from: Activity, to: Activity) {
        val shadow = shadowOf(from)
        shadowOf(to).receiveResult(from.intent, shadow.resultCode, shadow.resultIntent)
        AppRun.settle()
    }

    /** The root of the activity's own layout (for screens that keep their binding to themselves). */
    fun content(activity: Activity): View = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    /** The login tab's views. */
    fun loginForm(activity: Activity): LoginFragBinding = (activity as FragmentActivity).supportFragmentManager
        .fragments.filterIsInstance<LoginFragment>().first().binding

    /** The register tab's views. */
    fun registForm(activity: Activity): RegistFragBinding = (activity as FragmentActivity).supportFragmentManager
        .fragments.filterIsInstance<RegistFragment>().first().binding

    /** Ticks an agreement box the way the screens allow: through the policy screen's "同意". */
    fun agree(host: Activity, box: CompoundButton) {
        tap(box)
        val policy = next()
        assertTrue(policy is NotCheckedPolicyActivity)
        tap(text(policy, "同意"))
        handBack(policy, host)
        assertTrue(box.isChecked)
    }

    fun type(view: View, text: String) {
        (view as EditText).setText(text)
    }

    /** Taps the view after the app's click debounce has passed. */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.userClick()
        AppRun.settle()
    }

    /** The first shown view of the activity with this text. */
    fun text(activity: Activity, text: String): View =
        AppRun.find(activity.window.decorView) { it is TextView && it.text.toString() == text }
            ?: throw AssertionError("no \"$text\" shown")

    /** The first shown field of the activity whose hint says what it asks for. */
    fun field(activity: Activity, hint: String): EditText =
        AppRun.find(activity.window.decorView) { it is EditText && it.hint?.toString() == hint } as EditText?
            ?: throw AssertionError("no field says \"$hint\"")

    private var toasts = 0

    /** Waits for the app's next toast (they come debounced) and returns its text. */
    fun toast(): String? {
        AppRun.waitFor(3) { ShadowToast.shownToastCount() > toasts }
        toasts = ShadowToast.shownToastCount()
        return ShadowToast.getTextOfLatestToast()
    }


    /** The SMS code the backend stand-in "sent" to the phone for this use (type), if any. */
    fun smsCode(phone: String, type: Int): JsonObject? = AppRun.backend.table("authCode").map { it.asJsonObject }
        .lastOrNull { it["phoneNum"].asString == phone && it["type"].asString == type.toString() }

    fun account(phone: String): JsonObject? =
        AppRun.backend.table("account").map { it.asJsonObject }.firstOrNull { it["phoneNum"].asString == phone }
}
