/*
 * Drives the grouping sync of a master robot and its slaves. After battery and version checks, it
 * downloads one file from the master's agent into local storage and uploads it to every slave not
 * marked as differing in version. It then asks each slave to deploy the file by hash, and finally
 * runs a time-offset measurement round alongside an agent alignment step. Progress, dialog
 * requests and robot lists reach the UI through state and shared flows, while a delegate receives
 * the file hash and the request to align agents. Transport IDs held in currentRunningJobId gate
 * the upload loop, and the pending slave list, hash and algorithm are saved to shared preferences
 * so initFileTransportManager can resume uploads after recreation. initFileTransportManager must
 * run before syncFixedAgents, which returns early when no transport manager or download directory
 * exists.
 */
package com.quameza.boosterpilot.features.group

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import booster.agent.base.BoosterAgentBase
import booster.agent.common.BoosterAgentCommon
import booster.agent.manager.BoosterAgentManager
import com.quameza.boosterpilot.common.filetransport.FileTransportManager
import com.quameza.boosterpilot.features.group.usecase.GroupRobotServerTimeSyncUseCase
import com.quameza.boosterpilot.utils.common.SharedPreferencesManager
import com.quameza.boosterpilot.utils.common.Version
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.AgentManagerSocketCompatClient
import com.quameza.boosterpilot.utils.storage.FileSystemHelper
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File
import java.util.UUID

class GroupingViewModel(
    private val serverTimeSyncUseCase: GroupRobotServerTimeSyncUseCase
) : ViewModel() {
    companion object {
        private const val TAG = "GroupingViewModel"
        /**
         * Tag stored with every transport started here; restore and cleanup find grouping
         * transports by it.
         */
        private const val GROUPING_BUSINESS_TAG = "grouping"
        /**
         * Transport IDs are built from these prefixes plus a random UUID, so the prefix alone
         * tells a restored download from a restored upload.
         */
        private const val DOWNLOAD_PREFIX = "download_"
        private const val UPLOAD_PREFIX = "upload_"
        /**
         * Used as the download's display name, its downloadId and the agentId in its business
         * object.
         */
        private const val FAKE_AGENT_ID = "fake_agent_id"
        private const val KEY_AGENTID_MD5 = "agentid_md5"
        private const val KEY_SLAVE_ROBOTS = "slave_robots"
        private const val KEY_HASH_ALGORITHM = "hash_algorithm"
        private const val KEY_HASH_VALUE = "hash_value"

        private const val AGENT_INVENTORY_TIMEOUT_MS = 5_000L
    }

    // 文件传输管理器相关字段
    private var fileTransportManager: FileTransportManager? = null
    /**
     * Holds the coroutine that loops over slaves starting uploads; it is cancelled when a new
     * upload round starts, on failure and in onCleared.
     */
    private var downloadJob: Job? = null
    /**
     * Holds the coroutine that starts the master download in syncFixedAgents.
     */
    private var uploadJob: Job? = null
    private var robotAgentsFetchJob: Job? = null
    /**
     * Grouping subfolder of the download directory, set in initFileTransportManager;
     * syncFixedAgents refuses to run while it is null.
     */
    private var downloadFileDir: File? = null
    private var downloadFilePath: String? = null
    private var fileHashValue: String? = null
    /**
     * Keyed by download transport ID; uploads start only once every entry is true.
     */
    private val downloadCompletionMap: MutableMap<String, Boolean> = mutableMapOf()
    /**
     * Keyed by slave sn; an entry is false while its upload runs and becomes true after the deploy
     * request has been sent.
     */
    private val syncAgentFinish: MutableMap<String, Boolean> = mutableMapOf()
    /**
     * Names of slaves whose upload failed; together with syncAgentFinish it decides when every
     * slave has reported.
     */
    private val syncAgentFailed: MutableList<String> = mutableListOf()

    // 主机器人和从机器人相关字段
    private var masterVersion: Version? = null
    private var masterRobot: RobotsManager.CurrentRobot? = null
    private var slaveRobots: List<RobotsManager.CurrentRobot> = emptyList()

    /**
     * Pairs the current master (null until one is found) with the full robot list;
     * updateRobotInfos republishes it after each master change.
     */
    private val _robots =
        MutableStateFlow(Pair<RobotsManager.CurrentRobot?, List<RobotsManager.CurrentRobot>>(null, RobotsManager.originalRobotList))
    val robotsFlow = _robots as StateFlow<Pair<RobotsManager.CurrentRobot?, List<RobotsManager.CurrentRobot>>>

    private val _progress = MutableStateFlow(0)
    val progress: StateFlow<Int> = _progress

    private val _showProgressDialog = MutableSharedFlow<Boolean>()
    val showProgressDialog: SharedFlow<Boolean> = _showProgressDialog

    private val _lowBatteryEnterDialog = MutableSharedFlow<Boolean>()
    val lowBatteryEnterDialog: SharedFlow<Boolean> = _lowBatteryEnterDialog

    private val _showWrongVersionDialog = MutableSharedFlow<Boolean>()
    val showWrongVersionDialog: SharedFlow<Boolean> = _showWrongVersionDialog

    private val _showDiffVersionDialog = MutableSharedFlow<Pair<Version?, List<RobotsManager.CurrentRobot>>>()
    val showDiffVersionDialog: SharedFlow<Pair<Version?, List<RobotsManager.CurrentRobot>>> = _showDiffVersionDialog

    /**
     * Extra buffer capacity of one lets a single failure list be buffered for a slow collector
     * instead of suspending the emitter.
     */
    private val _showTransFailureDialog = MutableSharedFlow<List<String>>(0, 1)
    val showTransFailureDialog: SharedFlow<List<String>> = _showTransFailureDialog

    // 委托接口
    interface GroupingViewModelDelegate {
        fun notifyChangeAgentByMaster()
        fun onHashGet(hashValue: String?)
    }


    var groupingViewModelDelegate: GroupingViewModelDelegate? = null

    /**
     * Share of the 100-point bar given to each robot, set by initProgressTracking.
     */
    private var progressPerRobot: Int = 0
    private var progressPerAgent: Int = 0
    /**
     * Keyed by agent IP; the published progress is the sum of its values.
     */
    private val robotProgressMap: MutableMap<String, Int> = mutableMapOf()

    private fun initProgressTracking(masterRobot: RobotsManager.CurrentRobot, slaveRobots: List<RobotsManager.CurrentRobot>) {
        _progress.value = 0
        robotProgressMap.clear()

        val totalRobots = slaveRobots.size + 1 //all robots(master+slaves)
        // Integer division, e.g. a master with two slaves gives 100 / 3 = 33 per robot, so the bar
        // tops out at 99 rather than 100.
        progressPerRobot = 100 / totalRobots
        progressPerAgent = progressPerRobot / GROUP_SUPPORTED_AGENT_IDS.size

        robotProgressMap[masterRobot.agentIp] = 0
        slaveRobots.forEach { robotProgressMap[it.agentIp] = 0 }

        BLog.d(TAG, "Progress init: totalRobots=$totalRobots, " +
                "progressPerRobot=$progressPerRobot, progressPerAgent=$progressPerAgent")
    }

    private fun updateRobotProgress(robotIp: String) {
        val currentRobotProgress = robotProgressMap[robotIp] ?: 0
        // Caps each robot at one share, so repeated status callbacks cannot push it further: with
        // 33 per robot, a first call gives min(0+33, 33) = 33 and a second gives min(66, 33) = 33.
        val newRobotProgress = minOf(currentRobotProgress + progressPerRobot, progressPerRobot)
        robotProgressMap[robotIp] = newRobotProgress

        // An IP missing from the map is added with one full share, since the default for a missing
        // entry is 0.
        val totalProgress = robotProgressMap.values.sum()
        _progress.value = totalProgress

        BLog.d(TAG, "Progress updated: robotIp=$robotIp, " +
                "currentProgress=$newRobotProgress, totalProgress=$totalProgress")
    }

    private val currentRunningJobId: MutableSet<String> = mutableSetOf()
    private val _robotAgentsFetchFinished = MutableStateFlow(false)
    val robotAgentsFetchFinished = _robotAgentsFetchFinished.asStateFlow()

    private val _ntpRoundFinished = MutableStateFlow(false)
    val ntpRoundFinished = _ntpRoundFinished.asStateFlow()

    private var fileSystemHelper: FileSystemHelper = FileSystemHelper.getInstance()

    private fun listenDownloadProgress(
        downloadJobId: String,
        masterRobot: RobotsManager.CurrentRobot,
        slaveRobots: List<RobotsManager.CurrentRobot>
    ) {
        BLog.i(TAG, "Start listen download progress for job: $downloadJobId")
        // The callback runs on every status change, but only a finished transport (not running) is
        // handled; either way its task info is removed at the end.
        fileTransportManager?.getTransportStatusObserver()?.observeStatus(downloadJobId) { status ->
            if (!status.isRunning) {
                if (status.succeeded) {
                    val hashAlgorithm = status.hashAlgorithm
                    val fileHashValue = status.md5Result
                    BLog.i(TAG, "Download completed successfully, hashAlgorithm: $hashAlgorithm, md5: $fileHashValue")
                    downloadCompletionMap[downloadJobId] = true
                    this.fileHashValue = status.md5Result
                    this.groupingViewModelDelegate?.onHashGet(this.fileHashValue)
                    // Persisted so a restored upload round can reload the hash after recreation; a
                    // null hash is stored as an empty string.
                    SharedPreferencesManager.putString(KEY_HASH_VALUE, this.fileHashValue ?: "")

                    updateRobotProgress(masterRobot.agentIp)

                    // With the single download entry that syncFixedAgents creates, this is true as
                    // soon as that download succeeds.
                    if (downloadCompletionMap.all { it.value }) {
                        // download finished, upload to slave robots
                        uploadAllAgentsToSlaveRobots(downloadJobId, slaveRobots, status.hashAlgorithm!!)
                    }
                } else {
                    BLog.i(TAG, "Download completed failed, status: ${status.errorCode} ${status.errorMessage}")
                    // A failed download reports only the master's name to the failure dialog.
                    handleDataTransportFailure(mutableListOf(masterRobot.robotName))
                }
                fileTransportManager?.removeTaskInfo(downloadJobId)
            }
        }
    }

    private fun handleDataTransportFailure(robots: List<String>) {
        // 停止当前的传输任务
        uploadJob?.cancel()
        downloadJob?.cancel()
        serverTimeSyncUseCase.releaseAgentMgrSenders()
        // 发射传输失败事件
        viewModelScope.launch {
            _showProgressDialog.emit(false)
            _showTransFailureDialog.emit(robots)
        }
    }

    private fun notifyAllRobotToSameAgent(){
        // Runs on the ViewModel scope, so leaving the screen cancels the round.
        viewModelScope.launch {
            _ntpRoundFinished.value = false
            BLog.d(
                TAG,
                "notifyAllRobotToSameAgent: NTP round useCase@" +
                    "${System.identityHashCode(serverTimeSyncUseCase)} GROUP_DEBUG_LEGACY_AGENT_ONLY=false",
            )
            // The offset measurement starts on IO in parallel with waiting for the agent
            // inventory, so the two overlap.
            val ntpJob = async(Dispatchers.IO) {
                serverTimeSyncUseCase.measureAndStoreOffsetsForValidRobots()
            }
            // Suspends until startAgentsFetch has finished for every robot; if no fetch has been
            // started and the flag is false, the round waits here.
            robotAgentsFetchFinished.first { it }
            BLog.d(TAG, "notifyAllRobotToSameAgent: agent inventory ready, aligning Agent from master")
            // The delegate aligns agents only after every robot's installed agents are known.
            groupingViewModelDelegate?.notifyChangeAgentByMaster()
            ntpJob.await()
            BLog.d(TAG, "notifyAllRobotToSameAgent: NTP await done, releaseAgentMgrSenders")
            // Senders are released only after the measurement completes, because it uses them.
            serverTimeSyncUseCase.releaseAgentMgrSenders()
            _ntpRoundFinished.value = true
            BLog.d(TAG, "notifyAllRobotToSameAgent: ntpRoundFinished=true")
        }
    }

    /**
     * Sends a deploy-by-hash request to the slave's agent IP with a timeout argument of 8000. A
     * null hash is sent as an empty string. The result is only logged and does not change the
     * upload flow.
     */
    private suspend fun notifyRobotUploadFinish(slaveRobot: RobotsManager.CurrentRobot, hashValue: String?) {
        val api = BoosterAgentBase.RpcApiID.RPC_API_ID_DEPLOY_ORCH_WITH_HASH
        val params = BoosterAgentManager.DeployOrchWithHashRequest.newBuilder()
            .setHash(hashValue ?: "")
            .build()
        val r = AgentManagerSocketCompatClient.request(slaveRobot.agentIp, api, params, BoosterAgentManager.DeployOrchWithHashResponse::class.java, 8000)
        if (r.isSuccess) {
            BLog.d(TAG, "Notify robot upload finish: ${slaveRobot.robotInfo?.robotName}")
        } else {
            BLog.e(TAG, "Notify robot upload finish failed: ${slaveRobot.robotInfo?.robotName} status=${r.status} error=${r.errorInfo}")
        }
    }

    /**
     * Builds the transport manager bound to the activity's lifecycle. On a first create it wipes
     * the saved group state and leftover grouping transports. Otherwise it re-attaches to a
     * grouping download that was still running, or resumes uploads from the saved slave list.
     */
    fun initFileTransportManager(activity: ComponentActivity, firstCreate: Boolean) {
        // 创建文件传输管理器
        downloadFileDir = fileSystemHelper.getSubStorageDir(
            fileSystemHelper.getDownloadDir(),
            GROUPING_BUSINESS_TAG
        )
        val fileTransportManager = FileTransportManager(activity).apply {
            setLifecycleOwner(activity)
        }
        this.fileTransportManager = fileTransportManager

        // A first create clears the saved slave list and agent ID key and removes stale grouping
        // transports, so nothing from an earlier session is resumed.
        if (firstCreate) {
            // 删除之前的group信息
            SharedPreferencesManager.remove(KEY_SLAVE_ROBOTS)
            SharedPreferencesManager.remove(KEY_AGENTID_MD5)
            removeWorkers()
            return
        }

        // 检查并恢复正在进行的下载传输任务
        if (fileTransportManager.checkAndRestoreRunningTransports() > 0) {
            // 检查是否有正在进行的下载传输
            val downloadTransportId = fileTransportManager.getAllTransportIds().find { transportId ->
                val businessInfo = fileTransportManager.getTaskInfo(transportId)
                businessInfo?.get("businessTag") == GROUPING_BUSINESS_TAG && transportId.startsWith(DOWNLOAD_PREFIX)
            }

            if (downloadTransportId != null) {
                BLog.d(TAG, "Restored existing download transport: $downloadTransportId")
                // 监听下载进度
                val taskInfo = fileTransportManager.getTaskInfo(downloadTransportId)
                val businessObject = taskInfo?.get("businessObject") as? JSONObject
                if (businessObject != null && businessObject.getString("agentId") != null) {
                    // Re-listening needs a master robot, since masterRobot is force-unwrapped
                    // here.
                    listenDownloadProgress(downloadTransportId, masterRobot!!, slaveRobots)
                }
            } else {
                val uploadTransportIdList = fileTransportManager.getAllTransportIds().filter { transportId ->
                    val businessInfo = fileTransportManager.getTaskInfo(transportId)
                    businessInfo?.get("businessTag") == GROUPING_BUSINESS_TAG && transportId.startsWith(UPLOAD_PREFIX)
                }
                if (uploadTransportIdList.isNotEmpty()) {
                    BLog.d(TAG, "Restored existing upload transports: $uploadTransportIdList")
                    val pendingSlaveRobotSns = SharedPreferencesManager.getList(KEY_SLAVE_ROBOTS, object : TypeToken<List<String>>() {})
                    // Only slaves currently known to this ViewModel whose sn is still in the saved
                    // pending list get the file again.
                    val pendingSlaveRobots = this.slaveRobots.filter { slaveRobot ->
                        pendingSlaveRobotSns.contains(slaveRobot.sn)
                    }
                    this.fileHashValue = SharedPreferencesManager.getString(KEY_HASH_VALUE) ?: ""
                    // The algorithm falls back to MD5 when none was saved.
                    val hashAlgorithm = BoosterAgentCommon.CryptographicAlgorithm.forNumber(
                        SharedPreferencesManager.getInt(KEY_HASH_ALGORITHM,
                            BoosterAgentCommon.CryptographicAlgorithm.ALGORITHM_MD5.number))

                    // A fresh job ID is recorded so the upload loop's running check passes, and the
                    // fixed download file from the earlier run is reused.
                    val resumeJobId = "$DOWNLOAD_PREFIX${UUID.randomUUID()}"
                    currentRunningJobId += resumeJobId
                    downloadFilePath = File(downloadFileDir, "grouptemp").absolutePath
                    uploadAllAgentsToSlaveRobots(resumeJobId, pendingSlaveRobots, hashAlgorithm)
                }
            }
        }
    }

    /**
     * Works on a snapshot of the robot list. It resets the finished flag and each robot's
     * installed agent IDs first, fetches all robots concurrently on IO, and sets the flag only
     * after every fetch returns.
     */
    private fun startAgentsFetch() {
        val allRobots = RobotsManager.originalRobotList.toList()
        _robotAgentsFetchFinished.value = false
        allRobots.forEach { it.clearInstalledAgentIds() }
        robotAgentsFetchJob = viewModelScope.launch(Dispatchers.IO) {
            allRobots.map { robot -> async { fetchAgentsForRobot(robot) } }.awaitAll()
            _robotAgentsFetchFinished.value = true
        }
    }

    /**
     * Ignores the call while an earlier fetch is still active; with no earlier job the null check
     * lets it start.
     */
    fun fetchAgentsForAllRobots() {
        val isRunning = robotAgentsFetchJob?.isActive
        if (isRunning == true) return
        startAgentsFetch()
    }

    /**
     * Runs the battery, master-version and same-version checks in that order, stopping at the
     * first failure, which has already emitted its dialog event. A non-empty diffVersionDevices
     * means the caller already accepted differing versions, so the same-version check is skipped.
     * For example, null or an empty list keeps isSync false and the check runs.
     */
    fun trySyncFixedAgents(diffVersionDevices: List<RobotsManager.CurrentRobot>? = null) {
        BLog.d(TAG, "diffVersionDevices: ${diffVersionDevices?.size}, slaveRobots: ${slaveRobots.size} ")
        val isSync = !diffVersionDevices.isNullOrEmpty()
        RobotsManager.updateDiffVersionDevices(diffVersionDevices)
        if (checkMasterBatteryFailed()) {
            BLog.e(TAG, "Master battery check failed, sync fixed agents failed")
            return
        }

        if (checkMasterVersionFailed()) {
            BLog.e(TAG, "Master version check failed, sync fixed agents failed")
            return
        }

        if (!isSync) {
            if (checkVersionSameFailed()) {
                BLog.e(TAG, "Version same check failed, sync fixed agents failed")
                return
            }
        }
        syncFixedAgents()
    }

    /**
     * Loads master and slaves from RobotsManager without starting progress tracking.
     */
    init {
        updateRobotInfos(true)
    }

    /**
     * The master is the first robot flagged as master in the group, and every other robot counts
     * as a slave. Progress tracking is reset only on later calls that find a master.
     */
    private fun updateRobotInfos(fromInit: Boolean = false) {
        val fetchMasterRobot = RobotsManager.originalRobotList.firstOrNull { it.isMasterInGroup };
        masterRobot = fetchMasterRobot
        // A missing version is parsed from an empty string.
        masterVersion = Version.fromString(fetchMasterRobot?.version ?: "")
        slaveRobots = RobotsManager.originalRobotList.filter { !it.isMasterInGroup }
        if (!fromInit && masterRobot != null) {
            initProgressTracking(masterRobot!!, slaveRobots)
        }
        BLog.d(TAG, "updateRobotInfos: fromInit $fromInit masterRobot $masterRobot masterVersion $masterVersion")
        _robots.value = Pair(masterRobot, RobotsManager.originalRobotList)
    }

    fun updateMasterRobot(masterRobot: RobotsManager.CurrentRobot) {
        BLog.d(TAG, "updateMasterRobot: masterRobot ${masterRobot.robotName} ${masterRobot.sn} masterVersion $masterVersion")
        // Compares against the master last published in robotsFlow; choosing the same robot again
        // passes an empty sn instead of its own.
        val originalMasterRobotSn = _robots.value.first?.sn
        val sn = if (masterRobot.sn == originalMasterRobotSn) "" else masterRobot.sn;
        RobotsManager.updateMasterRobot(sn)
        updateRobotInfos()
    }

    /**
     * Persists the pending slave sn list and hash algorithm for restore, then starts uploads one
     * by one on IO. With no same-version slave it goes straight to the NTP and agent round.
     */
    private fun uploadAllAgentsToSlaveRobots(downloadJobId: String, slaveRobots: List<RobotsManager.CurrentRobot>, hashAlgorithm: BoosterAgentCommon.CryptographicAlgorithm) {
        BLog.i(TAG, "Start upload all agents to slave robots: ${slaveRobots.map { it.robotInfo?.robotName }}")
        val sameVersionSlaves = slaveRobots.filter { !it.isMarkedNotSameVertionToMater }
        if (sameVersionSlaves.isEmpty()) {
            BLog.i(TAG, "no slave robots, jump to next step")
            notifyAllRobotToSameAgent()
            return
        }
        val pendingSlaveRobotSns = ArrayList(sameVersionSlaves.map { it.sn })
        SharedPreferencesManager.putList(KEY_SLAVE_ROBOTS, pendingSlaveRobotSns)
        SharedPreferencesManager.putInt(KEY_HASH_ALGORITHM, hashAlgorithm.number)
        downloadJob?.cancel()
        downloadJob = viewModelScope.launch(Dispatchers.IO) {
            // 根据主从清单匹配的robot,从robot开始升级Agent
            syncAgentFinish.clear()
            syncAgentFailed.clear()
            sameVersionSlaves.forEachIndexed { index, slaveRobot ->
                if (!currentRunningJobId.contains(downloadJobId)) {
                    // 用户取消了，或者其他情况
                    return@forEachIndexed
                }
                // Registered before the upload starts so the all-finished check waits for this
                // slave.
                syncAgentFinish[slaveRobot.sn] = false
                BLog.i(TAG, "Start upload to slave robot: ${slaveRobot.robotInfo?.robotName}")
                uploadToSlaveRobot(slaveRobot, hashAlgorithm)
                pendingSlaveRobotSns.drop(index)
                SharedPreferencesManager.putList(KEY_SLAVE_ROBOTS, pendingSlaveRobotSns)
            }
        }
    }

    /**
     * Starts one upload of the downloaded file to the slave's agent IP and watches its status. It
     * does nothing when no download path is set.
     */
    private fun uploadToSlaveRobot(slaveRobot: RobotsManager.CurrentRobot, hashAlgorithm: BoosterAgentCommon.CryptographicAlgorithm) {
        val filePath = downloadFilePath ?: return

        val transportId = UPLOAD_PREFIX + UUID.randomUUID().toString()
        currentRunningJobId += transportId
        BLog.i(TAG, "Start upload job: $transportId to slave robot: ${slaveRobot.robotInfo?.robotName}")
        fileTransportManager?.startFileTransport(
            jobId = transportId,
            filePath = filePath,
            displayName = "${slaveRobot.robotName} uploading ",
            download = false,
            ip = slaveRobot.agentIp,
            hashAlgorithm = hashAlgorithm,
            businessTag = GROUPING_BUSINESS_TAG
        )

        fileTransportManager?.getTransportStatusObserver()?.observeStatus(transportId) { status ->
            updateRobotProgress(slaveRobot.agentIp)
            if (!status.isRunning) {
                if (status.succeeded) {
                    BLog.i(TAG, "Upload to slave robot ${slaveRobot.robotInfo?.robotName} success")
                    viewModelScope.launch {
                        // The deploy request must be sent before the slave is marked finished, so
                        // the NTP round never starts before a slave has been told to deploy.
                        notifyRobotUploadFinish(slaveRobot, fileHashValue)
                        syncAgentFinish[slaveRobot.sn] = true
                        BLog.i(TAG, "failed count = ${syncAgentFailed.size}, success count = ${syncAgentFinish.values.count { it }}")
                        // Once every robot in the map has finished, the NTP and agent round starts;
                        // failure handling runs only once every slave has reported.
                        if (syncAgentFinish.values.all { it }) {
                            notifyAllRobotToSameAgent()
                        } else if (syncAgentFailed.size + syncAgentFinish.values.count { it } == slaveRobots.count { !it.isMarkedNotSameVertionToMater }) {
                            handleDataTransportFailure(syncAgentFailed)
                        }
                    }
                } else {
                    syncAgentFailed.add(slaveRobot.robotName)
                    BLog.i(TAG, "Upload to slave  robot ${slaveRobot.robotInfo?.robotName} failed, status: ${status.errorCode} ${status.errorMessage} failed count = ${syncAgentFailed.size}, success count = ${syncAgentFinish.count { it.value }}")
                    // The same completion count as on the success path, so the failure dialog is
                    // shown by whichever slave reports last.
                    if (syncAgentFailed.size + syncAgentFinish.count { it.value } == slaveRobots.count { !it.isMarkedNotSameVertionToMater }) {
                        handleDataTransportFailure(syncAgentFailed)
                    }
                }
                fileTransportManager?.removeTaskInfo(transportId)
            }
        }
    }

    /**
     * Removes every transport this ViewModel started, then clears the set, which also makes the
     * upload loop skip remaining slaves, and releases the senders.
     */
    fun cancelAllUpload() {
        currentRunningJobId.forEach { jobId ->
            fileTransportManager?.removeTransport(jobId)
        }
        currentRunningJobId.clear()
        serverTimeSyncUseCase.releaseAgentMgrSenders()
    }

    fun checkMasterBatteryFailed(): Boolean {
        // A missing master or battery value counts as 0, so it fails the under-20 check.
        val isLowBattery = (masterRobot?.battery ?: 0) < 20
        BLog.i(TAG, "checkMasterBatteryFailed: ${masterRobot?.battery}")
        if (isLowBattery) {
            viewModelScope.launch {
                _lowBatteryEnterDialog.emit(true)
            }
        }
        return isLowBattery
    }

    fun checkMasterVersionFailed(): Boolean {
        // A master without a parsable version fails the check.
        val isMasterVersionMatch = masterVersion?.isAtLeast(GROUP_SUPPORT_ROBOT_MIN_MAJOR_VERSION, GROUP_SUPPORT_ROBOT_MIN_MINOR_VERSION, GROUP_SUPPORT_ROBOT_MIN_TINNER_VERSION, 0) ?: false
        if (!isMasterVersionMatch) {
            viewModelScope.launch {
                _showWrongVersionDialog.emit(true)
            }
        }
        return !isMasterVersionMatch
    }

    /**
     * Collects slaves whose version parses and differs from the master's; slaves without a
     * parsable version are not counted as different.
     */
    fun checkVersionSameFailed(): Boolean {
        val diffVersionDeivces = mutableListOf<RobotsManager.CurrentRobot>()
        slaveRobots.forEachIndexed { index, it ->
            val slaveVersion = Version.fromString(it.version ?: "")
            if (slaveVersion != null && slaveVersion != masterVersion) {
                diffVersionDeivces.add(it)
            }
        }
        if (diffVersionDeivces.isNotEmpty()){
            BLog.e(TAG, "Version check failed, diffVersionDeivces: $diffVersionDeivces")
            viewModelScope.launch {
                _showDiffVersionDialog.emit(Pair(masterVersion, diffVersionDeivces))
            }
        }

        return diffVersionDeivces.isNotEmpty()
    }

    /**
     * Preconditions are a transport manager, a download directory and a master robot. It shows the
     * progress dialog, prepares senders for the time sync, recreates an empty temp file and starts
     * downloading from the master's agent.
     */
    fun syncFixedAgents() {
        if (fileTransportManager == null || downloadFileDir == null) {
            BLog.e(TAG, "FileTransportManager or downloadFileDir is null")
            return
        }
        if (masterRobot == null) {
            BLog.e(TAG, "No master robot found in group")
            return
        }
        // Clearing first leaves only this round's download in the map, so one success is enough to
        // start uploads.
        downloadCompletionMap.clear()
        uploadJob?.cancel()
        uploadJob = viewModelScope.launch(Dispatchers.IO) {
            _showProgressDialog.emit(true)
            serverTimeSyncUseCase.prepareAgentMgrSendersForCurrentValidRobots()
            val transportId = "$DOWNLOAD_PREFIX${UUID.randomUUID()}"
            downloadCompletionMap[transportId] = false

            downloadFilePath = File(downloadFileDir, "grouptemp").absolutePath
            BLog.d(TAG, "Start download zipagent to $downloadFilePath")
            // Any file left from an earlier round is deleted and an empty one created before the
            // transfer writes to it.
            val createResult = File(downloadFilePath!!)
            if (createResult.exists()) {
                val result = createResult.delete()
                BLog.i(TAG, "Delete file $downloadFilePath, result: $result")
            }
            val createNewFile = createResult.createNewFile()
            BLog.i(TAG, "Create directory $downloadFilePath, result: $createNewFile")

            // Registered before the transfer starts so the upload loop's running check accepts
            // this download ID.
            currentRunningJobId += transportId
            fileTransportManager?.startFileTransport(
                jobId = transportId,
                filePath = downloadFilePath!!,
                displayName = FAKE_AGENT_ID,
                download = true,
                ip = masterRobot!!.agentIp,
                businessTag = GROUPING_BUSINESS_TAG,
                businessObject = JSONObject().put("agentId", FAKE_AGENT_ID),
                downloadId = FAKE_AGENT_ID
            )
            listenDownloadProgress(transportId, masterRobot!!, slaveRobots)
        }
    }

    /**
     * 清理之前遗留的 grouping 传输任务
     */
    fun removeWorkers() {
        BLog.d(TAG, "remove workers")
        fileTransportManager?.let { fileTransportManager ->
            if (fileTransportManager.checkAndRestoreRunningTransports() > 0) {
                fileTransportManager.getAllTransportIds().forEach { transportId ->
                    val businessInfo = fileTransportManager.getTaskInfo(transportId)
                    if (businessInfo?.get("businessTag") == GROUPING_BUSINESS_TAG) {
                        BLog.d(TAG, "Restored existing grouping transport: $transportId")
                        fileTransportManager.removeTransport(transportId)
                    }
                }
            }
        }
    }

    /**
     * Stops both coroutine jobs and releases the agent manager senders, since nothing else
     * releases them once the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        uploadJob?.cancel()
        downloadJob?.cancel()
        serverTimeSyncUseCase.releaseAgentMgrSenders()
    }
}
