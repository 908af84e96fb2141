/*
 * Detects the board platform and a few system properties when the class loads, loads the native
 * codec library, and keeps process-wide camera state. That state covers the application context, a
 * synchronized list of camera groups with their supported resolutions, per-camera texture buffers
 * and transforms, and one cached instance per implementation and camera ID. SetContext has to run
 * before anything that reads the stored context, such as initImpl, GetScreenAngle or resolution
 * enumeration. Each instance is driven through init, openCamera, startCapture, stopCapture and
 * closeCamera, and subclasses supply the abstract open, start, stop and close steps. Opening and
 * closing are serialized by a ConditionVariable used as a lock. A close can be deferred through a
 * Handler message, so that a reopen within the delay cancels it.
 */
package com.valrovex.camera;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.valrovex.codec.CodecException;
import com.valrovex.codec.CodecInstance;
import com.valrovex.codec.TextureBuffer;
import com.valrovex.codec.TextureRender;
import com.valrovex.codec.TextureTransform;
import com.valrovex.codec.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract base for the two capture back ends that GetInstance creates: Camera1Impl when the
 * chosen implementation is 1, Camera2Impl for any other value.
 */
public abstract class CameraInstance {
    /**
     * Values for platform, chosen from Build.MODEL in the static initializer; a model not matched
     * there gives PLATFORM_OTHER.
     */
    public static final int PLATFORM_OTHER = -1;
    public static final int PLATFORM_4418 = 1;
    public static final int PLATFORM_905X = 2;
    public static final int PLATFORM_3399 = 3;
    public static final int PLATFORM_905D3 = 4;
    protected final static String TAG = "CameraInstance";
    /**
     * System property read at class load on platforms other than 4418 and 3399; only 0, 90, 180
     * and 270 survive validation, anything else leaves persistUsbRotation at -1.
     */
    private final static String KEY_USB_ROTATION = "persist.camhal.usb_rotation";
    public static int platform;
    protected static Context mContext;
    private static MediaProjectionManager mediaProjectionManager;
    private static ICameraChecker cameraChecker;
    private static ApplicationInfo applicationInfo;
    /**
     * Filled from the device configuration in SetContext, so it reads 0 until then.
     */
    private static int ReqGlEsVersion;
    /**
     * GetInstance builds Camera1Impl when this is 1 and Camera2Impl for any other value.
     */
    protected static int mCameraImpl = 2;
    /**
     * Private and assigned nowhere else, so 4418 devices without manual mode always resolve to
     * implementation 2 in GetInstance.
     */
    private static int neededCameraImpl = 2;
    private static boolean manualCameraImplPrior = false;
    protected static boolean mPreviewEnable = true;
    /**
     * Zero or negative makes closeCamera close at once; a positive value defers the close by that
     * many milliseconds.
     */
    protected static long mCloseDelayMillis = 0;
    protected static boolean mFakeFHDEnable = false;
    protected static final int MESSAGE_CAMERA_CLOSE = 1;
    // implementation can initialize this array whatever it want
    protected static List<CameraGroup> mCameraGroups = Collections.synchronizedList(new ArrayList<CameraGroup>());
    /**
     * Keyed by camera ID string; a second SetCameraBufferHandler call for the same ID replaces the
     * earlier buffer.
     */
    protected static Map<String, TextureBuffer> mCameraBufferHandler = new HashMap<>();
    /**
     * Keyed by the system camera index as a string; an entry is written only when a fake 1920x1080
     * size is added, mapping the camera's largest real size to 1920x1080.
     */
    protected static Map<String, TextureTransform> mCameraTransform = new HashMap<>();
    /**
     * Maps a size the sensor reports to the size listed to callers; the real size is then kept in
     * realWidth and realHeight of the property.
     */
    protected static HashMap<Size, Size> mSizeMap = new HashMap<Size, Size>();
    private static int persistUsbRotation;

    static {
        // -1 means no forced rotation; it stays -1 unless the property parses to one of the four
        // right angles.
        persistUsbRotation = -1;
        // getValueFromProp returns an empty string when reflection fails, which leaves
        // ISLONBONDEVICE false.
        String sysVersion = getValueFromProp("ro.build.version.valrovex");
        ISLONBONDEVICE = !TextUtils.isEmpty(sysVersion);
        String myMode = Build.MODEL;
        switch (myMode) {
            case "LB4418":
                platform = PLATFORM_4418;
                break;
            case "LB905X":
                platform = PLATFORM_905X;
                break;
            case "LB3399":
                platform = PLATFORM_3399;
                break;
            case "LB905D3":
                platform = PLATFORM_905D3;
                break;
            default:
                platform = PLATFORM_OTHER;
                break;
        }
        try {
            // Integer.parseInt throws on an empty or non-numeric value; the catch below swallows
            // it, so persistUsbRotation keeps -1.
            if (platform != PLATFORM_4418 && platform != PLATFORM_3399) {
                persistUsbRotation = Integer.parseInt(getValueFromProp(KEY_USB_ROTATION));
            }
        } catch (Exception ignored) {
        }
        // A parsed value such as 45 falls into the else branch and is reset to -1.
        if (persistUsbRotation == 0 || persistUsbRotation == 90 || persistUsbRotation == 180 || persistUsbRotation == 270) {
            //此属性用于强制设置摄像头旋转角度
        } else {
            persistUsbRotation = -1;
        }
        // The library has to be loaded before nativeInit or any other native method of this class
        // runs, otherwise the call fails with an UnsatisfiedLinkError.
        System.loadLibrary("lb_android_codec");
        nativeInit();
    }

    /**
     * Written only by SetUseStandardAPI.
     */
    private static boolean useStandardAPI;

    public static boolean is4418Platform() {
        return platform == PLATFORM_4418;
    }

    /**
     * Only the first call has any effect, because later calls return at once. Storing the
     * application context avoids holding on to an Activity.
     */
    public static void SetContext(Context context) {
        if (mContext != null) {
            return;
        }
        mContext = context.getApplicationContext();
        applicationInfo = mContext.getApplicationInfo();
        // The string service names equal Context.MEDIA_PROJECTION_SERVICE and
        // Context.ACTIVITY_SERVICE.
        mediaProjectionManager = (MediaProjectionManager) mContext.getSystemService("media_projection");
        ActivityManager am = (ActivityManager) mContext.getSystemService("activity");
        ReqGlEsVersion = am.getDeviceConfigurationInfo().reqGlEsVersion;
        // The close handler runs on the calling thread's looper, or on the main looper if the
        // calling thread has none, so deferred closes execute on that thread.
        Looper looper = Looper.myLooper();
        if (looper != null || (looper = Looper.getMainLooper()) != null) {
            mCameraHandler = new Handler(looper, mCameraHandlerCallback);
        }

        // Note: mCameraHandler's looper may not belong to AppThread
        nativeInitCamera();
    }

    /**
     * reqGlEsVersion packs the major OpenGL ES version in the upper 16 bits and the minor version
     * in the lower 16.
     */
    public static int getReqGlEsVersion() {
        return ReqGlEsVersion;
    }

    /**
     * Returns null until SetContext has run; the same holds for getApplicationInfo and getContext.
     */
    public static MediaProjectionManager getMediaProjectionManager() {
        return mediaProjectionManager;
    }

    public static ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Changes only which cache key future GetInstance calls use; instances already created under
     * the old implementation stay cached.
     */
    public static void SetCameraImpl(int impl) {
        mCameraImpl = impl;
    }

    public static int GetmCameraImpl() {
        return mCameraImpl;
    }

    public static void SetPreviewEnable(boolean enable) {
        mPreviewEnable = enable;
    }

    /**
     * Read at each closeCamera call, so a change applies to the next close.
     */
    public static void SetCameraCloseDelay(long delayMillis) {
        mCloseDelayMillis = delayMillis;
    }

    /**
     * Applies at the next enumeration in GetCameraGroups; groups already built keep their property
     * lists.
     */
    public static void SetFakeFullHDEnable(boolean enable) {
        mFakeFHDEnable = enable;
    }

    public static void SetCameraBufferHandler(String cameraId, TextureBuffer buffer) {
        // Plain HashMap, so concurrent callers need their own synchronization.
        mCameraBufferHandler.put(cameraId, buffer);
    }

    private static void AddCameraGroup(CameraGroup group) {
        // A group not added here leaves GetCameraGroup(0) null, so the next GetCameraGroups call
        // enumerates the cameras again.
        if ((group != null) && (group.getMainCameraID() != -1)) {
            mCameraGroups.add(group);
        }
    }

    private static void AddCameraInfo(int cameraType, CameraInfo cameraInfo) {
        // Reuses the group of this type if one exists, otherwise creates it; a type 1 group is
        // emptied first so it holds only the newest info, then the group is appended to
        // mCameraGroups.
        if (cameraInfo == null) return;
        CameraGroup cameraGroup = GetCameraGroup(cameraType);
        if (cameraGroup == null) {
            cameraGroup = new CameraGroup(cameraType);
        } else if (cameraType == 1) {
            cameraGroup.clear();//USB相机只保留一个设备
        }
        Log.i(TAG, "AddCameraInfo: ->" + cameraInfo);
        cameraGroup.setCameraInfo(cameraInfo);
        mCameraGroups.add(cameraGroup);
    }

    public static CameraGroup GetCameraGroup(int cameraType) {
        // Linear scan that returns the first group of the requested type, or null if there is
        // none.
        for (CameraGroup cameraGroup : mCameraGroups) if (cameraType == cameraGroup.getCameraType()) return cameraGroup;
        return null;
    }

    /**
     * Set once in the static initializer: true when the vendor build property is non-empty. When
     * true, updateRotate uses no rotation and GetInstance honors SetCameraImpl.
     */
    private static boolean ISLONBONDEVICE;

    public static boolean isValrovexDevice() {
        return ISLONBONDEVICE;
    }

    private static boolean isNeedResetStream() {
        return platform == PLATFORM_3399;
    }

    /**
     * Only ever true on 4418, because SetOnlyUseUSBCamera ANDs the request with is4418Platform.
     */
    private static boolean onlyUseUSBCamera;

    //是否需要添加假的全高清分辨率尺寸
    private static boolean needAddFakeFHD(List<Size> nSize) {
        // True only when the feature is enabled, the list is non-empty and no size is both wider
        // than 1800 and taller than 1000. For example, [1280x720, 640x480] gives true, [1920x1080]
        // gives false, and [1920x960] gives true because 960 is not above 1000.
        if (!mFakeFHDEnable || nSize.isEmpty()) {
            return false;
        }
        for (int i = 0; i < nSize.size(); i++) {
            Size size = nSize.get(i);
            if (size.getWidth() > 1800 && size.getHeight() > 1000) {
                return false;
            }
        }
        return true;
    }

    private static <T> List<T> intersectionList(List<T> list1, List<T> list2) {
        // Keeps the order and any duplicates of list1 and relies on Size.equals, so 1920x1080
        // matches any other 1920x1080 instance.
        List<T> list = new ArrayList<T>();
        for (T t : list1) {
            if (list2.contains(t)) {
                list.add(t);
            }
        }
        return list;
    }

    private static List<CameraGroup> GetCameraGroups(boolean needClearAndroidCamera) {
        // Below API 21 the camera2 classes used here are unavailable, so every group is dropped
        // and an empty list is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mCameraGroups.clear();
            return mCameraGroups;
        }
        if(needClearAndroidCamera){
            clearAndroidCamera();//每次都要重新获取Android的相机
        }
        // With this flag set, the system cameras are not enumerated at all and the list is
        // returned as it is after the optional clear.
        if (onlyUseUSBCamera) {
            return mCameraGroups; //只使用USB相机，不需要获取安卓摄像头
        }
        // An existing type-0 group short-circuits enumeration, so sizes are re-read only after
        // clearAndroidCamera removed that group.
        if (GetCameraGroup(0) != null) {
            return mCameraGroups;
        }
        CameraGroup cameraGroup;
        try {
            cameraGroup = new CameraGroup(0);
            int numCameras = Camera.getNumberOfCameras();
            if (cameraChecker != null) {
                // The checker can only lower the count; for example, a checker reporting 1 on a
                // device with 2 cameras limits enumeration to index 0.
                numCameras = Math.min(cameraChecker.checkCameraRealCount(), numCameras);
            }
            Log.i(TAG, "GetCameraGroups: getNumberOfCameras->" + numCameras);
            for (int i = 0; i < numCameras; i++) {
                List<Size> nSize = new ArrayList<>();
                CameraInfo cameraInfo = new CameraInfo();
                cameraInfo.cameraID = i;
                try {
                    // The Camera1 path is used below Android M or when the checker asks for it; if
                    // opening the camera fails there, the camera2 fallback sorts its sizes but
                    // does not filter them against suitableResolution.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (cameraChecker != null && cameraChecker.needGetCameraSizeByCamera())) {
                        try {
                            nSize = Arrays.asList(getCameraSizesOld(cameraInfo));//使用Camera1的API获取支持的尺寸
                        } catch (Exception figureItOut) {
                            CameraCharacteristics cameraCharacteristics = mContext.getSystemService(CameraManager.class).getCameraCharacteristics(String.valueOf(i));
                            StreamConfigurationMap configurationMap = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                            if (configurationMap != null) {
                                Size[] sizes = configurationMap.getOutputSizes(SurfaceTexture.class);
                                Arrays.sort(sizes, new Comparator<Size>() {
                                    @Override
                                    public int compare(Size size1, Size size2) {
                                        // Sorts by area, largest first; for example, 1920x1080
                                        // (2073600) comes before 1280x720 (921600).
                                        return size2.getWidth() * size2.getHeight() - size1.getWidth() * size1.getHeight(); //降序排列
                                    }
                                });
                                nSize = Arrays.asList(sizes);
                            }
                        }
                    } else {
                        CameraCharacteristics cameraCharacteristics = mContext.getSystemService(CameraManager.class).getCameraCharacteristics(String.valueOf(i));
                        StreamConfigurationMap configurationMap = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                        if (configurationMap != null) {
                            nSize = Arrays.asList(configurationMap.getOutputSizes(SurfaceTexture.class));
                            // Keeps only whitelisted sizes; a camera reporting 1920x1080,
                            // 1600x1200 and 640x480 keeps 1920x1080 and 640x480.
                            nSize = intersectionList(nSize, suitableResolution);
                            Collections.sort(nSize, new Comparator<Size>() {
                                @Override
                                public int compare(Size size1, Size size2) {
                                    return size2.getWidth() * size2.getHeight() - size1.getWidth() * size1.getHeight(); //降序排列
                                }
                            });
                        }
                    }
                }catch (Throwable ignored){
                    // Any failure while reading sizes skips this camera index entirely, so it gets
                    // no CameraInfo in the group.
                    continue;
                }
                boolean needAddFakeFHD = needAddFakeFHD(nSize);
                // One extra slot is reserved for the fake size; three real sizes plus the fake
                // give four properties, with the fake at index 0.
                int resolutionSize = needAddFakeFHD ? nSize.size() + 1 : nSize.size();
                //关于分辨率的问题,要进行转换,有一些设备支持的分辨率,需要缩小显示,才能够点对点
                if (resolutionSize > 0) {
                    // Cameras reporting no sizes never reach setCameraInfo and do not appear in
                    // the group.
                    cameraInfo.allocateCameraProperty(resolutionSize);
                    int fromIndex = 0;
                    if (needAddFakeFHD) {
                        CameraInfo.CameraProperty cp = cameraInfo.property[0];
                        cp.width = 1920;
                        cp.height = 1080;
                        fromIndex = 1;
                        //创建变形尺寸
                        Size size = nSize.get(0);
                        // The transform maps the largest real size (nSize is sorted descending) to
                        // 1920x1080; for example, a camera topping out at 1280x720 stretches
                        // 1280x720 to 1920x1080.
                        mCameraTransform.put(String.valueOf(i),new TextureTransform(size.getWidth(),size.getHeight(),cp.width,cp.height));
                    }
                    // When the fake size occupies slot 0, property i1 takes nSize[i1 - 1], so
                    // every real size shifts down one slot.
                    for (int i1 = fromIndex; i1 < resolutionSize; i1++) {
                        CameraInfo.CameraProperty cp = cameraInfo.property[i1];
                        Size size = nSize.get(i1 - fromIndex);
                        // For example, 1888x1078 is listed as 1920x1080 with realWidth 1888 and
                        // realHeight 1078. Keys in mSizeMap are not in suitableResolution, so
                        // matches only come from sizes that skipped the whitelist filter.
                        Size match = mSizeMap.get(new Size(size.getWidth(), size.getHeight()));
                        if (match != null) {
                            cp.width = match.getWidth();
                            cp.height = match.getHeight();
                            cp.realWidth = size.getWidth();
                            cp.realHeight = size.getHeight();
                        } else {
                            cp.width = size.getWidth();
                            cp.height = size.getHeight();
                        }
                    }
                    cameraGroup.setCameraInfo(cameraInfo);
                    if (!ISLONBONDEVICE) // camera 1 becomes the main camera
                    {
                        if (i == 1) cameraGroup.setMainCameraInfo(cameraInfo);
                    }
                }
            }
            // Added once after the loop, so the whole group is rebuilt from scratch each time
            // enumeration runs.
            AddCameraGroup(cameraGroup);//支持摄像头参数的相机才会添加到组中
        } catch (IllegalArgumentException iae) {
            // On either exception the partly built group is discarded and mCameraGroups is
            // returned unchanged.
            iae.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mCameraGroups;
    }
    /**
     * Collects the type-0 groups first and removes them afterwards, because removing while
     * iterating mCameraGroups would throw a ConcurrentModificationException.
     */
    private static void clearAndroidCamera(){
        ArrayList<CameraGroup> tmpList = new ArrayList<>();
        for (CameraGroup cameraGroup : mCameraGroups) {
            if(cameraGroup.getCameraType() == 0){
                tmpList.add(cameraGroup);
            }
        }
        for (CameraGroup g : tmpList) {
            mCameraGroups.remove(g);
        }
    }

    private static Size[] getCameraSizesOld(CameraInfo cameraInfo) {
        // Camera.open throws if the device is busy or missing; the caller catches this and falls
        // back to the camera2 sizes.
        Camera camera = Camera.open(cameraInfo.cameraID);
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        // The camera is released before sorting, so the device is held only while its parameters
        // are read.
        camera.release();
        Collections.sort(sizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size size1, Camera.Size size2) {
                return size2.width * size2.height - size1.width * size1.height; //降序排列
            }
        });
        Size size[] = new Size[sizes.size()];
        for (int index = 0; index < sizes.size(); index++) {
            Camera.Size resolution = sizes.get(index);
            size[index] = new Size(resolution.width, resolution.height);
        }
        return size;
    }

    private static CameraInfo[] GetCameraInfo() {
        // Forces a fresh enumeration of the system cameras, then returns null when no type-0 group
        // or no camera info exists.
        GetCameraGroups(true);
        CameraGroup cameraGroup = GetCameraGroup(0);
        if (cameraGroup == null) return null;
        ArrayList<CameraInfo> cameraInfos = cameraGroup.getmCameras();
        if (cameraInfos.size() <= 0) return null;
        Log.i(TAG, "GetCameraInfo: " + cameraInfos.toString());
        return cameraInfos.toArray(new CameraInfo[cameraInfos.size()]);
    }

    /**
     * Stops and closes each cached instance through the Impl methods directly, bypassing the close
     * lock and any close delay. mInstances is cleared only here, so the next GetInstance builds
     * new instances.
     */
    public static void ReleaseCamera() {
        CameraInstance instance;
        for (Map.Entry<String, CameraInstance> entry : mInstances.entrySet()) {
            instance = entry.getValue();
            if (instance != null) {
                instance.stopCaptureImpl();
                instance.closeCameraImpl();
            }
        }
        mInstances.clear();
    }

    public static CameraInstance GetInstance(int cameraId) {
        int cameraImpl;
        // Non-Valrovex devices always use the Camera1 implementation. Valrovex devices use the value
        // from SetCameraImpl, except on 4418 without manual mode, where neededCameraImpl is used.
        if (ISLONBONDEVICE) {
            if (manualCameraImplPrior || platform != PLATFORM_4418) {
                cameraImpl = mCameraImpl;
            } else cameraImpl = neededCameraImpl;
        } else {
            cameraImpl = 1;
        }
        String strCameraID = String.valueOf(cameraId);
        // The cache key combines implementation and ID; implementation 2 with camera 0 gives "20",
        // and implementation 1 with camera 1 gives "11".
        String strCombinedID = String.valueOf(cameraImpl * 10 + cameraId);
        CameraInstance instance = mInstances.get(strCombinedID);
        if (instance == null) {
            instance = (cameraImpl == 1) ? new Camera1Impl(strCameraID) :
                    new Camera2Impl(strCameraID);
            mInstances.put(strCombinedID, instance);
        }
        return instance;
    }

    /**
     * Decimal camera index as a string; updateRotate parses it as an int, and initImpl matches it
     * against CameraManager's ID list.
     */
    protected String mCameraID;
    // this value is needed for camera2 implementation
    protected int yuv420Length, yLength, vLength;
    // 需要设置的旋转角度
    protected Utils.Rotate curRotate = Utils.Rotate.kRotate0;

    /**
     * Instances come only from subclasses, and GetInstance passes the decimal camera index.
     */
    protected CameraInstance(String cameraID) {
        mCameraID = cameraID;
    }

    /**
     * The native methods below resolve against lb_android_codec, which the static initializer
     * loads.
     */
    public static native void nativeSet2710LEDMode(int mode);

    public static native void nativeLock(Surface surface, ByteBuffer info, int[] param);

    public static native int nativeGetSurfaceFormat(Surface surface);

    public static native int nativeSetSurfaceFormat(Surface surface, int format);

    public static native void nativeDraw(Surface surface, byte[] data, int width, int height, int format);

    /**
     * Volatile because both the caller's thread and the close handler's looper thread read and
     * write these flags; mNeedClose is true only while a deferred close is pending.
     */
    protected volatile boolean mOpened = false;
    protected volatile boolean mNeedClose = false;
    protected ImageReader mImageReader;
    protected ImageReader.OnImageAvailableListener mImageAvailableListener;
    protected Size mVideoSize;
    protected TextureRender mPreviewRender;
    protected Surface mPreviewSurface;
    protected Surface mEncoderSurface;
    protected CameraManager mCameraManager;
    /**
     * -1 makes updateRotate query GetScreenAngle; any other value is used as a Surface.ROTATION_*
     * constant, and stopCapture resets it to -1.
     */
    protected int screenAngle = -1;
    protected boolean encodeFromSurface = true;
    /**
     * Threshold that the firmware build time passed to SetUseStandardAPI must exceed.
     */
    private static final long BASE_TIMESTAMP = 1634313600;
    /**
     * Taken from System.nanoTime at each startCapture, so it is a monotonic reference rather than
     * wall-clock time.
     */
    protected long frameStartTime;

    private static native void nativeInitCamera();

    private static native void nativeInit();

    public void setImageReader(ImageReader reader, ImageReader.OnImageAvailableListener listener) {
        mImageReader = reader;
        mImageAvailableListener = listener;
    }

    /**
     * Returns 0 on success or the CodecException's error code; other runtime exceptions are not
     * caught here.
     */
    public int init() {
        try {
            initImpl();
            return 0;
        } catch (CodecException e) {
            Log.e("ValrovexCodec", "CameraInstance init: ", e);
            return e.getErrorCode();
        }
    }

    /**
     * Checks, in order, that a context is set (-19), that a CameraManager is available (-13), that
     * the ID list can be read (-13), and that mCameraID is in that list (-22).
     */
    protected void initImpl() throws CodecException {
        // for camera2 implementation:
        // get cameraManager here, and check the validity of CameraID
        Context context = getContext();
            if(context == null){
                throw new CodecException(-19,"Context is null! Please SetContext first.");
            }
            mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            if (mCameraManager == null) {
            throw new CodecException(-13, "Can't connect to camera manager!");
        }
        List<String> cameraIds = null;
        try {
            cameraIds =
                    Arrays.asList(mCameraManager.getCameraIdList());
        } catch (CameraAccessException e) {
            throw new CodecException(-13, e);
        }
        // The comparison is exact string equality, so an ID of "00" fails even if "0" exists.
        if (!cameraIds.contains(mCameraID)) {
            throw new CodecException(-22, "Invalid Camera ID: " + mCameraID);
        }
    }

    public void setPreviewSurface(Surface surface) {
        Log.i(TAG, "setPreviewSurface: " + surface);
        mPreviewSurface = surface;
    }

    public void setPreviewRender(TextureRender render) {
        mPreviewRender = render;
    }

    public void setEncoderSurface(Surface surface) {
        Log.i(TAG, "setEncoderSurface: " + surface);
        mEncoderSurface = surface;
    }

    public void setVideoSize(int width, int height) {
        Log.d(TAG, "setVideoSize() called with: width = [" + width + "], height = [" + height + "]");
        // For 1280x720: yLength 921600, yuv420Length 1382400 (Y plus half again for chroma),
        // vLength 230400. Integer division truncates odd sizes, so 3x3 gives 9, 13 and 2.
        mVideoSize = new Size(width, height);
        yLength = width * height;
        yuv420Length = yLength * 3 / 2;
        vLength = yLength / 4;
    }

    /**
     * Starts open and serves as a binary lock: block waits for the open state, close marks it
     * held, and open releases it.
     */
    protected final ConditionVariable mCloseLock = new ConditionVariable(true);

    public boolean acquireCloseLock() {
        // Waits at most 500 ms; on timeout the caller receives false and skips its open or close
        // work.
        if (mCloseLock.block(500)) {
            mCloseLock.close();
            return true;
        } else
            return false;
    }

    public void releaseCloseLock() {
        mCloseLock.open();
    }

    public boolean needClose() {
        return mNeedClose;
    }

    /**
     * doCameraRotate runs first so the 4418 sensor flip is written before the device opens. Any
     * non-codec exception maps to -1, and 0 is also returned when openCameraWrap skipped its work
     * after a lock timeout.
     */
    public int openCamera() {
        try {
            doCameraRotate();
            openCameraWrap();
        } catch (CodecException e) {
            Log.e("ValrovexCodec", "CameraInstance openCamera: ", e);
            return e.getErrorCode();
        } catch (Exception e) {
            return -1;
        }
        return 0;
    }

    protected void openCameraWrap() throws CodecException {
        if (acquireCloseLock()) {
            try {
                // An instance still open because of a deferred close is reused: the pending close
                // is cancelled, and removeMessages matches only messages whose obj is this
                // instance.
                if (mOpened) {
                    mNeedClose = false;
                    mCameraHandler.removeMessages(MESSAGE_CAMERA_CLOSE, this);
                } else {
                    openCameraImpl();
                    // Set only after openCameraImpl returns without throwing; a failure leaves
                    // mOpened false, and the finally block still releases the lock.
                    mOpened = true;
                }
            } finally {
                releaseCloseLock();
            }
        }
    }

    private void updateRotate() {
        int idx = Integer.parseInt(mCameraID);
        // These devices always use no rotation; other devices derive it from the camera's facing
        // and the display rotation.
        if (isValrovexDevice()) {
            curRotate = Utils.Rotate.kRotate0;
        } else {
            Camera.CameraInfo legalCameraInfo = new Camera.CameraInfo();
            // facing is preset to -1 so that a failed getCameraInfo call can be detected below;
            // the lookup needs mCameraID to be numeric, since Integer.parseInt above throws
            // otherwise.
            legalCameraInfo.facing = -1;
            try {
                Camera.getCameraInfo(idx, legalCameraInfo);
            }catch (Exception e){
                Log.e(TAG,"updateRotate: "+e.getMessage());
            }
            boolean hasCameraInfo = legalCameraInfo.facing != -1;
            int surfaceRotation;
            if (screenAngle == -1) {
                surfaceRotation = GetScreenAngle();
            } else {
                surfaceRotation = screenAngle;
            }
            switch (surfaceRotation) {
                case Surface.ROTATION_0:
                    // Back camera with display rotation 0 gives kRotate90 and front gives
                    // kRotate270. Without camera info, index 0 is treated as back-facing, so index
                    // 0 on a device at ROTATION_0 gives kRotate90.
                    curRotate = hasCameraInfo ? (legalCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK ? Utils.Rotate.kRotate90 : Utils.Rotate.kRotate270) : (idx == 0 ? Utils.Rotate.kRotate90 : Utils.Rotate.kRotate270);
                    break;
                case Surface.ROTATION_90:
                    curRotate = Utils.Rotate.kRotate0;
                    break;
                case Surface.ROTATION_180:
                    // The inverse of the ROTATION_0 case: back-facing gives kRotate270 and
                    // front-facing gives kRotate90.
                    curRotate = hasCameraInfo ? (legalCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK ? Utils.Rotate.kRotate270 : Utils.Rotate.kRotate90) : (idx == 0 ? Utils.Rotate.kRotate270 : Utils.Rotate.kRotate90);
                    break;
                case Surface.ROTATION_270:
                    curRotate = Utils.Rotate.kRotate180;
                    break;
                default:
                    curRotate = Utils.Rotate.kRotate0;
                    break;
            }
            Log.i(TAG, "updateRotate: " + "legalCameraInfo->" + hasCameraInfo + " cameraIndex->" + idx + " screenAngle->" + surfaceRotation + " curRotate->" + curRotate);
        }
    }

    public int startCapture() {
        try {
            if (mPreviewRender != null) mPreviewRender.flush();
            frameStartTime = System.nanoTime();
            // Computed before startCaptureImpl so the implementation sees the current display
            // rotation in curRotate.
            updateRotate();
            startCaptureImpl();
        } catch (CodecException e) {
            Log.e("ValrovexCodec", "CameraInstance startCapture: ", e);
            return e.getErrorCode();
        }
        return 0;
    }

    public int stopCapture() {
        stopCaptureImpl();
        // Resetting to -1 makes the next startCapture query the display rotation again.
        screenAngle = -1;
        if (mPreviewRender != null) mPreviewRender.flush();
        return 0;
    }

    /**
     * Returns 0 even when the lock times out and nothing is closed. The log line runs in both
     * branches, reporting 0 ms for an immediate close.
     */
    public int closeCamera() {
        if (acquireCloseLock()) {
            if (mCloseDelayMillis <= 0) {
                closeCameraWrap();
            } else {
                mNeedClose = true;
                // The message carries this instance as obj, which the handler callback uses to
                // close it and openCameraWrap uses to cancel it.
                Message msg = Message.obtain(mCameraHandler, MESSAGE_CAMERA_CLOSE, this);
                mCameraHandler.sendMessageDelayed(msg, mCloseDelayMillis);
            }
            releaseCloseLock();
            Log.i(TAG, "closeCamera: camera(id = " + mCameraID + ") will close " +
                    "after " + mCloseDelayMillis + " milliseconds");
        }

        return 0;
    }

    /**
     * Both callers hold the close lock while this runs, so the flags change together with the
     * device state.
     */
    protected void closeCameraWrap() {
        closeCameraImpl();
        mOpened = false;
        mNeedClose = false;
    }

    private static String getValueFromProp(String key) {
        Class clas;
        try {
            // SystemProperties is a hidden platform class, so it is reached through reflection;
            // the static get method ignores the receiver passed to invoke.
            clas = Class.forName("android.os.SystemProperties");
            Method method = clas.getDeclaredMethod("get", String.class);
            return (String) method.invoke(clas, key);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static CameraInfo[] GetAllCameraInfo() {
        // Flattens the groups as they are currently stored without enumerating cameras; returns
        // null when there are none.
        ArrayList<CameraInfo> infos = new ArrayList<>();
        for (int i = 0; i < mCameraGroups.size(); i++) {
            infos.addAll(mCameraGroups.get(i).getmCameras());
        }
        if (infos.size() <= 0) return null;
        return infos.toArray(new CameraInfo[infos.size()]);
    }

    /**
     * Plain HashMap keyed by the combined implementation and camera ID built in GetInstance.
     */
    private final static Map<String, CameraInstance> mInstances = new HashMap<>();
    /**
     * Whitelist applied on the camera2 path from Android M; order does not matter because the
     * filtered list is sorted again.
     */
    private final static ArrayList<Size> suitableResolution = new ArrayList<>();

    static {
        suitableResolution.add(new Size(1920, 1080));
        suitableResolution.add(new Size(1280, 960));
        suitableResolution.add(new Size(1024, 768));
        suitableResolution.add(new Size(1280, 720));
        suitableResolution.add(new Size(800, 600));
        suitableResolution.add(new Size(720, 480));
        suitableResolution.add(new Size(640, 480));
        suitableResolution.add(new Size(320, 240));
        suitableResolution.add(new Size(176, 144));

        // Each reported size slightly below a standard one is listed as that standard size, for
        // example 1248x718 as 1280x720.
        mSizeMap.put(new Size(1888, 1078), new Size(1920, 1080));
        mSizeMap.put(new Size(1248, 718), new Size(1280, 720));
        mSizeMap.put(new Size(608, 478), new Size(640, 480));
        mSizeMap.put(new Size(288, 238), new Size(320, 240));
    }

    /**
     * Null until SetContext runs, so closeCamera with a positive delay depends on SetContext
     * having run first.
     */
    protected static Handler mCameraHandler;
    protected static Handler.Callback mCameraHandlerCallback = new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_CAMERA_CLOSE:
                    CameraInstance instance = (CameraInstance) msg.obj;
                    // needClose is checked again because a reopen between posting and delivery
                    // clears it; if the lock times out, the close is skipped.
                    if (instance.needClose() && instance.acquireCloseLock()) {
                        instance.closeCameraWrap();
                        instance.releaseCloseLock();
                    }
                    break;
                default:
                    break;
            }
            // Returning true marks every message as handled, so the Handler's own handleMessage is
            // never reached.
            return true;
        }
    };

    /**
     * openCameraImpl and closeCameraImpl run under the close lock through the wrap methods; start
     * and stop run without it.
     */
    protected abstract void openCameraImpl() throws CodecException;

    protected abstract void startCaptureImpl() throws CodecException;

    protected abstract void stopCaptureImpl();

    protected abstract void closeCameraImpl();

    public static void setManualCameraMode(boolean isManual) {
        // When true, 4418 devices use mCameraImpl in GetInstance instead of the fixed
        // neededCameraImpl.
        manualCameraImplPrior = isManual;
    }

    public static int GetScreenAngle() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay(); // 获取屏幕信息
        // Returns a Surface.ROTATION_* constant from 0 to 3, not degrees, and needs SetContext to
        // have run.
        return display.getRotation();  // 屏幕旋转角度
    }

    //获取屏幕方向
    public static int GetOrientation() {
        // Returns a Configuration.ORIENTATION_* value.
        return mContext.getResources().getConfiguration().orientation;
    }

    //设置是否只使用USB相机（仅4418平台生效）
    public static void SetOnlyUseUSBCamera(boolean set) {
        // A request on any other platform stores false.
        onlyUseUSBCamera = set && is4418Platform();
    }

    private void doCameraRotate() {
        // Runs only on 4418 with a preview render that has an encoder, because the flip comes from
        // that encoder's camera-rotate parameter.
        if (mPreviewRender == null || mPreviewRender.getEncoder() == null || platform != PLATFORM_4418) return;
        int rotate = mPreviewRender.getEncoder().getIntParam("camera-rotate");
        File file = new File("/sys/module/sp2518_nt99141/parameters/hflip");
        if (!file.exists()) {
            Log.e(TAG, "read: 文件不存在");
            return;
        }
        // camera-rotate 0 writes "Y" and any other value writes "N"; for example, 1 gives "N".
        String hFlip = rotate == 0 ? "Y" : "N";
        try {
            Log.i(TAG, "doCameraRotate: " + hFlip);
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(hFlip.getBytes());
            fos.close();
        } catch (IOException e) {
            // A failed write is only logged, so openCamera continues with the sensor's previous
            // flip setting.
            e.printStackTrace();
        }
    }

    /**
     * 设置主相机编解码参数
     */
    public static void SetMainCameraCodecParam(String key, String value) {
        // CAMERA_MAIN passes codec index 0.
        SetCameraCodecParam(CameraSet.CAMERA_MAIN, key, value);
    }

    public static void SetCameraCodecParam(CameraSet cameraSet, String key, String value) {
        // The enum's int value is what selects the codec, so CAMERA2 addresses index 1.
        CodecInstance.SetCodecParam(cameraSet.value, key, value);
    }

    public static void SetMainCameraOSD(boolean enable, String rtc) {
        // Sets two parameters: osd-enable as "1" or "0", and osd-rtc passed through unchanged.
        SetMainCameraCodecParam("osd-enable", enable ? "1" : "0");
        SetMainCameraCodecParam("osd-rtc", rtc);
    }

    public static void SetMainCameraOSDEnable(boolean enable) {
        SetMainCameraCodecParam("osd-enable", enable ? "1" : "0");
    }

    /**
     * 启用主相机180度反转
     */
    public static void SetMainCameraRotate(boolean rotate) {
        // doCameraRotate reads the same parameter when a 4418 camera is next opened.
        SetMainCameraCodecParam("camera-rotate", rotate ? "1" : "0");
    }

    /**
     * 切换主相机180度翻转
     */
    public static boolean SetMainCameraOrientation180() {
        String value = CodecInstance.GetCodecParam(CameraSet.CAMERA_MAIN.value, "camera-rotate");
        // Toggles: null or "0" becomes "1", and any other value, such as "1" or "2", becomes "0";
        // the method always returns true.
        if ("0".equals(value) || value == null) SetMainCameraCodecParam("camera-rotate", "1");
        else SetMainCameraCodecParam("camera-rotate", "0");
        return true;
    }

    public enum CameraSet {
        /**
         * The int values 0, 1 and 2 are the codec indexes passed to CodecInstance.
         */
        CAMERA_MAIN(0), CAMERA2(1), CAMERA3(2);
        int value;

        CameraSet(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static void SetCameraChecker(ICameraChecker checker) {
        // Null removes the checker; the change applies at the next enumeration in GetCameraGroups.
        cameraChecker = checker;
    }

    public interface ICameraChecker {
        /**
         * Its result is combined with Math.min against the system count, so it can only lower the
         * number of cameras enumerated.
         */
        int checkCameraRealCount();

        //返回true时使用Camera1的API获取分辨率
        boolean needGetCameraSizeByCamera();
    }

    private static boolean supportScreenCap = false;


    /**
     * @param value 是否支持录屏
     */
    public static void SetSupportScreenCap(boolean value) {
        // Only stored here and read back by isSupportScreenCap.
        supportScreenCap = value;
    }

    public static boolean isSupportScreenCap() {
        return supportScreenCap;
    }


    /**
     * 根据固件时间、USB旋转属性与平台决定是否使用标准API
     *
     * @param temp 固件编译时间
     */
    public static void SetUseStandardAPI(long temp, boolean systemCameraBridge) {
        // All five conditions must hold; for example, a build time past the threshold, a USB
        // rotation of 90, the bridge enabled and platform 905X give true. On 3399 and 4418 the
        // result is always false.
        useStandardAPI = temp > BASE_TIMESTAMP && persistUsbRotation != -1 && systemCameraBridge && platform != PLATFORM_3399 && platform != PLATFORM_4418;
    }

    /**
     * Kept for callers; the body does nothing.
     */
    @Deprecated
    public static void SetUsbCameraPrior(boolean prior) {
    }
}
