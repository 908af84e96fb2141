/*
 * Sends text commands over UDP from local port 5510 to port 5500 on the loopback address, either
 * on the caller's thread or on a shared pool so the caller does not wait.
 * autoConfigureGooglePinyin is one fixed command sent the pooled way.
 */
package com.valrovex.base.tool;

import com.valrovex.base.netio.udp.ValrovexUDPClient;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HttpdTool {

	private static final int SO_TIME_OUT = 30*1000;

	private static final int localPort = 5510; // 本地端口号
	private static final int remotePort = 5500; // 远程端口号

	private static final String remoteAddress = "127.0.0.1";
	/**
	 * With an unbounded queue the pool never grows past its one core thread, so queued sends run
	 * one at a time in order; AbortPolicy only rejects after shutdown.
	 */
	private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 2, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());

	//自动适配键盘
	public static void autoConfigureGooglePinyin() {
		sendUdpToHttpdByCreateThread("Action:AppNotify\r\n" +
				"InterCmd:AssistantTask\r\n" +
				"TaskCode:0");
	}

	//通过UDP向本机httpd发送消息
	public static void sendUdpToHttpd(final String sendmsg) {
		ValrovexUDPClient lb = new ValrovexUDPClient("GBK");
		lb.setLocalPort(localPort);
		lb.setRemotePort(remotePort);
		lb.setSoTimeout(SO_TIME_OUT);
		lb.setRemoteAddress(remoteAddress);
		try {
			// Send failures are printed and dropped; the caller gets no result either way.
			lb.send(sendmsg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//在线程池中通过UDP向本机httpd发送消息
	public static void sendUdpToHttpdByCreateThread(final String sendmsg) {
		executor.execute(() -> {
			sendUdpToHttpd(sendmsg);
		});
	}

}
