/*
 * Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkMediaPlayer (ijkplayer-java, not served;
 * a native FFmpeg player). A player is a device here: it decodes and shows nothing. It takes the
 * stream address, and once prepareAsync is called reports on the main looper that the stream is
 * prepared when the address names a host (scheme://host...), else an error (MEDIA_ERROR_UNKNOWN);
 * after start it reports playing until stop or release.
 */
package tv.danmaku.ijk.media.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

public class IjkMediaPlayer implements IMediaPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private OnPreparedListener onPrepared;
    private OnErrorListener onError;

    /** No native libraries to load. */
    public static void loadLibrariesOnce(Object libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    public void setDataSource(String path) {
        dataSource = path;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onError = listener;
    }

    /** A stream here is live and never ends, so completion is never reported. */
    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    /** Nothing is drawn here, so the surface is not used. */
    public void setDisplay(SurfaceHolder holder) {
    }

    public void prepareAsync() {
        Uri uri = dataSource == null ? null : Uri.parse(dataSource);
        boolean reachable = uri != null && uri.getScheme() != null && uri.getHost() != null && !uri.getHost().isEmpty();
        handler.post(() -> {
            if (reachable) {
                prepared = true;
                if (onPrepared != null) onPrepared.onPrepared(this);
            } else if (onError != null) {
                onError.onError(this, MEDIA_ERROR_UNKNOWN, 0);
            }
        });
    }

    public void start() {
        playing = prepared;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setVolume(float left, float right) {
    }

    public void stop() {
        playing = false;
    }

    public void release() {
        playing = false;
        prepared = false;
        handler.removeCallbacksAndMessages(null);
    }
}
