/*
 * Pairs a Task captured at construction with an integer kind. When the antecedent Task completes,
 * it passes both the captured Task and that completed Task to a static helper chosen by kind.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class TaskDispatchContinuation implements Continuation {
    public final Task capturedTask;
    public final int kind;

    public TaskDispatchContinuation(final Task capturedTask, final int kind) {
        this.kind = kind;
        this.capturedTask = capturedTask;
    }

    @Override
    public final Object then(final Task task) {
        // Kinds 0 to 5 go, in that order, to OfflineObjectStore.e, ParsePinningEventuallyQueue.e,
        // TaskQueue.c, TaskQueue.a, ParseConfig.a and ParseObject.s. Any other kind, for example
        // 6, goes to ParseObject.r.
        switch (this.kind) {
            default: {
                return ParseObject.r(this.capturedTask, task);
            }
            case 5: {
                return ParseObject.s(this.capturedTask, task);
            }
            case 4: {
                return ParseConfig.a(this.capturedTask, task);
            }
            case 3: {
                return TaskQueue.a(this.capturedTask, task);
            }
            case 2: {
                return TaskQueue.c(this.capturedTask, task);
            }
            case 1: {
                return ParsePinningEventuallyQueue.e(this.capturedTask, task);
            }
            case 0: {
                return OfflineObjectStore.e(this.capturedTask, task);
            }
        }
    }
}
