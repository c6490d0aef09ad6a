/*
 * Builds analytics event records. createTrackData stamps a new event with an ID and a time, then
 * createCommonData gathers device, locale, network, screen, account and robot context. Any
 * non-null field of TrackingCommonOverrides wins over the value read from the active robot session
 * or the account repository. Nothing is cached, so each event reflects the state at the moment it
 * is built.
 */
package com.quameza.boosterpilot.common.tracking

import android.os.Build
import com.quameza.boosterpilot.common.tracking.TrackingCall.CommonData
import com.quameza.boosterpilot.common.tracking.TrackingCall.TrackData
import com.quameza.boosterpilot.common.tracking.TrackingCall.TrackingCommonOverrides
import com.quameza.boosterpilot.data.repository.AccountRepository
import com.quameza.boosterpilot.data.session.ActiveRobotSessionProvider
import com.quameza.boosterpilot.utils.common.AppIdHelper
import com.quameza.boosterpilot.utils.common.NetworkUtils
import com.quameza.boosterpilot.utils.display.DisplayHelper
import com.quameza.boosterpilot.utils.robot.findRobotType
import com.google.gson.JsonObject
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * 埋点数据工厂类，用于创建埋点数据
 *
 * @property activeRobotSessionProvider 活动机器人会话提供者，用于获取当前连接的机器人
 * @property accountRepository 账户仓库，用于获取用户信息
 */
class TrackingDataFactory(
    private val activeRobotSessionProvider: ActiveRobotSessionProvider,
    private val accountRepository: AccountRepository
) {

    private fun createCommonData(
        pageName: String,
        commonOverrides: TrackingCommonOverrides
    ): CommonData {
        val localeJvm = Locale.getDefault()
        val currentRobot = activeRobotSessionProvider.activeSession?.currentRobot
        val robotInfo = currentRobot?.robotInfo
        // An override robotType wins; otherwise the connected robot's model is mapped to a type,
        // and a type named "UNKNOWN" becomes null rather than being reported.
        val robotType = commonOverrides.robotType
            ?: robotInfo?.model.findRobotType().name.takeIf { it != "UNKNOWN" }
        // Like robotType, robotId and userId prefer the override, then read the active session or
        // account, and stay null when neither gives a value.
        val robotId = commonOverrides.robotId ?: robotInfo?.serialNumber
        // An empty locale country falls back to "US". Region is "CN" only for a country of "cn" or
        // "CN", and "SG" for anything else, so "DE" and the "US" fallback both give "SG".
        val country = localeJvm.country.ifEmpty { "US" }
        val environment = if (country.equals("CN", ignoreCase = true)) "CN" else "SG"
        val userId = commonOverrides.userId ?: accountRepository.accountInfo?.userInfo?.uuid
        val hostName = "${Build.BRAND} ${Build.DEVICE} ${Build.MODEL}"
        val network = with(NetworkUtils) { getCurrentNetworkType().toTypeString() }
        val screenSize = getScreenSize()
        val timeZone = TimeZone.getDefault().id
        val language = localeJvm.toLanguageTag()
        val appId = AppIdHelper.appId
        // osVersion holds the Android release string, which is separate from the fixed
        // clientVersion set on TrackData.
        val clientVersion = Build.VERSION.RELEASE
        // The first supported ABI is the preferred one; the deprecated single CPU_ABI is used only
        // when that array is empty.
        val cpuAbi = Build.SUPPORTED_ABIS.firstOrNull() ?: Build.CPU_ABI
        return CommonData(
            robotType = robotType,
            deviceModel = hostName,
            networkType = network,
            screenResolution = screenSize,
            country = country,
            timezone = timeZone,
            language = language,
            deviceId = appId,
            userId = userId,
            robotId = robotId,
            osVersion = clientVersion,
            arch = cpuAbi,
            region = environment,
            sessionId = commonOverrides.sessionId,
            flowId = commonOverrides.flowId,
            pageName = pageName
        )
    }

    private fun getScreenSize(): String {
        return "${DisplayHelper.getScreenWidth()}x${DisplayHelper.getScreenHeight()}"
    }

    fun createTrackData(
        eventName: String,
        pageName: String,
        properties: JsonObject,
        commonOverrides: TrackingCommonOverrides = TrackingCommonOverrides()
    ): TrackData {
        // Every call gets a new random UUID as eventId and an eventTime in epoch milliseconds, so
        // two calls with equal arguments still produce distinct events.
        return TrackData(
            eventId = UUID.randomUUID().toString(),
            eventName = eventName,
            eventTime = System.currentTimeMillis(),
            clientPlatform = CLIENT_PLATFORM,
            clientVersion = "1.8.2",
            common = createCommonData(pageName, commonOverrides),
            properties = properties
        )
    }

    private companion object {
        const val CLIENT_PLATFORM = "Android"
    }
}
