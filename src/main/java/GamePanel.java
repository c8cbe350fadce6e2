/*
 * Runs the game screen. The constructor builds the map, the character, the audio player, the
 * lantern and the pause interface, then starts a thread that about 30 times a second copies the
 * character's position and direction into the lantern and repaints. Key presses set the
 * character's movement flags and running mode, toggle pause with Escape and open the journal or
 * notes. Painting layers the map, the darkness, the character, the void and, when paused, the
 * interface, then the help text.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JPanel;

public class GamePanel extends JPanel implements Runnable, KeyListener {

	private int x;
	private int y;
	private int roomlight;
	private float bright;
	private int rad;

	DarkLight lantern;
	GameCharacter gc;
	Interface i;

	AudioPlayer ap;

	private Thread t;

	private GameMap map;

	private boolean paused;

	//Constants for the game loop
	static final int UPDATE_RATE = 30;
	static final long UPDATE_PERIOD = (long)(1000000000.0/(UPDATE_RATE));

	public GamePanel() {
		setLayout(null);
		setSize(1024,640);
		setPreferredSize(getSize());
		setFocusable(true);
		requestFocus();
		addKeyListener(this);
		setDoubleBuffered(true);
		x = 496;
		y = 360;
		roomlight = 20;
		bright = 0.4f;
		rad = 100;
		map = new GameMap();
		gc = new GameCharacter(x,y,map);
		ap = new AudioPlayer();
		lantern = new DarkLight(x,y,rad,roomlight,bright);
		i = new Interface();
		startGame();
	}

	//Game thread start
	private void startGame() {
		t = new Thread(this);
		t.start();
	}

	//Game thread
	public void run() {
		while (true) {

			//Synchronize the Game
			long begin = System.nanoTime();

			update();
			repaint();

			long end = System.nanoTime();
			long length = end - begin;

			long	wait = (UPDATE_PERIOD-length)/1000000;
			if(wait<10) wait = 10;
			try {
				Thread.sleep(wait);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);	
		Graphics2D g2 = (Graphics2D) g;
		map.drawMap(g2);
		drawLight(g2);
		// The character is drawn after the darkness so the darkness does not shade it, and
		// drawVoid comes after both to black out anything past the map's edges.
		drawCharacter(g2);
		map.drawVoid(g2);
		if(paused) {
			drawInterface(g2);
		}

		//Put some text.
		g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 12));
		g.setColor(new Color(200,200,200,255));
		g.drawString("WASD to move. Shift to sprint.",820,20);
		g.drawString("Esc for Pause/Menu.",820,40);
		g.drawString("There is no end. ",820,60);
		g.drawString("This is a tech demo.",820,80);
	}

	public void setPaused(boolean b){
		// Pausing also pauses the character thread and the audio; i.show() is called on both pause
		// and resume.
		gc.setPaused(b);
		this.paused = b;
		if(b) ap.pause();
		else ap.play();
		i.show();
	}

	private void drawInterface(Graphics2D g) {
		Paint oldPaint = g.getPaint();
		i.drawInterface(g);
		g.setPaint(oldPaint);
	}

	//Draw the character
	private void drawCharacter(Graphics2D g) {
		g.drawImage(gc.getImage(),x,y,null);
	}

	//Draw the dark
	private void drawLight(Graphics2D g) {
		Paint oldPaint = g.getPaint();
		// paintDark leaves a RadialGradientPaint on the shared Graphics2D; putting back the old
		// paint keeps the next drawing step from inheriting it.
		lantern.paintDark(g);
		g.setPaint(oldPaint);
	}

	//Update the status of objects within the Game.
	private void update() {
		//Lighting Focus
		x = gc.getX();
		y = gc.getY();

		int dir = gc.getDirection();
		
		switch(dir){
		// Each direction moves the light centre a fixed amount from the character's corner: facing
		// right at (496, 360) gives (508, 368).
		case 0:
			lantern.setCx(x + 12);
			lantern.setCy(y + 8);
			break;
		case 1:
			lantern.setCx(x + 16);
			lantern.setCy(y + 2);
			break;
		case 2:
			lantern.setCx(x + 2);
			lantern.setCy(y + 8);
			break;
		case 3:
			lantern.setCx(x + 8);
			lantern.setCy(y + 16);
			break;
		}
		
		lantern.setRoomlight(roomlight);
		lantern.setBright(bright);
		lantern.setRad(rad);
	}


	//Detecting Keys
	public void keyPressed(KeyEvent e) {
		if(e.getKeyCode()==KeyEvent.VK_J) {
			// J and N first pause the game if it is running, then toggle their panel; closing the
			// panel leaves the game paused until Escape is pressed.
			if(!paused){
				setPaused(true);
			}
			if(i.isJournalOpen()) {
				i.closeJournal();
			} else {
				i.openJournal();
			}
		}
		
		if(e.getKeyCode()==KeyEvent.VK_N) {
			if(!paused){
				setPaused(true);
			}
			if(i.isNotesOpen()) {
				i.closeNotes();
			} else {
				i.openNotes();
			}
		}
		
		//Pause/Resume.
		if(e.getKeyCode()==KeyEvent.VK_ESCAPE){
			setPaused(!paused);
		}
		
		//sprinting
		if(e.getKeyCode()==KeyEvent.VK_SHIFT) {
			gc.setRunning(true);
		}
		
		//Checking if orders to prev entry.
		if(e.getKeyCode()==KeyEvent.VK_UP&&i.jopen) {
			i.selectPrev();
		}
		
		//Checking if orders to prev entry.
		if(e.getKeyCode()==KeyEvent.VK_LEFT&&i.jopen) {
			i.decSelect();
		}
		
		//Orders to next entry.
		if(e.getKeyCode()==KeyEvent.VK_DOWN&&i.jopen) {
			i.selectNext();
		}
		
		//Checking if orders to next entry.
		if(e.getKeyCode()==KeyEvent.VK_RIGHT&&i.jopen) {
			i.incSelect();
		}
		
		if(e.getKeyCode()==KeyEvent.VK_D) {
			// A key press only sets a flag, which the character thread reads on its next update
			// and keyReleased clears, so holding two keys moves diagonally.
			gc.right = true;
		}

		if(e.getKeyCode()==KeyEvent.VK_A) {
			gc.left = true;
		}

		if(e.getKeyCode()==KeyEvent.VK_W) {
			gc.up = true;
		}

		if(e.getKeyCode()==KeyEvent.VK_S) {
			gc.down = true;
		}

	}

	@Override
	public void keyReleased(KeyEvent e) {	
		if(e.getKeyCode()==KeyEvent.VK_SHIFT) {
			gc.setRunning(false);
		}
		if(e.getKeyCode()==KeyEvent.VK_W) {
			gc.up = false;
		}
		if(e.getKeyCode()==KeyEvent.VK_A) {
			gc.left = false;
		}
		if(e.getKeyCode()==KeyEvent.VK_S) {
			gc.down = false;
		}
		if(e.getKeyCode()==KeyEvent.VK_D) {
			gc.right = false;
		}
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}
}
