/*
 * Handles the picker's button clicks, with the branch chosen by an action code. Codes 0, 3 and 4
 * start the document image chooser, the camera screen and the video chooser for a result. Code 1
 * launches a view-model task, and codes 2, 5, 6 and 7 report to a PickerCallback and close the
 * sheet. Any other code asks for read access to images. Most actions share a 1000 ms debounce
 * through the fragment's lastClickTime, so a click within a second of an accepted click on another
 * button is also ignored.
 */
package picker;


import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import app.solvero.photopicker.utils.CameraActivity;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import kotlin.jvm.internal.Intrinsics;

public final class PickerClickListener implements View.OnClickListener {

    public final PhotoPickerFragment fragment;
    /**
     * Picks the branch in onClick. Values 0 to 7 have their own case, and every other value falls
     * through to the permission request.
     */
    public final int action;

    public PickerClickListener(PhotoPickerFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        PhotoPickerFragment fragment = this.fragment;
        switch (action) {
            case 0:
                /* ── Pick images from documents ── */
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Debounce example: with lastClickTime at 5000 ms, a click at 5800 gives 800,
                // which is not over 1000, so it is dropped. A click at 6001 passes, and the time
                // is reset after the chooser starts.
                if (System.currentTimeMillis() - fragment.lastClickTime > 1000L) {
                    // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE asks only for openable images.
                    // EXTRA_ALLOW_MULTIPLE is always true here, unlike the video branch, which
                    // reads it from the arguments.
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    // Request code 3 marks the document-image result. The chooser title comes from
                    // the same string resource the video chooser uses.
                    fragment.startActivityForResult(
                            Intent.createChooser(intent, fragment.getString(2131952771)), 3);
                    fragment.lastClickTime = System.currentTimeMillis();
                }
                break;
            case 1:
                /* ── Launch view model task ── */
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PhotoPickerViewModel vmTick = fragment.viewModel;
                if (vmTick == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vm");
                    throw null;
                }
                // TickClickTask is built with the view model and a null completion. The click
                // returns without waiting for the task, and no debounce applies to this action.
                TickClickTask tickTask = new TickClickTask(vmTick, null);
                // The task is launched in the global scope on the default dispatcher.
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, tickTask);
                break;
            case 2:
                /* ── Confirm selection ── */
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PhotoPickerViewModel vmSel = fragment.viewModel;
                if (vmSel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vm");
                    throw null;
                }
                Collection selected = (ArrayList) vmSel.selectedUris.getValue();
                // A null selection is replaced by an empty list so the copy below always has a source.
                Collection confirmSel = selected == null ? CollectionsKt.emptyList() : selected;
                // The copy gives the callback its own list, so later changes to the list held in
                // the view model do not reach it.
                ArrayList confirmCopy = new ArrayList<>(confirmSel);
                // The parent fragment takes precedence; the activity is the fallback, and a result
                // that is not a PickerCallback is skipped.
                Object confirmTarget = fragment.getParentFragment() != null ? fragment.getParentFragment() : fragment.getActivity();
                // The instanceof check turns a host that does not implement PickerCallback into
                // null rather than a cast failure.
                PickerCallback confirmCb = confirmTarget instanceof PickerCallback ? (PickerCallback) confirmTarget : null;
                if (confirmCb != null) confirmCb.onSelectionConfirmed(confirmCopy);
                // The sheet is dismissed even when no callback was found. This case has no debounce.
                fragment.dismiss();
                break;
            case 3:
                /* ── Open camera ── */
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (System.currentTimeMillis() - fragment.lastClickTime > 1000L) {
                    Intent camIntent = new Intent(fragment.requireContext(), CameraActivity.class);
                    // Request code 2 marks the camera result. The camera screen is started with an
                    // explicit intent in the fragment's context.
                    fragment.startActivityForResult(camIntent, 2);
                    fragment.lastClickTime = System.currentTimeMillis();
                }
                break;
            case 4:
                /* ── Open video picker ── */
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (System.currentTimeMillis() - fragment.lastClickTime > 1000L) {
                    Intent videoIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    videoIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    videoIntent.setType("video/*");
                    Bundle videoArgs = fragment.requireArguments();
                    // Multiple selection follows the KEY_MULTIPLE argument. requireArguments
                    // throws if the fragment has no arguments.
                    videoIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,
                            videoArgs.getBoolean("KEY_MULTIPLE"));
                    videoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 100);
                    String chooserTitle = fragment.getString(2131952771);
                    // Request code 4 marks the video result.
                    fragment.startActivityForResult(
                            Intent.createChooser(videoIntent, chooserTitle), 4);
                    fragment.lastClickTime = System.currentTimeMillis();
                }
                break;
            case 5:
                /* ── Select all ── */
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (System.currentTimeMillis() - fragment.lastClickTime > 1000L) {
                    // Select all, deselect all and done differ only in which callback method they
                    // call. Each looks up the parent fragment before the activity, closes the
                    // sheet whether or not a callback exists, and then records the click time.
                    Object selTarget = fragment.getParentFragment() != null ? fragment.getParentFragment() : fragment.getActivity();
                    PickerCallback selCb = selTarget instanceof PickerCallback ? (PickerCallback) selTarget : null;
                    if (selCb != null) selCb.onSelectAll();
                    fragment.dismiss();
                    fragment.lastClickTime = System.currentTimeMillis();
                }
                break;
            case 6:
                /* ── Deselect all ── */
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (System.currentTimeMillis() - fragment.lastClickTime > 1000L) {
                    Object deselTarget = fragment.getParentFragment() != null ? fragment.getParentFragment() : fragment.getActivity();
                    PickerCallback deselCb = deselTarget instanceof PickerCallback ? (PickerCallback) deselTarget : null;
                    if (deselCb != null) deselCb.onDeselectAll();
                    fragment.dismiss();
                    fragment.lastClickTime = System.currentTimeMillis();
                }
                break;
            case 7:
                /* ── Done / hide ── */
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (System.currentTimeMillis() - fragment.lastClickTime > 1000L) {
                    Object doneTarget = fragment.getParentFragment() != null ? fragment.getParentFragment() : fragment.getActivity();
                    PickerCallback doneCb = doneTarget instanceof PickerCallback ? (PickerCallback) doneTarget : null;
                    if (doneCb != null) doneCb.onDone();
                    fragment.dismiss();
                    fragment.lastClickTime = System.currentTimeMillis();
                }
                break;
            default:
                /* ── Request read permission ── */
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // From API 33, READ_MEDIA_IMAGES is requested; older releases use
                // READ_EXTERNAL_STORAGE. The request is made only while the permission is not granted.
                if (Build.VERSION.SDK_INT >= 33) {
                    // Both branches use request code 1, whatever the API level.
                    if (!PhotoPickerFragment.isPermissionGranted(fragment, "android.permission.READ_MEDIA_IMAGES")) {
                        fragment.requestPermissions(
                                new String[]{"android.permission.READ_MEDIA_IMAGES"}, 1);
                    }
                } else if (!PhotoPickerFragment.isPermissionGranted(fragment, "android.permission.READ_EXTERNAL_STORAGE")) {
                    fragment.requestPermissions(
                            new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
                }
                break;
        }
    }
}
