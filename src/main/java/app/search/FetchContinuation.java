/*
 * Holds the suspended state of SearchFlightsService.refreshFlights: label marks the resume point,
 * result carries the value delivered on resumption, and cache keeps a ContextController across the
 * pause.
 */
package app.search;

import app.network.ContextController;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {

	public ContextController cache;
	public int label;
	public Object result;
	public final SearchFlightsService owner;

	public FetchContinuation(SearchFlightsService searchFlightsService,
			ContinuationImpl continuationImpl) {
		super(continuationImpl);
		this.owner = searchFlightsService;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.owner.refreshFlights(this);
	}
}
