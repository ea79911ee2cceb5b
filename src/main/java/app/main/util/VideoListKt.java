/*
 * Keeps the video page's list, adapter and empty-state views in step with deletes, renames, shares
 * and selection changes, all on the fragment's videos list and its adapter. Deletes go through the
 * activity's VideoViewModel. From API 30 the requestDelete callback only reports failure. Below 30
 * the deleteUris completion callback calls removeVideos, which drops entries with per-item adapter
 * notices, rescans their files, leaves selection mode, clears the selection and refreshes the
 * empty view and storage progress. Renames update the model, on some paths MediaStore too, then
 * rescan the file before refreshing its row on the UI thread.
 */
package app.main.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;

import storage.MediaStoreHelper;
import app.binding.VideoListBinding;
import app.list.VideoAdapter;
import app.media.models.VideoModel;
import app.video.loader.VideoViewModel;
import app.videolist.VideoListFragment;
import billing2.MediaFilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;

public final class VideoListKt {
    /**
     * With no videos, shows the empty layout and disables the action view. Otherwise it hides the
     * layout, tells the activity the list is not empty and refreshes storage
     * progress.
     */
    public static final void updateEmptyView(VideoListFragment videoListFragment) {
        Intrinsics.checkNotNullParameter(videoListFragment, "<this>");
        if (videoListFragment.videos.isEmpty()) {
            View view = ((VideoListBinding) videoListFragment.getBinding()).layoutEmpty;
            Intrinsics.checkNotNullExpressionValue(view, "binding.layoutEmpty");
            view.setVisibility(View.VISIBLE);
            MainActivity mainActivity = videoListFragment.activity;
            if (mainActivity != null) {
                ActivityUtils.onListEmpty(mainActivity);
            }
            ((VideoListBinding) videoListFragment.getBinding()).actionView.setEnabled(false);
            return;
        }
        View view2 = ((VideoListBinding) videoListFragment.getBinding()).layoutEmpty;
        Intrinsics.checkNotNullExpressionValue(view2, "binding.layoutEmpty");
        view2.setVisibility(View.GONE);
        ((VideoListBinding) videoListFragment.getBinding()).actionView.setEnabled(true);
        MainActivity mainActivity2 = videoListFragment.activity;
        if (mainActivity2 != null) {
            ActivityUtils.onListNotEmpty(mainActivity2);
        }
        MainActivity mainActivity3 = videoListFragment.activity;
        if (mainActivity3 != null) {
            mainActivity3.updateStorageProgress();
        }
    }

    /**
     * Collects the URIs to delete: the given uri alone, or, when it is null, every video with a
     * uri that is selected, or all such videos with deleteAll. Unlike the screenshot helper,
     * nothing runs when the fragment has no activity, and videos are not filtered by path.
     */
    public static final void deleteVideos(final VideoListFragment videoListFragment, final Uri uri, boolean deleteAll) {
        Intrinsics.checkNotNullParameter(videoListFragment, "<this>");
        MainActivity mainActivity = videoListFragment.activity;
        if (mainActivity != null) {
            mainActivity.outputUri = uri;
            ArrayList arrayList = new ArrayList();
            if (uri != null) {
                arrayList.add(uri);
            } else {
                Iterator<VideoModel> it = videoListFragment.videos.iterator();
                while (it.hasNext()) {
                    VideoModel next = it.next();
                    if (deleteAll || next.isSelected) {
                        Uri uri2 = next.uri;
                        if (uri2 != null) {
                            arrayList.add(uri2);
                        }
                    }
                }
            }
            // From API 30, requestDelete is used, and its callback only shows a message on
            // failure. Older versions delete through deleteUris and update the list in the
            // completion callback.
            if (Build.VERSION.SDK_INT >= 30) {
                MainActivity mainActivity2 = videoListFragment.activity;
                Intrinsics.checkNotNull(mainActivity2);
                final class DeleteResultCallback extends Lambda implements Function1 {
                    public DeleteResultCallback() {
                        super(1);
                    }

                    @Override
                    public final Object invoke(Object o) {
                        boolean booleanValue = (Boolean) o;
                        VideoListFragment videoListFragment2 = videoListFragment;
                        if (!booleanValue) {
                            videoListFragment2.notifyActivity(videoListFragment2.getString(R.string.delete_fail));
                            return Unit.INSTANCE;
                        }
                        return Unit.INSTANCE;
                    }
                }
                ((VideoViewModel) mainActivity2.videoViewModel.getValue()).requestDelete(mainActivity2, arrayList, new DeleteResultCallback());
            } else {
                MainActivity mainActivity3 = videoListFragment.activity;
                Intrinsics.checkNotNull(mainActivity3);
                final class DeleteDoneCallback extends Lambda implements Function0 {
                    public DeleteDoneCallback() {
                        super(0);
                    }

                    @Override
                    public final Object invoke() {
                        VideoListFragment videoListFragment2 = videoListFragment;
                        Uri uri3 = uri;
                        if (uri3 != null) {
                            removeVideos(uri3, videoListFragment2);
                        } else {
                            // removeVideos(null) removes only selected videos, so a delete-all
                            // first marks every video with a uri as selected. Videos without a uri
                            // were never sent for deletion and stay in the list.
                            if (deleteAll) {
                                for (VideoModel video : videoListFragment2.videos) {
                                    if (video.uri != null) {
                                        video.isSelected = true;
                                    }
                                }
                            }
                            removeVideos(null, videoListFragment2);
                        }
                        // Storage progress is refreshed and the success message shown after the
                        // list changes. This checkNotNull throws if the activity has detached in
                        // the meantime.
                        MainActivity mainActivity4 = videoListFragment2.activity;
                        Intrinsics.checkNotNull(mainActivity4);
                        mainActivity4.updateStorageProgress();
                        videoListFragment2.notifyActivity(videoListFragment2.getString(R.string.delete_success));
                        return Unit.INSTANCE;
                    }
                }
                ((VideoViewModel) mainActivity3.videoViewModel.getValue()).deleteUris(arrayList, mainActivity3, new DeleteDoneCallback());
            }
        }
    }

    /**
     * Removes deleted videos and resets the page. With a uri, only the first video whose uri
     * equals it is removed, and the loop breaks at once, so the iterator is never advanced after
     * the list changes. With null, every selected video is removed through the iterator, whatever
     * its path. Each removal rescans the file with a no-op callback and sends notifyItemRemoved.
     */
    public static final void removeVideos(Uri uri, VideoListFragment videoListFragment) {
        Intrinsics.checkNotNullParameter(videoListFragment, "<this>");
        ArrayList<VideoModel> arrayList = videoListFragment.videos;
        if (uri != null) {
            Iterator<VideoModel> it = arrayList.iterator();
            while (true) {
                if (it.hasNext()) {
                    VideoModel next = it.next();
                    if (Intrinsics.areEqual(next.uri, uri)) {
                        // The index is read before removal so the notice names the row the adapter
                        // still shows.
                        int indexOf = arrayList.indexOf(next);
                        arrayList.remove(next);
                        MainActivity mainActivity = videoListFragment.activity;
                        if (mainActivity != null) {
                            MediaFilesKt value = videoListFragment.getConfigViewModel();
                            String path = next.path;
                            NoOpUriCallbackC noOpUriCallbackC = NoOpUriCallbackC.instance;
                            value.getClass();
                            MediaFilesKt.scanFile(path, mainActivity, noOpUriCallbackC);
                        }
                        RecyclerView.Adapter<?> adapter = videoListFragment.adapter;
                        if (adapter != null) {
                            adapter.notifyItemRemoved(indexOf);
                        }
                        break;
                    }
                } else {
                    break;
                }
            }
        } else {
            Iterator<VideoModel> it2 = arrayList.iterator();
            while (it2.hasNext()) {
                VideoModel next2 = it2.next();
                if (next2.isSelected) {
                    // Read before it2.remove, this index already reflects earlier removals in the
                    // same pass. For example, removing selected rows 1 and 3 of five sends notices
                    // for 1 and then 2.
                    int removedIndex = arrayList.indexOf(next2);
                    it2.remove();
                    MainActivity mainActivity2 = videoListFragment.activity;
                    if (mainActivity2 != null) {
                        MediaFilesKt value2 = videoListFragment.getConfigViewModel();
                        String path2 = next2.path;
                        NoOpUriCallbackD noOpUriCallbackD = NoOpUriCallbackD.instance;
                        value2.getClass();
                        MediaFilesKt.scanFile(path2, mainActivity2, noOpUriCallbackD);
                    }
                    RecyclerView.Adapter<?> adapter2 = videoListFragment.adapter;
                    if (adapter2 != null) {
                        adapter2.notifyItemRemoved(removedIndex);
                    }
                }
            }
        }
        MainActivity mainActivity3 = videoListFragment.activity;
        if (mainActivity3 != null) {
            ActivityUtils.onItemsDeleted(mainActivity3);
        }
        VideoAdapter videoAdapter = videoListFragment.adapter;
        if (videoAdapter != null) {
            videoAdapter.selectionMode = false;
        }
        // clearSelection also sends notifyDataSetChanged, so a full redraw follows the per-item
        // notices. updateEmptyView then shows the empty layout or refreshes storage progress.
        clearSelection(videoListFragment);
        updateEmptyView(videoListFragment);
    }

    /**
     * Renames the video at position, and an out-of-range position throws from get. The model's
     * name changes first. A given newPath replaces the stored path. Without one, API 30 and up
     * updates the MediaStore display name and rewrites the file-name part of the path, while older
     * versions keep the path. Last, the path is rescanned, and the callback posts a
     * RefreshRunnable for position.
     */
    public static final void renameVideo(final VideoListFragment videoListFragment, final MainActivity mainActivity, final int position, String newName, String newPath) {
        Intrinsics.checkNotNullParameter(videoListFragment, "<this>");
        Intrinsics.checkNotNullParameter(mainActivity, "activity");
        Intrinsics.checkNotNullParameter(newName, "newName");
        VideoModel videoModel = videoListFragment.videos.get(position);
        videoModel.getClass();
        videoModel.name = newName;
        if (newPath != null) {
            videoModel.path = newPath;
        } else if (Build.VERSION.SDK_INT >= 30) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", newName);
            // If the MediaStore update throws, a failure message is shown and the method returns
            // without rescanning.
            try {
                ContentResolver contentResolver = mainActivity.getContentResolver();
                Uri uri = videoModel.uri;
                Intrinsics.checkNotNull(uri);
                MediaStoreHelper.update(contentResolver, uri, contentValues);
            } catch (Exception unused) {
                videoListFragment.notifyActivity(videoListFragment.getString(R.string.rename_fail));
                return;
            }
            videoListFragment.notifyActivity(videoListFragment.getString(R.string.rename_successed));
            MediaFilesKt value = videoListFragment.getConfigViewModel();
            String oldPath = videoModel.path;
            value.getClass();
            // Every occurrence of the old base name in the path is replaced, case-sensitively. For
            // example, if the helper gives "clip" for "/videos/clip.mp4" and newName is "trip",
            // the path becomes "/videos/trip.mp4".
            String fileNameWithoutExtension = MediaFilesKt.fileNameWithoutExtension(oldPath);
            videoModel.path = kotlin.text.StringsKt.replace(videoModel.path, fileNameWithoutExtension, newName, false);
        }
        String path = videoModel.path;
        MediaFilesKt value2 = videoListFragment.getConfigViewModel();
        final class RenameCallback extends Lambda implements Function1 {
            public RenameCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                Uri uri2 = (Uri) o;
                RefreshRunnable refreshRunnable = new RefreshRunnable(videoListFragment, position);
                // The row refresh goes through runOnUiThread, so it runs on the main thread
                // whatever thread invokes this callback.
                mainActivity.runOnUiThread(refreshRunnable);
                return Unit.INSTANCE;
            }
        }
        RenameCallback renameCallback = new RenameCallback();
        value2.getClass();
        MediaFilesKt.scanFile(path, mainActivity, renameCallback);
    }

    /**
     * Shares videos in one SEND_MULTIPLE video intent. With shareAll it sends every video with no
     * path filter, otherwise only selected videos with a non-empty path. Only non-null URIs go
     * into the stream extra, and nothing happens when the fragment has no activity.
     */
    public static final void shareVideos(VideoListFragment videoListFragment, boolean shareAll) {
        Intrinsics.checkNotNullParameter(videoListFragment, "<this>");
        Context context = videoListFragment.activity;
        if (context != null) {
            MediaFilesKt value = videoListFragment.getConfigViewModel();
            ArrayList arrayList = videoListFragment.videos;
            if (!shareAll) {
                ArrayList arrayList2 = new ArrayList();
                for (Object obj : arrayList) {
                    VideoModel videoModel = (VideoModel) obj;
                    boolean selected = true;
                    if (!videoModel.isSelected || videoModel.path.length() <= 0) {
                        selected = false;
                    }
                    if (selected) {
                        arrayList2.add(obj);
                    }
                }
                arrayList = new ArrayList(arrayList2);
            }
            value.getClass();
            Intrinsics.checkNotNullParameter(arrayList, "listPath");
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND_MULTIPLE");
            intent.setType("video/*");
            ArrayList arrayList3 = new ArrayList();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Uri uri = ((VideoModel) it.next()).uri;
                if (uri != null) {
                    arrayList3.add(uri);
                }
            }
            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList3);
            context.startActivity(intent);
        }
    }

    /**
     * Deselects every selected video, with no path condition unlike the screenshot helper, then
     * redraws every row.
     */
    public static final void clearSelection(VideoListFragment videoListFragment) {
        Intrinsics.checkNotNullParameter(videoListFragment, "<this>");
        Iterator<VideoModel> it = videoListFragment.videos.iterator();
        while (it.hasNext()) {
            VideoModel next = it.next();
            if (next.isSelected) {
                next.isSelected = false;
            }
        }
        RecyclerView.Adapter<?> adapter = videoListFragment.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The names the video page calls the helpers above by: sharing the selection, the delete and
     * the share of everything that waited for a load to end, and the list after a video was
     * deleted elsewhere.
     */
    public static final void shareSelected(VideoListFragment videoListFragment, boolean shareAll) {
        shareVideos(videoListFragment, shareAll);
    }

    /**
     * Passes its arguments unchanged to deleteVideos, so it follows that method's rules for uri,
     * deleteAll and API level.
     */
    public static final void handlePendingReload(VideoListFragment videoListFragment, Uri uri, boolean deleteAll) {
        deleteVideos(videoListFragment, uri, deleteAll);
    }

    public static final void handlePendingRefresh(VideoListFragment videoListFragment, boolean shareAll) {
        shareVideos(videoListFragment, shareAll);
    }

    /**
     * Leaves the list as it is and only re-reads videos to show or hide the empty layout.
     */
    public static final void onVideoDeleted(VideoListFragment videoListFragment) {
        updateEmptyView(videoListFragment);
    }
}
