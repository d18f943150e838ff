/*
 * A web view screen whose main page is a fixed terminology address.
 */
package com.dalmenex.lgsc

class TerminologyFragment : WebviewFragment() {
    override fun getMainviewUrl(): String {
        return "https://www.vendor.example/category/terminology/"
    }
}
