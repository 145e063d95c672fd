/*
 * Checks that a BaseBean serialises to JSON and compares by field values. @JsonName on a field
 * renames its key, and @JsonName on a class names the object that wraps each bean. Order carries
 * every kind of value checked here: text, number, boolean, JSON text, a nested bean, a bean list
 * and a string list.
 */
package com.pridevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.pridevel.annotation.JsonName;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** toJson / equals of a bean with @JsonName on fields and on classes. */
@RunWith(RobolectricTestRunner.class)
public class BaseBeanTest {

	/**
	 * Gives the Parcelable methods empty bodies so that the test beans are concrete; parcelling
	 * plays no part in these tests.
	 */
	public abstract static class Bean extends BaseBean {
		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
		}
	}

	@JsonName(name = "item")
	public static class Item extends Bean {
		private String name;

		Item(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}

	@JsonName(name = "order")
	public static class Order extends Bean {
		@JsonName(name = "order_code")
		private String code;
		private double price;
		private boolean paid;
		private String extra;
		private Item item;
		@JsonName(name = "goods")
		private List<Item> items;
		private List<String> tags = Arrays.asList("92", "95");
		/**
		 * Has no getter. Order has eight fields but its JSON has seven keys, so this field is the
		 * one left out.
		 */
		private String secret = "no getter";

		Order(String code, double price) {
			this.code = code;
			this.price = price;
			this.paid = true;
			// Holds JSON text, and toJson emits it as a nested object rather than as a string.
			this.extra = "{\"k\":1}";
			this.item = new Item("oil");
			this.items = Arrays.asList(new Item("a"), new Item("b"));
		}

		public String getCode() {
			return code;
		}

		public double getPrice() {
			return price;
		}

		public boolean isPaid() {
			return paid;
		}

		public String getExtra() {
			return extra;
		}

		public Item getItem() {
			return item;
		}

		public List<Item> getItems() {
			return items;
		}

		public List<String> getTags() {
			return tags;
		}
	}

	@Test
	public void toJson_usesFieldAndClassNames() throws Exception {
		JSONObject json = new Order("A1", 12.5).toJson(true);
		JSONObject order = json.getJSONObject("order");
		assertEquals(1, json.length());
		// Seven keys, one for each field that has a getter; secret is not among them.
		assertEquals(7, order.length());
		assertEquals("A1", order.getString("order_code"));
		assertEquals(12.5, order.getDouble("price"), 0);
		assertTrue(order.getBoolean("paid"));
		assertEquals(1, order.getJSONObject("extra").getInt("k"));
		// A nested bean is wrapped under its own class name, so "item" appears twice in a row.
		assertEquals("oil", order.getJSONObject("item").getJSONObject("item").getString("name"));
		// Each bean in the list is wrapped under its class name too, inside the array renamed
		// "goods".
		assertEquals("b", order.getJSONArray("goods").getJSONObject(1).getJSONObject("item").getString("name"));
		assertEquals("95", order.getJSONArray("tags").getString(1));
		// With false, toJson returns the bare object without the "order" wrapper that true adds.
		assertEquals(order.toString(), new Order("A1", 12.5).toJson(false).toString());
	}

	@Test
	public void equals_comparesTheFields() {
		// Two separate beans with the same field values are equal.
		assertEquals(new Order("A1", 12.5), new Order("A1", 12.5));
		assertFalse(new Order("A1", 12.5).equals(new Order("A2", 12.5)));
		// The two equal orders collapse to one entry in the HashSet, so hashCode agrees with
		// equals.
		assertEquals(1, new HashSet<Order>(Arrays.asList(new Order("A1", 12.5), new Order("A1", 12.5))).size());
	}
}
