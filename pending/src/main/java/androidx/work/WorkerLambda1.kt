/*
 * Dispatches one zero-argument callback by classId with no captured object, returning a default
 * value, throwing a missing-provider error, or looking up a SQLite method by reflection. Ids 0, 1,
 * 7 and 13 throw IllegalStateException through error. Several others read a composition local and
 * return null. The reflective ids catch every Throwable and return null, so a failed lookup never
 * escapes invoke.
 */
package androidx.work

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal

import androidx.compose.runtime.retain.ForgetfulRetainedValuesStore
import androidx.compose.runtime.retain.LocalRetainedValuesStore
import androidx.compose.runtime.saveable.SaveableStateHolderImpl
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.tooling.LocalCompositionErrorContext
import androidx.compose.runtime.tooling.LocalInspectionTables
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.internal.NavBackStackEntryImpl
import androidx.navigationevent.compose.LocalNavigationEventDispatcherOwner
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

import booster.agent.base.OperationStatus
import booster.agent.base.RpcApiID
import booster.agent.base.RpcRequestHeaderInternal
import booster.agent.base.RpcRequestInternal
import booster.agent.base.RpcResponseHeaderInternal

import coil3.network.NetworkHeaders

import java.lang.reflect.Method
import java.util.LinkedHashMap

import kotlin.Lazy

// Runs one of several merged lambda bodies without captured state, selected by classId.
public class WorkerLambda1(@JvmField val classId: Int) : () -> Any? {

    /**
     * Only classId 0 is stored and the worker argument is not kept, so invoke on an instance built
     * here always throws the expedited-work IllegalStateException; Worker.getForegroundInfoAsync
     * builds its future from such an instance.
     */
    constructor(worker: Worker) : this(0)

    override fun invoke(): Any? {
        when (classId) {
            0 -> { error("Expedited WorkRequests require a Worker to provide an implementation for `getForegroundInfo()`") }
            1 -> { error("CompositionLocal LocalHostDefaultProvider not present") }
            // Ids 2, 4, 5, 6, 8 and 11 each touch a composition local object before returning, and
            // only id 2 returns a non-null value, the forgetful store.
            2 -> { val op = LocalRetainedValuesStore; return ForgetfulRetainedValuesStore }
            // Each call creates a new holder over a fresh empty LinkedHashMap, so invocations
            // share no state.
            3 -> { return SaveableStateHolderImpl(LinkedHashMap()) }
            4 -> { val op = LocalSaveableStateRegistry; return null }
            5 -> { val op = LocalCompositionErrorContext; return null }
            6 -> { val op = LocalInspectionTables; return null }
            7 -> { error("CompositionLocal LocalLifecycleOwner not present") }
            8 -> { val op = LocalViewModelStoreOwner.LocalViewModelStoreOwner; return null }
            9 -> { return SavedStateViewModelFactory() }
            10 -> {
                // The builder gets one initializer keyed by the SavedStateViewModel class, and
                // each invoke builds a new result.
                val builder = NetworkHeaders.Builder(2)
                builder.addInitializer(NavBackStackEntryImpl.SavedStateViewModel::class, DataLambda0(22))
                return builder.build()
            }
            11 -> { val op = LocalNavigationEventDispatcherOwner.LocalNavigationEventDispatcherOwner; return null }
            12 -> { return true }
            13 -> { error("CompositionLocal LocalSavedStateRegistryOwner not present") }
            // Looks up the declared getThreadSession method on SQLiteDatabase and makes it
            // accessible; if the method is missing or access is refused, the caught Throwable
            // turns into a null result.
            14 -> { try { val method = SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession"); method.isAccessible = true; return method } catch (e: Throwable) { return null } }
            // Reads the lazily computed thread-session Method from FrameworkSQLiteDatabase, then
            // looks up beginTransaction(int, SQLiteTransactionListener, int, CancellationSignal)
            // on that method's return type; a null method or any failed lookup gives null.
            15 -> { try { val threadSessionMethod = (FrameworkSQLiteDatabase.`getThreadSessionMethod$delegate` as Lazy<*>).value as Method?; return threadSessionMethod?.returnType?.getDeclaredMethod("beginTransaction", Int::class.javaPrimitiveType, SQLiteTransactionListener::class.java, Int::class.javaPrimitiveType, CancellationSignal::class.java) } catch (e: Throwable) { return null } }
            // Ids 16 through 28 and the else branch call no-argument static methods and return
            // their results unchanged, and any id outside 0..28 reaches the else branch.
            16 -> { return OperationStatus.r8LambdakwP9vFHV9xwz8qI88eyLzIKsGpw() }
            17 -> { return RpcApiID.r8Lambda40GbnwJxhJgmO8unn3sJfF2_Ums() }
            18 -> { return RpcRequestHeaderInternal.r8LambdatjAHd3JEFSzEej5m_qv_hZSvmM4() }
            19 -> { return RpcRequestHeaderInternal.r8LambdalXXv0UwgZfi6LSqYPLa2QI_1rdA() }
            20 -> { return RpcRequestHeaderInternal.r8Lambda9elFI4_kMOrLCszwe5OWs31_1zc() }
            21 -> { return RpcRequestHeaderInternal.r8LambdaFU87OuVOLGZqNn2JvkxrlEII_JQ() }
            22 -> { return RpcRequestHeaderInternal.r8LambdaJoTV4GXeUDJC1LOOwfFmmfi_JqQ() }
            23 -> { return RpcRequestHeaderInternal.r8Lambdao41QRwPhF8wbA6SlTRLs9XzC_6s() }
            24 -> { return RpcRequestHeaderInternal.r8LambdaaaMOE8p0oU2ueG1UMJoXHacCzCo() }
            25 -> { return RpcRequestInternal.r8LambdaDJ3HvDvlWLJ4Dn3nStz3k5BrABQ() }
            26 -> { return RpcRequestInternal.r8LambdaiaeCCaSlKZoeJQ0pEOEW7RcNoZs() }
            27 -> { return RpcRequestInternal.r8LambdaFzqpxjN0rM9G5iWXWLE7kpQ0owo() }
            28 -> { return RpcResponseHeaderInternal.r8LambdaCcDEvO7ASKBDa33ajl7XOh00Lsg() }
            else -> { return RpcResponseHeaderInternal.r8LambdaNt4uenKQwMNpkRwNQc_eaTYG91g() }
        }
    }
}
