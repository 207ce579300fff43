package app.solvero.data;

/**
 * The type ads2.ParseHelper declares itself to be; nothing calls ParseHelper through it.
 */
public interface ViewHost {
}
