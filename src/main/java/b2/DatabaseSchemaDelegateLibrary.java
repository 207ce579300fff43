/*
 * Creates, drops, opens and validates one fixed SQLite schema of seven tables, with their indices
 * and foreign keys, against the database passed in. Every method switches on databaseIndex, which
 * the constructor always sets to 0, so only case 0 does anything. b creates the tables and writes
 * the identity row, c drops them, o and p walk the database's callback list, and p also stores the
 * connection and turns on foreign keys first. r compares each table with its expected shape and
 * stops at the first mismatch.
 */
package b2;

import androidx.work.impl.WorkDatabase_Impl;

/**
 * The library part of DatabaseSchemaDelegate, moved here unchanged: the branches for androidx.work's
 * WorkDatabase (schema version 12) and its constructor, each line in the method and switch it came
 * from. R8 merged WorkManager's Room delegate into the app's; work-runtime serves the real one, so
 * this file stays left out of the build.
 */
final class DatabaseSchemaDelegateLibrary extends A0.a_2 {
    /**
     * databaseIndex is fixed at 0 by the only constructor, which selects the WorkDatabase
     * branches.
     */
    public final int databaseIndex;
    /**
     * database is the WorkDatabase_Impl passed in, stored under its base type and cast back
     * wherever its fields are used.
     */
    public final J1.l_2 database;

    public DatabaseSchemaDelegateLibrary(WorkDatabase_Impl workDatabase) {
        // The values 12 and 1 go to the A0.a_2 constructor unchanged.
        super(12, 1);
        this.databaseIndex = 0;
        this.database = workDatabase;
    }

    @Override // A0.a_2
    public final void b(O1.c_2 db) {
        switch (this.databaseIndex) {
            case 0:
                // Every statement uses IF NOT EXISTS, so running b again leaves existing objects
                // alone instead of failing. Dependency is created before WorkSpec, which works
                // because SQLite checks foreign-key targets when rows change, not at CREATE TABLE.
                db.j("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.j("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
                db.j("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
                // WorkSpec has 25 columns, and only input_merger_class_name, required_network_type
                // and content_uri_triggers may hold NULL.
                db.j("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
                db.j("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
                db.j("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
                // WorkTag, WorkName, SystemIdInfo and WorkProgress all reference WorkSpec.id with
                // ON UPDATE CASCADE ON DELETE CASCADE. Deleting or re-keying a WorkSpec row
                // therefore removes or updates their rows once foreign keys are enforced.
                db.j("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.j("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
                db.j("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.j("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.j("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
                db.j("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.j("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
                db.j("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps room_master_table at a single row
                // when b runs more than once.
                db.j("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
                return;
        }
    }

    @Override // A0.a_2
    public final void c(O1.c_2 db) {
        J1.l_2 roomDatabase = this.database;
        int i = 0;
        switch (this.databaseIndex) {
            case 0:
                // Only tables are dropped, because in SQLite dropping a table also removes its
                // indices.
                db.j("DROP TABLE IF EXISTS `Dependency`");
                db.j("DROP TABLE IF EXISTS `WorkSpec`");
                db.j("DROP TABLE IF EXISTS `WorkTag`");
                db.j("DROP TABLE IF EXISTS `SystemIdInfo`");
                db.j("DROP TABLE IF EXISTS `WorkName`");
                db.j("DROP TABLE IF EXISTS `WorkProgress`");
                db.j("DROP TABLE IF EXISTS `Preference`");
                int ignored = WorkDatabase_Impl.t;
                WorkDatabase_Impl workDatabase = (WorkDatabase_Impl) roomDatabase;
                // f may be null, and then no entries are visited. Otherwise each entry is cast to
                // DatabaseCallback and checked with getClass, so a null or wrongly typed entry
                // throws.
                List workCallbacks = workDatabase.f;
                if (workCallbacks != null) {
                    int size = workCallbacks.size();
                    while (i < size) {
                        ((DatabaseCallback) workDatabase.f.get(i)).getClass();
                        i++;
                    }
                    return;
                }
                return;
        }
    }

    @Override // A0.a_2
    public final void o(O1.c_2 db) {
        J1.l_2 roomDatabase = this.database;
        int i = 0;
        switch (this.databaseIndex) {
            case 0:
                int ignored = WorkDatabase_Impl.t;
                WorkDatabase_Impl workDatabase = (WorkDatabase_Impl) roomDatabase;
                // This repeats the callback walk from c without touching the schema.
                List workCallbacks = workDatabase.f;
                if (workCallbacks != null) {
                    int size = workCallbacks.size();
                    while (i < size) {
                        ((DatabaseCallback) workDatabase.f.get(i)).getClass();
                        i++;
                    }
                    return;
                }
                return;
        }
    }

    @Override // A0.a_2
    public final void p(O1.c_2 db) {
        switch (this.databaseIndex) {
            case 0:
                J1.l_2 roomDatabase = (WorkDatabase_Impl) this.database;
                int ignored = WorkDatabase_Impl.t;
                // The connection is stored in the database's a field first, then foreign keys are
                // switched on, and only after that do k and the callbacks run with db.
                roomDatabase.a = db;
                db.j("PRAGMA foreign_keys = ON");
                ((WorkDatabase_Impl) this.database).k(db);
                List workCallbacks = ((WorkDatabase_Impl) this.database).f;
                if (workCallbacks != null) {
                    int size = workCallbacks.size();
                    // Each list entry is followed by one static DatabaseCallback.onOpen(db) call,
                    // so three entries give three calls with the same db.
                    for (int i = 0; i < size; i++) {
                        ((DatabaseCallback) ((WorkDatabase_Impl) this.database).f.get(i)).getClass();
                        DatabaseCallback.onOpen(db);
                    }
                    return;
                }
                return;
        }
    }

    @Override // A0.a_2
    public final void q(O1.c_2 db) {
        switch (this.databaseIndex) {
            case 0:
                com.bumptech.glide.d_2.p(db);
                return;
        }
    }

    @Override // A0.a_2
    public final J1.m_2 r(O1.c_2 db) {
        switch (this.databaseIndex) {
            case 0:
            // case 0 and default share this body, so r runs the same check whatever databaseIndex
            // holds.
            default:
                // Each table check builds an expected L1.e_2 from columns, foreign keys and
                // indices, then compares it by equals with what L1.e_2.a returns for db and that
                // table name. The first mismatch returns a failed result, and later tables are not
                // checked.
                HashMap dependencyColumns = new HashMap(2);
                // In every L1.a_2, the first number matches the column's place in the PRIMARY KEY
                // clause: 1 and 2 in key order here, and 0 for columns outside the key. The
                // boolean is true exactly for the NOT NULL columns in the CREATE statements.
                dependencyColumns.put("work_spec_id", new L1.a_2(1, "work_spec_id", "TEXT", null, true, 1));
                dependencyColumns.put("prerequisite_id", new L1.a_2(2, "prerequisite_id", "TEXT", null, true, 1));
                HashSet dependencyForeignKeys = new HashSet(2);
                // Both expected keys target WorkSpec.id with CASCADE for update and delete, as in
                // the DDL. If the table lacks either one, equals fails and the Dependency message
                // is returned.
                dependencyForeignKeys.add(new L1.b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                dependencyForeignKeys.add(new L1.b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
                HashSet dependencyIndices = new HashSet(2);
                dependencyIndices.add(new L1.d_2("index_Dependency_work_spec_id", Arrays.asList("work_spec_id")));
                dependencyIndices.add(new L1.d_2("index_Dependency_prerequisite_id", Arrays.asList("prerequisite_id")));
                L1.e_2 expectedDependency = new L1.e_2("Dependency", dependencyColumns, dependencyForeignKeys, dependencyIndices);
                L1.e_2 foundDependency = L1.e_2.a(db, "Dependency");
                if (expectedDependency.equals(foundDependency)) {
                    HashMap workSpecColumns = new HashMap(25);
                    workSpecColumns.put("id", new L1.a_2(1, "id", "TEXT", null, true, 1));
                    workSpecColumns.put("state", new L1.a_2(0, "state", "INTEGER", null, true, 1));
                    workSpecColumns.put("worker_class_name", new L1.a_2(0, "worker_class_name", "TEXT", null, true, 1));
                    // This column is one of the three WorkSpec columns built with false, matching
                    // the nullable columns in the CREATE statement.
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
                    // WorkSpec declares no foreign keys, so the expected set is empty and a
                    // WorkSpec table that had any would fail the match.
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
                            // SystemIdInfo expects no indices because its CREATE statement makes
                            // none. WorkProgress and Preference are checked the same way.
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
                                    L1.e_2 expectedWorkProgress = new L1.e_2("WorkProgress", workProgressColumns, workProgressForeignKeys, new HashSet(0));
                                    L1.e_2 foundWorkProgress = L1.e_2.a(db, "WorkProgress");
                                    if (expectedWorkProgress.equals(foundWorkProgress)) {
                                        HashMap preferenceColumns = new HashMap(2);
                                        preferenceColumns.put("key", new L1.a_2(1, "key", "TEXT", null, true, 1));
                                        preferenceColumns.put("long_value", new L1.a_2(0, "long_value", "INTEGER", null, false, 1));
                                        L1.e_2 expectedPreference = new L1.e_2("Preference", preferenceColumns, new HashSet(0), new HashSet(0));
                                        L1.e_2 foundPreference = L1.e_2.a(db, "Preference");
                                        // This is the only place a successful result with a null
                                        // message is returned, and it is reached only after all
                                        // seven tables have matched.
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
                // Each failure message names the table and its model class, then gives the
                // expected and found descriptions on separate lines, for the first table that
                // differed.
                return new J1.m_2(false, "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + expectedDependency + "\n Found:\n" + foundDependency);
        }
    }
}
