package ru.torvetra.puzzle;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * The privacy dialog's WebViewClient: hides the "Loading..." text once the page has loaded.
 */
public class AppWebViewClients extends WebViewClient {
	private final TextView loading;

	public AppWebViewClients(TextView loading) {
		this.loading = loading;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		loading.setVisibility(View.GONE);
	}
}
