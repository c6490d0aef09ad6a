/*
 * Declares the read-only view of an app component post-message request, with an optional component
 * id and a Struct payload; Builder makes both writable.
 */
package booster.agent.manager

import com.google.protobuf.kotlin.Struct

sealed interface AppComponentPostMessageRequest {
    /**
     * `string component_id`
     */
    val componentId: String?

    /**
     * `.google.protobuf.Struct message`
     */
    val message: Struct

    interface Builder : AppComponentPostMessageRequest {
        override var componentId: String?
        override var message: Struct
    }

    companion object
}
