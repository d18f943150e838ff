/*
 * A TextureView that repaints on its own thread. When the surface becomes available, a loop starts
 * that polls updateFlag. It draws once when the flag is 1, sleeps 200 ms while it is 0, and exits
 * on any other value. A size change sets the flag to 1 to request another pass. Destruction sets
 * the flag to -1 and joins the thread before the surface is released. updateDraw fills the canvas
 * with bkColor.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.graphics.Paint
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.TextureView

class AccelTexView : TextureView {
    /**
     * Volatile so writes from the surface callbacks are seen by the drawing thread: 1 means redraw
     * pending, 0 means idle, and anything else means stop.
     */
    @Volatile
    var updateFlag:Int = 1
    var painter = Paint()
    var strokeWidth:Float = 1f
    var bkColor:Int = resources.getColor(R.color.waveBackGround,null)
    var waveColor:Int = resources.getColor(R.color.waveForeGround,null)

    init{
        painter.strokeWidth = strokeWidth
        painter.style = Paint.Style.STROKE
        surfaceTextureListener = object : SurfaceTextureListener{
            var drawThread: Thread? = null
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                updateFlag = 1
                drawThread = Thread{
                    @Suppress("ControlFlowWithEmptyBody")
                    run loop@ {
                        while (true) {
                            // While idle the loop wakes every 200 ms, so a redraw request can wait
                            // up to that long before it is drawn.
                            when(updateFlag){
                                0-> {
                                    try {
                                        Thread.sleep(200)
                                    } catch (e: InterruptedException) {
                                        e.printStackTrace()
                                    }
                                }
                                1->{
                                    updateDraw()
                                }
                                else -> {
                                    // exit
                                    return@loop
                                }
                            }
                        }
                    }
                }.apply { start() }
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                updateFlag = 1
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // -1 ends the loop; joining makes sure no draw is still using the surface when
                // true is returned and the texture is released.
                updateFlag = -1
                try {
                    drawThread?.join()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                drawThread = null
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

            }
        }
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    constructor(context: Context) : this(context, null, 0)

    fun updateDraw(){
        // The flag is cleared before drawing, so a request that arrives mid-draw sets it back to 1
        // and causes one more pass instead of being lost.
        updateFlag = 0
        val canvas = this.lockCanvas()
        // lockCanvas gives null when the surface cannot be drawn; the flag then stays 0 until the
        // next request.
        if (canvas != null) {
            val cWidth = canvas.width
            val cHeight = canvas.height
            canvas.drawColor(bkColor)
            unlockCanvasAndPost(canvas)
        }
    }


}
