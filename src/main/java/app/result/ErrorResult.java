/*
 * A Result that carries an error as a name and value pair, passing 0 to the Result constructor.
 */
package app.result;

import common.Result;

public final class ErrorResult extends Result{
    public final String name;
    public final String value;
    public ErrorResult(String name, String value){
        super(0);
        this.name = name;
        this.value = value;
    }
}
