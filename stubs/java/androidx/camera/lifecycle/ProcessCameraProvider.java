/*
 * Stand-in for CameraX (androidx.camera:camera-core/-camera2/-lifecycle/-view, served, but the
 * camera is a device that is not here, and CameraX turns frames into bitmaps in native code). The
 * camera it binds is the back camera of a phone held upright, looking at a picture that the run
 * names in the system property camera.picture (an image file), read again at each frame: while
 * the lifecycle owner is started, each ImageAnalysis gets that picture as camera frames, one after
 * the other, the next once the last is closed (as STRATEGY_KEEP_ONLY_LATEST). Frames come in the
 * sensor's orientation (the picture turned a quarter left) with rotation 90, as a back camera gives
 * them. Without the property the camera sees nothing and sends no frame. The torch is a state only.
 */
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.media.Image;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public final class ProcessCameraProvider {

    /** The system property naming the picture the camera sees. */
    public static final String PICTURE_PROPERTY = "camera.picture";

    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    /** Pause between two frames, as a camera's frame rate. */
    private static final long FRAME_GAP_MS = 100;

    private final List<Binding> bindings = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
        future.set(INSTANCE);
        return future;
    }

    /** Binds the use cases to the back camera for as long as the owner lives; call on the main thread. */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        Binding binding = new Binding(owner);
        synchronized (bindings) {
            bindings.add(binding);
        }
        for (UseCase useCase : useCases) {
            if (useCase instanceof ImageAnalysis) {
                binding.feed((ImageAnalysis) useCase);
            }
        }
        owner.getLifecycle().addObserver(binding);
        return binding;
    }

    public void unbindAll() {
        List<Binding> all;
        synchronized (bindings) {
            all = new ArrayList<>(bindings);
            bindings.clear();
        }
        for (Binding binding : all) {
            binding.stop();
        }
    }

    /** The camera as bound to one lifecycle owner: its torch and its frame threads. */
    private final class Binding implements Camera, CameraControl, CameraInfo, LifecycleEventObserver {
        private final LifecycleOwner owner;
        private final MutableLiveData<Integer> torch = new MutableLiveData<>(0);
        private final List<Thread> feeds = new ArrayList<>();
        private volatile boolean started;
        private volatile boolean stopped;

        Binding(LifecycleOwner owner) {
            this.owner = owner;
            started = owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }

        void feed(ImageAnalysis analysis) {
            if (System.getProperty(PICTURE_PROPERTY) == null) {
                return;
            }
            Thread thread = new Thread(() -> run(analysis), "camera-stand-in");
            thread.setDaemon(true);
            feeds.add(thread);
            thread.start();
        }

        private void run(ImageAnalysis analysis) {
            String seenPath = null;
            Bitmap sensor = null;
            byte[] bytes = null;
            try {
                while (!stopped) {
                    Thread.sleep(FRAME_GAP_MS);
                    String path = System.getProperty(PICTURE_PROPERTY);
                    if (path != null && !path.equals(seenPath)) {
                        sensor = look(path);
                        if (sensor != null) {
                            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                            sensor.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
                            bytes = jpeg.toByteArray();
                        }
                    }
                    seenPath = path;
                    if (!started || path == null || sensor == null) {
                        continue;
                    }
                    Frame frame = new Frame(sensor, bytes);
                    if (analysis.offer(frame)) {
                        frame.awaitClose(() -> stopped);
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        /** The picture at this path in the sensor's orientation, or null when there is none. */
        private Bitmap look(String path) {
            Bitmap picture;
            try {
                byte[] file = Files.readAllBytes(Paths.get(path));
                picture = BitmapFactory.decodeByteArray(file, 0, file.length);
            } catch (IOException e) {
                picture = null;
            }
            if (picture == null) {
                return null;
            }
            Matrix toSensor = new Matrix();
            toSensor.postRotate(270);
            return Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), toSensor, true);
        }

        void stop() {
            stopped = true;
            for (Thread thread : feeds) {
                thread.interrupt();
            }
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_START) {
                started = true;
            } else if (event == Lifecycle.Event.ON_STOP) {
                started = false;
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                synchronized (bindings) {
                    bindings.remove(this);
                }
                stop();
                owner.getLifecycle().removeObserver(this);
            }
        }

        @Override
        public CameraControl getCameraControl() {
            return this;
        }

        @Override
        public CameraInfo getCameraInfo() {
            return this;
        }

        @Override
        public ListenableFuture<Void> enableTorch(boolean on) {
            torch.postValue(on ? 1 : 0);
            ResolvableFuture<Void> done = ResolvableFuture.create();
            done.set(null);
            return done;
        }

        @Override
        public LiveData<Integer> getTorchState() {
            return torch;
        }
    }

    /** One frame: the picture in the sensor's orientation, as a bitmap and as a JPEG image. */
    private static final class Frame implements ImageProxy, ImageInfo {
        private final Bitmap sensor;
        private final byte[] jpeg;
        private boolean closed;

        Frame(Bitmap sensor, byte[] jpeg) {
            this.sensor = sensor;
            this.jpeg = jpeg;
        }

        interface Stop {
            boolean now();
        }

        synchronized void awaitClose(Stop stop) throws InterruptedException {
            while (!closed && !stop.now()) {
                wait(FRAME_GAP_MS);
            }
        }

        @Override
        public synchronized void close() {
            closed = true;
            notifyAll();
        }

        @Override
        public ImageInfo getImageInfo() {
            return this;
        }

        @Override
        public int getRotationDegrees() {
            return 90;
        }

        @Override
        public Bitmap toBitmap() {
            return sensor.copy(Bitmap.Config.ARGB_8888, false);
        }

        @Override
        public Image getImage() {
            return new JpegImage(sensor.getWidth(), sensor.getHeight(), jpeg);
        }
    }

    /** A JPEG camera image: one plane holding the JPEG data. */
    private static final class JpegImage extends Image {
        private final int width;
        private final int height;
        private final byte[] jpeg;
        private final long timestamp = System.nanoTime();

        JpegImage(int width, int height, byte[] jpeg) {
            this.width = width;
            this.height = height;
            this.jpeg = jpeg;
        }

        @Override
        public int getFormat() {
            return ImageFormat.JPEG;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            return new Plane[]{new Plane() {
                @Override
                public int getRowStride() {
                    return 0;
                }

                @Override
                public int getPixelStride() {
                    return 0;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return ByteBuffer.wrap(jpeg).asReadOnlyBuffer();
                }
            }};
        }

        @Override
        public void close() {
        }
    }
}
