/*
 * Snapshot of stream configs, renderers and track selections, indexed by renderer slot. A slot
 * counts as enabled when its stream config is non-null, and isEquivalent compares one slot's
 * config and renderer with those of another snapshot.
 */
package app.track;

import media.common.TrackSelections;

import media.player.StreamConfig;

import media.util.ConstantsHolder;

public final class RendererState {
    public final StreamConfig[] sampleStreams;
    public final Renderer[] renderers;
    public final TrackSelections selections;
    public final int length;

    public final Object info;

    public RendererState(StreamConfig[] sampleStreams, Renderer[] renderers, TrackSelections selections, TrackInfo info) {
        this.sampleStreams = sampleStreams;
        // Cloning keeps later writes to the caller's array out of this snapshot; the renderers
        // themselves are shared.
        this.renderers = (Renderer[])renderers.clone();
        this.selections = selections;
        this.info = info;
        this.length = sampleStreams.length;
    }

    /**
     * A null other is never equivalent, and index must be valid in both snapshots' arrays.
     */
    public final boolean isEquivalent(RendererState other, int index) {
        if (other == null) {
            return false;
        }
        return ConstantsHolder.areEqual(this.sampleStreams[index], other.sampleStreams[index])
                && ConstantsHolder.areEqual(this.renderers[index], other.renderers[index]);
    }

    public final boolean isRendererEnabled(int index) {
        return this.sampleStreams[index] != null;
    }
}
