/*
 * Groups the journal entries of one directory. The constructor names the topic after the directory
 * and turns each non-hidden file in it into a JournalEntry; the shown flag is set from outside.
 */
import java.io.File;
import java.util.ArrayList;

public class EntryTopic {

	ArrayList<JournalEntry> entries;
	boolean shown;
	String name;

	public EntryTopic(File sub) {
		this.name = sub.getName();
		entries = new ArrayList<JournalEntry>();
		initialize(sub);
	}

	private void initialize(File sub) {
		// sub must be a directory, because listFiles returns null otherwise.
		for (File entryfile : sub.listFiles()) {
			if (entryfile.isHidden())
				continue;
			JournalEntry entry = new JournalEntry(entryfile);
			entries.add(entry);
		}
	}
	
	public boolean isShown() {
		return shown;
	}

	public void setShown(boolean shown) {
		this.shown = shown;
	}

	private void checkShown() {
		for(JournalEntry entry: entries) {
			if(entry.isShown()) {
				setShown(true);
				break;
			}
		}
	}
	
	public ArrayList<JournalEntry> getEntries() {
		return entries;
	}
}
