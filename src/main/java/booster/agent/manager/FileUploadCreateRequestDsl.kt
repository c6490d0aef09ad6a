/*
 * Wraps a FileUploadCreateRequest builder in a Kotlin DSL receiver so request fields can be set as
 * plain properties inside a lambda. Each property and clear function reads, writes or resets the
 * wrapped builder directly, and the Dsl keeps no state of its own. A Dsl is obtained only through
 * _create with an existing builder, and _build turns that builder's current state into the
 * message.
 */
package booster.agent.manager

import booster.agent.common.BoosterAgentCommon

public object FileUploadCreateRequestKt {
  /**
   * The constructor is private so instances come only from _create.
   */
  public class Dsl private constructor(
    private val _builder: BoosterAgentManager.FileUploadCreateRequest.Builder,
  ) {
    public var filename: kotlin.String
      @JvmName("getFilename")
      get() = _builder.filename
      @JvmName("setFilename")
      set(value) {
         _builder.filename = value
       }
    public var totalSize: kotlin.Long
      @JvmName("getTotalSize")
      get() = _builder.totalSize
      @JvmName("setTotalSize")
      set(value) {
         _builder.totalSize = value
       }
    public var hashAlgorithm: BoosterAgentCommon.CryptographicAlgorithm
      @JvmName("getHashAlgorithm")
      get() = _builder.hashAlgorithm
      @JvmName("setHashAlgorithm")
      set(value) {
         _builder.hashAlgorithm = value
       }
    /**
     * Integer form of the hash algorithm as the builder exposes it, which in protobuf builders can
     * hold a numeric code the enum constants do not name.
     */
    public var hashAlgorithmValue: kotlin.Int
      @JvmName("getHashAlgorithmValue")
      get() = _builder.hashAlgorithmValue
      @JvmName("setHashAlgorithmValue")
      set(value) {
         _builder.hashAlgorithmValue = value
       }
    public var fullFileHashValue: kotlin.String
      @JvmName("getFullFileHashValue")
      get() = _builder.fullFileHashValue
      @JvmName("setFullFileHashValue")
      set(value) {
         _builder.fullFileHashValue = value
       }
    public var fileExtension: kotlin.String
      @JvmName("getFileExtension")
      get() = _builder.fileExtension
      @JvmName("setFileExtension")
      set(value) {
         _builder.fileExtension = value
       }

    public fun clearFilename() {
      _builder.clearFilename()
    }

    public fun clearTotalSize() {
      _builder.clearTotalSize()
    }

    public fun clearHashAlgorithm() {
      _builder.clearHashAlgorithm()
    }

    public fun clearFullFileHashValue() {
      _builder.clearFullFileHashValue()
    }

    public fun clearFileExtension() {
      _builder.clearFileExtension()
    }

    public companion object {
      /**
       * JvmSynthetic hides this factory from Java callers, while PublishedApi lets public inline
       * functions call this internal member.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal
      fun _create(builder: BoosterAgentManager.FileUploadCreateRequest.Builder): Dsl = Dsl(builder)
    }

    /**
     * PublishedApi is needed because the public inline builder functions call this after running
     * the user's lambda.
     */
    @kotlin.PublishedApi
    internal fun _build(): BoosterAgentManager.FileUploadCreateRequest = _builder.build()
  }
}
