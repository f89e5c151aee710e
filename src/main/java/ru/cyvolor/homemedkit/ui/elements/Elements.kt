/*
 * Small shared UI pieces: an icon drawn from a drawable resource, and a labelled outlined text
 * field that can show an error.
 */
package ru.cyvolor.homemedkit.ui.elements

import androidx.annotation.*
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.*

// Unspecified tint keeps the image's own colours.
@Composable
fun VectorIcon(@DrawableRes id: Int, modifier: Modifier = Modifier, tint: Color = Color.Unspecified) =
    Icon(painterResource(id), null, modifier, tint)

/**
 * A non-null error marks the field in the error colour and shows that string resource below it;
 * null shows neither.
 */
@Composable
fun Field(value: String, @StringRes label: Int, error: Int? = null, onValueChange: (String) -> Unit) = OutlinedTextField(
    value, onValueChange,
    label = { Text(stringResource(label)) },
    isError = error != null,
    supportingText = error?.let { { Text(stringResource(it)) } },
)
