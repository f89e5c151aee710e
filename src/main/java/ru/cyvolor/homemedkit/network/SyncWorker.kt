/*
 * Background job that uploads the stored medicines as one JSON array to the sync endpoint, using
 * the saved token. Its outcome is reported only through the work state.
 */
package ru.cyvolor.homemedkit.network

import android.content.Context
import androidx.work.*
import kotlinx.coroutines.flow.first
import org.json.*
import ru.cyvolor.homemedkit.utils.di.*

class SyncWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork() = try {
        // first() takes a single snapshot of the table instead of following the Flow.
        val medicines = getDatabase().medicineDAO().getFlow().first().map {
            JSONObject(
                mapOf(
                    "id" to it.id, "cis" to it.cis, "productName" to it.productName,
                    "prodFormNormName" to it.prodFormNormName, "prodAmount" to it.prodAmount, "expDate" to it.expDate,
                )
            )
        }
        // A missing token makes !! throw. That exception, like any other, returns failure, and
        // MainViewModel shows FAILED as a snackbar.
        Network.sync(getPreferences().getString(TOKEN, null)!!, JSONArray(medicines).toString())
        Result.success()
    } catch (e: Exception) {
        Result.failure()
    }

    companion object {
        const val NAME = "sync"

        /**
         * REPLACE cancels any pending or running sync and queues a fresh one, so at most one sync
         * exists under NAME.
         */
        fun enqueue(context: Context) = WorkManager.getInstance(context)
            .enqueueUniqueWork(NAME, ExistingWorkPolicy.REPLACE, OneTimeWorkRequestBuilder<SyncWorker>().build())
    }
}
