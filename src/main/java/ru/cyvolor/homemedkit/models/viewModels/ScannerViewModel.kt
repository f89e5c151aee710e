/*
 * Looks up a scanned code in the local database and, if it is unknown, fetches the medicine over
 * the network, saves it with its images and exposes the new id as a Navigate state. A known code
 * goes straight to Navigate with its existing id and a true flag. While a network fetch runs, the
 * state moves through Loading to Error or Navigate.
 */
package ru.cyvolor.homemedkit.models.viewModels

import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.cyvolor.homemedkit.models.events.Response
import ru.cyvolor.homemedkit.network.Network
import ru.cyvolor.homemedkit.utils.di.getDatabase
import ru.cyvolor.homemedkit.utils.extensions.toMedicine
import ru.cyvolor.homemedkit.utils.getMedicineImages

class ScannerViewModel : BaseViewModel<Response, Unit>() {
    private val dao by lazy { getDatabase().medicineDAO() }
    /**
     * Held across the lookup and the insert, so two scans of the same code cannot both miss the
     * lookup and insert twice.
     */
    private val mutex = Mutex()

    override fun initState() = Response.Initial

    override fun loadData() {}

    override fun onEvent(event: Unit) {}

    fun fetch(dir: File, code: String) {
        viewModelScope.launch {
            mutex.withLock {
                val id = dao.getIdByCis(code)
                if (id == null) {
                    try {
                        updateState { Response.Loading }
                        when (val response = Network.getMedicine(code)) {
                            is Response.Error -> updateState { response }
                            is Response.Success -> {
                                // Prefers drugsData, then bioData, then the model itself, and
                                // stamps the scanned code as cis so a later getIdByCis finds this
                                // row.
                                val medicine = with(response.model) {
                                    (drugsData?.toMedicine() ?: bioData?.toMedicine() ?: toMedicine()).copy(
                                        cis = code
                                    )
                                }
                                val medicineId = dao.insert(medicine)
                                // Needs the row id returned by insert, so it must run after
                                // insert.
                                dao.updateImages(getMedicineImages(medicineId, medicine.prodFormNormName, dir, response.model.imageUrls))
                                updateState { Response.Navigate(medicineId) }
                            }
                            else -> {}
                        }
                    } catch (e: Exception) {
                        // Any exception, from network, insert or image saving, becomes
                        // UnknownError.
                        updateState { Response.Error.UnknownError }
                    }
                } else updateState { Response.Navigate(id, true) }
            }
        }
    }

    /**
     * Lets a caller put the state back to Initial after handling Error or Navigate.
     */
    fun setInitial() {
        updateState { Response.Initial }
    }
}
