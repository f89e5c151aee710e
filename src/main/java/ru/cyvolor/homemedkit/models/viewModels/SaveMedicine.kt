/*
 * Writes one medicine through dao's update and suspends until the write is done.
 */
package ru.cyvolor.homemedkit.models.viewModels

import ru.cyvolor.homemedkit.data.dto.Medicine

internal suspend fun MedicineViewModel.saveMedicine(medicine: Medicine) {
    dao.update(medicine)
}
