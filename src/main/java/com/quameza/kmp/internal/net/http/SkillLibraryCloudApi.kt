/*
 * Declares the skill library HTTP calls: listing, editing, deleting and copying cloud skills,
 * requesting AI icon generations, creating uploads, reading upload status and downloading a skill.
 * Ktorfit binds each suspend method to a path relative to the base URL. Every method returns the
 * raw HttpResponse, so status checks and body decoding fall to the caller. Every method also takes
 * a header map, empty by default, for per-call headers.
 */
package com.quameza.kmp.internal.net.http

import com.quameza.kmp.api.feature.skill.data.model.AiIconGenerationRequest
import com.quameza.kmp.api.feature.skill.data.model.CreateSkillUploadRequest
import com.quameza.kmp.api.feature.skill.data.model.SkillFilePrepareUploadRequest
import com.quameza.kmp.api.feature.skill.data.model.UpdateCloudSkillRequest
import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.DELETE
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.HeaderMap
import de.jensklingenberg.ktorfit.http.Headers
import de.jensklingenberg.ktorfit.http.PATCH
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Path
import de.jensklingenberg.ktorfit.http.Query
import de.jensklingenberg.ktorfit.http.ReqBuilder
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse

interface SkillLibraryCloudApi {
    /**
     * Paging defaults to page 1 with 20 items per page. A null filter is left out of the query, so
     * a call with no arguments sends only page=1&page_size=20.
     */
    @GET("api/v1/skill-library/skills")
    suspend fun getCloudSkills(
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 20,
        @Query("skill_type") skillType: String? = null,
        @Query("capability_type") capabilityType: String? = null,
        @Query("robot_model") robotModel: String? = null,
        @Query("status") status: String? = null,
        @Query("search") search: String? = null,
        @HeaderMap headers: Map<String, String> = emptyMap(),
    ): HttpResponse

    /**
     * The PATCH sends the serialized UpdateCloudSkillRequest as JSON to the skill named by skillId
     * in the path.
     */
    @PATCH("api/v1/skill-library/skills/{skillId}")
    @Headers("Content-Type: application/json")
    suspend fun updateCloudSkill(
        @Path("skillId") skillId: Long,
        @Body request: UpdateCloudSkillRequest,
        @HeaderMap headers: Map<String, String> = emptyMap(),
    ): HttpResponse

    @DELETE("api/v1/skill-library/skills/{skillId}")
    suspend fun deleteCloudSkill(
        @Path("skillId") skillId: Long,
        @HeaderMap headers: Map<String, String> = emptyMap(),
    ): HttpResponse

    /**
     * The copy takes no body; only skillId in the path names the source skill.
     */
    @POST("api/v1/skill-library/skills/{skillId}/copy")
    suspend fun copyCloudSkill(
        @Path("skillId") skillId: Long,
        @HeaderMap headers: Map<String, String> = emptyMap(),
    ): HttpResponse

    /**
     * The extra requestBuilder lambda lets a caller adjust the underlying Ktor request for this
     * one call; its default changes nothing.
     */
    @POST("api/v1/skill-library/ai-icons/generations")
    @Headers("Content-Type: application/json")
    suspend fun createAiIconGeneration(
        @Body request: AiIconGenerationRequest,
        @HeaderMap headers: Map<String, String> = emptyMap(),
        @ReqBuilder requestBuilder: HttpRequestBuilder.() -> Unit = {},
    ): HttpResponse

    @POST("api/v1/skill-library/uploads")
    @Headers("Content-Type: application/json")
    suspend fun createSkillUpload(
        @Body request: CreateSkillUploadRequest,
        @HeaderMap headers: Map<String, String> = emptyMap(),
    ): HttpResponse

    /**
     * Unlike createSkillUpload, this call is scoped to an existing skill through skillId in the
     * path.
     */
    @POST("api/v1/skill-library/skills/{skillId}/file-uploads")
    @Headers("Content-Type: application/json")
    suspend fun createSkillFileUploads(
        @Path("skillId") skillId: Long,
        @Body request: SkillFilePrepareUploadRequest,
        @HeaderMap headers: Map<String, String> = emptyMap(),
    ): HttpResponse

    /**
     * This call takes a package id, not a skill id, and reads from the same uploads collection
     * that createSkillUpload posts to.
     */
    @GET("api/v1/skill-library/uploads/{packageId}")
    suspend fun getSkillUploadStatus(
        @Path("packageId") packageId: Long,
        @HeaderMap headers: Map<String, String> = emptyMap(),
    ): HttpResponse

    @GET("api/v1/skill-library/skills/{skillId}/download")
    suspend fun downloadCloudSkill(
        @Path("skillId") skillId: Long,
        @HeaderMap headers: Map<String, String> = emptyMap(),
    ): HttpResponse
}
