package app.util;

/**
 * Wraps a string value; equality and hash code follow the value.
 */
public final class StringKey
{
	/**
	 * Must be non-null before equals or hashCode is called; both dereference it. Changing it while
	 * the key sits in a hash map strands the entry.
	 */
	public String value;

	@Override
	public final boolean equals(Object object)
	{
		if ( this == object ) return true;
		if ( object == null ) return false;
		Class<?> objectClass = object.getClass();
		// Exact class match, so a subclass instance never equals a StringKey.
		if ( StringKey.class != objectClass ) return false;
		if ( value.equals(((StringKey) object).value) ) return true;
		return false;
	}

	@Override
	public final int hashCode()
	{
		return value.hashCode();
	}
}
