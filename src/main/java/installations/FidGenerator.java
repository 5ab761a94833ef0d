/*
 * Creates a 22-character random id from a fresh UUID, Base64-encoded as URL-safe text with no
 * padding or line breaks.
 */
package installations;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class FidGenerator {
    public static final byte VERSION_BITS = Byte.parseByte("01110000", 2);
    public static final byte LOW_NIBBLE_MASK = Byte.parseByte("00001111", 2);

    public static String generateFid() {
        UUID randomUUID = UUID.randomUUID();

        ByteBuffer wrap = ByteBuffer.wrap(new byte[17]);
        wrap.putLong(randomUUID.getMostSignificantBits());
        wrap.putLong(randomUUID.getLeastSignificantBits());

        byte[] array = wrap.array();

        // the original first byte moves to the end, the first byte gets the fixed high bits
        array[16] = array[0];

        array[0] = (byte) ((array[0] & LOW_NIBBLE_MASK) | VERSION_BITS);

        String encoded = new String(Base64.encode(array, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), Charset.defaultCharset());

        // The 17 bytes encode to 23 characters. The first 22 carry 132 bits: the 16 UUID-derived
        // bytes plus the top four bits of the copied last byte, which are the first byte's
        // original high bits.
        return encoded.substring(0, 22);
    }
}
