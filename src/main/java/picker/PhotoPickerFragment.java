/*
 * onCreate builds the view model, themed context and grid adapter from the arguments before any
 * view exists. onCreateView inflates through that context, sizes the grid and wires each button to
 * a PickerClickListener. onViewCreated attaches the view-model observers and starts the first
 * query on a fresh start. The image query runs off the main thread and reaches the UI only through
 * the view model's LiveData. Permission answers and returned picker intents come back through
 * onRequestPermissionsResult and onActivityResult.
 */
package picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import app.solvero.R;

import com.google.android.material.snackbar.Snackbar;

import databinding.ViewHolderBinder;

import java.util.ArrayList;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import ui.photos.PhotoGridAdapter;

/**
 * The photo picker bottom sheet: a grid of the device's images, newest first, plus buttons for the
 * document picker, the camera, a video, and the host's text, poll and comic actions. Arguments:
 * KEY_MULTIPLE, KEY_ALLOW_CAMERA, KEY_MAX_SELECTION, KEY_THEME. Results go to the parent fragment,
 * or else the activity, when it is a PickerCallback: images to onSelectionConfirmed, a video to
 * onSelectionRestored.
 */
public final class PhotoPickerFragment extends DialogFragment {

    /** The MediaPickerHelper that opened the picker last. */
    public static Object listener;

    /** The theme the sheet is inflated with, passed as KEY_THEME. */
    public final int theme = R.style.Theme_App;

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the view is gone.
     */
    public ViewHolderBinder binding;
    /**
     * Obtained through ViewModelProvider with this fragment as owner, so it survives configuration
     * changes together with the selection.
     */
    public PhotoPickerViewModel viewModel;
    public PhotoGridAdapter photoAdapter;
    public Snackbar snackbar;
    /**
     * Built with the fragment before any view exists; onCreateView later writes the extra height
     * into its state field.
     */
    public final PickerSheetState sheetState = new PickerSheetState(this);
    /** Resolves the sheet's extra height, added when images are shown and used as the slide margin. */
    public final TypedValue typedValue = new TypedValue();
    /** Time of the last accepted button click, for PickerClickListener's debounce. */
    public long lastClickTime;
    /** Picks the taller peek heights in PickerLayoutListener kind 0. */
    public boolean fullHeight;
    public ContextThemeWrapper contextWrapper;

    public static boolean isPermissionGranted(Fragment fragment, String permission) {
        return ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns the Configuration orientation constant, where 2 is ORIENTATION_LANDSCAPE; the grid
     * uses it to choose five columns instead of three.
     */
    public final int getOrientation() {
        return requireContext().getResources().getConfiguration().orientation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        viewModel = new ViewModelProvider(this).get(PhotoPickerViewModel.class);
        // getInt returns 0 for an absent key, not -1, so without KEY_MAX_SELECTION SelectImageTask
        // rejects every new pick.
        viewModel.maxSelection = args.getInt("KEY_MAX_SELECTION");
        contextWrapper = new ContextThemeWrapper(requireContext(), args.getInt("KEY_THEME"));
        // KEY_MULTIPLE and ActivityUtils.factory are read only here, so changing either after
        // onCreate does not reach this grid.
        photoAdapter = new PhotoGridAdapter(new ResultDelegate(1, this, PhotoPickerFragment.class, "onImageClicked",
                "onImageClicked(Lui/photos/SelectableImage;)V", 0, 0), args.getBoolean("KEY_MULTIPLE"), ActivityUtils.factory);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppCompatDialog dialog = new AppCompatDialog(requireContext(), R.style.ThemeOverlay_Material3_BottomSheetDialog);
        // Window features must be requested before the dialog gets content, so this call stays
        // ahead of any content being set.
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating through contextWrapper rather than the passed inflater gives the sheet the
        // KEY_THEME theme instead of the host's.
        binding = ViewHolderBinder.inflate(LayoutInflater.from(contextWrapper), container);
        // Resolves actionBarSize to its dimension resource id; the line that sets sheetState.state
        // reads that id, so this must run first.
        contextWrapper.getTheme().resolveAttribute(R.attr.actionBarSize, typedValue, true);
        binding.recyclerView.setAdapter(photoAdapter);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), getOrientation() == 2 ? 5 : 3));
        // getBoolean defaults to false, so without KEY_ALLOW_CAMERA the camera button is GONE and
        // takes no space.
        binding.cameraButton.setVisibility(requireArguments().getBoolean("KEY_ALLOW_CAMERA") ? View.VISIBLE : View.GONE);
        // The kind number alone selects each button's action inside PickerClickListener, so
        // swapping two numbers swaps the two buttons' actions.
        binding.galleryButton.setOnClickListener(new PickerClickListener(this, 0));
        binding.cameraButton.setOnClickListener(new PickerClickListener(this, 3));
        binding.videoButton.setOnClickListener(new PickerClickListener(this, 4));
        binding.textButton.setOnClickListener(new PickerClickListener(this, 5));
        binding.pollButton.setOnClickListener(new PickerClickListener(this, 6));
        binding.comicButton.setOnClickListener(new PickerClickListener(this, 7));
        ((View) binding.permissionLayout.root).setOnClickListener(new PickerClickListener(this, 8));
        // Stores the extra height in pixels; for example, a 56dp size at density 3 gives 168.
        sheetState.state = requireContext().getResources().getDimensionPixelSize(typedValue.resourceId);
        return binding.coordinator;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.coordinator.addOnLayoutChangeListener(new PickerLayoutListener(this, 0));
        // Only a fresh start queries here; on recreation the retained view model still holds the
        // images from before.
        if (savedInstanceState == null) {
            updateState();
        }
        // Observing with the view lifecycle owner stops delivery after onDestroyView, so these
        // observers never run while binding is null.
        viewModel.showEmptyText.observe(getViewLifecycleOwner(), new ObserverWrapper(0, new PickerObserver(this, 3)));
        viewModel.selectedUris.observe(getViewLifecycleOwner(), new ObserverWrapper(0, new PickerObserver(this, 4)));
        viewModel.images.observe(getViewLifecycleOwner(), new ObserverWrapper(0, new PickerObserver(this, 5)));
        viewModel.loading.observe(getViewLifecycleOwner(), new ObserverWrapper(0, new PickerObserver(this, 0)));
        viewModel.hasImages.observe(getViewLifecycleOwner(), new ObserverWrapper(0, new PickerObserver(this, 1)));
        viewModel.maxReached.observe(getViewLifecycleOwner(), new ObserverWrapper(0, new PickerObserver(this, 2)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 1, updateState rechecks the permission itself, so a denial changes
        // nothing and a grant starts the query.
        if (requestCode == 1) {
            updateState();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 2 is the camera and 3 the document picker, both images; 4 is the video picker.
        if (requestCode < 2 || requestCode > 4) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // A cancelled pick or an absent intent returns without dismiss, which leaves the sheet
        // open.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        // ClipData wins over getData when both are set; three picked files, for example, give
        // three uris in clip order.
        if (clipData != null && clipData.getItemCount() > 0) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        } else {
            return;
        }
        // The parent fragment takes priority over the activity; a target that is not a
        // PickerCallback gets nothing, yet the sheet still closes.
        Object target = getParentFragment() != null ? getParentFragment() : getActivity();
        if (target instanceof PickerCallback) {
            if (requestCode == 4) {
                ((PickerCallback) target).onSelectionRestored(uris);
            } else {
                ((PickerCallback) target).onSelectionConfirmed(uris);
            }
        }
        dismiss();
    }

    /** With read access granted, records it and queries the images. */
    public final void updateState() {
        // From API 33, image reads need READ_MEDIA_IMAGES; below that, READ_EXTERNAL_STORAGE
        // applies.
        String permission = Build.VERSION.SDK_INT >= 33
                ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";
        if (isPermissionGranted(this, permission)) {
            // postValue queues delivery to the main thread, so observers see these values after
            // this method returns.
            viewModel.showEmptyText.postValue(Boolean.TRUE);
            viewModel.loading.postValue(Boolean.TRUE);
            // GlobalScope is not cancelled with the fragment, so the query finishes on the IO
            // dispatcher even after the sheet closes; results come back only through the view
            // model.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ImageQueryCoroutine(this, null));
        }
    }
}
