/*
 * Decodes JPEG frames handed in from any thread and draws the most recent one as a textured quad
 * that fills the viewport. enqueueFrame only swaps a single pending reference, so frames that
 * arrive faster than the GL thread draws simply replace one another. onSurfaceCreated builds the
 * shader program and the texture that onDrawFrame relies on, so it has to run first. Once a frame
 * has been uploaded, later draws with no new JPEG redraw the same texture.
 */
package com.quameza.boosterpilot.features.about.handeye

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.GLUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.atomic.AtomicReference
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Draws the newest JPEG frame of the hand-eye camera stream as a full-view texture (GLES 2.0).
 * Frames are queued from any thread with [enqueueFrame]; only the latest one is decoded on the GL
 * thread, then [onFrameDrawn] is called from that thread.
 */
class HandEyeJpegGLRenderer : GLSurfaceView.Renderer {

    /**
     * Runs on the GL thread after every drawn frame, including redraws of the old texture. It is
     * skipped while no frame has decoded yet.
     */
    var onFrameDrawn: () -> Unit = {}

    /**
     * One-slot handoff: set overwrites any frame that has not been decoded yet, and
     * getAndSet(null) in onDrawFrame takes it exactly once, so no frame is decoded twice.
     */
    private val pendingFrame = AtomicReference<ByteArray?>(null)
    private var program = 0
    private var textureId = 0
    /**
     * Stays false until the first JPEG decodes; while it is false onDrawFrame returns right after
     * the clear, leaving the view black. It is reset when the surface is created because the new
     * texture is empty.
     */
    private var hasTexture = false

    /**
     * A direct buffer in native byte order, so GL can read the vertices outside the Java heap. 16
     * floats at 4 bytes each come to 64 bytes.
     */
    private val quad = ByteBuffer.allocateDirect(QUAD.size * 4).order(ByteOrder.nativeOrder())
        .asFloatBuffer().apply { put(QUAD).position(0) }

    fun enqueueFrame(jpeg: ByteArray) {
        pendingFrame.set(jpeg)
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        program = GLES20.glCreateProgram().also {
            GLES20.glAttachShader(it, compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER))
            GLES20.glAttachShader(it, compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER))
            GLES20.glLinkProgram(it)
        }
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        textureId = ids[0]
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        // Linear filtering with no mipmaps, plus clamp-to-edge wrapping. Under GLES 2.0 this lets
        // textures whose sides are not powers of two, as camera frames usually are, sample
        // correctly.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        hasTexture = false
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        // Takes the pending frame and clears the slot in one step. If decoding returns null, as
        // for a corrupt JPEG, the frame is dropped and the previous texture stays on screen.
        pendingFrame.getAndSet(null)?.let { jpeg ->
            val bitmap: Bitmap? = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)
            if (bitmap != null) {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
                // Reallocates texture storage at the bitmap's own size, so a change in frame size
                // needs no other handling. The bitmap is recycled right away because GL keeps its
                // own copy.
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
                bitmap.recycle()
                hasTexture = true
            }
        }
        if (!hasTexture) return
        GLES20.glUseProgram(program)
        val position = GLES20.glGetAttribLocation(program, "aPosition")
        val texCoord = GLES20.glGetAttribLocation(program, "aTexCoord")
        quad.position(0)
        // The stride of 16 bytes covers 4 floats per vertex. Position reads floats 0 and 1 of each
        // vertex, then position(2) makes the texture coordinates read floats 2 and 3. For example,
        // the second vertex has its position at float 4 and its UV at float 6.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad)
        GLES20.glEnableVertexAttribArray(position)
        quad.position(2)
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, quad)
        GLES20.glEnableVertexAttribArray(texCoord)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        // Points the sampler at texture unit 0, matching the glActiveTexture(GL_TEXTURE0) call
        // above.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0)
        // Four strip vertices form two triangles spanning clip space from -1 to 1 on both axes.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        onFrameDrawn()
    }

    /**
     * Creates and compiles a shader of the given type, then returns its id for onSurfaceCreated to
     * attach.
     */
    private fun compile(type: Int, source: String): Int =
        GLES20.glCreateShader(type).also {
            GLES20.glShaderSource(it, source)
            GLES20.glCompileShader(it)
        }

    private companion object {
        // x, y, u, v for a triangle strip covering the view; v is flipped (image rows go down).
        val QUAD = floatArrayOf(
            -1f, -1f, 0f, 1f,
            1f, -1f, 1f, 1f,
            -1f, 1f, 0f, 0f,
            1f, 1f, 1f, 0f,
        )
        /**
         * Positions are already in clip space, so they pass through unchanged; the UV goes on to
         * the fragment stage.
         */
        const val VERTEX_SHADER = """
            attribute vec4 aPosition;
            attribute vec2 aTexCoord;
            varying vec2 vTexCoord;
            void main() { gl_Position = aPosition; vTexCoord = aTexCoord; }
        """
        const val FRAGMENT_SHADER = """
            precision mediump float;
            uniform sampler2D uTexture;
            varying vec2 vTexCoord;
            void main() { gl_FragColor = texture2D(uTexture, vTexCoord); }
        """
    }
}
