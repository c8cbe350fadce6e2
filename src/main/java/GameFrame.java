/*
 * Main window that switches between two cards. It opens on the title panel and, from a polling
 * thread that runs 30 times a second, swaps to the game panel once the title panel reports it is
 * done, then gives that panel keyboard focus.
 */
import java.awt.CardLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class GameFrame extends JFrame implements Runnable {

	private final String FLOOR_3 = "Floor 3";
	private final String TITLE = "Title";
	private String currentCard = TITLE;

	TitlePanel tp;
	GamePanel gp;

	private JPanel cardPanel = new JPanel();
	private CardLayout layout = new CardLayout();

	static final int UPDATE_RATE = 30;
	/**
	 * 1,000,000,000 / 30 gives 33,333,333 ns, so the loop sleeps about 33 ms after a fast tick and
	 * never less than 10 ms.
	 */
	static final long UPDATE_PERIOD = (long)(1000000000.0/(UPDATE_RATE));

	public GameFrame(String title){
		super(title);
		cardPanel.setLayout(layout);
		gp = new GamePanel();
		cardPanel.add(gp,FLOOR_3);
		tp = new TitlePanel();
		cardPanel.add(tp,TITLE);
		layout.show(cardPanel,TITLE);
		getContentPane().add(cardPanel);
		setSize(1024,640);
		setResizable(false);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setVisible(true);
		Thread t = new Thread(this);
		t.start();
	}

	public static void main(String[] args)	{
		new GameFrame("Omnis Moriar: Dawn of the Forsaken");
	}

	@Override
	public void run() {
		while(true){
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

	private void update() {
		// Once the title panel is done, this branch runs on every later tick too, showing the same
		// card and requesting focus again.
		if(tp.isDone()) {
			currentCard = FLOOR_3;
			layout.show(cardPanel,currentCard);
			gp.requestFocus();
		}
	}
}
