/*
 * Dispatches one zero-argument callback among many bodies that share a single class, picking the
 * body by classId and casting captured to the type that body needs. Worker.startWork builds it
 * with classId 0, so its future runs doWork on the background executor. Other ids open a Room
 * SQLite helper, enqueue a WorkContinuation inside a database transaction, cancel pending system
 * jobs and reschedule, or pass a captured message object to a static method of its own type. The
 * classId and captured pair must match: a captured object of the wrong type fails with
 * ClassCastException when invoke runs, not when the object is built.
 */
package androidx.work

import android.app.job.JobScheduler
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build

import androidx.compose.foundation.layout.ArrangementLambda0
import androidx.room.RoomRawQuery
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistryOwner
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.getWmJobScheduler
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.utils.EnqueueRunnable
import androidx.work.impl.utils.RawQueries

import booster.agent.base.RpcRequestHeaderInternal
import booster.agent.base.RpcRequestInternal
import booster.agent.base.RpcResponseHeaderInternal
import booster.agent.base.RpcResponseInternal
import booster.agent.common.LocaleStringInternal
import booster.agent.common.ShortcutInfoInternal
import booster.agent.manager.AgentComponentPushMessageEventInternal
import booster.agent.manager.AgentEventEnvelopeInternal
import booster.agent.manager.AgentInfoInternal
import booster.agent.manager.AgentInstallFromStorePauseRequestInternal
import booster.agent.manager.AgentInstallFromStorePauseResponseInternal
import booster.agent.manager.AgentInstallFromStoreProgressEventInternal
import booster.agent.manager.AgentInstallFromStoreRequestInternal
import booster.agent.manager.AgentInstallFromStoreResponseInternal
import booster.agent.manager.AgentInstallFromStoreTaskInternal
import booster.agent.manager.AgentInstallFromStoreTasksRequestInternal
import booster.agent.manager.AgentInstallFromStoreTasksResponseInternal
import booster.agent.manager.AgentManagementRequestInternal
import booster.agent.manager.AgentManagementResponseInternal
import booster.agent.manager.AgentOrchestrationDeletedEventInternal
import booster.agent.manager.AgentOrchestrationRequestInternal
import booster.agent.manager.AgentOrchestrationResponseInternal
import booster.agent.manager.AgentOrchestrationTeachingEventInternal
import booster.agent.manager.AgentOrchestrationUpdatedEventInternal
import booster.agent.manager.AgentRequestInternal

import java.io.File
import java.util.HashSet
import java.util.Objects

import kotlin.Unit

// Runs one of several merged lambda bodies, selected by classId, on the captured object.
public class WorkerLambda0(@JvmField val classId: Int, @JvmField val captured: Any?) : () -> Any? {
    /**
     * Each call runs the chosen body again and caches nothing, so invoking twice repeats side
     * effects such as the enqueue or the job cancellation.
     */
    override fun invoke(): Any? {
        when (classId) {
            // The worker's Result becomes the callback value as it is, and any exception thrown by
            // doWork propagates out of invoke.
            0 -> { return (captured as Worker).doWork() }
            1 -> { (captured as SavedStateRegistryOwner).lifecycle.addObserver(Recreator(captured, 0)); return Unit }
            2 -> {
                captured as FrameworkSQLiteOpenHelper
                val name = captured.name
                // The no-backup path is taken only when a name exists and useNoBackupDirectory is
                // set, so a null name always takes the else branch, even with the flag on.
                val openHelper: SQLiteOpenHelper = if (name != null && captured.useNoBackupDirectory) {
                    // requireNonNull throws NullPointerException if the context reports no
                    // no-backup directory; otherwise the file is name inside that directory, so
                    // the name app.db becomes the absolute path noBackupFilesDir/app.db.
                    val file = File(Objects.requireNonNull(captured.context.noBackupFilesDir), name)
                    FrameworkSQLiteOpenHelper.OpenHelper(captured.context, file.absolutePath, RoomRawQuery(0.toByte(), 9), captured.callback, captured.allowDataLossOnRecovery)
                } else {
                    // Here captured.name is passed unchanged, so a null name reaches OpenHelper as
                    // null.
                    FrameworkSQLiteOpenHelper.OpenHelper(captured.context, captured.name, RoomRawQuery(0.toByte(), 9), captured.callback, captured.allowDataLossOnRecovery)
                }
                // Write-ahead logging is set from the captured flag after construction and before
                // the helper is returned.
                openHelper.setWriteAheadLoggingEnabled(captured.writeAheadLoggingEnabled)
                return openHelper
            }
            3 -> {
                    captured as WorkContinuationImpl
                    val tag = EnqueueRunnable.TAG
                    val workManagerImpl = captured.mWorkManagerImpl
                    val condition = HashSet<String>()
                    // condition starts as this continuation's own ids, and copying them into a
                    // HashSet collapses any duplicates to one.
                    condition.addAll(captured.mIds)
                    val prerequisites = WorkContinuationImpl.prerequisitesFor(captured)
                    // The continuation has a cycle when one of its own ids is among its prerequisites.
                    val hasCyclicDependencies = condition.any { prerequisites.contains(it) }

                    // For example, own ids {a} with prerequisites {a, b} form a cycle and nothing
                    // is written, while own ids {c} with the same prerequisites go ahead.
                    if (!hasCyclicDependencies) {
                        condition.removeAll(captured.mIds)
                        val workDatabase = workManagerImpl.mWorkDatabase
                        val configuration = workManagerImpl.mConfiguration
                        // The content-URI limit check and processContinuation share one
                        // transaction, so they commit together; if either throws, endTransaction
                        // runs without setTransactionSuccessful having been called and the work is
                        // rolled back.
                        workDatabase.beginTransaction()
                        var changed = false
                        try {
                            RawQueries.checkContentUriTriggerWorkerLimits(workDatabase, configuration, captured)
                            // changed stays false if processContinuation throws, and the exception
                            // still leaves the method after the finally block.
                            changed = EnqueueRunnable.processContinuation(captured)
                            workDatabase.setTransactionSuccessful()
                        } finally { workDatabase.endTransaction() }
                        // Scheduling runs only after endTransaction, so the schedulers read
                        // committed rows, and it is skipped when processContinuation reported no
                        // change.
                        if (changed) { Schedulers.schedule(configuration, workManagerImpl.mWorkDatabase, workManagerImpl.mSchedulers) }
                    } else { ArrangementLambda0.m(captured, ")", "WorkContinuation has cycles ("); return null }
                    return Unit
            }
            4 -> {
                captured as WorkManagerImpl
                val workDatabase = captured.mWorkDatabase
                val context = captured.mContext;
                // On API 34 and above, cancelAll is first called on the scheduler from
                // getWmJobScheduler; on lower levels only the per-job loop below cancels jobs.
                val tag = SystemJobScheduler.TAG; if (Build.VERSION.SDK_INT >= 34) { getWmJobScheduler(context).cancelAll() }
                // getSystemService can return null, so jobScheduler is nullable and is passed on
                // as it is.
                val jobScheduler = context.getSystemService(
                    "jobscheduler") as JobScheduler?;
                val jobInfos = SystemJobScheduler.getPendingJobs(context, jobScheduler)
                // A null or empty pending list skips cancellation, but the reset and rescheduling
                // below still run.
                if (jobInfos != null && !jobInfos.isEmpty()) {
                    for (jobInfo in jobInfos) {
                        val jobId = jobInfo.id
                        SystemJobScheduler.cancelJobById(jobScheduler, jobId)
                    }
                }
                // The reset runs after every cancellation and before Schedulers.schedule, which
                // then works from the reset rows.
                workDatabase.workSpecDao().resetScheduledState()
                Schedulers.schedule(captured.mConfiguration, workDatabase, captured.mSchedulers)
                return Unit
            }
            // Ids 5 through 28 each cast captured to the named message type and return whatever
            // that type's static method returns for it.
            5 -> { return RpcRequestHeaderInternal.r8LambdallyyiE7Lcqpmo9elHUe_lZ_QZp4(captured as RpcRequestHeaderInternal) }
            6 -> { return RpcRequestInternal.r8LambdaeNiaUKXljSaBhgp_olKunPTtjg8(captured as RpcRequestInternal) }
            7 -> { return RpcResponseHeaderInternal.r8LambdatuQrlQt8xfyOTL4yz73xP3X9WV8(captured as RpcResponseHeaderInternal) }
            8 -> { return RpcResponseInternal.r8Lambda3PyIkRs5AWZr8ujJdowfI9q_zFI(captured as RpcResponseInternal) }
            9 -> { return LocaleStringInternal.r8LambdaiT9_UtIJaxFHBMvgna0oYoraOF4(captured as LocaleStringInternal) }
            10 -> { return ShortcutInfoInternal.r8LambdaVuBolh26l2EoTa9_29CwjuIcihg(captured as ShortcutInfoInternal) }
            11 -> { return AgentComponentPushMessageEventInternal.r8LambdakMnG6cRXTGXCGKtRr_Bfx99uY_4(captured as AgentComponentPushMessageEventInternal) }
            12 -> { return AgentEventEnvelopeInternal.r8LambdadwwqLTwLnsrZYiqk6EgHsIgoSs8(captured as AgentEventEnvelopeInternal) }
            13 -> { return AgentInfoInternal.r8LambdaxDefqGZE089E29lnhxykdWlpqT0(captured as AgentInfoInternal) }
            14 -> { return AgentInstallFromStorePauseRequestInternal.r8LambdactmwetmcG_XiprWaq_Qh_t76nAo(captured as AgentInstallFromStorePauseRequestInternal) }
            15 -> { return AgentInstallFromStorePauseResponseInternal.r8LambdaguDO4Uf1TPh6qz3CaFl8YQf4EFw(captured as AgentInstallFromStorePauseResponseInternal) }
            16 -> { return AgentInstallFromStoreProgressEventInternal.r8LambdarluzqmeSbNbkjld4UcZLto6gy6g(captured as AgentInstallFromStoreProgressEventInternal) }
            17 -> { return AgentInstallFromStoreRequestInternal.r8LambdanmyTxswmllBc6CGvs_luvDRsrdU(captured as AgentInstallFromStoreRequestInternal) }
            18 -> { return AgentInstallFromStoreResponseInternal.r8LambdaDbNsIx4ldX_qULHB7NGxJUN_VJI(captured as AgentInstallFromStoreResponseInternal) }
            19 -> { return AgentInstallFromStoreTaskInternal.r8Lambdaa_2TU44SUiQ_aqZPsbDwR310cnU(captured as AgentInstallFromStoreTaskInternal) }
            20 -> { return AgentInstallFromStoreTasksRequestInternal.r8LambdayIiXrqq6GIKmY0iA0vkv1vb_Mlk(captured as AgentInstallFromStoreTasksRequestInternal) }
            21 -> { return AgentInstallFromStoreTasksResponseInternal.r8Lambdao16wwxsZfNc_jnnodbJCAwdMu_o(captured as AgentInstallFromStoreTasksResponseInternal) }
            22 -> { return AgentManagementRequestInternal.r8Lambdasp9irKue9v_Hbi4JCa_nu3K9SAk(captured as AgentManagementRequestInternal) }
            23 -> { return AgentManagementResponseInternal.r8LambdaGzmvbljmiZ_heyuItFzLLoF0eoc(captured as AgentManagementResponseInternal) }
            24 -> { return AgentOrchestrationDeletedEventInternal.r8LambdaHVILEFrpqcjV8SqSe7UJjCst9FU(captured as AgentOrchestrationDeletedEventInternal) }
            25 -> { return AgentOrchestrationRequestInternal.r8LambdabU6Ikn2w5BTLONfDt989pxVDhXU(captured as AgentOrchestrationRequestInternal) }
            26 -> { return AgentOrchestrationResponseInternal.r8LambdaHYz2Rmm_sG6Ks38n0RnTnURaeoc(captured as AgentOrchestrationResponseInternal) }
            27 -> { return AgentOrchestrationTeachingEventInternal.r8Lambdax89ishJNr0Z9Zu7lIljePFJhXeU(captured as AgentOrchestrationTeachingEventInternal) }
            // Any classId outside 0..28, including negative ones, falls to the else branch and is
            // treated as an AgentRequestInternal.
            28 -> { return AgentOrchestrationUpdatedEventInternal.r8LambdaI3niRJdWYzFHj1afwoa72TvO7QQ(captured as AgentOrchestrationUpdatedEventInternal) }
            else -> { return AgentRequestInternal.r8Lambda1_XhO3qDmkjUnI0VgjadJULXSzc(captured as AgentRequestInternal) }
        }
    }
}
