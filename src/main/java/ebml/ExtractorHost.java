/*
 * The contract for an extractor that writes to a TrackOutput, is driven through advance and is
 * then released.
 */
package ebml;

import app.ads.media.player.extractor.ExtractorInput;
import app.ads.media.player.extractor.output.TrackOutput;

public interface ExtractorHost {

  void setOutput(TrackOutput output);

  boolean advance(ExtractorInput input);

  void release();
}
