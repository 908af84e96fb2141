/*
 * Stores the application context in a companion field on creation, so other code can read
 * `App.context` once `onCreate` has run.
 */
package com.valrovex.nb_dfu_update

import android.app.Application
import android.content.Context

class App : Application() {
    /**
     * 伴生对象中声明一个上下文对象，可以直接通过类名.context访问
     */
    companion object {
        lateinit var context: Context
            private set
    }

    override fun onCreate() {
        super.onCreate()
        // `context` is `lateinit`, so reading it before this line runs throws.
        context = applicationContext
    }

}
