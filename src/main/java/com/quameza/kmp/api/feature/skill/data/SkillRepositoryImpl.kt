/*
 * Implements the skill repository over two channels: cloud catalogue calls go through
 * cloudRemoteDataSource, while local skill library calls are wrapped in a
 * SkillLibraryOperationRequest variant, sent through remoteDataSource.sendSkillGrpcRequest, and
 * cast with as? to the expected response, giving null when the reply has another type. Cloud
 * transfers use both channels in order. A local preparation step picks the files and their hashes,
 * the cloud side hands out upload or download targets, the local side streams per-item transfer
 * events, and a final cloud update or status poll yields the CloudSkill. The basic-info update and
 * both upload paths publish the resulting skill on updatedCloudSkills.
 */
package com.quameza.kmp.api.feature.skill.data

import booster.agent.common.LocaleString
import booster.agent.common.invoke
import booster.agent.manager.CloudSkillDownloadMode
import booster.agent.manager.CloudSkillTransferEvent
import booster.agent.manager.CloudSkillTransferStage
import booster.agent.manager.CloudSkillUploadMode
import booster.agent.manager.CloudSkillUploadTarget
import booster.agent.manager.DownloadCloudSkillRequest
import booster.agent.manager.PrepareCloudSkillUploadRequest
import booster.agent.manager.PrepareCloudSkillUploadResponse
import booster.agent.manager.SkillAgentRefSummary
import booster.agent.manager.SkillDeleteRequest
import booster.agent.manager.SkillDuplicateRequest
import booster.agent.manager.SkillGetRequest
import booster.agent.manager.SkillGetResponse
import booster.agent.manager.SkillImportPackageWithHashRequest
import booster.agent.manager.SkillLibraryOperationRequest
import booster.agent.manager.SkillLibraryOperationResponse
import booster.agent.manager.SkillLinkAgentRequest
import booster.agent.manager.SkillListAgentLinksRequest
import booster.agent.manager.SkillListAgentLinksResponse
import booster.agent.manager.SkillListRequest
import booster.agent.manager.SkillListResponse
import booster.agent.manager.SkillPlayRequest
import booster.agent.manager.SkillStopRequest
import booster.agent.manager.SkillSummary
import booster.agent.manager.SkillUnlinkAgentRequest
import booster.agent.manager.SkillUpdateBasicInfoRequest
import booster.agent.manager.UploadCloudSkillRequest
import booster.agent.manager.invoke
import com.quameza.kmp.api.feature.skill.CloudSkillDownloadResult
import com.quameza.kmp.api.feature.skill.CloudSkillUploadResult
import com.quameza.kmp.api.feature.skill.SkillRepository
import com.quameza.kmp.api.feature.skill.data.datasource.SkillCloudRemoteDataSource
import com.quameza.kmp.api.feature.skill.data.datasource.SkillLocalDataSource
import com.quameza.kmp.api.feature.skill.data.datasource.SkillRemoteDataSource
import com.quameza.kmp.api.feature.skill.data.model.CloudSkill
import com.quameza.kmp.api.feature.skill.data.model.CloudSkillListResponse
import com.quameza.kmp.api.feature.skill.data.model.CreateSkillUploadRequest
import com.quameza.kmp.api.feature.skill.data.model.SkillFileMetadata
import com.quameza.kmp.api.feature.skill.data.model.SkillFilePrepareUploadRequest
import com.quameza.kmp.api.feature.skill.data.model.SkillLocaleName
import com.quameza.kmp.api.feature.skill.data.model.SkillUploadStatusResponse
import com.quameza.kmp.api.feature.skill.data.model.UpdateCloudSkillRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import okio.ByteString.Companion.toByteString
import java.util.concurrent.CancellationException

/**
 * Agent 远程能力仓库实现。
 */
class SkillRepositoryImpl(
    private val localDataSource: SkillLocalDataSource,
    private val remoteDataSource: SkillRemoteDataSource,
    private val cloudRemoteDataSource: SkillCloudRemoteDataSource,
) : SkillRepository {
    /**
     * 云端能力更新后发出事件。
     */
    private val _updatedCloudSkills = MutableSharedFlow<CloudSkill>(extraBufferCapacity = 1)
    /**
     * Read-only view of the update events. With replay 0, a collector that subscribes late never
     * sees earlier skills. extraBufferCapacity 1 lets one emit finish while collectors lag, and a
     * second emit then suspends until they catch up.
     */
    override val updatedCloudSkills = _updatedCloudSkills.asSharedFlow()

    /**
     * Plain pass-through to the cloud source; unlike the upload paths, it publishes nothing on
     * updatedCloudSkills.
     */
    override suspend fun copyCloudSkill(skillId: Long): CloudSkill? =
        cloudRemoteDataSource.copyCloudSkill(skillId)

    /**
     * Filters are forwarded unchanged, so a null filter reaches the cloud source as null.
     */
    override suspend fun getCloudSkills(
        page: Int,
        pageSize: Int,
        skillType: String?,
        capabilityType: String?,
        robotModel: String?,
        status: String?,
        search: String?,
    ): CloudSkillListResponse? =
        cloudRemoteDataSource.getCloudSkills(
            page = page,
            pageSize = pageSize,
            skillType = skillType,
            capabilityType = capabilityType,
            robotModel = robotModel,
            status = status,
            search = search,
        )

    /**
     * Also drives the polling loop in awaitCreatedCloudSkill after a full-package upload.
     */
    override suspend fun getCloudSkillUploadStatus(packageId: Long): SkillUploadStatusResponse? =
        cloudRemoteDataSource.getSkillUploadStatus(packageId)

    /**
     * Two phases: the cloud source resolves the package URL, size, MD5 and version, then the local
     * side downloads it and streams transfer events. Only the last event decides the result.
     */
    override suspend fun downloadCloudSkill(
        cloudSkill: CloudSkill,
        mode: CloudSkillDownloadMode,
    ): CloudSkillDownloadResult {
        return try {
            // A failure here throws and is turned into a Failure by the catch below.
            val downloadInfo = cloudRemoteDataSource.downloadCloudSkill(cloudSkill.skillId)
            // Overwritten by every collected event, so after collect it holds the stream's last
            // event.
            var terminalEvent: CloudSkillTransferEvent? = null
            remoteDataSource.downloadCloudSkill(
                request = DownloadCloudSkillRequest {
                    // Zero or negative values throw, and the error text becomes the Failure
                    // message. For example, sizeBytes 0 yields "cloud skill package size must be
                    // positive".
                    cloudSkillId = downloadInfo.skillId.toPositiveULongChecked("cloud skill ID")
                    cloudVersion = downloadInfo.version.toPositiveULongChecked("cloud skill version")
                    downloadUrl = downloadInfo.downloadUrl
                    sizeBytes = downloadInfo.sizeBytes.toPositiveULongChecked("cloud skill package size")
                    contentMd5 = downloadInfo.md5
                    this.mode = mode
                    // Only EDIT sends cloudManifestId and only PLAY sends name and icon; any other
                    // mode sends neither.
                    if (mode == CloudSkillDownloadMode.EDIT) {
                        cloudManifestId = cloudSkill.manifestId
                    }
                    if (mode == CloudSkillDownloadMode.PLAY) {
                        localeName = LocaleString {
                            en = cloudSkill.localeName.en
                            zh = cloudSkill.localeName.zh
                        }
                        // A missing icon URL is sent as an empty string, because this field takes
                        // no null.
                        iconUrl = cloudSkill.iconUrl.orEmpty()
                    }
                },
            ).collect { terminalEvent = it }
            // If the stream closes without any event, this return leaves the whole function with a
            // Failure, without reaching the stage check.
            val finalEvent = terminalEvent
                ?: return CloudSkillDownloadResult.Failure("Cloud skill download stream closed before a terminal event")
            // Any other last stage is a failure, including a non-terminal stage left by a stream
            // that ended early.
            if (finalEvent.stage == CloudSkillTransferStage.COMPLETED) {
                CloudSkillDownloadResult.Success(finalEvent)
            } else {
                // A blank errorInfo is replaced by a generic message, so the Failure text is never
                // empty.
                CloudSkillDownloadResult.Failure(finalEvent.errorInfo.ifBlank { "Cloud skill download failed" })
            }
        } catch (cancellationException: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of being reported as a
            // download Failure by the generic catch below.
            throw cancellationException
        } catch (exception: Exception) {
            // An exception without a message falls back to the generic text.
            CloudSkillDownloadResult.Failure(
                errorInfo = exception.message ?: "Cloud skill download failed",
            )
        }
    }

    /**
     * Not wrapped in try, so failures reach the caller as IllegalStateException from error(...).
     * Any icon is uploaded first, then the name and icon change are applied in one cloud update.
     */
    override suspend fun updateCloudSkillBasicInfo(
        cloudSkill: CloudSkill,
        localeName: SkillLocaleName?,
        iconBytes: ByteArray?,
        iconContentType: String?,
    ): CloudSkill? {
        // Nothing to change: returns the given skill without any network call or update event.
        if (localeName == null && iconBytes == null) return cloudSkill
        // The icon upload runs in three steps: prepare to get an upload slot, send the bytes to
        // its URL, then reference the slot's fileUploadId in the update.
        val fileUploadId = if (iconBytes != null) {
            // An existing non-empty iconPath is reused. Otherwise the content type picks the name:
            // "image/png" gives "icon.png", and "image/jpeg" gives "icon.jpg". With no path and a
            // null type the result is null, sent below as an empty string.
            val iconArchivePath = cloudSkill.iconPath?.takeIf { it.isNotEmpty() }
                ?: iconContentType?.let {
                    if (it.contains("png")) "icon.png" else "icon.jpg"
                }
            // The byte count is declared up front, together with the MD5, for the prepared upload.
            val iconSize = iconBytes.size.toLong()
            // A null version is sent as 0. The MD5 is okio's raw digest encoded in Base64, not
            // hex.
            val preparedUpload = cloudRemoteDataSource.prepareSkillFileUpload(
                skillId = cloudSkill.skillId,
                request = SkillFilePrepareUploadRequest(
                    expectedVersion = cloudSkill.version ?: 0,
                    files = listOf(
                        SkillFileMetadata(
                            archivePath = iconArchivePath.orEmpty(),
                            contentType = iconContentType.orEmpty(),
                            contentMd5 = iconBytes.toByteString().md5().base64(),
                            sizeBytes = iconSize,
                        )
                    ),
                ),
            ) ?: error("Failed to prepare cloud skill icon upload")
            // Only one file was requested, so only the first returned slot is used.
            val upload = preparedUpload.uploads.firstOrNull()
                ?: error("Cloud skill upload preparation is empty")
            // The bytes are sent before the update, so the update can reference an upload that
            // already holds the icon.
            cloudRemoteDataSource.uploadPreparedFile(
                uploadUrl = upload.uploadUrl,
                uploadHeaders = upload.uploadHeaders,
                fileBytes = iconBytes,
            )
            // A one-element list when there is an icon; null when only the name changes.
            listOf(upload.fileUploadId)
        } else {
            null
        }
        // Uses the same expectedVersion as the prepare call. localeName stays null when only the
        // icon changes.
        val updatedSkill = cloudRemoteDataSource.updateCloudSkill(
            skillId = cloudSkill.skillId,
            request = UpdateCloudSkillRequest(
                expectedVersion = cloudSkill.version ?: 0,
                localeName = localeName,
                fileUploadIds = fileUploadId,
                iconPath = iconBytes?.let {
                    // Repeats the path choice made above, so the update names the same archive
                    // path the bytes were prepared under. It is null when no icon bytes were
                    // given.
                    cloudSkill.iconPath?.takeIf { existingIconPath -> existingIconPath.isNotEmpty() }
                        ?: iconContentType?.let { contentType ->
                            if (contentType.contains("png")) "icon.png" else "icon.jpg"
                        }
                },
            ),
        ) ?: error("Failed to update cloud skill basic info")
        // Published only after the cloud update has returned a skill.
        _updatedCloudSkills.emit(updatedSkill)
        return updatedSkill
    }

    /**
     * Publishes no update event.
     */
    override suspend fun deleteCloudSkill(skillId: Long) {
        cloudRemoteDataSource.deleteCloudSkill(skillId)
    }

    /**
     * Converts every non-cancellation exception into a Failure; a blank message gets the generic
     * text as well.
     */
    override suspend fun uploadLocalSkillToCloud(
        agentId: String,
        skillId: String,
    ): CloudSkillUploadResult {
        return try {
            val cloudSkill = uploadLocalSkillToCloudOrThrow(
                agentId = agentId,
                skillId = skillId,
            )
            CloudSkillUploadResult.Success(cloudSkill)
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (exception: Exception) {
            CloudSkillUploadResult.Failure(
                errorInfo = exception.message?.takeIf { it.isNotBlank() } ?: "Cloud skill upload failed",
            )
        }
    }

    /**
     * 上传编辑中能力的变更文件并更新云端能力。
     *
     * @param skillId 编辑中的能力本地 skillId
     * @param cloudSkillId 云端能力 ID
     * @param cloudSkillVersion 云端能力版本
     * @return 上传结果
     */
    override suspend fun uploadEditedCloudSkill(
        skillId: String,
        cloudSkillId: Long,
        cloudSkillVersion: Int,
    ): CloudSkillUploadResult {
        return try {
            val cloudSkill = uploadEditedCloudSkillOrThrow(
                skillId = skillId,
                cloudSkillId = cloudSkillId,
                cloudSkillVersion = cloudSkillVersion,
            )
            // Success can carry null when the edit preparation found no changed files.
            CloudSkillUploadResult.Success(cloudSkill)
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (exception: Exception) {
            CloudSkillUploadResult.Failure(
                errorInfo = exception.message?.takeIf { it.isNotBlank() }
                    ?: "Edited cloud skill upload failed",
            )
        }
    }

    /**
     * A reply of another type casts to null, the same as a missing reply.
     */
    override suspend fun updateBasicInfo(request: SkillUpdateBasicInfoRequest): SkillSummary? =
        remoteDataSource.sendSkillGrpcRequest(
            req = SkillLibraryOperationRequest.Request.UpdateBasicInfo(request),
        ) as? SkillSummary

    /**
     * Uploads only the changed files of an edited skill. The local side lists the files, the cloud
     * side gives one slot per archive path, the local side transfers them, and the cloud skill is
     * updated with the uploads that completed.
     */
    private suspend fun uploadEditedCloudSkillOrThrow(
        skillId: String,
        cloudSkillId: Long,
        cloudSkillVersion: Int,
    ): CloudSkill? {
        // CHANGED_FILES mode under SKILL_CLOUD_AGENT_ID makes the local side list only the files
        // that differ.
        val preparation = prepareCloudSkillUpload(
            request = PrepareCloudSkillUploadRequest {
                this.skillId = skillId
                mode = CloudSkillUploadMode.CHANGED_FILES
                this.agentId = SKILL_CLOUD_AGENT_ID
            },
        ) ?: error("Failed to prepare edited cloud skill upload")
        // No changed files: returns null before any cloud call or update event.
        if (preparation.files.isEmpty()) return null
        // Version checking uses cloudSkillVersion for both this prepare call and the final update.
        val preparedUpload = cloudRemoteDataSource.prepareSkillFileUpload(
            skillId = cloudSkillId,
            request = SkillFilePrepareUploadRequest(
                expectedVersion = cloudSkillVersion,
                files = preparation.files.map { file ->
                    SkillFileMetadata(
                        archivePath = file.archivePath,
                        contentType = file.contentType,
                        contentMd5 = file.contentMd5,
                        sizeBytes = file.sizeBytes.toLongChecked("prepared file size"),
                    )
                },
            ),
        ) ?: error("Failed to prepare cloud skill file upload")
        // Slots are matched by archivePath; if two slots share a path, the later one wins.
        val uploadsByArchivePath = preparedUpload.uploads.associateBy { it.archivePath }
        // A prepared file with no matching slot throws IllegalArgumentException here, before any
        // transfer starts.
        val preparedUploads = preparation.files.map { file ->
            file to requireNotNull(uploadsByArchivePath[file.archivePath])
        }
        // Keyed by itemId, because transfer events report itemId rather than archive path.
        val fileUploadIdsByItem = preparedUploads.associate { (file, upload) ->
            file.itemId to upload.fileUploadId
        }
        val targets = preparedUploads.map { (file, upload) ->
            CloudSkillUploadTarget {
                itemId = file.itemId
                uploadUrl = upload.uploadUrl
                uploadHeaders = upload.uploadHeaders
                // A zero or negative upload ID aborts the whole upload before transfer.
                fileUploadId = upload.fileUploadId.toPositiveULongChecked("file upload ID")
            }
        }
        // Holds the last stage seen for each item; later events overwrite earlier ones.
        val stages = mutableMapOf<String, CloudSkillTransferStage>()
        remoteDataSource.uploadCloudSkill(
            request = UploadCloudSkillRequest {
                preparationId = preparation.preparationId
                this.targets = targets
                this.cloudSkillId = cloudSkillId.toPositiveULongChecked("cloud skill ID")
            },
        ).collect { event ->
            stages[event.itemId] = event.stage
        }
        // Only files whose transfer completed are attached to the cloud skill update.
        val completedFileUploadIds = preparation.files.mapNotNull { file ->
            val fileUploadId = fileUploadIdsByItem[file.itemId] ?: return@mapNotNull null
            // Example: three files ending COMPLETED, COMPLETED and FAILED send two IDs. A partial
            // transfer still updates the cloud skill with the files that arrived.
            fileUploadId.takeIf { stages[file.itemId] == CloudSkillTransferStage.COMPLETED }
        }
        // Fails only when no file completed at all.
        if (completedFileUploadIds.isEmpty()) error("Failed to upload edited skill")
        val updatedSkill = cloudRemoteDataSource.updateCloudSkill(
            skillId = cloudSkillId,
            request = UpdateCloudSkillRequest(
                expectedVersion = cloudSkillVersion,
                fileUploadIds = completedFileUploadIds,
            ),
        ) ?: error("Failed to update edited cloud skill")
        // Published after a successful edit update, for the same listeners as the basic-info
        // change.
        _updatedCloudSkills.emit(updatedSkill)
        return updatedSkill
    }

    /**
     * Cast with as?; a reply of another type gives null.
     */
    override suspend fun duplicateSkill(request: SkillDuplicateRequest): SkillSummary? =
        remoteDataSource.sendSkillGrpcRequest(
            req = SkillLibraryOperationRequest.Request.Duplicate(request),
        ) as? SkillSummary

    override suspend fun deleteSkill(request: SkillDeleteRequest): SkillLibraryOperationResponse? =
        remoteDataSource.sendSkillGrpcRequest(
            req = SkillLibraryOperationRequest.Request.Delete(request),
        ) as? SkillLibraryOperationResponse

    /**
     * Uploads a whole skill as one package. The local side builds the package, the cloud side
     * reserves a package upload, the local side sends it, and the result is polled until the cloud
     * has verified it.
     */
    private suspend fun uploadLocalSkillToCloudOrThrow(
        agentId: String,
        skillId: String,
    ): CloudSkill? {
        // FULL_PACKAGE mode with the caller's agentId, unlike the edit path, which uses the fixed
        // cloud agent ID.
        val preparation = prepareCloudSkillUpload(
            request = PrepareCloudSkillUploadRequest {
                this.skillId = skillId
                mode = CloudSkillUploadMode.FULL_PACKAGE
                this.agentId = agentId
            },
        ) ?: error("Failed to prepare cloud skill upload")
        // Only the first prepared file is used; an empty list fails with its size in the message.
        val preparedFile = preparation.files.firstOrNull()
            ?: error("Full package upload requires exactly one prepared file, actual=${preparation.files.size}")
        // Returns the upload URL, the headers, the target skill ID and version, and the packageId
        // that is polled later.
        val uploadPackage = cloudRemoteDataSource.createSkillUpload(
            request = CreateSkillUploadRequest(
                contentMd5 = preparedFile.contentMd5,
                sizeBytes = preparedFile.sizeBytes.toLongChecked("prepared file size"),
            ),
        ) ?: error("Failed to create cloud skill upload")
        var terminalEvent: CloudSkillTransferEvent? = null
        remoteDataSource.uploadCloudSkill(
            request = UploadCloudSkillRequest {
                preparationId = preparation.preparationId
                targets = listOf(
                    CloudSkillUploadTarget {
                        itemId = preparedFile.itemId
                        uploadUrl = uploadPackage.uploadUrl
                        uploadHeaders = uploadPackage.uploadHeaders
                        // The package target passes 0UL rather than a checked ID; the package is
                        // tracked through packageId below.
                        fileUploadId = 0UL
                    },
                )
                // Both the skill ID and the target version must be positive, or the upload aborts
                // before transfer.
                cloudSkillId = uploadPackage.skillId.toPositiveULongChecked("cloud skill ID")
                targetCloudVersion = uploadPackage.targetVersion.toPositiveULongChecked("target cloud version")
            },
        ).collect { terminalEvent = it }
        val finalEvent = terminalEvent
            ?: error("Cloud skill upload stream closed before a terminal event")
        // Only a last stage of FAILED stops here; any other last stage goes on to status polling.
        check(finalEvent.stage != CloudSkillTransferStage.FAILED) {
            finalEvent.errorInfo.ifBlank { "Cloud skill upload failed" }
        }
        // The transfer ending does not mean the cloud accepted the package, so the created skill
        // comes from polling its verification status.
        return awaitCreatedCloudSkill(uploadPackage.packageId).also {
            _updatedCloudSkills.emit(it)
        }
    }

    override suspend fun getSkill(request: SkillGetRequest): SkillGetResponse? =
        remoteDataSource.sendSkillGrpcRequest(
            req = SkillLibraryOperationRequest.Request.Get(request),
        ) as? SkillGetResponse

    override suspend fun importPackagesWithHash(
        request: SkillImportPackageWithHashRequest,
    ): SkillSummary? =
        remoteDataSource.sendSkillGrpcRequest(
            req = SkillLibraryOperationRequest.Request.ImportPackageWithHash(request),
        ) as? SkillSummary

    override suspend fun listAgentLinks(
        request: SkillListAgentLinksRequest,
    ): SkillListAgentLinksResponse? =
        remoteDataSource.sendSkillGrpcRequest(
            req = SkillLibraryOperationRequest.Request.ListAgentLinks(request),
        ) as? SkillListAgentLinksResponse

    override suspend fun linkAgent(request: SkillLinkAgentRequest): SkillAgentRefSummary? =
        remoteDataSource.sendSkillGrpcRequest(
            req = SkillLibraryOperationRequest.Request.LinkAgent(request),
        ) as? SkillAgentRefSummary

    override suspend fun playSkill(request: SkillPlayRequest): SkillLibraryOperationResponse? =
        remoteDataSource.sendSkillGrpcRequest(
            req = SkillLibraryOperationRequest.Request.Play(request),
        ) as? SkillLibraryOperationResponse

    /**
     * Public, not part of the interface; both upload paths call it first to get the preparationId
     * and the file list.
     */
    suspend fun prepareCloudSkillUpload(
        request: PrepareCloudSkillUploadRequest,
    ): PrepareCloudSkillUploadResponse? =
        remoteDataSource.sendSkillGrpcRequest(
            req = SkillLibraryOperationRequest.Request.PrepareCloudSkillUpload(request),
        ) as? PrepareCloudSkillUploadResponse

    override suspend fun stopSkill(request: SkillStopRequest): SkillLibraryOperationResponse? =
        remoteDataSource.sendSkillGrpcRequest(
            req = SkillLibraryOperationRequest.Request.Stop(request),
        ) as? SkillLibraryOperationResponse

    override suspend fun unlinkAgent(
        request: SkillUnlinkAgentRequest,
    ): SkillLibraryOperationResponse? =
        remoteDataSource.sendSkillGrpcRequest(
            req = SkillLibraryOperationRequest.Request.UnlinkAgent(request),
        ) as? SkillLibraryOperationResponse

    override suspend fun getSkillList(request: SkillListRequest): SkillListResponse? =
        remoteDataSource.sendSkillGrpcRequest(
            req = SkillLibraryOperationRequest.Request.List(request),
        ) as? SkillListResponse

    /**
     * Nothing is held by this class that needs releasing.
     */
    override fun close() = Unit

    /**
     * Polls up to 120 times, 1 s apart, which means at most 119 s of waiting plus request time. It
     * returns on "verified", throws on a known failure status, and keeps polling on any other
     * status.
     */
    private suspend fun awaitCreatedCloudSkill(packageId: Long): CloudSkill {
        repeat(CLOUD_SKILL_UPLOAD_STATUS_MAX_ATTEMPTS) { attempt ->
            val status = getCloudSkillUploadStatus(packageId)
                ?: error("Failed to get cloud skill upload status: packageId=$packageId")
            // Normalised before comparison, so " Verified " matches "verified".
            val verifyStatus = status.verifyStatus.trim().lowercase()
            if (verifyStatus == CLOUD_SKILL_UPLOAD_VERIFIED_STATUS) {
                // A verified status without a skill body is treated as an error, not as a retry.
                return status.skill ?: error("Cloud skill upload verified without skill: packageId=$packageId")
            }
            // The failure message prefers errorDetail, then errorCode, then the status itself.
            // Statuses outside the set keep the loop polling.
            check(verifyStatus !in CLOUD_SKILL_UPLOAD_FAILED_STATUSES) {
                status.errorDetail.ifBlank {
                    status.errorCode.ifBlank { "Cloud skill upload failed: status=$verifyStatus" }
                }
            }
            // Skips the delay after the last attempt, so a timeout is raised without one extra
            // second of waiting.
            if (attempt < CLOUD_SKILL_UPLOAD_STATUS_MAX_ATTEMPTS - 1) {
                delay(CLOUD_SKILL_UPLOAD_STATUS_POLL_INTERVAL_MILLIS)
            }
        }
        // Reached only when every attempt returned a status that was neither verified nor failed.
        error("Cloud skill upload status query timed out: packageId=$packageId")
    }

    /**
     * Rejects values above Long.MAX_VALUE instead of letting them wrap; for example, 2^63 would
     * otherwise become Long.MIN_VALUE.
     */
    private fun ULong.toLongChecked(fieldName: String): Long =
        if (this <= Long.MAX_VALUE.toULong()) toLong() else error("$fieldName exceeds Long range")

    /**
     * Zero counts as invalid along with negatives; the field name goes into the error text.
     */
    private fun Long.toPositiveULongChecked(fieldName: String): ULong =
        if (this > 0L) toULong() else error("$fieldName must be positive")

    /**
     * Widens to Long first, so an Int version of 0 or -1 fails with the same message.
     */
    private fun Int.toPositiveULongChecked(fieldName: String): ULong = toLong().toPositiveULongChecked(fieldName)

    companion object {
        const val SKILL_LIBRARY_AGENT_ID = "__skill_library__"
        // Agent ID passed when preparing edited-skill uploads.
        const val SKILL_CLOUD_AGENT_ID = "__skill_cloud__"
        // Together with the 1_000 ms interval, this bounds verification polling to about two
        // minutes.
        private const val CLOUD_SKILL_UPLOAD_STATUS_MAX_ATTEMPTS = 120
        private const val CLOUD_SKILL_UPLOAD_STATUS_POLL_INTERVAL_MILLIS = 1_000L
        private const val CLOUD_SKILL_UPLOAD_VERIFIED_STATUS = "verified"
        // Compared after trim and lowercase, so the entries must stay lowercase.
        private val CLOUD_SKILL_UPLOAD_FAILED_STATUSES = setOf(
            "invalid_zip",
            "manifest_error",
            "hash_mismatch",
            "size_mismatch",
            "expired",
            "failed",
        )
    }
}
