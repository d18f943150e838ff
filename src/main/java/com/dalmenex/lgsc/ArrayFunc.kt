/*
 * Scans an array from the start and returns the first point where the distance to a value stops
 * shrinking.
 */
package com.dalmenex.lgsc

import kotlin.math.abs

class ArrayFunc {
    companion object{
        // Index just before the distance to value starts growing again
        fun getIndex(array:FloatArray,value:Float):Int{
            if(array.isNotEmpty()) {
                var i:Int;var tmp:Float
                var mval:Float = abs(array[0]-value);
                i = 0
                while(i < array.size){
                    tmp = abs(array[i]-value)
                    // Ties keep scanning: for [1,5,2] with value 4 the distances are 3,1,2, giving
                    // index 1. A NaN distance also stops the scan, which yields -1 at index 0.
                    if(!(tmp <= mval)){
                        return i-1
                    }
                    mval = tmp
                    i++
                }
                return array.size-1
            }
            return -1
        }
    }
}
