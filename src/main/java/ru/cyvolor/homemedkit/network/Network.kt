/*
 * A small blocking HTTP client over HttpURLConnection. Each suspend call moves to Dispatchers.IO,
 * opens a connection and reads the whole body as text. getMedicine turns a lookup into a Response,
 * signIn exchanges a code for a token, and sync posts the medicine list with that token. Lookup
 * JSON becomes a MedicineModel through toMedicineModel.
 */
package ru.cyvolor.homemedkit.network

import java.net.*
import kotlinx.coroutines.*
import org.json.JSONObject
import ru.cyvolor.homemedkit.App
import ru.cyvolor.homemedkit.R
import ru.cyvolor.homemedkit.models.events.Response

// The lookup, sign-in and sync server, at the address of the server_url setting.
object Network {
    // A path is taken relative to server_url; a full URL stands as it is.
    fun connect(path: String, token: String? = null, body: String? = null) =
        (URL(URL(App.instance.getString(R.string.server_url)), path).openConnection() as HttpURLConnection).apply {
            token?.let { setRequestProperty("Authorization", "Bearer $it") }
            // Setting doOutput turns the request into a POST, and the body is written before any
            // caller reads the response.
            body?.let { doOutput = true; outputStream.use { stream -> stream.write(it.toByteArray()) } }
        }

    private fun HttpURLConnection.read() = inputStream.use { it.reader().readText() }

    suspend fun getMedicine(code: String): Response = withContext(Dispatchers.IO) {
        val connection = connect("medicine?code=" + URLEncoder.encode(code, "UTF-8"))
        // Only a 404 maps to NotFound. Any other error status makes inputStream throw inside
        // read(), and that exception reaches the caller.
        if (connection.responseCode == HttpURLConnection.HTTP_NOT_FOUND) Response.Error.NotFound
        else Response.Success(JSONObject(connection.read()).toMedicineModel())
    }

    suspend fun signIn(code: String): String = withContext(Dispatchers.IO) {
        // Posts {"code": code} to auth and returns the token field; a body without that field
        // throws JSONException.
        JSONObject(connect("auth", body = JSONObject().put("code", code).toString()).read()).getString("token")
    }

    suspend fun sync(token: String, medicines: String) = withContext(Dispatchers.IO) {
        connect("sync", token, medicines).read()
    }
}

data class MedicineModel(
    val productName: String,
    val drugsData: DrugsData?,
    val bioData: BioData?,
    val imageUrls: List<String>,
)

data class DrugsData(val prodDescLabel: String, val prodFormNormName: String)

data class BioData(val productName: String, val releaseForm: String)

/**
 * productName is required. drugsData and bioData become null when absent, and a missing imageUrls
 * array becomes an empty list.
 */
fun JSONObject.toMedicineModel() = MedicineModel(
    getString("productName"),
    optJSONObject("drugsData")?.run { DrugsData(getString("prodDescLabel"), getString("prodFormNormName")) },
    optJSONObject("bioData")?.run { BioData(getString("productName"), getString("releaseForm")) },
    optJSONArray("imageUrls")?.let { urls -> List(urls.length(), urls::getString) }.orEmpty(),
)
