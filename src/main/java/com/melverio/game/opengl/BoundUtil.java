/*
 * Builds the float arrays for one textured quad, with its four corners in the order left-top,
 * left-bottom, right-bottom, right-top, written either as x,y,z positions or as u,v texture
 * coordinates. Each flag table maps an output slot to the bound that fills it. The overloads that
 * return an array allocate one sized from the matching table and hand it to the in-place filler.
 */
package com.melverio.game.opengl;

public class BoundUtil {

    private static final int Z = 0;
    private static final int LEFT = 1;
    private static final int RIGHT = 2;
    private static final int TOP = 3;
    private static final int BOTTOM = 4;

    /**
     * Three entries per corner (x, y, z), so the target array needs 12 slots; z is always written
     * as 0.
     */
    private static final int[] VERTEX_BOUNDS_FLAG = new int[]{
            LEFT, TOP, Z,
            LEFT, BOTTOM, Z,
            RIGHT, BOTTOM, Z,
            RIGHT, TOP, Z
    };

    /**
     * Two entries per corner (u, v) in the same corner order as the vertex table, so the target
     * array needs 8 slots.
     */
    private static final int[] TEXTURE_BOUNDS_FLAG = new int[]{
            LEFT, TOP,
            LEFT, BOTTOM,
            RIGHT, BOTTOM,
            RIGHT, TOP
    };

    public static void setTextureArray(float left, float right, float top, float bottom, float width, float height, float[] array) {
        // Dividing by the image size turns pixel bounds into 0..1 texture coordinates, e.g. left
        // 32 of width 128 gives 0.25.
        float leftTrans = left / width;
        float rightTrans = right / width;
        float topTrans = top / height;
        float bottomTrans = bottom / height;

        // Every slot is written, because this table holds only LEFT, RIGHT, TOP and BOTTOM flags.
        for (int i = 0; i < TEXTURE_BOUNDS_FLAG.length; i++) {
            switch (TEXTURE_BOUNDS_FLAG[i]) {
                case LEFT:
                    array[i] = leftTrans;
                    break;
                case RIGHT:
                    array[i] = rightTrans;
                    break;
                case TOP:
                    array[i] = topTrans;
                    break;
                case BOTTOM:
                    array[i] = bottomTrans;
                    break;
            }

        }
    }

    public static float[] setTextureArray(float left, float right, float top, float bottom, float width, float height) {
        float[] texture = new float[TEXTURE_BOUNDS_FLAG.length];
        setTextureArray(left, right, top, bottom, width, height, texture);
        return texture;
    }

    public static void setVertexArray(float left, float right, float top, float bottom, float[] array) {
        for (int i = 0; i < VERTEX_BOUNDS_FLAG.length; i++) {
            switch (VERTEX_BOUNDS_FLAG[i]) {
                case LEFT:
                    array[i] = left;
                    break;
                case RIGHT:
                    array[i] = right;
                    break;
                case TOP:
                    array[i] = top;
                    break;
                case BOTTOM:
                    array[i] = bottom;
                    break;
                case Z:
                    array[i] = 0;
                    break;
            }
        }
    }

    public static float[] setVertexArray(float left, float right, float top, float bottom) {
        float[] vertexs = new float[VERTEX_BOUNDS_FLAG.length];
        setVertexArray(left, right, top, bottom, vertexs);
        return vertexs;
    }


}
