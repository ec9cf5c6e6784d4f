/*
 * Supplies one static comparator over ServerItem, keyed on an int read from the quality label.
 */
package com.app.core.listener;

import java.util.Comparator;

import app.model.ServerItem;

/**
 * Orders servers by the resolution in their quality label ("480p" before "1080p"); a label with no
 * number, such as "HD" or the placeholder's "⚠", counts as 0. Callers sort with it reversed, so the
 * highest resolution comes first.
 */
public class ServerComparator {
    public static final Comparator<ServerItem> comparator = Comparator.comparingInt(ServerComparator::resolution);

    private static int resolution(ServerItem server) {
        String digits = server.quality.replaceAll("[^0-9]", "");
        // All digits in the label are joined, so quality must be non-null. A digit run beyond int
        // range, such as eleven digits, makes parseInt throw NumberFormatException.
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
