package ru.cyvolor.homemedkit.models.viewModels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

// Pins the kits and saves the images of the medicine in parallel and waits for both
internal suspend fun MedicineViewModel.onEventJobs(
    scope: CoroutineScope,
    id: Long,
) {
    // Both jobs run in the given scope, so pinning and image saving may overlap.
    val pinKitsJob = scope.launch { pinKits(id) }
    val updateImagesJob = scope.launch { updateImagesJob(id) }
    // Returns only after both jobs end.
    joinAll(pinKitsJob, updateImagesJob)
}
