package com.dalmenex.lgsc.stubs

import io.grpc.InsecureServerCredentials
import io.grpc.Server
import io.grpc.Status
import io.grpc.okhttp.OkHttpServerBuilder
import io.grpc.stub.StreamObserver
import kotlin.math.PI
import kotlin.math.sin
import labH.LabHSrvGrpc
import labH.Labh

/**
 * Stand-in for the lab acquisition system's test-assist service labH.LabHSrv (src/main/proto/labh.proto), which
 * can't be had here. One experiment holds a SIMO instrument and a thermometer. The SIMO runs three groups of 100
 * averages: each status query adds one average to the current group unless it is locked or finished (status
 * Sample while averaging, Analysis when done); the operations step the group, toggle its lock, reset it or undo
 * its last average. Its signals return a time frame (real, linear x) and a spectrum frame (complex), new data on
 * every query. Runs on 127.0.0.1 (plain text); tests and the start store [address] in the setting
 * test_assist_server.
 */
object LabHServer {
    const val SIMO = "{BCB80B1B-F491-40ED-8129-6E155437C766}"
    const val EXPERIMENT = "Shaker qualification"
    const val GROUPS = 3
    const val AVERAGES = 100
    const val TIME_LENGTH = 1024
    const val SPECTRUM_LENGTH = 513

    class Group(var avgCount: Int = 0, var locked: Boolean = false) {
        val finished get() = avgCount >= AVERAGES
    }

    var curGroup = 0
    val groups = List(GROUPS) { Group() }
    val operations = ArrayList<Labh.Operation>()
    private var frameCount = 0L
    private var server: Server? = null

    /** "127.0.0.1:port" of the running server; starts it on first use. */
    val address: String
        @Synchronized get() {
            val running = server ?: OkHttpServerBuilder.forPort(0, InsecureServerCredentials.create())
                .addService(Service()).build().start().also { server = it }
            return "127.0.0.1:" + running.port
        }

    /** Back to the first group with no averages and no lock. */
    @Synchronized fun reset() {
        curGroup = 0
        groups.forEach { it.avgCount = 0; it.locked = false }
        operations.clear()
    }

    private class Service : LabHSrvGrpc.LabHSrvImplBase() {
        override fun queryExp(request: Labh.ExpRequest, reply: StreamObserver<Labh.ExpReply>) {
            reply.onNext(Labh.ExpReply.newBuilder().setName(EXPERIMENT).setType("Vibration")
                .addInsts(Labh.InstInfo.newBuilder().setType(SIMO).setName("SIMO").setEnabled(true))
                .addInsts(Labh.InstInfo.newBuilder().setType("{5E0C3A41-7D2B-4F86-9A1C-2B7D1E6F0A93}")
                    .setName("Thermometer").setEnabled(true))
                .build())
            reply.onCompleted()
        }

        override fun querySimoStatus(request: Labh.SimoStatusRequest, reply: StreamObserver<Labh.SimoStatusReply>) {
            val message = synchronized(LabHServer) {
                val group = groups[curGroup]
                if (!group.locked && !group.finished) group.avgCount++
                val builder = Labh.SimoStatusReply.newBuilder().setCurGroup(curGroup)
                    .setStatus(if (group.finished) Labh.Status.Status_Analysis else Labh.Status.Status_Sample)
                for (g in groups) builder.addGroupsStatus(Labh.GroupStatus.newBuilder().setAvgCount(g.avgCount)
                    .setAvgSettings(AVERAGES).setFinished(g.finished).setLocked(g.locked))
                builder.build()
            }
            reply.onNext(message)
            reply.onCompleted()
        }

        override fun sendSimoOperation(request: Labh.OperationRequest, reply: StreamObserver<Labh.OperationReply>) {
            synchronized(LabHServer) {
                operations.add(request.operation)
                val group = groups[curGroup]
                when (request.operation) {
                    Labh.Operation.GROUP_PREVIOUS -> curGroup = maxOf(0, curGroup - 1)
                    Labh.Operation.GROUP_NEXT -> curGroup = minOf(GROUPS - 1, curGroup + 1)
                    Labh.Operation.GROUP_TOGGLELOCK -> group.locked = !group.locked
                    Labh.Operation.GROUP_RESET -> group.avgCount = 0
                    Labh.Operation.GROUP_UNDOLASTAVG -> group.avgCount = maxOf(0, group.avgCount - 1)
                    else -> {}
                }
            }
            reply.onNext(Labh.OperationReply.newBuilder().setResult(Labh.OperationResult.Success).build())
            reply.onCompleted()
        }

        override fun querySignals(request: Labh.SignalsQueryRequest, reply: StreamObserver<Labh.SignalsQueryReply>) {
            val stamp = synchronized(LabHServer) { ++frameCount }
            val all = listOf(signal("Time.0", "Acceleration", "s", stamp), signal("Spectrum.PSD.1", "Spectrum", "Hz", stamp))
            val found = all.filter { request.signalId.isEmpty() || it.id == request.signalId }
            reply.onNext(Labh.SignalsQueryReply.newBuilder().addAllSignals(found).build())
            reply.onCompleted()
        }

        override fun querySignal(request: Labh.SignalQueryRequest, reply: StreamObserver<Labh.SignalQueryReply>) {
            val stamp = synchronized(LabHServer) { frameCount }
            val frame = when (request.signalId) {
                "Time.0" -> Labh.SignalFrame.newBuilder().setXLinear(true).setYType(Labh.SignalDataType.Real)
                    .setLength(TIME_LENGTH).setTimestamp(stamp).addXArray(0.0).addXArray(1.0 / TIME_LENGTH)
                    .addAllYArray(List(TIME_LENGTH) { sin(2 * PI * 5 * it / TIME_LENGTH + stamp) })
                "Spectrum.PSD.1" -> Labh.SignalFrame.newBuilder().setXLinear(true).setYType(Labh.SignalDataType.Complex)
                    .setLength(SPECTRUM_LENGTH).setTimestamp(stamp).addXArray(0.0).addXArray(1.0)
                    .addAllYArray(List(2 * SPECTRUM_LENGTH) { if (it / 2 == 5) 1.0 else 0.01 })
                else -> return reply.onError(Status.NOT_FOUND.withDescription(request.signalId).asException())
            }
            reply.onNext(Labh.SignalQueryReply.newBuilder().setMode(Labh.SignalReplyMode.RawSignal)
                .addDataArray(frame).build())
            reply.onCompleted()
        }

        private fun signal(id: String, name: String, xUnit: String, stamp: Long) = Labh.SignalInfo.newBuilder()
            .setId(id).setName(name).setXUnit(xUnit).setYUnit("m/s^2").setZUnit("").setUpdateTimeStamp(stamp).build()
    }
}
