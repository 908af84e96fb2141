/*
 * Robolectric tests that drive the mine tab's real screens against a backend whose tables are
 * loaded from stubs/backend/data.json and then checked record by record. Each test opens the mine
 * tab through MineRun, moves from screen to screen with the LoginRun, MineRun and MainRun helpers,
 * and asserts on on-screen texts, toasts, started intents and backend records. The backend tables
 * and the app's saved login flags are shared between steps, so setUp must fill the backend before
 * any screen opens. tearDown resets the install, the databases and the data so that no test sees
 * another's records.
 */
package com.valrovex.business.ui.mainbusiness.fragment.main

import android.Manifest
import android.content.Intent
import android.app.Activity
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.net.wifi.WifiManager
import android.view.View
import android.webkit.WebView
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.valrovex.appbase.baseui.activity.InteractionWebViewActivity
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.Textlegitimate
import com.valrovex.appbase.tools.util.UserUtils
import com.valrovex.business.R
import com.valrovex.business.databinding.ActivityLogoutBinding
import com.valrovex.business.databinding.ActivityLogoutConfirmBinding
import com.valrovex.business.ui.activity.UnbindThirdLoginActivity
import com.valrovex.business.ui.activity.binddevice.BindImeiDeviceActivity
import com.valrovex.business.ui.mainbusiness.activity.message.FamilyGroupActivity
import com.valrovex.business.ui.mainbusiness.activity.message.LogoutActivity
import com.valrovex.business.ui.mainbusiness.activity.message.LogoutConfirmActivity
import com.valrovex.business.ui.mainbusiness.activity.my.helpcenter.FeedBackActivity
import com.valrovex.business.ui.mainbusiness.activity.my.helpcenter.HelpMessageActivity
import com.valrovex.business.ui.mainbusiness.activity.my.helpcenter.SettingFamilyWifiActivity
import com.valrovex.business.ui.mainbusiness.activity.my.HealthWebViewActivity
import com.valrovex.business.ui.mainbusiness.activity.my.UpdateImageAcitivity
import com.valrovex.business.ui.mainbusiness.activity.my.mall.MallWebViewActivity
import com.valrovex.business.ui.mainbusiness.activity.my.myprofile.MyProfileActivity
import com.valrovex.business.ui.mainbusiness.activity.my.myprofile.UpdateMyProfileActivity
import com.valrovex.business.ui.mainbusiness.activity.my.myprofile.UpdateUserPhone
import com.valrovex.business.ui.mainbusiness.activity.my.payment.SelectPayActivity
import com.valrovex.business.ui.mainbusiness.activity.setting.PoliceMemberCentreActivity
import com.valrovex.business.ui.mainbusiness.activity.setting.PolicePayRecordActivity
import com.valrovex.librarydownapk.activity.AboutSoftActivity
import com.valrovex.loginmodule.activity.LoginAndRegisterActivity
import com.valrovex.nbha.wxapi.WXPayEntryActivity
import com.valrovex.netTrace.NetworkTraceActivity
import com.valrovex.netTrace.NetworkTraceDetailActivity
import com.valrovex.support.AppRun
import com.valrovex.support.LoginRun
import com.valrovex.support.MainRun
import com.valrovex.support.MineRun
import com.valrovex.support.SharedRun
import java.io.File
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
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
import com.valrovex.support.userLongClick

/** The mine tab's jobs: pay, profile, help centre, account deletion and log-out, web pages, network diagnosis. */
@RunWith(RobolectricTestRunner::class)
class MineTest {

    /**
     * Reading AppRun.backend once before any test makes the backend exist for the whole class; the
     * value itself is not kept.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppRun.backend }
    }

    /**
     * A getter rather than a stored field, so each test reads the application Robolectric made for
     * that test, not one from an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Loads the backend tables from the data file under AppRun.root before each test, then
        // calls AppRun.agree on the application, before any screen is opened.
        AppRun.backend.load(Paths.get(AppRun.root.path, "stubs/backend/data.json"))
        AppRun.agree(app)
    }

    @After
    fun tearDown() {
        AppRun.freshInstall()
        SharedRun.freshDatabases()
        // The data is loaded again here as well as in setUp, so the tables are back to the file's
        // contents even between the end of one test and the next setUp.
        AppRun.backend.load(Paths.get(AppRun.root.path, "stubs/backend/data.json"))
    }

    /**
     * Runs one guard-centre fee through both pay routes and checks that each attempt leaves an
     * unpaid order and no payment record.
     */
    @Test
    fun payingTheGuardCentreFeeCreatesAnUnpaidOrderAndShowsItUnpaid() {
        val main = MineRun.mineTab()
        val centre = MineRun.open(main, "守护中心服务续费") as PoliceMemberCentreActivity
        // The elder's name comes from the backend asynchronously, so the test waits for it before
        // typing days.
        assertTrue(AppRun.waitFor { "王芳长者" in AppRun.screenTexts() })
        // the days asked: the price is the day price (0.5) times 30
        MineRun.days(centre, "30")
        // The amount is worked out after the days are entered, so the test polls for it; 30 days
        // at 0.5 gives 15.
        assertTrue(AppRun.waitFor { centre.binding.money.text.toString() == "15" })
        LoginRun.tap(centre.binding.btnPayment)
        val pay = LoginRun.next() as SelectPayActivity
        // The pay screen shows the same 15 that the centre worked out, with the currency sign in
        // front.
        assertTrue("￥15" in AppRun.screenTexts())
        MineRun.pay(pay, R.id.alipay_lline)
        // Alipay answers unpaid: the app says so and stays on the payment screen
        assertEquals("支付未完成", LoginRun.toast())
        assertTrue(!pay.isFinishing)
        // MineRun.values reads the named fields of the vipOrder record in order: elder co1, amount
        // 15, 30 days, and orderStatus 1, the state the test name calls unpaid.
        assertEquals(listOf("co1", "15", "30", "1"), MineRun.values("vipOrder", "careObjectId", "amount", "day", "orderStatus"))
        // WeChat Pay answers unpaid too: its answer screen says the payment was cancelled
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        MineRun.pay(pay, R.id.wechat_lline)
        val answer = LoginRun.next()
        assertEquals(WXPayEntryActivity::class.java, answer.javaClass)
        assertEquals("已取消支付", LoginRun.toast())
        assertTrue(answer.isFinishing)
        // Each pay attempt made its own order: there are two vipOrder records now, and both still
        // have status 1.
        assertEquals(listOf(1, 1), MineRun.records("vipOrder").map { it["orderStatus"].asInt })
        // no payment, so no record of one
        LoginRun.tap(centre.binding.tvPayRecord)
        val records = LoginRun.next() as PolicePayRecordActivity
        // A wait whose condition is never true, used only as a pause of 2 so the record list has
        // time to load before the absence check.
        AppRun.waitFor(2) { false }
        assertTrue("15" !in AppRun.texts(records.window.decorView))
    }

    /**
     * The order is priced when the days are entered and checked again when paid, so a price
     * changed in between makes the payment be refused.
     */
    @Test
    fun anOrderAtAPriceNoLongerCurrentIsRefused() {
        val main = MineRun.mineTab()
        val centre = MineRun.open(main, "守护中心服务续费") as PoliceMemberCentreActivity
        MineRun.days(centre, "10")
        // 10 days at the day price 0.5 give 5.
        assertTrue(AppRun.waitFor { centre.binding.money.text.toString() == "5" })
        // the price changes before the user pays
        MineRun.records("vipPrice").single { it["category"].asString == "5" }.addProperty("dayPrice", "0.6")
        LoginRun.tap(centre.binding.btnPayment)
        val pay = LoginRun.next() as SelectPayActivity
        MineRun.pay(pay, R.id.alipay_lline)
        assertTrue(AppRun.waitFor { "当前支付信息已过期，请重新发起支付" in AppRun.screenTexts() })
        // MineRun.onTop finds the button on the topmost window; tapping it closes the pay screen.
        LoginRun.tap(MineRun.onTop("我知道了"))
        assertTrue(pay.isFinishing)
        // The refused order is not kept: no vipOrder record exists afterwards.
        assertTrue(MineRun.records("vipOrder").isEmpty())
    }

    /** The guard centre's payment records come 20 at a time: scrolling to the end adds the next page under the first. */
    @Test
    fun guardCentrePayRecordsAddTheNextPageUnderTheFirst() {
        // Backend times are in seconds, so milliseconds are divided by 1000.
        val now = System.currentTimeMillis() / 1000
        // Twenty-five paid orders (status 2) for co1: order i was paid i days ago and expires i
        // days ahead, so n25 has the oldest payTime and n1 the newest.
        for (i in 1..25) MineRun.record("vipOrder", "orderNum" to "n$i", "careObjectId" to "co1", "amount" to "15", "orderStatus" to 2,
            "payTime" to (now - i * 86400).toString(), "expireTime" to (now + i * 86400).toString(), "description" to "第${i}笔")
        val centre = MineRun.open(MineRun.mineTab(), "守护中心服务续费") as PoliceMemberCentreActivity
        assertTrue(AppRun.waitFor { "王芳长者" in AppRun.screenTexts() })
        LoginRun.tap(centre.binding.tvPayRecord)
        val records = LoginRun.next() as PolicePayRecordActivity
        // The first page holds 20 of the 25 orders.
        assertTrue(AppRun.waitFor { records.list.size == 20 })
        // The list is measured and laid out by hand at 1080 by 1920 after scrolling to row 19, so
        // the last row of the first page is on screen when the idle scroll state is reported and
        // the next page is asked for.
        records.activityPolicePayRecordBinding.xRecycleView.apply { scrollToPosition(19); measure(0, 0); layout(0, 0, 1080, 1920) }
            .onScrollStateChanged(androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE)
        // The second page adds the remaining 5, making 25.
        assertTrue(AppRun.waitFor { records.list.size == 25 })
        // The whole list runs from 第25笔 down to 第1笔, the first page's rows still ahead of the
        // added ones.
        assertEquals((25 downTo 1).map { "第${it}笔" }, records.list.map { it.description })
    }

    @Test
    fun namesWithSpecialCharactersAndBlankCodesAreRefused() {
        // Underscore, full-width brackets, a dot and a full-width exclamation mark all count as
        // special characters; the name is passed as the assert message so a failure names it.
        for (name in listOf("李#明", "Tom_Li", "王（芳）", "a.b", "张三！")) assertTrue(name, Textlegitimate.isContainsSpecialCharacter(name))
        // A plain space, Chinese and Latin letters, and the empty string do not count as special.
        for (name in listOf("李明", "Tom Li", "欧阳娜娜", "")) assertTrue(name, !Textlegitimate.isContainsSpecialCharacter(name))
        // isLegitimate refuses the empty string, the text "null", "0" and null itself, while a
        // phone number passes.
        for (code in listOf("", "null", "0", null)) assertTrue(!Textlegitimate.isLegitimate(code))
        assertTrue(Textlegitimate.isLegitimate("13800000001"))
    }

    /**
     * Covers both directions of paying on someone else's behalf: paying for another follower of
     * the elder, and asking that follower to pay.
     */
    @Test
    fun memberCentrePaysForAnotherFollowerUnpaidAndAsksAnotherToPay() {
        MineRun.mineTab()
        MineRun.record("account", "accountId" to "acc2", "phoneNum" to "13800000002", "displayName" to "李强", "headImage" to "")
        // acc2 becomes a second, non-admin follower of elder co1, so both pick-a-person dialogs
        // have exactly one candidate.
        MineRun.record("careRelation", "relationId" to "rel2", "accountId" to "acc2", "careObjectId" to "co1", "relationDesc" to "女儿", "admin" to false)
        // The member centre is reached by its ARouter path, with isFromVip set to true.
        ARouter.getInstance().build("/nyhaadr/MeberCentreActivity").withBoolean("isFromVip", true).navigation()
        val centre = LoginRun.next()
        assertTrue(AppRun.waitFor { "立即支付30元" in AppRun.screenTexts() })
        MineRun.tapRow(centre, "我替他人支付30元")
        assertTrue(AppRun.waitFor { "请选择代谁支付" in AppRun.screenTexts() })
        // windows().last() is the topmost window, the person picker; ll_lin is the row for 李强, the
        // only candidate.
        LoginRun.tap(AppRun.windows().last().findViewById(R.id.ll_lin))
        val pay = LoginRun.next() as SelectPayActivity
        assertTrue("代李强支付" in AppRun.screenTexts())
        MineRun.pay(pay, R.id.alipay_lline)
        assertEquals("支付未完成", LoginRun.toast())
        // The order names acc2 as the account paid for, with orderType 1, amount 30 and status 1.
        assertEquals(listOf("acc2", "1", "30", "1"), MineRun.values("vipOrder", "accountId", "orderType", "amount", "orderStatus"))

        MineRun.tapRow(centre, "请他人替我支付30元")
        assertTrue(AppRun.waitFor { "请谁替我支付" in AppRun.screenTexts() })
        LoginRun.tap(AppRun.windows().last().findViewById(R.id.ll_lin))
        // Confirming the request makes a payNotice record for acc2 instead of an order, and the
        // toast names the person asked.
        LoginRun.tap(MineRun.onTop("是"))
        assertEquals("代支付请求已发送至李强", LoginRun.toast())
        assertEquals(listOf("acc2", "30", "1"), MineRun.values("payNotice", "accountId", "amount", "orderType"))
    }

    /**
     * Walks the profile's name change and its phone change, where a successful phone change ends
     * the login.
     */
    @Test
    fun myProfileChangesTheNameAndThePhoneWithItsSmsCode() {
        val main = MineRun.mineTab()
        val profile = MineRun.open(main, "个人信息") as MyProfileActivity
        LoginRun.tap(profile.binding.linusername)
        val name = LoginRun.next() as UpdateMyProfileActivity
        val field = name.findViewById<EditText>(R.id.username)
        // a name with a special character is refused on the phone
        field.setText("李#明")
        LoginRun.tap(name.findViewById(R.id.btn_commit))
        // The refusal is checked only by the toast containing 特殊字符, so a toast worded around that
        // phrase still passes.
        assertTrue(LoginRun.toast()!!.contains("特殊字符"))
        field.setText("李华")
        LoginRun.tap(name.findViewById(R.id.btn_commit))
        // The name screen closes only after the backend accepts the change, so the test waits for
        // that before reading the account.
        assertTrue(AppRun.waitFor { name.isFinishing })
        assertEquals("李华", LoginRun.account("13800000001")!!["displayName"].asString)

        LoginRun.tap(profile.binding.tvChangeNumber)
        val phone = LoginRun.next() as UpdateUserPhone
        // A number that starts with 2 is refused on the phone with a toast, and no code is asked
        // for.
        phone.binding.edNewPhone.setText("23800000002")
        LoginRun.tap(phone.binding.tvGetSmscode)
        assertEquals("手机号码不合法", LoginRun.toast())
        phone.binding.edNewPhone.setText("13800000002")
        LoginRun.tap(phone.binding.tvGetSmscode)
        // LoginRun.smsCode looks up the code sent to the number for code type 2; the test waits
        // until the backend has one.
        assertTrue(AppRun.waitFor { LoginRun.smsCode("13800000002", 2) != null })
        phone.binding.edSmscode.setText(LoginRun.smsCode("13800000002", 2)!!["authCode"].asString)
        LoginRun.tap(phone.binding.btnCommit)
        // The result of this wait is not asserted; the tap on the next line needs the 确定 button on
        // top.
        AppRun.waitFor { "确定" in AppRun.screenTexts() }
        LoginRun.tap(MineRun.onTop("确定"))
        // After the change the account is found under the new number.
        assertTrue(AppRun.waitFor { LoginRun.account("13800000002") != null })
        // the login ends with the change: back to the login screen
        assertEquals("更改成功，请重新登录", LoginRun.toast())
        // The LOGIN_SUCCESS flag is cleared, and the next intent started is the login screen.
        assertTrue(!UserUtils.getKeyStatue("LOGIN_SUCCESS"))
        assertEquals(LoginAndRegisterActivity::class.java.name, LoginRun.nextIntent().component!!.className)
    }

    /**
     * Finds both fields by their hints instead of their ids, so the test shows which field the
     * screen treats as the number and which as the code.
     */
    @Test
    fun changingThePhoneTellsTheNewNumberFromTheCodeByTheirHints() {
        val profile = MineRun.open(MineRun.mineTab(), "个人信息") as MyProfileActivity
        LoginRun.tap(profile.binding.tvChangeNumber)
        val phone = LoginRun.next() as UpdateUserPhone
        // the user types the number where the screen asks for the new one: the code goes to that number
        LoginRun.field(phone, "请输入新手机号").setText("13800000002")
        LoginRun.tap(LoginRun.text(phone, "获取验证码"))
        assertTrue(AppRun.waitFor { LoginRun.smsCode("13800000002", 2) != null })
        // and the code where it asks for the code: it is accepted, and the change waits for the last 确定
        LoginRun.field(phone, "请输入短信验证码").setText(LoginRun.smsCode("13800000002", 2)!!["authCode"].asString)
        LoginRun.tap(phone.binding.btnCommit)
        // The commit leads to a confirmation whose text starts with 若修改手机号码, and nothing has been
        // changed yet.
        assertTrue(AppRun.waitFor { AppRun.screenTexts().any { it.startsWith("若修改手机号码") } })
    }

    /**
     * Changes the head image as if the album returned a picture, and checks both the backend
     * record and the locally kept address.
     */
    @Test
    fun myHeadImageIsChangedFromTheAlbumAndShown() {
        // The permissions are granted beforehand, so the update screen goes straight on to the
        // album without asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
        val main = MineRun.mineTab()
        val profile = MineRun.open(main, "个人信息") as MyProfileActivity
        LoginRun.tap(profile.binding.linuserimage)
        val update = LoginRun.next() as UpdateImageAcitivity
        LoginRun.tap(update.findViewById(R.id.btn_update_img))
        // the album hands back the picture the user picks
        val picture = File(app.cacheDir, "me.jpg").apply {
            // A real 40 by 40 JPEG is written into the cache directory, so the upload has a file
            // to read.
            outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // Answers the intent the update screen last started, with RESULT_OK and the picked path
        // under the select_result key.
        shadowOf(update).receiveResult(LoginRun.nextIntent(), Activity.RESULT_OK,
            Intent().putStringArrayListExtra("select_result", arrayListOf(picture.path)))
        assertTrue(AppRun.waitFor { ShadowToast.getTextOfLatestToast() == "更换成功" })
        val head = LoginRun.account("13800000001")!!["headImage"].asString
        // The stored head image is a path starting with upload/, and the same value is what
        // UserUtils now hands out for display.
        assertTrue(head, head.startsWith("upload/"))
        assertEquals(head, UserUtils.getDisPlayImageUrl())
    }

    /**
     * Checks the membership description against the payment and expiry times held in the order,
     * then checks that binding a device offers the membership's guard service.
     */
    @Test
    fun aMembershipCountsFromItsRecordedPaymentUntilItsExpiryAndOffersTheGuardServiceGift() {
        MineRun.mineTab()
        // The description is filled in when the centre opens, so each check opens a new centre
        // rather than reusing one.
        fun centreShows(text: String) {
            ARouter.getInstance().build("/nyhaadr/MeberCentreActivity").navigation()
            val desc = LoginRun.next().findViewById<TextView>(R.id.tv_vip_desc)
            assertTrue(desc.text.toString(), AppRun.waitFor { desc.text.toString() == text })
        }
        ARouter.getInstance().build("/nyhaadr/MeberCentreActivity").navigation()
        val buy = LoginRun.next()
        assertTrue(AppRun.waitFor { "立即支付30元" in AppRun.screenTexts() })
        // paying is enabled once the user picks a fee
        val fees = buy.findViewById<android.widget.GridView>(R.id.gradview)
        // AppRun.checkTappable is called on the first fee cell before it is picked.
        AppRun.checkTappable(fees.getChildAt(0))
        fees.performItemClick(fees.getChildAt(0), 0, 0)
        LoginRun.tap(buy.findViewById(R.id.btn_payment))
        MineRun.pay(LoginRun.next(), R.id.alipay_lline)
        assertEquals("支付未完成", LoginRun.toast())
        // the payment, which no pay stand-in makes, is recorded here: first for a month that has ended
        val order = MineRun.records("vipOrder").single()
        val now = System.currentTimeMillis() / 1000
        // paid edits the backend order in place: status 2, payTime now and expireTime set to the
        // given second.
        fun paid(until: Long) = order.apply { addProperty("orderStatus", 2); addProperty("payTime", now); addProperty("expireTime", until) }
        // An expiry one day back (86400 s) counts as no membership.
        paid(now - 86400)
        centreShows("普通用户")
        // An expiry 30 days ahead (30 × 86400 s) shows as its yyyy-MM-dd date.
        val until = now + 30 * 86400
        paid(until)
        centreShows("到期时间：" + DayUtil.timeStamp2Date(until, "yyyy-MM-dd"))

        // binding a device now offers the membership's guard service to the elder
        val bind = Robolectric.buildActivity(BindImeiDeviceActivity::class.java, Intent(app, BindImeiDeviceActivity::class.java)
            .putExtra(BindImeiDeviceActivity.LOCATION_TYPE, 7)).setup().get()
        bind.binding.tvImei.setText("861234567890123")
        bind.binding.edAddress.setText("入户大门")
        LoginRun.tap(bind.binding.btnSave)
        // The dialog's expiry date is the membership's until date; the screen texts are the
        // failure message.
        assertTrue(AppRun.screenTexts().toString(), AppRun.waitFor {
            "确定赠送守护服务给王芳长者吗？\n赠送后长者的守护服务到期时间为：" + DayUtil.timeStamp2Date(until, "yyyy-MM-dd") in AppRun.screenTexts()
        })
    }

    /**
     * Checks who is listed as guarding the elder, reached by long-pressing the elder's tab.
     */
    @Test
    fun theElderSheetShowsWhoGuardsTheElder() {
        val main = MineRun.mineTab()
        MineRun.record("account", "accountId" to "acc2", "phoneNum" to "13800000002", "displayName" to "李强", "headImage" to "")
        MineRun.record("careRelation", "relationId" to "rel2", "accountId" to "acc2", "careObjectId" to "co1", "relationDesc" to "女儿", "admin" to false)
        LoginRun.tap(main.findViewById(R.id.ll_guard_circle))
        // The tab strip is looked up again on each call, because the fragment fills it after
        // loading.
        val strip = { AppRun.find(main.binding.fragment) { it is TabLayout } as TabLayout? }
        // One tab, for the one elder co1.
        assertTrue(AppRun.waitFor { strip()?.tabCount == 1 })
        strip()!!.getTabAt(0)!!.customView!!.userLongClick()
        LoginRun.tap(MineRun.onTop("查看守护人"))
        val group = LoginRun.next() as FamilyGroupActivity
        val list = group.findViewById<View>(R.id.listview)
        // The listed texts put the admin, the logged-in 李明 marked 本人, before the follower 李强, each
        // followed by the phone number.
        assertTrue(AppRun.waitFor { AppRun.texts(list) == listOf("李明", "管理员", "本人", "13800000001", "李强", "13800000002") })
    }

    /**
     * Checks that logging out clears the login and that the login screen then stays open.
     */
    @Test
    fun logOutFromMineClearsTheLoginAndOpensTheLoginScreen() {
        val main = MineRun.mineTab()
        MineRun.tapRow(main, "退出登录")
        LoginRun.tap(MineRun.onTop("确定"))
        // The flag is already cleared right after the confirm, with no wait.
        assertTrue(!UserUtils.getKeyStatue("LOGIN_SUCCESS"))
        val login = LoginRun.next() as LoginAndRegisterActivity
        // the login screen stays: it does not pass on to the main screen
        AppRun.waitFor(2) { false }
        // LoginRun.started returning null means nothing further was started during the pause, so
        // the login screen did not hand on to the main screen.
        assertEquals(null, LoginRun.started())
        assertTrue(!login.isFinishing)
    }

    /**
     * Account deletion takes two ticked agreements; only after the second is the account removed
     * and the login ended.
     */
    @Test
    fun deletingTheAccountNeedsTheNoticeAgreedThenRemovesItAndLogsOut() {
        val main = MineRun.mineTab()
        val help = MineRun.open(main, "帮助中心") as HelpMessageActivity
        val notice = MineRun.open(help, "注销账号") as LogoutActivity
        // The notice screen's views are bound from its content view, so the tick box and button
        // can be reached by field.
        val form = ActivityLogoutBinding.bind(LoginRun.content(notice))
        LoginRun.tap(form.tvNextStep)
        assertTrue(LoginRun.toast()!!.startsWith("尚未同意"))
        LoginRun.tap(form.checkAgree)
        LoginRun.tap(form.tvNextStep)
        val confirm = LoginRun.next() as LogoutConfirmActivity
        val last = ActivityLogoutConfirmBinding.bind(LoginRun.content(confirm))
        // unticked, the confirm is refused: it can't be tapped, nothing is deleted
        assertThrows(IllegalStateException::class.java) { LoginRun.tap(last.tvConfirm) }
        assertNotNull(LoginRun.account("13800000001"))
        LoginRun.tap(last.checkAgree)
        LoginRun.tap(last.tvConfirm)
        // Deletion happens on the backend asynchronously, so the account's absence is polled for.
        assertTrue(AppRun.waitFor { LoginRun.account("13800000001") == null })
        assertTrue(AppRun.waitFor { !UserUtils.getKeyStatue("LOGIN_SUCCESS") })
        assertEquals(LoginAndRegisterActivity::class.java.name, LoginRun.nextIntent().component!!.className)
    }

    /**
     * Covers three help-centre screens in turn: the family WiFi, the third-party unbind, and the
     * about screen.
     */
    @Test
    fun helpCentreSetsTheFamilyWifiFromTheScanAndShowsTheVersion() {
        // A saved family network, Home with MAC ending 01, for the logged-in account.
        MineRun.record("wifi", "accountId" to "acc13800000001", "wifiMac" to "aa:aa:aa:aa:aa:01", "wifiName" to "Home")
        // Location permission is granted, so the screen can read scan results.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val main = MineRun.mineTab()
        val help = MineRun.open(main, "帮助中心") as HelpMessageActivity
        val wifi = MineRun.open(help, "设置家庭WiFi") as SettingFamilyWifiActivity
        assertTrue(AppRun.waitFor { wifi.inflate.tvSettedWifi.text.toString() == "Home" })
        // the scan finds the saved network and another one: only the other is offered
        val manager = shadowOf(app.getSystemService(WifiManager::class.java))
        manager.setScanResults(listOf(MineRun.scan("Home", "aa:aa:aa:aa:aa:01"), MineRun.scan("Office", "bb:bb:bb:bb:bb:02")))
        // The broadcast marks the results as updated, so the screen reads the new scan.
        app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
            .putExtra(WifiManager.EXTRA_RESULTS_UPDATED, true))
        // One row: the saved Home network is left out of the offered list.
        assertTrue(AppRun.waitFor { wifi.inflate.aroundWifiRecyclerView.childCount == 1 })
        LoginRun.tap(wifi.inflate.aroundWifiRecyclerView.getChildAt(0))
        LoginRun.tap(wifi.inflate.btnSubmit)
        assertTrue(AppRun.waitFor { wifi.isFinishing })
        // The family WiFi is replaced: there is still only one record, now naming Office.
        assertEquals("Office", MineRun.records("wifi").single()["wifiName"].asString)

        // the WeChat login bound at login is ended here
        MineRun.record("thirdBind", "accountId" to "acc13800000001", "thirdType" to "1", "openId" to "wx1")
        // The local flag is set together with the backend record, so the unbind screen starts out
        // bound.
        UserUtils.setWechatBind(true)
        val unbind = MineRun.open(help, "第三方账号绑定") as UnbindThirdLoginActivity
        LoginRun.tap(unbind.binding.tvUnbind)
        assertEquals("解绑成功", LoginRun.toast())
        // Unbinding removes the backend record and clears the local flag together.
        assertTrue(MineRun.records("thirdBind").isEmpty() && !UserUtils.isWechatBind())

        val about = MineRun.open(help, "关于软件") as AboutSoftActivity
        // The about screen shows the app's own versionName with V in front.
        assertTrue(AppRun.waitFor { "V" + app.packageManager.getPackageInfo(app.packageName, 0).versionName in AppRun.screenTexts() })
        assertTrue(!about.isFinishing)
    }

    /**
     * Sends feedback, adds a reply in the backend, and checks that the list shows both with their
     * relative days.
     */
    @Test
    fun feedbackIsSentAndItsRepliesAreShown() {
        val main = MineRun.mineTab()
        val page = MineRun.open(main, "意见反馈") as FeedBackActivity
        LoginRun.tap(page.findViewById(R.id.btnCommit))
        // An empty opinion is refused with a toast and nothing is sent.
        assertEquals("请填写您的意见或建议", LoginRun.toast())
        page.findViewById<EditText>(R.id.tvfeedbackdesc).setText("提醒声音太小")
        LoginRun.tap(page.findViewById(R.id.btnCommit))
        assertTrue(AppRun.waitFor { page.isFinishing })
        // One feedback record, whose feedbackId the reply below points to.
        val sent = MineRun.records("feedback").single()
        assertEquals("提醒声音太小", sent["opinion"].asString)
        // The reply is dated a day back (86400 s) and unread.
        MineRun.record("feedbackReply", "feedbackId" to sent["feedbackId"].asString, "accountId" to "acc13800000001",
            "name" to "客服", "content" to "已调大音量", "createTime" to System.currentTimeMillis() / 1000 - 86400, "read" to false)

        val again = MineRun.open(main, "意见反馈")
        MineRun.open(again, "我的建议")
        assertTrue(AppRun.waitFor { "提醒声音太小" in AppRun.screenTexts() && "已调大音量" in AppRun.screenTexts() })
        // the opinion is dated today, the reply yesterday
        val dates = AppRun.screenTexts().map { it.substringBefore(' ') }
        assertTrue(dates.toString(), "今天" in dates && "昨天" in dates)
    }

    /**
     * Checks the addresses the mall, health and notice pages load, and the mall's share when
     * WeChat is not installed.
     */
    @Test
    fun webPagesLoadTheirAddressesAndShareToWeChat() {
        // a device fault message whose text names a web page
        MineRun.record("alarmRecord", "recordId" to "r56", "careObjectId" to "co1", "recordType" to 56, "unReadCount" to 1,
            "recordTime" to System.currentTimeMillis() / 1000 - 60, "content" to """{"title":"设备故障","content":"详见 www.care.example/notice"}""")
        val main = MineRun.mineTab()
        // Reads the address last loaded by the first WebView under the page's decor view.
        val url = { page: android.app.Activity -> shadowOf(AppRun.find(page.window.decorView) { it is WebView } as WebView).lastLoadedUrl }
        val mall = MineRun.open(main, "商城") as MallWebViewActivity
        // The mall address is the care.backend system property, the store path and the logged-in
        // number's token.
        assertEquals(System.getProperty("care.backend") + "ValroVexStore/#/goods?token=token-13800000001", url(mall))
        // sharing the mall goes to WeChat, which this phone lacks
        LoginRun.tap(mall.binding.llWechatShare)
        assertEquals("未安装微信app", LoginRun.toast())
        val health = MineRun.open(main, "健康服务") as HealthWebViewActivity
        assertEquals("https://h5.portal.example/health_h5/index.html#/", url(health))

        LoginRun.tap(main.findViewById(R.id.ll_alarm_disponse))
        assertTrue(AppRun.waitFor { AppRun.find(main.window.decorView) { it is TextView && it.text.startsWith("详见") } != null })
        val text = AppRun.find(main.window.decorView) { it is TextView && it.text.startsWith("详见") } as TextView
        (text.text as Spanned).getSpans(0, text.length(), ClickableSpan::class.java).single().onClick(text)
        val page = LoginRun.next() as InteractionWebViewActivity
        assertEquals("https://www.care.example/notice", url(page))
    }

    /**
     * Runs the network diagnosis to the end and checks its rows and its feedback link.
     */
    @Test
    fun networkDiagnosisProbesTheHostsAndOffersFeedback() {
        MineRun.mineTab()
        val trace = MainRun.open(app, "/network/networkTrace") as NetworkTraceActivity
        LoginRun.tap(trace.binding.btnDetailMes)
        val detail = LoginRun.next() as NetworkTraceDetailActivity
        // every probe reaches the backend on this machine
        assertTrue(AppRun.waitFor { detail.binding.progress.visibility == View.GONE })
        val rows = MineRun.rows(detail.binding.showDetailRecyclerView)
        // Two rows end with a time and 0% loss, and no row ends with 获取失败; the rows are the
        // failure message.
        assertTrue(rows.toString(), rows.count { it.endsWith("ms  (0% loss)") } == 2 && rows.none { it.endsWith("获取失败") })
        LoginRun.tap(detail.binding.tvFeedback)
        assertEquals(FeedBackActivity::class.java.name, LoginRun.nextIntent().component!!.className)
    }

    /**
     * Shows the network error page on a bare screen and checks that its diagnosis link works on
     * the first tap.
     */
    @Test
    fun theNetworkErrorPagesDiagnosisLinkOpensTheDiagnosisAtTheFirstTap() {
        // a screen whose content LoadSir replaces by the network error page, as the app's screens do on a failed request
        val screen = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val content = View(screen)
        // The content view sits inside a FrameLayout, so LoadSir has a parent in which to swap in
        // the error page.
        screen.setContentView(android.widget.FrameLayout(screen).apply { addView(content) })
        com.kingja.loadsir.core.LoadSir.getDefault().register(content)
            .showCallback(com.valrovex.business.module.callback.NetWorkCallback::class.java)
        // tvGoTODiagnosis is a view of the error page that LoadSir put in, not of the screen.
        LoginRun.tap(screen.findViewById(R.id.tvGoTODiagnosis))
        assertEquals(NetworkTraceActivity::class.java.name, LoginRun.nextIntent().component!!.className)
    }
}
