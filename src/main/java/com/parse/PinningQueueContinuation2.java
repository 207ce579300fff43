/*
 * Holds the arguments for one of two continuations in loosely typed fields, so that a single class
 * can feed either OfflineQueryLogic.f or ParsePinningEventuallyQueue.n when the antecedent Task
 * completes. Each constructor fixes the kind, and the kind decides which casts then applies.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.io.Serializable;

import org.json.JSONArray;

public final class PinningQueueContinuation2 implements Continuation {
    /**
     * With kind 0, owner holds an OfflineStore, pin a JSONArray, className a String and objectId a
     * ParseSQLiteDatabase; with kind 1 they hold a ParsePinningEventuallyQueue, an EventuallyPin,
     * a ParseOperationSet and a ParseObject.
     */
    public final Object owner;
    public final Object pin;
    public final Serializable className;
    public final Object objectId;
    /**
     * Forwarded unchanged, as the third argument for kind 0 and the fourth for kind 1.
     */
    public final int pinned;
    public final int kind;

    public PinningQueueContinuation2(final OfflineStore owner, final JSONArray pin, final int pinned, final String className, final ParseSQLiteDatabase objectId) {
        this.kind = 0;
        this.owner = owner;
        this.pin = pin;
        this.pinned = pinned;
        this.className = className;
        this.objectId = objectId;
    }

    public PinningQueueContinuation2(final ParsePinningEventuallyQueue owner, final EventuallyPin pin, final ParseOperationSet className, final int pinned, final ParseObject objectId) {
        this.kind = 1;
        this.owner = owner;
        this.pin = pin;
        this.className = className;
        this.pinned = pinned;
        this.objectId = objectId;
    }

    @Override
    public final Object then(final Task task) {
        switch (this.kind) {
            default: {
                return ParsePinningEventuallyQueue.n(((ParsePinningEventuallyQueue)this.owner), (EventuallyPin)this.pin, (ParseOperationSet)this.className, this.pinned, (ParseObject)this.objectId, task);
            }
            case 0: {
                return OfflineQueryLogic.f(((OfflineStore)this.owner), (JSONArray)this.pin, this.pinned, (String)this.className, (ParseSQLiteDatabase)this.objectId, task);
            }
        }
    }
}
