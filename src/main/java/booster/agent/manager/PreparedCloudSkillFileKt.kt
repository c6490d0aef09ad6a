/*
 * Offers a Kotlin DSL over BoosterAgentManager.PreparedCloudSkillFile.Builder. Each property reads
 * or writes straight through to the wrapped builder, each clear function resets one field on it,
 * and _build returns the builder's message.
 */
package booster.agent.manager

public object PreparedCloudSkillFileKt {
  public class Dsl private constructor(
    private val _builder: BoosterAgentManager.PreparedCloudSkillFile.Builder,
  ) {
    public companion object {
      /**
       * PublishedApi lets public inline functions such as copy call _create and _build while the
       * two stay internal.
       */
      @PublishedApi
      internal fun _create(`builder`: BoosterAgentManager.PreparedCloudSkillFile.Builder):
          Dsl = Dsl(builder)
    }

    @PublishedApi
    internal fun _build(): BoosterAgentManager.PreparedCloudSkillFile = _builder.build()

    public var itemId: kotlin.String
      @JvmName("getItemId")
      get() = _builder.itemId
      @JvmName("setItemId")
      set(`value`) {
        _builder.itemId = value
      }

    public fun clearItemId() {
      _builder.clearItemId()
    }

    public var archivePath: kotlin.String
      @JvmName("getArchivePath")
      get() = _builder.archivePath
      @JvmName("setArchivePath")
      set(`value`) {
        _builder.archivePath = value
      }

    public fun clearArchivePath() {
      _builder.clearArchivePath()
    }

    public var contentType: kotlin.String
      @JvmName("getContentType")
      get() = _builder.contentType
      @JvmName("setContentType")
      set(`value`) {
        _builder.contentType = value
      }

    public fun clearContentType() {
      _builder.clearContentType()
    }

    /**
     * File size in bytes.
     */
    public var sizeBytes: kotlin.ULong
      /**
       * The builder holds the size as a Long, and toULong reinterprets its bits, so a stored -1
       * reads back as 18446744073709551615.
       */
      @JvmName("getSizeBytes")
      get() = _builder.sizeBytes.toULong()
      @JvmName("setSizeBytes")
      set(`value`) {
        // toLong keeps all 64 bits unchanged, so 2^63 is stored as Long.MIN_VALUE and reads back
        // as 2^63.
        _builder.sizeBytes = value.toLong()
      }

    public fun clearSizeBytes() {
      _builder.clearSizeBytes()
    }

    /**
     * MD5 of the file content.
     */
    public var contentMd5: kotlin.String
      @JvmName("getContentMd5")
      get() = _builder.contentMd5
      @JvmName("setContentMd5")
      set(`value`) {
        _builder.contentMd5 = value
      }

    public fun clearContentMd5() {
      _builder.clearContentMd5()
    }
  }
}
