/*
 * Reuses SuggesterAPIParameter's search text for the flightAirports service, joining codeOrCity
 * and the extra codes with commas; "A" with codes "B", "C" gives "A,B,C".
 */
package de.zalmebex.android.flight.api;

class StaticAirportDataAPIParameter extends SuggesterAPIParameter {

    StaticAirportDataAPIParameter(final APIServices providedServices, final Session providedSession, String codeOrCity, String... codes) {
        super(providedServices.get("flightAirports"), providedSession);

        StringBuilder stringBuilder = new StringBuilder(codeOrCity);
        for (String code : codes) {
            stringBuilder.append(",").append(code);
        }
        setSearchText(stringBuilder.toString());
    }
}
