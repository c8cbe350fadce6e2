/*
 * Moves the player by scrolling the shared GameMap. A thread started by the constructor calls
 * update about 30 times a second and turns the four key flags set by GamePanel into shifts of the
 * map offsets; update itself never changes the character's own x and y. Each step's speed comes
 * from a walking or a running pattern, and four wall checks block a shift that would cross into a
 * wall tile. Direction codes 0 to 3 stand for right, down, left and up, and each selects one of
 * four images.
 */
import java.awt.Image;
import java.io.IOException;

public class GameCharacter implements Runnable {

	private Image charR;
	private Image charD;
	private Image charL;
	private Image charU;

	int currentPhase;
	private int x;
	private int y;
	GameMap map;

	private int direction;

	boolean paused;

	boolean right;
	boolean down;
	boolean left;
	boolean up;

	private boolean standing;
	private boolean running;
	private int speed;
	private int[] walkingpattern = {2,2,2,2,3,3,3,3,3,2,2,1,1,1,1,0,0,1,1,2,2};
	private int[] runningpattern = {3,3,4,4,3,3,4,4,3,3,4,4,3,3,4,4};
	
	
	//Constants for the game loop
	static final double UPDATE_RATE = 30;
	static final long UPDATE_PERIOD = (long)(1000000000.0/(UPDATE_RATE));

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getSpeed() {
		return speed;
	}

	public GameCharacter(int x, int y, GameMap map) {
		this.map = map;
		try {
			charR = ImageGrab.getImage("CharR");
			charD = ImageGrab.getImage("CharD");
			charL = ImageGrab.getImage("CharL");
			charU = ImageGrab.getImage("CharU");
		} catch (IOException e) {
			e.printStackTrace();
		} 
		this.x = x;
		this.y = y;
		direction = 3;
		paused = false;
		currentPhase = 0;
		standing = true;
		running = false;
		Thread t = new Thread(this);
		t.start();
	}
	
	public void setRunning(boolean b) {
		this.running = b;
		// The phase must be reset here: the walking pattern has 21 entries and the running pattern
		// 16, so a walking phase of 18 would index past the running array.
		currentPhase = 0;
	}

	private void setSpeed(int speed) {
		this.speed = speed;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	private void setStanding(boolean b) {
		this.standing = b;
	}

	public void update() {
		// Movement uses the speed computed on the previous tick, so the first tick after a key
		// press moves 0 pixels, because standing left speed at 0.
		if (right) {
			if(!rightWall()) {
				// Pressing right slides the map left, so the character appears to walk right.
				map.setXoffset(map.getXoffset() - speed);
			}
		}
		if (down) {
			if(!downWall()) {
				map.setYoffset(map.getYoffset() - speed );
			}
		}
		if (left) {
			if(!leftWall()) {
				map.setXoffset(map.getXoffset() + speed);
			}
		}
		if (up) {
			if(!upWall()) {
				map.setYoffset(map.getYoffset() + speed );
			}
		}

		// The direction changes only when exactly one key is held; while moving diagonally the
		// character keeps its last direction.
		if(right&&!(down||left||up)) setDirection(0);
		if(down&&!(right||left||up)) setDirection(1);
		if(left&&!(down||right||up)) setDirection(2);
		if(up&&!(down||left||right)) setDirection(3);

		if(!(right||down||left||up)) {
			setStanding(true);
		} else {
			setStanding(false);
		}

		if(standing) {
			speed = 0;
			currentPhase = 0;
		} else {
			if(running) {
				speed = runningpattern[currentPhase];
				if(++currentPhase>=runningpattern.length) currentPhase = 0;
			} else {
				speed = walkingpattern[currentPhase];
				if(++currentPhase>=walkingpattern.length) currentPhase = 0;
			}
		}
	}
	
	public int getDirection() {
		return direction;
	}

	private boolean upWall() {
		int next = map.getYoffset()-map.DYOFFSET+speed+2;
		int now = map.getYoffset()-map.DYOFFSET;
		// Shifting right by 4 divides by 16, the tile size drawMap uses, so the wall tile is
		// checked only when the step plus a 2-pixel margin crosses a tile boundary: now 31 and
		// next 31+3+2=36 give tiles 1 and 2.
		if((next>>4)>(now>>4)) {
			// Subtracting the offset turns the character's screen x into a map pixel: with x 496
			// and xoffset 400 that is 96, which is tile column 6.
			if(map.getMap().getMap()[(x-map.getXoffset())>>4][((369-map.getYoffset())>>4)-1].wall) {
				return true;
			}
		}
		return false;
	}

	private boolean leftWall() {
		int next = map.getXoffset()-map.DXOFFSET+speed+2;
		int now = map.getXoffset()-map.DXOFFSET;
		if((next>>4)>(now>>4)) {
			if(map.getMap().getMap()[((x-map.getXoffset())>>4)-1][(369-map.getYoffset())>>4].wall) {
				return true;
			}
		}
		return false;
	}

	private boolean downWall() {
		int next = map.getYoffset()-map.DYOFFSET-speed-2;
		int now = map.getYoffset()-map.DYOFFSET;
		if((now>>4)>(next>>4)) {
			if(map.getMap().getMap()[(x-map.getXoffset())>>4][((369-map.getYoffset())>>4)+2].wall) {
				return true;
			}
		}
		return false;
	}

	private boolean rightWall() {
		int next = map.getXoffset()-map.DXOFFSET-speed-2;
		int now = map.getXoffset()-map.DXOFFSET;
		if((now>>4)>(next>>4)) {
			if(map.getMap().getMap()[((x-map.getXoffset()+speed+2)>>4)+2][(369-map.getYoffset())>>4].wall) {
				return true;
			}
		}
		return false;
	}

	public Image getImage() {
		switch(direction) {
		case 0: return charR;
		case 1: return charD;
		case 2: return charL;
		case 3: return charU;
		}
		return null;
	}

	//Game thread
	public void run() {
		while (true) {
			try {
				//Synchronize the GameCharacter
				//Then repeat again.
				long begin = System.nanoTime();

				if(!paused) update();

				long end = System.nanoTime();
				long length = end - begin;

				//Sleep for the rest of the update period, but at least 10 ms
				long	wait = (UPDATE_PERIOD-length)/1000000;
				if(wait<10) wait = 10;

				Thread.sleep(wait);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void setPaused(boolean b) {
		this.paused = b;
	}

	private boolean isPaused() {
		return paused;
	}
}
