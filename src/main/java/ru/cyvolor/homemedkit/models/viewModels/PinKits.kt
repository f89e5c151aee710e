package ru.cyvolor.homemedkit.models.viewModels

import ru.cyvolor.homemedkit.data.dto.MedicineKit
import ru.cyvolor.homemedkit.models.states.MedicineState

/**
 * currentState must be a MedicineState; every listed kit gets linked to id.
 */
internal suspend fun MedicineViewModel.pinKits(id: Long) = daoK.pinKit(
    (currentState as MedicineState).kits.map { MedicineKit(id, it.kitId) }
)
