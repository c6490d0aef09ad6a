package booster.proto.firmwarerpc;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.protobuf.Descriptors$FileDescriptor;
import com.google.protobuf.Descriptors$MethodDescriptor;
import com.google.protobuf.Descriptors$ServiceDescriptor;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.MethodDescriptor;
import io.grpc.MethodDescriptor$Builder;
import io.grpc.MethodDescriptor$MethodType;
import io.grpc.ServerMethodDefinition;
import io.grpc.ServerServiceDefinition;
import io.grpc.ServiceDescriptor;
import io.grpc.StatusException;
import io.grpc.stub.AbstractAsyncStub;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractFutureStub;
import io.grpc.stub.AbstractStub$StubFactory;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ClientCalls$CallToStreamObserverAdapter;
import io.grpc.stub.ClientCalls$UnaryStreamToFuture;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;
import io.ktor.http.QueryKt;
import io.sentry.CombinedScopeView;

import java.util.logging.Logger;

import kotlin.math.MathKt;

/**
 * Client stubs and server binding for the single unary RobotRequest call of SERVICE_NAME.
 * Descriptors are built lazily, once per class.
 */
public final class FirmwareGrpcGrpc {
    /**
     * MethodHandlers.invoke accepts only id 0, the value of this constant.
     */
    private static final int METHODID_ROBOT_REQUEST = 0;
    public static final String SERVICE_NAME = "booster.proto.firmwarerpc.FirmwareGrpc";
    /**
     * Both descriptor fields are volatile, so the unlocked first read in the getters sees a fully
     * built object.
     */
    private static volatile MethodDescriptor getRobotRequestMethod;
    private static volatile ServiceDescriptor serviceDescriptor;

    private FirmwareGrpcGrpc() {
    }

    /**
     * Builds the server definition under getServiceDescriptor's name. Only RobotRequest is added.
     */
    public static final ServerServiceDefinition bindService(AsyncService asyncService) {
        ServiceDescriptor serviceDescriptor = getServiceDescriptor();
        CombinedScopeView combinedScopeView = new CombinedScopeView(serviceDescriptor);
        MethodDescriptor robotRequestMethod = getRobotRequestMethod();
        new MethodHandlers<>(asyncService, 0);
        MathKt.checkNotNull(robotRequestMethod, "method must not be null");
        combinedScopeView.addMethod(new ServerMethodDefinition(robotRequestMethod));
        return combinedScopeView.build_2();
    }

    public static MethodDescriptor getRobotRequestMethod() {
        // Double-checked locking: the volatile field is read once into a local. It is read again
        // under the class lock, so concurrent first calls build only one descriptor.
        MethodDescriptor methodDescriptor = getRobotRequestMethod;
        if (methodDescriptor == null) {
            synchronized (FirmwareGrpcGrpc.class) {
                methodDescriptor = getRobotRequestMethod;
                if (methodDescriptor == null) {
                    MethodDescriptor$Builder newBuilder = MethodDescriptor.newBuilder();
                    newBuilder.type = MethodDescriptor$MethodType.UNARY;
                    // Yields "booster.proto.firmwarerpc.FirmwareGrpc/RobotRequest". Client and
                    // server must agree on this exact string.
                    newBuilder.fullMethodName = MethodDescriptor.generateFullMethodName(SERVICE_NAME, "RobotRequest");
                    newBuilder.sampledToLocalTracing = true;
                    // The marshallers are built from the default instances, which fix the message
                    // types each side is parsed as.
                    newBuilder.requestMarshaller = QueryKt.marshaller(Firmware.FirmwareRpcRequest.getDefaultInstance());
                    newBuilder.responseMarshaller = QueryKt.marshaller(Firmware.FirmwareRpcResponse.getDefaultInstance());
                    // This name must match the method in the file descriptor exactly, or
                    // getMethodDescriptor returns null.
                    newBuilder.schemaDescriptor = new FirmwareGrpcMethodDescriptorSupplier("RobotRequest");
                    methodDescriptor = newBuilder.build();
                    getRobotRequestMethod = methodDescriptor;
                }
            }
        }
        return methodDescriptor;
    }

    public static ServiceDescriptor getServiceDescriptor() {
        ServiceDescriptor serviceDescriptor = FirmwareGrpcGrpc.serviceDescriptor;
        if (serviceDescriptor == null) {
            synchronized (FirmwareGrpcGrpc.class) {
                serviceDescriptor = FirmwareGrpcGrpc.serviceDescriptor;
                if (serviceDescriptor == null) {
                    CombinedScopeView newBuilder = ServiceDescriptor.newBuilder(SERVICE_NAME);
                    newBuilder.scope = new FirmwareGrpcFileDescriptorSupplier();
                    // This runs while holding the same class lock. Java monitors are reentrant, so
                    // the nested getter does not deadlock.
                    newBuilder.addMethod(getRobotRequestMethod());
                    serviceDescriptor = new ServiceDescriptor(newBuilder);
                    FirmwareGrpcGrpc.serviceDescriptor = serviceDescriptor;
                }
            }
        }
        return serviceDescriptor;
    }

    public static FirmwareGrpcBlockingStub newBlockingStub(Channel channel) {
        // The base class uses this factory to make the first stub. Later copies come from build().
        return (FirmwareGrpcBlockingStub) AbstractBlockingStub.newStub(new AbstractStub$StubFactory() {
            @Override
            public FirmwareGrpcBlockingStub newStub(Channel channel, CallOptions callOptions) {
                return new FirmwareGrpcBlockingStub(channel, callOptions, 0);
            }
        }, channel);
    }

    public static FirmwareGrpcBlockingV2Stub newBlockingV2Stub(Channel channel) {
        return (FirmwareGrpcBlockingV2Stub) AbstractBlockingStub.newStub(new AbstractStub$StubFactory() {
            @Override
            public FirmwareGrpcBlockingV2Stub newStub(Channel channel, CallOptions callOptions) {
                return new FirmwareGrpcBlockingV2Stub(channel, callOptions, 0);
            }
        }, channel);
    }

    public static FirmwareGrpcFutureStub newFutureStub(Channel channel) {
        return (FirmwareGrpcFutureStub) AbstractFutureStub.newStub(new AbstractStub$StubFactory() {
            @Override
            public FirmwareGrpcFutureStub newStub(Channel channel, CallOptions callOptions) {
                return new FirmwareGrpcFutureStub(channel, callOptions, 0);
            }
        }, channel);
    }

    public static FirmwareGrpcStub newStub(Channel channel) {
        return (FirmwareGrpcStub) AbstractAsyncStub.newStub(new AbstractStub$StubFactory() {
            @Override
            public FirmwareGrpcStub newStub(Channel channel, CallOptions callOptions) {
                return new FirmwareGrpcStub(channel, callOptions, 0);
            }
        }, channel);
    }

    /**
     * Gives gRPC the protobuf descriptors behind the service and its method.
     */
    public abstract static class FirmwareGrpcBaseDescriptorSupplier {
        public Descriptors$FileDescriptor getFileDescriptor() {
            return Firmware.getDescriptor();
        }

        public Descriptors$ServiceDescriptor getServiceDescriptor() {
            // Protobuf returns null here if the file has no service of this name.
            return getFileDescriptor().findServiceByName("FirmwareGrpc");
        }
    }

    public static final class FirmwareGrpcFileDescriptorSupplier extends FirmwareGrpcBaseDescriptorSupplier {
    }

    public static final class FirmwareGrpcMethodDescriptorSupplier extends FirmwareGrpcBaseDescriptorSupplier {
        private final String methodName;

        public FirmwareGrpcMethodDescriptorSupplier(String str) {
            this.methodName = str;
        }

        public Descriptors$MethodDescriptor getMethodDescriptor() {
            return getServiceDescriptor().findMethodByName(this.methodName);
        }
    }

    public static final class FirmwareGrpcStub extends AbstractAsyncStub {
        private FirmwareGrpcStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * The int parameter is ignored. It only gives the factory a public way to reach the
         * private constructor.
         */
        public FirmwareGrpcStub(Channel channel, CallOptions callOptions, int i) {
            this(channel, callOptions);
        }

        /**
         * The stub base calls this when call options change, for example a new deadline, so every
         * copy keeps this stub type.
         */
        @Override
        public FirmwareGrpcStub build(Channel channel, CallOptions callOptions) {
            return new FirmwareGrpcStub(channel, callOptions);
        }

        public void robotRequest(Firmware.FirmwareRpcRequest firmwareRpcRequest, StreamObserver streamObserver) {
            // Each request gets a fresh ClientCall. The response arrives on streamObserver, not as
            // a return value.
            ClientCall newCall = getChannel().newCall(FirmwareGrpcGrpc.getRobotRequestMethod(), getCallOptions());
            Logger logger = ClientCalls.logger;
            MathKt.checkNotNull(streamObserver, "responseObserver");
            ClientCalls.asyncUnaryRequestCall(newCall, firmwareRpcRequest, new ClientCalls$UnaryStreamToFuture(streamObserver, new ClientCalls$CallToStreamObserverAdapter(newCall, false)));
        }
    }

    public interface AsyncService {
        /**
         * By default this answers with UNIMPLEMENTED status, so a server that does not override it
         * still replies.
         */
        default void robotRequest(Firmware.FirmwareRpcRequest firmwareRpcRequest, StreamObserver streamObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(FirmwareGrpcGrpc.getRobotRequestMethod(), streamObserver);
        }
    }

    public static final class FirmwareGrpcBlockingStub extends AbstractBlockingStub {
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
         * Blocks the calling thread until the single response or a failure arrives. Failures
         * surface as unchecked exceptions.
         */
        public Firmware.FirmwareRpcResponse robotRequest(Firmware.FirmwareRpcRequest firmwareRpcRequest) {
            return (Firmware.FirmwareRpcResponse) ClientCalls.blockingUnaryCall(getChannel(), FirmwareGrpcGrpc.getRobotRequestMethod(), getCallOptions(), firmwareRpcRequest);
        }
    }

    public static final class FirmwareGrpcBlockingV2Stub extends AbstractBlockingStub {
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
         * This is the same call as the plain blocking stub, but failures come as the checked
         * StatusException.
         */
        public Firmware.FirmwareRpcResponse robotRequest(Firmware.FirmwareRpcRequest firmwareRpcRequest) throws StatusException {
            return (Firmware.FirmwareRpcResponse) ClientCalls.blockingV2UnaryCall(getChannel(), FirmwareGrpcGrpc.getRobotRequestMethod(), getCallOptions(), firmwareRpcRequest);
        }
    }

    /**
     * Subclass this, override robotRequest, then register the result of bindService() with a
     * server.
     */
    public abstract static class FirmwareGrpcImplBase implements AsyncService {
        public final ServerServiceDefinition bindService() {
            return FirmwareGrpcGrpc.bindService(this);
        }
    }

    public static final class FirmwareGrpcFutureStub extends AbstractFutureStub {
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
         * Returns at once. The future completes with the response or fails with the call's status.
         */
        public ListenableFuture robotRequest(Firmware.FirmwareRpcRequest firmwareRpcRequest) {
            return ClientCalls.futureUnaryCall(getChannel().newCall(FirmwareGrpcGrpc.getRobotRequestMethod(), getCallOptions()), firmwareRpcRequest);
        }
    }

    public static final class MethodHandlers<Req, Resp> {
        private final AsyncService serviceImpl;
        private final int methodId;

        public MethodHandlers(AsyncService asyncService, int i) {
            this.serviceImpl = asyncService;
            this.methodId = i;
        }

        /**
         * Only method id 0 exists. Any other id means the handler was built wrongly, and the call
         * fails with AssertionError.
         */
        public void invoke(Req obj, StreamObserver streamObserver) {
            if (this.methodId != 0) {
                throw new AssertionError();
            }
            this.serviceImpl.robotRequest((Firmware.FirmwareRpcRequest) obj, streamObserver);
        }

        /**
         * The service has no streaming methods, so this path always throws.
         */
        public StreamObserver invoke(StreamObserver streamObserver) {
            throw new AssertionError();
        }
    }
}
