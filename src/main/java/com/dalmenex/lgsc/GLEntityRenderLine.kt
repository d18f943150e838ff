/*
 * Draws single line segments in clip coordinates with the same inline shader pair as the bar
 * drawer. The constructor compiles the program, so a GL context must be current when it runs.
 * Calls follow the order beginRender, then setColor, then any number of drawLine calls, then
 * endRender. beginRender returns false and does nothing when the program handle is 0.
 */
package com.dalmenex.lgsc

import android.opengl.GLES30

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

class GLEntityRenderLine: GLEntityRender()
{
    var vssource =
        "attribute float xPos; attribute float yPos; attribute vec3 color; varying vec3 fcolor;" +
                "void main() { gl_Position = vec4(xPos, yPos, 0.0, 1.0);fcolor = color;}"
    var fssource = "precision mediump float; varying vec3 fcolor; void main(){gl_FragColor=vec4(fcolor.r, fcolor.g, fcolor.b, 1.0);}"

    var program: Int = 0
    /**
     * Refreshed by beginRender each frame, and read by setColor and drawLine.
     */
    var xpos: Int = 0
    var ypos: Int = 0
    var cpos: Int = 0

    var xFloatBuffer: FloatBuffer
    var yFloatBuffer: FloatBuffer

    init{
        // Room for two floats of 4 bytes each, one value for each endpoint.
        val xByteBuffer = ByteBuffer.allocateDirect(4 * 2)
        xByteBuffer.order(ByteOrder.nativeOrder())
        xFloatBuffer = xByteBuffer.asFloatBuffer()

        val yByteBuffer = ByteBuffer.allocateDirect(4 * 2)
        yByteBuffer.order(ByteOrder.nativeOrder())
        yFloatBuffer = yByteBuffer.asFloatBuffer()

        program = createProgram(vssource, fssource, null)
    }

    override fun onDestroy()
    {
        // Only a positive handle is deleted, so a failed build is never passed to glDeleteProgram.
        if(program>0) GLES30.glDeleteProgram(program)
    }

    override fun beginRender(): Boolean
    {
        if(program>0)
        {
            GLES30.glUseProgram(program)

            xpos = GLES30.glGetAttribLocation(program, "xPos")
            ypos = GLES30.glGetAttribLocation(program, "yPos")
            cpos = GLES30.glGetAttribLocation(program, "color")
            return true
        }
        return false
    }
    override fun endRender()
    {
        GLES30.glUseProgram(0)
    }

    fun setColor(color: Int)
    {
        // The color array for cpos is never enabled, so this single value applies to both
        // endpoints of every line drawn after it.
        GLES30.glVertexAttrib3fv(cpos, GLUsefulFunction.Color2Float3(color), 0 )
    }

    fun drawLine(x1:Float, y1:Float, x2:Float, y2:Float)
    {
        // After these puts, x holds (x1,x2) and y holds (y1,y2), so vertex 0 is (x1,y1) and vertex
        // 1 is (x2,y2).
        xFloatBuffer.put(x1)
        xFloatBuffer.put(x2)

        yFloatBuffer.put(y1)
        yFloatBuffer.put(y2)

        // Rewinding to 0 makes GL read from the first endpoint. It also lets the next drawLine
        // overwrite the buffer instead of overflowing it.
        xFloatBuffer.position(0)
        yFloatBuffer.position(0)

        GLES30.glVertexAttribPointer(xpos, 1, GLES30.GL_FLOAT, false, 0, xFloatBuffer)
        GLES30.glVertexAttribPointer(ypos, 1, GLES30.GL_FLOAT, false, 0, yFloatBuffer)
        GLES30.glEnableVertexAttribArray(xpos);
        GLES30.glEnableVertexAttribArray(ypos);

        // GL_LINES with 2 vertices draws exactly one segment, at the current GL line width.
        GLES30.glDrawArrays(GLES30.GL_LINES, 0, 2 );
    }

}
