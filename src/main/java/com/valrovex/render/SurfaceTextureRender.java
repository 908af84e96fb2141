/*
 * Renders frames from a drawer fed by a SurfaceTexture into two kinds of EGL target: window
 * surfaces for requests that carry a Surface, and offscreen pbuffers for requests without one.
 * Pbuffer pixels are read back into one shared direct buffer and passed to the request. configure
 * must run first. It splits the requests into the two holder lists, sets up the EGL display, one
 * config and one context, creates the surfaces, makes one of them current and builds the drawer.
 * Each drawIntoSurfaces call asks the RequestCollector which requests are due, draws those, and
 * reports them back. cleanup tears down drawer GL state, then EGL objects, then the holders.
 */
package com.valrovex.render;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import com.valrovex.camera.CameraInstance;
import com.valrovex.codec.CodecException;
import com.valrovex.codec.Utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SurfaceTextureRender {

	private final String TAG = getClass().getSimpleName();

	private static final boolean DEBUG = false;
	// GLES 3 when the device reports OpenGL ES 3.0 (0x30000) or newer
	private static final int GLES_VERSION = CameraInstance.getReqGlEsVersion() < 196608 ? 2 : 3;

	/**
	 * Bytes per RGBA pixel, used to size the readback buffer.
	 */
	private static final int RGBA_BUFFER_PIXEL_BYTES 	= 4;
	private static final int EGL_COLOR_BITLENGTH 		= 8;
	/**
	 * EGL_RECORDABLE_ANDROID attribute, asking for a config whose window surfaces can feed a video
	 * encoder.
	 */
	private static final int EGL_RECORDABLE_ANDROID 	= 0x3142;
	private EGLDisplay mEGLDisplay = EGL14.EGL_NO_DISPLAY;
	private EGLContext mEGLContext = EGL14.EGL_NO_CONTEXT;
	/**
	 * The single config chosen in configureEGLContext, reused for every window and pbuffer surface
	 * created afterwards.
	 */
	private EGLConfig mConfigs;
	/**
	 * Holders for requests with a Surface are drawn and swapped on screen; holders with a null
	 * Surface go to bufferSurfaceHolders and are rendered offscreen.
	 */
	private final List<EGLSurfaceHolder> displaySurfaceHolders = new ArrayList<>();
	private final List<EGLSurfaceHolder> bufferSurfaceHolders = new ArrayList<>();

	private final SurfaceTexture mSurfaceTexture;
	private final SurfaceTextureParameters mSurfaceTextureParameters;

	private Drawer mDrawer;
	/**
	 * Sized for the largest pbuffer and reused for every readback, so its contents are overwritten
	 * by the next buffer request.
	 */
	private ByteBuffer mPBufferPixels;

	/**
	 * Read only in configure, where its inverse goes into DrawerParameter; changing it later does
	 * not affect an existing drawer.
	 */
	private boolean renderYuv = false;


	public SurfaceTextureRender(SurfaceTexture surfaceTexture, SurfaceTextureParameters parameters) {
		mSurfaceTexture = surfaceTexture;
		mSurfaceTextureParameters = parameters;
	}

	public SurfaceTextureParameters getParameters() {
		return mSurfaceTextureParameters;
	}

	public SurfaceTexture getSurfaceTexture() {
		return mSurfaceTexture;
	}

	/**
	 * Null or empty input throws; each holder's Surface must be a valid window, and the first EGL
	 * error throws and leaves earlier surfaces already created.
	 */
	private void configureEGLOutputSurfaces(Collection<EGLSurfaceHolder> surfaceHolders) {
		if (surfaceHolders == null || surfaceHolders.size() == 0) {
			throw new IllegalStateException("No Surfaces were provided to draw to");
		}

		final int[] surfaceAttribs = {EGL14.EGL_NONE};

		for (final EGLSurfaceHolder surfaceHolder : surfaceHolders) {
			surfaceHolder.eglSurface = EGL14.eglCreateWindowSurface(mEGLDisplay, mConfigs, surfaceHolder.surface,
					surfaceAttribs, 0);
			checkEglError("eglCreateWindowSurface");
		}
	}

	private void configureEGLContext() {
		mEGLDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
		if (mEGLDisplay == EGL14.EGL_NO_DISPLAY) {
			throw new IllegalStateException("No EGL14 display");
		}
		final int[] version = new int[2];
		// EGL writes the major version into version[0] and the minor into version[1].
		if (!EGL14.eglInitialize(mEGLDisplay, version, 0, version, 1)) {
			throw new IllegalStateException("Cannot initialize EGL14");
		}
		// 8-bit RGB, ES2-renderable, recordable, and valid for both window and pbuffer surfaces,
		// so one config serves both holder kinds.
		final int[] configAttribs = {EGL14.EGL_RED_SIZE, EGL_COLOR_BITLENGTH,EGL14.EGL_GREEN_SIZE, EGL_COLOR_BITLENGTH,
				EGL14.EGL_BLUE_SIZE, EGL_COLOR_BITLENGTH, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
				EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_SURFACE_TYPE, EGL14.EGL_WINDOW_BIT | EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE};
		final EGLConfig[] configs = new EGLConfig[1];
		final int[] numConfigs = new int[1];
		// Failure is detected only through eglGetError in checkEglError; the boolean result is not
		// checked.
		EGL14.eglChooseConfig(mEGLDisplay, configAttribs, 0, configs, 0, configs.length, numConfigs, 0);
		checkEglError("eglCreateContext RGB888+recordable ES2");

		// create EGL rendering context
		mConfigs = configs[0];
		// Client version is 2 or 3 depending on GLES_VERSION.
		final int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, GLES_VERSION, EGL14.EGL_NONE};
		mEGLContext = EGL14.eglCreateContext(mEGLDisplay, configs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
		checkEglError("eglCreateContext");

		if(mEGLContext == EGL14.EGL_NO_CONTEXT) {
			throw new IllegalStateException("No EGLContext could be made");
		}
	}

	/**
	 * Makes one pbuffer per request at that request's size, and sizes the readback buffer by the
	 * largest area: for 640x480 and 1280x720, pixels = 921600 and the buffer takes 3686400 bytes.
	 */
	private void configureEGLPbufferSurface(List<EGLSurfaceHolder> surfaceHolders) {
		int pixels = 0;
		for (final EGLSurfaceHolder surfaceHolder : surfaceHolders) {
			final Size size = surfaceHolder.request.getSize();
			final int width = size.getWidth();
			final int height = size.getHeight();
			pixels = Math.max(width * height, pixels);
			final int[] surfaceAttribs = {EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE};
			surfaceHolder.eglSurface = EGL14.eglCreatePbufferSurface(mEGLDisplay, mConfigs, surfaceAttribs,0);
			checkEglError("eglCreatePbufferSurface");
		}

		mPBufferPixels = ByteBuffer.allocateDirect(pixels * RGBA_BUFFER_PIXEL_BYTES).order(ByteOrder.nativeOrder());
	}

	private void makeCurrent(EGLSurface eglSurface) {
		// The same surface serves as both draw and read target, so readPixels reads back what was
		// just drawn.
		EGL14.eglMakeCurrent(mEGLDisplay, eglSurface, eglSurface, mEGLContext);
		checkEglError("makeCurrent");
	}

	/**
	 * With null or empty requests it only logs, which leaves mDrawer null and both lists empty;
	 * drawIntoSurfaces then returns at its first check.
	 */
	public void configure(Collection<RequestHolder> requests) {
		if (requests == null || requests.size() == 0) {
			Log.w(TAG, this + " No output surfaces configured for GL drawing.");
			return;
		}

		for (final RequestHolder request : requests) {
			final Surface surface = request.surface;
			final EGLSurfaceHolder holder = new EGLSurfaceHolder();
			holder.surface = surface;
			holder.request = request;
			if (surface == null) {
				bufferSurfaceHolders.add(holder);
			} else {
				displaySurfaceHolders.add(holder);
			}
		}

		configureEGLContext();

		if (displaySurfaceHolders.size() > 0) {
			configureEGLOutputSurfaces(displaySurfaceHolders);
		}

		if (bufferSurfaceHolders.size() > 0) {
			configureEGLPbufferSurface(bufferSurfaceHolders);
		}

		// A surface must be current before the drawer is built so its GL setup runs on this
		// context; the first display surface is preferred over a pbuffer.
		makeCurrent(displaySurfaceHolders.size() > 0 ? displaySurfaceHolders.get(0).eglSurface : bufferSurfaceHolders.get(0).eglSurface);
		mDrawer = DrawerFactory.createDrawer(new DrawerParameter(mSurfaceTextureParameters, mSurfaceTexture, !renderYuv));

		int viewportWidth = mSurfaceTextureParameters.getBufferSize().getWidth();
		int viewportHeight = mSurfaceTextureParameters.getBufferSize().getHeight();
		// A non-positive buffer size falls back to 1920x1080 for the initial viewport.
		if (viewportWidth <= 0) {
			viewportWidth = 1920;
		}
		if (viewportHeight <= 0) {
			viewportHeight = 1080;
		}

		mDrawer.initializeGLState(viewportWidth, viewportHeight);
		Log.d(TAG, this + "configure() called " + mSurfaceTexture);
	}

	protected void setRenderYuv(boolean yuv) {
		renderYuv = yuv;
	}

	protected boolean isRenderYuv() {
		return renderYuv;
	}

	private void checkGlError(String op) {
		final int error = GLES20.glGetError();
		if (error != GLES20.GL_NO_ERROR) {
			throw new IllegalStateException(op + ": GLES20 error: 0x" + Integer.toHexString(error));
		}
	}

	/**
	 * Volatile so another thread can toggle it; when false, window surfaces are still cleared and
	 * swapped but nothing is drawn, and pbuffers are neither drawn nor read back.
	 */
	protected volatile boolean renderFlag = true;
	private boolean swapBuffers(EGLSurface eglSurface) {
		final boolean ret = EGL14.eglSwapBuffers(mEGLDisplay, eglSurface);
		checkEglError("swapBuffers");
		return ret;
	}

	/**
	 * Updates the drawer once, then handles only the requests the collector returns for this
	 * timestamp: window surfaces first, then pbuffers, then the batch is reported as produced.
	 */
	public void drawIntoSurfaces(RequestCollector collector, NV21Frame frame) {
		if (displaySurfaceHolders.size() <= 0 && bufferSurfaceHolders.size() <= 0) {
			return;
		}
		final long timestamp;

		// The same uptime-millisecond value goes to previewRequest and previewProduced, so the
		// collector can match the batch it handed out.
		timestamp = SystemClock.uptimeMillis();

		final Collection<RequestHolder> requests = collector.previewRequest(timestamp);
		if (requests == null || requests.isEmpty()) {
			return;

		}

		// update the current frame
		mDrawer.updateFrame(frame);
		for (final EGLSurfaceHolder EGLSurfaceHolder : displaySurfaceHolders) {
			final RequestHolder request = EGLSurfaceHolder.request;
			// Surfaces whose request is not in this batch keep their last content.
			if (!requests.contains(request)) {
				continue;
			}

			// A CodecException drops the frame for this surface only; the loop moves on to the
			// next holder.
			try {
				final int width = request.getSize().getWidth();
				final int height = request.getSize().getHeight();
				Utils.setSurfaceDimens(EGLSurfaceHolder.surface, width, height);
				makeCurrent(EGLSurfaceHolder.eglSurface);
				// Clearing happens even when drawing is skipped, so a disabled or flushing request
				// shows a cleared frame after the swap.
				mDrawer.clearFrame();

				if (request.isEnable() && !request.isFlush() && renderFlag) {
					mDrawer.drawFrame(width, height, false);
				}

				// Swap exceptions are swallowed so one failing surface does not stop the rest of
				// the loop.
				try {
					swapBuffers(EGLSurfaceHolder.eglSurface);
				} catch (Exception e) {

				}
			} catch (CodecException e) {
				Log.w(TAG, "Surface abandoned, dropping frame. ", e);
			}
		}

		for (final EGLSurfaceHolder EGLSurfaceHolder : bufferSurfaceHolders) {
			final RequestHolder request = EGLSurfaceHolder.request;
			if (!requests.contains(request)) {
				continue;
			}

			int width = request.getSize().getWidth();
			int height = request.getSize().getHeight();
			makeCurrent(EGLSurfaceHolder.eglSurface);
			// Resets position and limit only; old bytes stay until readPixels overwrites them.
			mPBufferPixels.clear();
			if (request.isEnable() && !request.isFlush() && renderFlag) {
				mDrawer.drawFrame(width, height, true);

				int left = 0;
				int bottom = 0;
				// The extra size selects a centered crop: at 1280x720 with 640x480, left = 320,
				// bottom = 120 and 640x480 is read; a larger extra size gives offset 0 and keeps
				// 1280x720.
				if (request.getExtraSize() != null) {
					final int zoom_width = request.getExtraSize().getWidth();
					final int zoom_height = request.getExtraSize().getHeight();
					left = Math.max((width - zoom_width) / 2, 0);
					bottom = Math.max((height - zoom_height) / 2, 0);
					// limit request size to buffer size
					width = Math.min(zoom_width, width);
					height = Math.min(zoom_height, height);
				}
				mDrawer.readPixels(left, bottom, width, height, mPBufferPixels);
				checkGlError("glReadPixels");
				// The shared buffer is valid only until the next readback overwrites it.
				EGLSurfaceHolder.request.onFrameBuffer(mPBufferPixels, width, height);
			}
		}

		// Called once after both loops, with the same request collection and timestamp.
		collector.previewProduced(requests, timestamp);

	}

	public void drawIntoSurfaces(RequestCollector collector) {
		drawIntoSurfaces(collector, null);
	}

	/**
	 * Unbinds the context before destroying the surfaces and the context; the fields are reset
	 * even when no display was set, so repeating the call skips all EGL work.
	 */
	private void releaseEGLContext() {
		if (mEGLDisplay != EGL14.EGL_NO_DISPLAY) {
			EGL14.eglMakeCurrent(mEGLDisplay, EGL14.EGL_NO_SURFACE,
					EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);

			for (final EGLSurfaceHolder surfaceHolder : displaySurfaceHolders) {
				if (surfaceHolder.eglSurface != null) {
					EGL14.eglDestroySurface(mEGLDisplay, surfaceHolder.eglSurface);
				}
			}
			for (final EGLSurfaceHolder surfaceHolder : bufferSurfaceHolders) {
				if (surfaceHolder.eglSurface != null) {
					EGL14.eglDestroySurface(mEGLDisplay, surfaceHolder.eglSurface);
				}
			}
			EGL14.eglDestroyContext(mEGLDisplay, mEGLContext);
			EGL14.eglReleaseThread();
			EGL14.eglTerminate(mEGLDisplay);
		}

		mConfigs = null;
		mEGLDisplay = EGL14.EGL_NO_DISPLAY;
		mEGLContext = EGL14.EGL_NO_CONTEXT;
	}

	private void releaseHolders() {
		displaySurfaceHolders.clear();
		bufferSurfaceHolders.clear();

		// Drops the only reference to the direct readback buffer and requests a collection.
		if (mPBufferPixels != null && mPBufferPixels.isDirect()) {
			mPBufferPixels = null;
			System.gc();
		}
	}


	/**
	 * Drawer GL state is released first, while its context still exists.
	 */
	public void cleanup() {
		if (mDrawer != null) {
			mDrawer.releaseGLStates();
		}

		releaseEGLContext();

		releaseHolders();
	}

	private static void checkEglError(final String msg) {
		final int error;
		if ((error = EGL14.eglGetError()) != EGL14.EGL_SUCCESS) {
			throw new IllegalStateException(msg + ": EGL error: 0x" + Integer.toHexString(error));
		}
	}

	/**
	 * Ties a request to its Surface (null for offscreen) and the EGL surface created for it.
	 */
	private class EGLSurfaceHolder {
		Surface surface;
		EGLSurface eglSurface;
		RequestHolder request;
	}

}
