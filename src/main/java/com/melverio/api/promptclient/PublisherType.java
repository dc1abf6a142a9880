/*
 * Names the single publisher this build uses; CURRENT points at it, and getPromptUrl returns the
 * address passed to its constant.
 */
package com.melverio.api.promptclient;

/**
 * The publisher this build belongs to and its prompt server.
 */
public enum PublisherType {
    MELVERIO("http://api.example/prompt/get");

    public static final PublisherType CURRENT = MELVERIO;

    private final String _promptUrl;

    PublisherType(String promptUrl) {
        _promptUrl = promptUrl;
    }

    public String getPromptUrl() {
        return _promptUrl;
    }
}
