/*
 * Account screens. Settings logs out by dropping the stored token and cancelling sync. Auth lets
 * the user type a code and sign in through AuthViewModel.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.layout.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.edit
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.work.WorkManager
import ru.cyvolor.homemedkit.R
import ru.cyvolor.homemedkit.models.viewModels.AuthViewModel
import ru.cyvolor.homemedkit.network.SyncWorker
import ru.cyvolor.homemedkit.ui.elements.Field
import ru.cyvolor.homemedkit.utils.di.*

@Composable
fun SettingsScreen(onLogout: () -> Unit) {
    val context = LocalContext.current
    Button({
        // Without the token, App.onCreate no longer queues a sync on start.
        getPreferences().edit { remove(TOKEN) }
        // Cancels any pending or running sync, which would otherwise still try to read the removed
        // token.
        WorkManager.getInstance(context).cancelUniqueWork(SyncWorker.NAME)
        onLogout()
    }, Modifier.padding(16.dp)) { Text(stringResource(R.string.text_logout)) }
}

@Composable
fun AuthScreen(model: AuthViewModel, onSuccess: () -> Unit) {
    val state by model.state.collectAsStateWithLifecycle()
    // Keyed on done, so onSuccess runs once, when sign-in completes, and not on every
    // recomposition.
    LaunchedEffect(state.done) { if (state.done) onSuccess() }
    Column(Modifier.padding(16.dp)) {
        // Each edit goes straight into state; an earlier error stays shown until the next submit.
        Field(state.code, R.string.text_code, state.error) { model.updateState { copy(code = it) } }
        Button({ model.onEvent(Unit) }) { Text(stringResource(R.string.text_sign_in)) }
    }
}
