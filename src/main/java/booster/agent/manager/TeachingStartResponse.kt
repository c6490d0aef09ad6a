/*
 * A message with one success flag; Builder makes it writable.
 */
package booster.agent.manager

interface TeachingStartResponse {
    val success: Boolean

    interface Builder : TeachingStartResponse {
        override var success: Boolean
    }

    companion object
}
