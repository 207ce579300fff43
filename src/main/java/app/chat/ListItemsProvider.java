package app.chat;

/**
 * Marks the fragments MainActivity switches among: it hides every such fragment except the one
 * it shows.
 */
public interface ListItemsProvider {
}
