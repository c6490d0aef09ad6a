package booster.agent.manager

import booster.agent.common.asInternal
import booster.agent.common.checkRequiredFields
import booster.agent.common.encodeWith
import com.google.protobuf.kotlin.asInternal
import com.google.protobuf.kotlin.checkRequiredFields
import com.google.protobuf.kotlin.encodeWith
import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm
import kotlinx.rpc.protobuf.internal.WireType

// Protobuf encoders and required-field checks for the component messages.
// Nested messages are written as a tag, their encoded size and then their own encoding.
internal fun WebViewComponentInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
  if (presenceMask[0])  {
    val internalForm = this.webResource.asInternal()
    // The cast throws ClassCastException for any other WireEncoder; every write here goes through
    // the JVM coded stream.
    val jvm = encoder as WireEncoderJvm
    val codedOutputStream = jvm.codedOutputStream
    // Nested messages are length-delimited: the size is written before the body, so _size must
    // equal exactly the bytes that encodeWith then writes, or a reader will split the stream at
    // the wrong place.
    codedOutputStream.writeTag(1, WireType.LENGTH_DELIMITED.ordinal)
    codedOutputStream.writeUInt32NoTag(internalForm._size)
    internalForm.encodeWith(jvm, config)
  }
  // Extensions follow the known fields and come before the unknown bytes.
  _extensions.forEach { (index, value) -> value.handleExtension(encoder, config, index) }
  
  // Bytes kept from decoding that matched no known field are copied back verbatim, so they survive
  // a pass through this code; an empty buffer adds no bytes.
  val buffer = this._unknownFields
  val jvm = encoder as WireEncoderJvm
  jvm.writeRawBytes(buffer)
}
internal fun StatusbarComponentInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
  if (presenceMask[0])  {
    val internalForm = this.icon.asInternal()
    val jvm = encoder as WireEncoderJvm
    val codedOutputStream = jvm.codedOutputStream
    codedOutputStream.writeTag(1, WireType.LENGTH_DELIMITED.ordinal)
    codedOutputStream.writeUInt32NoTag(internalForm._size)
    internalForm.encodeWith(jvm, config)
  }
  _extensions.forEach { (index, value) -> value.handleExtension(encoder, config, index) }
  
  val buffer = this._unknownFields
  val jvm = encoder as WireEncoderJvm
  jvm.writeRawBytes(buffer)
}
internal fun OnlineWebViewComponentInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
  if (presenceMask[0])  {
    val internalForm = this.icon.asInternal()
    val jvm = encoder as WireEncoderJvm
    val codedOutputStream = jvm.codedOutputStream
    codedOutputStream.writeTag(1, WireType.LENGTH_DELIMITED.ordinal)
    codedOutputStream.writeUInt32NoTag(internalForm._size)
    internalForm.encodeWith(jvm, config)
  }
  // An empty string and zero are left out; a reader gets the same values back when the field is
  // absent.
  if (url.length > 0)     {
    val url = this.url
    val jvm = encoder as WireEncoderJvm
    jvm.writeString(2, url)
  }
  if (orientation != 0)     {
    val orientation = this.orientation
    val jvm = encoder as WireEncoderJvm
    jvm.writeInt32(3, orientation)
  }
  _extensions.forEach { (index, value) -> value.handleExtension(encoder, config, index) }
  
  val buffer = this._unknownFields
  val jvm = encoder as WireEncoderJvm
  jvm.writeRawBytes(buffer)
}
internal fun InputDialogComponentInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
  if (presenceMask[0])  {
    val internalForm = this.title.asInternal()
    val jvm = encoder as WireEncoderJvm
    val codedOutputStream = jvm.codedOutputStream
    codedOutputStream.writeTag(1, WireType.LENGTH_DELIMITED.ordinal)
    codedOutputStream.writeUInt32NoTag(internalForm._size)
    internalForm.encodeWith(jvm, config)
  }
  // Presence bits count only the message fields, so bit 1 is subTitle (field 2) and bit 2 is
  // inputHint (field 4); the bool at field 3 has no bit.
  if (presenceMask[1])  {
    val internalForm = this.subTitle.asInternal()
    val jvm = encoder as WireEncoderJvm
    val codedOutputStream = jvm.codedOutputStream
    codedOutputStream.writeTag(2, WireType.LENGTH_DELIMITED.ordinal)
    codedOutputStream.writeUInt32NoTag(internalForm._size)
    internalForm.encodeWith(jvm, config)
  }
  // Only true is written; false is left out.
  if (showInputIcon)     {
    val showInputIcon = this.showInputIcon
    val jvm = encoder as WireEncoderJvm
    jvm.writeBool(3, showInputIcon)
  }
  if (presenceMask[2])  {
    val internalForm = this.inputHint.asInternal()
    val jvm = encoder as WireEncoderJvm
    val codedOutputStream = jvm.codedOutputStream
    codedOutputStream.writeTag(4, WireType.LENGTH_DELIMITED.ordinal)
    codedOutputStream.writeUInt32NoTag(internalForm._size)
    internalForm.encodeWith(jvm, config)
  }
  if (input.length > 0)     {
    val input = this.input
    val jvm = encoder as WireEncoderJvm
    jvm.writeString(5, input)
  }
  _extensions.forEach { (index, value) -> value.handleExtension(encoder, config, index) }
  
  val buffer = this._unknownFields
  val jvm = encoder as WireEncoderJvm
  jvm.writeRawBytes(buffer)
}
internal fun IconComponentInternal.checkRequiredFields() {
}
internal fun SelectionRingInternal.checkRequiredFields() {
}
internal fun WebResourceInternal.checkRequiredFields() {
}
internal fun BaseComponentInternal.checkRequiredFields() {
}
/**
 * Only nested messages whose presence bit is set are checked, so an absent field is never touched.
 */
internal fun StateIconComponentInternal.checkRequiredFields() {
  if (presenceMask[0]) this.icon.asInternal().checkRequiredFields()
}
internal fun DefaultStateIconComponentInternal.checkRequiredFields() {
  if (presenceMask[0]) this.icon.asInternal().checkRequiredFields()
  if (presenceMask[1]) this.selectionRing.asInternal().checkRequiredFields()
}
internal fun OrchestrationComponentInternal.checkRequiredFields() {
  if (presenceMask[0]) this.defaultStateIcon.asInternal().checkRequiredFields()
}
internal fun PlaceholderComponentInternal.checkRequiredFields() {
  if (presenceMask[0]) this.icon.asInternal().checkRequiredFields()
}
internal fun WebViewComponentInternal.checkRequiredFields() {
  if (presenceMask[0]) this.webResource.asInternal().checkRequiredFields()
}
internal fun StatusbarComponentInternal.checkRequiredFields() {
  if (presenceMask[0]) this.icon.asInternal().checkRequiredFields()
}
internal fun OnlineWebViewComponentInternal.checkRequiredFields() {
  if (presenceMask[0]) this.icon.asInternal().checkRequiredFields()
}
internal fun InputDialogComponentInternal.checkRequiredFields() {
  if (presenceMask[0]) this.title.asInternal().checkRequiredFields()
  if (presenceMask[1]) this.subTitle.asInternal().checkRequiredFields()
  if (presenceMask[2]) this.inputHint.asInternal().checkRequiredFields()
}
internal fun AllComponentListInternal.checkRequiredFields() {
  // Every element is checked; an empty list passes without work.
  for (element in this.roots)   {
    element.asInternal().checkRequiredFields()
  }
}
internal fun AllComponentListInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
  // Each element carries its own tag and size, so three roots give three field-1 entries; an empty
  // list writes nothing.
  if (roots.isNotEmpty())  {
    for (element in this.roots)   {
      val internalForm = element.asInternal()
      val jvm = encoder as WireEncoderJvm
      val codedOutputStream = jvm.codedOutputStream
      codedOutputStream.writeTag(1, WireType.LENGTH_DELIMITED.ordinal)
      codedOutputStream.writeUInt32NoTag(internalForm._size)
      internalForm.encodeWith(jvm, config)
    }
  }
  
  _extensions.forEach { (index, value) -> value.handleExtension(encoder, config, index) }
  
  val buffer = this._unknownFields
  val jvm = encoder as WireEncoderJvm
  jvm.writeRawBytes(buffer)
}
internal fun ToastInternal.checkRequiredFields() {
  if (presenceMask[0]) this.message.asInternal().checkRequiredFields()
}
internal fun UiActionResultInternal.checkRequiredFields() {
  for (element in this.toasts)   {
    element.asInternal().checkRequiredFields()
  }
}
internal fun AppComponentPostMessageRequestInternal.checkRequiredFields() {
  // In this message the nested message uses presence bit 1, not 0.
  if (presenceMask[1]) this.message.asInternal().checkRequiredFields()
}
internal fun AppComponentPostMessageResponseInternal.checkRequiredFields() {
  if (presenceMask[0]) this.result.asInternal().checkRequiredFields()
}
internal fun ToastInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
  if (id.length > 0)   {
    val id = this.id
    val jvm = encoder as WireEncoderJvm
    jvm.writeString(1, id)
  }
  // UNKNOWN is not written, so a reader sees the field as absent.
  if (level != ToastLevel.UNKNOWN)   {
    val number = level.number
    val jvm = encoder as WireEncoderJvm
    jvm.writeEnum(2, number)
  }
  if (presenceMask[0])  {
    val internalForm = this.message.asInternal()
    val jvm = encoder as WireEncoderJvm
    val codedOutputStream = jvm.codedOutputStream
    codedOutputStream.writeTag(3, WireType.LENGTH_DELIMITED.ordinal)
    codedOutputStream.writeUInt32NoTag(internalForm._size)
    internalForm.encodeWith(jvm, config)
  }
  if (position != ToastPosition.UNKNOWN)   {
    val number = position.number
    val jvm = encoder as WireEncoderJvm
    jvm.writeEnum(4, number)
  }
  _extensions.forEach { (index, value) -> value.handleExtension(encoder, config, index) }
  
  val buffer = this._unknownFields
  val jvm = encoder as WireEncoderJvm
  jvm.writeRawBytes(buffer)
}
internal fun UiActionResultInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
  if (handled)   {
    val handled = this.handled
    val jvm = encoder as WireEncoderJvm
    jvm.writeBool(1, handled)
  }
  if (toasts.isNotEmpty())  {
    for (element in this.toasts)   {
      val internalForm = element.asInternal()
      val jvm = encoder as WireEncoderJvm
      val codedOutputStream = jvm.codedOutputStream
      codedOutputStream.writeTag(2, WireType.LENGTH_DELIMITED.ordinal)
      codedOutputStream.writeUInt32NoTag(internalForm._size)
      internalForm.encodeWith(jvm, config)
    }
  }
  
  _extensions.forEach { (index, value) -> value.handleExtension(encoder, config, index) }
  
  val buffer = this._unknownFields
  val jvm = encoder as WireEncoderJvm
  jvm.writeRawBytes(buffer)
}
internal fun AppComponentPostMessageRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
  val componentId = this.componentId
  // Presence is given by null, not by content: a non-null empty id is still written as field 1.
  if (componentId != null)     {
    val jvm = encoder as WireEncoderJvm
    val codedOutputStream = jvm.codedOutputStream
    codedOutputStream.writeString(1, componentId)
  }
  if (presenceMask[1])  {
    val internalForm = this.message.asInternal()
    val jvm = encoder as WireEncoderJvm
    val codedOutputStream = jvm.codedOutputStream
    codedOutputStream.writeTag(2, WireType.LENGTH_DELIMITED.ordinal)
    codedOutputStream.writeUInt32NoTag(internalForm._size)
    internalForm.encodeWith(jvm, config)
  }
  _extensions.forEach { (index, value) -> value.handleExtension(encoder, config, index) }
  
  val buffer = this._unknownFields
  val jvm = encoder as WireEncoderJvm
  jvm.writeRawBytes(buffer)
}
internal fun AppComponentPostMessageResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
  if (presenceMask[0])  {
    val internalForm = this.result.asInternal()
    val jvm = encoder as WireEncoderJvm
    val codedOutputStream = jvm.codedOutputStream
    codedOutputStream.writeTag(1, WireType.LENGTH_DELIMITED.ordinal)
    codedOutputStream.writeUInt32NoTag(internalForm._size)
    internalForm.encodeWith(jvm, config)
  }
  // Nullable bool: false is written whenever it is set, so a reader can tell false from absent;
  // only null leaves the field out.
  this.webviewSuccess?.let { webviewSuccess ->
    val jvm = encoder as WireEncoderJvm
    jvm.writeBool(2, webviewSuccess)
  }
  _extensions.forEach { (index, value) -> value.handleExtension(encoder, config, index) }
  
  val buffer = this._unknownFields
  val jvm = encoder as WireEncoderJvm
  jvm.writeRawBytes(buffer)
}
