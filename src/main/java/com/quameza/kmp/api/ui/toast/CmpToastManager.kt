package com.quameza.kmp.api.ui.toast

import com.quameza.kmp.internal.ui.CmpToastPlatformHost
import com.quameza.kmp.internal.ui.CmpToastPresentationState
import com.quameza.kmp.internal.ui.createCmpToastPlatformHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel

/**
 * Manager for automatically dismissed toasts.
 *
 * [show], [dismiss] and [close] are non-suspending and enqueue commands into an
 * unlimited channel. A single actor coroutine processes them in order and owns
 * the delays, durations, dismissal and disposal. A newly shown toast replaces
 * the one currently on screen.
 *
 * @param platformHost Host that displays the toasts.
 *
 * @see CmpToastRequest
 * @see CmpToastPosition
 */
class CmpToastManager(private val platformHost: CmpToastPlatformHost = createCmpToastPlatformHost()) {
  private var nextPresentationId = 0L
  /**
   * Main.immediate keeps the actor and every timer on the main thread, so the state variables in
   * processCommands are only touched from one thread.
   */
  private val managerScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

  /** Commands processed by the actor coroutine. */
  internal val commands = Channel<CmpToastCommand>(Channel.UNLIMITED)

  init {
    managerScope.launch { processCommands() }
  }

  private suspend fun processCommands() {
    var scheduledCommand: Job? = null
    var autoDismiss: Job? = null
    var disposal: Job? = null
    var activePresentationId: Long? = null
    var shownPresentationId: Long? = null
    var onActionClick: (() -> Unit)? = null
    try {
      for (command in commands) {
        when (command) {
          is CmpToastCommand.Show -> {
            scheduledCommand?.cancel()
            scheduledCommand = null
            if (command.showDelayMillis > 0L) {
              scheduledCommand = managerScope.launch {
                delay(timeMillis = command.showDelayMillis)
                // Re-enters the queue with no delay, so the toast is shown by the actor in order
                // with the other commands rather than from this timer coroutine.
                commands.send(command.copy(showDelayMillis = 0L))
              }
              continue
            }

            autoDismiss?.cancel()
            disposal?.cancel()
            // The pending disposal of the previous toast was just cancelled, so the host is
            // disposed here right away instead of 300 ms later.
            platformHost.dispose()
            // Each presentation gets a fresh id. Timeout, ActionClick and Dispose commands carry
            // the id they were created for, so any that arrive after a newer toast replaced theirs
            // no longer match and are ignored.
            val presentationId = nextPresentationId + 1L
            nextPresentationId = presentationId
            val state = CmpToastPresentationState(
              request = command.request,
              onActionClick = {
                commands.trySend(CmpToastCommand.ActionClick(presentationId))
              }
            )
            // When the host refuses to show, all state is cleared, so no timeout is armed and
            // dismiss or an action click has nothing to act on.
            if (platformHost.show(presentationState = state)) {
              activePresentationId = presentationId
              shownPresentationId = presentationId
              onActionClick = command.onActionClick
              autoDismiss = managerScope.launch {
                delay(timeMillis = command.request.durationMillis)
                commands.send(CmpToastCommand.Timeout(presentationId))
              }
            } else {
              activePresentationId = null
              shownPresentationId = null
              onActionClick = null
            }
          }

          is CmpToastCommand.Timeout -> {
            if (activePresentationId == command.presentationId) {
              autoDismiss?.cancel()
              platformHost.hide()
              disposal = scheduleDispose(presentationId = command.presentationId)
              activePresentationId = null
              onActionClick = null
            }
          }

          is CmpToastCommand.ActionClick -> {
            if (activePresentationId == command.presentationId) {
              autoDismiss?.cancel()
              platformHost.hide()
              disposal = scheduleDispose(presentationId = command.presentationId)
              // Runs after hiding and scheduling disposal. Any show() called from the callback is
              // only enqueued, and the state cleared below belongs to this presentation.
              onActionClick?.invoke()
              activePresentationId = null
              onActionClick = null
            }
          }

          CmpToastCommand.Dismiss -> {
            scheduledCommand?.cancel()
            scheduledCommand = null
            // With no active toast, this only cancels a delayed show.
            activePresentationId?.let { presentationId ->
              autoDismiss?.cancel()
              platformHost.hide()
              disposal = scheduleDispose(presentationId = presentationId)
              activePresentationId = null
              onActionClick = null
            }
          }

          is CmpToastCommand.Dispose -> {
            // Compares against the shown id, not the active one, because the toast is already
            // hidden when this arrives. A newer show resets the shown id, so a disposal queued by
            // an older toast cannot tear it down.
            if (shownPresentationId == command.presentationId) {
              platformHost.dispose()
              shownPresentationId = null
            }
          }

          CmpToastCommand.Close -> break
        }
      }
    } finally {
      scheduledCommand?.cancel()
      autoDismiss?.cancel()
      disposal?.cancel()
      platformHost.dispose()
      // After closing, trySend from show, dismiss or a click fails and the command is dropped.
      commands.close()
      managerScope.cancel()
    }
  }

  private fun scheduleDispose(presentationId: Long): Job {
    return managerScope.launch {
      // Gives the host 300 ms after hide before it is disposed.
      delay(timeMillis = 300L)
      commands.send(CmpToastCommand.Dispose(presentationId))
    }
  }

  /** Stops accepting toasts and terminates the actor after cancelling pending work. */
  fun close() {
    commands.trySend(CmpToastCommand.Close)
  }

  /** Hides the visible toast and cancels a delayed toast that has not appeared yet. */
  fun dismiss() {
    commands.trySend(CmpToastCommand.Dismiss)
  }

  // region show(CmpToastRequest)
  /**
   * Schedules [request]. Durations below one millisecond are raised to one
   * millisecond, negative paddings become zero, and a blank action text or a
   * missing [onActionClick] removes the action.
   *
   * @param request Toast information and common duration and placement.
   * @param onActionClick Callback invoked at most once per presentation when
   * the action is clicked, after the toast starts hiding.
   * @param showDelayMillis Wait before the toast appears; negative values
   * become zero. The auto-dismiss duration starts once the toast is shown.
   */
  fun show(
    request: CmpToastRequest,
    onActionClick: (() -> Unit)? = null,
    showDelayMillis: Long = 0L
  ) {
    val normalizedRequest = request.copy(
      durationMillis = if (request.durationMillis < MIN_DURATION_MILLIS) {
        MIN_DURATION_MILLIS
      } else {
        request.durationMillis
      },
      edgePaddingPx = if (request.edgePaddingPx < 0) 0 else request.edgePaddingPx,
      actionText = request.actionText?.takeIf { actionText ->
        actionText.isNotBlank() && onActionClick != null
      }
    )
    commands.trySend(
      element = CmpToastCommand.Show(
        request = normalizedRequest,
        onActionClick = onActionClick,
        showDelayMillis = if (showDelayMillis < 0L) 0L else showDelayMillis
      )
    )
  }
  // endregion

  // region show(message...)
  /**
   * Schedules [message] with a duration, placement, icon, action, padding, and pre-entry delay.
   *
   * ```kotlin
   * manager.show(
   *   message = "Search failed.",
   *   durationMillis = 3_000L,
   *   position = CmpToastPosition.CENTER,
   *   icon = CmpToastIcon.Warning,
   *   actionText = "Retry",
   *   onActionClick = { retrySearch() },
   *   edgePaddingPx = 56,
   *   showDelayMillis = 80L
   * )
   * ```
   *
   * @param message Toast text.
   * @param durationMillis Duration in milliseconds. Values below one millisecond
   * use one millisecond.
   * @param position Where the toast appears.
   * @param icon Optional icon.
   * @param actionText Optional action label. Null or blank hides it; a null
   * onActionClick also hides it.
   * @param onActionClick Callback when a non-blank action is shown.
   * @param edgePaddingPx Padding from the screen edge in pixels; negatives use zero.
   * @param showDelayMillis Delay before the toast appears; negatives use zero.
   */
  fun show(
    message: String,
    durationMillis: Long = 2_000L,
    position: CmpToastPosition = CmpToastPosition.TOP,
    icon: CmpToastIcon? = null,
    actionText: String? = null,
    onActionClick: (() -> Unit)? = null,
    edgePaddingPx: Int = 40,
    showDelayMillis: Long = 0L
  ) {
    show(
      request = CmpToastRequest(
        message = message,
        durationMillis = durationMillis,
        position = position,
        edgePaddingPx = edgePaddingPx,
        icon = icon,
        actionText = actionText
      ),
      onActionClick = onActionClick,
      showDelayMillis = showDelayMillis
    )
  }
  // endregion

  private companion object {
    const val MIN_DURATION_MILLIS = 1L
  }
}
