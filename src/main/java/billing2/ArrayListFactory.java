/*
 * Creates a new empty ArrayList each time it is invoked; BillingManager's lazy SKU details list
 * uses INSTANCE.
 */
package billing2;

import java.util.ArrayList;

public final class ArrayListFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ArrayListFactory INSTANCE = new ArrayListFactory();

    public ArrayListFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ArrayList();
    }
}
