/*
 * Paints a lantern-style lighting overlay. paintDark fills the 1024×640 screen with four
 * translucent layers, two of them radial gradients centred on (cx, cy), so the area near the
 * centre stays lighter and the rest darkens. The caller moves the centre and sets roomlight,
 * bright and rad before each paint.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RadialGradientPaint;
import java.awt.geom.Point2D;

public class DarkLight {
	
	private int cx;
	private int cy;
	private int rad;
	private int roomlight;
	private float bright;
	private RadialGradientPaint light;

	public float getRoomlight() {
		return roomlight;
	}

	public void setRoomlight(int roomlight) {
		this.roomlight = roomlight;
	}

	public DarkLight(int cx, int cy, int rad, int roomlight, float bright) {
		this.cx = cx;
		this.cy = cy;
		this.rad = rad;
		this.bright = bright;
		this.roomlight = roomlight;
		// The constructor keeps roomlight in 0..100, which holds the outer alpha below, 225 −
		// roomlight, in 125..225.
		if(this.roomlight>100) this.roomlight = 100;
		if(this.roomlight<0) this.roomlight = 0;
	}
	
	public void setBright(float f) {
		bright = f;
		if(bright<0) bright = 0;
		if(bright>1) bright = 1;
	}
	
	public void paintDark(Graphics2D g){
		Point2D center = new Point2D.Float(cx, cy);
		float[] dist = {0.2f, 1.0f};
		Color middleColor = new Color(10,10,10,10);
		Color outerColor = new Color(10,10,10,225-roomlight);
		Color[] colors = {middleColor,outerColor};
		light = new RadialGradientPaint(center, rad, dist, colors);
		g.setPaint(light);
		g.fillRect(0, 0, 1024, 640);
		
		//Draw the light splash over the whole screen.
		g.setColor(new Color(220,220,170,15));
		g.fillRect(0, 0, 1024, 640);
		
		//Draw a bright darker filter over the whole screen.
		g.setColor(new Color(10,10,10,(int)(150-(bright*100))));
		g.fillRect(0, 0, 1024, 640);
		
		float[] dist2 = {0.6f, 1.0f};
		middleColor = new Color(0,0,0,0);
		outerColor = new Color(0,0,0,255);
		// The black outer ring starts further out than the first gradient: with rad 100 and
		// roomlight 20 its radius is 320, and it stays clear out to 60% of that, 192 px.
		light = new RadialGradientPaint(center, rad*3+roomlight, dist2, new Color[] {middleColor, outerColor});
		g.setPaint(light);
		g.fillRect(0, 0, 1024, 640);
	}

	public int getCx() {
		return cx;
	}

	public void setCx(int cx) {
		this.cx = cx;
	}

	public int getCy() {
		return cy;
	}

	public void setCy(int cy) {
		this.cy = cy;
	}

	public int getRad() {
		return rad;
	}

	public void setRad(int rad) {
		this.rad = rad;
	}

	public int getX() {
		return cx-rad;
	}

	public int getY() {
		return cy-rad;
	}

	public int getLength() {
		return 2*rad;
	}

	public RadialGradientPaint getLight() {
		return light;
	}
}
