package booster.agent.manager

public object PlaceholderComponentKt {
  /**
   * Each Dsl writes straight through to one builder, and the private constructor leaves _create as
   * the only way to make one.
   */
  public class Dsl private constructor(
    private val _builder: BoosterAgentComponent.PlaceholderComponent.Builder,
  ) {
    public companion object {
      @JvmSynthetic @kotlin.PublishedApi internal fun _create(builder: BoosterAgentComponent.PlaceholderComponent.Builder): Dsl = Dsl(builder)
    }

    public fun _build(): BoosterAgentComponent.PlaceholderComponent = _builder.build()

    /**
     * The icon of the placeholder.
     */
    public var icon: BoosterAgentComponent.IconComponent
      @JvmName("getIcon")
      get() = _builder.getIcon()
      @JvmName("setIcon")
      set(value) {
        _builder.setIcon(value)
      }
    /**
     * Clears the icon of the placeholder.
     */
    public fun clearIcon() {
      // After clearing, hasIcon returns false until icon is set again.
      _builder.clearIcon()
    }
    /**
     * @return Whether the icon field is set.
     */
    public fun hasIcon(): Boolean {
      return _builder.hasIcon()
    }
  }
}
