// Stand-in for TopOn, an ad service that is not rebuilt: what an impression earned.
package com.anythink.core.api;

public class ATAdInfo {
    private final String currency;
    private final Double publisherRevenue;

    public ATAdInfo(String currency, Double publisherRevenue) {
        this.currency = currency;
        this.publisherRevenue = publisherRevenue;
    }

    public String getCurrency() {
        return currency;
    }

    public Double getPublisherRevenue() {
        return publisherRevenue;
    }
}
