/*
 * Starts two coroutines in the given scope. One writes the medicine row and the other waits for
 * the image list before writing it. The function suspends until both are done.
 */
package ru.cyvolor.homemedkit.models.viewModels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import ru.cyvolor.homemedkit.data.dto.Image
import ru.cyvolor.homemedkit.data.dto.Medicine

// Saves the medicine and its images in parallel and waits for both
internal suspend fun MedicineViewModel.saveAll(
    scope: CoroutineScope,
    medicine: Medicine,
    images: Deferred<List<Image>>,
) {
    val updateMedicineJob = scope.launch { saveMedicine(medicine) }
    // This write cannot start until images resolves, so it may finish after the medicine write.
    val updateImagesJob = scope.launch { saveImages(images) }
    joinAll(updateMedicineJob, updateImagesJob)
}
