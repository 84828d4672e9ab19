/*
 * Holds a list of rows with an enabled flag that starts as true.
 */
package app.torvetor;

import java.util.List;

public class ItemGroup
{
	public List<ThinkItem> items;

	public boolean enabled = true;

	public ItemGroup(List<ThinkItem> items)
	{
		this.items = items;
	}
}
