/*
 * transform and copy build Transform messages from DSL blocks, starting from an empty builder or
 * from the receiver's values. Two extension properties give nullable views of the message fields.
 */
@file:JvmName("TransformKtKt")
@file:Suppress("DEPRECATION")

package booster.proto

@kotlin.jvm.JvmName("_initializetransform")
public inline fun transform(block: booster.proto.TransformKt.Dsl.() -> kotlin.Unit): booster.proto.Entity.Transform =
  booster.proto.TransformKt.Dsl._create(booster.proto.Entity.Transform.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
public inline fun booster.proto.Entity.Transform.copy(block: booster.proto.TransformKt.Dsl.() -> kotlin.Unit): booster.proto.Entity.Transform =
  booster.proto.TransformKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Defined on TransformOrBuilder, so it works on messages and builders alike. It checks hasPosition
 * first, so an unset field gives null instead of the default Position.
 */
public val booster.proto.Entity.TransformOrBuilder.positionOrNull: booster.proto.Entity.Position?
  get() = if (hasPosition()) getPosition() else null

public val booster.proto.Entity.TransformOrBuilder.quaternionOrNull: booster.proto.Entity.Quaternion?
  get() = if (hasQuaternion()) getQuaternion() else null
