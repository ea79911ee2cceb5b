package common;

/**
 * Base of the FAQ list rows: questions (app.result.ErrorResult) and group rows
 * (app.result.EmptyResult).
 */
public abstract class Result {
    public final int type;

    public Result(int type) {
        this.type = type;
    }
}
