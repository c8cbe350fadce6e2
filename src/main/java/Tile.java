import java.awt.image.BufferedImage;
import java.io.IOException;

public class Tile 
{
	boolean lit;
	boolean wall;
	
	private int typeID; //tile type
	private int tileID; //tile #
	Light light; //The pointer to the light that exists here
	
	Item item; //item that is there
	
	public Tile(int typeID, int tileID, int itemID, boolean wall, boolean lit, Light light)
	{
		// An Item is always created, whatever the itemID. light is null unless the tile is lit.
		item = new Item(itemID);
		this.typeID = typeID;
		this.tileID = tileID;
		this.light = light;
		this.wall = wall;
		this.lit = lit;
	}
	
	public BufferedImage getImage() throws IOException
	{
		// The image is fetched again on every call.
		return ImageGrab.getTile(typeID, tileID);
	}
}
