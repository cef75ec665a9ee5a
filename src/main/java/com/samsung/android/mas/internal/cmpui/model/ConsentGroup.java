/*
 * Wraps one JSON object describing a consent group and builds a tree of groups from its nested
 * "children" array, each child keeping a reference to its parent. Fields are read at construction
 * through DataUtil and FieldSupplier, so a missing or mistyped key leaves that field null instead
 * of throwing. The setters change a status only when the group's locks allow it and write the new
 * value both to the field and into the same JSON object, so the caller's JSON tracks the edits.
 */
package com.samsung.android.mas.internal.cmpui.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ConsentGroup {
	final JsonObject json;
	static final Integer toggleDisabled = -1;
	static final Integer toggleAlwaysOn  = 2;

	final ConsentGroup parent;
	// -1 - Toggle disabled
	// 2 - Toggle always on
	final Integer toggleStatus;

	/**
	 * Unset shares -1 with the disabled toggle value, so the same JSON number means unset for
	 * status fields and disabled for the toggle field.
	 */
	static final Integer statusUnset = toggleDisabled;
	static final Integer statusAccepted = 1;
	static final Integer statusRejected = 0;

	// Consent status of this group: unset, accepted or rejected.
	private Integer consentStatus;

	// Legitimate interest status of this group: unset, accepted or rejected.
	private Integer legIntStatus;

	// Fields required for building up the group.
	public final String groupId;
	public final String groupName;
	public final String groupDescription;
	public final List<String> iabIllustrations;
	public final String vendorsLinkedInfo;
	public final List<ConsentGroup> children;
	public boolean isToggleDisabled() {
		return Objects.equals(toggleStatus, toggleDisabled);
	}

	public boolean isToggleAlwaysOn() {
		return Objects.equals(toggleStatus, toggleAlwaysOn);
	}

	public boolean isConsentUnset() {
		return consentStatus == null ||
				consentStatus.equals(statusUnset);
	}

	public boolean isConsentAccepted() {
		return Objects.equals(consentStatus, statusAccepted);
	}

	/**
	 * Locked when the toggle is disabled or always on, or when consent is null or -1; setConsent
	 * ignores locked groups. For example toggleStatus 2 with consentStatus 1 stays at 1 after
	 * setConsent(false).
	 */
	public boolean isConsentLocked() {
		return isToggleDisabled() || isConsentUnset() || isToggleAlwaysOn();
	}

	public boolean isLegIntUnset() {
		return legIntStatus == null ||
				legIntStatus.equals(statusUnset);
	}

	public boolean isLegIntAccepted() {
		return Objects.equals(legIntStatus, statusAccepted);
	}

	private static String readGroupId(JsonObject jsonData) {
		return jsonData.get("groupId").getAsString();
	}

	/**
	 * The private readers throw on a missing key or wrong type; these public wrappers let
	 * FieldSupplier reach them, and DataUtil turns the throw into null.
	 */
	public static String extractGroupId(JsonObject jsonData) {
		return readGroupId(jsonData);
	}

	private static String readGroupName(JsonObject jsonData) {
		return jsonData.get("groupName").getAsString();
	}

	public static String extractGroupName(JsonObject jsonData) {
		return readGroupName(jsonData);
	}

	private static String readGroupDescription(JsonObject jsonData) {
		return jsonData.get("groupDescription").getAsString();
	}

	public static String extractGroupDescription(JsonObject jsonData) {
		return readGroupDescription(jsonData);
	}

	private static Integer readConsentToggleStatus(JsonObject jsonData) {
		return jsonData.get("consentToggleStatus").getAsInt();
	}

	/**
	 * Static reader method for the derived toggleStatus
	 * @param jsonData JSON data of the group
	 */
	public static Integer extractConsentToggleStatus(JsonObject jsonData) {
		return readConsentToggleStatus(jsonData);
	}

	private static Integer readConsentStatus(JsonObject jsonData) {
		return jsonData.get("consentStatus").getAsInt();
	}

	/**
	 * Static reader method for the derived consentStatus field instance.
	 * @param jsonData JSON data of the group
	 */
	public static Integer extractConsentStatus(JsonObject jsonData) {
		return readConsentStatus(jsonData);
	}

	private static Integer readLegIntStatus(JsonObject jsonData) {
		return jsonData.get("legIntStatus").getAsInt();
	}

	/**
	 * Static reader method for the derived legIntStatus field instance.
	 * @param jsonData JSON data of the group
	 */
	public static Integer extractLegIntStatus(JsonObject jsonData) {
		return readLegIntStatus(jsonData);
	}

	private static String readVendorsLinkedInfo(JsonObject jsonData) {
		return jsonData.get("vendorsLinkedInfo").getAsString();
	}

	/**
	 * Static reader method for the derived vendorsLinkedInfo field instance.
	 * @param jsonData JSON data of the group
	 */
	public static String extractVendorsLinkedInfo(JsonObject jsonData) {
		return readVendorsLinkedInfo(jsonData);
	}

	/**
	 * A missing or non-array "children" gives an empty list, and elements that are not objects are
	 * skipped. Each child is built with this as parent, so the whole tree is built depth-first
	 * inside the root's constructor.
	 */
	private List<ConsentGroup> readChildren() {
		JsonElement childrenElement = json.get("children");
		if (childrenElement != null && childrenElement instanceof JsonArray) {
			List<ConsentGroup> ret = new ArrayList<>();
			for (JsonElement childElement : childrenElement.getAsJsonArray()) {
				if (childElement != null && childElement instanceof JsonObject) {
					ret.add(new ConsentGroup(childElement.getAsJsonObject(), this));
				}
			}
			return ret;
		}
		return new ArrayList<>();
	}

	private JsonArray readIabIllustrationsArray() {
		return json.get("iabIllustrations").getAsJsonArray();
	}

	/**
	 * A missing key gives an empty list through getOrNull; non-primitive entries are dropped, so
	 * ["a", {}, "b"] yields ["a", "b"].
	 */
	private List<String> readIllustrations() {
		List<String> ret = new ArrayList<>();
		JsonArray arrayObj = (JsonArray) DataUtil.getOrNull("iabIllustrations",
				this::readIabIllustrationsArray);
		if (arrayObj != null) {
			for (JsonElement icon : arrayObj) {
				if (icon != null && icon instanceof JsonPrimitive) {
					ret.add(icon.getAsString());
				}
			}
		}

		return ret;
	}

	/**
	 * Static reader method for the derived iabIllustrations field instance.
	 * @param group ConsentGroup instance
	 */
	public static JsonArray getIabIllustrationsArray(ConsentGroup group) {
		// Unlike readIllustrations this is not wrapped by DataUtil, so a missing or non-array key
		// throws to the caller.
		return group.readIabIllustrationsArray();
	}

	/**
	 * Does nothing without a parent or when the parent's consent is unset. A rejection sets the
	 * parent to rejected; an acceptance sets it to accepted only if every child of the parent is
	 * accepted. Only the direct parent changes, and a locked parent ignores it.
	 */
	public void updateParent(boolean consent) {
		if (parent == null || parent.isConsentUnset()) return;
		if (!consent) {
			parent.setConsent(false);
			return;
		}

		// If consent is given, then look for all the parent's
		// children, and check if all of them have given consent.

		boolean allChildrenAccepted = true;
		// With children accepted, rejected and accepted, the flag ends false and the parent is set
		// to rejected; an empty list leaves it true.
		for (ConsentGroup child : parent.children) {
			allChildrenAccepted &= child.isConsentAccepted();
		}

		parent.setConsent(allChildrenAccepted);
	}

	public void setConsent(boolean consent) {
		if (isConsentLocked()) {
			return;
		}

		if (consent) {
			this.consentStatus = statusAccepted;
			json.addProperty("consentStatus", this.consentStatus);
		} else {
			this.consentStatus = statusRejected;
			json.addProperty("consentStatus", this.consentStatus);
		}
	}

	public void setChildrenConsent(boolean consent) {
		for (ConsentGroup child : children) {
			child.setConsent(consent);
		}
	}

	/**
	 * Only an unset legIntStatus blocks this; unlike setConsent, the toggle status is not checked.
	 */
	public void setLegInt(boolean consent) {
		if (isLegIntUnset()) {
			return;
		}

		if (consent) {
			this.legIntStatus = statusAccepted;
			json.addProperty("legIntStatus", this.legIntStatus);
		} else {
			this.legIntStatus = statusRejected;
			json.addProperty("legIntStatus", this.legIntStatus);
		}
	}

	public void setChildrenLegInt(boolean legInt) {
		for (ConsentGroup child : children) {
			child.setLegInt(legInt);
		}
	}

	public ConsentGroup(JsonObject groupData, ConsentGroup parent) {
		this.json = groupData;
		// Children are read first, while this object's other fields are still null; the child
		// constructors only store the parent reference.
		this.children = readChildren();
		this.parent = parent;

		// Indexes 19 to 25 pick this class's extract methods in FieldSupplier, in the order the
		// fields are assigned here.
		this.groupId = (String) DataUtil.getOrNull("groupId", new FieldSupplier(groupData, 19));
		this.groupName = (String) DataUtil.getOrNull("groupName", new FieldSupplier(groupData, 20));
		this.groupDescription = (String) DataUtil.getOrNull("groupDescription", new FieldSupplier(groupData, 21));
		this.toggleStatus = (Integer) DataUtil.getOrNull("consentToggleStatus", new FieldSupplier(groupData, 22));
		this.consentStatus = (Integer) DataUtil.getOrNull("consentStatus", new FieldSupplier(groupData, 23));
		this.legIntStatus = (Integer) DataUtil.getOrNull("legIntStatus", new FieldSupplier(groupData, 24));
		this.vendorsLinkedInfo = (String) DataUtil.getOrNull("vendorsLinkedInfo", new FieldSupplier(groupData, 25));
		this.iabIllustrations = readIllustrations();
	}
}
