/*
 * Tests PlacementCache, which keeps unit lists per auction and decides whether a unit needs
 * loading again. The first test checks eviction: after three saves only the latest two auctions
 * remain, and the test waits 400 ms before looking. The second test checks needsReload against the
 * unit currently showing, the listed unit keys and the network's LoadSupport.
 */
package ad.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ad.network.LocalAdNetwork;
import ads.core.AdUnit;

import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlacementCacheTest {
    @Test
    public void keepsTheCurrentAndPreviousAuctionsAndEvictsOlderOnes() throws Exception {
        // r2 is the only listed unit key; loadWhileShowCheck uses the same two arguments.
        PlacementCache cache = new PlacementCache(Arrays.asList("r2"), 100);
        CopyOnWriteArrayList<AdUnit> a = new CopyOnWriteArrayList<>();
        CopyOnWriteArrayList<AdUnit> b = new CopyOnWriteArrayList<>();
        cache.savePlacement(a, "A");
        cache.savePlacement(b, "B");
        assertEquals(2, cache.cache.size());
        // getAds returns the very list saved last, not a copy.
        assertTrue(cache.getAds() == b);
        cache.savePlacement(new CopyOnWriteArrayList<AdUnit>(), "C");
        Thread.sleep(400);
        assertFalse(cache.cache.containsKey("A"));
        assertTrue(cache.cache.containsKey("B"));
        assertTrue(cache.cache.containsKey("C"));
    }

    @Test
    public void loadWhileShowCheck() throws Exception {
        LocalAdNetwork network = new LocalAdNetwork("lws");
        MediationUnit r1 = new MediationUnit(ProgressiveAuctionTest.flags("r1", false), network);
        MediationUnit r2 = new MediationUnit(ProgressiveAuctionTest.flags("r2", false), network);
        PlacementCache cache = new PlacementCache(Arrays.asList("r2"), 100);
        network.loadWhileShow = LoadSupport.PARTIAL;
        // nothing showing yet: every unit may load
        assertTrue(cache.needsReload(r1));
        // A null unit never needs reloading.
        assertFalse(cache.needsReload(null));
        cache.setCurrent(r1);
        // With PARTIAL support the unit that is showing is not reloaded, while the other unit, r2,
        // is.
        assertFalse(cache.needsReload(r1));
        assertTrue(cache.needsReload(r2));
        // a listed unit that is showing is not loaded again by a network that cannot load while showing
        network.loadWhileShow = LoadSupport.NONE;
        cache.setCurrent(r2);
        assertFalse(cache.needsReload(r2));
        // r1 is neither listed nor showing, so it still needs a reload.
        assertTrue(cache.needsReload(r1));
    }
}
