/*
 * Runs a single-activity shell with five section fragments stacked in one container, where
 * applyFragmentChanges shows only the one whose tag equals the tag field and hides the rest.
 * Section switches from the menu, from back presses and from deep-link extras set tag and
 * currentNavigationItem together before calling applyFragmentChanges, so the two fields must stay
 * in step. Each section keeps its own child back stack: replaceCurrentFragment pushes screens onto
 * it, popToCurrentTag and onBackPressed pop them, and isTopFragment reads its top, while tagStack
 * records the sections left behind so back can return to them. onCreate also registers lifecycle,
 * broadcast and connection-state hooks that onDestroy removes, asks for location and notification
 * permissions, and queues the startup network requests.
 */
package com.brivovik.dat.main

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ProcessLifecycleOwner
import com.brivovik.dat.R
import com.brivovik.dat.common.NavigationListener
import com.brivovik.dat.common.NavigationMenu
import app.click.DismissClickListener
import app.click.InsuranceFormFragment as InsurancesFragment
import app.account.DashboardFragment as MenuOptionsFragment
import com.brivovik.dat.models.user.AnyUser
import app.place.ui.PlacesFragment
import app.departure.TripsFragment as TripsContainerFragment
import api.ApiEndpoint
import api.ApiRequests
import callbacks.InsetsListener
import config.ApiConfig
import config.Environment
import app.core.InfoBinding
import general.RecommendedVersion
import kotlin.jvm.internal.Ref
import loading.LoadingViewHandler
import app.network.ApiErrorListener
import app.network.ApiRequest
import app.network.ApiRequestQueue
import org.json.JSONException
import org.json.JSONObject
import app.session.ConnectionState
import app.util.BitmapDescriptors
import app.home.ChatConnectionManager
import app.home.CustomUserFragment
import app.home.FunctionHandler
import app.home.HostFragment as InsuranceFragment
import app.home.KeyboardVisibilityListener
import app.home.MainActivityCallback
import app.home.MenuFragment
import app.home.PermissionDialogListener
import app.home.TaskRunner as PendingRequestCallback
import app.home.UpdateAppAlertDialog

/**
 * Acts as the NavigationListener of its own bottom menu, so menu taps arrive in
 * onNavigationItemSelected; section screens reach the navigation helpers below through their
 * activity reference.
 */
class MainActivity : AppCompatActivity(), NavigationListener {

    /**
     * History of the section tags the user left, with the most recent at the end; onBackPressed
     * takes from the end. The only add happens in moveCurrentTagToTop after a remove, so each tag
     * appears at most once.
     */
    private val tagStack: ArrayList<String> = arrayListOf()
    /**
     * Tag of the section fragment currently shown; every lookup over
     * supportFragmentManager.fragments matches against it. It is lateinit, so any method that
     * reads it before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var tag: String
    /**
     * Menu section that matches tag; onNavigationItemSelected compares a tap against it to tell a
     * new section from a reselect.
     */
    lateinit var currentNavigationItem: NavigationMenu.MenuSection
    lateinit var binding: InfoBinding
    private lateinit var mViewLoadingHandler: LoadingViewHandler
    private lateinit var navigationMenu: NavigationMenu

    /**
     * Read from the launch intent's extras in onCreate, acted on once at the end of onCreate and
     * then reset to false.
     */
    private var goToNotifications: Boolean = false
    /**
     * Chat id from the launch intent; null when the intent had no extras, and 0 when extras exist
     * but lack the key, since Bundle.getLong falls back to 0.
     */
    private var goToChat: Long? = null

    /**
     * Kept so onDestroy can unregister the same receiver instance that onCreate registered.
     */
    private var actionReceiver: ForegroundNotificationActionReceiver? = null
    /**
     * Mirrors the menu's visibility; only showNavigation and hideNavigation write it.
     */
    @JvmField var menuHidden: Boolean = false

    /**
     * Created as a property initializer, so registration happens while the activity is
     * constructed, before it starts, which the Activity Result API requires; onCreate launches it
     * later.
     */
    @JvmField val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), InsetsListener(6))

    /**
     * Finds the shown section by tag and pops one entry from its child back stack; popBackStack is
     * asynchronous, and with an empty child stack nothing changes.
     */
    fun popToCurrentTag() {
        for (i in 0 until supportFragmentManager.fragments.size) {
            if (supportFragmentManager.fragments[i].tag === tag) {
                supportFragmentManager.fragments[i].childFragmentManager.popBackStack()
                break
            }
        }
    }

    /**
     * Takes the shown section out of the history so it is not returned to from itself; trimToSize
     * only shrinks the list's spare capacity.
     */
    private fun removeCurrentTagFromStack() {
        tagStack.remove(tag)
        tagStack.trimToSize()
    }

    /**
     * Moves the current tag to the end of the history, or appends it if absent. Example: history
     * [places, trips] with tag places becomes [trips, places].
     */
    private fun moveCurrentTagToTop() {
        tagStack.remove(tag)
        tagStack.trimToSize()
        tagStack.add(tag)
    }

    fun showNavigation() {
        this.menuHidden = false
        this.binding.menu.visibility = View.VISIBLE
        this.binding.divider.visibility = View.VISIBLE
    }

    /**
     * Switches to the more section and, only when popBackStack is true, asks that section's first
     * child to open the chat with chatId; with false just the switch happens. It leaves tagStack
     * untouched, so back afterwards does not return to the section shown before.
     */
    fun showMoreFragmentAt(popBackStack: Boolean, chatId: Long) {
        tag = getString(R.string.menu_fragment_tag)
        currentNavigationItem = NavigationMenu.MenuSection.MORE_FRAGMENT
        navigationMenu.setSelectedSection(NavigationMenu.MenuSection.MORE_FRAGMENT)
        applyFragmentChanges()

        if (popBackStack) {
            for (i in 0 until supportFragmentManager.fragments.size) {
                if (supportFragmentManager.fragments[i].tag == tag) {
                    val homeFragment =
                        supportFragmentManager.fragments[i] as MenuFragment

                    // The first child must be a MenuOptionsFragment, or the cast throws
                    // ClassCastException; with no child yet, no chat is opened.
                    if (homeFragment.childFragmentManager.fragments.size > 0) {
                        (homeFragment.childFragmentManager.fragments[0] as MenuOptionsFragment).openChat(
                            chatId
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds one fade transaction that shows the fragment tagged tag and hides every other one,
     * then lets the shown section refresh itself. Example: with tag set to the trips tag, the
     * trips section is shown, the other four are hidden, and its first child, if any, rebuilds its
     * toolbar. The commit runs asynchronously, and commit throws IllegalStateException if the
     * activity's state has already been saved.
     */
    private fun applyFragmentChanges() {
        val trans = supportFragmentManager.beginTransaction()
        trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)

        for (i in 0 until supportFragmentManager.fragments.size) {
            if (supportFragmentManager.fragments[i].tag == tag) {
                trans.show(supportFragmentManager.fragments[i])

                // The casts in these branches fix which fragment class sits under each tag;
                // onCreate's add calls must keep that pairing, or these casts throw.
                if (tag == getString(R.string.custom_user_fragment_tag)) {
                    (supportFragmentManager.fragments[i] as CustomUserFragment).refreshContent()
                } else if (tag == getString(R.string.places_fragment_tag)) {
                    val placeFragment = supportFragmentManager.fragments[i] as PlaceFragment

                    if (placeFragment.childFragmentManager.fragments.size > 0) {
                        (placeFragment.childFragmentManager.fragments[0] as PlacesFragment).setupToolbar()
                    }
                } else if (tag == getString(R.string.trips_fragment_tag)) {
                    val tripsFragment = supportFragmentManager.fragments[i] as TripsFragment

                    if (tripsFragment.childFragmentManager.fragments.size > 0) {
                        (tripsFragment.childFragmentManager.fragments[0] as TripsContainerFragment).setupToolbar()
                    }
                } else if (tag == getString(R.string.host_fragment_tag)) {
                    val hostFragment =
                        supportFragmentManager.fragments[i] as InsuranceFragment

                    if (hostFragment.childFragmentManager.fragments.size > 0) {
                        val insuranceFormFragment =
                            hostFragment.childFragmentManager.fragments[0] as InsurancesFragment

                        // Null when the form is no longer attached to an activity, which skips the
                        // toolbar work.
                        val hostActivity =
                            insuranceFormFragment.activity as? MainActivity
                        if (hostActivity != null) {
                            // Installs the form's toolbar as the action bar and then hides it;
                            // home-as-up is switched off in between, so the section's root screen
                            // shows no up arrow.
                            hostActivity.setSupportActionBar(insuranceFormFragment.binding.toolbar)
                            hostActivity.supportActionBar!!.show()
                            hostActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(false)
                            hostActivity.supportActionBar!!.hide()
                        }
                    }
                } else if (tag == getString(R.string.menu_fragment_tag)) {
                    // The more section restores its own action bar when it becomes visible.
                    val more = supportFragmentManager.fragments[i] as MenuFragment
                    more.resetActionBar()
                }
            } else {
                trans.hide(supportFragmentManager.fragments[i])
            }
        }

        trans.commit()
    }

    fun showLoading() {
        mViewLoadingHandler.show()
    }

    /**
     * Like showMoreFragmentAt, but with popBackStack true the first child gets openDatabase(false)
     * instead of a chat; onCreate calls it with false for the notifications deep link.
     */
    fun showMoreFragment(popBackStack: Boolean) {
        tag = getString(R.string.menu_fragment_tag)
        currentNavigationItem = NavigationMenu.MenuSection.MORE_FRAGMENT
        navigationMenu.setSelectedSection(NavigationMenu.MenuSection.MORE_FRAGMENT)
        applyFragmentChanges()

        if (popBackStack) {
            for (i in 0 until supportFragmentManager.fragments.size) {
                if (supportFragmentManager.fragments[i].tag == tag) {
                    val moreFragment =
                        supportFragmentManager.fragments[i] as MenuFragment

                    if (moreFragment.childFragmentManager.fragments.size > 0) {
                        (moreFragment.childFragmentManager.fragments[0] as MenuOptionsFragment).openDatabase(
                            false
                        )
                    }
                }
            }
        }
    }

    /**
     * Back is handled in this order: pop the shown section's child stack if it has entries,
     * otherwise fall through to the activity back stack, then to the default behaviour, then to
     * the custom user section, then to the last section in tagStack.
     */
    override fun onBackPressed() {
        // Only the first fragment whose tag matches is looked at; the break keeps a section with
        // an empty child stack from falling into the other branches of the loop.
        for (i in 0 until supportFragmentManager.fragments.size) {
            if (supportFragmentManager.fragments[i].tag === tag) {
                if (supportFragmentManager.fragments[i]
                        .childFragmentManager.backStackEntryCount > 0
                ) {
                    supportFragmentManager.fragments[i]
                        .childFragmentManager
                        .popBackStack()
                    return
                }

                break
            }
        }

        // Non-empty only if some transaction on supportFragmentManager was added to its back
        // stack; onCreate's section transactions are not.
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else if (tagStack.size == 0 && currentNavigationItem == NavigationMenu.MenuSection.CUSTOM_USER_FRAGMENT) {
            super.onBackPressed()
        } else if (tagStack.size == 0) {
            tag = getString(R.string.custom_user_fragment_tag)
            currentNavigationItem = NavigationMenu.MenuSection.CUSTOM_USER_FRAGMENT
            navigationMenu.setSelectedSection(NavigationMenu.MenuSection.CUSTOM_USER_FRAGMENT)
            applyFragmentChanges()
        } else {
            // Pops the newest tag off the history. Example: history [custom user, places] while
            // trips is shown gives tag places and history [custom user], and PLACES_FRAGMENT is
            // selected below.
            val size = tagStack.lastIndex
            tag = tagStack.last()

            tagStack.removeAt(size)

            // A tag that matches none of these branches leaves currentNavigationItem as it was.
            if (tag == getString(R.string.custom_user_fragment_tag)) {
                currentNavigationItem = NavigationMenu.MenuSection.CUSTOM_USER_FRAGMENT
            } else if (tag == getString(R.string.places_fragment_tag)) {
                currentNavigationItem = NavigationMenu.MenuSection.PLACES_FRAGMENT
            } else if (tag == getString(R.string.trips_fragment_tag)) {
                currentNavigationItem = NavigationMenu.MenuSection.TRIPS_FRAGMENT
            } else if (tag == getString(R.string.host_fragment_tag)) {
                currentNavigationItem = NavigationMenu.MenuSection.INSURANCES_FRAGMENT
            } else if (tag == getString(R.string.menu_fragment_tag)) {
                currentNavigationItem = NavigationMenu.MenuSection.MORE_FRAGMENT
            }
        }

        // Runs after every branch above except the early return, including the two that call
        // super.onBackPressed.
        navigationMenu.setSelectedSection(currentNavigationItem)
        applyFragmentChanges()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Ties the chat connection to the whole process's foreground and background state rather
        // than to this activity; onDestroy removes the same holder entry.
        ProcessLifecycleOwner.get().lifecycle.addObserver(ChatConnectionManager.holder.get(this))

        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver; the
        // instance is saved in actionReceiver in the same expression.
        registerReceiver(
            ForegroundNotificationActionReceiver().also { actionReceiver = it },
            ForegroundNotificationActionReceiver.notificationActionFilter,
            RECEIVER_NOT_EXPORTED
        )

        // Connection-state callbacks that show the optional and the forced update dialogs.
        ConnectionState.addListener(::showRecommendedModal)
        ConnectionState.addObserver(::showUpdateModal)

        val bundle: Bundle? = intent.extras
        // Missing extras and a missing key both give false.
        this.goToNotifications = bundle?.getBoolean("INTENT_GO_NOTIFICATIONS") ?: false
        this.goToChat = bundle?.getLong("INTENT_GO_CHAT")

        // The binding must be inflated before setContentView and before anything reads
        // binding.menu or binding.container below.
        this.binding = InfoBinding.inflate(layoutInflater)
        mViewLoadingHandler = LoadingViewHandler(this)

        setContentView(binding.getRoot())

        ViewCompat.setOnApplyWindowInsetsListener(binding.container, InsetsListener(8))

        navigationMenu = binding.menu

        this.navigationMenu.setListener(this)
        // The version label is hidden only in the REAL environment and shown in every other.
        this.binding.version.visibility = if (ApiConfig.environment == Environment.REAL) View.GONE else View.VISIBLE

        val customUserFragment = CustomUserFragment()
        val placesFragment = PlaceFragment()
        placesFragment.arguments = Bundle()
        val tripsFragment = TripsFragment()
        val hostFragment = InsuranceFragment()
        hostFragment.arguments = Bundle()
        val menuFragment = MenuFragment()

        // Only the more section gets the notification deep-link flag, as its arguments.
        val fragmentArgs = Bundle()
        fragmentArgs.putBoolean("INTENT_GO_NOTIFICATIONS", goToNotifications)
        menuFragment.arguments = fragmentArgs

        // Looks up the stored user type by comparing the saved text with getText() of each
        // UserType; a missing preference or an unknown text gives null, which takes the
        // non-professional branch.
        val userType = this.getSharedPreferences("DIVEAPP_PREFS", MODE_PRIVATE)
            .getString("CURRENT_USER_TYPE", null)
            .let { AnyUser.UserType.values().find { t -> t.getText() == it } }

        // Professional users start on the more section: all five sections are added, four are
        // hidden, and the more section stays visible.
        if (userType == AnyUser.UserType.PROFESSIONAL) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()

            fragmentTransaction.add(
                binding.container.id,
                customUserFragment,
                getString(R.string.custom_user_fragment_tag)
            )

            fragmentTransaction.hide(customUserFragment)

            fragmentTransaction.add(
                binding.container.id,
                placesFragment,
                getString(R.string.places_fragment_tag)
            )

            fragmentTransaction.hide(placesFragment)

            fragmentTransaction.add(
                binding.container.id,
                tripsFragment,
                getString(R.string.trips_fragment_tag)
            )

            fragmentTransaction.hide(tripsFragment)

            fragmentTransaction.add(
                binding.container.id,
                hostFragment,
                getString(R.string.host_fragment_tag)
            )

            fragmentTransaction.hide(hostFragment)

            fragmentTransaction.add(
                binding.container.id,
                menuFragment,
                getString(R.string.menu_fragment_tag)
            )

            fragmentTransaction.commit()

            tag = getString(R.string.menu_fragment_tag)
            currentNavigationItem = NavigationMenu.MenuSection.MORE_FRAGMENT

            // applyFragmentChanges walks supportFragmentManager.fragments, which lists the five
            // sections only once the commit above has executed; the delayed post runs well after
            // that commit is scheduled.
            Handler(Looper.getMainLooper()).postDelayed({
                navigationMenu.setSelectedSection(NavigationMenu.MenuSection.MORE_FRAGMENT)
                applyFragmentChanges()
            }, 500)
        } else {
            // Other users start on the custom user section, which is the only one added without a
            // hide.
            val fragmentTransaction = supportFragmentManager.beginTransaction()

            fragmentTransaction.add(
                binding.container.id,
                customUserFragment,
                getString(R.string.custom_user_fragment_tag)
            )

            fragmentTransaction.add(
                binding.container.id,
                placesFragment,
                getString(R.string.places_fragment_tag)
            )

            fragmentTransaction.hide(placesFragment)

            fragmentTransaction.add(
                binding.container.id,
                tripsFragment,
                getString(R.string.trips_fragment_tag)
            )

            fragmentTransaction.hide(tripsFragment)

            fragmentTransaction.add(
                binding.container.id,
                hostFragment,
                getString(R.string.host_fragment_tag)
            )

            fragmentTransaction.hide(hostFragment)

            fragmentTransaction.add(
                binding.container.id,
                menuFragment,
                getString(R.string.menu_fragment_tag)
            )

            fragmentTransaction.hide(menuFragment)
            fragmentTransaction.commit()

            tag = getString(R.string.custom_user_fragment_tag)
            currentNavigationItem = NavigationMenu.MenuSection.CUSTOM_USER_FRAGMENT

            // Same delayed selection as the professional branch, here for the custom user section.
            Handler(Looper.getMainLooper()).postDelayed({
                navigationMenu.setSelectedSection(currentNavigationItem)
                applyFragmentChanges()
            }, 500)
        }

        // The content view's global layout changes are watched by KeyboardVisibilityListener,
        // which receives this activity and the root view.
        val activityRootView: View = this.window.decorView.findViewById<View>(android.R.id.content)!!

        activityRootView.viewTreeObserver.addOnGlobalLayoutListener(
            KeyboardVisibilityListener(
                this,
                activityRootView
            )
        )

        // Asks when either permission is missing, but the rationale dialog below is decided by the
        // location permission alone.
        if ((ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) ||
            (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED)
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                val alertDialog = AlertDialog.Builder(this)
                alertDialog.setTitle(getString(R.string.alert_permission_dialog_title))
                alertDialog.setMessage(getString(R.string.alert_permission_message))
                // The accept button hands over to PermissionDialogListener with this activity; the
                // decline button only closes the dialog.
                alertDialog.setPositiveButton(
                    getString(R.string.alert_accept),
                    PermissionDialogListener(
                        this,
                        1
                    )
                )
                alertDialog.setNegativeButton(
                    getString(R.string.alert_not_accept),
                    DismissClickListener(8)
                )
                alertDialog.show()
            } else {
                // POST_NOTIFICATIONS exists as a runtime permission only from API 33 (TIRAMISU),
                // so older devices are asked for location alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                    )
                } else {
                    permissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    )
                }
            }
        }

        // Holds the request once created so that its error listener can reach it
        val communitiesRequestRef = Ref.ObjectRef<ApiRequest>()
        // Callbacks for the chat room id request; the pending callback gets the request ref, not
        // the request itself.
        val communitiesSuccessListener = MainActivityCallback(this, 2)
        val apiErrorListener = FunctionHandler(1)
        val communitiesPendingCallback = PendingRequestCallback(this, communitiesRequestRef, 1)

        val communitiesEndpoint = ApiEndpoint.GET_ALL_CHAT_ROOM_IDS
        val communitiesUrlBuilder = Uri.Builder()
        communitiesUrlBuilder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority)
        for (segment in ApiConfig.pathSegments) {
            communitiesUrlBuilder.appendPath(segment)
        }
        communitiesUrlBuilder.appendPath("api")
        communitiesUrlBuilder.appendPath("v1")
        communitiesUrlBuilder.appendPath(BitmapDescriptors.getEndpointName(communitiesEndpoint))
        val communitiesUrl = communitiesUrlBuilder.build().toString()

        val communitiesRequest = ApiRequest(
            this,
            communitiesUrl,
            communitiesSuccessListener,
            ApiErrorListener(
                this,
                BitmapDescriptors.getEndpointName(communitiesEndpoint),
                apiErrorListener,
                communitiesPendingCallback
            )
        )

        // The request is queued first and the ref filled right after, so the ref is empty for that
        // short span.
        ApiRequestQueue.getInstance(this).addToRequestQueue(communitiesRequest)
        communitiesRequestRef.element = communitiesRequest

        // The ref is filled from what ApiRequests.getProductCategories returns, and the same ref
        // goes into that call's pending callback.
        val messagesRequest = Ref.ObjectRef<ApiRequest>()
        messagesRequest.element = ApiRequests.getProductCategories(
            this,
            MainActivityCallback(this, 3),
            FunctionHandler(2),
            PendingRequestCallback(this, messagesRequest, 2)
        )

        val successListener = MainActivityCallback(this, 0)
        val updateModalErrorListener = InsetsListener(7)

        val versionEndpoint = RecommendedVersion.GET_RECOMMENDED_VERSION
        val versionUrlBuilder = Uri.Builder()
        versionUrlBuilder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority)
        for (segment in ApiConfig.pathSegments) {
            versionUrlBuilder.appendPath(segment)
        }
        versionUrlBuilder.appendPath("api")
        versionUrlBuilder.appendPath("v1")
        // Exhaustive when over RecommendedVersion, so adding a constant to it stops this from
        // compiling until a path is given; only GET_RECOMMENDED_VERSION is taken here.
        val versionPath = when (versionEndpoint) {
            RecommendedVersion.GET_COUNTRIES -> "getCountries"
            RecommendedVersion.GET_PROVINCES -> "getProvinces"
            RecommendedVersion.GET_CITIES -> "getCities"
            RecommendedVersion.GET_RECOMMENDED_VERSION -> "getRecommendedVersion"
        }
        versionUrlBuilder.appendPath(versionPath)
        val versionUrl = versionUrlBuilder.build().toString()

        // Unlike the token request below, this one has a null body and no ApiErrorListener, just
        // the plain error listener.
        val updateModalRequest = ApiRequest(
            this,
            0,
            false,
            versionUrl,
            null,
            successListener,
            updateModalErrorListener
        )

        ApiRequestQueue.getInstance(this).addToRequestQueue(updateModalRequest)

        // The token is sent only while the PUSH_TOKEN_SENT flag is false and a non-empty
        // PUSH_TOKEN is stored; nothing in this method sets the flag.
        if (!this.getSharedPreferences("DIVEAPP_PREFS", MODE_PRIVATE)
                .getBoolean("PUSH_TOKEN_SENT", false)
        ) {
            val token = this.getSharedPreferences("DIVEAPP_PREFS", MODE_PRIVATE)
                .getString("PUSH_TOKEN", null)

            if (!token.isNullOrEmpty()) {
                val tokenRequestRef = Ref.ObjectRef<ApiRequest>()
                val tokenSuccessListener = MainActivityCallback(this, 1)
                val tokenErrorListener = FunctionHandler(0)
                val tokenPendingCallback = PendingRequestCallback(this, tokenRequestRef, 0)

                val tokenEndpoint = ApiEndpoint.SAVE_PUSH_TOKEN
                val tokenUrlBuilder = Uri.Builder()
                tokenUrlBuilder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority)
                for (segment in ApiConfig.pathSegments) {
                    tokenUrlBuilder.appendPath(segment)
                }
                tokenUrlBuilder.appendPath("api")
                tokenUrlBuilder.appendPath("v1")
                tokenUrlBuilder.appendPath(BitmapDescriptors.getEndpointName(tokenEndpoint))
                val tokenUrl = tokenUrlBuilder.build().toString()

                // The request body is a single-field object, {"push_token": token}.
                val tokenParams = JSONObject()

                try {
                    tokenParams.put("push_token", token)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                val tokenRequest = ApiRequest(
                    this,
                    1,
                    true,
                    tokenUrl,
                    tokenParams,
                    tokenSuccessListener,
                    ApiErrorListener(
                        this,
                        BitmapDescriptors.getEndpointName(tokenEndpoint),
                        tokenErrorListener,
                        tokenPendingCallback
                    )
                )

                ApiRequestQueue.getInstance(this).addToRequestQueue(tokenRequest)
                tokenRequestRef.element = tokenRequest
            }
        }

        // The notification deep link wins over the chat deep link; a chat id of 0 counts as
        // absent, covering the getLong default when the key is missing.
        if (goToNotifications) {
            showMoreFragment(false)
        } else {
            if (goToChat != null && goToChat != 0L) {
                showMoreFragmentAt(false, goToChat!!)
            }
        }

        // Clears both deep-link values so they are acted on only once per onCreate.
        goToNotifications = false
        goToChat = null
    }

    /**
     * The observer, the update prompts and the receiver registered in onCreate are removed here;
     * actionReceiver must still be set, because the !! throws otherwise.
     */
    override fun onDestroy() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(ChatConnectionManager.holder.get(this))
        ConnectionState.observers.remove(::showRecommendedModal)
        ConnectionState.pendingActions.remove(::showUpdateModal)
        this.unregisterReceiver(actionReceiver!!)
        actionReceiver = null

        super.onDestroy()
    }

    /**
     * Pushes fragment onto the shown section's child back stack with add, so earlier screens stay
     * underneath. Each entry is named after the stack size before the push, so the first entry is
     * "0", which onNavigationItemSelected pops back to. Example: with two entries already, the new
     * one is named "2". Only the host section puts the fragment in frameLayout and passes
     * fragmentTag; the others use their binding root and ignore fragmentTag.
     */
    fun replaceCurrentFragment(fragment: Fragment, fragmentTag: String?) {
        for (i in 0 until supportFragmentManager.fragments.size) {
            if (supportFragmentManager.fragments[i].tag === tag) {
                if (tag == getString(R.string.custom_user_fragment_tag)) {
                    val customUserFragment =
                        supportFragmentManager.fragments[i] as CustomUserFragment

                    val fragmentTransaction =
                        customUserFragment.childFragmentManager.beginTransaction()

                    // Reordering lets the fragment manager merge and optimise the operations of
                    // this transaction with others pending.
                    fragmentTransaction.setReorderingAllowed(true)
                    fragmentTransaction.add(customUserFragment.binding.root.id, fragment)
                    fragmentTransaction.addToBackStack(
                        customUserFragment.childFragmentManager.backStackEntryCount.toString()
                    )

                    fragmentTransaction.commit()
                } else if (tag == getString(R.string.places_fragment_tag)) {
                    val placeFragment = supportFragmentManager.fragments[i] as PlaceFragment

                    val fragmentTransaction =
                        placeFragment.childFragmentManager.beginTransaction()

                    fragmentTransaction.setReorderingAllowed(true)
                    fragmentTransaction.add(placeFragment.binding.root.id, fragment)
                    fragmentTransaction.addToBackStack(
                        placeFragment.childFragmentManager.backStackEntryCount.toString()
                    )

                    fragmentTransaction.commit()
                } else if (tag == getString(R.string.trips_fragment_tag)) {
                    val tripsFragment = supportFragmentManager.fragments[i] as TripsFragment

                    val fragmentTransaction =
                        tripsFragment.childFragmentManager.beginTransaction()

                    fragmentTransaction.setReorderingAllowed(true)
                    fragmentTransaction.add(tripsFragment.binding.root.id, fragment)
                    fragmentTransaction.addToBackStack(
                        tripsFragment.childFragmentManager.backStackEntryCount.toString()
                    )

                    fragmentTransaction.commit()
                } else if (tag == getString(R.string.host_fragment_tag)) {
                    val hostFragment =
                        supportFragmentManager.fragments[i] as InsuranceFragment

                    val fragmentTransaction =
                        hostFragment.childFragmentManager.beginTransaction()

                    fragmentTransaction.setReorderingAllowed(true)
                    fragmentTransaction.add(hostFragment.binding.frameLayout.id, fragment, fragmentTag)
                    fragmentTransaction.addToBackStack(
                        hostFragment.childFragmentManager.backStackEntryCount.toString()
                    )

                    fragmentTransaction.commit()
                } else if (tag == getString(R.string.menu_fragment_tag)) {
                    val moreFragment =
                        supportFragmentManager.fragments[i] as MenuFragment

                    val fragmentTransaction =
                        moreFragment.childFragmentManager.beginTransaction()

                    fragmentTransaction.setReorderingAllowed(true)
                    fragmentTransaction.add(moreFragment.binding.root.id, fragment)
                    fragmentTransaction.addToBackStack(
                        moreFragment.childFragmentManager.backStackEntryCount.toString()
                    )

                    fragmentTransaction.commit()
                }

                break
            }
        }
    }

    /**
     * GONE, not INVISIBLE, so the menu and divider also stop taking layout space.
     */
    fun hideNavigation() {
        this.menuHidden = true
        this.binding.menu.visibility = View.GONE
        this.binding.divider.visibility = View.GONE
    }

    /** Called by the insurance form once a request was sent: closes the keyboard left open from typing it. */
    fun onInsuranceSaved() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        // With no focused view there is no window token, so nothing is hidden.
        currentFocus?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
    }

    /** Offers the newer version; called when the server recommends one. */
    fun showRecommendedModal() {
        val updateAppAlertDialog = UpdateAppAlertDialog()
        val bundle = Bundle()
        // FORCE_INTENT false gives the optional prompt; showUpdateModal passes true for the forced
        // one.
        bundle.putBoolean("FORCE_INTENT", false)
        updateAppAlertDialog.arguments = bundle
        updateAppAlertDialog.show(supportFragmentManager, "UpdateAppAlertDialog")
    }

    /** Blocks the app until it is updated; called when the installed version is no longer accepted. */
    fun showUpdateModal() {
        val updateAppAlertDialog = UpdateAppAlertDialog()
        val bundle = Bundle()
        bundle.putBoolean("FORCE_INTENT", true)
        updateAppAlertDialog.arguments = bundle
        updateAppAlertDialog.show(supportFragmentManager, "UpdateAppAlertDialog")
    }

    fun hideLoading() {
        mViewLoadingHandler.hide()
    }

    /**
     * True only when fragment is the last child of the shown section. Example: children [A, B]
     * gives true for B and false for A; no children, or no fragment with the current tag, gives
     * false.
     */
    fun isTopFragment(fragment: Fragment): Boolean {
        for (i in 0 until supportFragmentManager.fragments.size) {
            if (supportFragmentManager.fragments[i].tag === tag) {
                return if (supportFragmentManager.fragments[i]
                        .childFragmentManager
                        .fragments.size > 0
                ) {
                    fragment == supportFragmentManager.fragments[i]
                        .childFragmentManager
                        .fragments[supportFragmentManager.fragments[i]
                        .childFragmentManager
                        .fragments.size - 1]
                } else {
                    false
                }
            }
        }

        return false
    }

    /**
     * Picking a different section files the old tag at the end of the history, switches tag, and
     * drops the new tag from the history. Example: history [trips] while places is shown, picking
     * trips gives [trips, places], then [places], so back returns to places.
     */
    override fun onNavigationItemSelected(navigationItem: NavigationMenu.MenuSection) {
        if (navigationItem != currentNavigationItem) {
            when (navigationItem) {
                NavigationMenu.MenuSection.CUSTOM_USER_FRAGMENT -> {
                    moveCurrentTagToTop()
                    tag = getString(R.string.custom_user_fragment_tag)
                    currentNavigationItem = navigationItem
                    removeCurrentTagFromStack()
                    applyFragmentChanges()
                    return
                }
                NavigationMenu.MenuSection.PLACES_FRAGMENT -> {
                    moveCurrentTagToTop()
                    tag = getString(R.string.places_fragment_tag)
                    currentNavigationItem = navigationItem
                    removeCurrentTagFromStack()
                    applyFragmentChanges()
                    return
                }
                NavigationMenu.MenuSection.TRIPS_FRAGMENT -> {
                    moveCurrentTagToTop()
                    tag = getString(R.string.trips_fragment_tag)
                    currentNavigationItem = navigationItem
                    removeCurrentTagFromStack()
                    applyFragmentChanges()
                    return
                }
                NavigationMenu.MenuSection.INSURANCES_FRAGMENT -> {
                    moveCurrentTagToTop()
                    tag = getString(R.string.host_fragment_tag)
                    currentNavigationItem = navigationItem
                    removeCurrentTagFromStack()
                    applyFragmentChanges()
                    return
                }
                NavigationMenu.MenuSection.MORE_FRAGMENT -> {
                    moveCurrentTagToTop()
                    tag = getString(R.string.menu_fragment_tag)
                    currentNavigationItem = navigationItem
                    removeCurrentTagFromStack()
                    applyFragmentChanges()
                    return
                }
            }
        }

        // Reselecting the shown section pops its child stack inclusively down to the entry named
        // "0", the first one replaceCurrentFragment pushed, which leaves the section's root
        // screen.
        for (i in 0 until supportFragmentManager.fragments.size) {
            if (supportFragmentManager.fragments[i].tag === tag) {
                if (supportFragmentManager.fragments[i]
                        .childFragmentManager.backStackEntryCount > 0
                ) {
                    supportFragmentManager.fragments[i]
                        .childFragmentManager.popBackStack(
                            "0",
                            FragmentManager.POP_BACK_STACK_INCLUSIVE
                        )
                }

                break
            }
        }
    }

    // The names the section screens call these by.
    fun popFragment() = popToCurrentTag()
    fun navigateBack() = popToCurrentTag()
    fun goBack() = popToCurrentTag()
    fun handleBackPressed() = popToCurrentTag()
    fun isCurrentFragment(fragment: Fragment) = isTopFragment(fragment)
    fun isFragmentActive(fragment: Fragment) = isTopFragment(fragment)
    fun showFragment(fragment: Fragment, fragmentTag: String?) = replaceCurrentFragment(fragment, fragmentTag)
    fun openFragment(fragment: Fragment, fragmentTag: String?) = replaceCurrentFragment(fragment, fragmentTag)

    companion object {
        // A const val is inlined into every caller at compile time, so a change here only takes
        // effect in callers that are recompiled.
        const val DEFAULT_FLAGS: Int = 0

        /** The same value under the name the market screens read. */
        const val defaultMode: Int = DEFAULT_FLAGS
    }
}
