package com.valsaro.base.utils;

import android.content.Intent;
import android.os.Bundle;

/** Intent helpers of the player screens. */
public class IntentUtil {

	/**
	 * True when both intents ask for the same thing: the same action, data, type, component and
	 * categories, and extras with the same keys and values. Two nulls are equal.
	 */
	public static boolean isEqualIntent(Intent a, Intent b) {
		if (a == null || b == null) {
			return a == b;
		}
		return a.filterEquals(b) && equalExtras(a.getExtras(), b.getExtras());
	}

	private static boolean equalExtras(Bundle a, Bundle b) {
		if (a == null || b == null) {
			return (a == null || a.isEmpty()) && (b == null || b.isEmpty());
		}
		if (!a.keySet().equals(b.keySet())) {
			return false;
		}
		for (String key : a.keySet()) {
			Object x = a.get(key);
			Object y = b.get(key);
			if (x instanceof Bundle && y instanceof Bundle) {
				if (!equalExtras((Bundle) x, (Bundle) y)) {
					return false;
				}
			} else if (x == null ? y != null : !x.equals(y)) {
				return false;
			}
		}
		return true;
	}
}
