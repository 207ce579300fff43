// Stand-in for the Parse Android SDK's bolts Task: the outcome of a background operation. The
// stand-in backend finishes its work before handing a Task out, so a Task is complete once returned.
package com.parse.boltsinternal;

/**
 * Has no continueWith or waitForCompletion, unlike the bolts Task, so it can be read only through
 * getResult and getError.
 */
public class Task<TResult> {
    TResult result;
    Exception error;
    boolean completed;

    Task() {
    }

    public static <T> Task<T> forResult(T value) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setResult(value);
        return source.getTask();
    }

    public static <T> Task<T> forError(Exception error) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setError(error);
        return source.getTask();
    }

    public TResult getResult() {
        return result;
    }

    public Exception getError() {
        return error;
    }

    public boolean isFaulted() {
        return error != null;
    }
}
