/*
 * Downloads each URL on the IO dispatcher into a file named by medicine id and list position, for
 * example medicine_7_1. It returns Image rows with id 0 for Room to generate. A failed download
 * throws.
 */
package ru.cyvolor.homemedkit.utils

import java.io.File
import kotlinx.coroutines.*
import ru.cyvolor.homemedkit.data.dto.Image
import ru.cyvolor.homemedkit.network.Network

suspend fun getMedicineImages(medicineId: Long, prodFormNormName: String, dir: File, imageUrls: List<String>) =
    withContext(Dispatchers.IO) {
        imageUrls.mapIndexed { position, url ->
            val file = File(dir, "medicine_${medicineId}_$position")
            Network.connect(url).inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
            Image(0, medicineId, position, file.path)
        }
    }
