/*
 * Holds one reference that never changes, typed as Object, so one listener class can take
 * different values.
 */
package holder;

/**
 * Carries one value to a shared listener; ForwardingListener.onComplete reads the LauncherActivity
 * from it.
 */
public final class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
