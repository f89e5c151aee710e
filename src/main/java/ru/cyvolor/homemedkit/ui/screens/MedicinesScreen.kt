/*
 * Lists all medicines, following the table's Flow, with buttons to scan a code or add a medicine
 * by hand. Tapping a row opens it by id.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation3.runtime.NavKey
import ru.cyvolor.homemedkit.ui.navigation.Screen
import ru.cyvolor.homemedkit.utils.di.getDatabase

@Composable
fun MedicinesScreen(onNavigate: (NavKey) -> Unit) {
    val medicines by remember { getDatabase().medicineDAO().getFlow() }.collectAsStateWithLifecycle(emptyList())
    Scaffold(
        floatingActionButton = {
            Row {
                ExtendedFloatingActionButton(scanText, scannerIcon, { onNavigate(Screen.Scanner) })
                // Screen.Medicine() has id 0 and an empty cis, so the editor starts a new
                // medicine.
                ExtendedFloatingActionButton(addText, ComposableSingletonsIntakesScreenKt.addIcon, { onNavigate(Screen.Medicine()) })
            }
        }
    ) { paddings ->
        LazyColumn(contentPadding = paddings) {
            items(medicines) { MedicineListItem(it) { onNavigate(Screen.Medicine(it.id)) } }
        }
    }
}
