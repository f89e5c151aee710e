/*
 * Backs the medicine editor. An id of 0 starts a new medicine carrying the scanned cis; any other
 * id loads the row, its kits and its image paths. The product name lives in its own TextFieldState
 * and the other fields live in state. onEvent merges the two before writing.
 */
package ru.cyvolor.homemedkit.models.viewModels

import androidx.compose.foundation.text.input.*
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.*
import ru.cyvolor.homemedkit.R
import ru.cyvolor.homemedkit.data.dto.*
import ru.cyvolor.homemedkit.models.events.Event
import ru.cyvolor.homemedkit.models.states.MedicineState
import ru.cyvolor.homemedkit.utils.di.getDatabase

class MedicineViewModel(
    private val id: Long,
    private val cis: String,
    val fromCis: Boolean,
) : BaseViewModel<MedicineState, Event>() {
    val dao by lazy { getDatabase().medicineDAO() }
    val daoK by lazy { getDatabase().kitDAO() }
    val allKits by lazy { daoK.getFlow() }
    /**
     * Kept outside state, so typing does not pass through updateState; onEvent reads it only when
     * saving.
     */
    val productName = TextFieldState()

    override fun initState() = MedicineState(Medicine(id = id, cis = cis))

    override fun loadData() {
        if (id != 0L) viewModelScope.launch {
            val medicine = dao.getById(id)
            val kits = daoK.getKits(id)
            val images = dao.getImages(id)
            productName.setTextAndPlaceCursorAtEnd(medicine.productName)
            updateState { copy(medicine = medicine, kits = kits, images = images) }
        }
    }

    override fun onEvent(event: Event) {
        viewModelScope.launch {
            // The name is trimmed here, so a name of only spaces counts as empty.
            val medicine = currentState.medicine.copy(productName = productName.text.toString().trim())
            when {
                // Delete is checked first, so deleting needs no valid name.
                event == Event.Delete -> dao.delete(medicine)
                medicine.productName.isEmpty() -> return@launch updateState { copy(error = R.string.text_empty_field) }
                // A new medicine is inserted, and onEventJobs receives the id of the new row.
                id == 0L -> onEventJobs(this, dao.insert(medicine))
                else -> {
                    // For a stored medicine, saveAll writes the row and the image rows from
                    // imageRows(id) in parallel. After that, all kit links of the id are removed
                    // and pinKits(id) runs.
                    saveAll(this, medicine, async { imageRows(id) })
                    daoK.unpinKits(id)
                    pinKits(id)
                }
            }
            // Every branch reaches this line except the empty-name branch, which returns from the
            // launch early.
            updateState { copy(done = true) }
        }
    }

    fun updateMedicine(block: Medicine.() -> Medicine) = updateState { copy(medicine = medicine.block()) }

    fun addKit(title: String) = viewModelScope.launch { daoK.insert(Kit(title = title)) }
}
