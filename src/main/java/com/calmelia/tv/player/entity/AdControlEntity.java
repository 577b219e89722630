/*
 * Holds ad switches in one nested AdControl object, read through a single getter; each switch is
 * on only when its int field equals the ON constant.
 */
package com.calmelia.tv.player.entity;

import java.io.Serializable;

public class AdControlEntity implements Serializable {

	private static final long serialVersionUID = 2562654539946425450L;

	/**
	 * Any other value, including the default 0 of an unset field, counts as off.
	 */
	private static final int ON = 1;

	private AdControl adcontrol;

	public AdControl getAdcontrol() {
		return adcontrol;
	}

	/**
	 * Non-static inner class, so each instance is tied to an enclosing AdControlEntity.
	 */
	public class AdControl implements Serializable {
		private int beforeAd;
		private int mainAd;
		private String partnerName;
		private int partnerId;
		private int startAd;
		private int stopAd;

		public String getPartnerName() {
			return partnerName;
		}

		public int getPartnerId() {
			return partnerId;
		}
		
		public boolean isMainSwitchOn() {
			return mainAd == ON;
		}

		public boolean isOadSwitchOn() {
			return beforeAd == ON;
		}

		public boolean isPadSwitchOn() {
			return stopAd == ON;
		}

		public boolean isOpenAdSwitchOn() {
			return startAd == ON;
		}
	}
}
