/*
 * Keeps the screenshot page's list, adapter and empty-state views in step as entries are deleted,
 * shared or deselected. Every helper works on the fragment's screenshots list. In that list,
 * entries with an empty path are skipped by the batch delete, share and deselect loops, and
 * removeEmptyItems prunes them. Deleting goes through the activity's ScreenshotViewModel. From API
 * 30 the requestDelete callback only reports failure. Below 30 the deleteUris completion callback
 * calls removeDeletedItems, which removes entries, rescans their files, leaves selection mode,
 * prunes empty-path entries, clears the selection and refreshes the empty view.
 */
package app.main.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;

import app.binding.FragmentScreenshotBinding;
import app.list.MediaAdapter;
import app.media.models.ScreenShotModel;
import app.video.loader.ScreenshotViewModel;
import app.videolist.ScreenshotFragment;
import billing2.MediaFilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ImageListKt {
    /**
     * Prunes empty-path entries in two passes. The first pass marks the earlier entry of each
     * adjacent empty-path pair, so paths ["", "", "a", "", ""] mark indices 0 and 3 and leave ["",
     * "a", ""]. The second pass empties the whole list if no entry with a path remains.
     */
    public static final void removeEmptyItems(ScreenshotFragment screenshotFragment) {
        Intrinsics.checkNotNullParameter(screenshotFragment, "<this>");
        ArrayList arrayList = new ArrayList();
        int lastEmptyIndex = -1;
        int index = 0;
        for (Object obj : screenshotFragment.screenshots) {
            int nextIndex = index + 1;
            // Kotlin's indexed-loop guard: throwIndexOverflow throws once the counter wraps
            // negative, so the throw after it is never reached.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            if (((ScreenShotModel) obj).path.length() == 0) {
                // an entry without a path directly followed by another one is dropped
                if (lastEmptyIndex >= 0 && index - lastEmptyIndex == 1) {
                    arrayList.add(screenshotFragment.screenshots.get(lastEmptyIndex));
                }
                lastEmptyIndex = index;
            }
            index = nextIndex;
        }
        if (!arrayList.isEmpty()) {
            Iterator<ScreenShotModel> iterator = screenshotFragment.screenshots.iterator();
            while (iterator.hasNext()) {
                ScreenShotModel next = iterator.next();
                if (next.path.length() == 0 && arrayList.contains(next)) {
                    // The index is read before iterator.remove, so the adapter gets the entry's
                    // current position, which already counts earlier removals in this loop.
                    int removedIndex = screenshotFragment.screenshots.indexOf(next);
                    iterator.remove();
                    RecyclerView.Adapter adapter = screenshotFragment.adapter;
                    if (adapter != null) {
                        adapter.notifyItemRemoved(removedIndex);
                    }
                }
            }
        }
        boolean hasContent = false;
        if (!screenshotFragment.screenshots.isEmpty()) {
            Iterator<ScreenShotModel> it = screenshotFragment.screenshots.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (it.next().path.length() > 0) {
                    hasContent = true;
                    break;
                }
            }
        }
        // only entries without a path are left
        if (!hasContent) {
            // The size is read before clear so the range notice covers every row that was shown.
            // On a list that is already empty, the notice covers a range of zero.
            int size = screenshotFragment.screenshots.size();
            screenshotFragment.screenshots.clear();
            RecyclerView.Adapter adapter2 = screenshotFragment.adapter;
            if (adapter2 != null) {
                adapter2.notifyItemRangeRemoved(0, size);
            }
        }
    }

    /**
     * With no entries, shows the empty layout and disables the action view.
     * Otherwise it hides the empty layout and re-enables the action view.
     */
    public static final void updateEmptyView(ScreenshotFragment screenshotFragment) {
        Intrinsics.checkNotNullParameter(screenshotFragment, "<this>");
        if (screenshotFragment.screenshots.isEmpty()) {
            View view = ((FragmentScreenshotBinding) screenshotFragment.getBinding()).layoutEmpty;
            Intrinsics.checkNotNullExpressionValue(view, "binding.layoutEmpty");
            view.setVisibility(View.VISIBLE);
            MainActivity mainActivity = screenshotFragment.mainActivity;
            if (mainActivity != null) {
                ActivityUtils.onListEmpty(mainActivity);
            }
            ((FragmentScreenshotBinding) screenshotFragment.getBinding()).actionView.setEnabled(false);
            return;
        }
        ((FragmentScreenshotBinding) screenshotFragment.getBinding()).layoutEmpty.setVisibility(View.GONE);
        MainActivity mainActivity2 = screenshotFragment.mainActivity;
        if (mainActivity2 != null) {
            ActivityUtils.onListNotEmpty(mainActivity2);
        }
        ((FragmentScreenshotBinding) screenshotFragment.getBinding()).actionView.setEnabled(true);
    }

    /**
     * The names the Screenshots page calls the helpers of this file by.
     */
    public static final void updateEmptyState(ScreenshotFragment screenshotFragment) {
        updateEmptyView(screenshotFragment);
    }

    public static final void updateSelectionState(ScreenshotFragment screenshotFragment) {
        removeEmptyItems(screenshotFragment);
    }

    /**
     * Copies the list into a new ArrayList and hands it to containsPath, so the result is true
     * when any entry's name equals str.
     */
    public static final boolean containsDateHeader(String str, List<ScreenShotModel> list) {
        return containsPath(str, new ArrayList<>(list));
    }

    /**
     * Compares str with each entry's name field, not its path, using null-tolerant equality, and
     * returns at the first match. An empty list gives false.
     */
    public static final boolean containsPath(String str, ArrayList<ScreenShotModel> arrayList) {
        Iterator<ScreenShotModel> it = arrayList.iterator();
        while (it.hasNext()) {
            if (Intrinsics.areEqual(it.next().name, str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects the URIs to delete and passes them to the ScreenshotViewModel. A non-null uri
     * deletes just that item. A null uri takes entries with a path: all of them when deleteAll is
     * true, otherwise only the selected ones, and entries whose uri is null are skipped. The uri
     * is stored on the activity's outputUri first, and it is null for a batch.
     */
    public static final void deleteItems(final ScreenshotFragment screenshotFragment, final Uri uri, boolean deleteAll) {
        Intrinsics.checkNotNullParameter(screenshotFragment, "<this>");
        MainActivity mainActivity = screenshotFragment.mainActivity;
        if (mainActivity != null) {
            mainActivity.outputUri = uri;
        }
        final ArrayList arrayList = new ArrayList();
        if (uri != null) {
            arrayList.add(uri);
        } else {
            Iterator<ScreenShotModel> it = screenshotFragment.screenshots.iterator();
            while (it.hasNext()) {
                ScreenShotModel next = it.next();
                if ((next.path.length() > 0) && (deleteAll || next.isSelected)) {
                    Uri uri2 = next.uri;
                    if (uri2 != null) {
                        arrayList.add(uri2);
                    }
                }
            }
        }
        // From API 30, deletion goes through requestDelete, whose callback here only shows a
        // failure message. Below 30, deleteUris runs with a completion callback that updates the
        // list itself.
        if (Build.VERSION.SDK_INT >= 30) {
            MainActivity mainActivity2 = screenshotFragment.mainActivity;
            // Unlike the null check above, these calls throw a NullPointerException when the
            // fragment has no activity.
            Intrinsics.checkNotNull(mainActivity2);
            ScreenshotViewModel value = (ScreenshotViewModel) mainActivity2.cameraHelper.getValue();
            MainActivity mainActivity3 = screenshotFragment.mainActivity;
            Intrinsics.checkNotNull(mainActivity3);
            final class DeleteResultCallback extends Lambda implements Function1 {
                public DeleteResultCallback() {
                    super(1);
                }

                @Override
                public final Object invoke(Object o) {
                    boolean booleanValue = (Boolean) o;
                    ScreenshotFragment screenshotFragment2 = screenshotFragment;
                    if (!booleanValue) {
                        screenshotFragment2.notifyActivity(screenshotFragment2.getString(R.string.delete_fail));
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
            }
            // getClass only forces a null check on the view model, because requestDelete is static
            // and takes the activity instead.
            value.getClass();
            ScreenshotViewModel.requestDelete(mainActivity3, arrayList, new DeleteResultCallback());
            return;
        }
        MainActivity mainActivity4 = screenshotFragment.mainActivity;
        Intrinsics.checkNotNull(mainActivity4);
        ScreenshotViewModel value2 = (ScreenshotViewModel) mainActivity4.cameraHelper.getValue();
        MainActivity mainActivity5 = screenshotFragment.mainActivity;
        Intrinsics.checkNotNull(mainActivity5);
        final class DeleteDoneCallback extends Lambda implements Function0 {
            public DeleteDoneCallback() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ScreenshotFragment screenshotFragment2 = screenshotFragment;
                Uri uri3 = uri;
                // A single-item delete removes the entry by uri. A batch passes null, so
                // removeDeletedItems drops the selected entries that have a path.
                if (uri3 != null) {
                    removeDeletedItems(uri3, screenshotFragment2);
                } else {
                    removeDeletedItems(null, screenshotFragment2);
                }
                MainActivity mainActivity6 = screenshotFragment2.mainActivity;
                Intrinsics.checkNotNull(mainActivity6);
                // The storage progress is refreshed and the success message shown only after the
                // list has been updated.
                mainActivity6.updateStorageProgress();
                screenshotFragment2.notifyActivity(screenshotFragment2.getString(R.string.delete_success));
                return Unit.INSTANCE;
            }
        }
        value2.deleteUris(arrayList, mainActivity5, new DeleteDoneCallback());
    }

    /**
     * Removes deleted entries and resets the page. With a uri, only the first entry whose uri
     * equals it is removed, and the loop breaks at once, so the iterator is never advanced after
     * the list changes. With null, every selected entry with a path is removed through the
     * iterator. The path of each removed entry goes to scanFile with a callback that ignores the
     * result.
     */
    public static final void removeDeletedItems(Uri uri, ScreenshotFragment screenshotFragment) {
        Intrinsics.checkNotNullParameter(screenshotFragment, "<this>");
        ArrayList<ScreenShotModel> arrayList = screenshotFragment.screenshots;
        if (uri != null) {
            Iterator<ScreenShotModel> it = arrayList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ScreenShotModel next = it.next();
                if (Intrinsics.areEqual(next.uri, uri)) {
                    arrayList.indexOf(next);
                    arrayList.remove((ScreenShotModel) next);
                    MainActivity mainActivity = screenshotFragment.mainActivity;
                    if (mainActivity != null) {
                        MediaFilesKt value = screenshotFragment.getConfigViewModel();
                        String path = next.path;
                        value.getClass();
                        MediaFilesKt.scanFile(path, mainActivity, NoOpUriCallbackA.instance);
                    }
                    break;
                }
            }
        } else {
            Iterator<ScreenShotModel> it2 = arrayList.iterator();
            while (it2.hasNext()) {
                ScreenShotModel next2 = it2.next();
                if (next2.isSelected && next2.path.length() > 0) {
                    it2.remove();
                    MainActivity mainActivity2 = screenshotFragment.mainActivity;
                    if (mainActivity2 != null) {
                        MediaFilesKt value2 = screenshotFragment.getConfigViewModel();
                        String path2 = next2.path;
                        value2.getClass();
                        MediaFilesKt.scanFile(path2, mainActivity2, NoOpUriCallbackB.instance);
                    }
                }
            }
        }
        MainActivity mainActivity3 = screenshotFragment.mainActivity;
        if (mainActivity3 != null) {
            ActivityUtils.onItemsDeleted(mainActivity3);
        }
        // No per-item removal notice is sent here; the notifyDataSetChanged in clearSelection
        // redraws the whole list instead.
        MediaAdapter mediaAdapter = screenshotFragment.adapter;
        if (mediaAdapter != null) {
            mediaAdapter.selectionMode = false;
        }
        // Pruning must run before updateEmptyView. If only empty-path entries remain,
        // removeEmptyItems clears the list so the empty layout appears.
        removeEmptyItems(screenshotFragment);
        clearSelection(screenshotFragment);
        updateEmptyView(screenshotFragment);
    }

    /**
     * Shares screenshots in one SEND_MULTIPLE image intent. With shareAll it sends every entry
     * with a path, otherwise only the selected ones with a path. An entry with no uri falls back
     * to Uri.parse of its path. Nothing happens when the fragment has no activity, and an empty
     * choice still starts the intent with an empty stream list.
     */
    public static final void shareItems(ScreenshotFragment screenshotFragment, boolean shareAll) {
        List arrayList;
        Intrinsics.checkNotNullParameter(screenshotFragment, "<this>");
        Context context = screenshotFragment.mainActivity;
        if (context != null) {
            MediaFilesKt value = screenshotFragment.getConfigViewModel();
            ArrayList<ScreenShotModel> arrayList2 = screenshotFragment.screenshots;
            if (shareAll) {
                ArrayList arrayList3 = new ArrayList();
                for (Object obj : arrayList2) {
                    if (((ScreenShotModel) obj).path.length() > 0) {
                        arrayList3.add(obj);
                    }
                }
                arrayList = CollectionsKt.toList(arrayList3);
            } else {
                ArrayList arrayList4 = new ArrayList();
                for (Object obj2 : arrayList2) {
                    ScreenShotModel screenShotModel = (ScreenShotModel) obj2;
                    if (screenShotModel.isSelected && screenShotModel.path.length() > 0) {
                        arrayList4.add(obj2);
                    }
                }
                arrayList = CollectionsKt.toList(arrayList4);
            }
            value.getClass();
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND_MULTIPLE");
            intent.setType("image/*");
            ArrayList arrayList5 = new ArrayList();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ScreenShotModel screenShotModel2 = (ScreenShotModel) it.next();
                Uri uri = screenShotModel2.uri;
                if (uri == null) {
                    arrayList5.add(Uri.parse(screenShotModel2.path));
                } else {
                    arrayList5.add(uri);
                }
            }
            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList5);
            context.startActivity(intent);
        }
    }

    /**
     * Deselects every selected entry that has a path; empty-path entries keep their flag. The
     * full-data notice redraws every row, and it also serves as the refresh after
     * removeDeletedItems.
     */
    public static final void clearSelection(ScreenshotFragment screenshotFragment) {
        Intrinsics.checkNotNullParameter(screenshotFragment, "<this>");
        Iterator<ScreenShotModel> it = screenshotFragment.screenshots.iterator();
        while (it.hasNext()) {
            ScreenShotModel next = it.next();
            if (next.isSelected && next.path.length() > 0) {
                next.isSelected = false;
            }
        }
        RecyclerView.Adapter adapter = screenshotFragment.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The name the share action calls shareItems by.
     */
    public static final void shareSelected(ScreenshotFragment screenshotFragment, boolean shareAll) {
        shareItems(screenshotFragment, shareAll);
    }
}
