package db

import app.data.db.TodoMigration

/**
 * The schema steps of TodoMigration, one per version. The step numbers follow the names
 * MIGRATION_<from>_<to> in text order (10_11, 11_12, ... 19_20, 1_2, 20_21, ... 23_24, 2_3, ...
 * 8_9, then 9_10 as the last, else, step); each step reads only columns that the steps of lower
 * versions add.
 */
object Migrations {
    val MIGRATION_1_2 = TodoMigration(1, 2, 10)
    val MIGRATION_2_3 = TodoMigration(2, 3, 15)
    val MIGRATION_3_4 = TodoMigration(3, 4, 16)
    val MIGRATION_4_5 = TodoMigration(4, 5, 17)
    val MIGRATION_5_6 = TodoMigration(5, 6, 18)
    val MIGRATION_6_7 = TodoMigration(6, 7, 19)
    val MIGRATION_7_8 = TodoMigration(7, 8, 20)
    val MIGRATION_8_9 = TodoMigration(8, 9, 21)
    val MIGRATION_9_10 = TodoMigration(9, 10, 22)
    val MIGRATION_10_11 = TodoMigration(10, 11, 0)
    val MIGRATION_11_12 = TodoMigration(11, 12, 1)
    val MIGRATION_12_13 = TodoMigration(12, 13, 2)
    val MIGRATION_13_14 = TodoMigration(13, 14, 3)
    val MIGRATION_14_15 = TodoMigration(14, 15, 4)
    val MIGRATION_15_16 = TodoMigration(15, 16, 5)
    val MIGRATION_16_17 = TodoMigration(16, 17, 6)
    val MIGRATION_17_18 = TodoMigration(17, 18, 7)
    val MIGRATION_18_19 = TodoMigration(18, 19, 8)
    val MIGRATION_19_20 = TodoMigration(19, 20, 9)
    val MIGRATION_20_21 = TodoMigration(20, 21, 11)
    val MIGRATION_21_22 = TodoMigration(21, 22, 12)
    val MIGRATION_22_23 = TodoMigration(22, 23, 13)
    val MIGRATION_23_24 = TodoMigration(23, 24, 14)
}
