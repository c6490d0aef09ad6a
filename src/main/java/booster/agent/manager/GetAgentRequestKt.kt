/*
 * Wraps a BoosterAgentManager.GetAgentRequest builder in a Kotlin DSL. Reads, writes and clears of
 * id go straight to that builder, and _build returns the message. The constructor is private, so
 * _create is the only way to get a Dsl.
 */
package booster.agent.manager

public object GetAgentRequestKt {
    public class Dsl private constructor(
        private val _builder: booster.agent.manager.BoosterAgentManager.GetAgentRequest.Builder
    ) {
        public companion object {
            public fun _create(builder: booster.agent.manager.BoosterAgentManager.GetAgentRequest.Builder): Dsl = Dsl(builder)
        }

        public fun _build(): booster.agent.manager.BoosterAgentManager.GetAgentRequest = _builder.build()

         public var id: kotlin.String
          @JvmName("getId")
          get() = _builder.getId()
          @JvmName("setId")
          set(value) {
            _builder.setId(value)
          }

        public fun clearId() {
          _builder.clearId()
        }

    }
}
