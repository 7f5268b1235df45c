// Library-only code moved out of AnimatorUpdateListener.kt: stays out of the build.
// (Kinds 3, 6 and 18 and the LoaderRowBinding constructor animate library views - a fade host, a
// loader row holder, a fading drawable controller - that no app code builds; their classes are not
// in the tree.)
// (The first commit's lines, unchanged, kept inside comments so that javac still parses this file.)
/*
import app.session.LoaderRowBinding
import fade.FadeHost
import fade.FadeTarget
import widget.ContainerHolder
import effects.FadingViewController
    /**
     * This constructor always selects mode 6 with the binding as target. That matches the
     * LoaderRowBinding cast in branch 6.
     */
/*
    constructor(binding: LoaderRowBinding, view: View) : this(6, binding)
            // The Float is written straight to View.alpha, where 0 is invisible and 1 is opaque.
            3 -> {
                val fadeHost: FadeTarget = target as FadeHost
                fadeHost.view.alpha = animation.animatedValue as Float
            }
            // Mode 6 ignores the animated value. It only invalidates the parent of the holder's
            // view, so that parent redraws on every frame. If the view has no parent, the cast to
            // View throws.
            6 -> {
                val loaderRowBinding = target as LoaderRowBinding
                // The holder is cast to ContainerHolder, so a binding with any other holder type
                // throws here.
                val holder = loaderRowBinding.holder as ContainerHolder
                (holder.view.parent as View).invalidate()
            }
            18 -> {
                val fadingController = target as FadingViewController
                // Mode 18 expects a fraction from 0 to 1. The view receives it scaled to 0..255,
                // truncated by toInt, so 0.5 becomes 127. The controller keeps the unscaled
                // fraction.
                val fadeAlpha = animation.animatedValue as Float
                fadingController.view.alpha = (255f * fadeAlpha).toInt()
                fadingController.alpha = fadeAlpha
            }
*/
