/*
 * Mutable holder of three Double values, acc, vel and dis, all 0.0 by default.
 */
package com.dalmenex.lgsc

class ValGroup {

    constructor(){
        acc=0.0; vel=0.0; dis=0.0;
    }

    constructor(acc:Double, vel:Double, dis:Double){
        this.acc=acc;this.vel=vel;this.dis=dis;
    }
    var acc=0.0
    var vel=0.0
    var dis=0.0
}
