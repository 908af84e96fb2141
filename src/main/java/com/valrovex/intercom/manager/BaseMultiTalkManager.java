/*
 * Dispatches multi-party talk events to speak and member callbacks, and ignores any id not listed.
 * For the speak-request and member ranges it calls both the deprecated two-argument abstract
 * method and the newer four-argument overload. A subclass must implement the former and can
 * override the latter, which is a no-op by default, to also receive the area id and registration
 * type.
 */
package com.valrovex.intercom.manager;

import com.valrovex.intercom.Event;
import com.valrovex.intercom.ValrovexIntercom;

public abstract class BaseMultiTalkManager implements IEventHandler {
    @Override
    public void onEvent(ValrovexIntercom intercom, Event event) {
        switch (event.id) {
            case 111: // 多方通话中发言处理中
                onMultiSpeakProcessing();
                break;
            case 112: // 多方通话发言开始
                onMultiSpeakStart();
                break;
            case 113: // 多方通话发言停止
                onMultiSpeakStop();
                break;
            case 114: // 多方通话发言失败
            case 115:
                onMultiSpeakFailed(event.id);
                break;
            case 116: // 多方通话发言相关
            case 117:
            case 118:
            case 119:
            case 120:
                // The deprecated callback runs first, then the overload with area and type, for
                // the same event.
                onMultiSpeakApplySpeak(event.id, event.param1);
                onMultiSpeakApplySpeak(event.id, event.areaID, event.param1, event.devRegType);
                break;
            case 121: // 多方通话成员相关
            case 122:
            case 123:
            case 124:
            case 125:
            case 126:
            case 127:
                onMultiTalkMember(event.id, event.param1);
                onMultiTalkMember(event.id, event.areaID, event.param1, event.devRegType);
                break;
        }
    }

    @Deprecated
    public abstract void onMultiTalkMember(int eventId, int param);

    public void onMultiTalkMember(int eventId, int areaId, int param, int devRegType) {}

    @Deprecated
    public abstract void onMultiSpeakApplySpeak(int eventId, int param);

    public void onMultiSpeakApplySpeak(int eventId,  int areaId, int param, int devRegType) {}

    public abstract void onMultiSpeakFailed(int eventId);

    public abstract void onMultiSpeakProcessing();

    public abstract void onMultiSpeakStart();

    public abstract void onMultiSpeakStop();
}
