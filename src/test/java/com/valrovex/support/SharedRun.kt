package com.valrovex.support

import com.valrovex.appbase.greendao.GreenDaoInit

/**
 * What a new process gives the shared layers' singletons under Robolectric, which keeps static
 * state from test to test while each test gets a new Application with new data folders.
 */
object SharedRun {

    /** Drops GreenDaoInit's open databases, so the next use opens them in this test's data folder. */
    fun freshDatabases() {
        GreenDaoInit::class.java.getDeclaredField("greenDaoInit").apply { isAccessible = true }.set(null, null)
    }
}
