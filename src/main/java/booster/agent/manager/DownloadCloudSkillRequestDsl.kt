/*
 * Wraps a BoosterAgentManager.DownloadCloudSkillRequest.Builder and forwards every property read,
 * write and clear straight to it, holding no state of its own. The calls follow a fixed order: the
 * companion's _create wraps a builder, the caller's block assigns properties, and _build then
 * produces the message from whatever the builder holds. The has methods for localeName and
 * cloudManifestId report whether those fields were set, separately from their values. Writing mode
 * or modeValue reaches the same builder field through different accessors.
 */
package booster.agent.manager

import booster.agent.common.BoosterAgentCommon

/**
 * This object only namespaces Dsl, so the builder entry points can refer to it as
 * DownloadCloudSkillRequestKt.Dsl.
 */
public object DownloadCloudSkillRequestKt {
/**
 * DSL for constructing a new [BoosterAgentManager.DownloadCloudSkillRequest].
 */
public class Dsl private constructor(
  private val _builder: BoosterAgentManager.DownloadCloudSkillRequest.Builder
) {
  public companion object {
    /**
     * JvmSynthetic hides this factory from Java callers, and PublishedApi lets public inline code
     * call it despite its internal visibility.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _create(builder: BoosterAgentManager.DownloadCloudSkillRequest.Builder): Dsl = Dsl(builder)
  }

  /**
   * Builds from the wrapped builder, so the result reflects every assignment and clear made
   * through this Dsl up to this call.
   */
  @kotlin.jvm.JvmSynthetic
  @kotlin.PublishedApi
  internal fun _build(): BoosterAgentManager.DownloadCloudSkillRequest = _builder.build()

  public var cloudSkillId: kotlin.Long
    @JvmName("getCloudSkillId")
    get() = _builder.cloudSkillId
    @JvmName("setCloudSkillId")
    set(value) {
      _builder.cloudSkillId = value
    }
  public fun clearCloudSkillId() {
    _builder.clearCloudSkillId()
  }

  public var sizeBytes: kotlin.Long
    @JvmName("getSizeBytes")
    get() = _builder.sizeBytes
    @JvmName("setSizeBytes")
    set(value) {
      _builder.sizeBytes = value
    }
  public fun clearSizeBytes() {
    _builder.clearSizeBytes()
  }

  public var contentMd5: kotlin.String
    @JvmName("getContentMd5")
    get() = _builder.contentMd5
    @JvmName("setContentMd5")
    set(value) {
      _builder.contentMd5 = value
    }
  public fun clearContentMd5() {
    _builder.clearContentMd5()
  }

  public var downloadUrl: kotlin.String
    @JvmName("getDownloadUrl")
    get() = _builder.downloadUrl
    @JvmName("setDownloadUrl")
    set(value) {
      _builder.downloadUrl = value
    }
  public fun clearDownloadUrl() {
    _builder.clearDownloadUrl()
  }

  public var cloudVersion: kotlin.Long
    @JvmName("getCloudVersion")
    get() = _builder.cloudVersion
    @JvmName("setCloudVersion")
    set(value) {
      _builder.cloudVersion = value
    }
  public fun clearCloudVersion() {
    _builder.clearCloudVersion()
  }

  /**
   * Without an assignment, this getter yields the builder's default LocaleString rather than null,
   * so use hasLocaleName to tell the two cases apart.
   */
  public var localeName: BoosterAgentCommon.LocaleString
    @JvmName("getLocaleName")
    get() = _builder.localeName
    @JvmName("setLocaleName")
    set(value) {
      _builder.localeName = value
    }
  public fun clearLocaleName() {
    _builder.clearLocaleName()
  }
  /**
   * @return Whether the localeName field is set.
   */
  public fun hasLocaleName(): kotlin.Boolean {
    // This separates an explicitly set localeName from an unset one, which plain reads of
    // localeName cannot do.
    return _builder.hasLocaleName()
  }

  public var iconUrl: kotlin.String
    @JvmName("getIconUrl")
    get() = _builder.iconUrl
    @JvmName("setIconUrl")
    set(value) {
      _builder.iconUrl = value
    }
  public fun clearIconUrl() {
    _builder.clearIconUrl()
  }

  public var displaySequence: kotlin.Int
    @JvmName("getDisplaySequence")
    get() = _builder.displaySequence
    @JvmName("setDisplaySequence")
    set(value) {
      _builder.displaySequence = value
    }
  public fun clearDisplaySequence() {
    _builder.clearDisplaySequence()
  }

  public var mode: BoosterAgentManager.CloudSkillDownloadMode
    @JvmName("getMode")
    get() = _builder.mode
    @JvmName("setMode")
    set(value) {
      _builder.mode = value
    }

  /**
   * Raw numeric value of [mode].
   */
  public var modeValue: kotlin.Int
    /**
     * This exposes the raw number, so a value with no matching CloudSkillDownloadMode constant can
     * still be read or written here.
     */
    @JvmName("getModeValue")
    get() = _builder.modeValue
    @JvmName("setModeValue")
    set(value) {
      _builder.modeValue = value
    }
  /**
   * This clears mode and modeValue together, since both views map to the single field in the
   * builder.
   */
  public fun clearMode() {
    _builder.clearMode()
  }

  /**
   * The type is non-null here, so an unset id reads as a default string and presence must be
   * checked through hasCloudManifestId.
   */
  public var cloudManifestId: kotlin.String
    @JvmName("getCloudManifestId")
    get() = _builder.cloudManifestId
    @JvmName("setCloudManifestId")
    set(value) {
      _builder.cloudManifestId = value
    }
  public fun clearCloudManifestId() {
    _builder.clearCloudManifestId()
  }
  /**
   * @return Whether the cloudManifestId field is set.
   */
  public fun hasCloudManifestId(): kotlin.Boolean {
    return _builder.hasCloudManifestId()
  }
}
}
