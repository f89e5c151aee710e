/*
 * Edits one intake. An id of 0 starts a new intake for medicineId; any other id loads the stored
 * row over the initial state.
 */
package ru.cyvolor.homemedkit.models.viewModels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.cyvolor.homemedkit.R
import ru.cyvolor.homemedkit.data.dto.Intake
import ru.cyvolor.homemedkit.models.events.Event
import ru.cyvolor.homemedkit.models.states.IntakeState
import ru.cyvolor.homemedkit.utils.di.getDatabase

class IntakeViewModel(private val id: Long, private val medicineId: Long) : BaseViewModel<IntakeState, Event>() {
    private val dao by lazy { getDatabase().intakeDAO() }

    override fun initState() = IntakeState(Intake(id, medicineId))

    override fun loadData() {
        if (id != 0L) viewModelScope.launch {
            val intake = dao.getById(id)
            updateState { copy(intake = intake) }
        }
    }

    override fun onEvent(event: Event) {
        val intake = currentState.intake
        // Only Save checks that the amount is not blank; Delete skips the check. done is set only
        // after the write returns.
        if (event == Event.Save && intake.amount.isBlank()) return updateState { copy(error = R.string.text_empty_field) }
        viewModelScope.launch {
            if (event == Event.Save) dao.upsert(intake) else dao.delete(intake)
            updateState { copy(done = true) }
        }
    }
}
