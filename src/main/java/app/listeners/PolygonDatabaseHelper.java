/*
 * Defines the SQLite schema for saved surveys: polygons, their stations linked by id_poligono, and
 * radiations linked to a station by id_estacion. onCreate builds the full current schema in one
 * go, while onUpgrade brings older database files forward by adding the columns that later
 * versions introduced. Both must stay in step: a column added to onCreate for a new version also
 * needs an ALTER block in onUpgrade keyed to that version.
 */
package app.listeners;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PolygonDatabaseHelper extends SQLiteOpenHelper {

    // CONSTRUCTOR: the given cursor factory is not used
    public PolygonDatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int version) {
        // Passing null makes SQLite use its default cursor factory.
        super(context, databaseName, null, version);
    }

    // onCreate: Creates the Database TABLES
    @Override
    public void onCreate(SQLiteDatabase db) { // TABLES created: tabla_poligonos, tabla_estaciones and tabla_radiaciones
        // Create 'tabla_poligonos'
        db.execSQL("CREATE TABLE tabla_poligonos" +
                "(_id INTEGER PRIMARY KEY AUTOINCREMENT, fecha TEXT, tipo_pol INTEGER, proyecto TEXT, cliente TEXT, ubicacion TEXT, responsable TEXT,"
                + "tipo_medicion TEXT)");
        // Create 'tabla_estaciones'
        db.execSQL("CREATE TABLE tabla_estaciones ("
                + " id_poligono INTEGER, _id INTEGER PRIMARY KEY AUTOINCREMENT, idEst TEXT, distancia REAL, azimut REAL, ultimo_punto TEXT,"
                + " parte_pol_final TEXT, tipo_medicion TEXT, latitud REAL, longitud REAL, observaciones TEXT, altitud REAL, yt REAL, xt REAL, zt REAL,"
                + " FOREIGN KEY( id_poligono ) REFERENCES tabla_poligonos(_id ) )");
        // Create 'tabla_radiaciones'
        db.execSQL("CREATE TABLE tabla_radiaciones ("
                + " id_poligono INTEGER, id_estacion INTEGER, _id INTEGER PRIMARY KEY AUTOINCREMENT, idEst TEXT, distancia REAL, val_dec_az REAL,"
                + " ultimo_punto INTEGER, parte_pol_final TEXT, observaciones TEXT, yt REAL, xt REAL, zt REAL,"
                + " FOREIGN KEY( id_estacion ) REFERENCES tabla_estaciones(_id ) )");
    }

    // onUpgrade: Manage the Database VERSION change
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { // TABLES altered:
        // The blocks are cumulative and run in order: upgrading from version 10 runs all four,
        // from 12 only the blocks for 13 and 14. ADD COLUMN fails on a column that already exists,
        // so each block relies on oldVersion being the true prior version.
        if (oldVersion < 11) {
            // Alter 'tabla_poligonos'
            db.execSQL("ALTER TABLE tabla_poligonos ADD COLUMN tipo_medicion TEXT;");
            // Alter 'tabla_estaciones'
            db.execSQL("ALTER TABLE tabla_estaciones ADD COLUMN observaciones TEXT;");
            // Alter 'tabla_radiaciones'
            db.execSQL("ALTER TABLE tabla_radiaciones ADD COLUMN observaciones TEXT;");
        }
        if (oldVersion < 12) {
            // Alter 'tabla_estaciones'
            db.execSQL("ALTER TABLE tabla_estaciones ADD COLUMN altitud REAL;");
        }
        if (oldVersion < 13) {
            // Alter 'tabla_estaciones'
            db.execSQL("ALTER TABLE tabla_estaciones ADD COLUMN yt REAL;");
            // Alter 'tabla_radiaciones'
            db.execSQL("ALTER TABLE tabla_radiaciones ADD COLUMN yt REAL;");
        }
        // xt and zt join the yt column added in the previous block, giving both stations and
        // radiations all three coordinate columns.
        if (oldVersion < 14) {
            // Alter 'tabla_estaciones'
            db.execSQL("ALTER TABLE tabla_estaciones ADD COLUMN xt REAL;");
            db.execSQL("ALTER TABLE tabla_estaciones ADD COLUMN zt REAL;");
            // Alter 'tabla_radiaciones'
            db.execSQL("ALTER TABLE tabla_radiaciones ADD COLUMN xt REAL;");
            db.execSQL("ALTER TABLE tabla_radiaciones ADD COLUMN zt REAL;");
        }
    }

}
