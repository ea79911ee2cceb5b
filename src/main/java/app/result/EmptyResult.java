/*
 * A data-free Result that passes 0 to its parent; only code in this package can construct it.
 */
package app.result;

import common.Result;

public final class EmptyResult extends Result{
    protected EmptyResult() {
        super(0);
    }
}
