package com.valrovex.support

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.valrovex.appbase.bean.reqbean.LoginReqData
import com.valrovex.appbase.tools.util.AppSharedPreferenceUtil
import com.valrovex.appbase.tools.util.UserUtils
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import java.util.Base64
import javax.imageio.ImageIO
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * What the follow and add-elder tests need around the app: a logged-in user (until the login
 * part's own helper lands: an account on the backend stand-in and the app's store as
 * LoginViewModel.initUserInfo leaves it), elders on the backend, what the camera sees and what the
 * OCR stand-in reads, and the screens the app starts.
 */
object FollowRun {

    /** The account with this phone and name on the backend, logged in on the app; returns the account record. */
    fun loggedIn(phone: String = "13800000001", name: String = "李明"): JsonObject {
        val account = JsonObject().apply {
            addProperty("accountId", "acc$phone")
            addProperty("phoneNum", phone)
            addProperty("displayName", name)
            addProperty("headImage", "")
            addProperty("token", "token-$phone")
        }
        AppRun.backend.table("account").add(account)
        val familyList = JsonArray()
        AppRun.backend.table("careRelation").filter { it.asJsonObject["accountId"].asString == "acc$phone" }
            .forEach { familyList.add(JsonObject().apply { add("careObjectId", it.asJsonObject["careObjectId"]) }) }
        val body = JsonObject().apply {
            addProperty("token", "token-$phone")
            add("userInfo", JsonObject().apply {
                addProperty("accountId", "acc$phone")
                addProperty("phoneNum", phone)
                addProperty("displayName", name)
                addProperty("headImage", "")
                add("managerAddress", JsonArray())
                add("familyList", familyList)
            })
        }
        val login = Gson().fromJson(JsonObject().apply {
            addProperty("status", "200")
            add("body", body)
        }, LoginReqData::class.java)
        AppSharedPreferenceUtil.initAppSharedPreference(phone, login.body.sip)
        UserUtils.initUserMessage(phone, "", name, "", true, emptyList(), login.body.userInfo.familyList, login)
        UserUtils.putStatue("LOGIN_SUCCESS", true)
        return account
    }

    /** An elder on the backend (entered by someone), followed by the account with [followerId] when given. */
    fun elder(careObjectId: String, name: String, identity: String, followerId: String? = null): JsonObject {
        val elder = JsonObject().apply {
            addProperty("careObjectId", careObjectId)
            addProperty("name", name)
            addProperty("identity", identity)
            addProperty("gender", "2")
        }
        AppRun.backend.table("careObject").add(elder)
        if (followerId != null) {
            AppRun.backend.table("careRelation").add(JsonObject().apply {
                addProperty("relationId", "rel-$careObjectId-$followerId")
                addProperty("accountId", followerId)
                addProperty("careObjectId", careObjectId)
                addProperty("relationDesc", "女儿")
                addProperty("admin", true)
            })
        }
        return elder
    }

    /** The camera stand-in sees this picture from now on. */
    fun cameraSees(picture: File) {
        System.setProperty("camera.picture", picture.absolutePath)
    }

    /** The OCR stand-in reads these lines from now on. */
    fun ocrReads(vararg lines: String) {
        val file = File.createTempFile("ocr", ".txt").apply { deleteOnExit() }
        file.writeText(lines.joinToString("\n"), Charsets.UTF_8)
        System.setProperty("ocr.text", file.absolutePath)
    }

    /** A picture of the QR code that the app shares for an elder (Base64 of its name and careObjectId). */
    fun elderQrCode(name: String, careObjectId: String): File {
        val json = Gson().toJson(mapOf("name" to name, "careObjectId" to careObjectId))
        return qrCode(Base64.getMimeEncoder().encodeToString(json.toByteArray()))
    }

    /** A picture of a QR code holding [text], as printed on a sheet or a device's label. */
    fun qrCode(text: String): File {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400)
        // a sheet in portrait, the code in its middle
        val image = BufferedImage(480, 760, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color.WHITE
        g.fillRect(0, 0, image.width, image.height)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            if (matrix.get(x, y)) image.setRGB(40 + x, 180 + y, Color.BLACK.rgb)
        }
        return picture(image)
    }

    /** A plain picture of an ID card (the OCR stand-in reads its text from [ocrReads]). */
    fun idCard(): File {
        val image = BufferedImage(856, 540, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color(0xE8, 0xF0, 0xF8)
        g.fillRect(0, 0, image.width, image.height)
        return picture(image)
    }

    private fun picture(image: BufferedImage): File {
        val file = File.createTempFile("camera", ".png").apply { deleteOnExit() }
        ImageIO.write(image, "png", file)
        return file
    }

    /** Builds the activity that the app asked to start last (ARouter and startActivity both end there). */
    fun <T : Activity> started(app: Application, expected: Class<T>): T = startedScreen(app, expected).get()

    /** As [started], with its controller, for a test that ends the screen as Android does once it has finished. */
    fun <T : Activity> startedScreen(app: Application, expected: Class<T>): ActivityController<T> {
        var intent: Intent? = null
        check(AppRun.waitFor { shadowOf(app).nextStartedActivity?.also { intent = it } != null }) {
            "no activity started (expected ${expected.simpleName})"
        }
        check(intent!!.component!!.className == expected.name) { "started ${intent!!.component!!.className}, not ${expected.name}" }
        return Robolectric.buildActivity(expected, intent).setup()
    }

    /**
     * Clicks the shown view with this text, or the row around it that takes the click: on the
     * activity's screen, or without one in the top window (a dialog over the activity when shown).
     */
    fun click(text: String, within: Activity? = null) {
        val windows = within?.let { listOf(it.window.decorView) } ?: AppRun.windows().reversed()
        val view = windows.firstNotNullOfOrNull { window ->
            AppRun.find(window) { it is TextView && it.text.toString() == text }
        }
        var target: View? = checkNotNull(view) { "no \"$text\" on the screen: ${AppRun.screenTexts()}" }
        while (target != null && !target.isClickable) target = target.parent as? View
        checkNotNull(target) { "nothing takes a click on \"$text\"" }.userClick()
    }

    /** The text of the dialog shown last. */
    fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.window?.decorView?.let { AppRun.texts(it) } ?: emptyList()
}
