/*
 * Shared constants: the maker's package prefixes, and one Random instance that every caller draws
 * from.
 */
package com.melverio.api.promptclient.util;

import java.util.Random;

public class Constants {

    /**
     * Package prefixes of the maker's games; an app's short name is its index plus the rest.
     */
    public static final String[] PACKAGE_PREFIX = { "com.melverio.", "com.melvotec." };

    public static final Random random = new Random();
}
