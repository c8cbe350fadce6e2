/*
 * Loads the notes icon and returns it; a failed load prints the error and leaves the image null.
 */
import java.awt.Image;
import java.io.IOException;

public class Notes 
{
	Image img;
	
	public Notes()
	{
		
		try {
			img = ImageGrab.getImage("Notes");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	public Image getImage()
	{
		return img;
	}
}
