/*
 * Renders a store agent's detail page as two fixed-width cards side by side on a horizontal
 * gradient. The left card shows identity, metadata and one action button whose label and style
 * follow a StoreActionState. The right card scrolls through a media pager, expandable introduction
 * and changelog text, and compatible-model chips. AgentDetailScreen owns the view model,
 * initializes it from the page args, and re-reads the action state each time uiState emits. It
 * also holds two nullable preview URLs: gallery clicks set one, and that opens a fullscreen video
 * player or an image viewer over the cards until the user dismisses it.
 */
package com.quameza.kmp.internal.feature.store.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import com.quameza.booster_kmp.booster_kmp.generated.resources.Res
import com.quameza.booster_kmp.booster_kmp.generated.resources.agent_detail_collapse
import com.quameza.booster_kmp.booster_kmp.generated.resources.agent_detail_expand_more
import com.quameza.booster_kmp.booster_kmp.generated.resources.agent_detail_intro_title
import com.quameza.booster_kmp.booster_kmp.generated.resources.agent_detail_meta_size
import com.quameza.booster_kmp.booster_kmp.generated.resources.agent_detail_meta_update_time
import com.quameza.booster_kmp.booster_kmp.generated.resources.agent_detail_meta_version
import com.quameza.booster_kmp.booster_kmp.generated.resources.agent_detail_supported_models_title
import com.quameza.booster_kmp.booster_kmp.generated.resources.agent_detail_updates_title
import com.quameza.booster_kmp.booster_kmp.generated.resources.go_continue
import com.quameza.booster_kmp.booster_kmp.generated.resources.go_to_use
import com.quameza.booster_kmp.booster_kmp.generated.resources.icon_arrow_left
import com.quameza.booster_kmp.booster_kmp.generated.resources.ic_compatible_k1
import com.quameza.booster_kmp.booster_kmp.generated.resources.ic_file_size
import com.quameza.booster_kmp.booster_kmp.generated.resources.ic_play
import com.quameza.booster_kmp.booster_kmp.generated.resources.ic_update_time
import com.quameza.booster_kmp.booster_kmp.generated.resources.ic_version
import com.quameza.booster_kmp.booster_kmp.generated.resources.ic_compatible_t1
import com.quameza.booster_kmp.booster_kmp.generated.resources.ic_compatible_t2
import com.quameza.booster_kmp.booster_kmp.generated.resources.install
import com.quameza.booster_kmp.booster_kmp.generated.resources.upgrade
import com.quameza.kmp.dependency.CommToastService
import com.quameza.kmp.internal.feature.store.model.AgentDetail
import com.quameza.kmp.internal.feature.store.model.GalleryItem
import com.quameza.kmp.internal.feature.store.model.StoreActionState
import com.quameza.kmp.internal.feature.store.model.isPausedInstallState
import com.quameza.kmp.internal.navigation.KmpPageCloseReason
import com.quameza.kmp.internal.navigation.KmpPageNavigator
import com.quameza.kmp.internal.navigation.KmpPageRoute
import com.quameza.kmp.internal.ui.ExpandableTrailingActionText
import com.quameza.kmp.internal.ui.FullscreenVideoPlayer
import com.quameza.kmp.internal.ui.drawGradientWithAngle
import com.quameza.kmp.internal.util.RobotType
import com.quameza.kmp.internal.util.findRobotType
import io.github.daldelin.composemediaplayer.VideoPlayerError
import io.github.daldelin.composemediaplayer.rememberVideoPlayerState
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import kotlin.math.roundToInt

/**
 * Entry composable for the page. It takes the agent data from args.detail rather than from the
 * view model, so name, icon, gallery and text come straight from the caller. Only the action
 * button's state is driven by the view model, and only the action button and the back arrow
 * navigate. The action button pops back to the store route with the agent id. The back arrow
 * closes only this page.
 */
@Composable
fun AgentDetailScreen(
    navigator: KmpPageNavigator,
    args: AgentDetailPageArgs,
) {
    val detail = args.detail
    val viewModel = koinViewModel<AgentDetailViewModel>()

    // Re-runs init whenever the robot model, the agent list or the agent id changes. Because the
    // key is detail.agentId and not detail itself, a new AgentDetail instance with the same id
    // does not re-initialize the view model.
    LaunchedEffect(args.robotModel, args.agents, detail.agentId) {
        viewModel.init(args.robotModel, args.agents, detail)
    }

    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The action state comes from calling resolveActionState() rather than reading a field of
    // uiState. It is remembered per agentId, so opening a different agent computes a fresh value
    // at once instead of keeping the previous agent's button state.
    var resolvedState by remember(detail.agentId) {
        mutableStateOf(viewModel.resolveActionState())
    }
    // resolveActionState() is a plain call and is not observed by Compose, so this effect
    // recomputes it after every uiState emission. The effect runs after composition, so the button
    // can show the old state for one frame after uiState changes.
    LaunchedEffect(uiState) {
        resolvedState = viewModel.resolveActionState()
    }

    // A non-null value opens the matching overlay further down, and setting it back to null closes
    // it. Both are keyed by agentId, so an open preview does not carry over when the page switches
    // to another agent.
    var activePreviewVideoUrl by remember(detail.agentId) { mutableStateOf<String?>(null) }
    var activePreviewImageUrl by remember(detail.agentId) { mutableStateOf<String?>(null) }
    // One player state is shared by every video preview on this page. Unlike the preview URLs, it
    // is not keyed by agentId.
    val playerState = rememberVideoPlayerState()
    val toastService = koinInject<CommToastService>()

    val detailGradient = Brush.horizontalGradient(
        listOf(AgentDetailColors.pageGradientStart, AgentDetailColors.pageGradientEnd),
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(detailGradient),
        contentAlignment = Alignment.TopStart,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 40.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Both panels have fixed widths: 316dp + 36dp spacer + 388dp = 740dp, centred inside
            // the 40dp horizontal padding.
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AgentSummaryPanel(
                    detail = detail,
                    actionState = resolvedState,
                    onActionClick = {
                        viewModel.onActionClick {
                            navigator.popUpTo(
                                KmpPageRoute.AGENT_STORE,
                                true,
                                detail.agentId,
                                KmpPageCloseReason.COMPLETED,
                            )
                        }
                    },
                    onBackClick = { navigator.close(closeReason = KmpPageCloseReason.BACK) },
                    modifier = Modifier
                        .width(316.dp)
                        .fillMaxHeight()
                        .padding(vertical = 24.dp),
                )
                Spacer(Modifier.width(36.dp))
                AgentContentPanel(
                    detail = detail,
                    onGalleryItemClick = { type, url ->
                        if (type == "video") {
                            activePreviewVideoUrl = url
                        } else {
                            activePreviewImageUrl = url
                        }
                    },
                    modifier = Modifier
                        .width(388.dp)
                        .fillMaxHeight()
                        .padding(vertical = 24.dp),
                )
            }
        }

        // Copying the delegated state into a local lets the null check smart-cast, so the player
        // receives a non-null String.
        val videoUrl = activePreviewVideoUrl
        if (videoUrl != null) {
            // The player is declared after the Row inside the same Box, so it draws over both
            // cards. Its close callback only clears the URL. The overlay then leaves composition,
            // and playerState itself is left untouched here.
            FullscreenVideoPlayer(
                videoUrl,
                playerState,
                Modifier.fillMaxSize(),
                { activePreviewVideoUrl = null },
                { error ->
                    when (error) {
                        is VideoPlayerError.CodecError -> {
                            playerState.clearError()
                            playerState.stop()
                            toastService.show(error.message)
                        }

                        is VideoPlayerError.NetworkError -> toastService.show(error.message)
                        is VideoPlayerError.SourceError -> toastService.show(error.message)
                        is VideoPlayerError.UnknownError -> toastService.show(error.message)
                        null -> Unit
                    }
                },
            )
        }

        // This is the same local copy for a smart cast. The image overlay is declared after the
        // video overlay, so if both URLs were set, the image would draw on top.
        val imageUrl = activePreviewImageUrl
        if (imageUrl != null) {
            // A tap anywhere on the black backdrop, including on the image, clears the URL and
            // closes the viewer. indication = null suppresses the ripple.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) { activePreviewImageUrl = null },
                contentAlignment = Alignment.Center,
            ) {
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                )
            }
        }
    }
}

/**
 * Left card. From top to bottom it shows a back arrow pinned to the top-left corner, then a
 * centred column with the icon, name, developer, three metadata cells and the action button. The
 * card uses zero horizontal padding, so the arrow's 10dp/8dp offset is measured from the card edge
 * itself.
 */
@Composable
private fun AgentSummaryPanel(
    detail: AgentDetail,
    actionState: StoreActionState,
    onActionClick: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    FrostedCard(modifier = modifier, padding = 0.dp) {
        // The modifier order is size, align, offset, clickable. The touch area is the 24dp icon
        // after it has been shifted, not its original position.
        Icon(
            painter = painterResource(Res.drawable.icon_arrow_left),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.TopStart)
                .offset(x = 10.dp, y = 8.dp)
                .clickable(onClick = onBackClick),
        )

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 12.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier.align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(Modifier.height(12.dp))

                AsyncImage(
                    model = detail.icon,
                    contentDescription = null,
                    modifier = Modifier
                        .size(86.dp)
                        .clip(RoundedCornerShape(16.dp)),
                    contentScale = ContentScale.Crop,
                )

                Spacer(Modifier.height(12.dp))

                Text(
                    text = detail.name,
                    color = AgentDetailColors.primaryText,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp,
                    maxLines = 1,
                )

                Spacer(Modifier.height(10.dp))

                Text(
                    text = detail.developerName,
                    color = AgentDetailColors.secondaryText,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 14.sp,
                )

                Spacer(Modifier.height(20.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                ) {
                    // The weights are 1 : 1.21 : 1 around two 1dp dividers. The row spans the
                    // 316dp card, so the 314dp left over splits into about 97.8dp, 118.4dp and
                    // 97.8dp, which gives the date cell more room.
                    AgentMetaItem(
                        icon = versionIcon,
                        value = detail.version,
                        label = stringResource(Res.string.agent_detail_meta_version),
                        modifier = Modifier.weight(1f),
                    )

                    Box(
                        modifier = Modifier
                            .width(1.dp)
                            .height(24.dp)
                            .background(AgentDetailColors.divider)
                            .align(Alignment.CenterVertically),
                    )

                    AgentMetaItem(
                        icon = updateTimeIcon,
                        value = formatReleaseDate(detail.latestChangelog.releasedAt),
                        label = stringResource(Res.string.agent_detail_meta_update_time),
                        modifier = Modifier.weight(1.21f),
                    )

                    Box(
                        modifier = Modifier
                            .width(1.dp)
                            .height(24.dp)
                            .background(AgentDetailColors.divider)
                            .align(Alignment.CenterVertically),
                    )

                    AgentMetaItem(
                        icon = fileSizeIcon,
                        value = formatPackageSize(detail.packageSize),
                        label = stringResource(Res.string.agent_detail_meta_size),
                        modifier = Modifier.weight(1f),
                    )
                }

                Spacer(Modifier.height(20.dp))

                // The clip is applied before clickable and the styling, so the touch area and the
                // painted background both follow the 21dp pill shape. The click stays enabled in
                // every state, including Progress, so whether a tap during progress does anything
                // is up to the view model.
                Box(
                    modifier = Modifier
                        .width(252.dp)
                        .height(42.dp)
                        .clip(RoundedCornerShape(21.dp))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onActionClick,
                        )
                        .then(
                            if (actionState is StoreActionState.Progress) {
                                Modifier
                                    .border(1.dp, Color(0xFFBCBCBC), RoundedCornerShape(21.dp))
                                    .background(Color.White)
                            } else {
                                Modifier.drawGradientWithAngle(
                                    45f,
                                    AgentDetailColors.buttonGradientStart,
                                    AgentDetailColors.buttonGradientEnd,
                                )
                            },
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    when (actionState) {
                        StoreActionState.Install -> Text(
                            text = stringResource(Res.string.install),
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                        )

                        StoreActionState.Use -> Text(
                            text = stringResource(Res.string.go_to_use),
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                        )

                        StoreActionState.Upgrade -> Text(
                            text = stringResource(Res.string.upgrade),
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                        )

                        is StoreActionState.Progress -> {
                            // The progress fill is read as a percentage of the button width. For
                            // example, a progress of 37 gives a fraction of 0.37, about 93dp of
                            // the 252dp button, tinted from the left edge. It is drawn first, so
                            // the label sits on top of it.
                            Box(
                                modifier = Modifier
                                    .align(Alignment.CenterStart)
                                    .fillMaxHeight()
                                    .fillMaxWidth(actionState.progress / 100f)
                                    .background(Color(0x1A000000)),
                            )
                            // When the install is paused, the label switches to "continue" instead
                            // of the percentage. The fill bar above still shows the progress
                            // reached.
                            if (isPausedInstallState(actionState.state)) {
                                Text(
                                    text = stringResource(Res.string.go_continue),
                                    color = Color(0xFF262626),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Medium,
                                )
                            } else {
                                Text(
                                    text = "${actionState.progress}%",
                                    color = Color(0xFF262626),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Medium,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * One metadata cell: an icon slot, then the value on one line with an ellipsis if it overflows,
 * then a one-line label that is clipped without an ellipsis.
 */
@Composable
private fun AgentMetaItem(
    icon: @Composable () -> Unit,
    value: String,
    label: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        icon()
        Spacer(Modifier.height(2.dp))
        Text(
            text = value,
            color = AgentDetailColors.primaryText,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Spacer(Modifier.height(2.dp))
        Text(
            text = label,
            color = AgentDetailColors.secondaryText,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            lineHeight = 12.sp,
            maxLines = 1,
        )
    }
}

/**
 * Right card. The scroll state is created here so the scrolling column and the custom scrollbar
 * share it. The scrollbar is a sibling of the column inside the card's Box and is aligned to
 * CenterEnd. It sits over the column's right padding and does not scroll with the content.
 */
@Composable
private fun AgentContentPanel(
    detail: AgentDetail,
    onGalleryItemClick: (type: String, url: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val scrollState = rememberScrollState()
    FrostedCard(modifier = modifier, padding = 4.dp) {
        // verticalScroll comes before padding, so the 24dp top and bottom padding scrolls along
        // with the content. The content width is 388dp minus 2×4dp card padding minus 2×28dp,
        // which is 324dp and matches the gallery width exactly.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(start = 28.dp, end = 28.dp, top = 24.dp, bottom = 24.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            AgentGallery(detail.gallery, onGalleryItemClick)
            Spacer(Modifier.height(14.dp))

            ExpandableSection(
                title = stringResource(Res.string.agent_detail_intro_title),
                content = detail.introduction,
            )

            SectionDivider()

            Text(
                text = stringResource(Res.string.agent_detail_supported_models_title),
                color = AgentDetailColors.primaryText,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 16.sp,
            )
            Spacer(Modifier.height(8.dp))
            CompatibleModelsSection(detail.compatibleModels)

            SectionDivider()

            ExpandableSection(
                title = stringResource(Res.string.agent_detail_updates_title),
                content = detail.latestChangelog.changelog,
            )
        }
        ContentScrollbar(
            scrollState = scrollState,
            modifier = Modifier.align(Alignment.CenterEnd),
        )
    }
}

/**
 * Fixed 324×140dp pager of gallery items. A dark fade and page-indicator dots are layered over its
 * bottom edge. Video items show a poster with a play badge, and tapping an item reports its type
 * and URL to the caller.
 */
@Composable
private fun AgentGallery(
    gallery: List<GalleryItem>,
    onGalleryItemClick: (type: String, url: String) -> Unit,
) {
    // The page count is read from gallery.size. With an empty gallery there are no pages and no
    // dots, but the clipped box and its bottom fade are still drawn.
    val pageState = rememberPagerState { gallery.size }
    Box(
        modifier = Modifier
            .width(324.dp)
            .height(140.dp)
            .clip(RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        HorizontalPager(
            state = pageState,
            modifier = Modifier.fillMaxSize(),
            pageSpacing = 4.dp,
        ) { page ->
            val item = gallery[page]
            // Items with a blank URL are not clickable, so tapping them opens no preview.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = item.url.isNotBlank(),
                    ) {
                        onGalleryItemClick(item.type, item.url)
                    },
                contentAlignment = Alignment.TopStart,
            ) {
                // Video items show their poster image. When posterUrl is null, the video URL
                // itself is handed to the image loader instead.
                AsyncImage(
                    model = if (item.type == "video") item.posterUrl ?: item.url else item.url,
                    contentDescription = item.caption,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
                if (item.type == "video") {
                    Box(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(40.dp)
                            .clip(RoundedCornerShape(20.dp))
                            .background(Color.Black.copy(alpha = 0.45f)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            painter = painterResource(Res.drawable.ic_play),
                            contentDescription = null,
                            tint = Color.White,
                            modifier = Modifier.size(24.dp),
                        )
                    }
                }
            }
        }

        // A 30dp fade from transparent to 50% black along the bottom, drawn under the dots.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(30.dp)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            AgentDetailColors.overlayBlack.copy(alpha = 0f),
                            AgentDetailColors.overlayBlack.copy(alpha = 0.5f),
                        ),
                    ),
                ),
        )

        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // One 6dp dot for each item. The dot whose index equals the pager's currentPage is
            // white, and the rest use dotInactive.
            repeat(gallery.size) { index ->
                Box(
                    modifier = Modifier
                        .size(6.dp)
                        .clip(RoundedCornerShape(3.dp))
                        .background(
                            if (pageState.currentPage == index) {
                                Color.White
                            } else {
                                AgentDetailColors.dotInactive
                            },
                        ),
                )
            }
        }
    }
}

/**
 * Title followed by body text that collapses to two lines with a trailing "expand more" action.
 * The title is also passed as the tag, so the introduction and changelog sections each get their
 * own tag.
 */
@Composable
private fun ExpandableSection(
    title: String,
    content: String,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            color = AgentDetailColors.primaryText,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 16.sp,
        )
        Spacer(Modifier.height(8.dp))
        ExpandableTrailingActionText(
            text = content,
            textStyle = TextStyle(
                color = AgentDetailColors.primaryText,
                fontSize = 14.sp,
                lineHeight = 20.sp,
            ),
            actionStyle = TextStyle(
                color = Color(0xFF8A9099),
                fontSize = 14.sp,
                lineHeight = 20.sp,
            ),
            actionText = stringResource(Res.string.agent_detail_expand_more),
            tag = title,
            collapsedMaxLines = 2,
            reservedWidth = 8.dp,
        )
    }
}

/**
 * Rounded card used by both panels. The shadow is applied before the clip, so it is drawn outside
 * the clipped area. Padding is horizontal only, and the content lambda runs in BoxScope so callers
 * can align their children.
 */
@Composable
private fun FrostedCard(
    modifier: Modifier = Modifier,
    padding: Dp,
    content: @Composable BoxScope.() -> Unit,
) {
    val shape = RoundedCornerShape(16.dp)
    Box(
        modifier = modifier
            .shadow(
                elevation = 4.dp,
                shape = shape,
                ambientColor = AgentDetailColors.cardShadow.copy(alpha = 0.53f),
                spotColor = AgentDetailColors.cardShadow.copy(alpha = 0.53f),
            )
            .clip(RoundedCornerShape(16.dp))
            .background(AgentDetailColors.cardBackground)
            .padding(start = padding, end = padding),
        contentAlignment = Alignment.TopStart,
        content = content,
    )
}

/**
 * Wrapping chips, one per model string. Each chip is a Box holding a 38dp gradient pill and a
 * 41×45dp robot image, both aligned BottomStart. The outer box therefore takes the image's 45dp
 * height, and the image rises 7dp above the pill, plus 1dp more from its offset. The pill's 50dp
 * start padding clears the image, which ends at 4dp + 41dp = 45dp, leaving a 5dp gap before the
 * text.
 */
@Composable
private fun CompatibleModelsSection(models: List<String>) {
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        models.forEach { model ->
            Box {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .height(38.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .drawGradientWithAngle(45f, Color.White, Color(0xFFD5E6FF))
                        .padding(start = 50.dp, top = 2.dp, end = 15.dp, bottom = 2.dp),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    Text(
                        text = model,
                        color = AgentDetailColors.compatbileModelText,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                Image(
                    painter = painterResource(
                        when (model.findRobotType()) {
                            RobotType.T1, RobotType.T1_7DOF -> Res.drawable.ic_compatible_t1
                            RobotType.T2, RobotType.T2_HAND -> Res.drawable.ic_compatible_t2
                            else -> Res.drawable.ic_compatible_k1
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .width(41.dp)
                        .height(45.dp)
                        .align(Alignment.BottomStart)
                        .offset(x = 4.dp, y = (-1).dp),
                )
            }
        }
    }
}

/**
 * Custom vertical scrollbar drawn from a ScrollState. The 3dp track takes the full height minus
 * 24dp at each end. The thumb's length and position are pixel values derived from the track height
 * and the scroll state.
 */
@Composable
private fun ContentScrollbar(
    scrollState: ScrollState,
    modifier: Modifier = Modifier,
) {
    // This holds the track height in pixels. Because onSizeChanged comes after the vertical
    // padding, it reports the height inside the padding. The value stays 0 until the first layout.
    var containerHeight by remember { mutableStateOf(0) }
    val density = LocalDensity.current
    // Thumb length follows the visible share of the content, but never drops below 20dp
    val thumbHeight by remember {
        derivedStateOf {
            // The total content height is taken as track height + maxValue. For example, a 600px
            // track with maxValue 400 gives 1000, and the thumb is 600 × 600 / 1000 = 360px, using
            // truncating Int arithmetic.
            val totalHeight = containerHeight + scrollState.maxValue
            // This guard avoids dividing by zero before the first measure and yields no thumb.
            if (containerHeight == 0 || totalHeight == 0) {
                0
            } else {
                val calculated = containerHeight * containerHeight / totalHeight
                val minThumbHeight = with(density) { 20.dp.roundToPx() }
                calculated.coerceAtLeast(minThumbHeight)
            }
        }
    }
    val thumbOffset by remember {
        derivedStateOf {
            // The thumb moves linearly across the track length not covered by the thumb.
            // Continuing the example, the movable distance is 600 − 360 = 240px, and at scroll
            // value 200 of 400 the offset is 240 × 200 / 400 = 120px.
            val movableDistance = (containerHeight - thumbHeight).coerceAtLeast(0)
            if (scrollState.maxValue == 0 || movableDistance == 0) {
                0
            } else {
                (movableDistance * scrollState.value) / scrollState.maxValue
            }
        }
    }

    Box(
        modifier = modifier
            .fillMaxHeight()
            .width(3.dp)
            .padding(vertical = 24.dp)
            .onSizeChanged { size -> containerHeight = size.height },
        contentAlignment = Alignment.TopStart,
    ) {
        // No thumb is drawn when the content does not scroll or before the track has been
        // measured.
        if (scrollState.maxValue > 0 && thumbHeight > 0) {
            Box(
                modifier = Modifier
                    .offset(x = 0.dp, y = with(density) { thumbOffset.toDp() })
                    .width(3.dp)
                    .height(with(density) { thumbHeight.toDp() })
                    .clip(RoundedCornerShape(3.dp))
                    .background(AgentDetailColors.contentScrollbar),
            )
        }
    }
}

/**
 * Emits its three children straight into the caller's layout, since it has no container of its
 * own: a 14dp gap, a 1dp full-width line and another 14dp gap. It is meant to be called inside a
 * Column.
 */
@Composable
private fun SectionDivider() {
    Spacer(Modifier.height(14.dp))
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(AgentDetailColors.contentDivider),
    )
    Spacer(Modifier.height(14.dp))
}

/**
 * Keeps the first 10 characters and replaces each dash in them with a dot. The string is not
 * parsed, so an input shorter than 10 characters is kept whole and nothing is validated.
 */
private fun formatReleaseDate(raw: String): String = raw.take(10).replace("-", ".")

/**
 * Converts bytes to binary megabytes, rounds to two decimals and trims trailing zeros. For
 * example, 1234567 bytes becomes about 1.177, then 117.74 rounds to 118, giving "1.18 MB". 2097152
 * bytes gives "2.0", which trims to "2", so "2 MB". 0 gives "0 MB".
 */
private fun formatPackageSize(sizeInBytes: Long): String {
    val sizeInMb = sizeInBytes.toFloat() / 1024f / 1024f
    val roundedSize = (sizeInMb * 100).roundToInt() / 100f
    return "${roundedSize.toString().trimEnd('0').trimEnd('.')} MB"
}

/**
 * Top-level composable lambdas passed as AgentMetaItem's icon slot. Each of the three draws a 28dp
 * icon tinted with secondaryText, and they differ only in the drawable.
 */
private val versionIcon: @Composable (() -> Unit) = @Composable {
    Icon(
        painter = painterResource(Res.drawable.ic_version),
        contentDescription = null,
        modifier = Modifier.size(28.dp),
        tint = AgentDetailColors.secondaryText,
    )
}

private val updateTimeIcon: @Composable (() -> Unit) = @Composable {
    Icon(
        painter = painterResource(Res.drawable.ic_update_time),
        contentDescription = null,
        modifier = Modifier.size(28.dp),
        tint = AgentDetailColors.secondaryText,
    )
}

private val fileSizeIcon: @Composable (() -> Unit) = @Composable {
    Icon(
        painter = painterResource(Res.drawable.ic_file_size),
        contentDescription = null,
        modifier = Modifier.size(28.dp),
        tint = AgentDetailColors.secondaryText,
    )
}
