/*
 * The intake list and the intake editor. The list follows the joined intake query and reports the
 * id of the tapped intake. The editor renders IntakeViewModel's state, writes each keystroke back
 * into it, and leaves when the view model sets done. Deletion first asks for confirmation in a
 * dialog.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.cyvolor.homemedkit.R
import ru.cyvolor.homemedkit.models.events.Event
import ru.cyvolor.homemedkit.models.viewModels.IntakeViewModel
import ru.cyvolor.homemedkit.ui.elements.Field
import ru.cyvolor.homemedkit.ui.screens.ComposableSingletonsIntakesScreenKt as Singletons
import ru.cyvolor.homemedkit.utils.di.getDatabase

@Composable
fun IntakesScreen(onClick: (Long) -> Unit) {
    // remember keeps one Flow across recompositions, so the query is not restarted; the list is
    // empty until the first emission.
    val intakes by remember { getDatabase().intakeDAO().getFlow() }.collectAsStateWithLifecycle(emptyList())
    LazyColumn {
        items(intakes) {
            ListItem(
                headlineContent = { Text(it.productName) },
                supportingContent = { Text("${it.amount}  ${it.time}") },
                modifier = Modifier.clickable { onClick(it.intakeId) },
            )
        }
    }
}

@Composable
fun IntakeScreen(model: IntakeViewModel, onBack: () -> Unit) {
    val state by model.state.collectAsStateWithLifecycle()
    val intake = state.intake
    var confirmDeletion by remember { mutableStateOf(false) }
    // Runs when done becomes true after a save or a delete, and leaves the screen.
    LaunchedEffect(state.done) { if (state.done) onBack() }
    Column(Modifier.padding(16.dp)) {
        // Only this field shows the error, since the amount is the only value onEvent checks.
        Field(intake.amount, R.string.text_amount, state.error) { model.updateState { copy(intake = intake.copy(amount = it)) } }
        // Time is free text; nothing checks its format.
        Field(intake.time, R.string.text_time) { model.updateState { copy(intake = intake.copy(time = it)) } }
        FlowRow {
            Button({ model.onEvent(Event.Save) }, content = Singletons.saveText)
            // Delete is offered only for a stored intake, because a new one (id 0) has no row to
            // remove.
            if (intake.intakeId != 0L) TextButton({ confirmDeletion = true }) { Text(stringResource(R.string.text_delete)) }
        }
    }
    // Confirm sends Delete, and the screen closes once the delete sets done. Dismissing only hides
    // the dialog.
    if (confirmDeletion) AlertDialog(
        onDismissRequest = { confirmDeletion = false },
        confirmButton = { TextButton({ model.onEvent(Event.Delete) }, content = Singletons.deletionConfirmText) },
        dismissButton = { TextButton({ confirmDeletion = false }, content = Singletons.deletionCancelText) },
        title = Singletons.attentionText,
        text = Singletons.confirmDeletionText,
    )
}
