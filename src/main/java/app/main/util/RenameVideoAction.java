/*
 * A one-argument Kotlin callback that renames a video to the name the user entered. If the name
 * matches the current one, it closes the options dialog and reports that the file exists.
 * Otherwise it turns on loading, stores the name in pendingTag and builds the target path. It then
 * chooses one of three routes: report STATUS_EXISTS if the target exists, update the MediaStore
 * entry on API 30 and above, or call File.renameTo below that. Outcomes reach the user through
 * RenameStatusHandler and, after a scan, through RenamePathHandler, which passes the new name and
 * path to renameCallback.
 */
package app.main.util;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.activity.result.IntentSenderRequest;

import app.media.models.VideoModel;
import app.videolist.RenameCallback;
import app.videolist.VideoListFragment;

import billing2.MediaFilesKt;
import billing2.ScanAfterSaveAction;
import billing2.ScanResultNotifier;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;

import java.io.File;
import java.util.ArrayList;

import storage.MediaStoreHelper;

public final class RenameVideoAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final VideoModel item;
    public final VideoListFragment fragment;
    public final MainActivity activity;
    public final kotlin.jvm.functions.Function2<String, String, kotlin.Unit> renameCallback;

    public RenameVideoAction(MainActivity mainActivity, VideoListFragment videoListFragment, VideoModel videoModel, RenameCallback renameCallback) {
        super(1);
        this.item = videoModel;
        this.fragment = videoListFragment;
        this.activity = mainActivity;
        this.renameCallback = renameCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        String newName = (String) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newName, "newName");
        VideoModel videoItem = item;
        String oldPath = videoItem.path;
        // An unchanged name never turns on the loading state, so this branch has nothing to clear.
        boolean areEqual = kotlin.jvm.internal.Intrinsics.areEqual(videoItem.name, newName);
        VideoListFragment videoListFragment = fragment;
        if (areEqual) {
            Dialog dialog = videoListFragment.optionsDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            videoListFragment.notifyActivity(videoListFragment.getString(R.string.file_exit));
        } else {
            MainActivity mainActivity = activity;
            mainActivity.dialogHelper.getValue().setLoading(mainActivity, true);
            mainActivity.pendingTag = newName;
            MediaFilesKt configViewModel = videoListFragment.getConfigViewModel();
            File file = new File(oldPath);
            RenameStatusHandler statusHandler = new RenameStatusHandler(videoListFragment, mainActivity);
            kotlin.jvm.functions.Function2<String, String, kotlin.Unit> callback = renameCallback;
            RenamePathHandler pathHandler = new RenamePathHandler(callback, newName, mainActivity);
            // Throws NullPointerException here if getConfigViewModel returned null, before any
            // file is touched.
            configViewModel.getClass();
            String path = file.getPath();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(path, "file.path");
            String baseName = MediaFilesKt.fileNameWithoutExtension(path);
            String path2 = file.getPath();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(path2, "file.path");
            // Only the first occurrence of the base name in the file name is replaced,
            // case-sensitively, and the extension is kept. Example: /x/clip.mp4 with base name
            // clip and new name trip gives /x/trip.mp4.
            String newFilePath = new File(file.getParent(), kotlin.text.StringsKt.replaceFirst(file.getName(), baseName, newName, false)).getPath();
            File newFile = new File(newFilePath);
            // Checking first keeps an existing file from being overwritten; the status handler
            // also clears the loading state.
            if (newFile.exists()) {
                statusHandler.invoke("STATUS_EXISTS");
            } else if (Build.VERSION.SDK_INT >= 30) {
                // Android 11+: rename through MediaStore, asking for write access when the update is refused
                Uri uri = videoItem.uri;
                if (uri != null) {
                    try {
                        ContentValues values = new ContentValues();
                        // _display_name is MediaStore's display name column; the name set here
                        // always ends in .mp4, whatever extension newFile kept.
                        values.put("_display_name", newName.concat(".mp4"));
                        // An exception from this update or from the scan call below goes to the
                        // catch block.
                        MediaStoreHelper.update(mainActivity.getContentResolver(), uri, values);
                        String newPath = newFile.getPath();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(newPath, "toFile.path");
                        // Both handlers go to ScanResultNotifier together with newFile, so the
                        // result is reported after the scan.
                        MediaFilesKt.scanFile(newPath, mainActivity, new ScanResultNotifier(pathHandler, newFile, statusHandler));
                    } catch (Exception e2) {
                        ContentResolver contentResolver = mainActivity.getContentResolver();
                        ArrayList<Uri> arrayList = new ArrayList<>();
                        arrayList.add(uri);
                        PendingIntent intent = MediaStore.createWriteRequest(contentResolver, arrayList);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(intent, "createWriteRequest(contentResolver, collection)");
                        IntentSender intentSender = intent.getIntentSender();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(intentSender, "pendingIntent.intentSender");
                        IntentSenderRequest req = new IntentSenderRequest.Builder(intentSender).build();
                        mainActivity.settingsLauncher.launch(req);
                    }
                } else {
                    // Without a content uri there is nothing to update in MediaStore, so the
                    // rename is reported as failed.
                    statusHandler.invoke("STATUS_FAIL");
                }
            } else if (file.renameTo(newFile)) {
                String path3 = file.getPath();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(path3, "file.path");
                // Scans the original path, passing newFile, the view model and both handlers on to
                // ScanAfterSaveAction.
                MediaFilesKt.scanFile(path3, mainActivity, new ScanAfterSaveAction(configViewModel, newFile, mainActivity, pathHandler, statusHandler));
            } else {
                statusHandler.invoke("STATUS_FAIL");
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
