package com.valrovex.base.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MemoryUtil {
  /**
   * Returns total memory in kB, or 0 if /proc/meminfo cannot be read.
   */
  public static long getTotalMemory() {
    long initial_memory = 0L;
    try {
      FileReader localFileReader = new FileReader("/proc/meminfo");
      BufferedReader localBufferedReader = new BufferedReader(localFileReader, 4096);
      /*
       * MemTotal: 30636632 kB MemFree: 25856812 kB Buffers: 36676 kB Cached:
       * 1390580 kB SwapCached: 0 kB Active: 230356 kB Inactive: 238244 kB
       * Active(anon): 29780 kB Inactive(anon): 27748 kB Active(file): 200576
       * kB Inactive(file): 210496 kB Unevictable: 0 kB Mlocked: 0 kB SwapTotal:
       * 0 kB SwapFree: 0 kB Dirty: 80 kB Writeback: 0 kB AnonPages: 43412 kB
       * Mapped: 23316 kB Shmem: 8664 kB Slab: 33072 kB SReclaimable: 11768 kB
       * SUnreclaim: 21304 kB KernelStack: 2280 kB PageTables: 4160 kB NFS_Unstable:
       * 0 kB Bounce: 0 kB WritebackTmp: 0 kB CommitLimit: 15318316 kB
       * Committed_AS: 785696 kB VmallocTotal: 34359738367 kB VmallocUsed: 13244 kB
       * VmallocChunk: 34359722000 kB
       */
      String line = localBufferedReader.readLine(); // 读取meminfo第一行，系统总内存大小
      // This assumes MemTotal is on the first line.
      line = line.substring(line.indexOf("MemTotal:"));
      localBufferedReader.close();
      // Every non-digit is removed, so "MemTotal:  2048000 kB" becomes 2048000. The result must
      // fit in an int.
      initial_memory = Integer.parseInt(line.replaceAll("\\D+", ""));// 获得系统总内存，单位是KB
    } catch (IOException e) {
      e.printStackTrace();
    }

    return initial_memory;
  }
}
