/*
 * Exposes the state of the unique sync work as a StateFlow and turns it into snackbar messages. It
 * also picks the first screen from a launch URI.
 */
package ru.cyvolor.homemedkit.models.viewModels

import android.net.Uri
import androidx.lifecycle.*
import androidx.navigation3.runtime.NavKey
import androidx.work.*
import kotlinx.coroutines.flow.*
import ru.cyvolor.homemedkit.App
import ru.cyvolor.homemedkit.R
import ru.cyvolor.homemedkit.network.SyncWorker
import ru.cyvolor.homemedkit.ui.navigation.Screen

class MainViewModel : ViewModel() {
    /**
     * Eagerly starts collecting at creation, so the value is current before the UI subscribes. It
     * stays null while no work exists under NAME.
     */
    val syncWorkState = WorkManager.getInstance(App.instance).getWorkInfosForUniqueWorkFlow(SyncWorker.NAME)
        .map { it.firstOrNull()?.state }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Only RUNNING, SUCCEEDED and FAILED give a message; ENQUEUED, BLOCKED, CANCELLED and null are
     * dropped by mapNotNull.
     */
    val snackbarEvent = syncWorkState.mapNotNull {
        mapOf(
            WorkInfo.State.RUNNING to R.string.text_syncing,
            WorkInfo.State.SUCCEEDED to R.string.text_synced,
            WorkInfo.State.FAILED to R.string.text_sync_failed,
        )[it]
    }

    fun getDeepLink(uri: Uri?): NavKey = uri?.getQueryParameter("code")?.let { Screen.Auth(it) } ?: Screen.Medicines
}
