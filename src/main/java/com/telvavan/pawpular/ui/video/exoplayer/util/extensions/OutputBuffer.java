package com.telvavan.pawpular.ui.video.exoplayer.util.extensions;

/**
 * A decoder output buffer with an associated timestamp.
 */
public abstract class OutputBuffer extends Buffer {

  /** The timestamp associated with the output buffer. */
  public long timestampUs;

  /**
   * Subclasses return the buffer to whoever owns it once its output has been consumed.
   */
  public abstract void release();

}
