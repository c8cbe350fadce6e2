/*
 * Loads PNG images from an img directory relative to the working directory. Each result is kept in
 * a static map, so later requests for the same name or tile return the same object without reading
 * the file again.
 */
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.imageio.ImageIO;

public class ImageGrab{
	private static HashMap<String, BufferedImage> imageMap = new HashMap<String, BufferedImage>();
	private static HashMap<String, BufferedImage[]> spriteMap = new HashMap<String, BufferedImage[]>();
	private static HashMap<Integer, BufferedImage> tileMap = new HashMap<Integer, BufferedImage>();

	public static BufferedImage getImage(String imgsource) throws IOException{
		if(imageMap.containsKey(imgsource)) return imageMap.get(imgsource);
		else {
			File f = new File("img" + File.separator + imgsource + ".png");
			BufferedImage bi = ImageIO.read(f);
			imageMap.put(imgsource, bi);
			return bi;
		}
	}
	
	public static BufferedImage[] getSprite(String spritename) throws IOException{
		if(spriteMap.containsKey(spritename)) return spriteMap.get(spritename);
		else {
			BufferedImage[] bi = new BufferedImage[20];
			for(int i = 0;i<bi.length; i++) {
			// A sprite is always 20 files named 0.png to 19.png in a folder named after the
			// sprite; if any one is missing, ImageIO.read throws and nothing is cached.
			File f = new File("img" + File.separator + spritename + File.separator + i + ".png");
				bi[i] = ImageIO.read(f);
			}
			spriteMap.put(spritename, bi);
			return bi;
		}
	}

	public static BufferedImage getTile(int typeID, int tileID) throws IOException{
		// typeID*64+tileID packs both ids into one key, so type 2 tile 5 gives 133; keys stay
		// distinct only while tileID is in 0..63.
		if(tileMap.containsKey(typeID*64+tileID)) return tileMap.get(typeID*64+tileID);
		else {
			File f = new File("img" + File.separator + "type" + typeID + File.separator + "tile" + tileID + ".png");
			BufferedImage bi = ImageIO.read(f);
			tileMap.put(typeID*64+tileID, bi);
			return bi;
		}
	}
}
