/*
 * Builds Image rows for one id from the current state's images and writes them through dao.
 */
package ru.cyvolor.homemedkit.models.viewModels

import ru.cyvolor.homemedkit.data.dto.Image

internal suspend fun MedicineViewModel.updateImagesJob(id: Long) =
    dao.updateImages(imageRows(id))

/**
 * Each entry's list index goes in as the third argument, so the second entry gets 1.
 */
internal fun MedicineViewModel.imageRows(id: Long) = currentState.images.mapIndexed { i, s -> Image(0, id, i, s) }
