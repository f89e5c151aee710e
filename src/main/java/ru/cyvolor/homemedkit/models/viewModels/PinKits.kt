package ru.cyvolor.homemedkit.models.viewModels

import ru.cyvolor.homemedkit.data.dto.MedicineKit

/**
 * Every listed kit gets linked to id.
 */
internal suspend fun MedicineViewModel.pinKits(id: Long) = daoK.pinKit(
    currentState.kits.map { MedicineKit(id, it.kitId) }
)
