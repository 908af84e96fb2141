package com.valrovex

import android.app.Activity
import com.valrovex.support.AppRun
import java.io.File
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * Not a test: the README's start command. Starts the backend stand-in, lets Robolectric create the
 * Application, starts the manifest's launcher activity, waits a few seconds, then prints the texts
 * the screen shows and writes a screenshot to build/app/target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppRun.backend
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        AppRun.seedRoutes(app)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<out Activity>
        Robolectric.buildActivity(launcher, launch).setup()
        AppRun.waitFor(System.getProperty("start.seconds", "3").toInt()) { false }
        val texts = AppRun.screenTexts()
        val out = File("target/start-screen.png").absoluteFile
        AppRun.screenshot(out)
        println("== ${launch.component!!.className}: the screen shows ==")
        texts.forEach { println(it) }
        println("== screenshot: $out ==")
        File("target/start-screen.txt").writeText(texts.joinToString("\n") + "\n")
    }
}
