/*
 * Kotlin error callback that picks one of two chat screens by an int kind. Each branch first
 * checks that the screen is still usable, then has it show its current state.
 */
package app.response;

import com.android.volley.VolleyError;

import app.chat.ChatRoomMessagesFragment;
import app.chat.ChatRoomsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Error callback of a list request: the request failed, so the screen stops loading and shows
 * what it has. Kind 4 is a conversation's message history, kind 5 the chat room list.
 */
public final class ResponseCallback implements Function1<VolleyError, Unit> {
    public final int kind;
    public final Object target;

    public ResponseCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke(VolleyError error) {
        // Only kind 4 is matched. Every other kind, 5 included, treats target as a
        // ChatRoomsFragment and fails with ClassCastException if it is not one.
        switch (kind) {
            case 4: {
                ChatRoomMessagesFragment fragment = (ChatRoomMessagesFragment) target;
                if (fragment.isAdded()) {
                    fragment.updateEmptyState();
                }
                break;
            }
            default: {
                ChatRoomsFragment fragment = (ChatRoomsFragment) target;
                // The update is skipped once the view is gone, that is, when binding is null or
                // viewDestroyed is set.
                if (fragment.binding != null && !fragment.viewDestroyed) {
                    fragment.showContent();
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
