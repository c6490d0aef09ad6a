package booster.agent.manager

public interface SetLogpipeRequest {
    /**
     * ```
     * Whether to enable or disable the log stream
     * ```
     */
    public val enabled: Boolean

    public companion object {}

    /**
     * Builder extends the message interface, so a builder can be read wherever a SetLogpipeRequest
     * is expected.
     */
    public interface Builder : SetLogpipeRequest {
        public override var enabled: Boolean
    }
}
