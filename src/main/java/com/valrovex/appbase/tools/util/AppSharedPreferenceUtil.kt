/*
 * Writes per-login values: two preference strings for the current user and a saved-account row in
 * the login database.
 */
package com.valrovex.appbase.tools.util

import com.google.gson.Gson
import com.valrovex.appbase.bean.reqbean.LoginReqData
import com.valrovex.appbase.greendao.GreenDaoInit
import com.valrovex.appbase.greendao.db.UserAccountBeanDao
import com.valrovex.appbase.greendao.model.UserAccountBean

/**
 * 登录成功后的本地初始化
 */
object AppSharedPreferenceUtil {

    /**
     * 记录当前登录的手机号（按用户分开的存储 SputilForNyrc、SpUtilApp 和消息库都按它选择文件），
     * 以及对讲注册用的 sip 信息（"sipAccountBean"，为空时对讲取 userData 里的 sip）
     */
    fun initAppSharedPreference(phone: String, sip: LoginReqData.BodyBean.SipBean?) {
        SpUtils.getPreferences().putString("USER_NUMBER", phone)
        // A null sip is stored as "{}" instead of being left out, so the key always holds a JSON
        // object string.
        SpUtils.getPreferences().putString("sipAccountBean", if (sip == null) "{}" else Gson().toJson(sip))
    }

    /**
     * 把账号存进登录过的账号列表（login.db）；同一账号只保留最新一条，排在列表最前
     *
     * @param isEnter 是否记住密码（登录页选择账号时自动填入）
     */
    fun initAccountDao(phone: String, password: String, photo: String?, accountId: String?, isEnter: Boolean) {
        val dao = GreenDaoInit.getSingleton().loginSession.userAccountBeanDao
        // The delete comes before the insert, so no older row for the same phone remains and the
        // fresh row carries the newest autoincrement id.
        dao.queryBuilder()
            .where(UserAccountBeanDao.Properties.UserAccount.eq(phone))
            .buildDelete()
            .executeDeleteWithoutDetachingEntities()
        dao.insert(UserAccountBean(null, phone, password, photo, accountId, isEnter))
    }
}
