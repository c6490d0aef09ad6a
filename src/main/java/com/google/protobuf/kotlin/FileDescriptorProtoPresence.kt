/*
 * Flags whether each singular file descriptor field was set; repeated fields get no flag.
 */
package com.google.protobuf.kotlin

public interface FileDescriptorProtoPresence {
    public val hasName: Boolean

    public val hasPackage: Boolean

    public val hasOptions: Boolean

    public val hasSourceCodeInfo: Boolean

    public val hasSyntax: Boolean

    public val hasEdition: Boolean
}
