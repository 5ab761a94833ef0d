/*
 * Coroutine body that opens flight search by deep link: it builds a flight_search URI carrying the
 * tinyId and a dealTrackedFrom=deals marker, wraps it in a NavDeepLinkRequest and navigates with
 * the NavController found through NavControllerFinder. It never suspends.
 */
package flight.deals;

import android.net.Uri;

import androidx.navigation.NavDeepLinkRequest;
import ui.fragment.NavControllerFinder;

public final class OpenFlightSearchCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

  public final String tinyId;

  public final NavControllerFinder client;

  public OpenFlightSearchCoroutine(String str, NavControllerFinder dealsLoaderClient, kotlin.coroutines.Continuation continuation) {
    super(2, continuation);
    this.tinyId = str;
    this.client = dealsLoaderClient;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation continuation) {
    return new OpenFlightSearchCoroutine(tinyId, client, continuation);
  }

  @Override
  public final Object invoke(Object object, Object object2) {
    OpenFlightSearchCoroutine lambda = (OpenFlightSearchCoroutine) create((kotlinx.coroutines.CoroutineScope) object, (kotlin.coroutines.Continuation) object2);
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    lambda.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object object) {
    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(object);
    // Uri.encode escapes the id so characters such as & or = cannot break the query; for example a
    // space becomes %20.
    Uri parse = Uri.parse("exampletravel://flight_search?tinyId=" + Uri.encode(tinyId) + "&dealTrackedFrom=deals");
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(parse, "parse(this)");
    // The request matches on the URI alone, with no action or MIME type.
    NavDeepLinkRequest request = NavDeepLinkRequest.Builder.fromUri(parse).build();
    NavControllerFinder dealsLoaderClient = client;
    // navigate throws IllegalArgumentException when no destination in the graph matches the deep
    // link.
    dealsLoaderClient.getNavController().navigate(request);
    return kotlin.Unit.INSTANCE;
  }
}
