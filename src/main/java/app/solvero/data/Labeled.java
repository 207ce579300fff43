/*
 * Contract for types that supply a display string through getLabel.
 */
package app.solvero.data;

public interface Labeled {
    String getLabel();
}
