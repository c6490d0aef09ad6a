/*
 * Gives a has flag for name, options and visibility and for each range's start, end and options,
 * but none for list-valued members.
 */
package com.google.protobuf.kotlin

public interface DescriptorProtoPresence {
  public val hasName: Boolean

  public val hasOptions: Boolean

  public val hasVisibility: Boolean

  public interface ReservedRange {
    public val hasStart: Boolean

    public val hasEnd: Boolean
  }

  public interface ExtensionRange {
    public val hasStart: Boolean

    public val hasEnd: Boolean

    public val hasOptions: Boolean
  }
}
