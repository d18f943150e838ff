/*
 * Draws solid rectangles in clip coordinates with a small inline shader pair. The constructor
 * builds the program, so it must run while a GL context is current. A frame calls beginRender,
 * which switches to the program and looks up attribute locations, then setColor and any number of
 * drawBar calls, then endRender. The x and y coordinates go to the shader as two separate
 * one-float attributes.
 */
package com.dalmenex.lgsc

import android.opengl.GLES30

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

class GLEntityRenderBar: GLEntityRender()
{
    var vssource =
        "attribute float xPos; attribute float yPos; attribute vec3 color; varying vec3 fcolor;" +
                "void main() { gl_Position = vec4(xPos, yPos, 0.0, 1.0);fcolor = color;}"
    /**
     * Alpha is fixed at 1.0, so bars are always opaque.
     */
    var fssource = "precision mediump float; varying vec3 fcolor; void main(){gl_FragColor=vec4(fcolor.r, fcolor.g, fcolor.b, 1.0);}"

    var program: Int = 0
    /**
     * Set by beginRender, so setColor and drawBar must come after it in each frame.
     */
    var xpos: Int = 0
    var ypos: Int = 0
    var cpos: Int = 0

    /**
     * Each buffer holds exactly the four corner values of one bar and is overwritten on every
     * drawBar.
     */
    var xFloatBuffer: FloatBuffer
    var yFloatBuffer: FloatBuffer

    init{
        // Direct, native-order memory of 4 floats × 4 bytes, because GL reads these buffers
        // straight from client memory.
        val xByteBuffer = ByteBuffer.allocateDirect(4 * 4)
        xByteBuffer.order(ByteOrder.nativeOrder())
        xFloatBuffer = xByteBuffer.asFloatBuffer()

        val yByteBuffer = ByteBuffer.allocateDirect(4 * 4)
        yByteBuffer.order(ByteOrder.nativeOrder())
        yFloatBuffer = yByteBuffer.asFloatBuffer()

        program = createProgram(vssource, fssource, null)
    }

    override fun onDestroy()
    {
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
        // No array is enabled for cpos, so this constant attribute value gives every vertex of the
        // following bars the same color, read from offset 0 of the returned array.
        GLES30.glVertexAttrib3fv(cpos, GLUsefulFunction.Color2Float3(color), 0 )
    }

    fun drawBar(l:Float, b:Float, t:Float, r:Float)
    {
        // The corners are (l,b), (r,b), (r,t), (l,t). For example, l=-0.5, b=-0.5, t=0.5, r=0.5
        // traces a centred square counterclockwise.
        xFloatBuffer.put(l)
        xFloatBuffer.put(r)
        xFloatBuffer.put(r)
        xFloatBuffer.put(l)

        yFloatBuffer.put(b)
        yFloatBuffer.put(b)
        yFloatBuffer.put(t)
        yFloatBuffer.put(t)

        // The four puts leave the position at 4. Rewinding lets GL read from the first float, and
        // without it the next drawBar's first put would throw BufferOverflowException.
        xFloatBuffer.position(0)
        yFloatBuffer.position(0)

        GLES30.glVertexAttribPointer(xpos, 1, GLES30.GL_FLOAT, false, 0, xFloatBuffer)
        GLES30.glVertexAttribPointer(ypos, 1, GLES30.GL_FLOAT, false, 0, yFloatBuffer)
        GLES30.glEnableVertexAttribArray(xpos);
        GLES30.glEnableVertexAttribArray(ypos);

        // A fan of these 4 vertices forms the triangles (0,1,2) and (0,2,3), which fill the
        // rectangle.
        GLES30.glDrawArrays(GLES30.GL_TRIANGLE_FAN, 0, 4 );
    }

}
