/*
 * Measures CPU usage on Linux by sampling the jiffy counters in /proc/stat and /proc/<pid>/stat
 * twice, 360 ms apart, and dividing the change in busy time by the change in total time.
 * getTotalCpuTime also stores the latest per-state counters in the shared sStatus, which
 * getTotalCpuRate reads for idle time right after each sample. getMediaServerPid finds a process
 * id by scanning ps output.
 */
package com.valrovex.base.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class CPUUtil {
	private static final String TAG = "CPUUtil";

	public static float getProcessCpuRate(int pid) {
		long totalCpuTime1 = getTotalCpuTime();
		long processCpuTime1 = getProcessCpuTime(pid);
		try {
			Thread.sleep(360);
		} catch (Exception e) {
		}
		
		long totalCpuTime2 = getTotalCpuTime();
		long processCpuTime2 = getProcessCpuTime(pid);
		// Example: process time rising 40 to 58 while total rises 1000 to 1360 gives 100*18/360 =
		// 5.0; if both total reads fail and return 0, the float division yields NaN.
		float cpuRate = 100 * (float) (processCpuTime2 - processCpuTime1)
				/ (totalCpuTime2 - totalCpuTime1);
		return cpuRate;
	}

	public static int getMediaServerPid() {
		int p = 0;
		Process pro = null;
		try {
			// Each output line is checked by the loop below for the mediaserver path, so that test
			// alone decides the match.
			pro = Runtime.getRuntime().exec("sh -c ps | grep mediaserver");
			InputStream is = pro.getInputStream();
			
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr);
			String line = null;
			while ((line = br.readLine()) != null) {
				if(line.contains("/system/bin/mediaserver")){
					// Takes the second column (PID) of the matching line. If several lines match, the
					// last one wins. Returns 0 if none match or the column is not numeric.
					p = Integer.parseInt(line.trim().split("\\s+")[1]);
				}
			}
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}catch (NumberFormatException e) {
			e.printStackTrace();
		} finally {
			if (pro != null) {
				pro.destroy();
			}
		}
		return p;
	}
	
	public static long getProcessCpuTime(int pid) {
		String[] cpuInfos = null;
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(
					new FileInputStream("/proc/" + pid + "/stat")), 1000);
			String load = reader.readLine();
			reader.close();
			// Fields 13 to 16 after splitting on single spaces are utime, stime, cutime and
			// cstime: the process's own CPU time and that of its waited-for children.
			cpuInfos = load.split(" ");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		// The process has exited or its stat file could not be read: no CPU time to count.
		if (cpuInfos == null) {
			return 0;
		}

		return Long.parseLong(cpuInfos[13]) + Long.parseLong(cpuInfos[14]) 
				+ Long.parseLong(cpuInfos[15]) + Long.parseLong(cpuInfos[16]);
	}

	/**
	 * Shared by every caller; each getTotalCpuTime call overwrites all of its fields.
	 */
	static Status sStatus = new Status();
	
	public static float getTotalCpuRate() {
		long totalCpuTime1 = getTotalCpuTime();
		// idletime was just set by the getTotalCpuTime call above, so used time is total minus
		// idle of the same sample. Example: total 1000 to 1100 with idle 800 to 870 gives used 200
		// to 230, so 30.0.
		long totalUsedCpuTime1 = totalCpuTime1 - sStatus.idletime;
		try {
			Thread.sleep(360);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		long totalCpuTime2 = getTotalCpuTime();
		long totalUsedCpuTime2 = totalCpuTime2 - sStatus.idletime;

		float cpuRate = 100 * (float) (totalUsedCpuTime2 - totalUsedCpuTime1)
				/ (totalCpuTime2 - totalCpuTime1);
		return cpuRate;
	}

	public static long getTotalCpuTime() {

		String[] cpuInfos = null;
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(
					new FileInputStream("/proc/stat")), 1000);
			String load = reader.readLine();
			reader.close();
			cpuInfos = load.split(" ");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		// /proc/stat could not be read (apps may not read it from Android 8): no CPU time to count.
		if (cpuInfos == null) {
			return 0;
		}
		// The first line reads "cpu" followed by two spaces, so splitting on one space leaves an
		// empty string at index 1 and the counters start at index 2.
		sStatus.usertime = Long.parseLong(cpuInfos[2]);
		sStatus.nicetime = Long.parseLong(cpuInfos[3]);
		sStatus.systemtime = Long.parseLong(cpuInfos[4]);
		sStatus.idletime = Long.parseLong(cpuInfos[5]);
		sStatus.iowaittime = Long.parseLong(cpuInfos[6]);
		sStatus.irqtime = Long.parseLong(cpuInfos[7]);
		sStatus.softirqtime = Long.parseLong(cpuInfos[8]);
		return sStatus.getTotalTime();
	}
	
	static class Status{
		public long usertime;
		public long nicetime;
		public long systemtime;
		public long idletime;
		public long iowaittime;
		public long irqtime;
		public long softirqtime;
		
		public long getTotalTime(){
			return (usertime+nicetime+systemtime+idletime+iowaittime+irqtime+softirqtime);
		}
	}
}
