/*
 * Adapts a Kotlin function to a LiveData Observer and forwards each changed value to it. The kind
 * field selects a switch branch, but every branch in onChanged, getFunction, equals and hashCode
 * does the same thing, so behaviour depends only on the wrapped function.
 */
package picker;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ObserverWrapper implements Observer {
    public final int kind;
    /**
     * Receives every value passed to onChanged. hashCode calls it directly, so a null function
     * would throw there.
     */
    public final Function1 function;

    public ObserverWrapper(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                function.invoke(value);
                break;
            case 1:
                function.invoke(value);
                break;
            case 2:
                function.invoke(value);
                break;
            default:
                function.invoke(value);
                break;
        }
    }

    public final Function1 getFunction() {
        switch (kind) {
            case 0:
                return function;
            case 1:
                return function;
            case 2:
                return function;
            default:
                return function;
        }
    }

    @Override
    public boolean equals(Object other) {
        // Equality rests only on the wrapped function. Two wrappers around the same function are
        // equal even when their kinds differ, and anything that is not an ObserverWrapper is
        // unequal.
        if (!(other instanceof Observer)) return false;
        if (!(other instanceof ObserverWrapper)) return false;
        switch (kind) {
            case 0:
                return Intrinsics.areEqual(function, ((ObserverWrapper) other).getFunction());
            case 1:
                return Intrinsics.areEqual(function, ((ObserverWrapper) other).getFunction());
            case 2:
                return Intrinsics.areEqual(function, ((ObserverWrapper) other).getFunction());
            default:
                return Intrinsics.areEqual(function, ((ObserverWrapper) other).getFunction());
        }
    }

    @Override
    public int hashCode() {
        // Hashing the function alone keeps hashCode consistent with equals.
        switch (kind) {
            case 0:
                return function.hashCode();
            case 1:
                return function.hashCode();
            case 2:
                return function.hashCode();
            default:
                return function.hashCode();
        }
    }
}
