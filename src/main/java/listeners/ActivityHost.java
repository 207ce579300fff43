package listeners;

/**
 * Marks the activity whose unread badge ScrollListener updates (MainActivity).
 */
public interface ActivityHost {
}
