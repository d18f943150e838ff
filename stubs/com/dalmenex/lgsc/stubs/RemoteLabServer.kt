package com.dalmenex.lgsc.stubs

import com.dalmenex.lgsc.RLServiceGrpc
import com.dalmenex.lgsc.RemoteLab
import io.grpc.InsecureServerCredentials
import io.grpc.ManagedChannelBuilder
import io.grpc.Server
import io.grpc.okhttp.OkHttpServerBuilder
import io.grpc.stub.StreamObserver
import java.util.concurrent.TimeUnit

/**
 * Stand-in for the remote-lab service RemoteLab.RLService (src/main/proto/RemoteLab.proto), which relays the lab's
 * test machines (nodes) and can't be had here. It holds nodes in memory: created and deleted by the app, their
 * latest values set by a test machine through SetNodeLatestValue ([setLatest] does that as a machine would),
 * IsNodeDataUpdated answering by timestamp, and parameter commands (SetNodeParameter, answered Pending with a new
 * ccid, kept in [commands] until a machine marks them processed). Runs on 127.0.0.1 (plain text); tests and the
 * start store [address] in the setting remote_lab_server.
 */
object RemoteLabServer {
    class Node(val password: String) {
        var properties: RemoteLab.NodeProperties = RemoteLab.NodeProperties.getDefaultInstance()
    }

    class Command(val nodeId: String, val ccid: Int, val command: String, val parameter: String, val sender: String) {
        var processed = false
    }

    val nodes = LinkedHashMap<String, Node>()
    val commands = ArrayList<Command>()
    private var server: Server? = null

    /** "127.0.0.1:port" of the running server; starts it on first use. */
    val address: String
        @Synchronized get() {
            val running = server ?: OkHttpServerBuilder.forPort(0, InsecureServerCredentials.create())
                .addService(Service()).build().start().also { server = it }
            return "127.0.0.1:" + running.port
        }

    @Synchronized fun reset() {
        nodes.clear()
        commands.clear()
    }

    /** Sends a node's latest values as its test machine does (SetNodeLatestValue over gRPC); returns the result. */
    fun setLatest(nodeId: String, password: String, properties: RemoteLab.NodeProperties): RemoteLab.ErrorCode {
        val channel = ManagedChannelBuilder.forTarget(address).usePlaintext().build()
        try {
            return RLServiceGrpc.newBlockingStub(channel).setNodeLatestValue(RemoteLab.SetLatestRequest.newBuilder()
                .setNodeId(nodeId).setPassword(password).setProperties(properties).build()).result
        } finally {
            channel.shutdown().awaitTermination(5, TimeUnit.SECONDS)
        }
    }

    /** The node, if its password matches. */
    private fun node(id: String, password: String): Node? = nodes[id]?.takeIf { it.password == password }

    private fun <T> answer(reply: StreamObserver<T>, message: T) {
        reply.onNext(message)
        reply.onCompleted()
    }

    private class Service : RLServiceGrpc.RLServiceImplBase() {
        override fun isNodeDataUpdated(request: RemoteLab.IsUpdateRequest, reply: StreamObserver<RemoteLab.IsUpdateResponse>) {
            val updated = synchronized(RemoteLabServer) { (nodes[request.node]?.properties?.timestamp ?: 0) > request.timestamp }
            answer(reply, RemoteLab.IsUpdateResponse.newBuilder().setUpdated(updated).build())
        }

        override fun getNodeLatestValue(request: RemoteLab.LatestValueRequest, reply: StreamObserver<RemoteLab.LatestValueResponse>) {
            val node = synchronized(RemoteLabServer) { nodes[request.node] }
            val builder = RemoteLab.LatestValueResponse.newBuilder()
            if (node == null) builder.result = RemoteLab.ErrorCode.NodeNotFound else builder.properties = node.properties
            answer(reply, builder.build())
        }

        override fun setNodeLatestValue(request: RemoteLab.SetLatestRequest, reply: StreamObserver<RemoteLab.SetLatestResponse>) {
            val result = synchronized(RemoteLabServer) {
                node(request.nodeId, request.password)?.let { it.properties = request.properties; RemoteLab.ErrorCode.Success }
                    ?: RemoteLab.ErrorCode.NodeNotFound
            }
            answer(reply, RemoteLab.SetLatestResponse.newBuilder().setResult(result).build())
        }

        override fun createNode(request: RemoteLab.CreateNodeRequest, reply: StreamObserver<RemoteLab.CreateNodeResponse>) {
            synchronized(RemoteLabServer) { nodes.getOrPut(request.nodeId) { Node(request.password) } }
            answer(reply, RemoteLab.CreateNodeResponse.newBuilder().setResult(RemoteLab.ErrorCode.Success).build())
        }

        override fun deleteNode(request: RemoteLab.DeleteNodeRequest, reply: StreamObserver<RemoteLab.DeleteNodeResponse>) {
            val found = synchronized(RemoteLabServer) { nodes.remove(request.nodeId) != null }
            answer(reply, RemoteLab.DeleteNodeResponse.newBuilder()
                .setResult(if (found) RemoteLab.ErrorCode.Success else RemoteLab.ErrorCode.NodeNotFound).build())
        }

        override fun setNodeOffline(request: RemoteLab.SetNodeOfflineRequest, reply: StreamObserver<RemoteLab.SetNodeOfflineResponse>) {
            val result = synchronized(RemoteLabServer) {
                node(request.nodeId, request.password)?.let {
                    it.properties = it.properties.toBuilder().setOnline(false).build(); RemoteLab.ErrorCode.Success
                } ?: RemoteLab.ErrorCode.NodeNotFound
            }
            answer(reply, RemoteLab.SetNodeOfflineResponse.newBuilder().setResult(result).build())
        }

        override fun setNodeUpdateTime(request: RemoteLab.SetNodeUpdateTimeRequest, reply: StreamObserver<RemoteLab.SetNodeUpdateTimeResponse>) {
            val result = synchronized(RemoteLabServer) {
                node(request.nodeId, request.password)?.let {
                    it.properties = it.properties.toBuilder().setTimestamp(request.timestamp).build(); RemoteLab.ErrorCode.Success
                } ?: RemoteLab.ErrorCode.NodeNotFound
            }
            answer(reply, RemoteLab.SetNodeUpdateTimeResponse.newBuilder().setResult(result).build())
        }

        override fun setNodeParameter(request: RemoteLab.SetNodeParameterRequest, reply: StreamObserver<RemoteLab.SetNodeParameterResponse>) {
            val builder = RemoteLab.SetNodeParameterResponse.newBuilder()
            synchronized(RemoteLabServer) {
                if (node(request.nodeId, request.password) == null) {
                    builder.result = RemoteLab.ErrorCode.WrongPassword
                } else {
                    val command = Command(request.nodeId, commands.size + 1, request.command, request.parameter, request.sender)
                    commands.add(command)
                    builder.setResult(RemoteLab.ErrorCode.Pending).setCcid(command.ccid)
                }
            }
            answer(reply, builder.build())
        }

        override fun queryNodeParameterProcessed(request: RemoteLab.QueryNodeParameterProcessedRequest,
                                                 reply: StreamObserver<RemoteLab.QueryNodeParameterProcessedReponse>) {
            val result = synchronized(RemoteLabServer) {
                val command = commands.firstOrNull { it.ccid == request.ccid && it.nodeId == request.nodeId }
                when {
                    node(request.nodeId, request.password) == null || command == null -> RemoteLab.ErrorCode.Failed
                    command.processed -> RemoteLab.ErrorCode.Success
                    else -> RemoteLab.ErrorCode.Pending
                }
            }
            answer(reply, RemoteLab.QueryNodeParameterProcessedReponse.newBuilder().setResult(result).build())
        }

        override fun queryNodeParameter(request: RemoteLab.QueryNodeParameterRequest, reply: StreamObserver<RemoteLab.QueryNodeParameterResponse>) {
            val builder = RemoteLab.QueryNodeParameterResponse.newBuilder()
            synchronized(RemoteLabServer) {
                val command = commands.firstOrNull { it.nodeId == request.nodeId && !it.processed }
                if (node(request.nodeId, request.password) == null) builder.result = RemoteLab.ErrorCode.WrongPassword
                else if (command == null) builder.result = RemoteLab.ErrorCode.Pending
                else builder.setCcid(command.ccid).setCommand(command.command).setParameter(command.parameter).setSender(command.sender)
            }
            answer(reply, builder.build())
        }

        override fun setNodeParameterProcessed(request: RemoteLab.SetNodeParameterProcessedRequest,
                                               reply: StreamObserver<RemoteLab.SetNodeParameterProcessedResponse>) {
            val result = synchronized(RemoteLabServer) {
                val command = commands.firstOrNull { it.ccid == request.ccid && it.nodeId == request.nodeId }
                if (node(request.nodeId, request.password) == null || command == null) RemoteLab.ErrorCode.Failed
                else { command.processed = true; RemoteLab.ErrorCode.Success }
            }
            answer(reply, RemoteLab.SetNodeParameterProcessedResponse.newBuilder().setResult(result).build())
        }
    }
}
