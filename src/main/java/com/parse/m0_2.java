/*
 * Task continuation that captures a pinning queue, a ParseObject, a ParseRESTCommand and a
 * TaskCompletionSource. Then() forwards them, with the completed task, to
 * ParsePinningEventuallyQueue.g or ParsePinningEventuallyQueue.b.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

public final class m0_2 implements Continuation {
    // Selects the branch taken in then().
    public final int a;
    public final ParsePinningEventuallyQueue b;
    public final ParseObject c;
    public final ParseRESTCommand d;
    public final TaskCompletionSource e;

    /**
     * Object-before-command order sets the selector to 1 and routes then() to b.
     */
    public m0_2(ParsePinningEventuallyQueue queue, ParseObject object, ParseRESTCommand command, TaskCompletionSource cts) {
        this.a = 1;
        this.b = queue;
        this.c = object;
        this.d = command;
        this.e = cts;
    }

    /**
     * Command-before-object order sets the selector to 0 and routes to g, so swapping these two
     * arguments silently changes the callee.
     */
    public m0_2(ParsePinningEventuallyQueue queue, ParseRESTCommand command, ParseObject object, TaskCompletionSource cts) {
        this.a = 0;
        this.b = queue;
        this.d = command;
        this.c = object;
        this.e = cts;
    }

    @Override
    public final Object then(Task task) {
        if (this.a == 0) {
            // Both targets receive the object first, then the queue, the command and the completed
            // task, with the completion source last.
            return ParsePinningEventuallyQueue.g(this.c, this.b, this.d, task, this.e);
        }
        return ParsePinningEventuallyQueue.b(this.c, this.b, this.d, task, this.e);
    }
}
