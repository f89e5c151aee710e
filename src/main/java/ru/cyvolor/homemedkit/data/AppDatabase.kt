/*
 * Declares the Room database of medicines, their images, kits, medicine–kit links and intakes,
 * with one DAO per area. The Flow queries emit again whenever their tables change and feed the
 * list screens. The suspend calls serve the edit screens and the sync worker.
 */
package ru.cyvolor.homemedkit.data

import androidx.room.*
import kotlinx.coroutines.flow.Flow
import ru.cyvolor.homemedkit.data.dto.*

@Database(entities = [Medicine::class, Image::class, Kit::class, MedicineKit::class, Intake::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun medicineDAO(): MedicineDAO
    abstract fun kitDAO(): KitDAO
    abstract fun intakeDAO(): IntakeDAO
}

@Dao
interface MedicineDAO {
    @Query("SELECT * FROM Medicine")
    fun getFlow(): Flow<List<Medicine>>

    @Query("SELECT * FROM Medicine WHERE id = :id")
    suspend fun getById(id: Long): Medicine

    /**
     * Returns null when no medicine has this cis.
     */
    @Query("SELECT id FROM Medicine WHERE cis = :cis")
    suspend fun getIdByCis(cis: String): Long?

    @Query("SELECT image FROM Image WHERE medicineId = :id ORDER BY position")
    suspend fun getImages(id: Long): List<String>

    @Insert
    suspend fun insert(medicine: Medicine): Long

    @Update
    suspend fun update(medicine: Medicine)

    @Delete
    suspend fun delete(medicine: Medicine)

    /**
     * REPLACE works with the unique (medicineId, position) index: a row at a taken position
     * removes the old one, so saving again keeps one row per position.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateImages(images: List<Image>)
}

@Dao
interface KitDAO {
    @Query("SELECT * FROM Kit")
    fun getFlow(): Flow<List<Kit>>

    /**
     * Returns only kits linked through MedicineKit; a medicine with no links gives an empty list.
     */
    @Query("SELECT Kit.* FROM Kit JOIN MedicineKit ON Kit.kitId = MedicineKit.kitId WHERE medicineId = :id")
    suspend fun getKits(id: Long): List<Kit>

    @Insert
    suspend fun insert(kit: Kit)

    /**
     * IGNORE makes pinning an existing (medicineId, kitId) pair a no-op instead of a constraint
     * failure.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun pinKit(kits: List<MedicineKit>)

    /**
     * Removes every link of the medicine; the Kit rows themselves stay.
     */
    @Query("DELETE FROM MedicineKit WHERE medicineId = :id")
    suspend fun unpinKits(id: Long)
}

@Dao
interface IntakeDAO {
    /**
     * This is an inner join, so an intake whose medicine row is gone is not listed.
     */
    @Query("SELECT intakeId, productName, amount, time FROM Intake JOIN Medicine ON Medicine.id = medicineId")
    fun getFlow(): Flow<List<IntakeItem>>

    @Query("SELECT * FROM Intake WHERE intakeId = :id")
    suspend fun getById(id: Long): Intake

    /**
     * An intakeId of 0 inserts a row with a generated id; any other id updates that row.
     */
    @Upsert
    suspend fun upsert(intake: Intake)

    @Delete
    suspend fun delete(intake: Intake)
}
