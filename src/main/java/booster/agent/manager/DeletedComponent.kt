/*
 * Declares a deleted component's id and type, with a mutable Builder form.
 */
package booster.agent.manager

sealed interface DeletedComponent {

    val id: String
    val type: ComponentType

    sealed interface Builder : DeletedComponent {
        override var id: String
        override var type: ComponentType
    }

    companion object;
}
