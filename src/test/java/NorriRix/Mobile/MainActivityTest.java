package NorriRix.Mobile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.webkit.*;
import android.widget.TextView;
import com.norririx.app.R;
import org.junit.Test;

/** The jobs of ../shared/JOBS.md; start () is the README's start command. */
@org.junit.runner.RunWith (org.robolectric.RobolectricTestRunner.class)
public class MainActivityTest
{
	static final String URL = "http://localhost/";
	Activity activity;
	WebView webView;
	WebViewClient client;

	String launch ()
	{
		activity = org.robolectric.Robolectric.buildActivity (dranoria.MainActivity.class,
			org.robolectric.RuntimeEnvironment.getApplication ().getPackageManager ().getLaunchIntentForPackage ("com.norririx.app")).setup ().get ();
		webView = activity.findViewById (R.id.mainWebView);
		client = shadowOf (webView).getWebViewClient ();
		return screen ();
	}

	String screen ()
	{
		String screen = "";
		for (int id : new int[] { R.id.mainWebView, R.id.layoutErroConexao, R.id.loadingBar })
			if (activity.findViewById (id).isShown ())
				screen += activity.getResources ().getResourceEntryName (id) + ", ";
		return screen + text (R.id.editServerUrl).getText () + ", " + shadowOf (webView).getLastLoadedUrl () + ", " + text (R.id.txtDetalheErro).getText ();
	}

	TextView text (int id)
	{
		return activity.findViewById (id);
	}

	String click (int id, String url)
	{
		text (R.id.editServerUrl).setText (url);
		activity.findViewById (id).performClick ();
		return screen ();
	}

	@Test
	public void start ()
	{
		System.out.println (launch ());
		assertEquals ("layoutErroConexao, , null, ", screen ());
		assertEquals (activity.getString (R.string.server_url_hint), text (R.id.editServerUrl).getHint ());
		org.robolectric.fakes.RoboWebSettings settings = (org.robolectric.fakes.RoboWebSettings) webView.getSettings ();
		assertTrue (settings.getJavaScriptEnabled () && settings.getDomStorageEnabled () && settings.getGeolocationEnabled ());
		assertTrue (client instanceof dranoria.MainActivity_AppWebViewClient && shadowOf (webView).getWebChromeClient () instanceof dranoria.MainActivity_AppWebChromeClient);
		assertTrue (shadowOf (text (R.id.btnReconectar)).getOnClickListener () instanceof dranoria.MainActivity_ClickListener);
	}

	@Test
	public void loadingBarShowsWhileAPageLoads ()
	{
		launch ();
		client.onPageStarted (webView, URL, null);
		assertTrue (activity.findViewById (R.id.loadingBar).isShown ());
		client.onPageFinished (webView, URL);
		assertFalse (activity.findViewById (R.id.loadingBar).isShown ());
	}

	@Test
	public void mainFrameErrorShowsTheConnectionScreen ()
	{
		launch ();
		String loaded = click (R.id.btnReconectar, URL);
		WebResourceError error = new WebResourceError () {
			public int getErrorCode () { return 0; }
			public CharSequence getDescription () { return "refused"; }
		};
		for (boolean mainFrame : new boolean[] { false, true }) {
			assertEquals (loaded, screen ());
			client.onReceivedError (webView, (WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance (getClass ().getClassLoader (), new Class<?>[] { WebResourceRequest.class },
				(proxy, method, args) -> method.getName ().equals ("isForMainFrame") ? mainFrame : android.net.Uri.parse (URL)), error);
		}
		assertEquals ("layoutErroConexao, " + URL + ", " + URL + ", refused", screen ());
	}

	@Test
	public void reconnectSavesAndLoadsTheTypedAddressButNoEmptyOne ()
	{
		launch ();
		click (R.id.btnReconectar, " ");
		assertNotNull (text (R.id.editServerUrl).getError ());
		assertEquals ("layoutErroConexao, , null, ", launch ());
		assertEquals ("mainWebView,  " + URL + " , " + URL + ", ", click (R.id.btnReconectar, " " + URL + " "));
		assertEquals ("mainWebView, , " + URL + ", ", launch ());
	}

	@Test
	public void shortcutsOpenWifiAndMobileNetworkSettings ()
	{
		launch ();
		click (R.id.btnAtalhoWifi, "");
		assertEquals (android.provider.Settings.ACTION_WIFI_SETTINGS, shadowOf (activity).getNextStartedActivity ().getAction ());
		click (R.id.btnAtalho5g, "");
		assertEquals (android.provider.Settings.ACTION_DATA_ROAMING_SETTINGS, shadowOf (activity).getNextStartedActivity ().getAction ());
	}

	@Test
	public void backGoesBackInHistoryElseLeavesTheApp ()
	{
		launch ();
		shadowOf (webView).pushEntryToHistory (URL);
		shadowOf (webView).pushEntryToHistory (URL + "next");
		for (int i = 0; i < 2; i++) {
			activity.dispatchKeyEvent (new KeyEvent (KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			activity.dispatchKeyEvent (new KeyEvent (KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			assertEquals (1, shadowOf (webView).getGoBackInvocations ());
			assertEquals (i == 1, activity.isFinishing ());
		}
	}
}
