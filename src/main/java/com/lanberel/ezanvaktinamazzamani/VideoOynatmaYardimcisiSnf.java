/*
 * Moves the WebView's fullscreen video view into an overlay container, forcing landscape and
 * hiding the status bar while it is shown, and puts everything back when the page leaves
 * fullscreen. The two callbacks share the current view, its callback and the saved orientation.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

public class VideoOynatmaYardimcisiSnf extends WebChromeClient {

    private Activity activity;
    private FrameLayout fullscreenContainer;
    private View customView;
    private int originalOrientation;
    private WebChromeClient.CustomViewCallback customViewCallback;

        public VideoOynatmaYardimcisiSnf(Activity activity) {
            this.activity = activity;
            // The activity's layout must already be set and hold fullscreenContainer, since it is
            // looked up here.
            this.fullscreenContainer = activity.findViewById(R.id.fullscreenContainer);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A new request while a view is shown closes the current one instead of showing the
            // new view.
            if (customView != null) {
                onHideCustomView();
                return;
            }

            customView = view;
            // Saved so onHideCustomView can restore the orientation that was set before
            // fullscreen.
            originalOrientation = activity.getRequestedOrientation();
            customViewCallback = callback;
            fullscreenContainer.addView(customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            fullscreenContainer.setVisibility(View.VISIBLE);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

        @Override
        public void onHideCustomView() {
            // Nothing to undo when no view is shown.
            if (customView == null) {
                return;
            }

            fullscreenContainer.removeView(customView);
            fullscreenContainer.setVisibility(View.GONE);
            customView = null;

            // Telling the WebView the view is gone lets the page leave its fullscreen state.
            customViewCallback.onCustomViewHidden();
            activity.setRequestedOrientation(originalOrientation);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }

}
