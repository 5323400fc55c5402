package videoapp.hd.videoplayer.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import videoapp.hd.videoplayer.R;

/**
 * The games home tab: a WebView on the games page.
 */
public class GamzyFragment extends Fragment {
    public GamzyFragment() {
        super(R.layout.fragment_gamzy);
    }

    public static GamzyFragment newInstance(int page) {
        return new GamzyFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        WebView webView = (WebView) view;
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside the tab rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getString(R.string.games_url));
    }
}
