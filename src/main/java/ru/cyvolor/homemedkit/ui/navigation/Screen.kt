/*
 * Navigation keys for each screen. Data objects stand for screens without arguments, and data
 * classes carry their screen's arguments. The top-level map gives the icon and title for the three
 * root screens.
 */
package ru.cyvolor.homemedkit.ui.navigation

import androidx.navigation3.runtime.NavKey
import ru.cyvolor.homemedkit.R

sealed interface Screen : NavKey {
    data object Medicines : Screen
    data object Intakes : Screen
    data object Settings : Screen
    data object Scanner : Screen
    data class Auth(val code: String? = null) : Screen
    /**
     * id 0 means a new medicine; cis carries a scanned code into it.
     */
    data class Medicine(val id: Long = 0, val cis: String = "", val fromCis: Boolean = false) : Screen
    /**
     * id 0 means a new intake for medicineId.
     */
    data class Intake(val id: Long = 0, val medicineId: Long = 0) : Screen
}

data class TopLevelDestination(val icon: Int, val title: Int)

val TOP_LEVEL_DESTINATIONS: Map<NavKey, TopLevelDestination> = mapOf(
    Screen.Medicines to TopLevelDestination(R.drawable.vector_medicines, R.string.text_medicines),
    Screen.Intakes to TopLevelDestination(R.drawable.vector_intakes, R.string.text_intakes),
    Screen.Settings to TopLevelDestination(R.drawable.vector_settings, R.string.text_settings),
)
