/*
 * Coroutine body that loads product categories from the encrypted database into
 * ProductCategoryListFragment's adapter. It looks up the current user type in shared preferences
 * and queries ProductCategoryTable with a filter chosen by that type. Each row becomes a
 * ProductCategory, and the adapter's items are then replaced. invokeSuspend never suspends, so a
 * single run reads the database and updates the list in order.
 */
package app.map;


import app.adapter.MultiTypeAdapter;
import app.database.EncryptedDatabaseManager;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.database.Cursor;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import com.brivovik.dat.models.market.ProductCategory;
import com.brivovik.dat.models.user.AnyUser;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

public final class ProductCategoryLoader extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context context;
    public final ProductCategoryListFragment fragment;

    public ProductCategoryLoader(Context context, ProductCategoryListFragment productCategoryListFragment, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.fragment = productCategoryListFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProductCategoryLoader(this.context, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh copy bound to the given continuation and runs its body once; it
        // returns Unit.
        ProductCategoryLoader loader = (ProductCategoryLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AnyUser.UserType userType;
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        Context context = this.context;
        // Mode 0 is Context.MODE_PRIVATE. A missing value stays null and matches no user type.
        String string = context.getSharedPreferences("DIVEAPP_PREFS", 0).getString("CURRENT_USER_TYPE", null);
        AnyUser.UserType[] userTypes = AnyUser.UserType.values();
        int length = userTypes.length;
        int index = 0;
        // Linear search for the enum constant whose getText equals the stored string. If nothing
        // matches, userType stays null and checkNotNull below throws.
        while (true) {
            if (index >= length) {
                userType = null;
                break;
            }
            userType = userTypes[index];
            if (Intrinsics.areEqual(userType.getText(), string)) {
                break;
            }
            index++;
        }
        Intrinsics.checkNotNull(userType);
        ArrayList arrayList = new ArrayList();
        EncryptedDatabaseManager.instance.get(context).open();
        SQLiteDatabase database = EncryptedDatabaseManager.instance.get(context).getDatabase();
        Intrinsics.checkNotNull(database);
        Cursor cursorQuery;
        // PARTICULAR sees only rows with particularsVisible = 1, while PROFESSIONAL sees every
        // row; both are sorted by name. Any other user type throws NoWhenBranchMatchedException.
        switch (userType) {
            case PARTICULAR:
                cursorQuery = database.query("ProductCategoryTable", null, "particularsVisible = ?", new String[]{"1"}, null, null, "name");
                Intrinsics.checkNotNullExpressionValue(cursorQuery, "query(...)");
                break;
            case PROFESSIONAL:
                cursorQuery = database.query("ProductCategoryTable", null, null, null, null, null, "name");
                Intrinsics.checkNotNullExpressionValue(cursorQuery, "query(...)");
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        if (cursorQuery.moveToFirst()) {
            while (!cursorQuery.isAfterLast()) {
                long id = cursorQuery.getLong(cursorQuery.getColumnIndexOrThrow("id"));
                String string2 = cursorQuery.getString(cursorQuery.getColumnIndexOrThrow("name"));
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                // Only the stored value 1 counts as visible; 0 or any other integer gives false.
                // For example, a row (7, "Masks", 0) appears only for PROFESSIONAL and is built
                // with false.
                boolean particularsVisible = cursorQuery.getInt(cursorQuery.getColumnIndexOrThrow("particularsVisible")) == 1;
                arrayList.add(new ProductCategory(id, string2, particularsVisible));
                cursorQuery.moveToNext();
            }
        }
        // The cursor and the database are both closed before the adapter is touched.
        cursorQuery.close();
        EncryptedDatabaseManager.instance.get(context).close();
        MultiTypeAdapter multiTypeAdapter = this.fragment.adapter;
        if (multiTypeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        // The items are replaced, not merged, with a read-only copy, and notifyDataSetChanged
        // redraws every row. This runs on the launching scope's thread, which is the main thread
        // for the fragment's scope.
        multiTypeAdapter.items = CollectionsKt.toList(arrayList);
        multiTypeAdapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
