/*
 * Implements a View click listener whose onClick hands the clicked view to a native method of the
 * managed MainActivity+ClickListener type. The constructor activates that managed peer, and
 * refList holds added references until it is cleared.
 */
package dranoria;

public class MainActivity_ClickListener
	implements
		mono.android.IGCUserPeer,
		android.view.View.OnClickListener
{

	public MainActivity_ClickListener ()
	{
		super ();
		// Bind this Java peer to its managed counterpart unless a subclass does it
		if (getClass () == MainActivity_ClickListener.class)
			mono.android.TypeManager.Activate ("NorriRix.Mobile.MainActivity+ClickListener, NorriRix.Android", "", this, new java.lang.Object[] {  });
	}


	public void onClick (android.view.View view)
	{
		n_onClick (view);
	}

	private native void n_onClick (android.view.View view);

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
