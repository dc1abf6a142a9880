/*
 * Builds and draws a multi-line coloured text panel whose content is picked by a boolean table
 * selector and an integer index. setDesType only records the selector and index and marks the
 * panel dirty. The next draw call runs setTypeInDraw, which clears the shared GLText and refills
 * it from one of two large switch tables, then clears the dirty flag, so any number of setDesType
 * calls between frames cost one rebuild. The first table's entries use literal stat numbers,
 * except its last entry, which reads them from BowData. The second table reads numbers from
 * SkillData, ItemParam and the ItemZone passed to the constructor. Every visible string is a
 * resource looked up through AppConfig.getResId and the activity context.
 */
package com.melverio.defender2.game.research;

import android.graphics.Color;

import com.melverio.defender2.AppConfig;
import com.melverio.defender2.GameActivity;
import com.melverio.defender2.data.BowData;
import com.melverio.defender2.data.ItemParam;
import com.melverio.defender2.data.SkillData;
import com.melverio.defender2.sprite.Scene;
import com.melverio.game.opengl.GLText;
import com.kwad.sdk.R;

import javax.microedition.khronos.opengles.GL10;

/**
 * Holds one GLText for the whole lifetime of the object and rewrites its contents in place
 * whenever the selection changes, instead of creating a new text object per entry.
 */
public class Description {

	/**
	 * The only text object this class draws; every rebuild first empties it with resetText, then
	 * appends coloured segments in reading order.
	 */
	private GLText _des;
	/**
	 * Dirty flag: setDesType is the only place that sets it, and the end of setTypeInDraw is the
	 * only place that clears it. While it is false, draw skips the rebuild and redraws the
	 * existing text.
	 */
	private boolean _refreshFlag;
	/**
	 * Chooses which switch table interprets _type. The same index means unrelated entries in the
	 * two tables; for example, 7 is a red title ending in the digit 7 in the first table, and a
	 * red title with two SkillData values in the second.
	 */
	private boolean _isBowDes;
	/**
	 * The meaningful range is 0 to 28 when _isBowDes is true and 0 to 23 when it is false. Any
	 * other value reaches a default branch, so the panel is drawn empty.
	 */
	private int _type;
	/**
	 * Read only by second-table cases 7, 8, 10, 11, 12 and 13, through getAddLevel, to choose
	 * which SkillData values to show.
	 */
	private ItemZone _iz;
	/**
	 * Sets up the text style once. Nothing is built here, so the panel stays as the GLText was
	 * created until setDesType is called and a frame is drawn.
	 */
	public Description(ItemZone iz) {
		// The fixed constructor arguments are the same for every entry, so every entry's text has
		// to fit the same GLText, however long it is.
		_des = new GLText(505, 75);
		_des.setFont("Cooper.otf");
		_des.setLineSpace(0);
		// Starting clean means a draw before any setDesType does no resource lookups and does not
		// read the still-zero _type.
		_refreshFlag = false;
		_isBowDes = false;
		// The ItemZone reference is kept, not queried here, so getAddLevel is read fresh on every
		// rebuild of a case that uses it.
		_iz = iz;
	}
	/**
	 * Turns a resource id into its string through the activity context. Every caller passes the
	 * result of AppConfig.getResId, so the id is mapped first and then looked up. An id with no
	 * string resource makes getString throw Resources.NotFoundException, and that happens inside
	 * draw.
	 */
	private String gString(int res){
		return GameActivity.getContext().getString(res);
	}
	/**
	 * Rebuilds the panel text from _isBowDes and _type. It is called only from draw, so all
	 * resource and data lookups happen during drawing, and only on frames after setDesType has
	 * marked the text dirty.
	 */
	private void setTypeInDraw() {
		// Without this early return, every frame would redo all the string lookups and text
		// appends for an unchanged entry.
		if (!_refreshFlag) {
			return;
		}
		// Clearing happens before the switch, so an out-of-range _type leaves an empty panel
		// rather than the previous entry's text.
		_des.resetText();
		// First table: entries 0 to 28. Titles use size 21 and body lines size 17, with a shared
		// grey body colour.
		if(_isBowDes){
			switch (_type) {
			// The only first-table entry with no stat line. It has a white title and one grey body
			// line.
			case 0:
				// Each setter returns the GLText, which lets colour, size, shadow and text be
				// chained. The segment ends in a newline, so the next segment starts on a new
				// line.
				_des.setFontColor(0xffffffff).setFontSize(21).setShadow(true).addText(gString(AppConfig.getResId(R.id.blocking)) + "\n");
				// The leading newline plus the title's trailing newline leave an empty line
				// between the title and this body text.
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(17).addText("\n"+gString(AppConfig.getResId(com.valvara.comm.R.id.bottom))+"\n");
				break;
			// Cases 1 to 9 share one layout: a red title whose suffix digit equals the case
			// number, a grey body line, then a red label followed by white " +n", where n also
			// equals the case number.
			case 1:
				// The left operand is already a String, so + 1 appends the character 1 rather than
				// adding to anything. For case 1, the title string followed by "1" and a newline
				// is appended.
				_des.setFontColor(0xffff0000).setFontSize(21).setShadow(true).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.cancel_action)) + 1+"\n");
				// No setShadow call follows the title, so this line relies on whatever the title
				// call left set. Only font size and colour are changed here.
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(17).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.center))+"\n");
				// The stat label and its value are separate segments, so they can have different
				// colours: a red label, then a white number.
				_des.setFontColor(0xffff0000).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_close)));
				// The stat increments are literals here, not read from BowData, so changing data
				// tables does not change the text of cases 0 to 27.
				_des.setFontColor(0xffffffff).addText(" +1");
				break;
			case 2:
				_des.setFontColor(0xffff0000).setFontSize(21).setShadow(true).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.cancel_action)) + 2+"\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(17).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.center))+"\n");
				_des.setFontColor(0xffff0000).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_close)));
				_des.setFontColor(0xffffffff).addText(" +2");
				break;
			// From case 3 on, a second stat is appended after a ", " separator, with a yellow
			// label. Its value is +1 for cases 3 to 5, +2 for 6 to 8 and +3 for 9.
			case 3:
				_des.setFontColor(0xffff0000).setFontSize(21).setShadow(true).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.cancel_action)) + 3+"\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(17).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.center))+"\n");
				_des.setFontColor(0xffff0000).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_close)));
				_des.setFontColor(0xffffffff).addText(" +3, ");
				// A colour change in the middle of the chain colours only the text appended after
				// it. Here the label is yellow and " +1" is white.
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_progress_bar))).setFontColor(0xffffffff).addText(" +1");
				break;
			case 4:
				_des.setFontColor(0xffff0000).setFontSize(21).setShadow(true).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.cancel_action)) + 4+"\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(17).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.center))+"\n");
				_des.setFontColor(0xffff0000).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_close)));
				_des.setFontColor(0xffffffff).addText(" +4, ");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_progress_bar))).setFontColor(0xffffffff).addText(" +1");
				break;
			case 5:
				_des.setFontColor(0xffff0000).setFontSize(21).setShadow(true).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.cancel_action)) + 5+"\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(17).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.center))+"\n");
				_des.setFontColor(0xffff0000).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_close)));
				_des.setFontColor(0xffffffff).addText(" +5, ");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_progress_bar))).setFontColor(0xffffffff).addText(" +1");
				break;
			case 6:
				_des.setFontColor(0xffff0000).setFontSize(21).setShadow(true).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.cancel_action)) + 6+"\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(17).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.center))+"\n");
				_des.setFontColor(0xffff0000).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_close)));
				_des.setFontColor(0xffffffff).addText(" +6, ");
				// The second stat steps up here: case 6 shows +6 on the first stat and +2 on the
				// second.
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_progress_bar))).setFontColor(0xffffffff).addText(" +2");
				break;	
			case 7:
				_des.setFontColor(0xffff0000).setFontSize(21).setShadow(true).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.cancel_action)) + 7+"\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(17).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.center))+"\n");
				_des.setFontColor(0xffff0000).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_close)));
				_des.setFontColor(0xffffffff).addText(" +7, ");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_progress_bar))).setFontColor(0xffffffff).addText(" +2");
				break;	
			case 8:
				_des.setFontColor(0xffff0000).setFontSize(21).setShadow(true).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.cancel_action)) + 8+"\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(17).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.center))+"\n");
				_des.setFontColor(0xffff0000).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_close)));
				_des.setFontColor(0xffffffff).addText(" +8, ");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_progress_bar))).setFontColor(0xffffffff).addText(" +2");
				break;	
			case 9:
				_des.setFontColor(0xffff0000).setFontSize(21).setShadow(true).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.cancel_action)) + 9+"\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(17).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.center))+"\n");
				_des.setFontColor(0xffff0000).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_close)));
				_des.setFontColor(0xffffffff).addText(" +9, ");
				// Last entry of the 1-to-9 run, with the largest literals in that run: +9 and +3.
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_progress_bar))).setFontColor(0xffffffff).addText(" +3");
				break;	
			// Cases 10 to 18 form a second run with a green title whose suffix is the case number
			// minus 9 (10 shows 1, 18 shows 9), and a different grey body resource.
			case 10:
				// The same string-then-int concatenation as the earlier titles. The parentheses
				// close only the getResId call, so the digit is still appended as text.
				_des.setFontColor(0xff00ff00).setFontSize(21).setShadow(true).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.center_horizontal) )+1+"\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(17).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.center_vertical))+"\n");
				// Same red first-stat label as the 1-to-9 run. Its white value here is +1, and it
				// grows to +8 by case 18.
				_des.setFontColor(0xffff0000).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_close)));
				_des.setFontColor(0xffffffff).addText(" +1, ");
				// A green second stat appears from the first entry of this run. Its value rises
				// from +1 at case 10 to +6 at case 18.
				_des.setFontColor(0xff00ff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_content))).setFontColor(0xffffffff).addText(" +1");
				break;
			case 11:
				_des.setFontColor(0xff00ff00).setFontSize(21).setShadow(true).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.center_horizontal) )+2+"\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(17).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.center_vertical))+"\n");
				_des.setFontColor(0xffff0000).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_close)));
				_des.setFontColor(0xffffffff).addText(" +2, ");
				_des.setFontColor(0xff00ff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_content))).setFontColor(0xffffffff).addText(" +2");
				break;
			case 12:
				_des.setFontColor(0xff00ff00).setFontSize(21).setShadow(true).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.center_horizontal) )+3+"\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(17).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.center_vertical))+"\n");
				_des.setFontColor(0xffff0000).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_close)));
				_des.setFontColor(0xffffffff).addText(" +3, ");
				_des.setFontColor(0xff00ff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_content))).setFontColor(0xffffffff).addText(" +2, ");
				// Case 12 is the first in this run with a third, yellow stat. Its value is +1 for
				// cases 12 and 13, +2 for 14 and 15, +3 for 16 and 17, and +4 for 18.
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.end))).setFontColor(0xffffffff).addText(" +1");
				break;
			case 13:
				_des.setFontColor(0xff00ff00).setFontSize(21).setShadow(true).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.center_horizontal) )+4+"\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(17).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.center_vertical))+"\n");
				_des.setFontColor(0xffff0000).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_close)));
				_des.setFontColor(0xffffffff).addText(" +4, ");
				_des.setFontColor(0xff00ff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_content))).setFontColor(0xffffffff).addText(" +3, ");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.end))).setFontColor(0xffffffff).addText(" +1");
				break;
			case 14:
				// Title suffix and stat values are independent literals. Case 14 shows 5 in the
				// title but keeps the red stat at +4, the same as case 13.
				_des.setFontColor(0xff00ff00).setFontSize(21).setShadow(true).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.center_horizontal) )+5+"\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(17).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.center_vertical))+"\n");
				_des.setFontColor(0xffff0000).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_close)));
				_des.setFontColor(0xffffffff).addText(" +4, ");
				_des.setFontColor(0xff00ff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_content))).setFontColor(0xffffffff).addText(" +4, ");
				// With three stats, the entry ends without a newline, so the panel has three
				// lines: title, body and one stat line.
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.end))).setFontColor(0xffffffff).addText(" +2");
				break;	
			case 15:
				_des.setFontColor(0xff00ff00).setFontSize(21).setShadow(true).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.center_horizontal) )+6+"\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(17).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.center_vertical))+"\n");
				_des.setFontColor(0xffff0000).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_close)));
				_des.setFontColor(0xffffffff).addText(" +5, ");
				_des.setFontColor(0xff00ff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_content))).setFontColor(0xffffffff).addText(" +5, ");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.end))).setFontColor(0xffffffff).addText(" +2");
				break;	
			case 16:
				_des.setFontColor(0xff00ff00).setFontSize(21).setShadow(true).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.center_horizontal) )+7+"\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(17).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.center_vertical))+"\n");
				_des.setFontColor(0xffff0000).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_close)));
				_des.setFontColor(0xffffffff).addText(" +6, ");
				_des.setFontColor(0xff00ff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_content))).setFontColor(0xffffffff).addText(" +5, ");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.end))).setFontColor(0xffffffff).addText(" +3");
				break;	
			case 17:
				_des.setFontColor(0xff00ff00).setFontSize(21).setShadow(true).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.center_horizontal) )+8+"\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(17).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.center_vertical))+"\n");
				_des.setFontColor(0xffff0000).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_close)));
				_des.setFontColor(0xffffffff).addText(" +7, ");
				_des.setFontColor(0xff00ff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_content))).setFontColor(0xffffffff).addText(" +6, ");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.end))).setFontColor(0xffffffff).addText(" +3");
				break;				
			case 18:
				_des.setFontColor(0xff00ff00).setFontSize(21).setShadow(true).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.center_horizontal) )+9+"\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(17).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.center_vertical))+"\n");
				_des.setFontColor(0xffff0000).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_close)));
				_des.setFontColor(0xffffffff).addText(" +8, ");
				_des.setFontColor(0xff00ff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_content))).setFontColor(0xffffffff).addText(" +6, ");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.end))).setFontColor(0xffffffff).addText(" +4");
				break;		
			// Cases 19 to 27 form a third run with a light-blue title whose suffix is the case
			// number minus 18, and another shared grey body resource.
			case 19:
				_des.setFontColor(Color.rgb(80, 198, 237)).setFontSize(21).setShadow(true).addText(gString(AppConfig.getResId(R.id.chronometer)) +1+"\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(17).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.clip_horizontal))+"\n");
				// The red stat starts at +2 in this run and reaches +9 at cases 26 and 27, which
				// both show +9.
				_des.setFontColor(0xffff0000).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_close)));
				_des.setFontColor(0xffffffff).addText(" +2, ");
				// Case 19 has only two stats; the yellow stats are added in the later cases of
				// this run.
				_des.setFontColor(0xff00ff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_content))).setFontColor(0xffffffff).addText(" +1");
				break;
			case 20:
				_des.setFontColor(Color.rgb(80, 198, 237)).setFontSize(21).setShadow(true).addText(gString(AppConfig.getResId(R.id.chronometer)) +2+"\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(17).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.clip_horizontal))+"\n");
				_des.setFontColor(0xffff0000).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_close)));
				_des.setFontColor(0xffffffff).addText(" +3, ");
				_des.setFontColor(0xff00ff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_content))).setFontColor(0xffffffff).addText(" +2, ");
				// Case 20 adds a yellow stat on the same line with +1. From case 21 this same
				// label moves down to a second stat line.
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.end))).setFontColor(0xffffffff).addText(" +1");
				break;
			case 21:
				_des.setFontColor(Color.rgb(80, 198, 237)).setFontSize(21).setShadow(true).addText(gString(AppConfig.getResId(R.id.chronometer)) +3+"\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(17).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.clip_horizontal))+"\n");
				_des.setFontColor(0xffff0000).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_close)));
				_des.setFontColor(0xffffffff).addText(" +4, ");
				_des.setFontColor(0xff00ff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_content))).setFontColor(0xffffffff).addText(" +3, ");
				// This segment ends with a newline, so from case 21 on the stats wrap onto two
				// lines, and the following yellow stat starts a fresh line.
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_progress_bar))).setFontColor(0xffffffff).addText(" +1\n");
				// The yellow stat on the second stat line goes +1, +2, +2, +2, +3, +3, +4 across
				// cases 21 to 27.
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.end))).setFontColor(0xffffffff).addText(" +1");
				break;	
			case 22:
				_des.setFontColor(Color.rgb(80, 198, 237)).setFontSize(21).setShadow(true).addText(gString(AppConfig.getResId(R.id.chronometer)) +4+"\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(17).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.clip_horizontal))+"\n");
				_des.setFontColor(0xffff0000).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_close)));
				_des.setFontColor(0xffffffff).addText(" +5, ");
				_des.setFontColor(0xff00ff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_content))).setFontColor(0xffffffff).addText(" +4, ");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_progress_bar))).setFontColor(0xffffffff).addText(" +1\n");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.end))).setFontColor(0xffffffff).addText(" +2");
				break;
			case 23:
				_des.setFontColor(Color.rgb(80, 198, 237)).setFontSize(21).setShadow(true).addText(gString(AppConfig.getResId(R.id.chronometer)) +5+"\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(17).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.clip_horizontal))+"\n");
				_des.setFontColor(0xffff0000).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_close)));
				_des.setFontColor(0xffffffff).addText(" +6, ");
				_des.setFontColor(0xff00ff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_content))).setFontColor(0xffffffff).addText(" +5, ");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_progress_bar))).setFontColor(0xffffffff).addText(" +1\n");
				// From case 23 the second stat line gets another entry after this separator. The
				// separator here is " ," and is appended as written.
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.end))).setFontColor(0xffffffff).addText(" +2 ,");
				// A fifth stat with a light-blue label, matching this run's title colour. Its
				// value is +1 for cases 23 and 24, +2 for 25 and 26, and +3 for 27.
				_des.setFontColor(Color.rgb(80, 198, 237)).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.fill))).setFontColor(0xffffffff).addText(" +1");
				break;	
			case 24:
				_des.setFontColor(Color.rgb(80, 198, 237)).setFontSize(21).setShadow(true).addText(gString(AppConfig.getResId(R.id.chronometer)) +6+"\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(17).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.clip_horizontal))+"\n");
				_des.setFontColor(0xffff0000).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_close)));
				_des.setFontColor(0xffffffff).addText(" +7, ");
				_des.setFontColor(0xff00ff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_content))).setFontColor(0xffffffff).addText(" +6, ");
				// Case 24 is the first where the yellow stat before the line break reaches +2. It
				// becomes +3 at case 26.
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_progress_bar))).setFontColor(0xffffffff).addText(" +2\n");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.end))).setFontColor(0xffffffff).addText(" +2 ,");
				_des.setFontColor(Color.rgb(80, 198, 237)).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.fill))).setFontColor(0xffffffff).addText(" +1");
				break;	
				
			case 25:
				_des.setFontColor(Color.rgb(80, 198, 237)).setFontSize(21).setShadow(true).addText(gString(AppConfig.getResId(R.id.chronometer)) +7+"\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(17).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.clip_horizontal))+"\n");
				_des.setFontColor(0xffff0000).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_close)));
				_des.setFontColor(0xffffffff).addText(" +8, ");
				_des.setFontColor(0xff00ff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_content))).setFontColor(0xffffffff).addText(" +6, ");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_progress_bar))).setFontColor(0xffffffff).addText(" +2\n");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.end))).setFontColor(0xffffffff).addText(" +3 ,");
				_des.setFontColor(Color.rgb(80, 198, 237)).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.fill))).setFontColor(0xffffffff).addText(" +2");
				break;
			case 26:
				_des.setFontColor(Color.rgb(80, 198, 237)).setFontSize(21).setShadow(true).addText(gString(AppConfig.getResId(R.id.chronometer)) +8+"\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(17).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.clip_horizontal))+"\n");
				_des.setFontColor(0xffff0000).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_close)));
				_des.setFontColor(0xffffffff).addText(" +9, ");
				_des.setFontColor(0xff00ff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_content))).setFontColor(0xffffffff).addText(" +7, ");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_progress_bar))).setFontColor(0xffffffff).addText(" +3\n");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.end))).setFontColor(0xffffffff).addText(" +3 ,");
				_des.setFontColor(Color.rgb(80, 198, 237)).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.fill))).setFontColor(0xffffffff).addText(" +2");
				break;				
			case 27:
				_des.setFontColor(Color.rgb(80, 198, 237)).setFontSize(21).setShadow(true).addText(gString(AppConfig.getResId(R.id.chronometer)) +9+"\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(17).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.clip_horizontal))+"\n");
				_des.setFontColor(0xffff0000).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_close)));
				_des.setFontColor(0xffffffff).addText(" +9, ");
				_des.setFontColor(0xff00ff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_content))).setFontColor(0xffffffff).addText(" +8, ");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_progress_bar))).setFontColor(0xffffffff).addText(" +3\n");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.end))).setFontColor(0xffffffff).addText(" +4 ,");
				// Last literal-valued entry. The next case is the only first-table entry whose
				// numbers come from data.
				_des.setFontColor(Color.rgb(80, 198, 237)).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.fill))).setFontColor(0xffffffff).addText(" +3");
				break;
			// Case 28 has an orange title with no digit suffix. It lists five stats whose values
			// are read from BowData.getAbility, with _type (28) as the first argument and indices
			// 0 to 4, one per stat.
			case 28:
				_des.setFontColor(Color.rgb(255, 155, 0)).setFontSize(21).setShadow(true).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.clip_vertical))+"\n");
				// Three body strings are combined here: a grey first part, then a yellow part
				// containing a newline between two resources. No newline follows the last part, so
				// the first stat label continues on the same line as that text.
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(17).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.coin_0))).setFontColor(0xffffff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.coin_1))+"\n"+gString(AppConfig.getResId(org.egret.android_template.R.id.coin_2)));
				_des.setFontColor(0xffff0000).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_close)));
				// The value is concatenated into " +value, ". If getAbility returns a negative
				// number, the text reads "+-n", because the plus sign is a literal.
				_des.setFontColor(0xffffffff).addText(" +"+BowData.getAbility(_type,0)+", ");
				_des.setFontColor(0xff00ff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_content))).setFontColor(0xffffffff).addText(" +"+BowData.getAbility(_type,1)+", ");
				// The leading newline splits case 28's five stats into two lines: two stats before
				// it and three after.
				_des.setFontColor(0xffffff00).addText("\n"+gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_progress_bar))).setFontColor(0xffffffff).addText(" +"+BowData.getAbility(_type,2)+", ");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.end))).setFontColor(0xffffffff).addText(" +"+BowData.getAbility(_type,3)+", ");
				// This entry ends with a period instead of a separator, and it is the only
				// first-table entry that does.
				_des.setFontColor(Color.rgb(80, 198, 237)).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.fill))).setFontColor(0xffffffff).addText(" +"+BowData.getAbility(_type,4)+".");
				
				break;				
			
			// Unknown indices add nothing, so after the earlier resetText the panel shows no text.
			default:
				break;
			}
			
			
		}else{
			// Second table: entries 0 to 23. Most titles here use size 25 and body lines size 20.
			// Only case 11 uses the smaller 21 and 17 sizes.
			switch (_type) {
			// The layout shared by cases 0, 2, 3, 5, 6 and 14: title, grey body, then one line
			// with a yellow label and a white value from SkillData.getValue(_type), four spaces,
			// then a second yellow label with SkillData.getValue(_type, 1).
			case 0:
				_des.setFontColor(0xffffff00).setFontSize(25).setShadow(true).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.hjkgmxj_dialog_sign_day7)) + "\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(20).addText(gString(AppConfig.getResId(R.id.icon)) + "\n");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.coin_3)));
				// The single-argument and two-argument SkillData.getValue overloads supply the two
				// numbers. Neither depends on ItemZone, so these entries show the same values
				// whatever level _iz reports.
				_des.setFontColor(0xffffffff).addText(" "+SkillData.getValue(_type));
				_des.setFontColor(0xffffff00).addText("    "+gString(AppConfig.getResId(org.egret.android_template.R.id.coin_4)));
				_des.setFontColor(0xffffffff).addText(" "+SkillData.getValue(_type, 1));
				break;
			// A text-only entry: title, grey body and a yellow third line, with no numbers. Cases
			// 4, 9 and 15 to 23 follow this shape too.
			case 1:
				_des.setFontColor(0xffff0000).setFontSize(25).setShadow(true).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.iv_close)) + "\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(20).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.iv_icon)) + "\n");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.iv_neterror_ok)));
				break;
			case 2:
				_des.setFontColor(0xffffff00).setFontSize(25).setShadow(true).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.iv_order_record)) + "\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(20).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.iv_package2_select)) + "\n");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.coin_3)));
				_des.setFontColor(0xffffffff).addText(" "+SkillData.getValue(_type));
				_des.setFontColor(0xffffff00).addText("    "+gString(AppConfig.getResId(org.egret.android_template.R.id.coin_4)));
				_des.setFontColor(0xffffffff).addText(" "+SkillData.getValue(_type, 1));
				break;
			// Identical to case 0 except that a literal "%" is appended to both values. Case 6
			// does the same.
			case 3:
				_des.setFontColor(0xffffff00).setFontSize(25).setShadow(true).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.iv_select_package1)) + "\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(20).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.iv_select_package2)) + "\n");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.coin_3)));
				_des.setFontColor(0xffffffff).addText(" "+SkillData.getValue(_type)+"%");
				_des.setFontColor(0xffffff00).addText("    "+gString(AppConfig.getResId(org.egret.android_template.R.id.coin_4)));
				_des.setFontColor(0xffffffff).addText(" "+SkillData.getValue(_type, 1)+"%");
				break;
			case 4:
				_des.setFontColor(Color.rgb(12, 198, 237)).setFontSize(25).setShadow(true).addText(gString(AppConfig.getResId(R.id.icon_group)) + "\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(20).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.immersion_fits_layout_overlap)) + "\n");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.immersion_navigation_bar_view)));
				break;
			case 5:
				_des.setFontColor(0xffffff00).setFontSize(25).setShadow(true).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.immersion_status_bar_view)) + "\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(20).addText(gString(AppConfig.getResId(R.id.info)) + "\n");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.coin_3)));
				_des.setFontColor(0xffffffff).addText(" "+SkillData.getValue(_type));
				_des.setFontColor(0xffffff00).addText("    "+gString(AppConfig.getResId(org.egret.android_template.R.id.coin_4)));
				_des.setFontColor(0xffffffff).addText(" "+SkillData.getValue(_type, 1));
				break;
			case 6:
				_des.setFontColor(0xffff0000).setFontSize(25).setShadow(true).addText(gString(AppConfig.getResId(R.id.italic)) + "\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(20).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.iv_buy)) + "\n");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.coin_3)));
				_des.setFontColor(0xffffffff).addText(" "+SkillData.getValue(_type)+"%");
				_des.setFontColor(0xffffff00).addText("    "+gString(AppConfig.getResId(org.egret.android_template.R.id.coin_4)));
				_des.setFontColor(0xffffffff).addText(" "+SkillData.getValue(_type, 1)+"%");
				break;
			// From here on, case 7 (and cases 8, 10, 12, 13) take the second SkillData argument
			// from _iz.getAddLevel(_type) for the first value, and that level plus one for the
			// second.
			case 7:
				_des.setFontColor(0xffff0000).setFontSize(25).setShadow(true).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_close)) + "\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(20).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_confirm)) + "\n");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.coin_3)));
				// Worked example: if getAddLevel(7) returns 2, the line shows
				// SkillData.getValue(7, 2), four spaces, then the label and SkillData.getValue(7,
				// 3).
				_des.setFontColor(0xffffffff).addText(" "+SkillData.getValue(_type,_iz.getAddLevel(_type)));
				_des.setFontColor(0xffffff00).addText("    "+gString(AppConfig.getResId(org.egret.android_template.R.id.coin_4)));
				// The + 1 is applied before the call because it sits inside the argument list. It
				// is an int addition, not string concatenation.
				_des.setFontColor(0xffffffff).addText(" "+SkillData.getValue(_type,_iz.getAddLevel(_type)+1));
				break;
			case 8:
				_des.setFontColor(0xff00ff00).setFontSize(25).setShadow(true).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_content)) + "\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(20).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_holder)) + "\n");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.coin_3)));
				_des.setFontColor(0xffffffff).addText(" "+SkillData.getValue(_type,_iz.getAddLevel(_type)));
				_des.setFontColor(0xffffff00).addText("    "+gString(AppConfig.getResId(org.egret.android_template.R.id.coin_4)));
				_des.setFontColor(0xffffffff).addText(" "+SkillData.getValue(_type,_iz.getAddLevel(_type)+1));
				break;
			// Text-only; getAddLevel is not consulted, so this entry never changes with the level.
			case 9:
				_des.setFontColor(0xffff0000).setFontSize(25).setShadow(true).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_progress_bar)) + "\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(20).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_reload_button)) + "\n");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.download_confirm_root)));
				break;
			// The same level-based pair as case 7, with "%" appended to both values. Cases 12 and
			// 13 repeat this form with their own titles and colours.
			case 10:
				_des.setFontColor(0xff00ff00).setFontSize(25).setShadow(true).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.end)) + "\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(20).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.end_padder)) + "\n");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.coin_3)));
				_des.setFontColor(0xffffffff).addText(" "+SkillData.getValue(_type,_iz.getAddLevel(_type))+"%");
				_des.setFontColor(0xffffff00).addText("    "+gString(AppConfig.getResId(org.egret.android_template.R.id.coin_4)));
				_des.setFontColor(0xffffffff).addText(" "+SkillData.getValue(_type,_iz.getAddLevel(_type)+1)+"%");
				break;
			// Case 11 differs from the others: a blue title (0xff0000ff), smaller 21/17 sizes, and
			// each value line also shows a computed count before the SkillData value.
			case 11:
				_des.setFontColor(0xff0000ff).setFontSize(21).setShadow(true).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.fill) ) + "\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(17).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.fill_horizontal) ) + "\n");
				// A trailing space is appended to the label itself here, instead of being put at
				// the start of the value segment.
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.coin_3) ) + " ");
				// With a = getAddLevel(_type) + ItemParam.getLevel(_type), the count is (a + 7) /
				// 4 in integer division. The value is SkillData.getValue at the add level,
				// followed by "%" and another resource string. For example, a = 0 gives 7 / 4 = 1,
				// and a = 4 gives 11 / 4 = 2.
				_des.setFontColor(0xffffffff).addText((((_iz.getAddLevel(_type)+ItemParam.getLevel(_type)+7)/4)+"") + " "+gString(AppConfig.getResId(org.egret.android_template.R.id.fill_vertical) )+"  " 
						+ SkillData.getValue(_type,_iz.getAddLevel(_type)) + "% " +gString(AppConfig.getResId(R.id.forever)));
				// The newline before the second label puts case 11's two values on separate lines,
				// where other entries place them side by side with four spaces.
				_des.setFontColor(0xffffff00).addText("\n"+gString(AppConfig.getResId(org.egret.android_template.R.id.coin_4) ) + " ");
				_des.setFontColor(0xffffffff).addText((((_iz.getAddLevel(_type)+ItemParam.getLevel(_type))/4+2)+"") + " "+gString(AppConfig.getResId(org.egret.android_template.R.id.fill_vertical) )+"  " 
						+ SkillData.getValue(_type,_iz.getAddLevel(_type)+1) + "% " +gString(AppConfig.getResId(R.id.forever)));
				
				break;
			// A magenta title with the level-based percentage pair. Apart from the resources and
			// colour, it is the same as cases 10 and 13.
			case 12:
				_des.setFontColor(0xffff00ff).setFontSize(25).setShadow(true).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.gdt_agreement_dialog_title)) + "\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(20).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.gdt_agreement_tips_layout)) + "\n");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.coin_3)));
				_des.setFontColor(0xffffffff).addText(" "+SkillData.getValue(_type,_iz.getAddLevel(_type))+"%");
				_des.setFontColor(0xffffff00).addText("    "+gString(AppConfig.getResId(org.egret.android_template.R.id.coin_4)));
				_des.setFontColor(0xffffffff).addText(" "+SkillData.getValue(_type,_iz.getAddLevel(_type)+1)+"%");
				break;
			case 13:
				_des.setFontColor(0xff00ff00).setFontSize(25).setShadow(true).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.gdt_agree_tip)) + "\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(20).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.gdt_agreement_center_content)) + "\n");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.coin_3)));
				_des.setFontColor(0xffffffff).addText(" "+SkillData.getValue(_type,_iz.getAddLevel(_type))+"%");
				_des.setFontColor(0xffffff00).addText("    "+gString(AppConfig.getResId(org.egret.android_template.R.id.coin_4)));
				_des.setFontColor(0xffffffff).addText(" "+SkillData.getValue(_type,_iz.getAddLevel(_type)+1)+"%");
				break;
			// A yellow title given through Color.rgb, with the fixed getValue(_type) and
			// getValue(_type, 1) pair, so ItemZone is not involved.
			case 14:
				_des.setFontColor(Color.rgb(255, 255, 0)).setFontSize(25).setShadow(true).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.gdt_app_logo)) + "\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(20).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.gdt_base_cancelBtn)) + "\n");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.coin_3)));
				_des.setFontColor(0xffffffff).addText(" "+SkillData.getValue(_type));
				_des.setFontColor(0xffffff00).addText("    "+gString(AppConfig.getResId(org.egret.android_template.R.id.coin_4)));
				_des.setFontColor(0xffffffff).addText(" "+SkillData.getValue(_type, 1));
				break;
			// Cases 15, 16 and 17 have red titles and their own body resources, but share the same
			// yellow third-line resource.
			case 15:
				_des.setFontColor(0xffff0000).setFontSize(25).setShadow(true).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.gdt_base_okBtn)) + "\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(20).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.gdt_copy_right)) + "\n");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.gdt_splash_lable)));
				break;
			case 16:
				_des.setFontColor(0xffff0000).setFontSize(25).setShadow(true).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.gdt_prompt_check_box)) + "\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(20).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.gdt_skip_view)) + "\n");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.gdt_splash_lable)));
				break;
			case 17:
				_des.setFontColor(0xffff0000).setFontSize(25).setShadow(true).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.gdt_splash_container)) + "\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(20).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.gdt_splash_icon)) + "\n");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.gdt_splash_lable)));
				break;
			// Cases 18, 19 and 20 have light-blue titles and share one yellow third-line resource.
			case 18:
				_des.setFontColor(Color.rgb(12, 198, 237)).setFontSize(25).setShadow(true).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.getfreecoin))+"\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(20).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.hfzsy_realname_protocol_cancleBtn))+"\n");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.hjgkmxj_shop_buy2)));
				break;	
			case 19:
				_des.setFontColor(Color.rgb(12, 198, 237)).setFontSize(25).setShadow(true).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.hfzsy_realname_protocol_checkbox))+"\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(20).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.hfzsy_realname_protocol_okBtn))+"\n");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.hjgkmxj_shop_buy2)));
				break;
			case 20:
				_des.setFontColor(Color.rgb(12, 198, 237)).setFontSize(25).setShadow(true).addText(gString(AppConfig.getResId(com.valvara.comm.R.id.hfzsy_realname_protocoltip))+"\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(20).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.hjgkmxj_shop_buy1))+"\n");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.hjgkmxj_shop_buy2)));
				break;	
			// Cases 21, 22 and 23 have purple titles and share another yellow third-line resource.
			// Case 23 is the last index this table handles.
			case 21:
				_des.setFontColor(Color.rgb(117, 114, 233)).setFontSize(25).setShadow(true).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.hjgkmxj_shop_buy3))+"\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(20).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.hjgkmxj_shop_buy4))+"\n");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.hjgkmxj_shop_removead)));
				break;
			case 22:
				_des.setFontColor(Color.rgb(117, 114, 233)).setFontSize(25).setShadow(true).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.hjgkmxj_shop_buy5))+"\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(20).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.hjgkmxj_shop_buy6))+"\n");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.hjgkmxj_shop_removead)));
				break;	
			case 23:
				_des.setFontColor(Color.rgb(117, 114, 233)).setFontSize(25).setShadow(true).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.hjgkmxj_shop_buy7))+"\n");
				_des.setFontColor(Color.rgb(162, 164, 181)).setFontSize(20).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.hjgkmxj_shop_buy8))+"\n");
				_des.setFontColor(0xffffff00).addText(gString(AppConfig.getResId(org.egret.android_template.R.id.hjgkmxj_shop_removead)));
				break;
			// Indices above 23, or negative ones, append nothing, so the panel is drawn empty.
			default:
				break;
			}
		}
		// Cleared only after the whole switch has run. If a lookup throws partway through, the
		// flag stays set and the next draw clears and rebuilds the text from the start.
		_refreshFlag = false;
	}
	/**
	 * Called once per frame with the GL context. It rebuilds the text only when it is dirty, then
	 * draws it at a fixed offset.
	 */
	public void draw(GL10 gl){
		// The rebuild runs before drawing, so a selection made with setDesType appears on the next
		// drawn frame rather than one frame later.
		setTypeInDraw();
		// The push/pop pair confines the translation below to this text, so whatever is drawn
		// after this call is not shifted.
		gl.glPushMatrix();
		// The 100 and 22 offsets go through Scene.getX and Scene.getY before translation. Z stays
		// 0.
		gl.glTranslatef(Scene.getX(100.0f), Scene.getY(22.0f), 0.0f);
		// Draws whatever _des holds. If setDesType was never called, this is the text as
		// constructed, because setTypeInDraw returned early.
		_des.draw(gl);
		gl.glPopMatrix();
	}
	/**
	 * index becomes _type and the boolean becomes _isBowDes: true selects the first table and
	 * false the second. Nothing is validated here, and no strings are looked up until the next
	 * draw.
	 */
	public void setDesType(int index, boolean type) {
		_isBowDes = type;
		_type = index;
		// Setting the flag even when the same index and table are passed again forces a rebuild.
		// That rebuild re-reads SkillData, BowData and ItemZone values that may have changed.
		_refreshFlag = true;
	}
}
