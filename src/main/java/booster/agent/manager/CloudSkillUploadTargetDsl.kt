/*
 * Provides a Kotlin DSL over a CloudSkillUploadTarget builder. Each property getter, setter and
 * clear function forwards straight to the wrapped builder, so every write lands in it at once. A
 * Dsl is created only through the companion's _create, and _build calls build() on that same
 * builder to produce the message. Upload headers are read as a DslMap around the builder's header
 * map. Writes to it go through the put, set, remove, putAll and clear extensions, which
 * UploadHeadersProxy limits to this map and which route each change back to the builder.
 */
package booster.agent.manager

public object CloudSkillUploadTargetKt {
  /**
   * The constructor is private, so outside code can only get a Dsl through _create, which wraps
   * the builder it is given.
   */
  public class Dsl private constructor(
    private val _builder: BoosterAgentManager.CloudSkillUploadTarget.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: BoosterAgentManager.CloudSkillUploadTarget.Builder): Dsl = Dsl(_builder = builder)
    }

    @kotlin.PublishedApi
    internal fun _build(): BoosterAgentManager.CloudSkillUploadTarget = _builder.build()

    public var uploadUrl: kotlin.String
      @JvmName("getUploadUrl")
      get() = _builder.getUploadUrl()
      @JvmName("setUploadUrl")
      set(value) {
        _builder.setUploadUrl(value)
      }
    public fun clearUploadUrl() {
      _builder.clearUploadUrl()
    }

    /**
     * Each read wraps getUploadHeadersMap() in a new DslMap, so it shows the builder's current
     * headers. Changes go through the extension functions below, not through this property.
     */
    public val uploadHeaders: com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.String, UploadHeadersProxy>
      @kotlin.jvm.JvmSynthetic
      @JvmName("getUploadHeadersMap")
      get() = com.google.protobuf.kotlin.DslMap(
        _builder.getUploadHeadersMap()
      )
    @kotlin.jvm.JvmSynthetic
    @JvmName("putUploadHeaders")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.String, UploadHeadersProxy>
      .put(key: kotlin.String, value: kotlin.String) {
         _builder.putUploadHeaders(key, value)
      }
    @kotlin.jvm.JvmSynthetic
    @JvmName("setUploadHeaders")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.String, UploadHeadersProxy>
      .set(key: kotlin.String, value: kotlin.String) {
         // Forwards to put, so map[key] = value and put(key, value) have the same effect on the
         // builder.
         put(key, value)
      }

    @kotlin.jvm.JvmSynthetic
    @JvmName("removeUploadHeaders")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.String, UploadHeadersProxy>
      .remove(key: kotlin.String) {
         _builder.removeUploadHeaders(key)
      }

    @kotlin.jvm.JvmSynthetic
    @JvmName("putAllUploadHeaders")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.String, UploadHeadersProxy>
      .putAll(map: kotlin.collections.Map<kotlin.String, kotlin.String>) {
         _builder.putAllUploadHeaders(map)
      }

    @kotlin.jvm.JvmSynthetic
    @JvmName("clearUploadHeaders")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.String, UploadHeadersProxy>
      .clear() {
         _builder.clearUploadHeaders()
      }


    public var fileUploadId: kotlin.Long
      @JvmName("getFileUploadId")
      get() = _builder.getFileUploadId()
      @JvmName("setFileUploadId")
      set(value) {
        _builder.setFileUploadId(value)
      }
    public fun clearFileUploadId() {
      _builder.clearFileUploadId()
    }

    public var itemId: kotlin.String
      @JvmName("getItemId")
      get() = _builder.getItemId()
      @JvmName("setItemId")
      set(value) {
        _builder.setItemId(value)
      }
    public fun clearItemId() {
      _builder.clearItemId()
    }
    /**
     * Serves only as a type marker that scopes the header-map extensions. Its private constructor
     * means it is never instantiated.
     */
    public class UploadHeadersProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
