/*
 * Describes a gRPC service with a single unary method, RobotRequest, that carries a
 * Firmware.FirmwareRpcRequest and returns a Firmware.FirmwareRpcResponse. The method and service
 * descriptors are built lazily, and both share one lock on the class. Four client stub types, each
 * made through a StubFactory, send calls over a Channel, and every one of them looks up the same
 * cached method descriptor. On the server side, bindService wraps an AsyncService in
 * MethodHandlers, which routes calls by method id to the service's robotRequest.
 */
package booster.proto.firmwarerpc;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.protobuf.Descriptors;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.ServiceDescriptor;
import io.grpc.StatusException;
import io.grpc.stub.AbstractAsyncStub;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractFutureStub;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;
import io.grpc.protobuf.ProtoUtils;



public final class FirmwareGrpcGrpc {
    /**
     * This id is handed to MethodHandlers so that invoke can dispatch on it. Zero is the only id
     * invoke accepts; any other value raises an AssertionError.
     */
    private static final int METHODID_ROBOT_REQUEST = 0;
    public static final String SERVICE_NAME = "booster.proto.firmwarerpc.FirmwareGrpc";
    /**
     * The field is volatile so that the unlocked first read in getRobotRequestMethod sees a fully
     * built descriptor once another thread has published it.
     */
    private static volatile MethodDescriptor<Firmware.FirmwareRpcRequest, Firmware.FirmwareRpcResponse> getRobotRequestMethod;
    private static volatile ServiceDescriptor serviceDescriptor;

    private FirmwareGrpcGrpc() {
    }

    /**
     * Getting the service descriptor here also builds the method descriptor. getRobotRequestMethod
     * then returns that same cached instance, so the handler is registered under the exact
     * descriptor the service lists.
     */
    public static final ServerServiceDefinition bindService(AsyncService asyncService) {
        ServiceDescriptor serviceDescriptor = getServiceDescriptor();
        return ServerServiceDefinition.builder(serviceDescriptor)
            .addMethod(getRobotRequestMethod(), ServerCalls.asyncUnaryCall(
                new MethodHandlers<Firmware.FirmwareRpcRequest, Firmware.FirmwareRpcResponse>(asyncService, METHODID_ROBOT_REQUEST)))
            .build();
    }

    /**
     * Uses double-checked locking. The first read skips the lock once the descriptor exists. The
     * second read, taken under the class lock, stops two threads that both saw null from each
     * building their own descriptor.
     */
    public static MethodDescriptor<Firmware.FirmwareRpcRequest, Firmware.FirmwareRpcResponse> getRobotRequestMethod() {
        MethodDescriptor<Firmware.FirmwareRpcRequest, Firmware.FirmwareRpcResponse> methodDescriptor = getRobotRequestMethod;
        if (methodDescriptor == null) {
            synchronized (FirmwareGrpcGrpc.class) {
                methodDescriptor = getRobotRequestMethod;
                if (methodDescriptor == null) {
                    MethodDescriptor.Builder<Firmware.FirmwareRpcRequest, Firmware.FirmwareRpcResponse> newBuilder = MethodDescriptor.newBuilder();
                    newBuilder.setType(MethodDescriptor.MethodType.UNARY);
                    // generateFullMethodName joins the two names with a slash, which gives
                    // "booster.proto.firmwarerpc.FirmwareGrpc/RobotRequest" as the name clients
                    // and server match on.
                    newBuilder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "RobotRequest"));
                    newBuilder.setSampledToLocalTracing(true);
                    // The protobuf marshallers use the default instances to parse incoming bytes
                    // and to serialize outgoing messages of these exact types.
                    newBuilder.setRequestMarshaller(ProtoUtils.marshaller(Firmware.FirmwareRpcRequest.getDefaultInstance()));
                    newBuilder.setResponseMarshaller(ProtoUtils.marshaller(Firmware.FirmwareRpcResponse.getDefaultInstance()));
                    // The schema descriptor lets reflection-based tooling resolve the protobuf
                    // method definition by its name.
                    newBuilder.setSchemaDescriptor(new FirmwareGrpcMethodDescriptorSupplier("RobotRequest"));
                    methodDescriptor = newBuilder.build();
                    // The field is assigned only after build has finished, so no reader outside
                    // the lock can see a partly configured descriptor.
                    getRobotRequestMethod = methodDescriptor;
                }
            }
        }
        return methodDescriptor;
    }

    /**
     * Uses the same double-checked locking. It calls getRobotRequestMethod while already holding
     * the class lock, which works because Java monitors are reentrant.
     */
    public static ServiceDescriptor getServiceDescriptor() {
        ServiceDescriptor serviceDescriptor = FirmwareGrpcGrpc.serviceDescriptor;
        if (serviceDescriptor == null) {
            synchronized (FirmwareGrpcGrpc.class) {
                serviceDescriptor = FirmwareGrpcGrpc.serviceDescriptor;
                if (serviceDescriptor == null) {
                    ServiceDescriptor.Builder newBuilder = ServiceDescriptor.newBuilder(SERVICE_NAME)
                        .setSchemaDescriptor(new FirmwareGrpcFileDescriptorSupplier());
                    newBuilder.addMethod(getRobotRequestMethod());
                    serviceDescriptor = newBuilder.build();
                    FirmwareGrpcGrpc.serviceDescriptor = serviceDescriptor;
                }
            }
        }
        return serviceDescriptor;
    }

    public static FirmwareGrpcBlockingStub newBlockingStub(Channel channel) {
        // The anonymous factory lets the library create the stub with default CallOptions. Later
        // option changes go through build.
        return (FirmwareGrpcBlockingStub) AbstractBlockingStub.newStub(new AbstractStub.StubFactory<FirmwareGrpcBlockingStub>() {
            @Override
            public FirmwareGrpcBlockingStub newStub(Channel channel, CallOptions callOptions) {
                // The trailing 0 only selects the public three-argument constructor, which ignores
                // it.
                return new FirmwareGrpcBlockingStub(channel, callOptions, 0);
            }
        }, channel);
    }

    public static FirmwareGrpcBlockingV2Stub newBlockingV2Stub(Channel channel) {
        return (FirmwareGrpcBlockingV2Stub) AbstractBlockingStub.newStub(new AbstractStub.StubFactory<FirmwareGrpcBlockingV2Stub>() {
            @Override
            public FirmwareGrpcBlockingV2Stub newStub(Channel channel, CallOptions callOptions) {
                return new FirmwareGrpcBlockingV2Stub(channel, callOptions, 0);
            }
        }, channel);
    }

    public static FirmwareGrpcFutureStub newFutureStub(Channel channel) {
        return (FirmwareGrpcFutureStub) AbstractFutureStub.newStub(new AbstractStub.StubFactory<FirmwareGrpcFutureStub>() {
            @Override
            public FirmwareGrpcFutureStub newStub(Channel channel, CallOptions callOptions) {
                return new FirmwareGrpcFutureStub(channel, callOptions, 0);
            }
        }, channel);
    }

    public static FirmwareGrpcStub newStub(Channel channel) {
        return (FirmwareGrpcStub) AbstractAsyncStub.newStub(new AbstractStub.StubFactory<FirmwareGrpcStub>() {
            @Override
            public FirmwareGrpcStub newStub(Channel channel, CallOptions callOptions) {
                return new FirmwareGrpcStub(channel, callOptions, 0);
            }
        }, channel);
    }

    /**
     * Both descriptors come from Firmware's protobuf file descriptor. findServiceByName returns
     * null if that file declares no service named "FirmwareGrpc".
     */
    public abstract static class FirmwareGrpcBaseDescriptorSupplier {
        public Descriptors.FileDescriptor getFileDescriptor() {
            return Firmware.getDescriptor();
        }

        public Descriptors.ServiceDescriptor getServiceDescriptor() {
            return getFileDescriptor().findServiceByName("FirmwareGrpc");
        }
    }

    public static final class FirmwareGrpcFileDescriptorSupplier extends FirmwareGrpcBaseDescriptorSupplier {
    }

    /**
     * Each instance stores one method name. getMethodDescriptor looks it up in the service on
     * every call and returns null if the service has no method by that name.
     */
    public static final class FirmwareGrpcMethodDescriptorSupplier extends FirmwareGrpcBaseDescriptorSupplier {
        private final String methodName;

        public FirmwareGrpcMethodDescriptorSupplier(String str) {
            this.methodName = str;
        }

        public Descriptors.MethodDescriptor getMethodDescriptor() {
            return getServiceDescriptor().findMethodByName(this.methodName);
        }
    }

    /**
     * This asynchronous stub delivers the outcome of each call to the StreamObserver callbacks
     * instead of returning it.
     */
    public static final class FirmwareGrpcStub extends AbstractAsyncStub<FirmwareGrpcStub> {
        private FirmwareGrpcStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        public FirmwareGrpcStub(Channel channel, CallOptions callOptions, int i) {
            this(channel, callOptions);
        }

        /**
         * AbstractStub's with-methods, such as a deadline change, call build to produce a new stub
         * carrying the altered CallOptions, and they leave this stub as it was.
         */
        @Override
        public FirmwareGrpcStub build(Channel channel, CallOptions callOptions) {
            return new FirmwareGrpcStub(channel, callOptions);
        }

        public void robotRequest(Firmware.FirmwareRpcRequest firmwareRpcRequest, StreamObserver<Firmware.FirmwareRpcResponse> streamObserver) {
            // Returns at once. The observer later receives one onNext followed by onCompleted, or
            // a single onError.
            ClientCalls.asyncUnaryCall(getChannel().newCall(FirmwareGrpcGrpc.getRobotRequestMethod(), getCallOptions()), firmwareRpcRequest, streamObserver);
        }
    }

    /**
     * Server implementations override robotRequest. If it is not overridden, the default completes
     * the call with an UNIMPLEMENTED status.
     */
    public interface AsyncService {
        default void robotRequest(Firmware.FirmwareRpcRequest firmwareRpcRequest, StreamObserver<Firmware.FirmwareRpcResponse> streamObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(FirmwareGrpcGrpc.getRobotRequestMethod(), streamObserver);
        }
    }

    public static final class FirmwareGrpcBlockingStub extends AbstractBlockingStub<FirmwareGrpcBlockingStub> {
        private FirmwareGrpcBlockingStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        public FirmwareGrpcBlockingStub(Channel channel, CallOptions callOptions, int i) {
            this(channel, callOptions);
        }

        @Override
        public FirmwareGrpcBlockingStub build(Channel channel, CallOptions callOptions) {
            return new FirmwareGrpcBlockingStub(channel, callOptions);
        }

        /**
         * Blocks the calling thread until the response arrives. A failed call surfaces as an
         * unchecked StatusRuntimeException.
         */
        public Firmware.FirmwareRpcResponse robotRequest(Firmware.FirmwareRpcRequest firmwareRpcRequest) {
            return ClientCalls.blockingUnaryCall(getChannel(), FirmwareGrpcGrpc.getRobotRequestMethod(), getCallOptions(), firmwareRpcRequest);
        }
    }

    public static final class FirmwareGrpcBlockingV2Stub extends AbstractBlockingStub<FirmwareGrpcBlockingV2Stub> {
        private FirmwareGrpcBlockingV2Stub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        public FirmwareGrpcBlockingV2Stub(Channel channel, CallOptions callOptions, int i) {
            this(channel, callOptions);
        }

        @Override
        public FirmwareGrpcBlockingV2Stub build(Channel channel, CallOptions callOptions) {
            return new FirmwareGrpcBlockingV2Stub(channel, callOptions);
        }

        /**
         * Same blocking call as the other blocking stub, but failures are reported as a checked
         * StatusException that callers must handle.
         */
        public Firmware.FirmwareRpcResponse robotRequest(Firmware.FirmwareRpcRequest firmwareRpcRequest) throws StatusException {
            return ClientCalls.blockingV2UnaryCall(getChannel(), FirmwareGrpcGrpc.getRobotRequestMethod(), getCallOptions(), firmwareRpcRequest);
        }
    }

    /**
     * Subclasses supply robotRequest, and bindService registers this instance through the outer
     * bindService.
     */
    public abstract static class FirmwareGrpcImplBase implements AsyncService {
        public final ServerServiceDefinition bindService() {
            return FirmwareGrpcGrpc.bindService(this);
        }
    }

    public static final class FirmwareGrpcFutureStub extends AbstractFutureStub<FirmwareGrpcFutureStub> {
        private FirmwareGrpcFutureStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        public FirmwareGrpcFutureStub(Channel channel, CallOptions callOptions, int i) {
            this(channel, callOptions);
        }

        @Override
        public FirmwareGrpcFutureStub build(Channel channel, CallOptions callOptions) {
            return new FirmwareGrpcFutureStub(channel, callOptions);
        }

        /**
         * Returns a future straight away. It completes with the response or fails with the call's
         * status.
         */
        public ListenableFuture<Firmware.FirmwareRpcResponse> robotRequest(Firmware.FirmwareRpcRequest firmwareRpcRequest) {
            return ClientCalls.futureUnaryCall(getChannel().newCall(FirmwareGrpcGrpc.getRobotRequestMethod(), getCallOptions()), firmwareRpcRequest);
        }
    }

    /**
     * ServerCalls uses this adapter to turn an incoming unary call into a call on serviceImpl,
     * chosen by methodId.
     */
    public static final class MethodHandlers<Req, Resp> implements ServerCalls.UnaryMethod<Req, Resp> {
        private final AsyncService serviceImpl;
        private final int methodId;

        public MethodHandlers(AsyncService asyncService, int i) {
            this.serviceImpl = asyncService;
            this.methodId = i;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void invoke(Req obj, StreamObserver<Resp> streamObserver) {
            // Only id 0 is ever registered here, so any other value means the handler was wired to
            // a method it cannot serve, and it fails immediately.
            if (this.methodId != 0) {
                throw new AssertionError();
            }
            // The casts hold because bindService pairs this handler only with the RobotRequest
            // descriptor, whose marshallers produce these exact types.
            this.serviceImpl.robotRequest((Firmware.FirmwareRpcRequest) obj, (StreamObserver<Firmware.FirmwareRpcResponse>) streamObserver);
        }

        /**
         * This is the streaming entry point. RobotRequest is bound through asyncUnaryCall, which
         * calls the two-argument invoke, so this form throws if it is ever reached.
         */
        public StreamObserver<Req> invoke(StreamObserver<Resp> streamObserver) {
            throw new AssertionError();
        }
    }
}
