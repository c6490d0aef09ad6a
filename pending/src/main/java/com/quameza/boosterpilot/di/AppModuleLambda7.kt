/*
 * Routes a one-argument call to one of thirty functions chosen by an integer id fixed at
 * construction, casting the argument to the type that function takes. Unlike the two-argument
 * variants, the targets span many classes. Ids 0 to 6 and 16 take a Scope, while the rest take
 * values such as Int, String, Boolean, Response, Context or network address types. The id is the
 * only state, and the target's result is returned unchanged.
 */
package com.quameza.boosterpilot.di

import android.content.Context
import android.net.LinkAddress
import android.net.RouteInfo

import booster.agent.manager.BoosterAgentApi
import booster.proto.Entity

import com.quameza.boosterpilot.features.about.SettingsComposeDialogsKt
import com.quameza.boosterpilot.features.group.agentmgr.GroupAgentScheduleSender
import com.quameza.boosterpilot.features.group.confignetwork.GroupingBluetoothDevicesViewModel
import com.quameza.boosterpilot.features.group.utils.RobotWebSocket
import com.quameza.boosterpilot.features.main.settings.LocalLogUploadLogic
import com.quameza.boosterpilot.features.main.viewModel.RobotInfoListItem
import com.quameza.boosterpilot.features.orchestration.recording.RecordingViewModel
import com.quameza.boosterpilot.features.ota.OTAViewModel
import com.quameza.boosterpilot.kmp.AndroidOrchService
import com.quameza.boosterpilot.ui.component.BoosterWebView
import com.quameza.boosterpilot.ui.component.CircleProgressBar
import com.quameza.boosterpilot.ui.component.`ComposableSingletons$BoosterWebViewKt`
import com.quameza.boosterpilot.ui.component.ModeSwitchBar
import com.quameza.boosterpilot.ui.component.WheelPickerKt
import com.quameza.boosterpilot.utils.animation.FrameAnimationUtils
import com.quameza.boosterpilot.utils.common.NetworkUtils

import java.lang.ref.WeakReference
import java.net.InetAddress

import org.koin.core.scope.Scope

import retrofit2.Response

class `AppModuleKt$$ExternalSyntheticLambda7`(@JvmField val `$r8$classId`: Int) : Function1<Any?, Any?> {
  /**
   * One cast guards each branch. A null or wrongly typed argument throws there, so each caller
   * must pair the id with the matching argument type.
   */
  override fun invoke(p1: Any?): Any? = when (`$r8$classId`) {
    0 -> AppModuleKt.`$r8$lambda$p8oj0IWjUisSBXniEw3Zc9EALhk`(p1 as Scope)
    1 -> AppModuleKt.`$r8$lambda$Yd1_s_wax5nLdlpvSfVvFNl3Yww`(p1 as Scope)
    2 -> AppModuleKt.`$r8$lambda$_0RLf6RjBQcHkgWeFsOljv7ifNg`(p1 as Scope)
    3 -> AppModuleKt.`$r8$lambda$U_Xy29XDzYjWayqPOUZn9EhDtO8`(p1 as Scope)
    4 -> AppModuleKt.`$r8$lambda$wYA7U6uCBQUMrFkBb6y8ggjypT4`(p1 as Scope)
    5 -> AppModuleKt.`$r8$lambda$oJS88n_JAqqDoipWOcV_4v_Pre4`(p1 as Scope)
    6 -> AppModuleKt.`$r8$lambda$Ao4Zr5KE6_JHgXzYDw9OPiBrglM`(p1 as Scope)
    // Ids 7, 8, 20 and 24 all take an Int but reach different functions, so the id alone decides
    // the behaviour.
    7 -> SettingsComposeDialogsKt.`$r8$lambda$vU8bGv_9JXZdRFaeRv6gBSa5JfA`(p1 as Int)
    8 -> SettingsComposeDialogsKt.`$r8$lambda$aE_aGxXh7lXT9Qia0CkLXvVvS1Y`(p1 as Int)
    // Ids 9, 17, 18 and 19 take a String, and so does the fallback branch.
    9 -> GroupAgentScheduleSender.`$r8$lambda$LJrF3_BFsgbo_JTBoLk2ZW8Z55I`(p1 as String)
    10 -> GroupingBluetoothDevicesViewModel.`$r8$lambda$hs8_5GzWmGIC7A4PHNmc7HLzv_Y`(p1 as
        RobotInfoListItem)
    // The entry is cast with star projections, so only the entry type is checked here, not its key
    // or value types.
    11 -> RobotWebSocket.`$r8$lambda$vvl6IZaoVtixLg1yoGhWk6fgnlU`(p1 as MutableMap.MutableEntry<*, *>)
    // Ids 12 and 13 both take a Response whose body type goes unchecked, and each sends it to a
    // different LocalLogUploadLogic function.
    12 -> LocalLogUploadLogic.`$r8$lambda$D3nf0sgsZhF7omsEtSwXABBfwvQ`(p1 as Response<*>)
    13 -> LocalLogUploadLogic.`$r8$lambda$bRBPZcwk73PEFO8KbUDufkl7FyU`(p1 as Response<*>)
    14 -> RecordingViewModel.`$r8$lambda$lbwf2mqxsB8cPePqrLnP7T7G6X0`(p1 as
        BoosterAgentApi.AgentOrchestrationRequest.Builder)
    15 -> OTAViewModel.`$r8$lambda$m4RBBM7TTtUMmDLpmmSmkpbP9l4`(p1 as OTAViewModel.UpdateCheckResult)
    // Id 16 is the only Scope branch whose target lies outside AppModuleKt.
    16 -> AndroidOrchService.`$r8$lambda$wDaN5X2STP84gSYdLm5V58VPWoM`(p1 as Scope)
    17 -> BoosterWebView.`$r8$lambda$LWkDyl6Gg6_ZQtrIOIH0OtKnh_M`(p1 as String)
    18 -> BoosterWebView.`$r8$lambda$gkO_t1v72iinZDd77_bKIb29N6M`(p1 as String)
    19 -> BoosterWebView.`$r8$lambda$248vE7P9rwZSiBXByHf2B2jF_wU`(p1 as String)
    20 -> CircleProgressBar.`$r8$lambda$yp1YgjapVs3__IFOya9sKDtDjSI`(p1 as Int)
    21 -> `ComposableSingletons$BoosterWebViewKt`.`$r8$lambda$IX6lRK_sfPse3WxegsQbDRtWypA`(p1 as Context)
    22 -> ModeSwitchBar.`$r8$lambda$wKipCYgWRSKkzF0A3uX08d_B4qQ`(p1 as Entity.RobotMode)
    23 -> WheelPickerKt.`$r8$lambda$EiUb6lrGL0t3V3KxVZHstRZ3Wjc`(p1 as Boolean)
    24 -> WheelPickerKt.`$r8$lambda$Ev0ew6_VyvYZ5ChvHYflEJs_HZ8`(p1 as Int)
    // The WeakReference is cast without its referent type, so this branch accepts one whatever it
    // holds.
    25 -> FrameAnimationUtils.`$r8$lambda$8N2xNiuaWEEaJDq_PWoPAvjDFSI`(p1 as WeakReference<*>)
    26 -> NetworkUtils.`$r8$lambda$rU1ZPzB2XrVpk38UVzeJjA6C3_g`(p1 as LinkAddress)
    27 -> NetworkUtils.`$r8$lambda$mp6uxs6wVU1TYyDR_YWbDo0WnZo`(p1 as RouteInfo)
    // Ids 26 to 28 take address and route values. Any id outside 0 to 28, such as 29 or -1,
    // reaches the last branch, which expects a String.
    28 -> NetworkUtils.`$r8$lambda$HF9VbuDyC6xyDVjGrXQczOqCRdU`(p1 as InetAddress)
    else -> NetworkUtils.`$r8$lambda$FQSa2e6puGtERvYrM8EYf6zgaRo`(p1 as String)
  }
}
