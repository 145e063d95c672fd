// Stand-in for the Baidu navigation SDK's resource package (not rebuilt): answers from the host app's resources where the app holds the number with the asked-for type, otherwise with a plain placeholder per number.
package com.baidu.navisdk.util.jar;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

class JarResources extends Resources {
	private static final String[] CATALOG_CODES = { "1", "2", "3", "4" };
	private final Resources app;

	JarResources(Resources app) {
		super(app.getAssets(), app.getDisplayMetrics(), app.getConfiguration());
		this.app = app;
	}

	private boolean appHolds(int id, String type) {
		try {
			return type.equals(app.getResourceTypeName(id));
		} catch (NotFoundException e) {
			return false;
		}
	}

	/** A solid square whose colour comes from the number, so neighbouring numbers (states, day/night) differ. */
	@Override
	public Drawable getDrawable(int id) {
		if (appHolds(id, "drawable")) {
			return app.getDrawable(id);
		}
		GradientDrawable shape = new GradientDrawable();
		shape.setColor(0xFF000000 | ((id * 0x9E3779B1) >>> 8));
		shape.setSize(48, 48);
		return shape;
	}

	/** The text behind a number the app does not hold stays hidden: the number stands in for it. */
	@Override
	public String getString(int id) {
		return appHolds(id, "string") ? app.getString(id) : "[" + Integer.toHexString(id) + "]";
	}

	/** Catalogue codes, hex text without a prefix, as the search view reads them. */
	@Override
	public String[] getStringArray(int id) {
		return appHolds(id, "array") ? app.getStringArray(id) : CATALOG_CODES.clone();
	}
}
