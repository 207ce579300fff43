/*
 * Moves and shrinks a ShapeableImageView in a CoordinatorLayout as the Toolbar it depends on
 * moves. The first onDependentViewChanged call caches toolbar and icon geometry in the public
 * fields. Each later call compares the toolbar's current Y with its starting Y. Below a threshold,
 * it slides the icon toward startX, caps its Y and scales it toward collapsedSize; otherwise it
 * keeps the icon at full size, centred on centerX.
 */
package app.solvero.views;


import viewutil.ViewFinder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.solvero.callbacks.ThemeAttrs;

public class ProfileIconBehavior extends CoordinatorLayout.Behavior {
    public final int expandedSizePx;
    public final int marginPx;
    /**
     * Zero marks each of these as not yet captured, so one that really measures zero is read again
     * on every call.
     */
    public int dependencyCenterOffset;
    public int iconHeight;
    public int centerX;
    public int startX;
    public int dependencyY;
    public float initialDependencyY;
    public float collapsedMargin;
    public float collapsedSize;
    public float collapseThreshold;
    
    public ProfileIconBehavior(Context context, AttributeSet attrs) {
        expandedSizePx = ViewFinder.dpToPx(context, 36f);
        marginPx = ViewFinder.dpToPx(context, 14f);

        // Without attrs, collapsedSize and collapsedMargin stay zero.
        if (attrs != null) {
            final var typedArray = context.obtainStyledAttributes(attrs, ThemeAttrs.attrIds);
            collapsedSize = typedArray.getDimension(0, 0f);
            collapsedMargin = typedArray.getDimension(1, 0f);
            typedArray.recycle();
        }
    }

    @Override
    public final boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Because of the cast, a child that is not a ShapeableImageView throws ClassCastException
        // here.
        final var v = (ShapeableImageView) child;
        
        return dependency instanceof Toolbar;
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        final var icon = (ShapeableImageView) child;
        
        if (dependencyY == 0) {
            dependencyY = (int) dependency.getY();
        }
        if (dependencyCenterOffset == 0) {
            final var halfHeight = dependency.getHeight() / 2;
            dependencyCenterOffset = (int) (halfHeight + collapsedMargin);
        }
        if (iconHeight == 0) {
            iconHeight = icon.getHeight();
        }
        if (centerX == 0) {
            centerX = (int) (icon.getX() + (icon.getWidth() / 2));
        }
        if (startX == 0) {
            startX = (int) collapsedSize / 2 + marginPx + expandedSizePx;
        }
        if (initialDependencyY == 0) {
            initialDependencyY = dependency.getY();
        }
        // Example: a 100px icon, collapsedSize 40, dependencyY 200 and offset 50 give (100 - 40) /
        // (150 * 2) = 0.2.
        if (collapseThreshold == 0) {
            collapseThreshold = (icon.getHeight() - collapsedSize)
                    / ((dependencyY - dependencyCenterOffset) * 2f);
        }

        // Move and shrink the icon towards its collapsed place as the toolbar scrolls up
        final var startParameter = dependency.getY() / (int) initialDependencyY;
        // startParameter is 1 while the toolbar is at its first Y and falls toward 0 as it moves
        // up.
        if (startParameter < collapseThreshold) {
            // Grows from 0 at the threshold to 1 at startParameter 0; with threshold 0.2 and
            // startParameter 0.1 it is 0.5.
            final var calcParameter = (collapseThreshold - startParameter) / collapseThreshold;
            final var calcX = (centerX - startX) * calcParameter + (icon.getHeight() / 2f);
            final var calcY = (1 - startParameter) * (dependencyY - dependencyCenterOffset)
                    + (icon.getHeight() / 2f);
            icon.setX(centerX - calcX);
            // calcY is capped at collapsedSize / 2 plus (dependencyY - dependencyCenterOffset), so
            // the icon rises no higher than dependencyY minus that cap.
            icon.setY(dependencyY - (calcY > (collapsedSize / 2 + (dependencyY - dependencyCenterOffset)) ?
                    (collapsedSize / 2 + (dependencyY - dependencyCenterOffset)) : calcY));
            // Continuing the example, 0.5 of (100 - 40) removes 30px, giving a 70px square.
            final var calcSize = (iconHeight - collapsedSize) * calcParameter;
            final var lp = (CoordinatorLayout.LayoutParams) icon.getLayoutParams();
            lp.height = lp.width = ((int) (iconHeight - calcSize));
            icon.setLayoutParams(lp);
        } else {
            // Above the threshold the icon keeps its cached full height and is centred on centerX,
            // while its Y still follows the toolbar ratio.
            final var calcY = (1 - startParameter) * (dependencyY - dependencyCenterOffset)
                    + (iconHeight / 2f);
            icon.setX(centerX - (icon.getWidth() / 2f));
            icon.setY(dependencyY - calcY);
            final var params = (CoordinatorLayout.LayoutParams) icon.getLayoutParams();
            params.height = params.width = iconHeight;
            icon.setLayoutParams(params);
        }

        return true;
    }
}
