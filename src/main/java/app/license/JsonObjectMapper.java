/*
 * Maps one JSON object to a model object and is used as a one-argument Kotlin function.
 * organisationMapper (variant 0) reads name and organisationUrl with optString, so missing keys
 * become empty strings. linkMapper (any other variant) reads platform and url with getString,
 * which throws JSONException when a key is missing. Checked exceptions leave invoke unchanged
 * through rethrow.
 */
package app.license;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class JsonObjectMapper extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final JsonObjectMapper organisationMapper = new JsonObjectMapper(1, 0);

    public static final JsonObjectMapper linkMapper = new JsonObjectMapper(1, 1);

    public final int variant;

    /**
     * The first argument is the arity passed to Lambda, which is 1 for both instances. The second
     * argument picks the mapping branch.
     */
    public JsonObjectMapper(int i, int i2) {
        super(i);
        this.variant = i2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        try {
            switch (this.variant) {
                case 0:
                    JSONObject jSONObject = (JSONObject) obj;
                    Intrinsics.checkNotNullParameter(jSONObject, "$this$forEachObject");
                    String strOptString = jSONObject.optString("name");
                    String strOptString2 = jSONObject.optString("organisationUrl");
                    return new R3.Developer(strOptString, strOptString2);
                default:
                    JSONObject jSONObject2 = (JSONObject) obj;
                    Intrinsics.checkNotNullParameter(jSONObject2, "$this$forEachObject");
                    // A funding entry without platform or url makes getString throw, and that
                    // JSONException propagates out of invoke instead of yielding a partial
                    // Funding.
                    String string = jSONObject2.getString("platform");
                    Intrinsics.checkNotNullExpressionValue(string, "getString(\"platform\")");
                    String string2 = jSONObject2.getString("url");
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(\"url\")");
                    return new R3.Funding(string, string2);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions unchanged, without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
