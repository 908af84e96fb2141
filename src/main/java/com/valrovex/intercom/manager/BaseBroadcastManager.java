/*
 * Routes native broadcast events to the BaseBroadcast registered under the id carried in
 * event.param1. Start, stop, failure, processing, pause and next-file events call the matching on*
 * method. Stop and failure events then remove the map entry, so a later event with that id finds
 * nothing and returns early. Events 25 to 28 tell the subclass about another master's broadcast,
 * and event 168 goes to onIoNotify, which does nothing here.
 */
package com.valrovex.intercom.manager;

import android.util.SparseArray;

import com.valrovex.intercom.Event;
import com.valrovex.intercom.ValrovexIntercom;
import com.valrovex.intercom.broadcast.BaseBroadcast;

/**
 * 对讲广播管理器。
 */
public abstract class BaseBroadcastManager implements IEventHandler {
    /**
     * Keyed by broadcast id; addBroadcast overwrites any earlier entry under the same id.
     */
    protected SparseArray<BaseBroadcast> broadcastMap = new SparseArray<>();

    @Override
    public void onEvent(ValrovexIntercom sdk, Event event) {
        int broadcastId = event.param1;
        BaseBroadcast broadcast = broadcastMap.get(broadcastId);
        switch (event.id) {
            case 14:
            case 19:
                // Every per-broadcast case returns early when no broadcast is registered under
                // param1, so events for unknown or already-removed ids are ignored.
                if (broadcast == null) return;
                broadcast.onStart();
                break;

            //停止广播处理，重要！停止成功之后的onStop，要去除map的数据，不然会重复start之前的缓存数据
            case 15:
            case 20:
                if (broadcast == null) return;
                broadcast.onStop();
                removeBroadcast(broadcastId);
                break;

            case 16:
            case 17:
            case 21:
                if (broadcast == null) return;
                broadcast.onFailed();
                removeBroadcast(broadcastId);
                break;

            case 18:
                if (broadcast == null) return;
                broadcast.onProcessing();
                break;

            // Events 25 and 27 report a broadcast starting and 26 and 28 one ending; param1 is
            // passed as the broadcast id in all four.
            case 25: //有其他主机正在广播
                onOtherMasterBroad(true, event.param1);
                break;
            case 26: //有其他主机广播结束
                onOtherMasterBroad(false, event.param1);
                break;
            case 27:
                onOtherMasterBroad(true, event.param1);
                break;
            case 28:
                onOtherMasterBroad(false, event.param1);
                break;
            // Because broadcastId is also param1, the failure branch only runs when param1 is 0
            // and a broadcast is registered under id 0; any other id only passes the null check.
            case 303:
                if (broadcast == null) return;
                if (event.param1 == 0) {
                    broadcast.onFailed();
                    removeBroadcast(broadcastId);
                }
                break;
            case 22:
            case 23:
                if (broadcast == null) return;
                broadcast.onPause();
                break;
            case 24:
                if (broadcast == null) return;
                broadcast.onNextFile();
                break;
            case 168://广播IO通知
                onIoNotify(event);
                break;

            default:
        }
    }

    public void onIoNotify(Event event) {

    }


    public void addBroadcast(int id, BaseBroadcast broadcast) {
        broadcastMap.put(id, broadcast);
    }

    private void removeBroadcast(int id) {
        if (broadcastMap.get(id) != null) {
            broadcastMap.remove(id);
        }
    }

    public abstract void onOtherMasterBroad(boolean b, int broadcastId);

}
