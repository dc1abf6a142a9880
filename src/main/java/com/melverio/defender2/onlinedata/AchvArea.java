/*
 * Lays out eight achievement buttons in a row, 70 units apart, with one shared detail frame, and
 * keeps at most one button pressed. reset reads the player's running totals from Param into
 * _amountList, whose order matches the button types, and sets each button's level icon. It must
 * run before touch, which reads that list. touch opens the frame for a newly tapped button and
 * closes it when the pressed button or empty space is tapped.
 */
package com.melverio.defender2.onlinedata;

import android.view.MotionEvent;

import com.melverio.defender2.GLTextures;
import com.melverio.defender2.Param;

import javax.microedition.khronos.opengles.GL10;

public class AchvArea {
	
	private AchvButton[] _buttonList;
	private AchvFrame _frame;
	
	private int[] _amountList; 
	private int _pressID;	
	
	public AchvArea(GLTextures glTextures){
		_buttonList = new AchvButton[]{
				new AchvButton(0, 123f, 311f),
				new AchvButton(1, 193f, 311f),
				new AchvButton(2, 263f, 311f),
				new AchvButton(3, 333f, 311f),
				new AchvButton(4, 403f, 311f),
				new AchvButton(5, 473f, 311f),
				new AchvButton(6, 543f, 311f),
				new AchvButton(7, 613f, 311f)
		};
		_frame = new AchvFrame(glTextures);	
	}
	
	public void draw(GL10 gl){
		for(int i=0; i<_buttonList.length; i++){
			_buttonList[i].draw(gl);
		}
		_frame.draw(gl);
	}
	
	public void reset(){	
		_amountList = new int[] {
				Param.costCoin, Param.costStone,
				Param.totalKills, Param.stage, Param.win,
				Param.castFire, Param.castIce, Param.castLight };
		for(int i=0; i<_buttonList.length; i++){
			_buttonList[i].release();
			_buttonList[i].resetLevel(AchvData.getLevel(i, _amountList[i]));
		}		
		_pressID = 0;
		_frame.reset();
	}
	
	public boolean touch(MotionEvent event, float x, float y, float sx, float sy){
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			for(int i=0; i<_buttonList.length; i++){
				if(_buttonList[i].contains(x, y)){
					// touching the already pressed button falls through and closes the frame
					if(i != _pressID || !_buttonList[_pressID].isPressed()){
						_buttonList[_pressID].release();
					}else{
						continue;
					}
					_pressID = i;
					_buttonList[i].press();
					_frame.show(i, AchvData.getLevel(i, _amountList[i]), _amountList[i]);
					return false;
				}
			}
			// A tap outside every button closes an open frame; when nothing is pressed, the event
			// is left unconsumed.
			if(_buttonList[_pressID].isPressed()){
				_buttonList[_pressID].release();
				_frame.close();
				return false;
			}
		}
		return true;
	}
}
