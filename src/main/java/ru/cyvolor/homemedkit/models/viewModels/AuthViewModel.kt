/*
 * Drives sign-in by code. The field starts with the code from a deep link, if any. A non-blank
 * code is exchanged for a token, the token is stored, a sync is queued, and done tells the screen
 * to leave.
 */
package ru.cyvolor.homemedkit.models.viewModels

import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.cyvolor.homemedkit.App
import ru.cyvolor.homemedkit.R
import ru.cyvolor.homemedkit.models.states.AuthState
import ru.cyvolor.homemedkit.network.*
import ru.cyvolor.homemedkit.utils.di.*

class AuthViewModel(private val code: String?) : BaseViewModel<AuthState, Unit>() {
    override fun initState() = AuthState(code.orEmpty())

    override fun loadData() {}

    override fun onEvent(event: Unit) {
        val code = currentState.code.trim()
        if (code.isEmpty()) return updateState { copy(error = R.string.text_empty_field) }
        viewModelScope.launch {
            try {
                // The token is stored only if signIn returns. Any exception, from the network or
                // from JSON parsing, ends in the unknown-error message and leaves no token.
                getPreferences().edit { putString(TOKEN, Network.signIn(code)) }
                SyncWorker.enqueue(App.instance)
                updateState { copy(done = true) }
            } catch (e: Exception) {
                updateState { copy(error = R.string.text_unknown_error) }
            }
        }
    }
}
