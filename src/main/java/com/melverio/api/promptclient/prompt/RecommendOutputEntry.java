/*
 * Immutable wrapper: the RecommendEntry is fixed at construction, and getEntry returns that same
 * object.
 */
package com.melverio.api.promptclient.prompt;

/**
 * A recommendation handed out to be shown.
 */
public class RecommendOutputEntry {

    private final RecommendEntry _entry;

    public RecommendOutputEntry(RecommendEntry entry) {
        _entry = entry;
    }

    public RecommendEntry getEntry() {
        return _entry;
    }
}
