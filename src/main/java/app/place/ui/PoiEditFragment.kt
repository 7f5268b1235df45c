/*
 * Runs a screen that either edits an existing place entry or creates a new one. The arguments read
 * in onCreate pick the mode, and onViewCreated wires the form, a non-interactive map preview and a
 * horizontal list. In edit mode it then requests the entry's details; in create mode it shows an
 * introductory dialog instead. Every form listener calls updateSaveButton, which recomputes
 * isFormValid from the text fields, both radio groups and the countryId and selectedLocation
 * fields. Camera, gallery and document flows use launchers registered when the fragment is
 * constructed, each with its own PoiCallback code.
 */
package app.place.ui

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.setFragmentResultListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiTypeAdapter2
import app.actions.ClickActionListener
import app.actions.ServiceCallDispatcher
import app.click.ClickDispatcher
import app.posts.DebouncedClickListener
import app.posts.HtmlUtils
import app.posts.PostActionListener
import app.productfilter.SpacingItemDecoration
import api.ApiRequests
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.brivovik.dat.main.MainActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.parcel.DimensionUtils
import app.parcel.BaseFragment
import kotlin.jvm.internal.Ref
import views.PoiDetailBinding

/**
 * Implements OnMapReadyCallback so it can be passed to getMapAsync, and PostActionListener so it
 * can be handed to the adapter as its listener.
 */
class PoiEditFragment : BaseFragment(), OnMapReadyCallback, PostActionListener {

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PoiDetailBinding
    /**
     * Null means create mode, which selects the toolbar and save texts and skips the detail
     * request.
     */
    var poiId: Long? = null
    @JvmField
    var isLogbook: Boolean = false
    /**
     * Set only in onMapReady, which runs some time after getMapAsync, so it must not be read
     * during onViewCreated.
     */
    lateinit var host: GoogleMap

    /**
     * Must be non-null for the form to count as valid; countryId below is the same.
     */
    @JvmField var selectedLocation: LatLng? = null
    @JvmField var countryId: Long? = null
    /**
     * Holds the capture target created in openCamera so it outlives that call.
     */
    @JvmField var photoUri: Uri? = null

    /**
     * Registered as field initializers so registration happens before the fragment is STARTED, as
     * the Activity Result API requires; each cast fits the shared callback type to its contract's
     * output.
     */
    @JvmField val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PoiCallback(this, 0) as ActivityResultCallback<Map<String, Boolean>>)

    @JvmField val documentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PoiCallback(this, 1) as ActivityResultCallback<ActivityResult>)

    @JvmField val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PoiCallback(this, 2) as ActivityResultCallback<ActivityResult>)

    /**
     * Written only by updateSaveButton.
     */
    var isFormValid = false

    lateinit var mAdapter: MultiTypeAdapter2
    /** The same adapter under the name the Java helpers read (null until the view exists). */
    @JvmField var adapter: MultiTypeAdapter2? = null
    var isArchived = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        isLogbook = requireArguments().getBoolean("INTENT_IS_FOR_LOGBOOK")
        isArchived = requireArguments().getBoolean("INTENT_IS_ARCHIVED")
        // getLong returns 0 when the key is missing, so 0 is read as no id: a missing key leaves
        // poiId null and the screen in create mode.
        val id = requireArguments().getLong("INTENT_POI_ID")
        if (id != 0L) {
            poiId = id
        }

        // Registered in onCreate so results sent under these keys reach the fragment; the two keys
        // get PlaceResultListener codes 0 and 1.
        setFragmentResultListener(
            "COUNTRIES_FRAGMENT_RESULT_KEY",
            PlaceResultListener(this, 0)
        )

        setFragmentResultListener(
            "EDIT_POI_LOCATION_FRAGMENT_RESULT_KEY",
            PlaceResultListener(this, 1)
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PoiDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onMapReady(host: GoogleMap) {
        this.host = host

        // Every gesture and control is turned off so the map only displays; taps go to PoiCallback
        // code 4 instead.
        host.uiSettings.setScrollGesturesEnabled(false)
        host.uiSettings.setZoomGesturesEnabled(false)
        host.uiSettings.setRotateGesturesEnabled(false)
        host.uiSettings.setTiltGesturesEnabled(false)
        host.uiSettings.setZoomControlsEnabled(false)

        host.uiSettings.setMapToolbarEnabled(false)
        host.setOnMapClickListener(PoiCallback(this, 4))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow pops back through MainActivity; returning false for other items leaves
        // them to default handling.
        if (item.itemId == android.R.id.home) {
            (activity as? MainActivity)?.popToCurrentTag()
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? AppCompatActivity)?.let {
            DimensionUtils.setupToolbar(it, binding.toolbar, true)
            // One of two string resources, picked by whether poiId is set; the save button text at
            // the later step repeats this choice.
            val screenTitle = if (poiId != null) getString(2131886234) else getString(2131886217)
            binding.toolbarTitle.text = screenTitle
        }


        context?.let {
            binding.secondRadioGroup.setOnCheckedChangeListener { _, _ ->
                updateSaveButton()
            }

            // With no focus, cursor or key listener the field cannot be typed into and only reacts
            // to clicks, which pass through a debouncer to ClickDispatcher code 17.
            binding.pickerEditText.apply {
                isFocusable = false
                isCursorVisible = false
                keyListener = null
                setOnClickListener(
                    DebouncedClickListener(
                     ClickDispatcher(17,
                         this@PoiEditFragment
                     )
                    )
                )
            }

            // afterTextChanged is used because the length check needs the finished text; both
            // watchers only trigger a re-check.
            binding.secondRequiredEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    updateSaveButton()
                }
            })

            binding.firstRequiredEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    updateSaveButton()
                }
            })


            // A cleared group reports -1; that case skips the refresh, so isFormValid keeps its
            // previous value.
            binding.firstRadioGroup.setOnCheckedChangeListener { _, checkedId ->
                if (checkedId != -1) {
                    updateSaveButton()
                }
            }

            // The non-null cast throws if the layout has no SupportMapFragment under this id;
            // onMapReady is called later through getMapAsync.
            val mapFragment =
                childFragmentManager.findFragmentById(2131296765) as SupportMapFragment
            mapFragment.getMapAsync(this)

            // Starts with an empty list and this fragment as the listener.
            mAdapter = MultiTypeAdapter2(
                it,
                false,
                arrayListOf<Any>(),
                this
            )
            adapter = mAdapter

            val layoutManager =
                androidx.recyclerview.widget.LinearLayoutManager(it, RecyclerView.HORIZONTAL, false)

            binding.recyclerView.apply {
                setLayoutManager(layoutManager)
                // Converts 16 dp horizontal and 12 dp vertical spacing to pixels, truncated toward
                // zero by toInt.
                val horizontalSpacing =
                    DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.toFloat())
                        .toInt()
                val verticalSpacing =
                    DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.toFloat())
                        .toInt()
                val itemDecoration = SpacingItemDecoration(horizontalSpacing, verticalSpacing)
                addItemDecoration(itemDecoration)
                setAdapter(this@PoiEditFragment.mAdapter)
            }

            val title = if (poiId != null) getString(2131886234) else getString(2131886217)
            binding.saveButtonText.text = title

            // The save click goes to ClickActionListener code 14 with this fragment and the
            // context.
            binding.saveButton.setOnClickListener(ClickActionListener(14, this, it))

            // A RadioGroup holds one change listener, so this one replaces the one set above on
            // the same group.
            binding.secondRadioGroup.setOnCheckedChangeListener { _, _ -> updateSaveButton() }
            // Called once so the button shows the starting state, which is invalid while the
            // fields are empty.
            updateSaveButton()
        }

        if (poiId != null) {
            context?.let { context ->
                if (activity is MainActivity) {
                    (activity as MainActivity).showLoading()
                }

                // The holder is created empty and given to ServiceCallDispatcher before
                // getPoiDetail returns. It is filled with the return value afterwards, so the
                // dispatcher can only reach that value through the holder.
                val tokenManager = Ref.ObjectRef<Any?>()
                tokenManager.element = ApiRequests.getPoiDetail(
                    context,
                    poiId!!,
                    PoiCallback(this, 3),
                    ResultHandler(this, 0),
                    ServiceCallDispatcher(
                        context,
                        tokenManager,
                        1
                    )
                )
            }
            // Runs even when context was null and no request was made.
            if (isArchived) {
                ConfirmDialogFragment().show(parentFragmentManager, "ArchivedPoiAlertDialog")
            }
        } else {
            // Create mode: the dialog receives LOGBOOK or POI as a serialized value under
            // INTENT_TYPE.
            NewPoiAlertDialog().apply {
                arguments = (Bundle().apply {
                    val value = if (isLogbook) NewPoiAlertDialog.Type.LOGBOOK else NewPoiAlertDialog.Type.POI
                    putSerializable("INTENT_TYPE", value)
                })
            }.show(
                parentFragmentManager,
                "NewPoiAlertDialog"
            )
        }
    }

    /**
     * All six conditions must hold. For example, "abc" and "abcd" in the text fields, with both
     * radio groups checked, a country and a location, give true. Shortening either text to "ab"
     * fails the length check and gives false.
     */
    fun updateSaveButton() {
        isFormValid = (
                binding.secondRadioGroup.checkedRadioButtonId != -1 &&
                        countryId != null &&
                        binding.firstRequiredEditText.text.length > 2 &&
                        binding.secondRequiredEditText.text.length > 2 &&
                        binding.firstRadioGroup.checkedRadioButtonId != -1 &&
                        selectedLocation != null
                )

        // One of two drawable resources, picked by the validity result.
        binding.saveButton.setBackgroundResource(
            if (isFormValid) 2131165321
            else 2131165320
        )
    }

    /**
     * Does nothing when the fragment has no context.
     */
    fun openCamera() {
        context?.let {
            try {
                photoUri = HtmlUtils.getTempFileUri(it, null)
                val cameraIntent =
                    Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                        putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                        // Grants read access on the output URI to the camera app handling the
                        // intent.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                takePictureLauncher.launch(cameraIntent)
            } catch (e: Exception) {
                Toast.makeText(it, getString(2131886145), Toast.LENGTH_SHORT).show()
            }
        }

    }

    /**
     * Intentionally left with no behaviour for this screen.
     */
    override fun onLike() {  }

    /**
     * Shows a two-button dialog whose positive and negative buttons go to PermissionDialogListener
     * codes 1 and 2; nothing is shown when detached.
     */
    override fun onShare() {
        context?.let {
            val builder = AlertDialog.Builder(it)
            val dialogTitle = getString(2131886541)
            builder.setTitle(dialogTitle)
            builder.setMessage(getString(2131886542))
            builder.setPositiveButton(getString(2131886144), PermissionDialogListener(this, 1))
            builder.setNegativeButton(getString(2131886269), PermissionDialogListener(this, 2))
            builder.create().show()
        }
    }

    // 3 when both boxes are checked, 1 or 2 for a single one, null when none is checked
    fun getPoiType(): Int? =
        if (binding.firstCheckBox.isChecked && binding.secondCheckBox.isChecked) {
            3
        } else if (binding.firstCheckBox.isChecked) {
             1
        } else if (binding.secondCheckBox.isChecked) {
           2
       } else null
}
