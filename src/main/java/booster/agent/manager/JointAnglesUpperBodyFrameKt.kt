/*
 * Wraps a protobuf-java JointAnglesUpperBodyFrame builder in a Kotlin DSL, where every property
 * and list operation forwards straight to that builder and _build produces the immutable message.
 * The copy extension starts from toBuilder on an existing message, runs the caller's block on the
 * Dsl, then builds, so the original message stays unchanged. The two file annotations merge these
 * top-level declarations with any others under the same JVM name into one facade class.
 */
@file:JvmName("JointAnglesUpperBodyFrameKtKt")
@file:JvmMultifileClass

package booster.agent.manager

public object JointAnglesUpperBodyFrameKt {

  @com.google.protobuf.kotlin.ProtoDslMarker
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  public class Dsl private constructor(private val _builder: BoosterAgentApi.JointAnglesUpperBodyFrame.Builder) {

    public companion object {
      /**
       * PublishedApi lets the public inline functions copy and jointAnglesUpperBodyFrame call this
       * internal factory.
       */
      @Suppress("UNUSED") @kotlin.PublishedApi
      internal fun _create(builder: BoosterAgentApi.JointAnglesUpperBodyFrame.Builder): Dsl = Dsl(builder)
    }

    /**
     * Also PublishedApi, so inline callers can finish the build after their block runs.
     */
    @kotlin.PublishedApi
    internal fun _build(): BoosterAgentApi.JointAnglesUpperBodyFrame = _builder.build()

    /**
     * The time_ms field.
     */
    public var timeMs: kotlin.Long
      /**
       * Reads and writes go directly to the builder, with no copy held in the Dsl.
       */
      @JvmName("getTimeMs")
      get() = _builder.getTimeMs()
      @JvmName("setTimeMs")
      set(value) {
        _builder.setTimeMs(value)
      }
    /**
     * Clears the time_ms field.
     */
    public fun clearTimeMs() {
      // Returns the builder's field to its default value.
      _builder.clearTimeMs()
    }

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class JointAnglesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * The joint_angles list.
     */
     public val jointAngles: com.google.protobuf.kotlin.DslList<kotlin.Double, JointAnglesProxy>
      /**
       * Each read wraps the builder's current list, and the proxy type limits the extension
       * operations below to this field's list.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getJointAnglesList()
      )

    /**
     * @param value The joint_angles to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addJointAngles")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Double, JointAnglesProxy>.add(value: kotlin.Double) {
      /**
       * The receiver list is ignored, and the value is appended through the builder.
       */
      _builder.addJointAngles(value)
    }

    /**
     * @param value The joint_angles to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignJointAngles")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.Double, JointAnglesProxy>.plusAssign(value: kotlin.Double) {
      // Gives the shorthand jointAngles += value, which is the same as add.
      add(value)
    }

    /**
     * @param values The joint_angles to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllJointAngles")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Double, JointAnglesProxy>.addAll(values: kotlin.collections.Iterable<kotlin.Double>) {
      _builder.addAllJointAngles(values)
    }

    /**
     * @param values The joint_angles to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllJointAngles")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.Double, JointAnglesProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.Double>) {
      // The Iterable overload, so jointAngles += listOf(...) appends every element.
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The jointAngles to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setJointAngles")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.Double, JointAnglesProxy>.set(index: kotlin.Int, value: kotlin.Double) {
      // Gives jointAngles[index] = value, replacing the builder's element at that index.
      _builder.setJointAngles(index, value)
    }/**
     * Clears the joint_angles list.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearJointAngles")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Double, JointAnglesProxy>.clear() {
      // Empties the builder's list, not only this wrapper.
      _builder.clearJointAngles()
    }
  }
}
/**
 * toBuilder gives the block a builder seeded with this message's values, so fields the block
 * leaves alone carry over.
 */
inline fun BoosterAgentApi.JointAnglesUpperBodyFrame.copy(block: JointAnglesUpperBodyFrameKt.Dsl.() -> Unit): BoosterAgentApi.JointAnglesUpperBodyFrame =
  JointAnglesUpperBodyFrameKt.Dsl._create(this.toBuilder()).apply { block() }._build()
