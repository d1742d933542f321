package com.telvavan.pawpular.ui.video.exoplayer.util.extensions;

import com.telvavan.pawpular.ui.video.exoplayer.SampleHolder;

/**
 * Holds sample data for input to a decoder.
 */
public class InputBuffer extends Buffer {

  /**
   * An auxiliary {@link SampleHolder} to facilitate passing data to codecs which expect
   * encryption data to be set.
   */
  public final SampleHolder sampleHolder;

  public InputBuffer() {
    // Buffer replacement mode 2 (direct).
    sampleHolder = new SampleHolder(2);
  }

  /**
   * Resets the buffer and clears the sample data.
   */
  @Override
  public void reset() {
    // The base reset runs first, then the sample data held by the auxiliary holder is cleared, so
    // a reused buffer carries no stale payload.
    super.reset();
    sampleHolder.clearData();
  }

}
