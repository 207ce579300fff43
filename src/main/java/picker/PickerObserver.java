/*
 * Reacts to values observed from the picker's view model and updates the fragment's views. The
 * loading state swaps the grid and the progress bar, and the collapsed flag resizes the sheet and
 * drives PickerSheetState's slide handling. A count-reached event shows a toast, and the
 * permission flag swaps the banner and the grid. The selected list drives a persistent Snackbar
 * with confirm controls, and the images list feeds the grid adapter. Every branch reaches views
 * through fragment.binding, and checkNotNull throws if the binding is not set.
 */
package picker;

import databinding.ViewHolderBinder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecyclerItemBinding;
import app.solvero.R;
import app.solvero.photopicker.utils.NonDismissibleBehavior;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ui.photos.PhotoGridAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * kind selects which observed value is handled; every branch returns Unit.INSTANCE.
 */
public final class PickerObserver implements Function1 {

    public final PhotoPickerFragment fragment;
    /**
     * Cases exist for values 0 to 4, and every other value is treated as the images list. The arg
     * must be of the type the chosen branch casts to.
     */
    public final int kind;

    public PickerObserver(PhotoPickerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        PhotoPickerFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                /* ── Observe loading state ── */
                Boolean loadingState = (Boolean) arg;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // While loading, INVISIBLE (4) keeps the grid's space in the layout; when idle,
                // the progress bar is GONE (8). A null Boolean fails here on unboxing.
                ViewHolderBinder loadingBinding = fragment.binding;
                Intrinsics.checkNotNull(loadingBinding);
                ((RecyclerView) loadingBinding.recyclerView).setVisibility(loadingState ? 4 : View.VISIBLE);
                ViewHolderBinder driveBinding = fragment.binding;
                Intrinsics.checkNotNull(driveBinding);
                ((ProgressBar) driveBinding.progressBar).setVisibility(loadingState ? View.VISIBLE : 8);
                return Unit.INSTANCE;
            case 1:
                /* ── Observe collapse/expand ── */
                Boolean collapsed = (Boolean) arg;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNull(collapsed);
                boolean isCollapsed = collapsed.booleanValue();
                // The flag sets PickerSheetState.expanded, which gates the translation in onSlide.
                // Only true resizes the sheet; false leaves its height as it is.
                fragment.sheetState.expanded = isCollapsed;
                if (collapsed.booleanValue()) {
                    ViewHolderBinder layoutBinding = fragment.binding;
                    Intrinsics.checkNotNull(layoutBinding);
                    View coordinator = (CoordinatorLayout) layoutBinding.coordinator;
                    Intrinsics.checkNotNullExpressionValue(coordinator, "coordinator");
                    // If the coordinator already has a settled layout, its height is used now.
                    // Otherwise PickerLayoutListener kind 1 does the same sum on the next layout
                    // and then removes itself.
                    if (coordinator.isLaidOut() && !coordinator.isLayoutRequested()) {
                        ViewHolderBinder sheetBinding = fragment.binding;
                        Intrinsics.checkNotNull(sheetBinding);
                        ViewGroup.LayoutParams layoutParams = ((FrameLayout) sheetBinding.bottomSheet).getLayoutParams();
                        ViewHolderBinder coordBinding = fragment.binding;
                        Intrinsics.checkNotNull(coordBinding);
                        int height = ((CoordinatorLayout) coordBinding.coordinator).getMeasuredHeight();
                        int actionBarSize = fragment.requireContext().getResources()
                                .getDimensionPixelSize(fragment.typedValue.resourceId);
                        // The height is the coordinator's measured height plus the dimension from
                        // typedValue.resourceId; for example, 1800 + 168 = 1968 px.
                        layoutParams.height = height + actionBarSize;
                        ViewHolderBinder layoutBinding2 = fragment.binding;
                        Intrinsics.checkNotNull(layoutBinding2);
                        ((FrameLayout) layoutBinding2.bottomSheet).setLayoutParams(layoutParams);
                    } else {
                        coordinator.addOnLayoutChangeListener(
                                new PickerLayoutListener(fragment, 1));
                    }
                }
                return Unit.INSTANCE;
            case 2:
                /* ── Observe count reached ── */
                Unit countReached = (Unit) arg;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The toast text is a plural resource chosen by maxCount and formatted with it, so
                // a limit of 10 picks the form for 10 and inserts 10. Duration 0 is
                // Toast.LENGTH_SHORT.
                int maxCount = fragment.requireArguments().getInt("KEY_MAX_SELECTION");
                Context toastContext = fragment.requireContext();
                String maxMsg = fragment.getResources().getQuantityString(2131820553,
                        maxCount, maxCount);
                Toast.makeText(toastContext, maxMsg, 0).show();
                return Unit.INSTANCE;
            case 3:
                /* ── Observe permission state ── */
                Boolean multiPerm = (Boolean) arg;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNull(multiPerm);
                boolean granted = multiPerm.booleanValue();
                ViewHolderBinder permBinding = fragment.binding;
                Intrinsics.checkNotNull(permBinding);
                TextView banner = (TextView) ((RecyclerItemBinding) permBinding.permissionLayout).recycler;
                // When granted, the banner and browse button are GONE and the grid is shown. When
                // denied, they are shown and the grid is INVISIBLE.
                banner.setVisibility(granted ? 8 : 0);
                ViewHolderBinder browseBindingM = fragment.binding;
                Intrinsics.checkNotNull(browseBindingM);
                MaterialButton browseBtn = (MaterialButton) ((RecyclerItemBinding) browseBindingM.permissionLayout).root;
                browseBtn.setVisibility(granted ? 8 : View.VISIBLE);
                ViewHolderBinder gridBinding = fragment.binding;
                Intrinsics.checkNotNull(gridBinding);
                ((RecyclerView) gridBinding.recyclerView).setVisibility(granted ? View.VISIBLE : 4);
                return Unit.INSTANCE;
            case 4:
                /* ── Observe selected count ── */
                ArrayList uris = (ArrayList) arg;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNull(uris);
                boolean allSelected = uris.isEmpty();
                // An empty selection dismisses and forgets the Snackbar, so the next non-empty
                // selection builds and shows a new one.
                if (allSelected) {
                    BaseTransientBottomBar snackbarDismiss = fragment.snackbar;
                    if (snackbarDismiss != null) {
                        snackbarDismiss.dismiss();
                    }
                    fragment.snackbar = null;
                    return Unit.INSTANCE;
                }
                int size = uris.size();
                // The Snackbar is built only when none is held. Later updates reuse it and change
                // only the count label.
                if (fragment.snackbar == null) {
                    View contentView = fragment.getLayoutInflater()
                            .inflate(2131558742, null);
                    ViewHolderBinder layoutBinding = fragment.binding;
                    Intrinsics.checkNotNull(layoutBinding);
                    // Duration -2 is LENGTH_INDEFINITE, so the bar stays until it is dismissed, as
                    // the empty-selection branch does. NonDismissibleBehavior replaces the default
                    // behavior.
                    Snackbar newSnackbar = Snackbar.make(
                            null, (CoordinatorLayout) layoutBinding.coordinator, "", -2);
                    newSnackbar.setBehavior(new NonDismissibleBehavior());
                    fragment.snackbar = newSnackbar;
                    View snackLayout = newSnackbar.getView();
                    ViewGroup snackParent = snackLayout instanceof ViewGroup
                            ? (ViewGroup) snackLayout : null;
                    if (snackParent != null) {
                        // The default content is cleared and replaced by the inflated layout. Its
                        // tick icon is wired to click action 1, and its second button to action 2,
                        // which confirms the selection.
                        snackParent.setPadding(0, 0, 0, 0);
                        snackParent.removeAllViews();
                        snackParent.addView(contentView);
                        ((ImageView) snackParent.findViewById(R.id.iconTick))
                                .setOnClickListener(new PickerClickListener(fragment, 1));
                        ((TextView) snackParent.findViewById(R.id.button2))
                                .setOnClickListener(new PickerClickListener(fragment, 2));
                    }
                    Snackbar snackPersist = (Snackbar) fragment.snackbar;
                    if (snackPersist != null) {
                        snackPersist.show();
                    }
                }
                BaseTransientBottomBar snackUpdate = fragment.snackbar;
                if (snackUpdate != null) {
                    View snackContent = snackUpdate.getView();
                    // The label is looked up on each update. A missing view or title leaves the
                    // text unchanged.
                    TextView countLabel = snackContent != null ? (TextView) snackContent.findViewById(R.id.title) : null;
                    if (countLabel != null) {
                        Resources res = fragment.getResources();
                        // A plural resource picked by size and formatted with it; for example,
                        // three selected URIs pick the form for 3 and insert 3.
                        String countText = res.getQuantityString(2131820554, size, size);
                        countLabel.setText(countText);
                    }
                }
                return Unit.INSTANCE;
            default:
                /* ── Observe images list ── */
                ArrayList images = (ArrayList) arg;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNull(images);
                PhotoPickerViewModel vmDiff = fragment.viewModel;
                if (vmDiff == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vm");
                    throw null;
                }
                // Receiving a list ends loading. postValue delivers false to loading observers on
                // a later main-thread pass.
                vmDiff.loading.postValue(Boolean.FALSE);
                PhotoGridAdapter adapterDiff = fragment.photoAdapter;
                if (adapterDiff == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photoAdapter");
                    throw null;
                }
                ArrayList diffCopy = new ArrayList(images);
                // A fresh copy is submitted each time, because submitting the instance already
                // held does nothing.
                adapterDiff.differ.submitList(diffCopy);
                ViewHolderBinder noMediaBinding = fragment.binding;
                Intrinsics.checkNotNull(noMediaBinding);
                boolean isEmpty = images.isEmpty();
                boolean showEmpty = false;
                if (isEmpty) {
                    PhotoPickerViewModel vmEmpty = fragment.viewModel;
                    if (vmEmpty == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vm");
                        throw null;
                    }
                    // The empty text shows only when the list is empty and showEmptyText is
                    // exactly TRUE. A null or false value hides it, as does any non-empty list.
                    showEmpty = Intrinsics.areEqual(vmEmpty.showEmptyText.getValue(), Boolean.TRUE);
                }
                ((TextView) noMediaBinding.emptyText).setVisibility(showEmpty ? View.VISIBLE : 8);
                return Unit.INSTANCE;
        }
    }
}
