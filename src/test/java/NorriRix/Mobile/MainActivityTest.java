/*
 * Robolectric tests drive the real activity through its layout and through the web clients it
 * installed, calling those clients' callbacks directly instead of loading pages. launch builds a
 * fresh activity and takes the WebView, WebViewClient and WebChromeClient from the WebView's
 * shadow. screen() sums up the visible state in one string that the assertions compare.
 * Preferences persist within a test, so calling launch again sees a URL saved earlier.
 */
package NorriRix.Mobile;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import android.webkit.*;
import com.norririx.app.R;
import org.junit.*;
import org.robolectric.*;

@org.junit.runner.RunWith (RobolectricTestRunner.class)
public class MainActivityTest
{
	static final String URL = "http://localhost/";
	dranoria.MainActivity activity;
	WebView webView;
	WebViewClient client;
	WebChromeClient chrome;

	@Before
	public void launch ()
	{
		activity = Robolectric.buildActivity (dranoria.MainActivity.class).setup ().get ();
		webView = activity.findViewById (R.id.mainWebView);
		client = shadowOf (webView).getWebViewClient ();
		chrome = shadowOf (webView).getWebChromeClient ();
	}

	// Lists the shown views among mainWebView, layoutErroConexao and loadingBar in that order,
	// each followed by ", ", then appends the URL field, the last loaded URL and the error detail;
	// a first start gives "layoutErroConexao, , null, ", where null means nothing was loaded.
	String screen ()
	{
		String screen = "";
		for (int id : new int[] { R.id.mainWebView, R.id.layoutErroConexao, R.id.loadingBar })
			if (activity.findViewById (id).isShown ())
				screen += activity.getResources ().getResourceEntryName (id) + ", ";
		return screen + text (R.id.editServerUrl).getText () + ", " + shadowOf (webView).getLastLoadedUrl () + ", " + text (R.id.txtDetalheErro).getText ();
	}

	android.widget.TextView text (int id)
	{
		return activity.findViewById (id);
	}

	@Test
	public void start ()
	{
		System.out.println (screen ());
		// With nothing saved, only the connection panel shows and no URL has been loaded.
		assertEquals ("layoutErroConexao, , null, ", screen ());
		assertEquals (activity.getString (R.string.server_url_hint), text (R.id.editServerUrl).getHint ());
		org.robolectric.fakes.RoboWebSettings settings = (org.robolectric.fakes.RoboWebSettings) webView.getSettings ();
		assertTrue (settings.getJavaScriptEnabled () && settings.getDomStorageEnabled () && settings.getGeolocationEnabled ());
	}

	@Test
	public void connectionScreenAndItsButtons ()
	{
		// Clicking with an empty field only sets an error; the screen stays the same.
		text (R.id.btnReconectar).performClick ();
		assertEquals ("layoutErroConexao, , null, ", screen ());
		assertNotNull (text (R.id.editServerUrl).getError ());
		// The leading space tests trimming: the field keeps " " + URL, which is the double space
		// in the next expected string, while the load uses the trimmed URL.
		text (R.id.editServerUrl).setText (" " + URL);
		text (R.id.btnReconectar).performClick ();
		client.onPageStarted (webView, URL, null);
		assertEquals ("mainWebView, loadingBar,  " + URL + ", " + URL + ", ", screen ());
		client.onPageFinished (webView, URL);
		WebResourceRequest request = mock (WebResourceRequest.class);
		when (request.getUrl ()).thenReturn (Uri.parse (URL));
		// The default answer makes every method return "refused", so getDescription supplies the
		// detail text.
		WebResourceError error = mock (WebResourceError.class, invocation -> "refused");
		// isForMainFrame still returns the mock default false, so the page stays up.
		client.onReceivedError (webView, request, error);
		assertEquals ("mainWebView,  " + URL + ", " + URL + ", ", screen ());
		when (request.isForMainFrame ()).thenReturn (true);
		client.onReceivedError (webView, request, error);
		assertEquals ("layoutErroConexao, " + URL + ", " + URL + ", refused", screen ());
		// Started intents come back newest first, so the Wi-Fi click, made last, is checked first.
		text (R.id.btnAtalho5g).performClick ();
		text (R.id.btnAtalhoWifi).performClick ();
		assertEquals (Settings.ACTION_WIFI_SETTINGS, shadowOf (activity).getNextStartedActivity ().getAction ());
		assertEquals (Settings.ACTION_DATA_ROAMING_SETTINGS, shadowOf (activity).getNextStartedActivity ().getAction ());
		// The new activity reads the URL saved by the reconnect click, so it goes straight to the
		// WebView with an empty field and no detail.
		launch ();
		assertEquals ("mainWebView, , " + URL + ", ", screen ());
	}

	@Test
	public void backGoesBackInHistoryElseLeavesTheApp ()
	{
		// With two history entries the first back press goes back one entry and leaves nothing
		// further back, so the second press finishes the activity.
		shadowOf (webView).pushEntryToHistory (URL);
		shadowOf (webView).pushEntryToHistory (URL);
		for (boolean finishing : new boolean[] { false, true }) {
			// Both the down and the up event are sent, since the default back handling in Activity
			// completes on key up.
			activity.dispatchKeyEvent (new KeyEvent (KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			activity.dispatchKeyEvent (new KeyEvent (KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			assertEquals (finishing, activity.isFinishing ());
		}
		assertEquals (1, shadowOf (webView).getGoBackInvocations ());
	}

	@Test
	public void pageRequestsAndFileUpload ()
	{
		SslErrorHandler handler = mock (SslErrorHandler.class);
		// The SslError can be null here because the handler only calls proceed.
		client.onReceivedSslError (webView, handler, null);
		verify (handler).proceed ();
		PermissionRequest request = mock (PermissionRequest.class);
		String[] resources = { PermissionRequest.RESOURCE_VIDEO_CAPTURE };
		when (request.getResources ()).thenReturn (resources);
		chrome.onPermissionRequest (request);
		verify (request).grant (resources);
		GeolocationPermissions.Callback prompt = mock (GeolocationPermissions.Callback.class);
		chrome.onGeolocationPermissionsShowPrompt (URL, prompt);
		verify (prompt).invoke (URL, true, false);
		// The default answer returns a new Intent for any call, so createIntent gives an empty
		// intent that Robolectric starts even though no activity resolves it.
		WebChromeClient.FileChooserParams params = mock (WebChromeClient.FileChooserParams.class, invocation -> new Intent ());
		ValueCallback callback = mock (ValueCallback.class);
		Intent data = new Intent ().setData (Uri.parse (URL));
		assertTrue (chrome.onShowFileChooser (webView, callback, params));
		// Answers the first stored callback and clears it.
		activity.onActivityResult (0, android.app.Activity.RESULT_OK, data);
		// From here on, starting an intent that no activity resolves throws
		// ActivityNotFoundException, so the second chooser call returns false and stores nothing.
		shadowOf (activity.getApplication ()).checkActivities (true);
		assertFalse (chrome.onShowFileChooser (webView, callback, params));
		// No callback is pending now, so this result is dropped; verify's default of exactly once
		// proves the callback received only the first value.
		activity.onActivityResult (0, android.app.Activity.RESULT_OK, data);
		verify (callback).onReceiveValue (new Uri[] { data.getData () });
	}
}
