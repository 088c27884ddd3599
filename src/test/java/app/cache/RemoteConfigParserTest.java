/*
 * Builds RemoteConfigParser from JSON strings and from another ResultHandler, and checks what each
 * path leaves behind. A config whose sections are not found, and even text that is not JSON, still
 * gives a valid parser with empty formats and null keys or settings fields. The copy constructor
 * reuses the source's objects rather than rebuilding them.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import volume.sdk.core.bridge.ResultHandler;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigParserTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void configWithoutKnownSectionsParsesToNoFormats() {
        // Every section key is hidden (null here), so no section is found: each counts as absent.
        RemoteConfigParser parser = new RemoteConfigParser(context, "app", "key", "{\"a\":{\"b\":1}}");
        assertTrue(parser.isValid());
        assertNotNull(parser.getSettings());
        assertTrue(parser.getFormats().isEmpty());
        assertTrue(parser.getPageCache().getFirstList().isEmpty());
        assertNull(parser.getFirstKey());
        assertNull(parser.getSecondKey());

        // The cast to ResultHandler selects the copy constructor, which shares the settings and
        // page manager by reference, so assertSame holds and the string forms match.
        RemoteConfigParser copy = new RemoteConfigParser((ResultHandler) parser);
        assertSame(parser.getSettings(), copy.getSettings());
        assertSame(parser.getPageManager(), copy.getPageManager());
        assertEquals(parser.toString(), copy.toString());
    }

    @Test
    public void malformedConfigOrForeignSourceResetsToEmptyDefaults() {
        RemoteConfigParser broken = new RemoteConfigParser(context, "app", "key", "{not json");
        assertTrue(broken.isValid());
        assertNull(broken.getSettings().getRewarded());
        // An anonymous ResultHandler is not a parser, yet the result is still valid and has no
        // formats.
        RemoteConfigParser foreign = new RemoteConfigParser(new ResultHandler() {
        });
        assertTrue(foreign.isValid());
        assertTrue(foreign.getFormats().isEmpty());
    }
}
