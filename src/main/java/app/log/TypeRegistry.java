/*
 * Loading the class calls Logger2.forClass with it, and instances carry no state.
 */
package app.log;

public class TypeRegistry<ReturnValue, Task>
{
	static
	{
		Logger2.forClass(TypeRegistry.class);
	}

	public TypeRegistry()
	{

	}
}
