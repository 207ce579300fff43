// Stand-in for the Parse Android SDK's bolts TaskCompletionSource: completes a Task once.
package com.parse.boltsinternal;

public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        complete();
        task.result = result;
    }

    public void setError(Exception error) {
        complete();
        task.error = error;
    }

    private void complete() {
        if (task.completed) throw new IllegalStateException("The task is already completed");
        task.completed = true;
    }
}
