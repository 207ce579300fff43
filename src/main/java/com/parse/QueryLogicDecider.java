/*
 * Supplies an OfflineQueryLogic.Decider that answers a yes-or-no question about two values, with
 * the test chosen by its integer kind.
 */
package com.parse;

public final class QueryLogicDecider implements OfflineQueryLogic.Decider {
    public final int kind;

    public QueryLogicDecider(final int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean decide(final Object o, final Object o2) {
        // Kind 1 uses plain equals, which throws NullPointerException when the first value is
        // null. Kinds 0, 2, 3 and 4 call b, i, k and c, and any other kind calls d.
        switch (this.kind) {
            default: {
                return OfflineQueryLogic.d(o, o2);
            }
            case 1: {
                return o.equals(o2);
            }
            case 4: {
                return OfflineQueryLogic.c(o, o2);
            }
            case 3: {
                return OfflineQueryLogic.k(o, o2);
            }
            case 2: {
                return OfflineQueryLogic.i(o, o2);
            }
            case 0: {
                return OfflineQueryLogic.b(o, o2);
            }
        }
    }
}
