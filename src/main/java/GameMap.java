/*
 * Holds the tile grid and the scroll offsets that place it on screen: tile (x, y) is drawn at
 * pixel (x*16 + xoffset, y*16 + yoffset). GameCharacter changes the offsets to move the view.
 * GamePanel draws the map first and calls drawVoid later, to black out whatever the map does not
 * cover.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

public class GameMap {
	private int xoffset;
	private int yoffset;
	public final int DXOFFSET;
	public final int DYOFFSET;
	TileMap map;

	public TileMap getMap() {
		return map;
	}

	public GameMap(){
		try {
			map = new TileMap(96,135,"map");
		} catch (IOException e) {
			e.printStackTrace();
		}
		DXOFFSET = 400;
		DYOFFSET = 300;
		// Both offsets start at the fixed origin, so tile (0,0) first appears at screen (400,
		// 300); the wall checks in GameCharacter measure from DXOFFSET and DYOFFSET.
		xoffset = DXOFFSET;
		yoffset = DYOFFSET;
	}

	public int getXoffset() {
		return xoffset;
	}

	public void setXoffset(int xoffset) {
		this.xoffset = xoffset;
	}

	public int getYoffset() {
		return yoffset;
	}

	public void setYoffset(int yoffset) {
		this.yoffset = yoffset;
	}

	public void drawMap(Graphics2D g) {
		g.setColor(new Color(0,0,0,255));
		g.fillRect(0,0,1024,640);
		BufferedImage offscreen = new BufferedImage(1024,640,BufferedImage.TYPE_INT_ARGB);
		Graphics offg = offscreen.getGraphics();
		for(int y = 0; y<map.getMap()[0].length; y++) {
			for(int x = 0; x<map.getMap().length; x++) {
				try {
					offg.drawImage(map.getMap()[x][y].getImage(),x*16+xoffset,y*16+yoffset,null);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		g.drawImage(offscreen,0,0,null);
	}

	public void drawVoid(Graphics2D g) {
		// Black again over every part of the screen outside the map's rectangle.
		int right = xoffset + map.getWidth()*16;
		int bottom = yoffset + map.getHeight()*16;
		g.setColor(new Color(0,0,0,255));
		g.fillRect(0,0,xoffset,640);
		g.fillRect(right,0,1024,640);
		g.fillRect(0,0,1024,yoffset);
		g.fillRect(0,bottom,1024,640);
	}
}
