/*
 * Supplies shared composable lambdas that draw a vector icon or a localized label, for passing
 * into slot parameters of other screens. Each property has a composable getter that returns a new
 * lambda on every read, so it can only be read from inside composition. The BoxScope and RowScope
 * receivers let some lambdas fill slots that expect those receiver types.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ru.cyvolor.homemedkit.R
import ru.cyvolor.homemedkit.ui.elements.VectorIcon

/**
 * Collection for global composable functions.
 */

internal val vectorSortIcon: @Composable () -> Unit
    /**
     * The getter is itself composable, so reading this property outside a composable function does
     * not compile.
     */
    @Composable
    get() {
        return {
            VectorIcon(R.drawable.vector_sort)
        }
    }

/**
 * The BoxScope receiver is never used inside the body; it only makes the lambda's type match a
 * box-scoped slot.
 */
internal val filterBadgeIcon: @Composable BoxScope.() -> Unit
    @Composable
    get() {
        return {
            VectorIcon(R.drawable.vector_filter)
        }
    }

internal val scanText: @Composable () -> Unit
    @Composable
    get() {
        // The string is resolved when the lambda runs in composition, not when the getter returns
        // it.
        return { Text(text = stringResource(id = R.string.text_scan)) }
    }

internal val scannerIcon: @Composable () -> Unit
    @Composable
    get() {
        return {
            VectorIcon(R.drawable.vector_scanner)
        }
    }

internal val addText: @Composable () -> Unit
    @Composable
    get() {
        return { Text(text = stringResource(id = R.string.text_add)) }
    }

internal val editIcon: @Composable () -> Unit
    @Composable
    get() {
        return {
            VectorIcon(R.drawable.vector_edit)
        }
    }

/**
 * The RowScope receiver makes this lambda fit row-scoped content slots.
 */
internal val yesText: @Composable RowScope.() -> Unit
    @Composable
    get() {
        return { Text(text = stringResource(id = R.string.text_yes)) }
    }

internal val noText: @Composable RowScope.() -> Unit
    @Composable
    get() {
        return { Text(text = stringResource(id = R.string.text_no)) }
    }

internal val exitAppText: @Composable () -> Unit
    @Composable
    get() {
        return {
            // This label alone sets a style, taking bodyLarge from the current theme's typography.
            Text(
                text = stringResource(id = R.string.text_exit_app),
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
