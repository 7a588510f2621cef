/*
 * Holds the outcome of one signal request for an ad unit id. The name is given at creation, and
 * the QueryInfo or the error message is set later by the callback.
 */
package ads.signal;

import com.google.android.gms.ads.query.QueryInfo;

public class SignalEntry {
    private String name;
    private String errorMessage;
    private QueryInfo ad;
    public SignalEntry(String name) {
        this.name = name;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getName() {
        return name;
    }

    public QueryInfo getAd() {
        return ad;
    }

    /**
     * Returns null while no QueryInfo is set, and the completion step treats that as no signal.
     */
    public String getAdSignal() {
        return ad==null?null: ad.getQuery();
    }

    public void setAd(QueryInfo ad) {
        this.ad = ad;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
