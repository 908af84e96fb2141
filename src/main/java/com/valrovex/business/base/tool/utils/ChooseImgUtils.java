/*
 * Starts picture selection from the gallery or the system camera once the needed runtime
 * permission is granted. It then compresses the chosen pictures with Luban and hands each result
 * to a ChooseImgBackListern. Each flow runs in two steps: an open method starts a picker or the
 * camera under a request code, and the caller passes the returned data to the matching result
 * method. Camera shots go through one fixed temporary file, tmp/image.jpg, shared by startCamera
 * and openCameraResult. Gallery picks are first copied into the app image directory by copy. If
 * permission is refused, nothing opens and no callback runs.
 */
package com.valrovex.business.base.tool.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.donkingliang.imageselector.utils.UriUtils;
import com.valrovex.appbase.basebase.BaseApplication;
import com.valrovex.appbase.tools.util.AcpUtil;
import com.valrovex.appbase.tools.util.FileUtil;
import com.valrovex.appbase.tools.util.ToastUtil;
import com.valrovex.business.R;
import com.orhanobut.logger.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ChooseImgUtils
{
    /**
     * Request codes for activity results. The openAlbum overloads that take no code report with 2,
     * so the caller's result handler must compare against the same constant. startOpenCamera takes
     * its code from the caller.
     */
    public static final int REQUEST_OPEN_CAMERA_CODE = 0X01;
    public static final int REQUEST_OPEN_PHOTOALBUM_CODE = 0X02;

    /**
     * Appended to copy's file names so that copies made in the same millisecond, as when
     * chooseImgResultMany loops over several picks, still get distinct names.
     */
    private static final AtomicInteger COPY_SEQ = new AtomicInteger();

    /**
     * 只选择一张图片（单选）
     *
     * @param mContext
     */
    public static void openAlbum( FragmentActivity mContext )
    {
        // Album and camera permission are asked for together because the picker opens with its
        // camera entry enabled. Its result is read by chooseImgResult, which uses only the first
        // path.
        AcpUtil.INSTANCE.requestAlbumAndCarm( mContext, new AcpUtil.AcpClick()
        {
            @Override
            public void agree()
            {
                ImageSelector.builder()
                        .useCamera( true )//设置是否使用拍摄
                        .setSingle( true )  //设置是否单选
                        .setMaxSelectCount( 1 ) // 图片的最大选择数量，小于等于0时，不限数量。
                        .start( mContext, REQUEST_OPEN_PHOTOALBUM_CODE ); // 打开相册
            }

            // A denial is ignored: no picker opens and the caller gets no signal.
            @Override
            public void refused()
            {

            }
        } );
    }

    /**
     * 可选择多张图片（多选）
     *
     * @param mContext        上下文对象
     * @param userCamera      是否使用拍摄
     * @param maxSelectCount  图片的最大选择数量，小于等于0时，不限数量。
     */
    public static void openAlbum( FragmentActivity mContext , boolean userCamera , int maxSelectCount )
    {
        // Camera permission is requested only when the picker will show a camera entry. For
        // example, openAlbum(act, false, 9) asks only for album access and allows up to nine picks
        // in multi-select mode.
        if( userCamera )
        {
            AcpUtil.INSTANCE.requestAlbumAndCarm( mContext, new AcpUtil.AcpClick()
            {
                @Override
                public void agree()
                {
                    ImageSelector.builder()
                            .useCamera( userCamera )//设置是否使用拍摄
                            .setSingle( false )  //设置是否单选
                            .setMaxSelectCount( maxSelectCount ) // 图片的最大选择数量，小于等于0时，不限数量。
                            .start( mContext, REQUEST_OPEN_PHOTOALBUM_CODE ); // 打开相册
                }

                @Override
                public void refused()
                {

                }
            } );
        }
        else
        {
            AcpUtil.INSTANCE.requestAlbum( mContext, new AcpUtil.AcpClick()
            {
                @Override
                public void agree()
                {
                    ImageSelector.builder()
                            .useCamera( userCamera )//设置是否使用拍摄
                            .setSingle( false )  //设置是否单选
                            .setMaxSelectCount( maxSelectCount ) // 图片的最大选择数量，小于等于0时，不限数量。
                            .start( mContext, REQUEST_OPEN_PHOTOALBUM_CODE ); // 打开相册
                }

                @Override
                public void refused()
                {

                }
            } );
        }
    }

    /**
     * Same as the three-argument overload, except the picker reports with the caller's
     * REQUEST_CODE, so several pickers in one activity can be told apart by code.
     */
    public static void openAlbum( FragmentActivity mContext , boolean userCamera , int maxSelectCount , int REQUEST_CODE )
    {
        if( userCamera )
        {
            AcpUtil.INSTANCE.requestAlbumAndCarm( mContext, new AcpUtil.AcpClick()
            {
                @Override
                public void agree()
                {
                    ImageSelector.builder()
                            .useCamera( userCamera )//设置是否使用拍摄
                            .setSingle( false )  //设置是否单选
                            .setMaxSelectCount( maxSelectCount ) // 图片的最大选择数量，小于等于0时，不限数量。
                            .start( mContext, REQUEST_CODE ); // 打开相册
                }

                @Override
                public void refused()
                {

                }
            } );
        }
        else
        {
            AcpUtil.INSTANCE.requestAlbum( mContext, new AcpUtil.AcpClick()
            {
                @Override
                public void agree()
                {
                    ImageSelector.builder()
                            .useCamera( userCamera )//设置是否使用拍摄
                            .setSingle( false )  //设置是否单选
                            .setMaxSelectCount( maxSelectCount ) // 图片的最大选择数量，小于等于0时，不限数量。
                            .start( mContext, REQUEST_CODE ); // 打开相册
                }

                @Override
                public void refused()
                {

                }
            } );
        }
    }

    /**
     * 开启相机
     *
     * @param activity  上下文对象
     * @param requestCode
     */
    public static void startOpenCamera( FragmentActivity activity , int requestCode )
    {
        // The camera launches only after camera permission is granted. The shot is aimed at the
        // shared temporary file that openCameraResult later compresses.
        AcpUtil.INSTANCE.requestCameraAuth( activity, "App需要访问您的相机，以便您正常使用相机拍摄功能", new AcpUtil.AcpClick()
        {
            @Override
            public void agree()
            {
                startCamera( activity , requestCode );
            }

            @Override
            public void refused()
            {

            }
        } );
    }

    /**
     * Builds an image-capture intent whose output Uri points at tmp/image.jpg, so every shot
     * targets that same path.
     */
    private static void startCamera( Activity activity , int requestCode )
    {
        Intent intent = new Intent();
        PackageManager packageManager = activity.getPackageManager();
        // If a launchable app with package com.android.camera exists, the intent is pinned to it.
        // Otherwise it stays implicit and the system resolves any app that handles
        // ACTION_IMAGE_CAPTURE.
        if( packageManager.getLaunchIntentForPackage( "com.android.camera" ) != null )
        {
            intent.setPackage( "com.android.camera" );
        }

        intent.setAction( MediaStore.ACTION_IMAGE_CAPTURE );
        // Android 7.0 起不允许向其他应用暴露 file:// Uri，需通过 FileProvider 提供
        intent.putExtra( MediaStore.EXTRA_OUTPUT , Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile( activity , activity.getPackageName() + ".fileprovider" , new File( FileUtil.getTmpPath() , "image.jpg" ) ) : Uri.fromFile( new File( FileUtil.getTmpPath() , "image.jpg" ) ) );
        // The FileProvider authority, packageName + ".fileprovider", must match a provider
        // declared in the manifest, or getUriForFile throws before this launch is reached.
        activity.startActivityForResult( intent , requestCode );
    }

    /**
     * Reads the fixed path tmp/image.jpg directly, so call it only after the camera has returned a
     * picture. ignoreBy(200) is Luban's size threshold in KB below which a file is not compressed.
     * The filter keeps empty paths and GIFs out of compression. The compressed file lands in the
     * app image directory.
     */
    public static void openCameraResult( Activity activity , ChooseImgBackListern chooseImgBackListern )
    {
        Luban.with( activity )
                .load( FileUtil.getTmpPath() + "/image.jpg" ).ignoreBy( 200 )
                .setTargetDir( FileUtil.getAppImagePath() )
                .filter( path -> !( TextUtils.isEmpty( path ) || path.toLowerCase().endsWith( ".gif" ) ) )
                .setCompressListener( new OnCompressListener()
                {
                    @Override
                    public void onStart()
                    {

                    }

                    // saveChooseImg comes before startUpFile, so the listener already holds the
                    // file when it is told to start uploading.
                    @Override
                    public void onSuccess( File file )
                    {
                        // 压缩成功后调用，返回压缩后的图片文件
                        //上传图片
                        chooseImgBackListern.saveChooseImg( file );
                        chooseImgBackListern.startUpFile();
                    }

                    // On failure the listener gets onError, and only afterwards does the user see
                    // the compression-failed toast.
                    @Override
                    public void onError( Throwable e )
                    {
                        // 当压缩过程出现问题时调用
                        Logger.d( "压缩失败  " + e.toString() );
                        chooseImgBackListern.onError();
                        ToastUtil.show( activity.getString( R.string.Imagecompressionfailed ) );
                    }
                } )
                .launch();
    }

    /**
     * 单个图片选择回调
     *
     * @param activity
     * @param intent
     */
    public static void chooseImgResult( Activity activity , Intent intent , ChooseImgBackListern chooseImgBackListern )
    {
        // A null intent ends the method with no toast and no callback.
        if( intent != null )
        {
            // select_result holds the picked file paths. A missing list shows the same "image is
            // too large" toast as an unusable selection.
            List<String> images = intent.getStringArrayListExtra( "select_result" );
            if( images == null )
            {
                ToastUtil.shortShow( "image is too large" );
                return;
            }
            // Only the first path is used, even if more were returned. An empty list, a null first
            // entry or an empty first path leads to the toast in the else branch.
            if( images != null && images.size() > 0 && images.get( 0 ) != null && !"".equals( images.get( 0 ) ) )
            {
                // The path becomes a content Uri and is copied into the app image directory, and
                // Luban compresses the copy. If the copy fails, copy returns "", which the filter
                // below keeps out of compression.
                Uri uri = UriUtils.getImageContentUri( activity , images.get( 0 ) );
                Luban.with( activity ).load( copy( uri ) ).ignoreBy( 200 )
                        .setTargetDir( FileUtil.getAppImagePath() )
                        .filter( path -> !( TextUtils.isEmpty( path ) || path.toLowerCase().endsWith( ".gif" ) ) )
                        .setCompressListener( new OnCompressListener()
                        {
                            @Override
                            public void onStart()
                            {

                            }

                            @Override
                            public void onSuccess( File file )
                            {
                                // 压缩成功后调用，返回压缩后的图片文件
                                //上传图片
                                chooseImgBackListern.saveChooseImg( file );
                                chooseImgBackListern.startUpFile();
                            }

                            @Override
                            public void onError( Throwable e )
                            {
                                // 当压缩过程出现问题时调用
                                Logger.d( "压缩失败  " + e.toString() );
                                chooseImgBackListern.onError();
                                ToastUtil.show( activity.getString( R.string.Imagecompressionfailed ) );
                            }
                        } ).launch();
            }
            else
            {
                ToastUtil.shortShow( "image is too large" );
            }
        }
    }
    /**
     * 多个图片选择回调
     *
     * @param activity
     * @param intent
     */
    public static void chooseImgResultMany( Activity activity , Intent intent , ChooseImgBackListern chooseImgBackListern )
    {
        if( intent != null )
        {
            List<String> images = intent.getStringArrayListExtra( "select_result" );
            if( images == null )
            {
                return;
            }
            // Each path is copied and compressed on its own. With three picks, the listener gets a
            // saveChooseImg/startUpFile pair or an onError call for each picture, and an empty
            // list does nothing.
            for( int i = 0; i < images.size(); i++ )
            {
                Uri uri = UriUtils.getImageContentUri( activity , images.get( i ) );
                Luban.with( activity ).load( copy( uri ) ).ignoreBy( 200 )
                        .setTargetDir( FileUtil.getAppImagePath() )
                        .filter( path -> !( TextUtils.isEmpty( path ) || path.toLowerCase().endsWith( ".gif" ) ) )
                        .setCompressListener( new OnCompressListener()
                        {
                            @Override
                            public void onStart()
                            {

                            }

                            @Override
                            public void onSuccess( File file )
                            {
                                // 压缩成功后调用，返回压缩后的图片文件
                                //上传图片
                                chooseImgBackListern.saveChooseImg( file );
                                chooseImgBackListern.startUpFile();
                            }

                            @Override
                            public void onError( Throwable e )
                            {
                                // 当压缩过程出现问题时调用
                                Logger.d( "压缩失败  " + e.toString() );
                                chooseImgBackListern.onError();
                                ToastUtil.show( activity.getString( R.string.Imagecompressionfailed ) );
                            }
                        } ).launch();
            }
        }
    }

    /**
     * Receives compression outcomes: saveChooseImg and then startUpFile after each successful
     * compression, and onError after each failed one.
     */
    public interface ChooseImgBackListern
    {
        void saveChooseImg( File file );

        void startUpFile();

        void onError();
    }

    public interface NotHavePerssion
    {
        void errorTip();
    }


    /**
     * Copies the Uri's content to a new file in the app image directory, named by the current
     * milliseconds and a sequence number with a .png suffix whatever the real format. Returns that path, or "" when no
     * stream opens or an IOException occurs.
     */
    private static String copy( Uri inputUri )
    {
        // With current millis M and counter value 4, the target is <app image dir>/M_4.png. The
        // counter advances even if the copy then fails.
        String fileUri = FileUtil.getAppImagePath() + "/" + System.currentTimeMillis() + "_" + COPY_SEQ.getAndIncrement() + ".png";
        InputStream inputStream = null;
        try
        {
            // openInputStream may return null. In that case nothing is written and the method
            // falls through to return "".
            inputStream = BaseApplication.getContext().getContentResolver().openInputStream( inputUri );
            if( inputStream != null )
            {
                File outFle = new File( fileUri );
                // Both output streams close automatically when this block ends, including when an
                // exception leaves it.
                try( FileOutputStream fo = new FileOutputStream( outFle );
                     BufferedOutputStream writer = new BufferedOutputStream( fo ) )
                {
                BufferedInputStream reader = new BufferedInputStream( inputStream );
                byte[] buff = new byte[ 1024 ];
                // Copies 1024 bytes at a time until read signals the end of the stream with -1.
                int len = reader.read( buff );
                while( len > 0 )
                {
                    writer.write( buff , 0 , len );
                    writer.flush();
                    len = reader.read( buff );
                }
                writer.close();
                fo.close();
                return fileUri;
                }
                catch( IOException e )
                {
                    // A failed write removes the partly written file and rethrows, so the outer
                    // handler prints the trace and the method returns "".
                    outFle.delete();
                    throw e;
                }
            }
        } catch( IOException e )
        {
            e.printStackTrace();
        }
        finally
        {
            // The input stream is closed on every path out of the try, and any failure while
            // closing it is ignored.
            if( inputStream != null )
            {
                try
                {
                    inputStream.close();
                } catch( IOException ignored )
                {
                }
            }
        }
        Logger.d( "copy: 转化失败了" );
        return "";
    }

}
