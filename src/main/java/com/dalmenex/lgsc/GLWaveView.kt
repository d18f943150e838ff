/*
 * Plots named waveforms on an OpenGL surface that redraws only when asked. Callers push sample
 * arrays through onReceiveNewWave into per-wave queues held under each wave's lock. onWaveUpdated
 * then drains those queues into each wave's drawing buffer and calls requestRender. Draining
 * either keeps only the newest frame or scrolls a fixed-length window. On the GL thread, GLRender
 * works out margins for the axes and tick labels and narrows the viewport to the plot area. It
 * hands the waves to the current GLWaveRender, then restores the full viewport to draw the frame,
 * ticks, labels and optional grid. The waveInfos map is shared by both threads and is only copied
 * or changed under synchronized(waveInfos).
 */
package com.dalmenex.lgsc

import android.content.Context
import android.graphics.Rect
import android.opengl.GLES30
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import java.nio.FloatBuffer
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

open class GLWaveView(context: Context, attributeSet: AttributeSet?)
    : GLSurfaceView(context, attributeSet) {
    constructor(context: Context): this(context, null)
    /**
     * Set to 0 just before the buffers are refilled and back to 1 once onWaveUpdated has finished
     * refilling them.
     */
    var updateFlag: Int;
    /**
     * When true, each refresh shows only the newest queued frame; when false, samples scroll
     * through a window of canvasCount values.
     */
    var bFrameMode: Boolean = false;//一帧接一帧地画
    /**
     * In scrolling mode every drawing buffer is resized to this length; addWave also uses it when
     * frameCount is 0.
     */
    var canvasCount: Int;//画布宽度，不允许为0
    /**
     * Keyed by wave name; both threads take a snapshot under this map's monitor and iterate the
     * copy.
     */
    var waveInfos: HashMap<String, WaveInfo>;
    var yAxis: Axis
    var xAxis: Axis
    var bkColor: Int
    var glRender: GLRender
    init {
        updateFlag = 1
        canvasCount = 44100
        waveInfos = HashMap()
        yAxis = Axis();
        xAxis = Axis();
        bkColor = resources.getColor(R.color.waveBackGround, null);
        // The client version has to be set before setRenderer, which starts the GL thread.
        setEGLContextClientVersion(2)
        glRender = GLRender(this)
        setRenderer(glRender)
        // With RENDERMODE_WHEN_DIRTY, a frame is drawn only after requestRender, so every data
        // change must go through onWaveUpdated.
        renderMode = RENDERMODE_WHEN_DIRTY
        // The x axis defaults to a linear 0..1 range, so tick positions scale directly across the
        // plot width.
        xAxis.fMin = 0.0f;
        xAxis.fMax = 1.0f;
        xAxis.mode = Axis.Mode.Linear;
    }
    /**
     * Assigning eWaveType runs the renderer's setter, which destroys the current wave renderer and
     * creates the new one.
     */
    fun setWaveType(waveType: WaveType) {
        glRender.eWaveType = waveType;
    }
    /**
     * Ties the GL thread's lifetime to the window: it resumes on attach and pauses before detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onResume()
    }
    override fun onDetachedFromWindow() {
        onPause()
        super.onDetachedFromWindow()
    }
    /**
     * Copies the map under its monitor and then refreshes each wave outside it, so waves are
     * processed without holding the map lock.
     */
    fun updateDrawAsWave() {
        var waves = HashMap<String, WaveInfo>()
        synchronized(waveInfos) {
            for (key in waveInfos.keys) {
                var wave = waveInfos.get(key)!!
                waves.put(key, wave)
            }
        }
        this.updateFlag = 0
        for (key in waves.keys) {
            var wave = waves.get(key)!!
            updateDrawAsWave(key, wave)
        }
    }
    /**
     * Frame mode example: with three 512-sample arrays queued, only the last is kept and a
     * 44100-long buffer is replaced by a 512-long one. Scrolling mode moves old samples left by
     * the incoming count and writes the new samples at the tail.
     */
    fun updateDrawAsWave(name: String, wave: WaveInfo) {
        var drawingBuffer = wave.drawingBuffer!!
        if (bFrameMode) {
            var newSamples: FloatArray? = null
            var newXSamples: FloatArray? = null
            synchronized(wave.lock) {
                if (wave.receivedDatas.isEmpty() == false) {
                    newSamples = wave.receivedDatas.last()
                    wave.receivedDatas.clear()
                }
                if (wave.receivedXDatas.isEmpty() == false) {
                    newXSamples = wave.receivedXDatas.last()
                    wave.receivedXDatas.clear()
                }
            }
            // If nothing is queued, the buffer stays as it is, so the previous frame is drawn
            // again.
            if (newSamples == null) {
                return
            }
            //这个时候newSamples肯定是有效的
            if (wave.drawingBuffer!!.size != newSamples!!.size) {
                synchronized(wave.lock) {
                    wave.drawingBuffer = FloatArray(newSamples!!.size)
                }
            }
            var sampleLen = newSamples!!.size;
            // validCount records how many samples the current frame holds; only this branch sets
            // it.
            wave.validCount = sampleLen
            for(i in 0 .. sampleLen - 1) { //旧的冲掉
                wave.drawingBuffer!![i] = newSamples!![i];
            }
            synchronized(wave.lock) {
                if (newXSamples != null) {
                    if (wave.drawingBufferX != null) {
                        if (newXSamples!!.size != wave.drawingBufferX!!.size) {
                            wave.drawingBufferX = FloatArray(newSamples!!.size)
                        }
                    } else { //wave.drawingBufferX == null
                        wave.drawingBufferX = FloatArray(newSamples!!.size)
                    }
                }
            }
            // Copies only the overlapping length, so an X array of a different length than Y
            // cannot index past either array.
            if (wave.drawingBufferX != null && newXSamples != null) {
                for (i in 0 .. minOf(sampleLen, newXSamples!!.size) - 1) {
                    wave.drawingBufferX!![i] = newXSamples!![i]
                }
            }
        } else {
            // Scrolling mode: all queued arrays are drained at once and their total length decides
            // how far the window moves.
            var samples: ArrayList<FloatArray> = ArrayList()
            var allsamplesCount = 0
            synchronized(wave.lock) {
                for (item in wave.receivedDatas) {
                    samples.add(item)
                    allsamplesCount += item.size
                }
                wave.receivedDatas.clear()
            }
            var shift = 0;
            var shiftnew = 0;
            synchronized(wave.lock) {
            drawingBuffer = wave.drawingBuffer!!
            // A change to canvasCount allocates a fresh zero-filled buffer, which discards the
            // samples shown before.
            if (this.canvasCount != wave.drawingBuffer!!.size) {
                wave.drawingBuffer = FloatArray(this.canvasCount)
                drawingBuffer = wave.drawingBuffer!!
            }
            // Example: canvasCount 10 with 3 new samples. Old entries 3..9 move to 0..6, then
            // shiftnew is 7, so the new samples land at 7..9.
            if (allsamplesCount < this.canvasCount) {
                shift = allsamplesCount
                for(i in 0 .. this.canvasCount - allsamplesCount - 1) { //旧的冲掉
                    drawingBuffer[i] = drawingBuffer[shift + i];
                }
                shiftnew = this.canvasCount - allsamplesCount //现在应该写入的位置
                shift = 0 //老的读完窗口的偏移
            } else { //allsamplesCount >= canvasCount //窗口塞不下
                shift = allsamplesCount - this.canvasCount //已经读到哪儿了
                shiftnew = 0
            }
            for(item in samples) {
                // When shift equals item.size, the else branch runs with index already at the end,
                // so nothing is written and the array is in effect skipped.
                if (shift > item.size) {
                    shift -= item.size
                } else {
                    var index = shift
                    while(index < item.size){
                        drawingBuffer[shiftnew] = item[index]
                        shiftnew += 1
                        index += 1
                    }
                    shift = 0
                }
            }
            }
        }
    }
    /**
     * Every mutation calls this on the caller's thread: it drains the queues first, then asks for
     * a redraw.
     */
    fun onWaveUpdated() {
        updateDrawAsWave()
        this.updateFlag = 1
        this.requestRender()
    }
    /**
     * Uses the theme's foreground colour and the current window length.
     */
    fun addWave(name: String) {
        addWave(name, resources.getColor(R.color.waveForeGround, null), canvasCount)
    }
    /**
     * A frameCount of 0 means canvasCount; an existing wave with the same name is replaced.
     */
    fun addWave(name: String, color: Int, frameCount: Int) {
        var count = if (frameCount == 0) {
            canvasCount
        } else {
            frameCount
        }
        var wave = WaveInfo()
        wave.drawingBuffer = FloatArray(count)
        wave.waveColor = color
        synchronized(waveInfos) {
            waveInfos.put(name, wave)
        }
        onWaveUpdated()
    }
    fun removeWave(name: String) {
        if (waveInfos.containsKey(name)) {
            synchronized(waveInfos) {
                waveInfos.remove(name)
            }
            onWaveUpdated()
        }
    }
    /**
     * X and Y arrays are queued together so frame mode can pair the newest of each; an unknown
     * name is ignored.
     */
    fun onReceiveNewWave(xArray: FloatArray, yArray: FloatArray, name: String) {
        val wave = synchronized(waveInfos) { waveInfos.get(name) } ?: return
        synchronized(wave.lock) {
            wave.receivedXDatas.add(xArray)
            wave.receivedDatas.add(yArray)
        }
        onWaveUpdated()
    }
    /**
     * The array is queued by reference, and its samples are copied only when the queue is drained.
     */
    fun onReceiveNewWave(floatArray: FloatArray, name: String) {
        if (waveInfos.containsKey(name) == false) {
            return
        }
        synchronized(waveInfos.get(name)!!.lock) {
            waveInfos.get(name)!!.receivedDatas.add(floatArray)
        }
        onWaveUpdated()
    }
    /**
     * Wraps one value in a one-element array; in scrolling mode this moves the window by exactly
     * one sample.
     */
    fun onReceiveNewWave(value: Float, name: String) {
        if (waveInfos.containsKey(name) == false) {
            return
        }
        synchronized(waveInfos.get(name)!!.lock) {
            var yArray = FloatArray(1)
            yArray[0] = value
            waveInfos.get(name)!!.receivedDatas.add(yArray)
        }
        onWaveUpdated()
    }
    /**
     * Drops only queued, undrained data: the following refresh drains nothing and the drawing
     * buffer keeps what it already held.
     */
    fun onClearWave(name:String) {
        if (waveInfos.containsKey(name) == false) {
            return
        }
        synchronized(waveInfos.get(name)!!.lock) {
            waveInfos.get(name)!!.receivedXDatas.clear()
            waveInfos.get(name)!!.receivedDatas.clear()
        }
        onWaveUpdated()
    }

    /**
     * Runs on the GL thread; it reads the owning view's waves, axes and colours on every frame.
     */
    class GLRender(glView:GLWaveView) : GLSurfaceView.Renderer{
        var glView: GLWaveView
        var glWaveRender: GLWaveRender = GLWaveRenderCurve()
        /**
         * Both helpers are created in onSurfaceCreated and are null before it.
         */
        var texRender: GLEntityRenderText? = null
        var lineRender: GLEntityRenderLine? = null
        var width: Int = 0
        var showGrid: Boolean = false
        var eWaveType: WaveType = WaveType.Curve2D
            set(l) {
                glWaveRender.onDestroy()
                field = l
                when(eWaveType) {
                    WaveType.Curve2D -> {
                        this.glWaveRender = GLWaveRenderCurve()
                    }
                    WaveType.Bar2D -> {
                        this.glWaveRender = GLWaveRenderBar()
                    }
                }
                this.glWaveRender.onRenderCreated()
            }
        init {
            this.glView = glView;
        }
        /**
         * Maps 0..width pixels to -1..1; for example, with width 200, x=50 gives -0.5.
         */
        fun LogicalToGLCoordX(x: Float): Float {
            return x / glView.getWidth() * 2 - 1.0f
        }
        fun LogicalToGLCoordY(y: Float): Float {
            return y / glView.getHeight() * 2 - 1.0f
        }
        fun ClientToGLCoordX(x: Float): Float {
            return LogicalToGLCoordX(x);
        }
        /**
         * Flips y because view pixels grow downward while GL y grows upward; with height 400,
         * y=100 gives 0.5.
         */
        fun ClientToGLCoordY(y: Float): Float {
            return LogicalToGLCoordY(glView.getHeight() - y);
        }
        /**
         * Rounds half up; at density 2.0, 8 dp gives 16 px.
         */
        fun dp2px(dp: Float) : Int {
            val scale: Float = glView.context.resources.displayMetrics.density
            return (dp * scale + 0.5f).toInt()
        }
        fun px2dp(px: Float) : Float {
            val scale: Float = glView.context.resources.displayMetrics.density
            return px / scale;
        }
        /**
         * Layout, in view pixels from the top-left: labelRight is the plot's left edge, axisXLeft
         * its right edge, axisYBottom its top edge and axisXRight its bottom edge. Example: a
         * 400x300 view, tickHeight 10, padding 16, a 30-px longest y label, x ticks and no titles.
         * The plot then spans x 62..384 and y 16..258, so rwidth is 322 and rheight is 242.
         */
        override fun onDrawFrame(gl: GL10?) {
            GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT)
            val waves = HashMap<String, WaveInfo>()
            synchronized(glView.waveInfos) {
                for (key in glView.waveInfos.keys) {
                    val wave = glView.waveInfos.get(key)!!
                    waves.put(key, wave)
                }
            }
            var default_padding = 8
            val yLeftAxisBartRight = dp2px(default_padding.toFloat())
            val axisY2TickInterval = dp2px(default_padding.toFloat())
            val axisX2TickInterval = dp2px(default_padding.toFloat())
            val ft = glView.context.resources.getDimension(R.dimen.glview_font_tick)

            val iwidth = glView.getWidth()
            val iheight = glView.getHeight()

            val tl = { text:String ->
                texRender?.textSize = ft
                val tickRect = Rect()
                texRender?.MeasureText(text, tickRect)
                Pair(tickRect.height(), tickRect.width())
            }
            // A fixed sample string gives a typical tick height and width; before the surface
            // exists texRender is null and both are 0.
            val (tickHeight, tickWidth) = tl("AABBCC")
            val hasXAxis = if(glView.xAxis.label.isNotEmpty()) { true } else { false }
            val hasYAxis = if(glView.yAxis.label.isNotEmpty()) { true } else { false }

            var linelabelHeight = 0
            var axisXRight = iheight
            var xLabels = false
            // Reserves a row at the bottom for the x-axis title.
            if(hasXAxis) {
                xLabels = true
                axisXRight -= (tickHeight + axisX2TickInterval)
            }

            var axisYBottom = 0
            var yLabels = false
            // Reserves a row at the top for the y-axis title.
            if (hasYAxis) {
                yLabels = true
                axisYBottom += (tickHeight + axisX2TickInterval)
            }

            var axisYTop = 0
            // Passes the available plot height and tickHeight*2 to the axis for automatic ticks.
            if (glView.yAxis.autoTick) {
                axisYTop = axisXRight - axisYBottom - tickHeight - axisY2TickInterval
                glView.yAxis.generateTicks(axisYTop, tickHeight * 2)
            }
            //Y轴上最长的Tick标签宽度
            var labelRight = 0
            // The left margin is the widest y tick label plus a gap.
            if (glView.yAxis._ticks.isNotEmpty()) {
                yLabels = true
                val tickRect = Rect()
                texRender!!.MeasureText(glView.yAxis.getLongestLabel(), tickRect)
                labelRight += tickRect.width() + axisY2TickInterval
            }

            var axisXLeft = iwidth
            if (glView.xAxis.autoTick) {
                // Auto x ticks get the width left after the y labels, with the sample text width
                // as the second argument.
                glView.xAxis.generateTicks(axisXLeft - labelRight, tickWidth)
            }
            // Reserves one tick-label row below the plot.
            if (glView.xAxis._ticks.isNotEmpty()) {
                //算X轴坐标值的label高度
                xLabels = true
                linelabelHeight = tickHeight
                axisXRight -= (tickHeight + axisY2TickInterval)
            }
            if (xLabels) {
                axisYBottom += yLeftAxisBartRight
                axisXRight -= yLeftAxisBartRight
            }
            if (yLabels) {
                labelRight += yLeftAxisBartRight
                axisXLeft -=  yLeftAxisBartRight
            }
            //画布在父控件中，距离底部距离
            val rBottom = iheight - axisXRight
            //画布的宽度
            val rwidth = axisXLeft - labelRight
            //画布的高度
            val rheight = axisXRight - axisYBottom
            //所以，调用glview画布。
            GLES30.glViewport(labelRight, rBottom, rwidth, rheight)
            // The wave renderer draws in -1..1 coordinates, which the viewport above maps onto the
            // plot rectangle only.
            glWaveRender.onDrawFrame(glView, waves)
            //画上去
            GLES30.glViewport(0, 0, glView.getWidth(), glView.getHeight())
            if (lineRender != null) {
                if (lineRender!!.beginRender()) {
                    lineRender?.setColor(glView.context.getResources().getColor(R.color.wave_box, null));
                    //画了画布边缘，上右下左
                    lineRender?.drawLine(ClientToGLCoordX(labelRight.toFloat()), ClientToGLCoordY(axisYBottom.toFloat()), ClientToGLCoordX(axisXLeft.toFloat()), ClientToGLCoordY(axisYBottom.toFloat()))
                    lineRender?.drawLine(ClientToGLCoordX(axisXLeft.toFloat()), ClientToGLCoordY(axisYBottom.toFloat()), ClientToGLCoordX(axisXLeft.toFloat()), ClientToGLCoordY(axisXRight.toFloat()))
                    lineRender?.drawLine(ClientToGLCoordX(axisXLeft.toFloat()), ClientToGLCoordY(axisXRight.toFloat()), ClientToGLCoordX(labelRight.toFloat()), ClientToGLCoordY(axisXRight.toFloat()))
                    lineRender?.drawLine(ClientToGLCoordX(labelRight.toFloat()), ClientToGLCoordY(axisXRight.toFloat()), ClientToGLCoordX(labelRight.toFloat()), ClientToGLCoordY(axisYBottom.toFloat()))
                    lineRender?.endRender()
                    //画Y轴上的间隔竖线标示
                }
            }
            if (glView.yAxis._ticks.isNotEmpty()) {
                texRender?.beginRender()
                texRender?.setColor(glView.resources.getColor(R.color.wave_tick, null));
                for (y in glView.yAxis._ticks) {
                    val tickRect = Rect()
                    texRender!!.MeasureText(y.label, tickRect)
                    val lefttopx = labelRight.toFloat()-tickRect.width()-axisY2TickInterval.toFloat()
                    // getPos scaled by rheight gives the tick's height above the bottom edge;
                    // adding half the text height centres the label on the tick.
                    val lefttopy = axisXRight.toFloat() - (glView.yAxis.getPos(y.value) * rheight)+ tickRect.height() / 2
                    texRender?.drawText(glView, y.label, ClientToGLCoordX(lefttopx), ClientToGLCoordY(lefttopy))
                }
                if(glView.yAxis.label.isNotEmpty()) {
                    val tickRect = Rect()
                    texRender!!.MeasureText(glView.yAxis.label, tickRect)
                    var rightrightx = labelRight - tickRect.width()
                    // Clamps the title so it never starts at or left of the view's edge.
                    if (rightrightx <= 0) rightrightx = 1
                    val toptopy = axisYBottom - axisX2TickInterval
                    texRender!!.drawText(glView, glView.yAxis.label, ClientToGLCoordX(rightrightx.toFloat()), ClientToGLCoordY(toptopy.toFloat()))
                }
                texRender?.endRender()
                // Each tick is a short stub drawn left of the plot; showGrid extends lines across
                // the full width.
                if (lineRender!!.beginRender()) {
                    lineRender?.setColor(glView.resources.getColor(R.color.wave_tick_line, null));
                    for (y in glView.yAxis._ticks) {
                        lineRender?.drawLine(ClientToGLCoordX(labelRight.toFloat()), ClientToGLCoordY(axisXRight - glView.yAxis.getPos(y.value) * rheight), ClientToGLCoordX(labelRight.toFloat() - axisY2TickInterval.toFloat()), ClientToGLCoordY(axisXRight - glView.yAxis.getPos(y.value) * rheight))
                    }
                    if (showGrid) {
                        for (y in glView.yAxis._ticks) {
                            lineRender?.drawLine(ClientToGLCoordX(axisXLeft.toFloat()), ClientToGLCoordY(axisXRight - glView.yAxis.getPos(y.value) * rheight), ClientToGLCoordX(labelRight.toFloat()), ClientToGLCoordY(axisXRight - glView.yAxis.getPos(y.value) * rheight))
                        }
                    }
                    lineRender?.endRender()
                }
            }
            if (glView.xAxis._ticks.isNotEmpty()) {
                texRender?.beginRender()
                texRender?.setColor(glView.resources.getColor(R.color.wave_tick, null));
                for (x in glView.xAxis._ticks) {
                    val tickRect = Rect()
                    texRender!!.MeasureText(x.label, tickRect)
                    // Centres each label on its tick; the check below moves a label at 100% back
                    // inside the right edge with a 2-px margin.
                    var lefttopx = labelRight.toFloat() + glView.xAxis.getPos(x.value) * rwidth-tickRect.width() / 2
                    //100%的x，会出界
                    if(lefttopx + tickRect.width() > glView.getWidth()) {
                        lefttopx = (glView.getWidth() - tickRect.width() - 2).toFloat()
                    }
                    val lefttopy = axisXRight.toFloat()+ axisY2TickInterval.toFloat() + tickRect.height()
                    texRender?.drawText(glView, x.label, ClientToGLCoordX(lefttopx), ClientToGLCoordY(lefttopy))
                }
                if(glView.xAxis.label.isNotEmpty()) {
                    val tickRect = Rect()
                    texRender!!.MeasureText(glView.xAxis.label, tickRect)
                    // Centres the x title between the plot's left and right edges, below the
                    // tick-label row.
                    val righttopx = (axisXLeft+labelRight - tickRect.width())/2.0f
                    val righttopy = axisXRight.toFloat()+ axisY2TickInterval.toFloat() + linelabelHeight.toFloat() + tickRect.height() + 1 +
                            axisX2TickInterval
                    texRender!!.drawText(glView, glView.xAxis.label, ClientToGLCoordX(righttopx), ClientToGLCoordY(righttopy))
                }
                texRender?.endRender()
                if (lineRender!!.beginRender()) {
                    lineRender?.setColor(glView.resources.getColor(R.color.wave_tick_line, null));
                    for (x in glView.xAxis._ticks) {
                        lineRender?.drawLine(
                            ClientToGLCoordX(labelRight.toFloat() + glView.xAxis.getPos(x.value) * rwidth),
                            ClientToGLCoordY(axisXRight.toFloat()),
                            ClientToGLCoordX(
                                labelRight.toFloat() + glView.xAxis.getPos(x.value) * rwidth
                            ),
                            ClientToGLCoordY(axisXRight.toFloat() + axisY2TickInterval.toFloat())
                        )
                    }
                    if (showGrid) {
                        for (x in glView.xAxis._ticks) {
                            lineRender?.drawLine(
                                ClientToGLCoordX(labelRight.toFloat() + glView.xAxis.getPos(x.value) * rwidth),
                                ClientToGLCoordY(axisYBottom.toFloat()),
                                ClientToGLCoordX(labelRight.toFloat() + glView.xAxis.getPos(x.value) * rwidth),
                                ClientToGLCoordY(axisXRight.toFloat())
                            )
                        }
                    }
                    lineRender?.endRender()
                }
            }
        }

        override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
            GLES30.glViewport(0, 0, width, height)
            // The width is stored for the renderer; drawing itself reads the view's size directly.
            this.width = width
        }

        override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
            // Converts the view's background colour to 0..1 components for the clear colour.
            var rgb = GLUsefulFunction.Color2Float3(glView.bkColor)
            GLES30.glClearColor(rgb[0], rgb[1], rgb[2], 1.0f)//设置背景色
            glWaveRender.onRenderCreated()
            // Created here because GL resources need the context that exists from this callback
            // on.
            this.texRender = GLEntityRenderText();
            this.lineRender = GLEntityRenderLine();
        }
    }
    /**
     * Per-wave state: callers append to the two queues, and updateDrawAsWave drains them into the
     * drawing buffers the renderer reads.
     */
    class WaveInfo{
        var waveColor: Int = 0
        var validCount: Int = 0
        /**
         * Used as the monitor for the queues and for buffer swaps.
         */
        var lock: Int = 0
        var drawingBuffer: FloatArray? = null
        var drawingBufferX: FloatArray? = null
        var name: String = ""
        var receivedDatas: ArrayList<FloatArray> = ArrayList()
        var receivedXDatas: ArrayList<FloatArray> = ArrayList()
        var drawingXFloatBuffer: FloatBuffer? = null
        var drawingYFloatBuffer: FloatBuffer? = null
    }
    /**
     * Chooses which GLWaveRender the renderer's eWaveType setter installs.
     */
    enum class WaveType {
        Curve2D, Bar2D
    }
}
