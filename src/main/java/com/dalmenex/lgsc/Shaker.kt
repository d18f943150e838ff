package com.dalmenex.lgsc

//振动台对象
class Shaker {
    var manu : String /* 制造商*/         = ""
    var model : String /*型号 */           = ""
    var series : String /*头部型号*/         =""
    /**
     * Each array field is left null until filled in, so readers must handle null as well as arrays
     * of any length.
     */
    var forceSineRandom :FloatArray? /*正弦/随机力*/     = null
    var forceShock: FloatArray? /*冲击力*/    = null
    var freqLow:Float /*起始频率*/        =0f
    var freqHigh:FloatArray? /*末尾频率*/       =null
    var maxAccel: FloatArray? /*最大加速度*/     =null
    var maxVel: FloatArray?  /*最大速度*/        =null
    var maxDisp: FloatArray? /*最大位移*/       =null
    var maxLoad: FloatArray? /*最大承载*/       =null
    var massMovingParts : Float/*活动部分质量*/ =0f
}

// Getter forms CalcShakerFragment calls (a member getMaxAccel() would clash with the property's getter).
fun Shaker.getModel() = model
fun Shaker.getForceSineRandom() = forceSineRandom
fun Shaker.getFreqLow() = freqLow
fun Shaker.getFreqHigh() = freqHigh
fun Shaker.getMaxAccel() = maxAccel
fun Shaker.getMaxVel() = maxVel
fun Shaker.getMaxDisp() = maxDisp
fun Shaker.getMaxLoad() = maxLoad
fun Shaker.getMassMovingParts() = massMovingParts
