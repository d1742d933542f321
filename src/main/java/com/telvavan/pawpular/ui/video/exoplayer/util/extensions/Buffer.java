/*
 * Subclasses keep state as bits in the public flags field; reset clears all bits at once.
 */
package com.telvavan.pawpular.ui.video.exoplayer.util.extensions;

/**
 * Base class for buffers with flags.
 */
public abstract class Buffer {

  /** Flags set on the buffer, cleared by {@link #reset()}. */
  public int flags;

  /**
   * Clears the buffer's state so that it can be reused.
   */
  public void reset() {
    flags = 0;
  }

}
