/*
 * Static helpers for byte arrays (slicing, concatenating, a CRC-8) and for the file system
 * (extracting a zip, deleting a folder tree). upZipFile first empties its target through
 * delFolder, which recurses through deleteRecursively. It then checks every entry's canonical path
 * against the target before writing that entry.
 */
package com.valrovex.lbdevtool.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class LbUtil {

    /**
     * length bytes of src from start on.
     */
    public static byte[] extractBytes(byte[] src, int start, int length) {
        // Out-of-range start or length makes arraycopy throw, and a negative length fails at the
        // allocation. For example, src {1,2,3,4} with start 1 and length 2 gives {2,3}.
        byte[] result = new byte[length];
        System.arraycopy(src, start, result, 0, length);
        return result;
    }

    /**
     * first followed by second.
     */
    public static byte[] mergeExpand(byte[] first, byte[] second) {
        // Either array being null throws NullPointerException at its .length. An empty array adds
        // nothing.
        byte[] result = new byte[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    /**
     * CRC-8 (polynomial 0x07, initial value 0, no reflection) over data[start, end). An end past
     * the array gives 0.
     */
    public static byte getCRC(byte[] data, int start, int end) {
        byte crc = 0;
        // The end <= data.length test sits in the loop condition, so an end past the array, or a
        // start at or beyond end, skips the loop and returns 0.
        for (int i = start; i < end && end <= data.length; i++) {
            crc ^= data[i];
            for (int j = 0; j < 8; j++) {
                // The byte is widened to int before shifting, and the cast keeps the low 8 bits,
                // so sign extension does not matter. Example: data {0x01} becomes 0x80 after seven
                // shifts, and the eighth shift XORs in 0x07, giving 0x07.
                crc = (byte) ((crc & 0x80) != 0 ? (crc << 1) ^ 0x07 : crc << 1);
            }
        }
        return crc;
    }

    /**
     * Unpacks zipFile into folderPath, emptying the folder first. An entry that would land outside
     * the folder throws ZipException.
     */
    public static void upZipFile(File zipFile, String folderPath) throws IOException {
        File desDir = new File(folderPath);
        // The existing folder is wiped wholesale, so files from an earlier extraction never
        // survive.
        if (desDir.exists()) {
            delFolder(desDir.getAbsolutePath());
        }
        desDir.mkdirs();
        // The trailing separator stops a sibling such as "out2" from passing the prefix test for
        // "out". Canonical paths resolve "..", so an entry like "../x" fails the test.
        String basePrefix = desDir.getCanonicalPath() + File.separator;
        try (ZipFile zf = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zf.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File desFile = new File(desDir, entry.getName());
                // The check runs before anything is written for that entry. Entries extracted
                // earlier stay on disk when a later one throws.
                if (!desFile.getCanonicalPath().startsWith(basePrefix)) {
                    throw new ZipException("Entry is outside of the target dir: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    desFile.mkdirs();
                    continue;
                }
                File parent = desFile.getParentFile();
                // Parent folders are created here because a zip need not list a directory entry
                // before its files.
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                // Both streams close per entry through try-with-resources, and an existing file at
                // desFile is overwritten.
                try (InputStream in = zf.getInputStream(entry); OutputStream out = new FileOutputStream(desFile)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        }
    }

    /**
     * Deletes the folder and everything in it; a missing folder is left alone.
     */
    public static void delFolder(String folderPath) {
        if (folderPath == null || folderPath.isEmpty()) {
            return;
        }
        deleteRecursively(new File(folderPath));
    }

    private static void deleteRecursively(File file) {
        // listFiles returns null for a plain file or a missing path, so only directories recurse.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // Children are deleted first because File.delete fails on a non-empty directory. Its
        // boolean result is ignored, so failures pass silently.
        file.delete();
    }
}
