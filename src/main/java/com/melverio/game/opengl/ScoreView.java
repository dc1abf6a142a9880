/*
 * Renders a numeric score into an offscreen bitmap by copying digit images out of a strip of ten
 * equal-width digit images, then paints that bitmap in onDraw. createBitmap must run before
 * setScore, because setScore clears and draws into the bitmap through the canvas that createBitmap
 * makes.
 */
package com.melverio.game.opengl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.widget.ImageView;

import com.melverio.game.opengl.scale.CoordinateMapper;
import com.melverio.game.opengl.scale.ScaleFactory;

public class ScoreView extends ImageView {
	
	private Bitmap _scoreBmp;
	private Canvas _canvas;
	private Bitmap _numBmpList;
	private Rect numrect;
	private Rect scorerect;
	
	private int _numSingleLength;
	private int _realSingleLength;
	
	
	public ScoreView(Context context, Bitmap bmp) {
		super(context);
		_numBmpList = bmp;
		_numSingleLength = bmp.getWidth() / 10;
		numrect = new Rect();
		scorerect = new Rect();
		CoordinateMapper mapper = ScaleFactory.COORD_MAPPER;
		float ratio = 1;
		// genGameLengthX(1) divided by genGameLength(1) is the mapper's X factor over its smaller
		// factor, so each drawn digit is widened on screens that are wider than the design; e.g.
		// 20 px digits with factors 1.5 and 1.0 give 30 px per digit.
		_realSingleLength = (int)(_numSingleLength * mapper.genGameLengthX(ratio) / mapper.genGameLength(ratio));
	}
	
	public void createBitmap(int width, int height) {
		_scoreBmp = Bitmap.createBitmap(width, height, Config.ARGB_4444);
		_canvas = new Canvas(_scoreBmp);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if (_scoreBmp != null) {
			canvas.drawBitmap(_scoreBmp, 0, 0, null);
		}
	}
	

	public void setScore(long score) {
		// The score bitmap must be cleared first, or a shorter score would leave old digits
		// showing on its right.
		_scoreBmp.eraseColor(Color.TRANSPARENT);
		int[] nums = new int[14];
		for (int i = 0; i < nums.length; i++) {
			nums[i] = -1;
		}
		
		numrect.top = 0;
		numrect.bottom = _numBmpList.getHeight();
		scorerect.top = 0;
		scorerect.bottom = _scoreBmp.getHeight();
		// Each pass shifts the digits right and puts the lowest remaining digit at index 0, so
		// nums ends with the most significant digit first; 1234 becomes [1,2,3,4,-1,...]. A score
		// of 0 skips this loop entirely, so no digits are drawn.
		while (score != 0) {
			for (int i = nums.length -1; i> 0; i--) {
				nums[i] = nums[i - 1];
			}
			nums[0] = (int)(score % 10);
			score /= 10;
		}
		int left = 0;
		// Each pass draws nums[0] from the digit column it indexes, then shifts the array left to
		// bring the next digit forward, until a -1 reaches the front.
		while (nums[0] != -1) {
			numrect.left = nums[0] * _numSingleLength;
			numrect.right = numrect.left + _numSingleLength;
			
			scorerect.left = left;
			scorerect.right = left + _realSingleLength;
			
			_canvas.drawBitmap(_numBmpList, numrect, scorerect, null);
			left += _realSingleLength;
			
			for (int i = 0; i < nums.length - 1; i++) {
				nums[i] = nums[i + 1];
			}
		}
	}

}
