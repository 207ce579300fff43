/*
 * Task continuation with two constructors that share the untyped slots c, d and e and the int b.
 * The constructor used fixes the selector and so how then() casts those slots. One form feeds a
 * database, table name, ContentValues and conflict algorithm to ParseSQLiteDatabase.r. The other
 * feeds a task, an int type, an object and an operation set to ParsePinningEventuallyQueue.i.
 */
package com.parse;

import android.content.ContentValues;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class l0_2 implements Continuation {
    // Selects the branch taken in then().
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;
    /**
     * Holds the conflict algorithm in the SQLite form and the type in the other; both forms pass
     * it on as the int argument.
     */
    public final int b;

    public l0_2(ParseSQLiteDatabase database, String table, ContentValues values, int conflictAlgorithm) {
        this.a = 1;
        this.c = database;
        this.d = table;
        this.e = values;
        this.b = conflictAlgorithm;
    }

    /**
     * Sets selector 0; then() passes the captured task first and the completed task last.
     */
    public l0_2(Task task, int type, ParseObject object, ParseOperationSet operationSet) {
        this.a = 0;
        this.c = task;
        this.b = type;
        this.d = object;
        this.e = operationSet;
    }

    @Override
    public final Object then(Task task) {
        if (this.a == 0) {
            return ParsePinningEventuallyQueue.i((Task) this.c, this.b, (ParseObject) this.d, (ParseOperationSet) this.e, task);
        }
        // Any selector other than 0 lands here, but the only other constructor always sets 1.
        return ParseSQLiteDatabase.r((ParseSQLiteDatabase) this.c, (String) this.d, (ContentValues) this.e, this.b, task);
    }
}
