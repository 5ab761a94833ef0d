/*
 * Suspending lambda that reads the bundled asset top10Destinations/top10DestinationsPerMonth.json
 * as UTF-8 text and returns the whole string. create builds a new copy bound to the same
 * AssetManager and a new continuation. invoke runs that copy at once with Unit, so each call reads
 * the file again.
 */
package app.suggester;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import kotlin.jvm.internal.Intrinsics;

public final class LoadTopDestinationsJson extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AssetManager assets;

    public LoadTopDestinationsJson(AssetManager assetManager, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.assets = assetManager;
    }

    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LoadTopDestinationsJson(this.assets, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((LoadTopDestinationsJson) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        try {
            kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            // A failure passed in as the resume value is rethrown before any file work starts.
            kotlin.ResultKt.throwOnFailure(obj);
            InputStream stream = this.assets.open("top10Destinations/top10DestinationsPerMonth.json");
            Intrinsics.checkNotNullExpressionValue(stream, "open(...)");
            // The reader wraps the asset stream with an 8192-character buffer, so closing the
            // reader also closes the stream.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream, kotlin.text.Charsets.UTF_8), 8192);
            String text;
            try {
                text = kotlin.io.TextStreamsKt.readText(bufferedReader);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(bufferedReader, th);
                }
            }
            // On success the reader is closed with no cause, so a failure while closing propagates
            // by itself.
            kotlin.io.CloseableKt.closeFinally(bufferedReader, null);
            return text;
        } catch (Throwable th) {
            // Any throwable, including an IOException for a missing asset, leaves unchecked
            // through sneakyThrow.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
