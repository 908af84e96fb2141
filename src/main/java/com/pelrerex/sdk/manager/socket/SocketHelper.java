/*
 * Keeps one TCP socket to a server and runs two worker threads over it: a writer that drains a
 * bounded send queue and sends heartbeats when that queue stays empty, and a reader that forwards
 * each chunk it reads to every registered callback. connect opens the socket over several
 * attempts, then starts both threads. disConnect clears the loop flags, interrupts the threads,
 * empties the queues and closes the socket. The reader stamps lastHeartJumpTime on every read, and
 * the writer drops the link once 60 seconds pass without one. State changes reach listeners
 * through onStateChange, which passes along the DeviceManager stored as master.
 */
package com.pelrerex.sdk.manager.socket;

import com.pelrerex.sdk.interfs.IDeviceCallback;
import com.pelrerex.sdk.manager.CONNECTION_STATE;
import com.pelrerex.sdk.manager.DeviceManager;
import com.pelrerex.sdk.manager.DeviceType;
import com.pelrerex.sdk.util.SdkLog;
import com.pelrerex.sdk.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class SocketHelper {
	private static final String TAG = SocketHelper.class.getSimpleName();

	/**
	 * 连接超时时间
	 */
	private static final short CONN_TIMEOUT = 6000;

	/**
	 * Number of connect attempts made by each call to the five-argument connect before it gives
	 * up.
	 */
	private static final byte CONNECT_RETRY_COUNT = 6;

	/**
	 * Time in milliseconds the writer waits on the send queue before it treats the link as idle
	 * and sends a heartbeat; 20 000 still fits in a short.
	 */
	public static final short HEARTBEAT_WAIT_TIME = 20 * 1000;

	/**
	 * Loop flags for the reader and writer threads: connect sets both true and disConnect sets
	 * both false.
	 */
	private boolean isReading;
	private boolean isWriting;

	private Socket mSocket;

	private Thread mReadThread;
	private Thread mWriteThread;

	private InputStream mInputStream;
	private OutputStream mOutputStream;

	private String serverIP;
	private int serverPort;

	/**
	 * Time of the last successful read, or of the last connect; the writer disconnects when more
	 * than 60 seconds have passed since then.
	 */
	private long lastHeartJumpTime;

	private CONNECTION_STATE mConnectionState;

	private DeviceManager master;

	public void setMaster(DeviceManager master) {
		this.master = master;
	}

	public DeviceManager getMaster() {
		return master;
	}

	public String getServerIP() {
		return serverIP;
	}

	public int getServerPort() {
		return serverPort;
	}
	private Runnable mWriteRunnable = new Runnable() {

		@Override
		public void run() {
			ByteBuffer buffer;
			// The thread identity check makes an older writer exit once a later connect has
			// replaced mWriteThread.
			while (isWriting && isSocketConnected() && Thread.currentThread() == mWriteThread) {
				try {
					buffer = mSendMsgQueue.poll(HEARTBEAT_WAIT_TIME, TimeUnit.MILLISECONDS);
					if (buffer != null) {
						// Copies only the first limit() bytes of the backing array and ignores the
						// buffer's position, so a buffer wrapped around a whole array is sent in
						// full.
						byte[] msg = new byte[buffer.limit()];
						System.arraycopy(buffer.array(), 0, msg, 0, buffer.limit());
						writeBytes(msg);
					} else {
						if (!isSocketConnected()) {
							continue;
						}
						// Idle case: if nothing has been read for over 60 000 ms the link is
						// dropped; otherwise a heartbeat goes out, either as frames for that
						// device type or as the master's own heartbeat bytes, which are skipped
						// when null or empty.
						if (System.currentTimeMillis() - lastHeartJumpTime > 1000 * 60) {
							disConnect();
						} else {
							if (getMaster() != null && DeviceType.isNox1(getMaster().getDeviceType())) {
								SocketFrame.sendHeartFrames(SocketHelper.this);
							} else {
								if (getMaster() != null) {
									byte[] contents = getMaster().getHeartbeatData();
									if (contents != null && contents.length > 0) {
										writeBytes(contents);
									}
								}
							}
						}

						// The one-second pause after each idle heartbeat, added to the 20-second
						// poll, spaces heartbeats about 21 seconds apart while the queue stays
						// empty.
						Thread.sleep(1000);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

	private Runnable mReadRunnable = new Runnable() {

		@Override
		public void run() {
			int len = 0;
			byte[] buf = new byte[1024];
			byte[] bodyBytes;
			while (isReading && Thread.currentThread() == mReadThread) {
				try {
					if (mInputStream != null) {
						// Blocks until bytes arrive; a result of -1 means the peer closed the
						// stream, which disconnects with a callback.
						len = mInputStream.read(buf);
						if (len == -1) {
							disConnect();
							break;
						}
						// Only the bytes actually read are copied, so a 300-byte read yields a
						// 300-byte array even though buf holds 1024.
						bodyBytes = new byte[len];
						System.arraycopy(buf, 0, bodyBytes, 0, len);
						lastHeartJumpTime = System.currentTimeMillis();
						handleData(bodyBytes);
					} else {
						SdkLog.log(TAG + " mReadRunnable inputStream null");
						disConnect();
					}
				} catch (IOException e) {
					e.printStackTrace();
					SdkLog.log(TAG + " mReadRunnable err:" + e.getMessage());
					// When disConnect closes the socket, the resulting IOException arrives after
					// isReading is already false, so no second disconnect or callback follows.
					if (isReading && Thread.currentThread() == mReadThread) {
						disConnect();
					}
					break;
				}
			}
		}

	};

	private List<IDeviceCallback> mListeners = new CopyOnWriteArrayList<IDeviceCallback>();

	/**
	 * Each queue holds at most 20 buffers; offer on a full send queue drops the buffer and returns
	 * false, and sendByteBuffer2Server does not check that result.
	 */
	private BlockingQueue<ByteBuffer> mSendMsgQueue = new ArrayBlockingQueue<ByteBuffer>(20);
	private BlockingQueue<ByteBuffer> mRecivedMsgQueue = new ArrayBlockingQueue<ByteBuffer>(20);

	/**
	 * Adds a listener only once; a null or already registered callback returns false.
	 */
	public boolean registCallback(IDeviceCallback callback) {
		if (callback != null && !mListeners.contains(callback)) {
			return mListeners.add(callback);
		}
		return false;
	}

	public boolean unregistCallback(IDeviceCallback callback) {
		return mListeners.remove(callback);
	}

	public void sendByteBuffer2Server(ByteBuffer sendBuf) {
		mSendMsgQueue.offer(sendBuf);
	}

	/**
	 * Reconnects to the last stored address and does nothing when the stored IP fails the check,
	 * for example before any earlier connect.
	 */
	public void connect(DeviceManager devMgr) {
		if (StringUtil.checkIP(serverIP)) {
			connect(devMgr, serverIP, serverPort);
		}
	}

	public void connect(DeviceManager devMgr, String serverIP, int serverPort) {
		connect(devMgr, serverIP, serverPort, true);
	}

	public void connect(DeviceManager devMgr, String serverIP, int serverPort, boolean isNeedResponse) {
		connect(devMgr, serverIP, serverPort, isNeedResponse, CONN_TIMEOUT);
	}

	/**
	 * Synchronized with disConnect so the two do not interleave. An invalid IP leads to a
	 * disconnect, and a socket already connected to the same IP and port only reports CONNECTED.
	 * Otherwise it stores the address and master, closes any old socket without a callback, makes
	 * up to CONNECT_RETRY_COUNT attempts, and on success starts the writer before the reader.
	 */
	public synchronized void connect(DeviceManager devMgr, String serverIP, int serverPort, boolean isNeedResponse,
                                     int timeout) {
		try {
			if (!StringUtil.checkIP(serverIP)) {
				disConnect(isNeedResponse);
				return;
			}

			if (mSocket != null && mSocket.isConnected()) {
				if (serverIP.equals(mSocket.getInetAddress().getHostAddress()) && serverPort == mSocket.getPort()) {
					onStateChange(CONNECTION_STATE.CONNECTED);
					return;
				}
			}
			setMaster(devMgr);
			this.serverIP = serverIP;
			this.serverPort = serverPort;

			SdkLog.log(TAG + " start connect ip:" + serverIP + ",port:" + serverPort + ",connS:" + mConnectionState);
			if (mSocket != null) {
				disConnect(false);
			}
			// Each attempt closes the previous Socket and uses a fresh one; when every attempt
			// times out at 6000 ms, the call blocks for about 36 seconds.
			for (int i = 0; i < CONNECT_RETRY_COUNT; i++) {
				try {
					if (mSocket != null) {
						mSocket.close();
					}
					mSocket = new Socket();
					InetSocketAddress inetSockAddr = new InetSocketAddress(serverIP, serverPort);
					mSocket.connect(inetSockAddr, timeout);
					if (mSocket.isConnected()) {
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (mSocket.isConnected()) {
				mInputStream = mSocket.getInputStream();
				mOutputStream = mSocket.getOutputStream();

				isReading = true;
				isWriting = true;

				mWriteThread = new Thread(mWriteRunnable);
				mWriteThread.start();

				mReadThread = new Thread(mReadRunnable);
				mReadThread.start();

				// Restarts the idle timer so the writer's 60-second check counts from this
				// connect.
				lastHeartJumpTime = System.currentTimeMillis();

				if (isNeedResponse) {
					onStateChange(CONNECTION_STATE.CONNECTED);
				}
			} else {
				disConnect(isNeedResponse);
			}
		} catch (Exception e) {
			e.printStackTrace();
			SdkLog.log(TAG + " connect fail err:" + e.getMessage());
			if (isNeedResponse) {
				disConnect(isNeedResponse);
			}
		}
	}

	public boolean isSocketConnected() {
		return mSocket != null ? mSocket.isConnected() : false;
	}

	public CONNECTION_STATE getConnectState() {
		return mConnectionState;
	}

	private void onStateChange(CONNECTION_STATE state) {
		mConnectionState = state;
		for (IDeviceCallback listener : mListeners) {
			listener.onStateChanged(getMaster(), state);
		}
	}

	public void disConnect() {
		disConnect(true);
	}

	/**
	 * The flags are cleared first so each thread already counts as stale when the interrupt or the
	 * socket close wakes it. Queued buffers that were never sent are discarded, and mSocket
	 * becomes null so isSocketConnected reports false afterwards.
	 */
	public synchronized void disConnect(boolean isNeedResponse) {
		isReading = false;
		isWriting = false;
		mRecivedMsgQueue.clear();
		mSendMsgQueue.clear();
		if (mReadThread != null && mReadThread.isAlive()) {
			mReadThread.interrupt();
		}

		if (mWriteThread != null && mWriteThread.isAlive()) {
			mWriteThread.interrupt();
		}

		try {
			if (mSocket != null && mSocket.isConnected()) {
				mSocket.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		mSocket = null;
		SdkLog.log(TAG + " disConnect needCallback:" + isNeedResponse);
		if (isNeedResponse) {
			onStateChange(CONNECTION_STATE.DISCONNECT);
		}
	}

	private void handleData(byte[] values) {
		for (IDeviceCallback l : mListeners) {
			l.handleData(values);
		}
	}

	/**
	 * Writes straight to the socket stream on the caller's thread, bypassing the send queue; when
	 * there is no stream yet, it disconnects with a callback instead.
	 */
	public void writeBytes(byte[] buf) throws IOException {
		if (mOutputStream != null) {
			mOutputStream.write(buf);
		} else {
			SdkLog.log(TAG + " writeBytes mOutputStream null-------");
			disConnect();
		}
	}

	public byte getConnectRetryCount() {
		return CONNECT_RETRY_COUNT;
	}
}
