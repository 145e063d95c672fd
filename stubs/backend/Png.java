// Stand-in for the app's backend server (which can't be had): writes the small PNG images it hands out.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * RGB PNG writer (java.util.zip only). The QR image is a placeholder: it has the three finder
 * squares of a code, and its other modules come from a hash of the content, so it encodes nothing
 * but differs for different contents.
 */
final class Png {

	private static final int MODULES = 25;
	private static final int SCALE = 8;
	private static final int QUIET = 4;

	private Png() {
	}

	/** A placeholder code image for the given content. */
	static byte[] qr(String content) {
		boolean[][] dark = new boolean[MODULES][MODULES];
		byte[] bits = hashBits(content, MODULES * MODULES / 8 + 1);
		for (int y = 0; y < MODULES; y++) {
			for (int x = 0; x < MODULES; x++) {
				int i = y * MODULES + x;
				dark[y][x] = (bits[i / 8] >> (i % 8) & 1) == 1;
			}
		}
		finder(dark, 0, 0);
		finder(dark, MODULES - 7, 0);
		finder(dark, 0, MODULES - 7);
		int side = (MODULES + 2 * QUIET) * SCALE;
		int[] rgb = new int[side * side];
		for (int y = 0; y < side; y++) {
			for (int x = 0; x < side; x++) {
				int mx = x / SCALE - QUIET;
				int my = y / SCALE - QUIET;
				boolean on = mx >= 0 && my >= 0 && mx < MODULES && my < MODULES && dark[my][mx];
				rgb[y * side + x] = on ? 0x000000 : 0xFFFFFF;
			}
		}
		return encode(side, side, rgb);
	}

	/** A plain picture: a colour taken from the name, with a lighter band across the middle. */
	static byte[] picture(String name, int width, int height) {
		byte[] h = hashBits(name, 3);
		int color = (h[0] & 0xFF) << 16 | (h[1] & 0xFF) << 8 | (h[2] & 0xFF);
		int light = color | 0x808080;
		int[] rgb = new int[width * height];
		for (int y = 0; y < height; y++) {
			boolean band = y >= height / 3 && y < height * 2 / 3;
			for (int x = 0; x < width; x++) {
				rgb[y * width + x] = band ? light : color;
			}
		}
		return encode(width, height, rgb);
	}

	private static void finder(boolean[][] dark, int left, int top) {
		for (int y = -1; y <= 7; y++) {
			for (int x = -1; x <= 7; x++) {
				int mx = left + x;
				int my = top + y;
				if (mx < 0 || my < 0 || mx >= MODULES || my >= MODULES) {
					continue;
				}
				boolean ring = x == 0 || y == 0 || x == 6 || y == 6;
				boolean core = x >= 2 && x <= 4 && y >= 2 && y <= 4;
				boolean inside = x >= 0 && y >= 0 && x <= 6 && y <= 6;
				dark[my][mx] = inside && (ring || core);
			}
		}
	}

	private static byte[] hashBits(String content, int length) {
		try {
			MessageDigest sha = MessageDigest.getInstance("SHA-256");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] block = sha.digest(content.getBytes("UTF-8"));
			while (out.size() < length) {
				out.write(block, 0, block.length);
				block = sha.digest(block);
			}
			return out.toByteArray();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	static byte[] encode(int width, int height, int[] rgb) {
		try {
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			DeflaterOutputStream z = new DeflaterOutputStream(raw);
			byte[] row = new byte[1 + width * 3];
			for (int y = 0; y < height; y++) {
				row[0] = 0;
				for (int x = 0; x < width; x++) {
					int p = rgb[y * width + x];
					row[1 + x * 3] = (byte) (p >> 16);
					row[2 + x * 3] = (byte) (p >> 8);
					row[3 + x * 3] = (byte) p;
				}
				z.write(row);
			}
			z.close();

			ByteArrayOutputStream header = new ByteArrayOutputStream();
			DataOutputStream h = new DataOutputStream(header);
			h.writeInt(width);
			h.writeInt(height);
			h.writeByte(8); // bit depth
			h.writeByte(2); // colour type: RGB
			h.writeByte(0);
			h.writeByte(0);
			h.writeByte(0);

			ByteArrayOutputStream png = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(png);
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n' });
			chunk(out, "IHDR", header.toByteArray());
			chunk(out, "IDAT", raw.toByteArray());
			chunk(out, "IEND", new byte[0]);
			return png.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
		byte[] name = type.getBytes("US-ASCII");
		out.writeInt(data.length);
		out.write(name);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(name);
		crc.update(data);
		out.writeInt((int) crc.getValue());
	}
}
