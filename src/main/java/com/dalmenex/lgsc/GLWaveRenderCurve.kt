/*
 * Draws each wave as a connected line strip with OpenGL ES, placing both x and y in the vertex
 * shader. onRenderCreated builds the program once, and onDrawFrame loads the y- and x-axis ranges
 * and modes as uniforms. Under each wave's lock, onDrawFrame then copies the wave's sample arrays
 * into direct float buffers stored on the WaveInfo, which are reused while they are large enough.
 * Those buffers are bound as client-side attribute arrays and drawn with count vertices; count is
 * the view's canvasCount, or the wave's validCount in frame mode.
 */
package com.dalmenex.lgsc

import android.opengl.GLES30
import android.util.Log

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.HashMap

class GLWaveRenderCurve : GLWaveRender {
    /**
     * Both axes go through getPos: mode 1 uses the natural log, mode 2 uses dbRatio*log(v/dBRef),
     * and any other mode is linear, each scaled so that mi maps to -1 and mx to 1. Values at or
     * below zero become 1E-14 before any log. Example in linear x mode with xMin 0 and xMax 1:
     * xPos 0.75 gives 0.75*2-1 = 0.5.
     */
    var vssource = "attribute float xPos; attribute float yPos; attribute vec3 color; " +
            "uniform float yMin; uniform float yMax;" +
            "uniform int nMode;" +
            "uniform float xMin; uniform float xMax;" +
            "uniform int xMode;" +
            "uniform float dBRef;" +
            "uniform float dbRatio;" +
            "varying vec3 fcolor;" +
            "float LinearY(float y, float ymi, float yma){" +
            "return (y - ymi)/(yma - ymi) * 2.0 - 1.0;" +
            "}" +
            "float ToLog(float y){" +
            "if(y<=0.0) y=1E-14; " +
            "return log(y);" +
            "}" +
            "float TodB(float y){" +
            "if(y<=0.0) y=1E-14; "+
            "return  dbRatio*log(y/dBRef);" +
            "}" +
            "float getPos(int mode, float mi, float mx, float v){" +
            "if(mode == 1){" +
            "return LinearY(ToLog(v), ToLog(mi), ToLog(mx));" +
            "}else if(mode==2){" +
            "return LinearY(TodB(v), TodB(mi), TodB(mx));" +
            "}else{" +
            "return LinearY(v, mi, mx);" +
            "}}" +
            "void main() { " +
            "float y = getPos(nMode, yMin, yMax, yPos);" +
            "float x = getPos(xMode, xMin, xMax, xPos);" +
            "gl_Position = vec4(x, y, 0.0, 1.0);" +
            "fcolor = color;" +
            "}"
    var fssource = "precision mediump float; varying vec3 fcolor; void main(){gl_FragColor=vec4(fcolor.r, fcolor.g, fcolor.b, 1.0);}"
    var program = 0
    /**
     * Slots 0, 1 and 2 are bound to the attributes before glLinkProgram, since such bindings only
     * apply at link time; the shaders can be deleted once they are attached and linked.
     */
    override fun onRenderCreated() {
        var vs = GLES30.glCreateShader(GLES30.GL_VERTEX_SHADER)
        GLES30.glShaderSource(vs, vssource)
        GLES30.glCompileShader(vs)
        var log = GLES30.glGetShaderInfoLog(vs)
        Log.i("GLES", log)

        var fs = GLES30.glCreateShader(GLES30.GL_FRAGMENT_SHADER)
        GLES30.glShaderSource(fs, fssource)
        GLES30.glCompileShader(fs)
        log = GLES30.glGetShaderInfoLog(fs)
        Log.i("GLES", log)

        program = GLES30.glCreateProgram()
        GLES30.glAttachShader(program, vs)
        GLES30.glAttachShader(program, fs)
        GLES30.glBindAttribLocation(program, 0, "xPos")
        GLES30.glBindAttribLocation(program, 1, "yPos")
        GLES30.glBindAttribLocation(program, 2, "color")
        GLES30.glLinkProgram(program)
        log = GLES30.glGetShaderInfoLog(vs)
        Log.i("GLES", log)
        GLES30.glDeleteShader(vs)
        GLES30.glDeleteShader(fs)
    }

    override fun onDestroy() {
        GLES30.glDeleteProgram(program)
    }

    override fun onDrawFrame(glView: GLWaveView, waves: HashMap<String, GLWaveView.WaveInfo>) {
        GLES30.glUseProgram(program)
        val xPtr = GLES30.glGetAttribLocation(program, "xPos")
        val yPtr = GLES30.glGetAttribLocation(program, "yPos")
        val colorPtr = GLES30.glGetAttribLocation(program, "color")
        var yMin = GLES30.glGetUniformLocation(program, "yMin")
        var yMax = GLES30.glGetUniformLocation(program, "yMax")
        var nMode = GLES30.glGetUniformLocation(program, "nMode")
        var dBRef = GLES30.glGetUniformLocation(program, "dBRef")
        var dbRatio = GLES30.glGetUniformLocation(program, "dbRatio")
        var xMin = GLES30.glGetUniformLocation(program, "xMin")
        var xMax = GLES30.glGetUniformLocation(program, "xMax")
        var xMode = GLES30.glGetUniformLocation(program, "xMode")

        var yAxis = glView.yAxis
        GLES30.glUniform1f(yMin, yAxis.fMin)
        GLES30.glUniform1f(yMax, yAxis.fMax)
        GLES30.glUniform1i(nMode, yAxis.mode.ordinal)
        GLES30.glUniform1f(dBRef, yAxis.fdBRef)
        GLES30.glUniform1f(dbRatio, yAxis.fdBRatio)
        var xAxis = glView.xAxis
        GLES30.glUniform1f(xMin, xAxis.fMin)
        GLES30.glUniform1f(xMax, xAxis.fMax)
        // The x mode follows the same ordinal convention as y, so the x axis can also be drawn on
        // a log or dB scale.
        GLES30.glUniform1i(xMode, xAxis.mode.ordinal)
        waves.keys.forEach { key ->
            val waveInfo = waves[key]!!
            // count sets both how large the buffers must be and how many vertices glDrawArrays
            // reads; in frame mode each wave uses its own validCount instead of the shared canvas
            // count.
            var count = glView.canvasCount
            if(glView.bFrameMode) count = waveInfo.validCount
            if(count > 0) {
                // The lock is held only while the buffers are filled; the attribute setup and draw
                // below run after it is released.
                synchronized(waveInfo.lock) {
                    // Buffers only grow: they are reallocated when missing or smaller than count
                    // and are otherwise reused. Example: count 512 against a 256-float buffer
                    // allocates 512*4 = 2048 bytes.
                    if ((waveInfo.drawingXFloatBuffer == null) || (waveInfo.drawingXFloatBuffer!!.capacity() < count)) {
                        waveInfo.drawingXFloatBuffer =
                            ByteBuffer.allocateDirect(count * Float.SIZE_BYTES).run {
                                order(ByteOrder.nativeOrder())
                                asFloatBuffer()
                            }
                    }
                    if (waveInfo.drawingBufferX == null) {
                        // Default x positions spread evenly over 0..1: with count = 5 they are
                        // 0, 0.25, 0.5, 0.75 and 1. For count = 1 this divides 0 by 0 and
                        // gives NaN. They are written in place, so the position stays at 0.
                        for (i in 0 until count) waveInfo.drawingXFloatBuffer!!.put(i, i.toFloat() / (count - 1))
                    }
                    if(waveInfo.drawingBufferX != null) {
                        // The position is reset before the relative put so that copying starts at
                        // index 0, and reset again afterwards so that GL reads from the start.
                        waveInfo.drawingXFloatBuffer!!.position(0)
                        // Explicit x values are copied on every frame, up to the buffer's capacity.
                        waveInfo.drawingXFloatBuffer!!.put(waveInfo.drawingBufferX!!, 0, minOf(waveInfo.drawingBufferX!!.size, waveInfo.drawingXFloatBuffer!!.capacity()))
                        waveInfo.drawingXFloatBuffer!!.position(0)
                    }
                    if ((waveInfo.drawingYFloatBuffer == null) || (waveInfo.drawingYFloatBuffer!!.capacity() < count)) {
                        waveInfo.drawingYFloatBuffer =
                            ByteBuffer.allocateDirect(count * Float.SIZE_BYTES).run {
                                order(ByteOrder.nativeOrder())
                                asFloatBuffer()
                            }
                    }
                    // The y data is copied up to the buffer's capacity.
                    waveInfo.drawingYFloatBuffer!!.position(0)
                    waveInfo.drawingYFloatBuffer!!.put(waveInfo.drawingBuffer!!, 0, minOf(waveInfo.drawingBuffer!!.size, waveInfo.drawingYFloatBuffer!!.capacity()))
                    waveInfo.drawingYFloatBuffer!!.position(0)
                }
                // Whenever count is above 0, the block above assigns both buffers; `and` evaluates
                // both sides without short-circuiting.
                if ((waveInfo.drawingXFloatBuffer != null) and (waveInfo.drawingYFloatBuffer != null)) {
                    GLES30.glVertexAttribPointer(
                        xPtr,
                        1,
                        GLES30.GL_FLOAT,
                        false,
                        0,
                        waves[key]!!.drawingXFloatBuffer
                    )
                    GLES30.glVertexAttribPointer(
                        yPtr,
                        1,
                        GLES30.GL_FLOAT,
                        false,
                        0,
                        waves[key]!!.drawingYFloatBuffer
                    )
                    // The color array is not enabled here, so this constant attribute value colors
                    // every vertex of the strip.
                    GLES30.glVertexAttrib3fv(colorPtr, GLUsefulFunction.Color2Float3(waveInfo.waveColor), 0)
                    GLES30.glEnableVertexAttribArray(xPtr)
                    GLES30.glEnableVertexAttribArray(yPtr)
                    // GL_LINE_STRIP joins consecutive points into count - 1 segments, so a count
                    // of 1 draws nothing.
                    GLES30.glDrawArrays(GLES30.GL_LINE_STRIP, 0, count)
                }
            }
        }
        GLES30.glUseProgram(0)
    }
}
