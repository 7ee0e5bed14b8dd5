/*
 * Runs a one-activity app that shows a server's web page in a WebView and falls back to a
 * connection panel where the server URL can be entered. onCreate sets up the WebView settings, the
 * two web clients and three buttons, then loads the URL saved in the "NorriRix" preferences or
 * opens the panel when none is saved. The static nested classes reach the instance through
 * of(view), so they share its webView, editServerUrl and fileCallback fields. onShowFileChooser
 * stores a callback that onActivityResult answers and clears, and reconnect saves the entered URL
 * before loading it.
 */
package NorriRix.Mobile;

import android.app.Activity;
import android.content.*;
import android.provider.Settings;
import android.view.*;
import android.webkit.*;
import android.widget.*;
import com.norririx.app.R;
import mono.android.TypeManager;

/** The managed side of dranoria.MainActivity and its peers. */
public class MainActivity
{
	/**
	 * The Android activity this object acts for; every view lookup, preference access and activity
	 * start goes through it.
	 */
	final dranoria.MainActivity peer;
	WebView webView;
	EditText editServerUrl;
	/**
	 * Pending file-chooser callback: it is set only after the chooser intent has started, and
	 * onActivityResult answers it and clears it.
	 */
	ValueCallback fileCallback;

	public MainActivity (dranoria.MainActivity peer)
	{
		this.peer = peer;
	}

	/**
	 * Maps a view back to its owning instance through the view's context, so the static handlers
	 * below can reach the shared fields; the view must belong to the peer activity.
	 */
	static MainActivity of (View view)
	{
		return (MainActivity) TypeManager.GetObject (view.getContext ());
	}

	public void onCreate (android.os.Bundle savedInstanceState) throws Throwable
	{
		// Runs Activity's own onCreate on the peer, which Android requires of every activity
		// before it goes on.
		TypeManager.CallNonvirtual (peer, Activity.class, "onCreate", savedInstanceState);
		peer.setContentView (R.layout.activity_main);
		webView = peer.findViewById (R.id.mainWebView);
		editServerUrl = peer.findViewById (R.id.editServerUrl);
		webView.getSettings ().setJavaScriptEnabled (true);
		webView.getSettings ().setDomStorageEnabled (true);
		webView.getSettings ().setGeolocationEnabled (true);
		webView.setWebViewClient (new dranoria.MainActivity_AppWebViewClient ());
		webView.setWebChromeClient (new dranoria.MainActivity_AppWebChromeClient ());
		View.OnClickListener listener = new dranoria.MainActivity_ClickListener ();
		for (int id : new int[] { R.id.btnReconectar, R.id.btnAtalhoWifi, R.id.btnAtalho5g })
			peer.findViewById (id).setOnClickListener (listener);
		// An empty default means nothing has been saved yet, so the panel opens with no detail and
		// an empty URL field.
		String url = peer.getSharedPreferences ("NorriRix", Context.MODE_PRIVATE).getString ("server_url", "");
		if (url.isEmpty ())
			showConnectionScreen ("", url);
		else
			webView.loadUrl (url);
	}

	public void onActivityResult (int requestCode, int resultCode, Intent data)
	{
		// Sends a one-element array holding the picked Uri, or null when the result was cancelled
		// or carried no data.
		if (fileCallback != null)
			fileCallback.onReceiveValue (resultCode == Activity.RESULT_OK && data != null && data.getData () != null ? new android.net.Uri[] { data.getData () } : null);
		// Cleared even when no callback was pending, so a later result cannot answer the same
		// callback twice.
		fileCallback = null;
	}

	public boolean onKeyDown (int keyCode, KeyEvent e) throws Throwable
	{
		// Back consumes the event only while the WebView has history; any other key, and back with
		// no history, fall through to Activity.onKeyDown.
		if (keyCode != KeyEvent.KEYCODE_BACK || !webView.canGoBack ())
			return (boolean) TypeManager.CallNonvirtual (peer, Activity.class, "onKeyDown", keyCode, e);
		webView.goBack ();
		return true;
	}

	/**
	 * Exactly one of the WebView and the error layout is visible after each call.
	 */
	void show (boolean webViewShown)
	{
		webView.setVisibility (webViewShown ? View.VISIBLE : View.GONE);
		peer.findViewById (R.id.layoutErroConexao).setVisibility (webViewShown ? View.GONE : View.VISIBLE);
	}

	/**
	 * detail shows the error text, and url prefills the field so the user can correct it and
	 * retry.
	 */
	void showConnectionScreen (CharSequence detail, String url)
	{
		show (false);
		((TextView) peer.findViewById (R.id.txtDetalheErro)).setText (detail);
		editServerUrl.setText (url);
	}

	void reconnect ()
	{
		String url = editServerUrl.getText ().toString ().trim ();
		if (url.isEmpty ()) {
			editServerUrl.setError ("Informe o servidor");
			return;
		}
		// The next onCreate reads this saved value and loads it directly, skipping the panel.
		peer.getSharedPreferences ("NorriRix", Context.MODE_PRIVATE).edit ().putString ("server_url", url).apply ();
		show (true);
		webView.loadUrl (url);
	}

	public static class AppWebViewClient
	{
		public void onPageStarted (WebView view, String url, android.graphics.Bitmap favicon)
		{
			of (view).peer.findViewById (R.id.loadingBar).setVisibility (View.VISIBLE);
		}

		public void onPageFinished (WebView view, String url)
		{
			of (view).peer.findViewById (R.id.loadingBar).setVisibility (View.GONE);
		}

		public void onReceivedError (WebView view, WebResourceRequest request, WebResourceError error)
		{
			// Only main-frame failures replace the page; a failed subresource leaves the WebView
			// showing.
			if (request.isForMainFrame ())
				of (view).showConnectionScreen (error.getDescription (), request.getUrl ().toString ());
		}

		public void onReceivedSslError (WebView view, SslErrorHandler handler, android.net.http.SslError error)
		{
			handler.proceed ();
		}
	}

	public static class AppWebChromeClient
	{
		public void onPermissionRequest (PermissionRequest request)
		{
			request.grant (request.getResources ());
		}

		public boolean onShowFileChooser (WebView view, ValueCallback callback, WebChromeClient.FileChooserParams params)
		{
			try {
				// When no app can take the chooser intent, the method returns false and stores no
				// callback.
				of (view).peer.startActivityForResult (params.createIntent (), 0);
			} catch (ActivityNotFoundException e) {
				return false;
			}
			of (view).fileCallback = callback;
			return true;
		}

		public void onGeolocationPermissionsShowPrompt (String origin, GeolocationPermissions.Callback callback)
		{
			callback.invoke (origin, true, false);
		}
	}

	public static class ClickListener
	{
		public void onClick (View view)
		{
			// Any button other than btnReconectar opens system settings: btnAtalhoWifi opens the
			// Wi-Fi page, and the other button (btnAtalho5g) opens the data roaming page.
			if (view.getId () == R.id.btnReconectar)
				of (view).reconnect ();
			else
				of (view).peer.startActivity (new Intent (view.getId () == R.id.btnAtalhoWifi ? Settings.ACTION_WIFI_SETTINGS : Settings.ACTION_DATA_ROAMING_SETTINGS));
		}
	}
}
