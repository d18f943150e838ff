/*
 * Opens the SQLite database tda.db at the version the caller passes. On first creation, it builds
 * a Projects table with an autoincrement id, a required name, created and modified timestamps that
 * default to the current time, and a BLOB data column.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class TDAGroupDBOpenHelper(context:Context, version:Int):SQLiteOpenHelper(context, DB_NAME, null, version) {
    companion object {
        const val DB_NAME = "tda.db"
    }

    override fun onCreate(db: SQLiteDatabase?) {
        // SQLiteOpenHelper calls this only when the database file does not exist yet.
        db?.execSQL("CREATE TABLE Projects (id          INTEGER  PRIMARY KEY AUTOINCREMENT,name        VARCHAR  NOT NULL,description VARCHAR,created     DATETIME DEFAULT CURRENT_TIMESTAMP,modified    DATETIME DEFAULT CURRENT_TIMESTAMP,data    BLOB);")
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
    }

}
