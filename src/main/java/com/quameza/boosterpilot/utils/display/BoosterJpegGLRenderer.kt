package com.quameza.boosterpilot.utils.display

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Plain stand-in for the video renderer: decodes each JPEG frame and keeps the latest one; a frame
 * only clears the surface (black), it does not draw the picture.
 */
class BoosterJpegGLRenderer : GLSurfaceView.Renderer {
    @Volatile
    private var frame: Bitmap? = null

    fun updateImage(data: ByteArray) {
        frame = BitmapFactory.decodeByteArray(data, 0, data.size) ?: return
    }

    fun clearImage() {
        frame = null
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
    }
}
