package b2;

import androidx.work.impl.WorkDatabase_Impl;

import app.solvero.database.blockedcomment.AppBlockedCommentDatabase_Impl;
import app.solvero.database.blockedcontent.AppBlockedContentDatabase_Impl;
import app.solvero.database.blockedpost.AppBlockedPostDatabase_Impl;
import app.solvero.database.blockedsensitive.AppEnabledSensitiveDatabase_Impl;
import app.solvero.database.blockedtag.AppBlockedTagDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

// Schema delegate shared by several databases; databaseIndex selects the schema (0 is the WorkManager database).
public final class DatabaseSchemaDelegate extends A0.a_2 {
    /**
     * Every method switches on this value. Cases 0 to 4 each have their own branch. Any other
     * value, negative ones included, falls to the BlockedTag default.
     */
    public final int databaseIndex;
    /**
     * Each branch in c, o and p downcasts this field to one concrete database type. Its runtime
     * type must therefore match databaseIndex.
     */
    public final J1.l_2 database;

    /**
     * The index must agree with the concrete type of roomDatabase: 1 comment, 2 content, 3 post, 4
     * sensitive, and anything else tag. A wrong pairing is not caught here. It surfaces later as a
     * ClassCastException in c, o or p, because b, q and r never read the database field.
     */
    public DatabaseSchemaDelegate(J1.l_2 roomDatabase, int index) {
        super(1, 1);
        this.databaseIndex = index;
        this.database = roomDatabase;
    }

    /**
     * Index 0 is fixed here, so the WorkManager schema is always paired with a WorkDatabase_Impl
     * through this constructor.
     */
    public DatabaseSchemaDelegate(WorkDatabase_Impl workDatabase) {
        super(12, 1);
        this.databaseIndex = 0;
        this.database = workDatabase;
    }

    /**
     * Creates every table of the selected schema and then records its identity row. Every
     * statement uses IF NOT EXISTS, so running it against a file that already holds some of these
     * tables does not fail.
     */
    @Override // A0.a_2
    public final void b(O1.c_2 db) {
        switch (this.databaseIndex) {
            case 0:
                // Dependency is created before the WorkSpec table it references. SQLite resolves
                // foreign key targets when rows are written, not at CREATE time, so this order
                // does not fail.
                db.j("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.j("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
                db.j("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
                db.j("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
                db.j("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
                db.j("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
                db.j("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.j("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
                db.j("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.j("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.j("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
                db.j("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.j("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
                // Every branch ends with these two statements. Only the table and the hash literal
                // differ per branch.
                db.j("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps room_master_table at a single row.
                // Running b again overwrites the hash instead of adding a second row. Room
                // compares the stored hash with the one its generated code expects when the file
                // is opened. Any change to a CREATE statement in a branch therefore has to come
                // with that branch's hash.
                db.j("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
                return;
            case 1:
                db.j("CREATE TABLE IF NOT EXISTS `BlockedComment` (`commentId` TEXT NOT NULL, PRIMARY KEY(`commentId`))");
                db.j("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.j("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1999c39ebeb825bb69e904e770009153')");
                return;
            case 2:
                db.j("CREATE TABLE IF NOT EXISTS `BlockedContent` (`normalId` INTEGER NOT NULL, PRIMARY KEY(`normalId`))");
                db.j("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.j("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '23293dc012d64f561e2330c31f00946a')");
                return;
            case 3:
                db.j("CREATE TABLE IF NOT EXISTS `BlockedPost` (`postId` TEXT NOT NULL, PRIMARY KEY(`postId`))");
                db.j("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.j("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ebf72d81284b7fbcb051b2ec9fdccc7e')");
                return;
            case 4:
                db.j("CREATE TABLE IF NOT EXISTS `EnabledSensitive` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.j("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.j("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'df0d3381e56069a62342a6d93361e659')");
                return;
            default:
                db.j("CREATE TABLE IF NOT EXISTS `BlockedTag` (`tag` TEXT NOT NULL, PRIMARY KEY(`tag`))");
                db.j("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.j("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '37e2ff5616e1b97e056f0b204af75687')");
                return;
        }
    }

    /**
     * Drops the tables of the selected schema. DROP TABLE IF EXISTS lets it run on a file where
     * some tables are absent. room_master_table is never dropped here, and its row is rewritten by
     * b.
     */
    @Override // A0.a_2
    public final void c(O1.c_2 db) {
        J1.l_2 roomDatabase = this.database;
        int i = 0;
        switch (this.databaseIndex) {
            case 0:
                db.j("DROP TABLE IF EXISTS `Dependency`");
                db.j("DROP TABLE IF EXISTS `WorkSpec`");
                db.j("DROP TABLE IF EXISTS `WorkTag`");
                db.j("DROP TABLE IF EXISTS `SystemIdInfo`");
                db.j("DROP TABLE IF EXISTS `WorkName`");
                db.j("DROP TABLE IF EXISTS `WorkProgress`");
                db.j("DROP TABLE IF EXISTS `Preference`");
                int ignored = WorkDatabase_Impl.t;
                WorkDatabase_Impl workDatabase = (WorkDatabase_Impl) roomDatabase;
                List workCallbacks = workDatabase.f;
                if (workCallbacks != null) {
                    // The size is read once, but entries are fetched by index on every pass. An
                    // entry added during the loop is not visited. A removal makes get throw
                    // IndexOutOfBoundsException.
                    int size = workCallbacks.size();
                    while (i < size) {
                        ((DatabaseCallback) workDatabase.f.get(i)).getClass();
                        i++;
                    }
                    return;
                }
                return;
            case 1:
                db.j("DROP TABLE IF EXISTS `BlockedComment`");
                // A null callback list counts as no callbacks. Each element is cast, and getClass
                // is called on it. An element of another type throws ClassCastException, and a
                // null element throws NullPointerException.
                List commentCallbacks = ((AppBlockedCommentDatabase_Impl) roomDatabase).f;
                if (commentCallbacks != null) {
                    for (Object callback : commentCallbacks) {
                        ((DatabaseCallback) callback).getClass();
                    }
                    return;
                }
                return;
            case 2:
                db.j("DROP TABLE IF EXISTS `BlockedContent`");
                List contentCallbacks = ((AppBlockedContentDatabase_Impl) roomDatabase).f;
                if (contentCallbacks != null) {
                    for (Object callback : contentCallbacks) {
                        ((DatabaseCallback) callback).getClass();
                    }
                    return;
                }
                return;
            case 3:
                db.j("DROP TABLE IF EXISTS `BlockedPost`");
                List postCallbacks = ((AppBlockedPostDatabase_Impl) roomDatabase).f;
                if (postCallbacks != null) {
                    for (Object callback : postCallbacks) {
                        ((DatabaseCallback) callback).getClass();
                    }
                    return;
                }
                return;
            case 4:
                db.j("DROP TABLE IF EXISTS `EnabledSensitive`");
                List sensitiveCallbacks = ((AppEnabledSensitiveDatabase_Impl) roomDatabase).f;
                if (sensitiveCallbacks != null) {
                    for (Object callback : sensitiveCallbacks) {
                        ((DatabaseCallback) callback).getClass();
                    }
                    return;
                }
                return;
            default:
                db.j("DROP TABLE IF EXISTS `BlockedTag`");
                List tagCallbacks = ((AppBlockedTagDatabase_Impl) roomDatabase).f;
                if (tagCallbacks != null) {
                    for (Object callback : tagCallbacks) {
                        ((DatabaseCallback) callback).getClass();
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Runs no SQL for any schema. It only walks the callback list with the same null and type
     * rules as c.
     */
    @Override // A0.a_2
    public final void o(O1.c_2 db) {
        J1.l_2 roomDatabase = this.database;
        int i = 0;
        switch (this.databaseIndex) {
            case 0:
                int ignored = WorkDatabase_Impl.t;
                WorkDatabase_Impl workDatabase = (WorkDatabase_Impl) roomDatabase;
                List workCallbacks = workDatabase.f;
                if (workCallbacks != null) {
                    // As in c, the size is captured once while elements are fetched by index each
                    // pass.
                    int size = workCallbacks.size();
                    while (i < size) {
                        ((DatabaseCallback) workDatabase.f.get(i)).getClass();
                        i++;
                    }
                    return;
                }
                return;
            case 1:
                List commentCallbacks = ((AppBlockedCommentDatabase_Impl) roomDatabase).f;
                if (commentCallbacks != null) {
                    for (Object callback : commentCallbacks) {
                        ((DatabaseCallback) callback).getClass();
                    }
                    return;
                }
                return;
            case 2:
                List contentCallbacks = ((AppBlockedContentDatabase_Impl) roomDatabase).f;
                if (contentCallbacks != null) {
                    for (Object callback : contentCallbacks) {
                        ((DatabaseCallback) callback).getClass();
                    }
                    return;
                }
                return;
            case 3:
                List postCallbacks = ((AppBlockedPostDatabase_Impl) roomDatabase).f;
                if (postCallbacks != null) {
                    for (Object callback : postCallbacks) {
                        ((DatabaseCallback) callback).getClass();
                    }
                    return;
                }
                return;
            case 4:
                List sensitiveCallbacks = ((AppEnabledSensitiveDatabase_Impl) roomDatabase).f;
                if (sensitiveCallbacks != null) {
                    for (Object callback : sensitiveCallbacks) {
                        ((DatabaseCallback) callback).getClass();
                    }
                    return;
                }
                return;
            default:
                List tagCallbacks = ((AppBlockedTagDatabase_Impl) roomDatabase).f;
                if (tagCallbacks != null) {
                    for (Object callback : tagCallbacks) {
                        ((DatabaseCallback) callback).getClass();
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Open path. For every schema the connection is stored on the database before k runs and
     * before any callback fires. Callbacks therefore run only after k has returned.
     */
    @Override // A0.a_2
    public final void p(O1.c_2 db) {
        switch (this.databaseIndex) {
            case 0:
                J1.l_2 roomDatabase = (WorkDatabase_Impl) this.database;
                int ignored = WorkDatabase_Impl.t;
                roomDatabase.a = db;
                db.j("PRAGMA foreign_keys = ON");
                ((WorkDatabase_Impl) this.database).k(db);
                List workCallbacks = ((WorkDatabase_Impl) this.database).f;
                if (workCallbacks != null) {
                    int size = workCallbacks.size();
                    // The size is read once, so entries appended while callbacks run are not
                    // visited.
                    for (int i = 0; i < size; i++) {
                        ((DatabaseCallback) ((WorkDatabase_Impl) this.database).f.get(i)).getClass();
                        // onOpen is called through the class, so it is static and never receives
                        // the entry itself. It runs once per list entry with the same db. With
                        // three entries it runs three times, and with an empty or null list it
                        // does not run.
                        DatabaseCallback.onOpen(db);
                    }
                    return;
                }
                return;
            case 1:
                ((AppBlockedCommentDatabase_Impl) this.database).a = db;
                ((AppBlockedCommentDatabase_Impl) this.database).k(db);
                List commentCallbacks = ((AppBlockedCommentDatabase_Impl) this.database).f;
                if (commentCallbacks != null) {
                    for (Object callback : commentCallbacks) {
                        ((DatabaseCallback) callback).getClass();
                        DatabaseCallback.onOpen(db);
                    }
                    return;
                }
                return;
            case 2:
                ((AppBlockedContentDatabase_Impl) this.database).a = db;
                ((AppBlockedContentDatabase_Impl) this.database).k(db);
                List contentCallbacks = ((AppBlockedContentDatabase_Impl) this.database).f;
                if (contentCallbacks != null) {
                    for (Object callback : contentCallbacks) {
                        ((DatabaseCallback) callback).getClass();
                        DatabaseCallback.onOpen(db);
                    }
                    return;
                }
                return;
            case 3:
                ((AppBlockedPostDatabase_Impl) this.database).a = db;
                ((AppBlockedPostDatabase_Impl) this.database).k(db);
                List postCallbacks = ((AppBlockedPostDatabase_Impl) this.database).f;
                if (postCallbacks != null) {
                    for (Object callback : postCallbacks) {
                        ((DatabaseCallback) callback).getClass();
                        DatabaseCallback.onOpen(db);
                    }
                    return;
                }
                return;
            case 4:
                ((AppEnabledSensitiveDatabase_Impl) this.database).a = db;
                ((AppEnabledSensitiveDatabase_Impl) this.database).k(db);
                List sensitiveCallbacks = ((AppEnabledSensitiveDatabase_Impl) this.database).f;
                if (sensitiveCallbacks != null) {
                    for (Object callback : sensitiveCallbacks) {
                        ((DatabaseCallback) callback).getClass();
                        DatabaseCallback.onOpen(db);
                    }
                    return;
                }
                return;
            default:
                ((AppBlockedTagDatabase_Impl) this.database).a = db;
                ((AppBlockedTagDatabase_Impl) this.database).k(db);
                List tagCallbacks = ((AppBlockedTagDatabase_Impl) this.database).f;
                if (tagCallbacks != null) {
                    for (Object callback : tagCallbacks) {
                        ((DatabaseCallback) callback).getClass();
                        DatabaseCallback.onOpen(db);
                    }
                    return;
                }
                return;
        }
    }

    /**
     * All six branches make the same call. The result of this method therefore does not depend on
     * databaseIndex.
     */
    @Override // A0.a_2
    public final void q(O1.c_2 db) {
        switch (this.databaseIndex) {
            case 0:
                com.bumptech.glide.d_2.p(db);
                return;
            case 1:
                com.bumptech.glide.d_2.p(db);
                return;
            case 2:
                com.bumptech.glide.d_2.p(db);
                return;
            case 3:
                com.bumptech.glide.d_2.p(db);
                return;
            case 4:
                com.bumptech.glide.d_2.p(db);
                return;
            default:
                com.bumptech.glide.d_2.p(db);
                return;
        }
    }

    /**
     * Checks that each table on disk matches what b creates. Tables are checked in creation order,
     * and the method stops at the first mismatch. A failure carries the expected and found
     * descriptions of that table. Success carries a null message.
     */
    @Override // A0.a_2
    public final J1.m_2 r(O1.c_2 db) {
        switch (this.databaseIndex) {
            case 0:
                // The capacity is the column count. It is only a sizing hint, so adding a column
                // still works.
                HashMap dependencyColumns = new HashMap(2);
                // The leading number follows the column's position in the PRIMARY KEY clause in b.
                // Here work_spec_id is 1 and prerequisite_id is 2, and columns outside the key get
                // 0. A change to the key order in b has to be repeated here.
                dependencyColumns.put("work_spec_id", new L1.a_2(1, "work_spec_id", "TEXT", null, true, 1));
                dependencyColumns.put("prerequisite_id", new L1.a_2(2, "prerequisite_id", "TEXT", null, true, 1));
                HashSet dependencyForeignKeys = new HashSet(2);
                dependencyForeignKeys.add(new L1.b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                dependencyForeignKeys.add(new L1.b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
                HashSet dependencyIndices = new HashSet(2);
                dependencyIndices.add(new L1.d_2("index_Dependency_work_spec_id", Arrays.asList("work_spec_id")));
                dependencyIndices.add(new L1.d_2("index_Dependency_prerequisite_id", Arrays.asList("prerequisite_id")));
                L1.e_2 expectedDependency = new L1.e_2("Dependency", dependencyColumns, dependencyForeignKeys, dependencyIndices);
                // The expected description must list the same columns, foreign keys and indices
                // that b creates. Any edit to a CREATE TABLE or CREATE INDEX statement needs the
                // matching edit here, or validation fails.
                L1.e_2 foundDependency = L1.e_2.a(db, "Dependency");
                if (expectedDependency.equals(foundDependency)) {
                    // 25 entries, one per column in the WorkSpec CREATE statement.
                    HashMap workSpecColumns = new HashMap(25);
                    workSpecColumns.put("id", new L1.a_2(1, "id", "TEXT", null, true, 1));
                    workSpecColumns.put("state", new L1.a_2(0, "state", "INTEGER", null, true, 1));
                    workSpecColumns.put("worker_class_name", new L1.a_2(0, "worker_class_name", "TEXT", null, true, 1));
                    // The boolean mirrors NOT NULL in b. It is false for exactly the three
                    // WorkSpec columns created without NOT NULL: input_merger_class_name,
                    // required_network_type and content_uri_triggers.
                    workSpecColumns.put("input_merger_class_name", new L1.a_2(0, "input_merger_class_name", "TEXT", null, false, 1));
                    workSpecColumns.put("input", new L1.a_2(0, "input", "BLOB", null, true, 1));
                    workSpecColumns.put("output", new L1.a_2(0, "output", "BLOB", null, true, 1));
                    workSpecColumns.put("initial_delay", new L1.a_2(0, "initial_delay", "INTEGER", null, true, 1));
                    workSpecColumns.put("interval_duration", new L1.a_2(0, "interval_duration", "INTEGER", null, true, 1));
                    workSpecColumns.put("flex_duration", new L1.a_2(0, "flex_duration", "INTEGER", null, true, 1));
                    workSpecColumns.put("run_attempt_count", new L1.a_2(0, "run_attempt_count", "INTEGER", null, true, 1));
                    workSpecColumns.put("backoff_policy", new L1.a_2(0, "backoff_policy", "INTEGER", null, true, 1));
                    workSpecColumns.put("backoff_delay_duration", new L1.a_2(0, "backoff_delay_duration", "INTEGER", null, true, 1));
                    workSpecColumns.put("period_start_time", new L1.a_2(0, "period_start_time", "INTEGER", null, true, 1));
                    workSpecColumns.put("minimum_retention_duration", new L1.a_2(0, "minimum_retention_duration", "INTEGER", null, true, 1));
                    workSpecColumns.put("schedule_requested_at", new L1.a_2(0, "schedule_requested_at", "INTEGER", null, true, 1));
                    workSpecColumns.put("run_in_foreground", new L1.a_2(0, "run_in_foreground", "INTEGER", null, true, 1));
                    workSpecColumns.put("out_of_quota_policy", new L1.a_2(0, "out_of_quota_policy", "INTEGER", null, true, 1));
                    workSpecColumns.put("required_network_type", new L1.a_2(0, "required_network_type", "INTEGER", null, false, 1));
                    workSpecColumns.put("requires_charging", new L1.a_2(0, "requires_charging", "INTEGER", null, true, 1));
                    workSpecColumns.put("requires_device_idle", new L1.a_2(0, "requires_device_idle", "INTEGER", null, true, 1));
                    workSpecColumns.put("requires_battery_not_low", new L1.a_2(0, "requires_battery_not_low", "INTEGER", null, true, 1));
                    workSpecColumns.put("requires_storage_not_low", new L1.a_2(0, "requires_storage_not_low", "INTEGER", null, true, 1));
                    workSpecColumns.put("trigger_content_update_delay", new L1.a_2(0, "trigger_content_update_delay", "INTEGER", null, true, 1));
                    workSpecColumns.put("trigger_max_content_delay", new L1.a_2(0, "trigger_max_content_delay", "INTEGER", null, true, 1));
                    workSpecColumns.put("content_uri_triggers", new L1.a_2(0, "content_uri_triggers", "BLOB", null, false, 1));
                    // WorkSpec is only ever a foreign key target, never a source, so its own
                    // foreign key set is empty.
                    HashSet workSpecForeignKeys = new HashSet(0);
                    HashSet workSpecIndices = new HashSet(2);
                    workSpecIndices.add(new L1.d_2("index_WorkSpec_schedule_requested_at", Arrays.asList("schedule_requested_at")));
                    workSpecIndices.add(new L1.d_2("index_WorkSpec_period_start_time", Arrays.asList("period_start_time")));
                    L1.e_2 expectedWorkSpec = new L1.e_2("WorkSpec", workSpecColumns, workSpecForeignKeys, workSpecIndices);
                    L1.e_2 foundWorkSpec = L1.e_2.a(db, "WorkSpec");
                    if (expectedWorkSpec.equals(foundWorkSpec)) {
                        HashMap workTagColumns = new HashMap(2);
                        workTagColumns.put("tag", new L1.a_2(1, "tag", "TEXT", null, true, 1));
                        workTagColumns.put("work_spec_id", new L1.a_2(2, "work_spec_id", "TEXT", null, true, 1));
                        HashSet workTagForeignKeys = new HashSet(1);
                        workTagForeignKeys.add(new L1.b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                        HashSet workTagIndices = new HashSet(1);
                        workTagIndices.add(new L1.d_2("index_WorkTag_work_spec_id", Arrays.asList("work_spec_id")));
                        L1.e_2 expectedWorkTag = new L1.e_2("WorkTag", workTagColumns, workTagForeignKeys, workTagIndices);
                        L1.e_2 foundWorkTag = L1.e_2.a(db, "WorkTag");
                        if (expectedWorkTag.equals(foundWorkTag)) {
                            HashMap systemIdInfoColumns = new HashMap(2);
                            systemIdInfoColumns.put("work_spec_id", new L1.a_2(1, "work_spec_id", "TEXT", null, true, 1));
                            systemIdInfoColumns.put("system_id", new L1.a_2(0, "system_id", "INTEGER", null, true, 1));
                            HashSet systemIdInfoForeignKeys = new HashSet(1);
                            systemIdInfoForeignKeys.add(new L1.b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                            // b creates no index on SystemIdInfo, so the expected index set is
                            // empty. Adding one in b requires adding it here.
                            L1.e_2 expectedSystemIdInfo = new L1.e_2("SystemIdInfo", systemIdInfoColumns, systemIdInfoForeignKeys, new HashSet(0));
                            L1.e_2 foundSystemIdInfo = L1.e_2.a(db, "SystemIdInfo");
                            if (expectedSystemIdInfo.equals(foundSystemIdInfo)) {
                                HashMap workNameColumns = new HashMap(2);
                                workNameColumns.put("name", new L1.a_2(1, "name", "TEXT", null, true, 1));
                                workNameColumns.put("work_spec_id", new L1.a_2(2, "work_spec_id", "TEXT", null, true, 1));
                                HashSet workNameForeignKeys = new HashSet(1);
                                workNameForeignKeys.add(new L1.b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                                HashSet workNameIndices = new HashSet(1);
                                workNameIndices.add(new L1.d_2("index_WorkName_work_spec_id", Arrays.asList("work_spec_id")));
                                L1.e_2 expectedWorkName = new L1.e_2("WorkName", workNameColumns, workNameForeignKeys, workNameIndices);
                                L1.e_2 foundWorkName = L1.e_2.a(db, "WorkName");
                                if (expectedWorkName.equals(foundWorkName)) {
                                    HashMap workProgressColumns = new HashMap(2);
                                    workProgressColumns.put("work_spec_id", new L1.a_2(1, "work_spec_id", "TEXT", null, true, 1));
                                    workProgressColumns.put("progress", new L1.a_2(0, "progress", "BLOB", null, true, 1));
                                    HashSet workProgressForeignKeys = new HashSet(1);
                                    workProgressForeignKeys.add(new L1.b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                                    // As with SystemIdInfo, WorkProgress has no index in b, so its
                                    // index set is empty.
                                    L1.e_2 expectedWorkProgress = new L1.e_2("WorkProgress", workProgressColumns, workProgressForeignKeys, new HashSet(0));
                                    L1.e_2 foundWorkProgress = L1.e_2.a(db, "WorkProgress");
                                    if (expectedWorkProgress.equals(foundWorkProgress)) {
                                        HashMap preferenceColumns = new HashMap(2);
                                        preferenceColumns.put("key", new L1.a_2(1, "key", "TEXT", null, true, 1));
                                        preferenceColumns.put("long_value", new L1.a_2(0, "long_value", "INTEGER", null, false, 1));
                                        // Preference has neither foreign keys nor indices in b, so
                                        // both expected sets are empty.
                                        L1.e_2 expectedPreference = new L1.e_2("Preference", preferenceColumns, new HashSet(0), new HashSet(0));
                                        L1.e_2 foundPreference = L1.e_2.a(db, "Preference");
                                        // The last of seven checks. Success is reported only when
                                        // all seven WorkManager tables matched.
                                        return expectedPreference.equals(foundPreference) ? new J1.m_2(true, null) : new J1.m_2(false, "Preference(androidx.work.impl.model.Preference).\n Expected:\n" + expectedPreference + "\n Found:\n" + foundPreference);
                                    }
                                    return new J1.m_2(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + expectedWorkProgress + "\n Found:\n" + foundWorkProgress);
                                }
                                return new J1.m_2(false, "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + expectedWorkName + "\n Found:\n" + foundWorkName);
                            }
                            return new J1.m_2(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + expectedSystemIdInfo + "\n Found:\n" + foundSystemIdInfo);
                        }
                        return new J1.m_2(false, "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + expectedWorkTag + "\n Found:\n" + foundWorkTag);
                    }
                    return new J1.m_2(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + expectedWorkSpec + "\n Found:\n" + foundWorkSpec);
                }
                // Reached only when Dependency differs. No later table is inspected, so one run
                // reports at most one mismatching table.
                return new J1.m_2(false, "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + expectedDependency + "\n Found:\n" + foundDependency);
            // The remaining schemas each hold one table whose single column is the primary key,
            // with no foreign keys or indices.
            case 1:
                HashMap blockedCommentColumns = new HashMap(1);
                blockedCommentColumns.put("commentId", new L1.a_2(1, "commentId", "TEXT", null, true, 1));
                L1.e_2 expectedBlockedComment = new L1.e_2("BlockedComment", blockedCommentColumns, new HashSet(0), new HashSet(0));
                L1.e_2 foundBlockedComment = L1.e_2.a(db, "BlockedComment");
                return expectedBlockedComment.equals(foundBlockedComment) ? new J1.m_2(true, null) : new J1.m_2(false, "BlockedComment(app.solvero.database.blockedcomment.BlockedComment).\n Expected:\n" + expectedBlockedComment + "\n Found:\n" + foundBlockedComment);
            case 2:
                HashMap blockedContentColumns = new HashMap(1);
                blockedContentColumns.put("normalId", new L1.a_2(1, "normalId", "INTEGER", null, true, 1));
                L1.e_2 expectedBlockedContent = new L1.e_2("BlockedContent", blockedContentColumns, new HashSet(0), new HashSet(0));
                L1.e_2 foundBlockedContent = L1.e_2.a(db, "BlockedContent");
                return expectedBlockedContent.equals(foundBlockedContent) ? new J1.m_2(true, null) : new J1.m_2(false, "BlockedContent(app.solvero.database.blockedcontent.BlockedContent).\n Expected:\n" + expectedBlockedContent + "\n Found:\n" + foundBlockedContent);
            case 3:
                HashMap blockedPostColumns = new HashMap(1);
                blockedPostColumns.put("postId", new L1.a_2(1, "postId", "TEXT", null, true, 1));
                L1.e_2 expectedBlockedPost = new L1.e_2("BlockedPost", blockedPostColumns, new HashSet(0), new HashSet(0));
                L1.e_2 foundBlockedPost = L1.e_2.a(db, "BlockedPost");
                return expectedBlockedPost.equals(foundBlockedPost) ? new J1.m_2(true, null) : new J1.m_2(false, "BlockedPost(app.solvero.database.blockedpost.BlockedPost).\n Expected:\n" + expectedBlockedPost + "\n Found:\n" + foundBlockedPost);
            case 4:
                HashMap enabledSensitiveColumns = new HashMap(1);
                enabledSensitiveColumns.put("id", new L1.a_2(1, "id", "INTEGER", null, true, 1));
                L1.e_2 expectedEnabledSensitive = new L1.e_2("EnabledSensitive", enabledSensitiveColumns, new HashSet(0), new HashSet(0));
                L1.e_2 foundEnabledSensitive = L1.e_2.a(db, "EnabledSensitive");
                return expectedEnabledSensitive.equals(foundEnabledSensitive) ? new J1.m_2(true, null) : new J1.m_2(false, "EnabledSensitive(app.solvero.database.blockedsensitive.EnabledSensitive).\n Expected:\n" + expectedEnabledSensitive + "\n Found:\n" + foundEnabledSensitive);
            // Covers every index outside 0 to 4, so any unexpected index is validated against the
            // BlockedTag schema.
            default:
                HashMap blockedTagColumns = new HashMap(1);
                blockedTagColumns.put("tag", new L1.a_2(1, "tag", "TEXT", null, true, 1));
                L1.e_2 expectedBlockedTag = new L1.e_2("BlockedTag", blockedTagColumns, new HashSet(0), new HashSet(0));
                L1.e_2 foundBlockedTag = L1.e_2.a(db, "BlockedTag");
                return expectedBlockedTag.equals(foundBlockedTag) ? new J1.m_2(true, null) : new J1.m_2(false, "BlockedTag(app.solvero.database.blockedtag.BlockedTag).\n Expected:\n" + expectedBlockedTag + "\n Found:\n" + foundBlockedTag);
        }
    }
}
