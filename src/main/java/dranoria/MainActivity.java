/*
 * Relays activity creation, results from launched activities and key presses to native methods of
 * the managed NorriRix.Mobile.MainActivity type, so the Java class holds no logic of its own. The
 * constructor activates that managed peer. refList holds strong references that
 * monodroidAddReference adds and monodroidClearReferences drops.
 */
package dranoria;

public class MainActivity
	extends android.app.Activity
	implements
		mono.android.IGCUserPeer
{

	public MainActivity ()
	{
		super ();
		// Bind this Java peer to its managed counterpart unless a subclass does it
		if (getClass () == MainActivity.class)
			mono.android.TypeManager.Activate ("NorriRix.Mobile.MainActivity, NorriRix.Android", "", this, new java.lang.Object[] {  });
	}


	public void onCreate (android.os.Bundle savedInstanceState)
	{
		n_onCreate (savedInstanceState);
	}

	private native void n_onCreate (android.os.Bundle savedInstanceState);


	public void onActivityResult (int requestCode, int resultCode, android.content.Intent data)
	{
		n_onActivityResult (requestCode, resultCode, data);
	}

	private native void n_onActivityResult (int requestCode, int resultCode, android.content.Intent data);


	public boolean onKeyDown (int keyCode, android.view.KeyEvent event)
	{
		// Returns the managed handler's answer unchanged, so the managed side decides whether the
		// key event counts as consumed.
		return n_onKeyDown (keyCode, event);
	}

	private native boolean n_onKeyDown (int keyCode, android.view.KeyEvent event);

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
