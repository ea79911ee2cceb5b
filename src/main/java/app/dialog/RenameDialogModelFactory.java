package app.dialog;

import billing2.MediaFilesKt;

/**
 * A shared stateless supplier; each j() call returns a new MediaFilesKt.
 */
public final class RenameDialogModelFactory extends zc.j_2 implements yc.a_2 {
    public static final RenameDialogModelFactory INSTANCE = new RenameDialogModelFactory();

    public RenameDialogModelFactory() {
        super(0);
    }

    @Override
    public final Object j() {
        return new MediaFilesKt();
    }
}
