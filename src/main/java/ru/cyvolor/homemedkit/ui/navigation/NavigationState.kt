/*
 * Keeps the app's single back stack in Compose state, so screens recompose when it changes, and
 * provides a Navigator that edits it. Top-level keys reset the stack instead of piling up. Going
 * back from a single entry returns to the first top-level key.
 */
package ru.cyvolor.homemedkit.ui.navigation

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.*
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.*

data class BarVisibility(val isVisible: Boolean = true)

val LocalBarVisibility = staticCompositionLocalOf { BarVisibility() }

// One back stack; a top-level key starts it anew.
class NavigationState(startKey: NavKey, val topLevelKeys: Set<NavKey>) {
    val backStack = mutableStateListOf(startKey)

    val currentRoute get() = backStack.last()

    /**
     * This is the nearest top-level key counting from the top of the stack; for example,
     * [Medicines, Medicine(5)] gives Medicines. With none on the stack, it is the first key of the
     * set.
     */
    val topLevelRoute get() = backStack.lastOrNull { it in topLevelKeys } ?: topLevelKeys.first()
}

@Composable
fun rememberNavigationState(startKey: NavKey, topLevelKeys: Set<NavKey>, vararg inputs: Any?) =
    remember(*inputs) { NavigationState(startKey, topLevelKeys) }

// Each entry gets its own saveable state and ViewModel store.
@Composable
fun NavigationState.toEntries(entryProvider: (NavKey) -> NavEntry<NavKey>) = rememberDecoratedNavEntries(
    backStack,
    listOf(
        rememberSaveableStateHolderNavEntryDecorator(),
        rememberViewModelStoreNavEntryDecorator(),
    ),
    entryProvider,
)

class Navigator(private val state: NavigationState) {
    fun navigate(key: NavKey) {
        // For example, from [Medicines, Medicine(5)], Intakes gives [Intakes], while Intake(0, 5)
        // gives [Medicines, Medicine(5), Intake(0, 5)].
        if (key in state.topLevelKeys) navigateAndClearStack(key) else state.backStack.add(key)
    }

    fun navigateAndClearStack(key: NavKey) {
        state.backStack.clear()
        state.backStack.add(key)
    }

    fun goBack() {
        // The stack is never left empty: with one entry it resets to the first top-level key, so
        // [Settings] becomes [that key].
        if (state.backStack.size > 1) state.backStack.removeAt(state.backStack.lastIndex)
        else navigateAndClearStack(state.topLevelKeys.first())
    }
}

/**
 * Resolves the string resource with the given context and suspends until the snackbar is dismissed
 * or times out.
 */
suspend fun showSnackbarEvent(snackbarHostState: SnackbarHostState, context: Context, event: Int) {
    snackbarHostState.showSnackbar(context.getString(event))
}
