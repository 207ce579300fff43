/*
 * Object that acts both as a query callable and as a progress callback over one untyped slot, c.
 * As a progress callback it forwards every update to ParseFile.d, treating c as a
 * ProgressCallback. As a query callable it treats c as a ParseQuery, so an instance works only in
 * the role that matches what c holds.
 */
package com.parse;

import com.parse.boltsinternal.Task;

public final class o0_2 implements ParseQuery.CacheThenNetworkCallable, ProgressCallback {
    // Selects the branch taken in call().
    public final int b;
    public final Object c;

    public o0_2(Object query, int id) {
        this.b = id;
        this.c = query;
    }

    @Override
    public void done(Integer percentDone) {
        // The selector is ignored here, so every update takes the same path.
        ParseFile.d((ProgressCallback) this.c, percentDone);
    }

    @Override
    public Object call(ParseQuery.State state, ParseUser user, Task task) {
        // A nonzero selector calls findAsync directly on the query, while 0 goes through the
        // static ParseQuery.e.
        if (this.b != 0) {
            return ((ParseQuery) this.c).findAsync(state, user, task);
        }
        return ParseQuery.e((ParseQuery) this.c, state, user, task);
    }
}
