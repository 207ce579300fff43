/*
 * Immutable value holding a topic's taxonomy version, model version and topic code, compared,
 * hashed and printed by all three fields.
 */
package app.topics;

import app.util.JsonAndStringUtils;

import app.text.IdBuilder;

public final class Topic {
    public final long taxonomyVersion;
    public final long modelVersion;
    public final int topicCode;

    public Topic(long taxonomyVersion, long modelVersion, int topicCode) {
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
        this.topicCode = topicCode;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Topic)) {
            return false;
        } else {
            Topic that = (Topic)other;
            return this.taxonomyVersion == that.taxonomyVersion && this.modelVersion == that.modelVersion && this.topicCode == that.topicCode;
        }
    }

    public int hashCode() {
        // Combines the three field hashes with the factor 31, so equal topics hash alike and the
        // same numbers in different fields usually give different hashes.
        return (Long.hashCode(this.taxonomyVersion) * 31 + Long.hashCode(this.modelVersion)) * 31 + Integer.hashCode(this.topicCode);
    }

    public String toString() {
        // The labelled fields are built in a StringBuilder and passed, with opening and closing
        // text, to helper methods that produce the result.
        StringBuilder builder = new StringBuilder("TaxonomyVersion=");
        return JsonAndStringUtils.concatTwo("Topic { ", IdBuilder.appendAndBuild(builder.append(this.taxonomyVersion).append(", ModelVersion=").append(this.modelVersion).append(", TopicCode="), this.topicCode, " }"));
    }
}
