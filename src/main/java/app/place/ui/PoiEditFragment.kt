package app.place.ui

import F1.o_2
import F1.r_2
import W1.F_2
import Z2.h_2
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
import e2.y_2
import l.b
import l.g_2
import app.parcel.B_2
import app.parcel.s_2
import views.PoiDetailBinding

class PoiEditFragment : B_2(), h_2, PostActionListener {

    lateinit var binding: PoiDetailBinding
    var poiId: Long? = null
    var isLogbook: Boolean = false
    lateinit var host: F_2

    var selectedLocation: LatLng? = null
    var selectedCountry: Long? = null
    var photoUri: Uri? = null

    val galleryLauncher =
        o0(y_2(1), PoiCallback(this, 0))

    val documentLauncher =
        o0(y_2(2), PoiCallback(this, 1))

    val takePictureLauncher =
        o0(y_2(2), PoiCallback(this, 2))

    var isFormValid = false

    lateinit var mAdapter: MultiTypeAdapter2
    var isArchived = false

    override fun W(savedInstanceState: Bundle?) {
        super.W(savedInstanceState)
        w0()

        // Every flag and the id come from the argument bundle; an absent key yields false or 0, so
        // a missing "INTENT_POI_ID" is treated as creating a new place.
        isLogbook = q0().getBoolean("INTENT_IS_FOR_LOGBOOK")
        isArchived = q0().getBoolean("INTENT_IS_ARCHIVED")
        val id = q0().getLong("INTENT_POI_ID")
        // Zero means no existing record, so poiId stays null and the screen runs in create mode
        // rather than loading anything.
        if (id != 0L) {
            poiId = id
        }

        // Result listeners are registered here, before any view exists, so a country or location
        // picked on another screen still arrives after this fragment's view is recreated.
        o_2.o(
            this,
            "COUNTRIES_FRAGMENT_RESULT_KEY",
            PoiResultListener(this, 0)
        )

        o_2.o(
            this,
            "EDIT_POI_LOCATION_FRAGMENT_RESULT_KEY",
            PoiResultListener(this, 1)
        )
    }

    override fun X(menu: Menu, inflater: MenuInflater) {
    }

    override fun Y(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PoiDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun c(host: F_2) {
        this.host = host

        host.v().A()
        host.v().z()
        host.v().C()
        host.v().B()
        host.v().y()

        host.I()
        host.M(PoiCallback(this, 4))
    }

    override fun f0(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            (E() as? MainActivity)?.popToCurrentTag()
            return true
        }
        return false
    }

    override fun l0(view: View) {
        (E() as? g_2)?.let {
            s_2.m(it, binding.toolbar, true)
            // The same two strings are reused for the save button below, so the title and button
            // always agree on edit versus create.
            val screenTitle = if (poiId != null) L(2131886234) else L(2131886217)
            binding.toolbarTitle.text = screenTitle
        }


        G()?.let {
            binding.secondRadioGroup.setOnCheckedChangeListener { _, _ ->
                updateSaveButton()
            }

            binding.pickerEditText.apply {
                // The field is made non-editable so a tap only opens the picker through the
                // debounced listener and the user cannot type a value directly.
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


            binding.firstRadioGroup.setOnCheckedChangeListener { _, checkedId ->
                if (checkedId != -1) {
                    updateSaveButton()
                }
            }

            val mapFragment =
                F().C(2131296765) as SupportMapFragment
            mapFragment.z0(this)

            mAdapter = MultiTypeAdapter2(
                it,
                false,
                arrayListOf(),
                this
            )

            val layoutManager =
                androidx.recyclerview.widget.LinearLayoutManager(RecyclerView.HORIZONTAL)

            binding.recyclerView.apply {
                setLayoutManager(layoutManager)
                val horizontalSpacing =
                    s_2.a(TypedValue.COMPLEX_UNIT_DIP, 16.toFloat())
                        .toInt()
                val verticalSpacing =
                    s_2.a(TypedValue.COMPLEX_UNIT_DIP, 12.toFloat())
                        .toInt()
                val itemDecoration = SpacingItemDecoration(horizontalSpacing, verticalSpacing)
                g(itemDecoration)
                setAdapter(this@PoiEditFragment.mAdapter)
            }

            val title = if (poiId != null) L(2131886234) else L(2131886217)
            binding.saveButtonText.text = title

            binding.saveButton.setOnClickListener(ClickActionListener(14, this, it))

            // This replaces the listener set earlier on the same group; both only call
            // updateSaveButton, so the behaviour is unchanged.
            binding.secondRadioGroup.setOnCheckedChangeListener { _, _ -> updateSaveButton() }
            // Called once after setup so the button shows the disabled background before any input
            // arrives.
            updateSaveButton()
        }

        if (poiId != null) {
            // Loading needs a context; if the fragment is detached at this point the request is
            // never sent, but the archived dialog below can still be shown.
            G()?.let { context ->
                if (E() is MainActivity) {
                    (E() as MainActivity).showLoading()
                }

                val tokenManager = E6.s_2()
                // The request handle is stored on the token manager, which is also passed to the
                // dispatcher, so both refer to the same call.
                tokenManager.q = ApiRequests.f(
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
            // The archived notice is only offered for existing places; new places get the type
            // dialog instead.
            if (isArchived) {
                ArchivedPoiAlertDialog().C0(J(), "ArchivedPoiAlertDialog")
            }
        } else {
            NewPoiAlertDialog().apply {
                v0(Bundle().apply {
                    // The tab type passed to the dialog follows the logbook flag read from the
                    // arguments.
                    val value = if (isLogbook) NewPoiAlertDialog.TabBarType.LOGBOOK else NewPoiAlertDialog.TabBarType.POI
                    putSerializable("INTENT_TYPE", value)
                })
            }.C0(
                J(),
                "NewPoiAlertDialog"
            )
        }
    }

    /**
     * Recomputed on every input change; the button look only changes here and the flag is what
     * save logic can read.
     */
    fun updateSaveButton() {
        isFormValid = (
                binding.secondRadioGroup.checkedRadioButtonId != -1 &&
                        selectedCountry != null &&
                        binding.firstRequiredEditText.text.length > 2 &&
                        binding.secondRequiredEditText.text.length > 2 &&
                        binding.firstRadioGroup.checkedRadioButtonId != -1 &&
                        selectedLocation != null
                )

        binding.saveButton.setBackgroundResource(
            if (isFormValid) 2131165321
            else 2131165320
        )
    }

    fun openCamera() {
        G()?.let {
            try {
                // The target file is created before launching the camera so the picture has
                // somewhere to be written; any failure, including no camera app, ends in the toast
                // instead of a crash.
                photoUri = HtmlUtils.c(it, null)
                val cameraIntent =
                    Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                        putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                        // Read permission on the output URI is granted to the camera app through
                        // this flag.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                takePictureLauncher.a(cameraIntent)
            } catch (e: Exception) {
                Toast.makeText(it, L(2131886145), Toast.LENGTH_SHORT).show()
            }
        }

    }

    override fun onLike() {  }

    override fun onShare() {
        G()?.let {
            val builder = r_2(it)
            val dialogTitle = L(2131886541)
            val params = builder.r as b
            params.d = dialogTitle
            params.f = L(2131886542)
            // Positive and negative buttons map to the two photo sources through the listener's
            // index, 1 and 2.
            builder.k(L(2131886144), PhotoSourceClickListener(this, 1))
            builder.i(L(2131886269), PhotoSourceClickListener(this, 2))
            builder.d().show()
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
