package ru.cyvolor.homemedkit.utils.di

import android.content.Context
import ru.cyvolor.homemedkit.App

const val TOKEN = "token"

fun getDatabase() = App.instance.database

/** The account: the sign-in token under TOKEN. */
fun getPreferences() = App.instance.getSharedPreferences("account", Context.MODE_PRIVATE)
