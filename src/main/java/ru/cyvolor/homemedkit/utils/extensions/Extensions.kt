/*
 * Helpers that walk a Context's wrappers to find its Activity, and that turn lookup results into
 * unsaved Medicine rows with id 0 and an empty cis.
 */
package ru.cyvolor.homemedkit.utils.extensions

import android.app.Activity
import android.content.*
import ru.cyvolor.homemedkit.data.dto.Medicine
import ru.cyvolor.homemedkit.network.*

tailrec fun Context.getActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}

/**
 * Copies only the name; the form, amount and date stay empty.
 */
fun MedicineModel.toMedicine() = Medicine(productName = productName)

fun DrugsData.toMedicine() = Medicine(productName = prodDescLabel, prodFormNormName = prodFormNormName)

fun BioData.toMedicine() = Medicine(productName = productName, prodFormNormName = releaseForm)
