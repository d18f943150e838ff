/*
 * Declares the Kotlin side of native routines in "native-lib": sine, random and shock profile
 * calculations and sound CPB analysis. The library loads once, when the class is initialized,
 * which happens at latest when the first instance is constructed. So any instance can call the
 * external methods directly.
 */
package com.dalmenex.lgsc

class JniCalls {

    companion object {
        init {
            // A missing library throws UnsatisfiedLinkError here, during class initialization,
            // instead of at the first native call.
            System.loadLibrary("native-lib")
        }
    }
    
    /*
     * Sample functions
     */
    external fun stringFromJNI2(): String

    /*
     * 正弦频谱计算
     */
    external fun jniCalculateSineSignalRms(list: Array<SineTable>, type: Int, sampleFreq: Float, frameSize: Int, initFreq: Float) : ValGroup

    external fun jniCalculateSineProfile(list: Array<SineTable>) : SineResult

    /*
     * 振动傅里叶谐波信号时域曲线计算
     */
    external fun jniCalculateNarrowBandSignal(list: Array<SineTable>) : SineResult


    /*
     * 随机频谱计算，包括PSD，GRMS，Disp，Accel计算
     */
    enum class RandomCalType {
        /**
         * Ordinals are 0, 1 and 2 in declaration order, so reordering the entries changes any Int
         * derived from them.
         */
        RCT_Displacement, RCT_Velocity, RCT_Acceleration
    }
    
    external fun jniCalculateRandomProfile(ctrlType: Int, flist: Array<RandomTable>) : RandomResult

    /*
     * 谱带折算
     */
    external fun jniCalculateBoardBandRms(ctrlType: Int, flist: Array<RandomTable>) : ValGroup
    /*
     * 窄带折算
     */
    external fun jniCalculateNarrowBandRms(ctrlType: Int, flist: Array<RandomTable>, bandWidth: Float, type: Int) : ValGroup
    
    /*
     * 冲击信号时域计算
     */
    external fun jniCalculateShock(param: CalPulseParam) : CalPulseResult

    // 声音接口
    // 启动声音CPB分析
    external fun jniSoundCPBStart(freq: Float) : Boolean
    // 停止声音CPB分析
    external fun jniSoundCPBStop()
    // 获取分析结果
    external fun jniGetSoundCPBResult() : CPBResult
    // 接收新的用户数据
    external fun jniOnRecvNewSound(sound: FloatArray)

}
