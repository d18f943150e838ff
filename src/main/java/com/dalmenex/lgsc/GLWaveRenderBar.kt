/*
 * Draws each wave's samples as filled vertical bars with OpenGL ES. onRenderCreated builds one
 * shader program, and onDrawFrame passes the y-axis range and scale mode to it as uniforms. For
 * every wave, onDrawFrame then draws one four-vertex triangle fan per sample. The vertex shader
 * maps y into clip space on a linear, natural-log or dB scale, chosen by the axis mode ordinal,
 * and maps x from 0..1 to -1..1. Both four-float vertex buffers are shared and refilled for each
 * bar, so onDrawFrame runs on the GL thread, one call at a time, and onDestroy frees the program.
 */
package com.dalmenex.lgsc

import android.opengl.GLES30
import android.util.Log

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.IntBuffer
import java.util.HashMap

class GLWaveRenderBar: GLWaveRender{
    /**
     * nMode 1 takes the natural log of the value and of yMin and yMax before scaling, nMode 2 uses
     * dbRatio*log(v/dBRef), and any other value is linear. Example in linear mode with yMin 0 and
     * yMax 10: yPos 5 gives 0.5*2-1 = 0, the vertical center; xPos 0.25 gives (0.25-0.5)*2 = -0.5.
     */
    var vssource = "attribute float xPos; attribute float yPos; attribute vec3 color; " +
            "uniform float yMin; uniform float yMax;" +
            "uniform int nMode;" +
            "uniform float dBRef;" +
            "uniform float dbRatio;" +
            "varying vec3 fcolor;" +
            "float LinearY(float y, float ymi, float yma){" +
            "return (y - ymi)/(yma - ymi) * 2.0 - 1.0;" +
            "}" +
            "float ToLog(float y){" +
            "return log(y);" +
            "}" +
            "float TodB(float y){" +
            "return dbRatio*log(y/dBRef);" +
            "}" +
            "void main() { " +
            "float y = 0.0;" +
            "if(nMode == 1){" +
            "y = LinearY(ToLog(yPos), ToLog(yMin), ToLog(yMax));" +
            "}else if(nMode==2){" +
            "y = LinearY(TodB(yPos), TodB(yMin), TodB(yMax));" +
            "}else{" +
            "y = LinearY(yPos, yMin, yMax);" +
            "}" +
            "gl_Position = vec4((xPos-0.5)*2.0, y, 0.0, 1.0);" +
            "fcolor = color;" +
            "}"
    var fssource = "precision mediump float; varying vec3 fcolor; void main(){gl_FragColor=vec4(fcolor.r, fcolor.g, fcolor.b, 1.0);}"
    var program = 0
    /**
     * Holds one bar's four x positions, one float per vertex; native byte order is needed because
     * GL reads the direct buffer as raw memory.
     */
    var xFloatBuffer: FloatBuffer = ByteBuffer.allocateDirect(4*4).run {
        order(ByteOrder.nativeOrder())
        asFloatBuffer()
    }
    var yFloatBuffer: FloatBuffer = ByteBuffer.allocateDirect(4*4).run {
        order(ByteOrder.nativeOrder())
        asFloatBuffer()
    }
    /**
     * Data value at which every bar starts; each bar extends from here to its sample value.
     */
    var yBarOri = 0.0f
    /**
     * Attribute slots 0, 1 and 2 are bound before linking, because such bindings only take effect
     * when the program is linked; deleting the attached shaders afterwards only marks them, and
     * the program keeps working.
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
    override fun onDestroy(){
        GLES30.glDeleteProgram(program)
    }

    override fun onDrawFrame(glView: GLWaveView, waves: HashMap<String, GLWaveView.WaveInfo>)
    {
        GLES30.glUseProgram(program)
        val xPtr = GLES30.glGetAttribLocation(program, "xPos")
        val yPtr = GLES30.glGetAttribLocation(program, "yPos")
        val colorPtr = GLES30.glGetAttribLocation(program, "color")
        var yMin = GLES30.glGetUniformLocation(program, "yMin")
        var yMax = GLES30.glGetUniformLocation(program, "yMax")
        var nMode = GLES30.glGetUniformLocation(program, "nMode")
        var dBRef = GLES30.glGetUniformLocation(program, "dBRef")
        var dbRatio = GLES30.glGetUniformLocation(program, "dbRatio")
        var yAxis = glView.yAxis
        GLES30.glUniform1f(yMin, yAxis.fMin)
        GLES30.glUniform1f(yMax, yAxis.fMax)
        // The ordinal is compared with 1 and 2 in the shader, so the order of Axis.Mode entries
        // decides the branch: 1 is log, 2 is dB, and anything else is linear.
        GLES30.glUniform1i(nMode, yAxis.mode.ordinal)
        GLES30.glUniform1f(dBRef, yAxis.fdBRef)
        GLES30.glUniform1f(dbRatio, yAxis.fdBRatio)
        waves.keys.forEach { key ->
            val waveInfo = waves[key]!!
            var xs = FloatArray(4)
            var ys = FloatArray(4)
            val viewport = IntBuffer.allocate(4)
            GLES30.glGetIntegerv(GLES30.GL_VIEWPORT, viewport)
            synchronized(waveInfo.lock) {
                // The color array is not enabled here, so this constant attribute value colors
                // every vertex of every bar of this wave.
                GLES30.glVertexAttrib3fv(colorPtr, GLUsefulFunction.Color2Float3(waveInfo.waveColor), 0)
                var count = waveInfo.drawingBuffer!!.size
                if (count > 0){
                    // Index 2 of the GL viewport query is the viewport width.
                    val canvasWidth = viewport[2]
                    // bars are spaced by the unclamped slot size; only the drawn width is clamped to 1..10
                    val barSpace = canvasWidth.toFloat() / count *4 / 5
                    // Example: a 1000-pixel viewport with 100 samples gives barSpace 1000/100*4/5
                    // = 8 and width 8; with 2000 samples barSpace is 0.4, which truncates to 0 and
                    // is raised to 1.
                    var barWidth = barSpace.toInt()
                    if (barWidth < 1) barWidth = 1
                    else if (barWidth > 10) barWidth = 10
                    var xAxis = glView.xAxis
                    var xCenter = 0.0f

                    val barWidth2 = barWidth / 2.0f
                    // Half the bar width as a fraction of the viewport width, so bars placed in
                    // the shader's 0..1 x range keep their pixel width; a width of 8 on 1000
                    // pixels gives 0.004.
                    val margin2 = barWidth2 / canvasWidth
                    for(i in 0 until count){
                        if(waveInfo.drawingBufferX != null) {
                            xCenter = xAxis.getPos(waveInfo.drawingBufferX!![i]).toFloat()
                            xs[0] = xCenter - margin2
                            xs[1] = xCenter + margin2
                            xs[2] = xCenter + margin2
                            xs[3] = xCenter - margin2
                        }else{
                            // Without x values, bars sit at evenly spaced slot centers in pixels,
                            // divided by the view width to reach 0..1; with barSpace 8, bar 0 is
                            // centered at 4 and spans 0 to 8 pixels.
                            xCenter = (barSpace / 2.0f + barSpace * i)
                            xs[0] = (xCenter - barWidth2) / glView.width
                            xs[1] = (xCenter + barWidth2) / glView.width
                            xs[2] = (xCenter + barWidth2) / glView.width
                            xs[3] = (xCenter - barWidth2) / glView.width
                        }
                        // The bar base is fixed at yBarOri, in data units. In log or dB mode a
                        // non-positive base is replaced by the axis minimum, because this shader
                        // takes the log of it and does not clamp non-positive values.
                        ys[0] = if (yAxis.mode != Axis.Mode.Linear && yBarOri <= 0f) yAxis.fMin else yBarOri
                        ys[1] = ys[0]
                        // Vertices 2 and 3 rise to the sample value, so with xs going left, right,
                        // right, left the four points go round the rectangle and the fan's two
                        // triangles fill it.
                        ys[2] = waveInfo.drawingBuffer!![i]
                        ys[3] = waveInfo.drawingBuffer!![i]

                        xFloatBuffer.put(xs)
                        yFloatBuffer.put(ys)
                        // put leaves the position at 4; resetting it to 0 makes GL read from the
                        // first float, and the next bar's put overwrites from there.
                        xFloatBuffer.position(0)
                        yFloatBuffer.position(0)

                        // These are client-side arrays, so GL reads the buffer contents during
                        // glDrawArrays below.
                        GLES30.glVertexAttribPointer(xPtr, 1, GLES30.GL_FLOAT, false, 0, xFloatBuffer)
                        GLES30.glVertexAttribPointer(yPtr, 1, GLES30.GL_FLOAT, false, 0, yFloatBuffer)
                        GLES30.glEnableVertexAttribArray(xPtr)
                        GLES30.glEnableVertexAttribArray(yPtr)
                        GLES30.glDrawArrays(GLES30.GL_TRIANGLE_FAN, 0, 4)
                    }
                }
            }
        }
        GLES30.glUseProgram(0)
    }
}
