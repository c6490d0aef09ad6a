/*
 * Models a component node as a sealed interface with read-only properties, plus a Builder
 * sub-interface that redeclares them as var for mutation. A node's content lives in the nullable
 * body. That body holds one of ten single-value wrappers, one per component kind, so consumers can
 * branch on it with an exhaustive when.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import booster.agent.common.LocaleString

sealed interface ComponentNode {
	val id: String
	val origin: String
	val type: ComponentType
	val localeName: LocaleString
	val displaySequence: UInt
	/**
	 * Null means no component kind is set on this node.
	 */
	val body: ComponentNode.Body?

	sealed interface Builder : ComponentNode {
		override var id: String
		override var origin: String
		override var type: ComponentType
		override var localeName: LocaleString
		override var displaySequence: UInt
		override var body: ComponentNode.Body?
	}

	// One wrapper per kind of component a node can carry.
	sealed interface Body {
		@JvmInline
		value class Base(val value: BaseComponent) : Body

		@JvmInline
		value class Orchestration(val value: OrchestrationComponent) : Body

		@JvmInline
		value class Webview(val value: WebViewComponent) : Body

		@JvmInline
		value class Statusbar(val value: StatusbarComponent) : Body

		@JvmInline
		value class Placeholder(val value: PlaceholderComponent) : Body

		@JvmInline
		value class OnlineWebview(val value: OnlineWebViewComponent) : Body

		@JvmInline
		value class Icon(val value: IconComponent) : Body

		@JvmInline
		value class StateIcon(val value: StateIconComponent) : Body

		@JvmInline
		value class DefaultStateIcon(val value: DefaultStateIconComponent) : Body

		@JvmInline
		value class InputDialog(val value: InputDialogComponent) : Body
	}

	/**
	 * The empty companion gives extension functions a ComponentNode.Companion receiver.
	 */
	companion object
}
