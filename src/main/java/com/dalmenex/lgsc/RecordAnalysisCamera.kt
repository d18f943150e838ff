/*
 * Drives one Camera2 device for a recording item: it finds a camera with the requested facing,
 * shows its stream on a TextureView, and records video with audio to an MP4 file through
 * MediaRecorder. Opening the device and building a capture session are asynchronous, so the state
 * callbacks set up in init store the device and session and clear the configing flag. onOpened
 * starts the preview session if preview was requested before the device arrived. The expected
 * order is startPreview, then perpare and start, then stop, then stopPreview; the previewing and
 * recording flags decide which of stop or stopPreview closes the device.
 */
package com.dalmenex.lgsc

import android.Manifest.permission
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.RectF
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.MediaRecorder
import android.preference.PreferenceManager
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.TextureView
import androidx.core.content.ContextCompat
import java.io.File
import java.io.IOException

/**
 * 录制分析类
 */
class RecordAnalysisCamera(context: Context, facing: Int = CameraCharacteristics.LENS_FACING_BACK) : RecordAnalysisItem(context) {
    var sessionStateCallBack: CameraCaptureSession.StateCallback
    var sessionCaptureCallback: CameraCaptureSession.CaptureCallback
    var cameraDeviceCallback: CameraDevice.StateCallback

    /**
     * Changing the view rebuilds the session at once, passing the current recording flag, so an
     * active recorder surface stays attached.
     */
    var mTextureView: TextureView? = null
        set(value) {
            field = value
            reConfigCaptureSession()
        }
    /**
     * Set while createCaptureSession is pending and cleared by onConfigured, onConfigureFailed,
     * stopCaptureSession or an early failure; while it is set, every new configuration request is
     * ignored.
     */
    var configing = false
    var previewing = false
    var recording = false
    var mCameraID = ""
    var outputfile = ""
    /**
     * Sensor orientation in degrees, copied from the chosen camera and later combined with the
     * display rotation for the recording's orientation hint.
     */
    var cameraOrientation = 0
    var previewSize: Size? = null

    var mCameraDevice: CameraDevice? = null
    var mCaptureSession: CameraCaptureSession? = null
    var mCaptureRequestBuilder: CaptureRequest.Builder? = null
    var mMediaRecorder: MediaRecorder? = null

    var mFacing = facing
    var frameRate = 30
    var quality = "Medium"

    /**
     * When both are 0, getMatchingSize picks a size from the quality setting; otherwise it looks
     * for this exact size or the nearest narrower one.
     */
    var mVideoHeight: Int = 0
    var mVideoWidth: Int = 0

    override fun getItemType(): ItemType {
        return ItemType.RecordCamera
    }

    override fun getTitle(): String {
        if (mFacing == CameraCharacteristics.LENS_FACING_FRONT) {
            return mContext.getString(R.string.camera_front)
        }
        return mContext.getString(R.string.camera_back)
    }

    override fun getInformation(): String {
        return String.format("%d*%d, %d fps", previewSize?.width, previewSize?.height, frameRate)
    }

    /**
     * Falls back to the current quality ("Medium" at construction) when the key is absent; init
     * calls this before any size is chosen.
     */
    fun loadFromPreference() {
        val sp = PreferenceManager.getDefaultSharedPreferences(mContext)
        quality = sp.getString("video_quality", quality)!!
    }

    /**
     * Both CAMERA and RECORD_AUDIO must be granted. Otherwise the reason prompt is shown and false
     * is returned, so the caller has to ask again after the permission result.
     */
    override fun isAuthorized(): Boolean {
        if (ContextCompat.checkSelfPermission(mContext, permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            return true
        }

        val ph = PermissionHelper()
        ph.promptPermissionReason(mContext, R.string.request_for_camera_audio_reason, arrayOf(permission.CAMERA, permission.RECORD_AUDIO), PERMISSION_REQUEST_CODE)
        return false
    }

    @SuppressLint("MissingPermission")
    override fun initOption(): Boolean {
        val cameraManager = mContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val cameraIds = cameraManager.cameraIdList
        for (id in cameraIds) {
            val characteristics = cameraManager.getCameraCharacteristics(id)
            val facing = characteristics.get(CameraCharacteristics.LENS_FACING)
            val streamConfigurationMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!
            val jpegSize = streamConfigurationMap.getOutputSizes(ImageFormat.JPEG)
            val sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)

            Log.i("Camera Available", "id: $id, facing: $facing")
        }

        for (id in cameraIds) {
            val characteristics = cameraManager.getCameraCharacteristics(id)
            val facing = characteristics.get(CameraCharacteristics.LENS_FACING)
            if (facing != null && facing == mFacing) {
                val streamConfigurationMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!
                val jpegSize = streamConfigurationMap.getOutputSizes(ImageFormat.JPEG)
                mCameraID = id
                Log.i("Camera Using: ", mCameraID)

                cameraOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)!!
                return true
            }
        }
        return false
    }

    @SuppressLint("MissingPermission")
    fun openCamera(): Boolean {
        val cameraManager = mContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        if (mCameraID.isEmpty()) {
            val cameraIds = cameraManager.cameraIdList
            for (id in cameraIds) {
                val characteristics = cameraManager.getCameraCharacteristics(id)
                val facing = characteristics.get(CameraCharacteristics.LENS_FACING)
                if (facing != null && facing == mFacing) {
                    mCameraID = id
                    cameraOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)!!
                    break
                }
            }
        }
        mCameraDevice = null
        Log.i(getTitle(), "Open camera " + mCameraID)
        cameraManager.openCamera(mCameraID, cameraDeviceCallback, null)
        return true
    }

    fun reConfigCaptureSession() {
        if (mCaptureSession != null) stopCaptureSession()
        configCaptureSession(recording)
    }

    /**
     * Returns null, with no transform applied, when there is no view or no size can be chosen.
     * Otherwise it sizes the texture buffer to the chosen camera size and fits it into the view.
     */
    fun configPreview(): Surface? {
        val texture = mTextureView?: return null
        previewSize = getMatchingSize()?: return null
        Log.i(getTitle(), "Camera resolution: ${previewSize?.width} ${previewSize?.height}")

        val surfaceTexture = texture.surfaceTexture!!
        surfaceTexture.setDefaultBufferSize(previewSize!!.width, previewSize!!.height)
        
        // The axes are swapped: preview width is fitted to the view height minus 10 px, and
        // preview height times the same factor becomes the shown width. For a 1080x1920 view and a
        // 1920x1080 size, scale is 1910/1920 ≈ 0.995 and pWidth ≈ 1074.
        val scale = (texture.height.toFloat() -10.0f) / previewSize!!.width.toFloat()
        val pWidth = scale * previewSize!!.height
        val margin = 5f
        val matrix = Matrix()
        val viewRect = RectF(0f, 0f, texture.width.toFloat(), texture.height.toFloat())
        // This is a centered rectangle with a 5 px margin at the top and bottom. In the example it
        // runs from about (2.8, 5) to (1077.2, 1915), and FILL maps the whole view rectangle onto
        // it.
        val previewRect = RectF((texture.width.toFloat() - pWidth.toFloat()) / 2.0f, margin, (texture.width.toFloat() + pWidth) / 2.0f, (texture.height.toFloat() - 10.0f) + margin)
        matrix.setRectToRect(viewRect, previewRect, Matrix.ScaleToFit.FILL)
        texture.setTransform(matrix)
        return Surface(surfaceTexture)
    }

    /**
     * Every surface becomes both a session output and a target of one preview-template request
     * with continuous autofocus. The request is only built and repeated later, in onConfigured.
     */
    fun configCaptureSession(record: Boolean): Boolean {
        if (configing || mCameraDevice == null) {
            Log.i("CaptureSession", "ignore config $configing" + " - " + (mCameraDevice == null))
            return false
        }

        configing = true
        try {
            mCaptureRequestBuilder = mCameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            mCaptureRequestBuilder!!.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)

            val surfaces = ArrayList<Surface>()
            configPreview()?.let { surfaces.add(it)
                Log.i("CaptureSession", "config preview")
            }

            if (record && mMediaRecorder != null) {
                surfaces.add(mMediaRecorder!!.surface)
                Log.i("CaptureSession", "config record")
            }

            for (surface in surfaces) {
                mCaptureRequestBuilder!!.addTarget(surface)
            }

            // With neither a preview nor a recorder surface there is nothing to open, so the flag
            // is reset here; no callback would do it.
            if (surfaces.isEmpty()) {
                configing = false
                return false
            }

            mCameraDevice!!.createCaptureSession(surfaces, sessionStateCallBack, null)
            return true
        } catch (ex: CameraAccessException) {
            ex.printStackTrace()
            configing = false
            return false
        }

    }

    /**
     * Clearing configing here also cancels a pending configuration guard, so the next
     * configCaptureSession is accepted even if an older creation is still in flight.
     */
    fun stopCaptureSession() {
        try {
            if (mCaptureSession != null) mCaptureSession!!.stopRepeating()
            if (mCaptureSession != null) mCaptureSession!!.close()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        }

        mCaptureSession = null
        configing = false

        Log.i("CaptureSession", "stopped")
    }

    /**
     * If the device is not open yet, configCaptureSession returns false because the device is
     * null. previewing is still set, so onOpened builds the preview session when the device
     * arrives.
     */
    override fun startPreview() {
        if (!previewing) {
            if (mCameraDevice != null || openCamera()) {
                if (configCaptureSession(false)) {
                    Log.i(getTitle(), "preview starting")
                }
                previewing = true
            }
        }
    }

    /**
     * While recording, both the session and the device stay open; stop closes the device later if
     * preview is off by then.
     */
    override fun stopPreview() {
        if (recording) {
            Log.i(getTitle(), "preview stop when recording ignore stop")
        } else if (previewing) {
            stopCaptureSession()
            previewing = false
            Log.i(getTitle(), "preview stopped")
        }

        if (!recording && mCameraDevice != null) mCameraDevice!!.close()
        if (!recording) mCameraDevice = null
    }

    /**
     * Requires that the output file does not exist yet, an open device, no configuration in
     * progress, and an active preview. The running session is stopped first so a new one can
     * include the recorder surface.
     */
    override fun perpare(path: String): Boolean {
        val fileObject = File(path, if (mFacing == CameraCharacteristics.LENS_FACING_FRONT) "video-front.mp4" else "video-back.mp4")
        if (fileObject.exists()) {
            return false
        }
        if (mCameraDevice == null || configing) {
            return false
        }

        if (mCaptureSession != null) stopCaptureSession()
        previewSize = getMatchingSize()

        if (!previewing) {
            return false
        }

        val frameWidth = previewSize!!.width
        val frameHeight = previewSize!!.height
        outputfile = fileObject.absolutePath
        mMediaRecorder = MediaRecorder()
        mMediaRecorder?.setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
        mMediaRecorder?.setVideoSource(MediaRecorder.VideoSource.SURFACE)
        mMediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        mMediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        mMediaRecorder?.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
        // Bitrate is 8 bits per pixel per second: 1920x1080 gives 16,588,800 bit/s.
        mMediaRecorder?.setVideoEncodingBitRate(frameWidth * 8 * frameHeight)
        mMediaRecorder?.setVideoSize(previewSize!!.width, previewSize!!.height)
        mMediaRecorder?.setVideoFrameRate(frameRate)
        mMediaRecorder?.setOutputFile(outputfile)

        val rotation = (mContext as MainActivity).windowManager.defaultDisplay.rotation
        // display rotation is a Surface.ROTATION_* index, the sensor orientation is in degrees
        val videoOrientation = (cameraOrientation - rotation * 90 + 360) % 360
        Log.i("Camera", "Screen: $rotation, Camera: $cameraOrientation, Video: $videoOrientation")
        mMediaRecorder?.setOrientationHint(videoOrientation)
        try {
            // On failure the recorder is dropped, so start does nothing and the session stays
            // stopped until it is configured again.
            mMediaRecorder?.prepare()
        }
        catch (e: IOException) {
            e.printStackTrace()
            mMediaRecorder = null
            return false
        }

        configCaptureSession(true)
        return false
    }

    /**
     * Only a recorder that perpare has prepared is started; setting recording first keeps
     * stopPreview from closing the session meanwhile.
     */
    override fun start(): Boolean {
        if (mMediaRecorder != null) {
            recording = true
            mMediaRecorder?.start()
            Log.i(getTitle(), "Record started")
        }
        return true
    }

    /**
     * After stopping, the recorder is reset and released. The session is rebuilt with the preview
     * surface only when preview is still on; otherwise the device is closed here.
     */
    override fun stop() {
        if (mMediaRecorder != null) {
            mMediaRecorder?.stop()
            mMediaRecorder?.reset()
            mMediaRecorder = null
            recording = false

            Log.i(getTitle(), "Record stopped")

            stopCaptureSession()
            if (previewing) {
                configCaptureSession(false)
            }
        }
        if (!previewing && mCameraDevice != null) mCameraDevice!!.close()
        if (!previewing) mCameraDevice = null
    }

    /**
     * Sizes come from the camera's JPEG output list. Any exception, such as an unknown camera id,
     * gives null.
     */
    fun getMatchingSize(): Size? {
        try {
            val cameraManager = mContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            val characteristics = cameraManager.getCameraCharacteristics(mCameraID)
            val streamConfigurationMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            Log.i("Camera", mCameraID)
            val desiredSize = streamConfigurationMap!!.getOutputSizes(ImageFormat.JPEG)

            //从大到小
            if (desiredSize.size > 1) {
                desiredSize.sortByDescending { it.width * it.height }
            }

            if (desiredSize.isNotEmpty()) {
                // "High" takes the largest size, "Low" the smallest, and anything else takes the
                // middle: 6 sizes give index 2, and 5 sizes also give index 2.
                if (mVideoWidth == 0 && mVideoHeight == 0) {
                    var index = 0
                    if (quality == "High") index = 0
                    else if (quality == "Low") index = desiredSize.size-1
                    else if (desiredSize.size % 2 == 0) index = desiredSize.size / 2 -1
                    else index = desiredSize.size / 2
                    return desiredSize[index]
                }

                for (size in desiredSize) {
                    if (size.width == mVideoWidth && size.height == mVideoHeight) {
                        return size
                    }
                }

                // The list is sorted by area, so the first width not above mVideoWidth is the
                // largest such size. If no size is narrow enough, the largest overall is used.
                for (size in desiredSize) {
                    if (size.width <= mVideoWidth) {
                        return size
                    }
                }
                return desiredSize[0]
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return null
    }

    init {
        loadFromPreference()
        // onOpened is the only place the device field is set; it then starts the preview session
        // if startPreview ran while the device was closed.
        cameraDeviceCallback = object : CameraDevice.StateCallback() {
            override fun onOpened(camera: CameraDevice) {
                mCameraDevice = camera
                if (previewing) {
                    Log.i(getTitle(), "Preview starting on camera opened")
                    configCaptureSession(false)
                }
            }
            override fun onDisconnected(camera: CameraDevice) {

            }
            override fun onError(camera: CameraDevice, error: Int) {

            }
        }

        sessionCaptureCallback = object : CameraCaptureSession.CaptureCallback() {
        }

        //CaptureSession state
        sessionStateCallBack = object : CameraCaptureSession.StateCallback() {
            override fun onConfigureFailed(session: CameraCaptureSession) {
                stopCaptureSession()
                configing = false
            }

            // The session is stored and the guard cleared before the repeating request starts. The
            // request is built from the builder configCaptureSession filled, so both must belong
            // to the same configuration.
            override fun onConfigured(session: CameraCaptureSession) {
                mCaptureSession = session
                configing = false
                try {
                    mCaptureSession!!.setRepeatingRequest(mCaptureRequestBuilder!!.build(), sessionCaptureCallback, null)
                } catch (ex: CameraAccessException) {
                    ex.printStackTrace()
                    stopCaptureSession()
                }
            }
        }
    }
}
