// Library-only code moved out of ShapeModel: stays out of the build.
// (Material's ShapeAppearanceModel.Builder half that R8 merged into this binding class: the
// corner/edge defaults, build() and checkTreatment. The app only uses the twelve view slots.)
// (The first commit's lines, unchanged, kept inside comments so that javac still parses this file.)
/*
package views;

import base.CornerBase;
import shape.DefaultCorner;
import shape.EdgeStyle;
import shape.FixedSize;
import shape.SecondaryCorner;
import shape.ShapeSpec;
import shape.SizeSpec;

/**
 * Mutable builder for ShapeSpec: each corner has a treatment and a size, and each side has an edge
 * style. The defaults are DefaultCorner, size 0 and EdgeStyle(0).
 */
/*
    public ShapeModel() {
        topLeftCorner = new DefaultCorner();
        topRightCorner = new DefaultCorner();
        bottomRightCorner = new DefaultCorner();
        bottomLeftCorner = new DefaultCorner();
        topLeftSize = new FixedSize(0.0f);
        topRightSize = new FixedSize(0.0f);
        bottomRightSize = new FixedSize(0.0f);
        bottomLeftSize = new FixedSize(0.0f);
        topEdge = new EdgeStyle(0);
        rightEdge = new EdgeStyle(0);
        bottomEdge = new EdgeStyle(0);
        leftEdge = new EdgeStyle(0);
    }

    /**
     * The built spec shares this model's objects by reference, so later changes to those objects
     * also show in specs already built. A field set to an incompatible type fails here with
     * ClassCastException.
     */
/*
    public final ShapeSpec build() {
        ShapeSpec shape = new ShapeSpec(0);
        shape.topLeftCorner = (CornerBase) topLeftCorner;
        shape.topRightCorner = (CornerBase) topRightCorner;
        shape.bottomRightCorner = (CornerBase) bottomRightCorner;
        shape.bottomLeftCorner = (CornerBase) bottomLeftCorner;
        shape.topLeftSize = (SizeSpec) topLeftSize;
        shape.topRightSize = (SizeSpec) topRightSize;
        shape.bottomRightSize = (SizeSpec) bottomRightSize;
        shape.bottomLeftSize = (SizeSpec) bottomLeftSize;
        shape.topEdge = (EdgeStyle) topEdge;
        shape.rightEdge = (EdgeStyle) rightEdge;
        shape.bottomEdge = (EdgeStyle) bottomEdge;
        shape.leftEdge = (EdgeStyle) leftEdge;

        return shape;
    }

    public static void checkTreatment(CornerBase cornerTreatment) {
        if (cornerTreatment instanceof DefaultCorner) {
            ((DefaultCorner) cornerTreatment).getClass();
            return;
        }
        if (cornerTreatment instanceof SecondaryCorner) {
            ((SecondaryCorner) cornerTreatment).getClass();
        }
    }

    /**
     * Leaves every field null. Calling build on such an instance yields a spec whose parts are
     * null until they are assigned.
     */
/*
}
*/
