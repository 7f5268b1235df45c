/*
 * Routes many unrelated callbacks through one object. The integer kind picks a branch, and the
 * target is cast to the screen, fragment or adapter that the branch updates. One instance can act
 * as a Volley response listener, a fragment-result listener, an activity-result or permission
 * callback, and a Glide header source. Every entry point switches on kind and sends unlisted
 * values to its default branch. Network branches parse the payload by hand from org.json objects
 * or through Gson with lower-case-with-underscores naming, push the result into the target's
 * adapter or view binding, and clear its loading state. A kind paired with the wrong target type
 * fails with a ClassCastException only when the callback fires, and checked exceptions raised
 * while parsing escape unchecked through sneakyThrow.
 */
package app.transport;


import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import app.adapter.MultiTypeAdapter;
import app.adapter.LogbookAdapter;

import app.session.UserSession;

import app.review.ImagePagerAdapter;


import android.content.Context;
import com.android.volley.Response;
import androidx.fragment.app.FragmentResultListener;
import androidx.activity.result.ActivityResultCallback;
import com.bumptech.glide.load.model.Headers;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;


import com.bumptech.glide.RequestBuilder;
import com.google.android.material.tabs.TabLayout;
import com.brivovik.dat.chat.SelectChatGalleryImageActivity;
import com.brivovik.dat.common.gallery.ZoomableImageGallery;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.biology.BiologyAnimal;
import com.brivovik.dat.models.biology.BiologyCategory;
import com.brivovik.dat.models.biology.BiologyDynamicCategory;
import com.brivovik.dat.models.chat.ChatRoom;
import com.brivovik.dat.models.media.Media;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.wall.create.SelectPostGalleryImagesActivity;
import com.brivovik.dat.wall.create.SelectPostTaggedUsersActivity;

import app.clicks.ClickDispatcher;
import app.clicks.UserProfileFragment;

import app.chat.ChatRoomMessagesFragment;
import app.chat.ChatRoomsAdapter;

import app.gallery.GalleryFragment;

import app.parcel.BaseFragment;
import app.parcel.DimensionUtils;
import androidx.fragment.app.FragmentActivity;
import bindings.MediaRowBinding;
import views.DetailBinding;

import app.feed.AnyUserDeserializer;

import app.posts.DebouncedClickListener;

import app.profile2.ProfessionalProfileFragment;

import app.ui.category.BiologyCategoryListener;
import app.ui.category.AnimalDetailFragment;
import app.ui.category.BiologyAnimalsFragment;





import androidx.activity.result.ActivityResult;









import kotlin.collections.CollectionsKt;




import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.FieldNamingPolicy;

import app.network.ApiRequest;


import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One class serves four callback interfaces, so a single constructor call can be handed to Volley,
 * the fragment result API, the activity result API or Glide. The kind value, not the interface
 * that fires, decides what actually happens.
 */
public final class CallbackHandler implements Response.Listener, FragmentResultListener, ActivityResultCallback, Headers {
  /**
   * Branch selector shared by all callbacks. handleResponse knows 2, 3, 6, 11 and 12,
   * onPermissionsResult knows 5, and getHeaders knows 14 and 17. onFragmentResult has only a
   * default branch. Any value not listed for a method takes that method's default path.
   */
  public final int kind;
  /**
   * The object each branch casts and changes. Its required type depends on both kind and the
   * callback that fires. For example, kind 6 as a response listener needs a
   * SelectPostTaggedUsersActivity, while an unlisted kind used for headers needs a Context.
   */
  public final Object target;

  /**
   * Stores the pair without validation; a mismatched kind and target is only detected at the cast
   * inside a callback.
   */
  public CallbackHandler(final int kind, final Object target) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * For every kind, forwards a picked image back to the activity that opened the gallery. When the
   * bundle holds a string under SELECTED_IMAGE_RESULT_KEY, it is copied into a fresh Intent under
   * the same key, the result is set with code -1 (Activity.RESULT_OK) and the activity closes
   * through onBackPressed. A bundle without that key sets no result and leaves the activity open.
   * The request key argument is ignored.
   */
  @Override
  public void onFragmentResult(final String s, final Bundle bundle) {
    final Object target = this.target;
    switch (kind) {
      default -> {
        final int flags = SelectChatGalleryImageActivity.NO_FLAGS;
        final String string = bundle.getString("SELECTED_IMAGE_RESULT_KEY");
        if (string != null) {
          final Intent intent = new Intent();
          intent.putExtra("SELECTED_IMAGE_RESULT_KEY", string);
          final SelectChatGalleryImageActivity selectChatGalleryImageActivity = (SelectChatGalleryImageActivity) target;
          // setResult must come before onBackPressed so the result is attached before the activity
          // finishes and is delivered to its caller.
          selectChatGalleryImageActivity.setResult(-1, intent);
          selectChatGalleryImageActivity.onBackPressed();
        }
      }
    }
  }

  /** Volley's name for the answer: handed to handleResponse. */
  @Override
  public void onResponse(final Object o) {
    handleResponse(o);
  }

  /**
   * Dispatches a Volley response by kind. o must be a JSONObject for kinds 2, 3, 6, 11 and 12 and
   * a JSONArray for every other kind. The whole body sits in one try, so org.json's checked
   * JSONException and any other throwable are rethrown unchanged through sneakyThrow instead of
   * being declared. UI changes made before a failure stay in place.
   */
  public void handleResponse(final Object o) {
    try {
      final Object target = this.target;
      switch (kind) {
        // Chat room opened from a user profile: hide the loader, parse the returned room, then
        // swap the visible fragment for the room's message list.
        case 2 -> {
          final JSONObject response = (JSONObject) o;
          final BaseFragment userProfileFragment = (UserProfileFragment) target;
          final FragmentActivity host = userProfileFragment.getActivity();
          final MainActivity activity;
          // getActivity is null when the fragment is detached, and the host may be a different
          // activity. instanceof is false for null, so in both cases activity stays null and
          // hideLoading is skipped rather than failing.
          if (host instanceof MainActivity) {
            activity = (MainActivity) host;
          }
          else {
            activity = null;
          }
          if (activity != null) {
            activity.hideLoading();
          }
          // A fresh GsonBuilder is configured for every response; nothing is cached between calls
          // or shared between branches.
          final GsonBuilder mapperBuilder = new GsonBuilder();
          final FieldNamingPolicy namingPolicy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
          Objects.requireNonNull(namingPolicy);
          // Lower-case-with-underscores naming maps a Java field such as nextPageUrl to the JSON
          // key next_page_url, so the model's field names must follow that convention to be
          // filled.
          mapperBuilder.setFieldNamingPolicy(namingPolicy);
          // AnyUser values inside the room go through AnyUserDeserializer instead of Gson's
          // reflective mapping. The integer passed differs between branches and is handed on
          // unchanged.
          mapperBuilder.registerTypeAdapter(AnyUser.class, new AnyUserDeserializer(24));
          final ChatRoom room = (ChatRoom) mapperBuilder.create().fromJson(response.toString(), ChatRoom.class);
          // The host is looked up again rather than reusing activity, with the same null result
          // when detached. In that case the parsed room is dropped and no navigation happens.
          final FragmentActivity host2 = userProfileFragment.getActivity();
          final MainActivity mainActivity;
          if (host2 instanceof MainActivity) {
            mainActivity = (MainActivity) host2;
          }
          else {
            mainActivity = null;
          }
          if (mainActivity != null) {
            // Throws NullPointerException if Gson produced no room, before any fragment is created
            // or arguments are written.
            Intrinsics.checkNotNull(room);
            final BaseFragment chatRoomMessagesFragment = new ChatRoomMessagesFragment();
            final Bundle arguments = new Bundle();
            // The room travels as a Parcelable under INTENT_CHAT_ROOM, the key
            // ChatRoomMessagesFragment has to read. putParcelable only compiles because ChatRoom
            // is Parcelable.
            arguments.putParcelable("INTENT_CHAT_ROOM", room);
            chatRoomMessagesFragment.setArguments(arguments);
            final int flags = MainActivity.DEFAULT_FLAGS;
            // Replaces the current fragment in MainActivity with the new message list, passing
            // null as the second argument.
            mainActivity.replaceCurrentFragment(chatRoomMessagesFragment, null);
          }
        }
        // Same flow as kind 2, but for a professional profile. Only the target type and the
        // deserializer argument differ, so keep the two branches in step when changing either.
        case 3 -> {
          final JSONObject response = (JSONObject) o;
          final BaseFragment professionalProfileFragment = (ProfessionalProfileFragment) target;
          final FragmentActivity host = professionalProfileFragment.getActivity();
          final MainActivity activity;
          if (host instanceof MainActivity) {
            activity = (MainActivity) host;
          }
          else {
            activity = null;
          }
          if (activity != null) {
            activity.hideLoading();
          }
          final GsonBuilder mapperBuilder2 = new GsonBuilder();
          final FieldNamingPolicy namingPolicy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
          Objects.requireNonNull(namingPolicy);
          mapperBuilder2.setFieldNamingPolicy(namingPolicy);
          mapperBuilder2.registerTypeAdapter(AnyUser.class, new AnyUserDeserializer(26));
          final ChatRoom room = (ChatRoom) mapperBuilder2.create().fromJson(response.toString(), ChatRoom.class);
          final FragmentActivity host2 = professionalProfileFragment.getActivity();
          final MainActivity mainActivity2;
          if (host2 instanceof MainActivity) {
            mainActivity2 = (MainActivity) host2;
          }
          else {
            mainActivity2 = null;
          }
          if (mainActivity2 != null) {
            Intrinsics.checkNotNull(room);
            final BaseFragment chatRoomMessagesFragment2 = new ChatRoomMessagesFragment();
            final Bundle arguments2 = new Bundle();
            arguments2.putParcelable("INTENT_CHAT_ROOM", room);
            chatRoomMessagesFragment2.setArguments(arguments2);
            final int flags = MainActivity.DEFAULT_FLAGS;
            mainActivity2.replaceCurrentFragment(chatRoomMessagesFragment2, null);
          }
        }
        // One page of users for tagging in a post. hasMore is true only when next_page_url is
        // present and not JSON null. Both {"data":[...],"next_page_url":null} and a payload
        // without the key end pagination.
        case 6 -> {
          final JSONObject response = (JSONObject) o;
          final int flags = SelectPostTaggedUsersActivity.NONE;
          Intrinsics.checkNotNull(response);
          // getJSONArray throws JSONException when data is absent or not an array, and that
          // escapes before the activity or its adapter is touched.
          final JSONArray jsonArray2 = response.getJSONArray("data");
          final boolean hasMore;
          if (response.has("next_page_url") && !response.isNull("next_page_url")) {
            hasMore = true;
          }
          else {
            hasMore = false;
          }
          final ArrayList list2 = new ArrayList<>();
          // An empty data array yields an empty list. On page 1 that clears the adapter; on later
          // pages nothing is appended, but the new hasMore is still passed on.
          if (jsonArray2.length() > 0) {
            final int length2 = jsonArray2.length();
            for (int j = 0; j < length2; j++) {
              final JSONObject jsonObject = jsonArray2.getJSONObject(j);
              Intrinsics.checkNotNullExpressionValue(jsonObject, "getJSONObject(...)");
              // Users are built with the AnyUser JSON constructor rather than Gson, so this branch
              // does not depend on the naming policy used elsewhere.
              list2.add(new AnyUser(jsonObject));
            }
          }
          final SelectPostTaggedUsersActivity selectPostTaggedUsersActivity = (SelectPostTaggedUsersActivity) target;
          // Page 1 replaces the list and sets hasMore directly before a full refresh; later pages
          // go through addItems. page is incremented after every handled response, whatever its
          // size, so it names the page to request next: after the first response it is 2.
          if (selectPostTaggedUsersActivity.page == 1) {
            final var adapter3 = selectPostTaggedUsersActivity.adapter;
            if (adapter3 == null) {
              // A null adapter means the property was never initialised. This raises Kotlin's
              // UninitializedPropertyAccessException naming mAdapter, so the following throw null
              // is never reached.
              Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
              throw null;
            }
            adapter3.hasMore = hasMore;
            adapter3.items = list2;
            adapter3.notifyDataSetChanged();
          }
          else {
            final var adapter4 = selectPostTaggedUsersActivity.adapter;
            if (adapter4 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
              throw null;
            }
            adapter4.addItems(list2, hasMore);
          }
          selectPostTaggedUsersActivity.page++;
          // onUsersLoaded runs after page has advanced, so anything it does sees the next page
          // number.
          selectPostTaggedUsersActivity.onUsersLoaded();
        }
        // Animal detail. Parse the animal and store it on the fragment, then fill the pager, tabs,
        // title, contributor block, fixed taxonomy fields, extra category rows and image list.
        // selectedAnimal is assigned before the context check, so it is updated even when the
        // fragment is detached. hideLoading at the end runs whether or not the views were filled,
        // unless an exception escapes first.
        case 11 -> {
          final JSONObject jsonObject = (JSONObject) o;
          final GsonBuilder mapperBuilder3 = new GsonBuilder();
          final FieldNamingPolicy namingPolicy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
          Objects.requireNonNull(namingPolicy);
          mapperBuilder3.setFieldNamingPolicy(namingPolicy);
          mapperBuilder3.registerTypeAdapter(AnyUser.class, new AnyUserDeserializer(1));
          // Uses the same naming policy, with AnyUser-typed values such as the owner and
          // contributor going through AnyUserDeserializer.
          final BiologyAnimal animal = (BiologyAnimal) mapperBuilder3.create().fromJson(jsonObject.toString(), BiologyAnimal.class);
          final AnimalDetailFragment biologyDetailFragment = (AnimalDetailFragment) target;
          biologyDetailFragment.selectedAnimal = animal;
          final Context context = biologyDetailFragment.getContext();
          // getContext is null while the fragment is not attached; then no view is touched and
          // only the stored animal and hideLoading take effect.
          if (context != null) {
            // Reads back the field just assigned, so a null result from Gson skips all view work.
            final BiologyAnimal animal2 = biologyDetailFragment.selectedAnimal;
            if (animal2 != null) {
              final ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(context, animal2, biologyDetailFragment);
              // binding is re-read and null-checked before every use. A null binding raises
              // UninitializedPropertyAccessException naming binding and aborts all remaining
              // steps.
              final DetailBinding pagerBinding = biologyDetailFragment.binding;
              if (pagerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
              }
              ((ViewPager) pagerBinding.mediaRow.viewPager).setAdapter(imagePagerAdapter);
              final DetailBinding tabBinding = biologyDetailFragment.binding;
              if (tabBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
              }
              // Tabs are linked to the pager with autoRefresh false, so the tab set is built from
              // the adapter now and is not rebuilt if the adapter's data changes later.
              final MediaRowBinding mediaRow = tabBinding.mediaRow;
              ((TabLayout) mediaRow.tabLayout).setupWithViewPager((ViewPager) mediaRow.viewPager, false);
              // Visibility 0 is View.VISIBLE and 8 is View.GONE. With 3 media the tabs show; with
              // 1 or 0 they are removed from layout. The same 0/8 pair is used for every section
              // below.
              final DetailBinding tabVisibilityBinding = biologyDetailFragment.binding;
              if (tabVisibilityBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
              }
              ((TabLayout) tabVisibilityBinding.mediaRow.tabLayout).setVisibility(animal2.getMedias().size() > 1 ? 0 : 8);
              final String name = animal2.getName();
              final SpannableString text = new SpannableString(name);
              // StyleSpan(2) is Typeface.ITALIC, applied from index 0 to the text length, so the
              // whole scientific name is italic.
              text.setSpan(new StyleSpan(2), 0, text.length(), 0);
              final DetailBinding titleBinding = biologyDetailFragment.binding;
              if (titleBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
              }
              // The common name view is found by id from the binding root rather than through a
              // generated binding field.
              titleBinding.titleView.setText(text);
              ((TextView) titleBinding.root.findViewById(com.brivovik.dat.R.id.market_animal_common_name)).setText(animal2.getCommonName());
              final AnyUser contributionUser = animal2.getContributionUser();
              // A contributor, when present, takes precedence over the animal's owner for the
              // avatar, alias, label text and click target. ClickDispatcher gets kind 8 with the
              // user here and kind 9 with the whole animal in the other branch.
              if (contributionUser != null) {
                final DetailBinding clickBinding = biologyDetailFragment.binding;
                if (clickBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final ClickDispatcher wrappedListener = new ClickDispatcher(8, biologyDetailFragment, contributionUser);
                // Clicks reach the dispatcher only through DebouncedClickListener, which wraps it
                // before it is attached to the user view.
                final DebouncedClickListener debouncedClickListener = new DebouncedClickListener(wrappedListener);
                clickBinding.userView.setOnClickListener(debouncedClickListener);
                // Glide loads the avatar from the profile URL with the same placeholder drawable
                // in both branches; into starts the request on the bound image view.
                final RequestBuilder request = (RequestBuilder) com.bumptech.glide.Glide.with(context).load(contributionUser.getProfileUrl())
                    .placeholder(context.getDrawable(2131165669));
                final DetailBinding imageBinding = biologyDetailFragment.binding;
                if (imageBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                request.into(imageBinding.userImage);
                final DetailBinding labelBinding = biologyDetailFragment.binding;
                if (labelBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                // The contributor and owner branches differ in the label only by which string
                // resource is shown.
                final String string = context.getString(2131886213);
                labelBinding.contributionLabel.setText(string);
                final DetailBinding aliasBinding = biologyDetailFragment.binding;
                if (aliasBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                aliasBinding.userAlias.setText(contributionUser.getAliasTag());
              }
              else {
                final DetailBinding clickBinding = biologyDetailFragment.binding;
                if (clickBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final ClickDispatcher wrappedListener2 = new ClickDispatcher(9, biologyDetailFragment, animal2);
                final DebouncedClickListener debouncedClickListener2 = new DebouncedClickListener(wrappedListener2);
                clickBinding.userView.setOnClickListener(debouncedClickListener2);
                final com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context);
                final AnyUser user2 = animal2.getUser();
                // Without a contributor, the animal must have an owner. A null owner throws here
                // and the exception leaves handleResponse, so nothing after this point runs,
                // including hideLoading.
                Intrinsics.checkNotNull(user2);
                final RequestBuilder request = (RequestBuilder) requestManager.load(user2.getProfileUrl()).placeholder(context.getDrawable(2131165669));
                final DetailBinding imageBinding = biologyDetailFragment.binding;
                if (imageBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                request.into(imageBinding.userImage);
                final DetailBinding labelBinding = biologyDetailFragment.binding;
                if (labelBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final String string2 = context.getString(2131886212);
                labelBinding.contributionLabel.setText(string2);
                final DetailBinding aliasBinding = biologyDetailFragment.binding;
                if (aliasBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final String aliasTag = animal2.getUser().getAliasTag();
                aliasBinding.userAlias.setText(aliasTag);
              }
              // Linear first-match search: walk the categories and stop at the first whose name
              // equals "Nombres" exactly and whose value is non-empty; if the iterator runs out,
              // the match is null. For [Nombres "", Nombres "x"] the second entry wins, and a name
              // differing only in case never matches.
              final Iterable dynamicCategories = animal2.getDynamicCategories();
              Intrinsics.checkNotNull(dynamicCategories);
              final Iterator namesIterator = dynamicCategories.iterator();
              Object namesMatch;
              BiologyDynamicCategory namesCandidate;
              do {
                if (!namesIterator.hasNext()) {
                  namesMatch = null;
                  break;
                }
                namesMatch = namesIterator.next();
                namesCandidate = (BiologyDynamicCategory) namesMatch;
              } while (!Intrinsics.areEqual(namesCandidate.getName(), "Nombres") || namesCandidate.getAnimalInfo().getValue().length() <= 0);
              final BiologyDynamicCategory namesCategory = (BiologyDynamicCategory) namesMatch;
              // Names, ecology and identification are shown with the found text or hidden as a
              // whole section with GONE. The fields from colour onward stay visible and fall back
              // to one shared placeholder string instead.
              if (namesCategory != null) {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                binding.namesSection.setVisibility(0);
                final DetailBinding textBinding = biologyDetailFragment.binding;
                if (textBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final String value = namesCategory.getAnimalInfo().getValue();
                textBinding.namesText.setText(value);
              }
              else {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                binding.namesSection.setVisibility(8);
              }
              // Same first-match search for the ecology name over a fresh iterator. Each search
              // restarts from the first category, so the order of these blocks does not change
              // their results.
              final Iterator ecologyIterator = animal2.getDynamicCategories().iterator();
              Object ecologyMatch;
              BiologyDynamicCategory ecologyCandidate;
              do {
                if (!ecologyIterator.hasNext()) {
                  ecologyMatch = null;
                  break;
                }
                ecologyMatch = ecologyIterator.next();
                ecologyCandidate = (BiologyDynamicCategory) ecologyMatch;
              } while (!Intrinsics.areEqual(ecologyCandidate.getName(), "Ecolog\u00eda") || ecologyCandidate.getAnimalInfo().getValue().length() <= 0);
              final BiologyDynamicCategory ecologyCategory = (BiologyDynamicCategory) ecologyMatch;
              if (ecologyCategory != null) {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                binding.ecologySection.setVisibility(0);
                final DetailBinding textBinding = biologyDetailFragment.binding;
                if (textBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final String value2 = ecologyCategory.getAnimalInfo().getValue();
                textBinding.ecologyText.setText(value2);
              }
              else {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                binding.ecologySection.setVisibility(8);
              }
              // Same search for the identification name; this is the last field handled by showing
              // or hiding a whole section.
              final Iterator identificationIterator = animal2.getDynamicCategories().iterator();
              Object identificationMatch;
              BiologyDynamicCategory identificationCandidate;
              do {
                if (!identificationIterator.hasNext()) {
                  identificationMatch = null;
                  break;
                }
                identificationMatch = identificationIterator.next();
                identificationCandidate = (BiologyDynamicCategory) identificationMatch;
              } while (!Intrinsics.areEqual(identificationCandidate.getName(), "Identificaci\u00f3n") || identificationCandidate.getAnimalInfo().getValue().length() <= 0);
              final BiologyDynamicCategory identificationCategory = (BiologyDynamicCategory) identificationMatch;
              if (identificationCategory != null) {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                binding.identificationSection.setVisibility(0);
                final DetailBinding textBinding = biologyDetailFragment.binding;
                if (textBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final String value3 = identificationCategory.getAnimalInfo().getValue();
                textBinding.identificationText.setText(value3);
              }
              else {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                binding.identificationSection.setVisibility(8);
              }
              // From "Color principal" on, a missing or empty value writes the fragment's fallback
              // string into the field instead of hiding it, so text left from an earlier animal is
              // overwritten in both outcomes.
              final Iterator colorIterator = animal2.getDynamicCategories().iterator();
              Object colorMatch;
              BiologyDynamicCategory colorCandidate;
              do {
                if (!colorIterator.hasNext()) {
                  colorMatch = null;
                  break;
                }
                colorMatch = colorIterator.next();
                colorCandidate = (BiologyDynamicCategory) colorMatch;
              } while (!Intrinsics.areEqual(colorCandidate.getName(), "Color principal") || colorCandidate.getAnimalInfo().getValue().length() <= 0);
              final BiologyDynamicCategory colorCategory = (BiologyDynamicCategory) colorMatch;
              if (colorCategory != null) {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final String value4 = colorCategory.getAnimalInfo().getValue();
                binding.colorText.setText(value4);
              }
              else {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                binding.colorText.setText(biologyDetailFragment.getString(2131886525));
              }
              // Same search for the usual-size name; equality is exact, including its accented
              // character.
              final Iterator sizeIterator = animal2.getDynamicCategories().iterator();
              Object sizeMatch;
              BiologyDynamicCategory sizeCandidate;
              do {
                if (!sizeIterator.hasNext()) {
                  sizeMatch = null;
                  break;
                }
                sizeMatch = sizeIterator.next();
                sizeCandidate = (BiologyDynamicCategory) sizeMatch;
              } while (!Intrinsics.areEqual(sizeCandidate.getName(), "Tama\u00f1o habitual") || sizeCandidate.getAnimalInfo().getValue().length() <= 0);
              final BiologyDynamicCategory sizeCategory = (BiologyDynamicCategory) sizeMatch;
              if (sizeCategory != null) {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final String value5 = sizeCategory.getAnimalInfo().getValue();
                binding.sizeText.setText(value5);
              }
              else {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                binding.sizeText.setText(biologyDetailFragment.getString(2131886525));
              }
              // Same search for "Profundidad Media"; the capital M must match too.
              final Iterator depthIterator = animal2.getDynamicCategories().iterator();
              Object depthMatch;
              BiologyDynamicCategory depthCandidate;
              do {
                if (!depthIterator.hasNext()) {
                  depthMatch = null;
                  break;
                }
                depthMatch = depthIterator.next();
                depthCandidate = (BiologyDynamicCategory) depthMatch;
              } while (!Intrinsics.areEqual(depthCandidate.getName(), "Profundidad Media") || depthCandidate.getAnimalInfo().getValue().length() <= 0);
              final BiologyDynamicCategory depthCategory = (BiologyDynamicCategory) depthMatch;
              if (depthCategory != null) {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final String value6 = depthCategory.getAnimalInfo().getValue();
                binding.depthText.setText(value6);
              }
              else {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                binding.depthText.setText(biologyDetailFragment.getString(2131886525));
              }
              // Same search for the distribution name.
              final Iterator distributionIterator = animal2.getDynamicCategories().iterator();
              Object distributionMatch;
              BiologyDynamicCategory distributionCandidate;
              do {
                if (!distributionIterator.hasNext()) {
                  distributionMatch = null;
                  break;
                }
                distributionMatch = distributionIterator.next();
                distributionCandidate = (BiologyDynamicCategory) distributionMatch;
              } while (!Intrinsics.areEqual(distributionCandidate.getName(), "Distribuci\u00f3n") || distributionCandidate.getAnimalInfo().getValue().length() <= 0);
              final BiologyDynamicCategory distributionCategory = (BiologyDynamicCategory) distributionMatch;
              if (distributionCategory != null) {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final String value7 = distributionCategory.getAnimalInfo().getValue();
                binding.distributionText.setText(value7);
              }
              else {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                binding.distributionText.setText(biologyDetailFragment.getString(2131886525));
              }
              // Same search for "Phyllum", which must appear spelled exactly this way in the data
              // to match.
              final Iterator phylumIterator = animal2.getDynamicCategories().iterator();
              Object phylumMatch;
              BiologyDynamicCategory phylumCandidate;
              do {
                if (!phylumIterator.hasNext()) {
                  phylumMatch = null;
                  break;
                }
                phylumMatch = phylumIterator.next();
                phylumCandidate = (BiologyDynamicCategory) phylumMatch;
              } while (!Intrinsics.areEqual(phylumCandidate.getName(), "Phyllum") || phylumCandidate.getAnimalInfo().getValue().length() <= 0);
              final BiologyDynamicCategory phylumCategory = (BiologyDynamicCategory) phylumMatch;
              if (phylumCategory != null) {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final String value8 = phylumCategory.getAnimalInfo().getValue();
                binding.phylumText.setText(value8);
              }
              else {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                binding.phylumText.setText(biologyDetailFragment.getString(2131886525));
              }
              // Same search for "Clase".
              final Iterator classIterator = animal2.getDynamicCategories().iterator();
              Object classMatch;
              BiologyDynamicCategory classCandidate;
              do {
                if (!classIterator.hasNext()) {
                  classMatch = null;
                  break;
                }
                classMatch = classIterator.next();
                classCandidate = (BiologyDynamicCategory) classMatch;
              } while (!Intrinsics.areEqual(classCandidate.getName(), "Clase") || classCandidate.getAnimalInfo().getValue().length() <= 0);
              final BiologyDynamicCategory classCategory = (BiologyDynamicCategory) classMatch;
              if (classCategory != null) {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final String value9 = classCategory.getAnimalInfo().getValue();
                binding.classText.setText(value9);
              }
              else {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                binding.classText.setText(biologyDetailFragment.getString(2131886525));
              }
              // Same search for the genus name.
              final Iterator genusIterator = animal2.getDynamicCategories().iterator();
              Object genusMatch;
              BiologyDynamicCategory genusCandidate;
              do {
                if (!genusIterator.hasNext()) {
                  genusMatch = null;
                  break;
                }
                genusMatch = genusIterator.next();
                genusCandidate = (BiologyDynamicCategory) genusMatch;
              } while (!Intrinsics.areEqual(genusCandidate.getName(), "G\u00e9nero") || genusCandidate.getAnimalInfo().getValue().length() <= 0);
              final BiologyDynamicCategory genusCategory = (BiologyDynamicCategory) genusMatch;
              if (genusCategory != null) {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final String value10 = genusCategory.getAnimalInfo().getValue();
                binding.genusText.setText(value10);
              }
              else {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                binding.genusText.setText(biologyDetailFragment.getString(2131886525));
              }
              // Same search for the species name.
              final Iterator speciesIterator = animal2.getDynamicCategories().iterator();
              Object speciesMatch;
              BiologyDynamicCategory speciesCandidate;
              do {
                if (!speciesIterator.hasNext()) {
                  speciesMatch = null;
                  break;
                }
                speciesMatch = speciesIterator.next();
                speciesCandidate = (BiologyDynamicCategory) speciesMatch;
              } while (!Intrinsics.areEqual(speciesCandidate.getName(), "Esp\u00e9cie") || speciesCandidate.getAnimalInfo().getValue().length() <= 0);
              final BiologyDynamicCategory speciesCategory = (BiologyDynamicCategory) speciesMatch;
              if (speciesCategory != null) {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final String value11 = speciesCategory.getAnimalInfo().getValue();
                binding.speciesText.setText(value11);
              }
              else {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                binding.speciesText.setText(biologyDetailFragment.getString(2131886525));
              }
              // Same search for "Orden".
              final Iterator orderIterator = animal2.getDynamicCategories().iterator();
              Object orderMatch;
              BiologyDynamicCategory orderCandidate;
              do {
                if (!orderIterator.hasNext()) {
                  orderMatch = null;
                  break;
                }
                orderMatch = orderIterator.next();
                orderCandidate = (BiologyDynamicCategory) orderMatch;
              } while (!Intrinsics.areEqual(orderCandidate.getName(), "Orden") || orderCandidate.getAnimalInfo().getValue().length() <= 0);
              final BiologyDynamicCategory orderCategory = (BiologyDynamicCategory) orderMatch;
              if (orderCategory != null) {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final String value12 = orderCategory.getAnimalInfo().getValue();
                binding.orderText.setText(value12);
              }
              else {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                binding.orderText.setText(biologyDetailFragment.getString(2131886525));
              }
              // Same search for "Suborden". Because matching is whole-string equality, a
              // "Suborden" entry never satisfies the "Orden" search above.
              final Iterator suborderIterator = animal2.getDynamicCategories().iterator();
              Object suborderMatch;
              BiologyDynamicCategory suborderCandidate;
              do {
                if (!suborderIterator.hasNext()) {
                  suborderMatch = null;
                  break;
                }
                suborderMatch = suborderIterator.next();
                suborderCandidate = (BiologyDynamicCategory) suborderMatch;
              } while (!Intrinsics.areEqual(suborderCandidate.getName(), "Suborden") || suborderCandidate.getAnimalInfo().getValue().length() <= 0);
              final BiologyDynamicCategory suborderCategory = (BiologyDynamicCategory) suborderMatch;
              if (suborderCategory != null) {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final String value13 = suborderCategory.getAnimalInfo().getValue();
                binding.suborderText.setText(value13);
              }
              else {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                binding.suborderText.setText(biologyDetailFragment.getString(2131886525));
              }
              // Same search for "Familia".
              final Iterator familyIterator = animal2.getDynamicCategories().iterator();
              Object familyMatch;
              BiologyDynamicCategory familyCandidate;
              do {
                if (!familyIterator.hasNext()) {
                  familyMatch = null;
                  break;
                }
                familyMatch = familyIterator.next();
                familyCandidate = (BiologyDynamicCategory) familyMatch;
              } while (!Intrinsics.areEqual(familyCandidate.getName(), "Familia") || familyCandidate.getAnimalInfo().getValue().length() <= 0);
              final BiologyDynamicCategory familyCategory = (BiologyDynamicCategory) familyMatch;
              if (familyCategory != null) {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final String value14 = familyCategory.getAnimalInfo().getValue();
                binding.familyText.setText(value14);
              }
              else {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                binding.familyText.setText(biologyDetailFragment.getString(2131886525));
              }
              // Same search for "Superfamilia", which is likewise distinct from "Familia" under
              // exact equality.
              final Iterator superfamilyIterator = animal2.getDynamicCategories().iterator();
              Object superfamilyMatch;
              BiologyDynamicCategory superfamilyCandidate;
              do {
                if (!superfamilyIterator.hasNext()) {
                  superfamilyMatch = null;
                  break;
                }
                superfamilyMatch = superfamilyIterator.next();
                superfamilyCandidate = (BiologyDynamicCategory) superfamilyMatch;
              } while (!Intrinsics.areEqual(superfamilyCandidate.getName(), "Superfamilia") || superfamilyCandidate.getAnimalInfo().getValue().length() <= 0);
              final BiologyDynamicCategory superfamilyCategory = (BiologyDynamicCategory) superfamilyMatch;
              if (superfamilyCategory != null) {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                final String value15 = superfamilyCategory.getAnimalInfo().getValue();
                binding.superfamilyText.setText(value15);
              }
              else {
                final DetailBinding binding = biologyDetailFragment.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                binding.superfamilyText.setText(biologyDetailFragment.getString(2131886525));
              }
              final DetailBinding containerBinding = biologyDetailFragment.binding;
              if (containerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
              }
              // Existing rows are removed first, so a second response for the same fragment
              // replaces the extra rows instead of appending duplicates.
              containerBinding.categoriesContainer.removeAllViews();
              // Categories not shown in a dedicated field are listed as extra rows
              final Iterable allCategories = animal2.getDynamicCategories();
              // Keeps a category only when its value is non-empty and its name is none of the
              // fifteen names matched above. Unlike the searches, every qualifying entry is kept
              // in order, so two unlisted categories with the same name give two rows, while a
              // second "Orden" entry is shown nowhere.
              final ArrayList otherCategories = new ArrayList<>();
              for (final Object item : allCategories) {
                final BiologyDynamicCategory candidate = (BiologyDynamicCategory) item;
                if (candidate.getAnimalInfo().getValue().length() > 0 && (!Intrinsics.areEqual(candidate.getName(), "Nombres")
                    && !Intrinsics.areEqual(candidate.getName(), "Ecolog\u00eda")
                    && !Intrinsics.areEqual(candidate.getName(), "Identificaci\u00f3n")
                    && !Intrinsics.areEqual(candidate.getName(), "Color principal")
                    && !Intrinsics.areEqual(candidate.getName(), "Tama\u00f1o habitual")
                    && !Intrinsics.areEqual(candidate.getName(), "Profundidad Media")
                    && !Intrinsics.areEqual(candidate.getName(), "Distribuci\u00f3n")
                    && !Intrinsics.areEqual(candidate.getName(), "Phyllum") && !Intrinsics.areEqual(candidate.getName(), "Clase")
                    && !Intrinsics.areEqual(candidate.getName(), "G\u00e9nero")
                    && !Intrinsics.areEqual(candidate.getName(), "Esp\u00e9cie") && !Intrinsics.areEqual(candidate.getName(), "Orden")
                    && (!Intrinsics.areEqual(candidate.getName(), "Suborden")
                    && (!Intrinsics.areEqual(candidate.getName(), "Familia") && !Intrinsics.areEqual(candidate.getName(), "Superfamilia"))))) {
                  otherCategories.add(item);
                }
              }
              // The container is shown only when at least one extra row exists and hidden with
              // GONE otherwise, so an animal with only fixed fields leaves no empty block.
              if (!otherCategories.isEmpty()) {
                final DetailBinding visibilityBinding = biologyDetailFragment.binding;
                if (visibilityBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                visibilityBinding.categoriesContainer.setVisibility(0);
                for (final BiologyDynamicCategory category : (ArrayList<BiologyDynamicCategory>) otherCategories) {
                  // Each row is inflated without a parent and attached later through addView; its
                  // root is cast to LinearLayout.
                  final View view = LayoutInflater.from(context).inflate(2131492902, null, false);
                  // missingId records which child lookup is in progress so the error message can
                  // name the view that was absent. After both lookups succeed, continue skips the
                  // throw.
                  int missingId = 2131296720;
                  final TextView labelView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131296720);
                  if (labelView != null) {
                    missingId = 2131297336;
                    final TextView valueView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297336);
                    if (valueView != null) {
                      final LinearLayout root = (LinearLayout) view;
                      labelView.setText(category.getName());
                      valueView.setText(category.getAnimalInfo().getValue());
                      final DetailBinding rowBinding = biologyDetailFragment.binding;
                      if (rowBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                      }
                      rowBinding.categoriesContainer.addView(root);
                      continue;
                    }
                  }
                  // Reaching this point means the row layout lacks one of its two text views. The
                  // NullPointerException names the missing resource and escapes handleResponse,
                  // keeping the rows already added.
                  final String message = "Missing required view with ID: "
                      .concat(view.getResources().getResourceName(missingId));
                  throw new NullPointerException(message);
                }
              }
              else {
                final DetailBinding visibilityBinding = biologyDetailFragment.binding;
                if (visibilityBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                visibilityBinding.categoriesContainer.setVisibility(8);
              }
              // The image list adapter is given one URL per media item, in media order, and then
              // fully refreshed.
              final MultiTypeAdapter imagesAdapter = biologyDetailFragment.imagesAdapter;
              if (imagesAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mImagesAdapter");
                throw null;
              }
              final Iterable medias = animal2.getMedias();
              // collectionSizeOrDefault takes the collection's size as initial capacity when
              // medias is a Collection and 10 otherwise; it only sizes the list.
              final int size = CollectionsKt.collectionSizeOrDefault(medias, 10);
              final ArrayList urls = new ArrayList<>(size);
              for (final Media media : (Iterable<Media>) medias) {
                final String url = media.getUrl();
                // Every media URL must be non-null; a null one throws before the adapter is
                // changed.
                Intrinsics.checkNotNull(url);
                urls.add(url);
              }
              imagesAdapter.items = urls;
              imagesAdapter.notifyDataSetChanged();
            }
          }
          // Runs after the view work, or after it was skipped for lack of context, so the loader
          // is cleared whenever no exception escaped.
          final FragmentActivity host = biologyDetailFragment.getActivity();
          final MainActivity activity;
          if (host instanceof MainActivity) {
            activity = (MainActivity) host;
          }
          else {
            activity = null;
          }
          if (activity != null) {
            activity.hideLoading();
          }
        }
        // One page of animals for a category list. Pagination follows the same next_page_url rule
        // and page counter as kind 6, but items are built with Gson and the adapter flag is
        // showLoader.
        case 12 -> {
          final JSONObject response = (JSONObject) o;
          final JSONArray jsonArray3 = response.getJSONArray("data");
          final boolean hasMore;
          if (response.has("next_page_url") && !response.isNull("next_page_url")) {
            hasMore = true;
          }
          else {
            hasMore = false;
          }
          final ArrayList list3 = new ArrayList<>();
          if (jsonArray3.length() > 0) {
            // The Gson instance is built once per response, and only when data has at least one
            // element, then reused for every element.
            final GsonBuilder mapperBuilder4 = new GsonBuilder();
            final FieldNamingPolicy namingPolicy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
            Objects.requireNonNull(namingPolicy);
            mapperBuilder4.setFieldNamingPolicy(namingPolicy);
            mapperBuilder4.registerTypeAdapter(AnyUser.class, new AnyUserDeserializer(2));
            final Gson create2 = mapperBuilder4.create();
            final int length3 = jsonArray3.length();
            for (int k = 0; k < length3; k++) {
              // Each element k is converted through DimensionUtils.fromJsonArray with the shared
              // Gson. A null result throws NullPointerException and stops the page from being
              // applied.
              final BiologyAnimal biologyAnimal = (BiologyAnimal) DimensionUtils.fromJsonArray(jsonArray3, k, create2, BiologyAnimal.class);
              Intrinsics.checkNotNull(biologyAnimal);
              list3.add(biologyAnimal);
            }
          }
          final BiologyAnimalsFragment categoryListFragment = (BiologyAnimalsFragment) target;
          // Page 1 replaces the items and sets showLoader from hasMore; later pages go through
          // appendItems with the same flag. page then advances by one, so after loading page 3 it
          // reads 4.
          if (categoryListFragment.page == 1) {
            final var adapter5 = categoryListFragment.adapter;
            if (adapter5 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
              throw null;
            }
            adapter5.showLoader = hasMore;
            adapter5.items = list3;
            adapter5.notifyDataSetChanged();
          }
          else {
            final var adapter6 = categoryListFragment.adapter;
            if (adapter6 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
              throw null;
            }
            adapter6.appendItems(list3, hasMore);
          }
          categoryListFragment.page++;
          // hideLoadingState runs only after the adapter update, so an exception earlier leaves
          // the loading state on screen.
          categoryListFragment.hideLoadingState();
        }
        // Every other kind: o is a JSONArray of categories for a BiologyCategoryListener. No
        // AnyUser deserializer is registered, so categories use Gson's reflective mapping under
        // the same naming policy. The adapter is only replaced while the fragment is added, but
        // hideLoading runs in either case.
        default -> {
          final JSONArray jsonArray4 = (JSONArray) o;
          final BiologyCategoryListener biologyCategoryListener = (BiologyCategoryListener) target;
          if (biologyCategoryListener.isAdded()) {
            final ArrayList categories = new ArrayList<>();
            // An empty array leaves categories empty, which clears the adapter when assigned
            // below.
            if (jsonArray4.length() > 0) {
              final GsonBuilder mapperBuilder5 = new GsonBuilder();
              final FieldNamingPolicy namingPolicy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
              Objects.requireNonNull(namingPolicy);
              mapperBuilder5.setFieldNamingPolicy(namingPolicy);
              final Gson create3 = mapperBuilder5.create();
              final int length4 = jsonArray4.length();
              for (int l = 0; l < length4; l++) {
                final BiologyCategory category = (BiologyCategory) DimensionUtils.fromJsonArray(jsonArray4, l, create3, BiologyCategory.class);
                Intrinsics.checkNotNull(category);
                categories.add(category);
              }
            }
            final MultiTypeAdapter adapter7 = biologyCategoryListener.mAdapter;
            if (adapter7 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
              throw null;
            }
            // The list replaces the items outright; this branch has no paging or hasMore flag.
            adapter7.items = categories;
            adapter7.notifyDataSetChanged();
          }
          biologyCategoryListener.hideLoading();
        }
      }
    } catch (Throwable thrown) {
      // sneakyThrow never returns. Writing throw in front of it lets the compiler treat this path
      // as ending the method.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Supplies request headers for Glide's Headers interface by delegating to ApiRequest.getHeaders
   * with a Context chosen by kind and true as the second argument. A wrong target type fails each
   * time headers are asked for.
   */
  @Override
  public Map getHeaders() {
    final Object target = this.target;
    switch (kind) {
      // Kind 14 builds headers from the chat rooms adapter's context, kind 17 from the logbook
      // adapter's. Every other kind expects the Context as target.
      case 14 -> {
        return ApiRequest.getHeaders(((ChatRoomsAdapter) target).context, true);
      }
      case 17 -> {
        return ApiRequest.getHeaders(((LogbookAdapter) target).context, true);
      }
      default -> {
        return ApiRequest.getHeaders((android.content.Context) target, true);
      }
    }
  }

  /** The activity-result / permission-result callback: handed to onPermissionsResult. */
  @Override
  public void onActivityResult(final Object o) {
    onPermissionsResult(o);
  }

  /**
   * Shared body for activity results and permission results. Kind 5 expects an ActivityResult;
   * every other kind expects a Map whose values are Boolean grants.
   */
  public void onPermissionsResult(final Object o) {
    final Object target = this.target;
    switch (kind) {
      case 5 -> {
        final ActivityResult activityResult = (ActivityResult) o;
        final int flags = SelectPostGalleryImagesActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(activityResult, "result");
        // -1 is Activity.RESULT_OK. Any other code, such as a cancel, leaves the activity open
        // with no result set.
        if (activityResult.getResultCode() == -1) {
          final SelectPostGalleryImagesActivity selectPostGalleryImagesActivity = (SelectPostGalleryImagesActivity) target;
          // Passes RESULT_OK on to this activity's own caller, without data, and then closes it.
          selectPostGalleryImagesActivity.setResult(-1);
          selectPostGalleryImagesActivity.onBackPressed();
        }
      }
      default -> {
        final Map permissions = (Map) o;
        // checkNotNullParameter throws NullPointerException naming permissions when the map is
        // null.
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        final Set entries = permissions.entrySet();
        final boolean hasEntries = entries != null;
        final GalleryFragment galleryFragment = (GalleryFragment) target;
        // An empty map loads images straight away. Otherwise the loop walks the entries while each
        // value is true. If all are granted, images are loaded; the first false stops the walk,
        // shows a toast and loads nothing. For {A: true, B: false} the toast is shown.
        if (!hasEntries || !entries.isEmpty()) {
          final Iterator iterator = entries.iterator();
          do {
            if (!iterator.hasNext()) {
              galleryFragment.loadImages();
              return;
            }
          } while ((Boolean) ((Map.Entry) iterator.next()).getValue());
          // Duration 0 is Toast.LENGTH_SHORT; the fragment's activity supplies the toast's
          // context.
          Toast.makeText(galleryFragment.getActivity(), galleryFragment.getString(2131886245), 0).show();
          return;
        }
        galleryFragment.loadImages();
      }
    }
  }

  // Rethrows checked exceptions (such as JSON errors) without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable, checked or not, is thrown
    // as it is. At the call site T is inferred as RuntimeException, which is why no throws clause
    // is needed there.
    throw (T) thrown;
  }
}
