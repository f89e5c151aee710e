/*
 * Holds the medicine screen's fixed composable pieces: string-resource texts, vector icons, an
 * error-styled snackbar and several blocks that draw nothing. Each one is a lambda stored once in
 * an object, so every caller gets the same instance rather than a new lambda on each
 * recomposition. None of them read screen state. The string resources and theme colours are
 * resolved each time a piece is composed.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldLabelScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import ru.cyvolor.homemedkit.R
import ru.cyvolor.homemedkit.ui.elements.VectorIcon

internal object ComposableSingletonsMedicineScreenKt {
    internal val updateText: @Composable () -> Unit = { Text(text = stringResource(R.string.text_update)) }

    internal val refreshIcon: @Composable () -> Unit = { VectorIcon(id = R.drawable.vector_refresh) }

    /**
     * Takes the SnackbarData passed in by the caller's snackbar host and draws it with the theme's
     * errorContainer and onErrorContainer colours. The colours are read at composition time, so a
     * change of theme recolours snackbars that are already showing.
     */
    internal val errorSnackbar: @Composable (SnackbarData) -> Unit = {
        Snackbar(
            snackbarData = it, containerColor = MaterialTheme.colorScheme.errorContainer,
            contentColor = MaterialTheme.colorScheme.onErrorContainer
        )
    }

    internal val imagesText: @Composable () -> Unit = { Text(text = stringResource(R.string.text_images)) }

    /**
     * The RowScope receiver lets this fit slots that expect row content, such as button content;
     * stayText and exitText below do the same.
     */
    internal val saveText: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.text_save)) }

    internal val setImageText: @Composable () -> Unit = { Text(text = stringResource(R.string.text_set_image)) }

    internal val deleteIcon: @Composable () -> Unit = { VectorIcon(id = R.drawable.vector_delete) }

    /**
     * The TextFieldLabelScope receiver matches the type that a text field label slot requires.
     */
    internal val productNameLabel: @Composable TextFieldLabelScope.() -> Unit =
        { Text(text = stringResource(R.string.text_medicine_product_name)) }

    /**
     * Draws nothing, so any slot given it stays empty; menuEmptyContent, exitEmptyContent and
     * flashEmptyContent work the same way.
     */
    internal val productNameEmptyContent: @Composable () -> Unit = {}

    internal val menuIcon: @Composable () -> Unit = {

        VectorIcon(id = R.drawable.vector_menu)
    }

    internal val menuEmptyContent: @Composable () -> Unit = {}

    /**
     * The tint is fixed to white rather than taken from the colour scheme, so the icon stays white
     * in light and dark themes; flashIcon does the same.
     */
    internal val backIcon: @Composable () -> Unit = {
        VectorIcon(
            id = R.drawable.vector_arrow_back,
            modifier = Modifier,
            tint = Color.White
        )
    }

    internal val stayText: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.text_stay)) }

    /**
     * Uses bodyLarge instead of the default text style.
     */
    internal val notSavedMedicineText: @Composable () -> Unit = {

        Text(
            text = stringResource(R.string.text_not_saved_medicine),
            style = MaterialTheme.typography.bodyLarge
        )
    }

    internal val exitText: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.text_exit)) }

    internal val exitEmptyContent: @Composable () -> Unit = {}

    internal val flashIcon: @Composable () -> Unit = {

        VectorIcon(
            id = R.drawable.vector_flash,
            modifier = Modifier,
            tint = Color.White
        )
    }

    internal val flashEmptyContent: @Composable () -> Unit = {}
}
