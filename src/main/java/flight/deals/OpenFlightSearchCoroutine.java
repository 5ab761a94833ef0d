package flight.deals;

import android.net.Uri;

import app.navigation3.NavRequest;
import ui.fragment.NavControllerFinder;

/**
 * Navigates to flight search for one deal, identified by its tinyId.
 */
public final class OpenFlightSearchCoroutine extends I6.i_2 implements P6.c_2 {

  public final String tinyId;

  public final NavControllerFinder client;

  public OpenFlightSearchCoroutine(String str, NavControllerFinder dealsLoaderClient, G6.d_2 continuation) {
    super(2, continuation);
    this.tinyId = str;
    this.client = dealsLoaderClient;
  }

  @Override
  public final G6.d_2 create(Object object, G6.d_2 continuation) {
    return new OpenFlightSearchCoroutine(tinyId, client, continuation);
  }

  @Override
  public final Object invoke(Object object, Object object2) {
    OpenFlightSearchCoroutine lambda = (OpenFlightSearchCoroutine) create((N7.B_2) object, (G6.d_2) object2);
    C6.n_2 unit = C6.n_2.a;
    lambda.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object object) {
    H6.a suspended = H6.a.COROUTINE_SUSPENDED;
    S2.b_2.K(object);
    // tinyId is percent-encoded, so characters such as & or = cannot break the query. The source
    // parameter is always "deals".
    Uri parse = Uri.parse("exampletravel://flight_search?tinyId=" + Uri.encode(tinyId) + "&dealTrackedFrom=deals");
    Q6.j.e(parse, "parse(this)");
    NavRequest request = new NavRequest(parse, null, null);
    NavControllerFinder dealsLoaderClient = client;
    // The nav controller is looked up at run time, not when the coroutine is created.
    dealsLoaderClient.findNavController().m(request);
    return C6.n_2.a;
  }
}
