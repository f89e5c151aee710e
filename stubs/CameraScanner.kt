// Stand-in for the camera's code scanner: no camera exists here, so the code is typed and handed on.
package ru.cyvolor.homemedkit.ui.elements

import androidx.compose.material3.Button
import androidx.compose.runtime.*
import androidx.compose.runtime.saveable.rememberSaveable
import ru.cyvolor.homemedkit.R
import ru.cyvolor.homemedkit.ui.screens.scanText

@Composable
fun CameraScanner(onCode: (String) -> Unit) {
    var code by rememberSaveable { mutableStateOf("") }
    Field(code, R.string.text_code) { code = it }
    Button({ onCode(code.trim()) }) { scanText() }
}
