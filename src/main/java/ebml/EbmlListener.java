/*
 * Callbacks for an element parser, keyed by integer element ID: queries for an element's type and
 * whether it is a master, a notice when a master ends, and one callback per value kind.
 */
package ebml;

import app.ads.media.player.extractor.ExtractorInput;

interface EbmlListener {
    int getElementType(int id);

    boolean isMasterElement(int id);

    void onMasterEnd(int id);

    void onIntElement(int id, long value);

    void onFloatElement(int id, double value);

    void onStringElement(int id, String value);

    void onBinaryElement(int id, int contentLength, ExtractorInput input);

    void onPairElement(int id, long firstValue, long secondValue);
}
