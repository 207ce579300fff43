/*
 * Task continuation that stores one untyped object. By selector, it casts that object to the type
 * one of nine static methods needs and passes it with the completed task.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import org.json.JSONObject;

public final class j implements Continuation {
    // Selects the branch taken in then().
    public final int a;
    public final Object b;

    /**
     * The target's runtime type must fit the id, and the cast happens only in then(). For example,
     * id 2 needs a JSONObject, id 5 a ParseConfig and id 7 a ParseUser.State.
     */
    public j(Object target, int id) {
        this.a = id;
        this.b = target;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            case 0:
                return EventuallyPin.T((EventuallyPin) this.b, task);
            case 1:
                return OfflineStore.OfflineEncoder.b((OfflineStore.OfflineEncoder) this.b, task);
            case 2:
                return OfflineStore.OfflineEncoder.a((JSONObject) this.b, task);
            case 3:
                return ParseCloudCodeController.a((ParseCloudCodeController) this.b, task);
            case 4:
                return ParseConfigController.b((ParseConfigController) this.b, task);
            case 5:
                return ParseConfigController.a((ParseConfig) this.b, task);
            case 6:
                return ParseRequest.b((ParseRequest) this.b, task);
            case 7:
                return ParseUser.U((ParseUser.State) this.b, task);
            // Ids 8 and above, and negatives, treat the target as a ParseFile for ParseFile.c.
            default:
                return ParseFile.c((ParseFile) this.b, task);
        }
    }
}
