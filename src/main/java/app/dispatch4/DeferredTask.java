package app.dispatch4;

import ads2.NativeAdListener;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Iterator;
import java.util.List;

/**
 * mode 0 adds each listed view to the layout and loads an image into it, and 1 moves on to the
 * next ad slot. The library case R8 merged in here is kept in DeferredTaskLibrary, outside the
 * build.
 */
public final class DeferredTask implements Runnable {
    public final int mode;
    public final Object owner;
    public final Object group;
    public final int index;
    public final Object payload;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                {
                    Iterator iterator = ((List) owner).iterator();
                    while (iterator.hasNext()) {
                        View view = (ViewGroup) iterator.next();
                        ((LinearLayout) group).addView(view);
                        ImageView image = (ImageView) view.findViewById(2131362466);
                        com.bumptech.glide.Glide.with((Context) payload).load(index).into(image);
                    }
                    return;
                }
            case 1:
                {
                    int n = index;
                    // The next load gets index + 1; slot 2 is followed by 3.
                    int v = n + 1;
                    ((NativeAdListener) owner).owner.loadNativeAd((FrameLayout) group, (Context) payload, v);
                    return;
                }
        }
    }

    public DeferredTask(Object owner, ViewGroup group, Context context, int index, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.group = group;
        this.payload = context;
        this.index = index;
    }
}
