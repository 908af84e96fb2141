/*
 * Finds upgrade files on device storage. getUpgradePackage picks and creates the directory.
 * getZipFile and getGoodixUpdateFile sort a directory's plain files into a two-slot array by file
 * name, and getImageFileName lists the .bmp paths. A slot stays null when no file matches it. When
 * several files match one slot, the last one in listFiles order wins, and that order is not
 * specified.
 */
package com.valrovex.nb_dfu_update.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FileUtil {
    /**
     * In getZipFile, a name of exactly this length goes to slot 1 and any other name goes to slot
     * 0. For example, "ab.bin" (6 characters) fills slot 1.
     */
    private static int PIC_FILE_NAME_LEN = 6;

    /**
     * Returns "" when external storage is not mounted, even on Android Q and later, where the
     * shared storage path is not used. From Q onward the app-specific Downloads directory replaces
     * the /NY/upgradepackage/ path.
     */
    public static String getUpgradePackage(Context mContext){
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return "";
        }
        File SDCardDir = Environment.getExternalStorageDirectory();
        String directory = SDCardDir.getAbsolutePath() + "/NY/upgradepackage/";
        File dev = new File(directory);
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q){
            dev = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        }
        if (!dev.exists()) {
            // mkdirs also creates any missing parent directories.
            dev.mkdirs();
        }
        return dev.getAbsolutePath();
    }
    /**
     * Rename files
     */
    public static File renameFile(File oldFile, String newName) {
        // 文件路径
        String filePath = oldFile.getParent() + File.separator +newName;
        // 文件对象
        File newFile = new File(filePath);
        // 转换文件名
         if (!oldFile.renameTo(newFile)) {
             // When the rename fails, the original File is returned, so a caller can tell success
             // by comparing the result with oldFile. Renaming /a/b/x.zip to "y.zip" targets
             // /a/b/y.zip.
             return oldFile;
         }
         return newFile;
    }

    public static File[] getZipFile(final  String selfUpdatePath){
        File tempFile = new File(selfUpdatePath);
        File[] list = tempFile.listFiles();
        // The array is created before the null check, so callers always get length 2, even for a
        // path that cannot be listed.
        File[] files = new File[2];
        if (list == null) {
            return files;
        }
        for (int i = 0; i < list.length; i++) {
            if (list[i].isDirectory()) {
                continue;
            }else{
                String fileName = list[i].getName();
                // Matches ".json" anywhere in the name, so "info.json.bak" is skipped too.
                if (fileName.contains(".json")){
                    continue;
                }else {
                    // These two tests are complementary, so each plain file fills exactly one slot
                    // and overwrites any earlier file in that slot.
                    if (fileName.length() == PIC_FILE_NAME_LEN){
                        files[1] = list[i];
                    }

                    if (fileName.length() != PIC_FILE_NAME_LEN){
                        files[0] = list[i];
                    }
                }
            }
        }
        return files;
    }
    /**
     * get the paths of the bmp files in filePath
     */
    public static List<String> getImageFileName(String filePath)
    {
        try {
            List<String> fileNames = new ArrayList<String>();
            File dir = new File(filePath);
            File[] files = dir.listFiles();    // image Directory
            if (files == null){
                // listFiles returns null when the path is not a readable directory; that case
                // gives an empty list.
                return new ArrayList<String>();
            }
            for (int i = 0; i < files.length; i++){
                if (files[i].isDirectory()){
                    continue;
                }else{
                    String fileName = files[i].getName();
                    // Lower-cases and trims before the test, so "LOGO.BMP " matches. The path that
                    // is added still uses the untrimmed name.
                    if (fileName.trim().toLowerCase(Locale.ENGLISH).endsWith(".bmp"))
                        fileNames.add(filePath + File.separator + fileName);
                }
            }
            return fileNames;
        }catch (NullPointerException ex){
            return new ArrayList<String>();
        }
    }

    /**
     * get the .bin file (index 0) and the .dat file (index 1) in filePath
     */
    public static File[] getGoodixUpdateFile(String filePath) {
        // Slot 0 holds the .bin file and slot 1 the .dat file. When listFiles returns null, the
        // loop throws a NullPointerException, which is caught, and both slots come back null.
        File[] files = new File[2];
        try{
            File tempFile = new File(filePath);
            File[] list = tempFile.listFiles();
            for (int i = 0; i < list.length; i++) {
                if (list[i].isDirectory()) {
                    continue;
                }else{
                    String fileName = list[i].getName();
                    if (fileName.contains(".json")){
                        continue;
                    }else {
                        if (fileName.contains(".dat")){
                            files[1] = list[i];
                        }
                        // Uses contains rather than endsWith, so a name holding both ".dat" and
                        // ".bin" fills both slots.
                        if (fileName.contains(".bin")){
                            files[0] = list[i];
                        }
                    }
                }
            }
        }catch (NullPointerException ex){
        }
        return files;
    }
}
