/*
 * Success listener for FollowingFragment requests; its type field picks what the JSON response
 * means. Type 0 treats it as one page of users: the first page replaces the adapter contents and
 * shows or hides the empty-state layout, later pages are appended, then the page counter advances
 * and loading ends. Any other type parses the body as a ChatRoom with Gson and opens it in a chat
 * screen on the MainActivity host.
 */
package app.followers;
import com.google.gson.GsonBuilder;
import com.google.gson.FieldNamingPolicy;
import com.android.volley.Response;
import app.parcel.DimensionUtils;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.CardBinding;
import app.chat.ChatRoomMessagesFragment;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.chat.ChatRoom;
import com.brivovik.dat.models.user.AnyUser;

import java.util.ArrayList;
import java.util.Objects;

import app.feed.AnyUserDeserializer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import app.session.UserSession;

public final class JsonResponseListener implements Response.Listener {
    /**
     * 0 means a page of users; any other value means a chat room.
     */
    public final int type;
    public final FollowingFragment fragment;

    public JsonResponseListener(FollowingFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object data) {
        // Checked JSON errors are caught and rethrown unchanged through rethrow, which the
        // Listener signature would not allow directly.
        try {
            FollowingFragment fragment = this.fragment;
            int type = this.type;
            JSONObject json = (JSONObject) data;

            switch (type) {
                case 0:
                    {
                        // A page of users
                        JSONArray rawUsers = json.getJSONArray("data");

                        boolean hasNextPage;
                        // There is a next page only if "next_page_url" exists and is not JSON
                        // null. A missing key and an explicit null both end paging.
                        if (json.has("next_page_url") && !json.isNull("next_page_url")) {
                            hasNextPage = true;
                        } else {
                            hasNextPage = false;
                        }

                        ArrayList newUsers = new ArrayList<>();

                        if (rawUsers.length() > 0) {
                            int count = rawUsers.length();
                            for (int i = 0; i < count; i++) {
                                JSONObject userJson = rawUsers.getJSONObject(i);
                                newUsers.add(new AnyUser(userJson));
                            }
                        }

                        // page still holds the number that was requested, so 1 means this response
                        // is the first page. For example, 20 users with a next URL on page 1
                        // replace the items, set hasMore to true and move page to 2; the page 2
                        // response then goes to appendPage.
                        if (fragment.page == 1) {
                            UserListAdapter adapter = fragment.adapter;

                            adapter.hasMore = hasNextPage;
                            adapter.items = newUsers;
                            adapter.notifyDataSetChanged();

                            // An empty first page shows the empty-state layout with texts that
                            // depend on whether the listed user is the signed-in user.
                            if (newUsers.size() == 0) {
                                CardBinding cardBinding = fragment.binding;
                                AnyUser.Companion companion = AnyUser.Companion;
                                AnyUser currentUser = fragment.user;
                                UserSession session = UserSession.INSTANCE;

                                String titleText = fragment.getString(DimensionUtils.isCurrentUser(session, companion, currentUser) ? 2131886377 : 2131886483);
                                ((TextView) cardBinding.subtitleView).setText(titleText);

                                cardBinding = fragment.binding;
                                currentUser = fragment.user;
                                AnyUser selfUser = session.getUser2();

                                String subtitleText = fragment.getString(((AnyUser.Companion) null).isSameUser(currentUser, selfUser) ? 2131886376 : 2131886482);
                                ((TextView) cardBinding.backgroundView).setText(subtitleText);

                                cardBinding = fragment.binding;
                                ((LinearLayout) cardBinding.emptyLayout).setVisibility(0);
                            } else {
                                CardBinding cardBinding = fragment.binding;
                                ((LinearLayout) cardBinding.emptyLayout).setVisibility(4);
                            }
                        } else {
                            UserListAdapter adapter = fragment.adapter;
                            adapter.appendPage(newUsers, hasNextPage);
                        }

                        // The counter moves on only after a successful page, so a failed request
                        // asks for the same page again.
                        fragment.page++;
                        fragment.finishRefresh();
                        return;
                    }
                default:
                    {
                        // A chat room to open
                        FragmentActivity host = fragment.getActivity();
                        MainActivity previousHost = host instanceof MainActivity ? (MainActivity) host : null;
                        if (previousHost != null) {
                            // The loading indicator is hidden before parsing, so it is gone even
                            // if parsing throws.
                            previousHost.hideLoading();
                        }

                        GsonBuilder builder = new GsonBuilder();
                        // Maps Java camelCase field names to snake_case JSON keys, so a field
                        // named roomId reads the key room_id.
                        FieldNamingPolicy policy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                        Objects.requireNonNull(policy);
                        builder.setFieldNamingPolicy(policy);
                        // Nested users are parsed by AnyUserDeserializer rather than by default
                        // reflection.
                        builder.registerTypeAdapter(AnyUser.class, new AnyUserDeserializer(22));

                        ChatRoom chatRoom = (ChatRoom) builder.create().fromJson(json.toString(), ChatRoom.class);

                        FragmentActivity host2 = fragment.getActivity();
                        MainActivity hostActivity = host2 instanceof MainActivity ? (MainActivity) host2 : null;

                        if (hostActivity != null) {
                            Fragment chatFragment = new ChatRoomMessagesFragment();
                            Bundle args = new Bundle();
                            args.putParcelable("INTENT_CHAT_ROOM", chatRoom);
                            chatFragment.setArguments(args);

                            hostActivity.replaceCurrentFragment(chatFragment, null);
                        }
                        return;
                    }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Erasure makes the cast to T unchecked, so the original Throwable, checked or not, is thrown
     * as it is without being wrapped. The declared return type only lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
