/*
 * Drives a form for creating or editing a market product. onCreateView binds the layout's views
 * into an ItemModel. onViewCreated fills the fields from the Product passed in the arguments, when
 * there is one, and wires the listeners. Text watchers on the three text fields and the onLike
 * callback all lead back to updateSubmitState, which stores the verdict in formValid and restyles
 * the submit button. The binding, recyclerView and adapter fields are set in onCreateView and
 * onViewCreated, so any method that reads them must run after those. For an existing product its
 * media are loaded in the background; for a new one, a particular user without a specific location
 * is shown a confirmation dialog.
 */
package app.map;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentKt;

import util.StringFormatter;

import app.adapter.ActionClickListener2;
import app.adapter.MultiTypeAdapter2;
import app.click.ClickDispatcher;
import app.parcel.BaseFragment;
import app.parcel.DimensionUtils;
import androidx.fragment.app.FragmentActivity;
import androidx.activity.result.ActivityResultLauncher;
import app.posts.DebouncedClickListener;
import app.posts.HtmlUtils;
import app.posts.ImageSaveCoroutine;
import app.posts.PostActionListener;
import app.productfilter.SpacingItemDecoration;
import app.session.UserSession;

import text.NumberParser;
import kotlin.text.StringsKt;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.market.Product;
import com.brivovik.dat.models.market.ProductCategory;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.MyParticular;
import com.brivovik.dat.models.user.Particular;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.collections.CollectionsKt;

import views.ItemModel;

import java.util.ArrayList;
import java.util.List;

public final class ProductEditFragment extends BaseFragment implements PostActionListener {
    /**
     * View references found in onCreateView; until then it is null, and every access below throws
     * an uninitialized-property error in that case.
     */
    public ItemModel binding;
    /**
     * Result of the most recent updateSubmitState run.
     */
    public boolean formValid;
    public MultiTypeAdapter2 adapter;
    /**
     * Product being edited, read from the INTENT_PRODUCT argument in onCreate; null means a new
     * product, which changes the title, the submit label and whether media are loaded.
     */
    public Product product;
    /**
     * Chosen category; seeded from the product in onViewCreated, and it must be non-null for the
     * form to count as valid.
     */
    public ProductCategory productCategory;
    public RecyclerView recyclerView;
    /**
     * Target Uri of the latest camera capture, kept on the fragment so it is still available after
     * launchCamera returns.
     */
    public Uri photoUri;
    /**
     * Launchers are registered in field initializers, so registration happens while the fragment
     * is constructed, before it is created, as the activity-result API requires. Each is paired
     * with a MediaResultCallback holding its own index; this one serves a multiple-permissions
     * request.
     */
    public final ActivityResultLauncher galleryLauncher = (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new MediaResultCallback(this, 1));
    /**
     * Generic activity-result launcher whose result goes to the MediaResultCallback with index 2.
     */
    public final ActivityResultLauncher documentLauncher = (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MediaResultCallback(this, 2));
    /**
     * Launcher used by launchCamera; its result goes to the MediaResultCallback with index 3.
     */
    public final ActivityResultLauncher cameraLauncher = (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MediaResultCallback(this, 3));

    /**
     * Creates an image Uri through HtmlUtils, records it in photoUri and launches an image-capture
     * intent that writes to that Uri through the output extra. Does nothing without a context. Any
     * exception while creating the Uri or launching shows a toast instead. photoUri is assigned
     * before the launch, so it stays set even if the launch then fails.
     */
    public final void launchCamera() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        try {
            Uri imageUri = HtmlUtils.createImageUri(context, null);
            this.photoUri = imageUri;
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("output", imageUri);
            intent.addFlags(1);
            this.cameraLauncher.launch(intent);
        } catch (Exception e) {
            Toast.makeText(context, getString(2131886145), 0).show();
        }
    }

    /**
     * Enables options-menu callbacks so onOptionsItemSelected is called, and reads the product to
     * edit. It also registers result listeners for the category-picker key and the
     * no-specific-location key, each handled by a ProductCategoryResultHandler with its own index.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle bundle = getArguments();
        this.product = bundle != null ? (Product) bundle.getParcelable("INTENT_PRODUCT") : null;
        FragmentKt.setFragmentResultListener(this, "PRODUCT_CATEGORIES_FRAGMENT_RESULT_KEY", new ProductCategoryResultHandler(this, 0));
        FragmentKt.setFragmentResultListener(this, "NO_SPECIFIC_LOCATION_FRAGMENT_RESULT_KEY", new ProductCategoryResultHandler(this, 1));
    }

    /**
     * Only checks its arguments; no menu items are inflated.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        DimensionUtils.checkNotNullParameters(menu, "menu", inflater, "inflater");
    }

    /**
     * Inflates the layout and looks up each required view in turn, with one nested check per view.
     * i always holds the id currently being looked up, so when a lookup returns null the exception
     * names the first missing view's resource.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View viewInflate = inflater.inflate(2131493100, container, false);
        int i = 2131296406;
        EditText categoryInput = (EditText) ViewBindings.findChildViewById(viewInflate, 2131296406);
        if (categoryInput != null) {
            i = 2131296552;
            EditText descriptionInput = (EditText) ViewBindings.findChildViewById(viewInflate, 2131296552);
            if (descriptionInput != null) {
                i = 2131296857;
                EditText nameInput = (EditText) ViewBindings.findChildViewById(viewInflate, 2131296857);
                if (nameInput != null) {
                    i = 2131296858;
                    TextInputLayout nameLayout = (TextInputLayout) ViewBindings.findChildViewById(viewInflate, 2131296858);
                    if (nameLayout != null) {
                        i = 2131296868;
                        // The scroll view is checked for presence only and is not kept.
                        if (((NestedScrollView) ViewBindings.findChildViewById(viewInflate, 2131296868)) != null) {
                            i = 2131297024;
                            EditText priceInput = (EditText) ViewBindings.findChildViewById(viewInflate, 2131297024);
                            if (priceInput != null) {
                                i = 2131297025;
                                TextInputLayout priceLayout = (TextInputLayout) ViewBindings.findChildViewById(viewInflate, 2131297025);
                                if (priceLayout != null) {
                                    i = 2131297074;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(viewInflate, 2131297074);
                                    if (recyclerView != null) {
                                        i = 2131297144;
                                        LinearLayout submitButton = (LinearLayout) ViewBindings.findChildViewById(viewInflate, 2131297144);
                                        if (submitButton != null) {
                                            i = 2131297145;
                                            TextView submitLabel = (TextView) ViewBindings.findChildViewById(viewInflate, 2131297145);
                                            if (submitLabel != null) {
                                                i = 2131297262;
                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(viewInflate, 2131297262);
                                                if (toolbar != null) {
                                                    i = 2131297265;
                                                    TextView titleView = (TextView) ViewBindings.findChildViewById(viewInflate, 2131297265);
                                                    if (titleView != null) {
                                                        // The layout's root must be a LinearLayout; the cast
                                                        // fails otherwise.
                                                        LinearLayout root = (LinearLayout) viewInflate;
                                                        ItemModel itemModel = new ItemModel();
                                                        itemModel.categoryInput = categoryInput;
                                                        itemModel.descriptionInput = descriptionInput;
                                                        itemModel.nameInput = nameInput;
                                                        itemModel.nameLayout = nameLayout;
                                                        itemModel.priceInput = priceInput;
                                                        itemModel.priceLayout = priceLayout;
                                                        itemModel.submitButton = submitButton;
                                                        itemModel.submitLabel = submitLabel;
                                                        itemModel.toolbar = toolbar;
                                                        itemModel.titleView = titleView;
                                                        // The name, price and description inputs are also
                                                        // stored under a second set of field names, so both
                                                        // names refer to the same views.
                                                        itemModel.nameField = nameInput;
                                                        itemModel.priceField = priceInput;
                                                        itemModel.descriptionField = descriptionInput;
                                                        this.binding = itemModel;
                                                        // The list view is kept in its own field rather than
                                                        // in the ItemModel.
                                                        this.recyclerView = recyclerView;
                                                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                                        return root;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    /**
     * Handles a single menu item id. For that id it asks MainActivity, when that is the host, to
     * pop back, and it consumes the event; every other item returns false and is left to other
     * handlers.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() != 16908332) {
            return false;
        }
        FragmentActivity activity = getActivity();
        MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
        if (mainActivity != null) {
            mainActivity.popToCurrentTag();
        }
        return true;
    }

    /**
     * Runs after onCreateView, so binding and recyclerView are set. Toolbar setup happens only
     * when the host is MainActivity; everything after it needs a context.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentActivity activity = getActivity();
        AppCompatActivity toolbarHost = activity instanceof MainActivity ? (MainActivity) activity : null;
        // This resource id is reused later as the submit label for a new product.
        int newProductTitle = 2131886660;
        if (toolbarHost != null) {
            ItemModel itemModel = this.binding;
            if (itemModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Makes the fragment's toolbar the activity's action bar, with the built-in title
            // hidden and up navigation shown; titleView shows one of two strings, depending on
            // whether a product is being edited.
            toolbarHost.setSupportActionBar((Toolbar) itemModel.toolbar);
            androidx.appcompat.app.ActionBar supportActionBar = toolbarHost.getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar);
            supportActionBar.setDisplayShowTitleEnabled(false);
            androidx.appcompat.app.ActionBar supportActionBar2 = toolbarHost.getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar2);
            supportActionBar2.setDisplayHomeAsUpEnabled(true);
            androidx.appcompat.app.ActionBar supportActionBar3 = toolbarHost.getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar3);
            supportActionBar3.setDisplayShowHomeEnabled(true);
            ItemModel itemModel2 = this.binding;
            if (itemModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            String title = this.product != null ? getString(2131886238) : getString(2131886660);
            ((TextView) itemModel2.titleView).setText(title);
        }
        Context context = getContext();
        if (context != null) {
            Product product = this.product;
            if (product != null) {
                // For an edit, the category is copied into productCategory so that
                // updateSubmitState treats it as chosen.
                ProductCategory category = this.productCategory = product.getCategory();
                ItemModel itemModel3 = this.binding;
                if (itemModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((EditText) itemModel3.categoryInput).setText(category.getName());
            }
            ItemModel itemModel4 = this.binding;
            if (itemModel4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((EditText) itemModel4.categoryInput).setFocusable(false);
            ItemModel itemModel5 = this.binding;
            if (itemModel5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((EditText) itemModel5.categoryInput).setCursorVisible(false);
            ItemModel itemModel6 = this.binding;
            if (itemModel6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((EditText) itemModel6.categoryInput).setKeyListener(null);
            ItemModel itemModel7 = this.binding;
            if (itemModel7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((EditText) itemModel7.categoryInput).setOnClickListener(new DebouncedClickListener(new ClickDispatcher(13, this)));
            ItemModel itemModel8 = this.binding;
            if (itemModel8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Product product2 = this.product;
            String name = product2 != null ? product2.getName() : null;
            if (name == null) {
                name = "";
            }
            ((EditText) itemModel8.nameInput).setText(name);
            ItemModel itemModel9 = this.binding;
            if (itemModel9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((EditText) itemModel9.nameInput).addTextChangedListener(new ProductTextWatcher(this, 0));
            ItemModel itemModel10 = this.binding;
            if (itemModel10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Product product3 = this.product;
            // Without a product the price field starts empty; otherwise it shows the
            // String.valueOf form of the product's price.
            String priceText = product3 != null ? String.valueOf(product3.getPrice()) : "";
            ((EditText) itemModel10.priceInput).setText(priceText);
            ItemModel itemModel11 = this.binding;
            if (itemModel11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((EditText) itemModel11.priceInput).addTextChangedListener(new ProductTextWatcher(this, 1));
            ItemModel itemModel12 = this.binding;
            if (itemModel12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Product product4 = this.product;
            String description = product4 != null ? product4.getDescription() : null;
            ((EditText) itemModel12.descriptionInput).setText(description != null ? description : "");
            ItemModel itemModel13 = this.binding;
            if (itemModel13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((EditText) itemModel13.descriptionInput).addTextChangedListener(new ProductTextWatcher(this, 2));
            // The adapter starts with an empty list and is given this fragment, which implements
            // PostActionListener, so onLike and onShare below can serve as its callbacks.
            this.adapter = new MultiTypeAdapter2(context, false, new ArrayList(), this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, 0, false);
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
                throw null;
            }
            recyclerView.setLayoutManager(linearLayoutManager);
            RecyclerView recyclerView2 = this.recyclerView;
            if (recyclerView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
                throw null;
            }
            // Item spacing comes from passing 16 and 12 through DimensionUtils.applyDimension with
            // unit code 1 and truncating the results to int.
            recyclerView2.addItemDecoration(new SpacingItemDecoration((int) DimensionUtils.applyDimension(1, Integer.valueOf(16).floatValue()), (int) DimensionUtils.applyDimension(1, Integer.valueOf(12).floatValue())));
            RecyclerView recyclerView3 = this.recyclerView;
            if (recyclerView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
                throw null;
            }
            MultiTypeAdapter2 multiTypeAdapter2 = this.adapter;
            if (multiTypeAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            recyclerView3.setAdapter(multiTypeAdapter2);
            ItemModel itemModel14 = this.binding;
            if (itemModel14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            String submitText = getString(this.product != null ? 2131886659 : newProductTitle);
            ((TextView) itemModel14.submitLabel).setText(submitText);
            ItemModel itemModel15 = this.binding;
            if (itemModel15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((LinearLayout) itemModel15.submitButton).setOnClickListener(new ActionClickListener2(15, this, context));
            // Computes the initial state once every field is filled and the adapter exists;
            // updateSubmitState reads the adapter, so this call must come after the adapter is
            // created.
            updateSubmitState();
            Product product5 = this.product;
            if (product5 != null) {
                // For an edit, builds one media request per entry of the product's media list, in
                // order. It then runs ImageSaveCoroutine on the IO dispatcher with a
                // MediaListConsumer for the results. Returning here skips the location check,
                // which applies only to new products.
                ArrayList arrayList = new ArrayList<>();
                int size = product5.getMedias().size();
                for (int i = 0; i < size; i++) {
                    arrayList.add(product5.getMediaRequest(context, i));
                }
                List mediaRequests = CollectionsKt.toList(arrayList);
                MediaListConsumer mediaListConsumer = new MediaListConsumer(this, 2);
                BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ImageSaveCoroutine(mediaRequests, context, mediaListConsumer, null));
                return;
            }
            // For a new product the session user must be present, since checkNotNull throws
            // otherwise. Only a PARTICULAR user is checked further, and that user's particular and
            // MyParticular records must also be non-null.
            UserSession userSession = UserSession.INSTANCE;
            AnyUser user = userSession.getUser();
            Intrinsics.checkNotNull(user);
            if (user.getUserType() != AnyUser.UserType.PARTICULAR) {
                return;
            }
            AnyUser currentUser = userSession.getUser();
            Intrinsics.checkNotNull(currentUser);
            Particular particular = currentUser.getParticular();
            Intrinsics.checkNotNull(particular);
            MyParticular myParticular = particular.getMyParticular();
            Intrinsics.checkNotNull(myParticular);
            // Without a specific location, ConfirmationDialogFragment is shown under the tag
            // NoSpecificLocationDialog; onCreate registered a listener for the
            // NO_SPECIFIC_LOCATION_FRAGMENT_RESULT_KEY result.
            if (!myParticular.getHasSpecificLocation()) {
                new ConfirmationDialogFragment().show(getParentFragmentManager(), "NoSpecificLocationDialog");
            }
        }
    }

    /**
     * Re-runs the validity check, since the adapter's item count is part of it.
     */
    @Override // app.posts.PostActionListener
    public final void onLike() {
        updateSubmitState();
    }

    /**
     * Shows a two-button dialog whose buttons both use PermissionDialogClickListener: index 2 for
     * the positive button and index 0 for the negative one. Does nothing without a context.
     */
    @Override // app.posts.PostActionListener
    public final void onShare() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        String title = getString(2131886541);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(getString(2131886542));
        alertDialogBuilder.setPositiveButton(getString(2131886144), new PermissionDialogClickListener(this, 2));
        alertDialogBuilder.setNegativeButton(getString(2131886269), new PermissionDialogClickListener(this, 0));
        alertDialogBuilder.create().show();
    }

    // Valid when name, price and description are filled in, a category is chosen
    // and the adapter holds more than one item.
    public final void updateSubmitState() {
        ItemModel itemModel = this.binding;
        if (itemModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        boolean z;
        // Checks run in order and stop at the first failure. The name's textLength must exceed 2,
        // the trimmed price must parse as a double once commas become dots, and the description's
        // textLength must exceed 2. A category must also be set, and the adapter must report at
        // least 2 items.
        if (StringFormatter.textLength((EditText) itemModel.nameInput) > 2) {
            ItemModel itemModel2 = this.binding;
            if (itemModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            String price = NumberParser.trim(((EditText) itemModel2.priceInput).getText().toString()).toString();
            Intrinsics.checkNotNullParameter(price, "price");
            // For example, a price typed as 12,50 becomes 12.50 and parses to 12.5, so the check
            // passes; 12x gives null and the form is invalid.
            if (StringsKt.toDoubleOrNull(NumberParser.replace(price, ",", ".")) != null) {
                ItemModel itemModel3 = this.binding;
                if (itemModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (StringFormatter.textLength((EditText) itemModel3.descriptionInput) > 2 && this.productCategory != null) {
                    MultiTypeAdapter2 multiTypeAdapter2 = this.adapter;
                    if (multiTypeAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    // A count of 1 fails and 2 or more passes. So name Lamp, price 10, description
                    // abc, a chosen category and 2 adapter items yield true.
                    int itemCount = multiTypeAdapter2.getItemCount();
                    z = true;
                    if (itemCount <= 1) {
                        z = false;
                    }
                } else {
                    z = false;
                }
            } else {
                z = false;
            }
        } else {
            z = false;
        }
        // The verdict is stored, and it also picks the submit button's background from two
        // drawables, so the button's look follows formValid.
        this.formValid = z;
        ItemModel itemModel4 = this.binding;
        if (itemModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        int background = z ? 2131165321 : 2131165320;
        ((LinearLayout) itemModel4.submitButton).setBackgroundResource(background);
    }
}
