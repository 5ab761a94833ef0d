/*
 * Switches a reader from expecting a property name to reading that name as a value. JsonTreeWriter
 * instances get the current entry pushed back as value and key, while other readers have their
 * cached peek code remapped.
 */
package app.json;

import model.ErrorWrapper;

import tree.JsonTreeWriter;

import common.StringHelpers;

import java.util.Iterator;
import java.util.Map;

public final class JsonNamePromoter {

    public static JsonNamePromoter instance;

    // Makes the pending property name readable as a value
    public static void promoteNameToValue(ChartBarViewHolder jsonReader) {
        // The token 5 is pushed first, then the next entry from entries() is taken. The entry's
        // value is written before its key, and the key is wrapped in ErrorWrapper.
        if (jsonReader instanceof JsonTreeWriter) {
            JsonTreeWriter jsonTreeWriter = (JsonTreeWriter) jsonReader;
            jsonTreeWriter.pushToken(5);
            Map.Entry entry = (Map.Entry) ((Iterator) jsonTreeWriter.entries()).next();
            jsonTreeWriter.writeValue(entry.getValue());
            jsonTreeWriter.writeValue(new ErrorWrapper((String) entry.getKey()));
            return;
        }
        int peeked = jsonReader.peeked;
        // A cached peek code of 0 means nothing has been peeked yet, so doPeek fills it in first.
        if (peeked == 0) {
            peeked = jsonReader.doPeek();
        }
        // Codes 13, 12 and 14 are replaced by 9, 8 and 10. Any other code throws
        // IllegalStateException with the token type and location.
        if (peeked == 13) {
            jsonReader.peeked = 9;
            return;
        }
        if (peeked == 12) {
            jsonReader.peeked = 8;
        } else {
            if (peeked == 14) {
                jsonReader.peeked = 10;
                return;
            }
            throw new IllegalStateException("Expected a name but was " + StringHelpers.describeToken(jsonReader.peekType()) + jsonReader.locationInfo());
        }
    }
}
