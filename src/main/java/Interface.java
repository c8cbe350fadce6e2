/*
 * Draws a pause overlay whose dark shading slides in from both screen edges, then shows the
 * journal browser or the notes header, a grid of ten numbered slots and the journal and notes
 * icons. A thread started in the constructor wakes about 30 times a second and advances the
 * slide-in after show() resets it. Until the slide-in ends, drawInterface draws only the shading.
 * Journal browsing is a level machine: openJournal enters level 1, incSelect and decSelect move
 * between levels, and selectNext and selectPrev move within one. writeSelection draws from the
 * same topic and entry indexes.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.util.Scanner;

public class Interface implements Runnable
{
	Item[] items = new Item[10];
	Journal journal = new Journal();
	Notes notes = new Notes();
	/**
	 * openJournal and openNotes each clear the other flag, so through those methods at most one
	 * panel is open.
	 */
	boolean jopen, nopen;
	/**
	 * Level 0 to 3; topic indexes the journal's topics and entry indexes the entries of
	 * topicselect.
	 */
	int selectlvl;
	EntryTopic topicselect = null;
	int topic;
	JournalEntry entryselect = null;
	int entry;
	
	Thread animation;
	/**
	 * True once the slide-in has finished; it starts true, so nothing animates until show() is
	 * called.
	 */
	boolean ended;
	/**
	 * x is the animation step counter and dist is the shading edge offset in pixels that update
	 * derives from it.
	 */
	int dist = 0, x = 0;
	
	public Interface()
	{
		selectlvl = 0;
		animation = new Thread(this);
		ended = true;
		animation.start();
	}
	
	public void drawInterface(Graphics2D g)
	{
		// At dist 300, backalpha is 1.25 and the wash alpha is 37; the negative dist set by show()
		// is clamped to 0.
		float backalpha = (float)dist / 240;
		g.setColor(new Color(10,10,10, (int)(30 * (backalpha > 0 ? backalpha : 0))));
		g.fillRect(0,0,1024,640);
		
		Paint old = g.getPaint();

		// Opaque up to dist - 80 and clear beyond dist, so at dist 300 the left 220 pixels are
		// solid with an 80 pixel fade after them; gp2 mirrors this from the right edge.
		GradientPaint gp1 = new GradientPaint(dist - 80, 300, new Color(20,20,20,255), dist, 300, new Color(20,20,20,0));
		g.setPaint(gp1);
		g.fillRect(0,0,1024,640);
		
		GradientPaint gp2 = new GradientPaint(1024 - dist + 80, 300, new Color(20,20,20,255), 1024 - dist, 300, new Color(20,20,20,0));
		g.setPaint(gp2);
		g.fillRect(0,0,1024,640);
		
		g.setPaint(old);
		
		
		if (!ended) return;
		
		if (!jopen && !nopen)
		{
			g.setFont(new Font("SansSerif", Font.BOLD, 26));
			g.setColor(new Color(20,20,20,225));
			g.drawString("-PAUSED-", 443, 271);
			g.setColor(new Color(245, 245, 245, 255));
			g.drawString("-PAUSED-", 442, 270);
		}
		
		if (jopen)
		{	
			g.setFont(new Font("SansSerif", Font.PLAIN, 26));
			writeText(g, "Journal",300,30);
			writeSelection(g, 300,100);
		}
		
		if (nopen)
		{	
			g.setFont(new Font("SansSerif", Font.PLAIN, 26));
			writeText(g, "Notes", 300, 30);
		}
		
		g.setFont(new Font("SansSerif", Font.PLAIN, 12));
		g.setColor(new Color(200,200,200,255));
		
		// Two columns by five rows; num runs 1 to 10 and the tenth slot (i 4, j 1) is labelled 0.
		for (int i = 0; i < 5; i++)
		{
			for (int j = 0; j < 2; j++)
			{
				g.drawRect(824 + 100 * j, 90 + 100 * i, 90,  90);
				g.drawRect(826 + 100 * j, 90 + 100 * i + 2, 86,  86);
				int num = 2*i+j+1;
				if (num == 10) num = 0;
				g.drawString(""+num, 824 + 100 * j + 76, 90 + 100 * i + 16);
			}
		}
		

		g.drawImage(journal.getImage(),20,60,null);
		g.drawString("J", 180, 120);
		g.drawImage(notes.getImage(),20,360,null);
		g.drawString("N", 180, 420);
		
		
	}

	/**
	 * Stops at the last item without wrapping. Moving to a new topic resets entry to 0, and the
	 * selected object is fetched again even when the index does not change.
	 */
	public void selectNext()
	{
		if (selectlvl == 1)
		{
			if (topic != journal.getTopics().size() - 1)
			{
				topic++;
				entry = 0;
			}
			
			topicselect = journal.getTopics().get(topic);
		}

		else if (selectlvl == 2)
		{
			if (entry != topicselect.getEntries().size() - 1)
			{
				entry++;
			}
			
			entryselect = topicselect.getEntries().get(entry);
		}
	}
	
	public void selectPrev()
	{
		if (selectlvl == 1)
		{
			if (topic != 0)
			{
				topic--;
				entry = 0;
			}

			topicselect = journal.getTopics().get(topic);
		}
		
		else if (selectlvl == 2)
		{
			if (entry != 0)
			{
				entry--;
			}
			
			entryselect = topicselect.getEntries().get(entry);
		}
	}
	
	/**
	 * Levels are 0 none, 1 topic list, 2 entry list and 3 entry text, capped at 3. The stored
	 * topic and entry indexes are reused as they stand; a new topic starts at its first entry.
	 */
	public void incSelect()
	{
		if (selectlvl < 3)
			selectlvl++;
		if (selectlvl == 1)
		{
			topicselect = journal.getTopics().get(topic);
		}
		else if (selectlvl == 2)
		{
			entryselect = topicselect.getEntries().get(entry);
		}
	}
	
	/**
	 * Stepping down to level 0 closes the journal. Levels 1 and 2 fetch their selection again from
	 * the stored indexes.
	 */
	public void decSelect()
	{
		if (selectlvl > 0)
			selectlvl--;
		
		if (selectlvl == 1)
		{
			topicselect = journal.getTopics().get(topic);
		}
		
		else if (selectlvl == 2)
		{
			entryselect = topicselect.getEntries().get(entry);
		}
		
		else if (selectlvl == 0)
		{
			closeJournal();
		}
	}
	
	public int getSelectlvl()
	{
		return selectlvl;
	}
	
	/**
	 * Rows are 30 pixels apart from y, and the row at the current index is drawn pale yellow.
	 */
	private void writeSelection(Graphics2D g, int x, int y)
	{
		String text = "";
		if (selectlvl == 1)
		{
			for (int i = 0; i < journal.getTopics().size(); i++)
			{
				text = journal.getTopics().get(i).name;
				
				g.setColor(new Color(20,20,20,225));
				g.drawString(text, x + 1, y + i*30 + 1);
				if (i == topic) g.setColor(new Color(245,235,175,255));
				else g.setColor(new Color(245, 245, 245, 255));
				g.drawString(text, x, y + i*30);
			}
		}
		else if (selectlvl == 2)
		{
			for (int i = 0; i < topicselect.getEntries().size(); i++)
			{
				text = topicselect.getEntries().get(i).name;
				
				g.setColor(new Color(20,20,20,225));
				g.drawString(text, x + 1, y + i*30 + 1);
				if (i == entry) g.setColor(new Color(245,235,175,255));
				else g.setColor(new Color(245, 245, 245, 255));
				g.drawString(text, x, y + i*30);
			}
		}
		else if (selectlvl == 3)
		{
			text = entryselect.content;
			writeBlockText(g, text, x, y, 30);
		}
	}
	
	/**
	 * Greedy wrap with the first word indented four spaces. With letters 30, "    The quick brown
	 * fox" (23) takes " jumps" (29), but adding " over" makes 34, so the line is drawn and "over"
	 * starts the next. A word longer than the limit sits alone, unbroken.
	 */
	private void writeBlockText(Graphics2D g, String string, int x, int y, int letters)
	{
		String buffer = "";
		String next = "";
		
		int line = 0;
		
		Scanner s = new Scanner(string);
		
		if (s.hasNext()) buffer += "    " + s.next();
		while (s.hasNext())
		{
			next = s.next();
			if ((buffer + " " + next).length() < letters) buffer += " " + next;
			else
			{
				writeText(g,buffer,x,y + 30*line);
				buffer = next;
				line++;
			}
		}

		// Flushes the last partial line; empty text draws an empty line.
		writeText(g,buffer,x,y + 30*line);
	}
	
	private void writeText(Graphics2D g, String string, int x, int y) 
	{	
		g.setColor(new Color(20,20,20,225));
		g.drawString(string, x + 1, y + 1);
		g.setColor(new Color(245,245,245,255));
		g.drawString(string, x    ,  y);
		
	}

	static final double UPDATE_RATE = 30.0; 	//GRAPHICAL FPS
	/**
	 * 1e9 / 30 gives 33,333,333 ns per frame.
	 */
	static final long UPDATE_PERIOD = (long)(1000000000.0 / UPDATE_RATE);

	@Override
	public void run()
	{
		while (true)
		{
			try
			{
				long begin = System.nanoTime();	
				
				// advance the slide-in animation while it is running
				if (!ended)
					update();
				
				long end = System.nanoTime();
				long length = end - begin;
				
				// Leftover time in milliseconds: a 2 ms update leaves 31 ms, with a floor of 10
				// ms.
				long left = (UPDATE_PERIOD - length) / 1000000;
				if (left < 10) left = 10;
				Thread.sleep(left);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * dist = 310x / sqrt(140 + x²) approaches 310. From show's x of -10, x 0 gives 0, x 10 gives
	 * 200, x 45 gives 299 and x 46 gives 300, which ends the slide after 56 steps.
	 */
	private synchronized void update()
	{
		
		x++;
		dist = (int) (310 * (x) / Math.sqrt(140 + x * x));
		if (dist >= 300)
		{
			ended = true;
		}
		
	}
	
	/**
	 * Sleeps 333 ms on the caller's thread while holding the lock, so update waits. It then
	 * restarts the slide from off-screen.
	 */
	public synchronized void show()
	{
		try {
			Thread.sleep(333);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		dist = -50;
		x = -10;
		ended = false;
	}
	/**
	 * Resets to level 0 and steps to level 1, which selects the topic at the kept topic index.
	 */
	public void openJournal()
	{
		nopen = false;
		jopen = true;
		selectlvl = 0;
		incSelect();
	}
	public void closeJournal()
	{
		jopen = false;
	}
	public void openNotes()
	{
		nopen = true;
		jopen = false;
	}
	public void closeNotes()
	{
		nopen = false;
	}
	public boolean isJournalOpen()
	{
		return jopen;
	}
	public boolean isNotesOpen()
	{
		return nopen;
	}
}
