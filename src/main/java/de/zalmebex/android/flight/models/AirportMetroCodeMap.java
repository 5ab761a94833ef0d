/*
 * A process-wide lookup from a three-letter group code to the codes it covers, built once when the
 * class loads and handed out by get(). An unknown key returns null, as with any HashMap.
 */
package de.zalmebex.android.flight.models;

import java.util.HashMap;

public class AirportMetroCodeMap extends HashMap<String, String[]> {

    /**
     * Created eagerly during class initialisation, which the JVM runs once, so get() never sees a
     * half-filled map.
     */
    private static final AirportMetroCodeMap instance = new AirportMetroCodeMap();

    /**
     * Returns the shared mutable map itself: a put, a remove or an edit to an array by any caller
     * is seen by all others, and HashMap does not synchronise writes.
     */
    public static AirportMetroCodeMap get() {
        return instance;
    }

    private AirportMetroCodeMap() {
        init();
    }

    /**
     * Adds 35 fixed entries, all in one form: each array contains its own key, and all its codes
     * are in alphabetical order. For example, "LON" maps to eight codes with "LON" itself fifth,
     * and "SHA" maps to two.
     */
    private void init() {
        this.put("BKK", new String[]{"BKK", "DMK"});
        this.put("BJS", new String[]{"BJS", "NAY", "PEK"});
        this.put("OSA", new String[]{"ITM", "KIX", "OSA", "UKB"});
        this.put("SPK", new String[]{"CTS", "OKD", "SPK"});
        this.put("SEL", new String[]{"GMP", "ICN", "SEL"});
        this.put("SHA", new String[]{"PVG", "SHA"});
        this.put("TYO", new String[]{"HND", "NRT", "TYO"});
        this.put("JKT", new String[]{"CGK", "HLP", "JKT"});
        this.put("BER", new String[]{"BER", "SXF", "TXL"});
        this.put("BUH", new String[]{"BBU", "BUH", "OTP"});
        this.put("LON", new String[]{"BQH", "LCY", "LGW", "LHR", "LON", "LTN", "SEN", "STN"});
        this.put("MIL", new String[]{"BGY", "LIN", "MIL", "MXP", "PMF"});
        this.put("MOW", new String[]{"BKA", "DME", "MOW", "SVO", "VKO"});
        this.put("OSL", new String[]{"OSL", "RYG", "TRF"});
        this.put("PAR", new String[]{"CDG", "LBG", "ORY", "PAR"});
        this.put("REK", new String[]{"KEF", "REK", "RKV"});
        this.put("ROM", new String[]{"CIA", "FCO", "ROM"});
        this.put("STO", new String[]{"ARN", "BMA", "NYO", "STO", "VST"});
        this.put("TCI", new String[]{"TCI", "TFN", "TFS"});
        this.put("CHI", new String[]{"CHI", "MDW", "ORD", "RFD"});
        this.put("QDF", new String[]{"DAL", "DFW", "QDF"});
        this.put("DTT", new String[]{"DET", "DTT", "DTW", "YIP"});
        this.put("YEA", new String[]{"YEA", "YEG"});
        this.put("QHO", new String[]{"HOU", "IAH", "QHO"});
        this.put("QLA", new String[]{"BUR", "LAX", "ONT", "QLA", "SNA"});
        this.put("QMI", new String[]{"FLL", "MIA", "PBI", "QMI"});
        this.put("YMQ", new String[]{"YMQ", "YMY", "YUL"});
        this.put("NYC", new String[]{"EWR", "HPN", "JFK", "LGA", "NYC"});
        this.put("QSF", new String[]{"OAK", "QSF", "SFO", "SJC"});
        this.put("YTO", new String[]{"YKF", "YTO", "YTZ", "YYZ"});
        this.put("WAS", new String[]{"BWI", "DCA", "IAD", "WAS"});
        this.put("BHZ", new String[]{"BHZ", "CNF", "PLU"});
        this.put("BUE", new String[]{"AEP", "BUE", "EZE"});
        this.put("RIO", new String[]{"GIG", "RIO", "SDU"});
        this.put("SAO", new String[]{"CGH", "GRU", "SAO", "VCP"});
    }

}
