/*
 * A holder for one object, kept untyped as Object, that is passed to ForwardingListener.
 */
package gestures;

/**
 * The state ForwardingListener.onStateChanged is told about: it holds the GestureHandler of a
 * multi-image post's grid, whose adapter leads to the post's feed row.
 */
public final class GestureState {
    public final Object handler;

    public GestureState(Object handler) {
        this.handler = handler;
    }
}
