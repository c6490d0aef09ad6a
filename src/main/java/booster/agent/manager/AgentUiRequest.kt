/*
 * Defines the read-only request shape, whose optional event holds one of five wrapped request
 * kinds, and a Builder subtype that makes that event writable.
 */
package booster.agent.manager

sealed interface AgentUiRequest {
	val event: Event?

	sealed interface Event {
		@JvmInline value class GetAgentUiComponentList(val value: GetAgentUiComponentListRequest) : Event
		@JvmInline value class GetShortcutList(val value: GetShortcutListInnerRequest) : Event
		@JvmInline value class OnComponentClick(val value: OnComponentClickRequest) : Event
		@JvmInline value class OnInputDialogClick(val value: OnInputDialogClickRequest) : Event
		@JvmInline value class AppComponentPostMessage(val value: AppComponentPostMessageRequest) : Event
	}

	/**
	 * A Builder is itself an AgentUiRequest.
	 */
	public sealed interface Builder : AgentUiRequest {
		override var event: Event?
	}

	public companion object
}
