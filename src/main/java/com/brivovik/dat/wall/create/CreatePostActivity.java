/*
 * Receives the chosen image URIs as strings in the intent, turns them into gallery MediaUri items,
 * and shows a post editor with a text field, a tag button, and the name and avatar of the user
 * from UserSession. When the menu item handled in the first branch of onOptionsItemSelected is
 * chosen, a loading view is shown. The text and selectedTags are then packed into a JSONObject and
 * sent with the images as a MediaMultipartRequest to the SEND_POST endpoint through the shared
 * ApiRequestQueue. An ImagePickCallback is the request's response listener, and ApiErrorListener,
 * built with a CallbackDispatcher and a BackgroundTask, is its error listener.
 */
package com.brivovik.dat.wall.create;
import androidx.activity.result.ActivityResultLauncher;
import com.bumptech.glide.RequestBuilder;
import kotlin.jvm.internal.Ref;
import kotlin.NoWhenBranchMatchedException;

import app.core.PostsBinding;

import kotlin.jvm.internal.Ref;

import app.adapter.CallbackDispatcher;

import app.session.UserSession;

import api.ApiEndpoint;
import api.MediaMultipartRequest;

import util.StringFormatter;

import app.parcel.DimensionUtils;

import app.network.ApiErrorListener;
import app.network.ApiRequestQueue;

import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.RequestBuilder;
import com.brivovik.dat.models.media.MediaUri;
import com.brivovik.dat.models.user.AnyUser;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.activity.result.contract.ActivityResultContracts;

import app.util.BitmapDescriptors;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import loading.LoadingViewHandler;

import androidx.appcompat.app.AppCompatActivity;

import app.posts.DebouncedClickListener;

import callbacks.ImagePickCallback;

import app.profile2.ClickHandler;

import kotlin.collections.CollectionsKt;

import config.ApiConfig;

import org.json.JSONException;
import org.json.JSONObject;

import app.home.BackgroundTask;

// バインディングを"binding"フィールドに持つ
public final class CreatePostActivity extends AppCompatActivity {

    public static final int INITIAL_VALUE = 0;

    /**
     * Set once in onCreate from the intent, and passed whole to the multipart request when
     * sending.
     */
    public List images;

    public LoadingViewHandler mViewLoadingHandler;
    public PostsBinding binding;

    // タグリストをここで保持する
    public final ArrayList selectedTags = new ArrayList();

    /**
     * Registered as a field initializer, so the registration happens before the activity starts,
     * which registerForActivityResult requires; results go to an ImagePickCallback built from this
     * activity.
     */
    public final ActivityResultLauncher imagePickerLauncher = (ActivityResultLauncher) this.registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ImagePickCallback(this)
    );

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // インテントから画像リストを受け取る
        Bundle bundle = this.getIntent().getExtras();
        // Java asserts are normally not enabled at run time, so a missing extra shows up as a
        // NullPointerException on first use rather than here.
        assert bundle != null;
        ArrayList<String> inputDataList = bundle.getStringArrayList("IMAGES_ARRAY_INTENT");
        assert inputDataList != null;

        // 写真リスト生成
        ArrayList<MediaUri> dataList = new ArrayList();
        // StringタイプのuriをMediaUriに変換してリストに保持する
        for (Iterator iterator = inputDataList.iterator(); iterator.hasNext(); ) {

            Uri uri = Uri.parse((String) iterator.next());
            dataList.add(new MediaUri(uri, MediaUri.MEDIA_TYPE.GALLERY, null));

        }
        // toList copies the items into a read-only list, so later changes to dataList would not
        // reach images.
        this.images = CollectionsKt.toList(dataList);

        this.mViewLoadingHandler = new LoadingViewHandler(this);
        View view = getLayoutInflater().inflate(2131493003, null, false);
        // Same missingId pattern as the other screens; the sixth lookup is only checked for
        // presence and is not stored in the binding.
        int missingId = 2131297048;
        CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(view, 2131297048);
        if (avatar != null) {
            missingId = 2131297226;
            TextView tagButton = (TextView) ViewBindings.findChildViewById(view, 2131297226);
            if (tagButton != null) {
                missingId = 2131297228;
                LinearLayout tagContainer = (LinearLayout) ViewBindings.findChildViewById(view, 2131297228);
                if (tagContainer != null) {
                    missingId = 2131297233;
                    EditText postText = (EditText) ViewBindings.findChildViewById(view, 2131297233);
                    if (postText != null) {
                        missingId = 2131297262;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131297262);
                        if (toolbar != null) {
                            missingId = 2131297265;
                            if (ViewBindings.findChildViewById(view, 2131297265) != null) {
                                missingId = 2131297329;
                                TextView userName = (TextView) ViewBindings.findChildViewById(view, 2131297329);
                                if (userName != null) {
                                    LinearLayout root = (LinearLayout) view;
                                    this.binding = new PostsBinding(root, avatar, tagButton, tagContainer, postText, toolbar, userName);
                                    setContentView(root);

                                    // ツールバーセットアップ
                                    setSupportActionBar((Toolbar) this.binding.toolbar);
                                    // Each step fetches the action bar set just above; hiding the
                                    // title and enabling home-as-up is what makes
                                    // android.R.id.home reach onOptionsItemSelected.
                                    androidx.appcompat.app.ActionBar actionBar;

                                    actionBar = getSupportActionBar();
                                    assert actionBar != null;
                                    actionBar.setDisplayShowTitleEnabled(false);

                                    actionBar = getSupportActionBar();
                                    assert actionBar != null;
                                    actionBar.setDisplayHomeAsUpEnabled(true);

                                    actionBar = getSupportActionBar();
                                    assert actionBar != null;
                                    actionBar.setDisplayShowHomeEnabled(true);

                                    // 表示するテキストをセット
                                    AnyUser user = UserSession.INSTANCE.getUser2();
                                    assert user != null;
                                    ((TextView) binding.userName).setText(user.getDisplayName());

                                    // アイマジュ
                                    (Glide.with(this)
                                            .load(user.getProfileUrl())
                                            .placeholder(2131165669))
                                            .into((CircleImageView) binding.avatar);

                                    // どんぱちにリスナーをセット
                                    ((TextView) this.binding.tagButton).setOnClickListener(
                                            new DebouncedClickListener(
                                                    new ClickHandler(4, this)
                                            )
                                    );  // タグづけするをクリックしたとき
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(2131623938, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int i = item.getItemId();
        // This branch builds and queues the post; the loading view is shown first, before any
        // request exists.
        if (i == 2131296271) {

            this.mViewLoadingHandler.show();
            // The BackgroundTask receives this holder while it is still empty; element is assigned
            // only after the request has been added to the queue.
            Ref.ObjectRef request = new Ref.ObjectRef();

            // 本文
            String postTextBody = (StringFormatter.textLength((EditText) this.binding.postText) > 0) ?
                    DimensionUtils.textOf((EditText) this.binding.postText) : null;

            // API送信
            List images = this.images;
            ArrayList tags = this.selectedTags;
            ImagePickCallback responseListener = new ImagePickCallback(this);
            CallbackDispatcher dispatcher = new CallbackDispatcher(28, this);
            BackgroundTask task = new BackgroundTask(7, this, request);

            ApiEndpoint endpoint = ApiEndpoint.SEND_POST;
            // The scheme, authority and every base path segment from ApiConfig go on the URI
            // before buildUrl is given the remaining pieces.
            Uri.Builder builder = DimensionUtils.newUriBuilder(endpoint, "e");
            builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
            for (String segment : ApiConfig.pathSegments) {
                builder.appendPath(segment);
            }
            String url = DimensionUtils.buildUrl(builder, "api", "v1", endpoint, "toString(...)");

            // 送信する本文とタグをJSONにまとめる
            JSONObject body = new JSONObject();
            try {
                if (postTextBody != null) {
                    body.put("text", postTextBody);
                }
                // Tags are flattened into indexed keys: a PARTICULAR user at index 0 gives
                // "tag[0][id]" with its id and "tag[0][type]" = "1", and a PROFESSIONAL user at
                // index 1 gives "tag[1][type]" = "2".
                int size = tags.size();
                for (int index = 0; index < size; index++) {
                    body.put("tag[" + index + "][id]", ((AnyUser) tags.get(index)).getId());
                    String typeKey = "tag[" + index + "][type]";
                    AnyUser.UserType type = ((AnyUser) tags.get(index)).getUserType();
                    String typeValue;
                    switch (type) {
                        case PARTICULAR:
                            typeValue = "1";
                            break;
                        case PROFESSIONAL:
                            typeValue = "2";
                            break;
                        // Any other UserType throws NoWhenBranchMatchedException, which is not a
                        // JSONException, so it leaves this method before anything is queued.
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    body.put(typeKey, typeValue);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ApiErrorListener errorListener = new ApiErrorListener(this, BitmapDescriptors.nameOf(endpoint), dispatcher, task);
            // The JSON body and the image list travel together in one multipart request.
            MediaMultipartRequest multipartRequest = new MediaMultipartRequest(this, url, body, responseListener, images, errorListener, 1);
            ((ApiRequestQueue) ApiRequestQueue.holder.getInstance(this)).add(multipartRequest);
            // The request is kept on Ref.ObjectRef so the background task made from it can refer to it.
            request.element = multipartRequest;

        } else if (i == android.R.id.home) {

            // Routing home through onBackPressed makes the custom exit transition below apply here
            // as well.
            this.onBackPressed();   // 前のアクティビティに戻る
        }

        // Both branches fall through to the superclass, whose return value is passed on.
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // Called right after super.onBackPressed, so the two animation resources replace the
        // default exit transition.
        this.overridePendingTransition(2130772018, 2130772023);

    }

}
