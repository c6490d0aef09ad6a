/*
 * Backs the agent-management screen for the current robot: it lists, starts, uninstalls and
 * re-keys agents through RPC calls to the robot's agent IP, and installs new agents from picked
 * .agent files. A local install runs from the file picker through processZipFile, which reads
 * agent.json and caches the icon, to a confirm-dialog event; confirmAgentInstall then starts a
 * FileTransportManager job whose status updates drive handleTransportStatus and the shared
 * _installingAgents and _progressUpdates flows. Starting an agent sets a switch state and a
 * 10-second timeout that ends early when a push event reports the pending agent Active. File
 * picking and install confirmation do nothing until initFileTransportManager has set the manager
 * and launcher, and store installs arrive separately through installCoordinator.progressMap.
 */
package com.quameza.boosterpilot.features.main.agent

import android.text.TextUtils
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import booster.agent.base.BoosterAgentBase
import booster.agent.manager.BoosterAgentAppEvent
import booster.agent.manager.BoosterAgentEvent
import booster.agent.manager.BoosterAgentManager
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.common.filetransport.FileTransportManager
import com.quameza.boosterpilot.common.filetransport.FileTransportStatus
import com.quameza.boosterpilot.data.session.CurrentAgentSession
import com.quameza.boosterpilot.data.session.RobotSession
import com.quameza.boosterpilot.data.singleton.RobotInfoWrapper
import com.quameza.boosterpilot.features.main.robotcontrol.AgentPushWebSocketRepository
import com.quameza.boosterpilot.features.main.robotcontrol.AppAgent
import com.quameza.boosterpilot.features.main.robotcontrol.PushAgentStateTransition
import com.quameza.boosterpilot.features.main.robotcontrol.RobotPushEvent
import com.quameza.boosterpilot.features.main.robotcontrol.toAppAgent
import com.quameza.boosterpilot.utils.CommonToast
import com.quameza.boosterpilot.utils.common.LanguageManager
import com.quameza.boosterpilot.utils.common.Version
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.AgentManagerPbResult
import com.quameza.boosterpilot.utils.net.AgentManagerSocketCompatClient
import com.quameza.boosterpilot.utils.robot.findRobotType
import com.quameza.kmp.api.feature.store.AgentInstallCoordinator
import com.quameza.kmp.internal.feature.store.model.isInstallingState
import com.quameza.kmp.internal.feature.store.model.isPausedState
import com.quameza.kmp.internal.util.RobotType
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File
import java.util.zip.ZipFile

/**
 * installCoordinator is public so the UI can read it directly; the other collaborators are only
 * used from inside this class.
 */
class AgentManagerViewModel(
    val installCoordinator: AgentInstallCoordinator,
    private val agentPushWebSocketRepository: AgentPushWebSocketRepository,
    private val currentAgentSession: CurrentAgentSession,
    private val robotSession: RobotSession,
) : ViewModel() {
    
    // 缓存目录，用于存储提取的图片文件
    private var cacheDir: File? = null
    
    /**
     * Delegates to startAgent, so clicking an agent that is already active only closes the screen
     * and resets the switch state, with no RPC.
     */
    fun agentClicked(appAgent: AppAgent) {
        startAgent(appAgent)
    }

    /**
     * Reads the robot session on every call, so it follows robot changes; it yields an empty
     * string when there is no current robot or it has no agent IP.
     */
    fun getAgentIp(): String {
        return currentRobot?.getAgentIp().orEmpty()
    }

    /**
     * The callback reports whether the request completed without throwing, not whether the robot
     * answered with success: an unsuccessful result still invokes it with true, and only an
     * exception gives false.
     */
    fun getAgents(callback: ((Boolean) -> Unit)? = null) {
        viewModelScope.launch {
            try {
                val result = AgentManagerSocketCompatClient.request(
                    ip = getAgentIp(),
                    apiId = BoosterAgentBase.RpcApiID.RPC_API_ID_GET_AGENTS,
                    requestBody = BoosterAgentManager.GetAgentsRequest.newBuilder().build(),
                    responseClass = BoosterAgentManager.GetAgentsResponse::class.java,
                    timeoutMillis = 8000,
                )
                if (result.isSuccess) {
                    // A serverVersion of 0 or below is treated as unknown, and the previously
                    // recorded API level is kept.
                    if (result.serverVersion > 0) {
                        _agentManagerApiLevel.value = result.serverVersion
                        currentAgentSession.updateAgentManagerApiLevel(result.serverVersion)
                    }
                    val response = result.response as? BoosterAgentManager.GetAgentsResponse
                    if (response != null) {
                        // Each agent is mapped with the current agent IP, and entries with an
                        // empty id are dropped before the list is published.
                        agentsViewData.value = response.agentsList.map { it.toAppAgent(getAgentIp()) }
                            .filter { TextUtils.isEmpty(it.id).not() }
                        // Keeps usedShortCuts in step with the list just published.
                        updateShortCuts()
                    }
                }
                callback?.invoke(true)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                BLog.e(TAG, "getAgents failed", e)
                callback?.invoke(false)
            }
        }
    }

    fun uninstallClicked(appAgent: AppAgent) {
        uninstallAgent(appAgent.id)
    }

    fun onNewShortCut(appAgent: AppAgent, shortcut: String) {
        updateAgentShortcut(appAgent.id, shortcut)
    }

    /**
     * The same instance is passed to subscribe in init and to unsubscribe in onCleared, so it must
     * stay a single stored object; onOpen and onFailure are deliberately ignored.
     */
    private val agentPushEventListener =
        object : AgentPushWebSocketRepository.PushEventListener {
            override fun onOpen() = Unit

            // Protobuf envelopes and JSON push events go to the matching handlePushEvent overload,
            // and both only act on a transition to the active state.
            override fun onPushEvent(pushEvent: BoosterAgentAppEvent.AppEventEnvelope) {
                handlePushEvent(pushEvent)
            }

            override fun onPushEvent(pushEvent: RobotPushEvent) {
                handlePushEvent(pushEvent)
            }

            override fun onFailure(throwable: Throwable) = Unit
        }
    /**
     * 初始化文件传输管理器
     */
    fun initFileTransportManager(activity: ComponentActivity) {
        // 初始化缓存目录
        cacheDir = activity.cacheDir

        // A new manager is created on each call and replaces the previous one, so listeners set up
        // later attach to the latest instance.
        val manager = FileTransportManager(activity)
        fileTransportManager = manager
        manager.setLifecycleOwner(activity)
        // Android requires registerForActivityResult to be called before the activity is STARTED,
        // so this method has to run early in the activity's lifecycle.
        filePickerLauncher = activity.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            val jobId = manager.startFileSelection()

            // GetContent delivers a null uri when the user backs out of the picker, which ends the
            // flow with no dialog.
            if (manager.handleFileSelectionResult(uri, jobId) && uri != null) {
                val filePath = manager.getFilePath(jobId)
                val fileName = filePath?.let { File(it).name } ?: "未知文件"

                // This check ignores case, but processZipFile accepts only a lowercase "agent"
                // extension. For example, "demo.AGENT" passes here, then gets null from
                // processZipFile and shows the wrong-file dialog.
                val isAgentFile = fileName.endsWith(".agent", ignoreCase = true)
                BLog.e(TAG, "uri $uri filePath $filePath fileName $fileName $isAgentFile")
                if (!isAgentFile) {
                    // 非.agent文件，显示文件不正确弹窗
                    viewModelScope.launch {
                        // The buffered channel keeps the event until a collector receives it, and
                        // receiveAsFlow hands each event to just one collector.
                        _showAgentFileDialog.send(Unit)
                    }
                    return@registerForActivityResult
                }

                BLog.d(TAG, "initFileTransportManager: filePath = $filePath")
                filePath?.let {
                    // The ZIP is parsed synchronously in the result callback, and only the dialog
                    // event is sent from a coroutine.
                    val fileResult = processZipFile(filePath, fileName)
                    BLog.d(TAG, "initFileTransportManager: $fileResult")
                    viewModelScope.launch {
                        // 检查agent.json文件是否存在
                        if (fileResult?.agentId == null || fileResult.agentName == null) {
                            // agent.json文件不存在或解析失败，显示文件不正确弹窗
                            _showAgentFileDialog.send(Unit)
                            // When processZipFile returns a result, agentName always holds a value
                            // because it falls back to the file name. In practice this rejects a
                            // null result or an agent.json without a usable id.
                            return@launch
                        }

                        // 发送确认数据到UI
                        _showConfirmDialog.send(
                            AgentInstallConfirmData(
                                jobId = jobId,
                                fileName = fileName,
                                agentId = fileResult.agentId,
                                agentName = fileResult.agentName,
                                imagePath = fileResult.imageFile?.absolutePath,
                                imageFilePath = fileResult.imageFilePath,
                            ),
                        )
                    }
                }
            }
        }
        // This runs after the manager is assigned so that transfers that were still running can be
        // re-attached to the installing list.
        checkExistingWorkers()
    }

    /**
     * 检查是否有正在运行的后台任务需要恢复
     */
    private fun checkExistingWorkers() {
        // One try covers the whole loop, so an exception on one task skips all the tasks after it.
        try {
            val fileTransportManager = fileTransportManager ?: return
            // 检查并恢复正在运行的传输任务
            fileTransportManager.checkAndRestoreRunningTransports()
            // Only transfers tagged as agent installs are considered; each entry maps a job id to
            // the info map saved with that transfer.
            val taskInfos = fileTransportManager.getTaskInfosByBusinessTag(BUSINESS_TAG_INSTALL_AGENT)

            for ((jobId, infos) in taskInfos) {
                val filePath = infos["filePath"] as? String
                val fileName = if (filePath != null) File(filePath).name else "未知文件"

                BLog.d(TAG, "checkExistingWorkers: jobId $jobId filePath $filePath fileName $fileName")

                // A task without a stored file path is neither restored nor removed.
                if (filePath != null) {
                    // 恢复任务处理
                    val businessObject = parseTaskBusinessObject(infos)

                    // robotSn and robotAgentIp come from the business object written in
                    // confirmAgentInstall.
                    val robotSn = businessObject.optString("robotSn")
                    val currentRobotSn = currentRobot?.robotInfo?.serialNumber ?: ""
                    // A task saved for another robot, or with no serial number, is skipped but
                    // kept. For example, a task saved with "A" while robot "B" is connected stays
                    // stored for later.
                    if (robotSn.isBlank() || robotSn != currentRobotSn) continue

                    // The current robot's IP is preferred, and the IP stored with the task is used
                    // only when the current one is blank.
                    var targetAgentIp = getAgentIp()
                    if (targetAgentIp.isNullOrBlank()) {
                        targetAgentIp = businessObject.optString("robotAgentIp")
                    }

                    // When the manager has no status for the job, its leftover info is removed so
                    // it is not checked again.
                    val taskStatus = fileTransportManager.getTransportStatus(jobId)
                    if (taskStatus == null) {
                        fileTransportManager.removeTaskInfo(jobId)
                        continue
                    }

                    // The ZIP is parsed again to recover the id, display name and icon, and this
                    // extracts the icon into a new timestamped cache file.
                    val fileResult = processZipFile(filePath, fileName)

                    val safeFileName = fileResult?.agentName ?: fileName
                    val imageFilePath = fileResult?.imageFile?.absolutePath
                    // 更新任务状态
                    if (_installingAgents.value.none { it.jobId == jobId }) {
                        val jobStatus =
                            AgentItem.InstallingAgent(
                                jobId = jobId,
                                agentId = fileResult?.agentId,
                                agentName = safeFileName,
                                progress = 0,
                                bitmapUrl = imageFilePath,
                            )
                        // 添加到正在安装的agent列表
                        _installingAgents.value += jobStatus
                    }
                    // 设置进度监听器
                    setupProgressListener(jobId, safeFileName, imageFilePath, targetAgentIp)

                    // The current status is applied at once, so a transfer that finished or failed
                    // while the screen was gone is handled without waiting for a new update.
                    handleTransportStatus(taskStatus, safeFileName, imageFilePath, targetAgentIp)
                }
            }
        } catch (e: Exception) {
            BLog.e(TAG, "Error checking existing workers: ${e.message}")
        }
    }

    /**
     * Runs for the lifetime of viewModelScope and is started from init.
     */
    private fun collectAgentInstallProgress() {
        viewModelScope.launch {
            // Store installs use the agentId as their jobId; the collector keeps, completes or
            // drops each one by its state.
            installCoordinator.progressMap.collect(AgentManagerViewModelCollectAgentInstallProgress11<Unit>(this@AgentManagerViewModel))
        }
    }

    /**
     * 解析Agent文件（ZIP格式）中的agent.json
     */
    private fun processZipFile(
        filePath: String,
        fileName: String,
    ): AgentFileResult? {
        // Every exception, including an unreadable ZIP, ends in a null result.
        try {
            // 检查文件扩展名，非.agent文件不处理
            val extension = filePath.trim().substringAfterLast(".")
            if (extension != "agent") {
                BLog.d(TAG, "文件不是Agent格式: $fileName")
                return null
            }

            BLog.d(TAG, "开始处理Agent文件: $fileName")

            // use closes the ZipFile, and because it is inline, the return null inside the lambda
            // leaves processZipFile directly.
            return ZipFile(filePath).use { zipFile ->
                val entry = zipFile.getEntry(FILE_NAME_AGENT_JSON)
                if (entry == null) {
                    BLog.w(TAG, "ZIP文件中未找到agent.json文件")
                    return null
                }

                BLog.d(TAG, "找到agent.json文件entry")

                zipFile.getInputStream(entry).bufferedReader().use { reader ->
                    val agentJsonContent = reader.readText()
                    BLog.d(TAG, "agent.json内容长度: ${agentJsonContent.length}")

                    try {
                        val agentInfo = JSONObject(agentJsonContent)
                        BLog.d(TAG, "成功解析agent.json")

                        // optString gives "" for missing keys, so the first non-blank value among
                        // id, agent_id and app_id wins, after trimming. For example, {"id":"
                        // ","agent_id":" abc "} gives "abc"; when all are blank the id is null.
                        val agentId =
                            listOf(FIELD_ID, FIELD_AGENT_ID, FIELD_APP_ID)
                                .map { agentInfo.optString(it) }
                                .filter { it.isNotBlank() }
                                .map { it.trim() }
                                .firstOrNull()

                        val defaultName = fileName
                        // The name is read from locale_name using the current app language as the
                        // key, and falls back to the file name when it is missing or blank.
                        val agentName =
                            agentInfo
                                .optJSONObject(FIELD_LOCALE_NAME)
                                ?.optString(LanguageManager.getLocaleLanguage())
                                ?.takeIf { it.isNotBlank() } ?: defaultName

                        // 提取图片文件信息
                        val appImage = agentInfo.getJSONObject(FIELD_APP_IMAGE)
                        val iconPath = appImage.getString(FIELD_ICON)

                        BLog.d(TAG, "Agent信息 - 名称: $agentName imageFilePath $iconPath")

                        // 从ZIP文件中提取图片文件并缓存到本地
                        val imageFile = extractImageFromZip(zipFile, iconPath)

                        return AgentFileResult(
                            agentId = agentId,
                            agentName = agentName,
                            imageFile = imageFile,
                            imageFilePath = iconPath,
                        )
                    } catch (e: Exception) {
                        BLog.e(TAG, "解析agent.json失败: ${e.message}")
                        // This null becomes the value of both use blocks and is returned by the
                        // outer return.
                        null
                    }
                }
            }
        } catch (e: Exception) {
            BLog.e(TAG, "处理ZIP文件失败", e)
        }

        return null
    }

    /**
     * 从ZIP文件中提取图片文件并缓存到本地
     */
    private fun extractImageFromZip(
        zipFile: ZipFile,
        imageFilePath: String,
    ): File? {
        try {
            // 处理图片路径：移除开头的斜杠，因为ZipEntry路径不包含开头的斜杠
            val cleanImagePath = if (imageFilePath.startsWith("/")) imageFilePath.substring(1) else imageFilePath

            BLog.d(TAG, "查找图片文件，路径: $cleanImagePath")

            val imageEntry = zipFile.getEntry(cleanImagePath)
            // A directory entry with the icon's name counts as not found.
            if (imageEntry == null || imageEntry.isDirectory) {
                BLog.w(TAG, "未找到图片文件: $cleanImagePath")
                // The full entry list is logged to help compare the declared icon path with the
                // real layout.
                listZipContents(zipFile)
                return null
            }

            BLog.d(TAG, "找到图片文件entry: $cleanImagePath")

            // 创建缓存目录
            val imagesDir = File(cacheDir, "agent_images")
            // The return value of mkdirs is not checked; a directory that cannot be created shows
            // up as an exception when the file is written, and that gives null.
            imagesDir.mkdirs()

            // 生成缓存文件名
            val fileName = File(cleanImagePath).name
            // Every character other than letters, digits, dot and hyphen becomes an underscore.
            // For example, "my icon(1).png" becomes "my_icon_1_.png".
            val safeFileName = fileName.replace(Regex("[^a-zA-Z0-9.-]"), "_")
            // The millisecond prefix gives each extraction its own file, so parsing the same
            // package again does not overwrite an earlier copy.
            val cacheFile = File(imagesDir, "${System.currentTimeMillis()}_$safeFileName")

            // 写入文件
            zipFile.getInputStream(imageEntry).use { input ->
                cacheFile.outputStream().use { output ->
                    input.copyTo(output)
                }
            }

            BLog.d(TAG, "图片文件已提取到: ${cacheFile.absolutePath}")
            return cacheFile
        } catch (e: Exception) {
            BLog.e(TAG, "提取图片文件失败: ${e.message}")
        }

        return null
    }

    /**
     * 列出ZIP文件中的所有文件
     */
    private fun listZipContents(zipFile: ZipFile) {
        // Used for diagnostics only; failures are logged and ignored.
        try {
            val entries = zipFile.entries().toList()
            BLog.d(TAG, "ZIP文件内容列表 (${entries.size} 个文件):")
            for (entry in entries) {
                BLog.d(TAG, "  - ${entry.name} (${if (entry.isDirectory) "目录" else "文件"})")
            }
        } catch (e: Exception) {
            BLog.e(TAG, "列出ZIP内容失败: ${e.message}")
        }
    }

    /**
     * 设置进度监听器
     */
    private fun setupProgressListener(
        jobId: String,
        agentName: String,
        imageFilePath: String?,
        targetAgentIp: String = getAgentIp(),
    ) {
        // This does nothing before initFileTransportManager has set the manager. The default
        // targetAgentIp is evaluated when this method is called, not when updates arrive.
        fileTransportManager
            ?.getTransportStatusObserver()
            ?.observeStatus(jobId) { status ->
                handleTransportStatus(status, agentName, imageFilePath, targetAgentIp)
            }
    }

    private fun handleTransportStatus(
        status: FileTransportStatus,
        agentName: String,
        imageFilePathStr: String?,
        targetAgentIp: String,
    ) {
        val jobId = status.jobId
        // Status updates for jobs that are not in _installingAgents are ignored, so an entry must
        // be added before its listener receives anything.
        val jobIdIndex = _installingAgents.value.indexOfFirst { it.jobId == jobId }
        if (jobIdIndex != -1) {
            // 更新进度
            val currentProgress = _progressUpdates.value
            val progress = status.progress
            // The latest progress is merged in by job id. For example, {a=40} plus an update of 10
            // for b gives {a=40, b=10}.
            _progressUpdates.value = if (currentProgress.isEmpty()) mapOf(jobId to progress) else currentProgress + (jobId to progress)
            
            // 检查任务是否完成或失败
            if (!status.isRunning) {
                when {
                    // A stopped job at 100 or more counts as finished and goes to
                    // handleTransportStatusTask in a coroutine. A stopped job at 0 counts as
                    // failed. A stopped job between 1 and 99 matches neither branch and stays
                    // listed.
                    status.progress >= 100 -> {
                        // 任务完成
                        viewModelScope.launch {
                            handleTransportStatusTask(targetAgentIp, status, this@AgentManagerViewModel, agentName, imageFilePathStr, jobId)
                        }
                    }

                    status.progress == 0 -> {
                        // On failure the job leaves both flows before the dialog is sent, and its
                        // saved info is removed so checkExistingWorkers will not restore it.
                        _installingAgents.value = _installingAgents.value.filter { it.jobId != jobId }
                        _progressUpdates.value = _progressUpdates.value - jobId
                        viewModelScope.launch {
                            // _showInstallErrorDialog has no replay, so only collectors active at
                            // this moment receive the error details.
                            _showInstallErrorDialog.emit(Triple(agentName, imageFilePathStr, Pair(status.networkError, status.errorCode)))
                        }
                        fileTransportManager?.removeTaskInfo(jobId)
                    }
                }
            }
        }
    }

    /**
     * 用户确认安装agent
     */
    fun confirmAgentInstall(confirmData: AgentInstallConfirmData) {
        // The entry goes into _installingAgents and its listener is set up before the transfer
        // starts, so that the earliest status updates pass the job-id check in
        // handleTransportStatus.
        val installingAgent =
            AgentItem.InstallingAgent(
                jobId = confirmData.jobId,
                agentId = confirmData.agentId,
                agentName = confirmData.agentName,
                progress = 0,
                bitmapUrl = confirmData.imagePath,
            )

        // 添加到正在安装的agent列表
        _installingAgents.value += installingAgent
        // 设置进度监听器
        setupProgressListener(confirmData.jobId, confirmData.agentName, confirmData.imagePath)

        // This does nothing when the manager is not set, which leaves the entry in the installing
        // list with no transfer behind it.
        fileTransportManager?.let { manager ->
            manager.startFileTransport(
                jobId = confirmData.jobId,
                displayName = confirmData.fileName,
                ip = getAgentIp(),
                businessTag = BUSINESS_TAG_INSTALL_AGENT,
                businessObject =
                    JSONObject().apply {
                        put("agentId", confirmData.agentId)
                        put("agentName", confirmData.agentName)
                        put("imagePath", confirmData.imagePath)
                        // org.json's put removes the key when the value is null, so a task started
                        // without a robot has no robotSn and is skipped on restore.
                        put("robotSn", currentRobot?.robotInfo?.serialNumber)
                        put("robotAgentIp", getAgentIp())
                    },
            )
        }
    }

    /**
     * 解析任务的业务对象
     */
    private fun parseTaskBusinessObject(infos: Map<String, Any?>): JSONObject {
        val businessObjectStr = infos["businessObject"] as? String
        // A blank value and the literal text "null" both give an empty object, on which optString
        // returns "".
        return if (businessObjectStr.isNullOrBlank() || businessObjectStr == "null") {
            JSONObject()
        } else {
            try {
                JSONObject(businessObjectStr)
            } catch (e: Exception) {
                BLog.e(TAG, "Error parsing task businessObject: ${e.message}")
                // Malformed JSON also gives an empty object, so the task is treated as having no
                // robot serial number.
                JSONObject()
            }
        }
    }

    // 文件传输管理
    internal var fileTransportManager: FileTransportManager? = null
    private var filePickerLauncher: ActivityResultLauncher<String>? = null

    // UI状态
    val agentsViewData = MutableStateFlow<List<AppAgent>>(mutableListOf())

    // Agent安装确认对话框事件
    private val _showConfirmDialog = Channel<AgentInstallConfirmData>(Channel.BUFFERED)
    val showConfirmDialog = _showConfirmDialog.receiveAsFlow()

    // ZIP文件不正确弹窗事件
    private val _showAgentFileDialog = Channel<Unit>(Channel.BUFFERED)
    val showAgentFileDialog = _showAgentFileDialog.receiveAsFlow()
    /**
     * Internal flows like this one are emitted from helpers outside the class; with no replay,
     * only active collectors see each event.
     */
    internal val _showAgentUninstallFailDialog = MutableSharedFlow<Unit>()
    val showAgentUninstallFailDialog = _showAgentUninstallFailDialog.asSharedFlow()

    // 正在安装的agent列表
    internal val _installingAgents = MutableStateFlow<List<AgentItem.InstallingAgent>>(mutableListOf())
    val installingAgents = _installingAgents.asStateFlow()

    // 进度更新事件
    internal val _progressUpdates = MutableStateFlow<Map<String, Int?>>(emptyMap())
    val progressUpdates = _progressUpdates.asStateFlow()
    private val _startInstallingAgent = MutableStateFlow(AgentItem.StartInstallAgent())
    val startInstallingAgent = _startInstallingAgent.asStateFlow()

    // 显示安装错误弹窗事件
    internal val _showInstallErrorDialog = MutableSharedFlow<Triple<String, String?, Pair<Boolean?, Int>>>()
    val showInstallErrorDialog = _showInstallErrorDialog.asSharedFlow()
    /**
     * The one-slot buffer lets emit return without waiting for a slow collector.
     */
    private val _finishCurrentActivity = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    var finishCurrentActivity = _finishCurrentActivity.asSharedFlow()
    /**
     * Holds the last part of each three-part shortcut and is rebuilt by updateShortCuts after
     * every change to the agent list.
     */
    var usedShortCuts: MutableList<String> = mutableListOf()
    /**
     * Emitted when a start request fails because walking is forbidden.
     */
    val startAgentWrongStatus = MutableSharedFlow<Boolean>()

    // Transition timeout job
    private var currentTimeoutJob: Job? = null
    /**
     * Holds the id of the agent whose start is waiting for an Active push event; push handlers
     * close the switch only when the event's agentId matches it.
     */
    private var currentPendingAgentId: String? = null
    /**
     * With a one-slot buffer, startAgent can use tryEmit without suspending.
     */
    private val _uiEffect = MutableSharedFlow<UiEffect>(extraBufferCapacity = 1)
    val uiEffect = _uiEffect.asSharedFlow()

    // Agent switch state
    private val _agentSwitchState = MutableStateFlow(AgentSwitchState.SWITCH_FINISH)
    val agentSwitchState = _agentSwitchState.asStateFlow()
    private val _switchingAgentId = MutableStateFlow<String?>(null)
    val switchingAgentId = _switchingAgentId.asStateFlow()
    /**
     * Updated from getAgents when the server reports a positive version.
     */
    private val _agentManagerApiLevel = MutableStateFlow(0)
    /**
     * Resolved once at construction from the robot current at that time; it does not follow later
     * robot changes.
     */
    private val _robotType = MutableStateFlow(resolveRobotType())

    enum class AgentSwitchState {
        SWITCH_BEGIN,
        SWITCH_FINISH,
    }

    sealed interface UiEffect {
        data object LowBattery : UiEffect
    }

    val robotType: StateFlow<RobotType> = _robotType.asStateFlow()

    /**
     * Read from the session on every access instead of being cached.
     */
    private val currentRobot: RobotInfoWrapper? get() = robotSession.currentRobot

    /**
     * Gives UNKNOWN when there is no robot, no model, or no matching type.
     */
    private fun resolveRobotType(): RobotType {
        val robotInfo = currentRobot?.robotInfo
        return robotInfo?.model.findRobotType() ?: RobotType.UNKNOWN
    }
    companion object {
        private const val TAG = "AgentManagerViewModel"

        // 业务标签常量
        private const val BUSINESS_TAG_INSTALL_AGENT = "install_agent"

        // 文件名常量
        private const val FILE_NAME_AGENT_JSON = "agent.json"

        // ZIP文件中字段名称常量
        private const val FIELD_ID = "id"
        private const val FIELD_AGENT_ID = "agent_id"
        private const val FIELD_APP_ID = "app_id"
        private const val FIELD_LOCALE_NAME = "locale_name"
        /**
         * The time, in milliseconds, that startAgent waits for an Active push event before closing
         * the switch anyway.
         */
        private const val TRANSITION_TIMEOUT = 10000L
        private const val FIELD_APP_IMAGE = "app_image"
        private const val FIELD_ICON = "icon"
    }

    /**
     * Kotlin runs initializers in declaration order, so this block must stay below the listener
     * and flow declarations it relies on.
     */
    init {
        collectAgentInstallProgress()
        installCoordinator.init(getAgentIp())
        agentPushWebSocketRepository.subscribe(agentPushEventListener)
    }

    fun onActionClick(
        item: AgentItem.InstallingAgent,
        robotModel: String,
    ) {
        // Only store installs that are not actively installing react. A paused install resumes for
        // the given robot model, any other state is paused, and an item without agentId is
        // ignored.
        if (item.installFromAgentStore && !isInstallingState(item.state)) {
            val id = item.agentId ?: return
            if (isPausedState(item.state)) {
                installCoordinator.resumeInstall(id, robotModel)
            } else {
                installCoordinator.pauseInstall(id)
            }
        }
    }

    fun shouldShowAgentStore(): Boolean {
        val robot = currentRobot ?: return false
        val version = robot.robotInfo!!.version
        return Version.fromString(version)?.isAtLeast(1, 7, 0, 0) == true
    }

    fun startFilePicker() {
        fileTransportManager?.startFileSelection()
        // Accepts any MIME type; file type is checked only after selection. This does nothing
        // until initFileTransportManager has run.
        filePickerLauncher?.launch("*/*")
    }

    /**
     * Cancels a pending switch timeout, detaches the push listener and closes the coordinator, so
     * no callback reaches this instance afterwards.
     */
    override fun onCleared() {
        super.onCleared()
        BLog.d(TAG, "onCleared")
        finishTransitionTimeoutCheck()
        agentPushWebSocketRepository.unsubscribe(agentPushEventListener)
        installCoordinator.close()
    }


    private fun startAgent(appAgent: AppAgent) {
        // An agent that is already active needs no request; the screen is asked to close and the
        // switch state is reset.
        if (appAgent.isActive) {
            finishTransitionTimeoutCheck(finishActivity = true, updateState = true)
            return
        }
        _agentSwitchState.value = AgentSwitchState.SWITCH_BEGIN
        // The timeout is armed before the RPC, so a push event that arrives during the request can
        // already match the pending id.
        startTransitionTimeoutCheck(appAgent.id)
        
        viewModelScope.launch {
            try {
                val result = AgentManagerSocketCompatClient.request(
                    ip = getAgentIp(),
                    apiId = BoosterAgentBase.RpcApiID.RPC_API_ID_START_AGENT,
                    requestBody =
                        BoosterAgentManager.StartAgentRequest.newBuilder()
                            .setId(appAgent.id)
                            .build(),
                    responseClass = BoosterAgentManager.StartAgentResponse::class.java,
                    timeoutMillis = 8000,
                )
                // The API level is recorded on success even when the version is 0, and on failure
                // only when the server reported a version.
                if (result.isSuccess || result.serverVersion > 0) {
                    currentAgentSession.updateAgentManagerApiLevel(result.serverVersion)
                }
                BLog.d("AgentUtil", "executeAction start_agent res: ${result.isSuccess}")
                if (result.isSuccess) {
                    // When both the server and the agent are at API level 4 or higher, closing
                    // waits for the Active push event or the timeout. Otherwise closing happens as
                    // soon as the request succeeds. For example, a server at 4 with an agent at 3
                    // closes at once.
                    if (!(result.serverVersion >= 4 && appAgent.agentApiLevel >= 4)) {
                        finishTransitionTimeoutCheck(finishActivity = true)
                    }
                } else {
                    // On failure the pending switch is cleared and the state reset, and then one
                    // message is chosen: low battery first, then forbidden robot mode, then a
                    // generic toast.
                    finishTransitionTimeoutCheck(updateState = true)
                    if (result.isRobotLowBattery) {
                        _uiEffect.tryEmit(UiEffect.LowBattery)
                    } else {
                        if (isWrongRobotStatus(result)) {
                            startAgentWrongStatus.emit(true)
                        } else {
                            CommonToast.show(R.string.switch_agent_failed_reason_default)
                        }
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                BLog.e(TAG, "startAgent error", e)
                finishTransitionTimeoutCheck(updateState = true)
                CommonToast.show(R.string.request_failed)
            }
        }
    }

    private fun finishTransitionTimeoutCheck(finishActivity: Boolean = false, updateState: Boolean = false) {
        // Cancel takes effect later, and because the pending id is cleared here first, the job's
        // cancellation handler finds no match and changes nothing.
        currentTimeoutJob?.cancel()
        currentTimeoutJob = null
        currentPendingAgentId = null
        BLog.d(TAG, "Transition timeout check finished, finishActivity: $finishActivity, updateState: $updateState")
        if (finishActivity) {
            // The close request is emitted in a coroutine, so this method never suspends its
            // caller.
            viewModelScope.launch {
                _finishCurrentActivity.emit(true)
            }
        }
        if (updateState) {
            _agentSwitchState.value = AgentSwitchState.SWITCH_FINISH
            _switchingAgentId.value = null
        }
    }

    private fun uninstallAgent(agentId: String) {
        viewModelScope.launch {
            try {
                val uninstallResult = AgentManagerSocketCompatClient.request(
                    ip = getAgentIp(),
                    apiId = BoosterAgentBase.RpcApiID.RPC_API_ID_UNINSTALL_AGENT,
                    requestBody =
                        BoosterAgentManager.UninstallAgentRequest.newBuilder()
                            .setId(agentId)
                            .build(),
                    responseClass = BoosterAgentManager.UninstallAgentResponse::class.java,
                    timeoutMillis = 8000,
                )
                BLog.d("AgentUtil", "executeAction uninstall_agent, $agentId, res: ${uninstallResult.isSuccess}")
                // On success the agent is removed locally instead of reloading the list, and the
                // shortcut set is rebuilt from what remains.
                if (uninstallResult.isSuccess) {
                    agentsViewData.value = agentsViewData.value.filter { it.id != agentId }
                    updateShortCuts()
                } else {
                    // A forbidden-walk result is passed to handleUninstallWalkForbidden in a
                    // separate coroutine; every other failure shows a toast.
                    if (isWrongRobotStatus(uninstallResult)) {
                        BLog.d(TAG, "uninstallAgent, walk forbidden")
                        viewModelScope.launch {
                            handleUninstallWalkForbidden(this@AgentManagerViewModel)
                        }
                    } else {
                        CommonToast.show(R.string.request_failed)
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                BLog.e(TAG, "uninstallAgent failed", e)
                CommonToast.show(R.string.request_failed)
            }
        }
    }

    private fun updateAgentShortcut(
        agentId: String,
        shortcut: String,
    ) {
        viewModelScope.launch {
            try {
                val setResult = AgentManagerSocketCompatClient.request(
                    ip = getAgentIp(),
                    apiId = BoosterAgentBase.RpcApiID.RPC_API_ID_SET_AGENT,
                    requestBody =
                        BoosterAgentManager.SetAgentRequest.newBuilder()
                            .setId(agentId)
                            .setAssignedShortcut(shortcut)
                            .build(),
                    responseClass = BoosterAgentManager.SetAgentResponse::class.java,
                    timeoutMillis = 8000,
                )
                BLog.d("AgentUtil", "executeAction set_agent, $agentId, res: ${setResult.isSuccess}")
                if (setResult.isSuccess) {
                    // Only the matching agent is replaced by a copy with the new shortcut, so the
                    // objects in the previous list stay unchanged.
                    agentsViewData.value = agentsViewData.value.map {
                        if (it.id == agentId) {
                            it.copy().apply {
                                this.shortcut = shortcut
                            }
                        } else {
                            it
                        }
                    }
                    updateShortCuts()
                } else {
                    CommonToast.show(R.string.request_failed)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                BLog.e(TAG, "updateAgentShortcut failed", e)
                CommonToast.show(R.string.request_failed)
            }
        }
    }

    private fun updateShortCuts() {
        val allShortCuts = agentsViewData.value
        // For example, "Ctrl+Alt+A" contributes "A", while a null shortcut or "A+B" contributes
        // nothing.
        usedShortCuts = allShortCuts.mapNotNull { agent ->
            getShortCutLastElement(agent.shortcut)
        }.toMutableList()
    }

    private fun startTransitionTimeoutCheck(agentId: String) {
        // Any earlier timeout and pending id are cleared first, so only one agent is pending at a
        // time.
        finishTransitionTimeoutCheck()
        currentPendingAgentId = agentId
        _switchingAgentId.value = agentId
        currentTimeoutJob = viewModelScope.launch {
            try {
                delay(TRANSITION_TIMEOUT)
                // 检查是否还是当前待处理的 agent
                if (currentPendingAgentId == agentId) {
                    BLog.w(TAG, "Agent state transition timeout for agent: $agentId")
                    finishTransitionTimeoutCheck(finishActivity = true, updateState = true)
                }
            } catch (e: CancellationException) {
                BLog.d(TAG, "Transition timeout check cancelled for agent: $agentId")
                // 如果是被取消的，检查是否需要清理状态
                if (currentPendingAgentId == agentId) {
                    currentPendingAgentId = null
                    _switchingAgentId.value = null
                }
            }
        }
    }

    private fun handlePushEvent(pushEvent: RobotPushEvent) {
        // Only JSON events named agent_state_transition with a body are parsed, and only a
        // transition to "Active" for the pending agent closes the switch.
        if (pushEvent.event != "agent_state_transition") return
        val body = pushEvent.body ?: return
        val transition = Gson().fromJson(body, PushAgentStateTransition::class.java)
        if (transition.to == "Active") {
            if (currentPendingAgentId != null &&
                pushEvent.agentId == currentPendingAgentId
            ) {
                BLog.d(
                    TAG,
                    "Agent state transition matched, agentId=${pushEvent.agentId}, " +
                            "from=${transition.from}, to=${transition.to}, pendingId=$currentPendingAgentId",
                )
                finishTransitionTimeoutCheck(finishActivity = true, updateState = true)
            } else {
                BLog.d(
                    TAG,
                    "Ignore agent state transition, agentId=${pushEvent.agentId}, " +
                            "from=${transition.from}, to=${transition.to}, pendingId=$currentPendingAgentId",
                )
            }
        }
    }

    private fun handlePushEvent(pushEvent: BoosterAgentAppEvent.AppEventEnvelope) {
        // The protobuf form follows the same rule as the JSON form: only agent state transitions
        // to the active lifecycle state, for the pending agent, close the switch.
        if (pushEvent.eventCase != BoosterAgentAppEvent.AppEventEnvelope.EventCase.AGENT_EVENT) return
        val agentEvent = pushEvent.agentEvent
        if (agentEvent.eventCase != BoosterAgentEvent.AgentEventEnvelope.EventCase.STATE_TRANSITION) return
        if (agentEvent.stateTransition.to == BoosterAgentEvent.AgentLifecycleState.AGENT_LIFECYCLE_STATE_ACTIVE) {
            if (currentPendingAgentId != null &&
                agentEvent.agentId == currentPendingAgentId
            ) {
                BLog.d(
                    TAG,
                    "Agent state transition matched, agentId=${agentEvent.agentId}, " +
                            "from=${agentEvent.stateTransition.from}, to=${agentEvent.stateTransition.to}, pendingId=$currentPendingAgentId",
                )
                finishTransitionTimeoutCheck(finishActivity = true, updateState = true)
            } else {
                BLog.d(
                    TAG,
                    "Ignore agent state transition, agentId=${agentEvent.agentId}, " +
                            "from=${agentEvent.stateTransition.from}, to=${agentEvent.stateTransition.to}, pendingId=$currentPendingAgentId",
                )
            }
        }
    }

    // 旧版错误码 4 或新版状态码均表示机器人处于禁止行走模式
    private fun isWrongRobotStatus(result: AgentManagerPbResult<*>): Boolean =
        result.legacyErrorCode == 4 ||
                result.legacyErrorCode == BoosterAgentBase.OperationStatus.OPERATION_STATUS_ROBOT_MODE_WALK_FORBIDDEN.number ||
                result.status == BoosterAgentBase.OperationStatus.OPERATION_STATUS_ROBOT_MODE_WALK_FORBIDDEN

    /**
     * Only shortcuts with exactly three plus-separated parts and a non-blank third part give a
     * value.
     */
    private fun getShortCutLastElement(shortcut: String?): String? {
        if (TextUtils.isEmpty(shortcut)) {
            return null
        }

        val parts = shortcut!!.split("+")
        if (parts.size == 3) {
            val thirdPart = parts[2].trim()
            if (!TextUtils.isEmpty(thirdPart)) {
                return thirdPart
            }
        }

        return null
    }
}
