/*
 * Acts as a do-nothing tab strategy for a TabLayoutMediator and as a Volley success listener that
 * ignores the answer body.
 */
package handlers;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Small callbacks that several screens create by kind. Kind 5: the tab strategy of the intro pager
 * (PresentationActivity); its tabs are plain page dots, so a tab gets no text or icon.
 */
public final class ResponseHandler implements TabLayoutMediator.TabConfigurationStrategy, com.android.volley.Response.Listener {
    // Kinds 11, 12 and 16 (social_a): success listeners of follow and like requests whose answer
    // needs no handling, since the screen already shows the new state.
    @Override
    public void onResponse(Object response) {
    }


    public final int kind;

    public ResponseHandler(int kind) {
        this.kind = kind;
    }

    /**
     * Each tab keeps what the mediator gives it by default, so the tab layout draws the page dots
     * unchanged.
     */
    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // kind 5: a page dot needs no configuration
    }
}
