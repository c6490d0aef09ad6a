/*
 * Declares the fields of OnInputDialogClickRequest as nullable read-only values, and a Builder
 * subtype that makes each one writable.
 */
package booster.agent.manager

interface OnInputDialogClickRequest {
    val componentId: String?

    val input: String?

    val isConfirm: kotlin.Boolean?

    companion object {}

    interface Builder : OnInputDialogClickRequest {
        override var componentId: String?

        override var input: String?

        override var isConfirm: kotlin.Boolean?
    }
}
