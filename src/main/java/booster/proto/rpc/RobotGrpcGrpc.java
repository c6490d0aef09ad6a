/*
 * Defines the client and server bindings for one unary gRPC call, "RobotRequest", which takes a
 * booster.proto.Base.RpcRequest and answers with a booster.proto.Base.RpcResponse. Every stub and
 * the server binding share one lazily built MethodDescriptor. Clients wrap a Channel in one of
 * four stub styles, and each style turns a call into a new ClientCall with the stub's CallOptions.
 * On the server side, an AsyncService implementation is wrapped in MethodHandlers and registered
 * by bindService against a lazily built ServiceDescriptor. No setup order is required, because
 * both descriptors are created on first use.
 */
package booster.proto.rpc;

public final class RobotGrpcGrpc {

  private RobotGrpcGrpc() {}

  /**
   * generateFullMethodName joins this name and the method name with a slash, giving
   * "booster.proto.rpc.RobotGrpc/RobotRequest", which is the path a client sends and the server
   * routes on.
   */
  public static final java.lang.String SERVICE_NAME = "booster.proto.rpc.RobotGrpc";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<booster.proto.Base.RpcRequest,
      booster.proto.Base.RpcResponse> getRobotRequestMethod;

  /**
   * Uses double-checked locking on the volatile field so the descriptor is built at most once and
   * every thread sees it fully built.
   */
  public static io.grpc.MethodDescriptor<booster.proto.Base.RpcRequest,
      booster.proto.Base.RpcResponse> getRobotRequestMethod() {
    io.grpc.MethodDescriptor<booster.proto.Base.RpcRequest, booster.proto.Base.RpcResponse> getRobotRequestMethod;
    // Reads the volatile field once into a local, so calls after initialization take no lock.
    if ((getRobotRequestMethod = RobotGrpcGrpc.getRobotRequestMethod) == null) {
      synchronized (RobotGrpcGrpc.class) {
        // Checks again under the class lock, so two threads that both saw null do not each build a
        // descriptor.
        if ((getRobotRequestMethod = RobotGrpcGrpc.getRobotRequestMethod) == null) {
          // Assigns the field and the local together. The marshallers parse bytes through the
          // default message instances, and the schema supplier resolves the protobuf method
          // descriptor by name only when something asks for it.
          RobotGrpcGrpc.getRobotRequestMethod = getRobotRequestMethod =
              io.grpc.MethodDescriptor.<booster.proto.Base.RpcRequest, booster.proto.Base.RpcResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "RobotRequest"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  booster.proto.Base.RpcRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  booster.proto.Base.RpcResponse.getDefaultInstance()))
              .setSchemaDescriptor(new RobotGrpcMethodDescriptorSupplier("RobotRequest"))
              .build();
        }
      }
    }
    // Returns the local copy, which avoids a second volatile read.
    return getRobotRequestMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static RobotGrpcStub newStub(io.grpc.Channel channel) {
    // AbstractStub.newStub calls this factory with default CallOptions. Later option changes such
    // as deadlines go through the stub's build method instead.
    io.grpc.stub.AbstractStub.StubFactory<RobotGrpcStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<RobotGrpcStub>() {
        @java.lang.Override
        public RobotGrpcStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new RobotGrpcStub(channel, callOptions);
        }
      };
    return RobotGrpcStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static RobotGrpcBlockingV2Stub newBlockingV2Stub(
      io.grpc.Channel channel) {
    // Built the same way as the async stub; only the stub type differs.
    io.grpc.stub.AbstractStub.StubFactory<RobotGrpcBlockingV2Stub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<RobotGrpcBlockingV2Stub>() {
        @java.lang.Override
        public RobotGrpcBlockingV2Stub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new RobotGrpcBlockingV2Stub(channel, callOptions);
        }
      };
    return RobotGrpcBlockingV2Stub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static RobotGrpcBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // The factory pattern matches the other stubs; the returned stub reports failures as unchecked
    // exceptions.
    io.grpc.stub.AbstractStub.StubFactory<RobotGrpcBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<RobotGrpcBlockingStub>() {
        @java.lang.Override
        public RobotGrpcBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new RobotGrpcBlockingStub(channel, callOptions);
        }
      };
    return RobotGrpcBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static RobotGrpcFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // The factory pattern matches the other stubs; the returned stub hands results back through
    // futures.
    io.grpc.stub.AbstractStub.StubFactory<RobotGrpcFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<RobotGrpcFutureStub>() {
        @java.lang.Override
        public RobotGrpcFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new RobotGrpcFutureStub(channel, callOptions);
        }
      };
    return RobotGrpcFutureStub.newStub(factory, channel);
  }

  /**
   * The default body answers with an UNIMPLEMENTED status, so an implementation that does not
   * override robotRequest still completes the call instead of leaving it hanging.
   */
  public interface AsyncService {

    default void robotRequest(booster.proto.Base.RpcRequest request,
        io.grpc.stub.StreamObserver<booster.proto.Base.RpcResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRobotRequestMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service RobotGrpc.
   */
  public static abstract class RobotGrpcImplBase
      implements AsyncService {

    /**
     * Final, so a subclass cannot change how it is registered; it always goes through the static
     * bindService.
     */
    public final io.grpc.ServerServiceDefinition bindService() {
      return RobotGrpcGrpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service RobotGrpc.
   */
  public final static class RobotGrpcStub
      extends io.grpc.stub.AbstractAsyncStub<RobotGrpcStub> {
    /**
     * Private, so instances come only from the factory in newStub or from build.
     */
    private RobotGrpcStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls build when a with-method such as a deadline or interceptor change derives
     * a copy, so the copy keeps this stub type.
     */
    @java.lang.Override
    public RobotGrpcStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new RobotGrpcStub(channel, callOptions);
    }

    public void robotRequest(booster.proto.Base.RpcRequest request,
        io.grpc.stub.StreamObserver<booster.proto.Base.RpcResponse> responseObserver) {
      // Each invocation opens a new ClientCall with this stub's current options. The response
      // arrives through onNext followed by onCompleted, or a failure arrives through onError.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRobotRequestMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service RobotGrpc.
   */
  public final static class RobotGrpcBlockingV2Stub
      extends io.grpc.stub.AbstractBlockingStub<RobotGrpcBlockingV2Stub> {
    private RobotGrpcBlockingV2Stub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    public RobotGrpcBlockingV2Stub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new RobotGrpcBlockingV2Stub(channel, callOptions);
    }

    /**
     * Failures come back as the checked StatusException, so callers must handle them at compile
     * time.
     */
    public booster.proto.Base.RpcResponse robotRequest(booster.proto.Base.RpcRequest request) throws io.grpc.StatusException {
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getRobotRequestMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do limited synchronous rpc calls to service RobotGrpc.
   */
  public final static class RobotGrpcBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<RobotGrpcBlockingStub> {
    private RobotGrpcBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    public RobotGrpcBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new RobotGrpcBlockingStub(channel, callOptions);
    }

    /**
     * Blocks until the call finishes; failures surface as the unchecked StatusRuntimeException.
     */
    public booster.proto.Base.RpcResponse robotRequest(booster.proto.Base.RpcRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRobotRequestMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service RobotGrpc.
   */
  public final static class RobotGrpcFutureStub
      extends io.grpc.stub.AbstractFutureStub<RobotGrpcFutureStub> {
    private RobotGrpcFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    public RobotGrpcFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new RobotGrpcFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<booster.proto.Base.RpcResponse> robotRequest(
        booster.proto.Base.RpcRequest request) {
      // Returns at once. The future completes with the response, or fails with the call's status
      // error.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRobotRequestMethod(), getCallOptions()), request);
    }
  }

  /**
   * The only id that the unary invoke dispatches on; any further method would need its own id and
   * a matching case there.
   */
  private static final int METHODID_ROBOT_REQUEST = 0;

  /**
   * Implements all four server handler interfaces so one class can back any call type, although
   * bindService registers it only as a unary handler.
   */
  public static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final AsyncService serviceImpl;
    private final int methodId;

    public MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // An id with no case throws AssertionError instead of silently dropping the request.
      switch (methodId) {
        case METHODID_ROBOT_REQUEST:
          // The casts hold because bindService pairs this id with RpcRequest and RpcResponse type
          // arguments.
          serviceImpl.robotRequest((booster.proto.Base.RpcRequest) request,
              (io.grpc.stub.StreamObserver<booster.proto.Base.RpcResponse>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // No case exists because the only method is unary, so any id reaching the streaming entry
      // point throws AssertionError.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Ties the shared method descriptor to a handler that forwards to the given service, under the
   * service descriptor that lists the same method.
   */
  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    io.grpc.ServerServiceDefinition.Builder builder = io.grpc.ServerServiceDefinition.builder(
        getServiceDescriptor());
    builder.addMethod(
      getRobotRequestMethod(),
      io.grpc.stub.ServerCalls.asyncUnaryCall(
        new MethodHandlers<
          booster.proto.Base.RpcRequest,
          booster.proto.Base.RpcResponse>(
            service, METHODID_ROBOT_REQUEST)));
    return builder.build();
  }

  /**
   * Lets reflection-based tools reach the protobuf schema: it resolves the file descriptor from
   * Rpc and then looks up the service by name.
   */
  public static abstract class RobotGrpcBaseDescriptorSupplier {

    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return booster.proto.rpc.Rpc.getDescriptor();
    }

    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // The protobuf library returns null when no service of that name exists in the file.
      return getFileDescriptor().findServiceByName("RobotGrpc");
    }
  }

  /**
   * Adds nothing to the base class; it is the schema object attached to the whole service in
   * getServiceDescriptor.
   */
  public static final class RobotGrpcFileDescriptorSupplier
      extends RobotGrpcBaseDescriptorSupplier {
  }

  public static final class RobotGrpcMethodDescriptorSupplier
      extends RobotGrpcBaseDescriptorSupplier {
    /**
     * The name looked up in the service descriptor; it is given as "RobotRequest" when the method
     * descriptor is built.
     */
    private final java.lang.String methodName;

    public RobotGrpcMethodDescriptorSupplier(java.lang.String methodName) {
      this.methodName = methodName;
    }

    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // The protobuf library returns null for a name the service does not declare.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Volatile so the double-checked read in getServiceDescriptor sees a fully built descriptor.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Uses the same double-checked pattern as getRobotRequestMethod.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (RobotGrpcGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Calling getRobotRequestMethod here takes the same class lock again; Java monitors are
          // reentrant, so the nested call does not deadlock.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new RobotGrpcFileDescriptorSupplier())
              .addMethod(getRobotRequestMethod())
              .build();
        }
      }
    }
    return result;
  }
}
