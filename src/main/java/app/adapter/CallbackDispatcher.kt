/*
 * Packs many completion callbacks into one function object. The constructor fixes a numeric kind
 * and a target, and each invoke call casts the target to the type that kind expects and then ends
 * that screen's loading or refresh state. Most kinds ignore the input or only check that it is a
 * Boolean or a VolleyError. Kinds 4 to 7 read the input as a success flag, kind 27 reads the
 * error's HTTP status, and kind 12 treats it as a list position. Only kind 12 hands a value back;
 * every other kind returns Unit.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.Toast
import app.actions.NotificationsFragment
import app.binding.IncludedLayoutBinding
import app.departure.DepartureListener
import app.departure.DestinationListener
import app.clicks.UserProfileFragment
import com.android.volley.VolleyError
import app.items.ItemResolver
import loading.LoadingViewHandler
import app.map.LocationMapFragment
import app.map.ProductCategoryListFragment
import app.place.ui.PlacesListFragment
import app.place.ui.PoiDetailFragment
import app.posts.DateFormatter
import app.account.ProfileEditFragment
import app.account.DashboardFragment
import app.account.AccountFragment as ProfileUpdateFragment
import app.profile2.ProfessionalProfileFragment
import app.profiles.ProfileListFragment
import app.ratings.RatingFragment
import app.review.NewProductReviewFragment
import app.search.SearchListFragment
import app.session.UserSession
import com.brivovik.dat.R
import com.brivovik.dat.login.ForgotPasswordResetActivity
import com.brivovik.dat.login.LoginMailActivity
import com.brivovik.dat.login.MainLoginActivity
import com.brivovik.dat.login.RegisterParticularActivity
import com.brivovik.dat.main.MainActivity
import com.brivovik.dat.market.detail.SelectBuyerActivity
import com.brivovik.dat.wall.create.CreatePostActivity
import com.brivovik.dat.wall.create.SelectPostTaggedUsersActivity

/**
 * The kind must match the type of target. A mismatched pair is not caught at construction; it
 * throws ClassCastException in its branch when invoke runs. Any kind outside 0 to 28, negative
 * ones included, falls to the else branch and is treated as SelectPostTaggedUsersActivity.
 */
class CallbackDispatcher(val kind: Int, val target: Any) : (Any) -> Any? {
    /**
     * In every branch that casts input, that cast comes first, so an input of the wrong type
     * throws before any UI is touched.
     */
    override fun invoke(input: Any): Any? {
        when (kind) {
            0 -> {
                // The is-check is false both for a null activity and for a host that is not
                // MainActivity, and then nothing is hidden and nothing throws. Kinds 8, 10, 14,
                // 16, 18 to 20 and 25 follow the same pattern.
                val activity = (target as LogBookDetailFragment).activity
                if (activity is MainActivity) {
                    activity.hideLoading()
                }
            }

            1 -> {
                // Kinds 1, 2, 3 and 23 only stop a refresh indicator and never read input.
                val fragment = target as CompanionListener
                fragment.stopRefreshing()
            }

            2 -> {
                val fragment = target as LogbookCountriesFragment
                fragment.stopRefreshing()
            }

            3 -> {
                val fragment = target as LogBookListener
                fragment.stopRefreshing()
            }

            4 ->                 // ForgotPasswordResetActivity
            {
                // When this is false the user stays on this screen and sees a toast; when it is
                // true the user is routed on through UserSession.
                val success = input as Boolean
                val activity = target as ForgotPasswordResetActivity
                // The loading view is hidden before the branch, so it goes away on both success
                // and failure.
                activity.mViewLoadingHandler.hide()

                if (success) {
                    // The keyboard can be closed only when some view holds focus, because that
                    // view's window token is needed. It is closed before the user is routed on.
                    val currentFocus = activity.currentFocus
                    if (currentFocus != null) {
                        val inputMethodManager =
                            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                    }

                    UserSession.INSTANCE.routeUser(activity)

                } else {
                    Toast.makeText(activity, activity.getString(R.string.invalid_email), Toast.LENGTH_SHORT).show()
                }
            }

            5 -> {
                val success = input as Boolean
                // Same flow as kind 4, for the mail login screen.
                val activity = target as LoginMailActivity
                activity.mViewLoadingHandler.hide()

                if (success) {
                    val currentFocus = activity.currentFocus
                    if (currentFocus != null) {
                        val inputMethodManager =
                            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                    }

                    UserSession.INSTANCE.routeUser(activity)
                } else {
                    Toast.makeText(activity, activity.getString(R.string.invalid_email), Toast.LENGTH_SHORT).show()
                }
            }

            6 ->                 // MainLoginActivity
            {
                val success = input as Boolean
                // Unlike kinds 4, 5 and 7, this branch routes the user without closing the soft
                // keyboard first.
                val activity = target as MainLoginActivity
                activity.mViewLoadingHandler.hide()

                if (success) {
                    UserSession.INSTANCE.routeUser(activity)
                } else {
                    Toast.makeText(activity, activity.getString(R.string.invalid_email), Toast.LENGTH_SHORT).show()
                }
            }

            7 ->                 // RegisterParticularActivity
            {
                val success = input as Boolean
                val activity = target as RegisterParticularActivity
                // This screen exposes its loading view as loadingHandler rather than
                // mViewLoadingHandler.
                activity.loadingHandler.hide()

                if (success) {
                    val currentFocus = activity.currentFocus
                    if (currentFocus != null) {
                        val inputMethodManager =
                            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                    }

                    UserSession.INSTANCE.routeUser(activity)
                } else {
                    Toast.makeText(activity, activity.getString(R.string.invalid_email), Toast.LENGTH_SHORT).show()
                }
            }

            8 -> {
                val activity = (target as NewProductReviewFragment).activity
                if (activity is MainActivity) {
                    activity.hideLoading()
                }
            }

            9 -> {
                // The cast only checks that the error is a VolleyError; nothing in it is read.
                input as VolleyError
                val activity = target as SelectBuyerActivity
                // Here busy is the extension property declared below, so this assignment sets the
                // adapter's hasMore to false.
                activity.mAdapter.busy = false
                activity.loading = false
                ((activity.binding.includedLayout as IncludedLayoutBinding).container as RelativeLayout).visibility =
                    View.GONE
            }

            10 -> {
                val activity = (target as LocationMapFragment).activity
                if (activity is MainActivity) {
                    activity.hideLoading()
                }
            }

            11 -> {
                val fragment = target as ProductCategoryListFragment
                // Both the spinner and shouldReload are cleared, so shouldReload is false after
                // every call of this kind.
                fragment.swipeRefreshLayout.setRefreshing(false)
                fragment.shouldReload = false
            }

            12 -> {
                // This is the only branch whose result reaches the caller. The input must be an
                // Int position, and whatever resolve returns is passed straight back instead of
                // Unit.
                val position = input as Int
                return (target as ItemResolver).resolve(position)
            }

            13 -> {
                val fragment = target as ProfileListFragment
                // isLoading is cleared before reload is called, so the flag is already false when
                // the reload starts.
                fragment.mAdapter.isLoading = false
                fragment.reload()
            }

            14 -> {
                val activity = (target as ProfileEditFragment).activity
                if (activity is MainActivity) {
                    activity.hideLoading()
                }
            }

            15 -> {
                // The Boolean is only type-checked. Success and failure both just hide the loading
                // view.
                input as Boolean
                val activity = (target as DashboardFragment).activity
                if (activity is MainActivity) {
                    activity.hideLoading()
                }
            }

            16 -> {
                val activity = (target as ProfileUpdateFragment).activity
                if (activity is MainActivity) {
                    activity.hideLoading()
                }
            }

            17 -> {
                val fragment = target as NotificationsFragment
                // isLoading maps to the notification adapter's loading field through the extension
                // below. Unlike most fragment kinds, the fragment hides its own loading here
                // rather than MainActivity doing it.
                fragment.mAdapter.isLoading = false
                fragment.hideLoading()
            }

            18 -> {
                val activity = (target as PlacesListFragment).activity
                if (activity is MainActivity) {
                    activity.hideLoading()
                }
            }

            19 -> {
                val activity = (target as PoiDetailFragment).activity
                if (activity is MainActivity) {
                    activity.hideLoading()
                }
            }

            20 -> {
                val activity = (target as RatingFragment).activity
                if (activity is MainActivity) {
                    activity.hideLoading()
                }
            }

            21 -> {
                // In this kind the target is the loading view handler itself, not a screen that
                // owns one.
                input as Boolean
                (target as LoadingViewHandler).hide()
            }

            22 -> {
                val fragment = target as DepartureListener
                fragment.hideLoading()
            }

            23 -> {
                val fragment = target as DestinationListener
                fragment.stopRefreshing()
            }

            24 -> {
                val fragment = target as SearchListFragment
                // The busy flag is cleared before reload is called.
                fragment.mAdapter.busy = false
                fragment.reload()
            }

            25 -> {
                val activity = (target as UserProfileFragment).activity
                if (activity is MainActivity) {
                    activity.hideLoading()
                }
            }

            26 -> {
                input as Boolean
                // This name is fully qualified because the ProfileEditFragment imported at the top
                // is the one in app.account, a different class.
                val fragment = target as app.profile2.ProfileEditFragment
                val activity = fragment.activity
                val mainActivity = if (activity is MainActivity) {
                    activity
                } else {
                    null
                }
                mainActivity?.hideLoading()

                // The activity is read a second time instead of reusing mainActivity. If it is not
                // a MainActivity, neither step runs; otherwise loading is hidden first and
                // popToCurrentTag runs after.
                val activity2 = fragment.activity
                if (activity2 is MainActivity) {
                    activity2.popToCurrentTag()
                }
            }

            27 -> {
                val event = input as VolleyError
                val fragment = target as ProfessionalProfileFragment
                val activity = fragment.activity
                if (activity is MainActivity) activity.hideLoading()

                // A null networkResponse makes the safe call yield null, which is not 422, so no
                // dialog appears. Only a 422 status opens the alert; every other failure just
                // hides the loading view.
                if (event.networkResponse?.statusCode == 422) {
                    val alert = DateFormatter.newInstance(fragment.getString(R.string.we_are_sorry))
                    // The alert is shown through the child fragment manager, so it is owned by
                    // this fragment, and the tag string is the key it is registered under.
                    alert.show(fragment.childFragmentManager, "DiveAppAlertDialog")
                }
            }

            28 -> {
                input as VolleyError
                val activity = target as CreatePostActivity

                activity.mViewLoadingHandler.hide()

                // A call of this kind always shows the toast; the kind has no success path.
                Toast.makeText(activity, activity.getString(R.string.invalid_email), Toast.LENGTH_SHORT).show()
            }

            else -> {
                // Every unlisted kind ends up here. A target that is not a
                // SelectPostTaggedUsersActivity, or an input that is not a VolleyError, throws at
                // these casts.
                input as VolleyError
                val activity = target as SelectPostTaggedUsersActivity
                activity.mAdapter.busy = false
                activity.hideProgress()
            }
        }
        // Every kind except 12, which returns early, reaches this line and yields Unit.
        return Unit
    }
}

// Names the branches above use for members their targets hold under other names (start_market2):
// the adapters' loader-row flag (busy / isLoading), the screens' adapter (mAdapter), and the tagged
// users screen's end of loading (hideProgress).
var app.followers.UserListAdapter.busy: Boolean
    get() = hasMore
    set(value) {
        // busy reads and writes hasMore, so busy = false in the buyer and tagged-user branches
        // sets hasMore to false.
        hasMore = value
    }

/**
 * On the same adapter, isLoading is backed by that same hasMore field, so writing busy or
 * isLoading changes what the other one reads.
 */
var app.followers.UserListAdapter.isLoading: Boolean
    get() = hasMore
    set(value) {
        hasMore = value
    }

/**
 * On the notification adapter, isLoading is backed by its own loading field instead of hasMore.
 */
var app.actions.NotificationListAdapter.isLoading: Boolean
    get() = loading
    set(value) {
        loading = value
    }

/**
 * This is a read-only alias that returns the activity's adapter on each access and stores nothing
 * itself.
 */
val SelectBuyerActivity.mAdapter: app.followers.UserListAdapter
    get() = adapter

val NotificationsFragment.mAdapter: app.actions.NotificationListAdapter
    get() = adapter

/**
 * Both this screen and the buyer screen expose a UserListAdapter, so setting busy on either one
 * writes that adapter's hasMore.
 */
val SelectPostTaggedUsersActivity.mAdapter: app.followers.UserListAdapter
    get() = adapter

/**
 * hideProgress adds no behaviour of its own; it returns whatever onUsersLoaded returns.
 */
fun SelectPostTaggedUsersActivity.hideProgress() = onUsersLoaded()
