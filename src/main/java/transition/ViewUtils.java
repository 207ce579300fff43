/*
 * Routes view-bounds and transition-visibility changes to an implementation chosen once by API
 * level, and declares the translationAlpha property.
 */
package transition;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

public abstract class ViewUtils {
  public static ViewUtilsImpl sImpl;
  public static final PropertyCompat TRANSLATION_ALPHA;

  static {
    if (Build.VERSION.SDK_INT >= 29) {
      // API 29 and above gets ViewUtilsApi29; older devices use ViewUtilsImpl.
      sImpl = new ViewUtilsApi29();
    } else {
      sImpl = new ViewUtilsImpl();
    }
    TRANSLATION_ALPHA = new PropertyCompat(Float.class, "translationAlpha", 5);
    new PropertyCompat(Rect.class, "clipBounds", 6);
  }

  public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
    sImpl.setLeftTopRightBottom(view, left, top, right, bottom);
  }

  public static void setTransitionVisibility(View view, int visibility) {
    sImpl.setTransitionVisibility(view, visibility);
  }
}
