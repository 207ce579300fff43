/*
 * General task continuation that stores an untyped target and argument. Once the preceding task
 * completes, it casts both to the types the selected case expects and calls one of twenty-five
 * static methods. The targets span the user, offline store, query, pinning queue, SQLite, cloud,
 * file and object classes. The casts run only in then(), so a mismatched non-null pair surfaces as
 * a ClassCastException when the task chain reaches this step, not at construction.
 */
package com.parse;

import android.database.sqlite.SQLiteOpenHelper;

import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class i_2 implements Continuation {
    // Selects the branch taken in then().
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * Argument order is target, id, argument. For example, id 13 needs a ParseRESTCommand target
     * and a TaskCompletionSource argument, which then() passes to ParseCommandCache.a.
     */
    public i_2(Object target, int id, Object argument) {
        this.a = id;
        this.b = target;
        this.c = argument;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            case 0:
                // Cases 0 and 24 carry a second Task as the argument, passed alongside the
                // completed one.
                return CachedCurrentUserController.d((CachedCurrentUserController) this.b, (Task) this.c, task);
            case 1:
                return NetworkUserController.c((NetworkUserController) this.b, (ParseRESTUserCommand) this.c, task);
            case 2:
                return OfflineObjectStore.c((ParseObjectStore) this.b, (ParseObjectStore) this.c, task);
            case 3:
                return OfflineObjectStore.a((OfflineObjectStore) this.b, (ParseObject) this.c, task);
            case 4:
                // Here the target is passed uncast, so it may be of any type.
                return OfflineQueryLogic.h(this.b, (String) this.c, task);
            case 5:
                return OfflineQueryLogic.SubQueryMatcher.a((OfflineQueryLogic.SubQueryMatcher) this.b, (ParseObject) this.c, task);
            case 6:
                return OfflineStore.z((TaskCompletionSource) this.b, (String) this.c, task);
            case 7:
                // In case 7 the list is the target and the Capture is the argument, unlike cases 8
                // and 9 where the store comes first.
                return OfflineStore.Z((List) this.b, (Capture) this.c, task);
            case 8:
                return OfflineStore.d0((OfflineStore) this.b, (String) this.c, task);
            case 9:
                return OfflineStore.Q((OfflineStore) this.b, (LinkedList) this.c, task);
            case 10:
                return OfflineStore.u((OfflineStore.SQLiteDatabaseCallable) this.b, (ParseSQLiteDatabase) this.c, task);
            case 11:
                return OfflineStore.I((TaskCompletionSource) this.b, (ParseObject) this.c, task);
            case 12:
                return OfflineStore.d((ParseQuery.State) this.b, (ParseSQLiteDatabase) this.c, task);
            case 13:
                return ParseCommandCache.a((ParseRESTCommand) this.b, (TaskCompletionSource) this.c, task);
            case 14:
                return ParseObject.f((ParseObject) this.b, (ParseObject.State) this.c, task);
            case 15:
                return ParsePinningEventuallyQueue.f((ParsePinningEventuallyQueue) this.b, (String) this.c, task);
            case 16:
                return ParsePinningEventuallyQueue.k((ParsePinningEventuallyQueue) this.b, (TaskCompletionSource) this.c, task);
            case 17:
                return ParseSQLiteDatabase.z((ParseSQLiteDatabase) this.b, (SQLiteOpenHelper) this.c, task);
            case 18:
                return ParseCloud.a((String) this.b, (Map) this.c, task);
            case 19:
                return ParseFile.b((ParseFile) this.b, (TaskCompletionSource) this.c, task);
            case 20:
                return ParseObject.I((ParseACL) this.b, (ParseUser) this.c, task);
            case 21:
                return ParseObject.E((ArrayList) this.b, (Task) this.c, task);
            case 22:
                return ParseQuery.g((ParseQuery) this.b, (TaskCompletionSource) this.c, task);
            case 23:
                return ParseUser.g0((ParseUser) this.b, (String) this.c, task);
            // Ids 24 and above, and negatives, arrive here and need a ParseUser target with a Task
            // argument.
            default:
                return ParseUser.V((ParseUser) this.b, (Task) this.c, task);
        }
    }
}
