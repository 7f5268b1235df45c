/*
 * A clickable span that draws its text in the azul_principal colour and, when tapped, opens
 * VistaWeb with one fixed PDF address in the "enlace" extra.
 */
package com.brivovik.dat.scubaDiving;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brivovik.dat.R;
import com.brivovik.dat.webview.VistaWeb;

public class HyperLink extends ClickableSpan {
    Context context;
    TextPaint textPaint;

    public HyperLink(Context ctx){
        context = ctx;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        textPaint = ds;
        // Super is not called, so ClickableSpan's default link colour and underline are not
        // applied; only this colour is set.
        ds.setColor(context.getResources().getColor(R.color.azul_principal));
    }

    @Override
    public void onClick(View widget) {
        String theWord = "https://seguros-data.example/condiciones_generales/condiciones_generales_1465992014.pdf";
        Intent webView = new Intent(context, VistaWeb.class);
        webView.putExtra("enlace",theWord);
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws,
        // so the span needs an Activity context, as ScubaDiving passes.
        context.startActivity(webView);

    }
}
