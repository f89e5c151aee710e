/*
 * Lookup results for a scanned code, as a closed set the scanner screen switches over, plus the
 * Save and Delete actions of the edit screens. Error carries a string resource id to show, and
 * Navigate asks for the medicine editor.
 */
package ru.cyvolor.homemedkit.models.events

import ru.cyvolor.homemedkit.R
import ru.cyvolor.homemedkit.network.MedicineModel

sealed interface Response {
    data object Initial : Response
    data object Loading : Response
    sealed class Error(val message: Int) : Response {
        data object NotFound : Error(R.string.text_not_found)
        data object UnknownError : Error(R.string.text_unknown_error)
    }
    data class Success(val model: MedicineModel) : Response
    data class Navigate(val id: Long, val fromCis: Boolean = false) : Response
}

enum class Event { Save, Delete }
