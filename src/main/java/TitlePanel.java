/*
 * Paints a 1024×640 title screen with the title image, credit lines and a "-PRESS ENTER-" prompt.
 * A timer flips flash every 1500 ms so the prompt blinks across repaints. Pressing Enter sets done
 * and cancels the timer, and callers poll isDone to leave the screen.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JPanel;

public class TitlePanel extends JPanel implements KeyListener
{
	boolean done;
	BufferedImage title;
	boolean flash;
	Timer time;
	
	public TitlePanel()
	{
		setLayout(null);
		setSize(1024, 640);
		setPreferredSize(getSize());
		setFocusable(true);
		// Focus and the key listener let keyPressed receive Enter.
		requestFocus();
		addKeyListener(this);
		
		setDoubleBuffered(true);
		
		done = false;
		
		time = new Timer();
		// The task runs on the timer's own thread, starting at once and repeating every 1500 ms.
		time.scheduleAtFixedRate(new TimerTask()
		{
			public void run()
			{
				flash = !flash;
			}
		}, 0, 1500);
	}
	
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		
		Graphics2D g2 = (Graphics2D) g;
		
		g2.setColor(Color.BLACK);
		g2.fillRect(0, 0, 1024, 640);
		
		try {
			// The title image is fetched again on each paint; if the load fails, the error is
			// printed.
			title = ImageGrab.getImage("Title");
		} catch (IOException e) {
			e.printStackTrace();
		}
		g2.drawImage(title, 212, 60, null);	
		
		// The old font is restored after the credits, so the prompt uses the component's own font.
		Font oldFont = g2.getFont();
		Font font = new Font("Serif", Font.ITALIC, 24);
		g2.setFont(font);
		writeText(g2, "A Lantern Works Production", 370, 480);
		writeText(g2, "StarWarden", 350, 530);
		writeText(g2, "Brick Ghost", 550, 530);
		g2.setFont(oldFont);
		if (flash)
			writeText(g2, "-PRESS ENTER-", 455, 600);
	}
	
	public boolean isDone()
	{
		return done;
	}
	
	/**
	 * Draws a dark copy one pixel down and right, then white text over it, as a drop shadow.
	 */
	private void writeText(Graphics2D g, String string, int x, int y) 
	{	
		g.setColor(new Color(20,20,20,225));
		g.drawString(string, x + 1, y + 1);
		g.setColor(new Color(245,245,245,255));
		g.drawString(string, x    ,  y);
		
	}

	@Override
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) 
		{
			done = true;
			// Stops further flash toggles; flash keeps whatever value it last had.
			time.cancel();
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
		
	}

	@Override
	public void keyTyped(KeyEvent e) {
		
	}

}
