/*
 * Builds a new WebResource from a fresh builder, or derives a changed copy from an existing
 * message's toBuilder, by running a Dsl block.
 */
@file:JvmName("WebResourceKtKt")

package booster.agent.manager

@JvmName("_initializewebResource")
public inline fun webResource(block: WebResourceKt.Dsl.() -> (Unit)): BoosterAgentComponent.WebResource {
    val builderCopy = BoosterAgentComponent.WebResource.newBuilder()
    val dsl = WebResourceKt.Dsl._create(builderCopy)
    return dsl.apply { block() }._build()
}

/**
 * Fields the block leaves unset keep their values from this message, because the builder starts
 * from toBuilder.
 */
internal inline fun BoosterAgentComponent.WebResource.copy(build: WebResourceKt.Dsl.() -> (Unit)) =
    WebResourceKt.Dsl._create(this.toBuilder()).apply { build() }._build()
