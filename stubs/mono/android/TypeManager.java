// Stand-in for the Mono for Android runtime.
package mono.android;

import java.lang.invoke.*;
import java.lang.reflect.*;

public class TypeManager implements org.robolectric.pluginapi.MethodHandleDecorator
{
	static final java.util.Map<Object, Object> managed = new java.util.HashMap<> ();

	public static void Activate (String typeName, String signature, Object instance, Object[] args)
	{
		try {
			// The signature argument is ignored in this stub, which always takes the first public
			// constructor of the named class, whereas the Mono for Android runtime uses the
			// signature to pick the matching constructor.
			Constructor<?> constructor = Class.forName (typeName.split (",")[0].replace ('+', '$')).getConstructors ()[0];
			managed.put (instance, constructor.newInstance (constructor.getParameterCount () == 0 ? args : new Object[] { instance }));
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException (e);
		}
	}

	public static Object GetObject (Object instance)
	{
		return managed.get (instance);
	}

	public MethodHandle decorate (Class<?> definingClass, String name, MethodType type, boolean isStatic, MethodHandle handle)
	{
		try {
			if (handle != null || !name.startsWith ("n_"))
				return null;
			return MethodHandles.insertArguments (MethodHandles.publicLookup ().unreflect (Find (definingClass.getClassLoader ().loadClass (getClass ().getName ()), "Invoke", 3)), 1, name.substring (2)).asCollector (Object[].class, type.parameterCount () - 1).asType (type);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException (e);
		}
	}

	public static Object Invoke (Object instance, String name, Object[] args) throws Throwable
	{
		Object target = GetObject (instance);
		return Find (target.getClass (), name, args.length).invoke (target, args);
	}

	public static Object CallNonvirtual (Object instance, Class<?> declaringClass, String name, Object... args) throws Throwable
	{
		return MethodHandles.privateLookupIn (instance.getClass (), MethodHandles.lookup ()).unreflectSpecial (Find (declaringClass, name, args.length), instance.getClass ()).bindTo (instance).invokeWithArguments (args);
	}

	static Method Find (Class<?> type, String name, int parameterCount)
	{
		for (Method method : type.getDeclaredMethods ())
			if (method.getName ().equals (name) && method.getParameterCount () == parameterCount)
				return method;
		throw new NoSuchMethodError (name);
	}
}
