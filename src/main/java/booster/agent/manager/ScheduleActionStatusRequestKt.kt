/*
 * Wraps a protobuf-java builder for the schedule-status request in a Kotlin DSL. The builder is
 * handed in through _create, and the scheduleId property reads, writes and clears it directly.
 * _build turns the builder's current contents into a message.
 */
package booster.agent.manager

public object ScheduleActionStatusRequestKt {
  /**
   * Protobuf type `booster.agent.manager.ScheduleActionStatusRequest`
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentManager.ScheduleActionStatusRequest.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline builder functions call this internal factory from
       * other modules' code.
       */
      @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentManager.ScheduleActionStatusRequest.Builder): Dsl = Dsl(builder)
    }

    /**
     * Each call builds a new message, so later edits through this Dsl leave an already returned
     * message unchanged.
     */
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentManager.ScheduleActionStatusRequest = _builder.build()

    /**
     * `string schedule_id`
     */
    public var scheduleId: kotlin.String
      @JvmName("getScheduleId")
      get() = _builder.getScheduleId()
      @JvmName("setScheduleId")
      set(value) {
        _builder.setScheduleId(value)
      }
    /**
     * `string schedule_id`
     */
    public fun clearScheduleId() {
      _builder.clearScheduleId()
    }
  }
}
