/*
 * URL-encodes one key=value query pair as UTF-8, encoding the key and the value separately and
 * joining them with '='. The value is everything after the first '=', so a=b=c becomes a=b%3Dc. A
 * pair without '=' throws IndexOutOfBoundsException from get(1), which leaves invoke unchanged.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.net.URLEncoder;

public final class QueryParamEncoder extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final QueryParamEncoder instance = new QueryParamEncoder(1);

    public QueryParamEncoder(int i) {
        super(i);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        try {
            String str = (String) obj;
            Intrinsics.checkNotNullParameter(str, "it");
            return URLEncoder.encode(kotlin.text.StringsKt.split(str, new String[]{"="}, false, 0).get(0), "UTF-8") + "=" + URLEncoder.encode(kotlin.text.StringsKt.split(str, new String[]{"="}, false, 2).get(1), "UTF-8");
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions unchanged, without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
