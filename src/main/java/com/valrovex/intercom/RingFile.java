/*
 * Builds a list of ring sounds from two places: app assets under "ring", and .wav files in a
 * directory on external storage. Each entry keeps its scheme, file name and a URI string. IsValid
 * checks whether that URI string can be opened, and SetMediaPlayDataSource points a MediaPlayer at
 * it. Both parse the scheme to choose between the asset route and the file route.
 */
package com.valrovex.intercom;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RingFile {
    protected static final String TAG = "RingFile";

    public static final String SCHEME_FILE = "file";
    public static final String SCHEME_ASSETS = "assets";

    public static final String FILE_PATH = "/sdcard/Valrovex/video";
    public static final String ASSETS_PATH = "ring";

    protected String mScheme;
    protected String mFileName;

    protected String mUriPath;
    public String getUriPath() {
        return mUriPath;
    }
    public String getScheme() {
        return mScheme;
    }
    public String getFileName() {
        return mFileName;
    }
    public RingFile(String scheme, String fileName) {
        mScheme = scheme;
        mFileName = fileName;

        if (SCHEME_ASSETS.equals(mScheme)) {
            mUriPath = "assets:///ring/" + this.mFileName;
        } else if (SCHEME_FILE.equals(mScheme)) {
            mUriPath = "file:///sdcard/Valrovex/video/" + this.mFileName;
        }
    }

    /**
     * The URI path is taken as given and is not checked against the scheme.
     */
    public RingFile(String scheme, String fileName, String uriPath) {
        mScheme = scheme;
        mFileName = fileName;
        mUriPath = uriPath;

    }

    /**
     * Asset entries come first, then files. If the asset listing fails, it is logged and the
     * directory scan still runs.
     */
    public static List<RingFile> ListRingFiles(Context context) {
        ArrayList<RingFile> fileList = new ArrayList<RingFile>();

        // from assets
        String []files;
        try {
            AssetManager assMan = context.getAssets();
            files = assMan.list(ASSETS_PATH);
            for (String fileName : files) {
                fileList.add(new RingFile(SCHEME_ASSETS, fileName));
            }
        } catch (IOException e) {
            Log.e(TAG, "ListRingFiles: ", e);
        }
        // from /sdcard/Valrovex/video
        File dir = new File(FILE_PATH);
        File []list = dir.listFiles(new FilenameFilter() {
            // The match is case-sensitive, so ".WAV" files are skipped; asset names are not
            // filtered at all.
            public boolean accept(File dir, String filename) { return filename.endsWith(".wav"); }
        });
        // listFiles gives null when the directory is missing or cannot be read, and then only the
        // asset entries are returned.
        if (list == null) {
            return fileList;
        }
        for (File file : list) {
            fileList.add(new RingFile(SCHEME_FILE, file.getName()));
        }

        return fileList;
    }

    public static void SetMediaPlayDataSource(Context context, MediaPlayer player, String uriPath) throws Exception {
        Uri uri = Uri.parse(uriPath);
        String scheme = uri.getScheme();
        if (SCHEME_ASSETS.equals(scheme)) {
            // assets
            String fileName = uri.getPath().replaceFirst("/", "");
            AssetFileDescriptor afd = context.getAssets().openFd(fileName);
            try {
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } finally {
                // Closed in finally, so the descriptor is released even when setDataSource throws.
                afd.close();
            }
        } else if (SCHEME_FILE.equals(scheme)) {
            // file
            player.setDataSource(context, uri);
        } else {
            // Rejects every other scheme, including a null scheme from a string that has none.
            throw new Exception("unsupported scheme: " + scheme);
        }
    }

    /**
     * Returns false for null or empty input, for an unknown scheme and for any exception while
     * probing. Otherwise it returns true.
     */
    public static boolean IsValid(Context context, String uriPath) {
        if (uriPath == null || uriPath.isEmpty()) {
            return false;
        }

        boolean isItemValid;
        Uri uri = Uri.parse(uriPath);
        String scheme = uri.getScheme();
        String uriTail = uri.getPath();
        try {
            if (SCHEME_ASSETS.equals(scheme)) {
                // assets:///ring/xxx.wav
                String fileName = uriTail.replaceFirst("/", "");
                AssetFileDescriptor afd = context.getAssets().openFd(fileName);
                // Opening and closing the descriptor only proves that the asset exists.
                afd.close();
            } else if (SCHEME_FILE.equals(scheme)) {
                // file:///sdcard/Valrovex/video/xxx.wav
                File file = new File(uriTail);
                if (!file.exists() || !file.canRead()) {
                    // Thrown so that the shared catch sets the result to false.
                    throw new IOException("file not exists or cannot read !!!");
                }
            } else {
                return false;
            }
            isItemValid = true;
        } catch (Exception e) {
            isItemValid = false;
        }

        return isItemValid;
    }
}
