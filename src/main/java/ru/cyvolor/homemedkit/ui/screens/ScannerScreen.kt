/*
 * Reads a code with the camera, hands it to ScannerViewModel with the app's private files
 * directory, and reacts to the Response. It shows a spinner while loading, a message and an Add
 * button on error, and opens the editor on Navigate.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.layout.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import ru.cyvolor.homemedkit.models.events.Response
import ru.cyvolor.homemedkit.models.viewModels.ScannerViewModel
import ru.cyvolor.homemedkit.ui.elements.CameraScanner

@Composable
fun ScannerScreen(
    onBack: () -> Unit,
    onNavigate: (Long, String, Boolean) -> Unit,
    model: ScannerViewModel = viewModel(),
) {
    val state by model.state.collectAsStateWithLifecycle()
    val dir = LocalContext.current.filesDir
    // rememberSaveable keeps the last code across configuration changes, so it can still be passed
    // on when a response arrives later.
    var code by rememberSaveable { mutableStateOf("") }
    // Keyed on the whole state, so each new Response runs the effect once; only Navigate acts on
    // it.
    LaunchedEffect(state) {
        (state as? Response.Navigate)?.let {
            onNavigate(it.id, code, it.fromCis)
            model.setInitial()
        }
    }
    Column(Modifier.padding(16.dp)) {
        Button(onBack) { ComposableSingletonsMedicineScreenKt.backIcon(); Text(stringResource(R.string.text_back)) }
        CameraScanner {
            code = it
            model.fetch(dir, it)
        }
        when (val response = state) {
            Response.Loading -> CircularProgressIndicator()
            is Response.Error -> {
                Text(stringResource(response.message))
                // Opens a new medicine (id 0) with the scanned code, so a medicine added by hand
                // keeps it as its cis.
                TextButton({ onNavigate(0, code, false) }) { addText() }
            }
            else -> {}
        }
    }
}
