/*
 * Decodes a compressed video stream with an asynchronous MediaCodec. Codec setup, start, stop and
 * resize all run on one HandlerThread, and the calling thread blocks on a ConditionVariable until
 * each step finishes. The codec's input callback fills a queue of free buffer indices, which
 * inputBufferImpl drains on the caller's thread. Output either renders straight to the Surface or
 * is copied from YUV_420_888 planes into YV12, converted to NV21 and passed to the renderer.
 * stopImpl releases the codec, so a later start needs prepareImpl again.
 */
package com.valrovex.decoder;

import android.graphics.ImageFormat;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.util.Range;
import android.view.Surface;

import com.valrovex.codec.CodecException;
import com.valrovex.codec.CodecInstance;
import com.valrovex.codec.SpsInfo;
import com.valrovex.codec.ThreadBlockMonitor;
import com.valrovex.codec.Utils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class DecoderASyncImpl extends CodecInstance {


    /**
     * Volatile because inputBufferImpl reads it on the caller's thread while prepare, restart and
     * stop replace it on the decoder thread.
     */
    private volatile MediaCodec mDecoder;
    private int mWidth, mHeight;//记录当前解码宽高

    private final HandlerThread decoderHandlerThread = new HandlerThread("DecoderThread");

    /**
     * Starts true and is recomputed from every parsed SPS; while it is false, inputBufferImpl
     * drops every buffer, including ones without an SPS.
     */
    private volatile boolean mVideoSizeSupported = true;//标记当前视频尺寸是否被支持
    private MediaCodecInfo.CodecCapabilities mDecoderCapabilities;//解码器能力
    /**
     * Holds free input buffer indices from onInputBufferAvailable until inputBufferImpl fills
     * them; it is cleared whenever the codec is released, since the indices belong to that codec
     * instance.
     */
    private final LinkedBlockingQueue<Integer> indexQueue = new LinkedBlockingQueue<>();

    /**
     * The codec is created on the decoder thread and given no Handler, so MediaCodec posts these
     * callbacks to that thread's looper.
     */
    private final MediaCodec.Callback decodeCallback = new MediaCodec.Callback() {

        //记录图像的宽高
        private int curWidth;
        // These sizes and the plane lengths below stay zero until onOutputFormatChanged fills them
        // in.
        private int curHeight;

        //YUV420图像大小，宽*高*3/2
        int yuv420Length;

        int yLength;
        int vLength;


        @Override
        public void onInputBufferAvailable(MediaCodec codec, int index) {
            // The queue is unbounded, so offer never blocks the callback thread.
            indexQueue.offer(index);
        }

        @Override
        public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
            //surface模式直接渲染到surface
            if (codecFromSurface) {
                mDecoder.releaseOutputBuffer(index, true);
            } else {
                //获取到解码原始图像
                Image image = mDecoder.getOutputImage(index);
                if (image != null) {

                    //直接解码的图像不可直接显示，需要将原始数据进行YUV420变换
                    handleImage(image);
                }
                // The frame is copied out synchronously in handleImage, so the buffer can be
                // handed back here without rendering.
                mDecoder.releaseOutputBuffer(index, false);
            }
        }

        // Packs the three planes into one contiguous YV12 array, dropping row padding, then
        // converts it to NV21 for the renderer.
        private void handleImage(Image image) {
            int format = image.getFormat();
            if (format != ImageFormat.YUV_420_888) {
                return;
            }

            //将各平面按YV12顺序（Y、V、U）重新排列
            byte[] YV12 = new byte[yuv420Length];
            // In YUV_420_888, plane 0 is luma, plane 1 is Cb (U) and plane 2 is Cr (V).
            Image.Plane yPlane = image.getPlanes()[0];
            ByteBuffer yBuffer = yPlane.getBuffer();
            int yRowStride = yPlane.getRowStride();
            int yPixelStride = yPlane.getPixelStride();
            byte[] yarr = new byte[image.getWidth()];
            for (int i = 0; i < image.getHeight(); ++i) {
                // Each row starts at rowStride * i, and only width bytes are taken. For example,
                // with width 1280 and row stride 1536, row 2 is read from 3072 and written at
                // 2560.
                yBuffer.position(yRowStride * i);
                yBuffer.get(yarr);
                System.arraycopy(yarr, 0, YV12, image.getWidth() * i, image.getWidth());
            }
            byte[] uarr = new byte[image.getWidth() / 2];
            // Plane 2 (Cr) goes directly after luma, and plane 1 goes after it, giving YV12's Y,
            // V, U order.
            Image.Plane uPlane = image.getPlanes()[2];
            ByteBuffer uBuffer = uPlane.getBuffer();
            int uRowStride = uPlane.getRowStride();
            int uPixelStride = uPlane.getPixelStride();
            // A pixel stride of 1 means chroma rows are packed, so a whole row of width/2 bytes is
            // read at once.
            if (uPixelStride == 1) {
                for (int i = 0; i < image.getHeight() / 2; ++i) {
                    uBuffer.position(uRowStride * i);
                    uBuffer.get(uarr);
                    // Chroma row i lands at yLength + i * width/2. For 1280x720, row 1 starts at
                    // 921600 + 640.
                    System.arraycopy(uarr, 0, YV12, yLength + i * (image.getWidth() / 2), uarr.length);
                }
            } else {
                for (int i = 0; i < image.getHeight() / 2; i++) {
                    int pos = 0;
                    int j;
                    // With an interleaved stride such as 2, every second byte is picked. The loop
                    // stops at the row's end or after width/2 samples.
                    for (j = 0; pos < uRowStride && j < image.getWidth() / 2; j++) {
                        uarr[j] = uBuffer.get(i * uRowStride + pos);
                        pos += uPixelStride;
                    }
                    System.arraycopy(uarr, 0, YV12, yLength + i * (image.getWidth() / 2), uarr.length);
                }
            }

            byte[] varr = new byte[image.getWidth() / 2];
            Image.Plane vPlane = image.getPlanes()[1];
            ByteBuffer vBuffer = vPlane.getBuffer();
            int vRowStride = vPlane.getRowStride();
            int vPixelStride = vPlane.getPixelStride();
            if (vPixelStride == 1) {
                for (int i = 0; i < image.getHeight() / 2; ++i) {
                    vBuffer.position(vRowStride * i);
                    vBuffer.get(varr);
                    // The second chroma block starts vLength bytes after the first. For 1280x720
                    // that is 921600 + 230400.
                    System.arraycopy(varr, 0, YV12, yLength + vLength + i * (image.getWidth() / 2), varr.length);
                }
            } else {
                for (int i = 0; i < image.getHeight() / 2; i++) {
                    int pos = 0;
                    int j;
                    for (j = 0; pos < vRowStride && j < image.getWidth() / 2; j++) {
                        varr[j] = vBuffer.get(i * vRowStride + pos);
                        pos += vPixelStride;
                    }
                    System.arraycopy(varr, 0, YV12, yLength + vLength + i * (image.getWidth() / 2), varr.length);
                }
            }

            //YV12 --> NV21格式转换
            byte[] nv21 = new byte[yuv420Length];
            // The conversion uses the Image's own size, while the renderer below receives the size
            // taken from the output format.
            Utils.YV12TONV21(YV12, image.getWidth(), image.getHeight(), nv21);

            //将图像交给渲染控件
            if (mRender != null)
                mRender.updateYUVData(nv21, curWidth, curHeight);

        }

        @Override
        public void onError(MediaCodec codec, MediaCodec.CodecException e) {
            e.printStackTrace();
            // Clearing the flag makes inputBufferImpl drop all input, and lets stopDecoder release
            // this codec without calling stop.
            mCodecReady = false;
        }

        @Override
        public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
            Log.i(DecoderASyncImpl.this.toString(), "onOutputFormatChanged: (" + format.getInteger(MediaFormat.KEY_WIDTH) + "," + format.getInteger(MediaFormat.KEY_HEIGHT) +")" + " format->" + format.getInteger(MediaFormat.KEY_COLOR_FORMAT) );
            //保存原始图像的宽高
            curWidth = format.getInteger(MediaFormat.KEY_WIDTH);
            curHeight = format.getInteger(MediaFormat.KEY_HEIGHT);

            //计算yuv420每个面的大小
            yLength = curWidth * curHeight;
            // For 1280x720, yLength is 921600, vLength is 230400 and yuv420Length is 1382400
            // bytes.
            vLength = yLength / 4;
            //计算解码后的buffer大小
            yuv420Length = yLength * 3 / 2;

            //给渲染控件设置图像宽高信息
            if (mRender != null)
                mRender.setBufferSize(format.getInteger(MediaFormat.KEY_WIDTH), format.getInteger(MediaFormat.KEY_HEIGHT));
        }
    };

    /**
     * Field initializers, including messageCallback, run before this body. The thread must be
     * started before getLooper so the Handler has a looper to bind to.
     */
    public DecoderASyncImpl() {
        decoderHandlerThread.start();
        decoderHandler = new Handler(decoderHandlerThread.getLooper(), messageCallback);
    }

    //在解码线程中执行解码器操作，调用方通过ConditionVariable等待完成
    private Handler.Callback messageCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {


            // Every code except 5 opens the ConditionVariable passed in obj, which releases the
            // caller blocked in postEmptyMessageAndWait or postMessageAndWait.
            switch (message.what) {
                case 0:
                    prepareDecoder();
                    ((ConditionVariable) message.obj).open();
                    break;
                case 1:
                    startDecoder();
                    ((ConditionVariable) message.obj).open();
                    break;
                case 3:
                    stopDecoder();
                    ((ConditionVariable) message.obj).open();
                    break;
                case 4:
                    releaseDecoder();
                    ((ConditionVariable) message.obj).open();
                    break;
                case 5:
                    if (Build.MODEL.contains("4418")) {
                        threadBlockMonitor = new ThreadBlockMonitor();
                        threadBlockMonitor.start();
                    }
                    break;
                case 6:
                    // arg1 and arg2 carry the width and height parsed from the SPS.
                    restartDecoder(message.arg1, message.arg2);
                    ((ConditionVariable) message.obj).open();
                    break;
                default:
            }
            return true;
        }
    };

    private Handler decoderHandler;

    @Override
    protected void prepareImpl() throws CodecException {
        // An IOException in prepareDecoder leaves mDecoder null. It surfaces here as
        // CodecException -19 once the decoder thread has finished.
        postEmptyMessageAndWait(0);
        if (mDecoder == null) throw new CodecException(-19, "mDecoder create error");
    }

    private void prepareDecoder() {
        Log.i(toString(), "prepareDecoder() incoming");
        try {
            mWidth = getIntParam("video-width");
            mHeight = getIntParam("video-height");
            mDecoder = MediaCodec.createDecoderByType(mMimeType);
            mDecoderCapabilities = mDecoder.getCodecInfo().getCapabilitiesForType(mMimeType);
            Log.i(toString(), "prepareDecoder width*height: " + mWidth + "*" + mHeight);
            // If either dimension is out of range, the codec is configured at 1280x720.
            // inputBufferImpl rebuilds it when a supported SPS size that differs from this one
            // arrives.
            if (!isSizeSupport(mWidth, mHeight)) {
                mWidth = 1280;
                mHeight = 720;
            }
            MediaFormat mediaFormat = MediaFormat.createVideoFormat(mMimeType, mWidth, mHeight);
            // Surface mode needs the Surface color format. Otherwise flexible YUV is requested so
            // getOutputImage returns YUV_420_888 images.
            mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, codecFromSurface ?
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface :
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
            // The callback is set before configure, as MediaCodec requires for asynchronous mode.
            mDecoder.setCallback(decodeCallback);
            mDecoder.configure(mediaFormat, codecFromSurface ? mSurface : null, null, 0);
            Log.i(toString(), "prepare() called with: ");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void startImpl() throws CodecException {
        postEmptyMessageAndWait(1);
    }

    private void startDecoder() {
        // The flag stops a second start on an already running codec.
        if (mCodecReady) {
            Log.e(toString(), "decoder is started");
            return;
        }
        if (mDecoder == null) {
            Log.e(toString(), "mDecoder is null !!!");
            return;
        }

        if (null!=mRender){
            Log.i(toString(), "startDecoder mRender->" + mRender);
            // The renderer expects YUV uploads only when frames are not rendered to the Surface,
            // and it is flushed before the codec starts producing.
            mRender.setRenderYUV(!codecFromSurface);
            mRender.flush();

        }
        Log.i(toString(), "start() incoming");
        mDecoder.start();
        Log.i(toString(), "start() called with: ");
        mCodecReady = true;
    }


    @Override
    protected void inputBufferImpl(ByteBuffer data, int size, long ts, int flag) throws CodecException {
        // Input is dropped before start, after stop, or after an onError.
        if (!mCodecReady || mDecoder == null) return;

        SpsInfo spsInfo = geSpsInfo(data, size, mMimeType);
        if (spsInfo != null) {
            int w = spsInfo.getWidth();
            int h = spsInfo.getHeight();
            // An unsupported size drops this buffer and leaves the flag false, so later buffers
            // are dropped too until a supported SPS arrives.
            if (!refreshVideosSupportFlag(w, h)) return;

            if (w != mWidth || h != mHeight) {
                // The codec is rebuilt on the decoder thread while this thread waits, so the index
                // polled next already belongs to the new codec.
                Message m = decoderHandler.obtainMessage(6, w, h);
                postMessageAndWait(m);
            }
        }

        if (!mVideoSizeSupported) return;

        Integer index = null;
        try {
            // Waits up to one second for a free input buffer. On interrupt the flag is restored
            // and the buffer is dropped.
            index = indexQueue.poll(1, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
        if (index == null) {
            Log.w(this.toString(), "no available inputBuffer then throw away!");
            return;
        }
        int bufferIndex = index;
        // Rewinds so the buffer is copied from position 0; size is passed separately as the valid
        // length.
        data.rewind();

        try {
            ByteBuffer inputBuffer = mDecoder.getInputBuffer(bufferIndex);
            if (inputBuffer != null) {
                inputBuffer.put(data);
                mDecoder.queueInputBuffer(bufferIndex, 0, size, ts, flag);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If filling or queuing fails, the index goes back on the queue so that buffer can be
            // reused.
            indexQueue.offer(bufferIndex);
        }
    }

    /**
     * Width and height are checked against separate ranges, and height is only checked once width
     * passes. The combination of the two is not checked.
     */
    private boolean isSizeSupport(int width, int height) {
        boolean widthSupported = false;
        boolean heightSupported = false;

        Range<Integer> widths = mDecoderCapabilities.getVideoCapabilities().getSupportedWidths();
        int minW = widths.getLower();
        int maxW = widths.getUpper();
        if (width >= minW && width <= maxW) {
            widthSupported = true;
        }
        if (widthSupported) {
            Range<Integer> heights = mDecoderCapabilities.getVideoCapabilities().getSupportedHeights();
            int minH = heights.getLower();
            int maxH = heights.getUpper();
            if (height >= minH && height <= maxH) {
                heightSupported = true;
            }
        }
        return widthSupported && heightSupported;
    }

    private boolean refreshVideosSupportFlag(int w, int h) {
        boolean supported = isSizeSupport(w, h);
        // Logs only when a supported size turns unsupported, not on every rejected SPS.
        if (!supported && mVideoSizeSupported) {
            Log.e(this.toString(), "The video size :" + w + "*" + h + "is not supported!!");
        }
        mVideoSizeSupported = supported;
        return mVideoSizeSupported;
    }

    @Override
    protected void stopImpl() throws CodecException {
        postEmptyMessageAndWait(3);
    }

    private void stopDecoder() {
        if (mDecoder == null) return;
        boolean started = mCodecReady;
        mCodecReady = false;
        Log.i(toString(), "stopDecoder() incoming");
        // After onError mCodecReady is already false; that codec is released without stop.
        if (started) mDecoder.stop();

        Log.i(toString(), "stop() called with: ");
        // The codec is released even when it was never started, and the stale buffer indices are
        // discarded with it.
        mDecoder.release();
        Log.i(toString(), "release() called with: ");
        mDecoder = null;
        indexQueue.clear();
    }


    @Override
    protected void releaseImpl() throws CodecException {
        if (threadBlockMonitor != null) {
            threadBlockMonitor.interrupt();
        }
        threadBlockMonitor = null;
        if (decoderHandlerThread != null) {
            // quitSafely lets messages already queued finish before the looper exits.
            decoderHandlerThread.quitSafely();
        }
        decoderHandler = null;
    }

    private void releaseDecoder() {

    }


    @Override
    protected Surface createInputSurfaceImpl() {
        return null;
    }

    /**
     * Runs on the decoder thread. It stops the codec only if it was started, then builds a new one
     * at the SPS size. If creation fails, mDecoder stays null and mCodecReady stays false, so
     * input is dropped.
     */
    private void restartDecoder(int w, int h) {
        Log.i(toString(), "restartDecoder() incoming");
        if (mDecoder != null) {
            if (mCodecReady) {
                mCodecReady = false;
                mDecoder.stop();
            }
            mDecoder.release();
            mDecoder = null;
            indexQueue.clear();
            try {
                mDecoder = MediaCodec.createDecoderByType(mMimeType);
                mDecoderCapabilities = mDecoder.getCodecInfo().getCapabilitiesForType(mMimeType);
                MediaFormat mediaFormat = MediaFormat.createVideoFormat(mMimeType, w, h);
                mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, codecFromSurface ?
                        MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface :
                        MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
                mDecoder.setCallback(decodeCallback);
                mDecoder.configure(mediaFormat, codecFromSurface ? mSurface : null, null, 0);
                Log.i(toString(), "restartDecoder() width*height:" + w + "*" + h);
                mWidth = w;
                mHeight = h;
                // Storing the new size means a later prepareDecoder configures at it instead of
                // the old parameters.
                setIntParam("video-width", mWidth);
                setIntParam("video-height", mHeight);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            mDecoder.start();
            mCodecReady = true;
        }

        Log.i(toString(), "restartDecoder() called with: ");
    }

    /**
     * Blocks the caller until the decoder thread opens the ConditionVariable. Calling this on the
     * decoder thread itself would block forever, because the message could never run.
     */
    private void postEmptyMessageAndWait(int what) {
        ConditionVariable block = new ConditionVariable(false);
        Message m = decoderHandler.obtainMessage(what, block);
        decoderHandler.sendMessage(m);
        block.block();
    }

    private void postMessageAndWait(Message m) {
        ConditionVariable block = new ConditionVariable(false);
        // The handler opens whatever ConditionVariable it finds in obj after running the step.
        m.obj = block;
        decoderHandler.sendMessage(m);
        block.block();
    }
}
