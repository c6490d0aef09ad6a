package booster.agent.manager

interface OnInputDialogClickRequest {
    val componentId: kotlin.String

    val input: kotlin.String

    /**
     * Only isConfirm is nullable, so it alone can be left unset.
     */
    val isConfirm: kotlin.Boolean?

    companion object {}

    interface Builder : OnInputDialogClickRequest {
        override var componentId: kotlin.String

        override var input: kotlin.String

        override var isConfirm: kotlin.Boolean?
    }
}
