/*
 * Provides a Kotlin builder DSL for BoosterAgentApi.OrchestrationTrackContent on top of its
 * Java-style protobuf builder. Both entry functions wrap a builder in Dsl, run the caller's block
 * on it, and call _build. One starts from a new builder and the other from toBuilder of an
 * existing message. The frames list edits are extension functions on DslList typed by FramesProxy,
 * so they resolve only inside a Dsl block. Each one forwards directly to the matching builder
 * call.
 */
package booster.agent.manager

import com.google.protobuf.kotlin.DslList
import com.google.protobuf.kotlin.DslProxy

@JvmName("_initializeorchestrationTrackContent")
public inline fun orchestrationTrackContent(block: OrchestrationTrackContentKt.Dsl.() -> Unit):
    BoosterAgentApi.OrchestrationTrackContent {
  val builder = BoosterAgentApi.OrchestrationTrackContent.newBuilder()
  val dsl = OrchestrationTrackContentKt.Dsl._create(builder)
  return dsl.apply { block() }._build()
}

/**
 * Starts from toBuilder, so any field the block leaves alone keeps the source message's value.
 */
public inline fun BoosterAgentApi.OrchestrationTrackContent.copy(block: OrchestrationTrackContentKt.Dsl.() ->
    Unit): BoosterAgentApi.OrchestrationTrackContent {
  val builder = this.toBuilder()
  val dsl = OrchestrationTrackContentKt.Dsl._create(builder)
  return dsl.apply { block() }._build()
}

public object OrchestrationTrackContentKt {
  public class Dsl private constructor(private val _builder:
      BoosterAgentApi.OrchestrationTrackContent.Builder) {
    /**
     * Wraps the builder's current list on each read, so it reflects earlier adds in the same
     * block.
     */
    public val frames: DslList<BoosterAgentApi.JointAnglesUpperBodyFrame, FramesProxy>
      @JvmSynthetic
      get() = DslList(_builder.getFramesList())

    public fun _build(): BoosterAgentApi.OrchestrationTrackContent =
        _builder.build()

    @JvmName("addFrames")
    public fun DslList<BoosterAgentApi.JointAnglesUpperBodyFrame, FramesProxy>.add(`value`:
        BoosterAgentApi.JointAnglesUpperBodyFrame) {
      _builder.addFrames(value)
    }

    @JvmName("plusAssignFrames")
    public operator
        /**
         * Lets callers write frames += frame, which goes through add.
         */
        fun DslList<BoosterAgentApi.JointAnglesUpperBodyFrame, FramesProxy>.plusAssign(`value`:
        BoosterAgentApi.JointAnglesUpperBodyFrame) {
      add(value)
    }

    @JvmName("addAllFrames")
    public fun DslList<BoosterAgentApi.JointAnglesUpperBodyFrame, FramesProxy>.addAll(values:
        Iterable<BoosterAgentApi.JointAnglesUpperBodyFrame>) {
      _builder.addAllFrames(values)
    }

    @JvmName("plusAssignAllFrames")
    public operator
        /**
         * Overload for frames += someFrames, which appends the items in iteration order.
         */
        fun DslList<BoosterAgentApi.JointAnglesUpperBodyFrame, FramesProxy>.plusAssign(values:
        Iterable<BoosterAgentApi.JointAnglesUpperBodyFrame>) {
      addAll(values)
    }

    @JvmName("setFrames")
    public operator fun DslList<BoosterAgentApi.JointAnglesUpperBodyFrame, FramesProxy>.set(index:
        Int, `value`: BoosterAgentApi.JointAnglesUpperBodyFrame) {
      // Replaces the frame at an existing index and does not append.
      _builder.setFrames(index, value)
    }

    @JvmName("clearFrames")
    public fun DslList<BoosterAgentApi.JointAnglesUpperBodyFrame, FramesProxy>.clear() {
      _builder.clearFrames()
    }

    public companion object {
      /**
       * PublishedApi lets the public inline entry functions call this internal factory.
       */
      @JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: BoosterAgentApi.OrchestrationTrackContent.Builder): Dsl =
          Dsl(builder)
    }

    /**
     * Appears only as a type argument, so that the frames extensions bind to this field's DslList.
     */
    public class FramesProxy private constructor() : DslProxy()
  }
}
