package app.dialog;

import billing2.MediaFilesKt;

/**
 * A shared stateless supplier; each invoke() call returns a new MediaFilesKt.
 */
public final class RenameDialogModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final RenameDialogModelFactory INSTANCE = new RenameDialogModelFactory();

    public RenameDialogModelFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new MediaFilesKt();
    }
}
