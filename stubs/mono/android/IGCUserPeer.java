// Stand-in for the Mono for Android runtime: what the Java peers implement for its garbage collector.
package mono.android;

public interface IGCUserPeer
{
	void monodroidAddReference (Object obj);
	void monodroidClearReferences ();
}
