/*
 * Manages a gRPC connection to a lab server and mirrors its instruments and signals for a UI.
 * Start builds the channel and stub, then queryMeasures fetches the experiment, creates one client
 * per instrument, asks each client for its signal list and swaps the new clients into clientList
 * only after every list has arrived. Later polling goes through queryEachMeasure for SIMO status
 * and QueryAllListenedSignals, which for each signal in dictSignalListener fetches its info, then
 * its raw frames, then notifies that signal's listeners. Network calls are asynchronous and report
 * back through Listener, QueryListener and SignalListener, while the querying setter counts
 * overlapping queries so the flag stays up until the last one ends. In test mode no channel is
 * made and synthetic clients, signals and frames are produced synchronously.
 */
package com.dalmenex.lgsc

import io.grpc.ManagedChannel
import io.grpc.ManagedChannelBuilder
import io.grpc.stub.StreamObserver
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.PI
import kotlin.math.sin
import kotlin.math.sqrt
import labH.LabHSrvGrpc
import labH.Labh

class TestAssistTask {
    // 接口定义
    interface Listener {
        /**
         * Callbacks fired from StreamObserver methods run on the thread gRPC uses for that call,
         * not on the thread that started it; those fired directly from Start, Stop or the
         * test-mode branches run on the caller's thread.
         */
        fun onStatusChanged()
        fun onQueryWithError()
        fun onOperationBegin(client: TestAssistClient, operation: Labh.Operation)
        fun onOperationFinish(client: TestAssistClient, operation: Labh.Operation, success: Boolean, msg: String?)
        /**
         * position is the index the client had in clientList when queryEachMeasure dispatched its
         * status query.
         */
        fun onClientStatusUpdated(position: Int)
        fun onProgressUpdated()
        fun onClientCountUpdated()
    }

    interface QueryListener {
        /**
         * For signal lists and raw data, success means the call completed; for QuerySignalInfo it
         * is true only when the signal's fields actually changed.
         */
        fun onQueryFinished(success: Boolean)
    }

    interface SignalListener {
        /**
         * OnSignalQueryFinished calls this for every listener registered under the signal, once
         * its new raw frames have been handed to the signal.
         */
        fun onSignalUpdated(signal: TestAssistSignal)
        fun onSignalRemoving(signal: TestAssistSignal)
    }

    // 测试模式开启状态
    var isTestMode: Boolean = false

    // gRPC的服务端访问通道
    var _channel: ManagedChannel? = null

    // gRPC的服务端访问Stub
    var _stub: LabHSrvGrpc.LabHSrvStub? = null

    // 接口回调
    var listener: Listener? = null

    // 查询计数器
    var queryCounter: Int = 0

    // 正在查询flag
    private var _querying: Boolean = false

    // 正在查询flag，通过计数器支持多个并发查询，查询状态变化时触发进度回调
    var querying: Boolean
        get() {
            // Read without taking the lock, so a caller may see a value that another thread is
            // about to change.
            return _querying
        }
        set(value) {
            // Assigning does not store the value directly: true adds one to queryCounter and false
            // removes one. For example, two queries starting give a counter of 2 and one progress
            // callback; the first to finish leaves 1 and the flag stays true; the second reaches
            // 0, clears the flag and fires the second callback.
            if(value) {
                // The counter and the flag are guarded by this task's monitor, so every thread
                // updates them under the same lock.
                synchronized(this) {
                    queryCounter++
                    if(!_querying) {
                        _querying = true
                        listener?.onProgressUpdated()
                    }
                }
            }
            else {
                synchronized(this) {
                    // Each false must pair with an earlier true, because only an exact count of
                    // zero clears the flag.
                    queryCounter--
                    if(queryCounter == 0) {
                        _querying = false
                        listener?.onProgressUpdated()
                    }
                }
            }
        }

    // 仪器客户端列表
    var clientList = ArrayList<TestAssistClient>()

    // 服务端链接地址
    var _url: String = ""

    // 当前连接任务的标题
    var title: String = ""

    // 当前连接任务的地址（人类友好）
    var readableAddr = ""

    // 相关状态
    enum class Status {Disconnected, Connecting, Connected}

    // 任务当前状态
    var status: Status = Status.Disconnected

    // 获取执行的超时秒数
    @Suppress("unused")
    var timeoutSeconds: Long = 6

    // 信号与其监听者列表的字典
    var dictSignalListener = HashMap<TestAssistSignal, ArrayList<SignalListener>>()

    // 启动当前的任务
    fun Start(): Boolean {
        // Test mode opens no channel and leaves status unchanged; it adds one enabled SIMO client
        // built from the fixed identifier, and each further call adds another.
        if(isTestMode) {
            val testClient = CreateTestClient("{BCB80B1B-F491-40ED-8129-6E155437C766}")
            testClient.name = "Test SIMO"
            testClient.enabled = true
            clientList.add(testClient)
            return true
        }
        else {
            // A channel that already exists makes Start refuse, so reconnecting requires Stop
            // first.
            if(_channel != null) {
                return false
            }
            if(_url.isEmpty()) {
                return false
            }
            status = Status.Connecting
            listener?.onStatusChanged()
            // 地址保存一下
            readableAddr = _url
            try {
                // usePlaintext makes the channel run without TLS. A gRPC channel connects lazily,
                // so reaching Connected below only means the channel was built; an unreachable
                // server shows up later as onError on the first call.
                val channel: ManagedChannel =
                        ManagedChannelBuilder.forTarget(readableAddr).usePlaintext().build()
                _channel = channel
                _stub = LabHSrvGrpc.newStub(channel)
            } catch (e: Exception) {
                e.printStackTrace()
                // 如果是异常，那么通道为null，指令也为null，并且设置状态为失败
                _channel = null
                _stub = null
                status = Status.Disconnected
                listener?.onStatusChanged()
                return false
            }
            // 更新信息到UI
            status = Status.Connected
            listener?.onStatusChanged()
            // Starts the first query, which fills clientList and sets the title from the server's
            // experiment.
            queryMeasures()
        }
        return true
    }

    // 停止当前任务，依赖gRPC通道对象是否为空判断
    fun Stop() {
        // shutdown begins an orderly close and does not wait, so calls already in flight can still
        // deliver callbacks after the stub is cleared. In test mode there is no channel and
        // nothing happens.
        if(_channel != null) {
            _channel?.shutdown()
            _channel = null
            _stub = null
            status = Status.Disconnected
            listener?.onStatusChanged()
        }
    }

    // 任务是否还在运行
    fun IsRunning(): Boolean {
        // Only the real connection sets the stub, so test mode always reports false here.
        return _stub != null
    }

    // 根据地址启动当前的任务
    fun Start(url: String): Boolean {
        _url = url
        return Start()
    }

    // 向仪器发送操作指令，开始和结束时触发回调
    fun DoOperation(client: TestAssistClient, operation: Labh.Operation): Boolean {
        // The return value only says the request was dispatched; the outcome arrives later through
        // onOperationFinish.
        if(_stub != null) {
            val operationRequestBuilder = Labh.OperationRequest.newBuilder()
            operationRequestBuilder.token = ""
            operationRequestBuilder.operation = operation
            val opRequest = operationRequestBuilder.build()
            listener?.onOperationBegin(client, operation)
            var result = false
            var msg = ""
            // withDeadlineAfter returns a new stub for this call alone, leaving _stub unchanged;
            // if the deadline passes, gRPC ends the call through onError.
            _stub?.withDeadlineAfter(timeoutSeconds, TimeUnit.SECONDS)
                    ?.sendSimoOperation(opRequest, object : StreamObserver<Labh.OperationReply> {
                override fun onNext(value: Labh.OperationReply?) {
                    if(value != null) {
                        if (value.result == Labh.OperationResult.Success) {
                            // result turns true if any reply in the stream reports Success and
                            // never turns back to false.
                            result = true
                        }
                    }
                }

                override fun onError(t: Throwable?) {
                    t?.printStackTrace()
                    // gRPC ends a call with either onError or onCompleted, never both, so
                    // onOperationFinish fires exactly once for each dispatched operation.
                    listener?.onOperationFinish(client, operation, false, t?.message)
                }

                override fun onCompleted() {
                    listener?.onOperationFinish(client, operation, result, msg)
                }
            })
            return true
        }
        return false
    }

    // 查询仪器客户端的状态
    private fun querySimoStatus(client: TestAssistSimoClient, idx: Int) {
        // Test mode has no server status, so test clients keep whatever status fields they already
        // hold.
        if(!isTestMode) {
            if(_stub != null) {
                val statusRequestBuilder: Labh.SimoStatusRequest.Builder = Labh.SimoStatusRequest.newBuilder()
                statusRequestBuilder.index = idx
                statusRequestBuilder.name = client.name
                // 设置正在查询状态
                querying = true
                _stub?.withDeadlineAfter(timeoutSeconds, TimeUnit.SECONDS)
                        ?.querySimoStatus(statusRequestBuilder.build(), object : StreamObserver<Labh.SimoStatusReply> {
                    override fun onNext(value: Labh.SimoStatusReply?) {
                        if (value != null) {
                            // Status fields are written under the client's own monitor so that
                            // readers synchronizing on the same client see them updated together.
                            synchronized(client) {
                                client.status = when(value.status) {
                                    Labh.Status.Status_Analysis -> TestAssistClient.DaqStatus.Analyzing
                                    Labh.Status.Status_Sample -> TestAssistClient.DaqStatus.Sampling
                                    else -> TestAssistClient.DaqStatus.Ready
                                }
                                client.curGroup = value.curGroup
                                // The group index is bounds-checked against the reply's group
                                // list: with 3 groups, curGroup 0 to 2 copies that group's values,
                                // while -1 or 3 resets the averages and finished flag and leaves
                                // locked as it was.
                                if (value.curGroup >= 0 && value.curGroup < value.groupsStatusCount) {
                                    client.curAvg = value.getGroupsStatus(value.curGroup).avgCount
                                    client.avgSetting = value.getGroupsStatus(value.curGroup).avgSettings
                                    client.finished = value.getGroupsStatus(value.curGroup).finished
                                    client.locked = value.getGroupsStatus(value.curGroup).locked
                                } else {
                                    client.curAvg = 0
                                    client.avgSetting = 0
                                    client.finished = false
                                }
                                // A reply with no groups leaves allFinished true, because the loop
                                // never finds an unfinished group.
                                var allFinished = true
                                for(i in value.groupsStatusList) {
                                    if(!i.finished) {
                                        allFinished = false
                                        break
                                    }
                                }
                                client.allFinished = allFinished
                                val date = Date(System.currentTimeMillis())
                                // Uses the default locale's date-time style, so the stored text
                                // varies with device settings.
                                val dateFormat = SimpleDateFormat.getDateTimeInstance()
                                client.updateTime = dateFormat.format(date)
                            }
                        }
                    }

                    override fun onError(t: Throwable?) {
                        querying = false
                    }

                    override fun onCompleted() {
                        querying = false
                        // Only a completed call notifies the UI for this row; after an error the
                        // client keeps its previous values silently.
                        listener?.onClientStatusUpdated(idx)
                    }
                })
            }
        }
    }

    // 查询各个设备的状态
    fun queryEachMeasure() {
        // The whole round is skipped while any query is in flight. idx is counted over every
        // client, SIMO or not, so it matches positions in clientList: with [other, SIMO] the SIMO
        // client is queried with idx 1.
        if(!querying) {
            if(_stub != null) {
                var idx = 0
                for (client in clientList) {
                    if(client.type == TestAssistClient.TEST_TYPE_SIMO) {
                        // The cast depends on clients of the SIMO type having been created as
                        // TestAssistSimoClient by CreateTestClient.
                        querySimoStatus(client as TestAssistSimoClient, idx)
                    }
                    idx ++
                }
            }
        }
    }

    // 查询仪器拥有的信号
    fun QuerySignalsAvailable(client: TestAssistClient, queryListener: QueryListener?) {
        // Test mode gives every client the same four synthetic signals, Time.0 and Time.1 with
        // time-domain units and Spectrum.PSD.2 and Spectrum.PSD.3 with frequency units, and
        // reports success before returning.
        if(isTestMode) {
            val l = ArrayList<TestAssistSignal>()
            for (i in 0 until 2) {
                val s = TestAssistSignal()
                s.id  = String.format("Time.%d", i)
                s.name = String.format("Time%d", i)
                s.xUnit = "s"
                s.yUnit = "m/s^2"
                s.zUnit = ""
                l.add(s)
            }
            for (i in 2 until 4) {
                val s = TestAssistSignal()
                s.id  = String.format("Spectrum.PSD.%d", i)
                s.name = String.format("SpectrumPSD%d", i)
                s.xUnit = "Hz"
                s.yUnit = "m/s^2"
                s.zUnit = ""
                l.add(s)
            }
            client.signals = l
            queryListener?.onQueryFinished(true)
        }
        else {
            if(_stub != null) {
                // 构建信号查询参数对象
                val signalQueryRequestBuilder: Labh.SignalsQueryRequest.Builder = Labh.SignalsQueryRequest.newBuilder()
                signalQueryRequestBuilder.experimentId = -1
                signalQueryRequestBuilder.instrumntId = 0
                signalQueryRequestBuilder.signalId = ""
                signalQueryRequestBuilder.functionType = 0
                signalQueryRequestBuilder.classification = Labh.SignalClassifaction.SignalRealTime
                // 设置正在查询
                querying = true
                // 使用查询获得数据
                _stub?.withDeadlineAfter(timeoutSeconds, TimeUnit.SECONDS)
                        ?.querySignals(signalQueryRequestBuilder.build(), object : StreamObserver<Labh.SignalsQueryReply> {
                    // 保存查询信号对象的对象集合
                    var signals = ArrayList<TestAssistSignal>()
                    // 当指令响应时触发
                    override fun onNext(message: Labh.SignalsQueryReply?) {
                        // Signals from every reply message are collected, because the server may
                        // split the list across several messages.
                        if (message != null) {
                            for (signal in message.signalsList) {
                                val testSignal = TestAssistSignal()
                                testSignal.id = signal.id
                                testSignal.name = signal.name
                                testSignal.xUnit = signal.xUnit
                                testSignal.yUnit = signal.yUnit
                                testSignal.zUnit = signal.zUnit
                                signals.add(testSignal)
                            }
                        }
                    }
                    // 当指令响应出错时触发
                    override fun onError(t: Throwable?) {
                        querying = false
                        queryListener?.onQueryFinished(false)
                    }
                    // 当指令完成之后时触发（表示仪器对象已经获得数据）
                    override fun onCompleted() {
                        // The client's list is replaced only when the stream completes; after an
                        // error it keeps its previous signals.
                        client.signals = signals
                        querying = false
                        queryListener?.onQueryFinished(true)
                    }
                })
            }
        }
    }

    // 查询单个信号的信息，信息有变化时以成功结束
    fun QuerySignalInfo(client: TestAssistClient, signal: TestAssistSignal, queryListener: QueryListener?) {
        // There is no test-mode branch and the querying counter is not touched; with no stub the
        // method returns without ever calling queryListener.
        if(_stub != null) {
            val signalQueryRequestBuilder: Labh.SignalsQueryRequest.Builder = Labh.SignalsQueryRequest.newBuilder()
            signalQueryRequestBuilder.experimentId = -1
            signalQueryRequestBuilder.instrumntId = 0
            signalQueryRequestBuilder.signalId = signal.id
            signalQueryRequestBuilder.functionType = 0
            signalQueryRequestBuilder.classification = Labh.SignalClassifaction.SignalRealTime
            _stub?.withDeadlineAfter(timeoutSeconds, TimeUnit.SECONDS)
                    ?.querySignals(signalQueryRequestBuilder.build(), object : StreamObserver<Labh.SignalsQueryReply> {
                var updated = false
                override fun onNext(reply: Labh.SignalsQueryReply?) {
                    if(reply != null) {
                        // Only a reply carrying exactly one signal is compared. A change in name,
                        // any unit or the update timestamp copies all five fields onto the signal
                        // object in place; for example, a new timestamp alone is enough to mark it
                        // updated.
                        if(reply.signalsCount == 1) {
                            if(signal.name != reply.getSignals(0).name ||
                                    signal.xUnit != reply.getSignals(0).xUnit ||
                                    signal.yUnit != reply.getSignals(0).yUnit ||
                                    signal.zUnit != reply.getSignals(0).zUnit ||
                                    signal.lastTimeStamp != reply.getSignals(0).updateTimeStamp) {
                                signal.name = reply.getSignals(0).name
                                signal.xUnit = reply.getSignals(0).xUnit
                                signal.yUnit = reply.getSignals(0).yUnit
                                signal.zUnit = reply.getSignals(0).zUnit
                                signal.lastTimeStamp = reply.getSignals(0).updateTimeStamp
                                updated = true
                            }
                        }
                    }
                }

                override fun onError(t: Throwable?) {
                    queryListener?.onQueryFinished(false)
                }

                override fun onCompleted() {
                    // Reports whether anything changed rather than whether the call succeeded, so
                    // a completed call with identical data ends with false.
                    queryListener?.onQueryFinished(updated)
                }
            })
        }
    }

    // 查询数据
    fun QuerySignalDetailRaw(client: TestAssistClient, signal: TestAssistSignal, queryListener: QueryListener?) {
        if(isTestMode) {
            // 得到信号对象在client中的下标
            val signalIdx = client.signals.indexOf(signal)

            // The id prefix picks the waveform: ids from QuerySignalsAvailable's test branch
            // starting with Time get a sine wave and all others get a spectrum.
            if(signal.id.startsWith("Time")) {
                // 时域信号，生成正弦波测试数据
                val newFrames = java.util.ArrayList<TestAssistSignalFrame>()
                val newFrame = TestAssistSignalFrame()
                // 时域测试数据的参数配置
                newFrame.xLinear = true
                newFrame.yComplex = false
                // 8192 real samples spaced 1/2048 s apart cover 4 s. Because xLinear is set,
                // xDatas holds just a start of 0 and a step instead of one value per sample.
                newFrame.length = 8192
                newFrame.timestamp = System.currentTimeMillis()
                newFrame.xDatas = DoubleArray(2)
                newFrame.xDatas!![0] = 0.0
                newFrame.xDatas!![1] = 1.0 / 2048.0
                newFrame.yDatas = DoubleArray(newFrame.length)
                // 正弦波 sin(3*pi*t)
                for (j in 0 until newFrame.length) {
                    // sin(3πt) is a 1.5 Hz sine, so the 4 s frame holds exactly 6 full cycles.
                    newFrame.yDatas!![j] = sin(PI * 3 * (j / 2048.0))
                }
                newFrames.add(newFrame)
                signal.onReceiveFrames(newFrames)
            }
            else {
                val newFrames = java.util.ArrayList<TestAssistSignalFrame>()
                val newFrame = TestAssistSignalFrame()
                // 频域测试数据的参数配置
                newFrame.xLinear = true
                newFrame.yComplex = true
                // 4097 bins at a step of 2048/8192 = 0.25 Hz span 0 to 1024 Hz, half of the 2048
                // Hz rate used by the time-domain frame.
                newFrame.length = 4097
                newFrame.timestamp = System.currentTimeMillis()
                newFrame.xDatas = DoubleArray(2)
                newFrame.xDatas!![0] = 0.0
                newFrame.xDatas!![1] = 2048.0 / 8192
                // Complex values are stored interleaved as real then imaginary, so 4097 bins need
                // 8194 doubles and bin j sits at j*2 and j*2+1.
                newFrame.yDatas = DoubleArray(newFrame.length*2)
                // 复数测试参数
                for (j in 0 until newFrame.length) {
                    // Bins 95 through 105, eleven bins covering 23.75 to 26.25 Hz, get √2/2 +
                    // j√2/2, which has magnitude 1 and phase 45 degrees; every other bin is zero.
                    if(95 <= j && j < 106) {
                        newFrame.yDatas!![j*2] = sqrt(2.0) / 2.0
                        newFrame.yDatas!![j*2+1] = sqrt(2.0) / 2.0
                    }
                    else {
                        newFrame.yDatas!![j * 2] = 0.0
                        newFrame.yDatas!![j * 2 + 1] = 0.0
                    }
                }
                newFrames.add(newFrame)
                signal.onReceiveFrames(newFrames)
            }
            // Test mode finishes synchronously, so this callback runs before the method returns.
            queryListener?.onQueryFinished(true)
        }
        else {
            if(_stub != null) {
                // 构建查询指令对象
                val requestBuilder = Labh.SignalQueryRequest.newBuilder()
                requestBuilder.mode = Labh.SignalReplyMode.RawSignal
                requestBuilder.signalId = signal.id
                val reply = _stub?.withDeadlineAfter(timeoutSeconds, TimeUnit.SECONDS)
                reply?.querySignal(requestBuilder.build(), object : StreamObserver<Labh.SignalQueryReply> {
                    // 保存查询到的所有帧
                    var frames = ArrayList<TestAssistSignalFrame>()

                    override fun onNext(signalReply: Labh.SignalQueryReply?) {
                        // 判断对象是否为null，如果为null则不处理
                        if (signalReply != null) {
                            // Replies in any other mode are ignored and add no frames.
                            if (signalReply.mode == Labh.SignalReplyMode.RawSignal) {
                                // 取出所有帧集合
                                for (frame in signalReply.dataArrayList) {
                                    val newFrame = TestAssistSignalFrame()
                                    newFrame.xLinear = frame.xLinear
                                    newFrame.yComplex = frame.yType == Labh.SignalDataType.Complex
                                    newFrame.length = frame.length
                                    newFrame.timestamp = frame.timestamp
                                    // An array is allocated only when the reply carries values for
                                    // that axis; with a count of zero the frame's array stays
                                    // null, and consumers must allow for that.
                                    if (frame.xArrayCount > 0) {
                                        newFrame.xDatas = DoubleArray(frame.xArrayCount)
                                        for (i in 0 until frame.xArrayCount) {
                                            newFrame.xDatas!![i] = frame.getXArray(i)
                                        }
                                    }
                                    if (frame.yArrayCount > 0) {
                                        newFrame.yDatas = DoubleArray(frame.yArrayCount)
                                        for (i in 0 until frame.yArrayCount) {
                                            newFrame.yDatas!![i] = frame.getYArray(i)
                                        }
                                    }
                                    if (frame.zArrayCount > 0) {
                                        newFrame.zDatas = DoubleArray(frame.zArrayCount)
                                        for (i in 0 until frame.zArrayCount) {
                                            newFrame.zDatas!![i] = frame.getZArray(i)
                                        }
                                    }
                                    frames.add(newFrame)
                                }
                            }
                        }
                    }

                    override fun onError(t: Throwable?) {
                        queryListener?.onQueryFinished(false)
                    }

                    override fun onCompleted() {
                        // Frames reach the signal only when the stream completes, all at once;
                        // after an error the signal receives nothing.
                        signal.onReceiveFrames(frames)
                        queryListener?.onQueryFinished(true)
                    }

                })
            }
        }
    }

    // 根据客户端ID创建客户端对象
    internal fun CreateTestClient(id: String): TestAssistClient {

        // Only the fixed identifier produces the SIMO subclass, and any other instrument type
        // falls back to the plain client.
        return when(id) {
            // SIMO客户端
            "{BCB80B1B-F491-40ED-8129-6E155437C766}" -> {
                TestAssistSimoClient()
            }
            else -> {
                TestAssistClient()
            }
        }
    }

    // 调用测量查询的方法
    private fun queryMeasures() {
        // 如果在查询中或者完全未连接，不进行操作
        if(!querying && _stub != null) {
            // 构建实验对象的查询请求
            val expRequestBuilder: Labh.ExpRequest.Builder = Labh.ExpRequest.newBuilder()
            // 构建完成之后，更新Client信息的临时列表
            val newClients = ArrayList<TestAssistClient>()
            // 实验名称和实验类型的临时字符串对象
            var expName = ""
            var expType = ""
            // 设置正在查询状态
            querying = true
            // 更新UI
            listener?.onProgressUpdated()
            // 使用查询得到实验对象响应
            _stub?.withDeadlineAfter(timeoutSeconds, TimeUnit.SECONDS)
                    ?.queryExp(expRequestBuilder.build(), object: StreamObserver<Labh.ExpReply> {
                // 当指令响应时触发
                override fun onNext(message: Labh.ExpReply?) {
                    // 判断响应对象是否为null，不为null则开始解析
                    if (message != null) {
                        // 保留一下实验的名字和类型
                        expName = message.name
                        expType = message.type
                        // 创建Client集合
                        for (inst in message.instsList) {
                            // Each instrument's type string decides through CreateTestClient which
                            // client class is created.
                            val client = CreateTestClient(inst.type)
                            client.name = inst.name
                            client.enabled = inst.enabled
                            newClients.add(client)
                        }
                    }
                }
                // 当指令响应出错时触发
                override fun onError(t: Throwable?) {
                    // On failure clientList and the title stay as they were; the flag raised
                    // before the call is lowered and the UI is told about the error.
                    t?.printStackTrace()
                    querying = false
                    listener?.onProgressUpdated()
                    listener?.onClientCountUpdated()
                    listener?.onQueryWithError()
                }
                // 当指令完成之后时触发（表示仪器对象已经获得数据）
                override fun onCompleted() {
                    // 逐个查询客户端的信号，全部完成后更新客户端列表
                    val counter = AtomicInteger(newClients.size)
                    // The counter starts at the number of new clients, and each signal-list query
                    // lowers it once whether or not it succeeded. With 3 clients it goes 3, 2, 1,
                    // 0, and only the last callback publishes the list. Those nested queries raise
                    // querying too, so the flag stays up until onQueryMeasuresFinished lowers the
                    // count set before queryExp.
                    if(counter.get() > 0) {
                        for (client in newClients) {
                            QuerySignalsAvailable(client, object: QueryListener {
                                override fun onQueryFinished(success: Boolean) {
                                    if(counter.decrementAndGet() == 0) {
                                        onQueryMeasuresFinished(newClients, expName)
                                    }
                                }
                            })
                        }
                    }
                    else {
                        // With no instruments the empty list is published straight away, which
                        // clears clientList.
                        onQueryMeasuresFinished(newClients, expName)
                    }
                }
            })
        }
    }

    /**
     * Completes queryMeasures: it installs the new clients and title, then lowers the querying
     * count that queryMeasures raised.
     */
    internal fun onQueryMeasuresFinished(newClients: List<TestAssistClient>, expName: String) {
        // 更新任务标题
        synchronized(clientList) {
            title = expName
            // 清空原有Clients，转移实验Clients对象
            clientList.clear()
            for (client in newClients) {
                clientList.add(client)
            }
        }
        // 设置正在查询状态
        querying = false
        // 执行回调
        listener?.onProgressUpdated()
        listener?.onClientCountUpdated()
    }

    /**
     * The listener list for a signal is created on first use, and a listener already in it is not
     * added a second time.
     */
    fun AddSignalListener(signal: TestAssistSignal, listener: SignalListener) {
        synchronized(dictSignalListener) {
            if(!dictSignalListener.containsKey(signal)) {
                dictSignalListener[signal] = ArrayList()
            }
            if(!dictSignalListener[signal]!!.contains(listener)) {
                dictSignalListener[signal]!!.add(listener)
            }
        }
    }

    /**
     * The map entry stays even when its list becomes empty, so the signal remains a key and
     * QueryAllListenedSignals keeps querying it.
     */
    fun RemoveSignalListener(signal: TestAssistSignal, listener: SignalListener) {
        synchronized(dictSignalListener) {
            if(dictSignalListener.containsKey(signal)) {
                if(dictSignalListener[signal]!!.contains(listener)) {
                    dictSignalListener[signal]!!.remove(listener)
                }
            }
        }
    }

    // 通知该信号的所有监听者信号已更新
    fun OnSignalQueryFinished(s: TestAssistSignal) {
        // Listeners are called while the dictionary lock is held, so each callback blocks adding
        // and removing listeners from other threads until it returns.
        synchronized(dictSignalListener) {
            if(dictSignalListener.containsKey(s)) {
                for(l in dictSignalListener[s]!!) {
                    l.onSignalUpdated(s)
                }
            }
        }
    }

    /**
     * A linear search that returns the first client whose signal list contains the object; a
     * signal in no current client gives null.
     */
    fun GetClientBySignal(s: TestAssistSignal): TestAssistClient? {
        for (client in clientList) {
            if (client.signals.contains(s)) {
                return client
            }
        }
        return null
    }

    /**
     * Clients are searched in list order and the first signal with a matching id wins.
     */
    fun GetSignalById(id: String): TestAssistSignal? {
        for (client in clientList) {
            for (signal in client.signals) {
                if(signal.id == id) {
                    return signal
                }
            }
        }
        return null
    }

    // 查询所有被监听信号的信息和数据，全部完成后结束查询状态
    fun QueryAllListenedSignals(): Boolean {
        // The keys are copied under the lock so that the loop below can run unlocked while
        // listeners are added or removed.
        val signals = ArrayList<TestAssistSignal>()
        // 从监听字典对象取出所有信号对象
        synchronized(dictSignalListener) {
            for(signal in dictSignalListener.keys) {
                signals.add(signal)
            }
        }
        // Without a stub it returns false and leaves querying untouched.
        if(_stub != null) {
            var c = 0
            if(signals.size > 0) {
                // One count per signal. Each path lowers it exactly once: no owning client, info
                // failed or unchanged, or raw data finished. Only the final decrement lowers the
                // flag raised just below. With 3 signals, one of which has no client, that one
                // counts down immediately and the other two count down when their chains finish.
                val counter = AtomicInteger(signals.size)
                querying = true
                listener?.onProgressUpdated()
                for (s in signals) {
                    val client = GetClientBySignal(s)
                    if (client != null) {
                        QuerySignalInfo(client, s, object : QueryListener {
                            override fun onQueryFinished(success: Boolean) {
                                // Raw data is fetched only when QuerySignalInfo reported a change,
                                // so unchanged signals cost a single info call.
                                if (success) {
                                    QuerySignalDetailRaw(client, s, object : QueryListener {
                                        override fun onQueryFinished(success: Boolean) {
                                            if (success) {
                                                // Listeners are told only when the raw frames
                                                // arrived successfully.
                                                OnSignalQueryFinished(s)
                                            }
                                            if (counter.decrementAndGet() == 0) {
                                                querying = false
                                                listener?.onProgressUpdated()
                                            }
                                        }
                                    })
                                } else {
                                    if (counter.decrementAndGet() == 0) {
                                        querying = false
                                        listener?.onProgressUpdated()
                                    }
                                }
                            }
                        })
                    } else {
                        if (counter.decrementAndGet() == 0) {
                            querying = false
                            listener?.onProgressUpdated()
                        }
                    }
                    // c counts every signal in the loop, whether or not it has a client, so true
                    // means the stub existed and at least one signal was listened to.
                    c++
                }
            }
            if(c != 0) {
                return true
            }
        }
        return false
    }
}
