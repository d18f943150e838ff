/*
 * Draws text strings as textured quads in OpenGL ES. Each distinct string and size is drawn once
 * into an alpha-only bitmap, uploaded as a texture and cached in labelList, so repeated drawText
 * calls reuse it. The shader takes glyph shape from the texture's alpha and color from a vertex
 * attribute that setColor fills with one constant value. beginRender must run first, because it
 * activates the program and looks up the locations that setColor and drawText use; onDestroy frees
 * the cached textures and the program.
 */
package com.dalmenex.lgsc

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.opengl.GLES30
import android.opengl.GLUtils
import android.view.View

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/*
一个OpenGL的文字渲染器
 */
class GLEntityRenderText : GLEntityRender() {
    /**
     * Location of the xyPos attribute, set in beginRender; ypos likewise holds the uvPos location,
     * not a y coordinate.
     */
    var xpos = 0
    var ypos = 0
    var cpos = 0 //顶点的颜色
    var texPos = 0 //纹理
    var vssource = "attribute vec2 xyPos; attribute vec2 uvPos; attribute vec3 color; varying vec3 fcolor;" +
            "varying vec2 texCoord;" +
            "void main() { gl_Position = vec4(xyPos.x, xyPos.y, 0.0, 1.0);" +
            "fcolor = color;" +
            "texCoord = uvPos;}"

    /**
     * Only the alpha of the texture sample is used, so coverage comes from the texture and color
     * from fcolor.
     */
    var fssource = "precision mediump float; varying vec3 fcolor; uniform sampler2D tex; varying vec2 texCoord; void main(){" +
            "vec4 a = texture2D(tex, texCoord);" +
            "gl_FragColor= vec4(fcolor.x, fcolor.y, fcolor.z, a.a);}"

    /**
     * One cached texture for a string at a text size; width and height are the bitmap's pixel
     * size, which drawText uses to size the quad.
     */
    data class Label(var str: String, var size: Float, var width: Int, var height: Int, var glTexID: Int)

    var textSize :Float = 48.0f
    /**
     * 32 bytes hold 8 floats, two coordinates for each of the four quad corners.
     */
    var xyFloatBuffer: FloatBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer()
    var uvFloatBuffer: FloatBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer()
    var labelList = ArrayList<Label>()
    var program = createProgram(vssource, fssource, object : OnProgramCreated {
        override fun onProgramCreated(program: Int) {
            GLES30.glBindAttribLocation(program, 0, "xyPos")
            GLES30.glBindAttribLocation(program, 1, "uvPos")
            GLES30.glBindAttribLocation(program, 2, "color")
        }

    })

    fun MeasureText(str:String):Float {
        val rc = Rect()
        MeasureText(str, rc)
        return rc.width().toFloat()
    }

    /**
     * Computes the same bounds as createTexture's bitmap: right becomes the advance rounded up
     * plus 4 and bottom gains 4, so an advance of 97.3 with top -35 and bottom 9 gives a 102 by 48
     * rect when left is 0.
     */
    fun MeasureText(str:String, rc:Rect) {
        val g = Paint()
        g.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        g.textSize = textSize
        g.isAntiAlias = true
        g.getTextBounds(str, 0, str.length, rc)
        rc.right = Math.ceil(g.measureText(str).toDouble()).toInt() + 4
        rc.bottom = rc.bottom + 4
    }

    /**
     * Returns false without changing GL state when the program failed to build, so callers should
     * skip drawing.
     */
    override fun beginRender(): Boolean {
        if(program > 0){
            GLES30.glUseProgram(program)
            xpos = GLES30.glGetAttribLocation(program, "xyPos")
            ypos = GLES30.glGetAttribLocation(program, "uvPos")
            cpos = GLES30.glGetAttribLocation(program, "color")
            texPos = GLES30.glGetUniformLocation(program, "tex")
            return true
        }
        return false
    }

    override fun endRender() {
        GLES30.glUseProgram(0)
    }

    /**
     * Deletes all cached textures in one call before clearing the cache; the GL context that
     * created them must be current.
     */
    override fun onDestroy() {
        if(labelList.isNotEmpty()){
            val arrayTexID = IntArray(labelList.size)
            for (i in labelList.indices) {
                arrayTexID[i] = labelList[i].glTexID
            }
            GLES30.glDeleteTextures(arrayTexID.size, arrayTexID, 0)
        }
        labelList.clear()

        if (program > 0){
            GLES30.glDeleteProgram(program)
        }
    }

    /**
     * Each call appends a new entry to labelList; getTex is the path that checks the cache first.
     */
    fun createTexture(str: String, size:Float): Label? {
        val g = Paint()
        g.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        g.textSize = size
        g.isAntiAlias = true //抗锯齿
        val rc = Rect()
        g.getTextBounds(str, 0, str.length, rc)
        rc.right = Math.ceil(g.measureText(str).toDouble()).toInt() + 4
        rc.bottom = rc.bottom + 4
        // ALPHA_8 keeps only coverage, so the paint's ARGB color only matters through its alpha.
        val bitmap = Bitmap.createBitmap(rc.width(), rc.height(),
            Bitmap.Config.ALPHA_8)
        val canvas = Canvas(bitmap)
        bitmap.eraseColor(Color.TRANSPARENT)
        g.setARGB(255, 0, 0, 255)
        // The baseline sits 2 pixels plus the ascent below the top, so the 4 pixels of padding
        // added to rc.bottom are split evenly above and below the glyphs.
        canvas.drawText(str, 0f, 2f - rc.top, g)
        g.strokeWidth = 5f
        val texture = IntArray(1)
        GLES30.glGenTextures(1, texture, 0)
        val textureID = texture[0]
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureID)
        GLES30.glTexParameteri(
            GLES30.GL_TEXTURE_2D,
            GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR
        ) //GL_TEXTURE_MIN_FILTER
        GLES30.glTexParameteri(
            GLES30.GL_TEXTURE_2D,
            GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR
        )
        GLES30.glTexParameteri(
            GLES30.GL_TEXTURE_2D,
            GLES30.GL_TEXTURE_WRAP_S,
            GLES30.GL_CLAMP_TO_EDGE
        ) //GL_TEXTURE_WRAP_S
        GLES30.glTexParameteri(
            GLES30.GL_TEXTURE_2D,
            GLES30.GL_TEXTURE_WRAP_T,
            GLES30.GL_CLAMP_TO_EDGE
        ) //GL_TEXTURE_WRAP_T

        // ALPHA_8 rows are one byte per pixel, so widths not divisible by 4 would be misread under
        // the default 4-byte row alignment.
        GLES30.glPixelStorei(GLES30.GL_UNPACK_ALIGNMENT, 1)
        GLUtils.texImage2D(GLES30.GL_TEXTURE_2D, 0, bitmap, 0)
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, 0)
        bitmap.recycle()

        // A texture name of 0 means generation failed, and nothing is cached.
        return if(textureID > 0){
                labelList.add(Label(str, size, rc.width(), rc.height(), textureID))
                labelList.last()
            }else null
    }

    /**
     * Linear search keyed by exact string and exact float size; a miss creates and caches a new
     * texture.
     */
    fun getTex(str: String, size:Float): Label? {
        for (label in labelList) {
            if ((label.size == size) && (label.str == str)) {
                return label
            }
        }
        return createTexture(str, size)
    }

    fun setColor(color:Int) {
        // drawText enables arrays only for xpos and ypos, so the color attribute reads this
        // constant for every vertex.
        GLES30.glVertexAttrib3fv(cpos, GLUsefulFunction.Color2Float3(color), 0)
    }

    // 显示文本
    fun drawText(glWaveView:View, str:String, x:Float, y:Float) {
        val label = getTex(str, textSize)
        if(label != null) {
            // Clip space spans 2 units across the view, so a 200-pixel label in an 800-pixel view
            // gives ps 0.25 and a quad 0.5 units wide, starting at the lower-left corner x, y.
            val ps = ((label.width.toFloat()) / glWaveView.width)
            val pe = ps * 2
            val rs = ((label.height.toFloat()) / glWaveView.height)
            val re = rs * 2
            xyFloatBuffer.put(x).put(y)
            xyFloatBuffer.put(x + pe).put(y)
            xyFloatBuffer.put(x + pe).put(y + re)
            xyFloatBuffer.put(x).put(y + re)

            // The bitmap's top row is uploaded at v = 0, so v runs from 1 at the quad's bottom to
            // 0 at its top and the text stays upright.
            uvFloatBuffer.put(0f).put(1f)
            uvFloatBuffer.put(1f).put(1f)
            uvFloatBuffer.put(1f).put(0f)
            uvFloatBuffer.put(0f).put(0f)

            // Rewinding lets GL read from the first vertex and lets the next call overwrite the 8
            // floats instead of overflowing.
            xyFloatBuffer.position(0)
            uvFloatBuffer.position(0)

            //绑定纹理
            GLES30.glEnable(GLES30.GL_BLEND)
            GLES30.glBlendFunc(GLES30.GL_SRC_ALPHA, GLES30.GL_ONE_MINUS_SRC_ALPHA)
            GLES30.glEnable(GLES30.GL_TEXTURE_2D)
            GLES30.glActiveTexture(GLES30.GL_TEXTURE0)
            GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, label.glTexID)
            GLES30.glUniform1i(texPos, 0)

            GLES30.glVertexAttribPointer(xpos, 2, GLES30.GL_FLOAT, false, 0, xyFloatBuffer)
            GLES30.glVertexAttribPointer(ypos, 2, GLES30.GL_FLOAT, false, 0, uvFloatBuffer)

            GLES30.glEnableVertexAttribArray(xpos)
            GLES30.glEnableVertexAttribArray(ypos)

            GLES30.glDrawArrays(GLES30.GL_TRIANGLE_FAN, 0, 4)

            GLES30.glDisable(GLES30.GL_TEXTURE_2D)
            GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, 0)
            GLES30.glDisable(GLES30.GL_BLEND)
        }
    }
}
