/*
 * Carries the arguments for one of three steps in generic fields, with each constructor fixing the
 * kind: database arguments for ParseSQLiteDatabase.f or ParseSQLiteDatabase.y, or two users and a
 * Map for ParseUser.h0. When the antecedent Task completes, then casts the fields back to the
 * types its constructor took and forwards them with the Task.
 */
package com.parse;

import android.content.ContentValues;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.Map;

public final class SQLiteUserContinuation implements Continuation {
    public final String table;
    public final String whereClause;
    public final Object owner;
    /**
     * Holds a String array for kinds 0 and 1 and a Map for kind 2.
     */
    public final Object whereArgs;
    /**
     * Holds ContentValues for kind 0, a String array for kind 1 and a ParseUser for kind 2.
     */
    public final Object values;
    public final int kind;

    public SQLiteUserContinuation(final ParseSQLiteDatabase owner, final String table, final ContentValues values, final String whereClause, final String[] whereArgs) {
        this.kind = 0;
        this.owner = owner;
        this.table = table;
        this.values = values;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    /**
     * Here both arrays are String[]; then passes whereArgs to ParseSQLiteDatabase.y before
     * whereClause and passes values after it.
     */
    public SQLiteUserContinuation(final ParseSQLiteDatabase owner, final String table, final String[] whereArgs, final String whereClause, final String[] values) {
        this.kind = 1;
        this.owner = owner;
        this.table = table;
        this.whereArgs = whereArgs;
        this.whereClause = whereClause;
        this.values = values;
    }

    public SQLiteUserContinuation(final ParseUser owner, final ParseUser values, final String table, final String whereClause, final Map whereArgs) {
        this.kind = 2;
        this.owner = owner;
        this.values = values;
        this.table = table;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public final Object then(final Task task) {
        switch (this.kind) {
            default: {
                return ParseUser.h0(((ParseUser)this.owner), (ParseUser)this.values, this.table, this.whereClause, (Map)this.whereArgs, task);
            }
            case 1: {
                return ParseSQLiteDatabase.y(((ParseSQLiteDatabase)this.owner), this.table, (String[])this.whereArgs, this.whereClause, (String[])this.values, task);
            }
            case 0: {
                return ParseSQLiteDatabase.f(((ParseSQLiteDatabase)this.owner), this.table, (ContentValues)this.values, this.whereClause, (String[])this.whereArgs, task);
            }
        }
    }
}
