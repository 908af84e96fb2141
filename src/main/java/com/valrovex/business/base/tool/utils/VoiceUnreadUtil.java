/*
 * Keeps, for each device, the ids of voice messages already read, saved through SputilForNyrc as a
 * JSON array string under the device id as key. getVoiceProcessCache decodes that list, isHasRead
 * checks membership in it, and addVoiceProcessCache appends an id and writes the whole list back.
 * isSelfSend separately checks whether a publisher is the logged-in account.
 */
package com.valrovex.business.base.tool.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrovex.appbase.tools.util.SputilForNyrc;

import java.util.List;

/**
 * 语音未读处理
 *
 */
public class VoiceUnreadUtil {

    public static List<String> getVoiceProcessCache(String deviceId) {
        Gson gson = new Gson();
        //已读语音id
        String voiceStr = SputilForNyrc.getString(deviceId, "[]");
        List<String> list = gson.fromJson(voiceStr, new TypeToken<List<String>>() {
        }.getType());
        return list;
    }

    /**
     * 语音是否已读
     *
     * @param deviceId
     * @param voiceId
     */
    public static boolean isHasRead(String deviceId, String voiceId) {
        List<String> voiceProcessCache = VoiceUnreadUtil.getVoiceProcessCache(deviceId);
        return voiceProcessCache.contains(voiceId);
    }

    /**
     * 是否是自己发送对方接收到语音
     *
     * @param publisher
     */
    public static boolean isSelfSend(String publisher) {
        if (!TextUtils.isEmpty(publisher)) {

            // An empty or null publisher returns false before the saved user's account id is
            // looked up.
            return publisher.equals(SputilForNyrc.getUser().getBody().getUserInfo().getAccountId());
        }
        return false;
    }

    /**
     * 添加一个已读的语音到缓存中
     *
     * @param deviceId
     * @param id
     */
    public static void addVoiceProcessCache(String deviceId, String id) {
        Gson gson = new Gson();
        List<String> voiceProcessCache = VoiceUnreadUtil.getVoiceProcessCache(deviceId);
        // The id is appended even if it is already present, so duplicates can build up; contains
        // in isHasRead still gives the same answer.
        voiceProcessCache.add(id);
        SputilForNyrc.putString(deviceId, gson.toJson(voiceProcessCache));
    }

}
