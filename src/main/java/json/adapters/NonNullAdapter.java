/*
 * Moshi adapter wrapper that passes reads and writes on to a delegate but fails with
 * JsonDataException on any null, in either direction.
 */
package json.adapters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class NonNullAdapter extends JsonAdapter {
    public final JsonAdapter delegate;

    public NonNullAdapter(JsonAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        // Peeking does not consume the token, so the error path in the message points at the null
        // value itself.
        if (reader.peek() == JsonReader.Token.NULL) {
            throw new JsonDataException(
                    "Unexpected null at " + reader.getPath());
        }
        return this.delegate.fromJson(reader);
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        // The path is taken from the writer, so the message shows where in the output the null
        // would have gone.
        if (value == null) {
            throw new JsonDataException(
                    "Unexpected null at " + writer.getPath());
        }
        this.delegate.toJson(writer, value);
    }

    @Override
    public final String toString() {
        return this.delegate + ".nonNull()";
    }
}
