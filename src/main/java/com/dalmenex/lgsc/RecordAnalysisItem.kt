/*
 * Base class for a recordable item: its open methods report type None and a placeholder title,
 * grant permission and report success, so a subclass overrides only the steps it needs.
 */
package com.dalmenex.lgsc

import android.content.Context

open class RecordAnalysisItem(context: Context)
{
    /**
     * Passed as the request code when a subclass prompts for permissions, and each instance may
     * change it.
     */
    public var PERMISSION_REQUEST_CODE = 1

    enum class ItemType { None, RecordSensor, RecordSound, RecordCamera, RecordLocation,  RecordSpeed }

    var mContext: Context = context

    open fun getItemType() : ItemType
    {
        return ItemType.None;
    }

    open fun getTitle() : String
    {
        return "Empty Item";
    }

    open fun getInformation() : String
    {
        return "";
    }

    open fun isAuthorized() : Boolean
    {
        return true
    }

    open fun initOption() : Boolean
    {
        return true;
    }

    open fun perpare(path : String) : Boolean
    {
        return true;
    }

    open fun startPreview()
    {
    }

    open fun stopPreview()
    {
    }

    open fun start() : Boolean
    {
        return true;
    }

    open fun stop()
    {
    }
}
