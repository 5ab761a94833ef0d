/*
 * Holds a bookmarked flight search with its price label, bookmark and refresh times, bookmark file
 * name and airport names. The natural order sorts by outbound departure IATA, then outbound
 * arrival IATA. After that, two multi-leg flights compare by return departure and arrival, and
 * other pairs put one-leg before multi-leg. Price breaks any remaining tie. toString shows only
 * the id, flight, price, bookmark date and file name.
 */
package de.zalmebex.android.flight.models;

import java.text.Collator;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class WatchlistSearchHistoryItem implements WatchlistSearchHistory, Comparable<WatchlistSearchHistoryItem> {
	private int id;
	private Flight flight;
	private String priceFrom;
	private long bookmarkDate = 0;
	private long refreshDate = 0;
	private String bookmarkFileName;
	private String outboundDepartureAirportName;
	private String outboundArrivalAirportName;
	private String returnDepartureAirportName;
	private String returnArrivalAirportName;

	public WatchlistSearchHistoryItem() {}

	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return the id
	 */
	 public int getId() {
		return id;
	 }

	/**
	 * @return the flight
	 */
	 public Flight getFlight() {
		return flight;
	}

	/**
	 * @param flight the flight to set
	 */
	public void setFlight(Flight flight) {
		this.flight = flight;
	}

	/**
	 * @return the priceFrom, or an empty string if none is set
	 */
	public String getPriceFrom() {
		if(priceFrom==null){
			return "";
		}else{
			return priceFrom;
		}
	}

	/**
	 * @param priceFrom the priceFrom to set
	 */
	public void setPriceFrom(String priceFrom) {
		this.priceFrom = priceFrom;
	}

	/**
	 * @param refreshDate the date to set
	 */
	public void setRefreshDate(long refreshDate) {
		this.refreshDate = refreshDate;
	}

	/**
	 * @return the date
	 */
	public long getRefreshDate() {
		return refreshDate;
	}

	/**
	 * @param bookmarkDate the date to set
	 */
	public void setBookmarkDate(long bookmarkDate) {
		this.bookmarkDate = bookmarkDate;
	}

	/**
	 * @return the date
	 */
	public long getBookmarkDate() {
		return bookmarkDate;
	}


	public String getBookmarkFileName() {
		return bookmarkFileName;
	}

	public void setBookmarkFileName(String bookmarkFileName) {
		this.bookmarkFileName = bookmarkFileName;
	}

	public String getOutboundDepartureAirportName() {
		return outboundDepartureAirportName;
	}

	public void setOutboundDepartureAirportName(String outboundDepartureAirportName) {
		this.outboundDepartureAirportName = outboundDepartureAirportName;
	}

	public String getOutboundArrivalAirportName() {
		return outboundArrivalAirportName;
	}

	public void setOutboundArrivalAirportName(String outboundArrivalAirportName) {
		this.outboundArrivalAirportName = outboundArrivalAirportName;
	}

	public String getReturnDepartureAirportName() {
		return returnDepartureAirportName;
	}

	public void setReturnDepartureAirportName(String returnDepartureAirportName) {
		this.returnDepartureAirportName = returnDepartureAirportName;
	}

	public String getReturnArrivalAirportName() {
		return returnArrivalAirportName;
	}

	public void setReturnArrivalAirportName(String returnArrivalAirportName) {
		this.returnArrivalAirportName = returnArrivalAirportName;
	}

	@Override
	public int compareTo(WatchlistSearchHistoryItem o) {
		Flight theirFlight = o.getFlight();
		Flight myFlight = this.getFlight();

		// Collator.getInstance() compares by the default locale's rules, and a new collator is
		// fetched for each comparison step.
		int result = Collator.getInstance().compare(myFlight.getOutboundDepartureIata(), theirFlight.getOutboundDepartureIata());
		if (result == 0) {
			result = Collator.getInstance().compare(myFlight.getOutboundArrivalIata(), theirFlight.getOutboundArrivalIata());
			if (result == 0) {
				int myLegCount = myFlight.countLegs();
				int theirLegCount = theirFlight.countLegs();
				// Only when both flights have more than one leg are their return airports
				// compared. Every other mix goes to compareSingleFlight.
				if (myLegCount > 1 && theirLegCount > 1) {
					result = this.compareReturnFlight(myFlight, theirFlight, o);
				} else {
					result = this.compareSingleFlight(o, myLegCount, theirLegCount);
				}
			}
		}

		return result;
	}



	/**
	 * With 2 legs against 1 this returns 1, so the one-leg item comes first. Equal counts, and
	 * counts of zero, fall through to the price.
	 */
	private int compareSingleFlight(WatchlistSearchHistoryItem o, int myLegCount, int theirLegCount) {

		if (myLegCount > 1 && theirLegCount == 1) {
			return 1;
		} else {
			if (myLegCount == 1 && theirLegCount > 1) {
				return -1;
			} else {
				return comparePrice(o);
			}
		}
	}

	private int compareReturnFlight(Flight myFlight, Flight theirFlight, WatchlistSearchHistoryItem o) {
		int result = Collator.getInstance().compare(myFlight.getReturnDepartureIata(), theirFlight.getReturnDepartureIata());
		if (result == 0) {
			result = Collator.getInstance().compare(myFlight.getReturnArrivalIata(), theirFlight.getReturnArrivalIata());
			if (result == 0) {
				result = comparePrice(o);
			}
		}

		return result;
	}

	/**
	 * Keeps only the digits of each label, so "€1.299" is read as 1299. Lower prices come first;
	 * missing or unparsable prices sort after priced ones.
	 */
	private int comparePrice(WatchlistSearchHistoryItem o) {
		return Integer.compare(price(this.getPriceFrom()), price(o.getPriceFrom()));
	}

	private static int price(String priceLabel) {
		try {
			// Decimal separators are removed too, so "12,50" reads as 1250. An empty label, or
			// more digits than an int can hold, fails to parse and gives MAX_VALUE.
			return Integer.parseInt(priceLabel.replaceAll("\\D+", ""));
		} catch(NumberFormatException e){
			return Integer.MAX_VALUE;
		}
	}

	@Override
	public String toString(){
		// The refresh date and the four airport names are left out of this output.
		return new ToStringBuilder(this)
				.append("id", id)
				.append("flight", flight)
				.append("priceFrom", priceFrom)
				.append("bookmarkDate",bookmarkDate)
				.append("bookmarkFileName", bookmarkFileName)
				.toString();
	}
}
