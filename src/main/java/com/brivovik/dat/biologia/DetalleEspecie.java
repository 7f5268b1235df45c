/*
 * Shows the detail screen for one species chosen by the "idEspecie" intent extra. `getEspecie`
 * prefers the seen-species record and falls back to the general one. `setDataToLayout` fills an
 * image pager with one `ImagenDetalleEspecie` page per photo URL and builds a white card per
 * information field. The seen button toggles the flag locally and starts a background sync, which
 * blocks further taps until `postExecuteAsynck` clears it. Sharing first checks the storage
 * permission, then writes the visible photo to a temporary PNG, which `onResume` deletes later.
 * The call order is `onCreate`, `setToolbar`, `setLayoutElements`, `setDataToLayout`,
 * `getEspecie`.
 */
package com.brivovik.dat.biologia;

import app.posts.HtmlUtils;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.brivovik.dat.main.MyApplication;
import com.brivovik.dat.R;
import com.brivovik.dat.async.AccionesEntidadListener;
import com.brivovik.dat.async.SetAccionEntidad;
import com.brivovik.dat.db.database.DataManager;
import com.brivovik.dat.objects.Especie;
import com.brivovik.dat.utils.CirclePageIndicator;
import com.brivovik.dat.webview.VistaWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DetalleEspecie extends AppCompatActivity implements AccionesEntidadListener {

    /**
     * Each `ImagenDetalleEspecie.onCreateView` overwrites this public static with its photo index
     * as text, so it holds the index of the page view created most recently.
     */
    public static String POS_FOTO = "posFoto";
    private Toolbar toolbar;
    private TextView titleToolbar;
    private ViewPager mViewPager;
    private CirclePageIndicator mIndicator;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * True when the species came from the seen lookup; each button tap flips it, and it picks the
     * seen button's label and colour.
     */
    private boolean isVisto;
    private LinearLayout lLayout_campos;
    private MyApplication app;
    private DataManager db;
    private Context context;
    private TextView nombreEspecie;
    private TextView btn_visto;
    private TextView btn_comparte;
    private Especie item;
    private List<String> images;
    /**
     * Temporary PNGs handed to share targets; `onResume` deletes them once the user comes back.
     */
    private List<File> internalStorageFiles;
    /**
     * Non-null while a seen-sync task is pending; the button ignores taps until
     * `postExecuteAsynck` with key 5 sets it back to null.
     */
    private AsyncTask<Void, Void, Boolean> asincronaVisto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.detalle_especie);

        app = (MyApplication) getApplication();
        db = app.getDataManager();

        context = this;
        // It must be reset before `setLayoutElements` runs, because `getEspecie` only ever sets it
        // to true.
        isVisto = false;

        setToolbar();
        setLayoutElements();

    }

    /**
     * Reads the id with default 0, so a missing extra skips both lookups and returns null.
     * `setDataToLayout` calls `getNombre` on the result straight away, so the intent must carry a
     * positive id that one of the two lookups finds.
     */
    private Especie getEspecie() {
        Especie item = null;

        int id = getIntent().getIntExtra("idEspecie", 0);

        if (id > 0) {
            item = db.getEspecieVisto(id);

            if (item != null) {
                this.isVisto = true;
            } else {
                item = db.getEspecieById(id);
            }
        }

        return item;
    }

    private void setToolbar() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleToolbar = (TextView) toolbar.findViewById(R.id.title_toolbar);

        // The toolbar must be installed as the action bar first, otherwise `getSupportActionBar`
        // below returns null.
        setSupportActionBar(toolbar);

        // Show the up button
        if (getSupportActionBar() != null) {
            titleToolbar.setText("Especie");
            // The default title is hidden because the text is shown in the custom `title_toolbar`
            // view instead.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setLayoutElements() {

        /*******************************  VIEW PAGER  *******************************/
        mViewPager = (ViewPager) findViewById(R.id.pager_images);
        mIndicator = (CirclePageIndicator) findViewById(R.id.pager_dots);
        // The adapter starts empty; `setDataToLayout` adds one fragment per photo before handing
        // it to the pager.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());


        /*******************************  DETALLE  *******************************/
        nombreEspecie = (TextView) findViewById(R.id.txt_nombre_especie_detalle);
        btn_visto = (TextView) findViewById(R.id.btn_visto_especie_detalle);
        btn_comparte = (TextView) findViewById(R.id.btn_comparte_especie_detalle);

        lLayout_campos = (LinearLayout) findViewById(R.id.linear_layout_principal);



        // Called last, because it writes into every view looked up above.
        setDataToLayout();

    }

    private void setDataToLayout() {

        item = getEspecie();
        // A fresh list on each call; `share` appends to it and `onResume` empties the files on
        // disk.
        internalStorageFiles = new ArrayList<>();
        nombreEspecie.setText(item.getNombre());

        // Each URL becomes one page, and `counter` is its zero-based position.
        images = item.getUrlFotos();
        int counter = 0;

        /*******************************  IMAGE VIEW  *******************************/
        try {
            for (String image : images) {

                // Set the fragments into view pager
                ArrayList<String> info = new ArrayList<>();
                info.add(image);

                // For send info about item
                info.add(String.valueOf(counter));
                info.add(String.valueOf(item.getId()));
                info.add(String.valueOf(item.getVisto()));

                Log.d("DEBUG", "Afegeixo imatge al viewPager : " + image);

                mSectionsPagerAdapter.addFragment(ImagenDetalleEspecie.newInstance(info));

                counter++;
            }

            /*******************************  VISTOS  ****************************/

            setStatusTextViewButtons(btn_visto, 5);

            // The adapter is attached only after all fragments have been added, so the pager sees
            // the full page count.
            mViewPager.setAdapter(mSectionsPagerAdapter);
            mViewPager.setCurrentItem(0);

            // The indicator is bound after the adapter so that its dot count matches the pages.
            mIndicator.setViewPager(mViewPager);

        } catch (NullPointerException e) {
            // A NullPointerException here, for example from a null photo list, skips the pager
            // setup and the initial button state. The listeners and fields below are still set up.
            e.printStackTrace();
        }

        btn_visto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is ignored while a sync task is pending, so server and local row agree.
                if (asincronaVisto != null) {
                    return;
                }
                // For example, going from not seen to seen sets the label to "Visto", shows
                // "<name> guardado en tus vistos", writes the local row and then starts the sync
                // with the new value.
                isVisto = !isVisto;
                item.setVisto(isVisto);
                setStatusTextViewButtons(btn_visto, 5);

                String toast = item.getNombre();

                toast += (item.isVisto()) ? " guardado en tus vistos" : " eliminado de tus vistos";

                Toast.makeText(v.getContext(), toast, Toast.LENGTH_SHORT).show();

                // The local database is updated before the background task starts, so the screen
                // and the local row agree even while the sync is pending.
                db.updateVistoEspecie(item, item.getVisto());

                // Only one sync task runs at a time; postExecuteAsynck clears the field for key 5.
                if (asincronaVisto == null)
                    asincronaVisto = new SetAccionEntidad(
                            app.getParametros(),
                            item.getId(),
                            item.getVisto(),
                            5,
                            DetalleEspecie.this
                    ).execute();
            }
        });

        btn_comparte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sharing always goes through the permission check; `share` runs either here or
                // from `onRequestPermissionsResult`.
                requestPermissions();

            }
        });



        /*******************************  CAMPOS DE INFORMACIÓN  *******************************/
        for (List<String> llistaDellistes : item.getCampos()) {

            // Each field list needs at least two entries: index 0 becomes the bold heading and
            // index 1 the body. Type 1 gives the card no top margin.
            LinearLayout.LayoutParams params = getParamsLayout(1);

            LinearLayout newLLayout = new LinearLayout(context);
            newLLayout.setOrientation(LinearLayout.VERTICAL);
            newLLayout.setLayoutParams(params);
            newLLayout.setBackgroundColor(Color.WHITE);
            lLayout_campos.addView(newLLayout);

            params = getParamsLayout(2);

            TextView newTV = new TextView(context);
            newTV.setLayoutParams(params);
            newTV.setTextSize(15);
            newTV.setTypeface(null, Typeface.BOLD);
            newTV.setText(llistaDellistes.get(0));
            newLLayout.addView(newTV);

            params = getParamsLayout(3);

            TextView newTV2 = new TextView(context);
            newTV2.setLayoutParams(params);
            newTV2.setText(llistaDellistes.get(1));
            // Linkified URLs start ACTION_VIEW intents from this activity's context, which the
            // `startActivity` override below redirects to `VistaWeb`.
            Linkify.addLinks(newTV2, Linkify.WEB_URLS);
            newLLayout.addView(newTV2);

        }

        try {
            // The NullPointerException catch keeps a missing tracker from ending the screen setup.
            app.getTrackerGoogleAnalytics().send(new HitBuilders.EventBuilder()
                    .setCategory("Especies")
                    .setAction("Detalle")
                    .build());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Side margins are always 8dp. Top and bottom are 0/8dp for type 1, 8/4dp for type 2 and 4/8dp
     * for any other type. For example, at density 2.0 type 2 gives 16, 16, 16 and 8 px for left,
     * top, right and bottom.
     */
    private LinearLayout.LayoutParams getParamsLayout(int tipus) {

        Resources r = getResources();

        float pxLeftMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, r.getDisplayMetrics());
        float pxRightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, r.getDisplayMetrics());

        float pxTopMargin;
        float pxBottomMargin;

        if (tipus == 1) {
            pxTopMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, r.getDisplayMetrics());
            pxBottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, r.getDisplayMetrics());
        } else if (tipus == 2) {
            pxTopMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, r.getDisplayMetrics());
            pxBottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, r.getDisplayMetrics());
        } else {
            pxTopMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, r.getDisplayMetrics());
            pxBottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, r.getDisplayMetrics());
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(Math.round(pxLeftMargin), Math.round(pxTopMargin), Math.round(pxRightMargin), Math.round(pxBottomMargin));

        return params;
    }

    private void requestPermissions() {

        // Below API 23 the permission is granted at install time, so `share` runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 80 must match the case in `onRequestPermissionsResult`.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 80);
        } else {
            share();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 80: {
                // An empty result array, which happens when the request is interrupted, is treated
                // as a denial and shows the toast.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    share();
                } else {
                    Toast.makeText(this, getString(R.string.permission_share_not_granted), Toast.LENGTH_SHORT).show();
                }
            }
            // This `break` sits outside the braces but still ends case 80.
            break;
            default:
                break;
        }
    }

    private void share() {
        // Takes the adapter's fragment at the current page. Its root view must be a `LinearLayout`
        // whose first child is the `ImageView`, otherwise the casts fail.
        Fragment fragment = mSectionsPagerAdapter.getItem(mViewPager.getCurrentItem());
        View activeView = fragment.getView();
        ImageView imageView = (ImageView) ((LinearLayout) activeView).getChildAt(0);
        // This is null when the image is not yet a `BitmapDrawable` or writing the PNG failed; in
        // either case nothing is shared.
        Uri imageUri = getLocalBitmapUri(imageView);
        // No bitmap to share yet (image not loaded or not saved)
        if (imageUri == null) {
            return;
        }
        Log.d("DEBUG", "Image URI: " + imageUri.toString());

        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        String shareBody = item.getNombre() + "\nwww.especies-web.example/app";
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        // Lets the receiving app read the content URI without holding a storage permission of its
        // own.
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // The chooser intent has the ACTION_CHOOSER action, so the override below passes it to
        // `super` unchanged.
        startActivity(Intent.createChooser(sharingIntent, "Compartir con"));

        // The temp file is found again from the URI's last path segment and queued for deletion in
        // `onResume`, after the share target returns.
        File file = new File(new File(getFilesDir(), "temp_files"), imageUri.getLastPathSegment());
        internalStorageFiles.add(file);
    }

    private Uri getLocalBitmapUri(ImageView imageView) {
        // Only bitmap drawables can be written; a placeholder or an image that is still loading
        // returns null.
        Drawable drawable = imageView.getDrawable();
        Bitmap bmp = null;
        if (drawable instanceof BitmapDrawable) {
            bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } else {
            return null;
        }
        Uri bmpUri = null;
        try {
            // The timestamp in the name keeps a new share from overwriting a file another app may
            // still be reading.
            File file = new File(new File(getFilesDir(), "temp_files"), "share_image_" + System.currentTimeMillis() + ".png");
            // Creates `temp_files` on first use.
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument 90 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            // On an IOException the URI stays null, so `share` returns without sending anything.
            bmpUri = HtmlUtils.getTempFileUri(this, file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    /**
     * Only type 5 is handled; any other type leaves the button unchanged.
     */
    private void setStatusTextViewButtons(TextView button, int type) {

        switch (type) {
            case 5:

                if (isVisto) {
                    button.setText("Visto");
                    button.setBackgroundColor(getResources().getColor(R.color.azul_principal));
                } else {
                    button.setText("No visto");
                    button.setBackgroundColor(getResources().getColor(R.color.color_principal));
                }
                break;

        }
    }

    /*********************************************************************
     **************************  MANEJO ON  TOOLBAR **********************
     *********************************************************************/

    @Override
    public boolean onOptionsItemSelected(MenuItem menu_item) {
        // The home arrow acts like Back; the result from `super` is still returned.
        switch (menu_item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(menu_item);
    }

    /*********************************************************************
     *************************  Listener del manager LISTENER) ***********
     *********************************************************************/

    @Override
    public void preExecuteAsync(int keyEntidad, int idAgencia, int typeLoad) {
    }

    @Override
    public void postExecuteAsynck(int keyEntidad) {
        switch (keyEntidad) {
            case 5:
                // Reopens the seen button for taps once the sync task reports back.
                asincronaVisto = null;
                break;
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // ACTION_VIEW intents, such as those from linkified text, open the in-app `VistaWeb` with
        // the URL under "enlace". They must carry data, because `getData()` is dereferenced. Every
        // other intent goes to the platform.
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)) {
            Intent urlViaje = new Intent(context, VistaWeb.class);
            Log.d("DEBUG", "INTENT WORKING DATA: " + intent.getData().toString());

            urlViaje.putExtra("enlace", intent.getData().toString());

            context.startActivity(urlViaje);
        } else {
            super.startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the return from the share chooser. The entries stay in
        // the list, so later resumes try them again, and `delete` just returns false for files
        // already gone.
        for (File file : internalStorageFiles) file.delete();
    }

}
