/*
 * Reuses the shared result-list fragment with its visual mode fixed to WATCHLIST.
 */
package de.zalmebex.android.flight.ui.search.fragments

import app.nav.SearchResultsFragment as BaseFlightResultFragment
import app.flight.search.VisualMode

class WatchlistResultListFragment : BaseFlightResultFragment(VisualMode.WATCHLIST)
