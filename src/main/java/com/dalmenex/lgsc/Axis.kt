/*
 * Maps data values on one plot axis to a 0..1 position and builds the tick marks shown along it.
 * The range lives in fMin and fMax, set by hand or by autoRange from data, and mode picks linear,
 * base-10 log or dB scaling for both getPos and generateTicks. generateTicks clears the shared
 * tick list and fills it through one of three generators, which round spacing up to steps such as
 * 1, 2, 4 or 5 times a power of ten via GetFirstValidNum. setTicks replaces the list with fixed
 * ticks instead, and readers walk it through getTickCount, getTick and getLongestLabel.
 */
package com.dalmenex.lgsc

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.pow

class Axis {
    //coordination
    enum class Mode  {
        Linear, Log, dB
    }
    /**
     * Fields are mutable because generatedBTicks rewrites value from dB to linear units after the
     * label is formatted.
     */
    data class Tick (var value:Float, var label:String)
    var autoTick:Boolean = false;
    /**
     * generateTicks clears this before refilling, while the generators themselves only append.
     */
    var _ticks = ArrayList<Tick>()

    var fMax:Float = 1.2f;
    var fMin:Float = -1.2f;

    var mode:Mode = Mode.Linear;
    /**
     * TodB computes fdBRatio * log10(value / fdBRef), so the defaults give amplitude decibels
     * relative to 1; dBToValue is its inverse.
     */
    var fdBRef = 1.0f;
    var fdBRatio = 20.0f;

    /**
     * Lower limit on linear tick spacing: with 4 and a largest bound of 1000 the interval is at
     * least 1.
     */
    var effDigits = 4;
    var label = "";

    fun  setTicks (ts:ArrayList<Tick>) {
        // The axis keeps its own list, so later changes to ts do not affect it, though the Tick
        // objects are shared.
        _ticks.clear()
        for (t in ts) {
            _ticks.add (t)
        }
    }

    fun getTickCount ():Int {
        return _ticks.size
    }

    fun getTick (i:Int):Tick {
        return _ticks[i]
    }
    fun ToLog (value:Float):Float {
        // Non-positive values map to -14 so log-mode positions stay finite instead of becoming NaN
        // or negative infinity.
        if (value <=0f) {
            return log10(1e-14f)
        }
        return log10 (value)
    }

    fun TodB (value:Float):Float {
        var f = value;
        if (value <=0) {
            f = 1e-14f
        }
        return (log10(f/fdBRef)* fdBRatio)
    }

    fun dBToValue (value:Float):Float {
        return fdBRef * (10f).pow(value /fdBRatio)
    }

    //Pos value range is 0 to 1.0
    fun getPos (value:Float):Float {
        // Each branch maps fMin to 0 and fMax to 1 in its own space; values outside the range fall
        // below 0 or above 1. Linear with the default -1.2..1.2 puts 0 at 0.5.
        when (mode) {
            Mode.Linear ->{
                return (value - fMin)/(fMax - fMin)
            }

            Mode.Log ->{
                return (ToLog (value) - ToLog (fMin))/(ToLog (fMax) - ToLog (fMin))
            }

            Mode.dB ->{
                return (TodB (value) - TodB (fMin))/(TodB (fMax) - TodB (fMin))
            }
        }
    }

    fun getLongestLabel ():String {
        var lb = ""
        for (t in _ticks) {
            // Strict comparison keeps the first of equally long labels; with no ticks lb stays as
            // it started.
            if (t.label.length > lb.length) {
                lb = t.label
            }
        }
        return lb
    }

    data class FVD (var num:Int, var level:Int, var idx:Int)
    fun GetFirstValidNum (f:Float, _validNum:Array<Int>, _numCount:Int):FVD  {
        var num = 0;
        var level = 0;

        if (f == 0f) {
            return FVD(0, 0, 0)
        }else {
            // For positive f, the two loops bring fPow into 1..10 while level counts the power of
            // ten, e.g. 37 becomes 3.7 with level 1.
            var fPow = f;
            while (fPow > 10) {
                level++;
                fPow /= 10f;
            }

            while (fPow < 1) {
                level--;
                fPow *= 10f;
            }

            var firstValidIdx = 0;
            // Picks the smallest step at or above fPow; with steps 1, 2, 4, 5 the 3.7 above gives
            // 4, so 37 rounds up to 40.
            for (i in 0 until _numCount) {
                if (fPow <= _validNum[i]) {
                    num = _validNum[i];
                    firstValidIdx = i;
                    break
                }
            }

            // No step was large enough, as with 7 against 1, 2, 4, 5, so it rounds up to 1 in the
            // next decade, giving 10.
            if (num == 0) {
                num = 1;
                level += 1;
                firstValidIdx = 0
            }

            return FVD(num, level, firstValidIdx)
        }
    }

    //num from 1 to 10, level corresponde to power of 10
    fun UpRoundToValidNum(f:Float, validNum:Array<Int>):Float  {
        val fvd = GetFirstValidNum(f, validNum, validNum.size);
        return fvd.num*  10f.pow(fvd.level)
    }


    fun GetProperLinearTickInterval (mi:Float, ma:Float, length:Int, tickLen:Int):Float{
        // Integer division gives how many labels fit: length 500 and tickLen 80 give 6, and a 2.4
        // span gives 0.4, which rounds to 4 x 0.1. Returns -1 when none fit or the range is
        // reversed.
        val num = length/tickLen;
        if (num <= 0) {
            return -1f;
        }

        val interv = (ma - mi)/ num;
        if (interv < 0) {
            return -1f;
        }

        return UpRoundToValidNum(interv, arrayOf(1, 2, 4, 5))
    }
    /**
     * Values whose magnitude is below 1e-5 use two significant digits. Other values
     * drop trailing zeros and then a trailing dot, so 2.500000 becomes "2.5" and 3.000000 becomes
     * "3".
     */
    fun format (vl:Float):String  {
        if (abs(vl) < 1e-5) {
            return String.format("%.2g", vl);
        }

        var str  = String.format("%f", vl);

        while (true) {
            if (str.contains('.') && (str.last() == '0' || str.last() == '.')) {
                str = str.substring(0, str.length-1);
            }else {
                break;
            }
        }

        return str;
    }

    fun generateLinearTicks (mi:Float, ma:Float, length:Int, tickLen:Int) {
        var interv = GetProperLinearTickInterval(mi, ma, length, tickLen);
        // Catches the -1 results and zero-width ranges, whose interval rounds to 0.
        if (interv.toDouble() < 1e-6) {
            return
        }

        val maxV = max(abs(mi), abs(ma))
        if (maxV > 0) {
            // keep the interval no finer than effDigits significant digits of the largest value
            interv = max (interv, (10.0.pow((floor(log10 (maxV)) - effDigits + 1).toDouble())).toFloat())
        }

        // Starts at the first multiple of interv at or above mi, e.g. -1.2 with 0.4 gives a = -3;
        // values come from the integer counter so rounding errors do not build up as with repeated
        // addition.
        var a = ceil(mi/interv).toFloat().toInt();
        var tickVal = a*interv;

        while (tickVal <= ma) {
            _ticks.add(Tick(tickVal, format(tickVal)))
            a ++;
            tickVal = a* interv;
        }
    }

    fun generateLinearTicks (length:Int, tickLen:Int) {
        generateLinearTicks(fMin, fMax, length, tickLen)
    }

    fun generateLogTicks (length:Int, tickLen:Int) {
        // Clamped so the log ratios below stay finite when fMin is zero or negative.
        var beginV = max(fMin, 1e-12f);

        val logt = log10 (2.0);
        val logt3 = log10 (3.0);

        if (fMax < beginV) {
            return
        }


        var thirdProp:Int = 0;
        var fvd:FVD;
        var intervalLogValue:Int = 1;

        var firstNum =0
        var levelNum = 0
        var startLevel = 0

        val nValidNum  = arrayOf(1, 2, 5);
        val nValidNum3 = arrayOf(1, 3);

        // length over the decade count is pixels per decade; times log10(2), the narrowest gap in
        // a 1-2-5 sequence, it tells whether those ticks fit. For length 600 over 18..21000 that
        // is about 196 px per decade and 59 px, so tickLen 50 picks 1-2-5. The next test uses
        // log10(3) for the 1-3 sequence, else whole decades.
        if ((length/log10((fMax/beginV)).toFloat()*logt) > tickLen) {
            thirdProp = 0;
            fvd = GetFirstValidNum (beginV, arrayOf(1, 2, 5), 3);
            firstNum = fvd.idx;
            levelNum = fvd.level;
        }else if ((length/log10((fMax/beginV)).toFloat()*logt3) > tickLen) {
            thirdProp = 1;
            fvd = GetFirstValidNum (beginV, nValidNum3, 2);
            firstNum = fvd.idx;
            levelNum = fvd.level;
        }else {
            thirdProp = 2; //use integer logrithm
            levelNum = GetUpperPowerOfData (beginV);

            // Spreads the decades over the tick slots: for 1..5e8 with length 200 and tickLen 100,
            // (9 - 0) / 2 rounds up to 5, giving ticks at 1 and 1e5.
            val totalLevelCount = ceil(((GetUpperPowerOfData (fMax) - levelNum).toFloat()/(length/tickLen.toFloat()))).toFloat().toInt();
            intervalLogValue = if (totalLevelCount <= 0)1 else totalLevelCount;
            startLevel = levelNum;
        }

        if (thirdProp ==2) {
            var logV = startLevel;
            var v = (10.0.pow(logV));
            while (v.toFloat() <= fMax) {
                _ticks.add (Tick(v.toFloat(), format(v.toFloat())))
                logV += intervalLogValue;
                v = 10.0.pow(logV);
            }

            return;
        }

        var n10Count = levelNum;

        // From the start step, e.g. 2 x 10^1 for 18, the loop walks 20, 50, 100, 200 and on,
        // moving to the next decade when the step list wraps, until passing fMax.
        var curProp = if (thirdProp == 0)nValidNum[firstNum] else nValidNum3[firstNum];
        var compProp = 10f.pow(n10Count)* curProp;
        while (compProp <= fMax) {
            _ticks.add (Tick(compProp, format(compProp)))

            if (thirdProp ==0) {
                if (++firstNum >= nValidNum.size) {
                    firstNum = 0;
                    n10Count ++;
                }
            }else if (thirdProp == 1) {
                if (++firstNum >= nValidNum3.size) {
                    firstNum = 0;
                    n10Count ++;
                }
            }

            curProp = if (thirdProp == 0)nValidNum[firstNum] else nValidNum3[firstNum];
            compProp = 10f.pow(n10Count)* curProp;
        }
    }

    fun generatedBTicks (length:Int, tickLen:Int) {
        // Ticks are spaced evenly in dB, then each value is turned back into a linear value so
        // getPos maps it through TodB; labels keep the dB text, e.g. "-20" at value 0.1 with the
        // defaults.
        generateLinearTicks(TodB(fMin), TodB (fMax), length, tickLen)
        for (a in _ticks) {
            a.value = dBToValue (a.value);
        }
    }

    fun generateTicks (length:Int, tickLen:Int) {
        _ticks.clear()
        // Non-positive sizes leave the list empty, which also keeps the generators from dividing
        // by zero.
        if (length <= 0 || tickLen <= 0) {
            return
        }
        
        when (mode) {
            Mode.Linear ->{
                generateLinearTicks (length, tickLen)
            }

            Mode.Log ->{
                generateLogTicks(length, tickLen)
            }

            Mode.dB ->{
                generatedBTicks(length, tickLen)
            }
        }
    }

    fun autoRange (datas:FloatArray, s:Int, count:Int, stickToDataRange:Boolean) {
        if (datas.size > 0) {
            // Scans count values from index s, seeded with datas[s]; dataMinPos ends as the
            // smallest positive value, or stays non-positive if there is none.
            var dataMax = datas[s];
            var dataMin = dataMax;
            var dataMinPos = dataMin;
            for (a in s until s+count) {
                if (datas[a] > dataMax) {
                    dataMax = datas[a];
                }
                
                if (datas[a] < dataMin) {
                    dataMin = datas[a];
                }
                
                if ((datas[a] < dataMinPos || dataMinPos <= 0) &&
                    datas[a] > 0
                ) {
                    dataMinPos = datas[a];
                }
            }

            if (stickToDataRange) {
                // Non-linear modes need a positive range: with no positive data it falls back to
                // 1..1000, and if all positives are equal it spans three decades up from that
                // value.
                if (mode != Mode.Linear) {
                    if (dataMinPos <= 0) {
                        fMin = 1f;
                        fMax = 1000f;
                    }else if (dataMax <= dataMinPos){
                        fMin = dataMinPos
                        fMax = dataMinPos*1000
                    }else {
                        fMin = dataMinPos
                        fMax = dataMax;
                    }
                }else {
                    // A constant series gets a span of 2 so the range never has zero width.
                    if (dataMin == dataMax) {
                        var delta = 1f;
                        fMin = dataMin - delta;
                        fMax = dataMin + delta;
                    }else {
                        fMin = dataMin;
                        fMax = dataMax;
                    }
                }
                return
            }

            // Pads by a fifth of the decade span, or 0.2 decade under one decade: data 10..1000
            // gives about 3.98..2512. This uses the clamped overall minimum, not the smallest
            // positive value.
            if (mode != Mode.Linear) {
                if (dataMax < 1e-7) {
                    dataMax = 1e-7f;
                }

                if (dataMin < 1e-12) {
                    dataMin = 1e-12f;
                }

                var logMax  = log10 (dataMax);
                var logMin = log10 (dataMin);

                var logSpace = logMax - logMin;
                var logDelta = if (logSpace < 1) 0.2.toFloat() else logSpace / 5;

                fMin = (10f).pow (logMin - logDelta);
                fMax = (10f).pow (logMax + logDelta);

            }else {
                if (dataMax == dataMin) {
                    fMin = dataMin - 0.5f;
                    fMax = dataMax + 0.5f;
                }else {
                    // Pads by a fifth of the span on each side, so 0..10 becomes -2..12.
                    var delta = (dataMax - dataMin)/5;
                    fMin = dataMin - delta;
                    fMax = dataMax + delta;
                }
            }
        }else {
            // An empty array restores the range the fields start with.
            fMin = -1.2f;
            fMax = 1.2f;
        }
    }
    
    fun autoRange (datas:FloatArray, stickToDataRange:Boolean = false) {
        autoRange(datas, 0, datas.size, stickToDataRange)
    }
    
    //return val is the upper power decradding
    fun GetUpperPowerOfData (_val : Float):Int {
        // For positive input, returns the smallest n with 10^n at or above the value: 18 gives 2,
        // 0.05 gives -1, and anything in (0.1, 1] gives 0.
        var ret = 0;
        var value = _val;
        if (value < 1) {
            while (value <= 0.1f) {
                value *= 10;
                ret --;
            }

        }else {
            while (value > 1) {
                value /= 10;
                ret ++;
            }
        }

        return ret;
    }
}
