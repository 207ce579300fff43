/*
 * Feeds choices from the chat edit screen into the activity's view model. A picked image arrives
 * as an activity result and is stored as imageUri. Chip-group selections set the join type, the
 * listed/enabled flag, the level or the secure flag, and three of those four branches also update
 * the matching label text. Each instance is bound to one ChatEditActivity and one kind, both fixed
 * at construction, so a listener built with kind 1 only ever touches type and joinTypeField.
 */
package app.solvero.callbacks;

import android.content.Intent;
import android.net.Uri;

import app.solvero.ChatEditActivity;
import androidx.activity.result.ActivityResult;
import com.google.android.material.chip.ChipGroup;

import java.util.List;
import java.util.Objects;

/**
 * Listener for the chat edit screen. onActivityResult stores a picked image; onCheckedChanged
 * maps selected ids to view-model values, and kind picks which field.
 */
public final class ChatEditListener
implements ChatHostCallbacks,
ChipGroup.OnCheckedStateChangeListener {
    /**
     * Chooses the branch in onCheckedChanged: 1 for join type, 2 for enabled, 3 for level, and any
     * other value for secure.
     */
    public final int kind;
    public final ChatEditActivity activity;

    public ChatEditListener(ChatEditActivity chatEditActivity, int n10) {
        this.kind = n10;
        this.activity = chatEditActivity;
    }

    @Override
    public final void onActivityResult(Object object) {
        // The result arrives untyped through ChatHostCallbacks and is cast here. A null result, or
        // a result with no data Intent, leaves imageUri unchanged.
        ActivityResult launchResult = (ActivityResult) object;
        ChatEditActivity chatEditActivity = this.activity;
        if (launchResult != null) {
            Intent intent = launchResult.getData();
            if (intent != null) {
                Uri uri = intent.getData();
                // The string is discarded. The Intent's uri, even when it is null, is passed on to
                // imageUri as it is.
                Objects.toString(uri);
                chatEditActivity.viewModel.imageUri.setValue(uri);
            }
        }
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, List list) {
        ChatEditActivity chatEditActivity = this.activity;
        switch (this.kind) {
            case 1: {
                // The ids are tested in order. If both are present, the first one wins and type
                // becomes 2. If neither is present, type and the label keep their old values.
                if (list.contains(2131362184)) {
                    chatEditActivity.binding.joinTypeField.setText(chatEditActivity.getString(2131951910));
                    chatEditActivity.viewModel.type.setValue(2);
                } else if (list.contains(2131362183)) {
                    chatEditActivity.binding.joinTypeField.setText(chatEditActivity.getString(2131951908));
                    chatEditActivity.viewModel.type.setValue(1);
                }
                return;
            }
            case 2: {
                // As above: if neither id is selected, enabled is left as it was.
                if (list.contains(2131362180)) {
                    chatEditActivity.binding.listedField.setText(chatEditActivity.getString(2131951898));
                    chatEditActivity.viewModel.enabled.setValue(Boolean.FALSE);
                } else if (list.contains(2131362179)) {
                    chatEditActivity.binding.listedField.setText(chatEditActivity.getString(2131951896));
                    chatEditActivity.viewModel.enabled.setValue(Boolean.TRUE);
                }
                return;
            }
            case 3: {
                // Unlike the other branches, this one always writes a value: the first id gives 2,
                // the second gives 1, and no match, including an empty list, resets level to 0. No
                // label field is touched here.
                if (list.contains(2131362177)) {
                    chatEditActivity.viewModel.level.setValue(2);
                } else if (list.contains(2131362178)) {
                    chatEditActivity.viewModel.level.setValue(1);
                } else {
                    chatEditActivity.viewModel.level.setValue(0);
                }
                return;
            }
            default: {
                // secure is true only when its id is selected. Any other selection, including an
                // empty one, sets it false.
                if (list.contains(2131362182)) {
                    chatEditActivity.viewModel.secure.setValue(Boolean.TRUE);
                    chatEditActivity.binding.matureField.setText(chatEditActivity.getString(2131951903));
                } else {
                    chatEditActivity.viewModel.secure.setValue(Boolean.FALSE);
                    chatEditActivity.binding.matureField.setText(chatEditActivity.getString(2131951901));
                }
                return;
            }
        }
    }
}
