/*
 * Reads a text file into one entry named after the file, adding a space after each line. A missing
 * file leaves content empty; the shown flag is only stored and returned.
 */
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Scanner;

public class JournalEntry 
{
	boolean shown;
	String content;
	String name;
	
	public JournalEntry(File f)
	{
		this.name = f.getName();
		content = "";
		try {
			
			Scanner scan = new Scanner(f);
			while (scan.hasNext()) content += scan.nextLine() + " ";
			scan.close();
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	public boolean isShown()
	{
		return shown;
	}
	
	public void setShown(boolean shown)
	{
		this.shown = shown;
	}
	
}
