package com.telvavan.pawpular.ui.video.exoplayer.util.extensions;

/**
 * A media decoder.
 *
 * @param <I> The type of buffer that the decoder accepts.
 * @param <O> The type of buffer that the decoder produces.
 */
public interface Decoder<I, O, E extends Exception> {

  /**
   * Returns an input buffer that can be queued to the decoder, or null if no input buffers are
   * available.
   */
  I dequeueInputBuffer() throws E;

  /**
   * Queues an input buffer to the decoder.
   */
  void queueInputBuffer(I inputBuffer) throws E;

  /**
   * Returns a buffer output by the decoder, or null if no output buffers are available.
   */
  O dequeueOutputBuffer() throws E;

  /**
   * Flushes the decoder.
   */
  void flush();

  /**
   * Releases the decoder. This method should be called when the decoder is no longer needed.
   */
  void release();

}
