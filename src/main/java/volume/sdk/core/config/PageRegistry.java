/*
 * Holds every parsed page under its id in a lazily created singleton, with every access
 * synchronized on that instance.
 */
package volume.sdk.core.config;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Process-wide registry of the config's pages by id. It keeps its pages across parses; finish marks
 * the end of a parse that registered every page.
 */
public class PageRegistry {
    private static PageRegistry instance;
    /**
     * LinkedHashMap keeps pages in first-registration order; registering an id again keeps its
     * place but stores the new page.
     */
    private final Map<String, PageInfo> pages = new LinkedHashMap<>();
    private boolean finished;

    public static synchronized PageRegistry getInstance() {
        // Creation happens inside the synchronized method, so concurrent first calls still get one
        // instance.
        if (instance == null) {
            instance = new PageRegistry();
        }
        return instance;
    }

    public synchronized boolean contains(String id) {
        return pages.containsKey(id);
    }

    public synchronized PageInfo get(String id) {
        // Returns null for an unknown id.
        return pages.get(id);
    }

    public synchronized void register(PageInfo page) {
        pages.put(page.getId(), page);
    }

    public synchronized void finish() {
        // Only ever set to true; nothing here resets it for a later parse.
        finished = true;
    }
}
