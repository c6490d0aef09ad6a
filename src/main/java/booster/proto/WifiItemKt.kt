/*
 * Wraps an Entity.WifiItem builder so Kotlin code can fill a wifi entry by plain property
 * assignment inside a block. Each property reads and writes straight through to the one wrapped
 * builder, and each clear function resets that field to its default; nothing is cached in the
 * wrapper. The top-level wifiItem and copy functions get a Dsl from _create, run the caller's
 * block, then call _build, so every assignment has to happen before _build turns the builder into
 * a message.
 */
package booster.proto

public object WifiItemKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: Entity.WifiItem.Builder
  ) {
    /**
     * The constructor is private, so _create is the only way to get a Dsl; PublishedApi lets the
     * public inline builder functions call it.
     */
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: Entity.WifiItem.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): Entity.WifiItem = _builder.build()

    /**
     * `string id`
     */
    public var id: kotlin.String
      @JvmName("getId")
      get() = _builder.getId()
      @JvmName("setId")
      set(value) {
        // The write lands on the shared builder at once, so a later assignment or clearId in the
        // same block overrides it.
        _builder.setId(value)
      }
    /**
     * `string id`
     */
    public fun clearId() {
      _builder.clearId()
    }

    /**
     * `string name`
     */
    public var name: kotlin.String
      @JvmName("getName")
      get() = _builder.getName()
      @JvmName("setName")
      set(value) {
        _builder.setName(value)
      }
    /**
     * `string name`
     */
    public fun clearName() {
      _builder.clearName()
    }

    /**
     * `int32 signal_strength`
     */
    public var signalStrength: kotlin.Int
      @JvmName("getSignalStrength")
      get() = _builder.getSignalStrength()
      @JvmName("setSignalStrength")
      set(value) {
        _builder.setSignalStrength(value)
      }
    /**
     * `int32 signal_strength`
     */
    public fun clearSignalStrength() {
      _builder.clearSignalStrength()
    }

    /**
     * `bool not_secured`
     */
    public var notSecured: kotlin.Boolean
      @JvmName("getNotSecured")
      get() = _builder.getNotSecured()
      @JvmName("setNotSecured")
      set(value) {
        _builder.setNotSecured(value)
      }
    /**
     * `bool not_secured`
     */
    public fun clearNotSecured() {
      _builder.clearNotSecured()
    }

    /**
     * `bool is_connected`
     */
    public var isConnected: kotlin.Boolean
      @JvmName("getIsConnected")
      get() = _builder.getIsConnected()
      @JvmName("setIsConnected")
      set(value) {
        _builder.setIsConnected(value)
      }
    /**
     * `bool is_connected`
     */
    public fun clearIsConnected() {
      _builder.clearIsConnected()
    }
  }
}
