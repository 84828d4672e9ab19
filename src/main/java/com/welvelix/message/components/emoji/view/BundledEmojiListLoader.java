/*
 * Builds, once per process, a map from each base emoji to its variants by reading the picker
 * library's raw category files line by line. load is synchronized and publishes the finished map
 * through a volatile field, so readers see either null or the whole map, never a partly built one.
 */
package com.welvelix.message.components.emoji.view;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Reads the emoji lists bundled with AndroidX's emoji picker and keeps, for each emoji that has
// variants (skin tones, genders), the list of its variants.
public final class BundledEmojiListLoader {
    private static final int[] CATEGORIES = {
            androidx.emoji2.emojipicker.R.raw.emoji_category_emotions,
            androidx.emoji2.emojipicker.R.raw.emoji_category_people,
            androidx.emoji2.emojipicker.R.raw.emoji_category_people_gender_inclusive,
            androidx.emoji2.emojipicker.R.raw.emoji_category_animals_nature,
            androidx.emoji2.emojipicker.R.raw.emoji_category_food_drink,
            androidx.emoji2.emojipicker.R.raw.emoji_category_travel_places,
            androidx.emoji2.emojipicker.R.raw.emoji_category_activity,
            androidx.emoji2.emojipicker.R.raw.emoji_category_objects,
            androidx.emoji2.emojipicker.R.raw.emoji_category_symbols,
            androidx.emoji2.emojipicker.R.raw.emoji_category_flags,
    };

    /** Variants by base emoji; null until load has completed. */
    public static volatile Map<String, List<String>> variantsLookup;

    private BundledEmojiListLoader() {
    }

    public static synchronized void load(Context context) {
        // Later calls return at once. A failed call leaves the field null, so the next call reads
        // every file again.
        if (variantsLookup != null) {
            return;
        }
        Map<String, List<String>> lookup = new HashMap<>();
        for (int res : CATEGORIES) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getResources().openRawResource(res), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Each line lists a base emoji followed by its variants: a line A,B,C maps A
                    // to [B, C]. A line with a single emoji has no variants and is skipped.
                    String[] emojis = line.split(",");
                    if (emojis.length > 1) {
                        // A base found again in a later file replaces the entry from the earlier
                        // one.
                        lookup.put(emojis[0], Arrays.asList(emojis).subList(1, emojis.length));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read the bundled emoji list", e);
            }
        }
        variantsLookup = lookup;
    }
}
