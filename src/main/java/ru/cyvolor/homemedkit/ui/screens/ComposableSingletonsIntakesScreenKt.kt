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
internal object `ComposableSingletons$IntakesScreenKt` {

    /**
     * Each lambda is built once and reused, so passing it as a parameter hands over the same
     * instance on every recomposition. None reads state, only string and drawable resources, which
     * keeps that reuse valid.
     */
    internal val `lambda$_790809530`: @Composable () -> Unit = {
        VectorIcon(R.drawable.vector_date_range)
    }

    internal val `lambda$_413551511`: @Composable () -> Unit = {
        VectorIcon(R.drawable.vector_add)
    }

    /**
     * The RowScope receiver matches the content slot of Material3 buttons, so these labels can be
     * passed straight in as button content.
     */
    internal val `lambda$1984898791`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.text_go_to)
        )
    }

    internal val `lambda$_1634908379`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.text_cancel)
        )
    }

    internal val `lambda$166504028`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.text_confirm)
        )
    }

    /**
     * The identical cancel and save labels are separate values, so changing one leaves the others
     * untouched.
     */
    internal val `lambda$2097629662`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.text_cancel)
        )
    }

    internal val `lambda$931606307`: @Composable () -> Unit = {
        Text(text = stringResource(R.string.text_edit))
    }

    internal val `lambda$_1603197394`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.text_save)
        )
    }

    internal val `lambda$_1264909844`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.text_cancel)
        )
    }

    /**
     * The width is fixed to exactly OutlinedTextFieldDefaults.MinWidth rather than wrapping the
     * text, so long translations wrap inside it.
     */
    internal val `lambda$1335732935`: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.text_add),
            Modifier.width(OutlinedTextFieldDefaults.MinWidth)
        )
    }

    internal val `lambda$_2060994022`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.text_save)
        )
    }

    internal val `lambda$_657124836`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.text_cancel)
        )
    }

    internal val `lambda$_2138163407`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.text_save)
        )
    }

    internal val `lambda$_1774696909`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.text_cancel)
        )
    }

    /**
     * Uses the same fixed width as the add label, so the two stay equally wide.
     */
    internal val `lambda$_806971336`: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.text_edit),
            Modifier.width(OutlinedTextFieldDefaults.MinWidth)
        )
    }

    internal val `lambda$1842501967`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.text_confirm)
        )
    }

    internal val `lambda$1257730317`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.text_cancel)
        )
    }

    internal val `lambda$1273311208`: @Composable () -> Unit = {
        Text(text = stringResource(R.string.text_attention))
    }

    /**
     * bodyLarge is set explicitly here instead of inheriting the surrounding LocalTextStyle.
     */
    internal val `lambda$980925383`: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.text_confirm_deletion_int),
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
