/*
 * Request value for topics, holding a fixed SDK name and whether the call should record an
 * observation; equality and hash use both fields.
 */
package app.topics;

import e7.h_2;

public final class TopicsRequest {
    public final String adsSdkName;
    public final boolean shouldRecordObservation;

    public TopicsRequest(boolean shouldRecordObservation) {
        // The SDK name is always set to the same constant; only the observation flag comes from
        // the caller.
        this.adsSdkName = "com.google.android.gms.ads";
        this.shouldRecordObservation = shouldRecordObservation;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TopicsRequest)) {
            return false;
        } else {
            TopicsRequest that = (TopicsRequest)other;
            return h_2.a(this.adsSdkName, that.adsSdkName) && this.shouldRecordObservation == that.shouldRecordObservation;
        }
    }

    public int hashCode() {
        return this.adsSdkName.hashCode() * 31 + Boolean.hashCode(this.shouldRecordObservation);
    }

    public String toString() {
        return "GetTopicsRequest: adsSdkName=" + this.adsSdkName + ", shouldRecordObservation=" + this.shouldRecordObservation;
    }
}
