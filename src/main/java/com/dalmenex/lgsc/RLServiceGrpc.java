/*
 * Describes the RemoteLab.RLService gRPC service and gives clients and servers typed access to its
 * eleven unary calls, each taking one request message and returning one response message. Each
 * call has a method descriptor that is built on first use and then cached; it fixes the call's
 * full name and its protobuf marshallers. Client stubs and the server binding both fetch
 * descriptors through the same static getters, so the two sides agree on names and wire types.
 * Clients make an async, blocking or future stub from a Channel. A server implements AsyncService,
 * or extends RLServiceImplBase, and is wired in through bindService, which routes each incoming
 * call to a service method by an integer method id.
 */
package com.dalmenex.lgsc;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 * Holds only static members: every descriptor cache and stub factory is reached through the class,
 * and all lazy building locks the one class monitor.
 */
public final class RLServiceGrpc {

  /**
   * Private so the class is never instantiated; no member reads instance state.
   */
  private RLServiceGrpc() {}

  /**
   * Prefix of every full method name. generateFullMethodName joins it to the method name with a
   * slash, so CreateNode becomes "RemoteLab.RLService/CreateNode". Client and server must use the
   * same path for a call to match.
   */
  public static final java.lang.String SERVICE_NAME = "RemoteLab.RLService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.dalmenex.lgsc.RemoteLab.IsUpdateRequest,
      com.dalmenex.lgsc.RemoteLab.IsUpdateResponse> getIsNodeDataUpdatedMethod;

  /**
   * Returns the IsNodeDataUpdated descriptor, building it on first use with double-checked
   * locking. The volatile field makes a fully built descriptor visible to other threads, and the
   * lock lets only one instance ever be stored, so every call returns the same object.
   */
  public static io.grpc.MethodDescriptor<com.dalmenex.lgsc.RemoteLab.IsUpdateRequest,
      com.dalmenex.lgsc.RemoteLab.IsUpdateResponse> getIsNodeDataUpdatedMethod() {
    // The local copy lets the fast path read the volatile field exactly once and return what it
    // read, even if another thread writes the field in between.
    io.grpc.MethodDescriptor<com.dalmenex.lgsc.RemoteLab.IsUpdateRequest, com.dalmenex.lgsc.RemoteLab.IsUpdateResponse> getIsNodeDataUpdatedMethod;
    // Fast path: once the field is set, no lock is taken at all.
    if ((getIsNodeDataUpdatedMethod = RLServiceGrpc.getIsNodeDataUpdatedMethod) == null) {
      // All descriptor getters and getServiceDescriptor lock this same class monitor. Java
      // monitors are reentrant, so getServiceDescriptor can call these getters while it already
      // holds the lock.
      synchronized (RLServiceGrpc.class) {
        // Checked again under the lock because another thread may have built and stored the
        // descriptor while this one waited. Without this check, two different descriptor objects
        // could be handed out.
        if ((getIsNodeDataUpdatedMethod = RLServiceGrpc.getIsNodeDataUpdatedMethod) == null) {
          // build() completes before the volatile write, so readers never see a partly configured
          // descriptor. The marshallers use each message's default instance to parse bytes back
          // into that type. The schema supplier lets reflection-based tools find the proto method
          // by name.
          RLServiceGrpc.getIsNodeDataUpdatedMethod = getIsNodeDataUpdatedMethod =
              io.grpc.MethodDescriptor.<com.dalmenex.lgsc.RemoteLab.IsUpdateRequest, com.dalmenex.lgsc.RemoteLab.IsUpdateResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "IsNodeDataUpdated"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.dalmenex.lgsc.RemoteLab.IsUpdateRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.dalmenex.lgsc.RemoteLab.IsUpdateResponse.getDefaultInstance()))
              .setSchemaDescriptor(new RLServiceMethodDescriptorSupplier("IsNodeDataUpdated"))
              .build();
        }
      }
    }
    // Never null here: it holds either the cached descriptor or the one just built.
    return getIsNodeDataUpdatedMethod;
  }

  /**
   * Cache for the GetNodeLatestValue descriptor; null until its getter first runs, then set once
   * and not changed again.
   */
  private static volatile io.grpc.MethodDescriptor<com.dalmenex.lgsc.RemoteLab.LatestValueRequest,
      com.dalmenex.lgsc.RemoteLab.LatestValueResponse> getGetNodeLatestValueMethod;

  /**
   * Same lazy pattern as the IsNodeDataUpdated getter. Only the name "GetNodeLatestValue" and the
   * LatestValue message types differ, and these must match what the server registers for the call
   * to be routed.
   */
  public static io.grpc.MethodDescriptor<com.dalmenex.lgsc.RemoteLab.LatestValueRequest,
      com.dalmenex.lgsc.RemoteLab.LatestValueResponse> getGetNodeLatestValueMethod() {
    io.grpc.MethodDescriptor<com.dalmenex.lgsc.RemoteLab.LatestValueRequest, com.dalmenex.lgsc.RemoteLab.LatestValueResponse> getGetNodeLatestValueMethod;
    // An unlocked read that succeeds after the first build, so steady-state calls cost one
    // volatile read.
    if ((getGetNodeLatestValueMethod = RLServiceGrpc.getGetNodeLatestValueMethod) == null) {
      synchronized (RLServiceGrpc.class) {
        // With only the outer check, two threads arriving together could each build and publish
        // their own descriptor.
        if ((getGetNodeLatestValueMethod = RLServiceGrpc.getGetNodeLatestValueMethod) == null) {
          // The method name string is used twice, once for the wire path and once for the schema
          // lookup, so both uses must change together.
          RLServiceGrpc.getGetNodeLatestValueMethod = getGetNodeLatestValueMethod =
              io.grpc.MethodDescriptor.<com.dalmenex.lgsc.RemoteLab.LatestValueRequest, com.dalmenex.lgsc.RemoteLab.LatestValueResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetNodeLatestValue"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.dalmenex.lgsc.RemoteLab.LatestValueRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.dalmenex.lgsc.RemoteLab.LatestValueResponse.getDefaultInstance()))
              .setSchemaDescriptor(new RLServiceMethodDescriptorSupplier("GetNodeLatestValue"))
              .build();
        }
      }
    }
    // Returns the shared instance; callers may compare descriptors by identity.
    return getGetNodeLatestValueMethod;
  }

  /**
   * Cache for the SetNodeLatestValue descriptor, published through the volatile write in its
   * getter.
   */
  private static volatile io.grpc.MethodDescriptor<com.dalmenex.lgsc.RemoteLab.SetLatestRequest,
      com.dalmenex.lgsc.RemoteLab.SetLatestResponse> getSetNodeLatestValueMethod;

  /**
   * Lazily builds the descriptor that pairs SetLatestRequest with SetLatestResponse under the name
   * "SetNodeLatestValue".
   */
  public static io.grpc.MethodDescriptor<com.dalmenex.lgsc.RemoteLab.SetLatestRequest,
      com.dalmenex.lgsc.RemoteLab.SetLatestResponse> getSetNodeLatestValueMethod() {
    io.grpc.MethodDescriptor<com.dalmenex.lgsc.RemoteLab.SetLatestRequest, com.dalmenex.lgsc.RemoteLab.SetLatestResponse> getSetNodeLatestValueMethod;
    if ((getSetNodeLatestValueMethod = RLServiceGrpc.getSetNodeLatestValueMethod) == null) {
      synchronized (RLServiceGrpc.class) {
        if ((getSetNodeLatestValueMethod = RLServiceGrpc.getSetNodeLatestValueMethod) == null) {
          // setSampledToLocalTracing(true) lets gRPC's tracing support sample calls of this method
          // locally; it does not change what is sent on the wire.
          RLServiceGrpc.getSetNodeLatestValueMethod = getSetNodeLatestValueMethod =
              io.grpc.MethodDescriptor.<com.dalmenex.lgsc.RemoteLab.SetLatestRequest, com.dalmenex.lgsc.RemoteLab.SetLatestResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "SetNodeLatestValue"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.dalmenex.lgsc.RemoteLab.SetLatestRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.dalmenex.lgsc.RemoteLab.SetLatestResponse.getDefaultInstance()))
              .setSchemaDescriptor(new RLServiceMethodDescriptorSupplier("SetNodeLatestValue"))
              .build();
        }
      }
    }
    // Each stub flavour and bindService reach this same object through the getter.
    return getSetNodeLatestValueMethod;
  }

  /**
   * Cache for the CreateNode descriptor; null until first requested.
   */
  private static volatile io.grpc.MethodDescriptor<com.dalmenex.lgsc.RemoteLab.CreateNodeRequest,
      com.dalmenex.lgsc.RemoteLab.CreateNodeResponse> getCreateNodeMethod;

  /**
   * Builds the CreateNode descriptor on first call, so loading the class alone builds none of the
   * eleven descriptors.
   */
  public static io.grpc.MethodDescriptor<com.dalmenex.lgsc.RemoteLab.CreateNodeRequest,
      com.dalmenex.lgsc.RemoteLab.CreateNodeResponse> getCreateNodeMethod() {
    io.grpc.MethodDescriptor<com.dalmenex.lgsc.RemoteLab.CreateNodeRequest, com.dalmenex.lgsc.RemoteLab.CreateNodeResponse> getCreateNodeMethod;
    if ((getCreateNodeMethod = RLServiceGrpc.getCreateNodeMethod) == null) {
      synchronized (RLServiceGrpc.class) {
        if ((getCreateNodeMethod = RLServiceGrpc.getCreateNodeMethod) == null) {
          // UNARY tells the call machinery to expect exactly one request and one response; the
          // client and server helpers used below for this call are the unary variants.
          RLServiceGrpc.getCreateNodeMethod = getCreateNodeMethod =
              io.grpc.MethodDescriptor.<com.dalmenex.lgsc.RemoteLab.CreateNodeRequest, com.dalmenex.lgsc.RemoteLab.CreateNodeResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CreateNode"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.dalmenex.lgsc.RemoteLab.CreateNodeRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.dalmenex.lgsc.RemoteLab.CreateNodeResponse.getDefaultInstance()))
              .setSchemaDescriptor(new RLServiceMethodDescriptorSupplier("CreateNode"))
              .build();
        }
      }
    }
    // Same object on every later call.
    return getCreateNodeMethod;
  }

  /**
   * Cache for the DeleteNode descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.dalmenex.lgsc.RemoteLab.DeleteNodeRequest,
      com.dalmenex.lgsc.RemoteLab.DeleteNodeResponse> getDeleteNodeMethod;

  /**
   * Lazily builds the DeleteNode descriptor, which pairs DeleteNodeRequest with
   * DeleteNodeResponse.
   */
  public static io.grpc.MethodDescriptor<com.dalmenex.lgsc.RemoteLab.DeleteNodeRequest,
      com.dalmenex.lgsc.RemoteLab.DeleteNodeResponse> getDeleteNodeMethod() {
    io.grpc.MethodDescriptor<com.dalmenex.lgsc.RemoteLab.DeleteNodeRequest, com.dalmenex.lgsc.RemoteLab.DeleteNodeResponse> getDeleteNodeMethod;
    if ((getDeleteNodeMethod = RLServiceGrpc.getDeleteNodeMethod) == null) {
      synchronized (RLServiceGrpc.class) {
        if ((getDeleteNodeMethod = RLServiceGrpc.getDeleteNodeMethod) == null) {
          // The request marshaller parses incoming bytes on the server, and the response
          // marshaller parses them on the client; both are bound to the message types named in the
          // generic parameters.
          RLServiceGrpc.getDeleteNodeMethod = getDeleteNodeMethod =
              io.grpc.MethodDescriptor.<com.dalmenex.lgsc.RemoteLab.DeleteNodeRequest, com.dalmenex.lgsc.RemoteLab.DeleteNodeResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DeleteNode"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.dalmenex.lgsc.RemoteLab.DeleteNodeRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.dalmenex.lgsc.RemoteLab.DeleteNodeResponse.getDefaultInstance()))
              .setSchemaDescriptor(new RLServiceMethodDescriptorSupplier("DeleteNode"))
              .build();
        }
      }
    }
    // Non-null on every path.
    return getDeleteNodeMethod;
  }

  /**
   * Cache for the SetNodeOffline descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.dalmenex.lgsc.RemoteLab.SetNodeOfflineRequest,
      com.dalmenex.lgsc.RemoteLab.SetNodeOfflineResponse> getSetNodeOfflineMethod;

  /**
   * Lazily builds the SetNodeOffline descriptor, with SetNodeOfflineRequest and
   * SetNodeOfflineResponse as the wire types.
   */
  public static io.grpc.MethodDescriptor<com.dalmenex.lgsc.RemoteLab.SetNodeOfflineRequest,
      com.dalmenex.lgsc.RemoteLab.SetNodeOfflineResponse> getSetNodeOfflineMethod() {
    io.grpc.MethodDescriptor<com.dalmenex.lgsc.RemoteLab.SetNodeOfflineRequest, com.dalmenex.lgsc.RemoteLab.SetNodeOfflineResponse> getSetNodeOfflineMethod;
    if ((getSetNodeOfflineMethod = RLServiceGrpc.getSetNodeOfflineMethod) == null) {
      synchronized (RLServiceGrpc.class) {
        if ((getSetNodeOfflineMethod = RLServiceGrpc.getSetNodeOfflineMethod) == null) {
          // The RLServiceMethodDescriptorSupplier made here only stores the name; it looks up the
          // proto method when a tool asks for it.
          RLServiceGrpc.getSetNodeOfflineMethod = getSetNodeOfflineMethod =
              io.grpc.MethodDescriptor.<com.dalmenex.lgsc.RemoteLab.SetNodeOfflineRequest, com.dalmenex.lgsc.RemoteLab.SetNodeOfflineResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "SetNodeOffline"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.dalmenex.lgsc.RemoteLab.SetNodeOfflineRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.dalmenex.lgsc.RemoteLab.SetNodeOfflineResponse.getDefaultInstance()))
              .setSchemaDescriptor(new RLServiceMethodDescriptorSupplier("SetNodeOffline"))
              .build();
        }
      }
    }
    // Returns the one published instance.
    return getSetNodeOfflineMethod;
  }

  /**
   * Cache for the SetNodeUpdateTime descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.dalmenex.lgsc.RemoteLab.SetNodeUpdateTimeRequest,
      com.dalmenex.lgsc.RemoteLab.SetNodeUpdateTimeResponse> getSetNodeUpdateTimeMethod;

  /**
   * Lazily builds the SetNodeUpdateTime descriptor, guarded by the same class lock as the others.
   */
  public static io.grpc.MethodDescriptor<com.dalmenex.lgsc.RemoteLab.SetNodeUpdateTimeRequest,
      com.dalmenex.lgsc.RemoteLab.SetNodeUpdateTimeResponse> getSetNodeUpdateTimeMethod() {
    io.grpc.MethodDescriptor<com.dalmenex.lgsc.RemoteLab.SetNodeUpdateTimeRequest, com.dalmenex.lgsc.RemoteLab.SetNodeUpdateTimeResponse> getSetNodeUpdateTimeMethod;
    if ((getSetNodeUpdateTimeMethod = RLServiceGrpc.getSetNodeUpdateTimeMethod) == null) {
      synchronized (RLServiceGrpc.class) {
        if ((getSetNodeUpdateTimeMethod = RLServiceGrpc.getSetNodeUpdateTimeMethod) == null) {
          // The full name is "RemoteLab.RLService/SetNodeUpdateTime"; renaming the method here
          // alone would break calls against a server that still uses the old path.
          RLServiceGrpc.getSetNodeUpdateTimeMethod = getSetNodeUpdateTimeMethod =
              io.grpc.MethodDescriptor.<com.dalmenex.lgsc.RemoteLab.SetNodeUpdateTimeRequest, com.dalmenex.lgsc.RemoteLab.SetNodeUpdateTimeResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "SetNodeUpdateTime"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.dalmenex.lgsc.RemoteLab.SetNodeUpdateTimeRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.dalmenex.lgsc.RemoteLab.SetNodeUpdateTimeResponse.getDefaultInstance()))
              .setSchemaDescriptor(new RLServiceMethodDescriptorSupplier("SetNodeUpdateTime"))
              .build();
        }
      }
    }
    // Cached from now on.
    return getSetNodeUpdateTimeMethod;
  }

  /**
   * Cache for the SetNodeParameter descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.dalmenex.lgsc.RemoteLab.SetNodeParameterRequest,
      com.dalmenex.lgsc.RemoteLab.SetNodeParameterResponse> getSetNodeParameterMethod;

  /**
   * Lazily builds the SetNodeParameter descriptor for SetNodeParameterRequest and
   * SetNodeParameterResponse.
   */
  public static io.grpc.MethodDescriptor<com.dalmenex.lgsc.RemoteLab.SetNodeParameterRequest,
      com.dalmenex.lgsc.RemoteLab.SetNodeParameterResponse> getSetNodeParameterMethod() {
    io.grpc.MethodDescriptor<com.dalmenex.lgsc.RemoteLab.SetNodeParameterRequest, com.dalmenex.lgsc.RemoteLab.SetNodeParameterResponse> getSetNodeParameterMethod;
    if ((getSetNodeParameterMethod = RLServiceGrpc.getSetNodeParameterMethod) == null) {
      synchronized (RLServiceGrpc.class) {
        if ((getSetNodeParameterMethod = RLServiceGrpc.getSetNodeParameterMethod) == null) {
          // Assigns the field and the local in one expression, so the value returned is exactly
          // the one published.
          RLServiceGrpc.getSetNodeParameterMethod = getSetNodeParameterMethod =
              io.grpc.MethodDescriptor.<com.dalmenex.lgsc.RemoteLab.SetNodeParameterRequest, com.dalmenex.lgsc.RemoteLab.SetNodeParameterResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "SetNodeParameter"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.dalmenex.lgsc.RemoteLab.SetNodeParameterRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.dalmenex.lgsc.RemoteLab.SetNodeParameterResponse.getDefaultInstance()))
              .setSchemaDescriptor(new RLServiceMethodDescriptorSupplier("SetNodeParameter"))
              .build();
        }
      }
    }
    // Returns the published descriptor.
    return getSetNodeParameterMethod;
  }

  /**
   * Cache for the QueryNodeParameterProcessed descriptor; its response type is
   * QueryNodeParameterProcessedReponse, as spelled in the message classes.
   */
  private static volatile io.grpc.MethodDescriptor<com.dalmenex.lgsc.RemoteLab.QueryNodeParameterProcessedRequest,
      com.dalmenex.lgsc.RemoteLab.QueryNodeParameterProcessedReponse> getQueryNodeParameterProcessedMethod;

  /**
   * Lazily builds the QueryNodeParameterProcessed descriptor; the response type name here must
   * match the RemoteLab class exactly for this file to compile.
   */
  public static io.grpc.MethodDescriptor<com.dalmenex.lgsc.RemoteLab.QueryNodeParameterProcessedRequest,
      com.dalmenex.lgsc.RemoteLab.QueryNodeParameterProcessedReponse> getQueryNodeParameterProcessedMethod() {
    io.grpc.MethodDescriptor<com.dalmenex.lgsc.RemoteLab.QueryNodeParameterProcessedRequest, com.dalmenex.lgsc.RemoteLab.QueryNodeParameterProcessedReponse> getQueryNodeParameterProcessedMethod;
    if ((getQueryNodeParameterProcessedMethod = RLServiceGrpc.getQueryNodeParameterProcessedMethod) == null) {
      synchronized (RLServiceGrpc.class) {
        if ((getQueryNodeParameterProcessedMethod = RLServiceGrpc.getQueryNodeParameterProcessedMethod) == null) {
          // The schema lookup uses "QueryNodeParameterProcessed", which must equal the method name
          // in the proto service or that lookup returns null.
          RLServiceGrpc.getQueryNodeParameterProcessedMethod = getQueryNodeParameterProcessedMethod =
              io.grpc.MethodDescriptor.<com.dalmenex.lgsc.RemoteLab.QueryNodeParameterProcessedRequest, com.dalmenex.lgsc.RemoteLab.QueryNodeParameterProcessedReponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "QueryNodeParameterProcessed"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.dalmenex.lgsc.RemoteLab.QueryNodeParameterProcessedRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.dalmenex.lgsc.RemoteLab.QueryNodeParameterProcessedReponse.getDefaultInstance()))
              .setSchemaDescriptor(new RLServiceMethodDescriptorSupplier("QueryNodeParameterProcessed"))
              .build();
        }
      }
    }
    // Non-null after the build above.
    return getQueryNodeParameterProcessedMethod;
  }

  /**
   * Cache for the QueryNodeParameter descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.dalmenex.lgsc.RemoteLab.QueryNodeParameterRequest,
      com.dalmenex.lgsc.RemoteLab.QueryNodeParameterResponse> getQueryNodeParameterMethod;

  /**
   * Lazily builds the QueryNodeParameter descriptor, which is distinct from the
   * QueryNodeParameterProcessed one: different name, different message types.
   */
  public static io.grpc.MethodDescriptor<com.dalmenex.lgsc.RemoteLab.QueryNodeParameterRequest,
      com.dalmenex.lgsc.RemoteLab.QueryNodeParameterResponse> getQueryNodeParameterMethod() {
    io.grpc.MethodDescriptor<com.dalmenex.lgsc.RemoteLab.QueryNodeParameterRequest, com.dalmenex.lgsc.RemoteLab.QueryNodeParameterResponse> getQueryNodeParameterMethod;
    if ((getQueryNodeParameterMethod = RLServiceGrpc.getQueryNodeParameterMethod) == null) {
      synchronized (RLServiceGrpc.class) {
        if ((getQueryNodeParameterMethod = RLServiceGrpc.getQueryNodeParameterMethod) == null) {
          // Built and published while the class lock is held, so the other getters wait for it
          // only during this first build.
          RLServiceGrpc.getQueryNodeParameterMethod = getQueryNodeParameterMethod =
              io.grpc.MethodDescriptor.<com.dalmenex.lgsc.RemoteLab.QueryNodeParameterRequest, com.dalmenex.lgsc.RemoteLab.QueryNodeParameterResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "QueryNodeParameter"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.dalmenex.lgsc.RemoteLab.QueryNodeParameterRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.dalmenex.lgsc.RemoteLab.QueryNodeParameterResponse.getDefaultInstance()))
              .setSchemaDescriptor(new RLServiceMethodDescriptorSupplier("QueryNodeParameter"))
              .build();
        }
      }
    }
    // Returns the cached descriptor.
    return getQueryNodeParameterMethod;
  }

  /**
   * Cache for the SetNodeParameterProcessed descriptor, the last of the eleven.
   */
  private static volatile io.grpc.MethodDescriptor<com.dalmenex.lgsc.RemoteLab.SetNodeParameterProcessedRequest,
      com.dalmenex.lgsc.RemoteLab.SetNodeParameterProcessedResponse> getSetNodeParameterProcessedMethod;

  /**
   * Lazily builds the SetNodeParameterProcessed descriptor with its request and response types.
   */
  public static io.grpc.MethodDescriptor<com.dalmenex.lgsc.RemoteLab.SetNodeParameterProcessedRequest,
      com.dalmenex.lgsc.RemoteLab.SetNodeParameterProcessedResponse> getSetNodeParameterProcessedMethod() {
    io.grpc.MethodDescriptor<com.dalmenex.lgsc.RemoteLab.SetNodeParameterProcessedRequest, com.dalmenex.lgsc.RemoteLab.SetNodeParameterProcessedResponse> getSetNodeParameterProcessedMethod;
    if ((getSetNodeParameterProcessedMethod = RLServiceGrpc.getSetNodeParameterProcessedMethod) == null) {
      synchronized (RLServiceGrpc.class) {
        if ((getSetNodeParameterProcessedMethod = RLServiceGrpc.getSetNodeParameterProcessedMethod) == null) {
          // A new unary method would need a cache field and getter like this one, plus an id, a
          // dispatch case, a bindService entry and an addMethod in getServiceDescriptor.
          RLServiceGrpc.getSetNodeParameterProcessedMethod = getSetNodeParameterProcessedMethod =
              io.grpc.MethodDescriptor.<com.dalmenex.lgsc.RemoteLab.SetNodeParameterProcessedRequest, com.dalmenex.lgsc.RemoteLab.SetNodeParameterProcessedResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "SetNodeParameterProcessed"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.dalmenex.lgsc.RemoteLab.SetNodeParameterProcessedRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.dalmenex.lgsc.RemoteLab.SetNodeParameterProcessedResponse.getDefaultInstance()))
              .setSchemaDescriptor(new RLServiceMethodDescriptorSupplier("SetNodeParameterProcessed"))
              .build();
        }
      }
    }
    // Returns the shared instance.
    return getSetNodeParameterProcessedMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static RLServiceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory is how AbstractStub makes the first stub. Passing it with the channel
    // starts the stub with default CallOptions, so no deadline is set until the caller adds one.
    io.grpc.stub.AbstractStub.StubFactory<RLServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<RLServiceStub>() {
        @java.lang.Override
        public RLServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // Reaches the private constructor, which only code inside this class can call.
          return new RLServiceStub(channel, callOptions);
        }
      };
    // Each call returns a new stub that uses the given channel; several stubs can share one
    // channel.
    return RLServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports all types of calls on the service
   */
  public static RLServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Factory for the blocking flavour, with the same default options as the async one.
    io.grpc.stub.AbstractStub.StubFactory<RLServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<RLServiceBlockingStub>() {
        @java.lang.Override
        public RLServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // Only this class can construct blocking stubs, so outside code goes through this
          // factory or through a derived copy.
          return new RLServiceBlockingStub(channel, callOptions);
        }
      };
    // Calls on the returned stub hold the calling thread until the server replies or the call
    // fails.
    return RLServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static RLServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Factory for the future flavour.
    io.grpc.stub.AbstractStub.StubFactory<RLServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<RLServiceFutureStub>() {
        @java.lang.Override
        public RLServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // Uses the private constructor, as the other factories do.
          return new RLServiceFutureStub(channel, callOptions);
        }
      };
    // The returned stub starts each call at once and hands back a ListenableFuture for its single
    // response.
    return RLServiceFutureStub.newStub(factory, channel);
  }

  /**
   * The server-side contract has one method per call, each given the decoded request and an
   * observer to reply through. Every method has a default body, so an implementation overrides
   * only the calls it serves.
   */
  public interface AsyncService {

    default void isNodeDataUpdated(com.dalmenex.lgsc.RemoteLab.IsUpdateRequest request,
        io.grpc.stub.StreamObserver<com.dalmenex.lgsc.RemoteLab.IsUpdateResponse> responseObserver) {
      // The default reply sends an UNIMPLEMENTED status for this method to the observer, so a
      // client gets an error instead of waiting for a reply that never comes.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getIsNodeDataUpdatedMethod(), responseObserver);
    }

    default void getNodeLatestValue(com.dalmenex.lgsc.RemoteLab.LatestValueRequest request,
        io.grpc.stub.StreamObserver<com.dalmenex.lgsc.RemoteLab.LatestValueResponse> responseObserver) {
      // Not overridden, GetNodeLatestValue also answers UNIMPLEMENTED; the descriptor getter
      // supplies the method name used in the error.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetNodeLatestValueMethod(), responseObserver);
    }

    default void setNodeLatestValue(com.dalmenex.lgsc.RemoteLab.SetLatestRequest request,
        io.grpc.stub.StreamObserver<com.dalmenex.lgsc.RemoteLab.SetLatestResponse> responseObserver) {
      // Same default behaviour for SetNodeLatestValue.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSetNodeLatestValueMethod(), responseObserver);
    }

    default void createNode(com.dalmenex.lgsc.RemoteLab.CreateNodeRequest request,
        io.grpc.stub.StreamObserver<com.dalmenex.lgsc.RemoteLab.CreateNodeResponse> responseObserver) {
      // CreateNode answers UNIMPLEMENTED unless overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCreateNodeMethod(), responseObserver);
    }

    default void deleteNode(com.dalmenex.lgsc.RemoteLab.DeleteNodeRequest request,
        io.grpc.stub.StreamObserver<com.dalmenex.lgsc.RemoteLab.DeleteNodeResponse> responseObserver) {
      // DeleteNode answers UNIMPLEMENTED unless overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteNodeMethod(), responseObserver);
    }

    default void setNodeOffline(com.dalmenex.lgsc.RemoteLab.SetNodeOfflineRequest request,
        io.grpc.stub.StreamObserver<com.dalmenex.lgsc.RemoteLab.SetNodeOfflineResponse> responseObserver) {
      // SetNodeOffline answers UNIMPLEMENTED unless overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSetNodeOfflineMethod(), responseObserver);
    }

    default void setNodeUpdateTime(com.dalmenex.lgsc.RemoteLab.SetNodeUpdateTimeRequest request,
        io.grpc.stub.StreamObserver<com.dalmenex.lgsc.RemoteLab.SetNodeUpdateTimeResponse> responseObserver) {
      // SetNodeUpdateTime answers UNIMPLEMENTED unless overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSetNodeUpdateTimeMethod(), responseObserver);
    }

    default void setNodeParameter(com.dalmenex.lgsc.RemoteLab.SetNodeParameterRequest request,
        io.grpc.stub.StreamObserver<com.dalmenex.lgsc.RemoteLab.SetNodeParameterResponse> responseObserver) {
      // SetNodeParameter answers UNIMPLEMENTED unless overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSetNodeParameterMethod(), responseObserver);
    }

    default void queryNodeParameterProcessed(com.dalmenex.lgsc.RemoteLab.QueryNodeParameterProcessedRequest request,
        io.grpc.stub.StreamObserver<com.dalmenex.lgsc.RemoteLab.QueryNodeParameterProcessedReponse> responseObserver) {
      // QueryNodeParameterProcessed answers UNIMPLEMENTED unless overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getQueryNodeParameterProcessedMethod(), responseObserver);
    }

    default void queryNodeParameter(com.dalmenex.lgsc.RemoteLab.QueryNodeParameterRequest request,
        io.grpc.stub.StreamObserver<com.dalmenex.lgsc.RemoteLab.QueryNodeParameterResponse> responseObserver) {
      // QueryNodeParameter answers UNIMPLEMENTED unless overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getQueryNodeParameterMethod(), responseObserver);
    }

    default void setNodeParameterProcessed(com.dalmenex.lgsc.RemoteLab.SetNodeParameterProcessedRequest request,
        io.grpc.stub.StreamObserver<com.dalmenex.lgsc.RemoteLab.SetNodeParameterProcessedResponse> responseObserver) {
      // SetNodeParameterProcessed answers UNIMPLEMENTED unless overridden. An override must finish
      // the observer with onNext then onCompleted, or with onError, or the client call stays open.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSetNodeParameterProcessedMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service RLService.
   */
  public static abstract class RLServiceImplBase
      implements io.grpc.BindableService, AsyncService {

    /**
     * Final so subclasses cannot change the binding. It passes this object to the static
     * bindService, whose handlers call back into the AsyncService methods the subclass overrides.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return RLServiceGrpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service RLService.
   */
  public static final class RLServiceStub
      extends io.grpc.stub.AbstractAsyncStub<RLServiceStub> {
    /**
     * Private: instances come only from the newStub factory or from build.
     */
    private RLServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this when it makes copies with changed options, for example through
     * withDeadlineAfter. Returning this exact type keeps those copies typed as RLServiceStub.
     */
    @java.lang.Override
    protected RLServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new RLServiceStub(channel, callOptions);
    }

    /**
     * Starts a new call on the channel for each invocation and returns without waiting. The
     * response, or an error status, arrives later on responseObserver.
     */
    public void isNodeDataUpdated(com.dalmenex.lgsc.RemoteLab.IsUpdateRequest request,
        io.grpc.stub.StreamObserver<com.dalmenex.lgsc.RemoteLab.IsUpdateResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getIsNodeDataUpdatedMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Takes the stub's current call options, so a deadline set on a derived copy applies only to
     * calls made through that copy.
     */
    public void getNodeLatestValue(com.dalmenex.lgsc.RemoteLab.LatestValueRequest request,
        io.grpc.stub.StreamObserver<com.dalmenex.lgsc.RemoteLab.LatestValueResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetNodeLatestValueMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Same shape as the other async calls; only the descriptor and message types differ.
     */
    public void setNodeLatestValue(com.dalmenex.lgsc.RemoteLab.SetLatestRequest request,
        io.grpc.stub.StreamObserver<com.dalmenex.lgsc.RemoteLab.SetLatestResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSetNodeLatestValueMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async CreateNode: results come through the observer's onNext and onCompleted, and failures
     * through onError.
     */
    public void createNode(com.dalmenex.lgsc.RemoteLab.CreateNodeRequest request,
        io.grpc.stub.StreamObserver<com.dalmenex.lgsc.RemoteLab.CreateNodeResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCreateNodeMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async DeleteNode through a new call on the shared channel.
     */
    public void deleteNode(com.dalmenex.lgsc.RemoteLab.DeleteNodeRequest request,
        io.grpc.stub.StreamObserver<com.dalmenex.lgsc.RemoteLab.DeleteNodeResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteNodeMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async SetNodeOffline; the method returns before any network reply.
     */
    public void setNodeOffline(com.dalmenex.lgsc.RemoteLab.SetNodeOfflineRequest request,
        io.grpc.stub.StreamObserver<com.dalmenex.lgsc.RemoteLab.SetNodeOfflineResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSetNodeOfflineMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async SetNodeUpdateTime.
     */
    public void setNodeUpdateTime(com.dalmenex.lgsc.RemoteLab.SetNodeUpdateTimeRequest request,
        io.grpc.stub.StreamObserver<com.dalmenex.lgsc.RemoteLab.SetNodeUpdateTimeResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSetNodeUpdateTimeMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async SetNodeParameter.
     */
    public void setNodeParameter(com.dalmenex.lgsc.RemoteLab.SetNodeParameterRequest request,
        io.grpc.stub.StreamObserver<com.dalmenex.lgsc.RemoteLab.SetNodeParameterResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSetNodeParameterMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async QueryNodeParameterProcessed; its observer receives QueryNodeParameterProcessedReponse
     * messages.
     */
    public void queryNodeParameterProcessed(com.dalmenex.lgsc.RemoteLab.QueryNodeParameterProcessedRequest request,
        io.grpc.stub.StreamObserver<com.dalmenex.lgsc.RemoteLab.QueryNodeParameterProcessedReponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getQueryNodeParameterProcessedMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async QueryNodeParameter.
     */
    public void queryNodeParameter(com.dalmenex.lgsc.RemoteLab.QueryNodeParameterRequest request,
        io.grpc.stub.StreamObserver<com.dalmenex.lgsc.RemoteLab.QueryNodeParameterResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getQueryNodeParameterMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async SetNodeParameterProcessed.
     */
    public void setNodeParameterProcessed(com.dalmenex.lgsc.RemoteLab.SetNodeParameterProcessedRequest request,
        io.grpc.stub.StreamObserver<com.dalmenex.lgsc.RemoteLab.SetNodeParameterProcessedResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSetNodeParameterProcessedMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service RLService.
   */
  public static final class RLServiceBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<RLServiceBlockingStub> {
    /**
     * Private; only the factory and build create blocking stubs.
     */
    private RLServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Lets withDeadlineAfter and similar AbstractStub methods return RLServiceBlockingStub copies
     * with the new options.
     */
    @java.lang.Override
    protected RLServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new RLServiceBlockingStub(channel, callOptions);
    }

    /**
     * Waits for the single response and returns it. A failed call surfaces as a
     * StatusRuntimeException thrown from here rather than as a return value.
     */
    public com.dalmenex.lgsc.RemoteLab.IsUpdateResponse isNodeDataUpdated(com.dalmenex.lgsc.RemoteLab.IsUpdateRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getIsNodeDataUpdatedMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetNodeLatestValue; honours any deadline in this stub's call options.
     */
    public com.dalmenex.lgsc.RemoteLab.LatestValueResponse getNodeLatestValue(com.dalmenex.lgsc.RemoteLab.LatestValueRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetNodeLatestValueMethod(), getCallOptions(), request);
    }

    /**
     * Blocking SetNodeLatestValue.
     */
    public com.dalmenex.lgsc.RemoteLab.SetLatestResponse setNodeLatestValue(com.dalmenex.lgsc.RemoteLab.SetLatestRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSetNodeLatestValueMethod(), getCallOptions(), request);
    }

    /**
     * Blocking CreateNode; the thread stays parked until a reply or error arrives.
     */
    public com.dalmenex.lgsc.RemoteLab.CreateNodeResponse createNode(com.dalmenex.lgsc.RemoteLab.CreateNodeRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCreateNodeMethod(), getCallOptions(), request);
    }

    /**
     * Blocking DeleteNode.
     */
    public com.dalmenex.lgsc.RemoteLab.DeleteNodeResponse deleteNode(com.dalmenex.lgsc.RemoteLab.DeleteNodeRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteNodeMethod(), getCallOptions(), request);
    }

    /**
     * Blocking SetNodeOffline.
     */
    public com.dalmenex.lgsc.RemoteLab.SetNodeOfflineResponse setNodeOffline(com.dalmenex.lgsc.RemoteLab.SetNodeOfflineRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSetNodeOfflineMethod(), getCallOptions(), request);
    }

    /**
     * Blocking SetNodeUpdateTime.
     */
    public com.dalmenex.lgsc.RemoteLab.SetNodeUpdateTimeResponse setNodeUpdateTime(com.dalmenex.lgsc.RemoteLab.SetNodeUpdateTimeRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSetNodeUpdateTimeMethod(), getCallOptions(), request);
    }

    /**
     * Blocking SetNodeParameter.
     */
    public com.dalmenex.lgsc.RemoteLab.SetNodeParameterResponse setNodeParameter(com.dalmenex.lgsc.RemoteLab.SetNodeParameterRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSetNodeParameterMethod(), getCallOptions(), request);
    }

    /**
     * Blocking QueryNodeParameterProcessed.
     */
    public com.dalmenex.lgsc.RemoteLab.QueryNodeParameterProcessedReponse queryNodeParameterProcessed(com.dalmenex.lgsc.RemoteLab.QueryNodeParameterProcessedRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getQueryNodeParameterProcessedMethod(), getCallOptions(), request);
    }

    /**
     * Blocking QueryNodeParameter.
     */
    public com.dalmenex.lgsc.RemoteLab.QueryNodeParameterResponse queryNodeParameter(com.dalmenex.lgsc.RemoteLab.QueryNodeParameterRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getQueryNodeParameterMethod(), getCallOptions(), request);
    }

    /**
     * Blocking SetNodeParameterProcessed.
     */
    public com.dalmenex.lgsc.RemoteLab.SetNodeParameterProcessedResponse setNodeParameterProcessed(com.dalmenex.lgsc.RemoteLab.SetNodeParameterProcessedRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSetNodeParameterProcessedMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service RLService.
   */
  public static final class RLServiceFutureStub
      extends io.grpc.stub.AbstractFutureStub<RLServiceFutureStub> {
    /**
     * Private; instances come from the future factory or build.
     */
    private RLServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Keeps derived copies typed as RLServiceFutureStub.
     */
    @java.lang.Override
    protected RLServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new RLServiceFutureStub(channel, callOptions);
    }

    /**
     * Starts the call at once and returns a future that completes with the response or fails with
     * the call's error status. Cancelling the future cancels the call.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.dalmenex.lgsc.RemoteLab.IsUpdateResponse> isNodeDataUpdated(
        com.dalmenex.lgsc.RemoteLab.IsUpdateRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getIsNodeDataUpdatedMethod(), getCallOptions()), request);
    }

    /**
     * Future-style GetNodeLatestValue.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.dalmenex.lgsc.RemoteLab.LatestValueResponse> getNodeLatestValue(
        com.dalmenex.lgsc.RemoteLab.LatestValueRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetNodeLatestValueMethod(), getCallOptions()), request);
    }

    /**
     * Future-style SetNodeLatestValue.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.dalmenex.lgsc.RemoteLab.SetLatestResponse> setNodeLatestValue(
        com.dalmenex.lgsc.RemoteLab.SetLatestRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSetNodeLatestValueMethod(), getCallOptions()), request);
    }

    /**
     * Future-style CreateNode.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.dalmenex.lgsc.RemoteLab.CreateNodeResponse> createNode(
        com.dalmenex.lgsc.RemoteLab.CreateNodeRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCreateNodeMethod(), getCallOptions()), request);
    }

    /**
     * Future-style DeleteNode.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.dalmenex.lgsc.RemoteLab.DeleteNodeResponse> deleteNode(
        com.dalmenex.lgsc.RemoteLab.DeleteNodeRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteNodeMethod(), getCallOptions()), request);
    }

    /**
     * Future-style SetNodeOffline.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.dalmenex.lgsc.RemoteLab.SetNodeOfflineResponse> setNodeOffline(
        com.dalmenex.lgsc.RemoteLab.SetNodeOfflineRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSetNodeOfflineMethod(), getCallOptions()), request);
    }

    /**
     * Future-style SetNodeUpdateTime.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.dalmenex.lgsc.RemoteLab.SetNodeUpdateTimeResponse> setNodeUpdateTime(
        com.dalmenex.lgsc.RemoteLab.SetNodeUpdateTimeRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSetNodeUpdateTimeMethod(), getCallOptions()), request);
    }

    /**
     * Future-style SetNodeParameter.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.dalmenex.lgsc.RemoteLab.SetNodeParameterResponse> setNodeParameter(
        com.dalmenex.lgsc.RemoteLab.SetNodeParameterRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSetNodeParameterMethod(), getCallOptions()), request);
    }

    /**
     * Future-style QueryNodeParameterProcessed.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.dalmenex.lgsc.RemoteLab.QueryNodeParameterProcessedReponse> queryNodeParameterProcessed(
        com.dalmenex.lgsc.RemoteLab.QueryNodeParameterProcessedRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getQueryNodeParameterProcessedMethod(), getCallOptions()), request);
    }

    /**
     * Future-style QueryNodeParameter.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.dalmenex.lgsc.RemoteLab.QueryNodeParameterResponse> queryNodeParameter(
        com.dalmenex.lgsc.RemoteLab.QueryNodeParameterRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getQueryNodeParameterMethod(), getCallOptions()), request);
    }

    /**
     * Future-style SetNodeParameterProcessed.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.dalmenex.lgsc.RemoteLab.SetNodeParameterProcessedResponse> setNodeParameterProcessed(
        com.dalmenex.lgsc.RemoteLab.SetNodeParameterProcessedRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSetNodeParameterProcessedMethod(), getCallOptions()), request);
    }
  }

  /**
   * Ids that the handler switch dispatches on. Each must be unique and be paired in bindService
   * with the descriptor of the same call; a mismatched pair would pass a request to the wrong
   * service method through an incorrect cast.
   */
  private static final int METHODID_IS_NODE_DATA_UPDATED = 0;
  private static final int METHODID_GET_NODE_LATEST_VALUE = 1;
  private static final int METHODID_SET_NODE_LATEST_VALUE = 2;
  private static final int METHODID_CREATE_NODE = 3;
  private static final int METHODID_DELETE_NODE = 4;
  private static final int METHODID_SET_NODE_OFFLINE = 5;
  private static final int METHODID_SET_NODE_UPDATE_TIME = 6;
  private static final int METHODID_SET_NODE_PARAMETER = 7;
  private static final int METHODID_QUERY_NODE_PARAMETER_PROCESSED = 8;
  private static final int METHODID_QUERY_NODE_PARAMETER = 9;
  /**
   * The highest id is 10, and ids run from 0 with no gaps; a new call takes the next id, a case in
   * invoke and an entry in bindService.
   */
  private static final int METHODID_SET_NODE_PARAMETER_PROCESSED = 10;

  /**
   * One handler object per bound method, recording which AsyncService method to call. It
   * implements all four handler interfaces, but bindService only wraps handlers with
   * asyncUnaryCall, so only the unary invoke is ever reached.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service that handlers dispatch to; every handler made by one bindService call shares it.
     */
    private final AsyncService serviceImpl;
    /**
     * One of the METHODID constants, fixed when the handler is made.
     */
    private final int methodId;

    MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Unary dispatch: the switch picks the service method for methodId and casts the request and
     * observer to that method's types. The casts hold because bindService creates each handler
     * with type arguments matching its id's descriptor.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // A constant switch on methodId; the request has already been parsed by the descriptor's
      // request marshaller.
      switch (methodId) {
        case METHODID_IS_NODE_DATA_UPDATED:
          serviceImpl.isNodeDataUpdated((com.dalmenex.lgsc.RemoteLab.IsUpdateRequest) request,
              (io.grpc.stub.StreamObserver<com.dalmenex.lgsc.RemoteLab.IsUpdateResponse>) responseObserver);
          break;
        case METHODID_GET_NODE_LATEST_VALUE:
          serviceImpl.getNodeLatestValue((com.dalmenex.lgsc.RemoteLab.LatestValueRequest) request,
              (io.grpc.stub.StreamObserver<com.dalmenex.lgsc.RemoteLab.LatestValueResponse>) responseObserver);
          break;
        case METHODID_SET_NODE_LATEST_VALUE:
          serviceImpl.setNodeLatestValue((com.dalmenex.lgsc.RemoteLab.SetLatestRequest) request,
              (io.grpc.stub.StreamObserver<com.dalmenex.lgsc.RemoteLab.SetLatestResponse>) responseObserver);
          break;
        case METHODID_CREATE_NODE:
          serviceImpl.createNode((com.dalmenex.lgsc.RemoteLab.CreateNodeRequest) request,
              (io.grpc.stub.StreamObserver<com.dalmenex.lgsc.RemoteLab.CreateNodeResponse>) responseObserver);
          break;
        case METHODID_DELETE_NODE:
          serviceImpl.deleteNode((com.dalmenex.lgsc.RemoteLab.DeleteNodeRequest) request,
              (io.grpc.stub.StreamObserver<com.dalmenex.lgsc.RemoteLab.DeleteNodeResponse>) responseObserver);
          break;
        case METHODID_SET_NODE_OFFLINE:
          serviceImpl.setNodeOffline((com.dalmenex.lgsc.RemoteLab.SetNodeOfflineRequest) request,
              (io.grpc.stub.StreamObserver<com.dalmenex.lgsc.RemoteLab.SetNodeOfflineResponse>) responseObserver);
          break;
        case METHODID_SET_NODE_UPDATE_TIME:
          serviceImpl.setNodeUpdateTime((com.dalmenex.lgsc.RemoteLab.SetNodeUpdateTimeRequest) request,
              (io.grpc.stub.StreamObserver<com.dalmenex.lgsc.RemoteLab.SetNodeUpdateTimeResponse>) responseObserver);
          break;
        case METHODID_SET_NODE_PARAMETER:
          serviceImpl.setNodeParameter((com.dalmenex.lgsc.RemoteLab.SetNodeParameterRequest) request,
              (io.grpc.stub.StreamObserver<com.dalmenex.lgsc.RemoteLab.SetNodeParameterResponse>) responseObserver);
          break;
        case METHODID_QUERY_NODE_PARAMETER_PROCESSED:
          serviceImpl.queryNodeParameterProcessed((com.dalmenex.lgsc.RemoteLab.QueryNodeParameterProcessedRequest) request,
              (io.grpc.stub.StreamObserver<com.dalmenex.lgsc.RemoteLab.QueryNodeParameterProcessedReponse>) responseObserver);
          break;
        case METHODID_QUERY_NODE_PARAMETER:
          serviceImpl.queryNodeParameter((com.dalmenex.lgsc.RemoteLab.QueryNodeParameterRequest) request,
              (io.grpc.stub.StreamObserver<com.dalmenex.lgsc.RemoteLab.QueryNodeParameterResponse>) responseObserver);
          break;
        case METHODID_SET_NODE_PARAMETER_PROCESSED:
          serviceImpl.setNodeParameterProcessed((com.dalmenex.lgsc.RemoteLab.SetNodeParameterProcessedRequest) request,
              (io.grpc.stub.StreamObserver<com.dalmenex.lgsc.RemoteLab.SetNodeParameterProcessedResponse>) responseObserver);
          break;
        // Reached only for an id with no case, which bindService never creates.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point required by the streaming handler interfaces. No method of this
     * service streams, so the switch has only a default and always throws.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Builds the server-side definition: each addMethod pairs a descriptor from its getter with a
   * unary handler carrying the matching id. Any AsyncService implementation can be bound here
   * directly, without extending RLServiceImplBase.
   */
  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    // The definition is built on getServiceDescriptor(), and building it checks that each method
    // in that descriptor has exactly one handler, so forgetting an addMethod fails here rather
    // than at call time.
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getIsNodeDataUpdatedMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.dalmenex.lgsc.RemoteLab.IsUpdateRequest,
              com.dalmenex.lgsc.RemoteLab.IsUpdateResponse>(
                service, METHODID_IS_NODE_DATA_UPDATED)))
        .addMethod(
          getGetNodeLatestValueMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.dalmenex.lgsc.RemoteLab.LatestValueRequest,
              com.dalmenex.lgsc.RemoteLab.LatestValueResponse>(
                service, METHODID_GET_NODE_LATEST_VALUE)))
        .addMethod(
          getSetNodeLatestValueMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.dalmenex.lgsc.RemoteLab.SetLatestRequest,
              com.dalmenex.lgsc.RemoteLab.SetLatestResponse>(
                service, METHODID_SET_NODE_LATEST_VALUE)))
        .addMethod(
          getCreateNodeMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.dalmenex.lgsc.RemoteLab.CreateNodeRequest,
              com.dalmenex.lgsc.RemoteLab.CreateNodeResponse>(
                service, METHODID_CREATE_NODE)))
        .addMethod(
          getDeleteNodeMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.dalmenex.lgsc.RemoteLab.DeleteNodeRequest,
              com.dalmenex.lgsc.RemoteLab.DeleteNodeResponse>(
                service, METHODID_DELETE_NODE)))
        .addMethod(
          getSetNodeOfflineMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.dalmenex.lgsc.RemoteLab.SetNodeOfflineRequest,
              com.dalmenex.lgsc.RemoteLab.SetNodeOfflineResponse>(
                service, METHODID_SET_NODE_OFFLINE)))
        .addMethod(
          getSetNodeUpdateTimeMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.dalmenex.lgsc.RemoteLab.SetNodeUpdateTimeRequest,
              com.dalmenex.lgsc.RemoteLab.SetNodeUpdateTimeResponse>(
                service, METHODID_SET_NODE_UPDATE_TIME)))
        .addMethod(
          getSetNodeParameterMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.dalmenex.lgsc.RemoteLab.SetNodeParameterRequest,
              com.dalmenex.lgsc.RemoteLab.SetNodeParameterResponse>(
                service, METHODID_SET_NODE_PARAMETER)))
        .addMethod(
          getQueryNodeParameterProcessedMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.dalmenex.lgsc.RemoteLab.QueryNodeParameterProcessedRequest,
              com.dalmenex.lgsc.RemoteLab.QueryNodeParameterProcessedReponse>(
                service, METHODID_QUERY_NODE_PARAMETER_PROCESSED)))
        .addMethod(
          getQueryNodeParameterMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.dalmenex.lgsc.RemoteLab.QueryNodeParameterRequest,
              com.dalmenex.lgsc.RemoteLab.QueryNodeParameterResponse>(
                service, METHODID_QUERY_NODE_PARAMETER)))
        .addMethod(
          getSetNodeParameterProcessedMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.dalmenex.lgsc.RemoteLab.SetNodeParameterProcessedRequest,
              com.dalmenex.lgsc.RemoteLab.SetNodeParameterProcessedResponse>(
                service, METHODID_SET_NODE_PARAMETER_PROCESSED)))
        .build();
  }

  /**
   * Shared base for the schema suppliers: both look up the service in the RemoteLab file
   * descriptor, so reflection tools can reach the proto definitions.
   */
  private static abstract class RLServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    /**
     * Package-private, no state; subclasses add only what they need.
     */
    RLServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // Returns the proto file descriptor held by the RemoteLab message class; every schema lookup
      // starts from it.
      return com.dalmenex.lgsc.RemoteLab.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks up the simple name "RLService", not the qualified SERVICE_NAME; findServiceByName
      // returns null if the file has no such service.
      return getFileDescriptor().findServiceByName("RLService");
    }
  }

  /**
   * Adds nothing to the base; it is a separate type so the service-level descriptor gets a
   * supplier that names no particular method.
   */
  private static final class RLServiceFileDescriptorSupplier
      extends RLServiceBaseDescriptorSupplier {
    RLServiceFileDescriptorSupplier() {}
  }

  /**
   * Per-method supplier: each descriptor getter makes one with its own method name.
   */
  private static final class RLServiceMethodDescriptorSupplier
      extends RLServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * The proto method name, matching the name passed to generateFullMethodName in the same
     * getter.
     */
    private final java.lang.String methodName;

    /**
     * Stores the name only; no lookup happens until getMethodDescriptor is called.
     */
    RLServiceMethodDescriptorSupplier(java.lang.String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolved on every call, not cached; it returns null if the proto service has no method of
      // that name.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cache for the service-level descriptor, following the same publish-once rule as the method
   * descriptor fields.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Returns the descriptor that lists all eleven methods, built once under the class lock and
   * reused afterwards.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Single volatile read for the fast path, as in the method getters.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (RLServiceGrpc.class) {
        // Re-read under the lock in case another thread published the descriptor while this one
        // waited.
        result = serviceDescriptor;
        if (result == null) {
          // Each method getter called here may build its descriptor inside this lock; the monitor
          // is reentrant, so the nested synchronized blocks do not block. The builder checks that
          // every method's full name belongs to SERVICE_NAME and that no method is listed twice.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new RLServiceFileDescriptorSupplier())
              .addMethod(getIsNodeDataUpdatedMethod())
              .addMethod(getGetNodeLatestValueMethod())
              .addMethod(getSetNodeLatestValueMethod())
              .addMethod(getCreateNodeMethod())
              .addMethod(getDeleteNodeMethod())
              .addMethod(getSetNodeOfflineMethod())
              .addMethod(getSetNodeUpdateTimeMethod())
              .addMethod(getSetNodeParameterMethod())
              .addMethod(getQueryNodeParameterProcessedMethod())
              .addMethod(getQueryNodeParameterMethod())
              .addMethod(getSetNodeParameterProcessedMethod())
              .build();
        }
      }
    }
    // Returns either the cached descriptor or the one just published; both are the same object for
    // all callers.
    return result;
  }
}
