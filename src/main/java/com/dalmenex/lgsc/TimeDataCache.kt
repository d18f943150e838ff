package com.dalmenex.lgsc

/**
 * Time-stamped ring buffer of one sensor axis, drawn as a scrolling frame: each sample is kept with
 * its wall-clock time in ms, and getCachedValues resamples the last span seconds into the buffers.
 * Sensor callbacks and the view timer may call it from different threads.
 */
class TimeDataCache {
    companion object {
        /** Samples kept at most, e.g. 20 s at 500 Hz. */
        const val MAX_SAMPLES = 10000
    }

    private val times = LongArray(MAX_SAMPLES)
    private val values = FloatArray(MAX_SAMPLES)
    private var head = 0
    private var count = 0

    /**
     * Gives the slot of the i-th oldest sample; for example, head 9998 and i 5 give slot 3.
     */
    private fun index(i: Int) = (head + i) % MAX_SAMPLES

    @Synchronized
    fun cache(value: Float, time: Long) {
        // Samples must arrive in time order, because the trim and the resampling walk below rely
        // on ascending times.
        if (count == MAX_SAMPLES) {
            // full: the oldest sample is overwritten
            head = (head + 1) % MAX_SAMPLES
            count--
        }
        val i = index(count)
        times[i] = time
        values[i] = value
        count++
    }

    /**
     * Fills every slot of timeBuf/dataBuf with x in seconds over [0, span] (the newest time, endTime,
     * at x = span) and y held from the last sample at or before the slot's time. Slots before the
     * oldest sample repeat the oldest point. Samples older than the frame are dropped, except the
     * last one before it. Returns the number of samples in the frame.
     */
    @Synchronized
    fun getCachedValues(endTime: Long, span: Float, timeBuf: FloatArray, dataBuf: FloatArray): Int {
        val n = Math.min(timeBuf.size, dataBuf.size)
        val startTime = endTime - (span * 1000).toLong()
        // A sample is dropped only while the next one is also at or before startTime. This keeps
        // one sample before the frame to give the first slots a value.
        while (count > 1 && times[index(1)] <= startTime) {
            head = (head + 1) % MAX_SAMPLES
            count--
        }
        // With no slots the trim above has still happened.
        if (n == 0) return count
        if (count == 0) {
            for (k in 0 until n) {
                timeBuf[k] = if (n == 1) span else span * k / (n - 1)
                dataBuf[k] = 0f
            }
            return 0
        }
        // This is where the oldest sample sits in the frame. For example, span 10 and a sample
        // 4000 ms old give 6, and anything older than the frame gives 0.
        val oldestX = Math.max(0f, span - (endTime - times[index(0)]) / 1000f)
        var s = -1
        for (k in 0 until n) {
            // Slots are evenly spaced; n 5 and span 10 give 0, 2.5, 5, 7.5 and 10.
            val x = if (n == 1) span else span * k / (n - 1)
            val t = endTime - ((span - x) * 1000).toLong()
            // t grows with k, so s only moves forward and the whole pass is a single walk over the
            // samples.
            while (s + 1 < count && times[index(s + 1)] <= t) s++
            if (s < 0) {
                timeBuf[k] = oldestX
                dataBuf[k] = values[index(0)]
            } else {
                timeBuf[k] = x
                dataBuf[k] = values[index(s)]
            }
        }
        var inFrame = 0
        for (i in 0 until count) if (times[index(i)] > startTime && times[index(i)] <= endTime) inFrame++
        return inFrame
    }
}
