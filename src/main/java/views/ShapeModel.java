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

    /** Leaves every slot null; the caller fills the slots from the views it has found. */
    public ShapeModel(int variant) {
    }
}
