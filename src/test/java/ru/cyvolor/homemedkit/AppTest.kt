/*
 * Robolectric end-to-end tests that launch MainActivity and drive it through the Compose rule,
 * against a stub server that a Python script starts on localhost port 8765. Each test waits for
 * visible text before clicking and checks results in the real Room database through getDatabase.
 * WorkManager's static instances are cleared after each test. The tests cover navigation and deep
 * links, editing medicines and intakes, scanning known and unknown codes, and logging out, signing
 * in and syncing.
 */
package ru.cyvolor.homemedkit

import android.content.Intent
import android.graphics.*
import android.net.Uri
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.net.Socket
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.*
import ru.cyvolor.homemedkit.data.AppDatabase
import ru.cyvolor.homemedkit.data.dto.Medicine
import ru.cyvolor.homemedkit.network.Network
import ru.cyvolor.homemedkit.utils.di.*

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1000dp")
class AppTest {
    @get:Rule val rule = createEmptyComposeRule()

    companion object {
        private lateinit var server: Process

        @BeforeClass @JvmStatic fun startServer() {
            server = ProcessBuilder("python3", "stubs/server.py").inheritIO().start()
            // Polls up to 100 times, 100 ms apart (about 10 s), and returns as soon as the port
            // accepts a connection. If it never does, setup still returns.
            repeat(100) { if (runCatching { Socket("localhost", 8765).close() }.isSuccess) return else Thread.sleep(100) }
        }

        @AfterClass @JvmStatic fun stopServer() = server.destroy()
    }

    // Robolectric keeps static fields between tests: drop WorkManager's, bound to the last Application.
    @After fun reset() {
        // Uses reflection to set the named static field to null.
        fun clear(c: Class<*>, f: String) = c.getDeclaredField(f).run { isAccessible = true; set(null, null) }
        Class.forName("androidx.work.impl.WorkManagerImpl").let { clear(it, "sDelegatedInstance"); clear(it, "sDefaultInstance") }
    }

    // A data URI makes the activity start as if it were opened from a deep link.
    private fun start(uri: String? = null) = ActivityScenario.launch<MainActivity>(
        Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).setData(uri?.let(Uri::parse))
    )

    // Clicks once the text shows: Room and WorkManager run on executors that the rule doesn't wait for.
    private fun click(text: String) = waitFor(text).run { rule.onNodeWithText(text, useUnmergedTree = true).performClick() }
    private fun type(label: String, text: String) = rule.onNodeWithText(label).performTextReplacement(text)
    private fun waitFor(text: String) = rule.waitUntil(10_000) { rule.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
    // Blocks the test thread until the DAO call returns.
    private fun <T> db(block: suspend AppDatabase.() -> T) = runBlocking { getDatabase().block() }
    private fun medicines() = db { medicineDAO().getFlow().first() }

    @Test fun startsOnMedicinesOrOnAuthWithTheLinksCode() {
        val scenario = start()
        rule.waitForIdle()
        scenario.onActivity {
            val view = it.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // Saves a screenshot of the start screen to target/start.png; nothing asserts on it.
            File("target/start.png").outputStream().use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
        }
        click("Settings")
        waitFor("Log out")
        click("Intakes")
        // Switching to another top-level screen replaces the stack, so the Settings screen must be
        // gone.
        rule.onNodeWithText("Log out").assertDoesNotExist()
        click("Medicines")
        waitFor("Scan")
        scenario.close()
        // The second launch checks the deep link: the code from the URI must appear in the Auth
        // field.
        start("homemedkit://auth?code=XYZ")
        waitFor("XYZ")
    }

    @Test fun addsEditsAndDeletesMedicine() {
        start()
        click("Add")
        click("Save")
        waitFor("The field is empty")
        type("Product name", "Aspirin")
        // Two kits are created through the New kit field, then both chips are selected before
        // saving.
        listOf("Home", "Car").forEach { type("New kit", it); click("Add") }
        click("Home")
        click("Car")
        click("Save")
        waitFor("Scan")
        // single() also fails unless exactly one medicine was saved.
        val id = medicines().single().id
        click("Aspirin")
        type("Product name", "Aspirin Forte")
        click("Save")
        waitFor("Scan")
        // Saving an existing medicine keeps its kits.
        assertEquals(listOf("Car", "Home"), db { kitDAO().getKits(id) }.map { it.title }.sorted())
        click("Aspirin Forte")
        click("Delete")
        rule.waitUntil(10_000) { medicines().isEmpty() }
    }

    @Test fun scansKnownAndUnknownCodes() {
        start()
        fun scan(code: String) { click("Scan"); type("Code", code); click("Scan") }
        scan("04601907002768")
        waitFor("Aspirin 500 mg")
        val medicine = medicines().single()
        assertEquals("04601907002768", medicine.cis)
        val images = db { medicineDAO().getImages(medicine.id) }
        // The two downloaded images sit at positions 0 and 1, as the endings of their file names
        // show.
        assertEquals(listOf("_0", "_1"), images.map { it.takeLast(2) })
        assertTrue(images.all { File(it).length() > 0 })
        // Saving keeps each image at its position, once.
        click("Save")
        waitFor("Scan")
        // Saving again must keep the same paths in the same order, with one row per position.
        assertEquals(images, db { medicineDAO().getImages(medicine.id) })
        scan("04601907002768")
        waitFor("tablets")
        // Scanning the same code a second time must not add a second row.
        assertEquals(1, medicines().size)
        click("Save")
        // An unknown code must show the not-found message and add nothing.
        scan("0000")
        waitFor("Nothing is known of this code")
        assertEquals(1, medicines().size)
        // Added by hand, it keeps the scanned code.
        click("Add")
        type("Product name", "Gauze")
        click("Save")
        waitFor("Gauze")
        assertEquals("0000", medicines().single { it.productName == "Gauze" }.cis)
    }

    @Test fun addsEditsAndDeletesIntake() {
        db { medicineDAO().insert(Medicine(productName = "Aspirin")) }
        start()
        click("Aspirin")
        click("Intake")
        click("Save")
        waitFor("The field is empty")
        type("Amount", "1")
        type("Time", "08:00")
        click("Save")
        // Waiting for Intake means the intake editor has closed back to the medicine editor, which
        // shows that button.
        waitFor("Intake")
        click("Save")
        click("Intakes")
        // List rows show the amount and the time joined by two spaces, as IntakesScreen prints
        // them.
        click("1  08:00")
        type("Amount", "2")
        click("Save")
        click("2  08:00")
        click("Delete")
        click("Confirm")
        // Deletion is asynchronous, so the test waits for the row to disappear.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("2  08:00").fetchSemanticsNodes().isEmpty() }
    }

    @Test fun logsOutThenSignsInAndSyncs() {
        db { medicineDAO().insert(Medicine(productName = "Aspirin")) }
        start()
        click("Settings")
        click("Log out")
        click("Sign in")
        waitFor("The field is empty")
        type("Code", "X")
        click("Sign in")
        // Synced is the message mapped from a SUCCEEDED sync.
        waitFor("Synced")
        // A GET on sync with the stored token must return the uploaded list, including the
        // medicine inserted at the start.
        assertTrue("Aspirin" in Network.connect("sync", getPreferences().getString(TOKEN, null)).inputStream.reader().readText())
    }
}
