package booster.agent.manager
