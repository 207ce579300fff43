/*
 * Holds the state of a suspended TopicsClient.fetchTopics call and re-enters that method when
 * resumed.
 */
package app.topics;

public final class TopicsContinuation extends X6.c_2 {
    public TopicsClient delegate;

    public Object result;

    public int state;

    public final TopicsClient owner;

    public TopicsContinuation(TopicsClient owner, V6.d_2 completion) {
        super(completion);
        this.owner = owner;
    }

    public final Object j(Object value) {
        // The resumed value is kept in result so fetchTopics can read it from this object.
        this.result = value;
        // Flags a resumed call before re-entering the suspending method.
        this.state |= Integer.MIN_VALUE;
        return TopicsClient.fetchTopics(this.owner, null, this);
    }
}
