/*
 * One eager, process-wide instance adds each impression's revenue to a running sum kept per
 * currency code and logs the new sum.
 */
package revenue;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Sums the revenue of the ads' impressions per currency.
 */
public class RevenueTracker {
    private static final RevenueTracker instance = new RevenueTracker();
    private final Map<String, Double> totals = new HashMap<>();

    public static RevenueTracker getInstance() {
        return instance;
    }

    /**
     * Synchronized so that two calls cannot read the same old sum and lose an addition. A new
     * currency starts at 0.0, so 0.25 then 0.5 EUR logs a total of 0.75 EUR.
     */
    public synchronized void trackRevenue(String currency, double revenue) {
        double total = totals.getOrDefault(currency, 0.0) + revenue;
        totals.put(currency, total);
        Log.d("RevenueTracker", "revenue " + revenue + " " + currency + ", total " + total + " " + currency);
    }
}
