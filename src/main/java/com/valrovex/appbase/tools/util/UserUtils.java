/*
 * Reads and writes the logged-in user's profile and flags, mostly through SputilForNyrc key-value
 * storage, plus one MMKV flag and a token read through SpUtilApp. initUserMessage writes the keys
 * that the getters read back: phone number, password, display name, avatar URL, address list as
 * JSON, and the login response object. Plain key getters return defaults ("", "0" or false) when a
 * key was never written. Getters that reach into the stored login response require one to have
 * been saved.
 */
package com.valrovex.appbase.tools.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrovex.appbase.api.SpUtilApp;
import com.valrovex.appbase.basebase.BaseApplication;
import com.valrovex.appbase.bean.reqbean.LoginReqData;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UserUtils {
    /**
     * 获取地址集合
     */
    private static List<String> getAddressList(Context context) {
        // The address list is stored as JSON array text by initUserMessage. The "[]" default
        // yields an empty list when nothing has been saved.
        String string = SputilForNyrc.getString("managerAddress", "[]");
        Type type = new TypeToken<List<String>>() {
        }.getType();
        return new GsonUtil().fromJsonWithDefaultValue(string, type);
    }

    /**
     * 获取管理员家庭地址
     */
    public static String getFamilyAddress() {
        List<String> addressList = getAddressList(BaseApplication.getContext());
        // The first stored address is treated as the family address; an empty list gives "".
        if (addressList.size() != 0) {
            return addressList.get(0);
        } else {
            return "";
        }
    }


    /**
     * 获取当前登录连帐号的VIP状态
     *
     * @return VIP状态
     */
    public static boolean isVip() {
        // Truth table: isVip true gives true. Otherwise isVipSupport false also gives true. Only
        // isVip false together with isVipSupport true gives false.
        if (SputilForNyrc.getBoolean("isVip", false) ) {
            return true;
        } else {
            // 不支持VIP的情况也视为VIP
            if (!(SputilForNyrc.getBoolean("isVipSupport",false)) ){
                return true;
            }
            return false;
        }
    }

    /**
     * 获取VIP类型，默认"0"
     */
    public static String getUserVipType() {
        // The VIP type is kept as a string, with "0" when it was never written.
        String vipType = SputilForNyrc.getString("vipType", "0");
        return vipType;
    }


    public static String getVipExperTime() {
        String expireTime = SputilForNyrc.getString("expireTime", "0");
        return expireTime;
    }


    /**
     * 获取用户显示名称
     */
    public static String getDisPalyName() {
        return SputilForNyrc.getString("userTureName", "");
    }

    public static String getDisPlayImageUrl() {
        String userImageUrl = SputilForNyrc.getString("userNickImageUrl", "");
        // Falls back to the head image in the stored login response when no nickname image URL was
        // saved; this path needs a stored user.
        if (userImageUrl.isEmpty()) {
            return SputilForNyrc.getUser().getBody().getUserInfo().getHeadImage();
        }
        return userImageUrl;
    }


    /**
     * 获取用户所在位置（管理员家庭地址），请求基础配置时上报
     */
    public static String getLocation() {
        return getFamilyAddress();
    }

    /**
     * 获取用户绑定手机号
     */
    public static String getUserPhone() {
        return SputilForNyrc.getString("USER_NUMBER", "");
    }


    /**
     * 获取缓存密码用于密码登录
     */
    public static String getUserPass() {
        return SputilForNyrc.getString("USER_PASS", "");
    }

    /**
     * 获取本地token
     */
    public static String getToken() {
        // The token comes through SpUtilApp rather than SputilForNyrc, so it depends on what that
        // class has stored.
        return SpUtilApp.getUser(BaseApplication.getContext()).getBody().getToken();
    }
    /**
     *获取本地对应id
     */
    public static String getUserAccountId() {
        return SputilForNyrc.getUser().getBody().getUserInfo().getAccountId();
    }

    public static List<LoginReqData.BodyBean.UserInfoBean.FamilyListBean> getUserFamilyList(){
        return SputilForNyrc.getUser().getBody().getUserInfo().getFamilyList();
    }

    public static String getOrgId(){
        return  null;
    }

    public static Boolean isWechatBind() {
        // Lives in the default MMKV instance, a store separate from the SputilForNyrc keys.
        return MMKV.defaultMMKV().decodeBool("HaveWechatBind", false);
    }

    public static Boolean setWechatBind(boolean HaveBind) {
        // Returns MMKV's result of the write, not the stored value.
        return MMKV.defaultMMKV().encode("HaveWechatBind", HaveBind);
    }


    /**
     * Phone number, name and image URL are written unconditionally, even when null.
     */
    public static void initUserMessage(String userNumber, String userPass,
                                       String userTureName,
                                       String userNickImageUrl, boolean rememberPassword,
                                       List<String> addressList,
                                       List<LoginReqData.BodyBean.UserInfoBean.FamilyListBean> familyList,
                                       LoginReqData data) {
        SputilForNyrc.putString("USER_NUMBER", userNumber);
        SputilForNyrc.putString("userTureName", userTureName);
        SputilForNyrc.putString("userNickImageUrl", userNickImageUrl);
        // The password is written only when it is non-empty, so passing null or "" keeps any
        // previously saved password.
        if (userPass != null) {
            if (!userPass.isEmpty())
                SputilForNyrc.putString("USER_PASS", userPass);
        }
        // Gson writes a null list as the JSON text null rather than "[]".
        SputilForNyrc.putString("managerAddress", new Gson().toJson(addressList));
        SputilForNyrc.putBoolean("REMEMBER_PASSWORLD", rememberPassword);
        // isFristopen_oldManGuide becomes true only for a non-empty family list; a null or empty
        // list stores false.
        if (familyList != null) {
            if (familyList.size() > 0) {
                SputilForNyrc.putBoolean("isFristopen_oldManGuide", true);
            } else {
                SputilForNyrc.putBoolean("isFristopen_oldManGuide", false);
            }
        }else {
            SputilForNyrc.putBoolean("isFristopen_oldManGuide",false);
        }
        // The login response is written last, after the individual keys.
        SputilForNyrc.putUser("userData", data);
    }
    public static void putStatue(String key,boolean statue){
        SputilForNyrc.putBoolean(key,statue);
    }
    /**
     * Generic boolean flag accessors sharing the same store as the user keys; the one-argument
     * form defaults to false.
     */
    public static boolean getKeyStatue(String key,boolean defalte){
        return SputilForNyrc.getBoolean(key,defalte);
    }
    public static boolean getKeyStatue(String key){
        return SputilForNyrc.getBoolean(key,false);
    }
    /**
     * 设置推送标签和别名
     */

    public static void setTagAndAlias(String userID, List<String> tags) {
        // The HashSet drops duplicate tags. A null tag list becomes an empty set, so the alias is
        // still sent.
        Set<String> set = new HashSet<>();
        if (tags != null) {
            set.addAll(tags);
        }
        TagAliasOperatorUtil.getInstance().setTagsAndAlias(userID, set);
    }
}
