package views;

/**
 * View binding whose twelve slots hold the views of the layout each caller inflates (a list screen,
 * a chat message row, the particular profile form); callers cast each slot to its view type.
 */
public final class ShapeModel {

    public Object topLeftCorner;

    public Object topRightCorner;

    public Object bottomRightCorner;

    public Object bottomLeftCorner;

    public Object topLeftSize;

    public Object topRightSize;

    public Object bottomRightSize;

    public Object bottomLeftSize;

    public Object topEdge;

    public Object rightEdge;

    public Object bottomEdge;

    public Object leftEdge;

    // Slots of the particular profile form (app.clicks.ProfileEditFragment).
    public Object aliasEdit;
    public Object aliasLayout;
    public Object birthDateEdit;
    public Object coverView;
    public Object cityEdit;
    public Object nameEdit;
    public Object nameLayout;
    public Object profileView;
    public Object provinceEdit;
    public Object publicSwitch;
    public Object saveButton;
    public Object toolbar;

    // The username (alias) field's layout, as app.clicks.InputWatcher names it.
    public Object usernameLayout;

    // Names app.actions.ClickActionListener reads for the alias and name inputs of that form.
    public Object getAliasInput() { return aliasEdit; }
    public Object getNameInput() { return nameEdit; }

    /** Leaves every slot null; the caller fills the slots from the views it has found. */
    public ShapeModel(int variant) {
    }

    /** The chat room's loader row (app.chat.ChatRoomMessagesFragment puts it in topLeftCorner). */
    public android.view.View getLoadingLayout() { return (android.view.View) topLeftCorner; }
}
