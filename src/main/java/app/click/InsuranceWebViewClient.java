/*
 * Drives the insurance fragment's embedded web page. When a load finishes, it reveals the page
 * container and hides the host MainActivity's loading indicator. It then shows the result
 * container, or, if a submit was flagged, resets the flag and clears the fragment's insurance
 * data. An HTTP 422 response that arrives while the fragment holds a pendingCode opens an alert
 * dialog chosen by that code and sets isSubmitting, which the next onPageFinished consumes. Link
 * taps are always intercepted.
 */
package app.click;

import views.EditBinding;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivovik.dat.main.MainActivity;

import androidx.fragment.app.FragmentActivity;

public final class InsuranceWebViewClient extends WebViewClient {
    public final InsuranceFormFragment fragment;

    public InsuranceWebViewClient(InsuranceFormFragment insuranceFormFragment) {
        this.fragment = insuranceFormFragment;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        InsuranceFormFragment insuranceFormFragment = this.fragment;
        // Cleared at every finish, so later HTTP errors open no alert until the fragment sets a
        // new code.
        insuranceFormFragment.pendingCode = null;
        EditBinding editBinding = insuranceFormFragment.binding;
        MainActivity mainActivity = null;
        if (editBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        editBinding.pageContainer.setVisibility(0);
        FragmentActivity hostActivity = insuranceFormFragment.getActivity();
        // A null activity, or a host other than MainActivity, fails this test, and the loading
        // indicator is then left as it is.
        if (hostActivity instanceof MainActivity) {
            mainActivity = (MainActivity) hostActivity;
        }
        if (mainActivity != null) {
            mainActivity.hideLoading();
        }
        // Set by onReceivedHttpError, this flag makes the finish clear the data and skip showing
        // the result container; it is reset so the next load behaves normally.
        if (insuranceFormFragment.isSubmitting) {
            insuranceFormFragment.isSubmitting = false;
            insuranceFormFragment.clearInsuranceData();
            return;
        }
        EditBinding editBinding2 = insuranceFormFragment.binding;
        if (editBinding2 != null) {
            editBinding2.resultContainer.setVisibility(0);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(webResourceRequest, "request");
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        InsuranceFormFragment insuranceFormFragment = this.fragment;
        // Nothing happens without a pendingCode, or when the response is null or its status is
        // anything other than 422.
        Number number = insuranceFormFragment.pendingCode;
        if (number != null) {
            int intValue = number.intValue();
            if (webResourceResponse != null && webResourceResponse.getStatusCode() == 422) {
                // Code 1 maps to ALERT_1, code 2 to ALERT_2, and any other value, such as 0 or 3,
                // to ALERT_3. Each dialog receives its type in its arguments under
                // INTENT_INSURANCE_ALERT_TYPE and is shown on the parent fragment manager.
                if (intValue == 1) {
                    InsuranceAlertFragment.InsuranceAlertType alertType = InsuranceAlertFragment.InsuranceAlertType.ALERT_1;
                    Intrinsics.checkNotNullParameter(alertType, "insuranceAlertType");
                    InsuranceAlertFragment alertFragment = new InsuranceAlertFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("INTENT_INSURANCE_ALERT_TYPE", alertType);
                    alertFragment.setArguments(bundle);
                    alertFragment.show(insuranceFormFragment.getParentFragmentManager(), "InsuranceAlertFragment");
                } else if (intValue != 2) {
                    InsuranceAlertFragment.InsuranceAlertType alertType = InsuranceAlertFragment.InsuranceAlertType.ALERT_3;
                    Intrinsics.checkNotNullParameter(alertType, "insuranceAlertType");
                    InsuranceAlertFragment alertFragment = new InsuranceAlertFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("INTENT_INSURANCE_ALERT_TYPE", alertType);
                    alertFragment.setArguments(bundle);
                    alertFragment.show(insuranceFormFragment.getParentFragmentManager(), "InsuranceAlertFragment");
                } else {
                    InsuranceAlertFragment.InsuranceAlertType alertType = InsuranceAlertFragment.InsuranceAlertType.ALERT_2;
                    Intrinsics.checkNotNullParameter(alertType, "insuranceAlertType");
                    InsuranceAlertFragment alertFragment = new InsuranceAlertFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("INTENT_INSURANCE_ALERT_TYPE", alertType);
                    alertFragment.setArguments(bundle);
                    alertFragment.show(insuranceFormFragment.getParentFragmentManager(), "InsuranceAlertFragment");
                }
                // Set after the dialog is shown, so the following onPageFinished clears the data
                // instead of showing results.
                insuranceFormFragment.isSubmitting = true;
            }
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(webResourceRequest, "request");
        String uri = webResourceRequest.getUrl().toString();
        Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
        // Both paths return true, so the WebView never follows a link by itself. Links not matched
        // as starting with "tel:" are loaded into this same view.
        if (!uri.startsWith("tel:")) {
            webView.loadUrl(webResourceRequest.getUrl().toString());
            return true;
        }
        // Matched links become a dial intent handed to the fragment's startActivity, and the page is then
        // reloaded.
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(webResourceRequest.getUrl().toString()));
        InsuranceFormFragment insuranceFormFragment = this.fragment;
        insuranceFormFragment.startActivity(intent);
        webView.reload();
        return true;
    }
}
