/*
 * Defines the schema of the local SQLCipher store and the steps that migrate older files. One
 * shared helper is built lazily through helperLazy from the first Context passed to it.
 * EncryptedDatabaseManager.open then asks it for a writable database using the stored password.
 * The library calls onCreate for a new file, or onUpgrade when the file's version is below the
 * version given to the constructor.
 */
package app.database;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public final class EncryptedDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Built on the first get call; later calls reuse that same helper whatever Context they pass.
     */
    public static final SynchronizedLazy<EncryptedDatabaseHelper> helperLazy = new SynchronizedLazy<>(DatabaseHelperFactory.factory);

    public EncryptedDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, name, cursorFactory, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        // A null database leaves the schema untouched. Of the eight tables, only
        // ProductCategoryTable, UserNotificationTable, PlaceTable and PostTable declare a primary
        // key, so the other four accept duplicate rows.
        if (database != null) {
            database.execSQL("CREATE TABLE TokenTable(expiresIn INTEGER,accessToken TEXT,refreshToken TEXT)");
            database.execSQL("CREATE TABLE UserTable(id INTEGER,type TEXT,followingNumber INTEGER,followersNumber INTEGER,sellingProducts INTEGER,purchaseProducts INTEGER,salesProducts INTEGER,reviews INTEGER,reviewsAverage REAL,ratings INTEGER,ratingsAverage REAL,ratingsActive INTEGER,alias TEXT,profileUrl TEXT,coverUrl TEXT,cityId INTEGER,cityName TEXT,provinceId INTEGER,provinceName TEXT,email TEXT,favouriteProducts INTEGER,isActive INTEGER,name TEXT,notifications INTEGER,unreadChats INTEGER)");
            database.execSQL("CREATE TABLE ParticularTable(isPublic INTEGER,logbooksNumber INTEGER,logbooksCompanionsNumber INTEGER,logbooksCountriesNumber INTEGER,isInstructor INTEGER,birthDate TEXT,divesDistance INTEGER,divesNumber INTEGER,diveTrips INTEGER,hasSpecificLocation INTEGER,latitude REAL,longitude REAL,isEmailVerified INTEGER,instructorData BLOB,logbookMaxNumber INTEGER,logbookMinNumber INTEGER)");
            database.execSQL("CREATE TABLE ProfessionalTable(username TEXT,commercialName TEXT,chatsActive INTEGER,nif TEXT,phone TEXT,address TEXT,cp TEXT,latitude REAL,longitude REAL,website TEXT,facebook TEXT,twitter TEXT,instagram TEXT)");
            database.execSQL("CREATE TABLE ProductCategoryTable(id INTEGER PRIMARY KEY,name TEXT,particularsVisible INTEGER)");
            database.execSQL("CREATE TABLE UserNotificationTable(id INTEGER PRIMARY KEY,data BLOB)");
            database.execSQL("CREATE TABLE PlaceTable(KEY_internalId TEXT PRIMARY KEY,id INTEGER,type INTEGER,name TEXT,alias TEXT,city TEXT,country TEXT,category INTEGER,isActive INTEGER,latitude REAL,longitude REAL,image TEXT,ratings INTEGER,ratingsAverage REAL,liked INTEGER,keywords TEXT)");
            database.execSQL("CREATE TABLE PostTable(position INTEGER PRIMARY KEY,data BLOB)");
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // With no database nothing can be altered; control goes to onCreate, which also does
        // nothing for null.
        if (database == null) {
            onCreate(database);
            return;
        }
        // Steps are cumulative and run in ascending order. A file at version 2 gets all three
        // PlaceTable steps; one at version 4 gets only the keywords step. Existing rows receive
        // the stated DEFAULT values for each new column.
        if (oldVersion < 3) {
            database.execSQL("ALTER TABLE PlaceTable ADD COLUMN ratingsAverage REAL DEFAULT 0");
            database.execSQL("ALTER TABLE PlaceTable ADD COLUMN liked INTEGER DEFAULT 0");
        }
        if (oldVersion < 4) {
            database.execSQL("ALTER TABLE PlaceTable ADD COLUMN ratings INTEGER DEFAULT 0");
        }
        if (oldVersion < 5) {
            database.execSQL("ALTER TABLE PlaceTable ADD COLUMN keywords TEXT DEFAULT ''");
        }
        // Runs on every upgrade whatever oldVersion is, after the PlaceTable steps.
        database.execSQL("ALTER TABLE UserTable ADD COLUMN unreadChats INTEGER DEFAULT 0");
    }
}
