/*
 * Routes clicks from many list rows and screens through one View.OnClickListener, picking the
 * action from an integer type code. The owner is the object that created the listener, usually an
 * adapter, fragment or rating holder, and the argument is whatever that action needs: a view
 * holder to read a position from, a model, a Context or a MenuItem. List actions look up the
 * clicked item by indexing the adapter's items with the holder's position. They then open a
 * fragment through the hosting activity, post a fragment result and pop the screen, or hand the
 * item to a listener. Network actions show a loading state, build a URL from ApiConfig plus
 * "api/v1" and an endpoint segment, fill a JSONObject with string values, and enqueue the request
 * on ApiRequestQueue. The owner and argument must match the casts of the chosen action, or the
 * click throws ClassCastException.
 */
package app.actions

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.actions.NotificationListAdapter as NotificationAdapter
import app.actions.ClickableNotificationHolderA as OpinionPostHolder
import app.actions.ClickableNotificationHolderB as NewPostHolder
import app.actions.ClickableNotificationHolderC as PostCommentHolder
import app.actions.ClickableNotificationHolderD as LikedPostHolder
import app.actions.ClickableNotificationHolderE as CommentReplyHolder
import app.actions.ClickableNotificationHolderH as ProductHolder
import app.actions.ClickableNotificationHolderI as LikedProductHolder
import app.actions.ClickableNotificationHolderJ as ProductPostHolder
import api.ApiEndpoint
import api.ApiRequests
import app.adapter.CallbackDispatcher
import app.adapter.MultiTypeAdapter
import app.adapter.MultiTypeAdapter2
import config.ApiConfig
import app.core.DispatchCallback
import app.core.DispatchTask
import app.departure.DepartureDetailFragment
import app.departure.DepartureViewHolder
import app.departure.DepartureListener as DeparturesFragment
import app.departure.TripDetailFragment as DestinationDetailFragment
import app.departure.DestinationViewHolder
import app.departure.DestinationListener as DestinationsFragment
import app.departure.TripsFragment
import app.util.BitmapDescriptors as EndpointPaths
import app.network.ApiErrorListener
import app.network.ApiRequest
import app.network.ApiRequestQueue
import app.network.api.ApiRequestType
import api.MediaMultipartRequest as PoiSaveRequest
import app.network.api.ProfileUpdateRequest
import app.place.ui.ConfirmActionListener
import app.place.ui.CountryListener as CountriesFragment
import app.place.ui.CountryViewHolder
import app.place.ui.ImageClickListener
import app.place.ui.PhotoViewHolder
import app.place.ui.PlaceViewHolder
import app.place.ui.PlacesFragment
import app.place.ui.PlacesListFragment
import app.place.ui.PoiDetailAdapter
import app.place.ui.PoiDetailFragment
import app.place.ui.PoiEditFragment
import app.place.ui.RatingDialogFragment as RatePoiDialog
import app.place.ui.ResultHandler
import app.clicks.CityListener as CitiesFragment
import app.clicks.UserViewHolder as CityViewHolder
import app.clicks.ProfileEditFragment as EditProfileFragment
import app.clicks.ItemViewHolder as ProvinceViewHolder
import app.clicks.ProvinceListener as ProvincesFragment
import app.clicks.UserViewHolder2 as UserItemHolder
import app.clicks.UserAdapter as UserListAdapter
import app.clicks.UserProfileFragment
import app.profile2.ProfessionalProfileFragment
import app.ratingbar.RatingHolder
import app.ratings.RatingFragment
import app.reply.ReplyBinding
import app.followers.FollowListener as UserActionListener
import app.followers.UserListAdapter as UserAdapter
import app.followers.UserViewHolder as UserClickHolder
import com.google.android.material.switchmaterial.SwitchMaterial
import com.brivovik.dat.R
import com.brivovik.dat.login.ActivateUserActivity
import com.brivovik.dat.main.MainActivity
import com.brivovik.dat.models.location.City
import com.brivovik.dat.models.location.Province
import com.brivovik.dat.models.place.Country
import com.brivovik.dat.models.place.Place
import com.brivovik.dat.models.trip.Departure
import com.brivovik.dat.models.trip.Destination
import com.brivovik.dat.models.user.AnyUser
import com.brivovik.dat.models.wall.Comment
import com.brivovik.dat.utils.SvgRatingBar
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Ref

/**
 * One instance is bound per clickable element; type selects the action, and owner and argument
 * carry the context it casts and reads, so the same object can serve list rows, dialogs and form
 * buttons.
 */
class ClickActionListener(val type:Int, val owner:Any?, val argument:Any?): View.OnClickListener {
    override fun onClick(view: View?) {
        // Codes 0 to 28 each map to one action; any other value, including negative ones, falls
        // through to openUser, so a new action needs its own branch before else.
        when(type) {
            0 -> openNotificationProfessional()
            1 -> openNotificationInTool()
            2 -> openNotificationPoi()
            3 -> openNotificationComment()
            4 -> openNotificationLikeOnPost()
            5 -> openNotificationOpinionPost()
            6 -> openNotificationNewPost()
            7 -> openNotificationNewPostComment()
            8 -> openNotificationLikePostComment()
            9 -> openNotificationNewPostCommentReply()
            10 -> openNotificationStarProfessional()
            11 -> openNotificationProfessionalLiked()
            12 -> openNotificationPostByLikedProfessional()
            13 -> selectCountry()
            14 -> saveInTool()
            15 -> openPlace()
            16 -> openRouteToPoi()
            17 -> replyComment()
            18 -> onImageClick()
            19 -> setRatingResult()
            20 -> sendRating()
            21 -> openDeparture()
            22 -> openDestination(view)
            23 -> onOptionsItemSelectedTrips()
            24 -> selectUser(view)
            25 -> messageUser(view)
            26 -> selectCity(view)
            27 -> saveProfile(view)
            28 -> selectProvince(view)
            else -> openUser()
        }
    }

    /**
     * Opens the profile of the user at the holder's position: particular users get
     * UserProfileFragment, professionals get ProfessionalProfileFragment. The host activity
     * decides how it is shown: MainActivity replaces its current fragment, ActivateUserActivity
     * replaces with its second flag set to true, and any other host does nothing.
     */
    private fun openUser() {
        val adapter = (owner as UserListAdapter)
        val fragment = adapter.fragment
        val user = adapter.items[(argument as UserItemHolder).position()] as AnyUser

        // AnyUser.UserType has exactly the two constants used here, as the exhaustive when
        // expression in sendRating shows, so every user reaches one branch.
        when(user.userType) {
            AnyUser.UserType.PARTICULAR -> {
                when(fragment.activity) {
                    is MainActivity -> (fragment.activity as MainActivity).replaceCurrentFragment(UserProfileFragment().apply {
                        // Particular and professional profiles receive the user under different
                        // bundle keys, so a key must match the fragment it is paired with.
                        arguments = Bundle().apply { putParcelable("INTENT_PARTICULAR_USER", user) }
                    }, null)
                    is ActivateUserActivity -> (fragment.activity as ActivateUserActivity).replaceFragment(UserProfileFragment().apply {
                        arguments = Bundle().apply { putParcelable("INTENT_PARTICULAR_USER", user) }
                    }, true)
                }
            }
            AnyUser.UserType.PROFESSIONAL -> {
                when(fragment.activity) {
                    is MainActivity -> (fragment.activity as MainActivity).replaceCurrentFragment(ProfessionalProfileFragment().apply {
                        arguments = Bundle().apply { putParcelable("INTENT_PROFESSIONAL_USER", user)}
                    }, null)
                    is ActivateUserActivity -> (fragment.activity as ActivateUserActivity).replaceFragment(ProfessionalProfileFragment().apply {
                        arguments = Bundle().apply { putParcelable("INTENT_PROFESSIONAL_USER", user)}
                    }, true)
                }
            }
        }
    }

    /**
     * Notification actions 0 to 12 all cast owner to NotificationAdapter and take the row via the
     * holder's position. Here the comment payload must be non-null for this row, since !! throws
     * otherwise, and its user is handed to the fragment.
     */
    private fun openNotificationProfessional() {
        val adapter = (owner as NotificationAdapter)
        val fragment = (adapter.fragment as NotificationsFragment)
        val user = adapter.items[(argument as NotificationPrimaryHolder).position()].commentInfo!!.user

        fragment.openProfessionalUser(user)
    }

    /**
     * Unlike the other notification actions, this one does not go through NotificationsFragment;
     * it opens PoiEditFragment directly, and only when the host is MainActivity.
     */
    private fun openNotificationInTool() {
        val adapter = (owner as NotificationAdapter)
        val fragment = adapter.fragment
        val poi = adapter.items[(argument as NotificationDetailHolder).position()].poiInfo!!

        when(fragment.activity) {
            is MainActivity -> (fragment.activity as MainActivity).replaceCurrentFragment(PoiEditFragment().apply {
                arguments = Bundle().apply {
                    // The POI is opened as archived and not for the logbook; only its id is
                    // passed, not the whole poiInfo object.
                    putBoolean("INTENT_IS_FOR_LOGBOOK", false)
                    putBoolean("INTENT_IS_ARCHIVED", true)
                    putLong("INTENT_POI_ID", poi.id)
                }
            }, null)
        }
    }

    /**
     * Actions 2, 3 and 4 read poiInfo from different holder types but all end in the same openPoi
     * call.
     */
    private fun openNotificationPoi() {
        val adapter = (owner as NotificationAdapter)
        val fragment = (adapter.fragment as NotificationsFragment)
        val poi = adapter.items[(argument as NotificationSecondaryHolder).position()].poiInfo!!

        fragment.openPoi(poi)
    }

    /**
     * Same path as openNotificationPoi; only the holder type used to read the position differs.
     */
    private fun openNotificationComment() {
        val adapter = (owner as NotificationAdapter)
        val fragment = (adapter.fragment as NotificationsFragment)
        val poi = adapter.items[(argument as NotificationTertiaryHolder).position()].poiInfo!!

        fragment.openPoi(poi)
    }

    /**
     * Same path again; a row whose poiInfo is null throws at the !!.
     */
    private fun openNotificationLikeOnPost() {
        val adapter = (owner as NotificationAdapter)
        val fragment = (adapter.fragment as NotificationsFragment)
        val poi = adapter.items[(argument as NotificationQuaternaryHolder).position()].poiInfo!!

        fragment.openPoi(poi)
    }

    /**
     * Actions 5 to 9 open a post detail; each requires postInfo to be present on the row.
     */
    private fun openNotificationOpinionPost() {
        val adapter = (owner as NotificationAdapter)
        val fragment = (adapter.fragment as NotificationsFragment)
        val post = adapter.items[(argument as OpinionPostHolder).position()].postInfo!!

        fragment.openDetail(post)
    }

    /**
     * Identical to the opinion-post action apart from the holder class.
     */
    private fun openNotificationNewPost() {
        val adapter = (owner as NotificationAdapter)
        val fragment = (adapter.fragment as NotificationsFragment)
        val post = adapter.items[(argument as NewPostHolder).position()].postInfo!!

        fragment.openDetail(post)
    }

    /**
     * Opens the post a new comment belongs to, not the comment itself.
     */
    private fun openNotificationNewPostComment() {
        val adapter = (owner as NotificationAdapter)
        val fragment = (adapter.fragment as NotificationsFragment)
        val post = adapter.items[(argument as PostCommentHolder).position()].postInfo!!

        fragment.openDetail(post)
    }

    /**
     * Like notifications nest the post inside likeInfo, so both likeInfo and its postInfo must be
     * non-null.
     */
    private fun openNotificationLikePostComment() {
        val adapter = (owner as NotificationAdapter)
        val fragment = (adapter.fragment as NotificationsFragment)
        val post = adapter.items[(argument as LikedPostHolder).position()].likeInfo!!.postInfo!!

        fragment.openDetail(post)
    }

    /**
     * Reply notifications carry postInfo at the top level, the same as the comment action above.
     */
    private fun openNotificationNewPostCommentReply() {
        val adapter = (owner as NotificationAdapter)
        val fragment = (adapter.fragment as NotificationsFragment)
        val post = adapter.items[(argument as CommentReplyHolder).position()].postInfo!!

        fragment.openDetail(post)
    }

    /**
     * Actions 10 to 12 open a product; each requires productInfo on the row.
     */
    private fun openNotificationStarProfessional() {
        val adapter = (owner as NotificationAdapter)
        val fragment = (adapter.fragment as NotificationsFragment)
        val product = adapter.items[(argument as ProductHolder).position()].productInfo!!

        fragment.openProduct(product)
    }

    /**
     * Same product path as action 10 with a different holder class.
     */
    private fun openNotificationProfessionalLiked() {
        val adapter = (owner as NotificationAdapter)
        val fragment = (adapter.fragment as NotificationsFragment)
        val product = adapter.items[(argument as LikedProductHolder).position()].productInfo!!

        fragment.openProduct(product)
    }

    /**
     * Same product path; only the holder class differs.
     */
    private fun openNotificationPostByLikedProfessional() {
        val adapter = (owner as NotificationAdapter)
        val fragment = (adapter.fragment as NotificationsFragment)
        val product = adapter.items[(argument as ProductPostHolder).position()].productInfo!!

        fragment.openProduct(product)
    }

    /**
     * Returns the tapped city to whichever screen listens on the cities result key, then leaves
     * the list. The result is posted before popping, so the listener gets it when the previous
     * screen resumes.
     */
    private fun selectCity(view: View?) {
        val adapter = (owner as MultiTypeAdapter2)
        val fragment = adapter.fragment as CitiesFragment
        val city = adapter.items[(argument as CityViewHolder).position()] as City

        // parentFragmentManager throws if the fragment is not attached, so isAdded guards the
        // call; a click on a detached list posts no result.
        if(fragment.isAdded) fragment.parentFragmentManager.setFragmentResult("CITIES_FRAGMENT_RESULT_KEY",
            bundleOf(Pair("CITY_RESULT_KEY", city)))

        // MainActivity pops with its own tag-based method, while ActivateUserActivity pops its
        // support back stack directly; other hosts stay on the list.
        when(fragment.activity) {
            is MainActivity -> (fragment.activity as MainActivity).popToCurrentTag()
            is ActivateUserActivity -> (fragment.activity as ActivateUserActivity).supportFragmentManager.popBackStack()
        }
    }

    /**
     * Same flow as selectCity, with province result keys.
     */
    private fun selectProvince(view: View?) {
        val adapter = (owner as MultiTypeAdapter2)
        val fragment = adapter.fragment as ProvincesFragment
        val province = adapter.items[(argument as ProvinceViewHolder).position()] as Province

        if(fragment.isAdded) fragment.parentFragmentManager.setFragmentResult("PROVINCES_FRAGMENT_RESULT_KEY",
            bundleOf(Pair("PROVINCE_RESULT_KEY", province)))

        when(fragment.activity) {
            is MainActivity -> (fragment.activity as MainActivity).popToCurrentTag()
            is ActivateUserActivity -> (fragment.activity as ActivateUserActivity).supportFragmentManager.popBackStack()
        }
    }

    /**
     * Same flow with country keys, but only MainActivity pops; under any other host the result is
     * posted and the list stays visible.
     */
    private fun selectCountry() {
        val adapter = (owner as MultiTypeAdapter2)
        val fragment = adapter.fragment as CountriesFragment
        val country = adapter.items[(argument as CountryViewHolder).position()] as Country

        if(fragment.isAdded) fragment.parentFragmentManager.setFragmentResult("COUNTRIES_FRAGMENT_RESULT_KEY",
            bundleOf(Pair("COUNTRY_RESULT_KEY", country)))

        when(fragment.activity) {
            is MainActivity -> (fragment.activity as MainActivity).popToCurrentTag()
        }
    }

    /**
     * Picks the user at the holder's position and passes it to the adapter's listener.
     */
    private fun selectUser(view: View?) {
        val adapter = (owner as UserAdapter)
        val listener = adapter.listener as UserActionListener
        val user = adapter.items[(argument as UserClickHolder).position()] as AnyUser

        listener.selectUser(user)
    }

    /**
     * Here argument is the user itself, not a holder, so no position lookup happens before opening
     * the chat.
     */
    private fun messageUser(view: View?) {
        val adapter = (owner as UserAdapter)
        val listener = adapter.listener as UserActionListener
        val user = argument as AnyUser

        listener.openChat(user)
    }

    /**
     * Switches the POI detail screen into reply mode for the given comment. Nothing happens when
     * the fragment has no context.
     */
    private fun replyComment() {
        val adapter = (owner as PoiDetailAdapter)
        val fragment = adapter.fragment
        val comment = argument as Comment

        fragment.context?.let { context ->
            ((fragment.binding.replyBinding as ReplyBinding).container as LinearLayout).visibility = View.VISIBLE
            (fragment.binding.recyclerView as RecyclerView).setPadding(0, 0, 0,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 82.toFloat(), Resources.getSystem().displayMetrics).toInt())

            // The target comment is stored on the fragment; the label and prefilled input set
            // below only change what the user sees.
            fragment.replyComment = comment

            ((fragment.binding.replyBinding as ReplyBinding).replyLayout as LinearLayout).visibility = View.VISIBLE
            // The label is the localized prefix, a space and the alias tag.
            val labelStr = fragment.getString(R.string.comment_reply_to) + " " + comment.user.aliasTag
            val boldTagForegroundSpan = ForegroundColorSpan(context.getColor(R.color.blue))
            val boldTagSpannable = SpannableString(labelStr)
            // The colored span starts at the prefix length, so it covers the space and the alias.
            // For example, a prefix "Reply to" (8 chars) and alias "@diver" give a 15-char label,
            // colored from 8 to 15.
            boldTagSpannable.setSpan(boldTagForegroundSpan, fragment.getString(R.string.comment_reply_to).length, labelStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ((fragment.binding.replyBinding as ReplyBinding).label as TextView).text = boldTagSpannable
            ((fragment.binding.replyBinding as ReplyBinding).replyInput as EditText).setText(comment.user.aliasTag + " ", TextView.BufferType.EDITABLE)
            // Reads the input back after setText so the cursor can go to its end, after the alias
            // and trailing space, and typing continues there.
            val replyInput = (fragment.binding.replyBinding as ReplyBinding).replyInput as EditText
            replyInput.setSelection(replyInput.length())

            ((fragment.binding.replyBinding as ReplyBinding).replyInput as EditText).let {
                // Focus is requested before showSoftInput because the input method service shows
                // the keyboard for the focused view; SHOW_IMPLICIT makes it a request, not a
                // forced show.
                fragment.activity?.let { activity ->
                    it.requestFocus()
                    val imgr = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imgr.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
    }

    /**
     * The position from the holder is passed to the adapter's listener unchanged; no item lookup
     * happens here.
     */
    private fun onImageClick() {
        ((owner as MultiTypeAdapter).listener as ImageClickListener).onImageClick((argument as PhotoViewHolder).position())
    }

    /**
     * Posts the chosen rating from the rating dialog and closes it.
     */
    private fun setRatingResult() {
        (owner as RatingHolder).let { holder ->
            val ratingBar = holder.ratingBar as SvgRatingBar
            // Zero means no star was picked, so no result is posted and the dialog stays open;
            // only values in (0, 5] pass.
            if(ratingBar.rating > 0f && ratingBar.rating <= 5f) {
                (argument as RatePoiDialog).apply {
                    // Both setFragmentResult and dismiss need the dialog attached, so a detached
                    // dialog ignores the click.
                    if(isAdded) {
                        val rating = ratingBar.rating
                        parentFragmentManager.setFragmentResult("RATE_POI_FRAGMENT_RESULT_KEY", bundleOf(Pair("RATE_POI_RATING_RESULT_KEY", rating)))
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * Submits a rating and optional text for the user held by the fragment, only while it is in
     * editing mode. Otherwise a toast is shown using argument as the Context.
     */
    private fun sendRating() {
        val fragment = (owner as RatingFragment)

        if(fragment.isEditing) {
            // Without a context nothing is sent and no loading state is shown.
            fragment.context?.let { context ->
                fragment.activity?.let { activity ->
                    if(activity is MainActivity) activity.showLoading()
                }

                // Holds the queued request so the error callback can reach it
                val request = Ref.ObjectRef<Any?>()

                val profile = fragment.user
                val value = fragment.binding.ratingBar.rating
                // Stars are doubled and truncated: 3.5 becomes 7, and 3.7 (7.4) also becomes 7.
                val rating = (value * 2).toInt()
                val comment = fragment.binding.commentInput.text.toString()

                val responseListener = DispatchCallback(21, fragment)

                val errorListener = CallbackDispatcher(20, fragment)

                // The shared Ref is passed to the error callback now, before it holds anything; it
                // is filled only after enqueuing.
                val errorCallback = ServiceCallDispatcher(context, request, 12)

                val endpoint = ApiEndpoint.SEND_RATING

                val builder = Uri.Builder()
                // encodedAuthority is taken as given, while appendPath encodes each segment, so
                // configured path segments need no escaping.
                builder
                    .scheme(ApiConfig.scheme)
                    .encodedAuthority(ApiConfig.authority)

                for(pathSegment in ApiConfig.pathSegments) {
                    builder.appendPath(pathSegment)
                }

                builder.appendPath("api")
                    .appendPath("v1")
                    .appendPath(EndpointPaths.pathOf(endpoint))

                val url = builder.toString()

                val data = JSONObject()
                try {
                    data.put("user_id", profile.id.toString())
                    // user_type is sent as "1" for particular and "2" for professional; all JSON
                    // values are strings.
                    data.put("user_type", when(profile.userType) {
                        AnyUser.UserType.PARTICULAR -> "1"
                        AnyUser.UserType.PROFESSIONAL -> "2"
                    })
                    data.put("rating", rating.toString())
                    data.put("text", comment)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                // The endpoint path doubles as the name handed to ApiErrorListener, next to the
                // error listener and the callback that shares the Ref.
                val apiRequest = ApiRequest(context, 1, true, url, data,
                    responseListener, ApiErrorListener(context, EndpointPaths.pathOf(endpoint), errorListener, errorCallback))

                ApiRequestQueue.getInstance(context).add(apiRequest)

                // Set after add, so until this line the shared Ref is still null.
                request.element = apiRequest
            }
        }
        else fragment.getString(R.string.error_unknown_client).also { errorMessage ->
            Toast.makeText(argument as Context, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Opens the tapped departure's detail; only MainActivity hosts navigate, others ignore the
     * click.
     */
    private fun openDeparture() {
        val adapter = (owner as MultiTypeAdapter2)
        val fragment = (adapter.fragment as DeparturesFragment)
        val departure = adapter.items[(argument as DepartureViewHolder).position()] as Departure

        when(fragment.activity) {
            is MainActivity -> {
                (fragment.activity as MainActivity).replaceCurrentFragment(DepartureDetailFragment().apply {
                    arguments = Bundle().apply { putParcelable("INTENT_DEPARTURE", departure) }
                }, null)
            }
        }
    }

    /**
     * Same as openDeparture for destinations; the view parameter is not read.
     */
    private fun openDestination(view: View?) {
        val adapter = (owner as MultiTypeAdapter2)
        val fragment = (adapter.fragment as DestinationsFragment)
        val destination = adapter.items[(argument as DestinationViewHolder).position()] as Destination

        when(fragment.activity) {
            is MainActivity -> {
                (fragment.activity as MainActivity).replaceCurrentFragment(DestinationDetailFragment().apply {
                    arguments = Bundle().apply { putParcelable("INTENT_DESTINATION", destination) }
                }, null)
            }
        }
    }

    /**
     * Saves the POI form: a null poiId creates a new POI, any other value updates that one. An
     * invalid form shows a toast through argument as the Context.
     */
    private fun saveInTool() {
        val fragment = (owner as PoiEditFragment)

        if(fragment.isFormValid) {
            when(fragment.poiId) {
                null -> savePoi(fragment)
                else -> updatePoi(fragment, fragment.poiId!!)
            }
        } else fragment.getString(R.string.error_unknown_client).also { errorMessage ->
            Toast.makeText(argument as Context, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends the edited profile as a multipart request with up to two image URIs. Loading is shown
     * on either host activity, and nothing is sent without a context.
     */
    private fun updateProfile(fragment: EditProfileFragment) {
        fragment.context?.let { context ->
            fragment.activity?.let { activity ->
                if(activity is MainActivity) activity.showLoading()
                else if(activity is ActivateUserActivity) activity.showLoading()
            }

            // Holds the queued request so the error callback can reach it
            val request = Ref.ObjectRef<Any?>()

            val alias = (fragment.binding.aliasInput as EditText).text.toString()
            val name = (fragment.binding.nameInput as EditText).text.toString()
            val visible = (fragment.binding.publicSwitch as SwitchMaterial).isChecked
            val city = fragment.cityId

            val imageUri1 = fragment.photoUri
            val imageUri2 = fragment.photoUri2

            // The birth date is sent only if it differs from the initial value; if unchanged,
            // birthDay stays null and the field is left out.
            val birthDay = when(fragment.birthDate.timeInMillis == fragment.initialBirthDate) {
                true -> null
                else -> {
                    val timestamp = fragment.birthDate.timeInMillis
                    // Formatting uses the Europe/Madrid zone, not the device zone, so a timestamp
                    // at 23:30 UTC formats as the next calendar day there.
                    val formatter = SimpleDateFormat("yyyy-MM-dd", Locale("es","ES"))
                    formatter.timeZone = TimeZone.getTimeZone("Europe/Madrid")
                    formatter.format(timestamp)
                }
            }

            val responseListener = DispatchTask(21, context, fragment)

            val errorListener = UserActionCallback(3, fragment, context)

            val errorCallback = ServiceCallDispatcher(context, request, 19)

            val requestType = ApiRequestType.UPDATE_PROFILE

            val builder = Uri.Builder()
            builder
                .scheme(ApiConfig.scheme)
                .encodedAuthority(ApiConfig.authority)

            for(pathSegment in ApiConfig.pathSegments) {
                builder.appendPath(pathSegment)
            }

            // Profile updates go under a "particular" segment rather than through EndpointPaths.
            builder.appendPath("api")
                .appendPath("v1")
                .appendPath("particular")

            // requestType is fixed to UPDATE_PROFILE, so this resolves to "updateProfile". The
            // when is exhaustive, so a new ApiRequestType constant needs a branch here and in
            // requestName below.
            val path = when(requestType) {
                ApiRequestType.LOGIN -> "login"
                ApiRequestType.FORGOT_PASSWORD -> "forgotPassword"
                ApiRequestType.FORGOT_PASSWORD_CODE -> "forgotPasswordCode"
                ApiRequestType.FORGOT_PASSWORD_RESET -> "forgotPasswordReset"
                ApiRequestType.REGISTER -> "register"
                ApiRequestType.FACEBOOK_ACCESS -> "facebookAccess"
                ApiRequestType.SET_FACEBOOK_FRIENDS -> "setFacebookFriends"
                ApiRequestType.GOOGLE_ACCESS -> "googleAccess"
                ApiRequestType.SEND_EMAIL_VERIFICATION_CODE -> "sendEmailVerificationCode"
                ApiRequestType.GET_EMAIL_VERIFICATION_CODE -> "getEmailVerificationCode"
                ApiRequestType.GET_USER -> "getCurrentUser"
                ApiRequestType.UPDATE_PROFILE -> "updateProfile"
                ApiRequestType.GET_SUGGESTED_USERS -> "getSuggestedUsers"
                ApiRequestType.SEND_SPECIFIC_LOCATION -> "sendSpecificLocation"
                ApiRequestType.CREATE_LOGBOOK -> "createLogbook"
                ApiRequestType.UPDATE_LOGBOOK -> "updateLogbook"
                ApiRequestType.REQUEST_INSTRUCTOR -> "requestInstructor"
                ApiRequestType.GET_INSTRUCTOR_MEDIA -> "getInstructorMedia"
            }

            // The mapped name is the last path segment.
            val url = builder.appendPath(path).build().toString()

            val data = JSONObject()
            try {
                data.put("alias", alias)
                data.put("name", name)
                // The switch state is sent as "1" or "0".
                data.put("is_public", when(visible) {
                    true -> "1"
                    else -> "0"
                })
                // Optional fields are left out when null instead of being sent empty.
                if(birthDay != null) data.put("birth_day", birthDay)
                if(city != null) data.put("city_id", city.toLong().toString())
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // The same mapping is repeated to give the name handed to ApiErrorListener; it equals
            // the path segment.
            val requestName = when(requestType) {
                ApiRequestType.LOGIN -> "login"
                ApiRequestType.FORGOT_PASSWORD -> "forgotPassword"
                ApiRequestType.FORGOT_PASSWORD_CODE -> "forgotPasswordCode"
                ApiRequestType.FORGOT_PASSWORD_RESET -> "forgotPasswordReset"
                ApiRequestType.REGISTER -> "register"
                ApiRequestType.FACEBOOK_ACCESS -> "facebookAccess"
                ApiRequestType.SET_FACEBOOK_FRIENDS -> "setFacebookFriends"
                ApiRequestType.GOOGLE_ACCESS -> "googleAccess"
                ApiRequestType.SEND_EMAIL_VERIFICATION_CODE -> "sendEmailVerificationCode"
                ApiRequestType.GET_EMAIL_VERIFICATION_CODE -> "getEmailVerificationCode"
                ApiRequestType.GET_USER -> "getCurrentUser"
                ApiRequestType.UPDATE_PROFILE -> "updateProfile"
                ApiRequestType.GET_SUGGESTED_USERS -> "getSuggestedUsers"
                ApiRequestType.SEND_SPECIFIC_LOCATION -> "sendSpecificLocation"
                ApiRequestType.CREATE_LOGBOOK -> "createLogbook"
                ApiRequestType.UPDATE_LOGBOOK -> "updateLogbook"
                ApiRequestType.REQUEST_INSTRUCTOR -> "requestInstructor"
                ApiRequestType.GET_INSTRUCTOR_MEDIA -> "getInstructorMedia"
            }

            // Both photo URIs are passed with the form data; the error listener shares the Ref
            // through errorCallback.
            val profileUpdateRequest = ProfileUpdateRequest(
                context, url, data,
                responseListener,
                imageUri1, imageUri2, ApiErrorListener(context, requestName, errorListener, errorCallback), 0)

            ApiRequestQueue.getInstance(context).add(profileUpdateRequest)

            // Filled only after enqueuing, as in the other request builders.
            request.element = profileUpdateRequest
        }
    }

    /**
     * Sends the profile only when the form is valid; otherwise a toast is shown using argument as
     * the Context.
     */
    private fun saveProfile(view: View?) {
        val fragment = (owner as EditProfileFragment)

        if(fragment.isFormValid) {
            updateProfile(fragment)
        } else fragment.getString(R.string.error_unknown_client).also { errorMessage ->
            Toast.makeText(argument as Context, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Creates a POI as a multipart request carrying the form fields and the media items from the
     * fragment's adapter.
     */
    private fun savePoi(fragment: PoiEditFragment) {
        fragment.context?.let { context ->
            fragment.activity?.let { activity ->
                if(activity is MainActivity) activity.showLoading()
            }

            // Holds the queued request so the error callback can reach it
            val request = Ref.ObjectRef<Any?>()

            // Category is 1 only when box1 is checked; any other state, including nothing checked,
            // gives 2.
            val categoryId: Long = when(fragment.binding.accessGroup.checkedRadioButtonId) {
                R.id.box1 -> 1
                else -> 2
            }

            // A country and a selected location must be set before saving; the !! calls throw
            // otherwise.
            val countryId = fragment.countryId!!
            val name = fragment.binding.nameInput.text.toString()
            val city = fragment.binding.cityInput.text.toString()
            val isContribution = fragment.binding.contributionGroup.checkedRadioButtonId == R.id.typeBox1
            val latitude = fragment.selectedLocation!!.latitude
            val longitude = fragment.selectedLocation!!.longitude
            val description = fragment.binding.descriptionInput.text.toString()
            val access = fragment.poiType
            // Numeric inputs that are blank or not numeric parse to null, and those fields are
            // then left out of the request.
            val minDeep = fragment.binding.minDeepInput.text.toString().toDoubleOrNull()
            val maxDeep =  fragment.binding.maxDeepInput.text.toString().toDoubleOrNull()
            val sinkingYear = fragment.binding.sinkingYearInput.text.toString().toIntOrNull()
            val constructionYear = fragment.binding.constructionYearInput.text.toString().toIntOrNull()
            val length = fragment.binding.lengthInput.text.toString().toDoubleOrNull()
            val sleeve =  fragment.binding.sleeveInput.text.toString().toDoubleOrNull()

            // The adapter's current item list is passed as is, so it holds whatever media the user
            // has added.
            val medias = fragment.mAdapter.items

            val responseListener = ConfirmActionListener(fragment, context, 0)

            val errorListener = ResultHandler(fragment, 1)

            val errorCallback = ServiceCallDispatcher(context, request, 2)

            val endpoint = ApiEndpoint.CREATE_POI

            val builder = Uri.Builder()
            builder
                .scheme(ApiConfig.scheme)
                .encodedAuthority(ApiConfig.authority)

            for(pathSegment in ApiConfig.pathSegments) {
                builder.appendPath(pathSegment)
            }

            builder.appendPath("api")
                .appendPath("v1")
                .appendPath(EndpointPaths.pathOf(endpoint))

            val url = builder.toString()

            val data = JSONObject()
            try {
                // The contribution flag is "1" only when typeBox1 is the checked option.
                data.put("is_contribution", when(isContribution) {
                    true -> "1"
                    else -> "0"
                })
                data.put("category_id", categoryId.toString())
                data.put("country_code", countryId.toString())
                data.put("name", name)
                data.put("city", city)
                data.put("latitude", latitude.toString())
                data.put("longitude", longitude.toString())
                data.put("description", description)

                // access is sent only when the fragment has a poiType.
                if(access != null) data.put("access", access.toInt().toString())
                if(minDeep != null) data.put("min_deep", minDeep.toDouble().toString())
                if(maxDeep != null) data.put("max_deep", maxDeep.toDouble().toString())

                // The year, length and sleeve fields are sent only for category 2; with box1
                // checked they are dropped even if filled in.
                if(categoryId == 2L) {
                    if(sinkingYear != null) data.put("sinking_year", sinkingYear.toInt().toString())
                    if(constructionYear != null) data.put("construction_year", constructionYear.toInt().toString())
                    if(length != null) data.put("length", length.toDouble().toString())
                    if(sleeve != null) data.put("sleeve", sleeve.toDouble().toString())
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // The trailing numbers passed to this constructor differ between create (2) and update
            // (5).
            val poiSaveRequest = PoiSaveRequest(
                context, url, data,
                responseListener,
                medias, ApiErrorListener(context, EndpointPaths.pathOf(endpoint), errorListener, errorCallback), 2)

            ApiRequestQueue.getInstance(context).add(poiSaveRequest)

            request.element = poiSaveRequest
        }
    }

    /**
     * Same form reading and payload as savePoi, plus the POI id, sent to the update endpoint with
     * its own response and error handlers.
     */
    private fun updatePoi(fragment: PoiEditFragment, id: Long) {
        fragment.context?.let { context ->
            fragment.activity?.let { activity ->
                if(activity is MainActivity) activity.showLoading()
            }

            // Holds the queued request so the error callback can reach it
            val request = Ref.ObjectRef<Any?>()

            // Same category rule as in savePoi: box1 gives 1, anything else gives 2.
            val categoryId: Long = when(fragment.binding.accessGroup.checkedRadioButtonId) {
                R.id.box1 -> 1
                else -> 2
            }

            // The same preconditions apply: country and location must be set.
            val countryId = fragment.countryId!!
            val name = fragment.binding.nameInput.text.toString()
            val city = fragment.binding.cityInput.text.toString()
            val isContribution = fragment.binding.contributionGroup.checkedRadioButtonId == R.id.typeBox1
            val latitude = fragment.selectedLocation!!.latitude
            val longitude = fragment.selectedLocation!!.longitude
            val description = fragment.binding.descriptionInput.text.toString()
            val access = fragment.poiType
            val minDeep = fragment.binding.minDeepInput.text.toString().toDoubleOrNull()
            val maxDeep =  fragment.binding.maxDeepInput.text.toString().toDoubleOrNull()
            val sinkingYear = fragment.binding.sinkingYearInput.text.toString().toIntOrNull()
            val constructionYear = fragment.binding.constructionYearInput.text.toString().toIntOrNull()
            val length = fragment.binding.lengthInput.text.toString().toDoubleOrNull()
            val sleeve =  fragment.binding.sleeveInput.text.toString().toDoubleOrNull()

            val medias = fragment.mAdapter.items

            // The third argument is 1 here and 0 in savePoi, so the response handler can tell
            // update from create.
            val responseListener = ConfirmActionListener(fragment, context, 1)

            val errorListener = UserActionCallback(1, fragment, context)

            val errorCallback = ServiceCallDispatcher(context, request, 3)

            val endpoint = ApiEndpoint.UPDATE_POI

            val builder = Uri.Builder()
            builder
                .scheme(ApiConfig.scheme)
                .encodedAuthority(ApiConfig.authority)

            for(pathSegment in ApiConfig.pathSegments) {
                builder.appendPath(pathSegment)
            }

            builder.appendPath("api")
                .appendPath("v1")
                .appendPath(EndpointPaths.pathOf(endpoint))

            val url = builder.toString()

            val data = JSONObject()
            try {
                // poi_id comes first and names the POI being updated; the other fields match
                // savePoi.
                data.put("poi_id", id.toString())
                data.put("is_contribution", when(isContribution) {
                    true -> "1"
                    else -> "0"
                })
                data.put("category_id", categoryId.toString())
                data.put("country_code", countryId.toString())
                data.put("name", name)
                data.put("city", city)
                data.put("latitude", latitude.toString())
                data.put("longitude", longitude.toString())
                data.put("description", description)

                if(access != null) data.put("access", access.toInt().toString())
                if(minDeep != null) data.put("min_deep", minDeep.toDouble().toString())
                if(maxDeep != null) data.put("max_deep", maxDeep.toDouble().toString())

                // Category 2 fields are filtered exactly as on create.
                if(categoryId == 2L) {
                    if(sinkingYear != null) data.put("sinking_year", sinkingYear.toInt().toString())
                    if(constructionYear != null) data.put("construction_year", constructionYear.toInt().toString())
                    if(length != null) data.put("length", length.toDouble().toString())
                    if(sleeve != null) data.put("sleeve", sleeve.toDouble().toString())
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // Media items are sent again with the update, together with the form fields.
            val poiSaveRequest = PoiSaveRequest(
                context, url, data,
                responseListener,
                medias, ApiErrorListener(context, EndpointPaths.pathOf(endpoint), errorListener, errorCallback), 5)

            ApiRequestQueue.getInstance(context).add(poiSaveRequest)

            request.element = poiSaveRequest
        }
    }

    /**
     * Handles a tap on a place in the list. In selectable mode it opens the place; otherwise it
     * returns the place to the logbook creation screen through a fragment result.
     */
    private fun openPlace() {
        val adapter = (owner as MultiTypeAdapter)
        val fragment = (adapter.listener as PlacesListFragment)
        // items is cast to a raw list, and the element at the holder's position must be a Place.
        val place = (adapter.items as List<*>)[(argument as PlaceViewHolder).position()] as Place

        if(fragment.selectable) {
            // A professional place fetches that user by id before anything opens; the response and
            // error listeners get the fragment to act on the result.
            when(place.type()) {
                Place.PlaceType.PROFESSIONAL -> {
                    (place.professional()!!).let {
                        fragment.context?.let { context ->
                            fragment.activity?.let { activity ->
                                if(activity is MainActivity) activity.showLoading()
                            }

                            // Holds the queued request so the error callback can reach it
                            val request = Ref.ObjectRef<Any?>()

                            val responseListener = DispatchCallback(19, fragment)

                            val errorListener = CallbackDispatcher(18, fragment)

                            val errorCallback = ServiceCallDispatcher(context, request, 6)

                            // getUserById returns the request, and it is stored in the Ref the
                            // error callback already holds.
                            request.element = ApiRequests.getUserById(
                                context, it.id, AnyUser.UserType.PROFESSIONAL,
                                responseListener, errorListener, errorCallback)
                        }
                    }
                }
                Place.PlaceType.POI -> {
                    // Active POIs open their detail view; inactive ones open the edit form, not
                    // archived.
                    when(place.poi()!!.isActive) {
                        true -> {
                            when(fragment.activity) {
                                is MainActivity -> (fragment.activity as MainActivity).replaceCurrentFragment(
                                    PoiDetailFragment().apply {
                                        arguments = Bundle().apply {
                                            putLong("INTENT_ID", place.poi()!!.id)
                                            putString("INTENT_NAME", place.poi()!!.name)
                                            // Distance is optional and is added only when present;
                                            // any fractional part is dropped by toLong.
                                            place.poi()!!.distance?.let {distance -> putLong("INTENT_DISTANCE", distance.toLong())}
                                        }
                                    }, null)
                            }
                        }
                        else -> {
                            when(fragment.activity) {
                                is MainActivity -> (fragment.activity as MainActivity).replaceCurrentFragment(PoiEditFragment().apply {
                                    arguments = Bundle().apply {
                                        putBoolean("INTENT_IS_FOR_LOGBOOK", false)
                                        putBoolean("INTENT_IS_ARCHIVED", false)
                                        putLong("INTENT_POI_ID", place.poi()!!.id)
                                    }
                                }, null)
                            }
                        }
                    }
                }
            }
        } else {
            // Both the POI and the professional are put in one bundle; for a given place type one
            // of them may be null.
            if(fragment.isAdded) fragment.parentFragmentManager.setFragmentResult("CREATE_LOGBOOK_FRAGMENT_RESULT_KEY", bundleOf(Pair("SELECTED_DIVE_RESULT_KEY", place.poi()), Pair("SELECTED_PROFESSIONAL_RESULT_KEY", place.professional())))
        }
    }

    /**
     * Starts navigation to the selected map marker in the maps app. Nothing happens if no marker
     * is selected.
     */
    private fun openRouteToPoi() {
        val fragment = (owner as PlacesFragment)
        fragment.selectedItem?.let { marker ->
            val position = marker.position
            // The destination is given as latitude,longitude in the daddr query parameter.
            val gmmIntentUri = Uri.parse("http://maps.google.com/maps?daddr=" + position.latitude + "," + position.longitude)
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            // The intent is limited to the maps app package, so no chooser appears for other apps.
            mapIntent.setPackage("com.google.android.apps.maps")
            // resolveActivity returns null when the maps app is not installed, and then nothing is
            // launched.
            if (mapIntent.resolveActivity((argument as Context).packageManager) != null) {
                fragment.startActivity(mapIntent)
            }
        }
    }

    /**
     * Forwards a menu selection to the trips fragment's own handler, with argument as the MenuItem
     * and owner as the fragment.
     */
    private fun onOptionsItemSelectedTrips() {
        val item = (argument as MenuItem)
        val fragment = (owner as TripsFragment)

        fragment.onOptionsItemSelected(item)
    }
}
