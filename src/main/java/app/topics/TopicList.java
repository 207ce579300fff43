/*
 * Wraps a list of topics and compares two lists as unordered collections of the same size.
 */
package app.topics;

import e7.h_2;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class TopicList {
    public final List topics;

    public TopicList(List topics) {
        h_2.f(topics, "topics");
        this.topics = topics;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TopicList)) {
            return false;
        } else if (this.topics.size() != ((TopicList)other).topics.size()) {
            return false;
        } else {
            Set thisTopics = new HashSet(this.topics);
            return thisTopics.equals(new HashSet(((TopicList)other).topics));
        }
    }

    public int hashCode() {
        return Objects.hash(this.topics);
    }

    public String toString() {
        return "Topics=" + this.topics;
    }
}
