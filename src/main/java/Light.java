/*
 * Keeps a point light's centre, radius, intensity and brightness, and builds a RadialGradientPaint
 * from them. Every setter rebuilds the paint, so getLight matches the current fields. getX, getY
 * and getLength give the square that bounds the circle.
 */
import java.awt.Color;
import java.awt.RadialGradientPaint;
import java.awt.geom.Point2D;

public class Light 
{
	private int cx;
	private int cy;
	private int rad;
	private float intensity;
	private float bright;
	private RadialGradientPaint light;
	
	public Light(int cx, int cy, int rad, float intensity, float bright)
	{
		this.cx = cx;
		this.cy = cy;
		this.rad = rad;
		this.intensity = intensity;
		this.bright = bright;
		setLight();
	}

	//Brightness
	public void setBright(float bright)
	{
		// Clamped to 0..1 so colour channels stay in range: at bright 1, red is 225 + 20 = 245 and
		// blue is 185 + 60 = 245.
		if (bright < 0) bright = 0;
		if (bright > 1) bright = 1;
		this.bright = bright;
		setLight();
	}
	
	//Intensity of the light -- linear with transparency of the center of the light
	public void setIntensity(float intensity)
	{
		if (intensity < 0) intensity = 0;
		if (intensity > 1) intensity = 1;
		this.intensity = intensity;
		setLight();
	}
	
	private void setLight()
	{
		Point2D center = new Point2D.Float(cx, cy);
		
		// Colour stops at these fractions of the radius; past 0.95 the paint fades to fully
		// transparent.
		float[] dist = {0.0f, 0.4f, 0.7f, 0.95f};
		
		// Alpha falls from centre to edge through factors 0.4, 0.25 and 0.1. With intensity 1 and
		// bright 1, the centre gets 0.4 × 1.5 × 254 + 10 = 162.4, truncated to 162, plus 1 gives
		// 163.
		Color centerColor = new Color(225 + (int)(20 * bright), 205 + (int)(40 * bright), 185 + (int)(60 * bright), (int)(0.4 * (intensity + 0.5) * 254 + 20 * (bright - 0.5)) + 1);
		Color middleColor = new Color(225 + (int)(20 * bright), 205 + (int)(40 * bright), 170 + (int)(60 * bright), (int)(0.25 * (intensity + 0.5) * 254 + 20 * (bright - 0.5)) + 1);
		Color outerColor = new Color(225 + (int)(20 * bright), 205 + (int)(40 * bright), 185 + (int)(60 * bright), (int)(0.1 * (intensity + 0.5) * 254 + 20 * (bright - 0.5)) + 1);
		Color clear =new Color(205 + (int) (20 * bright), 105 + (int) (20 * bright), 10 + (int) (20 * bright), 0);
		
		Color[] colors = {centerColor, middleColor, outerColor, clear};
		
		light = new RadialGradientPaint(center, rad, dist, colors);
	}

	public int getCx() {
		return cx;
	}

	public void setCx(int cx) {
		this.cx = cx;
		setLight();
	}

	public int getCy() {
		return cy;
	}

	public void setCy(int cy) 
	{
		this.cy = cy;
		setLight();
	}

	public int getRad() {
		return rad;
	}

	public void setRad(int rad) {
		this.rad = rad;
		setLight();
	}
	
	/**
	 * Left edge of the bounding square, one radius from the centre.
	 */
	public int getX()
	{
		return (cx - rad);
	}
	
	public int getY()
	{
		return (cy - rad);
	}
	
	public int getLength()
	{
		return 2 * rad;
	}

	public RadialGradientPaint getLight() {
		return light;
	}
	
}
