/*
 * Opens a single-choice photo picker and, through static helpers, checks picked content URIs by
 * MIME type before starting UploadActivity. One image starts the screen with its URI and a type
 * code, while several are filtered into UploadActivity.pendingUris. Videos pass on a "video/" MIME
 * prefix alone, and rejected picks show one string-resource notice. A separate helper strips
 * location and device tags from an image file's EXIF data.
 */
package app.solvero.room;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import app.solvero.UploadActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleKt;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.FragmentManager;

import kotlin.Pair;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import notifications.NotificationHelper;

/**
 * Opens the photo picker and hands picked media to the upload screen. The library parts R8 merged
 * in here are kept in MediaPickerHelperLibrary, outside the build.
 */
public final class MediaPickerHelper {
    public boolean running;
    public Object target;

    /**
     * Shows the picker at once through the given FragmentManager with a null tag; the Context is
     * only kept in target.
     */
    public MediaPickerHelper(Context context, FragmentManager settings) {
        this.running = false;
        this.target = context;
        picker.PhotoPickerFragment photoPickerFragment = new picker.PhotoPickerFragment();
        // The arguments allow one item at most, enable the camera and pass the theme value the new
        // fragment already holds.
        photoPickerFragment.setArguments(BundleKt.bundleOf(new Pair[]{
            new Pair("KEY_MULTIPLE", Boolean.FALSE),
            new Pair("KEY_ALLOW_CAMERA", Boolean.TRUE),
            new Pair("KEY_MAX_SELECTION", 1),
            new Pair("KEY_THEME", photoPickerFragment.theme)
        }));
        // The listener is static, so each new helper replaces the previous one before the dialog
        // is shown.
        picker.PhotoPickerFragment.listener = this;
        photoPickerFragment.show(settings, null);
    }

    public static void pickImages(AppCompatActivity hostActivity, ArrayList<Uri> uris) {
        // An empty list does nothing; one URI launches directly, and two or more take the batch
        // path below.
        if (!uris.isEmpty()) {
            if (uris.size() == 1) {
                Uri uri = (Uri) uris.get(0);
                // The resolver's MIME type becomes an extension, so "image/png" gives "png" and
                // launches with code 0, while "gif" gets code 2.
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
                // Reached for a null extension or any other format such as "bmp"; nothing is
                // launched.
                NotificationHelper.from(hostActivity).show(hostActivity.getString(2131953157), false);
                return;
            }
            ArrayList arrayList = new ArrayList();
            Iterator it = uris.iterator();
            while (it.hasNext()) {
                Uri uri2 = (Uri) it.next();
                // Null and unsupported entries are skipped silently and at most 10 are kept, so
                // from 12 PNGs only the first 10 pass.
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
            // The notice appears only when every entry was rejected.
            if (arrayList.isEmpty()) {
                NotificationHelper.from(hostActivity).show(hostActivity.getString(2131953157), false);
                return;
            }
            // The list travels in a static field rather than the Intent, with code 6 and no "u"
            // extra.
            UploadActivity.pendingUris = arrayList;
            hostActivity.startActivity(new Intent(hostActivity, UploadActivity.class).putExtra("d", 6));
            hostActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Only the first URI is checked and used, so "video/mp4" passes while null or "image/gif"
     * shows the notice.
     */
    public static void pickVideo(AppCompatActivity hostActivity, ArrayList<Uri> uris) {
        if (!uris.isEmpty()) {
            Uri uri = (Uri) uris.get(0);
            String type = hostActivity.getContentResolver().getType(uri);
            if (type == null || !type.startsWith("video/")) {
                NotificationHelper.from(hostActivity).show(hostActivity.getString(2131953157), false);
                return;
            }
            launchUploadActivity(uri, hostActivity, 4);
        }
    }

    public static void stripExifLocation(File file) {
        try {
            // A read failure throws IOException, which skips every edit.
            ExifInterface exifEditor = new ExifInterface(file);
            // Coordinates are zeroed only when both can be read, and the removals below then drop
            // the GPS tags themselves.
            if (exifEditor.getLatLong() != null) {
                exifEditor.setLatLong(0, 0);
            }
            // Removes these tags, then saves them. An IOException is only logged, so the file may
            // stay unchanged.
            exifEditor.setAttribute("GPSLatitude", null);
            exifEditor.setAttribute("GPSLongitude", null);
            exifEditor.setAttribute("GPSAltitude", null);
            exifEditor.setAttribute("GPSMapDatum", null);
            exifEditor.setAttribute("GPSTimeStamp", null);
            exifEditor.setAttribute("GPSDateStamp", null);
            exifEditor.setAttribute("GPSAreaInformation", null);
            exifEditor.setAttribute("GPSDestLatitude", null);
            exifEditor.setAttribute("GPSLatitudeRef", null);
            exifEditor.setAttribute("GPSDestLatitudeRef", null);
            exifEditor.setAttribute("GPSLongitudeRef", null);
            exifEditor.setAttribute("GPSDestLongitude", null);
            exifEditor.setAttribute("GPSDestLongitudeRef", null);
            // From here the cleared tags go beyond location to exposure, camera and lens identity,
            // owner, author, comments and subject area.
            exifEditor.setAttribute("ISO", null);
            exifEditor.setAttribute("Make", null);
            exifEditor.setAttribute("Model", null);
            exifEditor.setAttribute("Artist", null);
            exifEditor.setAttribute("Copyright", null);
            exifEditor.setAttribute("CameraOwnerName", null);
            exifEditor.setAttribute("ImageDescription", null);
            exifEditor.setAttribute("LensMake", null);
            exifEditor.setAttribute("LensModel", null);
            exifEditor.setAttribute("MakerNote", null);
            exifEditor.setAttribute("UserComment", null);
            exifEditor.setAttribute("SubjectArea", null);
            exifEditor.setAttribute("SubjectLocation", null);
            exifEditor.setAttribute("ShutterSpeedValue", null);
            // Nothing is written before this call, which throws IOException for formats
            // ExifInterface cannot save.
            exifEditor.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    /**
     * Callers here pass code 0 for stills, 2 for GIFs and 4 for video.
     */
    public static void launchUploadActivity(Uri uri, AppCompatActivity hostActivity, int mediaType) {
        Objects.toString(uri);
        // Cleared so no list from an earlier batch pick stays in the field while this URI goes in
        // "u".
        UploadActivity.pendingUris = null;
        hostActivity.startActivity(new Intent(hostActivity, UploadActivity.class).putExtra("u", uri).putExtra("d", mediaType));
        hostActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
