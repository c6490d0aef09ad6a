/*
 * Adds extension members to the message types of this package: a copy function for each type, a
 * presence property for some of them, and a companion invoke operator that builds a new instance.
 * Each member works on the type's Internal form, reached through asInternal() or made by calling
 * the Internal constructor directly. Builder blocks run with that Internal object as their
 * receiver, so the object the block fills in is the object handed back. Every invoke operator
 * calls checkRequiredFields after the block has run and before it returns.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

fun ComponentNode.copy(body: ComponentNode.Builder.() -> Unit = {}): ComponentNode = asInternal().copyInternal(body)

/**
 * Like every copy function here, this passes the builder block to copyInternal on the receiver's
 * internal form. The default empty block lets callers write copy() with nothing to change. What
 * copyInternal does with the original object is decided in that function, not here.
 */
fun BaseComponent.copy(body: BaseComponent.Builder.() -> Unit = {}): BaseComponent = asInternal().copyInternal(body)

fun IconComponent.copy(body: IconComponent.Builder.() -> Unit = {}): IconComponent = asInternal().copyInternal(body)

fun StateIconComponent.copy(body: StateIconComponent.Builder.() -> Unit = {}): StateIconComponent = asInternal().copyInternal(body)

fun SelectionRing.copy(body: SelectionRing.Builder.() -> Unit = {}): SelectionRing = asInternal().copyInternal(body)

fun DefaultStateIconComponent.copy(body: DefaultStateIconComponent.Builder.() -> Unit = {}): DefaultStateIconComponent = asInternal().copyInternal(body)

fun OrchestrationComponent.copy(body: OrchestrationComponent.Builder.() -> Unit = {}): OrchestrationComponent = asInternal().copyInternal(body)

fun PlaceholderComponent.copy(body: PlaceholderComponent.Builder.() -> Unit = {}): PlaceholderComponent = asInternal().copyInternal(body)

fun WebViewComponent.copy(body: WebViewComponent.Builder.() -> Unit = {}): WebViewComponent = asInternal().copyInternal(body)

fun StatusbarComponent.copy(body: StatusbarComponent.Builder.() -> Unit = {}): StatusbarComponent = asInternal().copyInternal(body)

fun OnlineWebViewComponent.copy(body: OnlineWebViewComponent.Builder.() -> Unit = {}): OnlineWebViewComponent = asInternal().copyInternal(body)

fun InputDialogComponent.copy(body: InputDialogComponent.Builder.() -> Unit = {}): InputDialogComponent = asInternal().copyInternal(body)

fun AllComponentList.copy(body: AllComponentList.Builder.() -> Unit = {}): AllComponentList = asInternal().copyInternal(body)

fun Toast.copy(body: Toast.Builder.() -> Unit = {}): Toast = asInternal().copyInternal(body)

fun WebResource.copy(body: WebResource.Builder.() -> Unit = {}): WebResource = asInternal().copyInternal(body)

fun UiActionResult.copy(body: UiActionResult.Builder.() -> Unit = {}): UiActionResult = asInternal().copyInternal(body)

/**
 * The request and response types follow the same copy pattern. The block's receiver is their
 * Builder type, so only fields exposed on that builder can be changed inside it.
 */
fun AppComponentPostMessageRequest.copy(body: AppComponentPostMessageRequest.Builder.() -> Unit = {}): AppComponentPostMessageRequest = asInternal().copyInternal(body)

fun AppComponentPostMessageResponse.copy(body: AppComponentPostMessageResponse.Builder.() -> Unit = {}): AppComponentPostMessageResponse = asInternal().copyInternal(body)

/**
 * Presence is read straight from the _presence field of the internal form, with nothing computed
 * here. Twelve of the eighteen message types in this file get a presence property. BaseComponent,
 * IconComponent, SelectionRing, AllComponentList, WebResource and UiActionResult have none here.
 */
val ComponentNode.presence: ComponentNodePresence
    get() = asInternal()._presence

val StateIconComponent.presence: StateIconComponentPresence
    get() = asInternal()._presence

val DefaultStateIconComponent.presence: DefaultStateIconComponentPresence
    get() = asInternal()._presence

val OrchestrationComponent.presence: OrchestrationComponentPresence
    get() = asInternal()._presence

val PlaceholderComponent.presence: PlaceholderComponentPresence
    get() = asInternal()._presence

val WebViewComponent.presence: WebViewComponentPresence
    get() = asInternal()._presence

val StatusbarComponent.presence: StatusbarComponentPresence
    get() = asInternal()._presence

val OnlineWebViewComponent.presence: OnlineWebViewComponentPresence
    get() = asInternal()._presence

val InputDialogComponent.presence: InputDialogComponentPresence
    get() = asInternal()._presence

val Toast.presence: ToastPresence
    get() = asInternal()._presence

val AppComponentPostMessageRequest.presence: AppComponentPostMessageRequestPresence
    get() = asInternal()._presence

val AppComponentPostMessageResponse.presence: AppComponentPostMessageResponsePresence
    get() = asInternal()._presence

/**
 * Lets callers write ComponentNode { ... } as if calling a constructor, with the companion object
 * as receiver. Every invoke operator below repeats these same four steps for its own type.
 */
operator fun ComponentNode.Companion.invoke(body: ComponentNode.Builder.() -> Unit): ComponentNode {
    // Each call starts from its own new internal object, so separate builds do not reuse one
    // instance.
    val internal = ComponentNodeInternal()
    // The block runs with the internal object as receiver. This type-checks only because the
    // internal class serves as the Builder. Fields the block leaves alone keep whatever initial
    // values the internal class gives them.
    internal.body()
    // The check runs after the whole block, so required fields set anywhere in the block count
    // toward it. Moving this line above the block would check an object nothing has filled in yet.
    internal.checkRequiredFields()
    // The same object the block mutated is returned as the public type, and no copy is made here.
    return internal
}

operator fun BaseComponent.Companion.invoke(body: BaseComponent.Builder.() -> Unit): BaseComponent {
    val internal = BaseComponentInternal()
    internal.body()
    // If checkRequiredFields throws, control leaves before the return, so the caller never
    // receives the object that failed the check.
    internal.checkRequiredFields()
    return internal
}

operator fun IconComponent.Companion.invoke(body: IconComponent.Builder.() -> Unit): IconComponent {
    val internal = IconComponentInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

operator fun StateIconComponent.Companion.invoke(body: StateIconComponent.Builder.() -> Unit): StateIconComponent {
    val internal = StateIconComponentInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

operator fun SelectionRing.Companion.invoke(body: SelectionRing.Builder.() -> Unit): SelectionRing {
    val internal = SelectionRingInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

operator fun DefaultStateIconComponent.Companion.invoke(body: DefaultStateIconComponent.Builder.() -> Unit): DefaultStateIconComponent {
    val internal = DefaultStateIconComponentInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

operator fun OrchestrationComponent.Companion.invoke(body: OrchestrationComponent.Builder.() -> Unit): OrchestrationComponent {
    val internal = OrchestrationComponentInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

operator fun PlaceholderComponent.Companion.invoke(body: PlaceholderComponent.Builder.() -> Unit): PlaceholderComponent {
    val internal = PlaceholderComponentInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * WebResource can be built and copied here but has no presence property in this file.
 */
operator fun WebResource.Companion.invoke(body: WebResource.Builder.() -> Unit): WebResource {
    val internal = WebResourceInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

operator fun WebViewComponent.Companion.invoke(body: WebViewComponent.Builder.() -> Unit): WebViewComponent {
    val internal = WebViewComponentInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

operator fun StatusbarComponent.Companion.invoke(body: StatusbarComponent.Builder.() -> Unit): StatusbarComponent {
    val internal = StatusbarComponentInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

operator fun OnlineWebViewComponent.Companion.invoke(body: OnlineWebViewComponent.Builder.() -> Unit): OnlineWebViewComponent {
    val internal = OnlineWebViewComponentInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

operator fun InputDialogComponent.Companion.invoke(body: InputDialogComponent.Builder.() -> Unit): InputDialogComponent {
    val internal = InputDialogComponentInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * The list is checked only once the block finishes, so entries may be added in any order within
 * it.
 */
operator fun AllComponentList.Companion.invoke(body: AllComponentList.Builder.() -> Unit): AllComponentList {
    val internal = AllComponentListInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

operator fun Toast.Companion.invoke(body: Toast.Builder.() -> Unit): Toast {
    val internal = ToastInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * UiActionResult, like BaseComponent and IconComponent, gets a builder and copy but no presence
 * accessor here.
 */
operator fun UiActionResult.Companion.invoke(body: UiActionResult.Builder.() -> Unit): UiActionResult {
    val internal = UiActionResultInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

operator fun AppComponentPostMessageRequest.Companion.invoke(body: AppComponentPostMessageRequest.Builder.() -> Unit): AppComponentPostMessageRequest {
    val internal = AppComponentPostMessageRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * The request and response types each get all three members this file offers: copy, presence and
 * invoke.
 */
operator fun AppComponentPostMessageResponse.Companion.invoke(body: AppComponentPostMessageResponse.Builder.() -> Unit): AppComponentPostMessageResponse {
    val internal = AppComponentPostMessageResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}
