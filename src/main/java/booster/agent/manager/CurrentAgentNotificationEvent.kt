/*
 * Declares a read-only view of a notification event with four string fields; Builder redeclares
 * them as var so they can be changed.
 */
package booster.agent.manager

interface CurrentAgentNotificationEvent {
    val notificationEvent: String;
    val agentId: String;
    val notificationLevel: String;
    val notificationMsg: String;

    companion object;
    interface Builder : CurrentAgentNotificationEvent {
        override var notificationEvent: String;
        override var agentId: String;
        override var notificationLevel: String;
        override var notificationMsg: String;
    }
}
