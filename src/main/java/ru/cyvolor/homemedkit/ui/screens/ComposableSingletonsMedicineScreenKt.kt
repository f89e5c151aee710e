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

/**
 * Each lambda here captures nothing, so it is created once and the same instance is passed on
 * every recomposition. Anything that reads state or parameters cannot be moved into this object.
 */
internal object ComposableSingletonsMedicineScreenKt {
    internal val lambdaMinus2019147382: @Composable () -> Unit = { Text(text = stringResource(R.string.text_update)) }

    internal val lambdaMinus1896243445: @Composable () -> Unit = { VectorIcon(id = R.drawable.vector_refresh) }

    /**
     * Colours are read from the current theme while composing, so the snackbar follows theme
     * changes despite being a shared instance.
     */
    internal val lambdaMinus603751257: @Composable (SnackbarData) -> Unit = {
        Snackbar(
            snackbarData = it, containerColor = MaterialTheme.colorScheme.errorContainer,
            contentColor = MaterialTheme.colorScheme.onErrorContainer
        )
    }

    internal val lambda123481521: @Composable () -> Unit = { Text(text = stringResource(R.string.text_images)) }

    internal val lambdaMinus860248022: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.text_save)) }

    internal val lambda552859502: @Composable () -> Unit = { Text(text = stringResource(R.string.text_set_image)) }

    internal val lambdaMinus1701861489: @Composable () -> Unit = { VectorIcon(id = R.drawable.vector_delete) }

    internal val lambda265274114: @Composable TextFieldLabelScope.() -> Unit =
        { Text(text = stringResource(R.string.text_medicine_product_name)) }

    /**
     * Shared empty content keeps the argument equal between recompositions, unlike a new empty
     * lambda.
     */
    internal val lambdaMinus1139069292: @Composable () -> Unit = {}

    internal val lambda233187750: @Composable () -> Unit = {

        VectorIcon(id = R.drawable.vector_menu)
    }

    internal val lambdaMinus377187981: @Composable () -> Unit = {}

    /**
     * The tint is fixed to white rather than taken from the colour scheme, so it stays the same in
     * light and dark themes.
     */
    internal val lambdaMinus1087578000: @Composable () -> Unit = {
        VectorIcon(
            id = R.drawable.vector_arrow_back,
            modifier = Modifier,
            tint = Color.White
        )
    }

    internal val lambdaMinus1580934723: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.text_stay)) }

    internal val lambdaMinus1670608137: @Composable () -> Unit = {

        Text(
            text = stringResource(R.string.text_not_saved_medicine),
            style = MaterialTheme.typography.bodyLarge
        )
    }

    internal val lambdaMinus1151276417: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.text_exit)) }

    internal val lambdaMinus846094100: @Composable () -> Unit = {}

    internal val lambda219697895: @Composable () -> Unit = {

        VectorIcon(
            id = R.drawable.vector_flash,
            modifier = Modifier,
            tint = Color.White
        )
    }

    internal val lambda2049919594: @Composable () -> Unit = {}
}
