/*
 * Wraps a BoosterAgentAppEvent.CurrentAgentNotificationEvent.Builder in a Kotlin DSL whose four
 * properties and clear functions forward directly to that builder, so Dsl keeps no state of its
 * own. Because the constructor is private, instances come only from _create, and _build returns
 * the result of the builder's build.
 */
package booster.agent.manager

public object CurrentAgentNotificationEventKt {
    public class Dsl private constructor(
        private val _builder: BoosterAgentAppEvent.CurrentAgentNotificationEvent.Builder
    ) {
        public companion object {
            public fun _create(builder: BoosterAgentAppEvent.CurrentAgentNotificationEvent.Builder): Dsl = Dsl(builder)
        }

        public fun _build(): BoosterAgentAppEvent.CurrentAgentNotificationEvent = _builder.build()

         public var agentId: kotlin.String
          /**
           * The JvmName annotations fix the JVM getter and setter names, so Java sees getAgentId
           * and setAgentId rather than names Kotlin would choose.
           */
          @JvmName("getAgentId")
          get() = _builder.agentId
          @JvmName("setAgentId")
          set(value) {
            _builder.agentId = value
          }

        public fun clearAgentId() {
            _builder.clearAgentId()
        }

         public var notificationEvent: kotlin.String
          @JvmName("getNotificationEvent")
          get() = _builder.notificationEvent
          @JvmName("setNotificationEvent")
          set(value) {
            _builder.notificationEvent = value
          }

        public fun clearNotificationEvent() {
            _builder.clearNotificationEvent()
        }

         public var notificationLevel: kotlin.String
          @JvmName("getNotificationLevel")
          get() = _builder.notificationLevel
          @JvmName("setNotificationLevel")
          set(value) {
            _builder.notificationLevel = value
          }

        public fun clearNotificationLevel() {
            _builder.clearNotificationLevel()
        }

         public var notificationMsg: kotlin.String
          @JvmName("getNotificationMsg")
          get() = _builder.notificationMsg
          @JvmName("setNotificationMsg")
          set(value) {
            _builder.notificationMsg = value
          }

        public fun clearNotificationMsg() {
            _builder.clearNotificationMsg()
        }

    }
}
