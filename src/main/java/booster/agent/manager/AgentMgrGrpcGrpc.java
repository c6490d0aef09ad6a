/*
 * Defines the gRPC contract for the AgentMgrGrpc service: five method descriptors (one unary call
 * and four server-streaming calls), a server binding that routes incoming calls to an AsyncService
 * implementation, and four client stub flavours built on a Channel. Descriptors are built lazily
 * and cached in static volatile fields. The server binding and every stub method fetch them
 * through the same getters, so client and server agree on full names, call types and marshallers.
 * On the server, bindService pairs each descriptor with a MethodHandlers instance whose integer id
 * picks the AsyncService method to call. Protobuf schema objects are reached through the
 * descriptor suppliers, which look names up in BoosterAgentManager's file descriptor.
 */
package booster.agent.manager;

import booster.agent.base.BoosterAgentBase;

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
import io.grpc.stub.BlockingClientCall;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;
import io.grpc.protobuf.ProtoUtils;

import java.util.Iterator;


public final class AgentMgrGrpcGrpc {
    /**
     * Ids for the switch in MethodHandlers.invoke, paired with descriptors in bindService. They
     * must stay distinct: an id handed to the wrong descriptor would call the wrong service method
     * with a mismatched request cast.
     */
    private static final int METHODID_RPC_REQUEST = 0;
    private static final int METHODID_WATCH_SKILL_PLAYBACK = 1;
    private static final int METHODID_WATCH_SKILLS = 2;
    private static final int METHODID_UPLOAD_CLOUD_SKILL = 3;
    private static final int METHODID_DOWNLOAD_CLOUD_SKILL = 4;

    /**
     * Prefix of every full method name. generateFullMethodName joins it to the method with a
     * slash, so RpcRequest travels as booster.agent.manager.AgentMgrGrpc/RpcRequest, and the
     * server matches incoming calls on that exact string.
     */
    public static final String SERVICE_NAME = "booster.agent.manager.AgentMgrGrpc";

    /**
     * Cache slots filled on first use by the matching getter. Volatile means a thread that reads a
     * non-null value without the lock also sees a fully built descriptor.
     */
    private static volatile MethodDescriptor<BoosterAgentBase.RpcRequest, BoosterAgentBase.RpcResponse> getRpcRequestMethod;
    private static volatile MethodDescriptor<BoosterAgentManager.WatchSkillPlaybackRequest, BoosterAgentManager.SkillPlaybackEvent> getWatchSkillPlaybackMethod;
    private static volatile MethodDescriptor<BoosterAgentManager.SkillWatchRequest, BoosterAgentManager.SkillChangeEvent> getWatchSkillsMethod;
    private static volatile MethodDescriptor<BoosterAgentManager.UploadCloudSkillRequest, BoosterAgentManager.CloudSkillTransferEvent> getUploadCloudSkillMethod;
    private static volatile MethodDescriptor<BoosterAgentManager.DownloadCloudSkillRequest, BoosterAgentManager.CloudSkillTransferEvent> getDownloadCloudSkillMethod;
    /**
     * Cached service descriptor, built once by getServiceDescriptor under the same class lock as
     * the method descriptors.
     */
    private static volatile ServiceDescriptor serviceDescriptor;

    private AgentMgrGrpcGrpc() {}

    /**
     * Returns the unary RpcRequest descriptor, building it once with double-checked locking. The
     * unlocked read is the fast path, and the second read inside the class lock stops two racing
     * threads from each building and publishing a different instance.
     */
    public static MethodDescriptor<BoosterAgentBase.RpcRequest, BoosterAgentBase.RpcResponse> getRpcRequestMethod() {
        MethodDescriptor<BoosterAgentBase.RpcRequest, BoosterAgentBase.RpcResponse> method = AgentMgrGrpcGrpc.getRpcRequestMethod;
        if (method == null) {
            synchronized (AgentMgrGrpcGrpc.class) {
                method = AgentMgrGrpcGrpc.getRpcRequestMethod;
                if (method == null) {
                    MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
                    // UNARY means one request and one response. This must agree with
                    // asyncUnaryCall in bindService and with the unary client calls in the stubs.
                    builder.setType(MethodDescriptor.MethodType.UNARY);
                    builder.setFullMethodName(MethodDescriptor.generateFullMethodName(
                            AgentMgrGrpcGrpc.SERVICE_NAME, "RpcRequest"));
                    builder.setSampledToLocalTracing(true);
                    // ProtoUtils builds the marshaller from the default instance, using its parser
                    // to turn bytes from the wire into an RpcRequest.
                    builder.setRequestMarshaller(ProtoUtils.marshaller(BoosterAgentBase.RpcRequest.getDefaultInstance()));
                    builder.setResponseMarshaller(ProtoUtils.marshaller(BoosterAgentBase.RpcResponse.getDefaultInstance()));
                    // Lets reflection-based tools find the protobuf method by this name. The
                    // string must match the method name in the proto service, or findMethodByName
                    // returns null.
                    builder.setSchemaDescriptor(new AgentMgrGrpcMethodDescriptorSupplier("RpcRequest"));
                    method = builder.build();
                    // The field is written only after build() has finished, so the unlocked read
                    // above never sees a half-configured descriptor.
                    AgentMgrGrpcGrpc.getRpcRequestMethod = method;
                }
            }
        }
        return method;
    }

    /**
     * Same lazy pattern as getRpcRequestMethod, but SERVER_STREAMING: one
     * WatchSkillPlaybackRequest yields any number of SkillPlaybackEvent messages until the server
     * completes or fails the call.
     */
    public static MethodDescriptor<BoosterAgentManager.WatchSkillPlaybackRequest, BoosterAgentManager.SkillPlaybackEvent> getWatchSkillPlaybackMethod() {
        MethodDescriptor<BoosterAgentManager.WatchSkillPlaybackRequest, BoosterAgentManager.SkillPlaybackEvent> method = AgentMgrGrpcGrpc.getWatchSkillPlaybackMethod;
        if (method == null) {
            synchronized (AgentMgrGrpcGrpc.class) {
                method = AgentMgrGrpcGrpc.getWatchSkillPlaybackMethod;
                if (method == null) {
                    MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
                    builder.setType(MethodDescriptor.MethodType.SERVER_STREAMING);
                    builder.setFullMethodName(MethodDescriptor.generateFullMethodName(
                            AgentMgrGrpcGrpc.SERVICE_NAME, "WatchSkillPlayback"));
                    builder.setSampledToLocalTracing(true);
                    builder.setRequestMarshaller(ProtoUtils.marshaller(BoosterAgentManager.WatchSkillPlaybackRequest.getDefaultInstance()));
                    builder.setResponseMarshaller(ProtoUtils.marshaller(BoosterAgentManager.SkillPlaybackEvent.getDefaultInstance()));
                    builder.setSchemaDescriptor(new AgentMgrGrpcMethodDescriptorSupplier("WatchSkillPlayback"));
                    method = builder.build();
                    AgentMgrGrpcGrpc.getWatchSkillPlaybackMethod = method;
                }
            }
        }
        return method;
    }

    /**
     * Server-streaming descriptor for WatchSkills: one SkillWatchRequest goes in and a stream of
     * SkillChangeEvent comes out.
     */
    public static MethodDescriptor<BoosterAgentManager.SkillWatchRequest, BoosterAgentManager.SkillChangeEvent> getWatchSkillsMethod() {
        MethodDescriptor<BoosterAgentManager.SkillWatchRequest, BoosterAgentManager.SkillChangeEvent> method = AgentMgrGrpcGrpc.getWatchSkillsMethod;
        if (method == null) {
            synchronized (AgentMgrGrpcGrpc.class) {
                method = AgentMgrGrpcGrpc.getWatchSkillsMethod;
                if (method == null) {
                    MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
                    builder.setType(MethodDescriptor.MethodType.SERVER_STREAMING);
                    builder.setFullMethodName(MethodDescriptor.generateFullMethodName(
                            AgentMgrGrpcGrpc.SERVICE_NAME, "WatchSkills"));
                    builder.setSampledToLocalTracing(true);
                    builder.setRequestMarshaller(ProtoUtils.marshaller(BoosterAgentManager.SkillWatchRequest.getDefaultInstance()));
                    builder.setResponseMarshaller(ProtoUtils.marshaller(BoosterAgentManager.SkillChangeEvent.getDefaultInstance()));
                    builder.setSchemaDescriptor(new AgentMgrGrpcMethodDescriptorSupplier("WatchSkills"));
                    method = builder.build();
                    AgentMgrGrpcGrpc.getWatchSkillsMethod = method;
                }
            }
        }
        return method;
    }

    /**
     * Although the method uploads, the descriptor is SERVER_STREAMING. The client sends a single
     * UploadCloudSkillRequest and receives a stream of CloudSkillTransferEvent, so all of its
     * input must travel in that one request.
     */
    public static MethodDescriptor<BoosterAgentManager.UploadCloudSkillRequest, BoosterAgentManager.CloudSkillTransferEvent> getUploadCloudSkillMethod() {
        MethodDescriptor<BoosterAgentManager.UploadCloudSkillRequest, BoosterAgentManager.CloudSkillTransferEvent> method = AgentMgrGrpcGrpc.getUploadCloudSkillMethod;
        if (method == null) {
            synchronized (AgentMgrGrpcGrpc.class) {
                method = AgentMgrGrpcGrpc.getUploadCloudSkillMethod;
                if (method == null) {
                    MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
                    builder.setType(MethodDescriptor.MethodType.SERVER_STREAMING);
                    builder.setFullMethodName(MethodDescriptor.generateFullMethodName(
                            AgentMgrGrpcGrpc.SERVICE_NAME, "UploadCloudSkill"));
                    builder.setSampledToLocalTracing(true);
                    builder.setRequestMarshaller(ProtoUtils.marshaller(BoosterAgentManager.UploadCloudSkillRequest.getDefaultInstance()));
                    builder.setResponseMarshaller(ProtoUtils.marshaller(BoosterAgentManager.CloudSkillTransferEvent.getDefaultInstance()));
                    builder.setSchemaDescriptor(new AgentMgrGrpcMethodDescriptorSupplier("UploadCloudSkill"));
                    method = builder.build();
                    AgentMgrGrpcGrpc.getUploadCloudSkillMethod = method;
                }
            }
        }
        return method;
    }

    /**
     * Server-streaming descriptor for DownloadCloudSkill. It shares CloudSkillTransferEvent with
     * the upload method as its response type, so readers of either stream decode the same message
     * type.
     */
    public static MethodDescriptor<BoosterAgentManager.DownloadCloudSkillRequest, BoosterAgentManager.CloudSkillTransferEvent> getDownloadCloudSkillMethod() {
        MethodDescriptor<BoosterAgentManager.DownloadCloudSkillRequest, BoosterAgentManager.CloudSkillTransferEvent> method = AgentMgrGrpcGrpc.getDownloadCloudSkillMethod;
        if (method == null) {
            synchronized (AgentMgrGrpcGrpc.class) {
                method = AgentMgrGrpcGrpc.getDownloadCloudSkillMethod;
                if (method == null) {
                    MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
                    builder.setType(MethodDescriptor.MethodType.SERVER_STREAMING);
                    builder.setFullMethodName(MethodDescriptor.generateFullMethodName(
                            AgentMgrGrpcGrpc.SERVICE_NAME, "DownloadCloudSkill"));
                    builder.setSampledToLocalTracing(true);
                    builder.setRequestMarshaller(ProtoUtils.marshaller(BoosterAgentManager.DownloadCloudSkillRequest.getDefaultInstance()));
                    builder.setResponseMarshaller(ProtoUtils.marshaller(BoosterAgentManager.CloudSkillTransferEvent.getDefaultInstance()));
                    builder.setSchemaDescriptor(new AgentMgrGrpcMethodDescriptorSupplier("DownloadCloudSkill"));
                    method = builder.build();
                    AgentMgrGrpcGrpc.getDownloadCloudSkillMethod = method;
                }
            }
        }
        return method;
    }

    /**
     * Builds the service descriptor once from the service name, the file-level schema supplier and
     * all five method descriptors, using the same double-checked locking as the method getters.
     */
    public static ServiceDescriptor getServiceDescriptor() {
        ServiceDescriptor descriptor = AgentMgrGrpcGrpc.serviceDescriptor;
        if (descriptor == null) {
            synchronized (AgentMgrGrpcGrpc.class) {
                descriptor = AgentMgrGrpcGrpc.serviceDescriptor;
                if (descriptor == null) {
                    ServiceDescriptor.Builder view = ServiceDescriptor.newBuilder(AgentMgrGrpcGrpc.SERVICE_NAME)
                            .setSchemaDescriptor(new AgentMgrGrpcFileDescriptorSupplier());
                    // These getters take the class lock again while it is already held. Java
                    // monitors are re-entrant, so the calls nest and do not deadlock.
                    view.addMethod(getRpcRequestMethod());
                    view.addMethod(getWatchSkillPlaybackMethod());
                    view.addMethod(getWatchSkillsMethod());
                    view.addMethod(getUploadCloudSkillMethod());
                    view.addMethod(getDownloadCloudSkillMethod());
                    // Assigns the cache and the local in one expression, so the value returned is
                    // the one just published.
                    descriptor = AgentMgrGrpcGrpc.serviceDescriptor = view.build();
                }
            }
        }
        return descriptor;
    }

    /**
     * Creates a new async stub that supports all call types for the service
     */
    public static AgentMgrGrpcStub newStub(Channel channel) {
        // The factory gives the library a way to construct the stub, and the library supplies the
        // call options. The trailing 0 is ignored by the constructor.
        return (AgentMgrGrpcStub) AbstractAsyncStub.newStub(new AbstractStub.StubFactory<AgentMgrGrpcStub>() {
            @Override
            public AgentMgrGrpcStub newStub(Channel channel, CallOptions callOptions) {
                return new AgentMgrGrpcStub(channel, callOptions, 0);
            }
        }, channel);
    }

    /**
     * Creates a new blocking-style stub that supports unary and streaming output calls on the service
     */
    public static AgentMgrGrpcBlockingV2Stub newBlockingV2Stub(Channel channel) {
        // Same factory route as newStub. It yields the stub whose unary call blocks and reports a
        // failure through the checked StatusException.
        return (AgentMgrGrpcBlockingV2Stub) AbstractBlockingStub.newStub(new AbstractStub.StubFactory<AgentMgrGrpcBlockingV2Stub>() {
            @Override
            public AgentMgrGrpcBlockingV2Stub newStub(Channel channel, CallOptions callOptions) {
                return new AgentMgrGrpcBlockingV2Stub(channel, callOptions, 0);
            }
        }, channel);
    }

    /**
     * Creates a new blocking-style stub that supports unary and streaming output calls on the service
     */
    public static AgentMgrGrpcBlockingStub newBlockingStub(Channel channel) {
        // Blocking stub whose unary failures arrive as the unchecked StatusRuntimeException and
        // whose streams come back as plain iterators.
        return (AgentMgrGrpcBlockingStub) AbstractBlockingStub.newStub(new AbstractStub.StubFactory<AgentMgrGrpcBlockingStub>() {
            @Override
            public AgentMgrGrpcBlockingStub newStub(Channel channel, CallOptions callOptions) {
                return new AgentMgrGrpcBlockingStub(channel, callOptions, 0);
            }
        }, channel);
    }

    /**
     * Creates a new ListenableFuture-style stub that supports unary calls on the service
     */
    public static AgentMgrGrpcFutureStub newFutureStub(Channel channel) {
        // The future stub exposes only the unary method, since a ListenableFuture holds one
        // response, not a stream.
        return (AgentMgrGrpcFutureStub) AbstractFutureStub.newStub(new AbstractStub.StubFactory<AgentMgrGrpcFutureStub>() {
            @Override
            public AgentMgrGrpcFutureStub newStub(Channel channel, CallOptions callOptions) {
                return new AgentMgrGrpcFutureStub(channel, callOptions, 0);
            }
        }, channel);
    }

    /**
     * Builds the server-side definition by pairing each descriptor with a call handler of the
     * matching kind and a MethodHandlers that carries its id. The descriptor type, the ServerCalls
     * helper and the id must agree. For example, WatchSkills is SERVER_STREAMING, so it uses
     * asyncServerStreamingCall with METHODID_WATCH_SKILLS (2), which the switch sends to
     * watchSkills.
     */
    public static final ServerServiceDefinition bindService(AsyncService service) {
        return ServerServiceDefinition.builder(getServiceDescriptor())
                .addMethod(getRpcRequestMethod(), ServerCalls.asyncUnaryCall(
                        new MethodHandlers<BoosterAgentBase.RpcRequest, BoosterAgentBase.RpcResponse>(service, METHODID_RPC_REQUEST)))
                .addMethod(getWatchSkillPlaybackMethod(), ServerCalls.asyncServerStreamingCall(
                        new MethodHandlers<BoosterAgentManager.WatchSkillPlaybackRequest, BoosterAgentManager.SkillPlaybackEvent>(service, METHODID_WATCH_SKILL_PLAYBACK)))
                .addMethod(getWatchSkillsMethod(), ServerCalls.asyncServerStreamingCall(
                        new MethodHandlers<BoosterAgentManager.SkillWatchRequest, BoosterAgentManager.SkillChangeEvent>(service, METHODID_WATCH_SKILLS)))
                .addMethod(getUploadCloudSkillMethod(), ServerCalls.asyncServerStreamingCall(
                        new MethodHandlers<BoosterAgentManager.UploadCloudSkillRequest, BoosterAgentManager.CloudSkillTransferEvent>(service, METHODID_UPLOAD_CLOUD_SKILL)))
                .addMethod(getDownloadCloudSkillMethod(), ServerCalls.asyncServerStreamingCall(
                        new MethodHandlers<BoosterAgentManager.DownloadCloudSkillRequest, BoosterAgentManager.CloudSkillTransferEvent>(service, METHODID_DOWNLOAD_CLOUD_SKILL)))
                .build();
    }

    /**
     * Base class for implementations. Subclasses override the AsyncService methods they serve, and
     * bindService is final, so registration always goes through the static wiring above.
     */
    public abstract static class AgentMgrGrpcImplBase implements AsyncService {
        public final ServerServiceDefinition bindService() {
            return AgentMgrGrpcGrpc.bindService(this);
        }
    }

    /**
     * Server contract with a default body for each method. A default replies with gRPC status
     * UNIMPLEMENTED, so a server that skips a method still answers its callers instead of leaving
     * them waiting.
     */
    public interface AsyncService {
        default void rpcRequest(BoosterAgentBase.RpcRequest request, StreamObserver<BoosterAgentBase.RpcResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(AgentMgrGrpcGrpc.getRpcRequestMethod(), responseObserver);
        }

        default void watchSkillPlayback(BoosterAgentManager.WatchSkillPlaybackRequest request, StreamObserver<BoosterAgentManager.SkillPlaybackEvent> responseObserver) {
            // The unary-named helper also serves the streaming methods here, because it only sends
            // UNIMPLEMENTED through the observer, and that ends the call whatever its kind.
            ServerCalls.asyncUnimplementedUnaryCall(AgentMgrGrpcGrpc.getWatchSkillPlaybackMethod(), responseObserver);
        }

        default void watchSkills(BoosterAgentManager.SkillWatchRequest request, StreamObserver<BoosterAgentManager.SkillChangeEvent> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(AgentMgrGrpcGrpc.getWatchSkillsMethod(), responseObserver);
        }

        default void uploadCloudSkill(BoosterAgentManager.UploadCloudSkillRequest request, StreamObserver<BoosterAgentManager.CloudSkillTransferEvent> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(AgentMgrGrpcGrpc.getUploadCloudSkillMethod(), responseObserver);
        }

        default void downloadCloudSkill(BoosterAgentManager.DownloadCloudSkillRequest request, StreamObserver<BoosterAgentManager.CloudSkillTransferEvent> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(AgentMgrGrpcGrpc.getDownloadCloudSkillMethod(), responseObserver);
        }
    }

    /**
     * A stub to allow clients to do asynchronous rpc calls to service AgentMgrGrpc.
     */
    public static final class AgentMgrGrpcStub extends AbstractAsyncStub<AgentMgrGrpcStub> {
        /**
         * Public three-argument form used by the factory in newStub. The int is ignored and only
         * keeps this signature apart from the private one.
         */
        public AgentMgrGrpcStub(Channel channel, CallOptions callOptions, int unused) {
            this(channel, callOptions);
        }

        private AgentMgrGrpcStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * AbstractStub calls build when options change, for example through withDeadlineAfter. The
         * result is a new stub over the same channel with the updated options, and this stub is
         * left as it was.
         */
        @Override
        public AgentMgrGrpcStub build(Channel channel, CallOptions callOptions) {
            return new AgentMgrGrpcStub(channel, callOptions);
        }

        /**
         * Starts the call and returns at once. The observer later gets one onNext followed by
         * onCompleted, or onError if the call fails.
         */
        public void rpcRequest(BoosterAgentBase.RpcRequest request, StreamObserver<BoosterAgentBase.RpcResponse> responseObserver) {
            ClientCalls.asyncUnaryCall(
                    getChannel().newCall(AgentMgrGrpcGrpc.getRpcRequestMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * Returns at once. Each event reaches the observer through onNext as it arrives, and the
         * stream ends with onCompleted or onError.
         */
        public void watchSkillPlayback(BoosterAgentManager.WatchSkillPlaybackRequest request, StreamObserver<BoosterAgentManager.SkillPlaybackEvent> responseObserver) {
            ClientCalls.asyncServerStreamingCall(
                    getChannel().newCall(AgentMgrGrpcGrpc.getWatchSkillPlaybackMethod(), getCallOptions()), request, responseObserver);
        }

        public void watchSkills(BoosterAgentManager.SkillWatchRequest request, StreamObserver<BoosterAgentManager.SkillChangeEvent> responseObserver) {
            ClientCalls.asyncServerStreamingCall(
                    getChannel().newCall(AgentMgrGrpcGrpc.getWatchSkillsMethod(), getCallOptions()), request, responseObserver);
        }

        public void uploadCloudSkill(BoosterAgentManager.UploadCloudSkillRequest request, StreamObserver<BoosterAgentManager.CloudSkillTransferEvent> responseObserver) {
            ClientCalls.asyncServerStreamingCall(
                    getChannel().newCall(AgentMgrGrpcGrpc.getUploadCloudSkillMethod(), getCallOptions()), request, responseObserver);
        }

        public void downloadCloudSkill(BoosterAgentManager.DownloadCloudSkillRequest request, StreamObserver<BoosterAgentManager.CloudSkillTransferEvent> responseObserver) {
            ClientCalls.asyncServerStreamingCall(
                    getChannel().newCall(AgentMgrGrpcGrpc.getDownloadCloudSkillMethod(), getCallOptions()), request, responseObserver);
        }
    }

    /**
     * A stub to allow clients to do synchronous rpc calls to service AgentMgrGrpc.
     */
    public static final class AgentMgrGrpcBlockingV2Stub extends AbstractBlockingStub<AgentMgrGrpcBlockingV2Stub> {
        public AgentMgrGrpcBlockingV2Stub(Channel channel, CallOptions callOptions, int unused) {
            this(channel, callOptions);
        }

        private AgentMgrGrpcBlockingV2Stub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        public AgentMgrGrpcBlockingV2Stub build(Channel channel, CallOptions callOptions) {
            return new AgentMgrGrpcBlockingV2Stub(channel, callOptions);
        }

        /**
         * Blocks until the single response arrives. A non-OK status is thrown as the checked
         * StatusException rather than returned.
         */
        public BoosterAgentBase.RpcResponse rpcRequest(BoosterAgentBase.RpcRequest request) throws StatusException {
            return ClientCalls.blockingV2UnaryCall(
                    getChannel(), AgentMgrGrpcGrpc.getRpcRequestMethod(), getCallOptions(), request);
        }

        /**
         * Returns a BlockingClientCall from which the caller reads events one at a time. The call
         * stays open until the stream ends or the caller cancels it.
         */
        public BlockingClientCall<?, BoosterAgentManager.SkillPlaybackEvent> watchSkillPlayback(BoosterAgentManager.WatchSkillPlaybackRequest request) {
            return ClientCalls.blockingV2ServerStreamingCall(
                    getChannel(), AgentMgrGrpcGrpc.getWatchSkillPlaybackMethod(), getCallOptions(), request);
        }

        public BlockingClientCall<?, BoosterAgentManager.SkillChangeEvent> watchSkills(BoosterAgentManager.SkillWatchRequest request) {
            return ClientCalls.blockingV2ServerStreamingCall(
                    getChannel(), AgentMgrGrpcGrpc.getWatchSkillsMethod(), getCallOptions(), request);
        }

        public BlockingClientCall<?, BoosterAgentManager.CloudSkillTransferEvent> uploadCloudSkill(BoosterAgentManager.UploadCloudSkillRequest request) {
            return ClientCalls.blockingV2ServerStreamingCall(
                    getChannel(), AgentMgrGrpcGrpc.getUploadCloudSkillMethod(), getCallOptions(), request);
        }

        public BlockingClientCall<?, BoosterAgentManager.CloudSkillTransferEvent> downloadCloudSkill(BoosterAgentManager.DownloadCloudSkillRequest request) {
            return ClientCalls.blockingV2ServerStreamingCall(
                    getChannel(), AgentMgrGrpcGrpc.getDownloadCloudSkillMethod(), getCallOptions(), request);
        }
    }

    /**
     * A stub to allow clients to do limited synchronous rpc calls to service AgentMgrGrpc.
     */
    public static final class AgentMgrGrpcBlockingStub extends AbstractBlockingStub<AgentMgrGrpcBlockingStub> {
        public AgentMgrGrpcBlockingStub(Channel channel, CallOptions callOptions, int unused) {
            this(channel, callOptions);
        }

        private AgentMgrGrpcBlockingStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        public AgentMgrGrpcBlockingStub build(Channel channel, CallOptions callOptions) {
            return new AgentMgrGrpcBlockingStub(channel, callOptions);
        }

        /**
         * Blocks for the response, and a failure surfaces as the unchecked StatusRuntimeException.
         */
        public BoosterAgentBase.RpcResponse rpcRequest(BoosterAgentBase.RpcRequest request) {
            return ClientCalls.blockingUnaryCall(
                    getChannel(), AgentMgrGrpcGrpc.getRpcRequestMethod(), getCallOptions(), request);
        }

        /**
         * The iterator blocks in hasNext and next until the next event or the end of the stream
         * arrives. A failed stream throws StatusRuntimeException from the iterator.
         */
        public Iterator<BoosterAgentManager.SkillPlaybackEvent> watchSkillPlayback(BoosterAgentManager.WatchSkillPlaybackRequest request) {
            return ClientCalls.blockingServerStreamingCall(
                    getChannel(), AgentMgrGrpcGrpc.getWatchSkillPlaybackMethod(), getCallOptions(), request);
        }

        public Iterator<BoosterAgentManager.SkillChangeEvent> watchSkills(BoosterAgentManager.SkillWatchRequest request) {
            return ClientCalls.blockingServerStreamingCall(
                    getChannel(), AgentMgrGrpcGrpc.getWatchSkillsMethod(), getCallOptions(), request);
        }

        public Iterator<BoosterAgentManager.CloudSkillTransferEvent> uploadCloudSkill(BoosterAgentManager.UploadCloudSkillRequest request) {
            return ClientCalls.blockingServerStreamingCall(
                    getChannel(), AgentMgrGrpcGrpc.getUploadCloudSkillMethod(), getCallOptions(), request);
        }

        public Iterator<BoosterAgentManager.CloudSkillTransferEvent> downloadCloudSkill(BoosterAgentManager.DownloadCloudSkillRequest request) {
            return ClientCalls.blockingServerStreamingCall(
                    getChannel(), AgentMgrGrpcGrpc.getDownloadCloudSkillMethod(), getCallOptions(), request);
        }
    }

    /**
     * A stub to allow clients to do ListenableFuture-style rpc calls to service AgentMgrGrpc.
     */
    public static final class AgentMgrGrpcFutureStub extends AbstractFutureStub<AgentMgrGrpcFutureStub> {
        public AgentMgrGrpcFutureStub(Channel channel, CallOptions callOptions, int unused) {
            this(channel, callOptions);
        }

        private AgentMgrGrpcFutureStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        public AgentMgrGrpcFutureStub build(Channel channel, CallOptions callOptions) {
            return new AgentMgrGrpcFutureStub(channel, callOptions);
        }

        /**
         * Returns immediately. The future completes with the response or fails with the call's
         * status.
         */
        public ListenableFuture<BoosterAgentBase.RpcResponse> rpcRequest(BoosterAgentBase.RpcRequest request) {
            return ClientCalls.futureUnaryCall(
                    getChannel().newCall(AgentMgrGrpcGrpc.getRpcRequestMethod(), getCallOptions()), request);
        }
    }

    /**
     * One handler class serves both unary and server-streaming registrations. The methodId chosen
     * in bindService decides which AsyncService method runs.
     */
    public static final class MethodHandlers<Req, Resp> implements
            ServerCalls.UnaryMethod<Req, Resp>, ServerCalls.ServerStreamingMethod<Req, Resp> {
        /**
         * Target implementation shared by all five handlers that a single bindService call
         * creates.
         */
        private final AsyncService serviceImpl;
        private final int methodId;

        public MethodHandlers(AsyncService serviceImpl, int methodId) {
            this.serviceImpl = serviceImpl;
            this.methodId = methodId;
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void invoke(Req request, StreamObserver<Resp> responseObserver) {
            // The raw type lets one observer be passed to methods with different response types.
            // The casts below hold only because bindService pairs each id with the descriptor that
            // has the matching request and response types.
            StreamObserver observer = responseObserver;
            switch (methodId) {
                case METHODID_RPC_REQUEST:
                    serviceImpl.rpcRequest((BoosterAgentBase.RpcRequest) request, observer);
                    return;
                case METHODID_WATCH_SKILL_PLAYBACK:
                    serviceImpl.watchSkillPlayback((BoosterAgentManager.WatchSkillPlaybackRequest) request, observer);
                    return;
                case METHODID_WATCH_SKILLS:
                    serviceImpl.watchSkills((BoosterAgentManager.SkillWatchRequest) request, observer);
                    return;
                case METHODID_UPLOAD_CLOUD_SKILL:
                    serviceImpl.uploadCloudSkill((BoosterAgentManager.UploadCloudSkillRequest) request, observer);
                    return;
                case METHODID_DOWNLOAD_CLOUD_SKILL:
                    serviceImpl.downloadCloudSkill((BoosterAgentManager.DownloadCloudSkillRequest) request, observer);
                    return;
                // Reached only for an id not listed above; bindService passes only the five
                // constants.
                default:
                    throw new AssertionError();
            }
        }

        public StreamObserver<Req> invoke(StreamObserver<Resp> responseObserver) {
            throw new AssertionError();
        }
    }

    /**
     * Gives the schema suppliers access to the protobuf descriptors. The service name string must
     * match the proto, or findServiceByName returns null and getMethodDescriptor then throws
     * NullPointerException.
     */
    public abstract static class AgentMgrGrpcBaseDescriptorSupplier {
        public Descriptors.FileDescriptor getFileDescriptor() {
            return BoosterAgentManager.getDescriptor();
        }

        public Descriptors.ServiceDescriptor getServiceDescriptor() {
            return getFileDescriptor().findServiceByName("AgentMgrGrpc");
        }
    }

    /**
     * Service-level schema supplier attached in getServiceDescriptor. It adds nothing to the base
     * lookups.
     */
    public static final class AgentMgrGrpcFileDescriptorSupplier extends AgentMgrGrpcBaseDescriptorSupplier {}

    /**
     * Per-method supplier: each descriptor getter creates one with that method's proto name.
     */
    public static final class AgentMgrGrpcMethodDescriptorSupplier extends AgentMgrGrpcBaseDescriptorSupplier {
        private final String methodName;

        public AgentMgrGrpcMethodDescriptorSupplier(String methodName) {
            this.methodName = methodName;
        }

        /**
         * Looks the method up on every call and returns null if methodName is not in the service.
         */
        public Descriptors.MethodDescriptor getMethodDescriptor() {
            return getServiceDescriptor().findMethodByName(methodName);
        }
    }
}
