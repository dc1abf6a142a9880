/*
 * Provides native-order direct NIO buffers for OpenGL and packs ints, shorts, longs and floats to
 * and from bytes. The buffer factories size direct memory in bytes (4 per float or int, 2 per
 * short) and set native order before taking a typed view. The fillBuffer methods write an array
 * repeatedly, then rewind to position 0 so the buffer is ready for GL. The byte-array and stream
 * helpers use big-endian order, except the LittleEnding writers and toBytes.
 */
package com.melverio.game.opengl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

public class ByteUtil{
    
	/**
	 * Order is set before asFloatBuffer because the view keeps the order in effect when it is
	 * made; this also changes bb's own order.
	 */
	public static FloatBuffer asFloatBuffer(ByteBuffer bb) {
		bb.order(ByteOrder.nativeOrder());
		return bb.asFloatBuffer();
	}

	public static IntBuffer asIntBuffer(ByteBuffer bb) {
		bb.order(ByteOrder.nativeOrder());
		return bb.asIntBuffer();
	}

	public static ShortBuffer asShortBuffer(ByteBuffer bb) {
		bb.order(ByteOrder.nativeOrder());
		return bb.asShortBuffer();
	}

	public static ByteBuffer byteBuffer(int size) {
		ByteBuffer bb = ByteBuffer.allocateDirect(size);
		bb.order(ByteOrder.nativeOrder());
		return bb;
	}

	/**
	 * Puts array[offset..offset+length) count times back to back; put throws
	 * BufferOverflowException if fb lacks room, e.g. 3 copies of 8 floats need 24 remaining.
	 */
	public static void fillBuffer(FloatBuffer fb, float[] array, int offset,
			int length, int count) {
		for (int i = 0; i < count; i++) {
			fb.put(array, offset, length);
		}
		fb.position(0);
	}

	public static void fillBuffer(FloatBuffer fb, float[] array, int count) {
		for (int i = 0; i < count; i++) {
			fb.put(array);
		}
		fb.position(0);
	}

	public static final void fillBuffer(ShortBuffer fb, short[] array, int count) {
		for (int i = 0; i < count; i++) {
			fb.put(array);
		}
		fb.position(0);
	}

	/**
	 * Each copy adds frame to every index, and frame grows by valueFrame per copy. For example,
	 * {0,1,2,0,2,3} with count 2 and valueFrame 4 gives 0,1,2,0,2,3,4,5,6,4,6,7, so one quad's
	 * index pattern addresses the vertices of successive quads.
	 */
	public static final void fillBuffer(ShortBuffer fb, short[] array, int count,
			int valueFrame) {
		int frame = 0;
		int lenght = array.length;
		for (int i = 0; i < count; i++) {

			for (int j = 0; j < lenght; j++) {
				fb.put((short) (array[j] + frame));
			}

			frame += valueFrame;
		}
		fb.position(0);
	}

	public static final void fillBuffer(ShortBuffer fb, short[] array, int offset,
			int length, int count, int valueFrame) {
		int frame = 0;

		for (int i = 0; i < count; i++) {

			for (int j = offset; j < offset + length; j++) {
				fb.put((short) (array[j] + frame));
			}

			frame += valueFrame;
		}
		fb.position(0);
	}

	public static final FloatBuffer floatBuffer(int count) {
		ByteBuffer bb = ByteBuffer.allocateDirect(count * 4);
		bb.order(ByteOrder.nativeOrder());
		return bb.asFloatBuffer();
	}

	/**
	 * i[0] is the high word. Masking i[1] with 0xFFFFFFFFL stops sign extension, so {1, -1} gives
	 * 0x1FFFFFFFF.
	 */
	public static final long getLong(final int i[]) {
		return ((long) i[0] << 32) + (long) (i[1] & 0xFFFFFFFFL);

	}

	public static final IntBuffer intBuffer(int count) {
		ByteBuffer bb = ByteBuffer.allocateDirect(count * 4);
		bb.order(ByteOrder.nativeOrder());
		return bb.asIntBuffer();
	}

	/**
	 * Reads four bytes, most significant first; masking with 0xFF brings each byte into 0..255
	 * before shifting.
	 */
	public static final int readInt(InputStream ins) throws IOException {
		return (ins.read() & 0xFF) << 24 | (ins.read() & 0xFF) << 16
				| (ins.read() & 0xFF) << 8 | (ins.read() & 0xFF);

	}

	public static final int readInt(final byte[] array) {
		return (array[0] & 0xFF) << 24 | (array[1] & 0xFF) << 16
				| (array[2] & 0xFF) << 8 | (array[3] & 0xFF);

	}

	public static final short readShort(InputStream ins) throws IOException {
		return (short) (((ins.read() & 0xFF) << 8) | (ins.read() & 0xFF));

	}

	public static final short readShort(final byte[] array) {
		return (short) (((array[0] & 0xFF) << 8) | (array[1] & 0xFF));
	}

	public static final void setLong(final int i[], final long l) {
		i[0] = (int) (l >>> 32);
		i[1] = (int) l;
	}

	public static final ShortBuffer shortBuffer(int count) {
		ByteBuffer bb = ByteBuffer.allocateDirect(count * 2);
		bb.order(ByteOrder.nativeOrder());
		return bb.asShortBuffer();
	}

	/**
	 * Round-trips i through writeInt and readInt and throws, with the value as the message, if the
	 * two disagree.
	 */
	public static final void testInt(int i) {
		byte[] b = new byte[4];
		writeInt(i, b);
		if (i != readInt(b)) {
			throw new RuntimeException(i + "");
		}
	}

	public static final void testShort(short i) {
		byte[] b = new byte[4];
		writeShort(i, b);
		if (i != readShort(b)) {
			throw new RuntimeException(i + "");
		}
	}

    /**
     * Encodes the floats as bytes in native byte order.
     */
	public static byte[] toBytes(float[] array) {
		int size = array.length;
		byte[] result = new byte[size * 4];
		// floatToIntBits keeps the exact bit pattern, and the branch picks the byte order that
		// matches the platform, so the bytes read back as native floats.
		if (ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN) {
			for (int i = 0, offset = 0; i < size; i++, offset += 4)
				writeInt(Float.floatToIntBits(array[i]), result, offset);
		} else {
			for (int i = 0, offset = 0; i < size; i++, offset += 4)
				writeIntLittleEnding(Float.floatToIntBits(array[i]), result, offset);
		}
		return result;
	}

	public static final void writeInt(int i, OutputStream outs)
			throws IOException {
		// OutputStream.write keeps only the low 8 bits, so each shift selects one byte, highest
		// first.
		outs.write(i >> 24);
		outs.write(i >> 16);
		outs.write(i >> 8);
		outs.write(i);
	}

	public static final void writeInt(int i, byte[] array) {
		array[0] = (byte) (i >> 24);
		array[1] = (byte) (i >> 16);
		array[2] = (byte) (i >> 8);
		array[3] = (byte) (i);
	}

	public static final void writeInt(int i, byte[] array, int offset) {
		array[offset] = (byte) (i >> 24);
		array[offset + 1] = (byte) (i >> 16);
		array[offset + 2] = (byte) (i >> 8);
		array[offset + 3] = (byte) (i);
	}

	public static final void writeIntLittleEnding(int i, byte[] array, int offset) {
		array[offset + 3] = (byte) (i >> 24);
		array[offset + 2] = (byte) (i >> 16);
		array[offset + 1] = (byte) (i >> 8);
		array[offset] = (byte) (i);
	}

	public static final void writeShort(short j, OutputStream outs)
			throws IOException {
		outs.write(j >> 8);
		outs.write(j);

	}

	public static final void writeShort(short j, byte[] array) {
		array[0] = (byte) (j >> 8);
		array[1] = (byte) (j);
	}

	public static final void writeShort(short j, byte[] array, int offset) {
		array[0 + offset] = (byte) (j >> 8);
		array[1 + offset] = (byte) (j);
	}

	public static final void writeShortLittleEnding(short j, byte[] array, int offset) {
		array[0 + offset] = (byte) (j);
		array[1 + offset] = (byte) (j >> 8);
	}

}
