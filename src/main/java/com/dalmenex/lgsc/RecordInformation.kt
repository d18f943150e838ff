/*
 * Describes one recording: name, times, directory and validity. The empty constructor blanks every
 * field.
 */
package com.dalmenex.lgsc

data class RecordInformation(
    var name        : String,
    var startTime   : String,
    var stopTime    : String,
    var dir         : String,
    var validFlag   : Boolean
)
{
    constructor() : this("", "", "", "", false)
}
