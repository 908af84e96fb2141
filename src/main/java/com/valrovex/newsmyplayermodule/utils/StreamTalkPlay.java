/*
 * Extends TalkPlay so that encoded audio chunks go out over the given Connection on the stored
 * channel. stopTalk ends the base talk session, clears the connected flag and stops talk on the
 * connection.
 */
package com.valrovex.newsmyplayermodule.utils;

import com.obravia.platform.device.base.Connection;

public abstract class StreamTalkPlay extends TalkPlay {

    public StreamTalkPlay(Connection conn, int devChn) {
        super(0, conn, devChn, 10);
    }
	public StreamTalkPlay(int streamType, Connection conn, int devChn) {
		super(streamType, conn, devChn, 10);
	}

	@Override
	public boolean startTalk() {
		return super.startTalk();
	}

	@Override
	public void aacData(byte[] data, int offset, int size) {
		conn.sendTalkData(devChn, 53, 8000, 0, data, offset);
	}

	@Override
	public synchronized boolean stopTalk() {
		super.stopTalk();
		isTalkConnected = false;
		conn.stopTalk(0);
		return true;
	}
}
