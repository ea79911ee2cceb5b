package format;

import app.billing.paywall.BillUtilsKt;

/**
 * Text forms of the SKU details' price and trial fields.
 */
public final class PriceFormatter {

    /**
     * The price as the store gives it, without surrounding blanks; no price gives "".
     */
    public static String formatPrice(String price) {
        return price == null ? "" : price.trim();
    }

    /**
     * The ISO trial period ("P3D", "P1W") as a day count; no trial gives "".
     */
    public static String formatTrialPeriod(String period) {
        return BillUtilsKt.parseDayCount(period);
    }
}
