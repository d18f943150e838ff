/*
 * Lifecycle and per-frame drawing contract for renderers of named waves.
 */
package com.dalmenex.lgsc

import java.util.HashMap

interface GLWaveRender {
    fun onDestroy()
    fun onRenderCreated()
    fun onDrawFrame(glWaveView: GLWaveView, waves:HashMap<String, GLWaveView.WaveInfo>)
}
