/*
 * The medicine editor. It reads MedicineViewModel's state and the live list of all kits. The name
 * field is bound to the view model's TextFieldState, the other fields write through
 * updateMedicine, and chip taps toggle kits in state. Save and Delete go to onEvent: done closes
 * the screen and error shows as a snackbar. Images are decoded from the local file paths in state.
 */
package ru.cyvolor.homemedkit.ui.screens

import android.graphics.BitmapFactory
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.*
import androidx.compose.foundation.layout.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.cyvolor.homemedkit.R
import ru.cyvolor.homemedkit.models.events.Event
import ru.cyvolor.homemedkit.models.viewModels.MedicineViewModel
import ru.cyvolor.homemedkit.ui.elements.Field
import ru.cyvolor.homemedkit.ui.screens.ComposableSingletonsMedicineScreenKt as Singletons

@Composable
fun MedicineScreen(model: MedicineViewModel, onBack: () -> Unit, onIntake: (Long) -> Unit) {
    val state by model.state.collectAsStateWithLifecycle()
    // A kit created below shows up as a chip once the insert lands, because this Flow emits again.
    val allKits by model.allKits.collectAsStateWithLifecycle(emptyList())
    val medicine = state.medicine
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    var newKit by remember { mutableStateOf("") }
    // System back calls onBack directly, so unsaved edits are dropped.
    BackHandler(onBack = onBack)
    LaunchedEffect(state.done) { if (state.done) onBack() }
    // Shows the message of a non-null error id in the snackbar.
    LaunchedEffect(state.error) { state.error?.let { snackbarHostState.showSnackbar(context.getString(it)) } }
    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState, snackbar = Singletons.errorSnackbar) }) { paddings ->
        Column(Modifier.padding(paddings).padding(16.dp).verticalScroll(rememberScrollState())) {
            Button(onBack) { Singletons.backIcon(); Text(stringResource(R.string.text_back)) }
            // Bound to model.productName instead of state; onEvent reads and trims it on save.
            OutlinedTextField(model.productName, label = Singletons.productNameLabel)
            Field(medicine.prodFormNormName, R.string.text_medicine_form) { model.updateMedicine { copy(prodFormNormName = it) } }
            Field(medicine.prodAmount, R.string.text_amount) { model.updateMedicine { copy(prodAmount = it) } }
            Field(medicine.expDate, R.string.text_exp_date) { model.updateMedicine { copy(expDate = it) } }
            Text(stringResource(R.string.text_kits))
            FlowRow {
                allKits.forEach { kit ->
                    val chosen = kit in state.kits
                    // A tap only adds the kit to state.kits or removes it; nothing is written to
                    // the database here.
                    FilterChip(chosen, { model.updateState { copy(kits = if (chosen) kits - kit else kits + kit) } }, { Text(kit.title) })
                }
            }
            Field(newKit, R.string.text_new_kit) { newKit = it }
            // The title is trimmed and the field is cleared at once; blank input keeps the button
            // disabled.
            TextButton({ model.addKit(newKit.trim()); newKit = "" }, enabled = newKit.isNotBlank()) { addText() }
            if (state.images.isNotEmpty()) Singletons.imagesText()
            FlowRow {
                // Each path is decoded once while it stays in the list, because of remember(path).
                // A file that cannot be decoded gives null and is skipped.
                state.images.forEach { path ->
                    remember(path) { BitmapFactory.decodeFile(path)?.asImageBitmap() }?.let { Image(it, path, Modifier.size(96.dp)) }
                }
            }
            FlowRow {
                Button({ model.onEvent(Event.Save) }, content = Singletons.saveText)
                // Delete and Intake appear only for a stored medicine, since both need its id.
                if (medicine.id != 0L) {
                    TextButton({ model.onEvent(Event.Delete) }) { Text(stringResource(R.string.text_delete)) }
                    TextButton({ onIntake(medicine.id) }) { Text(stringResource(R.string.text_intake)) }
                }
            }
        }
    }
}
