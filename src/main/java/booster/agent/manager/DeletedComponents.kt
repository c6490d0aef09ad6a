/*
 * Describes a list of DeletedComponent; Builder makes the list replaceable, and sealed limits
 * where implementations can live.
 */
package booster.agent.manager

public sealed interface DeletedComponents
{
	public val components: List<DeletedComponent>

	public interface Builder : DeletedComponents
	{
		public override var components: List<DeletedComponent>
	}

	public companion object
}
