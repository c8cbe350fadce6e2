/**
 * Holds nothing yet; its constructor ignores the item ID it receives.
 */
public class Item 
{
	//Placeholder
	public Item(int itemID)
	{
	}
}
