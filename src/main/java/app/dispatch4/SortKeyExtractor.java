/*
 * Sort key for one-time-purchase ProductDetails: the offer price in micros, so a price of 0.99
 * gives 990000.
 */
package app.dispatch4;

import java.util.function.ToLongFunction;

import com.android.billingclient.api.ProductDetails;

public final class SortKeyExtractor implements ToLongFunction {
    @Override
    public final long applyAsLong(Object value) {
        return ((ProductDetails) value).getOneTimePurchaseOfferDetails().getPriceAmountMicros();
    }
}
