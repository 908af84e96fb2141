package com.valrovex.support;

import android.os.Environment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * A phone's external storage is mounted; Robolectric's is not by default, and the app's files
 * (logs, MMKV, certificate) would then go to the file system's root. Registered in
 * robolectric.properties, so it holds from before the Application's onCreate.
 */
@Implements(Environment.class)
public class MountedStorage extends ShadowEnvironment {
    @Implementation
    protected static String getExternalStorageState() {
        return Environment.MEDIA_MOUNTED;
    }
}
