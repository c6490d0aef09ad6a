package booster.agent.manager

public object SkillListResponseKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: BoosterAgentManager.SkillListResponse.Builder,
  ) {
    /**
     * _create is PublishedApi so the public inline builders can reach the private constructor.
     */
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: BoosterAgentManager.SkillListResponse.Builder): Dsl =
          Dsl(builder)
    }

    /**
     * Builds from the wrapped builder; the DSL holds no state of its own.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): BoosterAgentManager.SkillListResponse = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(ExperimentalStdlibApi::class)
    public class SkillsProxy private constructor() :
        com.google.protobuf.kotlin.DslProxy()

    /**
     * `repeated .booster.agent.manager.SkillSummary skills`
     */
    public val skills: com.google.protobuf.kotlin.DslList<BoosterAgentManager.SkillSummary,
        SkillsProxy>
      /**
       * Each read wraps the builder's current list; edits go through the extensions below.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getSkillsList()
      )
    /**
     * `repeated .booster.agent.manager.SkillSummary skills`
     * @param value The skills to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addSkills")
    public fun com.google.protobuf.kotlin.DslList<BoosterAgentManager.SkillSummary, SkillsProxy>.add(value: BoosterAgentManager.SkillSummary) {
      // Appends to the end of the builder's repeated field.
      _builder.addSkills(value)
    }

    /**
     * `repeated .booster.agent.manager.SkillSummary skills`
     * @param value The skills to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignSkills")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<BoosterAgentManager.SkillSummary,
        SkillsProxy>.plusAssign(value: BoosterAgentManager.SkillSummary) {
      // Makes skills += value the same as skills.add(value).
      add(value)
    }

    /**
     * `repeated .booster.agent.manager.SkillSummary skills`
     * @param values The skills to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllSkills")
    public fun com.google.protobuf.kotlin.DslList<BoosterAgentManager.SkillSummary, SkillsProxy>.addAll(values: kotlin.collections.Iterable<BoosterAgentManager.SkillSummary>) {
      _builder.addAllSkills(values)
    }

    /**
     * `repeated .booster.agent.manager.SkillSummary skills`
     * @param values The skills to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllSkills")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<BoosterAgentManager.SkillSummary,
        SkillsProxy>.plusAssign(values: kotlin.collections.Iterable<BoosterAgentManager.SkillSummary>) {
      // Makes skills += values append every element in iteration order.
      addAll(values)
    }

    /**
     * `repeated .booster.agent.manager.SkillSummary skills`
     * @param index The index to set the value at.
     * @param value The skills to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setSkills")
    public operator fun com.google.protobuf.kotlin.DslList<BoosterAgentManager.SkillSummary,
        SkillsProxy>.set(index: kotlin.Int, value: BoosterAgentManager.SkillSummary) {
      // Replaces the element at index; the list length stays the same.
      _builder.setSkills(index, value)
    }

    /**
     * `repeated .booster.agent.manager.SkillSummary skills`
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearSkills")
    public fun com.google.protobuf.kotlin.DslList<BoosterAgentManager.SkillSummary, SkillsProxy>.clear() {
      // Removes every element, leaving skills empty.
      _builder.clearSkills()
    }
  }
}
