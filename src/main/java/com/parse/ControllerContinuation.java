/*
 * Bundles a NetworkObjectController, an object State and a ParseDecoder with an integer kind. When
 * the antecedent Task finishes, then picks one of three static NetworkObjectController methods by
 * that kind, passes it the bundled values plus the Task, and returns whatever that method returns.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class ControllerContinuation implements Continuation {
    public final NetworkObjectController controller;
    public final ParseObject.State state;
    public final ParseDecoder decoder;
    public final int kind;

    public ControllerContinuation(final NetworkObjectController controller, final ParseObject.State state, final ParseDecoder decoder, final int kind) {
        this.kind = kind;
        this.controller = controller;
        this.state = state;
        this.decoder = decoder;
    }

    @Override
    public final Object then(final Task task) {
        // Kind 0 goes to c, kind 1 to a, and every other value, for example 2 or -1, to b.
        switch (this.kind) {
            default: {
                return NetworkObjectController.b(this.controller, this.state, this.decoder, task);
            }
            case 1: {
                return NetworkObjectController.a(this.controller, this.state, this.decoder, task);
            }
            case 0: {
                return NetworkObjectController.c(this.controller, this.state, this.decoder, task);
            }
        }
    }
}
