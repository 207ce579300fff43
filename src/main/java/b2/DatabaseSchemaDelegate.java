/*
 * Supplies Room's open helper with the SQL and checks for five small single-table databases, and
 * picks one schema per instance by an integer index. Room's helper calls createAllTables on a
 * fresh file, dropAllTables on a destructive rebuild, onValidateSchema to compare the file with
 * the expected layout, onPreMigrate before migrations and onOpen once the connection is ready. The
 * only state is the index and the RoomDatabase given to the constructor, both final and read by
 * every switch. Only dropAllTables, onCreate and onOpen touch the database field; the other
 * methods work from the index alone.
 */
package b2;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.solvero.database.blockedcomment.AppBlockedCommentDatabase_Impl;
import app.solvero.database.blockedcontent.AppBlockedContentDatabase_Impl;
import app.solvero.database.blockedpost.AppBlockedPostDatabase_Impl;
import app.solvero.database.blockedsensitive.AppEnabledSensitiveDatabase_Impl;
import app.solvero.database.blockedtag.AppBlockedTagDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

// Schema delegate shared by the five local databases; databaseIndex selects the schema.
public final class DatabaseSchemaDelegate extends RoomOpenHelper.Delegate {
    /**
     * Every method switches on this value. Cases 1 to 4 each have their own branch. Any other
     * value, negative ones included, falls to the BlockedTag default.
     */
    public final int databaseIndex;
    /**
     * Each branch in dropAllTables, onCreate and onOpen downcasts this field to one concrete
     * database type. Its runtime type must therefore match databaseIndex.
     */
    public final RoomDatabase database;

    /**
     * The index must agree with the concrete type of roomDatabase: 1 comment, 2 content, 3 post, 4
     * sensitive, and anything else tag. A wrong pairing is not caught here. It surfaces later as a
     * ClassCastException in dropAllTables, onCreate or onOpen, because the other methods never
     * read the database field.
     */
    public DatabaseSchemaDelegate(RoomDatabase roomDatabase, int index) {
        // Passes 1 to the base Delegate constructor for every index, so all five schemas report
        // the same version number to it.
        super(1);
        this.databaseIndex = index;
        this.database = roomDatabase;
    }

    @Override // RoomOpenHelper.Delegate
    public final void createAllTables(SupportSQLiteDatabase db) {
        // The same index chooses the schema here and in every other method, so an index outside 1
        // to 4, such as 0 or 7, creates a BlockedTag table through the default branch.
        switch (this.databaseIndex) {
            case 1:
                // IF NOT EXISTS lets this run without failing on a file that already holds the
                // table; an existing table keeps its old layout, which onValidateSchema then
                // compares.
                db.execSQL("CREATE TABLE IF NOT EXISTS `BlockedComment` (`commentId` TEXT NOT NULL, PRIMARY KEY(`commentId`))");
                // Each branch also creates the bookkeeping table, so each of the five files
                // carries its own room_master_table.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 together with INSERT OR REPLACE keeps at most one row: a second
                // run overwrites the hash instead of adding a row. Each branch writes a different
                // string, so the five files end up with distinct stored hashes.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1999c39ebeb825bb69e904e770009153')");
                return;
            case 2:
                // This schema keys on an INTEGER column, while branch 1, branch 3 and the default
                // key on TEXT; onValidateSchema expects the same type for each index.
                db.execSQL("CREATE TABLE IF NOT EXISTS `BlockedContent` (`normalId` INTEGER NOT NULL, PRIMARY KEY(`normalId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '23293dc012d64f561e2330c31f00946a')");
                return;
            case 3:
                db.execSQL("CREATE TABLE IF NOT EXISTS `BlockedPost` (`postId` TEXT NOT NULL, PRIMARY KEY(`postId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ebf72d81284b7fbcb051b2ec9fdccc7e')");
                return;
            case 4:
                // The key column here is named id, as is the key of room_master_table; they sit in
                // different tables and do not clash.
                db.execSQL("CREATE TABLE IF NOT EXISTS `EnabledSensitive` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'df0d3381e56069a62342a6d93361e659')");
                return;
            default:
                // Any index outside 1 to 4 lands here and creates BlockedTag, keyed on a TEXT
                // column named tag.
                db.execSQL("CREATE TABLE IF NOT EXISTS `BlockedTag` (`tag` TEXT NOT NULL, PRIMARY KEY(`tag`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '37e2ff5616e1b97e056f0b204af75687')");
                return;
        }
    }

    /**
     * Drops the tables of the selected schema. DROP TABLE IF EXISTS lets it run on a file where
     * some tables are absent. room_master_table is never dropped here, and its row is rewritten by
     * createAllTables.
     */
    @Override // RoomOpenHelper.Delegate
    public final void dropAllTables(SupportSQLiteDatabase db) {
        // Read into a local once; the cast below comes only after the DROP has run, so a
        // mismatched database type throws with the table already gone.
        RoomDatabase roomDatabase = this.database;
        int i = 0;
        switch (this.databaseIndex) {
            case 1:
                db.execSQL("DROP TABLE IF EXISTS `BlockedComment`");
                // getCallbacks may return null, and the check below then returns at once with
                // nothing else done.
                List commentCallbacks = ((AppBlockedCommentDatabase_Impl) roomDatabase).getCallbacks();
                if (commentCallbacks != null) {
                    // Each element is only cast and has getClass called. A null element throws
                    // NullPointerException, an element of another type throws ClassCastException,
                    // and a valid list changes nothing.
                    for (Object callback : commentCallbacks) {
                        ((RoomDatabase.Callback) callback).getClass();
                    }
                    return;
                }
                return;
            case 2:
                db.execSQL("DROP TABLE IF EXISTS `BlockedContent`");
                List contentCallbacks = ((AppBlockedContentDatabase_Impl) roomDatabase).getCallbacks();
                if (contentCallbacks != null) {
                    for (Object callback : contentCallbacks) {
                        ((RoomDatabase.Callback) callback).getClass();
                    }
                    return;
                }
                return;
            case 3:
                db.execSQL("DROP TABLE IF EXISTS `BlockedPost`");
                List postCallbacks = ((AppBlockedPostDatabase_Impl) roomDatabase).getCallbacks();
                if (postCallbacks != null) {
                    for (Object callback : postCallbacks) {
                        ((RoomDatabase.Callback) callback).getClass();
                    }
                    return;
                }
                return;
            case 4:
                db.execSQL("DROP TABLE IF EXISTS `EnabledSensitive`");
                List sensitiveCallbacks = ((AppEnabledSensitiveDatabase_Impl) roomDatabase).getCallbacks();
                if (sensitiveCallbacks != null) {
                    for (Object callback : sensitiveCallbacks) {
                        ((RoomDatabase.Callback) callback).getClass();
                    }
                    return;
                }
                return;
            default:
                // With index 9 and a database of another type, this drop succeeds and the cast on
                // the next line then throws.
                db.execSQL("DROP TABLE IF EXISTS `BlockedTag`");
                List tagCallbacks = ((AppBlockedTagDatabase_Impl) roomDatabase).getCallbacks();
                if (tagCallbacks != null) {
                    for (Object callback : tagCallbacks) {
                        ((RoomDatabase.Callback) callback).getClass();
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Runs no SQL for any schema. It only walks the callback list with the same null and type
     * rules as dropAllTables.
     */
    @Override // RoomOpenHelper.Delegate
    public final void onCreate(SupportSQLiteDatabase db) {
        // Unlike dropAllTables, the cast is the first step here, so a mismatched database type
        // throws before anything else happens.
        RoomDatabase roomDatabase = this.database;
        int i = 0;
        switch (this.databaseIndex) {
            case 1:
                // Same loop as in dropAllTables: a null list returns at once, and each element is
                // checked only by the cast and getClass.
                List commentCallbacks = ((AppBlockedCommentDatabase_Impl) roomDatabase).getCallbacks();
                if (commentCallbacks != null) {
                    for (Object callback : commentCallbacks) {
                        ((RoomDatabase.Callback) callback).getClass();
                    }
                    return;
                }
                return;
            case 2:
                List contentCallbacks = ((AppBlockedContentDatabase_Impl) roomDatabase).getCallbacks();
                if (contentCallbacks != null) {
                    for (Object callback : contentCallbacks) {
                        ((RoomDatabase.Callback) callback).getClass();
                    }
                    return;
                }
                return;
            case 3:
                List postCallbacks = ((AppBlockedPostDatabase_Impl) roomDatabase).getCallbacks();
                if (postCallbacks != null) {
                    for (Object callback : postCallbacks) {
                        ((RoomDatabase.Callback) callback).getClass();
                    }
                    return;
                }
                return;
            case 4:
                List sensitiveCallbacks = ((AppEnabledSensitiveDatabase_Impl) roomDatabase).getCallbacks();
                if (sensitiveCallbacks != null) {
                    for (Object callback : sensitiveCallbacks) {
                        ((RoomDatabase.Callback) callback).getClass();
                    }
                    return;
                }
                return;
            default:
                // Fallback for every index outside 1 to 4; it casts to the BlockedTag database
                // type.
                List tagCallbacks = ((AppBlockedTagDatabase_Impl) roomDatabase).getCallbacks();
                if (tagCallbacks != null) {
                    for (Object callback : tagCallbacks) {
                        ((RoomDatabase.Callback) callback).getClass();
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Open path. For every schema the connection is stored on the database before the invalidation
     * tracker is set up and before any callback fires. Callbacks therefore run only after the
     * tracker set-up has returned.
     */
    @Override // RoomOpenHelper.Delegate
    public final void onOpen(SupportSQLiteDatabase db) {
        // Each branch casts this.database anew for every call. A wrong pairing throws at the first
        // cast, before setDatabase runs.
        switch (this.databaseIndex) {
            case 1:
                ((AppBlockedCommentDatabase_Impl) this.database).setDatabase(db);
                ((AppBlockedCommentDatabase_Impl) this.database).internalInitInvalidationTracker(db);
                List commentCallbacks = ((AppBlockedCommentDatabase_Impl) this.database).getCallbacks();
                if (commentCallbacks != null) {
                    // Unlike the other methods, this loop also calls onOpen on each element with
                    // the same connection, in list order. An exception from one callback ends the
                    // loop, and the callbacks after it are not called.
                    for (Object callback : commentCallbacks) {
                        ((RoomDatabase.Callback) callback).getClass();
                        ((RoomDatabase.Callback) callback).onOpen(db);
                    }
                    return;
                }
                return;
            case 2:
                ((AppBlockedContentDatabase_Impl) this.database).setDatabase(db);
                ((AppBlockedContentDatabase_Impl) this.database).internalInitInvalidationTracker(db);
                List contentCallbacks = ((AppBlockedContentDatabase_Impl) this.database).getCallbacks();
                if (contentCallbacks != null) {
                    for (Object callback : contentCallbacks) {
                        ((RoomDatabase.Callback) callback).getClass();
                        ((RoomDatabase.Callback) callback).onOpen(db);
                    }
                    return;
                }
                return;
            case 3:
                ((AppBlockedPostDatabase_Impl) this.database).setDatabase(db);
                ((AppBlockedPostDatabase_Impl) this.database).internalInitInvalidationTracker(db);
                List postCallbacks = ((AppBlockedPostDatabase_Impl) this.database).getCallbacks();
                if (postCallbacks != null) {
                    for (Object callback : postCallbacks) {
                        ((RoomDatabase.Callback) callback).getClass();
                        ((RoomDatabase.Callback) callback).onOpen(db);
                    }
                    return;
                }
                return;
            case 4:
                ((AppEnabledSensitiveDatabase_Impl) this.database).setDatabase(db);
                ((AppEnabledSensitiveDatabase_Impl) this.database).internalInitInvalidationTracker(db);
                List sensitiveCallbacks = ((AppEnabledSensitiveDatabase_Impl) this.database).getCallbacks();
                if (sensitiveCallbacks != null) {
                    for (Object callback : sensitiveCallbacks) {
                        ((RoomDatabase.Callback) callback).getClass();
                        ((RoomDatabase.Callback) callback).onOpen(db);
                    }
                    return;
                }
                return;
            // Any index outside 1 to 4 wires the connection into a BlockedTag database.
            default:
                ((AppBlockedTagDatabase_Impl) this.database).setDatabase(db);
                ((AppBlockedTagDatabase_Impl) this.database).internalInitInvalidationTracker(db);
                List tagCallbacks = ((AppBlockedTagDatabase_Impl) this.database).getCallbacks();
                if (tagCallbacks != null) {
                    for (Object callback : tagCallbacks) {
                        ((RoomDatabase.Callback) callback).getClass();
                        ((RoomDatabase.Callback) callback).onOpen(db);
                    }
                    return;
                }
                return;
        }
    }

    /**
     * All five branches make the same call. The result of this method therefore does not depend on
     * databaseIndex.
     */
    @Override // RoomOpenHelper.Delegate
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // DBUtil.dropFtsSyncTriggers removes the triggers Room uses to keep full-text tables in
        // sync. None of the tables made in createAllTables is a full-text table.
        switch (this.databaseIndex) {
            case 1:
                DBUtil.dropFtsSyncTriggers(db);
                return;
            case 2:
                DBUtil.dropFtsSyncTriggers(db);
                return;
            case 3:
                DBUtil.dropFtsSyncTriggers(db);
                return;
            case 4:
                DBUtil.dropFtsSyncTriggers(db);
                return;
            default:
                DBUtil.dropFtsSyncTriggers(db);
                return;
        }
    }

    /**
     * Checks that each table on disk matches what createAllTables creates. Tables are checked in creation order,
     * and the method stops at the first mismatch. A failure carries the expected and found
     * descriptions of that table. Success carries a null message.
     */
    @Override // RoomOpenHelper.Delegate
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each branch builds the expected TableInfo by hand and compares it with what
        // TableInfo.read finds in the live file. The expected shape must stay in step with the
        // CREATE statement for the same index, or validation of a file built by createAllTables
        // fails.
        switch (this.databaseIndex) {
            // Each schema holds one table whose single column is the primary key,
            // with no foreign keys or indices.
            case 1:
                // Capacity 1 matches the single column the table holds.
                HashMap blockedCommentColumns = new HashMap(1);
                // The arguments give the column name, the declared type, NOT NULL as true and
                // position 1 in the primary key, with no default value. They mirror `commentId`
                // TEXT NOT NULL, PRIMARY KEY(`commentId`).
                blockedCommentColumns.put("commentId", new TableInfo.Column("commentId", "TEXT", true, 1, null, 1));
                TableInfo expectedBlockedComment = new TableInfo("BlockedComment", blockedCommentColumns, new HashSet(0), new HashSet(0));
                // Reads the table's current columns, foreign keys and indices through the open
                // connection.
                TableInfo foundBlockedComment = TableInfo.read(db, "BlockedComment");
                // Example: if the file's commentId column were declared INTEGER, the column
                // descriptions differ and equals is false. The result is then false, with a
                // message naming BlockedComment and its entity class, followed by both
                // descriptions.
                return expectedBlockedComment.equals(foundBlockedComment) ? new RoomOpenHelper.ValidationResult(true, null) : new RoomOpenHelper.ValidationResult(false, "BlockedComment(app.solvero.database.blockedcomment.BlockedComment).\n Expected:\n" + expectedBlockedComment + "\n Found:\n" + foundBlockedComment);
            case 2:
                HashMap blockedContentColumns = new HashMap(1);
                // INTEGER here matches the key created for index 2. Declaring it TEXT would make
                // equals fail against every file that createAllTables builds.
                blockedContentColumns.put("normalId", new TableInfo.Column("normalId", "INTEGER", true, 1, null, 1));
                TableInfo expectedBlockedContent = new TableInfo("BlockedContent", blockedContentColumns, new HashSet(0), new HashSet(0));
                TableInfo foundBlockedContent = TableInfo.read(db, "BlockedContent");
                return expectedBlockedContent.equals(foundBlockedContent) ? new RoomOpenHelper.ValidationResult(true, null) : new RoomOpenHelper.ValidationResult(false, "BlockedContent(app.solvero.database.blockedcontent.BlockedContent).\n Expected:\n" + expectedBlockedContent + "\n Found:\n" + foundBlockedContent);
            case 3:
                HashMap blockedPostColumns = new HashMap(1);
                blockedPostColumns.put("postId", new TableInfo.Column("postId", "TEXT", true, 1, null, 1));
                TableInfo expectedBlockedPost = new TableInfo("BlockedPost", blockedPostColumns, new HashSet(0), new HashSet(0));
                TableInfo foundBlockedPost = TableInfo.read(db, "BlockedPost");
                return expectedBlockedPost.equals(foundBlockedPost) ? new RoomOpenHelper.ValidationResult(true, null) : new RoomOpenHelper.ValidationResult(false, "BlockedPost(app.solvero.database.blockedpost.BlockedPost).\n Expected:\n" + expectedBlockedPost + "\n Found:\n" + foundBlockedPost);
            case 4:
                HashMap enabledSensitiveColumns = new HashMap(1);
                enabledSensitiveColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                TableInfo expectedEnabledSensitive = new TableInfo("EnabledSensitive", enabledSensitiveColumns, new HashSet(0), new HashSet(0));
                TableInfo foundEnabledSensitive = TableInfo.read(db, "EnabledSensitive");
                return expectedEnabledSensitive.equals(foundEnabledSensitive) ? new RoomOpenHelper.ValidationResult(true, null) : new RoomOpenHelper.ValidationResult(false, "EnabledSensitive(app.solvero.database.blockedsensitive.EnabledSensitive).\n Expected:\n" + expectedEnabledSensitive + "\n Found:\n" + foundEnabledSensitive);
            // Covers every index outside 1 to 4, so any unexpected index is validated against the
            // BlockedTag schema.
            default:
                HashMap blockedTagColumns = new HashMap(1);
                blockedTagColumns.put("tag", new TableInfo.Column("tag", "TEXT", true, 1, null, 1));
                TableInfo expectedBlockedTag = new TableInfo("BlockedTag", blockedTagColumns, new HashSet(0), new HashSet(0));
                TableInfo foundBlockedTag = TableInfo.read(db, "BlockedTag");
                // The table name in the failure message comes from this branch, so an index
                // outside 1 to 4 always reports BlockedTag, whichever table the file actually
                // holds.
                return expectedBlockedTag.equals(foundBlockedTag) ? new RoomOpenHelper.ValidationResult(true, null) : new RoomOpenHelper.ValidationResult(false, "BlockedTag(app.solvero.database.blockedtag.BlockedTag).\n Expected:\n" + expectedBlockedTag + "\n Found:\n" + foundBlockedTag);
        }
    }
}
