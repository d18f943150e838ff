/*
 * Samples location fixes from the system LocationManager, forwards each fix to an optional
 * listener and, while recording, appends it to a binary file. Preview and recording are separate
 * flags that share one location subscription: startPreview and start each begin sampling if
 * needed, and sampling ends only after both have been stopped. perpare must run before start so
 * that the streams exist, since otherwise fixes are only forwarded. The flags and the ofs and dofs
 * streams are shared by these methods and by the listener callback.
 */
package com.dalmenex.lgsc

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.location.LocationProvider
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

open class RecordAnalysisLocation(context: Context) : RecordAnalysisItem(context)
{
    private var previewing : Boolean = false;
    private var recording  : Boolean = false;
    private var sampling   : Boolean = false;

    /**
     * minTime (milliseconds) and minDistance (metres) go to requestLocationUpdates, so a change
     * takes effect only after sampling is stopped and started again.
     */
    private var minTime    : Long = 100;
    private var minDistance : Float = 1.0f;

    fun getMinTime() : Long
    {
        return minTime;
    }

    fun setMinTime(minTime : Long)
    {
        this.minTime = minTime
    }

    fun getMinDistance() : Float
    {
        return minDistance;
    }

    fun setMinDistance(minDistance : Float)
    {
        this.minDistance = minDistance
    }

    /**
     * Called for every fix while sampling, whether or not recording is on.
     */
    private var locationChangedListener: LocationChangedListener? = null

    interface LocationChangedListener
    {
        fun onLocationChanged(location: Location)
    }

    fun getLocationChangedListener() : LocationChangedListener?
    {
        return locationChangedListener;
    }

    fun setLocationChangedListener(locationChangedListener: LocationChangedListener?)
    {
        this.locationChangedListener = locationChangedListener;
    }

    /**
     * Opened by perpare, with dofs wrapping ofs; stop or a failed perpare closes both and sets
     * them to null.
     */
    private var ofs : FileOutputStream? = null;
    private var dofs : DataOutputStream? = null;

    fun getOfs() : FileOutputStream?
    {
        return ofs;
    }

    fun setOfs(ofs_target: FileOutputStream?)
    {
        ofs = ofs_target;
    }

    fun getDofs() : DataOutputStream?
    {
        return dofs;
    }

    fun setDofs(dofs_target: DataOutputStream?)
    {
        dofs = dofs_target;
    }

    fun getRecording() : Boolean
    {
        return recording;
    }

    fun setRecording(recording_target: Boolean)
    {
        recording = recording_target;
    }

    fun getPreviewing() : Boolean
    {
        return previewing;
    }

    fun setPreviewing(previewing_target: Boolean)
    {
        previewing = previewing_target;
    }

    fun getSampling() : Boolean
    {
        return sampling;
    }

    fun setSampling(sampling_target: Boolean)
    {
        sampling = sampling_target;
    }

    /**
     * Each record takes 32 bytes: the fix time as a long in milliseconds, then latitude, longitude
     * and altitude as big-endian doubles.
     */
    open fun writeLoction(dofs_target:DataOutputStream, location: Location)
    {
        dofs_target.writeLong(location.time);
        dofs_target.writeDouble(location.latitude);
        dofs_target.writeDouble(location.longitude);
        dofs_target.writeDouble(location.altitude);
    }

    // Define a listener that responds to location updates
    private var locationListener : LocationListener = object : LocationListener
    {
        override fun onLocationChanged(location: Location)
        {
            // A fix is written only while recording is on and the stream is open, and this check
            // runs inside a block on the same lock that stop takes while closing.
            synchronized(recording)
            {
                if (recording && dofs != null)
                {
                    dofs?.let { writeLoction(it, location) };
                }
            }
            // Runs outside the lock and also during preview only.
            if (locationChangedListener != null)
            {
                locationChangedListener?.onLocationChanged(location)
            }
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

        override fun onProviderEnabled(provider: String) {}

        override fun onProviderDisabled(provider: String) {}
    }

    fun getLocationListener() : LocationListener
    {
        return locationListener;
    }

    fun setLocationListener(locationListener_target: LocationListener)
    {
        locationListener = locationListener_target;
    }

    override fun getItemType() : ItemType
    {
        return ItemType.RecordLocation;
    }

    override fun getTitle() : String
    {
        return mContext.getString(R.string.location);
    }

    override fun isAuthorized() : Boolean
    {
        // Either permission is enough, and a prompt appears only when both are missing. The method
        // then returns false, so the caller has to check again after the user answers.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            PermissionHelper().promptPermissionReason(mContext, R.string.request_for_location_reason,
                                                      arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                                                      PERMISSION_REQUEST_CODE);

            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Does nothing if sampling is already on, so preview and start can both call it.
     */
    fun startSample()
    {
        if (sampling)
        {
            return;
        }

        val locationManager = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // GPS is tried first. If the device has no GPS provider, the network provider is used. If
        // neither exists, nothing is registered and sampling stays false.
        var locationProviderName : String = LocationManager.GPS_PROVIDER
        var locationProvider : LocationProvider? = locationManager.getProvider(locationProviderName)
        if (locationProvider == null)
        {
            locationProviderName = LocationManager.NETWORK_PROVIDER
            locationProvider = locationManager.getProvider(locationProviderName)
        }
        if (locationProvider != null)
        {
            try
            {
                // sampling is set only after registration succeeds, so a SecurityException leaves
                // it false.
                locationManager.requestLocationUpdates(locationProviderName, minTime, minDistance, locationListener)
                sampling = true;
                Log.i(getTitle(), "Sample started");
            }
            catch (e: SecurityException)
            {
                e.printStackTrace()
            }
        }
    }

    fun stopSample()
    {
        if (!sampling)
        {
            return;
        }
        val locationManager = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        locationManager.removeUpdates(locationListener)
        Log.i(getTitle(), "Sample stopped");
        sampling = false;
    }

    override fun startPreview()
    {
        if (!sampling)
        {
            startSample();
        }
        if (!previewing)
        {
            previewing = true;
            Log.i(getTitle(), "Preview started");
        }
    }

    /**
     * Sampling continues while a recording is still running, so ending the preview does not cut
     * the file short.
     */
    override fun stopPreview()
    {
        if (previewing)
        {
            previewing = false;
            Log.i(getTitle(), "Preview stopped");
        }
        if (!recording)
        {
            stopSample();
        }
    }

    open fun getfileName() : String
    {
        return "location"
    }

    /**
     * Written as single bytes ahead of the binary records, and the trailing newline separates the
     * two parts.
     */
    open fun getfileHeader() : String
    {
        return  "Examplecorp Sampleware A 2 TLocation deg_deg_m\n"
    }

    /**
     * Creates or reuses a file named by getfileName inside path (for example "/x" gives
     * "/x/location"). FileOutputStream truncates an existing file, so any earlier recording there
     * is overwritten.
     */
    override fun perpare(path: String) : Boolean
    {
        val file = File(path, getfileName());

        try
        {
            file.createNewFile()
            ofs = FileOutputStream(file)
            dofs = DataOutputStream(ofs);
            dofs?.writeBytes(getfileHeader());
            Log.i(getTitle(), "Prepare record " + file.getPath());
            return true;
        } catch (e: IOException)
        {
            e.printStackTrace()
            dofs?.close();
            ofs?.close();
            dofs = null;
            ofs = null;
            return false;
        }
    }

    /**
     * Always returns true, even when sampling could not start or perpare was never called.
     */
    override fun start() : Boolean
    {
        if (!sampling)
        {
            startSample();
        }
        if (!recording)
        {
            recording = true;
            Log.i(getTitle(), "Record started");
        }
        return true;
    }


    override fun stop()
    {
        if (recording)
        {
            // recording is cleared before the streams are flushed and closed, and the lock is held
            // for both steps, so the listener cannot write to a closed stream.
            synchronized(recording)
            {
                try {
                    recording = false;
                    dofs?.flush()
                    dofs?.close()
                    ofs?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // The streams are set to null even when closing failed, so a new perpare is needed
                // before the next recording.
                dofs = null;
                ofs = null;
                Log.i(getTitle(), "Record stopped");
            }
        }
        // The subscription is kept while a preview is still running.
        if (!previewing)
        {
            stopSample();
        }
    }

    override fun initOption() : Boolean
    {
        return true;
    }

}
