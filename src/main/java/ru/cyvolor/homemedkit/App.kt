/*
 * Holds the Room database, built lazily on first use, and a static handle to the Application,
 * which the getDatabase and getPreferences helpers read. A sync is queued at start only when a
 * token is stored.
 */
package ru.cyvolor.homemedkit

import android.app.Application
import androidx.room.Room
import androidx.work.Configuration
import ru.cyvolor.homemedkit.data.AppDatabase
import ru.cyvolor.homemedkit.network.SyncWorker
import ru.cyvolor.homemedkit.utils.di.*

// As a Configuration.Provider it initialises WorkManager: no manifest merger adds its initialiser.
class App : Application(), Configuration.Provider {
    val database by lazy { Room.databaseBuilder(this, AppDatabase::class.java, "homemedkit").build() }

    override val workManagerConfiguration get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        instance = this
        if (getPreferences().contains(TOKEN)) SyncWorker.enqueue(this)
    }

    companion object {
        /**
         * Set in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var instance: App
    }
}
