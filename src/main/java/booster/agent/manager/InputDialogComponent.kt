/*
 * Describes an input dialog message as a read-only view of three localized texts, an icon flag and
 * the entered text. The sealed Builder subtype makes those same five fields writable.
 */
package booster.agent.manager

public sealed interface InputDialogComponent {

  public companion object {}

  public val title: booster.agent.common.LocaleString

  public val subTitle: booster.agent.common.LocaleString

  public val showInputIcon: kotlin.Boolean

  public val inputHint: booster.agent.common.LocaleString

  public val input: kotlin.String

  public sealed interface Builder : InputDialogComponent {

    override var title: booster.agent.common.LocaleString

    override var subTitle: booster.agent.common.LocaleString

    override var showInputIcon: kotlin.Boolean

    override var inputHint: booster.agent.common.LocaleString

    override var input: kotlin.String

  }
}
