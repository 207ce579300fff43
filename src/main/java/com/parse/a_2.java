/*
 * Task continuation that holds no captured objects and sends the completed task to one of
 * twenty-eight static methods. The targets sit in the query, user, EventuallyPin, SQLite,
 * TaskQueue, config and object classes. An integer id fixed at construction picks the target, so
 * only that id tells one instance from another.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class a_2 implements Continuation {
    // Selects the branch taken in then().
    public final int a;

    /**
     * The id should match a case below, since ids 0 to 26 each map to exactly one target.
     */
    public a_2(int id) {
        this.a = id;
    }

    @Override
    public final Object then(Task task) {
        // For example, id 7 routes to ParseSQLiteDatabase.h, id 19 to TaskQueue.b and id 21 to
        // ParseConfig.c.
        switch (this.a) {
            case 0:
                return AbstractQueryController.a(task);
            case 1:
                return CachedCurrentUserController.g(task);
            case 2:
                return CachedCurrentUserController.k(task);
            case 3:
                return CachedCurrentUserController.b(task);
            case 4:
                return EventuallyPin.U(task);
            case 5:
                return OfflineQueryLogic$2.a(task);
            case 6:
                return OfflineQueryLogic$4.a(task);
            case 7:
                return ParseSQLiteDatabase.h(task);
            case 8:
                return ParseSQLiteDatabase.t(task);
            case 9:
                return ParseSQLiteDatabase.o(task);
            case 10:
                return ParseSQLiteDatabase.u(task);
            case 11:
                return ParseSQLiteDatabase.n(task);
            case 12:
                return ParseSQLiteDatabase.m(task);
            case 13:
                return ParseSQLiteDatabase.c(task);
            case 14:
                return ParseSQLiteDatabase.l(task);
            case 15:
                return ParseSQLiteDatabase.i(task);
            case 16:
                return ParseSQLiteDatabase.q(task);
            case 17:
                return ParseSQLiteDatabase.d(task);
            case 18:
                return ParseSQLiteDatabase.x(task);
            case 19:
                return TaskQueue.b(task);
            case 20:
                return Parse.b(task);
            case 21:
                return ParseConfig.c(task);
            case 22:
                return ParseObject.c(task);
            case 23:
                return ParseObject.G(task);
            case 24:
                return ParseObject.O(task);
            case 25:
                return ParseUser.Y(task);
            case 26:
                return ParseUser.i0(task);
            // Any id outside 0 to 26, such as 27 or -1, lands here and calls ParseUser.X instead
            // of failing, so a wrong id goes unnoticed.
            default:
                return ParseUser.X(task);
        }
    }
}
