/*
 * Handles a failed Volley request for AnimalsFragment and chooses the path by flag. With 0, the
 * animals adapter's loader flag is cleared before hideLoading; any other value calls hideLoading
 * alone. In both paths, the fragment's loading flag is reset, so a later refresh can run.
 */
package app.ui.category;

import com.android.volley.VolleyError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorHandler implements Function1 {
    public final int flag;

    public final AnimalsFragment feedFragment;

    public ErrorHandler(AnimalsFragment feedFragment, int flag) {
        this.flag = flag;
        this.feedFragment = feedFragment;
    }

    private final Unit onAnimalsError(VolleyError it) {
        AnimalChatAdapter adapter = feedFragment.animalAdapter;
        // If the animals adapter was never created, this throws before hideLoading is reached, so
        // loading stays set.
        if (adapter != null) {
            adapter.showLoader = false;
            feedFragment.hideLoading();
            return Unit.INSTANCE;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAnimalsAdapter");
            throw null;
        }
    }

    private final Unit onCategoriesError(VolleyError it) {
        feedFragment.hideLoading();
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object it) {
        return this.flag != 0 ? this.onCategoriesError((VolleyError)it) : this.onAnimalsError((VolleyError)it);
    }
}
