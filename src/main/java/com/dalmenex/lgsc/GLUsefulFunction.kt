/*
 * Static helpers that turn packed RGB colors into float triples and map view pixel positions and
 * dp/px values to OpenGL coordinates.
 */
package com.dalmenex.lgsc

import android.view.View

class GLUsefulFunction {
    companion object{
        fun Color2Float3(color:Int):FloatArray{
            // Alpha bits are dropped; 0xFF8000 gives (1.0, about 0.502, 0.0).
            return floatArrayOf((color shr 16 and 0xff) / 255f,
                (color shr 8 and 0xff) / 255f, (color and 0xff) / 255f)
        }

        fun LogicalToGLCoordX(v:View, x:Float):Float{
            return x / v.width * 2.0f - 1.0f
        }
        fun LogicalToGLCoordY(v:View, y:Float):Float{
            return y / v.height * 2.0f - 1.0f
        }
        // 坐标转换为OpenGL坐标
        fun ClientToGLCoordX(v:View, x:Float):Float{
            return LogicalToGLCoordX(v, x)
        }
        fun ClientToGLCoordY(v:View, y:Float):Float{
            // View y grows downward, so flipping maps y 0 to GL +1 at the top.
            return LogicalToGLCoordY(v, v.height - y)
        }

        fun dp2px(v:View, dp:Float):Int{
            val scale = v.context.resources.displayMetrics.density
            // Adding 0.5 rounds to nearest before truncating.
            return (dp * scale + 0.5f).toInt()
        }

        fun px2dp(v:View, px:Float):Float{
            val scale = v.context.resources.displayMetrics.density
            return px / scale
        }
    }


}
