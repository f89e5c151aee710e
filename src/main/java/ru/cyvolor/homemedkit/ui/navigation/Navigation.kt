/*
 * Builds the app's root navigation. Navigation reads a deep link from the launching activity's
 * intent, asks the main model for the start key, and builds a navigation state plus a Navigator
 * bound to it. AppNavDisplay maps each Screen key to its screen and view model, and screens move
 * through Navigator callbacks. The scaffold shows BottomNavigationBar only on top-level routes
 * while bar visibility allows it. SnackbarSync draws snackbar events collected from the model and
 * adds a spinner while sync work runs.
 */
package ru.cyvolor.homemedkit.ui.navigation

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ShortNavigationBar
import androidx.compose.material3.ShortNavigationBarItem
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.ui.NavDisplay
import androidx.work.WorkInfo
import kotlinx.coroutines.flow.collectLatest
import ru.cyvolor.homemedkit.models.viewModels.AuthViewModel
import ru.cyvolor.homemedkit.models.viewModels.IntakeViewModel
import ru.cyvolor.homemedkit.models.viewModels.MainViewModel
import ru.cyvolor.homemedkit.models.viewModels.MedicineViewModel
import ru.cyvolor.homemedkit.ui.elements.VectorIcon
import ru.cyvolor.homemedkit.ui.screens.AuthScreen
import ru.cyvolor.homemedkit.ui.screens.IntakeScreen
import ru.cyvolor.homemedkit.ui.screens.IntakesScreen
import ru.cyvolor.homemedkit.ui.screens.MedicineScreen
import ru.cyvolor.homemedkit.ui.screens.MedicinesScreen
import ru.cyvolor.homemedkit.ui.screens.ScannerScreen
import ru.cyvolor.homemedkit.ui.screens.SettingsScreen
import ru.cyvolor.homemedkit.utils.extensions.getActivity

@Composable
fun Navigation(model:MainViewModel = viewModel()) {
    val context = LocalContext.current
    // The activity may be null because of the safe calls; then uri is null and getDeepLink
    // receives null.
    val activity = context.getActivity()
    val bar = LocalBarVisibility.current
    val uri = activity?.intent?.data
    val startKey = model.getDeepLink(uri)
    val navigationState = rememberNavigationState(
        startKey = startKey, topLevelKeys = TOP_LEVEL_DESTINATIONS.keys, startKey
    )
    // Remembered so the same Navigator survives recomposition, always wrapping the navigationState
    // from the first composition.
    val navigator = remember {
        Navigator(navigationState)
    }
    val snackbarHostState = remember { SnackbarHostState() }
    val syncWorkState by model.syncWorkState.collectAsStateWithLifecycle()
    // Keyed on the flow, so collection restarts only if the model exposes a different flow
    // instance. collectLatest cancels a still-running showSnackbarEvent when a newer event
    // arrives.
    LaunchedEffect(model.snackbarEvent) {
        model.snackbarEvent.collectLatest { event ->
            showSnackbarEvent(snackbarHostState, context, event)
        }
    }
    // The snackbar host replaces the default snackbar with SnackbarSync, passing the current
    // syncWorkState so the spinner follows the work status.
    Scaffold(
        bottomBar = {
            if (bar.isVisible) {
                // Detail routes such as Medicine or Scanner are not top-level keys, so the bar
                // disappears there even when visibility is on.
                if (navigationState.currentRoute in TOP_LEVEL_DESTINATIONS.keys) {
                    BottomNavigationBar(
                        selected = navigationState.topLevelRoute,
                        onSelect = navigator::navigate,
                    )
                }
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) { SnackbarSync(it, syncWorkState) } },
    ) { paddings ->
        AppNavDisplay(
            navigator = navigator, state = navigationState, modifier = Modifier.padding(paddings)
        )
    }
}

@Composable
private fun AppNavDisplay(
    navigator: Navigator, state: NavigationState, modifier: Modifier
) {
    // Scaffold paddings already cover the system bars, and consumeWindowInsets stops inner screens
    // from padding for them again. A system back press goes to navigator.goBack.
    NavDisplay(
        entries = state.toEntries(entryProvider {
            // The three tabs and Auth fade on predictive pop, while Scanner, Medicine and Intake
            // keep the default transition.
            entry<Screen.Medicines>(
                metadata = NavDisplay.predictivePopTransitionSpec {
                    ContentTransform(fadeIn(tween()), fadeOut(tween()))
                }
            ) {
                MedicinesScreen(
                    onNavigate = navigator::navigate
                )
            }
            entry<Screen.Intakes>(
                metadata = NavDisplay.predictivePopTransitionSpec {
                    ContentTransform(fadeIn(tween()), fadeOut(tween()))
                }
            ) {
                // The trailing lambda's argument becomes the first parameter of Screen.Intake.
                IntakesScreen {
                    navigator.navigate(Screen.Intake(it))
                }
            }
            entry<Screen.Settings>(
                metadata = NavDisplay.predictivePopTransitionSpec {
                    ContentTransform(fadeIn(tween()), fadeOut(tween()))
                }
            ) {
                // Logout pushes Auth on top of the current stack instead of clearing it.
                SettingsScreen(
                    onLogout = { navigator.navigate(Screen.Auth()) }
                )
            }
            // The viewModel initializer runs only when the current owner has no AuthViewModel yet,
            // so key.code is read once per model.
            entry<Screen.Auth>(
                metadata = NavDisplay.predictivePopTransitionSpec {
                    ContentTransform(fadeIn(tween()), fadeOut(tween()))
                }
            ) { key ->
                val model = viewModel { AuthViewModel(key.code) }
                // On success Auth is popped and the user returns to the screen below it.
                AuthScreen(
                    model = model,
                    onSuccess = navigator::goBack
                )
            }
            entry<Screen.Scanner> {
                // The scanner result opens Medicine with the scanned id and cis and the fromCis
                // flag.
                ScannerScreen(
                    onBack = navigator::goBack,
                    onNavigate = { id, cis, fromCis ->
                        navigator.navigate(Screen.Medicine(id = id, cis = cis, fromCis = fromCis))
                    }
                )
            }
            // Destructuring depends on the component order of Screen.Medicine, so reordering its
            // properties would swap these values silently.
            entry<Screen.Medicine> { (id, cis, fromCis) ->
                val model = viewModel {
                    MedicineViewModel(id, cis, fromCis)
                }
                // Back clears the stack down to Medicines rather than popping, so a medicine
                // reached from the scanner does not return to the scanner.
                MedicineScreen(
                    model = model,
                    onBack = { navigator.navigateAndClearStack(Screen.Medicines) },
                    onIntake = { medicineId ->
                        navigator.navigate(Screen.Intake(medicineId = medicineId))
                    }
                )
            }
            // Intake opened from MedicineScreen passes only medicineId, so id keeps whatever
            // default Screen.Intake gives it.
            entry<Screen.Intake> { (id, medicineId) ->
                val model = viewModel { IntakeViewModel(id, medicineId) }
                IntakeScreen(
                    model = model,
                    onBack = navigator::goBack
                )
            }
        }), modifier = modifier.consumeWindowInsets(WindowInsets.systemBars), onBack = navigator::goBack
    )
}

@Composable
private fun BottomNavigationBar(
    selected: NavKey, onSelect: (NavKey) -> Unit
) {
    ShortNavigationBar {
        // Tab order follows the iteration order of TOP_LEVEL_DESTINATIONS. A tab is highlighted
        // when its key equals the state's topLevelRoute.
        TOP_LEVEL_DESTINATIONS.forEach { (key, value) ->
            ShortNavigationBarItem(
                selected = selected == key, onClick = {
                    onSelect(key)
                }, icon = {
                    VectorIcon(value.icon)
                }, label = {
                    Text(stringResource(value.title))
                }
            )
        }
    }
}

@Composable
private fun SnackbarSync(data: SnackbarData, workStatus: WorkInfo.State?) {
    Snackbar(modifier = Modifier.padding(12.dp)) {
        // SpaceBetween pushes the message to the left edge and the spinner to the right.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(data.visuals.message)
            // A null status or any state other than RUNNING shows only the message.
            if (workStatus == WorkInfo.State.RUNNING) {
                CircularProgressIndicator(Modifier.size(24.dp))
            }
        }
    }
}
