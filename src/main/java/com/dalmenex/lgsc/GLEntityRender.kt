/*
 * Base class for the GL drawing helpers. createProgram compiles a vertex shader and a fragment
 * shader, attaches both to a new program, runs an optional hook, links, logs each info log, then
 * deletes the shader objects and returns the program handle. Subclasses override beginRender,
 * endRender and onDestroy, whose defaults do nothing, and a false result from beginRender means
 * nothing should be drawn. All of these GLES30 calls need a current GL context on the calling
 * thread.
 */
package com.dalmenex.lgsc

import android.opengl.GLES30
import android.util.Log

open class GLEntityRender
{
    interface OnProgramCreated
    {
        fun onProgramCreated(program: Int)
    }

    fun createProgram(vs: String, fs: String, onProgramCreated: OnProgramCreated?): Int
    {
        val vertexShader = GLES30.glCreateShader(GLES30.GL_VERTEX_SHADER)
        GLES30.glShaderSource(vertexShader, vs)
        GLES30.glCompileShader(vertexShader)
        // The info log is written whether or not compilation succeeded, and the steps after it run
        // either way.
        Log.i("GLES", GLES30.glGetShaderInfoLog(vertexShader))

        val fragmentShader = GLES30.glCreateShader(GLES30.GL_FRAGMENT_SHADER)
        GLES30.glShaderSource(fragmentShader, fs)
        GLES30.glCompileShader(fragmentShader)
        Log.i("GLES", GLES30.glGetShaderInfoLog(fragmentShader))

        val program = GLES30.glCreateProgram()
        GLES30.glAttachShader(program, vertexShader)
        GLES30.glAttachShader(program, fragmentShader)
        // lets the caller set up the program (e.g. attribute bindings) before linking
        onProgramCreated?.onProgramCreated(program)

        // Linking comes after the hook, because attribute bindings set through
        // glBindAttribLocation take effect only at link time.
        GLES30.glLinkProgram(program)
        Log.i("GLES", GLES30.glGetProgramInfoLog(program))

        // Shaders that are still attached are only flagged for deletion by GL, and they are freed
        // when the program is deleted.
        GLES30.glDeleteShader(vertexShader)
        GLES30.glDeleteShader(fragmentShader)
        // Callers treat a handle greater than 0 as usable, since glCreateProgram returns 0 on
        // failure.
        return program
    }

    open fun beginRender(): Boolean { return false; }
    open fun endRender() { }
    open fun onDestroy() { }
}
