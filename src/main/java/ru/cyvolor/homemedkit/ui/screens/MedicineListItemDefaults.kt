/*
 * Renders one medicine as a clickable Material 3 list row whose background shows stock and expiry.
 * MedicineListItem derives two flags from the medicine's text fields, and MedicineListItemDefaults
 * maps them to theme colors.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.time.LocalDate
import ru.cyvolor.homemedkit.data.dto.Medicine

/**
 * Stock counts only when prodAmount parses as a number above zero, so "abc" or an empty amount is
 * out of stock; expiry compares expDate as text with today's yyyy-MM-dd string, and an empty date
 * is never expired.
 */
@Composable
internal fun MedicineListItem(medicine: Medicine, onClick: () -> Unit) = ListItem(
    headlineContent = { Text(medicine.productName) },
    supportingContent = { Text(listOf(medicine.prodFormNormName, medicine.prodAmount, medicine.expDate).joinToString("  ")) },
    modifier = Modifier.clickable(onClick = onClick),
    colors = ListItemDefaults.colors(
        containerColor = MedicineListItemDefaults.containerColor(
            inStock = (medicine.prodAmount.toDoubleOrNull() ?: 0.0) > 0,
            isExpired = medicine.expDate.isNotEmpty() && medicine.expDate < LocalDate.now().toString(),
        )
    ),
)

private object MedicineListItemDefaults {

    @Composable
    fun containerColor(
        inStock: Boolean,
        isExpired: Boolean
    ) = when {
        // Out of stock is checked first, so an expired item with no stock gets the surface color,
        // not the error color.
        !inStock -> noStockColor
        isExpired -> expiredColor
        else -> defaultColor
    }

    private val noStockColor
        @Composable get() = MaterialTheme.colorScheme.surfaceContainer

    private val expiredColor
        @Composable get() = MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.9f)

    private val defaultColor
        @Composable get() = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.5f)
}
