/*
 * The calls follow a set order on one GL context. After construction, initializeGLState builds the
 * program and textures; each frame then calls updateFrame, clearFrame and drawFrame, with
 * readPixels to copy the result out; releaseGLStates runs at the end. updateFrame passes state to
 * drawFrame through fields: the source transform the SurfaceTexture reports, and the NV21 frame
 * size, which must be non-zero before anything is drawn. buildTexMatrix folds that transform, the
 * rotation and mirror settings and an optional flip into one matrix, which the vertex shader
 * applies to every texture coordinate.
 */
package com.valrovex.render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Pair;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws the current frame with GLES 2 into the current EGL surface: either the external texture
 * of the source SurfaceTexture, or the last NV21 frame uploaded as a Y and an interleaved VU
 * texture. Rotation (degrees) and mirroring come from the SurfaceTextureParameters at draw time.
 * All methods run on the GL thread.
 */
public class Drawer {

    /**
     * Positions pass through unchanged and only texture coordinates are transformed, so rotation
     * and mirroring move the image inside a fixed full-surface quad.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uTexMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTexCoord;\n" +
            "varying vec2 vTexCoord;\n" +
            "void main() {\n" +
            "    gl_Position = aPosition;\n" +
            "    vTexCoord = (uTexMatrix * aTexCoord).xy;\n" +
            "}\n";

    /**
     * samplerExternalOES needs the GL_OES_EGL_image_external extension, which the first line
     * requires.
     */
    private static final String EXTERNAL_FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTexCoord;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(sTexture, vTexCoord);\n" +
            "}\n";

    // NV21 chroma is V then U, so the luminance-alpha texel holds V in r and U in a.
    private static final String NV21_FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec2 vTexCoord;\n" +
            "uniform sampler2D yTexture;\n" +
            "uniform sampler2D uvTexture;\n" +
            "void main() {\n" +
            "    float y = texture2D(yTexture, vTexCoord).r;\n" +
            "    vec4 vu = texture2D(uvTexture, vTexCoord);\n" +
            "    float v = vu.r - 0.5;\n" +
            "    float u = vu.a - 0.5;\n" +
            "    gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0);\n" +
            "}\n";

    /**
     * Four corners in triangle-strip order: bottom-left, bottom-right, top-left, top-right.
     * VERTICES covers clip space from -1 to 1, and TEX_COORDS gives the matching texture corners
     * from 0 to 1.
     */
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private final SurfaceTextureParameters mParameters;
    private final SurfaceTexture mSurfaceTexture;
    private final boolean mExternal;

    /**
     * These are direct buffers in native byte order, because glVertexAttribPointer reads client
     * memory outside the Java heap.
     */
    private final FloatBuffer mVertexBuffer = asBuffer(VERTICES);
    private final FloatBuffer mTexCoordBuffer = asBuffer(TEX_COORDS);
    /**
     * Starts as identity, so NV21 frames, which never set it, get no source transform. In external
     * mode updateFrame overwrites it with the SurfaceTexture's transform.
     */
    private final float[] mSourceMatrix = new float[16];
    private final float[] mTexMatrix = new float[16];

    /**
     * 0 means no program, which makes drawFrame skip both before initializeGLState and after
     * releaseGLStates.
     */
    private int mProgram;
    private int[] mTextures;
    /**
     * True only while the SurfaceTexture is attached to mTextures[0]; it guards updateTexImage and
     * the detach.
     */
    private boolean mAttached;
    /**
     * Size of the last uploaded NV21 frame. It stays 0 until the first upload, which keeps
     * drawFrame from sampling empty textures.
     */
    private int mFrameWidth;
    private int mFrameHeight;

    public Drawer(DrawerParameter parameter) {
        mParameters = parameter.getParameters();
        mSurfaceTexture = parameter.getSurfaceTexture();
        mExternal = parameter.isExternalTexture();
        Matrix.setIdentityM(mSourceMatrix, 0);
    }

    public void initializeGLState(int viewportWidth, int viewportHeight) {
        // NV21 mode needs two textures, one for luminance and one for chroma; external mode needs
        // one.
        mProgram = createProgram(VERTEX_SHADER, mExternal ? EXTERNAL_FRAGMENT_SHADER : NV21_FRAGMENT_SHADER);
        mTextures = new int[mExternal ? 1 : 2];
        GLES20.glGenTextures(mTextures.length, mTextures, 0);
        int target = mExternal ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D;
        for (int texture : mTextures) {
            GLES20.glBindTexture(target, texture);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
        // Without a SurfaceTexture, external mode still builds the program but never attaches.
        // updateFrame then just returns and the texture stays empty.
        if (mExternal && mSurfaceTexture != null) {
            mSurfaceTexture.attachToGLContext(mTextures[0]);
            mAttached = true;
        }
        GLES20.glViewport(0, 0, viewportWidth, viewportHeight);
    }

    /**
     * Latches the newest SurfaceTexture image, or uploads the given NV21 frame. A null frame in
     * NV21 mode keeps the last one.
     */
    public void updateFrame(NV21Frame frame) {
        if (mExternal) {
            if (mAttached) {
                // The transform is read right after updateTexImage so that it belongs to the image
                // just latched.
                mSurfaceTexture.updateTexImage();
                mSurfaceTexture.getTransformMatrix(mSourceMatrix);
            }
            return;
        }
        if (frame == null || frame.y == null || frame.uv == null) {
            return;
        }
        mFrameWidth = frame.width;
        mFrameHeight = frame.height;
        // Alignment 1 lets rows of any byte length upload correctly. For example, width 350 gives
        // 350-byte Y rows and 350-byte chroma rows (175 texels of 2 bytes), neither a multiple of
        // the default 4.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextures[0]);
        // The Y plane is width x height one-byte texels. position(0) makes GL read from the start
        // whatever the buffer's position was.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, mFrameWidth, mFrameHeight, 0,
                GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, ((Buffer) frame.y).position(0));
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextures[1]);
        // The chroma plane holds one V,U pair per 2x2 block, so it is uploaded at half width and
        // half height with 2 bytes per texel. For example, 640x480 gives a 320x240 texture; odd
        // sizes round down.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE_ALPHA, mFrameWidth / 2, mFrameHeight / 2, 0,
                GLES20.GL_LUMINANCE_ALPHA, GLES20.GL_UNSIGNED_BYTE, ((Buffer) frame.uv).position(0));
    }

    public void clearFrame() {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    /**
     * Draws the frame over the whole width x height surface. flipVertical turns it upside down,
     * so that glReadPixels, which reads bottom-up, returns rows top-down.
     */
    public void drawFrame(int width, int height, boolean flipVertical) {
        // Nothing is drawn before initialization, after release, or in NV21 mode before the first
        // frame; whatever clearFrame left stays.
        if (mProgram == 0 || (!mExternal && mFrameWidth == 0)) {
            return;
        }
        // The viewport is set on every draw from the width and height given here, not the size
        // passed to initializeGLState.
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(mProgram);

        // The matrix is rebuilt on every draw, so rotation changes in the parameters take effect
        // on the next frame.
        buildTexMatrix(flipVertical);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(mProgram, "uTexMatrix"), 1, false, mTexMatrix, 0);

        if (mExternal) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTextures[0]);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "sTexture"), 0);
        } else {
            // Y goes on texture unit 0 and chroma on unit 1, matching the sampler uniforms set to
            // 0 and 1.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextures[0]);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "yTexture"), 0);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextures[1]);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "uvTexture"), 1);
        }

        int position = GLES20.glGetAttribLocation(mProgram, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(mProgram, "aTexCoord");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, mVertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, mTexCoordBuffer);
        // Four vertices in a strip make two triangles that cover the viewport.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
    }

    public void readPixels(int left, int bottom, int width, int height, ByteBuffer pixels) {
        // Reads 4 bytes per pixel (RGBA), so pixels needs width*height*4 bytes from its position
        // on. The origin is the bottom-left corner of the surface.
        GLES20.glReadPixels(left, bottom, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
    }

    public void releaseGLStates() {
        // Detaching happens before the textures are deleted, so the SurfaceTexture no longer
        // refers to a texture that is about to go.
        if (mAttached) {
            mSurfaceTexture.detachFromGLContext();
            mAttached = false;
        }
        if (mTextures != null) {
            GLES20.glDeleteTextures(mTextures.length, mTextures, 0);
            mTextures = null;
        }
        if (mProgram != 0) {
            GLES20.glDeleteProgram(mProgram);
            mProgram = 0;
        }
    }

    /**
     * The source transform, then rotation and mirroring about the texture centre, then the
     * vertical flip.
     */
    private void buildTexMatrix(boolean flipVertical) {
        // The matrix is built so that, applied to a coordinate, it shifts the centre to the
        // origin, flips, mirrors, rotates by the angle in degrees, then shifts back. For example,
        // 90 degrees with no mirror maps (1, 0.5) to (0, 0.5) after the shift, to (0, 0.5)...
        // correction: (0.5, 0) after the shift, (0, 0.5) after rotating, and (0.5, 1) after
        // shifting back.
        float[] adjust = new float[16];
        Matrix.setIdentityM(adjust, 0);
        Matrix.translateM(adjust, 0, 0.5f, 0.5f, 0f);
        Pair<Integer, Boolean> rotation = mParameters != null ? mParameters.getRotation() : null;
        if (rotation != null) {
            // Multiples of 360, including 0 and -360, are skipped as no turn.
            if (rotation.first != null && rotation.first % 360 != 0) {
                Matrix.rotateM(adjust, 0, rotation.first, 0f, 0f, 1f);
            }
            // Mirroring negates the horizontal texture axis. It is applied to the coordinate
            // before the rotation.
            if (Boolean.TRUE.equals(rotation.second)) {
                Matrix.scaleM(adjust, 0, -1f, 1f, 1f);
            }
        }
        if (flipVertical) {
            Matrix.scaleM(adjust, 0, 1f, -1f, 1f);
        }
        Matrix.translateM(adjust, 0, -0.5f, -0.5f, 0f);
        // The source matrix is on the left, so the SurfaceTexture transform is applied last, to
        // the already adjusted coordinate.
        Matrix.multiplyMM(mTexMatrix, 0, mSourceMatrix, 0, adjust, 0);
    }

    private static FloatBuffer asBuffer(float[] values) {
        // 4 bytes per float.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        ((Buffer) buffer).position(0);
        return buffer;
    }

    private static int createProgram(String vertexSource, String fragmentSource) {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        // Shaders may be deleted once linked; GL frees them together with the program.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // On a link failure the info log goes into the exception, and the program is deleted
        // first.
        if (status[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            throw new IllegalStateException("Could not link program: " + log);
        }
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        // A status of 0 means the compile failed: the shader is deleted and the exception carries
        // the shader type and the log.
        if (status[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new IllegalStateException("Could not compile shader " + type + ": " + log);
        }
        return shader;
    }
}
