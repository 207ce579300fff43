/*
 * Pairs a NetworkUserController with an integer kind. When the antecedent Task completes, it
 * passes the controller and that Task to NetworkUserController.a for kind 0, d for kind 1, or b
 * for any other kind, such as 2.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class UserControllerContinuation implements Continuation {
    public final NetworkUserController controller;
    public final int kind;

    public UserControllerContinuation(final NetworkUserController controller, final int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object then(final Task task) {
        switch (this.kind) {
            default: {
                return NetworkUserController.b(this.controller, task);
            }
            case 1: {
                return NetworkUserController.d(this.controller, task);
            }
            case 0: {
                return NetworkUserController.a(this.controller, task);
            }
        }
    }
}
