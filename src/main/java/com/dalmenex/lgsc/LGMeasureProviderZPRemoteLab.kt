/*
 * Implements LGMeasureProvider against a gRPC remote-lab service through the asynchronous
 * RLServiceStub, so results reach the caller only through listener callbacks. The shared channel
 * and stub fields are built lazily by initialize(), which every overridden operation calls first,
 * and cleared by exit(). fetchLatestData chains two calls: it asks whether the node changed since
 * the caller's last timestamp, and only then fetches the latest value and converts it with
 * getStatus. delete, createIfNotExist and sendCommand each send one request and report a boolean
 * through onQueryFinish. queryCommandProgress does not call initialize(), so it needs an earlier
 * call to have set the stub.
 */
package com.dalmenex.lgsc

import com.dalmenex.lgsc.RemoteLab.CreateNodeRequest
import com.dalmenex.lgsc.RemoteLab.CreateNodeResponse
import com.dalmenex.lgsc.RemoteLab.DeleteNodeRequest
import com.dalmenex.lgsc.RemoteLab.DeleteNodeResponse
import com.dalmenex.lgsc.RemoteLab.ErrorCode
import com.dalmenex.lgsc.RemoteLab.IsUpdateRequest
import com.dalmenex.lgsc.RemoteLab.IsUpdateResponse
import com.dalmenex.lgsc.RemoteLab.LatestValueRequest
import com.dalmenex.lgsc.RemoteLab.LatestValueResponse
import com.dalmenex.lgsc.RemoteLab.QueryNodeParameterProcessedReponse
import com.dalmenex.lgsc.RemoteLab.QueryNodeParameterProcessedRequest
import com.dalmenex.lgsc.RemoteLab.SetNodeParameterRequest
import com.dalmenex.lgsc.RemoteLab.SetNodeParameterResponse
import io.grpc.ManagedChannel
import io.grpc.ManagedChannelBuilder
import io.grpc.stub.StreamObserver
import java.text.SimpleDateFormat
import java.util.Date

class LGMeasureProviderZPRemoteLab : LGMeasureProvider {
    /**
     * Null means no connection has been built yet; initialize() checks only this field, not stub.
     */
    var channel: ManagedChannel? = null
    var stub: RLServiceGrpc.RLServiceStub? = null

    companion object {
        /** host:port of the remote-lab service; MainActivity sets it from the setting remote_lab_server. */
        var target = "remotelab.example:5000"
    }

    /**
     * Returns true when a channel exists, building the channel and stub on first use from the
     * companion target. If building throws, both fields are reset to null, so the next call
     * retries. target is read only here, so changing it has no effect until exit() clears the
     * channel.
     */
    fun initialize(): Boolean {
        if (channel == null) {
            try {
                val mchannel = ManagedChannelBuilder.forTarget(target).usePlaintext().build()
                channel = mchannel
                stub = RLServiceGrpc.newStub(mchannel)
            } catch (ec: Exception) {
                ec.printStackTrace()
                this.channel = null
                this.stub = null
            }

        }
        return channel != null
    }

    /**
     * shutdown() is not awaited. stub is left set, but the next initialize() sees a null channel
     * and replaces both fields.
     */
    override fun exit() {
        this.channel?.shutdown()
        this.channel = null
    }

    /**
     * Copies the reply's properties into a new Status, turning two numeric codes into enum entries
     * and the timestamp into display text.
     */
    fun getStatus(reply: LatestValueResponse): LGMeasure.Status {
        var status = LGMeasure.Status()
        status.testName = ""
        if (reply.properties.testType >= 0 && reply.properties.testType < 3) {
            // Codes 0 to 2 are shifted up by one entry, so testType 0 gives values()[1] and index
            // 0 is never chosen here. Any other code gives Unknown.
            status.testType = LGMeasure.MeasureType.values()[reply.properties.testType + 1]
        } else {
            status.testType = LGMeasure.MeasureType.Unknown
        }
        if (reply.properties.runningStatus >= 0 && reply.properties.runningStatus < 14) {
            // Codes 0 to 13 index values() directly, so runningStatus 5 gives the sixth entry. Any
            // other code gives Unknown.
            status.status = LGMeasure.MeasureStatus.values()[reply.properties.runningStatus]
        } else {
            status.status = LGMeasure.MeasureStatus.Unknown
        }
        status.timeRemain = reply.properties.timeRemain
        status.timeElapsed = reply.properties.timeElapsed
        status.freq = reply.properties.curFreq
        status.ctrlVal = reply.properties.ctrlValue
        status.tarVal = reply.properties.tarValue
        status.ctrlUnit = reply.properties.ctrlUnit
        status.level = reply.properties.level
        status.driveVoltPeak = reply.properties.drvPeak
        status.tarCycles = reply.properties.tarCycles
        status.curCycles = reply.properties.curCycles
        status.lockMode = reply.properties.lockmode
        status.lockPeak = reply.properties.lockPeak
        status.curPeak = reply.properties.curPeak
        status.deviceAlias = reply.properties.deviceName
        status.online = reply.properties.online
        status.message = reply.properties.message

        // Kept raw because fetchLatestData sends it back as the last-seen timestamp.
        status.timeStamp = reply.properties.timestamp
        // The timestamp is treated as seconds and scaled to milliseconds, so 1700 becomes 1700000
        // ms. It is then formatted with the default locale's date-time style.
        var curDate = Date(reply.properties.timestamp * 1000)
        status.updateAt = SimpleDateFormat.getDateTimeInstance().format(curDate)
        status.lockUnit = reply.properties.lockUnit
        status.ctrlables = reply.properties.controlable
        return status
    }

    /**
     * Reports failure at once if no channel can be built. Otherwise the listener hears one
     * onQueryFinish, which may be preceded by one onFetchStatus.
     */
    override fun fetchLatestData(node: LGNode, lastStatus: LGMeasure.Status, listener: LGMeasureProvider.MeasureListener) {
        if (!initialize()) {
            listener.onQueryFinish(false)
            return
        }
        var builder = IsUpdateRequest.newBuilder()
        builder.setNode(node.connectId)
        builder.setTimestamp(lastStatus.timeStamp)
        var request = builder.build()
        // Both flags are set inside the stream callbacks and read later in onCompleted, which is
        // why they are captured vars.
        var needQuery = false
        var completed = false
        stub!!.isNodeDataUpdated(request, object : StreamObserver<IsUpdateResponse> {

            override fun onNext(value: IsUpdateResponse?) {
                if (value != null) {
                    needQuery = value.getUpdated()
                }
            }

            // An error ends the flow here, and the value request is never sent.
            override fun onError(t: Throwable?) {
                t?.printStackTrace()
                listener.onQueryFinish(false)
            }

            override fun onCompleted() {
                // If the node has not changed, this reports success without sending a status, so
                // the caller keeps its old data.
                if (needQuery) {
                    var builder = LatestValueRequest.newBuilder()
                    builder.setNode(node.connectId)
                    stub!!.getNodeLatestValue(builder.build(), object : StreamObserver<LatestValueResponse> {
                        override fun onNext(value: LatestValueResponse?) {
                            // Only a Success reply produces a status and marks the fetch
                            // completed. A reply with any other result still ends in
                            // onQueryFinish(false).
                            if (value != null && value!!.getResult() === ErrorCode.Success) {
                                completed = true
                                listener.onFetchStatus(getStatus(value!!))
                            }
                        }

                        override fun onError(t: Throwable?) {
                            t?.printStackTrace()
                            listener.onQueryFinish(false)
                        }

                        override fun onCompleted() {
                            listener.onQueryFinish(completed)
                        }

                    })
                } else {
                    listener.onQueryFinish(true)
                }
            }
        })
    }

    /**
     * The response body is ignored, so success means only that the call completed without a
     * transport error.
     */
    override fun delete(node: String, listener: LGQueryLisener) {
        if (!initialize()) {
            listener.onQueryFinish(false)
            return
        }
        try {
            var builder = DeleteNodeRequest.newBuilder()
            builder.setNodeId(node)
            var request = builder.build()
            stub!!.deleteNode(request, object : StreamObserver<DeleteNodeResponse> {

                override fun onNext(value: DeleteNodeResponse?) {
                }

                override fun onError(t: Throwable?) {
                    t?.printStackTrace()
                    listener.onQueryFinish(false)
                }

                override fun onCompleted() {
                    listener.onQueryFinish(true)
                }
            })
        } catch (ec: Exception) {
            // This covers exceptions thrown while building the request or starting the call, not
            // errors raised later by the server.
            ec.printStackTrace()
            listener.onQueryFinish(false)
        }
    }

    /**
     * Sends the node's connectId and password. As in delete, completion counts as success whatever
     * the reply holds.
     */
    override fun createIfNotExist(node: LGNodeParcelable, listener: LGQueryLisener) {
        if (!initialize()) {
            listener.onQueryFinish(false)
            return
        }
        try {
            var builder = CreateNodeRequest.newBuilder()
            builder.setNodeId(node.connectId)
            builder.setPassword(node.password)
            var request = builder.build()
            stub!!.createNode(request, object : StreamObserver<CreateNodeResponse> {

                override fun onNext(value: CreateNodeResponse?) {
                }

                override fun onError(t: Throwable?) {
                    t?.printStackTrace()
                    listener.onQueryFinish(false)
                }

                override fun onCompleted() {
                    listener.onQueryFinish(true)
                }
            })
        } catch (ec: Exception) {
            ec.printStackTrace()
            listener.onQueryFinish(false)
        }
    }

    /**
     * Uses stub!! without calling initialize(), so it throws if no connection was built earlier.
     */
    fun queryCommandProgress(node: LGNode, ccid: Int, sender: String, listener: LGMeasureProvider.MeasureListener2) {
        var builder = QueryNodeParameterProcessedRequest.newBuilder()
        builder.setNodeId(node.connectId)
        builder.setPassword(node.password)
        builder.setSender(sender)
        builder.setCcid(ccid)
        var request = builder.build()

        var error = false
        var finished = false
        stub!!.queryNodeParameterProcessed(request, object : StreamObserver<QueryNodeParameterProcessedReponse> {

            override fun onNext(value: QueryNodeParameterProcessedReponse?) {
                // Success sets finished, Pending clears error, and any other result or a null
                // value sets error. When several messages arrive, later ones can override earlier
                // ones.
                when (value?.result) {
                    ErrorCode.Success -> finished = true
                    ErrorCode.Pending -> error = false
                    else ->
                        error = true
                }
            }

            override fun onError(t: Throwable?) {
                t?.printStackTrace()
                listener.onQueryError(0)
            }

            // An error takes precedence. A Pending-only stream reaches onQueryFinish(false),
            // meaning the command is not done yet rather than failed.
            override fun onCompleted() {
                if (error) {
                    listener.onQueryError(0)
                } else {
                    listener.onQueryFinish(finished)
                }
            }
        })
    }

    /**
     * The Boolean return only says whether the request was started. The command's outcome arrives
     * later through the listener.
     */
    override fun sendCommand(node: LGNode, command: String, params: String, listener: LGMeasureProvider.MeasureListener): Boolean {
        if(!initialize()){
            listener.onQueryFinish(false)
            return false
        }
        try {
            var builder = SetNodeParameterRequest.newBuilder()
            builder.setNodeId(node.connectId)
            builder.setPassword(node.password)
            builder.setCommand(command)
            builder.setParameter(params)
            builder.setSender("androidclient")

            // This is zero until a Success or Pending reply carries a command id.
            var ccid: Int = 0
            var listener2 = object : LGMeasureProvider.MeasureListener2 {
                override fun onQueryError(code: Int) {
                    listener.onQueryFinish(false)
                }

                override fun onQueryFinish(success: Boolean) {
                    if (success) {
                        listener.onQueryFinish(true);
                    }
                }
            };
            var request = builder.build()
            stub!!.setNodeParameter(request, object : StreamObserver<SetNodeParameterResponse> {

                override fun onNext(value: SetNodeParameterResponse?) {
                    // A command id is kept from either Success or Pending replies.
                    if (value?.result == ErrorCode.Success || value?.result == ErrorCode.Pending) {
                        ccid = value!!.ccid;
                    }
                }

                override fun onError(t: Throwable?) {
                    t?.printStackTrace()
                    listener.onQueryFinish(false)
                }

                override fun onCompleted() {
                    // Success depends only on receiving a positive id. A Pending reply with ccid 7
                    // reports true, while a Success reply with ccid 0 reports false.
                    if (ccid > 0) {
                        listener.onQueryFinish(true)
                    } else {
                        listener.onQueryFinish(false)
                    }
                }
            })
            // The call is still in flight at this point, so the listener may be called after this
            // return.
            return true;
        } catch (ec: Exception) {
            ec.printStackTrace()
            listener.onQueryFinish(false)
            return false
        }
    }
}
