/*
 * Coroutine body that reads every row of ProductCategoryTable from the SQLCipher database, ordered
 * by name, into ProductCategory objects. It then builds one checkbox per category inside the
 * fragment's category container. Each box starts checked when the fragment's productFilter already
 * holds that category. Each box also gets a type-0 CategoryCheckListener, so later toggles edit
 * the filter. The database is opened before the query and closed once the cursor is drained,
 * before any view work. After all boxes are added, the container is shown and the progress bar
 * hidden.
 */
package app.productfilter;

import app.database.EncryptedDatabaseManager;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.brivovik.dat.models.market.ProductCategory;
import com.brivovik.dat.models.market.ProductFilter;

import java.util.ArrayList;
import java.util.Iterator;

import net.sqlcipher.database.SQLiteDatabase;
import kotlin.coroutines.Continuation;

public final class CategoryLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final Context $context;
    /**
     * Fragment whose layout inflater, productFilter and binding are all used here; productFilter
     * and binding must be initialized before this body runs.
     */
    public final FilterFragment this$0;

    public CategoryLoader(Context context, FilterFragment filterFragment, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.this$0 = filterFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CategoryLoader(this.$context, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CategoryLoader categoryLoader = (CategoryLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        categoryLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any database work starts.
        kotlin.ResultKt.throwOnFailure(obj);
        Context context = this.$context;
        ArrayList arrayList = new ArrayList();
        ((EncryptedDatabaseManager) EncryptedDatabaseManager.instance.get(context)).open();
        SQLiteDatabase database = ((EncryptedDatabaseManager) EncryptedDatabaseManager.instance.get(context)).getDatabase();
        Intrinsics.checkNotNull(database);
        // No column list, selection or grouping, so every column of every row comes back, sorted
        // ascending by the name column.
        Cursor query = database.query("ProductCategoryTable", null, null, null, null, null, "name");
        Intrinsics.checkNotNullExpressionValue(query, "query(...)");
        // moveToFirst is false for an empty table. The cursor is still closed, no boxes are added,
        // and the empty container is still made visible below.
        if (!query.moveToFirst()) {
            query.close();
        } else {
            while (!query.isAfterLast()) {
                long j = query.getLong(query.getColumnIndexOrThrow("id"));
                String name = query.getString(query.getColumnIndexOrThrow("name"));
                Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
                // Only a stored 1 maps to true, so particularsVisible values of 0, 2 or anything
                // else become false.
                arrayList.add(new ProductCategory(j, name, query.getInt(query.getColumnIndexOrThrow("particularsVisible")) == 1));
                query.moveToNext();
            }
            query.close();
        }
        ((EncryptedDatabaseManager) EncryptedDatabaseManager.instance.get(context)).close();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            final ProductCategory productCategory = (ProductCategory) it.next();
            // Inflated without a parent, so the inflated root must itself be a CheckBox or the
            // cast below throws.
            View view = this.this$0.getLayoutInflater().inflate(2131493096, null, false);
            if (view == null) {
                throw new NullPointerException("rootView");
            }
            CheckBox checkBox = (CheckBox) view;
            FilterFragment filterFragment = this.this$0;
            ProductFilter productFilter = filterFragment.productFilter;
            if (productFilter != null) {
                // The check state is set before the listener is attached, so this setChecked does
                // not fire CategoryCheckListener and the filter is not changed while the list is
                // built.
                checkBox.setChecked(productFilter.getSelectedProductCategories().contains(productCategory));
                checkBox.setText(productCategory.getName());
                checkBox.setOnCheckedChangeListener(new CategoryCheckListener(filterFragment, productCategory, 0));
                FragmentFilterBinding postsBinding = filterFragment.binding;
                if (postsBinding != null) {
                    ((LinearLayout) postsBinding.categoryContainer).addView(checkBox);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("productFilter");
                throw null;
            }
        }
        FragmentFilterBinding postsBinding2 = this.this$0.binding;
        if (postsBinding2 != null) {
            ((LinearLayout) postsBinding2.categoryContainer).setVisibility(0);
            FragmentFilterBinding postsBinding3 = this.this$0.binding;
            if (postsBinding3 != null) {
                ((ProgressBar) postsBinding3.progressBar).setVisibility(8);
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
