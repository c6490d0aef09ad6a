/*
 * Koin wiring for the app. appModule holds app-wide singletons, a RobotConnectionScope block of
 * per-connection objects, and the ViewModels; accountModule holds account networking and storage.
 * Inside the scope, scoped definitions are built once per scope instance and factory definitions
 * on every lookup. The scoped ConnectedRobotSession is built from an Entity.RobotInfo parameter,
 * so the first lookup of RobotSession in a scope must pass one. Later lookups in that scope reuse
 * the cached session. Most ViewModels build their dependencies inside fromRobotConnectionScope,
 * and several of those dependencies are scoped definitions.
 */
package com.quameza.boosterpilot.di

import booster.proto.Entity

import androidx.lifecycle.SavedStateHandle

import com.quameza.boosterpilot.common.sentry.BoosterSentry
import com.quameza.boosterpilot.common.tracking.TrackingDataFactory
import com.quameza.boosterpilot.common.tracking.TrackingHelper
import com.quameza.boosterpilot.data.datasource.local.AccountLocalDataSource
import com.quameza.boosterpilot.data.datasource.remote.AccountRemoteDataSource
import com.quameza.boosterpilot.data.repository.AccountRepository
import com.quameza.boosterpilot.data.repository.CameraViewSettingsRepository
import com.quameza.boosterpilot.data.repository.RobotStatusRepository
import com.quameza.boosterpilot.data.repository.RobotVideoStreamRepository
import com.quameza.boosterpilot.data.repository.impl.AccountRepositoryImpl
import com.quameza.boosterpilot.data.session.ActiveRobotSessionProvider
import com.quameza.boosterpilot.data.session.ConnectedRobotSession
import com.quameza.boosterpilot.data.session.CurrentAgentSession
import com.quameza.boosterpilot.data.session.DefaultActiveRobotSessionProvider
import com.quameza.boosterpilot.data.session.InMemoryCurrentAgentSession
import com.quameza.boosterpilot.data.session.RobotConnectionScope
import com.quameza.boosterpilot.data.session.RobotConnectionScopeManager
import com.quameza.boosterpilot.data.session.RobotScopedLifecycleResource
import com.quameza.boosterpilot.data.session.RobotScopedResource
import com.quameza.boosterpilot.data.session.RobotSession
import com.quameza.boosterpilot.data.session.RobotSessionProvider
import com.quameza.boosterpilot.data.session.fromRobotConnectionScope
import com.quameza.boosterpilot.features.about.AboutViewModel
import com.quameza.boosterpilot.features.about.MotorResetRpcSender
import com.quameza.boosterpilot.features.about.MotorResetViewModel
import com.quameza.boosterpilot.features.about.PasswordSettingViewModel
import com.quameza.boosterpilot.features.about.PasswordUpdateViewModel
import com.quameza.boosterpilot.features.about.SettingsRobotRpcSender
import com.quameza.boosterpilot.features.about.SettingsViewModel
import com.quameza.boosterpilot.features.about.handeye.HandEyeCalibrationRepository
import com.quameza.boosterpilot.features.about.handeye.HandEyeCalibrationViewModel
import com.quameza.boosterpilot.features.about.handeye.HandEyeFeedbackVideoStreamRepository
import com.quameza.boosterpilot.features.account.AccountViewModel
import com.quameza.boosterpilot.features.account.UserInfoViewModel
import com.quameza.boosterpilot.features.bluetooth.ApConnectingViewModel
import com.quameza.boosterpilot.features.bluetooth.ConnectWifiFromBleViewModel
import com.quameza.boosterpilot.features.group.GroupingViewModel
import com.quameza.boosterpilot.features.group.control.GroupAgentViewModel
import com.quameza.boosterpilot.features.group.control.GroupMainViewModel
import com.quameza.boosterpilot.features.group.usecase.GroupRobotServerTimeSyncUseCase
import com.quameza.boosterpilot.features.main.agent.AgentManagerViewModel
import com.quameza.boosterpilot.features.main.repo.RobotControlRpcSender
import com.quameza.boosterpilot.features.main.robotcontrol.AgentPushWebSocketRepository
import com.quameza.boosterpilot.features.main.robotcontrol.AgentViewModel
import com.quameza.boosterpilot.features.main.robotcontrol.MainViewModel
import com.quameza.boosterpilot.features.main.settings.LogUploadViewModel
import com.quameza.boosterpilot.features.main.settings.LogUploadWorkerScheduler
import com.quameza.boosterpilot.features.main.shortcut.data.AgentShortcutRepository
import com.quameza.boosterpilot.features.main.shortcut.data.DefaultAgentShortcutRepository
import com.quameza.boosterpilot.features.orchestration.editor.OrchEditorViewModel
import com.quameza.boosterpilot.features.orchestration.manager.OrchManagerViewModel
import com.quameza.boosterpilot.features.orchestration.recording.RecordingViewModel
import com.quameza.boosterpilot.features.orchestration.repo.DefaultOrchRepository
import com.quameza.boosterpilot.features.orchestration.repo.OrchRepository
import com.quameza.boosterpilot.features.ota.OTASender
import com.quameza.boosterpilot.features.ota.OTAStorageHelper
import com.quameza.boosterpilot.features.ota.OTAViewModel
import com.quameza.boosterpilot.features.ota.OtaPreparationViewModel
import com.quameza.boosterpilot.utils.net.http.AccountCall
import com.quameza.kmp.api.feature.skill.SkillRepository

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * Both RobotVideoStreamRepository definitions carry one of these qualifiers, so a consumer must
 * name the one it wants with get(named(...)). Neither definition is registered without a
 * qualifier.
 */
private const val MAIN_VIDEO_STREAM_QUALIFIER = "mainVideoStream"
private const val HAND_EYE_VIDEO_STREAM_QUALIFIER = "handEyeVideoStream"

val appModule = module {
    single { CameraViewSettingsRepository(androidContext()) }
    // One instance is registered under three types: its concrete class, which the next line asks
    // for, plus ActiveRobotSessionProvider and RobotSessionProvider. Every consumer therefore
    // shares the same provider state.
    single { DefaultActiveRobotSessionProvider() } bind ActiveRobotSessionProvider::class bind RobotSessionProvider::class
    // Receives the Koin container and the same provider instance bound on the line above.
    single { RobotConnectionScopeManager(getKoin(), get<DefaultActiveRobotSessionProvider>()) }
    scope<RobotConnectionScope> {
        // The RobotInfo comes from the lookup parameters. It is only read when the session is
        // first created in a scope; later lookups return the cached session.
        scoped { params -> ConnectedRobotSession(params.get<Entity.RobotInfo>()) } bind RobotSession::class
        // RobotScopedResource is bound by three definitions here: this one, SettingsRobotRpcSender
        // and InMemoryCurrentAgentSession.
        scoped { RobotControlRpcSender(get()) } bind RobotScopedResource::class
        // As a factory, each lookup yields a new OTASender over the one scoped session.
        factory { OTASender(get<RobotSession>()) }
        scoped { OTAStorageHelper(get()) }
        scoped { SettingsRobotRpcSender(get()) } bind RobotScopedResource::class
        factory { MotorResetRpcSender(get()) }
        // The camera-view flag is read once, when this scoped instance is created. A later change
        // to the setting only reaches a new scope. If currentRobot or its serial number is null,
        // the lookup key becomes an empty string.
        scoped(named(MAIN_VIDEO_STREAM_QUALIFIER)) {
            val session = get<RobotSession>()
            RobotVideoStreamRepository(session, get<CameraViewSettingsRepository>().isCameraViewEnabled(session.currentRobot?.robotInfo?.serialNumber ?: ""))
        } bind RobotScopedLifecycleResource::class
        // RobotScopedLifecycleResource is bound by three definitions: the main video stream, this
        // repository and AgentPushWebSocketRepository.
        scoped { RobotStatusRepository(get()) } bind RobotScopedLifecycleResource::class
        scoped { AgentPushWebSocketRepository(get()) } bind RobotScopedLifecycleResource::class
        // A single in-memory instance per scope serves as both CurrentAgentSession and
        // RobotScopedResource.
        scoped { InMemoryCurrentAgentSession() } binds arrayOf(CurrentAgentSession::class, RobotScopedResource::class)
        scoped { DefaultOrchRepository(get(), get()) } bind OrchRepository::class
        scoped { DefaultAgentShortcutRepository(get<SkillRepository>()) } bind AgentShortcutRepository::class
        // Every lookup builds a new repository and passes it through registerResource, and the
        // value returned from that call is what gets injected. Repeated lookups therefore create
        // and register another instance each time.
        factory { get<RobotConnectionScopeManager>().registerResource(HandEyeCalibrationRepository(get<RobotSession>())) }
        factory { get<RobotConnectionScopeManager>().registerResource(HandEyeFeedbackVideoStreamRepository(get<RobotSession>())) }
        // The hand-eye stream always passes false for the camera-view flag. Unlike the main
        // stream, it is rebuilt and registered on each lookup.
        factory(named(HAND_EYE_VIDEO_STREAM_QUALIFIER)) { get<RobotConnectionScopeManager>().registerResource(RobotVideoStreamRepository(get<RobotSession>(), false)) }
    }
    // Depends on the ActiveRobotSessionProvider binding, which is the singleton from the scope
    // setup above.
    single { TrackingDataFactory(get<ActiveRobotSessionProvider>(), get()) }
    single { TrackingHelper(androidContext(), get()) }
    single { LogUploadWorkerScheduler(androidContext()) }
    single { BoosterSentry() }
    // A factory, so every injection receives its own use case instance.
    factory { GroupRobotServerTimeSyncUseCase() }

    // Each get() in this lambda is matched by the constructor parameter type. Reordering
    // constructor parameters changes nothing here unless two of them share a type.
    viewModel { fromRobotConnectionScope { AboutViewModel(get(), get()) } }
    viewModel { fromRobotConnectionScope { MotorResetViewModel(get(), get(), get()) } }
    viewModel { fromRobotConnectionScope { PasswordSettingViewModel(get(), get()) } }
    viewModel { fromRobotConnectionScope { PasswordUpdateViewModel(get(), get()) } }
    viewModel { fromRobotConnectionScope { SettingsViewModel(get(), get(), get(), get(), get()) } }
    // Built without the fromRobotConnectionScope wrapper, so both dependencies are resolved
    // directly from the definition.
    viewModel { ApConnectingViewModel(get(), get()) }
    viewModel { ConnectWifiFromBleViewModel(get()) }
    // The third constructor argument must be the main, scoped video stream. The same instance is
    // handed to HandEyeCalibrationViewModel within that scope.
    viewModel { fromRobotConnectionScope {
        MainViewModel(
            get(),
            get(),
            get(named(MAIN_VIDEO_STREAM_QUALIFIER)),
            get(),
            get(),
            get(),
        )
    } }
    viewModel { fromRobotConnectionScope { OTAViewModel(get(), get(), get()) } }
    viewModel { fromRobotConnectionScope { OtaPreparationViewModel(get()) } }
    viewModel { GroupingViewModel(get()) }
    viewModel { GroupMainViewModel(get()) }
    viewModel { GroupAgentViewModel(get()) }
    // The count is an optional String parameter. For example, "120" yields 120, while "0", "-3",
    // "12x" or no parameter at all yield 50. It is read before entering fromRobotConnectionScope
    // and captured by the lambda.
    viewModel { params ->
        val countParam = params.getOrNull<String>()
        fromRobotConnectionScope {
            // Takes both streams: the shared scoped main stream and a freshly registered hand-eye
            // stream.
            HandEyeCalibrationViewModel(
                // Falls back to 50 when the argument is missing or not a positive number.
                countParam?.toIntOrNull()?.takeIf { it > 0 } ?: 50,
                get(),
                get(named(MAIN_VIDEO_STREAM_QUALIFIER)),
                get(),
                get(),
                get(),
                get(),
                get(named(HAND_EYE_VIDEO_STREAM_QUALIFIER)),
            )
        }
    }
    viewModel { AccountViewModel(get()) }
    viewModel { UserInfoViewModel(get()) }
    // Takes the Android context directly in addition to two resolved dependencies.
    viewModel { fromRobotConnectionScope { LogUploadViewModel(androidContext(), get(), get()) } }
    viewModel { fromRobotConnectionScope { AgentManagerViewModel(get(), get(), get(), get()) } }
    // SavedStateHandle is resolved in the viewModel definition itself, before the wrapper runs.
    // The captured local is then passed in as the last argument, so the handle comes from the
    // definition's own context.
    viewModel { val savedStateHandle = get<SavedStateHandle>(); fromRobotConnectionScope { OrchEditorViewModel(get(), get(), get(), savedStateHandle) } }
    viewModel { fromRobotConnectionScope { OrchManagerViewModel(get(), get(), get()) } }
    viewModel { fromRobotConnectionScope { AgentViewModel(get(), get(), get(), get(), get()) } }
    // Same ordering as the editor: the SavedStateHandle is fetched first and captured for the
    // wrapped constructor.
    viewModel { val savedStateHandle = get<SavedStateHandle>(); fromRobotConnectionScope { RecordingViewModel(get(), get(), get(), savedStateHandle) } }
}

/**
 * Account wiring that does not depend on a robot connection.
 */
val accountModule = module {
    // A factory, so each dependent gets a new AccountCall.
    factory { AccountCall() }
    single { AccountRemoteDataSource(get()) }
    // One instance answers both as the local data source and as AccountCall.AuthHeaderProvider.
    single { AccountLocalDataSource() } bind AccountCall.AuthHeaderProvider::class
    // The explicit type argument registers this instance only as AccountRepository, not as
    // AccountRepositoryImpl. Its three arguments are resolved by constructor parameter type.
    single<AccountRepository> { AccountRepositoryImpl(get(), get(), get()) }
}
