/*
 * Abstract base carrying a mutable track selector and period info for subclasses.
 */
package app.track;

import media.loader.Selector;

import media.player.PeriodInfo;

public abstract class PeriodHolder {

    public Selector trackSelector;

    public PeriodInfo periodInfo;
}
