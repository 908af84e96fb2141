/*
 * A closed set of welcome-screen outcomes: a toast message, a version dialog with an optional
 * latest-version bean, or moving to the main screen.
 */
package com.valrovex.lonbonmainenter

import com.valrovex.librarydownapk.bean.LeastVersionReqData

sealed class WelcomeIntentBean{
    data class WelcomeToast(val mes:String):WelcomeIntentBean()
    data class WelcomeShowVersionDialog(val bean: LeastVersionReqData.BodyBean.LastVersionBean?):WelcomeIntentBean()
    object WelcomeToMainActivity:WelcomeIntentBean()
}
