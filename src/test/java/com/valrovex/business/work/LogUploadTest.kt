/*
 * Checks the help-centre log upload from start to finish, and the zip helper the upload relies on.
 * Before each test the user agreement is accepted for the application. After each test the app is
 * reset with freshInstall and the backend tables are reloaded from the data file, so tables such
 * as appLog and file start over in the next test. The first test writes a log, logs in, taps the
 * help row and waits for WorkManager. The second test calls ZipUtils.ZipFolder directly on a
 * temporary folder.
 */
package com.valrovex.business.work

import com.valrovex.appbase.bean.config.FileLogConfig
import com.valrovex.appbase.tools.util.ZipUtils
import com.valrovex.business.ui.mainbusiness.activity.my.helpcenter.HelpMessageActivity
import com.valrovex.support.AppRun
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import java.util.zip.ZipFile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Uploading the app's logs and the zip it rests on. */
@RunWith(RobolectricTestRunner::class)
class LogUploadTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            // Reading the property once runs its getter before any test of the class.
            AppRun.backend
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppRun.backend
        AppRun.agree(app)
    }

    @After
    fun tearDown() {
        AppRun.freshInstall()
        AppRun.backend.load(Paths.get(AppRun.root.path, "stubs/backend/data.json"))
    }

    @Test
    fun theHelpCentreZipsTheAppLogAndUploadsItInTheBackground() {
        // Writing this file gives the log folder some content, which the size check at the end
        // relies on.
        File(FileLogConfig.getAppLogPath(), "app_20260101.log").writeText("started\nlogged in\n")
        AppRun.workManager()
        com.valrovex.support.MainRun.loggedIn()
        val help = org.robolectric.Robolectric.buildActivity(HelpMessageActivity::class.java).setup().get()
        com.valrovex.support.MineRun.tapRow(help, "上传日志")
        // WorkManager runs the upload: the zip goes up as a file, then a log record names it
        assertTrue(AppRun.waitFor(30) { AppRun.backend.table("appLog").size() == 1 })
        // single throws unless exactly one stored file has this path, so the log record must name
        // a file that was actually uploaded.
        val path = AppRun.backend.table("appLog")[0].asJsonObject["logFilePath"].asString
        val kept = AppRun.backend.table("file").map { it.asJsonObject }.single { it["path"].asString == path }
        assertTrue(path.endsWith("zipFile.zip") && kept["size"].asInt > 0)
    }

    @Test
    fun theLogZipHoldsEveryFileOfTheFolder() {
        val dir = Files.createTempDirectory("log").toFile()
        File(dir, "a.log").writeText("one")
        File(dir, "b.log").writeText("two two")
        val out = Files.createTempDirectory("zip").toFile()
        ZipUtils.ZipFolder(dir.path, out.path, "zipFile")
        ZipFile(File(out, "zipFile.zip")).use { zip ->
            val entries = zip.entries().toList().filter { !it.isDirectory }
            // Entries are compared by base name, so any folder prefix ZipFolder puts inside the
            // zip does not matter. Directory entries were already filtered out above.
            assertEquals(setOf("a.log", "b.log"), entries.map { File(it.name).name }.toSet())
            assertEquals("two two", zip.getInputStream(entries.single { it.name.endsWith("b.log") }).reader().readText())
        }
    }
}
