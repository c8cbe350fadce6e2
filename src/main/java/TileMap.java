import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class TileMap
{
	Tile[][] tilearray; //the array of tiles
	ArrayList<Light> lights;
	
	DataInputStream input;
	
	private int width;
	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	private int height;

	//Creates a new tilemap with the given size and loads the map from the .dat format file with the given name
	TileMap(int width, int height, String filename) throws IOException
	{
		this.width = width;
		this.height = height;
		tilearray = new Tile[width][height];
		File mapfile = new File(filename + ".dat");

		lights = new ArrayList<Light>();
		
		// each tile is one packed int: item, tile, type, wall, light intensity, brightness, radius and lit flag
		input = new DataInputStream(new FileInputStream(mapfile));
		// Ints are read row by row but stored as tilearray[column][row]. A file shorter than
		// width*height ints throws.
		for (int i = 0; i < height; i++)
		{
			for (int j = 0; j < width; j++)
			{
				int dataval = input.readInt();
				int itemID = dataval & 15;
				dataval = dataval >> 4;
				int tileID = dataval & 63;
				dataval = dataval >> 6;
				int typeID = dataval & 7;
				dataval = dataval >> 3;
				boolean wall = (dataval % 2 == 1);
				dataval = dataval >> 1;
				// Intensity comes from bits 14–15, giving 0, 0.125, 0.25 or 0.375. The shift skips
				// a third bit, as it also does for brightness.
				float intensity = (dataval & 3) * 0.125f;
				dataval = dataval >> 3;
				float brightness = (dataval & 3) * 0.125f;
				dataval = dataval >> 3;
				int radius = dataval & 511;
				dataval = dataval >> 9;
				// The lit flag sits at bit 29 after all the shifts.
				boolean lit = (dataval % 2 == 1);
				dataval = dataval >> 1;
				
				if (lit)
				{
					// Centre of a 16-pixel tile, so tile (2,1) gives a light at (40,24).
					Light li = new Light(16 * j + 8, 16 * i + 8, radius, intensity, brightness);
					lights.add(li);
					tilearray[j][i] = new Tile(typeID, tileID, itemID, wall, lit, li);

				}
				else
				{
					tilearray[j][i] = new Tile(typeID, tileID, itemID, wall, lit, null);
				}
			}
		}
		input.close();
	}
	
	public Tile[][] getMap()
	{
		return tilearray;
	}
	
	public ArrayList<Light> getLights()
	{
		return lights;
	}
}
