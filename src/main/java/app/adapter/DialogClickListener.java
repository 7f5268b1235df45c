package app.adapter;

import android.content.DialogInterface;

import app.chat.ChatRoomMessagesFragment;

/**
 * Button of a permission rationale dialog: the user agreed, so the permission is asked for again.
 * Kind 6 is the camera permission of a conversation.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            default: {
                ChatRoomMessagesFragment fragment = (ChatRoomMessagesFragment) target;
                fragment.cameraPermissionLauncher.launch(new String[]{"android.permission.CAMERA"});
                break;
            }
        }
    }
}
