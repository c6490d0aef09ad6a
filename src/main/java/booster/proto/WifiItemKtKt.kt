/*
 * wifiItem runs the block on a fresh builder; copy runs it on this message's builder, so fields
 * the block leaves alone keep their values.
 */
@file:kotlin.jvm.JvmName("WifiItemKtKt")
package booster.proto

@kotlin.jvm.JvmName("-initializewifiItem")
public inline fun wifiItem(block: WifiItemKt.Dsl.() -> kotlin.Unit): Entity.WifiItem =
  WifiItemKt.Dsl._create(Entity.WifiItem.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
public inline fun Entity.WifiItem.copy(block: WifiItemKt.Dsl.() -> kotlin.Unit): Entity.WifiItem =
  WifiItemKt.Dsl._create(this.toBuilder()).apply { block() }._build()
