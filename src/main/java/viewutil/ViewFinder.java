/*
 * Stateless static helpers over a view tree or a context's resources; none keeps a reference.
 */
package viewutil;

import android.content.Context;
import android.content.res.Configuration;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/** Static view lookups and sizes. */
public final class ViewFinder {
    /** Finds the view with the id among the root's children (the binding lookup). */
    public static <T extends View> T findChildViewById(int id, View root) {
        // A non-group root returns null at once. The root itself is never matched, only its
        // children and their subtrees, searched in child order with the first hit returned.
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    public static int dpToPx(Context context, float dp) {
        // The result is truncated toward zero: 1.5 dp at density 2.625 gives 3.9375, which returns
        // 3.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isLargeLayout(Context context) {
        // The masked size values rise from small to xlarge, so comparing with LARGE counts both
        // large and xlarge screens.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Sizes the view to the media's aspect ratio across the container's width split into columns. */
    public static void resizeToFit(Context context, View view, int width, int height, View container, int columns) {
        // Before layout the container's width is 0, so the full screen width is used instead;
        // columns must be at least 1 for the integer division.
        int available = container.getWidth() > 0 ? container.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
        available /= columns;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = available;
        // Example: 1080 px over 2 columns gives 540, and 1600x900 media gives 540 * 900 / 1600 =
        // 303.75, stored as 303; width must be positive.
        params.height = (int) (available * (float) height / width);
        view.setLayoutParams(params);
    }
}
