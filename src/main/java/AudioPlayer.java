import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Loops the floor's music from the start. pause() stops it where it is and play() goes on from there.
 */
public class AudioPlayer {

	Clip clip;

	public AudioPlayer() {
		try {
			// Read from the working directory, as ImageGrab reads img/.
			AudioInputStream in = AudioSystem.getAudioInputStream(new File("audio" + File.separator + "Floor3.wav"));
			clip = AudioSystem.getClip();
			clip.open(in);
			clip.loop(Clip.LOOP_CONTINUOUSLY);
		} catch (UnsupportedAudioFileException | IOException | LineUnavailableException e) {
			e.printStackTrace();
		}
	}

	public void pause() {
		clip.stop();
	}

	public void play() {
		clip.loop(Clip.LOOP_CONTINUOUSLY);
	}
}
