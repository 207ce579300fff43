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
import app.solvero.photopicker.R;
import app.solvero.photopicker.utils.NonDismissibleBehavior;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import ui.photos.PhotoGridAdapter;

/**
 * kind selects which observed value is handled; every branch returns R6.m_2.a.
 */
public final class PickerObserver implements d7.l_2 {

    public final PhotoPickerFragment fragment;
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
                e7.h_2.f(fragment, "this$0");
                ViewHolderBinder loadingBinding = fragment.binding;
                e7.h_2.c(loadingBinding);
                ((RecyclerView) loadingBinding.recyclerView).setVisibility(loadingState ? 4 : View.VISIBLE);
                ViewHolderBinder driveBinding = fragment.binding;
                e7.h_2.c(driveBinding);
                ((ProgressBar) driveBinding.progressBar).setVisibility(loadingState ? View.VISIBLE : 8);
                return R6.m_2.a;
            case 1:
                /* ── Observe collapse/expand ── */
                Boolean collapsed = (Boolean) arg;
                e7.h_2.f(fragment, "this$0");
                e7.h_2.c(collapsed);
                boolean isCollapsed = collapsed.booleanValue();
                // The collapse flag is stored as sheetState.expanded unchanged.
                fragment.sheetState.expanded = isCollapsed;
                if (collapsed.booleanValue()) {
                    ViewHolderBinder layoutBinding = fragment.binding;
                    e7.h_2.c(layoutBinding);
                    View coordinator = (CoordinatorLayout) layoutBinding.coordinator;
                    e7.h_2.e(coordinator, "coordinator");
                    // Measured height is only usable once the coordinator is laid out with no
                    // layout pending. Otherwise, PickerLayoutListener kind 1 does the same sizing
                    // after the next layout and then removes itself.
                    if (coordinator.isLaidOut() && !coordinator.isLayoutRequested()) {
                        ViewHolderBinder sheetBinding = fragment.binding;
                        e7.h_2.c(sheetBinding);
                        ViewGroup.LayoutParams layoutParams = ((FrameLayout) sheetBinding.bottomSheet).getLayoutParams();
                        ViewHolderBinder coordBinding = fragment.binding;
                        e7.h_2.c(coordBinding);
                        int height = ((CoordinatorLayout) coordBinding.coordinator).getMeasuredHeight();
                        int actionBarSize = fragment.requireContext().getResources()
                                .getDimensionPixelSize(fragment.typedValue.resourceId);
                        // Sheet height is the coordinator height plus the pixel size of
                        // typedValue's resource, e.g. 1800 + 168 = 1968 px.
                        layoutParams.height = height + actionBarSize;
                        ViewHolderBinder layoutBinding2 = fragment.binding;
                        e7.h_2.c(layoutBinding2);
                        ((FrameLayout) layoutBinding2.bottomSheet).setLayoutParams(layoutParams);
                    } else {
                        coordinator.addOnLayoutChangeListener(
                                new PickerLayoutListener(fragment, 1));
                    }
                }
                return R6.m_2.a;
            case 2:
                /* ── Observe count reached ── */
                R6.m_2 countReached = (R6.m_2) arg;
                e7.h_2.f(fragment, "this$0");
                int maxCount = fragment.requireArguments().getInt("KEY_MAX_SELECTION");
                Context toastContext = fragment.requireContext();
                // maxCount is both the plural quantity and the format argument, e.g. 10 selects
                // the plural form for 10 and fills in "10".
                String maxMsg = fragment.getResources().getQuantityString(2131820553,
                        maxCount, maxCount);
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(toastContext, maxMsg, 0).show();
                return R6.m_2.a;
            case 3:
                /* ── Observe permission state ── */
                Boolean multiPerm = (Boolean) arg;
                e7.h_2.f(fragment, "this$0");
                e7.h_2.c(multiPerm);
                boolean granted = multiPerm.booleanValue();
                ViewHolderBinder permBinding = fragment.binding;
                e7.h_2.c(permBinding);
                TextView banner = (TextView) ((RecyclerItemBinding) permBinding.permissionLayout).recycler;
                // Granted hides the banner and browse button and shows the grid; otherwise the
                // grid is INVISIBLE.
                banner.setVisibility(granted ? 8 : 0);
                ViewHolderBinder browseBindingM = fragment.binding;
                e7.h_2.c(browseBindingM);
                MaterialButton browseBtn = (MaterialButton) ((RecyclerItemBinding) browseBindingM.permissionLayout).root;
                browseBtn.setVisibility(granted ? 8 : View.VISIBLE);
                ViewHolderBinder gridBinding = fragment.binding;
                e7.h_2.c(gridBinding);
                ((RecyclerView) gridBinding.recyclerView).setVisibility(granted ? View.VISIBLE : 4);
                return R6.m_2.a;
            case 4:
                /* ── Observe selected count ── */
                ArrayList uris = (ArrayList) arg;
                e7.h_2.f(fragment, "this$0");
                e7.h_2.c(uris);
                boolean allSelected = uris.isEmpty();
                // An empty list dismisses and drops the snackbar, so the next non-empty list
                // builds a new one.
                if (allSelected) {
                    r5.i_2 snackbarDismiss = fragment.snackbar;
                    if (snackbarDismiss != null) {
                        snackbarDismiss.a(3);
                    }
                    fragment.snackbar = null;
                    return R6.m_2.a;
                }
                int size = uris.size();
                // The snackbar is built once and reused; later lists only refresh the count label.
                if (fragment.snackbar == null) {
                    View contentView = fragment.getLayoutInflater()
                            .inflate(2131558742, null);
                    ViewHolderBinder layoutBinding = fragment.binding;
                    e7.h_2.c(layoutBinding);
                    r5.l_2 newSnackbar = r5.l_2.i(
                            null, (CoordinatorLayout) layoutBinding.coordinator, "", -2);
                    newSnackbar.u = new NonDismissibleBehavior();
                    fragment.snackbar = newSnackbar;
                    View snackLayout = newSnackbar.i;
                    ViewGroup snackParent = snackLayout instanceof ViewGroup
                            ? (ViewGroup) snackLayout : null;
                    if (snackParent != null) {
                        snackParent.setPadding(0, 0, 0, 0);
                        // The default content is replaced by the inflated layout, whose tick and
                        // button2 views trigger click actions 1 and 2.
                        snackParent.removeAllViews();
                        snackParent.addView(contentView);
                        ((ImageView) snackParent.findViewById(R.id.iconTick))
                                .setOnClickListener(new PickerClickListener(fragment, 1));
                        ((TextView) snackParent.findViewById(R.id.button2))
                                .setOnClickListener(new PickerClickListener(fragment, 2));
                    }
                    r5.l_2 snackPersist = fragment.snackbar;
                    if (snackPersist != null) {
                        snackPersist.k();
                    }
                }
                r5.i_2 snackUpdate = fragment.snackbar;
                if (snackUpdate != null) {
                    View snackContent = snackUpdate.i;
                    TextView countLabel = snackContent != null ? (TextView) snackContent.findViewById(R.id.title) : null;
                    if (countLabel != null) {
                        Resources res = fragment.getResources();
                        // The size is both the quantity and the argument, e.g. 3 selected gives
                        // the plural form for 3 with "3".
                        String countText = res.getQuantityString(2131820554, size, size);
                        countLabel.setText(countText);
                    }
                }
                return R6.m_2.a;
            default:
                /* ── Observe images list ── */
                ArrayList images = (ArrayList) arg;
                e7.h_2.f(fragment, "this$0");
                e7.h_2.c(images);
                PhotoPickerViewModel vmDiff = fragment.viewModel;
                if (vmDiff == null) {
                    e7.h_2.m("vm");
                    throw null;
                }
                // The loading flag is cleared as soon as a list arrives, which hides the progress
                // bar through case 0.
                vmDiff.loading.i(Boolean.FALSE);
                PhotoGridAdapter adapterDiff = fragment.photoAdapter;
                if (adapterDiff == null) {
                    e7.h_2.m("photoAdapter");
                    throw null;
                }
                ArrayList diffCopy = S6.i_2.g0(images);
                /* Inlined submission of the new list to the adapter's differ */
                androidx.recyclerview.widget.g differ = adapterDiff.differ;
                // The generation is bumped before diffing and handed to the background task, so a
                // result from an older submission can be told apart from the latest one.
                int generation = ++differ.g;
                List previous = differ.e;
                // Submitting the exact instance already held does nothing, so a fresh list must be
                // passed for changes to show.
                if (diffCopy != previous) {
                    // The first list skips diffing: it is stored and reported as an insert of all
                    // its rows at position 0.
                    if (previous == null) {
                        differ.e = diffCopy;
                        differ.f = Collections.unmodifiableList(diffCopy);
                        differ.a.b(0, diffCopy.size());
                        differ.a(null);
                    } else {
                        ((Executor) differ.b.c).execute(
                                new androidx.recyclerview.widget.e_2(differ, previous, diffCopy, generation));
                    }
                }
                ViewHolderBinder noMediaBinding = fragment.binding;
                e7.h_2.c(noMediaBinding);
                boolean isEmpty = images.isEmpty();
                boolean showEmpty = false;
                // The empty text shows only when the list is empty and showEmptyText currently
                // holds TRUE.
                if (isEmpty) {
                    PhotoPickerViewModel vmEmpty = fragment.viewModel;
                    if (vmEmpty == null) {
                        e7.h_2.m("vm");
                        throw null;
                    }
                    showEmpty = e7.h_2.a(vmEmpty.showEmptyText.d(), Boolean.TRUE);
                }
                ((TextView) noMediaBinding.emptyText).setVisibility(showEmpty ? View.VISIBLE : 8);
                return R6.m_2.a;
        }
    }
}
