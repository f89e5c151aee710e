/*
 * Holds the icons and labels for IntakesScreen as composable lambdas, each built once as a
 * property of a singleton object, so every call site passes the same instance instead of a new
 * lambda. Icon lambdas draw a vector drawable through VectorIcon. Text lambdas read a string
 * resource during composition, so they follow the current locale. Lambdas with a RowScope receiver
 * fit row-content slots; the others fit plain composable slots.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import ru.cyvolor.homemedkit.R
import ru.cyvolor.homemedkit.ui.elements.VectorIcon

// Shared stateless composable lambdas (icons and button labels) used by IntakesScreen
internal object ComposableSingletonsIntakesScreenKt {

    /**
     * No receiver, so it fits any plain composable parameter, such as an icon slot.
     */
    internal val dateRangeIcon: @Composable () -> Unit = {
        VectorIcon(R.drawable.vector_date_range)
    }

    internal val addIcon: @Composable () -> Unit = {
        VectorIcon(R.drawable.vector_add)
    }

    /**
     * The body never uses the RowScope receiver; it is there only so the type matches row-content
     * slots.
     */
    internal val goToText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.text_go_to)
        )
    }

    internal val goToCancelText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.text_cancel)
        )
    }

    internal val confirmText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.text_confirm)
        )
    }

    internal val confirmCancelText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.text_cancel)
        )
    }

    /**
     * Unlike most labels here, this one has no RowScope receiver, so it cannot be passed where row
     * content is expected.
     */
    internal val editText: @Composable () -> Unit = {
        Text(text = stringResource(R.string.text_edit))
    }

    internal val saveText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.text_save)
        )
    }

    internal val saveCancelText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.text_cancel)
        )
    }

    /**
     * Fixing the width at OutlinedTextFieldDefaults.MinWidth makes the label as wide as a default
     * outlined text field.
     */
    internal val addWideText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.text_add),
            Modifier.width(OutlinedTextFieldDefaults.MinWidth)
        )
    }

    /**
     * Shows the same text as saveText but is a separate property, so it can be changed without
     * affecting saveText.
     */
    internal val secondSaveText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.text_save)
        )
    }

    internal val secondSaveCancelText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.text_cancel)
        )
    }

    internal val thirdSaveText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.text_save)
        )
    }

    internal val thirdSaveCancelText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.text_cancel)
        )
    }

    internal val editWideText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.text_edit),
            Modifier.width(OutlinedTextFieldDefaults.MinWidth)
        )
    }

    internal val deletionConfirmText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.text_confirm)
        )
    }

    internal val deletionCancelText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.text_cancel)
        )
    }

    internal val attentionText: @Composable () -> Unit = {
        Text(text = stringResource(R.string.text_attention))
    }

    /**
     * Sets bodyLarge explicitly; the other labels use whatever text style surrounds them.
     */
    internal val confirmDeletionText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.text_confirm_deletion_int),
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
