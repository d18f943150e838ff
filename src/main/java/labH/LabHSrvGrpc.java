/*
 * Defines the client and server wiring for the gRPC service "labH.LabHSrv", which has five unary
 * methods exchanging protobuf messages from Labh. Each method has a MethodDescriptor that is built
 * once on first use, cached in a static volatile field and shared by both sides. The three stub
 * classes send calls through those descriptors over a Channel. On the server side, bindService
 * pairs each descriptor with a MethodHandlers instance that dispatches on an integer id to an
 * AsyncService implementation. getServiceDescriptor groups the five descriptors under one schema
 * supplier that resolves the service from Labh's file descriptor.
 */
package labH;

public final class LabHSrvGrpc {

  /**
   * The constructor is private because callers use only the static members and nested types.
   */
  private LabHSrvGrpc() {}

  /**
   * This must equal the "labH.LabHSrv" literal in every full method name, because building a gRPC
   * ServiceDescriptor rejects any method whose service part differs from the service name.
   */
  public static final String SERVICE_NAME = "labH.LabHSrv";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<Labh.ExpRequest,
      Labh.ExpReply> getQueryExpMethod;

  /**
   * Uses double-checked locking. The volatile field is copied to a local, and the class lock is
   * taken only while that copy is null. The field is read again under the lock, so two threads
   * racing on the first call build only one descriptor: the second thread finds the field set and
   * returns the same instance. Because the field is volatile, a thread that sees it non-null also
   * sees a fully built descriptor.
   */
  public static io.grpc.MethodDescriptor<Labh.ExpRequest,
      Labh.ExpReply> getQueryExpMethod() {
    io.grpc.MethodDescriptor<Labh.ExpRequest, Labh.ExpReply> getQueryExpMethod;
    if ((getQueryExpMethod = LabHSrvGrpc.getQueryExpMethod) == null) {
      synchronized (LabHSrvGrpc.class) {
        if ((getQueryExpMethod = LabHSrvGrpc.getQueryExpMethod) == null) {
          // generateFullMethodName joins the parts with a slash, giving "labH.LabHSrv/QueryExp",
          // which is the name sent on the wire. Each marshaller uses the default instance of its
          // message type to serialize and parse that type. Writing to the field and the local in
          // one assignment lets the final return read the local and skip a second volatile read.
          LabHSrvGrpc.getQueryExpMethod = getQueryExpMethod =
              io.grpc.MethodDescriptor.<Labh.ExpRequest, Labh.ExpReply>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "labH.LabHSrv", "QueryExp"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Labh.ExpRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Labh.ExpReply.getDefaultInstance()))
              .setSchemaDescriptor(new LabHSrvMethodDescriptorSupplier("QueryExp"))
              .build();
        }
      }
    }
    // After the first call this is never null, and later calls return the same cached instance.
    return getQueryExpMethod;
  }

  private static volatile io.grpc.MethodDescriptor<Labh.SimoStatusRequest,
      Labh.SimoStatusReply> getQuerySimoStatusMethod;

  /**
   * Follows the same lazy, locked pattern as getQueryExpMethod, with the full name
   * "labH.LabHSrv/QuerySimoStatus" and the SimoStatus request and reply marshallers.
   */
  public static io.grpc.MethodDescriptor<Labh.SimoStatusRequest,
      Labh.SimoStatusReply> getQuerySimoStatusMethod() {
    io.grpc.MethodDescriptor<Labh.SimoStatusRequest, Labh.SimoStatusReply> getQuerySimoStatusMethod;
    if ((getQuerySimoStatusMethod = LabHSrvGrpc.getQuerySimoStatusMethod) == null) {
      synchronized (LabHSrvGrpc.class) {
        if ((getQuerySimoStatusMethod = LabHSrvGrpc.getQuerySimoStatusMethod) == null) {
          // The supplier's name must match the method name in Labh's service exactly, because
          // getMethodDescriptor looks it up by that string, and protobuf's findMethodByName
          // returns null when nothing matches.
          LabHSrvGrpc.getQuerySimoStatusMethod = getQuerySimoStatusMethod =
              io.grpc.MethodDescriptor.<Labh.SimoStatusRequest, Labh.SimoStatusReply>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "labH.LabHSrv", "QuerySimoStatus"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Labh.SimoStatusRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Labh.SimoStatusReply.getDefaultInstance()))
              .setSchemaDescriptor(new LabHSrvMethodDescriptorSupplier("QuerySimoStatus"))
              .build();
        }
      }
    }
    return getQuerySimoStatusMethod;
  }

  private static volatile io.grpc.MethodDescriptor<Labh.OperationRequest,
      Labh.OperationReply> getSendSimoOperationMethod;

  /**
   * Builds and caches "labH.LabHSrv/SendSimoOperation", pairing OperationRequest with
   * OperationReply, under the same lock as the other getters.
   */
  public static io.grpc.MethodDescriptor<Labh.OperationRequest,
      Labh.OperationReply> getSendSimoOperationMethod() {
    io.grpc.MethodDescriptor<Labh.OperationRequest, Labh.OperationReply> getSendSimoOperationMethod;
    if ((getSendSimoOperationMethod = LabHSrvGrpc.getSendSimoOperationMethod) == null) {
      synchronized (LabHSrvGrpc.class) {
        if ((getSendSimoOperationMethod = LabHSrvGrpc.getSendSimoOperationMethod) == null) {
          LabHSrvGrpc.getSendSimoOperationMethod = getSendSimoOperationMethod =
              io.grpc.MethodDescriptor.<Labh.OperationRequest, Labh.OperationReply>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "labH.LabHSrv", "SendSimoOperation"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Labh.OperationRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Labh.OperationReply.getDefaultInstance()))
              .setSchemaDescriptor(new LabHSrvMethodDescriptorSupplier("SendSimoOperation"))
              .build();
        }
      }
    }
    return getSendSimoOperationMethod;
  }

  private static volatile io.grpc.MethodDescriptor<Labh.SignalsQueryRequest,
      Labh.SignalsQueryReply> getQuerySignalsMethod;

  /**
   * Builds and caches "labH.LabHSrv/QuerySignals" for SignalsQueryRequest and SignalsQueryReply.
   * Keep it distinct from the singular QuerySignal below, which uses other message types.
   */
  public static io.grpc.MethodDescriptor<Labh.SignalsQueryRequest,
      Labh.SignalsQueryReply> getQuerySignalsMethod() {
    io.grpc.MethodDescriptor<Labh.SignalsQueryRequest, Labh.SignalsQueryReply> getQuerySignalsMethod;
    if ((getQuerySignalsMethod = LabHSrvGrpc.getQuerySignalsMethod) == null) {
      synchronized (LabHSrvGrpc.class) {
        if ((getQuerySignalsMethod = LabHSrvGrpc.getQuerySignalsMethod) == null) {
          LabHSrvGrpc.getQuerySignalsMethod = getQuerySignalsMethod =
              io.grpc.MethodDescriptor.<Labh.SignalsQueryRequest, Labh.SignalsQueryReply>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "labH.LabHSrv", "QuerySignals"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Labh.SignalsQueryRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Labh.SignalsQueryReply.getDefaultInstance()))
              .setSchemaDescriptor(new LabHSrvMethodDescriptorSupplier("QuerySignals"))
              .build();
        }
      }
    }
    return getQuerySignalsMethod;
  }

  private static volatile io.grpc.MethodDescriptor<Labh.SignalQueryRequest,
      Labh.SignalQueryReply> getQuerySignalMethod;

  /**
   * Builds and caches "labH.LabHSrv/QuerySignal" for SignalQueryRequest and SignalQueryReply,
   * using the same double-checked pattern.
   */
  public static io.grpc.MethodDescriptor<Labh.SignalQueryRequest,
      Labh.SignalQueryReply> getQuerySignalMethod() {
    io.grpc.MethodDescriptor<Labh.SignalQueryRequest, Labh.SignalQueryReply> getQuerySignalMethod;
    if ((getQuerySignalMethod = LabHSrvGrpc.getQuerySignalMethod) == null) {
      synchronized (LabHSrvGrpc.class) {
        if ((getQuerySignalMethod = LabHSrvGrpc.getQuerySignalMethod) == null) {
          LabHSrvGrpc.getQuerySignalMethod = getQuerySignalMethod =
              io.grpc.MethodDescriptor.<Labh.SignalQueryRequest, Labh.SignalQueryReply>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "labH.LabHSrv", "QuerySignal"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Labh.SignalQueryRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Labh.SignalQueryReply.getDefaultInstance()))
              .setSchemaDescriptor(new LabHSrvMethodDescriptorSupplier("QuerySignal"))
              .build();
        }
      }
    }
    return getQuerySignalMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static LabHSrvStub newStub(io.grpc.Channel channel) {
    // AbstractStub.newStub calls the anonymous factory once with default CallOptions. Later copies
    // made through methods such as withDeadline are created by the stub's own build override, not
    // by this factory.
    return LabHSrvStub.newStub(new io.grpc.stub.AbstractStub.StubFactory<LabHSrvStub>() {
      @java.lang.Override
      public LabHSrvStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
        return new LabHSrvStub(channel, callOptions);
      }
    }, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static LabHSrvBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Works the same way as newStub, but the resulting stub's calls block the calling thread until
    // a reply or error arrives.
    return LabHSrvBlockingStub.newStub(new io.grpc.stub.AbstractStub.StubFactory<LabHSrvBlockingStub>() {
      @java.lang.Override
      public LabHSrvBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
        return new LabHSrvBlockingStub(channel, callOptions);
      }
    }, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static LabHSrvFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Works the same way as newStub, but each call returns a ListenableFuture immediately instead
    // of taking an observer.
    return LabHSrvFutureStub.newStub(new io.grpc.stub.AbstractStub.StubFactory<LabHSrvFutureStub>() {
      @java.lang.Override
      public LabHSrvFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
        return new LabHSrvFutureStub(channel, callOptions);
      }
    }, channel);
  }

  /**
   * Registers all five methods, each wrapped by asyncUnaryCall around a MethodHandlers that
   * carries that method's id. The id on each addMethod must belong to the descriptor on the same
   * addMethod; otherwise invoke would cast the request to the wrong message type.
   * ServerServiceDefinition's builder checks this set against getServiceDescriptor(), so adding or
   * removing a method here also requires the same change there.
   */
  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getQueryExpMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              Labh.ExpRequest,
              Labh.ExpReply>(
                service, METHODID_QUERY_EXP)))
        .addMethod(
          getQuerySimoStatusMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              Labh.SimoStatusRequest,
              Labh.SimoStatusReply>(
                service, METHODID_QUERY_SIMO_STATUS)))
        .addMethod(
          getSendSimoOperationMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              Labh.OperationRequest,
              Labh.OperationReply>(
                service, METHODID_SEND_SIMO_OPERATION)))
        .addMethod(
          getQuerySignalsMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              Labh.SignalsQueryRequest,
              Labh.SignalsQueryReply>(
                service, METHODID_QUERY_SIGNALS)))
        .addMethod(
          getQuerySignalMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              Labh.SignalQueryRequest,
              Labh.SignalQueryReply>(
                service, METHODID_QUERY_SIGNAL)))
        .build();
  }

  /**
   * Each method has a default body that answers with an UNIMPLEMENTED status. An implementation
   * can therefore override only the methods it serves, and the server still returns a proper
   * status for the others.
   */
  public interface AsyncService {

    /**
     * <pre>
     * Get Experiment info.
     * </pre>
     */
    default void queryExp(Labh.ExpRequest request,
        io.grpc.stub.StreamObserver<Labh.ExpReply> responseObserver) {
      // Ignores the request and closes the observer with Status UNIMPLEMENTED, naming the full
      // method name in the description.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getQueryExpMethod(), responseObserver);
    }

    /**
     * <pre>
     * Get SIMO status info.
     * </pre>
     */
    default void querySimoStatus(Labh.SimoStatusRequest request,
        io.grpc.stub.StreamObserver<Labh.SimoStatusReply> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getQuerySimoStatusMethod(), responseObserver);
    }

    /**
     * <pre>
     * Send an operation to SIMO.
     * </pre>
     */
    default void sendSimoOperation(Labh.OperationRequest request,
        io.grpc.stub.StreamObserver<Labh.OperationReply> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSendSimoOperationMethod(), responseObserver);
    }

    /**
     * <pre>
     * Get signals.
     * </pre>
     */
    default void querySignals(Labh.SignalsQueryRequest request,
        io.grpc.stub.StreamObserver<Labh.SignalsQueryReply> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getQuerySignalsMethod(), responseObserver);
    }

    /**
     * <pre>
     * Get signal.
     * </pre>
     */
    default void querySignal(Labh.SignalQueryRequest request,
        io.grpc.stub.StreamObserver<Labh.SignalQueryReply> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getQuerySignalMethod(), responseObserver);
    }
  }

  /**
   * Extend this class to write a server. Its final bindService passes the instance to the static
   * bindService, so registering one object with a server binds all five methods.
   */
  public static abstract class LabHSrvImplBase implements io.grpc.BindableService, AsyncService {

    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return LabHSrvGrpc.bindService(this);
    }
  }

  /**
   * Stubs are immutable. Methods such as withDeadline return a new stub created through build,
   * leaving the original unchanged.
   */
  public static final class LabHSrvStub extends io.grpc.stub.AbstractAsyncStub<LabHSrvStub> {
    private LabHSrvStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this whenever it needs a copy with changed call options; the channel is
     * passed through unchanged.
     */
    @java.lang.Override
    protected LabHSrvStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new LabHSrvStub(channel, callOptions);
    }

    /**
     * <pre>
     * Get Experiment info.
     * </pre>
     */
    public void queryExp(Labh.ExpRequest request,
        io.grpc.stub.StreamObserver<Labh.ExpReply> responseObserver) {
      // Starts a new call with this stub's current call options and returns without waiting. The
      // reply arrives on responseObserver as onNext followed by onCompleted, or as onError if the
      // call fails.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getQueryExpMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Get SIMO status info.
     * </pre>
     */
    public void querySimoStatus(Labh.SimoStatusRequest request,
        io.grpc.stub.StreamObserver<Labh.SimoStatusReply> responseObserver) {
      // Uses the same non-blocking pattern as queryExp: a fresh ClientCall is created for each
      // invocation, with the status descriptor and this stub's options.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getQuerySimoStatusMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Send an operation to SIMO.
     * </pre>
     */
    public void sendSimoOperation(Labh.OperationRequest request,
        io.grpc.stub.StreamObserver<Labh.OperationReply> responseObserver) {
      // Sends the operation without blocking. Any failure status reaches the caller only through
      // responseObserver.onError, never as a thrown exception.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSendSimoOperationMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Get signals.
     * </pre>
     */
    public void querySignals(Labh.SignalsQueryRequest request,
        io.grpc.stub.StreamObserver<Labh.SignalsQueryReply> responseObserver) {
      // Creates a fresh call on the channel each time, so signal queries made at the same time do
      // not share call state.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getQuerySignalsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Get signal.
     * </pre>
     */
    public void querySignal(Labh.SignalQueryRequest request,
        io.grpc.stub.StreamObserver<Labh.SignalQueryReply> responseObserver) {
      // Uses the same asynchronous unary pattern for the single-signal query.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getQuerySignalMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocks the calling thread for each call. Set a deadline with withDeadlineAfter on a copy of
   * the stub, or a call to an unresponsive server can wait indefinitely.
   */
  public static final class LabHSrvBlockingStub extends io.grpc.stub.AbstractBlockingStub<LabHSrvBlockingStub> {
    private LabHSrvBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Returns a copy with new options, used by the with-methods that AbstractBlockingStub
     * inherits.
     */
    @java.lang.Override
    protected LabHSrvBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new LabHSrvBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * Get Experiment info.
     * </pre>
     */
    public Labh.ExpReply queryExp(Labh.ExpRequest request) {
      // Waits for the single reply and returns it. A failing status is thrown as
      // StatusRuntimeException instead of being returned.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getQueryExpMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Get SIMO status info.
     * </pre>
     */
    public Labh.SimoStatusReply querySimoStatus(Labh.SimoStatusRequest request) {
      // Blocks until the status reply arrives. Errors are thrown as StatusRuntimeException, as in
      // queryExp.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getQuerySimoStatusMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Send an operation to SIMO.
     * </pre>
     */
    public Labh.OperationReply sendSimoOperation(Labh.OperationRequest request) {
      // Blocks until the server answers the operation or the call fails with a thrown
      // StatusRuntimeException.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSendSimoOperationMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Get signals.
     * </pre>
     */
    public Labh.SignalsQueryReply querySignals(Labh.SignalsQueryRequest request) {
      // Blocking form of QuerySignals; returns the whole SignalsQueryReply in one piece.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getQuerySignalsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Get signal.
     * </pre>
     */
    public Labh.SignalQueryReply querySignal(Labh.SignalQueryRequest request) {
      // Blocking form of QuerySignal, which uses the singular request and reply types.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getQuerySignalMethod(), getCallOptions(), request);
    }
  }

  /**
   * Returns ListenableFutures that callers can combine with Guava's future utilities. Cancelling a
   * returned future cancels the underlying call.
   */
  public static final class LabHSrvFutureStub extends io.grpc.stub.AbstractFutureStub<LabHSrvFutureStub> {
    private LabHSrvFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected LabHSrvFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Rebuilds the future stub with new options. The channel is reused, not copied.
      return new LabHSrvFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * Get Experiment info.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Labh.ExpReply> queryExp(
        Labh.ExpRequest request) {
      // The future completes with the reply. If the call fails, it completes exceptionally with
      // the gRPC status error.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getQueryExpMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Get SIMO status info.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Labh.SimoStatusReply> querySimoStatus(
        Labh.SimoStatusRequest request) {
      // Returns as soon as the call starts; the SimoStatusReply is read later from the future.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getQuerySimoStatusMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Send an operation to SIMO.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Labh.OperationReply> sendSimoOperation(
        Labh.OperationRequest request) {
      // The future fails instead of throwing when the operation call ends with a non-OK status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSendSimoOperationMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Get signals.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Labh.SignalsQueryReply> querySignals(
        Labh.SignalsQueryRequest request) {
      // Starts QuerySignals asynchronously and returns the pending result.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getQuerySignalsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Get signal.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Labh.SignalQueryReply> querySignal(
        Labh.SignalQueryRequest request) {
      // Starts QuerySignal asynchronously and returns the pending result.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getQuerySignalMethod(), getCallOptions()), request);
    }
  }

  /**
   * These ids only need to be distinct and to match the cases in MethodHandlers.invoke.
   * bindService passes the id that belongs to each descriptor.
   */
  private static final int METHODID_QUERY_EXP = 0;
  private static final int METHODID_QUERY_SIMO_STATUS = 1;
  private static final int METHODID_SEND_SIMO_OPERATION = 2;
  private static final int METHODID_QUERY_SIGNALS = 3;
  private static final int METHODID_QUERY_SIGNAL = 4;

  /**
   * Implements all four server-call interfaces so that one class can be handed to any ServerCalls
   * factory. Only the unary path is reached, because every method here is UNARY.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The implementation object shared by every handler that a single bindService call creates.
     */
    private final AsyncService serviceImpl;
    private final int methodId;

    MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Chooses the implementation method by the id fixed at construction. The unchecked casts hold
     * only because bindService builds each handler with the id of the descriptor whose marshallers
     * produced these types.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_QUERY_EXP:
          serviceImpl.queryExp((Labh.ExpRequest) request,
              (io.grpc.stub.StreamObserver<Labh.ExpReply>) responseObserver);
          break;
        case METHODID_QUERY_SIMO_STATUS:
          serviceImpl.querySimoStatus((Labh.SimoStatusRequest) request,
              (io.grpc.stub.StreamObserver<Labh.SimoStatusReply>) responseObserver);
          break;
        case METHODID_SEND_SIMO_OPERATION:
          serviceImpl.sendSimoOperation((Labh.OperationRequest) request,
              (io.grpc.stub.StreamObserver<Labh.OperationReply>) responseObserver);
          break;
        case METHODID_QUERY_SIGNALS:
          serviceImpl.querySignals((Labh.SignalsQueryRequest) request,
              (io.grpc.stub.StreamObserver<Labh.SignalsQueryReply>) responseObserver);
          break;
        case METHODID_QUERY_SIGNAL:
          serviceImpl.querySignal((Labh.SignalQueryRequest) request,
              (io.grpc.stub.StreamObserver<Labh.SignalQueryReply>) responseObserver);
          break;
        default:
          // Reached only by an id with no case above, which means a new id was added without a
          // matching branch.
          throw new AssertionError();
      }
    }

    /**
     * This is the streaming entry point. No method here streams, so the switch has only a default
     * branch and any call throws.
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
   * Both schema suppliers get the file descriptor from Labh.getDescriptor() and look up the
   * service by its simple name "LabHSrv", not the package-qualified name. findServiceByName
   * returns null if the name is missing.
   */
  private static abstract class LabHSrvBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    LabHSrvBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return Labh.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("LabHSrv");
    }
  }

  /**
   * Adds nothing to the base class. It serves as the service-level schema descriptor in
   * getServiceDescriptor.
   */
  private static final class LabHSrvFileDescriptorSupplier
      extends LabHSrvBaseDescriptorSupplier {
    LabHSrvFileDescriptorSupplier() {}
  }

  /**
   * A separate instance is made for each method in its descriptor getter. It resolves that
   * method's protobuf descriptor on demand by name, through the base class's service lookup.
   */
  private static final class LabHSrvMethodDescriptorSupplier
      extends LabHSrvBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    LabHSrvMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // The lookup is repeated on every call, and the result is null if methodName is not in the
      // LabHSrv service.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Caches the combined descriptor. It is written only inside the synchronized block below.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Uses the same double-checked locking as the method getters. The getters called inside take the
   * same class lock again; Java monitors are reentrant, so this does not deadlock. Every method
   * listed here must also be bound in bindService, or building the server definition fails.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (LabHSrvGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new LabHSrvFileDescriptorSupplier())
              .addMethod(getQueryExpMethod())
              .addMethod(getQuerySimoStatusMethod())
              .addMethod(getSendSimoOperationMethod())
              .addMethod(getQuerySignalsMethod())
              .addMethod(getQuerySignalMethod())
              .build();
        }
      }
    }
    // Every caller after the first gets the same cached ServiceDescriptor.
    return result;
  }
}
