package app.license;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class LicenseParser extends Lambda implements kotlin.jvm.functions.Function2 {
    public static final LicenseParser instance = new LicenseParser(2);

    public LicenseParser(int i) {
        super(i);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        try {
            JSONObject jSONObject = (JSONObject) obj;
            String str = (String) obj2;
            Intrinsics.checkNotNullParameter(jSONObject, "$this$forEachObject");
            Intrinsics.checkNotNullParameter(str, "key");
            String string = jSONObject.getString("name");
            Intrinsics.checkNotNullExpressionValue(string, "getString(\"name\")");
            // The key argument is passed last, after content, and is not read from the JSON
            // object.
            return new R3.License(string, jSONObject.optString("url"), jSONObject.optString("year"), jSONObject.optString("spdxId"), jSONObject.optString("content"), str);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions unchanged, without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
