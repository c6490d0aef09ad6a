package booster.agent.manager

/**
 * Protobuf type `booster.agent.manager.OrchSetTrackDataRequest`
 */
@com.google.protobuf.kotlin.ProtoDslMarker
@kotlin.Suppress("PublicApiImplicitType")
object OrchSetTrackDataRequestKt {
  /**
   * Every property reads and writes straight through the builder, so the builder holds all state.
   */
  @kotlin.Suppress("TYPEALIAS_EXPANSION_DEPRECATION")
  class Dsl private constructor(
    private val _builder: BoosterAgentApi.OrchSetTrackDataRequest.Builder
  ) {
    /**
     * The constructor is private. _create and _build are PublishedApi so the inline
     * orchSetTrackDataRequest function can reach them.
     */
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: BoosterAgentApi.OrchSetTrackDataRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): BoosterAgentApi.OrchSetTrackDataRequest = _builder.build()

    var orchId: kotlin.String
      @JvmName("getOrchId")
      get() = this._builder.orchId
      @JvmName("setOrchId")
      set(value) {
        // Assigning any value, even an empty string, marks orch_id present until clearOrchId.
        _builder.orchId = value
      }
    /**
     * Returns `true` if the field `orch_id` has been explicitly set.
     */
    val hasOrchId: kotlin.Boolean
      @JvmName("hasOrchId")
      get() = this._builder.hasOrchId()
    /**
     * Clears the value of the field `orch_id`
     */
    fun clearOrchId() {
      _builder.clearOrchId()
    }

    /**
     * Unlike the other fields, track_id has no has-accessor, so its presence is not tracked.
     */
    var trackId: kotlin.String
      @JvmName("getTrackId")
      get() = this._builder.trackId
      @JvmName("setTrackId")
      set(value) {
        _builder.trackId = value
      }
    /**
     * Clears the value of the field `track_id`
     */
    fun clearTrackId() {
      _builder.clearTrackId()
    }

    /**
     * trackType and trackTypeValue share one builder field, so setting either replaces the other.
     */
    var trackType: BoosterAgentApi.AgentTrackType
      @JvmName("getTrackType")
      get() = this._builder.trackType
      @JvmName("setTrackType")
      set(value) {
        _builder.trackType = value
      }
    /**
     * Returns `true` if the field `track_type` has been explicitly set.
     */
    val hasTrackType: kotlin.Boolean
      @JvmName("hasTrackType")
      get() = this._builder.hasTrackType()
    /**
     * Clears the value of the field `track_type`
     */
    fun clearTrackType() {
      _builder.clearTrackType()
    }
    /**
     * @return The raw enum number.
     */
    var trackTypeValue: kotlin.Int
      @JvmName("getTrackTypeValue")
      get() = this._builder.trackTypeValue
      @JvmName("setTrackTypeValue")
      set(value) {
        _builder.trackTypeValue = value
      }

    var content: BoosterAgentApi.OrchestrationTrackContent
      @JvmName("getContent")
      get() = this._builder.content
      @JvmName("setContent")
      set(value) {
        _builder.content = value
      }
    /**
     * Returns `true` if the field `content` has been explicitly set.
     */
    val hasContent: kotlin.Boolean
      @JvmName("hasContent")
      get() = this._builder.hasContent()
    /**
     * Clears the value of the field `content`
     */
    fun clearContent() {
      _builder.clearContent()
    }
  }
}
