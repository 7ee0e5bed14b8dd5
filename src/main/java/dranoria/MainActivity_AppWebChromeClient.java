/*
 * Routes WebView chrome events to native methods of the managed MainActivity+AppWebChromeClient
 * type: web content permission requests, file chooser requests and geolocation prompts. Each
 * public override only forwards its arguments, and the Java side never answers a request or
 * callback itself. The constructor activates the managed peer only when the runtime class is
 * exactly this one. refList keeps added objects referenced until monodroidClearReferences empties
 * it.
 */
package dranoria;

public class MainActivity_AppWebChromeClient
	extends android.webkit.WebChromeClient
	implements
		mono.android.IGCUserPeer
{

	public MainActivity_AppWebChromeClient ()
	{
		super ();
		// Bind this Java peer to its managed counterpart unless a subclass does it
		if (getClass () == MainActivity_AppWebChromeClient.class)
			mono.android.TypeManager.Activate ("NorriRix.Mobile.MainActivity+AppWebChromeClient, NorriRix.Android", "", this, new java.lang.Object[] {  });
	}


	public void onPermissionRequest (android.webkit.PermissionRequest request)
	{
		n_onPermissionRequest (request);
	}

	private native void n_onPermissionRequest (android.webkit.PermissionRequest request);


	/**
	 * The boolean goes back to WebView unchanged; true tells WebView that the managed side has
	 * taken the callback and will invoke it later.
	 */
	public boolean onShowFileChooser (android.webkit.WebView view, android.webkit.ValueCallback callback, android.webkit.WebChromeClient.FileChooserParams params)
	{
		return n_onShowFileChooser (view, callback, params);
	}

	private native boolean n_onShowFileChooser (android.webkit.WebView view, android.webkit.ValueCallback callback, android.webkit.WebChromeClient.FileChooserParams params);


	public void onGeolocationPermissionsShowPrompt (java.lang.String origin, android.webkit.GeolocationPermissions.Callback callback)
	{
		n_onGeolocationPermissionsShowPrompt (origin, callback);
	}

	private native void n_onGeolocationPermissionsShowPrompt (java.lang.String origin, android.webkit.GeolocationPermissions.Callback callback);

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
