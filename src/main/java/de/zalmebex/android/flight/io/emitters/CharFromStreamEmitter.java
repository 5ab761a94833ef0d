/*
 * Emits each byte of an input stream as a char, one read at a time, and then completes. A null
 * stream completes at once. The stream is closed at the end, and an IOException from reading is
 * passed on as onError.
 */
package de.zalmebex.android.flight.io.emitters;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.io.InputStream;

public class CharFromStreamEmitter implements ObservableOnSubscribe<Character> {

  private InputStream in;

  public CharFromStreamEmitter(InputStream in) {
    this.in = in;
  }

  @Override
  public void subscribe(ObservableEmitter<Character> e) throws IOException {

    try {
      if (in != null) {
        int read;
        // read a single char
        while ((read = in.read()) != -1) {
          // Each byte value from 0 to 255 becomes the char with that code, so multi-byte encodings
          // are not decoded.
          e.onNext((char) read);
        }
      }
      e.onComplete();
    } catch (final IOException ex) {
      e.onError(ex);
    } finally {
      if (in != null) {
        in.close();
      }
    }
  }
}
