import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * A high scores backend that uses the Record Management System on the J2ME
 * device.
 *
 * The RMS allows an application to maintain persistent records, where each
 * record is just an array of bytes. In this backend, each record holds one
 * ScoreEntry.
 */
public class HighScores {
	/**
	 * The in-memory list of ScoreEntry objects.
	 */
	private Vector entries;
	private Font font;
	private int width;
	private int height;
	private NameEntryForm nameEntry;

	/**
	 * Leaves entries, font and nameEntry null; only the other constructor sets them.
	 */
	public HighScores() {
	}

	/**
	 * Constructs an high score display which offers high score persistence via
	 * the Record Management System.
	 *
	 * @param nameEntry the source of the current player's name
	 * @param width the width available for displaying the high score list in
	 * pixels
	 * @param height the height available for display the high score list in
	 * pixels
	 * @param font the font the high scores should be displayed in
	 */
	public HighScores(NameEntryForm nameEntry, int width, int height, Font font) {
		boolean success;	// Was the load from RMS successful?

		this.nameEntry = nameEntry;
		this.font = font;
		this.width = width;
		this.height = height;

		// Create a vector for storing the in-memory entries.
		this.entries = new Vector();

		// Read the ScoreEntry records from RMS.
		success = load();
		// Defaults are also used when the store opened fine but held no records.
		if (!success || (this.count() <= 0)) {
			// No high scores, so we add some defaults.
			fillDefaults();
		}
	}

	/**
	 * Fills the list with default entries.
	 */
	private void fillDefaults() {
		System.out.println("inside fillDefaults");
		// Six placeholder entries, so submit always has a last entry to compare against.
		entries.removeAllElements();
		entries.addElement(new ScoreEntry("Name", 0));
		entries.addElement(new ScoreEntry("Name", 0));
		entries.addElement(new ScoreEntry("Name", 0));
		entries.addElement(new ScoreEntry("Name", 0));
		entries.addElement(new ScoreEntry("Name", 0));
		entries.addElement(new ScoreEntry("Name", 0));
	}

	/**
	 * Creates and opens the high-score record store, and loads all the records. Each
	 * record represents one high score entry. We store them in the
	 * in-memory vector <b>entries</b>.
	 *
	 * We return true if things went fine.
	 */
	public boolean load() {
		// Get current string from data store.
		RecordStore rs = null;
		RecordEnumeration re = null;
		// A failure to open the store ends the load; any later failure clears success, but loading
		// continues, so some entries may already be in the list.
		boolean success = true;
		try {
			// Create the record store, if it's not already there.
			rs = RecordStore.openRecordStore("nv_asr.hsc", true);
		} catch (RecordStoreException e) {
			System.out.println(e);
			e.printStackTrace();
			return false;
		}

		// Enumerate all records, unfiltered and unsorted.
		try {
			// Records come back in no set order; each is passed to insertSorted.
			re = rs.enumerateRecords(null, null, false);
		} catch (RecordStoreException e) {
			System.out.println(e);
			e.printStackTrace();
			success = false;
		}

		// Fill the Vector entries.
		entries.removeAllElements();

		try {
			while (re.hasNextElement()) {
				int i = re.nextRecordId();
				byte data[] = rs.getRecord(i);
				ByteArrayInputStream bis = new ByteArrayInputStream(data);
				DataInputStream dis = new DataInputStream(bis);
				try {
					// Name first, then score; this must match the order save writes.
					insertSorted(new ScoreEntry(dis.readUTF(), dis.readLong()));
				} catch (EOFException e) {
					System.out.println(e);
					e.printStackTrace();
					success = false;
				}
			} // while
			re.destroy();
		} catch (RecordStoreException e) {
			System.out.println(e);
			e.printStackTrace();
			success = false;
		} catch (IOException e) {
			System.out.println(e);
			e.printStackTrace();
			success = false;
		}
		// Close the RecordStore.
		try {
			rs.closeRecordStore();
		} catch (RecordStoreException e) {
			System.out.println(e);
			e.printStackTrace();
			success = false;
		}
		return success;
	}

	/**
	 * Saves the records to the high-score record store.
	 *
	 */
	public void save() {
		// These will be used to first delete all the prior records, and then to
		// rewrite all the records.
		RecordStore rs = null;
		// A failure to open the store ends the save; later errors are only printed and the
		// remaining steps still run.
		RecordEnumeration re = null;

		// The <b>DataOutputStream</b> is a filter that accepts a
		// <b>ByteArrayOutputStream</b>. Together, they make it possible to write
		// a string into one byte array.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		try {
			// Create the record store, if it's not already there.
			rs = RecordStore.openRecordStore("nv_asr.hsc", true);
		} catch (RecordStoreException e) {
			System.out.println(e);
			e.printStackTrace();
			return;
		}

		// Enumerate all records, unfiltered and unsorted.
		try {
			re = rs.enumerateRecords(null, null, false);
		} catch (RecordStoreException e) {
			System.out.println(e);
			e.printStackTrace();
		}

		// Delete the existing records.
		try {
			// All old records are deleted first, so the store then holds only the current entries.
			while (re.hasNextElement()) {
				int i = re.nextRecordId();
				try {
					rs.deleteRecord(i);
				} catch (RecordStoreException e) {
					System.out.println(e);
					e.printStackTrace();
				}
			}
			re.destroy();
		} catch (RecordStoreException e) {
			System.out.println(e);
			e.printStackTrace();
		}

		// Insert the High Score entries Vector.
		for (int i = 0; i < count(); i++) {
			// Get the i-th entry.
			ScoreEntry ith = (ScoreEntry) entries.elementAt(i);
			// Now write the name and score to recordstore.
			try {
				// Same layout load reads: a UTF name followed by a long score.
				dos.writeUTF(ith.name);
				dos.writeLong(ith.score);
				// Flush the dos.
				dos.flush();
			} catch (IOException e) {
				System.out.println(e);
				e.printStackTrace();
			}

			// Get the bytes of the resulting data bytestream.
			byte data[] = bos.toByteArray();

			// Now we write the entry into the RecordStore.
			try {
				// Add the entry bytes into the recordstore.
				rs.addRecord(data, 0, data.length);
				// Reset the ByteArrayOutputStream.
				bos.reset();
			} catch (RecordStoreException e) {
				System.out.println(e);
				e.printStackTrace();
			}
		}// for
		// Close the RecordStore.
		try {
			rs.closeRecordStore();
		} catch (RecordStoreException e) {
			System.out.println(e);
			e.printStackTrace();
		}
	}

	public int count() {
		return entries.size();
	}

	/**
	 * Processes a new score for the current player's name. An existing entry
	 * with the same name is replaced if the new score is higher; otherwise the
	 * score is added if it beats the last entry.
	 *
	 * @param score the score they've reached
	 */
	public void submit(long score) {
		// We need a new ScoreEntry variable to hold the new score.
		System.out.println("inside update");
		// The name is read from the entry form now; indexOfName reads it again.
		ScoreEntry newHsc = new ScoreEntry(nameEntry.getName(), score);

		// Check, if the list contains an entry with the same name.
		int index = indexOfName();
		// If this name is not available yet, add it to the vector.
		if (index == -1) {
			// Compare against the last entry.
			ScoreEntry hsc = (ScoreEntry) entries.elementAt(count() - 1);

			// The list must hold at least one entry here, which the constructor ensures.
			System.out.println("newHsc.m_iScore" + newHsc.score);
			System.out.println("hsc.m_iScore" + hsc.score);

			// Now, if the score is better than the last entry's score,
			// replace it.
			if (newHsc.score > hsc.score) {
				// A new name enters only with a score strictly above the last entry; inserting one
				// and dropping the last keeps the count unchanged, e.g. six stays six.
				insertSorted(newHsc);
				// and remove lowest entry.
				entries.removeElementAt(count() - 1);

			}//if replace
		} else {
			// If this name is available, replace its entry with the new one.
			ScoreEntry hsc = (ScoreEntry) entries.elementAt(index);

			System.out.println("newHsc.m_iscore" + newHsc.score);
			System.out.println("hsc.m_iScore" + hsc.score);

			// Either way one entry is removed and one inserted, so the list length does not
			// change; the higher of the two scores stays.
			if (newHsc.score > hsc.score) {
				// Remove the old entry.
				entries.removeElementAt(index);
				// ... and insert the new entry.
				insertSorted(newHsc);
			} else {
				// The stored score is not lower, so the old entry goes back in.
				entries.removeElementAt(index);
				// ... and insert the old entry again.
				insertSorted(hsc);
			}// if inside index!=-1...
		} //if
	}

	/**
	 * Inserts a new entry before the first entry with a lower score, or adds it
	 * at the end, so the list stays highest first.
	 */
	private void insertSorted(ScoreEntry e) {
		// If no entry has a lower score, just add as last member...
		System.out.println("inside insert");
		Enumeration ehsc = entries.elements();
		while (ehsc.hasMoreElements()) {
			ScoreEntry hsc = (ScoreEntry) ehsc.nextElement();
			System.out.println("hsc_m_iScore" + hsc.score);
			System.out.println("newHsc.m_iScore" + e.score);
			if (hsc.score < e.score) {
				entries.insertElementAt(e, entries.indexOf(hsc));
				return;
			}
		}
		entries.addElement(e);
	}

	/**
	 * Case-insensitive: "bob" and "BOB" match the same entry. Returns the first match, or -1.
	 */
	public int indexOfName() {
		// get the string to compare from the name entry.
		String name = nameEntry.getName().toUpperCase();
		// Loop through all elements to get the same name.
		for (int i = 0; i < count(); i++) {
			ScoreEntry entry = (ScoreEntry) entries.elementAt(i);
			// Compare both strings.
			if (name.compareTo(entry.name.toUpperCase())
					== 0) {
				return i;
			}
		}
		// not found.
		return -1;
	}

	public void draw(Graphics g) {
		String title = Strings.get(2);
		String subTitle = Strings.get(34);

		// t counts the title, a blank line and each entry. The block is t font rows with 3 px
		// gaps, centred vertically. E.g. 6 entries, 16 px font, height 320: t = 8, block 128 + 21
		// = 149, y = 85.
		int t = count() + 2;
		g.setColor(0x34B1E5);
		// The background is a fixed 240x320, while layout uses width and height.
		g.fillRect(0, 0, 240, 320);
		// Compute availble space for displaying the high scores.
		int y = (height - (font.getHeight() * t + 3 * (t - 1))) / 2;

		g.setFont(font);

		// Draw the title centered at the top.
		int centerX = (width - font.stringWidth(title)) / 2;

		g.setColor(0x404040);
		g.drawString(title, centerX, y, Graphics.TOP | Graphics.LEFT);

		g.setColor(0x808080);
		// The lighter copy, 1 px down and right, is drawn over the dark one and gives a shadowed
		// edge.
		g.drawString(title, centerX + 1, y + 1, Graphics.TOP | Graphics.LEFT);

		g.setColor(0xFFFFFF);
		// Anchored at its bottom-right corner at a fixed point.
		g.drawString(subTitle, 180, 240, Graphics.BOTTOM | Graphics.RIGHT);



		// Start with the first high score, one line below the title.
		y += font.getHeight() + font.getHeight() + 3;
		// Left edge of the name column
		int maxX = (width - font.stringWidth("Jane Sample   00:00:00")) / 2;
		// Columns are sized from a sample string centred in width: names start at its left edge,
		// scores end at its right edge.
		int x = maxX;
		// ...and right edge of the right-aligned score column.
		maxX += font.stringWidth("Jane Sample   00:00:00");
		String s = nameEntry.getName().toUpperCase();

		// Now loop through all elements...
		for (int i = 0; i < count(); i++) {
			ScoreEntry entry = (ScoreEntry) entries.elementAt(i);
			// If we found the entry...
			String temp;
			// The current player's row, matched case-insensitively like indexOfName, gets white
			// text instead of grey.
			if (s.compareTo(entry.name.toUpperCase()) == 0) {
				// ...highlight it in white.
				g.setColor(0x404040);
				g.drawString(entry.name, x, y, Graphics.TOP | Graphics.LEFT);
				g.setColor(0xFFFFFF);
				g.drawString(entry.name, x + 1, y + 1, Graphics.TOP | Graphics.LEFT);
				temp = entry.score + "";
				g.setColor(0x404040);
				g.drawString(temp, maxX - font.stringWidth(temp), y, Graphics.TOP | Graphics.LEFT);
				g.setColor(0xFFFFFF);
				g.drawString(temp, maxX - font.stringWidth(temp) + 1, y + 1, Graphics.TOP | Graphics.LEFT);

			} else {
				g.setColor(0x404040);
				g.drawString(entry.name, x, y, Graphics.TOP | Graphics.LEFT);
				g.setColor(0x808080);
				g.drawString(entry.name, x + 1, y + 1, Graphics.TOP | Graphics.LEFT);
				temp = entry.score + "";
				g.setColor(0x404040);
				g.drawString(temp, maxX - font.stringWidth(temp), y, Graphics.TOP | Graphics.LEFT);
				g.setColor(0x808080);
				g.drawString(temp, maxX - font.stringWidth(temp) + 1, y + 1, Graphics.TOP | Graphics.LEFT);

			}
			y += font.getHeight() + 3;// new row

			g.drawString("Back", 122, 155, Graphics.BOTTOM | Graphics.RIGHT);

		}//for
	}// draw
}
