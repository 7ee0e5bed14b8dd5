/*
 * Forwards WebView page events to native methods of the managed MainActivity+AppWebViewClient
 * type: page start, page finish, SSL certificate errors and resource load errors. No logic runs in
 * Java, so the managed side decides what to show and how to respond. The constructor activates the
 * managed peer unless a subclass is being built. refList keeps added objects referenced until it
 * is cleared.
 */
package dranoria;

public class MainActivity_AppWebViewClient
	extends android.webkit.WebViewClient
	implements
		mono.android.IGCUserPeer
{

	public MainActivity_AppWebViewClient ()
	{
		super ();
		// Bind this Java peer to its managed counterpart unless a subclass does it
		if (getClass () == MainActivity_AppWebViewClient.class)
			mono.android.TypeManager.Activate ("NorriRix.Mobile.MainActivity+AppWebViewClient, NorriRix.Android", "", this, new java.lang.Object[] {  });
	}


	public void onPageStarted (android.webkit.WebView view, java.lang.String url, android.graphics.Bitmap favicon)
	{
		n_onPageStarted (view, url, favicon);
	}

	private native void n_onPageStarted (android.webkit.WebView view, java.lang.String url, android.graphics.Bitmap favicon);


	public void onPageFinished (android.webkit.WebView view, java.lang.String url)
	{
		n_onPageFinished (view, url);
	}

	private native void n_onPageFinished (android.webkit.WebView view, java.lang.String url);


	public void onReceivedSslError (android.webkit.WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error)
	{
		n_onReceivedSslError (view, handler, error);
	}

	private native void n_onReceivedSslError (android.webkit.WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error);


	/**
	 * Fires for errors on any request the page makes, not only the main frame, and the
	 * WebResourceRequest identifies which request failed.
	 */
	public void onReceivedError (android.webkit.WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceError error)
	{
		n_onReceivedError (view, request, error);
	}

	private native void n_onReceivedError (android.webkit.WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceError error);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
