/*
 * Zips a file or folder tree in two independent ways. ZipFolder writes destPath/destFileName.zip
 * using leaf-only entry names and reports its outcome through a static flag instead of throwing.
 * compress writes to an explicit zip path, names entries by their relative folder path, and lets
 * IOException propagate. Both recurse through directories, but only ZipFolder records empty
 * folders as entries.
 */
package com.valrovex.appbase.tools.util;

import com.orhanobut.logger.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zip压缩格式对文件进行压缩
 */
public class ZipUtils {
    private static final String TAG = "ZipUtils";
    /**
     * Set by ZipFolder, and cleared for any file it could not add. Shared by all callers, so it
     * reflects the most recent ZipFolder call only.
     */
    private static boolean isSuccess;
    /**
     * Used only by compressFile; ZipFiles uses its own 4096-byte buffer.
     */
    static final int BUFFER = 8192;//读取文件内容用的8k缓冲区大小

    /**
     * Before any ZipFolder call this returns the default, false.
     */
    public static boolean isSuccess(){
        Logger.d("isSuccess: "+isSuccess);
        return isSuccess;
    }
    /**
     *
     * @param srcPath 源文件夹（文件，最后无File.separator）
     * @param destPath 目标文件路径（压缩后的zip所在文件夹）
     * @param destFileName 不包含后缀的文件名
     */
    public static void ZipFolder( String srcPath, String destPath, String destFileName) {
        ZipOutputStream zos = null;
        try {
            File file = new File(srcPath);
            File file2 = new File(destPath);
            if (!file2.exists()){
                // Creates any missing destination folders so that FileOutputStream can create the
                // zip inside them.
                file2.mkdirs();
            }
            // An existing zip of the same name is overwritten.
            zos = new ZipOutputStream(new FileOutputStream(new File(file2,destFileName + ".zip")));
            // Set before the walk so that per-file failures inside ZipFiles can clear it; any
            // exception escaping to the catch below also clears it.
            isSuccess = true;
            // Splits the source into parent plus separator and leaf name. For example, /data/logs
            // gives "/data/" and "logs", which ZipFiles joins back into /data/logs.
            ZipFiles(file.getParent() + File.separator, file.getName(), zos);
        } catch (Exception e) {
            isSuccess = false;
            e.printStackTrace();
        } finally {
            if (zos != null) {
                try {
                    // Finishing and closing also run after a failure partway, so a partial zip can
                    // remain on disk.
                    zos.finish();
                    zos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     *
     * @param folderPath 存放路径（带File.separator）
     * @param fileName 文件名
     * @param zipOutputSteam
     * @throws Exception
     */
    private static void ZipFiles(String folderPath, String fileName, ZipOutputStream zipOutputSteam) throws Exception {
        if (zipOutputSteam == null)
            return;
        File file = new File(folderPath + fileName);
        if (file.isFile()) {
            // The entry name is only the leaf name, so a file at logs/sub/x.txt is stored as
            // x.txt. Two files sharing a leaf name make putNextEntry throw ZipException, which is
            // caught below; that file is left out, the rest are still added and the zip counts as
            // failed.
            ZipEntry zipEntry = new ZipEntry(fileName);
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                zipOutputSteam.putNextEntry(zipEntry);
                int len = 0;
                byte[] buffer = new byte[4096];
                while ((len = inputStream.read(buffer)) != -1) {
                    zipOutputSteam.write(buffer, 0, len);
                }
                zipOutputSteam.closeEntry();
            } catch (IOException e) {
                e.printStackTrace();
                isSuccess = false;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {

            // list() returns null for a missing or unreadable path. The resulting
            // NullPointerException reaches ZipFolder's catch, which stops the walk and clears
            // isSuccess.
            String fileList[] = file.list();
            // 如果文件夹为空时，则只是压缩一个空文件夹
            if (fileList.length <= 0) {
                try {
                    // The trailing separator marks a directory entry; like file entries, it
                    // carries only the leaf name.
                    ZipEntry zipEntry = new ZipEntry(fileName + File.separator);
                    zipOutputSteam.putNextEntry(zipEntry);
                    zipOutputSteam.closeEntry();
                } catch (IOException e) {
                    // A failure here is only printed; isSuccess is left unchanged.
                    e.printStackTrace();
                }
            }
            // 如果文件夹不为空，则递归调用
            for (String string : fileList) {
                // Children are addressed by appending this folder's name and "/" to the path.
                ZipFiles(folderPath + fileName + "/", string, zipOutputSteam);
            }
        }
    }



    /**
     * 文件压缩
     *
     * @param srcPath     需要压缩的源文件路径
     * @param zipFileName 生成的压缩文件路径
     * @throws IOException
     */
    public static void compress(String srcPath, String zipFileName) throws IOException {

        File srcFile = new File(srcPath);

        File zipFile = new File(zipFileName);

        if (!srcFile.exists()) {

            // Thrown before any output file is created.
            throw new FileNotFoundException(srcPath + "不存在！");

        }
        FileOutputStream fileOutputStream = null;
        ZipOutputStream zipOutputStream = null;


        try {

            fileOutputStream = new FileOutputStream(zipFile);
            CheckedOutputStream cos = new CheckedOutputStream(fileOutputStream, new CRC32());
            zipOutputStream = new ZipOutputStream(cos);
            // An empty base makes the source's own name the top level. For example, compressing
            // /a/logs yields entries such as "logs/x.txt" and "logs/sub/y.txt".
            String baseDir = "";

            compress(srcFile, zipOutputStream, baseDir);

        } finally {
            // Closing the ZipOutputStream also closes the file stream under it; the file stream is
            // closed directly only when the zip stream was never created.
            if (zipOutputStream != null) {
                zipOutputStream.close();
            } else if ( fileOutputStream!= null){
                fileOutputStream.close();
            }
        }

    }

    private static void compress(File file, ZipOutputStream zipOutputStream, String baseDir) throws IOException {
        if (file.isDirectory()) {
            compressDirectory(file, zipOutputStream, baseDir);
        } else {
            compressFile(file, zipOutputStream, baseDir);
        }

    }

    /**
     * 压缩文件夹
     */
    private static void compressDirectory(File dir, ZipOutputStream zipOutputSteam, String baseDir)


            throws IOException {

        // listFiles returns null for an unreadable directory, and the loop then throws
        // NullPointerException. An empty directory adds no entry here.
        File[] files = dir.listFiles();


        for (File file : files) {
            compress(file, zipOutputSteam, baseDir + dir.getName() + "/");
        }


    }

    /**
     * 文件压缩
     */

    private static void compressFile(File file, ZipOutputStream zipOutputSteam, String baseDir) throws IOException {


        // A file that no longer exists is skipped silently.
        if (!file.exists()) {
            return;
        }


        try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file))) {

            // The entry name keeps the relative folder path, so files sharing a leaf name in
            // different folders do not collide. The entry is left open; the next putNextEntry or
            // the final close closes it.
            ZipEntry entry = new ZipEntry(baseDir + file.getName());

            zipOutputSteam.putNextEntry(entry);


            int count;

            byte data[] = new byte[BUFFER];


            while ((count = bis.read(data, 0, BUFFER)) != -1) {

                zipOutputSteam.write(data, 0, count);

            }

        }


    }
}
