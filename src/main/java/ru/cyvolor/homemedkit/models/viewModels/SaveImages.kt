/*
 * Waits for the deferred image list to be ready, then writes it through dao.
 */
package ru.cyvolor.homemedkit.models.viewModels

import kotlinx.coroutines.Deferred
import ru.cyvolor.homemedkit.data.dto.Image

internal suspend fun MedicineViewModel.saveImages(images: Deferred<List<Image>>) {
    dao.updateImages(images.await())
}
