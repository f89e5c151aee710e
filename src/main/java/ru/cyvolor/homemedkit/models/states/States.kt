package ru.cyvolor.homemedkit.models.states

import ru.cyvolor.homemedkit.data.dto.*

// error is a string resource to show; done tells the screen to leave.
data class MedicineState(
    val medicine: Medicine,
    val kits: List<Kit> = emptyList(),
    val images: List<String> = emptyList(),
    val error: Int? = null,
    val done: Boolean = false,
)

data class IntakeState(val intake: Intake, val error: Int? = null, val done: Boolean = false)

data class AuthState(val code: String, val error: Int? = null, val done: Boolean = false)
