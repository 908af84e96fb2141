package com.valrovex.support

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import java.io.File
import java.nio.file.Paths
import org.robolectric.Shadows.shadowOf

/**
 * What the Android host does for the app under Robolectric: the backend stand-in on this machine
 * (one per run, since the app keeps its addresses once read), ARouter's route list (on a device it
 * scans the APK's dex files; here the generated route classes are listed from the class path),
 * the main looper's turns, and reading what the screen shows.
 */
object AppRun {

    /** The repo root: the tests run in build/app. */
    val root: File = generateSequence(File("").absoluteFile) { it.parentFile }
        .first { File(it, "stubs/backend/data.json").isFile }

    val backend: Backend by lazy {
        Backend.start(Paths.get(root.path, "stubs/backend/data.json")).also {
            System.setProperty("care.backend", it.base())
        }
    }

    /** Fills ARouter's route cache as its dex scan would, for the versionName/Code of the manifest. */
    fun seedRoutes(app: Application) {
        val pkg = "com/alibaba/android/arouter/routes"
        val names = mutableSetOf<String>()
        val urls = AppRun::class.java.classLoader!!.getResources(pkg)
        for (url in urls) {
            when (url.protocol) {
                "file" -> File(url.toURI()).list()?.forEach { names += it }
                "jar" -> java.util.jar.JarFile(url.path.substringAfter("file:").substringBefore("!")).use { jar ->
                    jar.entries().asSequence().map { it.name }
                        .filter { it.startsWith("$pkg/") && it.count { c -> c == '/' } == 5 }
                        .forEach { names += it.substringAfterLast('/') }
                }
            }
        }
        val classes = names.filter { it.endsWith(".class") && !it.contains("\$\$ARouter\$\$") }
            .map { "com.alibaba.android.arouter.routes." + it.removeSuffix(".class") }.toSet()
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        app.getSharedPreferences("SP_AROUTER_CACHE", 0).edit()
            .putStringSet("ROUTER_MAP", classes)
            .putString("LAST_VERSION_NAME", info.versionName)
            .putInt("LAST_VERSION_CODE", info.versionCode)
            .commit()
    }

    /**
     * The privacy policy agreed, as WelcomeActivity's agree does (the flag stored and
     * EventBusPrivacy posted, so the Application sets up its SDKs, LoadSir and ARouter), for tests
     * that start past the welcome screen. Returns once ARouter is initialised.
     */
    fun agree(app: Application) {
        seedRoutes(app)
        com.valrovex.appbase.tools.util.SpUtils.getPreferences().putBoolean("showUserAgreement", true)
        org.greenrobot.eventbus.EventBus.getDefault().post(com.valrovex.appbase.bean.EventBusPrivacy())
        val hasInit = Class.forName("com.alibaba.android.arouter.launcher.ARouter").getDeclaredField("hasInit")
            .apply { isAccessible = true }
        check(waitFor { hasInit.getBoolean(null) }) { "ARouter did not initialise" }
    }

    /**
     * Robolectric makes a new Application for each test but keeps the static state of the last
     * one, where a phone starts a new process: this wipes what the app kept (its MMKV stores, as
     * an uninstall would) the singletons that refuse a second set-up (Picasso), the queued priority dialogs, the scanner's shared config, and ARouter's hold on the old Application.
     */
    fun freshInstall() {
        // a toast waits out ToastUtil's 500 ms debounce, then posts to the main looper: a post that
        // Robolectric's looper reset between tests drops leaves that stream stuck for the next test
        waitFor(1) { false }
        // the old Application off EventBus (else the next EventBusPrivacy sets it up again), and
        // the pool worker its start-up task keeps looping freed (else the pool runs out) without
        // the Looper it prepared, as a new process's worker is: a worker that keeps it fails the
        // next start-up task's Looper.prepare, and ARouter then never initialises
        val bus = org.greenrobot.eventbus.EventBus.getDefault()
        org.robolectric.RuntimeEnvironment.getApplication().let { if (bus.isRegistered(it)) bus.unregister(it) }
        val looperOfThread = Looper::class.java.getDeclaredField("sThreadLocal").apply { isAccessible = true }.get(null) as ThreadLocal<*>
        org.robolectric.shadows.ShadowLooper.getAllLoopers().filter { it.thread.name.startsWith("pool-") }
            .forEach { looper -> android.os.Handler(looper).post { looperOfThread.remove(); looper.quit() } }
        val stores = com.tencent.mmkv.MMKV::class.java.getDeclaredField("stores").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (stores.get(null) as Map<String, com.tencent.mmkv.MMKV>).values.forEach { store ->
            (com.tencent.mmkv.MMKV::class.java.getDeclaredField("values").apply { isAccessible = true }
                .get(store) as java.util.Properties).clear()
        }
        // ButtonUtil's last allowed click, on the clock that Robolectric sets back for each test
        com.valrovex.appbase.tools.util.ButtonUtil::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        com.squareup.picasso.Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        // ARouter keeps the last Application as its context: the next one initialises it anew
        for (name in listOf("com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter")) {
            Class.forName(name).getDeclaredField("hasInit").apply { isAccessible = true }.set(null, false)
        }
        // the queue of priority dialogs waiting for the ones shown before them
        com.valrovex.appbase.tools.dialogpriority.DialogManager::class.java.getDeclaredField("mDefaultInstance")
            .apply { isAccessible = true }.set(null, null)
        // the scanner's shared config, which holds the cover view of a scan screen that a test left undestroyed
        com.valrovex.scancode.util.ScancodeManage.setConfig(com.valrovex.scancode.config.ScanConfig())
        Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear").apply { isAccessible = true }.invoke(null)
        workManager()
    }

    /**
     * WorkManager for the current Application, as a new process's start-up provider sets it up:
     * androidx.startup runs the initialiser for the first Application of the JVM only.
     */
    fun workManager() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        runCatching { androidx.work.WorkManager.getInstance(app) }
            .onFailure { androidx.work.WorkManager.initialize(app, androidx.work.Configuration.Builder().build()) }
    }

    /** Turns the main looper (and waits for the app's other threads) until [done] or the time is up. */
    fun waitFor(seconds: Int = 20, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            // the main looper's clock moves with the wall clock, so the app's delays come due
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    /**
     * Lets a second pass, on the wall clock for the app's threads and on the main looper's clock, so
     * that a click throttled by clickWithTrigger (500 ms) takes again however slow the machine is.
     */
    fun settle() {
        val start = android.os.SystemClock.uptimeMillis()
        waitFor(1) { false }
        val left = 1000 - (android.os.SystemClock.uptimeMillis() - start)
        if (left > 0) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(left))
    }

    /** The app's windows, bottom to top (activities, then dialogs shown over them). */
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val shown = (field.get(instance) as List<View>).filter { it.isShown }
        // an activity's window lies under the dialogs and pop-ups it shows
        return shown.sortedBy { if (windowOf(it)?.callback is android.app.Activity) 0 else 1 }
    }

    private fun windowOf(decor: View): android.view.Window? = runCatching {
        decor.javaClass.getDeclaredField("mWindow").apply { isAccessible = true }.get(decor) as android.view.Window
    }.getOrNull()

    /**
     * Refuses a view that a user could not tap: not shown, of no size on the screen, or disabled. A view
     * just shown is seen once its window has drawn a frame: its size is read after that.
     */
    fun checkTappable(view: View) {
        val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName)
        check(view.isShown) { "$name is not shown: a user can't tap it" }
        if (view.width == 0 || view.height == 0) waitFor(1) { view.width > 0 && view.height > 0 }
        check(view.width > 0 && view.height > 0) { "$name has no size (${view.width}x${view.height}): a user can't tap it" }
        check(view.isEnabled) { "$name is disabled: a tap does nothing" }
    }

    /** The first shown view under [view] that [match] accepts. */
    fun find(view: View, match: (View) -> Boolean): View? {
        if (!view.isShown) return null
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /** The visible texts of a window, in layout order. */
    fun texts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        val own = if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        val children = if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
        return own + children
    }

    /** The texts of every window shown now, top window last. */
    fun screenTexts(): List<String> = windows().flatMap { texts(it) }

    /** Draws the shown windows, each centred over the ones below (dialogs dim what lies under them). */
    fun screenshot(file: File) {
        val shown = windows()
        val width = shown.maxOf { it.width }
        val height = shown.maxOf { it.height }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        shown.forEachIndexed { i, view ->
            if (i > 0) canvas.drawColor(0x66000000)
            canvas.save()
            canvas.translate(((width - view.width) / 2).toFloat().coerceAtLeast(0f), ((height - view.height) / 2).toFloat().coerceAtLeast(0f))
            view.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/** A user's tap: only on a view that shows, with a size, enabled ([AppRun.checkTappable]). */
fun View.userClick(): Boolean {
    AppRun.checkTappable(this)
    return performClick()
}

/** A user's long press, on a view that a user could tap. */
fun View.userLongClick(): Boolean {
    AppRun.checkTappable(this)
    return performLongClick()
}
