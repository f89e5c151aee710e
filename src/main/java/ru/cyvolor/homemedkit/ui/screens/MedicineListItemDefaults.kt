package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

private object MedicineListItemDefaults {

    @Composable
    fun containerColor(
        inStock: Boolean,
        isExpired: Boolean
    ) = when {
        // Order matters: out of stock wins, so an expired medicine with no stock still gets the
        // neutral surface colour.
        !inStock -> noStockColor
        isExpired -> expiredColor
        else -> defaultColor
    }

    /**
     * Getters re-read the current theme each composition, so colours follow theme changes.
     */
    private val noStockColor
        @Composable get() = MaterialTheme.colorScheme.surfaceContainer

    private val expiredColor
        @Composable get() = MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.9f)

    private val defaultColor
        @Composable get() = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.5f)
}
