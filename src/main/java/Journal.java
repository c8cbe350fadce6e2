/*
 * Loads the journal icon and builds one topic from each entry in the "journal" directory, in
 * whatever order listFiles returns. A failed icon load is printed and leaves the image null.
 */
import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class Journal 
{
	Image img;
	
	ArrayList<EntryTopic> topics;
	
	public Journal()
	{	
		
		try {
			img = ImageGrab.getImage("Journal");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		topics = new ArrayList<EntryTopic>();
		
		initializeTopics();
		
	}
	
	private void initializeTopics()
	{
		File f = new File("journal");
		for (File sub : f.listFiles())
		{
			EntryTopic topic = new EntryTopic(sub);
			topics.add(topic);
		}
	}
	
	public Image getImage()
	{
		return img;
	}
	
	public ArrayList<EntryTopic> getTopics()
	{
		return topics;
	}
}
