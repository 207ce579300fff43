/*
 * KeypadHolder variant that also keeps a PanelBinding; the PostRowBinding still supplies the item
 * view.
 */
package viewholders;

import app.binding.PostRowBinding;
import app.binding.PanelBinding;

public final class CodeInputHolder extends KeypadHolder {
   public final PanelBinding codeInput;

   public CodeInputHolder(PanelBinding codeInput, PostRowBinding keypad) {
      super(keypad);
      this.codeInput = codeInput;
   }
}
