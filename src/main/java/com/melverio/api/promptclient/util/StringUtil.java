/*
 * Small string helpers that accept null.
 */
package com.melverio.api.promptclient.util;

import java.util.List;

public class StringUtil {

    public static boolean isEmpty(String s) {
        // Whitespace does not count as empty, so " " gives false.
        return s == null || s.length() == 0;
    }

    /**
     * Joins the items with sep; an empty list gives "".
     */
    public static String joinString(String sep, List<String> items) {
        // The separator goes before every item but the first: [a, b] joined with ", " gives "a,
        // b", and a null item appears as null.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                sb.append(sep);
            }
            sb.append(items.get(i));
        }
        return sb.toString();
    }
}
