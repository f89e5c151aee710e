package ru.cyvolor.homemedkit.data.dto

import androidx.room.*

@Entity
data class Medicine(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val cis: String = "",
    val productName: String = "",
    val prodFormNormName: String = "",
    val prodAmount: String = "",
    // ISO date (YYYY-MM-DD), so that dates compare as strings
    val expDate: String = "",
)

// Saving a medicine's image at the same position replaces the old one.
@Entity(indices = [Index("medicineId", "position", unique = true)])
data class Image(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val medicineId: Long,
    val position: Int,
    val image: String,
)

@Entity
data class Kit(@PrimaryKey(autoGenerate = true) val kitId: Long = 0, val title: String)

@Entity(primaryKeys = ["medicineId", "kitId"])
data class MedicineKit(val medicineId: Long, val kitId: Long)

@Entity
data class Intake(
    @PrimaryKey(autoGenerate = true) val intakeId: Long = 0,
    val medicineId: Long = 0,
    val amount: String = "",
    val time: String = "",
)

data class IntakeItem(val intakeId: Long, val productName: String, val amount: String, val time: String)
