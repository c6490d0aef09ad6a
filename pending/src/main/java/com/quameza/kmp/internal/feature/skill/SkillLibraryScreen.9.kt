package com.quameza.kmp.internal.feature.skill

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import booster.agent.common.LocaleString
import booster.agent.manager.SkillAgentRefSummary
import booster.agent.manager.SkillSummary
import kotlinx.coroutines.flow.first

@Composable
internal fun SkillSectionHeader(text: String, meta: String? = null, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth().height(14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = text,
            color = SkillLibraryColors.secondaryText,
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 14.sp,
            maxLines = 1
        )
        // An empty meta still draws the divider; only null hides it.
        if (meta != null) {
            Spacer(Modifier.width(12.dp))
            Box(
                modifier = Modifier
                    .width(1.dp)
                    .height(9.dp)
                    .background(SkillLibraryColors.divider)
            )
            Spacer(Modifier.width(12.dp))
            Text(
                text = meta,
                color = SkillLibraryColors.secondaryText,
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

@Composable
private fun TrackCloudSkillLoadMore(
    gridState: LazyGridState,
    visibleActions: List<SkillActionUiItem>,
    hasMorePages: Boolean,
    loadingMore: Boolean,
    loadMoreFailed: Boolean,
    onLoadMore: () -> Unit
) {
    // Ids of the last chunk of up to seven items; reaching one of them asks for the next page.
    val triggerIds = remember(visibleActions) {
        // The drop count rounds down to a multiple of seven, so the set is the last partial chunk:
        // 15 items drop 14 and keep one id, 14 items drop 7 and keep seven.
        if (visibleActions.isEmpty()) emptySet() else visibleActions.drop(((visibleActions.size - 1) / 7) * 7).mapTo(linkedSetOf()) { it.id }
    }
    LaunchedEffect(gridState, triggerIds, hasMorePages, loadingMore, loadMoreFailed) {
        // A cleared failure or finished load restarts the effect, so tracking resumes.
        if (!hasMorePages || loadingMore || loadMoreFailed) return@LaunchedEffect
        // Matches grid item keys against action ids, so the grid must key items by id for this to
        // fire.
        snapshotFlow { gridState.layoutInfo.visibleItemsInfo.any { it.key in triggerIds } }
            .first { it }
        // Runs at most once per effect launch; another request needs one of the effect keys to
        // change.
        onLoadMore()
    }
}

private fun SkillSummary.displayName(lang: String): String = localeName.getLocaleName(lang)

fun LocaleString.getLocaleName(language: String): String {
    // Prefer the requested language, then fall back to English, then Chinese.
    val preferred = if (language == "zh") zh else en
    if (preferred.isNotEmpty()) return preferred
    if (en.isNotEmpty()) return en
    if (zh.isNotEmpty()) return zh
    return ""
}

/**
 * Always resolves Chinese first, whatever the display language, falling back to English.
 */
internal val SkillSummary.trackName: String
    get() = localeName.getLocaleName("zh")

private fun SkillAgentRefSummary.displayName(lang: String): String = agentLocaleName.getLocaleName(lang)
