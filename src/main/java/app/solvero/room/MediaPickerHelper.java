package app.solvero.room;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseBooleanArray;
import android.webkit.MimeTypeMap;

import androidx.appcompat.widget.ActionMenuView;

import app.solvero.UploadActivity;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzhe;

import i.M_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import m0.H_2;

import n.u_2;
import n.v_2;

import ui.NotificationHelper;

import w3.B_2;

/**
 * Every constructor puts a different type in target, and each method casts it, so a method only
 * works on an instance built for it.
 */
public final class MediaPickerHelper implements O5.j, v_2 {
    public boolean running;
    public Object target;

    public MediaPickerHelper() {
    }

    public MediaPickerHelper(Object target) {
        this.target = target;
    }

    public MediaPickerHelper(int n) {
        // Only 8 yields a main-looper Handler; any other value yields a SparseBooleanArray.
        switch (n) {
            case 8:
                this.target = new Handler(Looper.getMainLooper(), new r5.c_2(1));
                break;
            default:
                this.target = new SparseBooleanArray();
                break;
        }
    }

    public MediaPickerHelper(O.h_2 algorithm, boolean defaultResult) {
        this(algorithm);
        this.running = defaultResult;
    }

    public MediaPickerHelper(boolean flag, String value) {
        this.running = flag;
        this.target = value;
    }

    public MediaPickerHelper(Context context, H_2 settings) {
        this.running = false;
        this.target = context;
        picker.PhotoPickerFragment photoPickerFragment = new picker.PhotoPickerFragment();
        photoPickerFragment.q0(I7.d_2.b(new R6.f_2[]{
            new R6.f_2("KEY_MULTIPLE", Boolean.FALSE),
            new R6.f_2("KEY_ALLOW_CAMERA", Boolean.TRUE),
            new R6.f_2("KEY_MAX_SELECTION", 1),
            new R6.f_2("KEY_THEME", photoPickerFragment.theme)
        }));
        // Static slot: the most recently constructed helper replaces any earlier listener.
        picker.PhotoPickerFragment.listener = this;
        photoPickerFragment.w0(settings, null);
    }

    @Override
    public void a(n.k_2 builder, boolean bl) {
        // Guards against re-entry, since dismissing the popup can call back into this method.
        if (this.running) {
            return;
        }
        this.running = true;
        M_2 hostActivity = (M_2) this.target;
        ActionMenuView actionMenuView = hostActivity.f.a.b;
        if (actionMenuView != null) {
            o.l_2 actionMenuPresenter = actionMenuView.v;
            if (actionMenuPresenter != null) {
                actionMenuPresenter.h();
                u_2 menuPopupHelper = actionMenuPresenter.w;
                if (menuPopupHelper != null && menuPopupHelper.b()) {
                    menuPopupHelper.j.dismiss();
                }
            }
        }
        hostActivity.g.onPanelClosed(108, builder);
        this.running = false;
    }

    @Override
    public void b(O5.i_2 printer, int argIndex) {
        // running marks the first item, so no separator precedes it. Starting true, indices 0 then
        // 2 give "0, 2".
        StringBuilder sb = (StringBuilder) this.target;
        if (this.running) {
            this.running = false;
        } else {
            sb.append(", ");
        }
        sb.append(argIndex);
    }

    public void add(int key) {
        // Adding after build() fails this check.
        v0.b_2.k(!this.running);
        ((SparseBooleanArray) this.target).append(key, true);
    }

    public s0.o_2 build() {
        // build() succeeds once; a second call or a later add() fails the check.
        v0.b_2.k(!this.running);
        this.running = true;
        return new s0.o_2((SparseBooleanArray) this.target);
    }

    public boolean defaultResult() {
        return this.running;
    }

    public boolean resolve(CharSequence str, int start) {
        // start may equal the length but not exceed it.
        if (str == null || start < 0 || str.length() - start < 0) {
            throw new IllegalArgumentException();
        }
        O.h_2 algorithm = (O.h_2) this.target;
        if (algorithm == null) {
            return defaultResult();
        }
        int result = algorithm.a(str, start);
        // A result of 0 means true and 1 means false; anything else falls back to the default.
        if (result != 0) {
            return result != 1 ? defaultResult() : false;
        }
        return true;
    }

    @Override
    public boolean i(n.k_2 menuBuilder) {
        M_2 keyPressDispatcher = (M_2) this.target;
        keyPressDispatcher.g.onMenuOpened(108, menuBuilder);
        return true;
    }

    public synchronized void recycle(B_2 resource, boolean force) {
        // A recycle that is nested or forced is posted to the handler as message 1 instead of
        // running inline.
        if (!this.running && !force) {
            this.running = true;
            resource.recycle();
            this.running = false;
            return;
        }
        ((Handler) this.target).obtainMessage(1, resource).sendToTarget();
    }

    public void send(zzhe event) {
        // When running is set, the event is dropped, and any failure during sending is swallowed.
        if (this.running) {
            int i = zzb.a;
            return;
        }
        try {
            c4.q_2 transport = (c4.q_2) this.target;
            Z3.a_2 request = new Z3.a_2(event, Z3.c_2.DEFAULT);
            transport.a(request, new T1.m_2(5));
        } catch (Throwable th) {
            int i2 = zzb.a;
        }
    }

    public static void pickImages(i.n_2 hostActivity, ArrayList<Uri> uris) {
        // An empty list does nothing. A single URI gets a per-type media code: gif 2, jpg/png/webp
        // 0.
        if (!uris.isEmpty()) {
            if (uris.size() == 1) {
                Uri uri = (Uri) uris.get(0);
                String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(hostActivity.getContentResolver().getType(uri));
                if (extension != null) {
                    switch (extension) {
                        case "gif":
                            launchUploadActivity(uri, hostActivity, 2);
                            return;
                        case "jpg":
                        case "png":
                        case "webp":
                            launchUploadActivity(uri, hostActivity, 0);
                            return;
                    }
                }
                NotificationHelper.get(hostActivity).show(hostActivity.getString(2131953157), false);
                return;
            }
            ArrayList arrayList = new ArrayList();
            Iterator it = uris.iterator();
            while (it.hasNext()) {
                Uri uri2 = (Uri) it.next();
                // Null URIs and unsupported types are skipped silently, and at most 10 are kept.
                if (uri2 != null && arrayList.size() < 10) {
                    String extension2 = MimeTypeMap.getSingleton().getExtensionFromMimeType(hostActivity.getContentResolver().getType(uri2));
                    if (extension2 != null) {
                        switch (extension2) {
                            case "gif":
                            case "jpg":
                            case "png":
                            case "webp":
                                arrayList.add(uri2);
                                break;
                        }
                    }
                }
            }
            if (arrayList.isEmpty()) {
                NotificationHelper.get(hostActivity).show(hostActivity.getString(2131953157), false);
                return;
            }
            // Passed through a static field rather than the intent; "d" = 6 marks a multi-item
            // upload.
            UploadActivity.pendingUris = arrayList;
            hostActivity.startActivity(new Intent(hostActivity, UploadActivity.class).putExtra("d", 6));
            hostActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    public static void pickVideo(i.n_2 hostActivity, ArrayList<Uri> uris) {
        if (!uris.isEmpty()) {
            // Only the first URI is checked and used.
            Uri uri = (Uri) uris.get(0);
            String type = hostActivity.getContentResolver().getType(uri);
            if (type == null || !type.startsWith("video/")) {
                NotificationHelper.get(hostActivity).show(hostActivity.getString(2131953157), false);
                return;
            }
            launchUploadActivity(uri, hostActivity, 4);
        }
    }

    public static void stripExifLocation(File file) {
        try {
            k0.h_2 exifEditor = new k0.h_2(file);
            if (exifEditor.i() != null) {
                exifEditor.I();
            }
            // Removes these tags, then saves with D(). An IOException is only logged, so the file
            // may stay unchanged.
            exifEditor.H("GPSLatitude", null);
            exifEditor.H("GPSLongitude", null);
            exifEditor.H("GPSAltitude", null);
            exifEditor.H("GPSMapDatum", null);
            exifEditor.H("GPSTimeStamp", null);
            exifEditor.H("GPSDateStamp", null);
            exifEditor.H("GPSAreaInformation", null);
            exifEditor.H("GPSDestLatitude", null);
            exifEditor.H("GPSLatitudeRef", null);
            exifEditor.H("GPSDestLatitudeRef", null);
            exifEditor.H("GPSLongitudeRef", null);
            exifEditor.H("GPSDestLongitude", null);
            exifEditor.H("GPSDestLongitudeRef", null);
            exifEditor.H("ISO", null);
            exifEditor.H("Make", null);
            exifEditor.H("Model", null);
            exifEditor.H("Artist", null);
            exifEditor.H("Copyright", null);
            exifEditor.H("CameraOwnerName", null);
            exifEditor.H("ImageDescription", null);
            exifEditor.H("LensMake", null);
            exifEditor.H("LensModel", null);
            exifEditor.H("MakerNote", null);
            exifEditor.H("UserComment", null);
            exifEditor.H("SubjectArea", null);
            exifEditor.H("SubjectLocation", null);
            exifEditor.H("ShutterSpeedValue", null);
            exifEditor.D();
        } catch (IOException e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    public static void launchUploadActivity(Uri uri, i.n_2 hostActivity, int mediaType) {
        Objects.toString(uri);
        // Clears any earlier multi-selection so the single-URI extra is the only input.
        UploadActivity.pendingUris = null;
        hostActivity.startActivity(new Intent(hostActivity, UploadActivity.class).putExtra("u", uri).putExtra("d", mediaType));
        hostActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
