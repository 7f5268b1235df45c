package app.map;

import support.AlertDialogBuilder;
import support.EnumEntriesFactory;

import format.StringFormatter;

import app.adapter.ActionClickListener2;
import app.adapter.MultiTypeAdapter2;
import app.click.ClickDispatcher;
import app.parcel.BaseFragment;
import app.parcel.DimensionUtils;
import app.parcel.HostActivity;
import app.parcel.ResultLauncher;
import app.posts.DebouncedClickListener;
import app.posts.HtmlUtils;
import app.posts.ImageSaveCoroutine;
import app.posts.PostActionListener;
import app.productfilter.SpacingItemDecoration;
import app.session.UserSession;

import numbers.NumberParser;
import numbers.NumberUtils;

import async.CoroutineDispatchers;
import async.CoroutineUtils;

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

import contracts.ResultContract;

import compat.ToolbarHost;

import lists.ListJoiner;

import views.ItemModel;

import java.util.ArrayList;
import java.util.List;

public final class ProductEditFragment extends BaseFragment implements PostActionListener {
    public ItemModel binding;
    public boolean formValid;
    public MultiTypeAdapter2 adapter;
    public Product product;
    public ProductCategory productCategory;
    public RecyclerView recyclerView;
    public Uri photoUri;
    /**
     * The three launchers are registered as fields so they exist before the fragment is created.
     * Gallery and document results are told apart by the number passed to MediaResultCallback.
     */
    public final ResultLauncher galleryLauncher = (ResultLauncher) registerForActivityResult(new ResultContract(1), new MediaResultCallback(this, 1));
    public final ResultLauncher documentLauncher = (ResultLauncher) registerForActivityResult(new ResultContract(2), new MediaResultCallback(this, 2));
    public final ResultLauncher cameraLauncher = (ResultLauncher) registerForActivityResult(new ResultContract(2), new MediaResultCallback(this, 3));

    /**
     * Starts the camera writing into a new image URI. The URI is kept in photoUri so the result
     * callback can find the file. Without a context nothing happens.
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
            // Flag 1 grants the camera app read access to the output URI.
            intent.addFlags(1);
            this.cameraLauncher.launch(intent);
        } catch (Exception e) {
            Toast.makeText(context, getString(2131886145), 0).show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        animationEnabled();
        Bundle bundle = this.arguments;
        // A null product means a new product is being created; a non-null one means an existing
        // product is being edited.
        this.product = bundle != null ? (Product) bundle.getParcelable("INTENT_PRODUCT") : null;
        EnumEntriesFactory.setResultListener(this, "PRODUCT_CATEGORIES_FRAGMENT_RESULT_KEY", new ProductCategoryResultHandler(this, 0));
        EnumEntriesFactory.setResultListener(this, "NO_SPECIFIC_LOCATION_FRAGMENT_RESULT_KEY", new ProductCategoryResultHandler(this, 1));
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        DimensionUtils.checkNotNullParameters(menu, "menu", inflater, "inflater");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        E6.j.f(inflater, "inflater");
        View viewInflate = inflater.inflate(2131493100, container, false);
        int i = 2131296406;
        EditText categoryInput = (EditText) com.bumptech.glide.c.g(viewInflate, 2131296406);
        if (categoryInput != null) {
            i = 2131296552;
            EditText descriptionInput = (EditText) com.bumptech.glide.c.g(viewInflate, 2131296552);
            if (descriptionInput != null) {
                i = 2131296857;
                EditText nameInput = (EditText) com.bumptech.glide.c.g(viewInflate, 2131296857);
                if (nameInput != null) {
                    i = 2131296858;
                    TextInputLayout nameLayout = (TextInputLayout) com.bumptech.glide.c.g(viewInflate, 2131296858);
                    if (nameLayout != null) {
                        i = 2131296868;
                        // The scroll view and the price layout are checked for presence only and
                        // are not kept.
                        if (((NestedScrollView) com.bumptech.glide.c.g(viewInflate, 2131296868)) != null) {
                            i = 2131297024;
                            EditText priceInput = (EditText) com.bumptech.glide.c.g(viewInflate, 2131297024);
                            if (priceInput != null) {
                                i = 2131297025;
                                if (((TextInputLayout) com.bumptech.glide.c.g(viewInflate, 2131297025)) != null) {
                                    i = 2131297074;
                                    RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.c.g(viewInflate, 2131297074);
                                    if (recyclerView != null) {
                                        i = 2131297144;
                                        LinearLayout submitButton = (LinearLayout) com.bumptech.glide.c.g(viewInflate, 2131297144);
                                        if (submitButton != null) {
                                            i = 2131297145;
                                            TextView submitLabel = (TextView) com.bumptech.glide.c.g(viewInflate, 2131297145);
                                            if (submitLabel != null) {
                                                i = 2131297262;
                                                Toolbar toolbar = (Toolbar) com.bumptech.glide.c.g(viewInflate, 2131297262);
                                                if (toolbar != null) {
                                                    i = 2131297265;
                                                    TextView titleView = (TextView) com.bumptech.glide.c.g(viewInflate, 2131297265);
                                                    if (titleView != null) {
                                                        LinearLayout root = (LinearLayout) viewInflate;
                                                        ItemModel itemModel = new ItemModel();
                                                        itemModel.categoryInput = categoryInput;
                                                        itemModel.descriptionInput = descriptionInput;
                                                        itemModel.nameInput = nameInput;
                                                        itemModel.nameLayout = nameLayout;
                                                        itemModel.priceInput = priceInput;
                                                        itemModel.submitButton = submitButton;
                                                        itemModel.submitLabel = submitLabel;
                                                        itemModel.toolbar = toolbar;
                                                        itemModel.titleView = titleView;
                                                        this.binding = itemModel;
                                                        this.recyclerView = recyclerView;
                                                        E6.j.e(root, "getRoot(...)");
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
        // Reached only when a required view is missing from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        E6.j.f(item, "item");
        // 16908332 is the toolbar's home/up item; other items are not handled here.
        if (item.getItemId() != 16908332) {
            return false;
        }
        HostActivity activity = getActivity();
        MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
        if (mainActivity != null) {
            mainActivity.popToCurrentTag();
        }
        return true;
    }

    @Override
    public final void onViewCreated(View view) {
        E6.j.f(view, "view");
        HostActivity activity = getActivity();
        // Toolbar and title setup is skipped when the host is not a MainActivity.
        ToolbarHost toolbarHost = activity instanceof MainActivity ? (MainActivity) activity : null;
        int newProductTitle = 2131886660;
        if (toolbarHost != null) {
            ItemModel itemModel = this.binding;
            if (itemModel == null) {
                E6.j.i("binding");
                throw null;
            }
            toolbarHost.setSupportActionBar((Toolbar) itemModel.toolbar);
            com.bumptech.glide.c supportActionBar = toolbarHost.getSupportActionBar();
            E6.j.c(supportActionBar);
            supportActionBar.x();
            com.bumptech.glide.c supportActionBar2 = toolbarHost.getSupportActionBar();
            E6.j.c(supportActionBar2);
            supportActionBar2.v(true);
            com.bumptech.glide.c supportActionBar3 = toolbarHost.getSupportActionBar();
            E6.j.c(supportActionBar3);
            supportActionBar3.w();
            ItemModel itemModel2 = this.binding;
            if (itemModel2 == null) {
                E6.j.i("binding");
                throw null;
            }
            String title = this.product != null ? getString(2131886238) : getString(2131886660);
            ((TextView) itemModel2.titleView).setText(title);
        }
        Context context = getContext();
        if (context != null) {
            Product product = this.product;
            if (product != null) {
                // Editing starts with the product's category, so the form can be valid without
                // choosing again.
                ProductCategory category = this.productCategory = product.getCategory();
                ItemModel itemModel3 = this.binding;
                if (itemModel3 == null) {
                    E6.j.i("binding");
                    throw null;
                }
                ((EditText) itemModel3.categoryInput).setText(category.getName());
            }
            ItemModel itemModel4 = this.binding;
            if (itemModel4 == null) {
                E6.j.i("binding");
                throw null;
            }
            ((EditText) itemModel4.categoryInput).setFocusable(false);
            ItemModel itemModel5 = this.binding;
            if (itemModel5 == null) {
                E6.j.i("binding");
                throw null;
            }
            ((EditText) itemModel5.categoryInput).setCursorVisible(false);
            ItemModel itemModel6 = this.binding;
            if (itemModel6 == null) {
                E6.j.i("binding");
                throw null;
            }
            ((EditText) itemModel6.categoryInput).setKeyListener(null);
            ItemModel itemModel7 = this.binding;
            if (itemModel7 == null) {
                E6.j.i("binding");
                throw null;
            }
            ((EditText) itemModel7.categoryInput).setOnClickListener(new DebouncedClickListener(new ClickDispatcher(13, this)));
            ItemModel itemModel8 = this.binding;
            if (itemModel8 == null) {
                E6.j.i("binding");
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
                E6.j.i("binding");
                throw null;
            }
            ((EditText) itemModel9.nameInput).addTextChangedListener(new ProductTextWatcher(this, 0));
            ItemModel itemModel10 = this.binding;
            if (itemModel10 == null) {
                E6.j.i("binding");
                throw null;
            }
            Product product3 = this.product;
            // The price is shown via String.valueOf, so the field starts with the number's default
            // text form.
            String priceText = product3 != null ? String.valueOf(product3.getPrice()) : "";
            ((EditText) itemModel10.priceInput).setText(priceText);
            ItemModel itemModel11 = this.binding;
            if (itemModel11 == null) {
                E6.j.i("binding");
                throw null;
            }
            ((EditText) itemModel11.priceInput).addTextChangedListener(new ProductTextWatcher(this, 1));
            ItemModel itemModel12 = this.binding;
            if (itemModel12 == null) {
                E6.j.i("binding");
                throw null;
            }
            Product product4 = this.product;
            String description = product4 != null ? product4.getDescription() : null;
            ((EditText) itemModel12.descriptionInput).setText(description != null ? description : "");
            ItemModel itemModel13 = this.binding;
            if (itemModel13 == null) {
                E6.j.i("binding");
                throw null;
            }
            ((EditText) itemModel13.descriptionInput).addTextChangedListener(new ProductTextWatcher(this, 2));
            // The adapter starts empty and is filled by the media loading below.
            this.adapter = new MultiTypeAdapter2(context, false, new ArrayList(), this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(0);
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView == null) {
                E6.j.i("mRecyclerView");
                throw null;
            }
            recyclerView.setLayoutManager(linearLayoutManager);
            RecyclerView recyclerView2 = this.recyclerView;
            if (recyclerView2 == null) {
                E6.j.i("mRecyclerView");
                throw null;
            }
            // The spacing values 16 and 12 are converted from dp to pixels.
            recyclerView2.g(new SpacingItemDecoration((int) DimensionUtils.applyDimension(1, Integer.valueOf(16).floatValue()), (int) DimensionUtils.applyDimension(1, Integer.valueOf(12).floatValue())));
            RecyclerView recyclerView3 = this.recyclerView;
            if (recyclerView3 == null) {
                E6.j.i("mRecyclerView");
                throw null;
            }
            MultiTypeAdapter2 multiTypeAdapter2 = this.adapter;
            if (multiTypeAdapter2 == null) {
                E6.j.i("mAdapter");
                throw null;
            }
            recyclerView3.setAdapter(multiTypeAdapter2);
            ItemModel itemModel14 = this.binding;
            if (itemModel14 == null) {
                E6.j.i("binding");
                throw null;
            }
            // The submit label reuses the new-product title string when creating.
            String submitText = getString(this.product != null ? 2131886659 : newProductTitle);
            ((TextView) itemModel14.submitLabel).setText(submitText);
            ItemModel itemModel15 = this.binding;
            if (itemModel15 == null) {
                E6.j.i("binding");
                throw null;
            }
            ((LinearLayout) itemModel15.submitButton).setOnClickListener(new ActionClickListener2(15, this, context));
            // Run once so the button reflects the prefilled fields before any typing.
            updateSubmitState();
            Product product5 = this.product;
            // When editing, the product's existing media are loaded in the background. Nothing
            // else below runs in that case.
            if (product5 != null) {
                ArrayList arrayList = new ArrayList<>();
                int size = product5.getMedias().size();
                for (int i = 0; i < size; i++) {
                    arrayList.add(product5.getMediaRequest(context, i));
                }
                List mediaRequests = ListJoiner.join(arrayList);
                MediaListConsumer mediaListConsumer = new MediaListConsumer(this, 2);
                CoroutineUtils.launch(CoroutineUtils.scopeOf(CoroutineDispatchers.dispatcher), new ImageSaveCoroutine(mediaRequests, context, mediaListConsumer, null));
                return;
            }
            UserSession userSession = UserSession.INSTANCE;
            AnyUser user = userSession.getUser2();
            E6.j.c(user);
            // For a new product, only PARTICULAR users are checked. Those without a specific
            // location are prompted with a dialog.
            if (user.getUserType() != AnyUser.UserType.PARTICULAR) {
                return;
            }
            AnyUser currentUser = userSession.getUser2();
            E6.j.c(currentUser);
            Particular particular = currentUser.getParticular();
            E6.j.c(particular);
            MyParticular myParticular = particular.getMyParticular();
            E6.j.c(myParticular);
            if (!myParticular.getHasSpecificLocation()) {
                new ConfirmationDialogFragment().show(getParentFragmentManager(), "NoSpecificLocationDialog");
            }
        }
    }

    @Override // app.posts.PostActionListener
    public final void onLike() {
        // A callback that is also used when the media list changes, so the submit state is
        // refreshed.
        updateSubmitState();
    }

    /**
     * Shows a dialog whose two buttons are handled by PermissionDialogClickListener with codes 2
     * and 0.
     */
    @Override // app.posts.PostActionListener
    public final void onShare() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context);
        String title = getString(2131886541);
        l.b params = (l.b) alertDialogBuilder.params;
        params.d = title;
        params.f = getString(2131886542);
        alertDialogBuilder.setPositiveButton(getString(2131886144), new PermissionDialogClickListener(this, 2));
        alertDialogBuilder.setNegativeButton(getString(2131886269), new PermissionDialogClickListener(this, 0));
        alertDialogBuilder.create().show();
    }

    // Valid when name, price and description are filled in, a category is chosen
    // and the adapter holds more than one item.
    public final void updateSubmitState() {
        ItemModel itemModel = this.binding;
        if (itemModel == null) {
            E6.j.i("binding");
            throw null;
        }
        boolean z;
        // The name and the description need more than two characters each. The price must parse
        // after commas become dots.
        if (StringFormatter.inputLengthOf((EditText) itemModel.nameInput) > 2) {
            ItemModel itemModel2 = this.binding;
            if (itemModel2 == null) {
                E6.j.i("binding");
                throw null;
            }
            String price = NumberParser.trim(((EditText) itemModel2.priceInput).getText().toString()).toString();
            E6.j.f(price, "price");
            if (NumberUtils.parseOrNull(NumberParser.replace(price, ",", ".")) != null) {
                ItemModel itemModel3 = this.binding;
                if (itemModel3 == null) {
                    E6.j.i("binding");
                    throw null;
                }
                if (StringFormatter.inputLengthOf((EditText) itemModel3.descriptionInput) > 2 && this.productCategory != null) {
                    MultiTypeAdapter2 multiTypeAdapter2 = this.adapter;
                    if (multiTypeAdapter2 == null) {
                        E6.j.i("mAdapter");
                        throw null;
                    }
                    int itemCount = multiTypeAdapter2.getItemCount();
                    z = true;
                    // An item count of 1 or less fails, so the adapter must hold at least two
                    // items.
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
        this.formValid = z;
        ItemModel itemModel4 = this.binding;
        if (itemModel4 == null) {
            E6.j.i("binding");
            throw null;
        }
        // formValid and the button background always change together. The button stays clickable
        // either way.
        int background = z ? 2131165321 : 2131165320;
        ((LinearLayout) itemModel4.submitButton).setBackgroundResource(background);
    }
}
