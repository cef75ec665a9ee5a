/*
 * Binds a JSON object to a numeric index so DataUtil can run one model reader lazily inside its
 * exception guard. get dispatches on the index: 0 to 4 read CookieInfo fields, 5 to 18 Vendor
 * fields, 19 to 25 ConsentGroup fields, 26 the ConsentItem name and any other value the
 * ConsentItem consent status.
 */
package com.samsung.android.mas.internal.cmpui.model;

import com.google.gson.JsonObject;

public final class FieldSupplier implements DataUtil.ValueSupplier {

	/**
	 * Returns the value of the field.
	 */
	@Override
	public final Object get() {
		// The result is an untyped Object that callers cast, so each index must match the type the
		// caller expects; that cast happens outside DataUtil's try block.
		switch (this.index) {
			case 0:
				return CookieInfo.readIdentifier(this.json);
			case 1:
				return CookieInfo.readType(this.json);
			case 2:
				return CookieInfo.readMaxAge(this.json);
			case 3:
				return CookieInfo.readDomain(this.json);
			case 4:
				return CookieInfo.readPurposes(this.json);
			case 5:
				return Vendor.extractLegIntStatus(this.json);
			case 6:
				return Vendor.extractSpecialPurposes(this.json);
			case 7:
				return Vendor.extractFeatures(this.json);
			case 8:
				return Vendor.extractSpecialFeatures(this.json);
			case 9:
				return Vendor.extractLegIntPurposes(this.json);
			case 10:
				return Vendor.extractStdRetention(this.json);
			case 11:
				return Vendor.extractPurposeRetention(this.json);
			case 12:
				return Vendor.extractSpecialPurposeRetention(this.json);
			case 13:
				return Vendor.extractDeviceStorageDisclosureUrl(this.json);
			case 14:
				return Vendor.getPrivacyUrl(this.json);
			case 15:
				return Vendor.extractLegIntClaim(this.json);
			case 16:
				return Vendor.extractCookieMaxAge(this.json);
			case 17:
				return Vendor.extractDataDeclaration(this.json);
			case 18:
				return Vendor.extractPurposes(this.json);
			case 19:
				return ConsentGroup.extractGroupId(this.json);
			case 20:
				return ConsentGroup.extractGroupName(this.json);
			case 21:
				return ConsentGroup.extractGroupDescription(this.json);
			case 22:
				return ConsentGroup.extractConsentToggleStatus(this.json);
			case 23:
				return ConsentGroup.extractConsentStatus(this.json);
			case 24:
				return ConsentGroup.extractLegIntStatus(this.json);
			case 25:
				return ConsentGroup.extractVendorsLinkedInfo(this.json);
			case 26:
				return ConsentItem.extractName(this.json);
			// Every index above 26 or below 0 lands here; ConsentItem passes 27.
			default:
				return ConsentItem.extractConsentStatus(this.json);
		}
	}

	public FieldSupplier(JsonObject json, int index) {
		this.index = index;
		this.json = json;
	}

	public final int index;

	public final JsonObject json;
}
