/*
 * Renders strings with an Android Paint into an offscreen power-of-two bitmap and shows that
 * bitmap as one textured quad in OpenGL ES 1.x. Callers style the Paint with chained setters and
 * call addText, which word-wraps the string into per-line segments held in strList. draw then
 * lazily paints those segments onto the bitmap (drawText), uploads it (bindTexture) and draws the
 * quad at the instance's position. The bitmap is repainted and re-uploaded only while _isLoaded is
 * false, which reset, resetText, resetLoad and the static resetAllLoadState set. Every instance is
 * registered in a static list so resetAllLoadState can reach it.
 */
package com.melverio.game.opengl;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.opengl.GLUtils;

import com.melverio.defender2.sprite.Scene;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.opengl.scale.BmpScaler;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.util.AlignType;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * draw text
 * 
 */
public class GLText extends BitmapConstants {

    private static final boolean IS_BOLD = false;

    private static final boolean IS_ANTIALIAS = true;

    private static final int ALPHA = 255;

    private static final int FONTSIZE = 20;

    /**
     * Base added to each instance's counter to form its GL texture name: the first instance uses
     * 10000, the second 10001.
     */
    private static final int TEXTURE_ID = 10000; // textureId

    /**
     * Every instance constructed, in construction order; resetAllLoadState walks it.
     */
    private static ArrayList<GLText> textManage = new ArrayList<GLText>();

    private static int textureIdFlag = 0; // for producing textureId

    /**
     * Applied by the constructor after reset(), so it only reaches instances built after
     * setDefaultTypeface; a later reset() call sets the typeface back to null.
     */
    private static Typeface _defaultTypeface = null;

    /** the rect area */
    private RectF _rect = new RectF();

    /**
     * Top-left of the quad in scene coordinates from Scene.getX/getY; stays 0 unless the x/y
     * constructor is used.
     */
    private float _x;
    private float _y;

    /** left and top to draw text */
    private float _drawX;

    /**
     * _drawX has two roles: in addText it is the width already used on the current line, carried
     * across addText calls; in drawText it is the pen x. _drawY is the baseline of the line being
     * drawn.
     */
    private float _drawY;

    /**
     * Count of live segments in strList; entries at or beyond it are kept only for reuse by
     * addSingleText.
     */
    private int _strSize;

    /** the align type for text */
    private AlignType _align;

    /**
     * False means the bitmap must be repainted and re-uploaded on the next draw.
     */
    private boolean _isLoaded;

    /**
     * Logical text area in pixels, used as the wrap width and for alignment.
     */
    private int mTextWidth = 0;

    private int mTextHeight = 0;

    /**
     * Smallest power of two, at least 2, not below the text area; these are the bitmap and texture
     * sizes, e.g. a 300 by 40 area gives 512 by 64.
     */
    private int mWrapWidth = 0;

    private int mWrapHeight = 0;

    /**
     * Line height used for every segment: ceil(descent - ascent) of the current font plus
     * mLineSpace.
     */
    private int mFontHeight = 0;

    /**
     * Index of the line addText writes to next; lines run 0..mLineNum.
     */
    private int mLineNum = 0;

    private int mLineSpace = 0;

    /**
     * Maximum number of lines drawn; 0 or less means no limit.
     */
    private int showLine = 0;

    private android.graphics.Bitmap bmp;

    /**
     * Text segments in ascending line order; one line may hold several segments from successive
     * addText calls, each created with the paint current at that time.
     */
    private ArrayList<GLSingleText> strList = new ArrayList<GLSingleText>();

    private Paint mPaint = new Paint();

    private int textureId;

    // vertexes
    protected ByteBuffer textureBytes = null;
    protected ByteBuffer verticesBytes = null;

    protected ByteBuffer tBy = null;
    protected ByteBuffer vBy = null;

    // gl buffers
    protected FloatBuffer textureBuffer = null;
    protected FloatBuffer verticesBuffer = null;

    protected FloatBuffer vBu = null;
    protected FloatBuffer tBu = null;

    private ScaleType _scaleType;

    /**
     * Positions the quad at (x, y) converted through Scene and sets _rect to the same area for
     * contains(); scaling is FitScreen.
     */
    public GLText(int maxWidth, int maxHeight, int x, int y) {
        this(maxWidth, maxHeight, ScaleType.FitScreen);
        _x = Scene.getX(x);
        _y = Scene.getY(y);

        _rect.left = _x;
        _rect.right = _x + Scene.getX(maxWidth);
        _rect.top = _y;
        _rect.bottom = _y + Scene.getY(maxHeight);

    }

    public GLText(int maxWidth, int maxHeight) {
        this(maxWidth, maxHeight, 0, 0);
    }

    /**
     * Order matters: _scaleType and the text size must be set before textureInit, which builds the
     * quad from them.
     */
    public GLText(int maxWidth, int maxHeight, ScaleType scaleType) {
        mTextWidth = maxWidth;
        mTextHeight = maxHeight;
        _scaleType = scaleType;

        mWrapWidth = 2;
        mWrapHeight = 2;
        while (mWrapWidth < maxWidth) {
            mWrapWidth *= 2;
        }
        while (mWrapHeight < maxHeight) {
            mWrapHeight *= 2;
        }

        bmp = android.graphics.Bitmap.createBitmap(mWrapWidth, mWrapHeight,
                android.graphics.Bitmap.Config.ARGB_8888);
        textureId = textureIdFlag++;// produce textureId

        reset();

        textureInit();

        textManage.add(this);

        if (_defaultTypeface != null) {
            mPaint.setTypeface(_defaultTypeface);
        }

    }

    public static void setDefaultTypeface(String fontPath) {
        _defaultTypeface = Typeface.createFromAsset(
                GlobalSession.getAssetMgr(), fontPath);
    }

    /**
     * Marks every registered instance for repaint and re-upload on its next draw.
     */
    public static void resetAllLoadState() {
        int i, size = textManage.size();

        for (i = 0; i < size; ++i) {
            textManage.get(i).resetLoad();
        }
    }

    /**
     * Restores the default paint, left alignment and no line limit, and discards all text;
     * mLineSpace and the position are kept.
     */
    public void reset() {

        mPaint.setTextSize(FONTSIZE);
        mPaint.setColor(Color.WHITE);
        mPaint.setFakeBoldText(IS_BOLD);
        mPaint.setAntiAlias(IS_ANTIALIAS);
        mPaint.setAlpha(ALPHA);
        mPaint.setTypeface(null);
        mPaint.setShadowLayer(0f, 0, 0, Color.BLACK);
        mPaint.setTextSkewX(0f);

        _align = AlignType.Left;

        showLine = 0;

        resetText();
    }

    /**
     * The paint setters return this for chaining. They do not clear _isLoaded, so an already
     * uploaded texture is not repainted until resetText, reset or resetLoad.
     */
    public GLText setFontSize(int fontSize) {
        mPaint.setTextSize(fontSize);
        return this;
    }

    public GLText setFontColor(int fontColor) {
        mPaint.setColor(fontColor);
        return this;
    }

    public GLText setBold(boolean isBold) {
        mPaint.setFakeBoldText(isBold);
        return this;
    }

    public GLText setAntiAlias(boolean isAntiAlias) {
        mPaint.setAntiAlias(isAntiAlias);
        return this;
    }

    /**
     * Takes 0..1 and clamps after scaling: 0.5 gives 127 since the cast truncates 127.5, and 1.2
     * gives 255.
     */
    public GLText setAlpha(float alpha) {
        int alphaInt = (int) (alpha * 255);
        if (alphaInt > 255)
            alphaInt = 255;
        if (alphaInt < 0)
            alphaInt = 0;

        mPaint.setAlpha(alphaInt);
        return this;
    }

    public GLText setFont(String fontPath) {
        Typeface font = Typeface.createFromAsset(GlobalSession.getAssetMgr(),
                fontPath);
        mPaint.setTypeface(font);
        return this;
    }

    public GLText setShadow(boolean need) {
        if (need) {
            mPaint.setShadowLayer(3, 1, 2, Color.BLACK);
        } else {
            // Radius 0 removes the shadow layer.
            mPaint.setShadowLayer(0f, 0, 0, Color.BLACK);
        }
        return this;
    }

    public GLText setShadowLayer(float radius, float dx, float dy, int color) {
        mPaint.setShadowLayer(radius, dx, dy, color);
        return this;
    }

    public GLText setSkew(boolean need) {
        if (need)
            mPaint.setTextSkewX(-0.3f);
        else
            mPaint.setTextSkewX(0f);

        return this;
    }

    // set space between lines
    public GLText setLineSpace(int lineSpace) {
        mLineSpace = lineSpace;

        return this;
    }

    // limit the number of lines shown
    public GLText setShowLine(int count) {
        showLine = count;

        return this;
    }

    public GLText setAligh(AlignType align) {
        this._align = align;

        return this;
    }

    /**
     * Wraps textStr greedily into segments no wider than mTextWidth, breaking at '\n', else at the
     * last blank on the line, else before the overflowing char. Char widths are rounded up one by
     * one. The last piece stays open: _drawX keeps its width and mLineNum is not advanced, so a
     * following addText continues on the same line. With 10px chars and width 100, "hello world"
     * overflows at 'd' and the blank splits it into "hello" (50) here and "world" (50) on the next
     * line.
     */
    public GLText addText(String textStr) {
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // Font height comes from the paint as it is now, so set the font size before adding text.
        mFontHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        mFontHeight += mLineSpace;

        int firstChr = 0;
        float strWidth = 0;
        int tempStrWidth = 0;
        int strLength = textStr.length();
        float[] charWidth = new float[1];
        int blankChrNum = 0;

        for (int i = 0; i < strLength; i++) {

            char ch = textStr.charAt(i);

            mPaint.getTextWidths(String.valueOf(ch), charWidth);

            if (ch == '\n') {
                addSingleText(textStr.substring(firstChr, i), strWidth,
                        mFontHeight, mLineNum);
                firstChr = i + 1;
                mLineNum++;
                _drawX = 0;
                strWidth = 0;
                blankChrNum = 0;
            } else {

                // blankChrNum 0 means no blank seen, so a blank at index 0 is never a break point;
                // tempStrWidth is the width before the blank.
                if (ch == ' ') {
                    blankChrNum = i;

                    tempStrWidth = (int) strWidth;
                }

                strWidth += (int) Math.ceil(charWidth[0]);

                if (_drawX + strWidth > mTextWidth) {

                    if (blankChrNum != 0) {
                        // wrap at the last blank, continue after it
                        addSingleText(textStr.substring(firstChr, blankChrNum),
                                tempStrWidth, mFontHeight, mLineNum);
                        firstChr = blankChrNum + 1;
                        // The blank itself ends up in neither segment.
                        i = blankChrNum;
                    } else if (i == firstChr && _drawX == 0) {
                        // a single char wider than the line takes a line of its own
                        addSingleText(textStr.substring(i, i + 1), strWidth,
                                mFontHeight, mLineNum);
                        firstChr = i + 1;
                    } else {
                        // no blank: wrap before the current char and process it again
                        addSingleText(textStr.substring(firstChr, i),
                                strWidth - (int) Math.ceil(charWidth[0]),
                                mFontHeight, mLineNum);
                        firstChr = i;
                        i--;
                    }
                    mLineNum++;

                    _drawX = 0;
                    strWidth = 0;
                    blankChrNum = 0;

                } else if (i == strLength - 1) {
                    // Reached only when the last char did not overflow; a trailing '\n' has
                    // already closed its line and left _drawX at 0.
                    addSingleText(textStr.substring(firstChr, strLength),
                            strWidth, mFontHeight, mLineNum);
                    _drawX += strWidth;
                }
            }
        }

        return this;
    }

    /**
     * Reuses GLSingleText objects left past _strSize by resetText instead of allocating, then
     * counts the new segment.
     */
    private void addSingleText(String singleText, float width, float height,
            int line) {

        if (strList.size() > _strSize) {
            strList.get(_strSize).reset(mPaint, singleText, width, height, line);
        } else {
            strList.add(new GLSingleText(mPaint, singleText, width, height,
                    line));
        }

        _strSize++;
    }

    /**
     * Logical clear: strList keeps its objects for reuse, and the line and width cursors restart
     * at 0.
     */
    public void resetText() {
        this._strSize = 0;
        this._isLoaded = false;
        _drawX = 0;
        _drawY = 0;

        this.mFontHeight = 0;
        this.mLineNum = 0;
    }

    public void resetLoad() {
        _isLoaded = false;
    }

    /**
     * Uses TEXTURE_ID + textureId as the texture name and uploads the whole power-of-two bitmap
     * with linear filtering.
     */
    private void bindTexture(GL10 gl) {
        gl.glBindTexture(GL10.GL_TEXTURE_2D, TEXTURE_ID + textureId);

        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
                GL10.GL_LINEAR);
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
                GL10.GL_LINEAR);

        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmp, 0);

        _isLoaded = true;
    }

    /**
     * For each line, first totals the segments' widths and takes the tallest height, then picks
     * the start x from the alignment and draws each segment at the baseline, advancing by its
     * width. Both passes stop at the first segment of a later line, relying on strList being in
     * line order.
     */
    private void drawText() {

        float lineWidth = 0;
        float lineHeight = 0;
        float startX = 0;
        int totalLineNum = mLineNum;

        // only the first showLine lines are drawn
        if (showLine > 0 && showLine < totalLineNum + 1) {
            totalLineNum = showLine - 1;
        }

        bmp.eraseColor(Color.TRANSPARENT);// clear canvas

        Canvas canvas = new Canvas(bmp);// draw canvas
        _drawY = 0;

        for (int i = 0; i <= totalLineNum; i++) {
            lineWidth = 0;
            lineHeight = 0;

            for (int j = 0; j < _strSize; j++) {
                if (strList.get(j).lineID == i) {
                    if (strList.get(j).sHeight > lineHeight)
                        lineHeight = strList.get(j).sHeight;
                    lineWidth += strList.get(j).sWidth;
                }
                if (strList.get(j).lineID > i)
                    break;
            }

            // A line with no segments, such as the one after a trailing '\n', ends drawing; an
            // empty line between two newlines still has a zero-width segment with height and is
            // kept.
            if (lineHeight == 0)
                return;

            // For mTextWidth 100 and a 60px line, CENTER starts at 20 and Right at 40.
            startX = (mTextWidth - lineWidth) / 2f;

            if (_align == AlignType.CENTER) {
                _drawX = startX;
            } else if (_align == AlignType.Right) {
                _drawX = startX * 2;
            } else {
                _drawX = 0;
            }

            // canvas.drawText takes the baseline, placed at the running total of line heights.
            _drawY += lineHeight;

            for (int j = 0; j < _strSize; j++) {
                if (strList.get(j).lineID == i) {

                    canvas.drawText(strList.get(j).getText(), _drawX, _drawY,
                            strList.get(j).getPaint());

                    _drawX += strList.get(j).sWidth;
                }
                if (strList.get(j).lineID > i)
                    break;
            }
        }
    }

    /**
     * Checks if the text contains a particular point
     * 
     * @param x
     *            x coordinate to be checked
     * @param y
     *            y coordinate to be checked
     * @return boolean indicates if point in within text area
     */
    public boolean contains(float x, float y) {
        // Only the x/y constructor fills _rect; with the others it stays empty and this returns
        // false.
        return _rect.contains(x, y);
    }

    /**
     * Draws the text
     */
    public void draw(GL10 gl) {

        // Lazy repaint and upload on the first draw and whenever _isLoaded has been cleared since.
        if (!_isLoaded) {
            drawText();
            bindTexture(gl);
        }

        // The push/pop pair keeps the translation to (_x, _y) out of the caller's matrix.
        gl.glPushMatrix();

        gl.glTranslatef(_x, _y, 0);

        gl.glBindTexture(GL10.GL_TEXTURE_2D, TEXTURE_ID + textureId);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBytes);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, verticesBytes);

        // Six indices from the shared index buffer form the quad's two triangles.
        gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT,
                BitmapConstants.indicesBytes);

        gl.glPopMatrix();
    }

    private void textureInit() {

        // 32 bytes hold 4 (u, v) float pairs and 48 bytes hold 4 (x, y, z) vertices, matching the
        // 2- and 3-component pointers in draw.
        textureBytes = ByteUtil.byteBuffer(32);
        verticesBytes = ByteUtil.byteBuffer(48);

        textureBuffer = ByteUtil.asFloatBuffer(textureBytes);
        verticesBuffer = ByteUtil.asFloatBuffer(verticesBytes);

        BmpScaler scaler = BmpScaler.INSTANCE;

        // Texture coordinates are built from the mTextWidth by mTextHeight area inside the
        // mWrapWidth by mWrapHeight bitmap.
        float[] textureArray = BoundUtil.setTextureArray(0, mTextWidth, 0,
                mTextHeight, mWrapWidth, mWrapHeight);
        textureBuffer.put(textureArray);
        textureBuffer.position(0);// position set 0

        // The quad's size is the text area scaled by BmpScaler under _scaleType.
        float[] vertexArray = BoundUtil.setVertexArray(0,
                scaler.scaleX(mTextWidth, _scaleType),
                scaler.scaleY(mTextHeight, _scaleType), 0);
        verticesBuffer.put(vertexArray);
        verticesBuffer.position(0);// position set 0
    }
}
