/*
 * Drives a frame animation on its own thread. The constructor starts a loop that, four times a
 * second unless paused, steps through the integer frame sequence of the current action and stores
 * the frame index in currentState. getCurrentImage then picks that index out of the 20-image array
 * that ImageGrab loads for the sprite name. setAction swaps the sequence and restarts it at its
 * first frame.
 */
import java.awt.image.BufferedImage;
import java.io.IOException;

public class CharacterSprite implements Runnable{

	int[] sequence0 = {0};
	/**
	 * Actions 1 and 2 hand over to each other when they finish, as do 5 and 6, so either pair
	 * plays as one longer cycle; actions 0, 3, 4 and 7 simply repeat themselves.
	 */
	int[] sequence1 = {1,2,3,3,2,1,0,0};
	int[] sequence2 = {4,5,6,6,5,4,0,0};
	int[] sequence3 = {7,8,9,9,7};
	int[] sequence4 = {10};
	int[] sequence5 = {11,12,13,13,12,11,10,10};
	int[] sequence6 = {14,15,16,16,15,14,10,10};
	int[] sequence7 = {17,18,19,19,17};

	String spritename;
	
	boolean paused;
	private int currentEnabledAction = 0;
	private int currentState;
	private int currentPhase;

	//Constants for the game loop
	static final double UPDATE_RATE = 4.0;
	/**
	 * 1,000,000,000 ns divided by 4 gives 250,000,000 ns, so each tick is meant to last a quarter
	 * of a second.
	 */
	static final long UPDATE_PERIOD = (long)(1000000000.0/(UPDATE_RATE));


	public CharacterSprite(String spritename) {
		this.spritename = spritename;
		currentEnabledAction = 0;
		currentPhase = 0;
		Thread t = new Thread(this);
		t.start();
	}

	public BufferedImage getCurrentImage() {
		// Frame indices in the sequences run from 0 to 19, matching the 20 frames per sprite that
		// ImageGrab reads.
		return getImages()[currentState];
	}
	
	public BufferedImage[] getImages() {
		BufferedImage[] img = null;
		try {
			img = ImageGrab.getSprite(spritename);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return img;
	}

	//Game thread
	public void run() {
		while (true) {
			try {
				//Synchronize the CharacterSprite
				//Then repeat again.
				long begin = System.nanoTime();

				if(!paused) update();

				long end = System.nanoTime();
				long length = end - begin;

				//Sleep for the rest of the update period, but at least 10 ms
				long	wait = (UPDATE_PERIOD-length)/1000000;
				if(wait<10) wait = 10;

				Thread.sleep(wait);

			} catch (Exception e) {e.printStackTrace();}
		}
	}
	
	public void setPaused(boolean b){
		this.paused = b;
	}

	public void setAction(int i){
		// The new sequence starts at its first frame, as the old one's phase may run past its end.
		currentEnabledAction = i;
		currentPhase = 0;
	}
	
	public void update(){
		switch(currentEnabledAction){
		case 0:	currentState = sequence0[currentPhase];
		currentPhase++;
		if(currentPhase>=sequence0.length) currentPhase = 0;
		break;
		case 1:	currentState = sequence1[currentPhase];
		currentPhase++;
		// Instead of wrapping, the action passes to 2, so after frames 1,2,3,3,2,1,0,0 the next
		// tick shows sequence2's first frame, 4.
		if(currentPhase>=sequence1.length) {currentPhase = 0; currentEnabledAction = 2;}
		break;
		case 2:	currentState = sequence2[currentPhase];
		currentPhase++;
		if(currentPhase>=sequence2.length) {currentPhase = 0; currentEnabledAction = 1;}
		break;
		case 3:	currentState = sequence3[currentPhase];
		currentPhase++;
		if(currentPhase>=sequence3.length) currentPhase = 0;
		break;
		case 4:	currentState = sequence4[currentPhase];
		currentPhase++;
		if(currentPhase>=sequence4.length) currentPhase = 0;
		break;
		case 5:	currentState = sequence5[currentPhase];
		currentPhase++;
		if(currentPhase>=sequence5.length) {currentPhase = 0; currentEnabledAction = 6;}
		break;
		case 6:	currentState = sequence6[currentPhase];
		currentPhase++;
		if(currentPhase>=sequence6.length) {currentPhase = 0; currentEnabledAction = 5;}
		break;
		case 7:	currentState = sequence7[currentPhase];
		currentPhase++;
		if(currentPhase>=sequence7.length) currentPhase = 0;
		break;
		}
	}
}
