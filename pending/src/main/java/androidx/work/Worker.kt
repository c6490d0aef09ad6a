package androidx.work

import android.content.Context
import androidx.compose.foundation.text.TextLinkScopeLambda9
import com.google.common.util.concurrent.ListenableFuture
import kotlin.ResultKt

/** A basic [ListenableWorker] implementation that runs on a background thread. */
public abstract class Worker(context: Context, workerParams: WorkerParameters) :
    ListenableWorker(context, workerParams) {

    /**
     * You must override this method to perform your work synchronously on a background thread.
     * Results must be returned through the [Result] object.
     *
     * @return A [ListenableWorker.Result.Success] object to indicate a success, a
     * [ListenableWorker.Result.Failure] a failure, or a [ListenableWorker.Result.Retry] that the
     * work should be retried
     */
    public abstract fun doWork(): ListenableWorker.Result

    /**
     * doWork runs inside WorkerLambda0 body 0, which is paired with backgroundExecutor to build
     * the returned future.
     */
    public final override fun startWork(): ListenableFuture<*> {
        return ResultKt.getFuture(TextLinkScopeLambda9(6, backgroundExecutor, WorkerLambda0(0, this)))
    }

    /**
     * WorkerLambda1 built from a Worker always runs body 0, which throws, and this method is
     * final.
     */
    public final override fun getForegroundInfoAsync(): ListenableFuture<*> {
        return ResultKt.getFuture(TextLinkScopeLambda9(6, backgroundExecutor, WorkerLambda1(this)))
    }
}
