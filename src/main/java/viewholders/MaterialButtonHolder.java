/*
 * Material card holder that also keeps a PanelBinding and hides its action button when
 * constructed. The button stays gone unless other code shows it again, and the cast throws if the
 * button is not a MaterialButton.
 */
package viewholders;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import app.binding.DeletedPostCardBinding;

import app.binding.PanelBinding;

public final class MaterialButtonHolder extends BaseMaterialCardHolder {
   public final PanelBinding materialButton;

   public MaterialButtonHolder(PanelBinding materialButton, DeletedPostCardBinding materialCard) {
      super(materialCard);
      this.materialButton = materialButton;
      // 8 == View.GONE
      ((MaterialButton)materialButton.actionButton).setVisibility(View.GONE);
   }
}
