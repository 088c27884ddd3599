/*
 * Checks how AdSession files its items when built from a list, and how AdSettings fills in its
 * fallback and decides whether it is in the default state.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ads.session.VerificationScript;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

import sdk.verification.session.AdItem;
import sdk.verification.session.AdStatus;
import sdk.verification.session.CacheKey;
import sdk.verification.session.SessionMode;

public class AdSessionTest {
    @Test
    public void contextFilesEachResourceUnderItsOwnKey() {
        AdItem script = new VerificationScript();
        // The same script object appears twice. items keeps both entries and itemsByKey gets two
        // keys that point to the one object, so keys are given per entry, not per object.
        List<AdItem> items = Arrays.asList(script, script);
        AdSession session = new AdSession(new CacheKey("p", "1"), null, "ref", items, "unit");
        assertEquals(AdStatus.WITH_ITEMS, session.status);
        assertEquals(2, session.items.size());
        assertEquals(2, session.itemsByKey.size());
        assertEquals(Collections.singleton(script), new HashSet<>(session.itemsByKey.values()));

        // An empty list still gives WITH_ITEMS. Only a null list gives EMPTY, along with an empty
        // map.
        assertEquals(AdStatus.WITH_ITEMS, new AdSession(null, null, null, Collections.emptyList(), null).status);
        AdSession empty = new AdSession(null, null, null, null, null);
        assertEquals(AdStatus.EMPTY, empty.status);
        assertTrue(empty.itemsByKey.isEmpty());
    }

    @Test
    public void settingsDefaultTheFallbackAndKnowTheDefaultState() {
        // A null fallback becomes FALLBACK. The two cases that are not default differ from this
        // one in mode, and one of them also in the flag.
        AdSettings settings = new AdSettings(SessionMode.DEFAULT, null, true);
        assertEquals(SessionMode.FALLBACK, settings.fallback);
        assertTrue(settings.isDefault());
        assertFalse(new AdSettings(SessionMode.FALLBACK, SessionMode.NONE, true).isDefault());
        assertFalse(new AdSettings(null, null, false).isDefault());
    }
}
