package com.valrovex.nbterminal.meet;

import com.valrovex.nbterminal.util.Const;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Asks the meeting relay (Const.MEETING_TRANS) to drop one SIP account from a meeting room:
 * DELETE {relay}/meetings/{room}?account={account}. The answer goes to the callback.
 */
public class RemoveFromRoomAction extends BaseAction {

    public RemoveFromRoomAction(String room, String account, Callback callback) {
        super(HttpUrl.get(Const.MEETING_TRANS).newBuilder()
                .addPathSegment(Const.MEETING_TABLE)
                .addPathSegment(room == null ? "" : room)
                .addQueryParameter("account", account)
                .build().toString(), callback);
    }

    @Override
    public void execute() {
        new OkHttpClient().newCall(new Request.Builder().url(url).delete().build()).enqueue(callback);
    }
}
