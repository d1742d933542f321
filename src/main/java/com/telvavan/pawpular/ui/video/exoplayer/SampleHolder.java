/*
 * Callers fill the public fields directly. clearData resets the buffer's position and limit
 * without erasing its bytes or changing its capacity, and leaves size unchanged, so callers reset
 * size themselves.
 */
package com.telvavan.pawpular.ui.video.exoplayer;

import java.nio.ByteBuffer;

/**
 * Holds sample data and its size.
 */
public final class SampleHolder {

  /** A buffer holding the sample data, or null if none has been set yet. */
  public ByteBuffer data;

  /** The size of the sample in bytes. */
  public int size;

  private final int bufferReplacementMode;

  /**
   * @param bufferReplacementMode Determines the behavior when the {@link #data} buffer needs to be
   *     replaced: 0 disallows replacement, 1 allocates a heap buffer, 2 a direct one.
   */
  public SampleHolder(int bufferReplacementMode) {
    this.bufferReplacementMode = bufferReplacementMode;
  }

  /**
   * Clears {@link #data}. Does nothing if {@link #data} is null.
   */
  public void clearData() {
    if (data != null) {
      data.clear();
    }
  }

}
