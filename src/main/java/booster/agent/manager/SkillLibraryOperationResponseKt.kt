/*
 * Provides Kotlin builder syntax over the protobuf-java SkillLibraryOperationResponse message. Dsl
 * forwards each property and helper to one wrapped builder, and the top-level
 * skillLibraryOperationResponse and copy functions create a builder, run the caller's block on a
 * Dsl and build the result. The nine result cases share one oneOf, so setting any case property
 * replaces whichever case was set before. The OrNull extensions read a case only when its has
 * check passes, so callers can tell an unset case from a default value.
 */
package booster.agent.manager

public object SkillLibraryOperationResponseKt {
    /**
     * The private constructor means instances come only from _create; each setter and clear call
     * changes this builder in place until _build.
     */
    public class Dsl private constructor(private val _builder: BoosterAgentManager.SkillLibraryOperationResponse.Builder) {
        public companion object {
            public fun _create(builder: BoosterAgentManager.SkillLibraryOperationResponse.Builder): Dsl =
                Dsl(builder)
        }

        /**
         * Builds a message from whatever the builder holds at the moment of the call.
         */
        public fun _build(): BoosterAgentManager.SkillLibraryOperationResponse = _builder.build()

        /**
         * Reading while another case, or none, is set yields the default SkillListResponse rather
         * than null; use hasList or listOrNull to tell these apart.
         */
        public var list: BoosterAgentManager.SkillListResponse
            /**
             * JvmSynthetic hides this accessor from Java source, leaving it to Kotlin callers.
             */
            @JvmSynthetic
            get() = _builder.getList()
            @JvmSynthetic
            set(value) {
                // Setting this case clears whichever other result case was set, since oneOf
                // members share one slot.
                _builder.setList(value)
            }
        public fun clearList() {
            _builder.clearList()
        }
        /**
         * True only while list is the active case of result.
         */
        public fun hasList(): Boolean = _builder.hasList()

        /**
         * Same rules as list: a default SkillGetResponse comes back when this case is unset, and
         * setting it replaces any other case.
         */
        public var `get`: BoosterAgentManager.SkillGetResponse
            @JvmSynthetic
            get() = _builder.getGet()
            @JvmSynthetic
            set(value) {
                _builder.setGet(value)
            }
        public fun clearGet() {
            _builder.clearGet()
        }
        public fun hasGet(): Boolean = _builder.hasGet()

        /**
         * updateBasicInfo, duplicate and importPackageWithHash all hold a SkillSummary, so the
         * value's type alone does not show which case it came from; resultCase does.
         */
        public var updateBasicInfo: BoosterAgentManager.SkillSummary
            @JvmSynthetic
            get() = _builder.getUpdateBasicInfo()
            @JvmSynthetic
            set(value) {
                _builder.setUpdateBasicInfo(value)
            }
        public fun clearUpdateBasicInfo() {
            _builder.clearUpdateBasicInfo()
        }
        public fun hasUpdateBasicInfo(): Boolean = _builder.hasUpdateBasicInfo()

        public var duplicate: BoosterAgentManager.SkillSummary
            @JvmSynthetic
            get() = _builder.getDuplicate()
            @JvmSynthetic
            set(value) {
                _builder.setDuplicate(value)
            }
        public fun clearDuplicate() {
            _builder.clearDuplicate()
        }
        public fun hasDuplicate(): Boolean = _builder.hasDuplicate()

        /**
         * Reading play when it is not the active case gives a default SkillPlayResponse, not the
         * payload of the case that is set.
         */
        public var play: BoosterAgentManager.SkillPlayResponse
            @JvmSynthetic
            get() = _builder.getPlay()
            @JvmSynthetic
            set(value) {
                _builder.setPlay(value)
            }
        public fun clearPlay() {
            _builder.clearPlay()
        }
        public fun hasPlay(): Boolean = _builder.hasPlay()

        public var linkAgent: BoosterAgentManager.SkillAgentRefSummary
            @JvmSynthetic
            get() = _builder.getLinkAgent()
            @JvmSynthetic
            set(value) {
                _builder.setLinkAgent(value)
            }
        public fun clearLinkAgent() {
            _builder.clearLinkAgent()
        }
        public fun hasLinkAgent(): Boolean = _builder.hasLinkAgent()

        public var listAgentLinks: BoosterAgentManager.SkillListAgentLinksResponse
            @JvmSynthetic
            get() = _builder.getListAgentLinks()
            @JvmSynthetic
            set(value) {
                _builder.setListAgentLinks(value)
            }
        public fun clearListAgentLinks() {
            _builder.clearListAgentLinks()
        }
        public fun hasListAgentLinks(): Boolean = _builder.hasListAgentLinks()

        public var importPackageWithHash: BoosterAgentManager.SkillSummary
            @JvmSynthetic
            get() = _builder.getImportPackageWithHash()
            @JvmSynthetic
            set(value) {
                _builder.setImportPackageWithHash(value)
            }
        public fun clearImportPackageWithHash() {
            _builder.clearImportPackageWithHash()
        }
        public fun hasImportPackageWithHash(): Boolean = _builder.hasImportPackageWithHash()

        /**
         * Like the other eight cases, this forwards straight to the builder with no checks of its
         * own.
         */
        public var prepareCloudSkillUpload: BoosterAgentManager.PrepareCloudSkillUploadResponse
            @JvmSynthetic
            get() = _builder.getPrepareCloudSkillUpload()
            @JvmSynthetic
            set(value) {
                _builder.setPrepareCloudSkillUpload(value)
            }
        public fun clearPrepareCloudSkillUpload() {
            _builder.clearPrepareCloudSkillUpload()
        }
        public fun hasPrepareCloudSkillUpload(): Boolean = _builder.hasPrepareCloudSkillUpload()

        /**
         * Reports which case is set at the moment, or the not-set case after clearResult or when
         * nothing was assigned.
         */
        public val resultCase: BoosterAgentManager.SkillLibraryOperationResponse.ResultCase
            @JvmSynthetic
            get() = _builder.getResultCase()
        /**
         * Clears the value of the 'result' oneOf.
         */
        public fun clearResult() {
            // Afterwards every hasX method returns false until a case is set again.
            _builder.clearResult()
        }
    }
}

/**
 * Starts from an empty builder, so any case the block does not set stays unset; the JVM name
 * begins with a hyphen, which Java source cannot call.
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@kotlin.jvm.JvmName("-initializeskillLibraryOperationResponse")
public inline fun skillLibraryOperationResponse(block: booster.agent.manager.SkillLibraryOperationResponseKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.SkillLibraryOperationResponse =
  booster.agent.manager.SkillLibraryOperationResponseKt.Dsl._create(booster.agent.manager.BoosterAgentManager.SkillLibraryOperationResponse.newBuilder()).apply { block() }._build()
/**
 * Starts from toBuilder of the receiver, so the block sees the current case, and the returned
 * message is new while the receiver keeps its values; setting a different case in the block
 * replaces the old one.
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public inline fun booster.agent.manager.BoosterAgentManager.SkillLibraryOperationResponse.copy (block: booster.agent.manager.SkillLibraryOperationResponseKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.SkillLibraryOperationResponse =
  booster.agent.manager.SkillLibraryOperationResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Returns null unless play is the active case; the OrNull getters below follow the same pattern
 * for each other case.
 */
public val booster.agent.manager.BoosterAgentManager.SkillLibraryOperationResponseOrBuilder.playOrNull: booster.agent.manager.BoosterAgentManager.SkillPlayResponse?
  get() = if (hasPlay()) getPlay() else null

public val booster.agent.manager.BoosterAgentManager.SkillLibraryOperationResponseOrBuilder.listOrNull: booster.agent.manager.BoosterAgentManager.SkillListResponse?
  get() = if (hasList()) getList() else null

public val booster.agent.manager.BoosterAgentManager.SkillLibraryOperationResponseOrBuilder.getOrNull: booster.agent.manager.BoosterAgentManager.SkillGetResponse?
  get() = if (hasGet()) getGet() else null

/**
 * Checks its own has method, so for a SkillSummary set as duplicate this returns null.
 */
public val booster.agent.manager.BoosterAgentManager.SkillLibraryOperationResponseOrBuilder.updateBasicInfoOrNull: booster.agent.manager.BoosterAgentManager.SkillSummary?
  get() = if (hasUpdateBasicInfo()) getUpdateBasicInfo() else null

public val booster.agent.manager.BoosterAgentManager.SkillLibraryOperationResponseOrBuilder.duplicateOrNull: booster.agent.manager.BoosterAgentManager.SkillSummary?
  get() = if (hasDuplicate()) getDuplicate() else null

public val booster.agent.manager.BoosterAgentManager.SkillLibraryOperationResponseOrBuilder.prepareCloudSkillUploadOrNull: booster.agent.manager.BoosterAgentManager.PrepareCloudSkillUploadResponse?
  get() = if (hasPrepareCloudSkillUpload()) getPrepareCloudSkillUpload() else null

public val booster.agent.manager.BoosterAgentManager.SkillLibraryOperationResponseOrBuilder.importPackageWithHashOrNull: booster.agent.manager.BoosterAgentManager.SkillSummary?
  get() = if (hasImportPackageWithHash()) getImportPackageWithHash() else null

public val booster.agent.manager.BoosterAgentManager.SkillLibraryOperationResponseOrBuilder.linkAgentOrNull: booster.agent.manager.BoosterAgentManager.SkillAgentRefSummary?
  get() = if (hasLinkAgent()) getLinkAgent() else null

/**
 * Null whenever listAgentLinks is not the active case, including after clearResult.
 */
public val booster.agent.manager.BoosterAgentManager.SkillLibraryOperationResponseOrBuilder.listAgentLinksOrNull: booster.agent.manager.BoosterAgentManager.SkillListAgentLinksResponse?
  get() = if (hasListAgentLinks()) getListAgentLinks() else null
