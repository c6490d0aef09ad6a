/*
 * Holds the signed-in user's profile for the account screens and runs the account actions against
 * AccountRepository. The profile lives in a StateFlow seeded from the repository's cached account
 * info, one-off messages go out through a toast SharedFlow, and a loading flag covers the refresh.
 * The nickname, avatar, deactivation and logout calls check network availability first, then call
 * the repository and update the profile flow where there is a result. ApiException messages are
 * emitted as toasts, and other exceptions are swallowed. Avatar upload first reads the picked Uri
 * fully into memory on the IO dispatcher to build a multipart part.
 */
package com.quameza.boosterpilot.features.account

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.ViewModel
import com.quameza.boosterpilot.BoosterPilotApplication
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.data.repository.AccountRepository
import com.quameza.boosterpilot.data.repository.UserInfo
import com.quameza.boosterpilot.utils.common.NetworkUtils
import com.quameza.boosterpilot.utils.net.http.ApiException
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class UserInfoViewModel(private val repository: AccountRepository) : ViewModel() {

    /**
     * Falls back to an empty UserInfo so the flow never holds null, even before any network
     * refresh.
     */
    private val _userInfo = MutableStateFlow(repository.accountInfo.userInfo ?: UserInfo())
    val userInfoFlow: StateFlow<UserInfo> = _userInfo.asStateFlow()

    /**
     * With no replay, a message emitted while nothing is collecting is lost rather than queued.
     */
    private val _toast = MutableSharedFlow<String>()
    val toast: SharedFlow<String> = _toast

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    /**
     * Tries three sources in order: the provider's DISPLAY_NAME for content Uris, then the last
     * path segment, then a timestamped name. For example, a content Uri whose cursor lacks
     * DISPLAY_NAME and whose path is "/media/42" yields "42".
     */
    private fun getFileNameFromUri(uri: Uri, contentResolver: ContentResolver): String? {
        var fileName: String? = null

        if (uri.scheme == "content") {
            contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val displayNameIndex =
                        cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (displayNameIndex != -1) fileName = cursor.getString(displayNameIndex)
                }
            }
        }
        if (fileName == null && uri.path != null) fileName = File(uri.path!!).name

        return fileName ?: "file_${System.currentTimeMillis()}"
    }

    suspend fun refreshUserInfo() {
        try {
            // Set inside the try so the finally block clears it whether the call succeeds, throws,
            // or returns null.
            _loading.value = true
            val userInfo = repository.getUserInfo()
            // A null result keeps the previously shown profile.
            userInfo?.let { userInfo ->
                _userInfo.value = userInfo
            }
        } catch (e: ApiException) {
            // Blank API messages produce no toast, and non-API failures leave the state untouched
            // without notice.
            if (e.message.length > 0)
                _toast.emit(e.message)
        } catch (e: Exception) {
        } finally {
            _loading.value = false
        }
    }

    suspend fun updateNickname(context: Context, nickname: String) {
        try {
            if (NetworkUtils.isNetworkAvailable(context).not()) {
                _toast.emit(context.getString(R.string.no_network_available))
                return
            }
            val userInfo = repository.updateUserInfo(nickname)
            userInfo?.let { userInfo ->
                _userInfo.value = userInfo
            }
        } catch (e: ApiException) {
            if (e.message.length > 0)
                _toast.emit(e.message)
        } catch (e: Exception) { }
    }

    suspend fun uploadAvatar(context: Context, contentResolver: ContentResolver, uri: Uri) {
        try {
            if (NetworkUtils.isNetworkAvailable(context).not()) {
                _toast.emit(context.getString(R.string.no_network_available))
                return
            }
            // A null part means the content was unreadable or empty; a toast has already been
            // emitted inside, so nothing is uploaded.
            val part = uriToMultipartPart(uri, contentResolver) ?: return
            repository.uploadAvatar(part)
            // Reload the cached account info, which the upload refreshes
            _userInfo.value = repository.accountInfo.userInfo ?: UserInfo()
        } catch (e: ApiException) {
            if (e.message.length > 0)
                _toast.emit(e.message)
        } catch (e: Exception) { }
    }

    /**
     * Returns true with the server message, or an empty string, on success. Every failure path
     * returns false with an empty string: no network, an ApiException (via the final return) or
     * any other exception.
     */
    suspend fun cancelAccount(context: Context): Pair<Boolean, String> {
        try {
            if (NetworkUtils.isNetworkAvailable(context).not()) {
                _toast.emit(context.getString(R.string.no_network_available))
                return Pair<Boolean, String>(false, "")
            }
            val response = repository.deactivateAccount()
            return Pair<Boolean, String>(true, response.message ?: "")
        } catch (e: ApiException) {
            if (e.message.length > 0)
                _toast.emit(e.message)
        } catch (e: Exception) { return Pair<Boolean, String>(false, "") }
        return Pair<Boolean, String>(false, "")
    }

    /**
     * Follows the same result contract as cancelAccount.
     */
    suspend fun logout(context: Context): Pair<Boolean, String> {
        try {
            if (NetworkUtils.isNetworkAvailable(context).not()) {
                _toast.emit(context.getString(R.string.no_network_available))
                return Pair<Boolean, String>(false, "")
            }
            val response = repository.logout()
            return Pair<Boolean, String>(true, response.message ?: "")
        } catch (e: ApiException) {
            if (e.message.length > 0)
                _toast.emit(e.message)
        } catch (e: Exception) { return Pair<Boolean, String>(false, "") }
        return Pair<Boolean, String>(false, "")
    }

    suspend fun uriToMultipartPart(
        uri: Uri,
        contentResolver: ContentResolver,
        fieldName: String = "avatar"
    ): MultipartBody.Part? {
        // Runs the resolver query and the full read off the main thread.
        return withContext(Dispatchers.IO) {
            // Providers that report no type are treated as JPEG.
            val mimeType = contentResolver.getType(uri) ?: "image/jpeg"
            val stream = contentResolver.openInputStream(uri)
            val bytes = stream?.readBytes()
            stream?.close()
            if (bytes == null || bytes.isEmpty()) {
                _toast.emit(BoosterPilotApplication.instance.getString(R.string.request_failed))
                return@withContext null
            }
            val fileName = getFileNameFromUri(uri, contentResolver)
            // toMediaType throws IllegalArgumentException on a malformed type string, so that also
            // falls back to image/jpeg.
            val media = try { mimeType.toMediaType() } catch (_: IllegalArgumentException) { "image/jpeg".toMediaType() }
            val body = bytes.toRequestBody(media)
            // The part is sent under the form field "avatar" unless the caller passes another
            // name.
            MultipartBody.Part.createFormData(fieldName, fileName, body)
        }
    }
}
