/*
 * Captures one photo through an external camera app and returns its content URI. On a fresh start
 * onCreate creates an empty JPEG under the cache's camera folder and wraps it in a FileProvider
 * URI. It then either launches the camera or first asks for the camera permission, whose answer
 * launches it or shows a message and backs out. onActivityResult returns the URI on success or
 * deletes the file otherwise.
 */
package app.solvero.photopicker.utils;

import picker.ActivityUtils;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;

import notifications.NotificationHelper;

public final class CameraActivity extends AppCompatActivity {
   public static final int UNSET_VALUE = 0;
   public boolean hasCameraPermission;
   /**
    * Saved under "output" so it survives recreation while the camera app is in front.
    */
   public Uri outputUri;

   public final void launchCamera() {
      Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
      // "output" is the MediaStore.EXTRA_OUTPUT key, so the camera writes the full image to
      // outputUri.
      intent = intent.putExtra("output", outputUri);
      ComponentName component = intent.resolveActivity(this.getPackageManager());
      // Null when no app handles the intent; the grant is skipped and startActivityForResult then
      // throws.
      if (component != null) {
         String packageName = component.getPackageName();
         // Write access lets the camera app store the picture at outputUri.
         this.grantUriPermission(packageName, outputUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
      }
      try {
         this.startActivityForResult(intent, 1);
      } catch (ActivityNotFoundException e) {
         // No camera app: remove the empty temp file and finish without a result.
         this.getContentResolver().delete(outputUri, null, null);
         this.finish();
      }
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (requestCode == 1) {
         // -1 is RESULT_OK; on any other code the partial file is deleted and no result is set, so
         // the caller sees RESULT_CANCELED.
         if (resultCode == -1) {
            Intent result = new Intent();
            this.setResult(-1, result.setData(outputUri));
         } else {
            ContentResolver contentResolver = this.getContentResolver();
            contentResolver.delete(outputUri, null, null);
         }

         this.finish();
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      try {
         super.onCreate(savedInstanceState);
         this.hasCameraPermission = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0;
         // Only a fresh start makes a file and starts capture; after recreation the camera request
         // is already pending.
         if (savedInstanceState == null) {
            File savePath = new File(this.getCacheDir(), "camera");
            savePath.mkdirs();
            // createTempFile throws IOException if the file cannot be created, for example when
            // mkdirs could not make the folder.
            File file = File.createTempFile("tmp", ".jpg", savePath);
            file.deleteOnExit();
            String authority = ActivityUtils.authority;
            if (authority == null) {
               throw new IllegalStateException("Authority is null. You probably forget to pass it to ChiliPhotoPicker.init()");
            }

            // Throws IllegalArgumentException if the cache path is not one the provider's
            // configuration shares.
            this.outputUri = FileProvider.getUriForFile(this, authority, file);
            if (this.hasCameraPermission) {
               this.launchCamera();
               return;
            }

            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 2);
         } else {
            Uri savedUri = (Uri)savedInstanceState.getParcelable("output");
            if (savedUri != null) {
               this.outputUri = savedUri;
               return;
            }
         }
      } catch (IOException e) {
         // Rethrown unchecked because onCreate cannot declare IOException; the caller still sees
         // the original exception.
         throw sneakyThrow(e);
      }

   }

   @Override
   public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // Rechecks the real permission state rather than grantResults, so an interrupted request
      // with empty arrays counts as denied.
      if (requestCode == 2 && ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0) {
         this.hasCameraPermission = true;
         this.launchCamera();
      } else {
         NotificationHelper.from(this).show(getString(2131952763), false);
         this.onBackPressed();
      }
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putParcelable("output", outputUri);
   }

   // Rethrows a checked exception without wrapping it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
