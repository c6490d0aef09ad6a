/*
 * copy edits a builder made by toBuilder, so the receiver stays unchanged.
 */
package booster.agent.manager

public inline fun BoosterAgentEvent.DeletedComponent.copy(block: DeletedComponentKt.Dsl.() -> kotlin.Unit): BoosterAgentEvent.DeletedComponent {
    return DeletedComponentKt.Dsl._create(this.toBuilder()).apply { block() }._build()
  }
